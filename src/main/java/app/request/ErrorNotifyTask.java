package app.request;

import app.main.DownloadCompleteListener;

import downloader.DownloadError;

public class ErrorNotifyTask implements Runnable {
  public final Request request;
  public final DownloadError error;
  public ErrorNotifyTask(Request request, DownloadError error){

    this.request = request;
    this.error = error;
  }

  @java.lang.Override
  public void run() {

    // The cast requires any complete listener to be a DownloadCompleteListener.
    if (request.completeListener != null) {

      ((DownloadCompleteListener) request.completeListener).onError(error);
    }

    // Release only after notifying, since it nulls completeListener and removes the request from
    // the registry.
    Request.release(request);
  }
}
