/*
 * Carries the settings for building a thread pool, made through a fluent Builder whose values are
 * copied into public, mutable fields at build time. A fresh Builder starts with core size 8, an
 * unbounded maximum size, keep-alive 60 and a new CoreThreadPool2.TaskQueue. create() keeps those
 * defaults except for name and core size. The Builder has no setters for the thread factory or the
 * rejection handler, so configs it builds carry null for both.
 */
package com.bilibili.droid.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolConfig
{
    public int maxSize;
    public int coreSize;
    public long keepAliveTime;
    public String name;

    public BlockingQueue<Runnable> workQueue;

    public ThreadFactory threadFactory;

    public RejectedExecutionHandler rejectedHandler;

    /**
     * Fixed when the Builder is obtained through builder(); the Builder offers no way to change it
     * later.
     */
    public BThreadPoolType poolType;

    public static ThreadPoolConfig create(String name, int coreSize)
    {
        // Builds a fresh Builder and a new TaskQueue on each call, so configs from separate
        // create() calls never share a queue.
        return builder(BThreadPoolType.ORIGIN).name(name).coreSize(coreSize).maxSize(Integer.MAX_VALUE).keepAliveTime(60).workQueue(new CoreThreadPool2.TaskQueue()).build();
    }

    /**
     * Plain field copy: changing the Builder after build() does not affect a config already built.
     */
    private ThreadPoolConfig(Builder builder)
    {
        poolType = builder.poolType;
        name = builder.name;
        coreSize = builder.coreSize;
        maxSize = builder.maxSize;
        keepAliveTime = builder.keepAliveTime;
        workQueue = builder.workQueue;
        threadFactory = builder.threadFactory;
        rejectedHandler = builder.rejectedHandler;
    }

    public static Builder builder(BThreadPoolType poolType)
    {
        return new Builder(poolType);
    }

    public static final class Builder
    {
        private BThreadPoolType poolType;
        private int maxSize;
        private int coreSize;
        private long keepAliveTime;
        private String name;

        private BlockingQueue<Runnable> workQueue;

        private ThreadFactory threadFactory;

        private RejectedExecutionHandler rejectedHandler;

        private Builder(BThreadPoolType poolType)
        {
            super();

            this.poolType = poolType;
            this.coreSize = 8;
            this.maxSize = Integer.MAX_VALUE;
            this.keepAliveTime = 60;
            // The default queue is created once per Builder, not per build(), so calling build()
            // twice gives both configs the same queue unless workQueue() is called in between.
            this.workQueue = new CoreThreadPool2.TaskQueue();
        }

        public ThreadPoolConfig build()
        {
            return new ThreadPoolConfig(this);
        }

        public Builder coreSize(int coreSize)
        {
            this.coreSize = coreSize;
            return this;
        }

        public Builder keepAliveTime(long keepAliveTime)
        {
            this.keepAliveTime = keepAliveTime;
            return this;
        }

        public Builder maxSize(int maxSize)
        {
            this.maxSize = maxSize;
            return this;
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        public Builder workQueue(BlockingQueue<Runnable> workQueue)
        {
            this.workQueue = workQueue;
            return this;
        }
    }

}
