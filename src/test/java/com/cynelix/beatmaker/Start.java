/*
 * Launches the app as far as the beat list and prints it. The splash is built and polled until it
 * starts its next activity, and MainActivity is created from that intent. Each row then prints its
 * beat name and the resource name of its download icon. main runs this single test through
 * JUnitCore so it can be launched as a plain program.
 */
package com.cynelix.beatmaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.beatmaker.activity.MainActivity;
import com.cynelix.beatmaker.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: SplashActivity created as Android would create
 * it, the catalog read through the storage stand-in, MainActivity opened from the splash's own
 * intent; then prints what the beat list shows. Run by the README's start command, in no suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Prints each failure's stack trace and exits with 0 on success and 1 otherwise, so the
        // exit status reports the outcome.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 100 rounds of 50 ms, about 5 seconds, idling the main looper so the catalog load
        // can finish.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Stops with a clear message instead of building MainActivity without the splash's intent.
        if (intent == null) {
            throw new IllegalStateException("the splash screen did not move on");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.rec_beatName);
        System.out.println("Screen: " + main.getTitle());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // The drawable's source resource id, turned into its entry name below, such as
            // download or download_done.
            int icon = shadowOf(((ImageView) row.itemView.findViewById(R.id.imgDownload)).getDrawable()).getCreatedFromResId();
            System.out.println("Row " + position + ": " + ((TextView) row.itemView.findViewById(R.id.beatName)).getText()
                    + " [" + main.getResources().getResourceEntryName(icon) + "]");
        }
    }
}
