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

  @java.lang.Override
  public void run() {
    List<DownloadItem> downloadItemList = RequestDefaults.INSTANCE.getDatabase().findItems(id);

    // A null list means nothing to delete. Every returned item loses its database row before its
    // file, and the row goes even when no file exists.
    if (downloadItemList != null) {
      for (DownloadItem i : downloadItemList) {

        String uri = FileUtils.getPath(i.directory,i.fileName);
        RequestDefaults.INSTANCE.getDatabase().remove(i.id);
        File file = new File(uri);
        if (file.exists()) {
          file.delete();
        }
      }
    }
  }
}
