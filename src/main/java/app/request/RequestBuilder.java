/*
 * Holds the settings a Request reads in its constructor. The url, file name and directory come
 * from the constructor, priority defaults to MEDIUM, and timeouts left at 0 make Request fall back
 * to RequestDefaults.
 */
package app.request;

import downloader.Priority;

import java.util.HashMap;
import java.util.List;

public class RequestBuilder {
    public String url;
    public String  directory;
    public String fileName;

    public HashMap<String, List<String>> headers;
    public Priority priority = Priority.MEDIUM;
    public Object extra;
    public int readTimeout;
    public int connectTimeout;
    public String tag;

   public RequestBuilder(String url, String fileName, String path) {
        this.url = url;
        this.fileName = fileName;
        this.directory = path;
    }
}
