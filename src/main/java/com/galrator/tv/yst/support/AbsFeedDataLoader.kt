/*
 * Pages a personalized card feed. requestList, refreshList, loadNextPage and loadNextForce all
 * build a request through loadPage and hand it to the subclass's requestFeedList.
 * IndividuationCallback routes the reply back into handleFeedResult or onLoadError.
 * handleFeedResult either replaces loadList (while refreshing) or appends to it up to MAX_SIZE,
 * tells the OnLoadListener what changed, and lets refreshLoad record where the next page should be
 * fetched. isLoading blocks overlapping requests and is cleared only by handleFeedResult or
 * onLoadError, so a reply must arrive before another load can start.
 */
package com.galrator.tv.yst.support

import app.core.StringRes
import com.bilibili.api.BiliConfig
import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayerHistoryCache
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.util.SetupTimeManager
import tv.danmaku.android.log.BLog

abstract class AbsFeedDataLoader {

    companion object {
        const val PAGE_START = 0
        /**
         * Caps loadList only when appending; a refresh reply is not trimmed.
         */
        const val MAX_SIZE = 200
    }

    /**
     * True until the first successful reply; it is sent as first_load only together with
     * isMainRecommend.
     */
    protected var firstLoad = true
    /**
     * Last page number requested. loadPage increments it before each request and onLoadError rolls
     * it back, so after resetPage the first request asks for page 1.
     */
    protected var loadPage = PAGE_START
    /**
     * Set by requestList and resetList, and cleared only when a non-empty reply replaces the list;
     * an empty reply leaves it set.
     */
    private var refreshing = true
    /**
     * Set when an appending request returns no items; resetList then restarts paging from
     * PAGE_START.
     */
    private var reachedEnd = false

    protected var loadList = ArrayList<AutoPlayCard>()

    // tag ID
    var tagId: String? = null

    // feed ID
    var feedId: String? = null

    // 外部入口数据
    private var externalBean: ExternalBean? = null

    /** 是否是主页推荐*/
    var isMainRecommend: Boolean = false
        set(value) {
            field = value
        }

    // 主页面服务端回传来的 spmid
    var serverSpmid: String = ""
        private set

    // 从推荐页进来时带过来的推荐页面标识，可以为null
    var recommendScenePage: String? = null

    /**
     * Page of the last reply that went through refreshLoad; loadNextPage requests again only while
     * loadPage has not passed it.
     */
    private var preloadPage = PAGE_START
    // 预取下一次获取数据的位置
    private var nextPageThreshold = 0
    var savePosition: Int = 0
    var savePlayConfig: MainIndividuation.Config? = null
    var isLoading = false
    /**
     * Parameters of the last request sent while refreshing; appending requests do not overwrite
     * it.
     */
    var idvRequestParams: HashMap<String, Any>? = null
        private set

    private var loadListener: OnLoadListener? = null

    /**
     * In-flight call, cleared by IndividuationCallback when it completes, so setCallbackTime only
     * reaches a pending request.
     */
    private var requestCall: BiliCall<GeneralResponse<MainIndividuation>>? = null

    /**
     * Returns the live loadList itself, so callers see later clears and appends.
     */
    val loadedList: ArrayList<AutoPlayCard>
        get() {
            return loadList
        }

    interface OnLoadListener {
        fun onAddLoad(position: Int, size: Int)
        fun onLoadError(throwable: Throwable?)
        fun onResetLoad()
        fun onEmptyLoad()
        fun setPlayConfig(config: MainIndividuation.Config)
    }

    /**
     * Carries the page number the request was made for; page 1 also clears PlayerHistoryCache
     * before the result is applied.
     */
    class IndividuationCallback(private val mFeedLoader: AbsFeedDataLoader, private val page: Int) : BiliApiDataCallback<MainIndividuation>() {

        override fun onDataSuccess(data: MainIndividuation?) {
            mFeedLoader.requestCall = null
            mFeedLoader.firstLoad = false
            SetupTimeManager.trace("IdvLoadHelper IndividuationCallback:onDataSuccess enter")
            BLog.i("AbsFeedDataLoader", "IndividuationCallback onSuccess data ${data?.items?.size} page $page")
            if (page == 1) {
                PlayerHistoryCache.getCache().clear()
            }

            mFeedLoader.handleFeedResult(data, page)
            SetupTimeManager.trace("IdvLoadHelper IndividuationCallback:onDataSuccess end")
        }

        override fun onError(throwable: Throwable?) {
            BLog.e("AbsFeedDataLoader", "IndividuationCallback onError $throwable")
            mFeedLoader.requestCall = null
            mFeedLoader.onLoadError(throwable)
        }
    }

    private fun loadPage(force: Boolean = false) {
        ++loadPage

        // Gives mode 0 when both server switches are on, and 1 when the enable switch is on but
        // individuationSwitch is off or when the local setting is off; otherwise 0. E.g. enable
        // off with the setting on gives 0, and enable off with the setting off gives 1.
        val idvSetup = when {
            BiliConfig.individuationEnableSwitch && BiliConfig.individuationSwitch -> 0
            BiliConfig.individuationEnableSwitch || !TvPreferenceHelper.getSettingIndividuationSwitch(FoundationAlias.getFapp()) -> 1
            else -> 0
        }

        SetupTimeManager.trace("IdvLoadHelper loadPage")
        // Each external id goes through toLongOrZero, so a missing or non-numeric value is sent as
        // 0; display_id is the page number just incremented.
        val params: HashMap<String, Any> =
            hashMapOf(
                "display_id" to loadPage,
                "buvid" to TvUtils.getBuvid(),
                "device_id" to (HwIdHelper.getDid(FoundationAlias.getFapp()) ?: ""),
                "login_event" to if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) 2 else 1,
                "access_key" to BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                "style_type" to 0,
                "feed_id" to (feedId ?: ""),
                "tag_id" to (tagId ?: ""),
                "av_id" to (externalBean?.value?.avId.toLongOrZero()),
                "ep_id" to (externalBean?.value?.epId.toLongOrZero()),
                "room_id" to (externalBean?.value?.roomId.toLongOrZero()),
                "cid" to (externalBean?.value?.cId.toLongOrZero()),
                "esport_id" to (externalBean?.value?.eSportId.toLongOrZero()),
                "season_id" to (externalBean?.value?.seasonId.toLongOrZero()),
                "need_continue" to (externalBean?.value?.continuePlay.toLongOrZero()),
                "from" to (externalBean?.from ?: ""),
                "ad_extra" to BCMExtra.getValue(),
                "fresh_type" to if (force) 1 else 0,
                "mode" to idvSetup,
                "play_style" to if (BiliConfig.isNewFullScreenStyle) 2 else 1,
                "wifimac" to (HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp()) ?: ""),
                "mac" to (HwIdHelper.getWireMacAddr()),
                "first_load" to if (firstLoad && isMainRecommend) 1 else 0
            )
        // The returned call is kept so setCallbackTime can reach it while it is pending.
        requestCall = requestFeedList(params)
        if (refreshing) {
            idvRequestParams = params
        }
    }


    fun onLoadError(e: Throwable?) {
        // Undoes the increment from loadPage so the next attempt asks for the same page number
        // again.
        --loadPage
        loadListener?.onLoadError(e)
        isLoading = false
        // A toast is shown only when nothing has been loaded yet; otherwise only the listener
        // reports the failure.
        if (loadList.isEmpty()) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), StringRes.lib_feed_server_error_tip)
        }
    }

    fun requestList(force: Boolean = false) {
        if (isLoading) return
        SetupTimeManager.trace("IdvLoadHelper requestList:enter")
        // Marks the reply as a replacement, so handleFeedResult clears loadList and calls
        // notifyResetLoad instead of appending.
        refreshing = true
        loadPage(force)
        isLoading = true
        SetupTimeManager.trace("IdvLoadHelper requestList:end")
    }

    fun refreshList(): Boolean {
        if (isLoading) return false
        // Back to PAGE_START, so the forced request sends display_id 1 with fresh_type 1.
        resetPage()
        requestList(true)
        return true
    }

    fun loadNextPage(position: Int) {
        if (isLoading) return
        // Loads only once the position reaches the threshold set by refreshLoad and the last
        // requested page has been applied. A trimmed or empty append leaves preloadPage behind
        // loadPage, which stops further paging here.
        if (position >= nextPageThreshold && loadPage <= preloadPage) {
            isLoading = true
            loadPage()
        }
    }

    /**
     * Skips the threshold and page checks of loadNextPage, but still refuses while a request is
     * pending.
     */
    fun loadNextForce() {
        if (isLoading) return
        isLoading = true
        loadPage()
    }

    fun setCallbackTime(time: Long) {
        requestCall?.setCallbackTime(time)
    }

    fun setExternalBean(externalBean: ExternalBean) {
        this.externalBean = externalBean
    }

    fun setOnLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun removeLoadListener() {
        loadListener = null
    }

    fun resetPage() {
        loadPage = PAGE_START
    }

    fun resetList() {
        refreshing = true
        loadList.clear()
        // The page counter is kept unless the end was reached, so the next request continues from
        // the current page.
        if (reachedEnd) {
            resetPage()
            reachedEnd = false
        }
    }

    fun savePage(position: Int) {
        // An empty list keeps the previous savePosition.
        if (loadList.isNotEmpty()) {
            savePosition = position
        }
    }

    private fun notifyAddLoad(position: Int, size: Int) {
        loadListener?.onAddLoad(position, size)
        SetupTimeManager.trace("IdvLoadHelper notifyAddLoad")
    }

    private fun notifyResetLoad() {
        loadListener?.onResetLoad()
    }

    private fun notifyEmptyLoad() {
        loadListener?.onEmptyLoad()
    }

    abstract fun requestFeedList(params: HashMap<String, Any>):BiliCall<GeneralResponse<MainIndividuation>>

    abstract fun addList(cards: List<AutoPlayCard>, individuation: MainIndividuation?, page: Int)

    /**
     * Null or non-numeric text gives 0; e.g. "123" gives 123 and "abc" gives 0.
     */
    private fun String?.toLongOrZero(): Long {
        if (this == null) return 0L

        return this.toLongOrNull() ?: 0L
    }

    private fun applyPlayConfig(config: MainIndividuation.Config?) {
        // The saved config is overwritten even with null, but the listener is told only about a
        // non-null one.
        savePlayConfig = config
        config?.let {
            loadListener?.setPlayConfig(it)
        }
    }

    private fun handleFeedResult(individuation: MainIndividuation?, page: Int) {
        // Overwritten on every reply, and empty when the reply has no spmid.
        serverSpmid = individuation?.spmid ?: ""
        val items = individuation?.items
        if (!items.isNullOrEmpty()) {
            if (refreshing) {
                applyPlayConfig(individuation?.conf)
                recommendScenePage = individuation?.recommendScenePage
                // Clearing before addList makes the refresh a full replacement; the listener then
                // gets notifyResetLoad rather than an insert range.
                loadList.clear()
                addList(items, individuation, page)
                refreshLoad(page, 0, individuation)
                notifyResetLoad()
                refreshing = false
            } else {
                val listSize = loadList.size
                // Trims to the cap. With 190 cards loaded and 30 arriving, toIndex is 10 and only
                // 10 are appended; at 200 already, toIndex is 0 and nothing is added. refreshLoad
                // is skipped here, so loadNextPage will not request past this page.
                if (items.size + listSize >= MAX_SIZE) {
                    val toIndex = MAX_SIZE - listSize
                    if (toIndex > 0) {
                        val list = items.subList(0, toIndex)
                        addList(list, individuation, page)
                        notifyAddLoad(listSize, list.size)
                    }
                } else {
                    addList(items, individuation, page)
                    // Reports the insert as starting at the old list size.
                    notifyAddLoad(listSize, items.size)
                    refreshLoad(page, listSize, individuation)
                }
            }
        } else {
            if (refreshing) {
                notifyEmptyLoad()
            } else {
                // An empty appending reply ends paging, because loadPage stays ahead of
                // preloadPage.
                reachedEnd = true
            }
        }
        // Cleared on every reply, empty or not, so the next request may start.
        isLoading = false
    }

    private fun refreshLoad(page: Int, position: Int, individuation: MainIndividuation?) {
        preloadPage = page
        // preLoadNum defaults to 1 and falls back to 1 when it is negative or beyond the last
        // index of this page. E.g. position 20, 10 new items and preLoadNum 3 give threshold 23;
        // preLoadNum 15 gives 21.
        val preLoadNum = individuation?.conf?.preLoadNum ?: 1
        val preloadIndex = when {
            preLoadNum < 0 -> 1
            preLoadNum > (individuation?.items?.size ?: 0) -1 -> 1
            else -> preLoadNum
        }
        nextPageThreshold = position + preloadIndex
        SetupTimeManager.trace("IdvLoadHelper refreshLoad")
    }
}
