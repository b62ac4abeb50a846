/*
 * Holds a playback speed as a Float, zero by default, in a data class marked @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class SwitchSpeedAction(var speed: Float = 0f)
