/*
 * Carries tvVipInfo, which defaults to -1, and a nullable tvMid, which defaults to null.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class TvInfo(
    var tvVipInfo: Int = -1,
    var tvMid: Long? = null
)
