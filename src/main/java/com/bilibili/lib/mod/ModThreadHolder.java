/*
 * Process-wide holder that lazily starts two HandlerThreads, one for message dispatch and one for
 * resource work, and builds the resource manager stack. createManager gets the cache accessor
 * through createTaskQueue and createCacheStorage. It then creates a worker bound to the resource
 * thread's looper and to that same accessor, so the manager and the worker share both. Each create
 * method is a separate overridable step, which LocalModThreadHolder uses to swap in its own
 * storage, worker and manager.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class ModThreadHolder {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built holder;
     * getInstance itself only ever creates the base class.
     */
    @Nullable
    @VisibleForTesting
    static volatile ModThreadHolder instance;
    @Nullable
    private volatile HandlerThread dispatchThread;
    @Nullable
    private volatile HandlerThread resourceThread;

    static ModThreadHolder getInstance() {
        if (instance == null) {
            synchronized (ModThreadHolder.class) {
                if (instance == null) {
                    instance = new ModThreadHolder();
                }
            }
        }
        return instance;
    }


    /**
     * Double-checked on the volatile field, so concurrent first calls create and start only one
     * thread.
     */
    HandlerThread getDispatchThread() {
        if (this.dispatchThread == null) {
            synchronized (this) {
                if (this.dispatchThread == null) {
                    this.dispatchThread = new HandlerThread("modClient-message-dispatch");
                    this.dispatchThread.start();
                }
            }
        }
        return this.dispatchThread;
    }

    ModResourceManager createManager(@NonNull Context context) {
        ModCacheAccessor accessor = createTaskQueue(context);
        // getLooper blocks until the newly started thread has its looper, so the looper is ready
        // before the manager and worker receive it.
        Looper looper = getResourceThread().getLooper();
        return new ModResourceManager(
                context, looper, accessor,
                createDownloadManager(context, looper, accessor)
        );
    }

    HandlerThread getResourceThread() {
        if (this.resourceThread == null) {
            synchronized (this) {
                if (this.resourceThread == null) {
                    this.resourceThread = new HandlerThread("mod_resource_work_thread");
                    this.resourceThread.start();
                }
            }
        }
        return this.resourceThread;
    }

    ModResourceWorker createDownloadManager(
            @NonNull Context context,
            @NonNull Looper looper,
            @NonNull ModCacheAccessor taskQueue) {
        return new ModDownloadManager(context, looper, taskQueue);
    }

    ModCacheAccessor createTaskQueue(@NonNull Context context) {
        return new ModCacheAccessor(createCacheStorage(context));
    }


    /**
     * Wraps DbResourceStorage in ValidatingStorage; a subclass can return a different store here.
     */
    ModResourceStore createCacheStorage(@NonNull Context context) {
        return new ValidatingStorage(new DbResourceStorage(context));
    }

    /**
     * Each call returns a new Handler on the shared dispatch thread, and the first call also
     * starts that thread.
     */
    Handler createHandler() {
        HandlerThread dispatchThread = getDispatchThread();
        return new Handler(dispatchThread.getLooper());
    }


}
