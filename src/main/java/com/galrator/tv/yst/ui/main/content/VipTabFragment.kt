/*
 * Shows a VIP content tab as a 24-column grid of sections that are loaded from a paged API and
 * reported as they become visible. Loads start from onLazyLoad, onResume or refreshData and go
 * through getData, which sends a modPageV2 request; VipCallback then cleans up the sections with
 * handleRecommendData and fills the adapter or updates its VIP header. Flags carry work between
 * callbacks: needReload is set by onLoginChanged and vipInfoListener and is consumed in onResume;
 * isNeedRefreshData is consumed in setUserVisibleHint; mNeedRefreshTab is set in onError and is
 * consumed in refreshData. The fragment also drives the tab menu animation and the top bar
 * background, and supplies page-view tracking extras.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.vip.VipInterceptListener
import com.galrator.tv.yst.ui.main.content.vip.VipTabAdapter
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.util.Random

class VipTabFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker, FirstItemAttachedListener {
    /**
     * Created in onLazyLoad from the parent fragment and stays null before that, so every use goes
     * through a null-safe call.
     */
    private var tabAnimator: TabMenuAnimator? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Created on first access; the adapter holds the fragment only through a weak reference.
     */
    private val vipAdapater by lazy { VipTabAdapter(getIMain(), WeakReference(this)) }
    private val px80 = TvUtils.getDimensionPixelSize(DimenRes.px_80)
    private val px100 = TvUtils.getDimensionPixelSize(DimenRes.px_100)
    private val px208 = TvUtils.getDimensionPixelSize(DimenRes.px_208)
    private val px45 = TvUtils.getDimensionPixelSize(DimenRes.px_45)
    /**
     * Only written by fixTopBar; nothing in this class reads it.
     */
    private var needPadding = false
    /**
     * realId and mZoneId are the two ids sent with every modPageV2 request; onRecyclerViewCreated
     * replaces them from the category extras.
     */
    private var realId = 0
    private var mZoneId = 878
    /**
     * Last section list received, kept so that setUserVisibleHint can push it to the adapter again
     * without a new request.
     */
    private var data: List<MainRecommendV3> = arrayListOf()
    /**
     * Time of the last request sent, used by getData to drop calls that come within 500 ms of it.
     */
    private var mRequestTime = 0L
    private val visibleReport: PageVisibleReport by lazy { PageVisibleReport(this) }
    /**
     * Set when onError gets the specific API code, so that the next refreshData rebuilds the
     * categories instead of retrying.
     */
    private var mNeedRefreshTab = false
    private var mCategoryMeta: CategoryMeta? = null
    /**
     * Set by a reload in onResume; the next setUserVisibleHint(true) clears it and re-sends data
     * to the adapter.
     */
    private var isNeedRefreshData = false
    /**
     * A random long, turned into text once per fragment instance on first access.
     */
    val scmid: String by lazy {
        Random().nextLong().toString()
    }

    private var needReload = false
    /**
     * Focus recorded in onStop, given back after the next successful load.
     */
    private var lastFocus: View? = null
    private var vipInfo = AccountHelper.getTvVipInfo()
    /**
     * Compares the toString forms of the new and held VIP info; when they differ it only stores
     * the new info and sets needReload, and the actual fetch waits for the next onResume.
     */
    private var vipInfoListener: (TvVipInfo?) -> Unit = {
        if (it?.toString() != vipInfo?.toString()) {
            vipInfo = it
            needReload = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload runs only here, so VIP or login changes made while the page was in the
        // background are applied once it comes back.
        if (needReload) {
            getData()
            needReload = false
            isNeedRefreshData = true
            // Reading the info again makes later listener calls compare against the current value.
            vipInfo = AccountHelper.getTvVipInfo()
        }
    }

    override fun onStop() {
        tabAnimator?.endAnimation()
        super.onStop()
        val actty = activity as IMain
        // Focus is recorded only while this tab is the activity's current page.
        if (actty.getCurrentFragment() is VipTabFragment) {
            lastFocus = activity?.currentFocus
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        // The helper decides from the key event whether the tab menu should show; the event is
        // then still passed to the interface's default handling.
        MenuAnimatorHelper.dispatchKeyEvent(event, recyclerView) {
            showTab(it)
        }
        return super<IMainPagerFragment>.dispatchKeyEvent(event, view)
    }


    override fun onLoginChanged(loginType: LoginType) {
        // VIP info changes reach the page through vipInfoListener, so only the other login changes
        // mark a reload here.
        if (loginType == LoginType.TV_VIP_INFO || loginType == LoginType.MY_INFO) {
            return
        }
        needReload = true
    }

    override fun onLazyLoad() {
        getData()
        // The first load happens here and not on creation, so an unseen tab sends no request.
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    private fun handleRecommendData(list: List<MainRecommendV3>) {
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData")
        // Low-end devices keep only section types 4, 5 and 6; other devices keep the longer list
        // of types.
        var temp = if (TvUtils.isDeviceLevelLow()) {
            list.filter {
                it.type in listOf(4, 5, 6)
            }.toMutableList()
        } else {
            list.filter {
                it.type in listOf(4, 5, 6, 9, 10, 11, 12, 14, 15, 16, 20, 25)
            }.toMutableList()
        }
        // On low-end devices at most 10 sections are kept; for example 14 kept sections become the
        // first 10.
        if (TvUtils.isDeviceLevelLow() && temp.size >= 10) {
            temp = temp.subList(0, 10)
        }
        // The filtered list holds the same section objects as the input, so replacing each
        // section's data here changes what the caller's list shows; sections whose data is null or
        // empty are left alone.
        temp.forEach {
            (it.data)?.let { items ->
                if (items.isNotEmpty()) {
                    when (it.type) {
                        // Types 12 and 16 keep their items unchanged; type 6 keeps items that have
                        // a horizontal cover; any other type keeps items that have a cover or
                        // whose dataType is 13 or 15.
                        12, 16 -> Unit
                        6 -> it.data = ArrayList(items.filter { item -> !item.horizontalCover.isNullOrBlank() })
                        else -> it.data = ArrayList(items.filter { item -> !item.cover.isNullOrBlank() || item.dataType == 15 || item.dataType == 13 })
                    }
                }
            }
        }
        SetupTimeManager.trace("MainRecommendFragment handleRecommendData end")
    }

    fun getData() {
        // Throttle: after a request at t=1000 ms, a call at t=1300 returns at once, while a call
        // at t=1600 goes ahead.
        if (System.currentTimeMillis() - mRequestTime < 500) {
            return
        }
        SetupTimeManager.trace("VipTabFragment getRecommendData")
        mRequestTime = System.currentTimeMillis()
        mNeedRefreshTab = false

        // The loading state is shown only when the adapter is empty, so a reload of a filled page
        // keeps its content on screen.
        if (vipAdapater.dataList.isNullOrEmpty()) setRefreshing()

        val account = BiliAccount.get(FoundationAlias.getFapp())
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // The response arrives in VipCallback, which does all further handling.
        service.modPageV2(realId, mZoneId, ChannelHelper.getChannel(FoundationAlias.getFapp()), account.getAccessKey()).enqueue(VipCallback())
        SetupTimeManager.trace("VipTabFragment getRecommendData end")
    }

    override fun getPageSpmid(): String {
        return mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun getPvExtra(): Bundle {
        val transitionArgs = TransitionHandler.getInstance().resource ?: ""
        val dt = Bundle().apply {
            putString("region", mCategoryMeta?.name)
            putString("chidfrom", (activity as? IMain)?.getFrom())
            // When mCategoryMeta is null, toString on the null value puts the text "null" in the
            // bundle.
            putString("regionid", mCategoryMeta?.realId.toString())
            putString("is_vip", AccountHelper.isTvVip().toString())
            putString("internal_link_id", vipAdapater.internalLinkId)
            putString("resource_id", transitionArgs)
        }
        // The location is reported 1-based (pager item 2 is sent as 3) and is left out when no
        // current item is known.
        val currentItem = getIMain()?.getCurrentItem() ?: -1
        if (currentItem != -1) {
            val currentItem1 = currentItem + 1
            dt.putInt("location", currentItem1)
        }
        return dt
    }

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        val extendBundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        // The category extras set both ids; without them the zone id comes from "content_page_id",
        // or is 1 when the extra bundle itself is missing.
        mCategoryMeta = extendBundle?.getParcelable<CategoryMeta>("content_page_category")?.also {
            mZoneId = it.tid
            realId = it.realId
        }
        if (mCategoryMeta == null) {
            mZoneId = extendBundle?.getInt("content_page_id") ?: 1
        }
        recyclerView.setPadding(px80, 0, px80, px100)
        (recyclerView.layoutParams as? FrameLayout.LayoutParams)?.topMargin = px208
        // Every span size below is a share of these 24 columns.
        gridLayoutManager = object : AutoGridLayoutManager(activity, 24) {}
        (recyclerView as TvRecyclerView).allowUp = true
        val ref = WeakReference(activity)
        recyclerView.setOnInterceptListener(VipInterceptListener(ref.get() as Activity?))
        vipAdapater.setZoneContent(mCategoryMeta)
        recyclerView.adapter = vipAdapater
        // 添加fresco滚动优化
        recyclerView.enableFrescoScrollListener()

        recyclerView.addGlobalCache(16)
        // A null item animator turns off RecyclerView change animations while the adapter updates.
        recyclerView.setItemAnimator(null)
        // For example, types 6 and 7 take 6 spans (four per row), types 10, 13 and 110 take 4 (six
        // per row), types 101 and 113 take 8 (three per row), and unknown types take the full row.
        gridLayoutManager?.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = recyclerView.adapter?.getItemViewType(position) ?: 0
                // span of each item view type within the 24-column grid
                return when (type) {
                    2, 3 -> 24
                    6, 7 -> 6
                    10, 13 -> 4
                    18 -> 24
                    101 -> 8
                    110 -> 4
                    112 -> 6
                    113 -> 8
                    25, 27, 29, 30 -> 6
                    26 -> 4
                    else -> 24
                }
            }
        })
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // Only the item at layout position 1 gets extra top spacing, which is set on its
                // layout params rather than on outRect.
                if (position == 1) {
                    (view.layoutParams as? GridLayoutManager.LayoutParams)?.let { params ->
                        params.topMargin = px45
                        view.layoutParams = params
                    }
                }
            }
        })
        recyclerView.layoutManager = gridLayoutManager
        RecyclerViewItemExposeHelper().setRecyclerItemExposeListener(recyclerView) { position ->
            if (position in 0..vipAdapater.dataList.size - 1) {
                vipAdapater.dataList[position].let { sectionLayout ->
                    when (sectionLayout.viewType) {
                        // View type 3 leaves reporting to the sub view holder's own expose helper,
                        // and only when that holder is attached.
                        3 -> {
                            (recyclerView.findViewHolderForAdapterPosition(position) as? SubContentVH)?.exposeHelper?.handleCurrentVisibleItems()
                        }
                        13, 27 -> {
                            sectionLayout.title?.let {
                                sectionLayout.content?.let { item ->
                                    vipAdapater.reportCardClickOrShow(it, item, true)
                                }
                            }
                        }
                        36 -> {
                            // Each header item is reported against the header itself, not against
                            // a section title.
                            sectionLayout.header?.data?.forEach { item ->
                                vipAdapater.reportCardClickOrShow(sectionLayout.header!!, item, true)
                            }
                        }
                        28 -> {
                            // Each sub-layout's content is reported under the parent section's
                            // title; sub-layouts without content, or a section without a title,
                            // report nothing.
                            sectionLayout.subContent.forEach { subLayout ->
                                subLayout.content?.let { item ->
                                    sectionLayout.title?.let {
                                        vipAdapater.reportCardClickOrShow(it, item, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Registered here and removed in onDestroyView, so the listener lives exactly as long as
        // the view.
        AccountHelper.addTvVipInfoListener(vipInfoListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    private inner class VipCallback : ModPageApiCallback<List<MainRecommendV3>>() {
        override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
            this@VipTabFragment.data = response?.data ?: arrayListOf()
            val regionSceneData = response?.regionScenePage
            // A missing response or an empty list ends the refresh and shows the error state.
            if (response == null || this@VipTabFragment.data.isNullOrEmpty()) {
                setRefreshComplete()
                setRefreshError()
            } else {
                handleRecommendData(this@VipTabFragment.data)
                vipAdapater.mBottom = response.bottom
                // A page that already has content gets only its first section passed to
                // refreshVipInfo; an empty page gets the full response data together with the
                // region scene data.
                if (vipAdapater.dataList.isNotEmpty()) {
                    vipAdapater.refreshVipInfo(this@VipTabFragment.data[0])
                } else {
                    vipAdapater.setData(this@VipTabFragment, response.data, regionSceneData)
                }
                // Posted so that refresh completion and focus restore run after the adapter
                // change; focus is requested only when the saved view is not the current focus or
                // has lost focus.
                recyclerView?.post {
                    setRefreshComplete()
                    lastFocus?.let {
                        if (it != activity?.currentFocus || !it.hasFocus()) {
                            it.requestFocus()
                        }
                    }
                }
            }
        }

        override fun onError(e: Throwable?) {
            // The error view replaces the page only when nothing is shown yet.
            if (vipAdapater.dataList.isNullOrEmpty()) setRefreshError()
            (e as? BiliApiException)?.let { ex ->
                if (ex.mCode == 76227) {
                    // This code also switches refreshData to rebuilding the categories, and the
                    // error view shows the server message.
                    mNeedRefreshTab = true
                    setRefreshError(true, ex.message)
                }
            }
        }
    }

    override fun pageRenderStart() {

    }

    /**
     * Returns true when it started some work: rebuilding categories after the special error, or a
     * new request when the loading view is in error; otherwise it returns false.
     */
    override fun refreshData(): Boolean? {
        if (mNeedRefreshTab) {
            context?.let { context ->
                CategoryManager.refresh(WeakReference(FoundationAlias.getFapp()), true, object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {
                        // After the categories refresh, the main screen is opened again in a new,
                        // cleared task with force_refresh set.
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/main"))
                                .extras { put("force_refresh", "true") }.flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .build(),
                            context
                        )
                    }
                }
                )
                return true
            }
        }
        mLoadingView?.let {
            if (it.isLoadError()) {
                getData()
                return true
            }
        }
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }

        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The top bar goes transparent when the category has no background, meaning a null or
            // blank areaBg.
            val isNeedTransparent = (mCategoryMeta?.areaBg == null) || (mCategoryMeta?.areaBg?.isBlank() == true)
            (activity as? IMain)?.showTopBarBg(isNeedTransparent)
            // Pushes the reloaded data to the adapter once, the first time the page is shown after
            // a reload.
            if (isNeedRefreshData && !data.isNullOrEmpty()) {
                isNeedRefreshData = false
                vipAdapater.refreshData(data)
            }
        }
        // While the first request is still pending, only a flag for an amended report is set and
        // the rest is skipped.
        if (mNeedRequestFirst) {
            if (userVisibleHint) {
                mNeedAmendReport = true
            }
            return
        }
        // A hidden page is reset to the top with the tab menu shown, so it opens in that state
        // next time.
        if (!userVisibleHint) {
            showTab(true, 0)
            this.recyclerView?.scrollToPosition(0)
        }
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    override fun getRequestFocus(): View? {
        // No focus target is given while layout is running or the list is not visible.
        if (recyclerView?.isComputingLayout == true || recyclerView?.visibility != View.VISIBLE) {
            return null
        }
        var tvRefreshButton: View? = null
        val isNeedTransparent = (mCategoryMeta?.areaBg == null) || (mCategoryMeta?.areaBg?.isBlank() == true)
        (activity as? IMain)?.showTopBarBg(isNeedTransparent)
        val viewByPosition = gridLayoutManager?.findViewByPosition(0)
        // If the first item is attached, its login view is returned, which may be null; otherwise
        // the list scrolls toward the top and null is returned.
        if (viewByPosition is ViewGroup) {
            tvRefreshButton = viewByPosition.findViewById(IdRes.login)
        } else {
            recyclerView?.smoothScrollToPosition(0)
        }
        return tvRefreshButton
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator?.getShowState() ?: true
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.isScreenOffAdEnabled(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.shouldPollPlayState(this)
    }

    override fun showTab(isShow: Boolean, yVal: Long) {
        tabAnimator?.setShowState(isShow, yVal)
        // Showing the tab and folding the main screen are kept opposite: shown means not folded.
        getIMain()?.revertOrFoldOnScroll(!isShow)
    }

    override fun go2Top() {
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        (context as? IMain)?.go2Title()
        showTab(true)
    }

    fun whenBackTop() {
        onScrollTop(true)
        showTab(true)
    }

    override fun onScrollTop(isTop: Boolean) {
        (activity as? IMain)?.showTopBarBg(!isTop)
    }

    override fun onFirstItemAttached(itemView: View) {

    }

    override fun fixTopBar(needPadding: Boolean): Boolean {
        // Only the current page may change the shared background and top bar; for any other page
        // it returns false and changes nothing.
        val isSelf = (activity as? IMain)?.getCurrentFragment() == this
        if (!isSelf) {
            return false
        }
        this.needPadding = needPadding
        (activity as? IMain)?.displayBg(mCategoryMeta?.areaBg)
        val isTransparent = mCategoryMeta?.areaBg?.isBlank() == true || mCategoryMeta?.areaBg == null
        (activity as? IMain)?.showTopBarBg(
            if (isTransparent) {
                true
            } else {
                false
            }
        )
        return true
    }

    /**
     * Null when the fragment is detached; a non-null activity that is not an IMain makes the cast
     * throw.
     */
    private fun getIMain(): IMain? = activity as IMain?
}
