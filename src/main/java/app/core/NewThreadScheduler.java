/*
 * A scheduler in which every createWorker call returns a new NewThreadWorker built from a single
 * ThreadFactory: either the one passed in or a shared default.
 */
package app.core;

import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

/** 新建线程，总是创建一个新的Worker */
public final class NewThreadScheduler extends BaseScheduler {
    private static final RxThreadFactory DEFAULT_THREAD_FACTORY;

    static {
        // The priority comes from the system property rx2.newthread-priority, defaulting to 5, and
        // is clamped to 1..10; for example, 15 becomes 10 and 0 becomes 1.
        DEFAULT_THREAD_FACTORY = new RxThreadFactory("RxNewThreadScheduler",
                Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5))));
    }

    final ThreadFactory threadFactory;

    public NewThreadScheduler() {
        this(DEFAULT_THREAD_FACTORY);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    // 总是创建一个新的Worker
    @Override public BaseScheduler.Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }
}
