/*
 * An enum singleton, so one DownloadDatabase is shared by every task in the process.
 */
package downloader.core;

/**
 * The timeouts, in milliseconds, that a Request takes when its builder leaves them at 0, and the
 * download database.
 */
public enum RequestDefaults {
  INSTANCE;

  private final DownloadDatabase database = new DownloadDatabase();

  public int getConnectTimeout() {
    return 20000;
  }

  public int getReadTimeout() {
    return 20000;
  }

  public DownloadDatabase getDatabase() {
    return database;
  }
}
