/*
 * Writes messages at error level, and only when enabled, which stays false until set.
 */
package app.beat.util;

import android.util.Log;

public class Logger {

    public static boolean enabled;

    public static void log(String tag, String message)
    {
        if (enabled)
            Log.e(tag,message);
    }
}
