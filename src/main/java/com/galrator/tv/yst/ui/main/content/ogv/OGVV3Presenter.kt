/*
 * Drives a TV page of autoplay cards grouped into tabs: it fetches the tab headers, then one paged
 * feed per tab, and reports every outcome to the view. Three lists are kept in step by tab index:
 * tabList holds each tab's type and page id, multiPlayList holds its cards, and ogvFeedsRespList
 * holds its last raw feed response. setRealIdAndFeedId must run before loadTabList or any feed
 * request, because both return early while either id is null. If the tab request fails, the
 * presenter switches to a single placeholder tab (NO_TAB). Card and tab navigation move
 * currentCardPos and currentTabPos, and reaching a tab's last card requests its next page.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.HighlightV2
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.main.api.ogv.OGVApiService
import com.galrator.tv.yst.ui.main.api.ogv.OGVFeedsResponse
import com.galrator.tv.yst.ui.main.api.ogv.OGVHeaderTabResponse
import com.galrator.tv.yst.ui.main.content.ogv.bean.OGVV3TabDataSource
import com.galrator.tv.yst.ui.main.content.ogv.callback.OGVPlayListCallback
import com.galrator.tv.yst.ui.main.content.ogv.callback.OGVTabListCallback
import com.galrator.tv.yst.ui.main.content.ogv.callback.OGVTabRedDotCallback
import com.galrator.tv.yst.ui.main.content.ogv.utils.OGVUtil
import com.galrator.tv.yst.util.ChidBroadcastHelper

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

/**
 * Presenter for the tab and card page; it is also the listener for tab-list and play-list results.
 * Each network callback gets only a WeakReference to it, so a pending request does not keep it
 * reachable.
 */
@Suppress("DEPRECATION")
class OGVV3Presenter(override var view: OGVV3Contract.View): BasePresenter<OGVV3Contract.View>, OGVV3Contract.Presenter,
    OGVTabListCallback.OGVTabCallListener, OGVPlayListCallback.OGVPlayListCallListener {

    companion object {
        const val TAG = "OGVV3Presenter"
    }

    /**
     * One entry per tab, indexed by tab position. The whole list is replaced on tab success or
     * failure, and each entry's tabPageId is changed in place.
     */
    private var tabList: ArrayList<OGVV3TabDataSource>? = null

    /**
     * Card list for each tab, at the same index as tabList. The inner lists are changed in place
     * by clear and addAll, so any holder of getMultiPlayList sees every change.
     */
    private var multiPlayList: LinkedList<ArrayList<AutoPlayCard>>? = null

    override var businessPerfParams: BusinessPerfParams? = null

    /**
     * Last feed response for each tab. It must hold one slot per tab before results arrive,
     * because results are written with set(index) and never appended.
     */
    private var ogvFeedsRespList: ArrayList<OGVFeedsResponse?>? = null

    /**
     * Holds the feed request enqueued most recently; each onListPullCall overwrites it.
     */
    private var pullPlayListCall: BiliCall<GeneralResponse<OGVFeedsResponse>>? = null

    private var pullTabCall: BiliCall<GeneralResponse<List<OGVHeaderTabResponse>>>? = null

    private var reportRedDotCall: BiliCall<GeneralResponse<Any>>? = null

    override var currentCardInfo: AutoPlayCard? = null

    /**
     * Tab chosen by the tab response. First-init feed callbacks use it as their target tab, and
     * recoveryCardValue resets its page when the current tab is empty.
     */
    private var defaultTabSelect: Int = 0

    /**
     * Index of the focused card in the current tab's list; scrollPlayItem compares it with the
     * target index to choose a direction.
     */
    private var currentCardPos: Int = 0

    /**
     * Index of the selected tab, used to pick entries from both tabList and multiPlayList.
     */
    private val currentTabPos: AtomicInteger = AtomicInteger(0)

    override var currentHighlightPoint: HighlightV2? = null

    /**
     * Both ids are required: loadTabList and onListPullCall do nothing while either one is null.
     */
    private var mFeedId: Int? = null

    private var mRealId: Int? = null

    /**
     * True only while loadAllPlayListInfo is looping, so every tab request made in that loop is
     * marked as a first-init request.
     */
    private var isFirstPull: Boolean = false

    private var fragmentState: FragmentStatus = FragmentStatus.COMMON

    /**
     * Countdown of first-round feed results. It is set to the tab count on tab success and to 1 on
     * tab failure. Each success or failure lowers it, but never below 1; for example, 3 tabs give
     * 3, then 2, then 1, and the third response leaves it at 1.
     */
    private val firstPullTabSize: AtomicInteger = AtomicInteger(1)

    /**
     * Sends a booking change and echoes newStatus to the view. Success needs both an HTTP success
     * and a successful body; otherwise the error carries the HTTP code, and a transport failure
     * passes its own throwable. A null seasonId sends nothing.
     */
    override fun bookVideo(seasonId: Long?, newStatus: Int) {
        seasonId?: return
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.timeTableBooking(BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BuvidHelper.getInstance().buvid, seasonId, newStatus).enqueue(object: Callback<GeneralResponse<JSONObject>> {
            override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable?) {
                view.afterBooking(newStatus, t)
            }

            override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
                if (response.isSuccessful && response.body()?.isSuccess() == true) {
                    view.afterBooking(newStatus, null)
                } else {
                    view.afterBooking(newStatus, Throwable("booking response error: ${response.code()}"))
                }
            }
        })
    }

    /**
     * The view is torn down first; then the list contents are cleared, the requests that are not
     * yet canceled are canceled, and position and highlight state goes back to its initial values.
     */
    override fun clearAndDestroy() {
        view.clearAndDestroy()
        multiPlayList?.clear()
        tabList?.clear()
        ogvFeedsRespList?.clear()
        pullPlayListCall?.let {
            if (!it.isCanceled) {
                it.cancel()
            }
        }
        pullTabCall?.let {
            if (!it.isCanceled) {
                it.cancel()
            }
        }
        reportRedDotCall?.let {
            if (!it.isCanceled) {
                it.cancel()
            }
        }
        currentHighlightPoint = null
        currentCardInfo = null
        currentCardPos = 0
        currentTabPos.set(0)
        pullPlayListCall = null
        pullTabCall = null
        multiPlayList = null
        tabList = null
        businessPerfParams = null
    }

    /**
     * Status 0 sends favorite and status 1 sends unfavorite; any other value sends nothing. On
     * success the view is told and the result is handed to the broadcast helper; on error only the
     * view is told.
     */
    override fun followVideo(seasonId: Long?, newStatus: Int) {
        seasonId?: return
        when (newStatus) {
            0 -> {
                val service = ServiceGenerator.createService(BiliApiApiService::class.java)
                service.favorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                        seasonId.toString()).enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        view.afterFollow(newStatus, null)
                        ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
                    }

                    override fun onError(t: Throwable?) {
                        view.afterFollow(newStatus, t)
                    }
                })
            }
            1 -> {
                val service = ServiceGenerator.createService(BiliApiApiService::class.java)
                service.unfavorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                        seasonId.toString()).enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        view.afterFollow(newStatus, null)
                        ChidBroadcastHelper.handleFavouriteBroadcast(response?.result)
                    }

                    override fun onError(t: Throwable?) {
                        view.afterFollow(newStatus, t)
                    }
                })
            }
        }
    }

    /**
     * Returns null when either index is null or out of range. The tab index is checked against
     * tabList and the card index against that tab's card list.
     */
    override fun getCardInfoFromPlayList(tabPos: Int?, cardPos: Int?): AutoPlayCard? {
        tabPos?: return null
        cardPos?: return null
        if (tabPos < 0 || tabPos >= (tabList?.size?: 0)) {
            return null
        }
        if (cardPos < 0 || cardPos >= (getPlayList(tabPos)?.size?: 0)) {
            return null
        }
        return getPlayList(tabPos)?.get(cardPos)
    }

    /**
     * Returns null instead of throwing for an index outside multiPlayList; the getters below
     * follow the same pattern for their own lists.
     */
    override fun getListFromMultiPlayList(index: Int): ArrayList<AutoPlayCard>? {
        if (!checkIndexIfInList(index, multiPlayList)) {
            return null
        }
        return multiPlayList?.get(index)
    }

    override fun getOGVFeedsResponse(tabPos: Int): OGVFeedsResponse? {
        if (!checkIndexIfInList(tabPos, ogvFeedsRespList)) {
            return null
        }
        return ogvFeedsRespList?.get(tabPos)
    }

    override fun getPlayList(tabPos: Int): ArrayList<AutoPlayCard>? {
        if (tabPos < 0 || tabPos >= (multiPlayList?.size?: 0)) {
            return null
        }
        return multiPlayList?.get(tabPos)
    }

    override fun getTabName(tabPos: Int): String? {
        if (!checkIndexIfInList(tabPos, tabList)) {
            return null
        }
        return tabList?.get(tabPos)?.tabTitle
    }

    override fun getTabType(tabPos: Int): String? {
        if (!checkIndexIfInList(tabPos, tabList)) {
            return null
        }
        return tabList?.get(tabPos)?.tabType
    }

    /**
     * Rebuilds the response list with one placeholder per tab before each request, so its slots
     * exist when results arrive. Each tab is requested with its own page id in replace mode.
     * Because onListPullCall reads view.isAppFirstInit before the flag is cleared, only the first
     * tab's request can send first=1.
     */
    override fun loadAllPlayListInfo() {
        ogvFeedsRespList = ArrayList()
        isFirstPull = true
        tabList?.forEachIndexed { index, mOGVV3Tab ->
            //保持与 tabList 数量相同，无论是否成功
            ogvFeedsRespList?.add(OGVFeedsResponse())
            onListPullCall(mOGVV3Tab.tabType, mOGVV3Tab.tabPageId, index, isFirstPull, false)
            view.isAppFirstInit = false
        }
        isFirstPull = false
    }

    /**
     * Stores pageId on the tab before the request, so currentTabPageId and requestNext count pages
     * from it. An out-of-range tab sends nothing.
     */
    override fun loadIndexListInfo(tabPos: Int, pageId: Int, loadMode: Boolean, isAppFirstInit: Boolean) {
        if (!checkIndexIfInList(tabPos, tabList)) {
            return
        }
        tabList?.get(tabPos)?.let {
            it.tabPageId = pageId
        }
        val tabType: String? = tabList?.get(tabPos)?.tabType
        onListPullCall(tabType, pageId, tabPos, isAppFirstInit, loadMode)
    }

    /**
     * Needs both ids; the request is kept in pullTabCall so clearAndDestroy can cancel it.
     */
    override fun loadTabList() {
        if (mFeedId == null || mRealId == null) {
            BLog.d("load tab list mFeedId or mReadId is empty")
            return
        }
        val service = ServiceGenerator.createService(OGVApiService::class.java)
        pullTabCall = service.feedOGVHeaderTab(BiliAccount.get(FoundationAlias.getFapp()).accessKey, mRealId)
        pullTabCall?.enqueue(OGVTabListCallback(WeakReference(this)) as retrofit2.Callback<GeneralResponse<List<OGVHeaderTabResponse>>>)
    }

    /**
     * A failure is shown to the view only in NO_TAB mode. In COMMON mode it is logged and only
     * lowers the first-round counter.
     */
    override fun onLoadPlayListFailure(tabPos: Int, t: Throwable) {
        BLog.d("onLoadPlayListFailure loadTabPosition: $tabPos, message: ${t.message}")
        if (fragmentState == FragmentStatus.NO_TAB) {
            view.onLoadContentFailure(t)
        }
        //此时应该加载tab，如果在加载playlist就加载失败，则需要将总数-1，这样第一次tab加载时，可以正常获取到加载完成的信息
        if (firstPullTabSize.get() > 1) {//次数减到1是，加载第一个defaultTabSelectPosition时播放
            firstPullTabSize.decrementAndGet()
        }
    }

    /**
     * Drops results whose tab index is outside either list, then stores the raw response. In
     * NO_TAB mode a non-null list is appended (loadMode) or replaces the cards; a null list leaves
     * them as they are. In COMMON mode the view gets one of ten outcomes, chosen by append or
     * refresh, empty or not, current tab or not, and same or changed data. For example, a refresh
     * of tab 2 while tab 0 is current, with matching cards, yields DIFFERENT_TAB_SAME_DATA.
     */
    override fun onLoadPlayListSuccess(loadMode: Boolean,
                                       isAppFirstInit: Boolean,
                                       appendList: List<AutoPlayCard>?,
                                       appendListDataStatus: ResponseDataStatus,
                                       response: OGVFeedsResponse?,
                                       resultDataStatus: ResponseDataStatus,
                                       loadTabPos: Int, currentTabPosition: Int, loadPageId: Int) {
        if (!checkIndexIfInList(loadTabPos, multiPlayList)) {
            return
        }
        if (!checkIndexIfInList(loadTabPos, ogvFeedsRespList)) {
            return
        }
        ogvFeedsRespList?.set(loadTabPos, response)
        //因为需要根据已知数据，判断 tab 是否不同、跳转请求的数据加载成功
        if (fragmentState == FragmentStatus.NO_TAB) {
            if (loadMode) {
                if (appendList != null) {
                    multiPlayList?.get(loadTabPos)?.addAll(appendList)
                }
                view.onLoadContentSuccess(ResultType.CURRENT_TAB_APPEND_DATA, loadTabPos, loadPageId, isAppFirstInit)
            } else {
                if (appendList != null) {
                    multiPlayList?.get(loadTabPos)?.clear()
                    multiPlayList?.get(loadTabPos)?.addAll(appendList)
                }
                view.onLoadContentSuccess(ResultType.CURRENT_TAB_DIFFERENCE_DATA, loadTabPos, loadPageId, isAppFirstInit)
            }
        } else {//tab列表获取成功，可以更新tab
            // currentTabPosition comes from the caller. onListPullCall builds its callback with
            // defaultTabSelect on first init and with currentTabPos otherwise.
            val isCurrentTabMark: Boolean = loadTabPos == currentTabPosition
            if (loadMode) {
                if (isListIsEmpty(appendList)) {
                    if (isCurrentTabMark) {
                        view.onLoadContentSuccess(ResultType.CURRENT_TAB_APPEND_NO_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    } else {
                        view.onLoadContentSuccess(ResultType.DIFFERENT_TAB_APPEND_NO_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    }
                } else {
                    if (appendList != null) {
                        multiPlayList?.get(loadTabPos)?.addAll(appendList)
                    }
                    if (isCurrentTabMark) {
                        view.onLoadContentSuccess(ResultType.CURRENT_TAB_APPEND_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    } else {
                        view.onLoadContentSuccess(ResultType.DIFFERENT_TAB_APPEND_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    }
                }
            } else {
                // On a refresh with no cards, the old cards are removed, so the tab shows nothing
                // rather than stale items.
                if (isListIsEmpty(appendList)) {
                    multiPlayList?.get(loadTabPos)?.clear()
                    if (isCurrentTabMark) {
                        view.onLoadContentSuccess(ResultType.CURRENT_TAB_NO_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    } else {
                        view.onLoadContentSuccess(ResultType.DIFFERENT_TAB_NO_DATA, loadTabPos, loadPageId, isAppFirstInit)
                    }
                } else {
                    //当前 tab 与不同的 tab 刷新时的数据操作是不同的
                    val isListSame: Boolean = checkDoubleListIsSame(multiPlayList?.get(loadTabPos), appendList)
                    multiPlayList?.get(loadTabPos)?.clear()
                    if (appendList != null) {
                        multiPlayList?.get(loadTabPos)?.addAll(appendList)
                    }
                    if (isCurrentTabMark) {
                        if (isListSame) {
                            view.onLoadContentSuccess(ResultType.CURRENT_TAB_SAME_DATA, loadTabPos, loadPageId, isAppFirstInit)
                        } else {
                            view.onLoadContentSuccess(ResultType.CURRENT_TAB_DIFFERENCE_DATA, loadTabPos, loadPageId, isAppFirstInit)
                        }
                    } else {
                        if (isListSame) {
                            view.onLoadContentSuccess(ResultType.DIFFERENT_TAB_SAME_DATA, loadTabPos, loadPageId, isAppFirstInit)
                        } else {
                            view.onLoadContentSuccess(ResultType.DIFFERENT_TAB_DIFFERENT_DATA, loadTabPos, loadPageId, isAppFirstInit)
                        }
                    }
                }
            }
        }
        if (firstPullTabSize.get() > 1) {//次数减到1是，加载第一个defaultTabSelectPosition时播放
            firstPullTabSize.decrementAndGet()
        }

    }

    /**
     * Builds one placeholder tab, card list and response, so that the index-0 checks pass. It then
     * requests page 1 of tab 0 with first-init set, which makes the callback target
     * defaultTabSelect.
     */
    override fun onLoadTabFailure(t: Throwable) {
        fragmentState = FragmentStatus.NO_TAB
        view.setFragmentState(fragmentState)
        //只需要发送一次
        firstPullTabSize.set(1)
        tabList = ArrayList<OGVV3TabDataSource>().apply { add(OGVV3TabDataSource()) }
        multiPlayList = LinkedList<ArrayList<AutoPlayCard>>().apply { add(ArrayList<AutoPlayCard>()) }
        ogvFeedsRespList = ArrayList<OGVFeedsResponse?>().apply { add(OGVFeedsResponse()) }
        loadIndexListInfo(0, 1, false, true)
        view.isAppFirstInit = false
    }

    /**
     * A list that is empty counts as a parse failure. Otherwise the lists are adopted as the
     * presenter's own, the counter is set to the tab count (1 if tabList is null), and every tab
     * is requested.
     */
    override fun onLoadTabSuccess(tabList: ArrayList<OGVV3TabDataSource>?, playList: LinkedList<ArrayList<AutoPlayCard>>?, defaultSelectPos: Int) {
        if (tabList?.isEmpty() == true || playList?.isEmpty() == true) {
            view.onLoadContentFailure(Throwable("tab load success parse error"))
            return
        }
        //需要所有 tab 的请求返回，才进行处理
        firstPullTabSize.set(tabList?.size?: 1)
        fragmentState = FragmentStatus.COMMON
        view.setFragmentState(fragmentState)
        this.tabList = tabList
        this.multiPlayList = playList
        this.defaultTabSelect = defaultSelectPos
        loadAllPlayListInfo()
        //这里多tab页面，触发内容加载 ...
    }

    /**
     * Clears the focused card. When resetPage is set, it also sets the page id back to 1, on the
     * default tab if the current tab is empty (isNone) and on the current tab otherwise.
     */
    override fun recoveryCardValue(resetPage: Boolean, isNone: Boolean) {
        currentCardPos = 0
        currentCardInfo = null
        if (resetPage) {
            if (isNone) {//如果当前tab没有内容时
                tabList?.get(defaultTabSelect)?.tabPageId = 1
            } else {
                tabList?.get(currentTabPos.get())?.tabPageId = 1
            }
        }
    }

    /**
     * Fire-and-forget: the reply goes to a callback that does not reference this presenter.
     */
    override fun reportRedDotIsCheck(realId: Int, tabType: String) {
        val service = ServiceGenerator.createService(OGVApiService::class.java)
        reportRedDotCall = service.feedOGVDotRecall(BiliAccount.get(FoundationAlias.getFapp()).accessKey, realId, tabType)
        reportRedDotCall?.enqueue(OGVTabRedDotCallback())
    }

    /**
     * Acts only if the view managed to move focus. A larger target prepares the next item (for
     * example from 3 to 4), a smaller one prepares the previous item, and an equal one returns
     * true without preparing again.
     */
    override fun scrollPlayItem(rvPlayList: RecyclerView?, to: Int, needAutoPlay: Boolean, isFocusChangerScroll: Boolean): Boolean {
        if (view.scrollFocusCard(rvPlayList, to)) {
            return if (currentCardPos < to) {
                prepareNextItem(to, tabList?.get(currentTabPos.get())?.tabType ?: "", needAutoPlay, isFocusChangerScroll)
            } else if (currentCardPos > to) {
                preparePreItem(to, needAutoPlay, isFocusChangerScroll)
            } else {
                true
            }
        }
        return false
    }

    /**
     * Moves one tab left or right and returns false at either end. With an empty tabList the upper
     * bound is -1, so 0 >= -1 blocks any forward move.
     */
    override fun scrollTabItem(isPreItem: Boolean): Boolean {
        if (isPreItem) {
            if (currentTabPos.get() <= 0) {
                return false
            } else {
                currentTabPos.decrementAndGet()
            }
            view.scrollPlayAdapterToTop()
            view.scrollSelectTab(currentTabPos.get(), true)
            return true
        } else {
            if (currentTabPos.get() >= ((tabList?.size?: 0) - 1)) {
                return false
            } else {
                currentTabPos.addAndGet(1)
            }
            view.scrollPlayAdapterToTop()
            view.scrollSelectTab(currentTabPos.get(), true)
            return true
        }
    }

    /**
     * Writes the playback position into the focused card's watchProgress object in place.
     * Recommend-type tabs and cards without watchProgress are skipped.
     */
    override fun setItemProgress(focusPosition: Int, currentPosition: Int) {
        if (!checkIndexIfInList(currentTabPos.get(), multiPlayList)) {
            return
        }
        if (!checkIndexIfInList(focusPosition, multiPlayList?.get(currentTabPos.get()))) {
            return
        }
        if (!checkIndexIfInList(currentTabPos.get(), tabList)) {
            return
        }
        val type: String? = tabList?.get(currentTabPos.get())?.tabType
        if(OGVUtil.isRecommendType(type)) {
            return
        }
        val progress = multiPlayList?.get(currentTabPos.get())?.get(focusPosition)?.watchProgress
        progress?.progress = currentPosition.toLong()
    }

    /**
     * A null list empties the tab's cards; a non-null list is appended, not swapped in.
     * Out-of-range indexes are ignored.
     */
    override fun setMultiPlayListByTabIndex(index: Int, list: ArrayList<AutoPlayCard>?) {
        if (list == null) {
            if (checkIndexIfInList(index, multiPlayList)) {
                multiPlayList?.get(index)?.clear()
            }
            return
        }
        if (checkIndexIfInList(index, multiPlayList)) {
            multiPlayList?.get(index)?.addAll(list)
        }
    }

    /**
     * Only overwrites an existing slot and never grows the list.
     */
    override fun setOGVFeedsRespList(tabPos: Int, response: OGVFeedsResponse?) {
        if (ogvFeedsRespList != null && tabPos < ogvFeedsRespList!!.size) {
            ogvFeedsRespList?.set(tabPos, response)
        }
    }

    override fun setRealIdAndFeedId(realId: Int?, feedId: Int?) {
        this.mRealId = realId
        this.mFeedId = feedId
    }

    /**
     * The video is always stopped first. A null card shows the empty view; a card with no autoPlay
     * or an empty cidList shows the puzzle view; any other card plays.
     */
    override fun showCardItem(mCurrentPlayCard: AutoPlayCard?, newList: Boolean, needAutoPlay: Boolean, isNone: Boolean) {
        view.stopVideoView()
        mCurrentPlayCard?: kotlin.run {
            view.showEmptyDataView(isNone)
            return
        }
        if (mCurrentPlayCard.autoPlay == null || (mCurrentPlayCard.autoPlay?.cidList?.size?: 0) == 0) {//如果无视频，则进行拼图比较适合
            view.showPuzzleView(mCurrentPlayCard)
        } else {//进行视频播放
            view.showVideoViewAndPlay(mCurrentPlayCard, newList, needAutoPlay)
        }
    }

    /**
     * Moves an item rather than swapping two: removing it shifts the items that follow. For
     * example, [A,B,C,D] with from 0 and to 2 becomes [B,C,D], then [B,C,A,D].
     */
    override fun swapListItems(tabPos: Int, from: Int, to: Int) {
        //tab检查
        if (!checkIndexIfInList(tabPos, multiPlayList)) {
            return
        }
        //last点检查
        if (!checkIndexIfInList(from, multiPlayList?.get(tabPos))) {
            return
        }
        //目标点检查
        if (!checkIndexIfInList(to, multiPlayList?.get(tabPos))) {
            return
        }
        //交换位置
        with(multiPlayList?.get(tabPos)) {
            val temp = this?.removeAt(from)
            temp?.let { this?.add(to, it) }
        }
    }

    /**
     * Uses the same rule as showCardItem: a card is a video card only if its autoPlay has a
     * non-empty cidList.
     */
    override fun currentCardIsVideoCard(): Boolean {
        return !(currentCardInfo?.autoPlay == null ||
                (currentCardInfo?.autoPlay?.cidList == null) ||
                (currentCardInfo?.autoPlay?.cidList?.isEmpty() == true))
    }

    override fun currentCardPosition(): Int  = currentCardPos

    override fun currentFragmentState(): FragmentStatus {
        return fragmentState
    }

    /**
     * Returns "" when there is no tab list; an out-of-range currentTabPos is not checked here.
     */
    override fun currentTabLabelType(): String {
        return tabList?.get(currentTabPos.get())?.tabType?: ""
    }

    override fun currentTabPageId(): Int {
        return tabList?.get(currentTabPos.get())?.tabPageId?: 1
    }

    override fun currentTabPosition(): Int {
        return currentTabPos.get()
    }

    override fun defaultTabPosition(): Int {
        return defaultTabSelect
    }

    /**
     * Unlike the internal decrements, this one is unconditional, so it can take the counter below
     * 1.
     */
    override fun firstLoadDecrease() {
        firstPullTabSize.decrementAndGet()
    }

    override fun getFirstLoadSize(): Int {
        return firstPullTabSize.get()
    }

    override fun getMultiPlayList(): LinkedList<ArrayList<AutoPlayCard>>? {
        return multiPlayList
    }

    override fun getTabList(): MutableList<OGVV3TabDataSource>? {
        return tabList
    }

    override fun loadDefaultSelectTabContent() {
        view.loadDefaultSelectTabContent()
    }

    override fun onAttach() {
        super<BasePresenter>.onAttach()
    }

    override fun onDetach() {
        super<BasePresenter>.onDetach()
    }

    /**
     * Shows the card at position in the current tab as a new list without autoplay; an
     * out-of-range position is ignored.
     */
    override fun refreshCurrentPlayItem(position: Int) {
        prepareItem(position, false, true, true)
    }

    override fun scrollCurrentFocusTabItem(isFocus: Boolean): Boolean {
        return view.scrollSelectTab(currentTabPos.get(), isFocus)
    }

    override fun setCurrentCardPosition(currentCardPosition: Int) {
        this.currentCardPos = currentCardPosition
    }

    override fun setCurrentTabPosition(currentTabPosition: Int) {
        this.currentTabPos.set(currentTabPosition)
    }

    /**
     * Two null cards, or two cards whose ids are both null, count as the same.
     */
    private fun checkCardIdIsSame(oldItem: AutoPlayCard?, newItem: AutoPlayCard?): Boolean {
        return oldItem?.cardId == newItem?.cardId//比对 id
    }

    /**
     * A null index or a null list always gives false, because a null list counts as size 0.
     */
    private fun checkIndexIfInList(index: Int?, list: List<*>?): Boolean {
        if (index == null) {
            return false
        }
        return index >= 0 && index < (list?.size?: 0)
    }

    /**
     * Compares only the first jump's type. Two null jump lists count as the same, but two empty
     * lists count as different, because the empty checks return false.
     */
    private fun checkJumpTypeIsSame(oldItem: AutoPlayCard?, newItem: AutoPlayCard?): Boolean {
        val oldJump = oldItem?.jumps
        val newJump = newItem?.jumps
        if (oldJump?.size != newJump?.size) {
            return false
        }
        if (oldJump != null && oldJump.isEmpty()) {
            return false
        }
        if (newJump != null && newJump.isEmpty()) {
            return false
        }
        return oldItem?.jumps?.get(0)?.jumpType == newItem?.jumps?.get(0)?.jumpType
    }

    private fun checkUserStatusBookingIsSame(oldItem: AutoPlayCard?, newItem: AutoPlayCard?): Boolean {
        return oldItem?.pgcExt?.userStatus?.booking == newItem?.pgcExt?.userStatus?.booking
    }

    private fun checkUserStatusFollowIsSame(oldItem: AutoPlayCard?, newItem: AutoPlayCard?): Boolean {
        return oldItem?.pgcExt?.userStatus?.follow == newItem?.pgcExt?.userStatus?.follow
    }

    private fun isListIsEmpty(list: List<*>?): Boolean {
        return when {
            list == null -> {
                true
            }
            list.isEmpty() -> {
                true
            }
            else -> false
        }
    }

    /**
     * The callback's target tab is defaultTabSelect on first init and currentTabPos otherwise. The
     * first query value is 1 only while view.isAppFirstInit is set.
     */
    private fun onListPullCall(tabType: String? = null, pageId: Int, loadTabPos: Int, isAppFirstInit: Boolean, isLoadMode: Boolean) {
        mRealId?: return
        val feedId = mFeedId?: return
        val call: OGVPlayListCallback = if (isAppFirstInit) {//首次不根据tab区分
            OGVPlayListCallback(isLoadMode, isAppFirstInit, loadTabPos,  defaultTabSelect,
                    currentCardPos, WeakReference(this))
        } else {
            OGVPlayListCallback(isLoadMode, isAppFirstInit, loadTabPos,  currentTabPos.get(),
                    currentCardPos, WeakReference(this))
        }
        val service = ServiceGenerator.createService(OGVApiService::class.java)
        pullPlayListCall = service.feedOGV(mRealId, feedId, pageId, tabType, BangumiHelper.getAccessKey(FoundationAlias.getFapp()),
                if (view.isAppFirstInit) 1 else 0) //根据首次刷新增加 first 字段
        pullPlayListCall?.enqueue(call)
    }

    /**
     * Always reads the current tab's cards. needPrepare is passed as newList and autoPlay as
     * needAutoPlay, and currentCardPos moves only after a card is shown.
     */
    private fun prepareItem(focusPosition: Int, autoPlay: Boolean, needPrepare: Boolean, isNone: Boolean = false) {
        val multiList = multiPlayList?.get(currentTabPos.get())
        if (!checkIndexIfInList(focusPosition, multiList)) {
            return
        }
        val item = multiList?.get(focusPosition)
        showCardItem(item, needPrepare, autoPlay, false)
        currentCardPos = focusPosition
    }

    /**
     * Landing on the last card fetches the next page ahead of time; for example, with 10 cards,
     * moving to index 9 calls requestNext. A target past the end returns false.
     */
    private fun prepareNextItem(to: Int, tabType: String?, needAutoPlay: Boolean, isFocusChangerScroll: Boolean): Boolean {
        val multiList = multiPlayList?.get(currentTabPos.get())
        if (to < (multiList?.size?: 0)){
            prepareItem(to, needAutoPlay, isFocusChangerScroll)
            //这里需要启动自动加载下一个的触发
            if (to == (multiList?.size?: 1) - 1) {//二次检查时，index表述，永远比size小1
                requestNext(tabType)
            }
            return true
        }
        return false
    }

    private fun preparePreItem(to: Int, needAutoPlay: Boolean, isFocusChangerScroll: Boolean): Boolean {
        if (to >= 0) {
            prepareItem(to, needAutoPlay, isFocusChangerScroll)
            return true
        }
        return false
    }

    /**
     * Treats null and empty as equal and otherwise compares position by position, so the same
     * cards in a new order count as changed. Each pair must match on id, booking, follow and first
     * jump type.
     */
    private fun checkDoubleListIsSame(o: List<AutoPlayCard>?, n: List<AutoPlayCard>?): Boolean {
        if (o == null && n == null) {//比对两个list
            return true
        }
        if (o == null && n != null && n.isEmpty()) {
            return true
        }
        if (o != null && o.isEmpty() && n == null) {
            return true
        }
        if (o?.size != n?.size) {
            return false
        }
        //可能列表顺序不一样，不可采用set比较
        for ((i, old) in (o ?: ArrayList()).withIndex()) {
            //因为可能发生了数据更新，重点比较重要属性
            // id
            if (!checkCardIdIsSame(old, n?.get(i))) {
                return false
            }
            //用户编辑功能-预约、追番
            if (!checkUserStatusBookingIsSame(old, n?.get(i))) {
                return false
            }
            if (!checkUserStatusFollowIsSame(old, n?.get(i))) {
                return false
            }
            //跳转类型
            if (!checkJumpTypeIsSame(old, n?.get(i))) {
                return false
            }
        }
        return true
    }

    /**
     * Increments the stored page id before the request, for example 1 to 2, and asks for that page
     * for the current tab in append mode.
     */
    private fun requestNext(tabType: String?) {
        val next = (tabList?.get(currentTabPos.get())?.tabPageId?: 1) + 1
        tabList?.get(currentTabPos.get())?.tabPageId = next
        onListPullCall(tabType, next, currentTabPos.get(), false, true)
    }

    /**
     * NO_TAB is the single-placeholder mode used after the tab request fails; COMMON is the normal
     * multi-tab mode.
     */
    enum class FragmentStatus {
        NO_TAB, COMMON
    }

    /**
     * Outcome handed to the view after a feed result: whether the result belongs to the current
     * tab, and whether it appended, matched, changed or emptied that tab's cards.
     */
    enum class ResultType {
        DIFFERENT_TAB_NO_DATA, DIFFERENT_TAB_SAME_DATA, DIFFERENT_TAB_DIFFERENT_DATA, DIFFERENT_TAB_APPEND_DATA,
        DIFFERENT_TAB_APPEND_NO_DATA, CURRENT_TAB_NO_DATA, CURRENT_TAB_SAME_DATA, CURRENT_TAB_DIFFERENCE_DATA,
        CURRENT_TAB_APPEND_DATA, CURRENT_TAB_APPEND_NO_DATA,
        ERROR
    }

    enum class ResponseDataStatus {
        EMPTY_DATA, AVAILABLE_DATA, PARSE_ERROR_DATA
    }
}
