/*
 * Shows one category tab of the TV home screen: it fetches the category's module page, filters the
 * modules and their cards, and hands them to a newly built MainOtherRvAdapter in a 24-span grid.
 * The category is read from the fragment arguments in onRecyclerViewCreated, the request starts in
 * onLazyLoad, and RecommendCallback fills the list, picks the focus module, sets up exposure
 * reporting and moves focus. When the global child lock is on and the category carries child-lock
 * data, key handling, top spacing and focus take a separate path, and unlocking comes back through
 * onActivityResult or an EventBus event. The focus header's playback and message and the
 * activity's background and top bar follow visibility, pause and resume callbacks.
 */
package com.galrator.tv.yst.ui.main.content

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import com.bilibili.api.BiliApiException
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.backends.pipeline.Fresco
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.ChildrenUnlockEvent
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment
import com.galrator.tv.yst.ui.base.IAdFinished
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.other.FocusPictureHeaderVH
import com.galrator.tv.yst.ui.main.content.other.MainInterceptListener
import com.galrator.tv.yst.ui.main.content.other.MainOtherRvAdapter
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.other.addGlobalCache
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.utils.CustomFocusUtils
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.loader.ModPageApiCallback
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChildrenModeManager
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.getTAG
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Most state lives in fields that the load callback fills, so until the first response the
 * null-safe calls on recyclerView, mAdapterMain and mCategoryMeta do nothing or fall back to
 * defaults.
 */
class MainOtherFragment : BaseRecyclerViewFragment(), IMainPagerFragment, IPvTracker,
    FirstItemAttachedListener {
    /**
     * Set when a load fails or returns no data; a confirm key on the page or refreshData then
     * reloads. getRecommendData clears it at the start of every request.
     */
    private var mNeedRefreshData = false
    /**
     * Set only when the error carries code 76227; refreshData then reloads the category list and
     * restarts the main screen instead of reloading just this page.
     */
    private var mNeedRefreshTab = false

    /**
     * Category passed in through the arguments; reads of it fall back to defaults such as tid 0
     * and an empty spmid when it is absent.
     */
    private var mCategoryMeta: CategoryMeta? = null

    /**
     * 每次数据请求都会重新实例化适配器
     */
    private var mAdapterMain: MainOtherRvAdapter? = null
    /**
     * Built once per view with 24 spans; findViewFocusable reads item count and views from it, and
     * dispatchKeyEvent toggles its scrolling.
     */
    private var mLayoutManager: GridLayoutManager? = null
    /**
     * Becomes true on the first successful response and is never reset here; fixTopBar and
     * onResume wait on it.
     */
    private var mDataLoaded = false
    /**
     * Last successful response; its regionScenePage goes to the adapter, the click reports and the
     * PV extras.
     */
    var mResultData: ModPageResponse<List<MainRecommendV3>>? = null
    private var mTotalDy = 0
    /**
     * True when the first row shown has six cards or is type 6; it selects px35 as the list's top
     * padding instead of 0.
     */
    private var mNeedPaddingTop = false
    /**
     * Passed to fixTopBar(Boolean), whose body does not read its argument.
     */
    private var needPadding = false
    /**
     * Set by pausePagePlay so that resumePagePlay recovers the focus header's playback only after
     * a pause.
     */
    private var isPausePagePlay = false
    /**
     * Background of the last type-18 module seen; it wins over the category's areaBg when the page
     * background is chosen, and onError clears it.
     */
    private var mFocusPictureUrl: String? = null

    /**
     * Rebuilt on every successful load; setUserVisibleHint asks it to re-check the visible rows
     * when the page is shown again.
     */
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null

    /**
     * Gate for refreshIfNeed; login changes reload the page only while this is true.
     */
    private var mNeedRefreshLogin = false

    /**
     * Running top-margin animation, kept so a new one can cancel it and onDestroyView can end it.
     */
    private var mTopSpaceAnimation: Animator? = null
    /**
     * Latest page request; each getRecommendData replaces it and onDestroyView cancels it.
     */
    private var modPageCall: BiliCall<ModPageResponse<List<MainRecommendV3>>>? = null
    /**
     * Pixel sizes resolved once from dimension resources; px80 is the side and bottom padding,
     * px198 the normal top margin and px35 the first-row top padding.
     */
    private val px80: Int = TvUtils.getDimensionPixelSize(DimenRes.px_80)
    private val px198: Int = TvUtils.getDimensionPixelSize(DimenRes.px_198)
    private val px110: Int = TvUtils.getDimensionPixelSize(DimenRes.px_110)
    private val px230: Int = TvUtils.getDimensionPixelSize(DimenRes.px_230)
    private val px30: Int = TvUtils.getDimensionPixelSize(DimenRes.px_30)
    private val px35: Int = TvUtils.getDimensionPixelSize(DimenRes.px_35)
    /**
     * Zone id sent with the page request and used for the visit report; it is the category's tid,
     * else CONTENT_ID from the bundle, else 1.
     */
    private var mZoneId = 1

    /**
     * Id for this result set, sent with click reports and copied into the adapter; each successful
     * load takes a new millisecond timestamp.
     */
    var scmid: String = System.currentTimeMillis().toString()

    /**
     * Main-looper handler for the delayed focus and unlock work; onDestroyView removes all of its
     * pending callbacks.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val visibleReport: PageVisibleReport by lazy {
        PageVisibleReport(this)
    }

    /**
     * Created in onLazyLoad from the parent fragment; until then showTab does nothing and
     * shouldExpandTabOnResume answers true.
     */
    private var tabAnimator: TabMenuAnimator? = null


    /**
     * Hiding the tab asks the activity to fold on scroll, showing it asks it to revert, since the
     * flag passed is the negation of apply.
     */
    override fun showTab(apply: Boolean, delay: Long) {
        tabAnimator?.setShowState(apply, delay)
        iMain?.revertOrFoldOnScroll(!apply)
    }

    /**
     * With no animator yet the tab is expanded by default.
     */
    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator?.getShowState() ?: true
    }

    fun pagerTitleFocused(): Boolean {
        return (context as? IMain)?.isTitleFocused() ?: false
    }

    /**
     * Uses the category's spmid, or the IPvTracker default when there is no category.
     */
    override fun getPageSpmid(): String {
        return mCategoryMeta?.spmid ?: super<IPvTracker>.getPageSpmid()
    }

    private val iMain: IMain?
        get() = activity as IMain?

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    fun getCategoryMeta(): CategoryMeta? {
        return mCategoryMeta
    }

    /**
     * Registers on the default EventBus so onUnlockEvent receives unlock events; the isRegistered
     * guard lets onViewCreated repeat this after onDestroyView has unregistered, without a double
     * registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("MainOtherFragment onViewCreated")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // mNeedAmendReport is set by setUserVisibleHint when a visit report had to wait; the
        // report is sent here once the view exists.
        if (mNeedAmendReport) {
            reportVisit()
        }
    }

    override fun onRecyclerViewCreated(v: RecyclerView, bundle: Bundle?) {
        // The category sits in a nested bundle under the default extra key, not in the arguments
        // directly.
        val b = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = b?.getParcelable(CONTENT_CATEGORY)
        // Clearing kidMode makes isKidModeJump return false, so the lock and parent buttons fall
        // back to their plain child-lock actions.
        if (TvUtils.isChildRollBack) {
            mCategoryMeta?.kidMode = null
        }
        if (mCategoryMeta != null) {
            mZoneId = mCategoryMeta!!.tid
        }
        // Example: with no category and no CONTENT_ID entry, a present bundle gives getInt's 0,
        // while a null bundle gives 1.
        if (mCategoryMeta == null) {
            mZoneId = b?.getInt(CONTENT_ID) ?: 1
        }
        // Match parent in both directions; side and bottom padding px80, top padding 0 until the
        // first row is known.
        v.setSize(Pair(-1, -1))
        v.setPadding(px80, 0, px80, px80)
        // Applied at once without animation, choosing the lock margin or the normal one from the
        // current lock state.
        updateTopSpace()
        // Kept hidden until onDataSuccess shows it; while hidden, getRequestFocus returns null.
        v.visibility = View.INVISIBLE
        // 24 spans per row; MainSpanSizeLookup decides how many of them each item takes.
        mLayoutManager = AutoGridLayoutManager(activity, 24)
        mLayoutManager?.spanSizeLookup = MainSpanSizeLookup(v)
        v.addGlobalCache(16)
        val rv: TvRecyclerView = v as TvRecyclerView
        rv.allowUp = true
        val activityRef = WeakReference<Activity?>(activity)
        // The interceptor receives the activity itself; the weak reference is only used for this
        // lookup.
        rv.setOnInterceptListener(MainInterceptListener(activityRef.get()))
        rv.setLayoutManager(mLayoutManager)
        // 监听RecyclerView滚动并进行fresco优化
        rv.enableFrescoScrollListener()
        prefetchItem()
        SetupTimeManager.trace("MainOtherFragment onRecyclerViewCreated")
    }

    /**
     * 预取优化
     */
    private fun prefetchItem() {
    }

    /**
     * At the top the activity's top bar background is hidden, away from the top it is shown.
     */
    override fun onScrollTop(showTab: Boolean) {
        (activity as? IMain)?.showTopBarBg(showTab.not())
    }

    /**
     * Sets the list's top margin: px_25 when the child lock covers this region, otherwise px198.
     * Without anima the value is applied at once with a parent layout; with it, the margin
     * animates linearly over 200 ms from its current value.
     */
    private fun updateTopSpace(anima: Boolean = false) {
        val topMargin = if (isChildRegionAndChildLocked()) {
            res2Dimension(DimenRes.px_25)
        } else {
            this.px198
        }
        if (!anima) {
            recyclerView?.setTopMargin(topMargin)
            recyclerView?.setSize(Pair(-1, -1))
            (recyclerView?.parent as? ViewGroup)?.requestLayout()
            return
        }
        // Cancelling a running Animator also fires its onAnimationEnd, which snaps to that
        // animation's target and resumes Fresco before the new animation pauses it again.
        mTopSpaceAnimation?.cancel()
        // Image loading stays paused for the whole animation and is resumed only in
        // onAnimationEnd.
        Fresco.getImagePipeline().pause()
        // Example: going from px198 to px_25, each frame sets an intermediate margin and asks the
        // parent to lay out again.
        var start: Int = (recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        var end: Int = topMargin
        mTopSpaceAnimation =
            ValueAnimator.ofInt(start, end).apply {
                addUpdateListener { anim ->
                    recyclerView?.apply {
                        this.setTopMargin(anim.animatedValue as? Int ?: 0)
                    }
                    (recyclerView?.parent as? ViewGroup)?.requestLayout()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        recyclerView?.apply {
                            // Re-applies the target and full size so the end state matches the
                            // non-animated path even if frames were skipped.
                            this.setTopMargin(end)
                            this.setSize(Pair(-1, -1))
                        }
                        (recyclerView?.parent as? ViewGroup)?.requestLayout()
                        Fresco.getImagePipeline().resume()
                    }
                })
                duration = 200
                interpolator = LinearInterpolator()
                this.start()
            }
    }

    /**
     * Background priority is the focus poster first, then the category's areaBg, otherwise an
     * empty background. The top bar draws its own background only when both are blank.
     */
    private fun showFocusBg() {
        var hasBg = !mFocusPictureUrl.isNullOrBlank()
        when {
            hasBg -> {
                (activity as? IMain)?.run { // 有焦点海报，取消分区背景
                    displayBg(mFocusPictureUrl)
                    setAreaBgMaskLayer(false)
                }
            }
            !mCategoryMeta?.areaBg.isNullOrBlank() -> {
                (activity as? IMain)?.displayBg(mCategoryMeta?.areaBg) // 没有焦点海报 才展示分区背景
            }
            else -> {
                (activity as? IMain)?.displayBg("")
            }
        }
        // Example: blank areaBg and no focus poster give true, so the top bar shows its
        // background.
        hasBg = mCategoryMeta?.areaBg.isNullOrBlank() && mFocusPictureUrl.isNullOrBlank()
        (activity as? IMain)?.showTopBarBg(hasBg)
    }

    /**
     * Debug label built from the category's name and tid; both print as null without a category.
     */
    fun getFlag(): String {
        return "name=${mCategoryMeta?.name} id=${mCategoryMeta?.tid}"
    }

    /**
     * Starts the first load; the tab animator is only created here, so tab calls made earlier have
     * no effect.
     */
    override fun onLazyLoad() {
        getRecommendData()
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    /**
     * VIP info is refreshed on profile, logout or TV VIP changes; only profile and logout may
     * reload the page, and only through refreshIfNeed.
     */
    override fun onLoginChanged(loginType: LoginType) {
        val type = LoginType.MY_INFO
        if (type == loginType || LoginType.LOGOUT == loginType || LoginType.TV_VIP_INFO == loginType) {
            mAdapterMain?.refreshVipInfo()
        }
        if (type == loginType || LoginType.LOGOUT == loginType) {
            refreshIfNeed()
        }
    }

    /**
     * Clears both refresh flags, shows the refreshing state and queues a module-page request for
     * mZoneId with the app channel and the account's access key. The result arrives in
     * RecommendCallback, and the timing node started here is ended in onDataSuccess.
     */
    private fun getRecommendData() {
        mNeedRefreshData = false
        mNeedRefreshTab = false
        setRefreshing()

        val acc = BiliAccount.get(FoundationAlias.getFapp())
        val businessPerf = BusinessPerfParams()
        businessPerf.viewApiNode.start()
        val service = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        modPageCall = service.modPage(mZoneId, ChannelHelper.getChannel(FoundationAlias.getFapp()), acc.accessKey)
        modPageCall?.enqueueSafe(RecommendCallback(businessPerf))
    }

    /**
     * Error image from the most recent response body; onError shows it with the custom error for
     * code 76227.
     */
    private var errorImg: String? = ""

    /**
     * Turns the page response into adapter content, or into the error state plus the flags that
     * refreshData later acts on.
     */
    private inner class RecommendCallback(val perfParams: BusinessPerfParams) :
        ModPageApiCallback<List<MainRecommendV3>>() {

        /**
         * Any failure marks the page for reload on the next confirm key, drops the focus poster
         * and lets fixTopBar restore the background.
         */
        override fun onError(t: Throwable) {
            setRefreshError()
            mNeedRefreshData = true
            mFocusPictureUrl = null
            fixTopBar(false)
            // Only this code sets mNeedRefreshTab, which switches refreshData to the category
            // reload path.
            if (t is BiliApiException && t.mCode == 76227) {
                mNeedRefreshTab = true
                showCustomError(t.message, errorImg)
            }
        }

        override fun onResponse(call: Call<ModPageResponse<List<MainRecommendV3>>>, response: Response<ModPageResponse<List<MainRecommendV3>>>) {
            // Read before super.onResponse so that any callback the super call triggers sees this
            // response's errorImg.
            errorImg = (response.body() as ModPageResponse<*>?)?.errorImg
            super.onResponse(call, response)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onDataSuccess(response: ModPageResponse<List<MainRecommendV3>>?) {
            // Ends the API timing started in getRecommendData.
            perfParams.viewApiNode.end()
            mDataLoaded = true
            // The refresh state ends before the null check; a null body or null data then switches
            // it to the error state.
            setRefreshComplete()
            val data = response?.data as List<MainRecommendV3?>?
            if (response == null || data == null) {
                setRefreshError()
                mNeedRefreshData = true
                return
            }
            mResultData = response as ModPageResponse<List<MainRecommendV3>>
            scmid = System.currentTimeMillis().toString()

            // The list becomes visible here, which also lets getRequestFocus start returning
            // views.
            recyclerView?.visibility = View.VISIBLE // 数据返回后再展示

            // The last module of type 2, 8, 13, 17 or 18 in response order becomes the focus
            // module. Example: types [6, 2, 9, 18] pick the type-18 module and
            // mFocusMainRecommendV3Type becomes 18.
            var mFocusMainRecommendV3: MainRecommendV3? = null
            var mFocusMainRecommendV3Type = 0
            data.forEach {
                if (it != null && (it.type == 2 || it.type == 8 || it.type == 13 || it.type == 17 || it.type == 18)) {
                    mFocusMainRecommendV3Type = it.type
                    mFocusMainRecommendV3 = it
                }
                // With several type-18 modules, the last one's background is kept.
                if (it != null && it.type == 18) {
                    mFocusPictureUrl = it.background
                }
            }
            // Focus data
            mFocusMainRecommendV3?.data?.let { items ->
                mFocusMainRecommendV3!!.data =
                    ArrayList(items.filter { item ->
                        item?.dataType == 10
                                || (item?.dataType != 10 && !item?.cover.isNullOrBlank())
                                || (item?.dataType == 13 && item?.cover.isNullOrBlank())
                    })
            }
            // Just above, the focus module's cards were narrowed to those with dataType 10, a
            // nonblank cover, or dataType 13 with a blank cover; null cards drop out. A new
            // adapter is created on every load and receives the focus type and mItemListener for
            // clicks.
            mAdapterMain =
                MainOtherRvAdapter(mCategoryMeta, WeakReference(this@MainOtherFragment), mFocusMainRecommendV3Type, iMain, mItemListener)
            recyclerView?.adapter = mAdapterMain
            mAdapterMain?.scmid = scmid
            mAdapterMain?.regionScenePage = mResultData?.regionScenePage ?: ""
            // The focus module goes to the adapter as mRank, apart from mList.
            mAdapterMain?.mRank = mFocusMainRecommendV3
            var list: MutableList<MainRecommendV3?>
            // Low-end devices keep only type-6 modules; other devices keep the listed types, so
            // focus modules are never in mList.
            list = if (TvUtils.isDeviceLevelLow()) {
                data.filter { it != null && it.type == 6 }.toMutableList()
            } else {
                data.filter {
                    it != null && it.type in listOf(6, 9, 10, 11, 14, 16, 27, 49, 50)
                }.toMutableList()
            }
            // Example: a low-end device with 14 type-6 modules keeps the first 10.
            if (TvUtils.isDeviceLevelLow() && list.size >= 10) {
                list = list.subList(0, 10)
            }
            // Cleans each kept module's cards in place; null or empty modules and type 16 are left
            // as they are.
            list.forEach { category ->
                val items = category?.data
                if (category == null || items.isNullOrEmpty()) {
                    return@forEach
                }
                if (category.type == 16 || category.type == 12) {
                    return@forEach
                }
                // Type 6 keeps cards with a horizontal cover, dataType 13 cards without a cover,
                // and dataType 19 cards.
                if (category.type == 6) {
                    val datas = mutableListOf<MainRecommendV3.Data>()
                    items.forEach { item ->
                        if (!item.horizontalCover.isNullOrBlank()
                            || (item.dataType == 13 && item.cover.isNullOrBlank())
                            || item.dataType == 19
                        ) {
                            datas.add(item)
                        }
                    }
                    category.data = ArrayList(datas)
                } else {
                    // 去掉空海报
                    category.data = ArrayList(items.filter { item ->
                        !item.cover.isNullOrBlank()
                                || ((item.dataType == 13 || item.dataType == 15) && item.cover.isNullOrBlank())
                                || item.dataType == 19
                                || (category.type == 9 && !item.subModCards.isNullOrEmpty())
                    }.mapNotNull {
                        // 子卡片只剩一张时直接展示该子卡片
                        if (category.type == 9 && !it.subModCards.isNullOrEmpty()) {
                            // A type-9 card with sub-cards keeps only sub-cards that have a cover.
                            // Example: three sub-cards of which one has a cover leave one, so that
                            // sub-card replaces the card; none left gives null and mapNotNull
                            // drops the card.
                            val cards = it.subModCards.filter { card -> !card.cover.isNullOrBlank() }
                            it.subModCards = cards
                            when (cards.size) {
                                0 -> null
                                1 -> it.subModCards[0]
                                else -> it
                            }
                        } else {
                            it
                        }
                    })
                }
            }
            // An empty result leaves mList as the new adapter created it.
            if (list.isNotEmpty()) {
                mAdapterMain?.mList = list.filterNotNull().toMutableList()
            }
            // The response's bottom data is passed on before refresh so the redraw includes it.
            mAdapterMain?.mBottom = response.bottom
            mAdapterMain?.refresh()

            // Example: a first row with 6 cards gives px35 top padding; otherwise the padding from
            // onRecyclerViewCreated stays.
            mNeedPaddingTop =
                mAdapterMain?.mList?.get(0)?.data?.size == 6
                        || mAdapterMain?.mList?.get(0)?.type == 6

            if (mNeedPaddingTop) {
                recyclerView?.setPadding(px80, px35, px80, px80)
            }
            // 18 is the TYPE_FOCUS_PICTURE code; playback starts from a posted task, and only if
            // the page is still visible when it runs.
            if (mFocusMainRecommendV3Type == 18) {
                HandlerThreads.post(0) {
                    if (userVisibleHint) {
                        processFocusPlay(true, perfParams)
                    }
                }
                // 焦点视频需要监听滚动
                recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Each time scrolling stops, the header's message is shown when position 0
                    // holds the focus header and hidden otherwise.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            processFocusMsg(recyclerView.findViewHolderForAdapterPosition(0) is FocusPictureHeaderVH)
                        }
                    }
                })
                BLog.d(getTAG(), "RecommendCallback needAutoPlay")
            } else {
                // Removes every scroll listener on the list, including one added by an earlier
                // type-18 load.
                recyclerView?.clearOnScrollListeners()
            }
            // The list helper hands each row on screen to the row's own helper, as on the other
            // tabs; rows report their cards themselves.
            mExposeHelper = RecyclerViewItemExposeHelper()
            mExposeHelper?.setRecyclerItemExposeListener(recyclerView) { position ->
                BLog.i("MainOtherFragment", "onItemExpose: $position")
                (recyclerView?.findViewHolderForAdapterPosition(position) as? SubContentVH)?.exposeHelper?.handleCurrentVisibleItems()
            }
            // Every load starts from the top of the list.
            recyclerView?.scrollToPosition(0)
            // Under the child lock, focus moves after 1 s, once the activity has been told not to
            // reselect its tab on layout and to refresh its tab state; otherwise focus moves down
            // through CustomFocusUtils.
            if (isChildRegionAndChildLocked()) {
                mHandler.postDelayed({
                    iMain?.run {
                        this.setReselectWhenLayout(false)
                        this.setInterceptItemViewSelected()
                        this.refreshCurrentTabViewState()
                    }
                    getRequestFocus()?.requestFocus()
                }, 1000)
            } else {
                CustomFocusUtils.customFocusDown(activity)
            }
        }
    }

    /**
     * 触发自动聚焦
     */
    override fun getRequestFocus(): View?
        {
            // Returns null while a layout pass is running so no focus request lands mid-layout,
            // and also while the list is hidden before data.
            if (recyclerView?.isComputingLayout == true) {
                return null
            }
            return if (recyclerView?.visibility == View.VISIBLE) findViewFocusable(0) else null
        }

    /**
     * 查找可获取焦点的View
     * @param position 从第n个item开始找：index（从0开始）
     */
    private fun findViewFocusable(position: Int): View? {
        (activity as? IMain)?.let {
            // First syncs the top bar background, shown only when both areaBg and the focus poster
            // are blank; without a category it is shown.
            var res = true
            mCategoryMeta?.let { category ->
                res = category.areaBg.isNullOrBlank() && mFocusPictureUrl.isNullOrBlank()
            }
            it.showTopBarBg(res)
        }
        // Past the last item there is nothing to focus: scroll back to the top and return null.
        if (position >= (mLayoutManager?.itemCount ?: 0)) {
            mTotalDy = 0
            recyclerView?.smoothScrollToPosition(0)
            return null
        }
        // Any fully visible view that ViewUtils finds wins; only when there is none is the item at
        // position inspected by its view type.
        val child = ViewUtils.findFirstCompletelyVisible(recyclerView)

        if (child != null) {
            return child
        }
        val view = mLayoutManager?.findViewByPosition(position) ?: return null
        // Per view type the target is a child id, the item itself, its first child, or the first
        // fully visible view of a nested list; type 2 moves on to position + 1, and an unknown
        // type or a failed check falls to the scroll-to-top below.
        when (mLayoutManager?.getItemViewType(view)) {
            28 -> return view.findViewById(IdRes.item_1)
            16 -> if (view is ViewGroup) {
                return view.findViewById(IdRes.main_recommend_header)
            }
            2 -> return findViewFocusable(position + 1)
            4, 6, 13, 101 -> return view
            3 -> if (view is RecyclerView) {
                return ViewUtils.findFirstCompletelyVisible(view)
            }
            10 -> if (view is ViewGroup) {
                return view.findViewById(IdRes.item_layout)
            }
            8 -> if (view is ViewGroup) {
                return view
            }
            17 -> if (view is ViewGroup) {
                return view.getChildAt(0)
            }
        }
        // 找不到可聚焦的View时回到顶部
        mTotalDy = 0
        recyclerView?.smoothScrollToPosition(0)
        return null
    }

    /**
     * Shows or hides the focus header's message only when position 0 holds that header.
     */
    private fun processFocusMsg(show: Boolean) {
        (recyclerView?.findViewHolderForAdapterPosition(0) as? FocusPictureHeaderVH)?.processMsg(show)
    }

    /**
     * The focus header is looked for at position 0, then at 1; nothing happens when neither is
     * bound to it.
     */
    private fun processFocusPlay(play: Boolean, perfParams: BusinessPerfParams) {
        var holder = recyclerView?.findViewHolderForAdapterPosition(0)
        if (holder !is FocusPictureHeaderVH) {
            holder = recyclerView?.findViewHolderForAdapterPosition(1)
        }
        (holder as? FocusPictureHeaderVH)?.processPlay(play, perfParams)
    }

    /**
     * Same lookup as processFocusPlay, resuming the header's playback after a pause.
     */
    private fun recoverFocusPlay() {
        var holder = recyclerView?.findViewHolderForAdapterPosition(0)
        if (holder !is FocusPictureHeaderVH) {
            holder = recyclerView?.findViewHolderForAdapterPosition(1)
        }
        (holder as? FocusPictureHeaderVH)?.recoverPlay()
    }

    /**
     * Reloads only while mNeedRefreshLogin is set.
     */
    private fun refreshIfNeed() {
        if (mNeedRefreshLogin) {
            getRecommendData()
        }
    }

    /**
     * Click handling for the adapter's cards and child-lock buttons; each path is throttled
     * through KeyReduceHelper and ends in a click report.
     */
    private val mItemListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?> =
        object : NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?> {
            override fun onItemChildClick(
                clickView: View?,
                data: MainRecommendV3.Data?,
                clickViewPos: Int,
                category: MainRecommendV3?,
                categoryPos: Int
            ) {
                // Skips the click while KeyReduceHelper.reduceSpeed(300) returns true.
                if (KeyReduceHelper.reduceSpeed(300)) return
                when (clickView?.id) {
                    IdRes.llChildLock -> {
                        // A kid-mode button at index 1 takes over the lock button, and the lock
                        // toggle runs only when there is none.
                        if (isKidModeJump(1)) {
                            NeuronReportHelper.reportClick("ott-platform.ott-region.kid-mode-turn-on.switch.click", mapOf("option" to (clickView?.tag?.toString() ?: "")))
                            return
                        }
                        // Locked: unlocking needs verification through /children/lock, answered as
                        // request 2003 in onActivityResult. Unlocked: lock at once, hide the top
                        // bar, redraw the lock item and animate the top margin to the lock value.
                        val isChildLock = ChildModeManager.isChildLock().orFalse()
                        if (isChildLock) {
                            verifyToUnlock()
                        } else {
                            ChildModeManager.setChildLock(true)
                            iMain?.showTopBar(false, false)
                            "童锁已开启~".asShortToastShown()
                            mAdapterMain?.notifyChildLockItemChanged()
                            updateTopSpace(true)
                            BLRouter.get(IChildrenModeManager::class.java)?.startTimer()
                        }
                        // child_lock_type records the state before the click; account mode 5 maps
                        // to kid, 3 or 4 to family, 1 to default, anything else to an empty
                        // string.
                        NeuronReportHelper.reportClick("ott-platform.ott-region.child-lock.0.click", mapOf("child_lock_type" to if (isChildLock) "1" else "0", "mode" to
                                when (HomeModeStorage.getInstance().currentAccountMode) {
                                    5 -> "kid"
                                    3, 4 -> "family"
                                    1 -> "default"
                                    else -> ""
                                }, "spmid" to CHILD_SPMID, "from_spmid" to CHILD_FROM_SPMID))
                    }
                    IdRes.llParentsManage -> {
                        // The second kid-mode button, when present, takes over the parent settings
                        // button.
                        if (isKidModeJump(2)) {
                            NeuronReportHelper.reportClick("ott-platform.ott-region.kid-mode-turn-on.switch.click", mapOf("option" to (clickView?.tag?.toString() ?: "")))
                            return
                        }
                        // Request code 2002; a RESULT_OK return opens /children/setting from
                        // onActivityResult.
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/children/lock"))
                            .requestCode(2002)
                            .build(), activity)
                        NeuronReportHelper.reportClick("ott-platform.ott-region.parent-set.0.click", mapOf("child_lock_type" to if (ChildModeManager.isChildLock()) "1" else "0"))
                    }
                    IdRes.clHasCoverTopRecord, IdRes.llNoCoverTopRecord -> {
                        if (data != null) {
                            // Uses the first non-empty sub-item; a routing exception is logged and
                            // the click is still reported, with card_inside_module 2.
                            data.subItems?.filterNot { if (it.isEmpty()) true else false }?.getOrNull(0)?.let {
                                try {
                                    (RouteHelper(activity)).handStrUrl(it.uri ?: "")
                                } catch (e: Exception) {
                                    logReport(
                                        "Calling handStrUrl happens an error."
                                        ,e
                                    )
                                }
                                NeuronReportHelper.reportClick(
                                    "ott-platform.ott-region.card.all.click", mapOf(
                                        "region_scene_card" to (data.regionSceneCard
                                            ?: ""), "region_scene_page" to (mResultData?.regionScenePage
                                            ?: ""), "region_scene_module" to (category?.regionSceneModule
                                            ?: ""), "scmid" to scmid, "card_inside_module" to "2", "card_size" to if (data.dataType != 31) "2" else "1"
                                    )
                                )
                            }
                        }
                    }
                    IdRes.llHasCoverBottomRecord, IdRes.llNoCoverBottomRecord -> {
                        // Jumps through the card with the category's tid and spmid, or 0 and an
                        // empty string without a category.
                        data?.jump(this@MainOtherFragment.activity, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")
                        // card_size is 1 only for dataType 31, otherwise 2; onItemClick reports
                        // with the same rule.
                        NeuronReportHelper.reportClick(
                            "ott-platform.ott-region.card.all.click", mapOf(
                                "region_scene_card" to (data?.regionSceneCard
                                    ?: ""), "region_scene_page" to (mResultData?.regionScenePage
                                    ?: ""), "region_scene_module" to (category?.regionSceneModule
                                    ?: ""), "scmid" to scmid, "card_inside_module" to "1", "card_size" to if (data?.dataType == 31) "1" else "2"
                            )
                        )
                    }
                }
            }

            // Same throttle, jump and report as the bottom-record case, for taps on a whole card.
            override fun onItemClick(data: MainRecommendV3.Data?, dataPos: Int, category: MainRecommendV3?, categoryPos: Int) {
                if (KeyReduceHelper.reduceSpeed(300)) return
                data?.jump(activity, mCategoryMeta?.tid ?: 0, mCategoryMeta?.spmid ?: "")

                NeuronReportHelper.reportClick(
                    "ott-platform.ott-region.card.all.click", mapOf(
                        "region_scene_card" to (data?.regionSceneCard
                            ?: ""), "region_scene_page" to (mResultData?.regionScenePage
                            ?: ""), "region_scene_module" to (category?.regionSceneModule
                            ?: ""), "scmid" to scmid, "card_inside_module" to "1", "card_size" to if (data?.dataType == 31) "1" else "2"
                    )
                )
            }
        }

    /**
     * pos is 1-based: 1 reads buttons[0], 2 reads buttons[1], and a list of size 1 with pos 2
     * returns false. Whenever the button exists it returns true, even with no activity, so the
     * caller skips its own action. The button starts a login (request 2020) when it needs one,
     * switches to child mode for /main, or routes to its scheme.
     */
    private fun isKidModeJump(pos: Int): Boolean {
        mCategoryMeta?.kidMode?.buttons?.let {
            if (it.size >= pos) {
                val item = it[pos - 1]
                activity?.let { ac ->
                    if (item.mustLogin == true && !ac.let { BiliAccount.get(it).isLogin }) {
                        AccountHelper.login(
                            ac,
                            2020,
                            "5",
                            null,
                            AccountHelper.buildLoginExtend("ott-platform.ott-region.kid-mode-turn-on.switch.click"),
                            true,
                            fromSpmid = mCategoryMeta?.spmid ?: ""
                        )
                    } else if (item.jumpScheme == "/main") {
                        HomeModeStorage.switchToChildMode(wkContext = WeakReference(ac), lockType = 2, beforeJump = mCategoryMeta?.spmid ?: "")
                    } else {

                        BLRouter.routeTo(RouteRequest.Builder(schemeUri(item.jumpScheme ?: ""))
                            .extras {
                                put("from_spmid", mCategoryMeta?.spmid ?: "")
                            }
                            .build(), ac)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * regionid becomes the text null without a category; location is the pager index plus one and
     * is left out when the index is unknown. Example: index 0 gives location 1.
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("region", mCategoryMeta?.name)
            putString("chidfrom", (activity as? IMain)?.getFrom())
            putString("regionid", mCategoryMeta?.tid?.toString() ?: "null")
            putString("region_scene_page", mResultData?.regionScenePage ?: "")
            val index = iMain?.getCurrentItem() ?: -1
            if (index != -1) putInt("location", index + 1)
        }
    }

    /**
     * Stops the children-mode timer and hides the focus message when this page is the visible one.
     */
    override fun onPause() {
        val bcm = BLRouter.get(IChildrenModeManager::class.java)
        bcm?.stopTimer()
        if (userVisibleHint) {
            processFocusMsg(false)
        }
        super.onPause()
    }

    override fun onResume() {
        val bcm = BLRouter.get(IChildrenModeManager::class.java)
        // Passes the activity as IAdFinished when it implements it, else null.
        bcm?.startTimer(activity as? IAdFinished)
        if (userVisibleHint) {
            processFocusMsg(true)
        }
        super.onResume()
        // In a locked child region the top bar stays hidden and, once data has loaded, focus is
        // restored after 1 s unless the page already holds it.
        if (isChildRegionAndChildLocked()) {
            iMain?.showTopBar(false, false)
            if (mDataLoaded) {
                mHandler.postDelayed({
                    if (!(view?.hasFocus()).orFalse()) {
                        getRequestFocus()?.requestFocus()
                    }
                }, 1000)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2020: after the kid-mode login, switch to child mode only if the user is now logged in.
        // 2002: passing the lock check opens the child settings. 2003: unlock verified, so the
        // lock is cleared and the view updated 600 ms later.
        when (requestCode) {
            2020 -> {
                if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    HomeModeStorage.switchToChildMode(wkContext = WeakReference(activity), lockType = 2, beforeJump = mCategoryMeta?.spmid ?: "")
                }
            }
            2002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/children/setting"))
                        .requestCode(2002)
                        .build(), activity)
                }
            }
            2003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    ChildModeManager.setChildLock(false)
                    mHandler.postDelayed({
                        updateViewOnUnlock()
                    }, 600)
                }
            }
        }
    }

    /**
     * Scrolls to the top; under the lock, focus goes to the first item, otherwise to the title
     * with the tab shown. The focus header's playback restarts 200 ms later, and the timing node
     * measures only the synchronous part.
     */
    override fun go2Top() {
        val businessPerf = BusinessPerfParams()
        businessPerf.keyEventNode.start()

        mTotalDy = 0
        recyclerView?.scrollToPosition(0)
        onScrollTop(true)
        if (isChildRegionAndChildLocked()) {
            go2TopIfChildLocked()
        } else {
            if (context is IMain) {
                (context as IMain).go2Title()
            }
            showTab(true, 0)
        }

        HandlerThreads.postDelayed(0, {
            processFocusPlay(true, businessPerf)
        }, 200)

        businessPerf.keyEventNode.end()
    }

    private fun go2TopIfChildLocked() {
        // Posted to the view so the first holder exists after scrollToPosition.
        view?.post {
            recyclerView?.apply {
                findViewHolderForAdapterPosition(0)?.apply { itemView?.requestFocus() }
            }
        }
    }

    /**
     * Order of steps: scroll gating, refresh on confirm, edge shake, guide popup dismissal, then
     * either the child-lock path or the normal tab-menu path.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent?, rootView: View?): Boolean {
        (mLayoutManager as? AutoGridLayoutManager)?.run {
            // Scrolling is blocked only for DPAD_UP while nothing inside the list holds focus.
            this.enableScroll = recyclerView?.findFocus() != null || !(keyEvent?.keyCode == KeyEvent.KEYCODE_DPAD_UP)
        }

        // 确认按键刷新数据
        if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP && (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && mNeedRefreshData && (view?.findFocus() != null)) {
            // A confirm key release reloads a failed page while it holds focus; the result of
            // refreshData decides whether the key is consumed.
            return refreshData()
        }
        // 限位时可以晃动
        val reach = isEdgeReached(keyEvent, rootView)
        // reach.second is handed to the shake as its second argument.
        if (reach.first) {
            ViewShakable.get().shake(rootView, reach.second)
        }
        // In kid-mode categories any key dismisses the guide popup of a child-lock row at position
        // 0.
        mCategoryMeta?.kidMode?.let {
            (recyclerView?.findViewHolderForAdapterPosition(0) as? ChildLockViewHolder)?.dismissGuidePop()
        }
        if (isChildRegionAndChildLocked()) {
            return dispatchChildLockKeyEvent(keyEvent)
        } else {
            MenuAnimatorHelper.dispatchKeyEvent(keyEvent, recyclerView) { showTab(it) }
            return super<IMainPagerFragment>.dispatchKeyEvent(keyEvent, rootView)
        }
    }

    /**
     * Only on ACTION_DOWN with focus in a child-lock row: UP while locked, LEFT on its first view,
     * or RIGHT off its first view counts as an edge. UP gives true as the second value, the others
     * false.
     */
    private fun isEdgeReached(keyEvent: KeyEvent?, tag: View?): Pair<Boolean, Boolean> {
        if ((view?.hasFocus()).orFalse() && tag != null && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
            val holder = recyclerView?.focusedChild?.let { recyclerView?.findContainingViewHolder(it) }
            if (holder is ChildLockViewHolder) {
                if (isChildRegionAndChildLocked() && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return Pair(true, true)
                } else if (holder.isFirstViewFocused() && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return Pair(true, false)
                } else if (holder.isFirstViewFocused().not() && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return Pair(true, false)
                }
            }
        }
        return Pair(false, false)
    }

    /**
     * Key handling while locked. With no focus in the page, focus is requested and the key
     * consumed. Release events only consume DPAD_UP inside the lock row; other keys are checked on
     * their non-release events.
     */
    private fun dispatchChildLockKeyEvent(keyEvent: KeyEvent?): Boolean {
        if (view?.findFocus() == null) {
            getRequestFocus()?.requestFocus()
            return true
        }
        when {
            keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP -> {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        (recyclerView?.focusedChild?.let { recyclerView?.findContainingViewHolder(it) } as? ChildLockViewHolder)?.let {
                            if (!isChildRegionAndChildLocked()) {
                                return false
                            }
                            return true
                        }
                    }
                }
                return false
            }
            // 1 or Back on the lock row's first view asks to unlock, anywhere else scrolls to the
            // top; a throttled repeat is consumed too.
            keyEvent?.keyCode == KeyEvent.KEYCODE_1 || keyEvent?.keyCode == KeyEvent.KEYCODE_BACK -> {
                if (KeyReduceHelper.reduceSpeed(300)) {
                    return true
                }
                val holder = (recyclerView?.focusedChild?.let { recyclerView?.findContainingViewHolder(it) } as? ChildLockViewHolder)
                if (holder != null && holder.isFirstViewFocused()) {
                    verifyToUnlock()
                } else {
                    go2Top()
                }
                return true
            }
            // Key 3 is swallowed while locked.
            keyEvent?.keyCode == KeyEvent.KEYCODE_3 -> {
                return true
            }
            // DPAD_UP inside the lock row is consumed so focus cannot leave the row upwards.
            keyEvent?.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                (recyclerView?.focusedChild?.let { recyclerView?.findContainingViewHolder(it) } as? ChildLockViewHolder)?.let {
                    if (isChildRegionAndChildLocked()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The result comes back in onActivityResult as request 2003.
     */
    private fun verifyToUnlock() {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/children/lock"))
            .requestCode(2003)
            .build(), activity)
    }

    /**
     * Restores the tab, top bar, top margin and lock item, then in two 500 ms steps that run only
     * while resumed, refreshes the tab selection and centers the current tab.
     */
    private fun updateViewOnUnlock() {
        showTab(true)
        iMain?.showTopBar(true, false)
        updateTopSpace(true)
        mAdapterMain?.notifyChildLockItemChanged()
        lifecycleScope.launchWhenResumed {
            delay(500)
            iMain?.run {
                setInterceptItemViewSelected()
                refreshCurrentTabViewState()
            }
            delay(500)
            iMain?.scrollToTabCenter()
        }
    }

    /**
     * Moves focus to the title and stops item views reacting as selected.
     */
    private fun fixRefreshFocus() {
        (activity as? IMain)?.let {
            it.requestTitleFocusViewFocus()
            it.setInterceptItemViewSelected()
        }
    }

    /**
     * Before the first load it reports handled without changing anything.
     */
    override fun fixTopBar(): Boolean {
        return if (!mDataLoaded) true else fixTopBar(needPadding)
    }

    /**
     * Only the activity's current fragment may change the background; any other returns false.
     */
    override fun fixTopBar(showTitleAtTop: Boolean): Boolean {
        // 非展示页，停止对TopbBar的操作(背景皮肤换色)
        if ((activity as? IMain)?.getCurrentFragment() != this) {
            return false
        }
        showFocusBg()
        return true
    }

    /**
     * Returns true when a reload started. The tab path needs a context; without one it falls
     * through to the page reload check.
     */
    override fun refreshData(): Boolean {
        if (mNeedRefreshTab) {
            val context = context
            if (context != null) {
                // As on the recommend tab: the categories are refreshed, then /main is opened again
                // in a new task so the tab bar is rebuilt from them.
                CategoryManager.refresh(WeakReference<Context>(FoundationAlias.getFapp()), true, object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/main"))
                                .extras {
                                    put("fromOutside", "false")
                                    put("zoneId", "0")
                                    put("from", "")
                                }
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .build(), context
                        )
                    }
                })
                // True once the category refresh is queued; the /main route happens later in
                // onFinished.
                return true
            }
        }
        // Plain page reload after a failed or empty load.
        if (mNeedRefreshData) {
            getRecommendData()
            return true
        }
        return false
    }

    /**
     * Releases the header's player and remembers the pause for resumePagePlay.
     */
    override fun pausePagePlay(pauseAd: Boolean) {
        releasePlayView()
        isPausePagePlay = true
    }

    /**
     * Always returns false; playback is only recovered after pausePagePlay.
     */
    override fun resumePagePlay(isShowDialog: Boolean): Boolean {
        if (isPausePagePlay) {
            recoverFocusPlay()
            isPausePagePlay = false
        }
        return false
    }

    /**
     * Ends tab animations when hidden. On show it restores the background, padding and top space
     * and rechecks exposure after 500; on hide it lets the activity reselect on layout. Header
     * playback follows the new visibility either way.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val businessPerf = BusinessPerfParams()
        businessPerf.keyEventNode.start()
        if (!isVisibleToUser) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            BLog.e("jdoe", "MainOtherFragmentVisible")
            var hasBg = mCategoryMeta?.areaBg.isNullOrBlank() && mFocusPictureUrl.isNullOrBlank()
            (activity as? IMain)?.showTopBarBg(hasBg)
            if (hasBg) {
                (activity as? IMain)?.displayBg("")
            }
            // Padding and top space are reset only while the tab menu is visible: top padding px35
            // or 0 per mNeedPaddingTop.
            if ((activity as? IMain)?.isTabMenuVisible() == true) {
                recyclerView?.setPadding(px80, if (mNeedPaddingTop) px35 else 0, px80, px80)
                updateTopSpace()
            }
            mExposeHelper?.run {
                handleCurrentVisibleItems(500)
            }
        } else {
            iMain?.setReselectWhenLayout(true)
        }
        processFocusPlay(isVisibleToUser, businessPerf)
        // While mNeedRequestFirst is set, the visit report is deferred through mNeedAmendReport to
        // onViewCreated; this return also skips the tab-animator update at the end.
        if (mNeedRequestFirst) {
            if (userVisibleHint) {
                mNeedAmendReport = true
            }
            businessPerf.keyEventNode.end()
            return
        }
        if (userVisibleHint) {
            reportVisit()
        } else {
            // A hidden page resets to the top with its tab shown, so it reopens at the start.
            showTab(true)
            mTotalDy = 0
            recyclerView?.scrollToPosition(0)
        }
        businessPerf.keyEventNode.end()
        tabAnimator?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The zone type comes from mZoneId; the from value is attached only when the activity was
     * opened from outside.
     */
    fun reportVisit() {
        val fromOutside = (activity as? IMain)?.isFromOutside() ?: false
        val from = (activity as? IMain)?.getFrom() ?: ""
        val type = InfoEyesReportHelper.generateZoneType(mZoneId, false)
        if (fromOutside) {
            InfoEyesReportHelper.reportVisit(type, from)
        } else {
            InfoEyesReportHelper.reportVisit(type)
        }
    }


    /**
     * Clears the adapter and the player before the view goes, then ends the margin animation,
     * drops pending handler work, unregisters from EventBus and cancels the page call.
     */
    override fun onDestroyView() {
        mAdapterMain?.clear()
        releasePlayView()
        super.onDestroyView()
        mTopSpaceAnimation?.end()
        iMain?.setReselectWhenLayout(true)
        mHandler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        modPageCall?.cancel()
    }

    /**
     * Header at position 0, else 1; no player is released when neither holds it.
     */
    private fun releasePlayView() {
        var holder = recyclerView?.findViewHolderForAdapterPosition(0)
        if (holder !is FocusPictureHeaderVH) {
            holder = recyclerView?.findViewHolderForAdapterPosition(1)
        }
        (holder as? FocusPictureHeaderVH)?.run {
            this.releasePlayView()
        }
    }

    override fun onStop() {
        // Tab animations are ended before the fragment stops.
        tabAnimator?.endAnimation()
        super.onStop()
    }

    /**
     * Delivered on the main thread; acts only when the lock is already off, keeping this page in
     * step with unlocks done elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockEvent(e: ChildrenUnlockEvent?) {
        if (e == null) {
            return
        }
        // 同步状态
        if (!ChildModeManager.isChildLock()) {
            updateViewOnUnlock()
        }
    }

    /**
     * Needs both the global child lock and child-lock data on this category.
     */
    fun isChildRegionAndChildLocked(): Boolean {
        return ChildModeManager.isChildLock() && mCategoryMeta?.childLockData != null
    }

    /**
     * Logs the head buttons, then returns true when the category has child-lock data or any
     * kid-mode buttons.
     */
    fun isChildRegionAndChildLockFeatureEnabled(): Boolean {
        logReport(  "Child-lock mode state"
            ,mapOf("childLockData.headButtons" to mCategoryMeta?.childLockData?.headButtons.toJSONString().toString())
        )
        return mCategoryMeta?.childLockData != null || (mCategoryMeta != null && mCategoryMeta?.kidMode?.buttons.isNullOrEmpty()
            .not())
    }

    /**
     * Reloads the page and moves focus to the title.
     */
    fun liveRefresh() {
        getRecommendData()
        fixRefreshFocus()
    }

    fun scroll2Top() {
        recyclerView?.scrollToPosition(0)
    }

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    override fun pageRenderStart() {
    }

    override fun onFirstItemAttached(firstItemView: View) {
    }

    /**
     * CONTENT_CATEGORY and CONTENT_ID are the bundle keys read in onRecyclerViewCreated;
     * CHILD_SPMID and CHILD_FROM_SPMID go into the child-lock click report.
     */
    companion object {
        const val TAG = "MainOtherFragment"
        const val CONTENT_CATEGORY = "content_page_category"
        const val CONTENT_ID = "content_page_id"
        const val CONTENT_POSITION = "content_page_position"
        const val TYPE_RECOMMEND_FOCUS = "1"
        const val TYPE_FIVE_FOCUS = "2"
        const val TYPE_SIX_FOCUS = "3"
        const val TYPE_VIP_FOCUS = "8"
        const val TYPE_POSTER_FOCUS = "13"
        const val TYPE_FOCUS_PICTURE = "18"
        const val TYPE_EG_LIVE = "17"
        const val TYPE_FIVE_FOCUS_NEW = "100"

        const val CHILD_SPMID = "ott-platform.ott-region.child-lock.0"
        const val CHILD_FROM_SPMID = "ott-platform.set.0.0"
    }
}
