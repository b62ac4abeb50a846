/*
 * An open base for live-stream extension data that carries a live key and a sub-session key,
 * parsed from JSON.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Parcelize
@Keep
open class BaseLiveExt() : Parcelable {
    @JSONField(name = "live_key")
    var liveKey: String? = null

    @JSONField(name = "sub_session_key")
    var subSessionKey: String? = null

    override fun describeContents(): Int {
        return 0
    }
}
