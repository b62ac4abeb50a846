/*
 * Mutable holder of five backoff settings; its defaults are five tries, first delay 5, cap 120.
 */
package com.bilibili.lib.moss.internal.stream.internal.traffic

import androidx.annotation.Keep

@Keep
data class BackoffConfig(var maxTimes: Int = 5, var initialDelay: Int = 5, var maxDelay: Int = 120,
                         var factor: Float = 1.6f, var jitter: Float = 0.2f)
