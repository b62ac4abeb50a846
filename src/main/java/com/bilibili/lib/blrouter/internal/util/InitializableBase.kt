package com.bilibili.lib.blrouter.internal.util

/**
 * Something set up once: [requireNonInitialized] guards the setup steps, [markInitialized] ends
 * them.
 */
abstract class InitializableBase {
    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun requireNonInitialized() {
        check(!initialized) { "Already initialized." }
    }

    fun markInitialized() {
        initialized = true
    }
}
