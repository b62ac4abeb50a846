/*
 * Implements every o22 callback with an empty body behind one lazily created instance, so it can
 * be passed wherever an o22 is needed and nothing happens on any cache event.
 */
package app.core;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.MemoryCache;

import javax.annotation.Nullable;

import app.core.o22;

/**
 * Implementation of {@link o22} that does nothing.
 */
public class NoOpCacheListener implements o22 {
    @Nullable
    private static NoOpCacheListener INSTANCE = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance; every later call
     * returns that same object.
     */
    public static synchronized NoOpCacheListener getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NoOpCacheListener();
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private NoOpCacheListener() {
    }

    @Override
    public void onHit(CacheKey key) {
    }

    @Override
    public void onMiss(CacheKey key) {
    }

    @Override
    public void onReadFailure(CacheKey key) {
    }

    @Override
    public void onWriteFailure(CacheKey key) {
    }

    @Override
    public void onEvict(CacheKey key) {
    }

    @Override
    public void onMemoryCacheUpdated(MemoryCache<?, ?> cache) {
    }

    @Override
    public void onPut(CacheKey key) {

    }

    @Override
    public void onBitmapHit(CacheKey key) {

    }

    @Override
    public void onBitmapMiss(CacheKey key) {

    }

    @Override
    public void onRemove(CacheKey key) {

    }

    @Override
    public void onDiscard(CacheKey key) {

    }

    @Override
    public void onExpire(CacheKey key) {

    }

    @Override
    public void onMemoryTrim(MemoryCache<?, ?> cache) {

    }

    @Override
    public void onCheck(CacheKey key) {

    }
}
