/*
 * Process-wide LRU map of up to 200 string keys to Long timestamps, created lazily by getCache;
 * get returns null for keys never put or already evicted.
 */
package com.galrator.tv.yst.api.history;

import android.util.LruCache;

public class PlayerHistoryCache {

    private static volatile PlayerHistoryCache cache;

    public static PlayerHistoryCache getCache() {
        // Double-checked locking on the volatile field hands every caller one instance.
        if (cache == null) {
            synchronized (PlayerHistoryStorage.class) {
                if (cache == null) {
                    cache = new PlayerHistoryCache();
                }
            }
        }
        return cache;
    }

    private LruCache<String, Long> mCache = new LruCache<>(200);

    public void clear() {
        mCache.evictAll();
    }

    public Long get(String cacheKey) {
        return mCache.get(cacheKey);
    }

    public void put(String cacheKey, long timestamp) {
        mCache.put(cacheKey, timestamp);
    }
}
