/*
 * Bundles six numeric fields, all zero by default, kept intact by @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class PlayItem(
    var aid: Long = 0,
    var cid: Long = 0,
    var epId: Long = 0,
    var seasonId: Long = 0,
    var roomId: Long = 0,
    var contentType: Int = 0
)
