package com.bilibili.lib.blrouter.internal.util

/**
 * A table filled by one thread while the router is set up, then shared: once initialized, every
 * access synchronizes.
 */
abstract class SyncBase {
    @Volatile
    var sync = false
        private set

    open fun markInitialized() {
        sync = true
    }
}
