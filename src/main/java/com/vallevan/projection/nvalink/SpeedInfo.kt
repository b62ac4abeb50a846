/*
 * Holds a nullable list of supported speeds and the current speed, defaulting to 1.0f.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class SpeedInfo(
    var supportSpeedList: List<Float>?=null,
    var currSpeed: Float =1.0f
)
