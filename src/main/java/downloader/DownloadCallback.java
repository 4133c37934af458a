/*
 * Receives the end of a download: success, or failure with its flags.
 */
package downloader;

public interface DownloadCallback {
  void onDownloadComplete();

  void onError(DownloadError downloadError);
}
