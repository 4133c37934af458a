/*
 * Turns download byte counts into a whole percentage and shows it both as "N%" text and as the
 * seek bar position. The activity passed in is not kept.
 */
package app.main;

import android.annotation.SuppressLint;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import downloader.DownloadProgress;
import downloader.ProgressCallback;

import com.cynelix.beatmaker.activity.MainActivity;

import java.util.Objects;

public class DownloadProgressListener implements ProgressCallback {
   public final AppCompatTextView progressText;
   public final AppCompatSeekBar progressBar;


  public DownloadProgressListener(MainActivity activity, AppCompatTextView progressText, AppCompatSeekBar progressBar) {
    this.progressText = progressText;
    this.progressBar = progressBar;
  }


  @SuppressLint("SetTextI18n")
  public void onProgress(DownloadProgress downloadProgress) {
    // The ratio is taken as a float before scaling, so 512 of 2048 bytes gives 0.25 * 100 = 25
    // rather than 0 from integer division. The cast truncates, so 99.9% shows as 99.
    int progress = (int) (downloadProgress.currentBytes / (float) downloadProgress.totalBytes * 100);
    Objects.requireNonNull(progressText).setText(progress + "%");
    Objects.requireNonNull(progressBar).setProgress(progress);
  }
}
