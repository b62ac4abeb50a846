/*
 * Holds live-square page settings from JSON. getTitle falls back to the live_square string
 * resource when page_title is null or empty.
 */
package com.galrator.tv.yst.api.livesquare

import androidx.annotation.Keep

import app.core.StringResIds

import com.alibaba.fastjson.annotation.JSONField
import com.vallevan.lib.util.getString

@Keep
data class Conf(
    @JSONField(name = "display_time")
    var displayTime: Long? = 0L,

    @JSONField(name = "page_title")
    var pageTitle: String? = ""
) {
    fun getTitle(): String? =
        if (pageTitle.isNullOrEmpty()) getString(this, StringResIds.live_square) else pageTitle

}
