/*
 * Carries two Long values through a Parcel; they default to -1 and 0.
 */
package com.galrator.tv.yst.ui.notification

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class HomeRedDotReply(
    val primaryValue: Long = -1,
    val secondaryValue: Long = 0
) : Parcelable
