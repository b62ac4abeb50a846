/*
 * Holds playback-control display settings read from JSON, where each property binds to the
 * snake_case key named in its JSONField.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class Ogv186PlayControl : Parcelable {
    @JSONField(name = "auto_show_control")
    public var autoShowControl: Boolean = false

    /**
     * Duration in milliseconds; it stays zero when the key is absent.
     */
    @JSONField(name = "auto_show_duration_ms")
    public var autoShowDurationMs: Long = 0

    @JSONField(name = "default_focus")
    public var defaultFocus: Boolean = false
}
