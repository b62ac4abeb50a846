/*
 * Holds introduction text, optional close-confirmation text and two nullable switch flags.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep

@Keep
data class FeedIntroduce(
    var desc: String = "",
    var close_confirm: String? = "",
    var enable_switch: Boolean? = false,
    var switch: Boolean? = false,
)
