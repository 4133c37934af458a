/*
 * Request lifecycle; DownloadTask sets RUNNING, then COMPLETED after a full transfer.
 */
package downloader;

public enum RequestStatus {
  QUEUED,
  RUNNING,
  COMPLETED,
  CANCELLED,
  FAILED
}
