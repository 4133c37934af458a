/*
 * Plain flags set by DownloadTask; both start false.
 */
package downloader;

/**
 * serverError: the server answered 400 or higher; connectionError: the transfer itself failed.
 */
public class DownloadError {
  public boolean connectionError;
  public boolean serverError;
}
