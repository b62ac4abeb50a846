/*
 * Process-wide entry point that resolves media resources through a result cache. A single, eagerly
 * created instance owns a TaskResultCache subclass built with size 4 and a timeout of 120000 ms.
 * Resolving wraps the interceptor and chain in a ResolveTask and hands it, together with a new
 * ResolveTaskExecutor, to the cache's execute. A cache lookup builds the same kind of task with no
 * interceptor. Results are returned as JSON round-trip copies, each marked with whether it came
 * from the cache.
 */
package com.bilibili.lib.media.resolver.cache;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import bl.MediaLog;
import bl.ResolveTaskExecutor;
import bl.TaskResultCache;
import bl.ResolveTask;

import com.bilibili.lib.media.resolver.exception.ResolveException;
import com.bilibili.lib.media.resolver.interceptor.MediaResourceInterceptor;
import com.bilibili.lib.media.resource.MediaResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源转换管理类。
 * <p>
 * 该管理类的主要作用是将资源进行转换，并且进行缓存cache。
 */
public class ResolveManager {

    /**
     * The instance is created at class load, so getInstance needs no locking or lazy check.
     */
    private static ResolveManager instance = new ResolveManager();

    private ResourceManager resourceManager;

    private ResolveManager() {
        // 2 * 60 * 1000 = 120000 milliseconds, passed along with size 4 to TaskResultCache.
        this.resourceManager = new ResourceManager(4, 2 * 60 * 1000);
    }

    private static ResolveManager getInstance() {
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static void clearCache() {
        getInstance().getResourceManager().clear();
        MediaLog.log("ResolveManager", "clear all resolve cache!!!");
    }

    @WorkerThread
    public static MediaResource getCachedMediaResource(@NonNull MediaResourceInterceptor.MediaResourceChain chain) throws ResolveException {
        // For a lookup, the task is built with a null interceptor and no executor is supplied, so
        // only the cache is consulted.
        return getInstance().getResourceManager().getCached(ResolveTask.create(null, chain));
    }

    @WorkerThread
    public static MediaResource resolveMediaResource(@NonNull MediaResourceInterceptor interceptor, @NonNull MediaResourceInterceptor.MediaResourceChain chain) throws ResolveException {
        // A fresh ResolveTaskExecutor is created for each call and passed with the task to the
        // cache.
        return getInstance().getResourceManager().execute(ResolveTask.create(interceptor, chain), new ResolveTaskExecutor());
    }

    public static void cancelRunningTask() {
        getInstance().getResourceManager().cancelAll(true);
        MediaLog.log("ResolveManager", "cancel all running resolve task!!!");
    }

    private static final class ResourceManager extends TaskResultCache<String, MediaResource> {

        public ResourceManager(int size, long timeoutMillis) {
            super(size, timeoutMillis);
        }

        // 返回资源的副本，并标记是否来自缓存
        @Override
        protected MediaResource copyResult(MediaResource mediaResource, boolean isFromCached) {
            try {
                // The JSON round trip produces a separate MediaResource instance. If serialization
                // throws, the original object is returned instead.
                MediaResource result = new MediaResource();
                JSONObject jsonResult = mediaResource.toJsonObject();
                result.fromJsonObject(jsonResult);
                mediaResource = result;
            } catch (JSONException ignored) {
            }
            // The flag is set after the copy, so its value is never carried over from the source
            // object.
            mediaResource.isFromCached = isFromCached;
            return mediaResource;
        }
    }

}
