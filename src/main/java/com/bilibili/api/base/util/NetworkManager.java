/*
 * Holds one process-wide set of networking resources: a bounded thread pool for network work, a UI
 * executor, and a disk cache created lazily on first request. Static getters reach the single
 * instance, created on first use, so callers need no setup call. The pool and UI executor are
 * built with the instance, while the cache waits until first requested, when the application
 * context is read.
 */
package com.bilibili.api.base.util;

import android.content.Context;
import android.os.Environment;

import com.bilibili.api.base.ok.BiliCache;
import com.bilibili.base.BiliContext;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.android.log.BLog;

public class NetworkManager {

    private static volatile NetworkManager instance;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least two core threads; with 8 processors the pool keeps 8 core threads and allows 9 at
     * most.
     */
    private static final int CORE_POOL_SIZE = Math.max(CPU_COUNT, 2);


    private static final long MAX_MEMORY = Runtime.getRuntime().maxMemory();
    /**
     * Uses the larger of 8 MiB and 1/32 of the maximum heap: a 512 MiB heap gives 16 MiB, while a
     * 128 MiB heap gives 4 MiB, so 8 MiB is used.
     */
    private static final int DISK_CACHE_SIZE = Math.max(1024 * 1024 * 8, (int) (MAX_MEMORY / 32));

    private volatile BiliCache cache;

    private final ExecutorService netWorkExecutor;
    private final UiExecutor uiExecutor;

    private NetworkManager() {
        netWorkExecutor = createExecutorService();
        uiExecutor = new UiExecutor();
    }


    /**
     * Prefers an "okretro" folder in the external cache directory when storage is mounted, and
     * otherwise uses the internal cache directory.
     */
    private BiliCache createCache(Context context) {
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            BLog.e(e.getMessage(), e);
        }
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File externalCacheDir = null;
            try {
                externalCacheDir = context.getExternalCacheDir();
            } catch (Exception e) {
                BLog.e(e.getMessage(), e);
            }
            if (externalCacheDir != null) {
                file = new File(context.getExternalCacheDir(), "okretro");
            }
        }
        if (file == null) {
            file = new File(context.getCacheDir(), "okretro");
        }
        // A plain file occupying the path is removed so the directory can be created in its place.
        if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        return new BiliCache(file, DISK_CACHE_SIZE);
    }

    /**
     * 创建一个用于网络请求队列的线程池
     *
     * @return ExecutorService
     */
    private static ExecutorService createExecutorService() {
        // A thread beyond the core count starts only when the 256-slot queue is full, and idles
        // out after 30 seconds; once both are full, the oldest queued task is dropped to admit the
        // new one.
        return new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE + 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256),
                new ThreadFactory() {
                    private final AtomicInteger threadNumber = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "OkHttpExecutor #" + threadNumber.getAndIncrement());
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }


    /**
     * Double-checked locking on the volatile field creates the cache once.
     */
    private BiliCache obtainCache() {
        if (cache == null) {
            synchronized (NetworkManager.class) {
                if (cache == null) {
                    cache = createCache(BiliContext.application());
                }
            }
        }
        return cache;
    }

    private static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing; the cache takes its context from the application instead.
     */
    @Deprecated
    public static void init(Context context) {

    }

    public static BiliCache getBiliCache() {
        return getInstance().obtainCache();
    }

    public static ExecutorService getNetWorkExecutor() {
        return getInstance().netWorkExecutor;
    }

    public static UiExecutor getUIExecutor() {
        return getInstance().uiExecutor;
    }
}
