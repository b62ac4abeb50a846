/*
 * Turns a gRPC history reply into a mutable list of PlayHistory objects. fromGetHistoryReplyProto
 * walks the reply's entries, copies each entry's plain fields across, and hands each nested
 * message that the entry reports as present to a private helper that builds the matching
 * PlayHistory sub-object. Every helper returns null for null input, and the object keeps no
 * fields, so the helpers share no state and need no call order.
 */
package com.galrator.tv.yst.api.history.grpc

import com.fenrafen.ott.community.BaseUpper
import com.fenrafen.ott.community.Catalog
import com.fenrafen.ott.community.GetHistoryReply
import com.fenrafen.ott.community.HisCheese
import com.fenrafen.ott.community.HisEP
import com.fenrafen.ott.community.HisLive
import com.fenrafen.ott.community.HisPage
import com.fenrafen.ott.community.HisUgcExt
import com.fenrafen.ott.community.SnVipCorner
import com.fenrafen.ott.community.UGCCardSubtitle
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.SubTitle
import com.galrator.tv.yst.api.history.PlayHistory

object HistoryConverter {
    private fun fromBaseUpperProto(upper: BaseUpper?): PlayHistory.Upper? {
        if (upper == null) return null
        val baseUpper = PlayHistory.Upper()
        // mid is turned into its string form with toString, as catalogId is below, so the
        // PlayHistory side holds these ids as strings.
        baseUpper.mid = upper.mid.toString()
        baseUpper.face = upper.face
        baseUpper.name = upper.name
        return baseUpper
    }

    private fun fromCatalogProto(catalog: Catalog?): PlayHistory.Catalog? {
        if (catalog == null) return null
        val catalog2 = PlayHistory.Catalog()
        catalog2.catalogId = catalog.catalogId.toString()
        catalog2.catalogName = catalog.catalogName
        return catalog2
    }

    private fun fromHisCheeseProto(cheese: HisCheese?): PlayHistory.Cheese? {
        if (cheese == null) return null
        val hisCheese = PlayHistory.Cheese()
        hisCheese.epId = cheese.epId
        hisCheese.cover = cheese.cover
        hisCheese.title = cheese.title
        hisCheese.longTitle = cheese.longTitle
        return hisCheese
    }

    private fun fromHisEPProto(ep: HisEP?): PlayHistory.Bangumi? {
        if (ep == null) return null
        val bangumi = PlayHistory.Bangumi()
        bangumi.epId = ep.epId
        bangumi.cover = ep.cover
        bangumi.title = ep.title
        bangumi.longTitle = ep.longTitle
        bangumi.resourceFrom = ep.resourceFrom
        return bangumi
    }

    private fun fromHisLiveProto(live: HisLive?): PlayHistory.Live? {
        if (live == null) return null
        val hisLive = PlayHistory.Live()
        hisLive.onLive = live.onLive
        return hisLive
    }

    private fun fromHisPageProto(page: HisPage?): PlayHistory.Page? {
        if (page == null) return null
        val hisPage = PlayHistory.Page()
        hisPage.cid = page.cid
        hisPage.part = page.part
        hisPage.page = page.page
        return hisPage
    }

    private fun fromHisUgcExtProto(ext: HisUgcExt?): PlayHistory.UgcExt? {
        if (ext == null) return null
        var historyUgcExt = PlayHistory.UgcExt()
        historyUgcExt = PlayHistory.UgcExt()
        // Subtitles are assigned only when the list is non-empty, so an empty list leaves the
        // field at the default that UgcExt gives it rather than at an empty list.
        if (ext.listSubtitlesCount > 0) {
            val subtitles = ext.listSubtitlesList
            historyUgcExt.subtitles = fromUGCCardSubtitleProto2(subtitles)
        }
        return historyUgcExt
    }

    /**
     * The corner message becomes a BadgeContent: title becomes cornerText and cover becomes
     * cornerImage, while the other five fields are copied under the same names.
     */
    private fun fromSnVipCornerProto(corner: SnVipCorner?): BadgeContent? {
        if (corner == null) return null
        val vipCorner = BadgeContent()
        vipCorner.cornerText = corner.title
        vipCorner.cornerImage = corner.cover
        vipCorner.badgeType = corner.badgeType
        vipCorner.badgeColor = corner.badgeColor
        vipCorner.bold = corner.bold
        vipCorner.type = corner.type
        vipCorner.link = corner.link
        return vipCorner
    }

    /**
     * Builds the top-level SubTitle type, which holds entry-level subtitles. map keeps the input
     * order, and an empty list gives an empty list.
     */
    private fun fromUGCCardSubtitleProto(list: List<UGCCardSubtitle>): List<SubTitle> {
        return list.map { ugcCardSubtitle ->
            val resultSubTitle = SubTitle()
            resultSubTitle.icon = ugcCardSubtitle.icon
            resultSubTitle.text = ugcCardSubtitle.text
            resultSubTitle.jumpTo = ugcCardSubtitle.jumpTo
            resultSubTitle
        }
    }

    /**
     * Takes the same source type as the converter above but builds PlayHistory.Subtitle, whose
     * link field is jump_to. It is used only for the subtitles inside UgcExt.
     */
    private fun fromUGCCardSubtitleProto2(list: List<UGCCardSubtitle>): List<PlayHistory.Subtitle> {
        return list.map { ugcCardSubtitle ->
            val resultSubTitle = PlayHistory.Subtitle()
            resultSubTitle.icon = ugcCardSubtitle.icon
            resultSubTitle.text = ugcCardSubtitle.text
            resultSubTitle.jump_to = ugcCardSubtitle.jumpTo
            resultSubTitle
        }
    }

    /**
     * Returns a new list that is never null. A null reply, or one with no entries, gives an empty
     * list. Otherwise the list holds one PlayHistory per entry, in reply order, with duplicates
     * kept.
     */
    fun fromGetHistoryReplyProto(reply: GetHistoryReply?): MutableList<PlayHistory> {
        val resultHistory = mutableListOf<PlayHistory>()
        if (reply != null && reply.hisResCount > 0) {
            val historyItems = reply.hisResList
            for (res in historyItems) {
                val history = PlayHistory()
                // Several fields are renamed on the way across: oid becomes aid, dt becomes
                // device, pro becomes progress and viewAt becomes timestamp.
                history.aid = res.oid
                history.seasonId = res.seasonId
                history.epid = res.epid
                history.cid = res.cid
                history.business = res.business
                history.device = res.dt
                history.progress = res.pro
                history.duration = res.duration
                history.timestamp = res.viewAt
                history.viewAtStr = res.viewAtStr
                history.type = res.type
                history.title = res.title
                history.cover = res.cover
                // Protobuf getters return a default instance for an unset message instead of null.
                // The has-check is what keeps an absent sub-message from producing an empty
                // object, and it leaves the PlayHistory field untouched.
                if (res.hasPage()) {
                    val hisPage = res.page
                    history.page = fromHisPageProto(hisPage)
                }
                if (res.hasBangumi()) {
                    val ep = res.bangumi
                    history.bangumi = fromHisEPProto(ep)
                }
                if (res.hasLive()) {
                    val live = res.live
                    history.live = fromHisLiveProto(live)
                }
                if (res.hasCornermark()) {
                    val mark = res.cornermark
                    history.badgeContent = fromSnVipCornerProto(mark)
                }
                if (res.hasCheese()) {
                    val cheese = res.cheese
                    history.cheese = fromHisCheeseProto(cheese)
                }
                // kid and serialId are copied without a presence check, so an unset value arrives
                // as the proto default.
                history.kid = res.kid
                if (res.hasUpper()) {
                    val baseUpper = res.upper
                    history.upper = fromBaseUpperProto(baseUpper)
                }
                if (res.hasCatalog()) {
                    val hisCatalog = res.catalog
                    history.catalog = fromCatalogProto(hisCatalog)
                }
                if (res.hasUgcExt()) {
                    val hisUgcExt = res.ugcExt
                    history.ugcExt = fromHisUgcExtProto(hisUgcExt)
                }
                // Entry-level subtitles go through the SubTitle converter. This differs from the
                // PlayHistory.Subtitle list built for ugcExt above, so the two subtitle fields
                // hold different types.
                if (res.subtitlesCount > 0) {
                    val subtitles = res.subtitlesList
                    history.subtitles = fromUGCCardSubtitleProto(subtitles)
                }
                history.serialId = res.serialId
                // Each entry is added only after all of its fields are filled, so every list
                // element is complete once the loop moves on.
                resultHistory.add(history)
            }
        }
        return resultHistory
    }
}
