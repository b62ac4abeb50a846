/*
 * Loads pages of recommended AutoPlayCard items from the individuation API, gathers them in
 * loadedList up to MAX_SIZE, and reports changes through OnLoadListener. requestList or
 * refreshList starts a first page, and loadNextPage or loadNextForce fetch further pages. Each
 * request's IndividuationCallback feeds handleResponse, which replaces the list on a first page
 * and appends to it otherwise. displayId counts the requests sent and comes back as the page
 * number, and feedPosition and nextLoadPosition decide when scrolling should trigger the next
 * request.
 */
package com.galrator.tv.yst.support

import com.bilibili.api.BiliConfig
import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.history.PlayerHistoryCache
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

class IdvDataLoader {

    /**
     * Sent as feed_id and tag_id; feedId also decides, through IndividualHelper.isPrimary, how
     * cards are fitted, and it is stamped on each card's adExt.
     */
    var feedId: String? = null
    var tagId: String? = null

    // 记录主推荐
    var isMainRecommend: Boolean = false

    // 记录第一次发起加载
    private var firstLoad = true

    /**
     * 当前页码
     */
    private var displayId: Int = 0
    /**
     * Overwritten by every successful response's spmid, and set to empty when the response or its
     * spmid is null.
     */
    var serverSpmid: String = ""
        private set

    /**
     * True until a first page with items has been handled; requestList and resetList set it back,
     * so the next response replaces loadedList instead of appending.
     */
    private var isFirstPage: Boolean = true

    /**
     * 第一次是 1
     */
    private var feedPosition = 0

    /**
     * 下一次加载的加载
     */
    private var nextLoadPosition = 0

    /**
     * Source of the av_id, ep_id, room_id, cid, esport_id, season_id and from parameters; any id
     * that is missing or not a number is sent as 0.
     */
    private var externalBean: ExternalBean? = null

    /**
     * Set when a later page returns no items; resetList then restarts displayId at 0.
     */
    private var needsReset = false

    val loadedList: ArrayList<AutoPlayCard> = ArrayList()

    private var loadListener: OnLoadListener? = null

    var recommendScenePage: String? = null

    /**
     * savePosition changes only through savePage and only while loadedList has items;
     * savePlayConfig keeps the conf from the last first page, even a null one.
     */
    var savePosition = 0
    var savePlayConfig: MainIndividuation.Config? = null

    // 是否正在请求数据
    var isLoading = false

    /**
     * Forwards to the request in flight and does nothing once its callback has cleared
     * currentCall.
     */
    fun setCallbackTime(callbackTime: Long) {
        currentCall?.setCallbackTime(callbackTime)
    }

    /**
     * Holds the parameters of the latest request sent while isFirstPage was true; later pages
     * don't overwrite it.
     */
    var idvRequestParams: HashMap<String, Any?>? = null
        private set
    private var currentCall: BiliCall<GeneralResponse<MainIndividuation>>? = null

    fun setExternalBean(externalBean: ExternalBean) {
        this.externalBean = externalBean
    }

    fun setOnLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    /**
     * displayId is incremented before the request is built, so the first request after resetPage
     * carries display_id 1 and its callback gets page 1. Mode example: with both BiliConfig
     * switches on, mode is 0; with only individuationEnableSwitch on, it is 1; with that switch
     * off, mode is 1 only when the stored setting switch is off.
     */
    private fun sendRequest(freshType: Boolean) {
        displayId++
        val mode = when {
            BiliConfig.individuationEnableSwitch && BiliConfig.individuationSwitch -> 0 //个性化推荐打开
            BiliConfig.individuationEnableSwitch || !TvPreferenceHelper.getSettingIndividuationSwitch(FoundationAlias.getFapp()) -> 1 //个性化推荐关闭
            else -> 0
        }
        SetupTimeManager.trace("IdvLoadHelper loadPage")

        val params = HashMap<String, Any?>()
        params["display_id"] = displayId
        params["buvid"] = TvUtils.getBuvid()
        params["device_id"] = HwIdHelper.getDid(FoundationAlias.getFapp()) ?: ""
        params["login_event"] = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) 2 else 1
        params["access_key"] = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        params["style_type"] = 0
        params["feed_id"] = feedId ?: ""
        params["tag_id"] = tagId ?: ""
        params["av_id"] = externalBean?.value?.avId?.toLongOrNull() ?: 0L
        params["ep_id"] = externalBean?.value?.epId?.toLongOrNull() ?: 0L
        params["room_id"] = externalBean?.value?.roomId?.toLongOrNull() ?: 0L
        params["cid"] = externalBean?.value?.cId?.toLongOrNull() ?: 0L
        params["esport_id"] = externalBean?.value?.eSportId?.toLongOrNull() ?: 0L
        params["season_id"] = externalBean?.value?.seasonId?.toLongOrNull() ?: 0L
        params["from"] = externalBean?.from ?: ""
        params["ad_extra"] = BCMExtra.getValue()
        params["fresh_type"] = if (freshType) 1 else 0
        params["mode"] = mode
        params["play_style"] = if (BiliConfig.isNewFullScreenStyle) 2 else 1
        params["wifimac"] = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp()) ?: ""
        params["mac"] = HwIdHelper.getWireMacAddr()
        // first_load is 1 only for the main recommendation feed until a successful response clears
        // firstLoad, and errors leave it set; the timeout scheduling also needs
        // StartupOptConfig.enableFeedOpt().
        params["first_load"] = if (firstLoad && isMainRecommend) 1 else 0
        // 记录首次请求和主推荐
        val enableTimeoutSchedule = StartupOptConfig.enableFeedOpt() && firstLoad && isMainRecommend
        val call = ServiceGenerator.createService(BiliApiApiService::class.java)
            .getIndividuation(params)
        // The callback carries this request's displayId, so a late response still reports the page
        // it was asked for.
        call.enqueue(IndividuationCallback(this, displayId), enableTimeoutSchedule, enableTimeoutSchedule)
        currentCall = call
        if (isFirstPage) {
            idvRequestParams = params
        }
    }

    /**
     * Each card gets its page, its 1-based index within the response and its 1-based position in
     * the whole list; with 20 cards already loaded, the third new card gets feedCurPos 3 and
     * feedPosition 23.
     */
    private fun appendCards(
        list: List<AutoPlayCard>,
        individuation: MainIndividuation?,
        page: Int
    ) {
        for ((index, card) in list.withIndex()) {
            card.scenePage = individuation?.recommendScenePage
            PlayDataFitHandler.fitIdv(card, !IndividualHelper.isPrimary(feedId))
            card.adExt?.feedPage = page
            card.adExt?.feedPosition = loadedList.size + 1
            card.adExt?.feedCurPos = index + 1
            card.adExt?.feedId = feedId ?: ""
            card.adExt?.inlineRequestId = individuation?.ottRequestId
            card.feedDisplayId = page
            card.feedDisplayPos = index + 1
            loadedList.add(card)
        }
    }

    private fun notifyAddLoad(pos: Int, size: Int) {
        loadListener?.onAddLoad(pos, size)
        SetupTimeManager.trace("IdvLoadHelper notifyAddLoad")
    }

    /**
     * Stores config even when it is null, but forwards only a non-null config to the listener.
     */
    private fun dispatchPlayConfig(config: MainIndividuation.Config?) {
        savePlayConfig = config
        loadListener?.setPlayConfig(config ?: return)
    }

    private fun handleResponse(individuation: MainIndividuation?, page: Int) {
        serverSpmid = individuation?.spmid ?: ""
        val items = individuation?.items
        if (items != null && items.isNotEmpty()) {
            // On a first page the list is cleared and refilled, and the listener gets a single
            // reset notification instead of an insertion range.
            if (isFirstPage) {
                dispatchPlayConfig(individuation?.conf)
                recommendScenePage = individuation?.recommendScenePage
                loadedList.clear()
                appendCards(items, individuation, page)
                refreshLoadState(page, 0, individuation)
                notifyResetLoad()
                isFirstPage = false
            } else {
                val itemCnt = loadedList.size
                // Appending is capped at MAX_SIZE: with 190 cards loaded and 15 returned, only 10
                // are added, and once the list is full nothing is added. In this branch
                // refreshLoadState is not called, so feedPosition and nextLoadPosition keep their
                // earlier values.
                if (items.size + itemCnt >= MAX_SIZE) {
                    val avaSize = MAX_SIZE - itemCnt
                    if (avaSize > 0) {
                        val list = items.subList(0, avaSize)
                        appendCards(list, individuation, page)
                        notifyAddLoad(itemCnt, list.size)
                    }
                } else {
                    appendCards(items, individuation, page)
                    notifyAddLoad(itemCnt, items.size)
                    // nextLoadPosition is counted from itemCnt, the list size before this page was
                    // added.
                    refreshLoadState(page, itemCnt, individuation)
                }
            }
        } else {
            // An empty first page is reported as empty; an empty later page only marks needsReset
            // for the next resetList.
            if (isFirstPage) {
                notifyEmptyLoad()
            } else {
                needsReset = true
            }
        }
        // Cleared after every successful response, whichever branch ran.
        isLoading = false
    }

    /**
     * Records the page just handled in feedPosition, which loadNextPage compares with displayId,
     * so a new page is requested only after the previous request has been answered.
     */
    private fun refreshLoadState(
        pos: Int,
        startPos: Int,
        individuation: MainIndividuation?
    ) {
        feedPosition = pos
        // This is let, not ?.let, so a missing conf still runs the block and falls back to 1. The
        // !! is reached only when preLoadNum is non-null, which requires individuation. Example: startPos
        // 20, 10 items, preLoadNum 5 gives next load at 25; preLoadNum 12 is out of range and
        // gives 21.
        individuation?.conf?.preLoadNum.let { preLoadNum ->
            val nextPos = if (preLoadNum != null && preLoadNum >= 0 && preLoadNum <= individuation!!.items.size - 1) {
                preLoadNum
            } else {
                1
            }
            nextLoadPosition = startPos + nextPos
        }
        SetupTimeManager.trace("IdvLoadHelper refreshLoad")
    }

    /**
     * Skips the position check of loadNextPage and marks the loader busy before sending.
     */
    fun loadNextForce() {
        if (isLoading) return
        isLoading = true
        sendRequest(false)
    }

    /**
     * Sends the next page when pos has reached nextLoadPosition and the last page sent has been
     * answered; after page 2 with nextLoadPosition 25, pos 24 does nothing and pos 25 sends page
     * 3.
     */
    fun loadNextPage(pos: Int) {
        if (isLoading) return
        if (pos >= nextLoadPosition && displayId <= feedPosition) {
            sendRequest(false)
        }
    }

    fun resetPage() {
        displayId = 0
    }

    /**
     * Undoes the displayId increment of the failed request, so the next request reuses that page
     * number; the toast appears only when nothing has been loaded yet.
     */
    fun onLoadError(t: Throwable?) {
        //处理请求失败时候的page
        displayId--
        loadListener?.onLoadError(t)
        isLoading = false
        if (loadedList.isEmpty()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "服务器抽风了，再按一次试试吧~")
        }
    }

    /**
     * Returns false and does nothing while a request is in flight; otherwise it restarts at
     * display_id 1 with fresh_type 1.
     */
    fun refreshList(): Boolean {
        if (!isLoading) {
            resetPage()
            requestList(true)
            return true
        }
        return false
    }

    /**
     * Sets isFirstPage so the response replaces loadedList; displayId is not reset here, so
     * requestList on its own continues the page count.
     */
    fun requestList(freshType: Boolean = false) {
        if (isLoading) {
            return
        }
        SetupTimeManager.trace("IdvLoadHelper requestList:enter")
        isFirstPage = true
        sendRequest(freshType)
        isLoading = true
        SetupTimeManager.trace("IdvLoadHelper requestList:end")
    }

    /**
     * Empties loadedList and sets up first-page handling without sending anything; displayId
     * restarts only if an empty later page set needsReset.
     */
    fun resetList() {
        isFirstPage = true
        loadedList.clear()
        if (needsReset) {
            resetPage()
            needsReset = false
        }
    }

    fun savePage(pos: Int) {
        if (loadedList.isNotEmpty()) {
            savePosition = pos
        }
    }

    fun removeLoadListener() {
        loadListener = null
    }

    private fun notifyEmptyLoad() {
        loadListener?.onEmptyLoad()
    }

    private fun notifyResetLoad() {
        loadListener?.onResetLoad()
    }

    /**
     * Holds the loader and the page number of one request; both result paths clear the loader's
     * currentCall before handing over.
     */
    class IndividuationCallback(
        private val loader: IdvDataLoader,
        private val page: Int
    ) : BiliApiDataCallback<MainIndividuation>() {

        override fun onDataSuccess(individuation: MainIndividuation?) {
            loader.currentCall = null
            loader.firstLoad = false
            SetupTimeManager.trace("IdvLoadHelper IndividuationCallback:onDataSuccess enter")
            BLog.i("LoadIdvHelper", "IndividuationCallback onSuccess data ${individuation?.items?.size} page $page")
            // page is 1 only for the first request after displayId went back to 0.
            if (page == 1) {
                //第一页进来清空缓存
                PlayerHistoryCache.getCache().clear()
            }
            loader.handleResponse(individuation, page)
            SetupTimeManager.trace("IdvLoadHelper IndividuationCallback:onDataSuccess end")
        }

        override fun onError(t: Throwable?) {
            BLog.e("LoadIdvHelper", "IndividuationCallback onError $t")
            loader.currentCall = null
            loader.onLoadError(t)
        }

    }

    /**
     * onAddLoad gives the start index and count of appended cards, onResetLoad follows a
     * first-page replacement, and onEmptyLoad follows an empty first page.
     */
    interface OnLoadListener {
        fun onAddLoad(posStart: Int, count: Int)
        fun onResetLoad()
        fun onEmptyLoad()
        fun setPlayConfig(config: MainIndividuation.Config)
        fun onLoadError(e: Throwable?)
        fun focusAfterReplacingCache()
    }

    companion object {
        const val PAGE_START = 0

        /**
         * Caps loadedList in handleResponse: pages that would pass it are trimmed, and once it is
         * reached they are dropped.
         */
        const val MAX_SIZE = 200
    }

}
