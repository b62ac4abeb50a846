package com.bilibili.droid.thread;

/**
 * The shared threads under their older package: the same threads and handlers as
 * {@link com.bilibili.base.util.HandlerThreads}.
 */
public final class HandlerThreads extends com.bilibili.base.util.HandlerThreads {
    private HandlerThreads() {
    }
}
