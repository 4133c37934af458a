package app.beat.model;

import b.e.e.a.a_2;
import b.e.e.a.c_2;

import java.util.List;

public class BeatCatalog {

    @a_2
    @c_2("beats")
    public List<Beat> beats = null;

    public List<Beat> getBeats() {
        return beats;
    }

    /**
     * Beat and the entry classes are inner, non-static classes, so each instance needs an
     * enclosing BeatCatalog.
     */
    public class Beat {

        @a_2
        @c_2("id")
        public String id;
        @a_2
        @c_2("name")
        public String name;
        @a_2
        @c_2("beatsUrl")
        public String beatsUrl;
        @a_2
        @c_2("sideA")
        public List<SideAEntry> sideA = null;
        @a_2
        @c_2("sideB")
        public List<SideBEntry> sideB = null;
        @a_2
        @c_2("flag")
        public Boolean flag;

        public String getBeatsUrl() {
            return beatsUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SideAEntry> getSideA() {
            return sideA;
        }

        public List<SideBEntry> getSideB() {
            return sideB;
        }


    }

    /**
     * SideAEntry and SideBEntry have identical fields but are separate types, so BeatAdapter needs
     * a separate branch for each side.
     */
    public class SideAEntry {

        @a_2
        @c_2("filename")
        public String filename;
        /**
         * repeat is a Boolean object and may be null, and unboxing a null value throws.
         */
        @a_2
        @c_2("repeat")
        public Boolean repeat;

        /**
         * BeatAdapter matches this name case-insensitively against red, green, blue, purple and
         * yellow.
         */
        @a_2
        @c_2("background")
        public String background;

        public String getBackground() {
            return background;
        }

        public String getFilename() {
            return filename;
        }

        public Boolean getRepeat() {
            return repeat;
        }


    }

    public class SideBEntry {

        @a_2
        @c_2("filename")
        public String filename;
        @a_2
        @c_2("repeat")
        public Boolean repeat;
        @a_2
        @c_2("background")
        public String background;

        public String getBackground() {
            return background;
        }

        public String getFilename() {
            return filename;
        }

        public Boolean getRepeat() {
            return repeat;
        }

    }
}
