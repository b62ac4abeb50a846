package app.core;

import android.content.Context;

import com.bilibili.lib.okhttp.OkHttpClientWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * The threads of the upload library: one pool for the tasks' steps and chunks. ChunkUploadStep
 * sizes it to the chunks it runs at once plus the step's own thread (setThreadCount); idle threads
 * end after a minute.
 */
public final class HttpClientFactory {
    private static volatile HttpClientFactory instance;

    private final ThreadPoolExecutor executor;

    private HttpClientFactory() {
        AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(ThreadConfig.defaultThreads + 1, ThreadConfig.defaultThreads + 1,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                r -> new Thread(r, "upload-" + count.incrementAndGet()));
        executor.allowCoreThreadTimeOut(true);
    }

    public static HttpClientFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClientFactory.class) {
                if (instance == null) {
                    instance = new HttpClientFactory();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** The upload steps' client: the app's shared one (as OkHttpClientProvider gives it). */
    public OkHttpClient client() {
        return OkHttpClientWrapper.get();
    }

    /** At least one thread; growing sets the maximum first, shrinking the core size first. */
    public synchronized void setThreadCount(int count) {
        int size = Math.max(1, count);
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }
}
