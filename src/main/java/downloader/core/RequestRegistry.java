/*
 * One process-wide map; ConcurrentHashMap lets it be read and changed from several threads without
 * extra locking. INSTANCE and getInstance give the same object.
 */
package downloader.core;

import app.request.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live requests by requestId; Request.release removes them.
 */
public class RequestRegistry {
  public static final RequestRegistry INSTANCE = new RequestRegistry();

  public final Map<Integer, Request> requests = new ConcurrentHashMap<>();

  public static RequestRegistry getInstance() {
    return INSTANCE;
  }
}
