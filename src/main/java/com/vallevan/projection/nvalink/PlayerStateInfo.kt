/*
 * Wraps a single integer play state, zero by default, preserved by @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class PlayerStateInfo(
    var playState: Int = 0
)
