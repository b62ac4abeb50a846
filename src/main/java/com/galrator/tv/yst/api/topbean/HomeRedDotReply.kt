/*
 * Parcelable holder of mid and redDot, defaulting to -1 and 0.
 */
package com.galrator.tv.yst.api.topbean

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class HomeRedDotReply(
    var mid: Long = -1,
    var redDot: Long = 0L
): Parcelable
