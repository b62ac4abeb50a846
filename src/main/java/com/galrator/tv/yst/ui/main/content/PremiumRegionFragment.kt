/*
 * Shows a paged carousel of premium banner cards on a TV screen, steered by the D-pad, and plays a
 * video preview for the current card. Two view-model flows drive it: bannerUiState fills the pager
 * and appendFlow adds cards at either end. handleBannerSwitchKey moves one page per key press and
 * asks for more cards near either end. Each page move stops playback and shows the cover; once the
 * pager settles, a 500 ms timer starts a preview, and onPrepared hides the cover. One Handler
 * carries all delayed work under string tokens ("postOnPageScrollEnd", "delayPlay",
 * "delayHideCover", "request_data"), and each token is cancelled before it is reposted.
 */
package com.galrator.tv.yst.ui.main.content

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.os.HandlerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import app.core.TopicCache
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.backends.pipeline.Fresco
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.premium.domain.AppendData
import com.galrator.tv.yst.ui.main.content.premium.domain.AppendDirection
import com.galrator.tv.yst.ui.main.content.premium.view.BannerUiState
import com.galrator.tv.yst.ui.main.content.premium.view.PremiumRegionViewModel
import com.galrator.tv.yst.ui.main.content.premium.view.ui.CommonBannerItemData
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerAdapter
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerTransformer
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumTopBarAnimation
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.IMain
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IPremiumPlayCallback
import com.vallevan.lib.tribe.IPremiumPlayController
import com.vallevan.lib.tribe.PlayParams
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabFragmentPremiumQualityBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class PremiumRegionFragment : PageStateFragment(), IMainPagerFragment,
    ItemActionListener<PremiumBannerItemModel>, IPremiumPlayCallback, IPvTracker,
    FirstItemAttachedListener {

    /**
     * The binding is cleared in onDestroy, so every access goes through safe calls and becomes a
     * no-op after that.
     */
    private var mBinding: YsttabFragmentPremiumQualityBinding? by ViewBindingBinder(
        YsttabFragmentPremiumQualityBinding::class.java
    ) { getContentView() }

    private val mViewModel: PremiumRegionViewModel by viewModels(factoryProducer = PremiumViewModelFactoryCreator)
    /**
     * Null until the pager's RecyclerView has a bound holder for the current index, for example
     * just after a non-smooth jump before layout.
     */
    private val mCurrentPage: View?
        get() {
            val rv = mPageContainer ?: return null
            val vh = rv.findViewHolderForAdapterPosition(mCurrentItem) ?: return null
            return vh.itemView
        }
    private val mCurrentViewData: PremiumBannerItemModel?
        get() = getCardData(mCurrentItem)
    private val mAdapter: PremiumBannerAdapter?
        get() = mBinding?.pagerPremiumBanner?.adapter as? PremiumBannerAdapter

    private val mCurrentItem: Int
        get() = mBinding?.pagerPremiumBanner?.currentItem ?: 0

    val mMainInteraction: IMain?
        get() = context as? IMain
    private val mHandler: Handler = Handler()
    /**
     * The first access asks the router for a controller and registers this fragment as its
     * callback. If no controller is found, every play call below does nothing.
     */
    private val mController: IPremiumPlayController? by lazy {
        BLRouter.get(IPremiumPlayController::class.java)?.let {
            it.setPlayerCallback(this@PremiumRegionFragment)
            it
        }
    }

    /**
     * A ViewPager2 hosts its pages in a RecyclerView at child index 0; view holders are looked up
     * there.
     */
    private val mPageContainer: RecyclerView?
        get() = mBinding?.pagerPremiumBanner?.getChildAt(0) as? RecyclerView?

    private var mLoaded = false
    private var isPausePlay = false
    private var mTabAnimator: TabMenuAnimator? = null
    private var mVideoLoaded = false
    /**
     * Reads "internal_track_id" from the current card's regionSceneCard JSON string. Malformed
     * JSON is caught, and a missing key, card or field all give "".
     */
    val trackId: String
        get() = mCurrentViewData?.raw?.regionSceneCard?.let {
            try {
                JSON.parseObject(it).getString("internal_track_id")
            } catch (e: Exception) {
                null
            }
        } ?: ""
    private val mVisibleReport: PageVisibleReport by lazy { PageVisibleReport(this) }

    override fun initView() {
        mViewModel.parseArgs(arguments)

        setupViewPager()
        mTabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        mController?.bindFragmentOrActivity(this)
    }

    override fun initData() {
        // Both flows are collected in lifecycleScope, so collection stops when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch { mViewModel.bannerUiState.collect { handleUiStateChanged(it) } }
        lifecycleScope.launch { mViewModel.appendFlow.collect { handleAppending(it) } }
    }

    private fun setupViewPager() {
        mBinding?.pagerPremiumBanner?.run {
            layoutParams = layoutParams?.also {
                it.width = res2Dimension(DimenRes5.px_1000) + res2Dimension(DimenRes5.px_504)
            }
            setPageTransformer(PremiumBannerTransformer())
            adapter = PremiumBannerAdapter(
                this@PremiumRegionFragment,
                WeakReference<FirstItemAttachedListener>(this@PremiumRegionFragment)
            )
            // Swiping is off, so pages change only through setCurrentItem, which the D-pad handler
            // calls.
            isUserInputEnabled = false
            // Keeps three pages bound on each side of the current one, so neighbouring cards exist
            // for the page transformer.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(mOnPageChangeCallback)
        }
    }

    /**
     * Runs on the Handler's next turn. HEAD inserts at index 0 and anything else appends.
     * isLoadingMore is cleared even when the adapter list is missing, so key switching never stays
     * blocked.
     */
    private fun handleAppending(append: AppendData) {
        mHandler.post {
            val mItems = mAdapter?.items as? MutableList<Any?>
            if (mItems != null) {
                if (append.direction == AppendDirection.HEAD) {
                    mItems.addAll(0, append.data ?: emptyList())
                    mAdapter?.notifyItemRangeInserted(0, append.data?.size ?: 0)
                } else {
                    // Equals the old size: with 20 items lastIndex is 19, so new cards are
                    // announced from index 20.
                    val startIndex = (mItems.lastIndex + 1)
                    mItems.addAll(append.data ?: emptyList())
                    mAdapter?.notifyItemRangeInserted(startIndex, append.data?.size ?: 0)
                }
            }
            mViewModel.isLoadingMore = false
        }
    }

    /**
     * A failure leaves mLoaded false, so the next onShown or refreshData requests again. A
     * successful but empty result sets mLoaded to true and shows the empty state, so onShown does
     * not request again.
     */
    fun handleUiStateChanged(state: BannerUiState) {
        when {
            state.isLoading -> {
                showLoading()
            }

            state.isFailure -> {
                showError()
                mLoaded = false
            }

            else -> {
                mLoaded = true
                if (state.data?.banners.isNullOrEmpty()) {
                    showNothing()
                    return
                }
                showContent()
                mBinding?.pagerPremiumBanner?.run {
                    mAdapter?.set(state.data?.banners ?: emptyList())
                    // Inside run this call resolves to ViewPager2's own setCurrentItem, not the
                    // fragment helper. No range check or scroll-start handling happens here; the
                    // onPageScrollEnd posted below starts playback.
                    setCurrentItem(state.data?.defaultPageIndex?.toInt() ?: 0, false)
                }
                mBinding?.bivTopTitle?.let {
                    BiliImageLoader.with(this)
                        .url(state.data?.regionIcon)
                        .into(it)
                }
                // Deferred to a later message, giving the pager a chance to bind the chosen page
                // before mCurrentPage is looked up.
                mHandler.post {
                    onPageScrollEnd()
                }
            }
        }
    }

    /**
     * Switches the tab menu, the home top bar and this page's top info bar together. The bar
     * animation gets the inverse of visible.
     */
    private fun showTabInternal(visible: Boolean, duration: Long = TAB_DEFAULT_ANIMATOR_DURATION) {
        mTabAnimator?.setShowState(visible, duration)
        mMainInteraction?.changeHomeTopBarVisibility(visible)
        val animation = PremiumTopBarAnimation(mBinding?.llPageTopInfoBar)
        if (visible) {
            animation.value(false, 0f, 0f)
        } else {
            animation.value(true, 0f, 1f)
        }
        animation.start(!visible)
    }

    override fun showTab(show: Boolean, duration: Long) {
        showTabInternal(show, duration)
    }

    override fun getPageSpmid(): String {
        return mViewModel.regionData?.spmid ?: super<IPvTracker>.getPageSpmid()
    }

    private fun getCardData(pos: Int): PremiumBannerItemModel? {
        return mAdapter?.items?.getOrNull(pos) as? PremiumBannerItemModel
    }

    /**
     * Hides the tabs first. Returns false when no current page is bound.
     */
    override fun requestDefaultFocus(flag: Int): Boolean {
        showTabInternal(false)
        return mCurrentPage?.requestFocus().orFalse()
    }

    /**
     * Returns null while the current page is not bound.
     */
    override fun getRequestFocus(): View? {
        return if (mCurrentPage != null) {
            // Invisible stand-in that forwards focus requests to the current banner page
            object : View(context) {
                init {
                    setWillNotDraw(true)
                }

                override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
                    return this@PremiumRegionFragment.requestDefaultFocus()
                }
            }
        } else {
            null
        }
    }

    /**
     * Cancels a pending settle callback so an earlier scroll cannot start playback for the page
     * being left.
     */
    private fun onPageScrollStart() {
        mHandler.removeCallbacksAndMessages("postOnPageScrollEnd")
        setCoverDisplayStatus(true)
        stopPlay()
    }

    /**
     * Calls made within 500 ms of each other end in a single startPlay, because each call cancels
     * the previous "delayPlay" task.
     */
    private fun onPageScrollEnd() {
        resetCardViewTransform()
        setCoverDisplayStatus(true)
        mHandler.removeCallbacksAndMessages("delayPlay")
        HandlerCompat.postDelayed(mHandler, { startPlay() }, "delayPlay", 500)
    }

    /**
     * Puts the current page back to full scale, with the cover and bottom area opaque and the mask
     * layer transparent, whatever state the scroll left it in.
     */
    private fun resetCardViewTransform() {
        mCurrentPage?.scaleX = 1f
        mCurrentPage?.scaleY = 1f

        mCurrentPage?.findViewById<View>(IdRes6.bivBannerCover)?.alpha = 1f
        mCurrentPage?.findViewById<View>(IdRes6.clBottomContainer)?.alpha = 1f
        mCurrentPage?.findViewById<View>(IdRes6.viewMaskLayer)?.alpha = 0f
    }

    /**
     * Any non-idle state pauses Fresco image loading. Going idle waits 200 ms before refocusing
     * the page, resuming images and calling onPageScrollEnd. Another idle inside that window
     * replaces the pending task.
     */
    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                mHandler.removeCallbacksAndMessages("postOnPageScrollEnd")
                HandlerCompat.postDelayed(mHandler, {
                    mCurrentPage?.requestFocus()
                    Fresco.getImagePipeline().resume()
                    onPageScrollEnd()
                }, "postOnPageScrollEnd", 200L)
            } else {
                Fresco.getImagePipeline().pause()
            }
        }

        // Every selected page reports an exposure, including jumps made while the data is being
        // set.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val item = mAdapter?.items?.getOrNull(position) as? PremiumBannerItemModel
            mViewModel.reportExposure(item)
        }
    }

    /**
     * Returns an empty bundle once detached. Any exception while reading region data is traced and
     * also gives an empty bundle.
     */
    override fun getPvExtra(): Bundle {
        if (isDetached) {
            return bundleOf()
        }
        return try {
            bundleOf(
                "regionid" to (mViewModel.regionData?.tid?.toString() ?: ""),
                "region" to (mViewModel.regionData?.name ?: ""),
                "is_vip" to AccountHelper.isTvVip().toString()
            )
        } catch (e: Exception) {
            traceReport("Getting ViewModel happens an exception.", e)
            bundleOf()
        }
    }

    /**
     * Reloads only after a failure; true tells the caller a request was started.
     */
    override fun refreshData(): Boolean {
        if (mViewModel.bannerUiState.value.isFailure) {
            mViewModel.getBannerViewData()
            return true
        }
        return false

    }

    /**
     * Left and right are always consumed, because handleBannerSwitchKey returns true on every
     * path. Up jumps to the title and shows the tabs. Down is consumed only while something inside
     * the pager has focus; it shakes the play button of the current page. Other keys go to super.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (handleBannerSwitchKey(event.keyCode)) {
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (handleBannerSwitchKey(event.keyCode)) {
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                go2Top()
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                mBinding?.pagerPremiumBanner?.findFocus()?.also {
                    ViewShakable.get().shake(
                        mCurrentPage?.findViewById(IdRes6.llPlayButton), true
                    )
                    return true
                }
            }
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * While more cards are loading or the pager is still moving, the key is swallowed, so held
     * keys cannot queue several page moves.
     */
    private fun handleBannerSwitchKey(key: Int): Boolean {
        if (mViewModel.isLoadingMore) {
            return true
        }

        if (mBinding?.pagerPremiumBanner?.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            return true
        }

        // The target can fall outside the list, for example -1 on the first card. setCurrentItem
        // then ignores it, but the load check and the click report below still run, with cardData
        // as null.
        val realPos = if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
            mCurrentItem - 1
        } else {
            (mCurrentItem + 1)
        }
        when {
            // Loads earlier cards when the target index is 10 or less: pressing left on index 11
            // targets 10 and calls loadHead.
            key == KeyEvent.KEYCODE_DPAD_LEFT && realPos <= APPEND_REST_COUNT -> {
                mViewModel.loadHead()
            }

            // Loads later cards when the target is within 10 of the end: with 30 items, right on
            // 18 targets 19, and 29 - 19 = 10 calls loadTail.
            key != KeyEvent.KEYCODE_DPAD_LEFT && (mAdapter?.items?.lastIndex ?: 0) - realPos <= APPEND_REST_COUNT -> {
                mViewModel.loadTail()
            }
        }
        setCurrentItem(realPos)
        val cardData = getCardData(realPos)
        // click_button_type is "1" for left and "2" for right, merged with the view model's
        // parameters for the target card.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.high-quality-card.all.click",
            mutableMapOf(
                "click_button_type" to (if (key == KeyEvent.KEYCODE_DPAD_LEFT) {
                    "1"
                } else {
                    "2"
                })
            ).apply { putAll(mViewModel.getSwitchEventParams(cardData)) }
        )
        return true
    }

    /**
     * These keys are left to other handlers and never reach delegateKeyEvent.
     */
    private fun releaseKeyCodes(): Array<Int> {
        return arrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1)
    }

    private fun preDelegateKeyEvent(event: KeyEvent?) = false

    /**
     * The checks run in order: the fragment must be visible, key-up events are dropped, something
     * inside this fragment's view must hold focus, and the released keys pass through. Only then
     * is the key delegated.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, caller: View?): Boolean {
        if (!isVisible) {
            return false
        }
        if (event?.action == KeyEvent.ACTION_UP) {
            return false
        }
        if (preDelegateKeyEvent(event)) {
            return true
        }
        view?.findFocus() ?: return false
        if (event?.keyCode in releaseKeyCodes()) {
            return false
        }
        return delegateKeyEvent(event)
    }

    override fun setUserVisibleCompat(isVisibleUser: Boolean) {
        if (isVisibleUser) {
            onShown()
        } else {
            onHidden()
        }
        mTabAnimator?.setUserVisibleHint(isVisibleUser)
    }

    /**
     * Before a successful load, it starts the visibility report and requests data after 500 ms;
     * onHidden cancels that request under "request_data". Once loaded, it refreshes the play
     * button text and restarts the preview timer.
     */
    private fun onShown() {
        if (!mLoaded) {
            mVisibleReport.began(true)
            HandlerCompat.postDelayed(
                mHandler,
                { mViewModel.getBannerViewData() },
                "request_data", 500L
            )
        } else {
            mAdapter?.updatePlayButtonText(mViewModel.getPlayButtonText(mCurrentViewData?.raw))
            onPageScrollEnd()
        }
        mTabAnimator?.setUserVisibleHint(true)
    }

    /**
     * Cancels a pending data request, ends the tab animation and stops the preview, including any
     * pending start.
     */
    private fun onHidden() {
        mHandler.removeCallbacksAndMessages("request_data")
        mTabAnimator?.endAnimation()
        stopPlay()
    }

    override fun go2Top() {
        mMainInteraction?.go2Title()
        showTabInternal(true, 0)
    }

    /**
     * Does nothing without an adapter, when the index is out of range, or when it is already
     * current. A smooth move gets its settle handling from the idle callback; a non-smooth jump
     * calls onPageScrollEnd directly.
     */
    private fun setCurrentItem(pos: Int, smoothScroll: Boolean = true) {
        if (mAdapter?.items?.indices?.let { mCurrentItem != pos && pos in it } != true) {
            return
        }
        onPageScrollStart()
        mBinding?.pagerPremiumBanner?.setCurrentItem(pos, smoothScroll)
        if (!smoothScroll) {
            onPageScrollEnd()
        }
    }

    /**
     * Showing the cover cancels a pending hide, so an onPrepared timer from the previous page
     * cannot hide the new page's cover. The video parent is always shown opposite to the cover.
     */
    private fun setCoverDisplayStatus(show: Boolean) {
        if (show) {
            mHandler.removeCallbacksAndMessages("delayHideCover")
        }
        mBinding?.cvVideoParent?.setVisible(!show)
        mCurrentPage?.findViewById<View>(IdRes6.bivBannerCover)?.alpha = if (show) 1f else 0f
    }

    /**
     * Skipped in top-speed mode, when the card forbids preview, or when the fragment is not
     * user-visible. Only CommonBannerItemData cards are played.
     */
    private fun startPlay() {
        if (TopSpeedHelper.isTopSpeed() || previewForbiddenFromRemote() || !userVisibleHint) {
            return
        }
        mBinding?.cvVideoParent?.setVisible(true)
        val cardData = mCurrentViewData ?: return
        if (cardData !is CommonBannerItemData) {
            return
        }
        val container = IdRes6.ysttabPremiumVideoContainer
        val miniMode = if (mViewModel.isSwept()) null else 64
        // True only for the first play since creation, and only when the host reports an outside
        // launch. mVideoLoaded is set after the call, so later plays pass false.
        val willPlayWhenReady = mVideoLoaded.not() && mMainInteraction?.isFromOutside().orFalse()
        val playParams = PlayParams(
            container,
            fromOutSide = willPlayWhenReady,
            reportData = CommonData.ReportData().apply {
                spmid = mViewModel.regionData?.spmid
                fromSpmid = mViewModel.regionData?.spmid
                launchTrackId = trackId
            },
        )
        mController?.startPlay(cardData.raw, playParams)
        mVideoLoaded = true
    }

    /**
     * False when the card is not a CommonBannerItemData or any field on the path is null.
     */
    private fun previewForbiddenFromRemote(): Boolean {
        return (mCurrentViewData as? CommonBannerItemData)?.raw?.playFocus?.previewForbidden().orFalse()
    }

    /**
     * Cancels a pending delayed start as well, so a stop cannot be followed by a late startPlay.
     */
    private fun stopPlay() {
        mHandler.removeCallbacksAndMessages("delayPlay")
        mController?.stopPlay()
    }

    /**
     * Hides the video container and marks the pause so that resumePagePlay knows to restore it.
     * Does nothing in top-speed mode.
     */
    override fun pausePagePlay(isForce: Boolean) {
        if (TopSpeedHelper.isTopSpeed()) {
            return
        }
        mBinding?.ysttabPremiumVideoContainer?.visibility = View.GONE
        mController?.pauseOrRelease()
        isPausePlay = true
    }

    /**
     * Acts only after pausePagePlay. When the player reports state 5 it is resumed in place;
     * otherwise a fresh startPlay runs. Focus returns to the current page 200 ms later.
     */
    override fun resumePagePlay(isForce: Boolean): Boolean {
        if (isPausePlay) {
            mBinding?.ysttabPremiumVideoContainer?.visibility = View.VISIBLE
            val player = mController?.getPlayer()
            if (player != null && player.getPlayerState() == 5) {
                player.resume()
            } else {
                startPlay()
            }
            HandlerThreads.postDelayed(0, {
                mCurrentPage?.requestFocus()
            }, 200L)
            isPausePlay = false
            return true
        }
        return false
    }

    /**
     * Only a user-visible page restarts loading or playback when resumed; onStop always hides it.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            onShown()
        }
    }

    override fun onStop() {
        super.onStop()
        onHidden()
    }

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    /**
     * Clears every token on the Handler and releases the controller. mLoaded and mVideoLoaded are
     * reset, so a recreated view loads again and counts its first play again.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding?.pagerPremiumBanner?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        mBinding = null
        mLoaded = false
        mHandler.removeCallbacksAndMessages(null)
        mController?.release()
        TopicCache.clear()
        mVideoLoaded = false
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    /**
     * The cover stays over the video for 500 ms after the player is prepared. Showing the cover
     * again first cancels this.
     */
    override fun onPrepared() {
        HandlerCompat.postDelayed(
            mHandler,
            { setCoverDisplayStatus(show = false) },
            "delayHideCover",
            500
        )
    }

    /**
     * The cover returns once the video completes.
     */
    override fun onComplete() {
        setCoverDisplayStatus(true)
    }

    override fun getContentLayoutId(): Int = LayoutIds.ysttab_fragment_premium_quality

    /**
     * Only CommonBannerItemData cards open the player. The preview stops first, and a missing
     * topic id or group id is sent as "-1".
     */
    override fun onItemClick(item: PremiumBannerItemModel, position: Int) {
        if (item !is CommonBannerItemData) {
            return
        }
        stopPlay()
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/premium/play"))
                .extras {
                    put("topic_id", (item.raw?.topic?.id ?: -1L).toString())
                    put("group_id", (item.raw?.topic?.groupId ?: -1L).toString())
                    put("from_spmid", pageSpmid)
                }
                .build(),
            requireActivity()
        )
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click", mViewModel.getLogEventParams(item)
        )
    }

    /**
     * The position goes to the adapter whether the item gained or lost focus.
     */
    override fun onItemFocusChanged(item: PremiumBannerItemModel, position: Int, hasFocus: Boolean) {
        mAdapter?.setFocused(position)
    }

    /**
     * Ends the visibility report that onShown began before the first load.
     */
    override fun onFirstItemAttached(itemView: View) {
        mVisibleReport.end()
    }

    companion object {
        private const val TAB_DEFAULT_ANIMATOR_DURATION = 300L
        /**
         * The number of cards left before either end at which the next load is requested.
         */
        private const val APPEND_REST_COUNT = 10
    }
}
