/*
 * An in-memory list guarded by the instance lock. Every method is synchronized because download
 * threads and the caller's thread both reach it.
 */
package downloader.core;

import downloader.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the downloads that have started and not completed, kept for the process's life.
 */
public class DownloadDatabase {
  private final List<DownloadItem> items = new ArrayList<>();

  public synchronized void insert(DownloadItem item) {
    items.add(item);
  }

  /**
   * Returns a fresh list, so callers can iterate it without holding the lock. Ids may repeat,
   * hence a list.
   */
  public synchronized List<DownloadItem> findItems(int id) {
    List<DownloadItem> found = new ArrayList<>();
    for (DownloadItem item : items) {
      if (item.id == id) {
        found.add(item);
      }
    }
    return found;
  }

  public synchronized void remove(int id) {
    // Removes every row with the id, not only the first.
    items.removeIf(item -> item.id == id);
  }
}
