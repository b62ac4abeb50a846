/*
 * Handles the Retrofit reply to a tab content request. A successful reply picks one card list from
 * a chain of fallback sources, adds a login wall if needed, binds the list and sets the loading
 * view. An HTTP error or a failed call clears the login wall and shows an error state instead.
 * Every path except the stale-tab return ends by calling param, with loadSuccess or loadError.
 */
package com.galrator.tv.yst.ui.main.content.my

import app.core.StringResources3
import com.bilibili.api.utils.FastJsonUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.my.booking.BookingTitleViewData
import com.galrator.tv.yst.ui.main.content.my.follow.FollowViewHelper
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.loader.ModPageResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * tempTabType is the tab type when the request was sent. type.element is the tab type used to
 * build the cards.
 */
class MyTabFragmentLoadDataCallback(
    private val loadingView: LoadingImageView?,
    private val fragment: MyTabFragment,
    private val tempTabType: String?,
    private val type: Ref.ObjectRef<String>,
    private val adapter: MultiTypeAdapter?,
    private val param: ILoadDataCallback,
) : Callback<ModPageResponse<MineTabRes>> {
    override fun onResponse(call: Call<ModPageResponse<MineTabRes>>, response: Response<ModPageResponse<MineTabRes>>) {
        if (response.isSuccessful) {
            // Only a reply tied to the root loading view sets the fragment's default tab and tab
            // list. Other replies must still belong to the selected tab.
            if (loadingView == fragment.rootLoadingView) {
                response.body()?.data?.let { info ->
                    fragment.defaultTab = info.curTabType
                    fragment.tabList = info.tabs
                }
            } else {
                // For example, if the request was for tab "A" but the user has since moved to "B",
                // the reply is dropped. The loading view is not touched and param is not called.
                if (tempTabType != fragment.currentTab?.type) return
            }

            val data = response.body()?.data
            // Falls back to an empty string so loadSuccess always gets a non-null value.
            val regionScenePage = data?.regionScenePage ?: ""
            val rawList = data?.list
            val followGuestExpHit = fragment.isFollowGuestExperimentHit(data)
            val hasLoginWallField = data?.loginWall != null
            val isLegacyBookingScene = fragment.isBookingPrimaryGuestLegacyScene(type.element, data)
            val isExpGuestBookingScene = fragment.isBookingPrimaryExpGuestScene(type.element, data)
            BLog.i(
                "MyTabFragment",
                "[focus24_trace][loadData:start] tabType=${type.element},isLogin=${BiliAccount.get(FoundationAlias.getFapp()).isLogin()},expHit=$followGuestExpHit,localAb=${fragment.isFollowGuestExperimentEnabled()},hasLoginWall=$hasLoginWallField,legacyBooking=$isLegacyBookingScene,rawListSize=${data?.list?.size ?: -1},publishedSize=${data?.bookingList?.published?.size ?: -1},unpublishedSize=${data?.bookingList?.unpublished?.size ?: -1}",
            )
            // The tab type from the server wins over the requested one when building the up list.
            val upTabType = data?.curTabType ?: type.element
            val upList = fragment.buildUpList(data, upTabType)
            // Cards come from the first source in this order that gives a non-empty list: legacy
            // booking, raw list, fallback booking, followAnimList, followDramaList, then hisList.
            var cardList: List<Any>? =
                if (isLegacyBookingScene) {
                    // 保留旧“已播/未上线”双分组行为，优先级最高。
                    fragment.buildBookingViewData(data?.bookingList).also {
                        BLog.i(
                            "MyTabFragment",
                            "[focus24_trace][loadData:legacy_booking] force bookingList path, cardListSize=${it?.size ?: -1}",
                        )
                    }
                } else {
                    rawList
                }
            // Skipped in the legacy scene. There, an empty booking result goes straight to the
            // follow lists.
            if (!isLegacyBookingScene && cardList.isNullOrEmpty()) {
                // 兜底规则：
                // 1) 命中“游客预约实验”场景时，走扁平队列；
                // 2) 其余场景沿用原 bookingList 结构化构造逻辑。
                cardList =
                    if (isExpGuestBookingScene) fragment.buildBookingPrimaryGuestFlatViewData(data?.bookingList)
                    else fragment.buildBookingViewData(data?.bookingList)
                BLog.i(
                    "MyTabFragment",
                    "[focus24_trace][loadData:fallback_booking] cardListSize=${cardList?.size ?: -1},expGuestScene=$isExpGuestBookingScene",
                )
            }
            if (cardList.isNullOrEmpty()) {
                cardList = FollowViewHelper.buildFollowViewData(data?.followAnimList, -1)
            }

            if (cardList.isNullOrEmpty()) {
                cardList = FollowViewHelper.buildFollowViewData(data?.followDramaList, -2)
            }

            if (cardList.isNullOrEmpty()) {
                val hisList = data?.hisList
                if (!hisList.isNullOrEmpty()) {
                    // Runs only when every earlier source was null or empty. The history is parsed
                    // into PlayHistory items.
                    cardList = FastJsonUtils.parseArray(hisList, PlayHistory::class.java)
                }
            }

            // null becomes an empty list. The login-wall step can still make finalCardList
            // non-empty when cardList is empty.
            val finalCardList = fragment.appendFollowLoginWallIfNeed(data, type.element, cardList.orEmpty())
            // These two title checks only feed the log line below.
            val hasPublishedTitle = finalCardList.any { it is BookingTitleViewData && it.title == "已经开播" }
            val hasUnpublishedTitle = finalCardList.any { it is BookingTitleViewData && it.title == "还未上线" }
            BLog.i(
                "MyTabFragment",
                "[focus24_trace][loadData:final] tabType=${type.element},baseCardSize=${cardList?.size ?: -1},finalCardSize=${finalCardList.size},followLoginWall=${fragment.followLoginWallViewData != null},hasPublishedTitle=$hasPublishedTitle,hasUnpublishedTitle=$hasUnpublishedTitle",
            )

            // Uses the login-wall data as it stands after appendFollowLoginWallIfNeed, so the wall
            // view matches the list.
            fragment.updateFollowLoginWallView(fragment.followLoginWallViewData)

            if (finalCardList.isEmpty()) {
                // The empty placeholder is centered only for the content loading view, when no
                // base cards exist and a login wall is present.
                val shouldCenterEmpty =
                    loadingView == fragment.loadingView &&
                        cardList.isNullOrEmpty() &&
                        fragment.followLoginWallViewData != null
                fragment.updateLoadingEmptyPlaceholderPosition(shouldCenterEmpty)
                fragment.bindUpList(upList)
                // The content loading view shows the nothing-to-show tip. Any other loading view
                // just ends its refresh.
                if (loadingView == fragment.loadingView) {
                    loadingView?.setRefreshNothing()
                    loadingView?.showEmptyTips(StringResources3.nothing_show)
                } else {
                    loadingView?.setRefreshComplete()
                }
            } else {
                // On the empty path the adapter is not called, so it keeps its earlier items.
                fragment.bindUpList(upList)
                adapter?.set(finalCardList)
                fragment.updateLoadingEmptyPlaceholderPosition(false)
                loadingView?.setRefreshComplete()
            }
            fragment.exposeHelper.handleCurrentVisibleItems(500)

            // Called after binding, so the callback sees the new content on screen.
            param.loadSuccess(regionScenePage)

            fragment.clearRedDot()
        } else {
            // An HTTP error drops any login wall so no stale wall stays over the error state.
            fragment.followLoginWallViewData = null
            fragment.updateFollowLoginWallView(null)
            fragment.updateLoadingEmptyPlaceholderPosition(false)
            loadingView?.setRefreshError()
            param.loadError()
        }
    }

    override fun onFailure(call: Call<ModPageResponse<MineTabRes>>, t: Throwable) {
        fragment.followLoginWallViewData = null
        fragment.updateFollowLoginWallView(null)
        fragment.updateLoadingEmptyPlaceholderPosition(false)
        // With rvLeft focused, the error is set with false. Otherwise, or when rvLeft is null, the
        // default argument is used.
        fragment.rvLeft?.let {
            if (it.hasFocus()) {
                loadingView?.setRefreshError(false)
            } else {
                loadingView?.setRefreshError()
            }
        } ?: kotlin.run {
            loadingView?.setRefreshError()
        }
        param.loadError()
    }
}
