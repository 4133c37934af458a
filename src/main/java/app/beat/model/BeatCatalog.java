/*
 * Gson model for the beat catalog JSON: a top-level "beats" array whose items carry an id, a name,
 * a URL, a flag and two lists of pad entries. @SerializedName ties each field to its JSON key, and
 * @Expose marks it for a Gson instance set up to require that annotation. SideAEntry and
 * SideBEntry hold the same three fields: a file name, a repeat flag and a background colour name.
 * Lists and Boolean wrappers stay null when a key is absent, so callers get null rather than empty
 * values.
 */
package app.beat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeatCatalog {

    @Expose
    @SerializedName("beats")
    public List<Beat> beats = null;

    public List<Beat> getBeats() {
        return beats;
    }

    public class Beat {

        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("beatsUrl")
        public String beatsUrl;
        @Expose
        @SerializedName("sideA")
        public List<SideAEntry> sideA = null;
        @Expose
        @SerializedName("sideB")
        public List<SideBEntry> sideB = null;
        @Expose
        @SerializedName("flag")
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

    public class SideAEntry {

        @Expose
        @SerializedName("filename")
        public String filename;
        @Expose
        @SerializedName("repeat")
        public Boolean repeat;

        /**
         * BeatAdapter compares this, ignoring case, against red, green, blue, purple and yellow.
         */
        @Expose
        @SerializedName("background")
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

        @Expose
        @SerializedName("filename")
        public String filename;
        @Expose
        @SerializedName("repeat")
        public Boolean repeat;
        @Expose
        @SerializedName("background")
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
