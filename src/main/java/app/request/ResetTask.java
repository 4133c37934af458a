/*
 * Runnable queued by Request.dispatchFinish on the callback executor, holding the finished
 * request.
 */
package app.request;

public class ResetTask implements Runnable {
  public final Request request;

  public ResetTask(Request request) {
    this.request = request;
  }

  @Override
  public void run() {
  }
}
