/*
 * Pairs an error handler with a nullable-data handler for one result type.
 */
package com.galrator.tv.yst.api

interface FixCallbackListener<T> {
    abstract fun handleCallbackError(t: Throwable?)
    abstract fun handleCallback(data: T?)
}
