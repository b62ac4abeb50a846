/*
 * Holds a single integer volume, zero by default, in a data class marked @Keep.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class VolumeInfo(var volume: Int = 0)
