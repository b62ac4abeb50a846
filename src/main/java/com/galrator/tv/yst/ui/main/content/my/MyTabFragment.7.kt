package com.galrator.tv.yst.ui.main.content.my

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.api.BiliTabApiService
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.my.follow.FollowViewHelper
import com.galrator.tv.yst.ui.main.content.my.landing.DataHolder
import com.galrator.tv.yst.ui.main.content.my.loginwall.MyTabFollowLoginWallViewData
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

// This covers the focus and jump helpers, the tab data loading path, and the focus trace logging
// of the "my" tab fragment.
// Members used here but declared in other parts of this class:
//   private fun cancelCall()
//   private fun checkNeedOverrideDefaultTab(): String
//   private fun focus37LeftSnapshot(): String
//   private fun focus37ViewInfo(view: View?): String
//   private fun focusDebugDesc(view: View?): String
//   private fun getJumpFrom(card: AutoPlayCard): String
//   private fun isFollowLoginWallFocusScene(): Boolean
//   private fun markPendingMyFollowLoginResultForCurrentTab(): Boolean
//   private fun reportMyFollowLoginCardClickIfNeed()
//   private fun shouldLogFocus37(view: View?): Boolean
//   internal fun updateFollowLoginWallView(data: MyTabFollowLoginWallViewData?)
//   internal fun updateLoadingEmptyPlaceholderPosition(loadingEmptyAlignWithLoginWall: Boolean)
//   internal val exposeHelper: RecyclerViewItemExposeHelper
//   private val subModuleExposeData: MutableSet<Any>
//   internal fun isFollowGuestExperimentEnabled(): Boolean
//   private fun resetMyFollowLoginCardShowReport()
//   override fun getPageSpmid(): String
class MyTabFragment : BaseLazyFragment(), IMainPagerFragment, IPvTracker, View.OnFocusChangeListener,
    View.OnClickListener, AdapterListener, FirstItemAttachedListener {

    companion object {
        private const val TAG = "MyTabFragment"
    }

    internal var rvLeft: RecyclerView? = null
    private var rvRight: TvRecyclerView? = null
    internal var meta: CategoryMeta? = null
    internal var currentTab: Tab? = null
    private var mineTabCall: BiliCall<ModPageResponse<MineTabRes>>? = null
    internal var followLoginWallViewData: MyTabFollowLoginWallViewData? = null

    /**
     * Positions outside the list, and items that are not AutoPlayCard, count as not a title.
     */
    private fun isTitleType(position: Int): Boolean {
        val list = (rvRight?.adapter as? MultiTypeAdapter)?.items
        val item = if (list != null && position in list.indices) {
            list[position]
        } else {
            null
        }
        val card = item as? AutoPlayCard
        return card?.cardType == 25
    }

    /**
     * The view counts as inside itself. The walk up the parents ends at the first parent that is
     * not a View.
     */
    private fun isViewInContainer(view: View?, container: View?): Boolean {
        if (view == null || container == null) return false
        var current: View? = view
        while (current != null) {
            if (current == container) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * For OGV cards with a first cid video id, the card's jump is replaced with a fresh JumpInfo
     * holding only that id. Otherwise the existing jump is kept.
     */
    private fun jump2Detail(card: AutoPlayCard, context: Context) {
        val jumpFrom = getJumpFrom(card)
        if (AutoPlayUtils.isOGV(card.cardType)) {
            val videoId = card.autoPlay?.cidList?.firstOrNull()?.videoId
            if (videoId != null) {
                card.jump = AbstractPlayCard.JumpInfo().apply {
                    VideoId = videoId
                }
            }
        }

        AutoPlayUtils.goto(card, context, false, jumpFrom, meta?.spmid ?: "")
    }

    @Suppress("UNCHECKED_CAST")
    private fun jump2Feed(card: AutoPlayCard, context: Context) {
        val list = (rvRight?.adapter as? MultiTypeAdapter)?.items
        // Only an empty list stops here. A missing adapter or item list still goes on, and a null
        // list is handed to DataHolder.
        if (list is List<*> && list.isEmpty()) {
            BLog.e(TAG, "jump2Feed: fail list is null")
            return
        }
        val firstCid = card.autoPlay?.cidList?.firstOrNull()
        val lastCid = card.autoPlay?.cidList?.lastOrNull()
        BLog.d(
            "OgvPlayItemTrace",
            "myTab.entry cardId=${card.cardId}, cardIdentity=${System.identityHashCode(
                card
            )}, listSize=${card.autoPlay?.cidList?.size}, firstCid=${firstCid?.playurlArgs?.cid}, firstEpid=${firstCid?.videoId}, lastCid=${lastCid?.playurlArgs?.cid}, lastEpid=${lastCid?.videoId}, watchProgressVideoId=${card.watchProgress?.videoId}, watchProgress=${card.watchProgress?.progress}"
        )
        // Stored before routing, so the data is already in place when the feed route opens.
        DataHolder.setData(
            DataHolder.PlayDatas(
                list = list as List<AutoPlayCard?>?,
                card = card
            )
        )
        val request = RouteRequest.Builder(schemeUri("/my_tab_feed"))
            .extras { put("from_spmid", getPageSpmid()) }.build()
        BLRouter.routeTo(request, context)
    }

    /**
     * A logged-in user has the card click reported. Otherwise a pending login result is marked for
     * the current tab. Both cases open the login page.
     */
    private fun jumpMyFollowLogin(faceUrl: String?, isAlreadyLogin: Boolean) {
        if (isAlreadyLogin) {
            reportMyFollowLoginCardClickIfNeed()
        } else {
            markPendingMyFollowLoginResultForCurrentTab()
        }
        FollowViewHelper.jumpLogin(requireContext(), faceUrl)
    }

    private fun loadData(v: LoadingImageView?, tab: Tab?, cb: ILoadDataCallback?, visitorHost: Long?) {
        // Clear the exposure records, list items and login wall before the new request, so the
        // previous tab's state is not reported or shown under the new one.
        resetMyFollowLoginCardShowReport()
        exposeHelper.clean()
        subModuleExposeData.clear()

        val adapter = rvRight?.adapter as? MultiTypeAdapter
        adapter?.clear()
        followLoginWallViewData = null
        updateFollowLoginWallView(null)
        v?.setRefreshing()
        updateLoadingEmptyPlaceholderPosition(false)

        // Read before the request is sent, so the callback gets the tab type that was current when
        // loading started, not when the response arrives.
        val tabName = currentTab?.type

        // Cancel the previous tab request before starting another, so an older response cannot
        // arrive after this one and fill the list.
        cancelCall()

        // A non-empty override from checkNeedOverrideDefaultTab wins over the requested tab. With
        // neither, an empty type is sent.
        var realTab = tab?.type ?: ""
        val newTab = checkNeedOverrideDefaultTab()
        if (newTab.isNotEmpty()) {
            realTab = newTab
        }

        val mineTab = ServiceGenerator.createService(BiliTabApiService::class.java)
        // A logged-out account sends an empty access key. If no call is returned, nothing is
        // enqueued and mineTabCall becomes null.
        mineTabCall = mineTab.mineTab(
            BiliAccount.get(fapp).accessKey
                ?: "", realTab, visitorHost
        )?.apply {
            enqueueSafe(MyTabFragmentLoadDataCallback(v, this@MyTabFragment, tabName, realTab, adapter, cb))
        }
    }

    private fun logDownFocusTrace(reason: String, current: View?, candidate: View?, next: View?) {
        BLog.i(
            "MyTabFragment",
            "[focus15][down][$reason] tab=${currentTab?.type},login=${BiliAccount.get(fapp).isLogin()},followScene=${isFollowLoginWallFocusScene()},current=${focusDebugDesc(current)},candidate=${focusDebugDesc(candidate)},next=${focusDebugDesc(next)}"
        )
    }

    internal fun logFocus37(reason: String, target: View?, extra: String) {
        // Return before building the message, so the snapshot helpers only run when this target is
        // logged.
        if (!shouldLogFocus37(target)) return
        BLog.i(
            "MyTabFragment",
            "[focus37_trace][$reason] login=${BiliAccount.get(fapp).isLogin()},target=${focus37ViewInfo(target)},$extra,snapshot=${focus37LeftSnapshot()}"
        )
    }

    private fun logFollowGuestLegacyDownTrace(reason: String, current: View?, next: View?) {
        val adapter = rvRight?.adapter as? MultiTypeAdapter
        // -1 means no holder was found. getOrNull then gives null, so the item logs as null rather
        // than throwing.
        val currentPos = current?.let { rvRight?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        val currentItem = adapter?.items?.getOrNull(currentPos)
        val nextPos = next?.let { rvRight?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        val nextItem = adapter?.items?.getOrNull(nextPos)
        BLog.i(
            "MyTabFragment",
            "[focus27][legacy_down][$reason] tab=${currentTab?.type},login=${BiliAccount.get(fapp).isLogin()},expHit=${isFollowGuestExperimentEnabled()},rvLeftFocus=${rvLeft?.hasFocus()},rvRightFocus=${rvRight?.hasFocus()},rightChildCount=${rvRight?.childCount},adapterCount=${adapter?.itemCount},focusInRight=${isViewInContainer(current, rvRight)},focus=${focusDebugDesc(current)},focusPos=$currentPos,focusItem=${currentItem?.javaClass?.simpleName},next=${focusDebugDesc(next)},nextPos=$nextPos,nextItem=${nextItem?.javaClass?.simpleName}"
        )
    }

}
