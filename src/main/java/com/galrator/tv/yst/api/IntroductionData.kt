/*
 * Wraps an optional IntroductionBean with a show flag that defaults to false but may be null.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class IntroductionData(
    var show: Boolean? = false, var pop: IntroductionBean? = null
) : Parcelable
