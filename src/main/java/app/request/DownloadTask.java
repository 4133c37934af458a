/*
 * Runs one download: it marks the request RUNNING, adds a row to the download database, and opens
 * an HTTP connection with the request's timeouts and headers. It then streams the response body
 * into directory/fileName. Progress snapshots and the completion task go to the callback executor,
 * and both kinds of failure go through request.deliverError. The database row is removed only
 * after the whole body is written, so a row that is left behind marks an unfinished file.
 */
package app.request;

import app.storage.BufferedFile;

import common.util.FileUtils;

import downloader.DownloadError;
import downloader.DownloadProgress;
import downloader.ProgressCallback;
import downloader.RequestStatus;
import downloader.core.RequestDefaults;
import downloader.model.DownloadItem;
import downloader.network.NetworkRuntime;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fetches request.url over HTTP into directory/fileName, recording the download in the database
 * while it runs, and reports progress, completion or error on the callback executor.
 */
public class DownloadTask implements Runnable {
  public final Request request;

  public DownloadTask(Request request) {
    this.request = request;
  }

  @Override
  public void run() {
    request.status = RequestStatus.RUNNING;
    Executor callbackExecutor = NetworkRuntime.getInstance().executors.callbackExecutor;
    // The row is inserted before connecting, so a failure at any later step leaves it in place.
    RequestDefaults.INSTANCE.getDatabase().insert(new DownloadItem(request.requestId, request.directory, request.fileName));
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(request.url).openConnection();
      connection.setConnectTimeout(request.connectTimeout);
      connection.setReadTimeout(request.readTimeout);
      if (request.headers != null) {
        // A header with several values is sent once per value, in list order.
        for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
          for (String value : header.getValue()) {
            connection.addRequestProperty(header.getKey(), value);
          }
        }
      }
      int responseCode = connection.getResponseCode();
      // Any status of 400 or more ends the run as a server error and keeps the code in errorCode.
      // No file is opened and the row stays.
      if (responseCode >= 400) {
        request.errorCode = responseCode;
        DownloadError error = new DownloadError();
        error.serverError = true;
        request.deliverError(error);
        return;
      }
      // This is -1 when the server sends no length, and the progress snapshots then carry that -1
      // as the total.
      request.totalBytes = connection.getContentLengthLong();
      BufferedFile file = new BufferedFile(new File(FileUtils.getPath(request.directory, request.fileName)));
      try (InputStream input = connection.getInputStream()) {
        // Truncates whatever the file held before this transfer.
        file.randomAccessFile.setLength(0);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
          file.outputStream.write(buffer, 0, count);
          request.downloadedBytes += count;
          // The listener is read once per chunk into a local, so the posted lambda calls the same
          // listener that was checked for null.
          ProgressCallback listener = request.progressListener;
          if (listener != null) {
            // A new snapshot is made per chunk because the callback runs later on the callback
            // executor, while downloadedBytes keeps growing here.
            DownloadProgress progress = new DownloadProgress(request.downloadedBytes, request.totalBytes);
            callbackExecutor.execute(() -> listener.onProgress(progress));
          }
        }
      } finally {
        // Closed even when a read throws.
        file.outputStream.close();
      }
      RequestDefaults.INSTANCE.getDatabase().remove(request.requestId);
      request.status = RequestStatus.COMPLETED;
      callbackExecutor.execute(new CompleteNotifyTask(request));
    } catch (IOException e) {
      DownloadError error = new DownloadError();
      error.connectionError = true;
      request.deliverError(error);
    } finally {
      // Runs on every path, including the early return for a server error.
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
