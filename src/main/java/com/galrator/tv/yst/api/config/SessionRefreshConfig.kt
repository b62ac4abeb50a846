package com.galrator.tv.yst.api.config

import androidx.annotation.Keep

/**
 * JSON data class with cold and hot values, both defaulting to zero.
 */
@Keep
data class SessionRefreshConfig(
    var cold: Int = 0,
    var hot: Int = 0
)
