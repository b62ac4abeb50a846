/*
 * Callback contract for cache events, each keyed by a CacheKey: hits, misses and read failures for
 * the bitmap, memory and disk layers, write results and disk size changes. Two further methods
 * accept a MemoryCache of any key and value type.
 */
package app.core;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.MemoryCache;

public interface CacheEventListener {

    void onBitmapCacheHit(CacheKey key);

    void onBitmapCacheMiss(CacheKey key);

    void onCacheGetFail(CacheKey key);

    void onCacheToLocalHit(CacheKey key);

    void onDiskCacheGetFail(CacheKey key);

    void attachMemoryCache(MemoryCache<?, ?> cache);

    void onMemoryCacheHit(CacheKey key);

    void onMemoryCacheMiss(CacheKey key);

    void onDiskCacheHit(CacheKey key);

    void onDiskCacheMiss(CacheKey key);

    void onCacheWriteResult(CacheKey key);

    void onCacheLocalToMemoryHit(CacheKey key);

    void registerMemoryCache(MemoryCache<?, ?> cache);

    void onDiskCacheSizeChanged(CacheKey key);
}
