/*
 * Wraps one integer seekTs, zero by default, kept intact by @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class SeekInfo(
    var seekTs: Int = 0
)
