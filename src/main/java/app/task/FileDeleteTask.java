/*
 * Looks up every stored download record for an id in the shared database held by RequestDefaults.
 * It removes each record and deletes the record's file from disk. A null list means nothing is
 * done.
 */
package app.task;

import common.util.FileUtils;

import downloader.core.RequestDefaults;
import downloader.model.DownloadItem;

import java.io.File;
import java.util.List;

public class FileDeleteTask implements Runnable {
  public final int id;
  public FileDeleteTask(int id) {
    this.id = id;
  }

  @Override
  public void run() {
    List<DownloadItem> downloadItemList = RequestDefaults.INSTANCE.getDatabase().findItems(id);

    if (downloadItemList != null) {
      for (DownloadItem item : downloadItemList) {

        String path = FileUtils.getPath(item.directory,item.fileName);
        // Each record is removed before its file is checked, and a missing file is skipped without
        // error.
        RequestDefaults.INSTANCE.getDatabase().remove(item.id);
        File file = new File(path);
        if (file.exists()) {
          file.delete();
        }
      }
    }
  }
}
