/*
 * Handles the end of a beat download. On success it unpacks the beat's zip inside the beats
 * directory, logs the unpacked files, removes the zip, refreshes the beat list and opens the beat
 * screen. On error it logs the connection and server flags. Both paths close the main activity's
 * progress dialog.
 */
package app.main;

import app.beat.model.BeatCatalog.Beat;
import app.beat.util.Logger;

import common.util.FileUtils;

import downloader.DownloadCallback;
import downloader.DownloadError;

import com.cynelix.beatmaker.activity.MainActivity;

import java.io.File;
import java.io.IOException;

public class DownloadCompleteListener implements DownloadCallback{
   public final MainActivity activity;
   public final Beat beat;

    public void onDownloadComplete()
    {
        Logger.log("onDownloadComplete", "onDownloadComplete");
        try {
            // Zip and target folder share the beat's id: for a beat with id X, beatsDir/X.zip
            // unpacks into beatsDir/X/.
            String zipPath = MainActivity.getBeatsDir(activity).getAbsolutePath() + File.separator + beat.getId() + ".zip";
            String unzipLocation = MainActivity.getBeatsDir(activity).getAbsolutePath() + File.separator + beat.getId() + File.separator;
            // The zip must already sit at zipPath from the download; an IOException from unzipping
            // skips every step after it in the try block.
            FileUtils.unzip(zipPath,unzipLocation);
            File unzipFolder = new File(unzipLocation);
            for (File file : unzipFolder.listFiles()) {
                Logger.log("complete", file.getAbsolutePath());
            }
            File zipFile = new File(zipPath);
            // The && short-circuits, so delete is only attempted when the zip exists; deleted
            // stays false if the file was missing or could not be removed.
            boolean deleted = zipFile.exists() && zipFile.delete();
            if(deleted)
                Logger.log("deleteZip", "deleted");
            // The list is refreshed before the beat screen opens, so the newly unpacked beat
            // appears when the user returns.
            MainActivity.getBeatAdapter(activity).notifyDataSetChanged();
            MainActivity.openBeatScreenFor(activity);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // The dialog is dismissed outside the try, so it closes after both a successful unzip and
        // a caught IOException.
        MainActivity.getProgressDialog(activity).dismiss();


    }

    /**
     * Logs the two error flags and closes the progress dialog.
     */
    public void onError(DownloadError downloadError) {
        Logger.log("isConnectionError", downloadError.connectionError+"");
        Logger.log("isServerError", downloadError.serverError+"");
        MainActivity.getProgressDialog(activity).dismiss();
    }

  public DownloadCompleteListener(MainActivity activity, Beat beat){
    this.activity = activity;
        this.beat = beat;
  }
}
