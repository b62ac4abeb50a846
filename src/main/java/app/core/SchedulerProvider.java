package app.core;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Where the instant-stats SDK reads its database: RxJava's io scheduler.
 */
final class SchedulerProvider {
    private SchedulerProvider() {
    }

    static Scheduler getScheduler() {
        return Schedulers.io();
    }
}
