/*
 * Holds count, start-time, percent and duration thresholds, all zero by default.
 */
package com.bilibili.api.utils

import androidx.annotation.Keep

@Keep
data class TripleToast(
    var count_threshold:Int=0,
    var show_stime:Int=0,
    var show_percent:Float=0.0f,
    var duration_threshold:Int=0
)
