package com.bilibili.lib.blrouter.internal.util

/**
 * A route that can't be registered as written.
 */
class RouteException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
