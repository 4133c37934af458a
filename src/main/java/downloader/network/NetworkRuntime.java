/*
 * Holds the single NetworkExecutor, created eagerly when the class loads.
 */
package downloader.network;

public class NetworkRuntime {
  public static final NetworkRuntime INSTANCE = new NetworkRuntime();

  public final NetworkExecutor executors = new NetworkExecutor();

  public static NetworkRuntime getInstance() {
    return INSTANCE;
  }
}
