/*
 * Receives one progress snapshot per chunk read, on the callback executor.
 */
package downloader;

public interface ProgressCallback {
  void onProgress(DownloadProgress downloadProgress);
}
