/*
 * Runnable that keeps a reference to a single request.
 */
package app.request;

public class StopTask implements Runnable {
  public final Request request;

  public StopTask(Request request) {
    this.request = request;
  }

  @Override
  public void run() {
  }
}
