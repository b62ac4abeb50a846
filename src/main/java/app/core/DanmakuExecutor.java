/*
 * Holds one shared executor, chosen once during class initialization by reading an A/B switch that
 * defaults to false. When the switch is on, a plain ThreadPoolExecutor is built; otherwise a named
 * pooled executor from the thread library is used.
 */
package app.core;

import com.bilibili.droid.thread.BThreadPoolExecutor;
import com.bilibili.lib.blconfig.ConfigManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DanmakuExecutor {

    private final ExecutorService executor;

    public static DanmakuExecutor INSTANCE = new DanmakuExecutor();

    private DanmakuExecutor() {
        if (ConfigManager.instance().getAb().get("danmaku_disable_bpool", false)) {
            // Two core threads, no practical cap, and extra threads reclaimed after 60 idle
            // seconds. The SynchronousQueue holds nothing, so each submitted task goes straight to
            // an idle thread or to a newly created one.
            executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {
                        private final AtomicInteger threadCounter = new AtomicInteger(1);

                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "Danmaku #" +
                                    threadCounter.getAndIncrement());
                        }
                    });
        } else {
            executor = new BThreadPoolExecutor("danmaku");
        }
    }

    public void purgeExecutor() {
        final ExecutorService exe = getExecutor();
        // purge removes cancelled Future tasks from a ThreadPoolExecutor's queue; any other
        // executor type is left untouched.
        if (exe instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) exe).purge();
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

}
