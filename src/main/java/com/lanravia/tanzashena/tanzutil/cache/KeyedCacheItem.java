/*
 * Keeps one static map from string keys to cache items, so any code can register an item with put
 * and fetch it with get by key. refresh runs a subclass's load only when shouldLoad agrees, and
 * shouldLoad agrees every time unless a subclass overrides it.
 */
package com.lanravia.tanzashena.tanzutil.cache;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedCacheItem {

  private static Map<String, KeyedCacheItem> instances = new HashMap<>();

  private String key;

  public KeyedCacheItem(String key) {
    this.key = key;
  }

  @SuppressWarnings("unchecked")
  public static <T extends KeyedCacheItem> T get(String key) {
    return (T) instances.get(key);
  }

  public static <T extends KeyedCacheItem> T put(String key, T item) {
    instances.put(key, item);
    return item;
  }

  public final void refresh() {
    if (shouldLoad()) {
      load();
    }
  }

  protected abstract void load();

  protected void remove() {
    // Removes the entry under this item's key, even if another instance has been put there since.
    instances.remove(key);
  }

  public String getKey() {
    return key;
  }

  protected boolean shouldLoad() {
    return true;
  }

}
