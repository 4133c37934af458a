/*
 * Passes the error to the request's completion callback when one is present, then releases the
 * request whether or not a callback existed.
 */
package app.request;

import downloader.DownloadError;

public class ErrorNotifyTask implements Runnable {
  public final Request request;
  public final DownloadError error;
  public ErrorNotifyTask(Request request, DownloadError error){

    this.request = request;
    this.error = error;
  }

  @Override
  public void run() {

    if (request.completeListener != null) {

      request.completeListener.onError(error);
    }

    Request.release(request);
  }
}
