/*
 * A Parcelable data class of nullable text fields; with no JSONField annotations, the JSON keys
 * must match the property names, such as vip_protocol.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class IntroductionBean(
    var title: String? = null, var desc: String? = null, var protocol: String? = null, var policy: String? = null,
    var collection: String? = null, var thirdparty: String? = null, var instruction: String? = null,
    var vip_protocol: String? = null
) : Parcelable
