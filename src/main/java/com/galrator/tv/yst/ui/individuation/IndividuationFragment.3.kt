package com.galrator.tv.yst.ui.individuation

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig
import com.galrator.tv.yst.api.ad.TopLive
import com.galrator.tv.yst.api.ad.TopVideo
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.prompt.live.LivePromptPopup
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

// This excerpt is part 3 of 12 of IndividuationFragment. It covers key handling,
// the splash and top-layer visibility, VIP pay results, progress listening,
// and focus and card refresh. Members it uses that are declared in other parts:
//   private fun getCurrentCard(): AutoPlayCard?
//   private fun hasVisibleChildren(): Boolean
//   private fun getSplashKeyCodes(): List<Int>?
//   private fun showTopLayer()
//   private fun hideSplashFeed()
//   private fun hideFeedAndRefocus(): Boolean
//   private fun hideTopLayer(Boolean, Boolean): Boolean (second parameter has a default)
//   private fun dismissLayer(Boolean, requestFocus: Boolean) (both parameters have defaults)
//   fun delayHideTopLayer()
//   fun onPlayNext()
//   private fun bindFeedId()
//   private fun getRemovalRunnable(): Runnable
//   private fun isGuideShowing(): Boolean
//   private fun fixFocus()
//   private fun dispatchPlayerEvent()
//   private fun getIMain(): IMain?
//   fun replayCurrentVideo(Boolean, String?, Int?)
//   companion: refreshCards(fragment: IndividuationFragment)
//   companion: refreshPlayCard(fragment: IndividuationFragment)
//   companion: bindCardToBottomBar(fragment: IndividuationFragment, card: AutoPlayCard?)
class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner, AdapterListener, IIndividual, IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {
    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    private var countDownTimer: CountDownTimer? = null
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var autoPlayEnabled: Boolean = false
    private var handler: Handler? = null
    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var categoryMeta: CategoryMeta? = null
    private var contentContainer: FrameLayout? = null
    private var livePromptManager: LivePromptPopup? = null
    private var shadeView: IdvShadeView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var player: ICompatiblePlayer? = null
    private var topLayerPinned: Boolean = false
    private var topLayerHidden: Boolean = false
    private var loadingView: LoadingImageView? = null
    private var splashTip: SplashFeedTip? = null
    
    private fun attachGuideToSelectedTab() {
        if (categoryMeta?.tid == 38) {
            guideManager?.exeStrategy {
                (context as? IMain)?.selectedTab
            }
        }
    }
    
    // Only handled while the list is hidden; action 0 is key down, 1 is key up.
    private fun handleKeyDown(action: Int, keyCode: Int, view: View?): Boolean {
        // Keys are only acted on while the list is hidden; with the list visible every key falls
        // through unconsumed.
        if (recyclerView?.visibility != View.VISIBLE) {
            when (action) {
                0 -> {
                    when (keyCode) {
                        21 -> {
                            // Left is always consumed here: the bottom bar gets the first chance
                            // to move focus, and only if it cannot is the layer dismissed with
                            // focus requested.
                            val focusLeft = bottomBar?.focusLeft(view) == true
                            if (focusLeft) return true
                            dismissLayer(requestFocus = true)
                            return true
                        }
                        // Up (19), Del (67) and Back (4) dismiss the layer but still return false,
                        // so the key keeps propagating.
                        19, 67, 4 -> dismissLayer()
                        else -> {
                            // A key listed in the splash config dismisses the layer, brings the
                            // top layer back and is consumed; a null list matches nothing.
                            if (getSplashKeyCodes()?.contains(keyCode) == true) {
                                dismissLayer()
                                showTopLayer()
                                return true
                            }
                        }
                    }
                }
                1 -> {
                    // On release of DPAD_CENTER (23), ENTER (66) or NUMPAD_ENTER (160), cards are
                    // refreshed 500 ms later, and only for an inline splash card that can open a
                    // page.
                    if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
                        val topCard = presenter.getCurrentCard()
                        if (AutoPlayUtils.isSplashInline(topCard) && (topCard?.adExt?.canGotoPage() == true)) {
                            HandlerThreads.postDelayed(0, { refreshCards(this@IndividuationFragment) }, 500)
                        }
                    }
                }
            }
        }
        return false
    }

    private fun showSplashCountdown(
        data: AutoPlayCard,
        splashConfig: SplashConfig?
    ): Boolean {
        // No config or a countdown of zero or less leaves the feed alone and returns false.
        if (splashConfig != null && splashConfig.countDownTime > 0) {
            splashTip?.startCountDown(data, splashConfig, object : SplashFeedTip.CountDownListener {
                override fun onCountDownFinished() {
                    dismissLayer()
                }
            })
            // The result reports whether hiding the feed and refocusing succeeded, not whether the
            // countdown started.
            return hideFeedAndRefocus()
        }
        return false
    }

    private var guideManager: BeginnerGuideManager? = null
    private fun showTopLiveExit(
        data: AutoPlayCard,
        topLiveInfo: TopLive?
    ): Boolean {
        // A null top-live entry binds nothing and returns false; the top-video variant below
        // follows the same rule.
        if (topLiveInfo != null) {
            splashTip?.bindCard(data, topLiveInfo.exitText)
            return hideFeedAndRefocus()
        }
        return false
    }

    private fun applyAdCardState(card: AutoPlayCard) {
        val currentCard = getCurrentCard()
        // A pinned top layer is left in place even for subtype "161".
        if (currentCard?.adExt?.adSubType == "161" && !topLayerPinned) {
            if (recyclerView?.visibility != View.VISIBLE) {
                hideTopLayer(true)
                hideSplashFeed()
            }
        }

        // The live end page is shown only while the live feature is enabled.
        if (TvUtils.getLiveFeatureEnable() && currentCard?.adExt?.adSubType == "161") {
            mainPlayView?.hideCover(true)
            player?.handleLiveEndPage(true, card)
        }
        // The player is stopped for every card, whatever its subtype.
        player?.stop()
    }

    private fun showTopVideoExit(data: AutoPlayCard, topVideoInfo: TopVideo?): Boolean {
        if (topVideoInfo != null) {
            splashTip?.bindCard(data, topVideoInfo.exitText)
            return hideFeedAndRefocus()
        }
        return false
    }

    private fun refreshList2() {
        // The refreshing state is set before loading, so the indicator is visible for the whole
        // load.
        loadingView?.setRefreshing()
        presenter.loadList()
    }

    private fun handleVipPayResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1004 -> {
                when(resultCode) {
                    // 200 is accepted as success alongside RESULT_OK; any other result code is
                    // ignored.
                    Activity.RESULT_OK, 200 -> {
                        if (TvUtils.isTvVip()) {
                            vipPayGuideService?.release()
                        } else {
                            vipPayGuideService?.show()
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        vipPayGuideService?.show()
                    }
                }
            }
            1016 -> {
                when(resultCode) {
                    Activity.RESULT_OK, 200 -> {
                        vipPayGuideService?.release()
                        // Integer division truncates: 65400 becomes 65, and a null player gives 0.
                        val position = (player?.progress ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                    }
                    Activity.RESULT_CANCELED -> {
                        vipPayGuideService?.show()
                    }
                }
            }
            2341 -> {
                // This request branches on the service's error code, not on resultCode; only 76373
                // also releases the service after replaying.
                when(vipPayGuideService?.puErrorCode) {
                    76374 -> {
                        val position = (player?.progress ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                    }
                    76373 -> {
                        val position = (player?.progress ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                        vipPayGuideService?.release()
                    }
                }
            }
        }
    }

    private fun enableProgressListening() {
        // The flag makes repeated calls no-ops, so the view is told only when the state changes.
        if (isVisibleToUser) return
        isVisibleToUser = true
        mainPlayView?.enableListenProgress(true)
    }

    private fun isOgvDetailDialogShowing(): Boolean {
        return activity?.supportFragmentManager?.findFragmentByTag("ogv_detail_dialog")?.isVisible == true
    }

    private fun cancelCountDown() {
        // Repeated calls after the first are no-ops until hasInitialized is set again.
        if (!hasInitialized) return
        countDownTimer?.cancel()
        countDownTimer = null
        HandlerThreads.remove(0, fragmentRunnable)
        hasInitialized = false
    }

    /**
     * The weak reference keeps a posted runnable from holding the fragment alive; once the
     * fragment is collected, run does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment?>) : Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment?> = wrFrg
        
        override fun run() {
            fragmentRef.get()?.let {
                refreshPlayCard(it)
            }
        }
    }

    private var isVisibleToUser: Boolean = false
    private fun disableProgressListening() {
        if (!isVisibleToUser) return
        isVisibleToUser = false
        mainPlayView?.enableListenProgress(false)
    }
    private var hasInitialized = false
    private val lazyFlag = lazy { false }

    private fun refocusAfterShow(hasCard: Boolean, flag: Boolean) {
        // Only acts while the list is hidden.
        if (recyclerView?.visibility != View.VISIBLE) {
            topLayerHidden = false
            hideSplashFeed()
            // Focus is fixed only when the top layer was not hidden by this call and the caller
            // asked for it.
            if (!hideTopLayer(false) && flag) {
                fixFocus()
                layoutManager?.findViewByPosition(presenter.listSize)?.requestFocus()
            }
            val card = getCurrentCard()
            if (card?.adExt?.adSubType == "161" || card?.adExt?.adSubType == "162") {
                if (!hasCard) {
                    // The bottom bar is bound 500 ms later, and only for subtypes "161" and "162"
                    // when no card was passed in.
                    handler?.postDelayed({ bindCardToBottomBar(this, card) }, 500)
                }
            }
            delayHideTopLayer()
        }
    }

    private fun setEngineActive(active: Boolean) {
        // The new state is recorded before the season check, so with no engine or a season id of 0
        // or less, the flag still changes but nothing is reset or dispatched.
        if (active == autoPlayEnabled) return
        autoPlayEnabled = active
        val seasonId = continuousPlayEngine?.getPlayState()?.sourceSeasonId ?: 0L
        if (seasonId <= 0L) return
        if (active) {
            continuousPlayEngine?.resetFeedCards()
        } else {
            dispatchPlayerEvent()
        }
    }

    private fun onFragmentResumed() {
        hasInitialized = false
        // The fragment is handled only when it is the current page, added, has visible children
        // and the host allows hiding the top layer.
        val fragment = if (getIMain()?.currentFragment == this && isAdded && hasVisibleChildren() && getIMain()?.allowHideTopLayer() == true) this else null
        fragment?.let {
            if (isGuideShowing()) {
                val card = presenter.getCurrentCard()
                val isVideoActivity = card?.activityInfo?.isVideoActivity() == true
                if (!isVideoActivity) {
                    onPlayNext()
                    delayHideTopLayer()
                    // This return leaves onFragmentResumed entirely, so the voice-control and
                    // live-prompt steps below are skipped too.
                    return
                }
            }
            it.fixFocus()
            it.hideTopLayer(true)
            it.bindFeedId()
        }
        // Runs even when the checks above left the fragment unhandled.
        if (userVisibleHint) {
            SelsarixVoiceControlManager.setFullScreen(true)
            handler?.removeCallbacks(getRemovalRunnable())
            livePromptManager?.dismiss()
        }
    }

    private val fragmentRunnable = WeakFragmentRunnable(WeakReference(this))
    companion object {
        private fun runWhenVisible(
            fragment: IndividuationFragment,
            data: AutoPlayCard,
            internalTrackId: Ref.ObjectRef<String>,
            spmid: String,
            fgTag: String,
            flag: Boolean
        ) {
            val function = IndividuationFragmentAddAdAction(data, internalTrackId, spmid, fragment, fgTag, flag)
            // Runs at once when added and visible; otherwise waits until the view lifecycle
            // reaches CREATED. The fragment must have a view here, since viewLifecycleOwner throws
            // without one.
            if (fragment.isAdded && fragment.isVisible) {
                function()
            } else {
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { function() }
            }
        }
    }
}
