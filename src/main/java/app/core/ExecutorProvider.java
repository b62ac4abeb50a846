/*
 * Supplies the image pipeline with its executors. Two fixed IO threads are shared by local storage
 * reads, writes and thumbnail production. Decoding, background work and scheduled work each get
 * cpuCount threads, and lightweight tasks get a single thread. Every pool is built once per
 * instance, and each getter returns that same executor on every call. Threads come from the nested
 * factory, which sets background priority and a "Fresco#N-pool" name.
 */
package app.core;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.PriorityThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.videoplayer.coreV2.thread.NamedThreadFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ExecutorProvider implements ExecutorSupplier {
    /**
     * Built during field initialization, before the constructor body runs, and the only pool whose
     * size does not follow cpuCount.
     */
    private final Executor ioExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory("IO"));
    private final Executor decodeExecutor;
    private final Executor backExecutor;
    private final Executor lightweightExecutor;
    private final ScheduledExecutorService scheduledExecutor;

    /**
     * cpuCount must be at least 1, since Executors.newFixedThreadPool rejects zero or negative
     * sizes with IllegalArgumentException.
     */
    public ExecutorProvider(int cpuCount) {
        decodeExecutor = Executors.newFixedThreadPool(cpuCount, new NamedThreadFactory("Decode"));
        backExecutor = Executors.newFixedThreadPool(cpuCount, new NamedThreadFactory("Back"));
        lightweightExecutor = Executors.newFixedThreadPool(1, new NamedThreadFactory("LW"));
        scheduledExecutor = Executors.newScheduledThreadPool(cpuCount, new NamedThreadFactory("BS"));
    }

    @Override
    public Executor forLightweightBackgroundTasks() {
        return lightweightExecutor;
    }

    @Override
    public Executor forBackgroundTasks() {
        return backExecutor;
    }

    /**
     * Reads, writes and thumbnail production all queue on the same two IO threads, so a burst of
     * one can delay the others.
     */
    @Override
    public Executor forLocalStorageRead() {
        return ioExecutor;
    }

    @Override
    public Executor forLocalStorageWrite() {
        return ioExecutor;
    }

    @Override
    public Executor forThumbnailProducer() {
        return ioExecutor;
    }

    @Override
    public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
        return scheduledExecutor;
    }

    @Override
    public Executor forDecode() {
        return decodeExecutor;
    }

    private static class NamedThreadFactory extends PriorityThreadFactory {
        /**
         * Static, so the number is shared by every factory and every ExecutorProvider; numbers are
         * unique across all pools rather than counting per pool.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private String name;

        NamedThreadFactory(String name) {
            // Hands the background thread priority to PriorityThreadFactory for the threads it
            // creates.
            super(Process.THREAD_PRIORITY_BACKGROUND);
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The superclass builds the thread so its priority handling is kept; only the name is
            // replaced afterwards.
            Thread thread = super.newThread(r);
            thread.setName("Fresco#" + poolNumber.getAndIncrement() + "-" + name);
            return thread;
        }
    }
}
