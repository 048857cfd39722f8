/*
 * A cache item whose load builds a new request from createRequest and executes it, so each refresh
 * sends a fresh request. The item is also the response callback type for that request.
 */
package com.lanravia.tanzashena.tanzutil.cache;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;

public abstract class RequestCacheItem<T> extends KeyedCacheItem implements ResponseCallback<T> {

  private RequestCallback<T> request;

  protected RequestCacheItem(String key) {
    super(key);
  }

  abstract protected RequestCallback<T> createRequest();

  @Override
  protected void load() {
    request = createRequest();
    request.execute();
  }
}
