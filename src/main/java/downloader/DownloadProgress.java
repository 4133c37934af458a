/*
 * Immutable snapshot of bytes so far and the total, which is -1 when unknown.
 */
package downloader;

public class DownloadProgress {
  public final long currentBytes;
  public final long totalBytes;

  public DownloadProgress(long currentBytes, long totalBytes) {
    this.currentBytes = currentBytes;
    this.totalBytes = totalBytes;
  }
}
