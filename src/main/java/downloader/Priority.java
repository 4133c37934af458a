/*
 * Priority levels for a request; MEDIUM is the only one.
 */
package downloader;

public enum Priority {
  MEDIUM
}
