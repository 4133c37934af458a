/*
 * Holds process-wide static settings and the loaded beat catalog that the adapters and the side
 * fragment share.
 */
package app.beat.util;

import android.content.Context;

import app.beat.model.BeatCatalog;

import java.io.File;

public class AppConfig {

    public static boolean debug=true;
    public static String apiKey="YOUR_API_KEY";
    public static BeatCatalog currentBeats;

    /**
     * Builds a path beside the app's files directory: if the files dir is /data/data/p/files, the
     * result is /data/data/p/ plus a fixed folder name and a trailing separator.
     */
    public static String getBeatsDirectory(Context context)
    {
        return context.getFilesDir().getParentFile().getAbsolutePath() + File.separator + "BeatMaker" + File.separator;
    }
}
