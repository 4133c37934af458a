/*
 * At most three downloads run at once on the fixed pool. The method reference makes
 * callbackExecutor post each task to the main looper's queue.
 */
package downloader.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run in the background; callbacks run on the main thread, since the listeners touch
 * views.
 */
public class NetworkExecutor {
  public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
  public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}
