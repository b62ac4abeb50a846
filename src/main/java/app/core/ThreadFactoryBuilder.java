/*
 * Builds ThreadFactory objects that take each thread from a backing factory,
 * Executors.defaultThreadFactory() unless one is set, and then apply whichever of name format,
 * daemon flag, priority and uncaught-exception handler are non-null. Setters store values on the
 * builder and return it for chaining. build() copies the current values into the new factory, so
 * later setter calls do not change factories already built.
 */
package app.core;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.CheckForNull;

@CanIgnoreReturnValue
public final class ThreadFactoryBuilder {
    @CheckForNull
    private String mNameFormat = null;
    @CheckForNull
    private Boolean mDaemon = null;
    @CheckForNull
    private Integer mPriority = null;
    @CheckForNull
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = null;
    @CheckForNull
    private ThreadFactory mBackingFactory = null;

    private static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder) {
        final String nameFormat = builder.mNameFormat;
        final Boolean daemon = builder.mDaemon;
        final Integer priority = builder.mPriority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.mUncaughtExceptionHandler;
        final ThreadFactory backingFactory =
                (builder.mBackingFactory == null) ? Executors.defaultThreadFactory() : builder.mBackingFactory;
        // Each built factory has its own counter from 0, so the format "worker-%d" names threads
        // worker-0, worker-1 and so on; without a format no counter is created.
        final AtomicLong count = (nameFormat == null) ? null : new AtomicLong(0L);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = backingFactory.newThread(r);
                if (nameFormat != null) {
                    thread.setName(format(nameFormat, count.getAndIncrement()));
                }
                if (daemon != null) {
                    thread.setDaemon(daemon);
                }
                if (priority != null) {
                    thread.setPriority(priority);
                }
                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // Formatting with 0 makes a pattern that cannot take one integer, such as "%s-%s", throw
        // here at setup rather than when the first thread is created.
        format(nameFormat, 0); // fail fast if the format is bad or null
        this.mNameFormat = nameFormat;
        return this;
    }

    private static String format(String format, Object... args) {
        // Locale.ROOT keeps thread names the same whatever the device locale is.
        return String.format(Locale.ROOT, format, args);
    }

    @CheckReturnValue
    public ThreadFactory build() {
        return buildThreadFactory(this);
    }

    public ThreadFactoryBuilder setDaemon(boolean daemon) {
        this.mDaemon = daemon;
        return this;
    }
}
