/*
 * Runs a TV search request and turns the answer into a BiliTvSearchResult for the caller's
 * callback. search2 picks the transport for each call. Over gRPC, the request map is copied into a
 * SearchV2Req on a background handler thread and sent with a blocking call. The private to*
 * mappers then convert the SearchV2Reply, calling one another from toSearchResult down to cards,
 * operators, popups and page info, and the result or error is posted to the main thread. Over
 * HTTP, the same map goes to SearchApiService and the callback is handed straight to enqueue. The
 * object keeps no state between calls.
 */
package com.galrator.tv.yst.ui.search.my.repo

import android.text.TextUtils
import com.fenrafen.bilibili.tv.CommonCardResp
import com.fenrafen.bilibili.tv.HotGuess
import com.fenrafen.bilibili.tv.Page
import com.fenrafen.bilibili.tv.Pageinfo
import com.fenrafen.bilibili.tv.PgcIndexEntry as PgcIndexEntryProto
import com.fenrafen.bilibili.tv.SeaResultV2
import com.fenrafen.bilibili.tv.SearchMoss
import com.fenrafen.bilibili.tv.SearchV2Operator
import com.fenrafen.bilibili.tv.SearchV2OperatorAdInfo
import com.fenrafen.bilibili.tv.SearchV2OperatorButton
import com.fenrafen.bilibili.tv.SearchV2Reply
import com.fenrafen.bilibili.tv.SearchV2Req
import com.fenrafen.bilibili.tv.TabInfo
import com.fenrafen.bilibili.tv.TokenSearchRes
import com.fenrafen.bilibili.tv.TokenSearchResBanner
import com.fenrafen.bilibili.tv.TokenSearchResPopup
import com.fenrafen.bilibili.tv.TokenSearchResPopupButton
import com.bilibili.base.MainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.PgcIndexEntry
import com.galrator.tv.yst.api.PgcIndexEntryGoTo
import com.galrator.tv.yst.api.search.BiliSearchHotResult
import com.galrator.tv.yst.api.search.BiliSearchRank
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.SearchApiService
import com.galrator.tv.yst.player.secondary.AutoPlayCardProtoConverter
import com.galrator.tv.yst.util.DeviceGetter
import com.vallevan.lib.util.GrpcEnable
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

object SearchRepository {
    /**
     * Copies the token search banner's activity id, image and jump schema; null in gives null out.
     */
    private fun toActivity(banner: TokenSearchResBanner?): BiliTvSearchResult.Activity? {
        if (banner == null) {
            return null
        }

        val activity = BiliTvSearchResult.Activity()
        activity.actId = banner.actId
        activity.img = banner.img
        activity.jumpSchema = banner.jumpSchema

        return activity
    }

    private fun toAdInfo(info: SearchV2OperatorAdInfo?): BiliTvSearchResult.AdInfo? {
        if (info == null) {
            return null
        }

        val adInfo = BiliTvSearchResult.AdInfo()
        // The proto's isAd flag is stored in the field named idAd.
        adInfo.idAd = info.isAd
        adInfo.text = info.text
        adInfo.cover = info.cover

        return adInfo
    }

    private fun toButton(button: SearchV2OperatorButton?): BiliTvSearchResult.Button? {
        if (button == null) {
            return null
        }

        val btn = BiliTvSearchResult.Button()
        // The proto button type is converted to Long to fit the result model's field.
        btn.type = button.type.toLong()
        btn.text = button.text
        btn.clickText = button.clickText
        btn.schema = button.schema
        btn.orderId = button.orderId
        btn.upMid = button.upMid
        btn.sid = button.sid

        return btn
    }

    /**
     * Builds a hot-search block from a HotGuess; the rank list is created only when the guess has
     * words, otherwise hotResult's list is left unset.
     */
    private fun toHotResult(guess: HotGuess?): BiliSearchHotResult? {
        if (guess == null) {
            return null
        }

        val hotResult = BiliSearchHotResult()
        hotResult.title = guess.title
        val hotWords = guess.listList
        if (hotWords != null && hotWords.isNotEmpty()) {
            val ranks = ArrayList<BiliSearchRank?>()
            // The list is attached before it is filled; because hotResult holds this same
            // instance, the ranks added below still show up in it.
            hotResult.setList(ranks)
            val hotWordIterator = hotWords.iterator()
            while (hotWordIterator.hasNext()) {
                val hotWord = hotWordIterator.next()
                val rank: BiliSearchRank = BiliSearchRank()
                rank.mKeyword = hotWord.keyword
                rank.id = hotWord.relateOid
                rank.type = hotWord.relateTp
                rank.from = hotWord.from
                rank.image = hotWord.image
                val ext = hotWord.ext
                // Ext is created only when the word carries one, so otherwise rank.ext stays as
                // BiliSearchRank sets it.
                if (ext != null) {

                    val extBean = BiliSearchRank.Ext()
                    rank.ext = extBean
                    extBean.ipId = ext.ipId
                    extBean.bgColor = ext.backgroundColor
                }

                ranks.add(rank)
            }
        }

        return hotResult
    }

    /**
     * Returns null unless the reply's index entry has a title or a subtitle; for example, an empty
     * title with a non-empty subtitle still yields an entry.
     */
    private fun toPgcIndexEntry(reply: SearchV2Reply): PgcIndexEntry? {
        if (TextUtils.isEmpty(reply.getPgcIndexEntry()?.title) && TextUtils.isEmpty(
                reply.getPgcIndexEntry()?.subtitle
            )
        ) {
            return null
        }

        val entryProto: PgcIndexEntryProto = reply.pgcIndexEntry
        val entry = PgcIndexEntry()
        entry.title = entryProto.getTitle()
        entry.subtitle = entryProto.getSubtitle()
        entry.cover = entryProto.getCover()
        entry.coverFocus = entryProto.getFocusCover()
        entry.overlayImg = entryProto.getOverlayImg()

        // The go-to target is attached only when the getter yields a non-null value.
        if (entryProto.getPgcGoto() != null) {
            val `to` = PgcIndexEntryGoTo()
            `to`.category = entryProto.getPgcGoto().getCategory()
            `to`.searchParams = entryProto.getPgcGoto().getSearchParams()
            `to`.customLabelId = entryProto.getPgcGoto().getCustomLabelId()
            entry.pgcIndexEntryGoTo = `to`
        }

        return entry
    }

    /**
     * Popup buttons carry only text and url, unlike toButton, which copies all the operator button
     * fields.
     */
    private fun toPopupButton(button: TokenSearchResPopupButton?): BiliTvSearchResult.Button? {
        if (button == null) {
            return null
        }

        val btn = BiliTvSearchResult.Button()
        btn.text = button.text
        btn.url = button.url

        return btn
    }

    private fun toOperate(operator: SearchV2Operator?): BiliTvSearchResult.Operate? {
        if (operator == null) {
            return null
        }

        val operate = BiliTvSearchResult.Operate()
        operate.id = operator.id
        operate.cover = operator.cover

        // hasAdInfo separates a set ad message from an unset one, so operate.adInfo stays unset
        // when the server sent none.
        if (operator.hasAdInfo()) {
            operate.adInfo = toAdInfo(operator.adInfo)
        }

        // Buttons are mapped one to one, in order; an empty list leaves operate.buttons unset
        // rather than empty.
        if (operator.buttonsList != null && operator.buttonsList.isNotEmpty()) {
            operate.buttons = operator.buttonsList.map { toButton(it) }
        }

        // A null track id is stored as an empty string, so this field is never assigned null.
        operate.internalTrackId = operator.internalTrackId ?: ""
        return operate
    }

    /**
     * Maps the per-category page counters (pgc, ugc, user, live) separately; each one is null when
     * its Page is null.
     */
    private fun toPageInfo(pageinfo: Pageinfo?): BiliTvSearchResult.SearchPageInfo? {
        if (pageinfo == null) {
            return null
        }

        val result = BiliTvSearchResult.SearchPageInfo()
        result.infoPgc = toInfoBean(pageinfo.tvpgc)
        result.infoUgc = toInfoBean(pageinfo.tvugc)
        result.infoUpper = toInfoBean(pageinfo.tvuser)
        result.infoLive = toInfoBean(pageinfo.tvlive)
        return result
    }

    private fun toInfoBean(page: Page?): BiliTvSearchResult.InfoBean? {
        if (page == null) {
            return null
        }

        val info = BiliTvSearchResult.InfoBean()
        info.numResults = page.numResult
        info.total = page.total
        info.pages = page.pages
        return info
    }

    private fun toPopup(popup: TokenSearchResPopup?): BiliTvSearchResult.Popup? {
        if (popup == null) {
            return null
        }

        val result = BiliTvSearchResult.Popup()
        result.actId = popup.actId
        result.img = popup.img
        result.textTop = popup.textTop
        result.textBottom = popup.textBottom

        // Notify buttons are converted only when present; zero buttons leave notifyBtnList unset.
        if ((popup.notifyBtnListList.size > 0)) {
            result.notifyBtnList = popup.notifyBtnListList.map { toPopupButton(it) }
        }
        return result
    }

    /**
     * Converts one result module; its card list goes through toAutoPlayCard, which defers to
     * AutoPlayCardProtoConverter.
     */
    private fun toResultV2(v: SeaResultV2?): BiliTvSearchResult.ResultV2? {
        if (v == null) {
            return null
        }

        val result = BiliTvSearchResult.ResultV2()
        result.moduleName = v.moduleName
        result.moduleType = v.moduleType
        result.background = v.background

        // The operator block is converted only when the module carries one.
        if (v.hasOperates()) {
            result.operate = toOperate(v.operates)
        }
        val list = v.listList
        if (list != null && !list.isEmpty()) {
            result.list = v.listList.map { toAutoPlayCard(it) }
        }

        result.jumpName = v.jumpName
        result.jumpUrl = v.jumpUrl
        result.pgcNullResultTopTips = v.pgcNullResultTopTips
        result.pgcNullResultHighlightTips = v.pgcNullResultHighlightTips

        return result
    }

    /**
     * Top-level mapper: copies the paging counters and session id, then fills the result lists,
     * page info and tabs only when the reply has them, so absent parts keep whatever
     * BiliTvSearchResult gives them by default.
     */
    private fun toSearchResult(reply: SearchV2Reply?): BiliTvSearchResult? {
        if (reply == null) {
            return null
        }

        val result = BiliTvSearchResult()

        result.mPage = reply.page
        result.mPageSize = reply.pageSize
        result.mNumResults = reply.numResults
        result.mNumPages = reply.numPages
        result.mSeid = reply.seid
        // The reply's searchTrace is kept in its toString form.
        result.trace = reply.searchTrace.toString()
        // Null when the index entry has neither a title nor a subtitle.
        result.pgcIndexEntry = toPgcIndexEntry(reply)
        if (reply.resultV2List != null && reply.resultV2List.isNotEmpty()) {
            result.resultV2List = reply.resultV2List.map { toResultV2(it) }
        }
        if (reply.hasPageInfo()) {
            result.mPageInfo = toPageInfo(reply.pageInfo)
        }
        if (!reply.tabInfoList.isNullOrEmpty()) {
            val tabList = reply.tabInfoList.map { toTabInfo(it) }
            result.tabList = tabList
        }
        /*搜索输入的token active信息*/
        result.internalTrackId = reply.internalTrackId
        result.searchResType = reply.searchResType
        result.tokenSearchRes = toTokenSearchRes(reply.tokenSearchRes)

        result.emptyHotGuess = toHotResult(reply.hotGuess)
        result.ogvCardsShowMore = reply.searchOgvCardsShowMore
        return result
    }

    private fun toTabInfo(info: TabInfo?): BiliTvSearchResult.TabInfo? {
        if (info == null) return null
        val tabInfo = BiliTvSearchResult.TabInfo()
        tabInfo.title = info.name
        tabInfo.searchType = info.searchType
        return tabInfo
    }

    private fun toTokenSearchRes(res: TokenSearchRes?): BiliTvSearchResult.TokenSearchRes? {
        if (res == null) {
            return null
        }

        val tokenSearchRes = BiliTvSearchResult.TokenSearchRes()
        tokenSearchRes.type = res.type
        tokenSearchRes.popup = toPopup(res.popup)
        tokenSearchRes.activity = toActivity(res.activity)

        return tokenSearchRes
    }

    /**
     * Moves the blocking gRPC call off the caller's thread by posting it to HandlerThreads; the
     * callback later runs on the main thread.
     */
    private fun requestByGrpc2(
        paramsMap: SearchApiService.SearchParamsMapV2,
        callback: BiliApiDataCallback<BiliTvSearchResult>
    ) {
        BLog.i("SearchRequestHelper", "requestByGrpc() called with: paramsMap = $paramsMap")
        HandlerThreads.post(2) {
            runGrpcRequest(
                paramsMap,
                callback
            )
        }
    }

    /**
     * Runs on the handler thread. Building the request, the call and the conversion all sit in one
     * try, so any Exception thrown by them reaches callback.onError on the main thread.
     */
    private fun runGrpcRequest(
        paramsMap: SearchApiService.SearchParamsMapV2,
        callback: BiliApiDataCallback<BiliTvSearchResult>
    ) {
        try {
            val options = CallOptions()
                .withTimeout(10, TimeUnit.SECONDS)
            // Numeric params are parsed leniently. A missing or non-numeric value, for example
            // page = "abc", gives null and the field is not set, while page = "2" sets 2.
            val iTemType = paramsMap["item_type"]?.toIntOrNull()
            val iTemId = paramsMap["item_id"]?.toLongOrNull()
            val pagesize = paramsMap["pagesize"]?.toIntOrNull()
            // As written, the key mapping is: search_type feeds sugIndex and setSearchType, and
            // sug_index feeds sessionId and setSugIndex.
            val sugIndex = paramsMap["search_type"]
            val keyword = paramsMap["keyword"]
            val order = paramsMap["order"]
            val cateGory = paramsMap["category"]?.toIntOrNull()
            val page = paramsMap["page"]?.toIntOrNull()
            val sessionId = paramsMap["sug_index"]?.toIntOrNull()
            val keywordFrom = paramsMap["keyword_from"]
            val serviceArea = paramsMap["term"]
            val ugcOrder = paramsMap["ugc_order"]
            val searchTrace = paramsMap["search_trace"]?.toLongOrNull()

            val builder = SearchV2Req.newBuilder()
            sugIndex?.let { builder.setSearchType(it) }
            keyword?.let { builder.setKeyword(it) }
            order?.let { builder.setOrder(it) }
            cateGory?.let { builder.setCategory(it) }
            page?.let { builder.setPage(it) }
            pagesize?.let { builder.setPagesize(it) }
            sessionId?.let { builder.setSugIndex(it) }
            keywordFrom?.let { builder.setKeywordFrom(it) }
            serviceArea?.let { builder.setTerm(it) }
            iTemType?.let { builder.setItemType(it) }
            iTemId?.let { builder.setItemId(it) }
            ugcOrder?.let { builder.setUgcOrder(it) }
            // Device is always set, unlike the optional fields above.
            builder.setDevice(DeviceGetter.getDevice())
            searchTrace?.let { builder.setSearchTrace(it) }

            val req = builder.build()
            // Built with port 443 and the options above, which carry the 10 second timeout.
            val moss = SearchMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, options)
            val reply: SearchV2Reply? = moss.searchV2(req)
            BLog.i("SearchRequestHelper", "requestByGrpc: request success")

            // Conversion runs here on the background thread, so only the finished model is handed
            // to the main thread.
            val searchResult = toSearchResult(reply)
            MainThread.runOnMainThread {
                // A null reply yields a null model, which is reported as an
                // IllegalArgumentException instead of a success.
                if (searchResult == null) {
                    BLog.e("SearchRequestHelper", "requestByGrpc: model convert fail")
                    callback.onError(IllegalArgumentException("searchResult为空"))
                } else {
                    BLog.i("SearchRequestHelper", "requestByGrpc: model convert success")
                    callback.onDataSuccess(searchResult)
                }
            }
        } catch (e: Exception) {
            BLog.e("SearchRequestHelper", "requestByGrpc: fail ${e.message}")
            MainThread.runOnMainThread {
                callback.onError(e)
            }
        }
    }

    /**
     * HTTP path: the map is sent unchanged through the generated SearchApiService, and the same
     * callback receives the response via enqueue, with no conversion step here.
     */
    private fun requestByHttp2(
        paramsMap: SearchApiService.SearchParamsMapV2,
        callback: BiliApiDataCallback<BiliTvSearchResult>
    ) {
        BLog.i("SearchRequestHelper", "requestByHttp() called with: paramsMap = $paramsMap")
        val service = ServiceGenerator.createService(SearchApiService::class.java)
        service.search(paramsMap).enqueue(callback)
    }

    /**
     * gRPC is used only when GrpcEnable.searchGrpcEnable is true and the build is a release build,
     * an upgrade build, or not forced to HTTP. A non-release, non-upgrade build with forceHttp set
     * always takes HTTP.
     */
    private fun shouldUseGrpc(): Boolean {
        return if (EnvConfig.isBuildRelease() ||
            EnvConfig.isUpgrade() ||
            !EnvConfig.forceHttp(FoundationAlias.getFapp())
        ) {
            GrpcEnable.searchGrpcEnable
        } else {
            false
        }
    }

    /**
     * Public entry point; it returns at once and reports through the callback. The transport is
     * chosen on each call, so a change in the switches takes effect on the next search.
     */
    fun search2(
        paramsMap: SearchApiService.SearchParamsMapV2,
        callback: BiliApiDataCallback<BiliTvSearchResult>
    ) {
        if (shouldUseGrpc()) {
            requestByGrpc2(paramsMap, callback)
        } else {
            requestByHttp2(paramsMap, callback)
        }
    }

    /**
     * Null-safe wrapper, so the module card list can be mapped with a plain map call.
     */
    private fun toAutoPlayCard(resp: CommonCardResp?): AutoPlayCard? {
        if (resp == null) {
            return null
        }
        return AutoPlayCardProtoConverter.fromCommonCardRespProto(resp)
    }
}
