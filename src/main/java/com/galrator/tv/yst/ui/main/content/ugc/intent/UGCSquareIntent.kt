/*
 * Defines the closed set of requests a UGC square screen sends through an MVI layer; each case is
 * a data class, so equal fields mean equal intents, and an exhaustive when must handle every
 * subclass.
 */
package com.galrator.tv.yst.ui.main.content.ugc.intent

import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.vallevan.lib.lifecycle.BaseMviIntent

sealed class UGCSquareIntent : BaseMviIntent {
    /**
     * Several fields are var, so changing isRefresh or reportReq after creation also changes
     * equals and hashCode.
     */
    data class ReqSquareList(
        val pageId: Int?,
        val abValue: Int?,
        val pn: Int,
        val channelId: String?,
        var isRefresh: Boolean,
        var reportReq: UgcReportReq? = null,
        var secondChannelId: Long? = null,
        var regionArg: String? = ""
    ) : UGCSquareIntent()

    data class ReqCardList(
        var channelId: String?,
        var aid: String?,
        var displayId: Int = 1,
        var reportReq: UgcReportReq? = null,
        var firstChannelId: Long = 0L,
        var bean: ExternalBean? = null
    ) : UGCSquareIntent()

    data class ReqFavorite(
        val channelId: String?,
        var action: Int,
    ) : UGCSquareIntent()

    data class ReqGroupList(
        val pageId: Int?,
        val abValue: Int?,
        val pn: Int,
        val channelId: String?,
        var regionArg: String? = ""
    ) : UGCSquareIntent()

    /**
     * Carries the same fields as ReqGroupList, but as its own type a handler can treat a refresh
     * separately from a normal group load.
     */
    data class RefreshGroupList(
        val pageId: Int?,
        val abValue: Int?,
        val pn: Int,
        val channelId: String?,
        var regionArg: String? = ""
    ) : UGCSquareIntent()
}
