/*
 * Holds an integer quality, three text labels and two login and VIP flags, defaulting empty.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class QnItem (
    var quality: Int = 0,
    var description: String = "",
    var displayDesc: String = "",
    var superscript: String = "",
    var needLogin: Boolean = false,
    var needVip: Boolean = false
)
