/*
 * Carries a position and a duration as integers, both zero unless set.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class ProgressInfo(
    var position: Int = 0,
    var duration: Int = 0
)
