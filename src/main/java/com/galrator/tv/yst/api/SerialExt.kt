/*
 * Display options for a serial, read from JSON. It carries nested rights, uploader and UGC data,
 * subtitle lines, and flags for episode titles, indices, the subscribe button and a new style.
 * @Keep stops the shrinker from removing or renaming it.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class SerialExt : Parcelable {
    @JSONField(name = "rights")
    var rights: Right? = null

    @JSONField(name = "up_ext")
    var upExt: UpExt? = null

    /**
     * This field and the other Boolean flags here are nullable but start as false, so a response
     * without the key leaves false rather than null.
     */
    @JSONField(name = "show_ep_title")
    var showEpTitle: Boolean? = false

    @JSONField(name = "total_desc")
    var totalDesc: String? = null

    @JSONField(name = "serial_title")
    var serialTitle: String? = null

    @JSONField(name = "list_subtitle")
    var listSubtitle: SubTitle? = null

    @JSONField(name = "show_ep_index")
    var showEpIndex: Boolean? = false

    @JSONField(name = "show_subscribe")
    var showSubscribe: Boolean? = false

    @JSONField(name = "playing_ugc")
    var playingUgcExt: UgcExt? = null

    @JSONField(name = "show_new_style")
    var showNewStyle: Boolean? = false

    @JSONField(name = "search_subtitles")
    var searchSubTitles: List<SubTitle>? = null
}
