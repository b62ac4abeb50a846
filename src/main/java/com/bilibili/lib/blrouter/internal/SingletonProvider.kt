/*
 * Wraps a Provider so that the first get() calls it once, under lazy's default lock, and every
 * later call returns that same instance.
 */
package com.bilibili.lib.blrouter.internal

import bl.Provider

internal class SingletonProvider<T : Any>(private val provider: Provider<T>) : Provider<T> {
    private val lazySingleton: T by lazy {
        provider.get()
    }

    override fun get(): T {
        return lazySingleton
    }

}
