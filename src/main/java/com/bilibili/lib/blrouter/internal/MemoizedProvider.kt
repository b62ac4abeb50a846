package com.bilibili.lib.blrouter.internal

import javax.inject.Provider

// Caches the first value obtained from the wrapped provider.
internal class MemoizedProvider<T>(private val provider: Provider<T>) : Provider<T> {
    /**
     * Kotlin lazy is synchronized by default; if get() throws, nothing is cached and the next call
     * retries.
     */
    private val lazyInstance: T by lazy { provider.get() }

    override fun get(): T = lazyInstance
}
