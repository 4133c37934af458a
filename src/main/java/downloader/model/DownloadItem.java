/*
 * Immutable row whose id is a request's requestId, the key that findItems and remove match on.
 */
package downloader.model;

/**
 * One row of the download database: a download that has started and not yet completed.
 */
public class DownloadItem {
  public final int id;
  public final String directory;
  public final String fileName;

  public DownloadItem(int id, String directory, String fileName) {
    this.id = id;
    this.directory = directory;
    this.fileName = fileName;
  }
}
