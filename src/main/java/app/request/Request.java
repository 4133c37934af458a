/*
 * Describes one download and its live state. The constructor copies its settings from a
 * RequestBuilder. deliverError and dispatchFinish queue notify tasks on the shared callback
 * executor, and release detaches the listeners and drops the request from the shared registry.
 */
package app.request;

import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.Priority;
import downloader.ProgressCallback;
import downloader.RequestStatus;
import downloader.core.RequestDefaults;
import downloader.core.RequestRegistry;
import downloader.network.NetworkRuntime;

import java.util.HashMap;
import java.util.List;

public class Request {
  public String tag;
  public String directory;
  public String url;
  public String fileName;
  public Priority priority;
  public HashMap<String, List<String>> headers;
  public int readTimeout;
  public int connectTimeout;

  public ProgressCallback progressListener;
  public DownloadCallback completeListener;
  public RequestStatus status;
  public long downloadedBytes;
  public long totalBytes;
  public int errorCode;
  public int requestId;

  public Request(RequestBuilder builder){

    this.url = builder.url;
    this.fileName = builder.fileName;
    this.directory = builder.directory;
    this.headers = builder.headers;
    this.priority = builder.priority;
    // A builder timeout of 0 means unset: a connectTimeout of 0 takes the value from
    // RequestDefaults, while 5000 is kept as it is. The read timeout follows the same rule.
    this.connectTimeout = builder.connectTimeout == 0 ? RequestDefaults.INSTANCE.getConnectTimeout() : builder.connectTimeout;
    this.readTimeout = builder.readTimeout == 0 ? RequestDefaults.INSTANCE.getReadTimeout() : builder.readTimeout;
    this.tag = builder.tag;
  }

 /**
  * Both listeners are cleared before the request's id is removed from the shared registry; the
  * notify tasks call this after their callback.
  */
 public static void release(Request request) {

    request.progressListener =null;
    request.completeListener = null;
    RequestRegistry.getInstance().requests.remove(request.requestId);
  }

  public void deliverError(DownloadError downloadError) {

    // A cancelled request gets no status change and no error callback. Otherwise the status
    // becomes FAILED before the task is queued, and the callback runs on the callback executor
    // rather than on the calling thread.
    if (status != RequestStatus.CANCELLED) {

      status = RequestStatus.FAILED;
      NetworkRuntime.getInstance().executors.callbackExecutor.execute(new ErrorNotifyTask(this, downloadError));
    }
  }

  public void dispatchFinish() {

    // No ResetTask is queued when the request was cancelled.
    if (status != RequestStatus.CANCELLED) {
      NetworkRuntime.getInstance().executors.callbackExecutor.execute(new ResetTask(this));
    }
  }

}
