package com.galrator.tv.yst.api.config

import androidx.annotation.Keep

/**
 * JSON data class with count and time thresholds, both defaulting to zero.
 */
@Keep
data class GuideToast(
    var count_threshold: Int = 0,
    var time_threshold: Int = 0
)
