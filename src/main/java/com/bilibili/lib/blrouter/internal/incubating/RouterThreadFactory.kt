package com.bilibili.lib.blrouter.internal.incubating

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the router's pool threads "BLRouter-1", "BLRouter-2" ...
 */
class RouterThreadFactory private constructor() : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread = Thread(r, "BLRouter-${count.incrementAndGet()}")

    companion object {
        @JvmField
        val INSTANCE = RouterThreadFactory()
    }
}
