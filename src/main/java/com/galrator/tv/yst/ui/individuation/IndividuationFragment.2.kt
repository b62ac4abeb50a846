package com.galrator.tv.yst.ui.individuation

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig
import com.galrator.tv.yst.api.ad.TopLive
import com.galrator.tv.yst.api.ad.TopVideo
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.individuation.watchtask.WatchTaskModel
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.VipSaleInfo
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.galrator.tv.yst.widget.unite.LivePayGuideView
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference

class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(),
    AutoPlayView,
    IPlayOwner,
    AdapterListener,
    IIndividual,
    IMainPagerFragment,
    IPvTracker,
    PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener,
    IVideoPrimary,
    ILiveStatus,
    IScmidProvider,
    FirstItemAttachedListener {

    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null

    private var autoPlayed = false

    private var autoPlayHelper: AutoPlayHelper? = null

    /** 标记滑动后是否需要播放 */
    private var awaitingScroll = false

    private var scmid: String? = null

    /** 主内容  */
    private var recyclerView: RecyclerView? = null
    /** 主播放器  */
    private var mainPlayView: MainPlayView? = null
    /** 底部bar菜单  */
    private var bottomBar: IdvBottomBar? = null
    /** 分类元数据  */
    private var categoryMeta: CategoryMeta? = null
    /** 内容容器，全屏时隐藏  */
    private var contentContainer: FrameLayout? = null
    /** 退出全屏时临时持有焦点的占位视图  */
    private var emptyView: View? = null
    /** 遮罩  */
    private var shadeView: IdvShadeView? = null

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null

    /** 列表ITEM binder  */
    private var cardBinder: IndividualCardItemBinder? = null
    /** 播放器  */
    private var player: ICompatiblePlayer? = null
    /** 教学  */
    private var guideManager: BeginnerGuideManager? = null

    /** 是否全屏（指播放器全屏）  */
    private var isFullScreen: Boolean = false

    private var isTabSelected: Boolean = false

    /** 福利任务  */
    private var watchTaskManager: WatchTaskModel? = null

    private var vipSaleInfo: VipSaleInfo? = null

    private var livePayGuideView: LivePayGuideView? = null
    /** 推荐页广告背景  */
    private var recommendAdBg: FgRecommendAdBg? = null

    /**
     * Used as the scroll offset, so the target card lands this many pixels from the list start.
     */
    private val feedCardWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_354)

    private var destroyed = false

    private lateinit var fullScreenListener: VoiceFullScreenListener

    private lateinit var switchListener: VoiceSwitchListener

    companion object {
        /**
         * Focus moves to the item first, and only then does the placeholder stop being focusable.
         * In the reverse order, focus would have nowhere to go.
         */
        private fun scrollToPositionAndFocus(fragment: IndividuationFragment, idx: Int) {
            fragment.layoutManager?.findViewByPosition(idx)?.requestFocus()
            fragment.setListFocusable(false)
            // 回到当前播放位置
            fragment.layoutManager?.scrollToPositionWithOffset(idx, fragment.feedCardWidth)
        }
    }

    /**
     * A weak reference keeps a pending runnable from holding the fragment alive. If the fragment
     * has been collected, run() does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            val fragment = fragmentRef.get()
            fragment?.refreshPlayCard()
        }
    }

    private fun reportCardOfView(position: Int, view: View?) {
        val card = view?.getTag(R.id.item_data) as? AutoPlayCard
        // Reports only when the view is tagged with an AutoPlayCard and setup has finished.
        if (card != null && SetupTimeManager.setupOver) {
            getPresenter().updateReportInfo(scmid, isFullScreen)
            getPresenter().reportCard(isFullScreen, scmid, card, position)
        }
    }

    private val currentCard: AutoPlayCard?
        get() {
            // The list size is used as the adapter index here, so this yields null whenever the
            // adapter has no item at that index or the item there is not an AutoPlayCard.
            val index = getPresenter().getListSize()
            return adapter?.items?.getOrNull(index) as? AutoPlayCard
        }

    private fun reportRecommendVisit() {
        // A missing IMain host counts as not from outside, and the source is then "2".
        val fromOutside = (activity as? IMain)?.isFromOutside ?: false
        val from = (activity as? IMain)?.from ?: ""
        if (fromOutside) {
            InfoEyesReportHelper.reportVisit("tv_recommend_view", from)
        } else {
            InfoEyesReportHelper.reportVisit("tv_recommend_view", "2")
        }
    }

    /** 收起全屏后，设置焦点占位视图是否可获取焦点  */
    private fun setListFocusable(focusable: Boolean) {
        emptyView?.isFocusable = focusable
        emptyView?.isFocusableInTouchMode = focusable
        if (focusable) {
            emptyView?.requestFocus()
        }
    }

    /**
     * Precedence matters: an active auto-play countdown is restarted, player state 5 resumes, and
     * any other state starts manual playback.
     */
    private fun playOrResume() {
        if (destroyed) {
            return
        }
        if (autoPlayHelper?.isAutoPlayActive() == true) {
            autoPlayHelper?.restartCountdown()
        } else if (player?.playerState == 5) {
            player?.resume()
        } else {
            mainPlayView?.manualPlay()
        }
    }

    private fun hasVisibleChildren(): Boolean {
        val list = recyclerView
        // False when the list is missing, not VISIBLE, or has no attached children.
        return list != null && list.visibility == View.VISIBLE && list.childCount > 0
    }

    private fun registerVoiceListeners() {
        val manager = SelsarixVoiceControlManager
        manager.setFullScreenListener(fullScreenListener)
        manager.setSwitchListener(switchListener)
    }

    /**
     * 全屏/非全屏切换时的处理逻辑
     */
    private fun setFullScreenMode(fullScreen: Boolean, useSystem: Boolean): Boolean {
        // Returns false and changes nothing when the requested mode is already active. Callers can
        // use the result to tell whether a switch happened.
        if (fullScreen == isFullScreen) {
            return false
        }
        getPresenter().setLoading(fullScreen)
        // The voice-control full-screen state is only pushed while the fragment is visible to the
        // user.
        if (getUserVisibleHint()) {
            SelsarixVoiceControlManager.setFullScreen(fullScreen)
        }
        getIMain()?.showTopBar(!fullScreen, false)
        if (fullScreen) {
            contentContainer?.visibility = View.INVISIBLE
            mainPlayView?.notifyContentVisible(View.INVISIBLE)
            livePayGuideView?.requestFocus()
        } else {
            // 退出全屏播放，列表回到当前播放位置
            if (isFullScreen) {
                getPresenter().updateScrollPosition(getPresenter().getListSize())
            }
            val adapterPosition = getPresenter().getScrollPosition()
            layoutManager?.scrollToPositionWithOffset(adapterPosition, feedCardWidth)
            cardBinder?.refreshPlayStates(adapterPosition)
            // 设置焦点并滚动
            if (useSystem) {
                setListFocusable(true)
                // The focus request is posted because scrollToPositionWithOffset only takes effect
                // on the next layout. Until then findViewByPosition may not return the target
                // item.
                HandlerThreads.post(0) {
                    scrollToPositionAndFocus(this, adapterPosition)
                }
            }
            getPresenter().clearItems()
            delayHideTopLayer()
            contentContainer?.visibility = View.VISIBLE
            mainPlayView?.notifyContentVisible(View.VISIBLE)
        }
        // This assignment must stay after the branch above, which depends on the previous value.
        isFullScreen = fullScreen
        // In full screen this follows title visibility; outside full screen it is always true.
        player?.extraInfoParam?.playerInTopListener?.dispatchEvent(
            if (fullScreen) mainPlayView?.isTitleShow == true else true
        )
        if (isGuideShowing()) {
            recommendAdBg?.setAdVisible(if (fullScreen) mainPlayView?.isTitleShow == true else true)
        }
        watchTaskManager?.setPaused(!fullScreen)
        return true
    }

    private val splashKeyCodes: List<Int>?
        get() {
            // Each splash config type stores its key codes differently. Any other type, or no
            // config, yields null.
            return when (val config = getIMain()?.splashInlineConfig) {
                is TopLive -> config.keyCode
                is TopVideo -> config.keyCode
                is SplashConfig -> config.keyCodes?.toList()
                else -> null
            }
        }

    private fun showTopLayer() {
        showTab(true, 0L)
        getIMain()?.go2Title()
        attachGuideToSelectedTab()
    }

    private fun isSpecialKeyCode(keyCode: Int?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode == KeyEvent.KEYCODE_1 ||
            keyCode == KeyEvent.KEYCODE_2

    private fun handleGoBackRemind(event: KeyEvent, view: View?) {
        // The go-back reminder only applies to category tid 38.
        if (categoryMeta?.tid != 38) {
            return
        }
        // The position is -1 when there is no view or it is not inside the list.
        val pos = view?.let { recyclerView?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        guideManager?.goBackRemindIfNeeded(event, pos)
    }

    private fun handleKeyEvent(action: Int, keyCode: Int, view: View?, tag: BusinessPerfParams): Boolean {
        when (action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (isItemFocused(view)) {
                            // On the first item, UP opens the top layer instead of scrolling.
                            if (getPresenter().getScrollPosition() == 0) {
                                showTopLayer()
                                return true
                            }
                            // When reduceSpeed returns true, the key is consumed without
                            // scrolling, which throttles held keys.
                            if (KeyReduceHelper.reduceSpeed(getTopSpeedDelay())) {
                                return true
                            }
                            // Playback is not started here. It waits for ACTION_UP, and only if a
                            // scroll actually happened.
                            if (getPresenter().scrollPlayItem(false, tag) && !destroyed) {
                                awaitingScroll = true
                            }
                            isTabSelected = true
                            return true
                        }
                        if (bottomBar?.hasFocus() == true) {
                            showTopLayer()
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (isItemFocused(view)) {
                            if (KeyReduceHelper.reduceSpeed(getTopSpeedDelay())) {
                                return true
                            }
                            if (getPresenter().scrollPlayItem(true, tag) && !destroyed) {
                                awaitingScroll = true
                            }
                            isTabSelected = true
                            if (view != null) {
                                val currentAdapterPosition = recyclerView?.findContainingViewHolder(view)?.bindingAdapterPosition
                                val totalItemCount = recyclerView?.adapter?.itemCount ?: 0
                                // 已到列表末尾时抖动提示
                                if (totalItemCount - 1 == currentAdapterPosition) {
                                    ViewShakable.get().shake(view, true)
                                }
                            }
                            return true
                        }
                        if (bottomBar?.hasFocus() == true) {
                            ViewShakable.get().shake(view, true)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val handled = when {
                            isGuideShowing() -> vipSaleInfo?.moveFocusFrom(view)
                            isLiveGuideShowing() -> livePayGuideView?.handleLeftFocus(view)
                            else -> bottomBar?.focusLeft(view)
                        }
                        // True means the focus move was handled. Null means no widget or handler,
                        // so focus returns to the current scroll item, and the key is consumed
                        // when no such view exists. False shakes and leaves the key unhandled.
                        if (handled == true) {
                            return true
                        }
                        if (handled == null) {
                            return layoutManager?.findViewByPosition(getPresenter().getScrollPosition())?.requestFocus() ?: true
                        }
                        ViewShakable.get().shake(view, false)
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val focusedView = when {
                            isGuideShowing() -> vipSaleInfo?.focusDetailButton()
                            isLiveGuideShowing() -> livePayGuideView?.handleRightFocus()
                            else -> bottomBar?.focusRight(view)
                        }
                        // RIGHT is always consumed. A shake signals that focus did not move.
                        if (focusedView == null || focusedView == view) {
                            ViewShakable.get().shake(view, false)
                        }
                        return true
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && awaitingScroll) {
                    awaitingScroll = false
                    // With delayed play enabled, playback starts only when the host allows it;
                    // otherwise it starts on every release that follows a scroll.
                    if (isFeedDelayPlayEnabled() && getIMain()?.isIndividuationDelayPlay == true) {
                        manualPlay()
                    } else if (!isFeedDelayPlayEnabled()) {
                        manualPlay()
                    }
                }
                // Cleared on every key release, not only UP or DOWN.
                isTabSelected = false
            }
        }
        return false
    }
}
