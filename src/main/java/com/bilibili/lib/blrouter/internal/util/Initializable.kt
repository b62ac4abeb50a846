/*
 * Tracks a one-way initialized flag: initialize() sets it and throws IllegalArgumentException if
 * it is called again, while subclasses can read or reset the flag through isInitialized.
 */
package com.bilibili.lib.blrouter.internal.util

abstract class Initializable {
    private var initialized = false

    private val innerErrorMsg: () -> Any
        get() = { "Illegal initialization state." }

    /**
     * Throws IllegalArgumentException with the given message, or the default one, unless
     * initialize() has run.
     */
    fun requireInitialized(errorMessage: (() -> Any)? = null) {
        require(initialized, errorMessage ?: innerErrorMsg)
    }

    fun requireNonInitialized(errorMessage: (() -> Any)? = null) {
        require(!initialized, errorMessage ?: innerErrorMsg)
    }

    open fun initialize() {
        requireNonInitialized(innerErrorMsg)
        initialized = true
    }

    protected var isInitialized: Boolean
        get() = initialized
        set(value) {
            initialized = value
        }
}
