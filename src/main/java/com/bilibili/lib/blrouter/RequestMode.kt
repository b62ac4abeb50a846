package com.bilibili.lib.blrouter

import android.content.Intent

/**
 * Router has three ways to start a route request
 */
enum class RequestMode(val targetClass: Class<*>) {
    /**
     * OPEN and INTENT share Intent as target class, so targetClass alone cannot tell them apart.
     */
    OPEN(Intent::class.java),

    INTENT(Intent::class.java),

    ROUTE(RouteInfo::class.java);
}
