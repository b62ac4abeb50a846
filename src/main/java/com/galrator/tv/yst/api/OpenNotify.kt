/*
 * Carries notification text and integer switches read from the JSON keys named in each JSONField.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class OpenNotify : Parcelable {
    /**
     * The integer flags stay zero when their key is missing from the JSON.
     */
    @JSONField(name = "show_dru_chat")
    public var showDruChat: Int = 0

    @JSONField(name = "show_dru_top")
    public var showDruTop: Int = 0

    @JSONField(name = "text")
    public var text: String? = null

    @JSONField(name = "watch_dru")
    public var watchDru: Int = 0
}
