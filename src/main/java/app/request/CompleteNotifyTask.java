/*
 * Tells the request's completion callback that the download finished, if one is set, and then
 * releases the request from the registry.
 */
package app.request;

public class CompleteNotifyTask implements Runnable {
  public final Request request;
  public CompleteNotifyTask(Request request){

    this.request = request;

  }

  @Override
  public void run() {


    if (request.completeListener != null) {

      request.completeListener.onDownloadComplete();
    }

    // Release runs even when there is no listener.
    Request.release(request);
  }
}
