/*
 * Lazily creates one shared set of HTTP resources, all reached through static getters: a thread
 * pool, an OkHttp Dispatcher and a disk Cache. The singleton and the cache each use double-checked
 * locking on the class object with volatile fields. The cache is built only on the first getCache
 * call, using the application context. Pool size and cache size are worked out once, in the static
 * initializer, from the CPU count and the VM's memory limit.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import com.bilibili.base.BiliContext;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cache;
import okhttp3.Dispatcher;

import tv.danmaku.android.log.BLog;

public class OkHttpManager {
    private static final int cpuCount;
    private static final int corePoolSize;
    private static final long maxMemory;
    private static final int cacheSize;

    private final ExecutorService executor;
    /**
     * Built with the no-argument Dispatcher constructor, so it does not use the executor above.
     */
    private final Dispatcher eventBus;

    static {
        // Example: 4 cores give a core size of 4 and a maximum of 5, and a single core still gets
        // 2. A 256 MB heap limit gives an 8 MB cache (256/32), and 512 MB gives 16 MB. Smaller
        // heaps still get the 8 MB floor.
        cpuCount = Runtime.getRuntime().availableProcessors();
        corePoolSize = Math.max(cpuCount, 2);
        maxMemory = Runtime.getRuntime().maxMemory();
        cacheSize = Math.max(8 * 1024 * 1024, (int) (maxMemory / 32L));
    }

    private static volatile OkHttpManager instance;

    private volatile Cache cache;

    private OkHttpManager() {
        executor = createExecutor();
        eventBus = new Dispatcher();
    }

    /**
     * Uses an "okretro" folder in the external cache when storage is mounted and
     * getExternalCacheDir returns a non-null path. Otherwise it uses the same folder under the
     * internal cache. Exceptions from the storage checks are logged and treated as meaning
     * external storage is unavailable.
     */
    private Cache createCache(Context context) {
        File storageRoot = null;
        String state;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            BLog.e(e.getMessage(), e);
            state = null;
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File extRoot;
            try {
                extRoot = context.getExternalCacheDir();
            } catch (Exception e) {
                BLog.e(e.getMessage(), e);
                extRoot = null;
            }
            if (extRoot != null) {
                storageRoot = new File(context.getExternalCacheDir(), "okretro");
            }
        }

        if (storageRoot == null) {
            File internalRoot = context.getCacheDir();
            storageRoot = new File(internalRoot, "okretro");
        }

        // If the path exists as a plain file, it is deleted and a directory is created in its
        // place.
        if (!storageRoot.isDirectory()) {
            storageRoot.delete();
            storageRoot.mkdirs();
        }

        return new Cache(storageRoot, cacheSize);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a Cache. The volatile field makes the finished object visible to other threads.
     */
    private Cache obtainCache() {
        if (cache == null) {
            synchronized (OkHttpManager.class) {
                if (cache == null) {
                    cache = createCache(BiliContext.application());
                }
            }
        }
        return cache;
    }

    private static OkHttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Threads above the core count stop after 30 idle seconds. The queue holds 256 tasks, and an
     * extra thread starts only when the queue is full, so the pool reaches corePoolSize + 1 only
     * under that load. Once that thread is also busy, the oldest queued task is dropped to make
     * room. Threads are named "OkHttpExecutor #1", "#2" and so on.
     */
    private static ExecutorService createExecutor() {
        return new ThreadPoolExecutor(
                corePoolSize,
                corePoolSize + 1,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256),
                new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "OkHttpExecutor #" + count.getAndIncrement());
                    }
                },
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );
    }

    /**
     * Every getter goes through getInstance, so the first call to any of them creates the pool and
     * the dispatcher. Only getCache touches the disk.
     */
    public static Cache getCache() {
        OkHttpManager instance = getInstance();
        return instance.obtainCache();
    }

    public static ExecutorService getExecutor() {
        OkHttpManager instance = getInstance();
        return instance.executor;
    }

    public static Dispatcher getEventBus() {
        OkHttpManager instance = getInstance();
        return instance.eventBus;
    }
}
