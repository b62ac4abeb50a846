package com.galrator.tv.yst.ui.individuation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LiveRemindBubble
import app.core.SerialLiveBubbleHelper
import app.core.VipConfig
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.config.IRemoteConfig
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.LiveSecondaryController
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.player.secondary.VideoSecondaryController
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.continuousplay.adapter.CollectionAdapter
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.individuation.prompt.live.LivePromptPopup
import com.galrator.tv.yst.ui.individuation.watchtask.WatchTaskModel
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.individuation.widget.VipSaleInfo
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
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
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import android.view.KeyEvent
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.SplashConfig
import com.galrator.tv.yst.api.ad.TopLive
import com.galrator.tv.yst.api.ad.TopVideo
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.util.shake.ViewShakable
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.galrator.tv.yst.util.AutoPlayUtils
import kotlin.jvm.internal.Ref
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.PlayerCallbacks
import app.core.OgvContinuousPlayConfig
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.ui.individuation.continuousplay.source.AutoPlayCardSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvCardsSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvContinuousPlaySource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.SerialCardsSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.UgcContinuousPlaySource
import com.galrator.tv.yst.widget.unite.IVipPayGuideTimer
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import app.core.ContinuousPlaySwitch
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.startup.StartupOptConfig
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.res2String
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import app.core.SaleEvent
import com.bilibili.lib.blconfig.ConfigManager
import com.vallevan.lib.util.setVisible
import app.core.RecyclerFocusNavigator
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.HostPageSpmidHolder
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.vallevan.lib.inlinePrimaryHideTime
import com.vallevan.lib.primaryListHideTime
import app.core.ContinuousPlayConfig
import app.core.PlaybackExitReason
import com.galrator.tv.yst.individuation.PlayInteractionEvent
import com.galrator.tv.yst.prompt.LiveRemindCaches
import com.vallevan.lib.util.isInvisibleToUser
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.individuation.UserInteractionEvent
import com.galrator.tv.yst.support.ad.IInlineAdPlayReport
import com.galrator.tv.yst.widget.ad.IAdBtnReport
import com.vallevan.lib.route.schemeUri
import kotlin.Pair
import com.galrator.tv.yst.player.facade.IPlayerChoiceStrategy
import com.galrator.tv.yst.startup.ViewHolderPreloader
import com.galrator.tv.yst.support.ad.adStyleV160
import com.galrator.tv.yst.support.ad.adStyleV186
import java.util.Random
import com.galrator.tv.yst.individuation.IWatchTaskSupport
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.vallevan.lib.util.logReport
import app.core.CountdownController
import app.core.IdRes3
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.ui.account.LoginType
import android.graphics.Rect
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper

/**
 * 个性化推荐Fragment
 */
class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner, AdapterListener, IIndividual,
    IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {

    companion object {

        private var isFirstEnter: Boolean = false

        /**
         * Focuses the card at idx if it is already laid out, then makes the focus placeholder
         * unfocusable and scrolls the card to feedCardWidth pixels below the list top. It runs
         * from a posted call after setListFocusable(true), so the placeholder holds focus while
         * the list scrolls; if the card view is still missing, only the scroll takes effect.
         */
        private fun scrollToPositionAndFocus(fragment: IndividuationFragment, idx: Int) {
            fragment.layoutManager?.findViewByPosition(idx)?.requestFocus()
            fragment.setListFocusable(false)
            // 回到当前播放位置
            fragment.layoutManager?.scrollToPositionWithOffset(idx, fragment.feedCardWidth)
        }

        private fun runWhenVisible(
            fragment: IndividuationFragment,
            data: AutoPlayCard,
            internalTrackId: Ref.ObjectRef<String>,
            spmid: String,
            fgTag: String,
            flag: Boolean
        ) {
            // The action receives the track id wrapped in a Ref.ObjectRef together with the spmid,
            // the fragment tag and the video flag that playCardWithDelay passes on.
            val function = IndividuationFragmentAddAdAction(data, internalTrackId, spmid, fragment, fgTag, flag)
            // Runs at once when added and visible; otherwise waits until the view lifecycle
            // reaches CREATED. Without a view nothing runs, since viewLifecycleOwner throws
            // without one.
            if (fragment.isAdded && fragment.isVisible) {
                function()
            } else if (fragment.view != null) {
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated { function() }
            }
        }

        /**
         * Companion form used by onResetList: focuses the card at the play index
         * (presenter.listSize) rather than the focused index, then makes the placeholder
         * unfocusable again. It runs from a posted call, after the notifyDataSetChanged that
         * follows the post in onResetList.
         */
        private fun focusCurrentItem(fragment: IndividuationFragment) {
            fragment.layoutManager?.findViewByPosition(fragment.presenter.listSize)?.requestFocus()
            fragment.setListFocusable(false)
        }

        /**
         * Used by onResume: focuses the card at currentPlayPosition, which loadNextEvent stores
         * for scene 1, and resets it to -1 so later resumes do not jump back to it. onResume has
         * already scrolled to that position before posting this.
         */
        private fun restoreSavedFocus(fragment: IndividuationFragment) {
            val targetView: View? = fragment.layoutManager?.findViewByPosition(fragment.currentPlayPosition)
            targetView?.requestFocus()
            fragment.currentPlayPosition = -1
        }

        private var debugFlag = false

        private const val INDIVIDUATION = "IndividuationFragment"
}

    /**
     * Holds the fragment weakly so a posted callback does not leak it.
     */
    class HideContentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {

        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            fragmentRef.get()?.setFullScreenMode(true, false)
        }
    }

    private var vipPayGuideService : UniteTitleCoverLayout.IVipPayGuideService? = null
    /**
     * Holds the DelayedCountDown that delayHideTopLayer starts for a card of type 28; each new
     * delayHideTopLayer cancels the previous timer first, and cancelCountDown cancels and drops
     * it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while a hide of the top layer is pending: delayHideTopLayer sets it, and
     * cancelCountDown and onFragmentResumed clear it. cancelCountDown does nothing while it is
     * false.
     */
    private var hasInitialized = false
    private var isFirstLoad = false
    private var adInserted = false
    private var isExposed: Boolean = false
    private var autoPlayHelper: AutoPlayHelper? = null
    private var channelId: String? = null
    /**
     * VIP state last passed to setEngineActive; it starts from isVipEnabled() in doOnViewCreated,
     * and setEngineActive returns at once for the same value, so repeated VIP callbacks change
     * nothing.
     */
    private var autoPlayEnabled: Boolean = false
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    // The lazy-load flag (the "lazy_load" argument) under the name the slices gave it: the view is built on the lazy load.
    private val dataLoaded: Boolean get() = openLazyLoad
    private var guideFlagSeen: Boolean = false
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var scmid: String? = null
    private var isBackgroundMode: Boolean = false
    private var fromSpmid: String? = null
    private var handler: Handler? = null
    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var viewStub: ViewStub? = null
    private var titleView: TextView? = null
    private var categoryMeta: CategoryMeta? = null
    private var emptyView: View? = null
    private var livePromptPopup: LivePromptPopup? = null
    private var shadeView: IdvShadeView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    /**
     * The one live-detail request in flight; checkLiveCard cancels it before starting the next
     * one, and the callbacks also check the card id before acting.
     */
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    private var guideManager: BeginnerGuideManager? = null
    private var isExcuteAttachFirstItem: Boolean = false
    private var lazyPresenterFlag: Boolean = false
    private var loadingView: LoadingImageView? = null
    private var splashFeedTip: SplashFeedTip? = null
    private var zeroFlag: Boolean = false
    private var tipContainer: FrameLayout? = null
    /**
     * Focused view remembered by onStop, only in full screen; resumePagePlay clears its focus
     * before focus is requested again on a card.
     */
    private var focusView: View? = null
    private var isLoading: Boolean = false
    private var watchTaskModel: WatchTaskModel? = null
    private var vipSaleStub: ViewStub? = null
    private var isGuideShowing: Boolean = false
    private var vipSaleInfo: VipSaleInfo? = null
    private var payGuideStub: ViewStub? = null
    private var payGuideContainer: View? = null
    private var livePayGuideView: LivePayGuideView? = null
    internal var recommendAdBg: FgRecommendAdBg? = null
    /**
     * Created on the first showLivePayGuide and reused afterwards; it plays the next card when the
     * guide's count-down ends.
     */
    private var countDownCallback: LivePayGuideView.CountDownCallback? = null
    private var isDestroyed: Boolean = false

    /**
     * Pixel offset passed to the scrollToPositionWithOffset calls in list mode, so the target card
     * sits that far below the top of the list rather than flush with it; restorePosition and
     * resetPosition use 0 instead.
     */
    private val feedCardWidth = TvUtils.getDimensionPixelSize(R.dimen.px_354)

    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private val hideContentRunnable: HideContentRunnable = HideContentRunnable(WeakReference(this))

    private var pageNum: Int = 1

    /**
     * Replaced in initFragmentState, which also sets the triple-connect listener; this initializer
     * only makes sure a delegate exists before that runs.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)

    /**
     * A user counts as VIP only when the VIP feature is on and either status or guest_status is 1;
     * a null info gives false. setEngineActive then ignores a value that has not changed.
     * Registered in doOnViewCreated and removed at the start of onDestroy.
     */
    private val vipInfoCallback: ((TvVipInfo?) -> Unit) = { vipInfo ->
        val isVip: Boolean = VipConfig.isVipFeatureEnabled() && ((vipInfo?.status == 1) || (vipInfo?.guest_status == 1))
        setEngineActive(isVip)
    }

    /**
     * Chosen once, on the first use of secondaryController, and never rebuilt: the new full screen
     * style gives the live controller when the live feature is on and the empty controller
     * otherwise, and the old style always gives the video controller. NONE means no locking, so
     * the first access is expected from a single thread. The live controller reads the spmid each
     * time it asks, falling back to an empty string.
     */
    private val lazyDelegate: Lazy<ISecondaryController> =
        lazy(LazyThreadSafetyMode.NONE) {
            if (BiliConfig.isNewFullScreenStyle) {
                if (TvUtils.getLiveFeatureEnable()) {
                    LiveSecondaryController(this) {
                        presenter.getSpmid().first ?: ""
                    }
                } else {
                    EmptySecondaryController(this)
                }
            } else {
                VideoSecondaryController(this)
            }
        }

    private val liveStatusHelperLazy: Lazy<LiveStatusHelper> = lazy { LiveStatusHelper(this) }
    private val backHandler = IndividuationBackGuide { context }

    /**
     * Shows the live bubble anchored on the host's tab view for id 105; its dismiss callback
     * clears livePromptPopup, so onDestroy and onFragmentResumed only dismiss a bubble that is
     * still set. When the host is not an IMain the anchor passed is null.
     */
    private val livePromptRunnableLazy: Lazy<Runnable> = lazy {
        Runnable {
            // no live prompt while a beginner guide strategy is running
            if (guideManager?.isStrategyExecuting().orFalse()) {
                return@Runnable
            }
            val tabView: View? = (context as? IMain)?.getTabView(105L)
            livePromptPopup = LiveRemindBubble.showLiveBubble(tabView) {
                livePromptPopup = null
            }
        }
    }

    private val flagLazyH: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }

    private val flagLazyI: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }

    /**
     * Builds the bubble helper from the serial_live_bubble config. A missing or malformed config,
     * or a missing key, leaves showAfterFeed null; a value of 2500 is kept as the delay, while 0
     * or -5 become null and then the 10000 default. The helper's callback runs the live prompt
     * runnable, which still skips itself during a beginner guide strategy.
     */
    private val bubbleConfigLazy: Lazy<SerialLiveBubbleHelper> = lazy {
        val config: JSONObject? = runCatching {
            JSON.parseObject(BLConfigManager.getStringLatency("serial_live_bubble"))
        }.getOrNull()
        val showAfterFeed: Long? = config?.getLong("show_after_feed")
        // non-positive values fall back to the default delay
        val delay = (if ((showAfterFeed ?: 0L) > 0L) showAfterFeed else null).nullOr(10000L)
        SerialLiveBubbleHelper(delay) {
            livePromptRunnableLazy.value.run()
        }
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Remembers the ad_jump_menu_160 value seen last. On each successful config update it compares
     * with the current value and, only on a change, re-applies supportInlineAd(true) with the seek
     * and switch callback and stores the new value; for example 0 then 1 re-applies once, and a
     * later update still at 1 does nothing. Added in doOnViewCreated and removed in onDestroy.
     */
    private val configUpdateObserver = object : IRemoteConfig.UpdateObserver {

        private var lastAdJumpMenu = BLConfigManager.getIntLatency("ad_jump_menu_160", 0)

        override fun onSuccess() {
            if (lastAdJumpMenu != BLConfigManager.getIntLatency("ad_jump_menu_160", 0)) {
                mainPlayView?.supportInlineAd(true) {
                    // The same switch as in onResetList: seeking and key-based video switching.
                    enable -> (player as? IPlayerChoiceStrategy)?.enableSeek(enable); keyEventDelegate.enableSwitchVideo = enable
                }
                lastAdJumpMenu = BLConfigManager.getIntLatency("ad_jump_menu_160", 0)
            }
        }

        override fun onFail() {}
    }

    private var optimizePerformance: Boolean = IRcmdGlobalFacade.get().needOptimizePerformance()

    /**
     * Position to restore on resume; -1 means none. loadNextEvent sets it for scene 1 and
     * restoreSavedFocus resets it after use.
     */
    private var currentPlayPosition: Int = -1

    /**
     * Reports each card once it becomes visible; its keys are card ids, or the index for an item
     * that is not an AutoPlayCard, and onResetList cleans it so a new list is reported again.
     */
    private var exposeHelper = RecyclerViewItemExposeHelper()

    private val fixFocusRunnable: Runnable = Runnable {
        fixFocus()
    }

    /**
     * Voice control's full screen switch. Both directions are ignored in performance mode or when
     * the page is not the one the user sees. Leaving goes through recoverContent(true), so the
     * list scrolls back to the playing card and the card gets focus.
     */
    private var fullScreenListener = object : PlayControlListener {
        override fun onFullScreen(isFullScreen: Boolean) {
            if (isPlayControlDisabled()) {
                return
            }
            if (isFullScreen) {
                setFullScreenMode(true, false)
            } else {
                recoverContent(true)
                player?.hideUniteWidget()
            }
        }

        override fun isFullScreenMode(): Boolean {
            return isFullScreen
        }
    }

    /**
     * Voice next and previous: each switch goes through the key delegate just as a D-pad switch
     * would, timed by its own perf node, and then restarts the top-layer hide timer.
     */
    private var switchListener = object : SwitchListener {
        override fun playNext() {
            if (isPlayControlDisabled()) {
                return
            }
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            keyEventDelegate.switchNext(params)
            params.keyEventNode.end()
            delayHideTopLayer()
        }

        override fun playPrev() {
            if (isPlayControlDisabled()) {
                return
            }
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            keyEventDelegate.switchPrev(params)
            params.keyEventNode.end()
            delayHideTopLayer()
        }
    }

    /**
     * Gets the player through a supplier, so it always works with the player that onInitPlayer
     * stored last.
     */
    private val playControlCardHelper: PlayControlCardViewHelper =
        PlayControlCardViewHelper { this.player }

    /**
     * Focuses the card at the focused index only when it is laid out; for index 0 the first item
     * is also rebound.
     */
    private fun focusCurrentItem() {
        val view: View? = layoutManager?.findViewByPosition(presenter.scrollPosition)
        if (view != null) {
            fixFocus()
            view.requestFocus()
            if (presenter.scrollPosition == 0) {
                adapter?.notifyItemChanged(0)
            }
        }
    }

    /**
     * Reports a user operation in the full screen continuous player.
     */
    private fun reportFullScreenOperation(operationType: String) {
        if (!isFullScreen) {
            return
        }
        val state = continuousPlayEngine?.playState ?: return
        val card = getCurrentCard() ?: return
        // The exit type follows the operation: down, back and up map to fixed names, and any other
        // operation takes the state's own collectionExitType, or an empty string when that is
        // null.
        val exitType: String = when (operationType) {
            "down" -> "manual_down_to_feed"
            "back" -> "back_to_feed"
            "up" -> "manual_up_to_feed"
            else -> state.collectionExitType ?: ""
        }
        val spmid: String = presenter.getSpmid().first ?: ""
        // continuous_play_type is ogv_same_season when the state has a source season
        // (sourceSeasonId > 0) and ugc_collection otherwise; collection_play_index uses
        // dynamicPlayIndex, so a collection is counted from 1 while a season keeps its own index.
        val params: MutableMap<String, String> = mutableMapOf(
            "operation_type" to operationType,
            "card_type" to card.cardType.toString(),
            "from_spmid" to spmid,
            "spmid" to spmid,
            "continuous_play_type" to if (state.sourceSeasonId > 0L) "ogv_same_season" else "ugc_collection",
            "position" to state.sourcePosition.toString(),
            "collection_play_index" to state.dynamicPlayIndex.toString(),
            "continuous_exit_type" to exitType
        )
        // Season play adds the season, episode and watch right; collection play adds the
        // collection id and title instead. Example: sourceSeasonId 0 and serialId 12 give
        // collection_id 12 and no season_id.
        if (state.sourceSeasonId > 0L) {
            params["season_id"] = state.currentSeasonId.toString()
            params["ep_id"] = state.currentItemId.toString()
            params["watch_right"] = getWatchRight(card, state)
        } else {
            params["collection_id"] = state.serialId.toString()
            params["collection_title"] = state.serialTitle ?: ""
        }
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.fullscreen-player.operation.click", params)
    }

    /** 标记滑动后是否需要播放 */
    private var awaitingScroll = false
    /** 内容容器，全屏时隐藏  */
    private var contentContainer: FrameLayout? = null

    /** 是否全屏（指播放器全屏）  */
    private var isFullScreen: Boolean = false

    /**
     * True from a D-pad up or down press on a card until the key is released; while it is set,
     * scrollFocusCard jumps with scrollBy instead of animating with smoothScrollBy.
     */
    private var isTabSelected: Boolean = false

    /** 福利任务  */
    private var watchTaskManager: WatchTaskModel? = null

    // The performance (rapid) mode flag under the name the slices gave it: cards open /continuous on OK.
    private val destroyed get() = needOptimizePerformance

    /**
     * Posted by delayHideTopLayer as fragmentRunnable; when it runs it calls refreshPlayCard on
     * the fragment if it is still reachable, and does nothing once the fragment has been
     * collected.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            val fragment = fragmentRef.get()
            fragment?.refreshPlayCard()
        }
    }

    /**
     * Reads the card from the view's item_data tag, so a view never bound to an AutoPlayCard
     * reports nothing. Nothing is reported before SetupTimeManager marks setup as over; the page
     * params are set first so the show report carries the current scmid.
     */
    private fun reportCardOfView(position: Int, view: View?) {
        val card = view?.getTag(R.id.item_data) as? AutoPlayCard
        if (card != null && SetupTimeManager.setupOver) {
            presenter.setPageParams(scmid)
            presenter.itemShowReport(isFullScreen, scmid, card, position)
        }
    }

    /**
     * presenter.listSize serves as the index of the playing card; getOrNull turns an index past
     * the list into null, and an item of another type also gives null.
     */
    private fun getCurrentCard(): AutoPlayCard? {
            val index = presenter.listSize
            return adapter?.items?.getOrNull(index) as? AutoPlayCard
        }

    /**
     * Visits opened from outside report the host's from value; visits from inside the app always
     * report "2".
     */
    private fun reportRecommendVisit() {
        val fromOutside = (activity as? IMain)?.isFromOutside() ?: false
        val from = (activity as? IMain)?.getFrom() ?: ""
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
        // Only the focusable case takes focus; making the placeholder unfocusable leaves moving
        // focus to the caller.
        if (focusable) {
            emptyView?.requestFocus()
        }
    }

    /**
     * Resumes in one of three ways, checked in order: a running auto-play count-down is restarted,
     * a player in state 5 is resumed, and anything else starts a manual play. Performance mode
     * skips all three.
     */
    private fun playOrResume() {
        if (destroyed) {
            return
        }
        if (autoPlayHelper?.isAutoPlayActive() == true) {
            autoPlayHelper?.restartCountdown()
        } else if (player?.getPlayerState() == 5) {
            player?.resume()
        } else {
            mainPlayView?.manualPlay()
        }
    }

    /**
     * True only when the list exists, is VISIBLE and holds at least one child view; an INVISIBLE
     * list, as when the feed is hidden behind a splash tip, gives false.
     */
    private fun hasVisibleChildren(): Boolean {
        val list = recyclerView
        return list != null && list.visibility == View.VISIBLE && list.childCount > 0
    }

    /**
     * The voice manager is a shared object holding one listener of each kind, and the latest page
     * to register wins. unregisterVoiceListeners clears a slot only when it still holds this
     * fragment's listener, so a page that registered later keeps its own.
     */
    private fun registerVoiceListeners() {
        val manager = SelsarixVoiceControlManager
        manager.fullScreenListener = fullScreenListener
        manager.switchListener = switchListener
    }

    /**
     * 全屏/非全屏切换时的处理逻辑
     */
    private fun setFullScreenMode(fullScreen: Boolean, useSystem: Boolean): Boolean {
        // A call that does not change the mode does nothing and returns false; true means the
        // switch happened.
        if (fullScreen == isFullScreen) {
            return false
        }
        presenter.setLoading(fullScreen)
        // The shared voice manager learns the mode only from the page the user sees.
        if (getUserVisibleHint()) {
            SelsarixVoiceControlManager.isFullScreen = fullScreen
        }
        getIMain()?.showTopBar(!fullScreen, false)
        if (fullScreen) {
            // INVISIBLE keeps the content container's layout in place while the player fills the
            // page.
            contentContainer?.visibility = View.INVISIBLE
            mainPlayView?.notifyContentVisible(View.INVISIBLE)
            livePayGuideView?.requestFocus()
        } else {
            // 退出全屏播放，列表回到当前播放位置
            if (isFullScreen) {
                presenter.updateScrollPosition(presenter.listSize)
            }
            // The list is scrolled back to the focused index, which the line above has just set to
            // the play index, and the play states are redrawn there.
            val adapterPosition = presenter.scrollPosition
            layoutManager?.scrollToPositionWithOffset(adapterPosition, feedCardWidth)
            cardBinder?.refreshPlayStates(adapterPosition)
            // 设置焦点并滚动
            if (useSystem) {
                setListFocusable(true)
                HandlerThreads.post(0) {
                    scrollToPositionAndFocus(this, adapterPosition)
                }
            }
            presenter.clearItems()
            delayHideTopLayer()
            contentContainer?.visibility = View.VISIBLE
            mainPlayView?.notifyContentVisible(View.VISIBLE)
        }
        // The flag changes only after the views have been switched, so everything called above
        // still sees the old mode.
        isFullScreen = fullScreen
        // The player's top listener receives true on leaving full screen; on entering it receives
        // whether the player title is showing. For a guide card the sale background gets the same
        // value.
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(
            if (fullScreen) mainPlayView?.isTitleShow() == true else true
        )
        if (isGuideShowing()) {
            recommendAdBg?.updateSaleState(if (fullScreen) mainPlayView?.isTitleShow() == true else true)
        }
        // The watch task is paused in list mode and runs while the player fills the page.
        watchTaskManager?.setPaused(!fullScreen)
        return true
    }

    /**
     * Key codes that dismiss the splash layer come from whichever inline config the host has:
     * TopLive and TopVideo carry a list and SplashConfig an array; any other config or none gives
     * null, and then handleKeyDown treats no key as a splash key.
     */
    private fun getSplashKeyCodes(): List<Int>? {
            return when (val config = getIMain()?.getSplashInlineConfig()) {
                is TopLive -> config.keyCode
                is TopVideo -> config.keyCode
                is SplashConfig -> config.keyCodes?.toList()
                else -> null
            }
        }

    /**
     * Unfolds the tab menu at once, moves focus to the title row and, for category 38, runs the
     * beginner guide on the selected tab.
     */
    private fun showTopLayer() {
        showTab(true, 0L)
        getIMain()?.go2Title()
        attachGuideToSelectedTab()
    }

    private fun isSpecialKeyCode(keyCode: Int?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode == KeyEvent.KEYCODE_1 ||
            keyCode == KeyEvent.KEYCODE_2

    /**
     * Only category 38 uses the go-back reminder; the position is -1 when the view is not inside
     * the list.
     */
    private fun handleGoBackRemind(event: KeyEvent, view: View?) {
        if (categoryMeta?.tid != 38) {
            return
        }
        val pos = view?.let { recyclerView?.findContainingViewHolder(it)?.bindingAdapterPosition } ?: -1
        guideManager?.goBackRemindIfNeeded(event, pos)
    }

    /**
     * Key handling in list mode. Returning true consumes the key; every path that falls through
     * returns false, so the host can move focus itself. Up and down on a card never fall through.
     */
    private fun handleKeyEvent(action: Int, keyCode: Int, view: View?, tag: BusinessPerfParams): Boolean {
        when (action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (isItemFocused(view)) {
                            // At the first card, up shows the tab layer instead of moving.
                            // Otherwise KeyReduceHelper can swallow a fast repeat, with a delay of
                            // 300 in top speed mode and 150 otherwise. When the presenter moves
                            // the play item, awaitingScroll makes the key release start playback,
                            // except in performance mode.
                            if (presenter.scrollPosition == 0) {
                                showTopLayer()
                                return true
                            }
                            if (KeyReduceHelper.reduceSpeed(getTopSpeedDelay())) {
                                return true
                            }
                            if (presenter.scrollPlayItem(false, tag) && !destroyed) {
                                awaitingScroll = true
                            }
                            isTabSelected = true
                            return true
                        }
                        // Up from the bottom bar always goes to the tab layer.
                        if (bottomBar?.hasFocus() == true) {
                            showTopLayer()
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (isItemFocused(view)) {
                            // Down works like up without the top case. At the last adapter item
                            // the card shakes: with 10 items and focus at position 9, 10 - 1 == 9
                            // gives a shake, and the key is still consumed.
                            if (KeyReduceHelper.reduceSpeed(getTopSpeedDelay())) {
                                return true
                            }
                            if (presenter.scrollPlayItem(true, tag) && !destroyed) {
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
                        // The view that owns the left move depends on the screen: the VIP sale
                        // info for a guide card, the live pay guide when its bubble shows, and the
                        // bottom bar otherwise. True consumes the key; null means no such view
                        // exists, and focus returns to the focused card, consuming the key when
                        // there is no card view; false shakes the view and lets the key through.
                        val handled = when {
                            isGuideShowing() -> vipSaleInfo?.moveFocusFrom(view)
                            isLivePayGuideShowing() -> livePayGuideView?.handleLeftFocus(view)
                            else -> bottomBar?.focusLeft(view)
                        }
                        if (handled == true) {
                            return true
                        }
                        if (handled == null) {
                            return layoutManager?.findViewByPosition(presenter.scrollPosition)?.requestFocus() ?: true
                        }
                        ViewShakable.get().shake(view, false)
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Right is always consumed; it shakes the view when nothing took focus or
                        // focus stayed on the same view.
                        val focusedView = when {
                            isGuideShowing() -> vipSaleInfo?.focusDetailButton()
                            isLivePayGuideShowing() -> livePayGuideView?.handleRightFocus()
                            else -> bottomBar?.focusRight(view)
                        }
                        if (focusedView == null || focusedView == view) {
                            ViewShakable.get().shake(view, false)
                        }
                        return true
                    }
                }
            }

            KeyEvent.ACTION_UP -> {
                // Playback that a key press scheduled starts on release. With delayed feed play
                // configured on, it starts only if the host also reports delayed play; with it
                // off, it always starts. isTabSelected is cleared on every key release.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && awaitingScroll) {
                    awaitingScroll = false
                    if (isFeedDelayPlayEnabled() && getIMain()?.isIndividuationDelayPlay() == true) {
                        manualPlay()
                    } else if (!isFeedDelayPlayEnabled()) {
                        manualPlay()
                    }
                }
                isTabSelected = false
            }
        }
        return false
    }
    /**
     * Read by hideTopLayer and applyAdCardState: while true the top layer is never folded by
     * hideTopLayer and a 161 ad card does not bring back the feed.
     */
    private var topLayerPinned: Boolean = false
    /**
     * Set when hideTopLayer folds the layer and cleared when refocusAfterShow brings the feed
     * back.
     */
    private var topLayerHidden: Boolean = false
    private var splashTip: SplashFeedTip? = null
    
    /**
     * Only category 38 runs the beginner guide strategy, with the host's selected tab supplied
     * when the strategy asks for it.
     */
    private fun attachGuideToSelectedTab() {
        if (categoryMeta?.tid == 38) {
            guideManager?.exeStrategy {
                (context as? IMain)?.getSelectedTab()
            }
        }
    }
    
    // Only handled while the list is hidden.
    private fun handleKeyDown(action: Int, keyCode: Int, view: View?): Boolean {
        if (recyclerView?.visibility != View.VISIBLE) {
            when (action) {
                KeyEvent.ACTION_DOWN -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // If the bottom bar cannot move left, the feed is shown again and
                            // focus goes back to the playing card.
                            val focusLeft = bottomBar?.focusLeft(view) == true
                            if (focusLeft) return true
                            refocusAfterShow(false, true)
                            return true
                        }
                        // Up, Del and Back dismiss the layer but still return false,
                        // so the key keeps propagating.
                        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_BACK -> refocusAfterShow(false, false)
                        else -> {
                            // A key listed by the splash config shows the feed and the tab layer
                            // and is consumed; any other key falls through.
                            if (getSplashKeyCodes()?.contains(keyCode) == true) {
                                refocusAfterShow(false, false)
                                showTopLayer()
                                return true
                            }
                        }
                    }
                }
                KeyEvent.ACTION_UP -> {
                    // On release of DPAD_CENTER, ENTER or NUMPAD_ENTER, cards are
                    // refreshed 500 ms later, and only for an inline splash card that can open a
                    // page.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                        val topCard = presenter.getPlayItem()
                        if (AutoPlayUtils.isSplashInline(topCard) && (topCard?.adExt?.canGotoPage() == true)) {
                            HandlerThreads.postDelayed(0, { refreshRecommend() }, 500)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Starts the splash tip count-down only for a config with a positive countDownTime and hides
     * the feed behind it; when the count ends the feed comes back without moving focus. True means
     * the feed was hidden, which onSplashEnter uses to bind the full screen action.
     */
    private fun showSplashCountdown(
        data: AutoPlayCard,
        splashConfig: SplashConfig?
    ): Boolean {
        if (splashConfig != null && splashConfig.countDownTime > 0) {
            splashTip?.startCountDown(data, splashConfig, object : SplashFeedTip.CountDownListener {
                override fun onCountDownFinished() {
                    refocusAfterShow(false, false)
                }
            })
            return hideFeedAndRefocus()
        }
        return false
    }
    /**
     * For a top live splash the tip shows the config's exit text over the hidden feed; a null
     * config leaves the feed as it is and returns false.
     */
    private fun showTopLiveExit(
        data: AutoPlayCard,
        topLiveInfo: TopLive?
    ): Boolean {
        if (topLiveInfo != null) {
            splashTip?.bindCard(data, topLiveInfo.exitText)
            return hideFeedAndRefocus()
        }
        return false
    }

    /**
     * Used when the live detail request fails. If the playing card is a 161 ad and the layer is
     * not pinned, a hidden feed comes back with the layer folded; with the live feature on and a
     * 161 card, the live end page shows. The player stops in every case.
     */
    private fun applyAdCardState(card: AutoPlayCard) {
        val currentCard = getCurrentCard()
        if (currentCard?.adExt?.adSubType == "161" && !topLayerPinned) {
            if (recyclerView?.visibility != View.VISIBLE) {
                hideTopLayer(true)
                showFeedIfHidden()
            }
        }

        if (TvUtils.getLiveFeatureEnable() && currentCard?.adExt?.adSubType == "161") {
            mainPlayView?.hideCover(true)
            player?.handleLiveEndPage(true, card)
        }
        player?.stop()
    }

    /**
     * Same as showTopLiveExit, for a top video splash.
     */
    private fun showTopVideoExit(data: AutoPlayCard, topVideoInfo: TopVideo?): Boolean {
        if (topVideoInfo != null) {
            splashTip?.bindCard(data, topVideoInfo.exitText)
            return hideFeedAndRefocus()
        }
        return false
    }

    /**
     * Shows the loading state and asks the presenter for the list; used for the first load and by
     * onLazyLoad.
     */
    private fun refreshList2() {
        loadingView?.setRefreshing()
        presenter.loadList()
    }

    /**
     * Handles pay page results by request code. For 1004 a success result (RESULT_OK or 200)
     * releases the guide if the user is now a TV VIP and shows it again otherwise, and a cancel
     * shows it again. For 1016 success releases the guide and replays with the media cache
     * cleared, and cancel shows the guide. 2341 is judged by the guide's puErrorCode, not by
     * resultCode. Any other code or result does nothing.
     */
    private fun handleVipPayResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1004 -> {
                when(resultCode) {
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
                        // The replay position is the progress divided by 1000, so 65432 becomes
                        // 65; with no player it is 0.
                        val position = (player?.getProgress() ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                    }
                    Activity.RESULT_CANCELED -> {
                        vipPayGuideService?.show()
                    }
                }
            }
            2341 -> {
                when(vipPayGuideService?.puErrorCode) {
                    76374 -> {
                        val position = (player?.getProgress() ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                    }
                    76373 -> {
                        val position = (player?.getProgress() ?: 0) / 1000
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                        vipPayGuideService?.release()
                    }
                }
            }
        }
    }

    /**
     * Turns progress listening on once; isVisibleToUser here records whether listening is on, and
     * disableProgressListening is its counterpart, so repeated calls in either direction reach
     * mainPlayView only on a change.
     */
    private fun enableProgressListening() {
        if (isVisibleToUser) return
        isVisibleToUser = true
        mainPlayView?.enableListenProgress(true)
    }

    private fun isOgvDetailDialogShowing(): Boolean {
        return activity?.supportFragmentManager?.findFragmentByTag("ogv_detail_dialog")?.isVisible == true
    }

    /**
     * Stops both the tip count-down and the pending top-layer hide. It returns at once unless
     * delayHideTopLayer has armed them since the last cancel.
     */
    private fun cancelCountDown() {
        if (!hasInitialized) return
        countDownTimer?.cancel()
        countDownTimer = null
        HandlerThreads.remove(0, fragmentRunnable)
        hasInitialized = false
    }

    private var isVisibleToUser: Boolean = false
    private fun disableProgressListening() {
        if (!isVisibleToUser) return
        isVisibleToUser = false
        mainPlayView?.enableListenProgress(false)
    }
    private val lazyFlag = lazy { false }

    /**
     * Brings a hidden feed back after a splash or ad tip; nothing happens while the list is
     * visible. Focus goes to the playing card only when flag is set and this call did not fold the
     * layer. For a 161 or 162 ad card, hasCard false rebinds the bottom bar 500 ms later. The hide
     * timer is then restarted.
     */
    private fun refocusAfterShow(hasCard: Boolean, flag: Boolean) {
        if (recyclerView?.visibility != View.VISIBLE) {
            topLayerHidden = false
            showFeedIfHidden()
            if (!hideTopLayer(false) && flag) {
                fixFocus()
                layoutManager?.findViewByPosition(presenter.listSize)?.requestFocus()
            }
            val card = getCurrentCard()
            if (card?.adExt?.adSubType == "161" || card?.adExt?.adSubType == "162") {
                if (!hasCard) {
                    handler?.postDelayed({ bottomBar?.bindData(card, presenter, bottomBarFlag) }, 500)
                }
            }
            delayHideTopLayer()
        }
    }

    /**
     * Applies a VIP change to continuous play: only a change matters, and it acts only while the
     * engine's state has a source season. Becoming VIP refreshes the feed cards; losing it sends
     * player event 10067. For example true then true does nothing, and false with sourceSeasonId 0
     * only records the flag.
     */
    private fun setEngineActive(active: Boolean) {
        if (active == autoPlayEnabled) return
        autoPlayEnabled = active
        val seasonId = continuousPlayEngine?.playState?.sourceSeasonId ?: 0L
        if (seasonId <= 0L) return
        if (active) {
            continuousPlayEngine?.refreshFeedCards()
        } else {
            dispatchPlayerEvent()
        }
    }

    /**
     * Acts only when this fragment is the host's current page, is added, shows cards and the host
     * lets the layer hide. A guide card that is not a video activity is skipped with onPlayNext
     * and the method returns; otherwise focus is fixed, the layer folded and the page params
     * bound. Then, for the visible page, the voice manager is told full screen and the removal
     * runnable and live bubble go away.
     */
    private fun onFragmentResumed() {
        hasInitialized = false
        val fragment = if (getIMain()?.getCurrentFragment() == this && isAdded && hasVisibleChildren() && getIMain()?.allowHideTopLayer() == true) this else null
        fragment?.let {
            if (isGuideShowing()) {
                val card = presenter.getPlayItem()
                val isVideoActivity = card?.activityInfo?.isVideoActivity() == true
                if (!isVideoActivity) {
                    onPlayNext()
                    delayHideTopLayer()
                    return
                }
            }
            it.fixFocus()
            it.hideTopLayer(true)
            it.bindFeedId()
        }
        if (userVisibleHint) {
            SelsarixVoiceControlManager.isFullScreen = true
            handler?.removeCallbacks(removalRunnable)
            livePromptPopup?.dismiss()
        }
    }

    private val fragmentRunnable = WeakFragmentRunnable(WeakReference(this))

    private var bubbleView: View? = null

    /**
     * Sets up continuous play. The callbacks get suppliers, so they read the current player, views
     * and mode each time instead of values captured now. Observation runs in the view lifecycle
     * scope and ends with the view; the engine and adapter are dropped in onDestroy.
     */
    private fun initContinuousPlay() {
        val callbacks = PlayerCallbacks.ProviderBackedCallbacks(
            { mainPlayView },
            { player },
            { playControlCardHelper },
            { contentContainer },
            { isAutoPlayBlocked() },
            { isFullScreen },
            { adapter?.items?.getOrNull(presenter.listSize) as? AutoPlayCard },
            { collectionTitle: String, nextIndex: Int ->
                dispatchNextEpisodeHint(collectionTitle, nextIndex)
            },
            {
                // On a page show the playing card is rebound and the show is reported. For a
                // season the play index is lowered by one, and only a positive result is sent: a
                // season at index 1 gives 0 and so an empty string, while a collection at index 3
                // gives "3".
                val position = presenter.listSize
                adapter?.notifyItemChanged(position)
                val state = continuousPlayEngine?.playState
                // 合集播放序号，非正数时不上报
                val playIndex = state?.let {
                    if (it.sourceSeasonId > 0L) it.collectionPlayIndex - 1 else it.collectionPlayIndex
                }?.takeIf { it > 0 }?.toString()
                val extras = mapOf(
                    "from_spmid" to (presenter.getSpmid().first ?: ""),
                    "collection_play_index" to (playIndex ?: "")
                )
                presenter.reportPageShow(isFullScreen, scmid, extras)
            },
            {}
        )

        val plyAdapter = CollectionAdapter(callbacks)
        val engine = ContinuousPlayEngine(
            host = plyAdapter,
            sourceFactory = object : ContinuousPlayEngine.SourceFactory {
                override fun sourceFor(card: AutoPlayCard): AutoPlayCardSource = createCardSource(card)
            },
            cardEligibility = { card -> supportsContinuousPlay(card) }
        )
        plyAdapter.setEngineRef(engine)
        plyAdapter.bindListeners()
        continuousPlayAdapter = plyAdapter
        continuousPlayEngine = engine

        viewLifecycleOwner.lifecycleScope.launch {
            engine.observeContinuousPlay(this@IndividuationFragment)
        }
    }

    /** 根据卡片类型创建连播数据源 */
    private fun createCardSource(card: AutoPlayCard): AutoPlayCardSource {
        val isExpGroup2 = PlayControl186Config.isExpGroup2(card)
        // Four sources: OGV cards in experiment group 2 use OgvContinuousPlaySource and other OGV
        // cards OgvCardsSource; non-OGV cards use UgcContinuousPlaySource in group 2 and
        // SerialCardsSource otherwise.
        return when {
            AutoPlayUtils.isOGV(card.cardType) && isExpGroup2 -> {
                OgvContinuousPlaySource(card)
            }
            AutoPlayUtils.isOGV(card.cardType) -> {
                OgvCardsSource(card)
            }
            isExpGroup2 -> {
                UgcContinuousPlaySource(card)
            }
            else -> {
                SerialCardsSource(card)
            }
        }
    }

    /** 当前连播项是否可以继续播放 */
    private fun canPlayNext(): Boolean {
        // Without an engine, a state or a source season the answer is true. For a season, the OGV
        // switch must be on and the episode the player holds must not have a prohibited watch
        // right; an episode not found in the card's cid list has no right and passes.
        val engine = continuousPlayEngine ?: return true
        val state = engine.playState ?: return true
        if (state.sourceSeasonId <= 0L) return true
        val card = player?.getPlayCardData() as? AutoPlayCard
        val watchRight = card?.autoPlay?.cidList
            ?.firstOrNull { it.videoId == state.currentItemId }
            ?.watchRight
        return portraitCardDisplaySwitchOn && !watchRight.isWatchRightProhibited()
    }

    /**
     * Non-OGV cards are always allowed, and a null card returns true either way. For OGV the right
     * comes from getWatchRight; an empty or non-numeric string parses to null and passes, so then
     * only the OGV switch decides.
     */
    private fun canAutoPlayCard(card: AutoPlayCard?): Boolean {
        // 普通卡片一直可播
        if (!AutoPlayUtils.isOGV(card?.cardType)) return true
        if (card == null) return true
        val state = card.continuousPlayState
        val watchRight = if (state != null) getWatchRight(card, state).toIntOrNull() else null
        return portraitCardDisplaySwitchOn && !watchRight.isWatchRightProhibited()
    }

    /**
     * Calls setInterceptItemViewSelected only when the host's title row holds focus; callers run
     * it just before focusing a card.
     */
    private fun fixFocus() {
        getIMain()?.let {
            if (it.isTitleFocused() == true) {
                it.setInterceptItemViewSelected()
            }
        }
    }

    /**
     * && binds tighter than ||: serial cards need the continuous play switch and OGV cards the OGV
     * switch; other card types never qualify.
     */
    private fun supportsContinuousPlay(card: AutoPlayCard): Boolean {
        return ContinuousPlaySwitch.isEnabled() && AutoPlayUtils.isSerial(card.cardType) ||
            OgvContinuousPlayConfig.isEnabled() && AutoPlayUtils.isOGV(card.cardType)
    }

    // 返回键退出全屏，确认键交给广告背景或付费引导，方向键决定是否消费
    private fun handleKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_BACK -> {
                // Back and key 1 act on release. While the pay guide or long-play widget shows,
                // the release returns false. When the secondary controller agrees, the operation
                // is reported before the mode changes, since the report needs full screen, then
                // the page returns to the list with focus, the back guide runs if active and the
                // top bar refreshes. Every other press and release of these keys is consumed.
                if (KeyEvent.ACTION_UP == event.action) {
                    if (isBackKeyIntercepted()) {
                        return false
                    }
                    if (secondaryController.onBackFullScreen()) {
                        reportFullScreenOperation("back")
                        setFullScreenMode(false, true)
                        if (backHandler.isActive()) {
                            backHandler.action.invoke()
                        }
                        getIMain()?.refreshTopBar(2)
                    }
                }
            }
            KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // The ad background consumes Enter only on key down in full screen.
                // Otherwise Enter goes to the pay guide when the bubble is visible, and it is
                // still consumed.
                if (recommendAdBg?.isVisible == true && event.action == KeyEvent.ACTION_DOWN && isFullScreen) {
                    recommendAdBg?.onAdClick()
                    return true
                }
                if (bubbleView?.visibility == View.VISIBLE) {
                    livePayGuideView?.dispatchKeyEvent(event)
                }
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                // In full screen a released up or down starts the scheduled play at once, without
                // the delayed-play check used in list mode; up, down, left and right are consumed
                // either way.
                if (KeyEvent.ACTION_UP == event.action && awaitingScroll) {
                    awaitingScroll = false
                    manualPlay()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            else -> return false
        }
        return true
    }

    private fun refreshRecommend() {
        presenter.refreshList()
        presenter.reportPageShow(isFullScreen, scmid, null)
    }

    /**
     * The player view gets the key first; the live pay guide gets it only when its bubble is
     * visible.
     */
    private fun dispatchKeyToPlayers(event: KeyEvent?): Boolean {
        if (mainPlayView?.dispatchKeyEvent(event) == true) {
            return true
        }
        if (bubbleView?.visibility == View.VISIBLE) {
            if (livePayGuideView?.dispatchKeyEvent(event) == true) return true
        }
        return false
    }

    /**
     * Inflates the full layout into the empty frame made for a lazy fragment; does nothing without
     * a context or when the root is not a ViewGroup.
     */
    private fun inflateLayout(root: View?) {
        val ctx: Context = context ?: return
        if (root is ViewGroup) {
            LayoutInflater.from(ctx).inflate(R.layout.fragment_individuation, root, true)
        }
    }

    /**
     * Only 161 ad cards with a room id are checked. A newer check cancels the older request, and
     * each answer is dropped when the playing card's id no longer matches the card passed in. A
     * room that is not live shows the card's content; a failed request goes to applyAdCardState,
     * which stops playback.
     */
    private fun checkLiveCard(b: AutoPlayCard) {
        val adExt = b.adExt
        if (adExt?.adSubType != "161") {
            return
        }
        val roomId = AutoPlayUtils.getRoomID(b)
        if (roomId.isEmpty()) {
            return
        }
        liveDetailCall?.cancel()
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val call = service.liveDetail(roomId, BangumiHelper.getAccessKey(context))
        liveDetailCall = call
        call?.enqueue(object : BiliApiCallback<GeneralResponse<NormalLiveDetail>>() {
            override fun onSuccess(response: GeneralResponse<NormalLiveDetail>?) {
                // 当前卡片已切换时忽略回调
                val card = getCurrentCard()
                if (card == null || card.cardId != b.cardId) {
                    return
                }
                val data: NormalLiveDetail? = response?.data
                if (!(data != null && data.isLive)) {
                    mainPlayView?.showContent(b, true, false, contentContainer)
                }
            }

            override fun onError(t: Throwable?) {
                // 当前卡片已切换时忽略回调
                val card = getCurrentCard()
                if (card == null || card.cardId != b.cardId) {
                    return
                }
                applyAdCardState(b)
            }
        })
    }

    /**
     * Marks the playing card as coming from the main recommend page and resets the player view
     * with it; a missing card is passed as null.
     */
    private fun updateCardStatus() {
        val position = presenter.listSize
        val card = (adapter?.items?.getOrNull(position) as? AutoPlayCard)?.apply {
            this.isFromMainRecommend = true
        }
        mainPlayView?.resetStatus(true, card)
    }

    /**
     * Starting play by hand also aborts any auto-play count-down.
     */
    private fun manualPlay() {
        mainPlayView?.manualPlay()
        autoPlayHelper?.abortAutoPlay()
    }

    /** 合集中的播放序号，非合集时从 1 开始 */
    private val ContinuousPlayState.dynamicPlayIndex: Int
        get() {
            // Example: collectionPlayIndex 2 gives 2 for a season and 3 for a collection.
            return if (this.sourceSeasonId > 0L) (this.collectionPlayIndex) else (this.collectionPlayIndex + 1)
        }

    /**
     * Used by posted calls: if the focused index changed before the post ran, the stale position
     * is left alone.
     */
    private fun requestFocusAt(position: Int) {
        if (position == presenter.scrollPosition) {
            layoutManager?.findViewByPosition(position)?.requestFocus()
        }
    }

    /**
     * Registers the live pay guide callbacks on the player and keeps the returned service, which
     * handleVipPayResult and setUserVisibleCompat use. onInitPlayer calls it only when a different
     * player arrives. The guide's count-down end plays the next card, and the guide counts as full
     * screen exactly when isFullScreen is set.
     */
    private fun onPlayerInited() {
        BLog.d("IndividuationFragment", "onPlayerInited: player = $player")
        vipPayGuideService = player?.addLivePayGuideCallBack(object : UniteTitleCoverLayout.LivePayGuideCallback {
            override fun show(
                data: GuideData?,
                timer: IVipPayGuideTimer?,
                listener: LivePayGuideView.PayBtnClickListener?,
                itemId: Long?
            ) {
                BLog.d("IndividuationFragment", "individurationFragment call showLivePayGuideView.show()")
                showLivePayGuide(data?.guideWindow, data?.liveExt, timer, listener, itemId)
            }

            override fun hide() {
                BLog.d("IndividuationFragment", "individurationFragment call showLivePayGuideView.hide()")
                hideLiveGuideView()
            }

            override fun updateCountDownUi(millisUntilFinished: Long) {
                BLog.d(
                    tag,
                    "individurationFragment call showLivePayGuideView.updateCountDownUi() millisUntilFinished = $millisUntilFinished"
                )
                updateLivePayCountDown(millisUntilFinished)
            }

            override fun onCountDownFinish() {
                BLog.d(
                    tag,
                    "individurationFragment call showLivePayGuideView.onCountDownFinish()"
                )
                onPlayNext()
            }

            override fun interLivePayView(): View? = livePayGuideView

            override fun isFullScreenPlay(): Boolean = isHideTopLayer
        })
    }
    private var regionName: String? = null
    private var beginnerGuideManager: BeginnerGuideManager? = null
    private var isFirstItemAttached = false
    private var bubbleStub: ViewStub? = null

    private var needOptimizePerformance = false

    // Watch right of the episode currently playing, taken from the matching OGV card first.
    private fun getWatchRight(card: AutoPlayCard, state: ContinuousPlayState): String {
        val ogvCard = card.ogvCardsMutable?.firstOrNull {
            it.autoPlay?.cidList?.firstOrNull()?.videoId == state.currentItemId
        }
        val cid = ogvCard?.autoPlay?.cidList?.firstOrNull()
            ?: card.autoPlay?.cidList?.firstOrNull { it.videoId == state.currentItemId }
        return cid?.watchRight?.toString() ?: ""
    }

    /**
     * A player in state 4 is paused; any other state, or no player, stops the player view.
     * Auto-play is paused either way, and performance mode skips everything.
     */
    private fun stopOrPausePlayback(isRequestFromPrivacyActivity: Boolean) {
        if (needOptimizePerformance) {
            return
        }
        val p = player
        if (p != null && p.getPlayerState() == 4) {
            p.pause()
        } else {
            mainPlayView?.stopPlaying(true, isRequestFromPrivacyActivity)
        }
        autoPlayHelper?.pauseAutoPlay()
    }

    /**
     * Runs once: from onCreate for a normal fragment and from onLazyLoad for a lazy one. EventBus
     * registration happens only in performance mode, so loadNextEvent is delivered only then. The
     * same BeginnerGuideManager is stored in both guide fields. The two activity lifecycle
     * callbacks added here are removed in onDestroy.
     */
    private fun initFragmentState() {
        regionName = arguments?.getString("region_name")
        val bundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        categoryMeta = bundle?.getParcelable<CategoryMeta>("region_data")
        keyEventDelegate = PlayerKeyEventDelegate.create(this)
        keyEventDelegate.setTripleConnectListener(this)
        liveStatusHelper.bind(this)
        handler = Handler(Looper.getMainLooper())
        needOptimizePerformance = IRcmdGlobalFacade.get().needOptimizePerformance()
        if (!EventBus.getDefault().isRegistered(this) && needOptimizePerformance) {
            EventBus.getDefault().register(this)
        }
        val guideManager = BeginnerGuideManager()
        categoryMeta?.let { guideManager.setCategoryMeta(it) }
        guideManager.setMain(getIMain())
        guideManager.setBeginnerGuide()
        beginnerGuideManager = guideManager
        this.guideManager = guideManager
        activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        activity?.application?.registerActivityLifecycleCallbacks(playDetailStateListener)
    }

    /**
     * isAdded carries the focus flag from onFocusChange: gained focus records the full screen
     * guide date and reports the OK-guide exposure on the IO dispatcher. The play state is then
     * refreshed, forced when focus was gained.
     */
    private fun onCardExposed(position: Int, isAdded: Boolean) {
        if (isAdded) {
            lifecycleScope.launch(Dispatchers.IO) {
                beginnerGuideManager?.putFullscreenGuideDate()
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-recommend.recommend-card-ok-guide.0.show"
                )
            }
        }
        refreshPlayState(position, isAdded)
    }

    /**
     * Wires the views after inflation; onViewCreated calls it for a normal fragment and onLazyLoad
     * for a lazy one, after the layout has been inflated into the frame.
     */
    private fun doOnViewCreated(view: View) {
        recyclerView = view.findViewById(R.id.rv_list)

        // Narrow or short screens get the px_44 dimension as left margin on the list.
        if (isNarrowMode() || isCompactMode()) {
            val lp = recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_44)
            recyclerView?.layoutParams = lp
        }

        mainPlayView = view.findViewById<MainPlayView>(R.id.play_view)?.apply {
            isFromMainRecommend = true
        }

        bottomBar = view.findViewById(R.id.tab_br)

        viewStub = view.findViewById(R.id.count_down_stub)

        contentContainer = view.findViewById(R.id.fl_content)

        emptyView = view.findViewById(R.id.v_place_holder)

        shadeView = view.findViewById(R.id.v_shade)

        splashTip = view.findViewById(R.id.splash_ad_tip)

        // The ad container is looked up now when the fragment is visible, and otherwise once the
        // view lifecycle reaches CREATED; any failure thrown here is swallowed.
        try {
            val bindAdContainer = {
                subContainer = view.findViewById<FrameLayout>(R.id.fl_ad)
            }
            if (isVisible) {
                bindAdContainer()
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    bindAdContainer()
                }
            }
        } catch (ignored: Throwable) {
        }

        vipSaleStub = view.findViewById(R.id.sale_info_stub)

        mainPlayView?.setPlayOwner(WeakReference<IPlayOwner>(this))
        mainPlayView?.setHostFragment(this)

        bubbleStub = view.findViewById(R.id.vsLivePayGuideIndividual)
        BLog.i("IndividuationFragment", "onViewCreated mVsLivePayGuide: $bubbleStub")

        val spmid = presenter.getSpmid()
        mainPlayView?.spmid = spmid.first
        mainPlayView?.fromSpmid = spmid.first

        bottomBar?.setPageInfo(spmid.first, spmid.second, IndividualHelper.isPrimary(presenter.feedId))

        layoutManager = IndividualLayoutManager(context)
        recyclerView?.layoutManager = layoutManager

        adapter = TVMultiTypeAdapter(WeakReference<FirstItemAttachedListener>(this))
        // The binder gets the play index, a weak adapter listener, and the press-OK subtitle only
        // in performance mode or when the full screen guide applies; otherwise the subtitle is
        // empty. albumStyle187 follows the same narrow or compact test as the margin above.
        cardBinder = IndividualCardItemBinder(
            presenter.listSize,
            WeakReference<AdapterListener>(this),
            mutableListOf(17),
            true,
            if (!needOptimizePerformance && !beginnerGuideManager?.guideFullscreen().orFalse()) "" else res2String(R.string.yst_ui_press_ok_to_watch),
            albumStyle187 = isNarrowMode() || isCompactMode()
        )
        adapter?.register(ICardInfo::class.java, cardBinder!!)
        // The adapter works on the presenter's own playList, so each change the presenter makes
        // needs one of the notify calls in this class. In performance mode the same list is handed
        // to the rapid mode holder.
        adapter?.items = presenter.playList
        if (needOptimizePerformance) {
            RapidModeDataHolder.getRecommendHolder().setData(presenter.playList)
        }
        recyclerView?.apply {
            adapter = this@IndividuationFragment.adapter
            isSaveFromParentEnabled = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        // A lazy fragment loads in onLazyLoad. A normal one already started loading in onCreate
        // when feed optimization is on, so only the loading state shows; otherwise loading starts
        // here.
        if (!dataLoaded) {
            if (StartupOptConfig.enableFeedOpt()) {
                loadingView?.setRefreshing()
            } else {
                BLog.i("IndividuationFragment", "onViewCreated startLoadData")
                refreshList2()
            }
        }
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:end")

        // Exposure keys are card ids, so a card that moves to another index keeps its key;
        // non-card items fall back to the index.
        exposeHelper.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(index: Int): String {
                return (adapter?.items?.getOrNull(index) as? AutoPlayCard)?.cardId?.toString() ?: index.toString()
            }
        })
        exposeHelper.setRecyclerItemExposeListener(recyclerView) { position ->
            notifyItemVisible(position)
        }
        triggerExposure()
        // Auto-play exists only on the primary feed with the helper enabled; elsewhere
        // autoPlayHelper stays null and all its calls are skipped.
        if (IndividualHelper.isPrimary(presenter.feedId) && AutoPlayHelper.isEnabled()) {
            autoPlayHelper = AutoPlayHelper()
            autoPlayHelper?.bind(this, mainPlayView, cardBinder)
        }
        BLConfigManager.addUpdateObserver(configUpdateObserver)
        autoPlayEnabled = isVipEnabled()
        AccountHelper.addTvVipInfoListener(vipInfoCallback)

        // Continuous play is set up only on narrow screens or with the switch on; without it the
        // engine stays null and every continuous-play call does nothing.
        if (isNarrowMode() || ContinuousPlaySwitch.isEnabled()) {
            initContinuousPlay()
        }
    }

    private var feedHidden = false

    /**
     * Set after the VIP sale info has been set up, so it is inflated at most once per fragment.
     */
    private var isShowingPrompt = false

    // Brings the feed list back when it is hidden, dropping the splash tip.
    private fun showFeedIfHidden() {
        if (recyclerView?.visibility != View.VISIBLE) {
            splashTip?.stopCountDown()
            (splashTip?.parent as? ViewGroup)?.removeView(splashTip)
            shadeView?.setLayerStatus()
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the holder at the adapter index; an index without a bound holder reports nothing.
     */
    private fun notifyItemVisible(index: Int) {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(index)
        reportCardOfView(index, viewHolder?.itemView)
    }

    /**
     * Previous play: the secondary controller gets the first try. Otherwise, when the play index
     * is 1, the presenter is asked with !destroyed and its answer is not used; for other indexes a
     * successful move sets awaitingScroll so the key release starts playback.
     */
    private fun playPrevious(params: BusinessPerfParams) {
        if (secondaryController.onPlayPrev(params)) {
            if (!destroyed) {
                awaitingScroll = true
            }
        } else if (presenter.listSize == 1) {
            presenter.preparePreItem(!destroyed, params)
        } else if (presenter.preparePreItem(false, params)) {
            awaitingScroll = true
        }
    }

    private fun setCardTitle(title: String?, data: AutoPlayCard) {
        if (!title.isNullOrEmpty()) {
            // An empty or null title leaves the card and the list alone; otherwise the title is
            // written into the card passed in even when the index check below returns.
            data.title = title
            val curItem = presenter.listSize
            val progression: IntProgression = adapter?.items?.indices ?: IntRange(-1, -1)
            // The index comes from presenter.listSize and is bounds-checked against the
            // adapter. For example, with 5 items (0..4), the value 5 returns without touching the
            // adapter.
            if (curItem > progression.last || curItem < progression.first) return
            val item = adapter?.items?.get(curItem)
            if (item is AutoPlayCard) {
                item.cardFromForUI = 0
            }
            adapter?.notifyItemChanged(curItem)
        }
    }

    /**
     * Delayed feed play is on only when the config value yst.feed_delay_play_enable parses to true
     * and the latency flag is also true; any string other than true parses to false.
     */
    private fun isFeedDelayPlayEnabled(): Boolean {
        val configValue = java.lang.Boolean.parseBoolean(
            ConfigManager.config().get("yst.feed_delay_play_enable", "false") as String?
        )
        val latencyValue = BLConfigManager.getBooleanLatency("feed_delay_play_enable", false)
        return configValue && latencyValue
    }

    /**
     * Forced refreshes always redraw; otherwise the redraw happens only when focus is not inside a
     * list item.
     */
    private fun refreshPlayState(position: Int, force: Boolean) {
        if (force) {
            cardBinder?.refreshPlayStates(position)
            return
        }
        val focus = recyclerView?.findFocus()
        var itemView: View? = null
        if (focus != null) {
            val viewHolder = recyclerView?.findContainingViewHolder(focus)
            if (viewHolder != null) {
                itemView = viewHolder.itemView
            }
        }
        if (itemView == null) {
            cardBinder?.refreshPlayStates(position)
        }
    }

    /**
     * Hides the feed behind a splash tip and cancels the pending top-layer hide. 100 ms later
     * focus goes to the bottom bar's last ad button. Always returns true.
     */
    private fun hideFeedAndRefocus(): Boolean {
        feedHidden = true
        shadeView?.setLayerStatus(false, false, false)
        recyclerView?.visibility = View.INVISIBLE
        cancelCountDown()

        HandlerThreads.postDelayed(0, { restoreFocusDelayed(this) }, 100L)
        return true
    }

    private fun unregisterVoiceListeners() {
        if (SelsarixVoiceControlManager.fullScreenListener == fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        if (SelsarixVoiceControlManager.switchListener == switchListener) {
            SelsarixVoiceControlManager.switchListener = null
        }
    }

    private fun restoreFocusDelayed(fragment: IndividuationFragment) {
        fragment.fixFocus()
        fragment.bottomBar?.focusLastAdButton()
    }

    /**
     * An index of 0 or less is sent as an empty string. Collection id and title are added only
     * outside season play, as in reportFullScreenOperation.
     */
    internal fun reportCollectionPlay(seasonId: Long, title: String?, index: Int) {
        val fromSpmid = presenter.getSpmid().first
        val extraMap = mutableMapOf(
            "from_spmid" to (fromSpmid ?: ""),
            "collection_play_index" to if (index > 0) index.toString() else ""
        )
        val sourceSeasonId = continuousPlayEngine?.playState?.sourceSeasonId ?: 0L
        if (sourceSeasonId <= 0L) {
            extraMap["collection_id"] = seasonId.toString()
            extraMap["collection_title"] = title ?: ""
        }
        presenter.itemShowReport(isFullScreen, scmid, keyword = extraMap)
    }

    /**
     * Shows the live pay guide over a live card; any other card, or no guide window, returns
     * without change.
     */
    fun showLivePayGuide(
        guideWindow: GuideData.GuideWindow?,
        liveExt: GuideData.LiveExt?,
        timer: IVipPayGuideTimer?,
        listener: LivePayGuideView.PayBtnClickListener?,
        collectionId: Long?
    ) {
        if (guideWindow == null || !AutoPlayUtils.isLive(getCurrentCard()?.cardType)) return

        mainPlayView?.handleTitleVisible(View.GONE)

        // ViewStub.inflate removes the stub from its parent, so a null parent means the bubble was
        // inflated before and is only shown again.
        if (bubbleStub?.parent == null) {
            bubbleView?.visibility = View.VISIBLE
        } else {
            bubbleView = bubbleStub?.inflate()
        }
        livePayGuideView = bubbleView?.findViewById(R.id.livePayGuideView)

        if (countDownCallback == null) {
            countDownCallback = object : LivePayGuideView.CountDownCallback {
                override fun callback() {
                    BLog.d(this@IndividuationFragment.tag, "livePayGuideView will call on play next")
                    onPlayNext()
                }

                override fun isFullScreenPlay(): Boolean {
                    return isHideTopLayer
                }
            }
        }
        livePayGuideView?.setCountDownCallback(guideWindow.duration, countDownCallback)
        guideWindow.roomId = AutoPlayUtils.getRoomID(getCurrentCard())

        // getReportData consumes userHandle and may lower focusIndex; both are saved and put back,
        // so reading the spmids for the guide does not alter the next real report.
        val savedUserHandle = userHandle
        val savedFocusIndex = focusIndex
        val reportData = getReportData()
        userHandle = savedUserHandle
        focusIndex = savedFocusIndex
        guideWindow.spmid = reportData.spmid
        guideWindow.spmidFrom = reportData.fromSpmid

        livePayGuideView?.setData(
            guideWindow,
            liveExt,
            timer,
            PayGuideClickListener(listener, this),
            collectionId
        )
        // The guide takes focus only in full screen; in list mode the focused card keeps it.
        if (isHideTopLayer) {
            livePayGuideView?.requestFocus()
        }
    }

    /**
     * When the host asks for it, focus goes to the first card from a posted call, after the list
     * has laid it out, and the host updates its own focus state.
     */
    override fun hideLoading() {
        if (getIMain()?.idvNeedFocus() == true) {
            HandlerThreads.post(0) { layoutManager?.findViewByPosition(0)?.requestFocus() }
            getIMain()?.idvUpdateFocus()
        }
    }

    /**
     * Play states are refreshed first; a card without activityInfo stops there.
     */
    override fun playCardWithDelay(data: AutoPlayCard, position: Int, videoPlayRunnable: Runnable) {
        cardBinder?.refreshPlayStates(position)

        if (data.activityInfo == null) return
        // The sale info is set up once; a failure thrown while setting it up leaves
        // isShowingPrompt false, so a later card tries again.
        if (!isShowingPrompt) {
            runCatching {
                val inflateSaleInfo: () -> Unit = {
                    val view = vipSaleStub?.inflate()
                    vipSaleInfo = view?.findViewById<VipSaleInfo>(R.id.vip_sale_info)
                    vipSaleInfo
                        ?.clickCallback = IndividuationFragmentStopAdAction(this@IndividuationFragment)
                }
                // Before the stub is available, wait until the view lifecycle is created.
                if (vipSaleStub == null) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated { inflateSaleInfo() }
                } else {
                    inflateSaleInfo()
                }
            }.onSuccess {
                isShowingPrompt = true
            }
        }

        // A video activity plays in the player view with the bottom bar; any other activity hides
        // both, shows the ad container and stops playback.
        val isVideo = data.activityInfo?.isVideoActivity() == true
        if (isVideo) {
            mainPlayView?.setVisible(true)
            bottomBar?.setVisible(true)
            subContainer?.setVisible(false)
            videoPlayRunnable.run()
        } else {
            mainPlayView?.setVisible(false)
            bottomBar?.setVisible(false)
            subContainer?.setVisible(true)
            mainPlayView?.stopPlaying(true, false)
        }

        // The track id comes from the card's recommend scene JSON; a missing key or bad JSON
        // leaves an empty string.
        var internalTrackId = ""
        try {
            val cardJsonString = data.recommendSceneCard
            if (cardJsonString != null) {
                internalTrackId = JSON.parseObject(cardJsonString).getString("internal_track_id") ?: ""
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The ad background fragment is tagged per play index. A visible one that is neither
        // detached nor being removed is reused and refreshed; otherwise the add runs after a
        // posted delay of 0 when the fragment is added and visible and 1500 ms otherwise.
        val adFragmentTag = "FgRecommendAdBg" + presenter.listSize
        val fragment = childFragmentManager.findFragmentByTag(adFragmentTag) as FgRecommendAdBg?
        if (fragment != null && fragment.isVisible && !fragment.isDetached && !fragment.isRemoving) {
            recommendAdBg = fragment
            fragment.refreshSale()
        } else {
            HandlerThreads.postDelayed(
                0,
                {
                    runWhenVisible(
                        this, data, Ref.ObjectRef<String>().apply { element = internalTrackId },
                        "ott-platform.ott-recommend.tv-recommend.content.show", adFragmentTag, isVideo
                    )
                },
                if (isAdded && isVisible) 0L else 1500L
            )
        }
        EventBus.getDefault().post(SaleEvent(2))
    }

    /**
     * The tip view is inflated from its stub on first use; afterwards the stub has no parent and
     * the view is reused.
     */
    fun showTextTip(text: String) {
        if (viewStub?.parent != null) {
            titleView = viewStub?.inflate() as? TextView
        }
        titleView?.visibility = View.VISIBLE
        titleView?.text = text
    }
    private var focusIndex = 1

    /**
     * Asks the player to show the next-episode hint. When the current episode may not continue,
     * player event 10067 is sent instead.
     */
    fun dispatchNextEpisodeHint(nextEpTitle: String, position: Int) {
        if (!canPlayNext()) {
            dispatchPlayerEvent()
            return
        }
        val source = continuousPlayEngine
        val playState = source?.playState
        // The next episode id comes from the engine's pending card through the current source; no
        // engine, card or source gives 0.
        val nextEpisode: Long = source?.run {
            getPendingCard()?.let { card ->
                currentSource?.getCardSerialId(card)
            }
        } ?: 0L
        val card = getCurrentCard()
        // The report map is filled only for season play with a known next episode and is empty in
        // every other case. card_type prefers the state's serialCardType and falls back to the
        // playing card's type when that is 0.
        val playMap = if (playState != null){
            if (playState.sourceSeasonId > 0 && nextEpisode > 0){
                val spmid = presenter.getSpmid().first ?: ""
                val cardType: Int = playState.serialCardType.takeIf { it != 0 }
                    ?: card?.cardType ?: 0
                val watchRight: String? = card?.let { getWatchRight(it, playState) }
                mapOf(
                    "continuous_play_type" to "ogv_same_season",
                    "season_id" to playState.currentSeasonId.toString(),
                    "epid" to playState.currentItemId.toString(),
                    "next_epid" to nextEpisode.toString(),
                    "position" to playState.sourcePosition.toString(),
                    "card_type" to cardType.toString(),
                    "from_spmid" to spmid,
                    "spmid" to spmid,
                    "watch_right" to (watchRight ?: ""),
                    "collection_play_index" to playState.collectionPlayIndex.toString(),
                    "continuous_autoplay_type" to "same_season",
                )
            }else emptyMap()
        }else emptyMap()
        // The hint text is the OGV string for an OGV playing card and the serial string otherwise;
        // without a context it is empty.
        player?.getPlayerEventBus()?.dispatchEvent(
            10066,
            when (AutoPlayUtils.isOGV(card?.cardType)){
                true -> context?.getString(R.string.ogv_serial_next_ep_hint)
                else -> context?.getString(R.string.serial_next_ep_hint)
            }.orEmpty(), nextEpTitle, position, playMap
        )
    }

    /**
     * Ignored in performance mode. The card is adapted for the feed and played at the given
     * position with offset 0; when the adapter returns null nothing plays, but the live status
     * helper still learns of the change.
     */
    override fun changeVideoEpisode(videoDetail: AutoPlayCard, position: Int) {
        if (destroyed) return
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayBlocked())?.let {
            mainPlayView?.playContent(it, position to 0L)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    /**
     * Restarts the top-layer hide timer: the earlier runnable is removed first, so only the latest
     * call's delay counts. Ad cards use inlinePrimaryHideTime and others primaryListHideTime. A
     * type 28 card with a non-zero id also shows a seconds count-down. Nothing happens before
     * setup ends or in performance mode.
     */
    override fun delayHideTopLayer() {
        if (!SetupTimeManager.setupOver || destroyed) return
        HandlerThreads.remove(0, fragmentRunnable)
        val delay = if (AutoPlayUtils.isAd(presenter.getPlayItem()?.cardType)) inlinePrimaryHideTime
        else primaryListHideTime
        HandlerThreads.postDelayed(0, fragmentRunnable, delay)
        countDownTimer?.cancel()
        val id: Long = presenter.getPlayItem()?.cardId ?: 0L
        if (presenter.getPlayItem()?.cardType == 28 && id != 0L) {
            countDownTimer = DelayedCountDown(delay, id)
            countDownTimer?.start()
        }
        hasInitialized = true
    }

    /**
     * Entry point for every key. RecyclerFocusNavigator sees each event first, even a null one.
     * While the long-play widget shows, every key press except power and volume is swallowed, and
     * a release of such a key hides the widget and is consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        val params = BusinessPerfParams().apply {
            keyEventNode.start()
        }
        RecyclerFocusNavigator.onKeyEvent(event, recyclerView, RecyclerKeyCallback(this))
        if (event == null) return false

        handleGoBackRemind(event, view)

        val keyCode = event.keyCode
        val action = event.action
        if ((action == KeyEvent.ACTION_DOWN) && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(
                event
            )
        ) {
            return true
        }
        if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            player?.hideLongTimePlayWidget(event)
            return true
        }
        player?.resetLongPlayTime()
        // Up and down are never held back by a video activity card; other keys are, and then skip
        // the key delegate in full screen.
        val isInterceptAll =
            (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
        val card = presenter.getPlayItem()
        val isVideoActivity = card?.activityInfo?.isVideoActivity() == true
        val isInterceptActivity = isVideoActivity && !isInterceptAll

        // Full screen: the player views, then the key delegate, then the full screen handler, each
        // only if the ones before did not consume the key. A key none of them consumes returns
        // false.
        if (isFullScreen) {
            var isInterceptPlayer = false

            if (dispatchKeyToPlayers(event)) {
                isInterceptPlayer = true
            }

            var isConsumedByDelegate = false
            if (!isInterceptPlayer && !isInterceptActivity) {
                if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)) {
                    isConsumedByDelegate = true
                }
            }

            var isConsumedByHandle = false
            if (!isInterceptPlayer && !isConsumedByDelegate) {
                if (handleKeyEvent(event)) {
                    isConsumedByHandle = true
                }
            }
            val isManaged = event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_UP

            if (isInterceptPlayer || isConsumedByDelegate || isConsumedByHandle) {
                params.keyEventNode.end()
                return true
            }
        } else {
            // List mode: every key restarts the hide timer, and a hidden feed's keys go to
            // handleKeyDown first. Further keys count only when focus is inside this fragment's
            // view: Enter is offered to the triple-connect handler, a showing triple-connect panel
            // swallows every key, and the rest goes to the list handler.
            delayHideTopLayer()
            if (handleKeyDown(action, keyCode, view)) {
                return true
            }
            if (getView()?.hasFocus() == true) {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                            || keyCode == KeyEvent.KEYCODE_ENTER
                            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) && keyEventDelegate.tripleHandleKey(
                        event,
                        getFrom()
                    )
                ) {
                    return true
                } else if (keyEventDelegate.tripleConnectIsShowing(2)) {
                    keyEventDelegate.mIntercept = true
                    return true
                }
                val res = handleKeyEvent(action, keyCode, view, params)
                params.keyEventNode.end()
                return res
            }
        }
        return false
    }

    /**
     * The live flag and resources id describe the focused card (scrollItem), while avid and card
     * type describe the playing card.
     */
    override fun getNeuronMap(): Map<String, String?> {
            val card = presenter.getPlayItem()
            return mapOf(
                "is_live" to if (AutoPlayUtils.isLive(presenter.scrollItem?.cardType)) "1" else "0",
                "resources_id" to AutoPlayUtils.getResourcesId(presenter.scrollItem),
                "is_serial_page" to "0",
                "avid" to AutoPlayUtils.getAID(card).toString(),
                "card_type" to card?.cardType.toString(),
                "from_spmid" to (presenter.getSpmid().first ?: "")
            )
        }

    /**
     * In second play mode the secondary controller chooses what to preload; otherwise the card at
     * index is adapted for the feed.
     */
    override fun getPreloadItem(index: Int): AutoPlayCard? {
        return if (isSecondPlayMode) secondaryController.onPreloadVideo()
        else PlayDataFitHandler.fitIdv(presenter.getPlayItem(index), isAutoPlayBlocked())
    }

    /**
     * A compatible channel returns only the channel id and scene. Other pages report the host tab
     * as a 1-based location (tab 0 gives 1, and -1 omits it), the region name, and the page name,
     * with the tag id as channel only when a page name exists.
     */
    override fun getPvExtra(): Bundle? {
        if (IndividualHelper.isCompatibleChannel(channelId)){
            return Bundle().apply {
                putString("channelid", channelId.orEmpty())
                putString("scenes", "1")
            }
        }
        val pageName = presenter.getSpmid().second
        val extra = Bundle()
        val main: IMain? = getIMain()
        val tabPosition = (main?.getCurrentItem() ?: -1)
        if (tabPosition != -1) {
            extra.putInt("location", tabPosition + 1)
        }

        extra.putString("region_name", regionName)
        if (!pageName.isNullOrEmpty()) {
            extra.putString("pagename", pageName)
            arguments?.getString("tag_id")?.let {
                extra.putString("channelid", it)
            }
        }
        return extra
    }

    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        // The recommend spmid is recorded in HostPageSpmidHolder; the secondary controller's
        // spmid, when present, replaces it as the report's own spmid.
        var recommendSpmid = presenter.getSpmid().first
        HostPageSpmidHolder.pageSpmid = recommendSpmid
        val secondPlaySpmid = secondaryController.onPlayerSpmid()
        reportData.spmid = secondPlaySpmid ?: recommendSpmid
        // userHandle is consumed by every report and reset below. After a reset focusIndex is 1,
        // so the first auto-play report keeps the recommend from_spmid and drops it to 0; later
        // auto-play reports use the detail spmid until a manual report outside second-play mode
        // sets it back to 1.
        if (userHandle) {
            if (focusIndex > 0) {
                focusIndex--
            } else {
                recommendSpmid = "ott-platform.ott-detail.0.0"
            }
        } else {
            if (!secondaryController.isSecondPlayMode()) {
                focusIndex = 1
            } else {
                recommendSpmid = "ott-platform.ott-detail.0.0"
            }
        }
        reportData.fromSpmid = recommendSpmid
        reportData.scmid = scmid
        reportData.kidRegionNew = isBackgroundMode

        // Put the card source into the first "0" segment of recommend spmids
        val card = presenter.getPlayItem()
        if (card != null) {
            // For example ott-platform.ott-recommend.0.0 with cardFrom 3 becomes
            // ott-platform.ott-recommend.3.0; the detail spmid does not match and is left as it
            // is.
            val cardFrom = card.cardFrom.toString()
            if (isRecommendSpmid(reportData.spmid)) {
                reportData.spmid = reportData.spmid?.replaceFirst("0", cardFrom)
            }
            if (isRecommendSpmid(reportData.fromSpmid)) {
                reportData.fromSpmid = reportData.fromSpmid?.replaceFirst("0", cardFrom)
            }
        }

        // A play the user started reports an empty autoPlay value and any other play 6; serial
        // cards add the compilation fields with the card id.
        reportData.autoPlay = if (userHandle) "" else "6"
        if (AutoPlayUtils.isSerial(presenter.getPlayItem()?.cardType)) {
            reportData.compilationsId = presenter.getPlayItem()?.cardId?.toString() ?: ""
            reportData.compilationsType = "8"
        }
        // userHandle lasts for exactly one report; the next report counts as automatic unless
        // setUserHandle sets it again.
        userHandle = false
        reportData.liveSpmid = "ott-platform.ott-recommend.tv-recommend.0.click"
        presenter.getPlayItem()?.let {
            it.recommendSceneCard?.let { rsc ->
                try {
                    // While the presenter reports playing, the track id becomes 005- plus the ad
                    // creative id. A JSON error leaves the report's track id unset and is ignored;
                    // otherwise the same id is stored on the card and, with an activity, in the
                    // log view model.
                    var internalTrackId =
                        JSON.parseObject(rsc).getString("internal_track_id")
                    if (presenter.isPlaying()) {
                        val id = presenter.getPlayItem()?.adExt?.mCreativeId
                        internalTrackId = "005-${id}"
                    }
                    if (activity != null) {
                        LogParamsViewModel.get(requireActivity())
                            .setLaunchTrackId(internalTrackId ?: "")
                    }
                    reportData.internalTrackIdForRecommend = internalTrackId
                    presenter.getPlayItem()?.internalTrackIdForRecommend = internalTrackId
                } catch (e: Exception) {
                }
            }
        }
        // The track id comes from the card's scene page JSON when the card has one.
        presenter.getPlayItem()?.scenePage?.let {
            val scenePageData =
                JSON.parseObject(it, MainIndividuation.ScenePage::class.java)
            reportData.trackId = scenePageData?.trackId
        }
        return reportData
    }

    /**
     * Returns the focused card when the list shows cards, reporting the focus; null otherwise.
     */
    override fun getRequestFocus(): View? {
            if (hasVisibleChildren()) {
                presenter.itemFocusReport(false)
                return layoutManager?.findViewByPosition(presenter.scrollPosition)
            }
            return null
        }
    private var bottomBarFlag = false
    private var openLazyLoad = false

    /**
     * When the focused index already equals the play index, the tab menu and title take focus;
     * otherwise the list returns to the playing card and focuses it from a posted call. The guide
     * runs in both cases.
     */
    override fun go2Top() {
        if (presenter.listSize == presenter.scrollPosition) {
            showTab(true, 0L)
            getIMain()?.go2Title()
        } else {
            val pos = presenter.listSize
            presenter.updateScrollPosition(pos)
            layoutManager?.scrollToPositionWithOffset(pos, feedCardWidth)
            HandlerThreads.post(0) { requestFocusAt(pos) }
        }
        attachGuideToSelectedTab()
    }

    /**
     * The back guide appears only for category 38 while the view is visible to the user and no
     * live reminder popup is shown; live cards get the live guide. A guide already showing is not
     * shown again.
     */
    override fun goPlayCalled(playCard: AutoPlayCard?) {
        if (LiveRemindCaches.isPopupShown) return
        if (categoryMeta?.tid != 38 || view?.isInvisibleToUser() != false) return

        if (AutoPlayUtils.isLive(playCard?.cardType)) {
            if (!backHandler.isShowing()) backHandler.showLiveGuide()
        } else {
            if (!backHandler.isShowing()) backHandler.showGuide()
        }
    }

    /**
     * Plays the card the presenter chose at chosePosition. It first pauses the sale view, shows
     * the player and bottom bar and hides the live pay guide.
     */
    override fun showItemAt(
        preChosenPosition: Int,
        chosePosition: Int,
        playCard: AutoPlayCard,
        autoPlayNext: Boolean,
        progress: Pair<Int, Long>?,
        cardTitle: String?
    ) {
        recommendAdBg?.pauseSale()
        EventBus.getDefault().post(SaleEvent(3))
        mainPlayView?.let {
            it.visibility = View.VISIBLE
        }
        bottomBar?.setVisible(true)
        subContainer?.setVisible(false)

        bottomBar?.bindData(playCard, presenter, bottomBarFlag)
        playCard.isFromMainRecommend = true
        playCard.scmid = scmid
        hideLiveGuideView()
        // A known progress resumes the card there, after applying the title. A serial or OGV card
        // goes through continuous play, and any other card plays from the start.
        if (progress != null) {
            setCardTitle(cardTitle, playCard)
            mainPlayView?.showContent(playCard, progress, autoPlayNext, contentContainer)
        } else if (isSerialOrOgvCard(playCard)) {
            playControlCardHelper.cancelEpView()
            // rePlayInCollection is true for an OGV card picked at a new position whose state is
            // not part way through its season: with source ep 10 and current ep 12 it is false,
            // while both 10, or no state, give true. Then the card plays from the outer list and
            // the engine starts without continuing.
            val rePlayInCollection =
                AutoPlayUtils.isOGV(playCard.cardType) && preChosenPosition != chosePosition && playCard.continuousPlayState?.let { state ->
                    state.sourceEpId > 0 && state.currentItemId > 0 && state.currentItemId != state.sourceEpId
                } != true
            if (continuousPlayEngine?.startOnPlay(
                    playCard, !rePlayInCollection
                ) == true
            ) {
                // sourcePosition is 1-based: position 0 is stored as 1.
                continuousPlayEngine?.playState?.sourcePosition = chosePosition + 1
            }
            if (rePlayInCollection) {
                //外层重新播放
                mainPlayView?.showContent(
                    playCard,
                    true,
                    autoPlayNext,
                    contentContainer
                )
            } else {
                // Otherwise playback continues inside the collection with the engine's next card
                // when the card may auto-play; an OGV next card shows as an episode of the
                // collection. With no next card the card itself plays.
                val nextCard = continuousPlayEngine?.takeIf { canAutoPlayCard(playCard) }?.findNextCard(playCard)
                if (nextCard != null) {
                    if (AutoPlayUtils.isOGV(nextCard.cardType)) {
                        continuousPlayAdapter?.showEpInCollection(
                            nextCard,
                            playCard,
                            autoPlayNext,
                            true
                        )
                    } else {
                        continuousPlayAdapter?.show(nextCard, autoPlayNext, true)
                    }
                } else {
                    mainPlayView?.showContent(playCard, true, autoPlayNext, contentContainer)
                }
            }
        } else {
            mainPlayView?.showContent(playCard, true, autoPlayNext, contentContainer)
        }
        BLog.i("IndividuationFragment", "showPlayItem position $chosePosition")
        liveStatusHelper.onChangePlay(playCard)
        // In full screen the list's play states are left for setFullScreenMode to refresh on exit.
        if (!isFullScreen) {
            cardBinder?.refreshPlayStates(chosePosition)
        }
        autoPlayHelper?.start()
        this.checkLiveCard(playCard)
    }

    /**
     * A live card or live ad is blocked when it has a room id that the live status helper has
     * stopped; the cover hides and the stored tip is returned. Other cards return false with an
     * empty tip.
     */
    override fun liveIsBlock(playCard: AutoPlayCard): Pair<Boolean, String> {
        val roomId = AutoPlayUtils.getRoomID(playCard)
        val isBlock = (AutoPlayUtils.isLive(playCard.cardType) || AutoPlayUtils.isLiveAd(playCard)) &&
                roomId.isNotEmpty() &&
                liveStatusHelper.stopPlayMap.containsKey(roomId)
        if (isBlock) mainPlayView?.hideCover(true)
        return Pair(isBlock, if (isBlock) liveStatusHelper.stopPlayMap.get(roomId).orEmpty() else "")
    }

    /**
     * Acts only while the player plays. A 161 ad card in list mode with a hidden feed stops the
     * player view and shows the feed. Then the live end page shows when the live feature is on;
     * otherwise the message is empty for a blank tip and 10000: plus the tip otherwise. The player
     * stops in all these cases.
     */
    override fun liveStop(tip: String, errCode: Int) {
        if (player?.isPlaying() != true) return
        val cardData = getCurrentCard()
        if (cardData?.adExt?.adSubType == "161" && !isFullScreen) {
            if (recyclerView?.visibility != View.VISIBLE) {
                mainPlayView?.stopPlaying(false, true)
                showFeedIfHidden()
            }
        }
        if (TvUtils.getLiveFeatureEnable()) {
            player?.handleLiveEndPage(true)
        } else if (tip.isBlank()) {
            player?.showLiveMsg("")
        } else {
            player?.showLiveMsg("10000:$tip")
        }
        player?.stop()
    }

    /**
     * Delivered on the main thread and only while registered, which initFragmentState does in
     * performance mode. Scene 0 forces the next page load and scene 1 stores a position for
     * onResume; other scenes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadNextEvent(event: PlayInteractionEvent?) {
        if (event?.scene == 0) {
            (presenter as? IndividuationPresenter)?.loadNextForced()
        } else if (event?.scene == 1) {
            currentPlayPosition = event.currentPlayPosition
        }
    }

    /**
     * Performance mode never shows the title.
     */
    override fun needShowTitle(): Boolean = if (destroyed) false else super<IPlayOwner>.needShowTitle()

    /**
     * Removes a disliked card; second play mode ignores it. In full screen continuous play, reason
     * 1 first tries the next episode in the list and returns if that works. Otherwise the first
     * card with the id is removed, the whole list redrawn, continuous play exits (reason 2 gives
     * DISLIKE_AUTHOR, others USER_CLICK_OTHER) and the presenter prepares the next play.
     */
    override fun negativeFeedback(cardId: Long?, pos: Long?, reason: Int?) {
        if (isSecondPlayMode) return
        if (isFullScreen && continuousPlayEngine?.hasPlayState() == true) {
            if (reason == 1 && canPlayNext()) {
                if (continuousPlayEngine?.playNextInList() == true) {
                    return
                }
            }
        }
        val iter = presenter.playList.iterator()
        while (iter.hasNext()) {
            if (iter.next().cardId == cardId) {
                iter.remove()
                break
            }
        }
        adapter?.notifyDataSetChanged()
        if (isFullScreen && continuousPlayEngine?.hasPlayState() == true) {
            continuousPlayEngine?.exitToFeed(
                when (reason) {
                    2 -> PlaybackExitReason.DISLIKE_AUTHOR
                    else -> PlaybackExitReason.USER_CLICK_OTHER
                }
            )
        }
        presenter.prepareItem()
    }

    /**
     * Only the control container becoming visible matters: the secondary controller retries its
     * request if needed and the play-control card shows for the playing card.
     */
    override fun notifyControlContainerVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            secondaryController.retryRequestViewIfNeeded()
            playControlCardHelper.onControlShow(getCurrentCard())
        }
    }

    /**
     * Progress drives the engine's source request at the configured percent. Listening stops once
     * the current source is no longer an idle OgvCardsSource, which also holds when the source is
     * not an OgvCardsSource at all. Ad cards report their progress to the presenter.
     */
    override fun notifyProgressChanged(progress: Int, maxProgress: Int) {
        continuousPlayEngine?.updateSourceOnProgress(
            progress, maxProgress, OgvContinuousPlayConfig.getRequestProgressPercent()
        )
        val ogvSource = continuousPlayEngine?.currentSource as? OgvCardsSource
        if (ogvSource?.getState() !is OgvCardsSource.SourceState.IdleState) {
            disableProgressListening()
        }
        val currentCard = presenter.getPlayItem()
        if (AutoPlayUtils.isAd(currentCard?.cardType)) {
            presenter.updateItemProgress(currentCard, progress.toLong(), maxProgress.toLong())
        }
    }

    /**
     * The secondary controller sees every result first. Request 2341 on the recommend page also
     * refreshes the list before the pay result handling.
     */
    override fun onActResult(requestCode: Int, resultCode: Int, data: Intent?) {
        secondaryController.onActResult(requestCode, resultCode, data)
        if (getLazyFlag && requestCode == 2341) {
            refreshData()
        }
        handleVipPayResult(requestCode, resultCode, data)
    }

    /**
     * Redraws the inserted range. When asked to scroll, with the fragment shown and focus just
     * before the new range, focus moves to the first new item: focus at 19 and 10 items added at
     * 20 give position 20, unless the host title holds focus. In performance mode the new range is
     * copied to the holder with its end clamped to the list size, so start 20, count 10 and size
     * 25 copy 20 to 24.
     */
    override fun onAddList(positionStart: Int, itemCount: Int, scroll: Boolean) {
        adapter?.notifyItemRangeInserted(positionStart, itemCount)
        if (scroll && !isHidden && presenter.scrollPosition == positionStart - 1) {
            if (presenter.isAutoPlay) {
                presenter.prepareNextItem(true)
            }
            val new = presenter.scrollPosition + 1
            presenter.updateScrollPosition(new)
            layoutManager?.scrollToPositionWithOffset(new, feedCardWidth)
            if (activity !is IMain || (activity as IMain).isTitleFocused() != true) {
                val v = layoutManager?.findViewByPosition(new)
                if (v != null) v.requestFocus() else HandlerThreads.post(0) { requestFocusAt(new) }
            }
        }
        if (destroyed) {
            val end = positionStart + itemCount
            val endIndex = if (presenter.playList.size >= end) end else presenter.playList.size
            val recommendHolder = RapidModeDataHolder.getRecommendHolder()
            recommendHolder.addData(presenter.playList.subList(positionStart, endIndex))
        }
    }

    /**
     * Asks for the list with the arguments and the recommend-page flag, then reads the lazy_load
     * argument. A normal fragment may start loading now when feed optimization is on, and sets up
     * its state; a lazy one does both in onLazyLoad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelId = arguments?.getString("tag_id")
        presenter.requestList2(
            arguments?.getString("feed_id"),
            arguments?.getString("spmid"),
            channelId,
            arguments?.getString("server_info"),
            getLazyFlag
        )
        val iMain = getIMain()
        iMain?.getExternalBean()?.let {
            presenter.setExternalBean(it)
            isBackgroundMode = java.lang.Boolean.parseBoolean(it.value?.kidRegionNew)
        }
        openLazyLoad = arguments?.getString("lazy_load") == "true"
        BLog.i(
            "IndividuationFragment",
            "onCreate openLazyLoad $openLazyLoad enableFeedOpt ${StartupOptConfig.enableFeedOpt()}"
        )
        if (!openLazyLoad) {
            if (StartupOptConfig.enableFeedOpt()) {
                refreshList2()
            }
            initFragmentState()
        }
    }
    /**
     * Posted 1000 ms after the page becomes visible in performance mode; it treats the focused
     * index as just focused, so the play index follows focus.
     */
    private val delayedFocusRunnable: Runnable = Runnable {
        onFocusChange(presenter.scrollPosition, null, true)
        handler?.removeCallbacks(delayedFocusRunnable)
    }


    /**
     * The VIP listener is removed in every case, before super.onDestroy. An exception anywhere
     * here is caught and only logged, and the cleanup steps after it are then skipped.
     */
    override fun onDestroy() {
        try {
            var lazyLoaded = isLazyLoaded //存储是否已lazy load
            AccountHelper.removeTvVipInfoListener(vipInfoCallback)
            super.onDestroy()
            // Cleanup runs only if the fragment is not lazy or the lazy load has already happened.
            if (!dataLoaded || lazyLoaded){
                playControlCardHelper.release()
                disableProgressListening()
                player?.removeUserSeekEventListener()
                continuousPlayAdapter?.unbindListeners()
                continuousPlayAdapter = null
                continuousPlayEngine = null
                activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
                activity?.application?.unregisterActivityLifecycleCallbacks(playDetailStateListener)
                splashTip?.stopCountDown()
                BLConfigManager.removeUpdateObserver(configUpdateObserver)
                if (isFullScreen) getIMain()?.showTopBar(true, false)
                mainPlayView?.stopPlaying(false, true)
                keyEventDelegate.destroy()
                liveStatusHelper.unBind()
                handler?.removeCallbacksAndMessages(null)
                if (destroyed) RapidModeDataHolder.getRecommendHolder().recycle()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                livePromptPopup?.dismiss()
                livePromptPopup = null
                guideManager?.cancelStrategy(true)
                guideManager = null
                IAdBtnReport.getInstance()?.resetReportUnique(presenter.feedId ?: "")
                IInlineAdPlayReport.getInstance()?.resetReportUnique(presenter.feedId ?: "")
                watchTaskManager?.release()
                watchTaskManager = null
                autoPlayHelper = null
            }
        } catch (e: Exception) {
            BLog.i("IndividuationFragment", "onDestroy e: $e")
        }
    }

    /**
     * The empty state shows only in list mode with no cards on screen.
     */
    override fun onEmptyList() {
        if (!isFullScreen && !hasVisibleChildren()) {
            loadingView?.setRefreshNothing()
        }
    }

    /**
     * An error shows while loading, or when nothing is on screen in list mode; a failed refresh
     * behind existing cards or in full screen keeps what is shown.
     */
    override fun onErrorList() {
        if (loadingView?.isLoading() != true && (isFullScreen || hasVisibleChildren())) return
        loadingView?.setRefreshError()
    }

    /**
     * Focus changes from the list binder. Outside performance mode the subtitle follows the
     * auto-play state and exposure is reported only for the full screen guide; in performance mode
     * exposure is always reported and focus moves the play index.
     */
    override fun onFocusChange(position: Int, view: View?, isFocus: Boolean) {
        if (isFocus) {
            getIMain()?.setReselectWhenLayout(false)
        }
        if (!destroyed) {
            cardBinder?.setAutoPlaySubtitle(if (autoPlayHelper?.isAutoPlayActive() == true) res2String(R.string.yst_ui_press_ok_to_watch) else null)
            if (guideManager?.guideFullscreen().orFalse()) {
                onCardExposed(position, isFocus)
            }
        } else {
            onCardExposed(position, isFocus)
        }

        if(!destroyed) return
        // A focused card becomes both the play and the focused index; a pending delayed focus is
        // cancelled, and the bottom bar is rebound only when the index changed.
        if (isFocus) {
            val card =
                adapter?.items?.getOrNull(position) as? AutoPlayCard?
            card?.isFromMainRecommend = true
            handler?.removeCallbacks(delayedFocusRunnable)
            mainPlayView?.resetStatus(true, card)
            val lastPosition = presenter.listSize
            (presenter as? IndividuationPresenter)?.setPosition(position)
            presenter.updateScrollPosition(position)
            if (lastPosition != position) {
                if (card != null)
                    bottomBar?.bindData(card, presenter, bottomBarFlag)
                presenter.clearItems()
            }
        }
    }

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val ctx = context ?: return null
        // A lazy fragment starts with an empty FrameLayout; onLazyLoad inflates the full layout into
        // it. The loading view attaches to either one, as long as it is a ViewGroup.
        val contentView = if (dataLoaded) {
            FrameLayout(ctx)
        } else {
            inflater.inflate(R.layout.fragment_individuation, container, false)
        }
        if (contentView is ViewGroup) {
            loadingView = LoadingImageView.attachTo(contentView, true)
        }
        return contentView
    }

    /**
     * A new player replaces the old one: listening stops, the seek listener moves, seeks mark the
     * OGV state ready, and the bottom bar, controller and adapter get the player before the pay
     * guide callbacks register. The watch task is rebuilt when the player changed or the server's
     * watch task differs from the current one; otherwise the method returns.
     */
    override fun onInitPlayer(player: ICompatiblePlayer) {
        val isChanged = this.player != player
        if (isChanged) {
            disableProgressListening()
            this.player?.removeUserSeekEventListener()
            this.player = player
            player.addSeekOb {
                continuousPlayEngine?.markOgvStateReady()
            }
            bottomBar?.player = player
            secondaryController.setPlayer(player)
            continuousPlayAdapter?.registerPlayerEvents(player)
            onPlayerInited()
        }
        if (!isChanged && presenter.serverConfig?.watchTask == watchTaskManager?.watchTask)
            return
        watchTaskManager =
            WatchTaskModel.create(watchTaskManager, presenter.serverConfig, context, !isFullScreen,player)
    }

    /**
     * Handles OK on a card; the focused card (scrollItem) and the playing card are both read.
     */
    override fun onItemClick(position: Int, view: View?) {
        cancelCountDown()
        if (!destroyed) fixFocus()
        val card =
            presenter.scrollItem
        val nextCard = presenter.getPlayItem()
        // If the playing card is in season play and focus is on another card, continuous play
        // ends: through the engine when its state is this very object, and otherwise only by
        // marking the exit type.
        val nextContinuousPlayState = nextCard?.continuousPlayState?.takeIf {
            presenter.listSize != presenter.scrollPosition &&
                    it.sourceSeasonId > 0 && it.sourceEpId > 0
        }
        if (nextContinuousPlayState != null) {
            if (continuousPlayEngine?.hasPlayState() == true && continuousPlayEngine?.playState === nextContinuousPlayState) {
                continuousPlayEngine?.exitToFeed(PlaybackExitReason.USER_CLICK_OTHER)
            }else{
                nextContinuousPlayState.collectionExitType = "click_other_feed_card"
            }
        }
        if (presenter.hasNextItem()) {
            isFirstLoad = false
        }

        val nextCardContinuousPlayState = card?.continuousPlayState
        // Report extras: season play on the playing card gives the full continuous-play keys; a
        // serial focused card outside season play gives collection id and title; a focused card in
        // season play gives only from_spmid; anything else none.
        val params = when {
            nextContinuousPlayState != null -> mapOf(
                "continuous_play_type" to "ogv_same_season",
                "source_season_id" to nextContinuousPlayState.sourceSeasonId.toString(),
                "source_ep_id" to nextContinuousPlayState.sourceEpId.toString(),
                "season_id" to nextContinuousPlayState.currentSeasonId.toString(),
                "ep_id" to nextContinuousPlayState.currentItemId.toString(),
                "position" to nextContinuousPlayState.sourcePosition.toString(),
                "card_type" to nextContinuousPlayState.serialCardType.toString(),
                "from_spmid" to (presenter.getSpmid().first ?: ""),
                "spmid" to (presenter.getSpmid().first ?: ""),
                "watch_right" to (nextCard?.let { getWatchRight(it, nextContinuousPlayState) } ?: ""),
                "collection_play_index" to nextContinuousPlayState.collectionPlayIndex.toString(),
                "continuous_exit_type" to "click_other_feed_card",
            )
            card != null && AutoPlayUtils.isSerial(card.cardType) && (nextCardContinuousPlayState == null || nextCardContinuousPlayState.sourceSeasonId <= 0) -> mapOf(
                "collection_id" to card.cardId.toString(),
                "collection_title" to (nextCardContinuousPlayState?.serialTitle ?: ""),
                "from_spmid" to (presenter.getSpmid().first ?: "")
            )
            nextCardContinuousPlayState != null && nextCardContinuousPlayState.sourceSeasonId > 0 -> mapOf(
                "from_spmid" to (presenter.getSpmid().first ?: "")
            )
            else -> null
        }
        presenter.reportPageShow(isFirstLoad, scmid, params)
        // In performance mode OK opens the continuous page on the same list, starting at the
        // clicked position.
        if (destroyed) {
            RapidModeDataHolder.getRecommendHolder()
                .setData(adapter?.items as List<AutoPlayCard>?)
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/continuous"))
                    .extras(ContinuousRouteExtras(position))
                    .build(),
                activity
            )
        }
        if (autoPlayHelper?.isAutoPlayActive() == true)
            manualPlay()
        UserInteractionEvent.post()
    }

    override fun onItemShow(position: Int, view: View?) {
        // Only the first card's showing matters: it ends the loading state and tells the host
        // about the first view. When the page was opened from outside, focus is forced to the
        // focused card once per process, since debugFlag lives in the companion.
        if (position != 0 || view == null) return
        loadingView?.setRefreshComplete()
        (activity as? IMain)?.let { iMain ->
            iMain.recordMainPageCost(view)
            iMain.onFirstViewAttach(view,"main_feed")
            iMain.startPreloadTask()
            if ( iMain.isFromOutside() == true && !debugFlag) {
                debugFlag = true
                iMain.setInterceptItemViewSelected()
                getRequestFocus()?.requestFocus()
            }
        }
    }

    /**
     * Lazy setup, in this order: state, the full layout inflated into the empty frame, the view
     * wiring, then the first load. Nothing runs without a view.
     */
    override fun onLazyLoad() {
        val rootView = view ?: return
        BLog.i("IndividuationFragment", "onLazyLoad startLoadData")
        rootView.visibility = View.VISIBLE
        initFragmentState()
        inflateLayout(rootView)
        doOnViewCreated(rootView)
        refreshList2()
    }

    /**
     * Leaving the foreground drops the pending hide and the voice listeners.
     */
    override fun onPause() {
        super.onPause()
        cancelCountDown()
        unregisterVoiceListeners()
    }
    private var binded: Boolean = false
    private var feedPreloaded: Boolean = false
    private val removalRunnable: Runnable by lazy { WeakFragmentRunnable(WeakReference(this)) }

    /**
     * When the splash placeholder player is released, progress listening stops, the host's
     * inserted ad is removed, and an ad at the top of the list loses its splash request and track
     * ids.
     */
    override fun onPlaceholderPlayerRelease(player: ICompatiblePlayer?) {
        mainPlayView?.enableListenProgress(false)
        if (getIMain()?.getInsertAd() != null) {
            getIMain()?.removeAd()
        }
        val card = presenter.playList.firstOrNull()
        if (AutoPlayUtils.isAd(card?.cardType) && card != null) {
            val adExt = card.adExt
            if (adExt != null) {
                adExt.splashRequestId = ""
                adExt.splashTrackId = ""
            }
        }
    }

    /**
     * Plays on when the current item ends. The secondary controller goes first; then the engine
     * continues the collection when allowed, and progress listening stops. Otherwise the feed
     * moves on.
     */
    override fun onPlayNext() {
        BLog.i(INDIVIDUATION, "onPlayNext play")
        if (secondaryController.onContinuousPlay(null)) {
            return
        }
        val helper = continuousPlayEngine
        val canPlayNext = canPlayNext() && helper?.handleBack() == true
        if (canPlayNext) {
            disableProgressListening()
            return
        }
        isFirstLoad = true
        // With auto next the presenter takes the next card, and in list mode with auto play the
        // list scrolls to it, focuses it and reports the focus; without auto next prepareItem runs
        // instead.
        if (presenter.isAutoNext) {
            presenter.prepareNextItem(true)
            if (!isFullScreen && presenter.isAutoPlay) {
                val position = presenter.listSize
                fixFocus()
                layoutManager?.scrollToPositionWithOffset(position, feedCardWidth)
                layoutManager?.findViewByPosition(position)?.requestFocus()
                presenter.updateScrollPosition(position)
                presenter.itemFocusReport(false)
            }
        } else {
            presenter.prepareItem()
        }
        presenter.setPageParams(scmid)
    }

    /**
     * A new list gets a new random scmid and a clean exposure record. If the fragment holds focus,
     * the placeholder keeps it until the posted call focuses the playing card. Inline ad support
     * is reset with the seek and switch callback.
     */
    override fun onResetList() {
        scmid = Random().nextLong().toString()
        exposeHelper.clean()
        if (view?.hasFocus() == true) {
            setListFocusable(true)
            HandlerThreads.post(0) { focusCurrentItem(this) }
        }
        adapter?.notifyDataSetChanged()
        mainPlayView?.visibility = View.VISIBLE
        if (!isFullScreen) {
            contentContainer?.visibility = View.VISIBLE
            loadingView?.setRefreshComplete()
            delayHideTopLayer()
        }
        if (destroyed) {
            RapidModeDataHolder.getRecommendHolder().setData(presenter.playList)
        }
        triggerExposure()
        mainPlayView?.supportInlineAd(false) { enable ->
            (player as? IPlayerChoiceStrategy)?.enableSeek(enable)
            keyEventDelegate.enableSwitchVideo = enable
        }
    }

    /**
     * A resolve error skips to the next card only on the first load and outside second play mode.
     */
    override fun onResolveError() {
        if (!secondaryController.isSecondPlayMode() && isFirstLoad) {
            val index = presenter.getPlayItem()
            BLog.i(INDIVIDUATION, "onResolveError $index")
            onPlayNext()
        }
    }

    override fun onResume() {
        // Runs at most once per fragment, before super.onResume, and only when not lazy (a lazy one
        // has no list yet).
        if (!dataLoaded && StartupOptConfig.enableFeedOpt() && !feedPreloaded) {
            ViewHolderPreloader.preloadByViewType(recyclerView, 0, 5)
            feedPreloaded = true
        }
        super.onResume()
        presenter.itemFocusReport(false)
        delayHideTopLayer()
        // The visible page registers for voice control and returns to the position loadNextEvent
        // stored.
        if (userVisibleHint) {
            registerVoiceListeners()
            val position = currentPlayPosition
            if (position != -1) {
                layoutManager?.scrollToPositionWithOffset(position, feedCardWidth)
                handler?.post { restoreSavedFocus(this) }
            }
        }
    }

    /**
     * Runs when the splash ends. On the current page the hide timer starts and the list is bound
     * to the presenter.
     */
    override fun onSplashEnter() {
        val mainActivity = getIMain() ?: return
        val isCurrentPage = mainActivity.getCurrentFragment() == this
        BLog.i(INDIVIDUATION, "onSplashEnter isCurrentPage: $isCurrentPage")
        if (isCurrentPage) {
            delayHideTopLayer()
            presenter.bindRecyclerView(recyclerView, scmid, isFullScreen)
        }
        val ad = mainActivity.getInsertAd()
        BLog.i(INDIVIDUATION, "onSplashEnter adItem: $ad")
        // A splash ad is inserted at position 0 on the primary feed outside performance mode; the
        // old first card, now at 1, is redrawn and the list scrolls to the top.
        if (ad != null && IndividualHelper.isPrimary(presenter.feedId) && !destroyed) {
            autoPlayHelper?.dismissAutoPlay()
            presenter.addItem(0, ad)
            adapter?.notifyItemInserted(0)
            recyclerView?.scrollToPosition(0)
            adapter?.notifyItemChanged(1, false)
            if (destroyed) {
                RapidModeDataHolder.getRecommendHolder().addData(0, ad)
            }
            if (isCurrentPage) {
                val adPlayer = mainActivity.getAdPlayer()
                val subTypeStr = ad.adExt?.adSubType
                val isSubtypeValid = subTypeStr == "161" || subTypeStr == "162"
                val isPlaying = adPlayer?.isPlaying() == true

                // A 161 or 162 ad shows its view, exit tip and bottom bar actions, and the
                // presenter prepares play. Any other ad gets here only while the ad player is
                // still playing; that player becomes this page's placeholder player and the splash
                // count-down may start. If neither holds, the next card plays.
                if (isPlaying || isSubtypeValid) {
                    if (isSubtypeValid) {
                        mainPlayView?.updateAdView(ad, contentContainer)
                        val config = mainActivity.getSplashInlineConfig()
                        when (config) {
                            is TopLive -> showTopLiveExit(ad, config)
                            is TopVideo -> showTopVideoExit(ad, config)
                        }
                        bottomBar?.bindAdCard(ad, fullscreenCall = {
                            setFullScreenMode(true, false)
                            hideTopLayer(true)
                        }, detailClickCall = {
                            handler?.postDelayed({ refreshPlayCard() }, 500L)
                        })
                        presenter.prepareItem()
                        bottomBar?.applyTopLive(ad)
                    } else {
                        player = adPlayer
                        mainPlayView?.setPlaceholderPlayer(adPlayer, PlayDataFitHandler.fitIdv(ad, isAutoPlayBlocked()))
                        (player as? IPlayerChoiceStrategy)?.splashSwitchInline()
                        mainPlayView?.enableListenProgress(true)
                        mainPlayView?.updateAdView(ad, contentContainer)
                        adPlayer?.showAdQr(ad.adExt)

                        val config = mainActivity.getSplashInlineConfig()
                        if (showSplashCountdown(ad, config as? SplashConfig)) {
                            bottomBar?.bindAdCard(ad, fullscreenCall = {
                                setFullScreenMode(true, false)
                                hideTopLayer(true)
                            })
                        } else if (adStyleV160() || adStyleV186()) {
                            bottomBar?.bindAdCard(ad)
                        }
                    }
                    adInserted = true
                } else {
                    onPlayNext()
                }
            }
        } else if (isCurrentPage) {
            // Without an ad the current page simply prepares play from the first load.
            BLog.i(INDIVIDUATION, "onSplashEnter prepareItem")
            isFirstLoad = true
            presenter.prepareItem()
            adInserted = false
        }
        hideLoading()
    }

    /**
     * The tab animation ends before super.onStop; the removal runnable and back guide are
     * released, and the host reselects on layout again.
     */
    override fun onStop() {
        tabMenuAnimator?.endAnimation()
        super.onStop()
        handler?.removeCallbacks(removalRunnable)
        backHandler.release()
        getIMain()?.setReselectWhenLayout(true)
        if (isFullScreen) {
            // Only full screen remembers the focused view at stop.
            focusView = activity?.currentFocus
        }
    }

    /**
     * Called when the video is ready: reports the start and tells the controller and play-control
     * helper; while playing, progress listening starts, and 161 or 162 ads switch the player to
     * inline.
     */
    override fun onVideoPrepared(firstFrame: Boolean) {
        presenter.reportPlayStatus(scmid, isFirstLoad)
        secondaryController.onVideoStart(player)
        playControlCardHelper.onPlayStart(getCurrentCard())
        if (presenter.isPlaying()) {
            mainPlayView?.enableListenProgress(true)
            presenter.reportPlayItem()
            val adType = getCurrentCard()?.adExt?.adSubType
            if (adType == "161" || adType == "162") {
                (player as? IPlayerChoiceStrategy)?.splashSwitchInline()
            }
        }
        // For a serial card in experiment group 2 with the play-control change on, the control
        // card shows when the card has a continuous play state. The engine is then pointed at the
        // playing card, and listening starts for serial or OGV cards whose OGV source is still
        // idle.
        val card = presenter.getPlayItem()
        if (card != null) {
            if (PlayControl186Config.isPlayControlModificationEnabled() && AutoPlayUtils.isSerial(card.cardType) && PlayControl186Config.isExpGroup2(card)) {
                if (card.continuousPlayState != null) {
                    playControlCardHelper.onControlShow(card)
                }
            }
            presenter.notifyCard(card)
            val engine = continuousPlayEngine
            engine?.initSourceForPlayingCard(card)
            val source = engine?.currentSource
            val ogvCardsSource = source as? OgvCardsSource
            // The engine exists only while continuous play is on (see initContinuousPlay).
            val isAutoPlay = engine != null
            if (isAutoPlay && isSerialOrOgvCard(card) && ogvCardsSource?.getState() is OgvCardsSource.SourceState.IdleState) {
                enableProgressListening()
            }
        }
    }
    private var isPaused: Boolean = false

    private val liveStatusHelper: LiveStatusHelper by liveStatusHelperLazy

    private val needDynamicTab: Boolean by lazy {
        IWatchTaskSupport.getInstance()?.needDynamicTab() ?: true
    }

    private val isFirstInFeed: Boolean by lazy {
        IWatchTaskSupport.getInstance()?.needFeedTabOp() ?: return@lazy false
        IWatchTaskSupport.getInstance()?.isFirstInFeed() ?: return@lazy false
    }

    private val playDetailStateListener = PlayDetailStateListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:enter")
        // Skipped for a lazy fragment: onLazyLoad sets up its view. -1 is sent when there is no main
        // host or splash time.
        if (!dataLoaded) {
            presenter.seekTo(getIMain()?.getSplashEndScheduleTime() ?: -1L)
            doOnViewCreated(view)
        }
    }

    override fun recoverContent(exposeNow: Boolean) {
        if (isFullScreen) {
            setFullScreenMode(false, exposeNow)
            secondaryController.recoverPrimary()
            if (userVisibleHint) {
                SelsarixVoiceControlManager.isFullScreen = false
            }
        }
    }

    override fun fixTopBar(fixed: Boolean): Boolean {
        return super<IMainPagerFragment>.fixTopBar(fixed)
    }

    /**
     * Plays from the given position, or 0; auto play is off while a key release is awaited or in
     * performance mode.
     */
    override fun playWholeVideo(videoDetail: AutoPlayCard, position: Pair<Int, Long>?) {
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayBlocked())?.let {
            mainPlayView?.showContent(it, position ?: (0 to 0L), !awaitingScroll && !destroyed, contentContainer)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    /**
     * Same for a live card, which starts without a position.
     */
    override fun playWholeLive(videoDetail: AutoPlayCard, uri: DetailApiModel.RequestExtraData?, localVid: Boolean) {
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayBlocked())?.let {
            mainPlayView?.showContent(it, false, !awaitingScroll && !destroyed, contentContainer)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    /**
     * Manual next: the operation is reported first, then the engine is told, then the secondary
     * controller or the presenter moves; a move sets awaitingScroll outside performance mode.
     */
    override fun playNext(params: BusinessPerfParams?) {
        isFirstLoad = false
        reportFullScreenOperation("down")
        continuousPlayEngine?.playNextManually()
        var played = secondaryController.onContinuousPlay(params)
        if (!played) {
            played = presenter.prepareNextItem(false, params)
        }
        if ((played) && (!destroyed)) {
            awaitingScroll = true
        }
        delayHideTopLayer()
    }

    /**
     * Manual previous in the same order; a null params gets a fresh one.
     */
    override fun playPrev(params: BusinessPerfParams?) {
        isFirstLoad = false
        reportFullScreenOperation("up")
        continuousPlayEngine?.playPreviousManually()
        playPrevious(params ?: BusinessPerfParams())
        delayHideTopLayer()
    }

    /**
     * When an ad card is about to end, its progress is stored with the presenter, and seeking and
     * key switching come back. If the splash count-down did not complete, it stops and auto-play
     * starts.
     */
    override fun onVideoWillEnd(card: AutoPlayCard?) {
        if (AutoPlayUtils.isAd(card?.cardType)) {
            card?.adExt?.up_mid = card?.uploader?.upMid?.toString() ?: ""
            presenter.insertAdItem(card?.adExt, player?.getProgress() ?: 0, player?.isCompleted ?: false)
            mainPlayView?.enableListenProgress(false)
            player?.enableSeek(true)
            keyEventDelegate.enableSwitchVideo = true
            if (splashTip?.countComplete != true) {
                splashTip?.stopCountDown()
                autoPlayHelper?.start()
            }
        }
    }

    /**
     * Pauses the page for another screen; isExposed tells resumePagePlay to restore it, and
     * keepContent hides the player view meanwhile.
     */
    override fun pausePagePlay(keepContent: Boolean) {
        if (keepContent) {
            mainPlayView?.visibility = View.GONE
        }
        stopOrPausePlayback(true)
        isExposed = true
    }

    /**
     * Returns true when it resumed: after pausePagePlay it shows the player and resumes, and with
     * forceRefreshFocus refocuses the focused card 200 ms later; otherwise a pending play is
     * prepared. False when there was nothing to resume.
     */
    override fun resumePagePlay(forceRefreshFocus: Boolean): Boolean {
        if (isExposed) {
            mainPlayView?.visibility = View.VISIBLE
            playOrResume()
            isExposed = false
            if (forceRefreshFocus) { // clear & request focus
                focusView?.clearFocus()
                HandlerThreads.postDelayed(0, {
                    layoutManager?.findViewByPosition(presenter.scrollPosition)?.requestFocus()
                }, 200L)
            }
            return true
        }
        if (presenter.hasPendingPlay()) {
            isFirstLoad = true
            focusView?.clearFocus()
            presenter.prepareItem()
            return true
        }
        return false
    }

    /**
     * The title is passed only for auto next; otherwise takeIf gives null.
     */
    override fun recoverPrimaryVideo(playItem: AutoPlayCard?, position: Pair<Int, Long>?, isAutoNext: Boolean) {
        presenter.prepareItem(playItem, position, mainPlayView?.getRealTitle().takeIf { isAutoNext })
    }

    /**
     * When full screen is on, showing the play list returns to list mode with focus.
     */
    override fun showPlayList() {
        super<IPlayOwner>.showPlayList()
        if (isAutoPlayShowing()) {
            setFullScreenMode(false, true)
        }
    }

    /**
     * Refreshes only the primary feed, which first scrolls to top, or a feed whose load failed;
     * otherwise returns false. Playback stops and the views hide until the new list arrives.
     */
    override fun refreshData(): Boolean {
        val needRefresh = IndividualHelper.isPrimary(presenter.feedId).apply { if (this) presenter.scrollToTop() }
        if (!needRefresh && loadingView?.isLoadError() != true) {
            return false
        }
        mainPlayView?.stopPlaying(false, false)
        mainPlayView?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
        loadingView?.setRefreshing()
        cancelCountDown()
        return presenter.refreshList()
    }

    /**
     * Visibility change in tab paging. Voice listeners follow visibility, and performance mode
     * refocuses 1000 ms after showing.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            registerVoiceListeners()
            if (destroyed) {
                handler?.postDelayed(delayedFocusRunnable, 1000L)
            }
        } else {
            unregisterVoiceListeners()
            getIMain()?.setReselectWhenLayout(true)
        }
        vipPayGuideService?.setUserVisibleCompat(isVisibleToUser)
        super.setUserVisibleCompat(isVisibleToUser)
        var needShowAd: Boolean? = null
        // Once setup is over, showing the page prepares play and restarts the hide timer, and
        // hiding it stops play and the timer. The view's own visibility follows in both cases.
        if (isVisibleToUser) {
            view?.visibility = View.VISIBLE
            (activity as? IMain)?.showTopBarBg(false)
            if (SetupTimeManager.setupOver) {
                isFirstLoad = true
                presenter.prepareItem()
                delayHideTopLayer()
            }
            reportRecommendVisit()
        } else {
            tabMenuAnimator?.endAnimation()
            if (SetupTimeManager.setupOver) {
                mainPlayView?.stopPlaying(true, false)
                cancelCountDown()
            }
            view?.visibility = View.GONE
            arrayOf(removalRunnable).forEach {
                handler?.removeCallbacks(it)
            }
            backHandler.cancel()
            autoPlayHelper?.dismissAutoPlay()
        }
        // Auto next follows visibility. The watch task support decides whether to show the return
        // ad; without it needShowAd stays null.
        presenter.setAutoNext(isVisibleToUser)
        BLog.i("IndividuationFragment", "setUserVisibleCompat isVisibleToUser: $isVisibleToUser setupOver: ${SetupTimeManager.setupOver}")
        tabMenuAnimator?.setUserVisibleHint(isVisibleToUser)
        IWatchTaskSupport.getInstance()?.let {
            needShowAd = it.handleReturnWindow(!isVisibleToUser, context, watchTaskManager?.returnShowTime ?: 0L)
        }
        watchTaskManager?.onPageChanged(isVisibleToUser, needShowAd, this)
    }

    /**
     * Scrolls the card to the top edge, unlike the feedCardWidth offset used elsewhere, and marks
     * the page paused.
     */
    override fun restorePosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
        cardBinder?.refreshPlayStates(position)
        isPaused = true
    }

    /**
     * Without an animator the runnable runs at once.
     */
    override fun runAfterTabAnimator(runnable: Runnable) {
        if (tabMenuAnimator == null) {
            runnable.run()
        } else {
            tabMenuAnimator?.runAfterAnimator(runnable)
        }
    }

    override fun resetPosition() {
        layoutManager?.scrollToPositionWithOffset(0, 0)
        cardBinder?.refreshPlayStates(0)
    }

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    override fun reenter() {
        if (playDetailStateListener.onPlayDetailPaused) {
            focusView?.clearFocus() // clear focus to prevent double item on onResume.
            logReport("reenter: clearFocus", limitDepth = Int.MAX_VALUE)
            setFullScreenMode(false, true)
        }
        watchTaskManager?.showControl()
    }

    override fun responseSuccess() {
        player?.let {
            val params = it.getPlayableParams()
            if (params != null) {
                player?.syncQuickBtn(secondaryController.isLastEp(params.epId, params.cid))
            }
        }
    }

    override fun showTab(show: Boolean, delayHide: Long) {
        tabMenuAnimator?.setShowState(show)
        getIMain()?.revertOrFoldOnScroll(!show)
    }

    /**
     * Focuses the card at position and centres it: the offset is the card's centre minus the
     * list's centre minus the px_11 dimension, so a card at top 800 and height 200 in a 1000-high
     * list gives 400 less that dimension. A key-driven move jumps; others animate.
     */
    override fun scrollFocusCard(position: Int): Boolean {
        var scroll = false
        val itemView = layoutManager?.findViewByPosition(position)
        if (itemView != null) {
            if (itemView.requestFocus()) {
                recyclerView?.stopScroll()
                val calculateY =
                    itemView.top + itemView.height / 2 - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(
                        R.dimen.px_11
                    )
                if (isTabSelected) {
                    recyclerView?.scrollBy(0, calculateY)
                } else {
                    recyclerView?.smoothScrollBy(0, calculateY)
                }
                scroll = true
            }
        }
        // fall back to the card scrolled to before only when the target card is not laid out
        if (itemView == null && position >= 0 && position < (layoutManager?.itemCount ?: 0)) {
            // If the card is not laid out but the index is valid, and the first visible card is
            // the focused one, the list scrolls one card height less than centring that card
            // would, then focuses the target from a posted call.
            val feedsPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            if (feedsPosition > 0 && feedsPosition == presenter.scrollPosition) {
                val feedItem = layoutManager?.findViewByPosition(feedsPosition)
                if (feedItem != null) {
                    val diff = feedItem.top + feedItem.height / 2 - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(
                        R.dimen.px_11
                    ) - feedItem.height
                    recyclerView?.scrollBy(0, diff)
                    HandlerThreads.post(0) { layoutManager?.findViewByPosition(position)?.requestFocus() }
                    scroll = true
                }
            }
        }
        return scroll
    }

    private fun bindFeedId() {
        presenter.setPageParams(scmid)
    }

    private var sourceAutoPlay: Boolean = false
    private var userHandle: Boolean = false
    private val lazyLoadEnabled: Boolean get() = openLazyLoad
    private var isInFullPlay: Boolean = false
    private var subContainer: FrameLayout? = null

    /**
     * True only on the recommend page spmid; computed once.
     */
    private val getLazyFlag: Boolean by lazy {
        isRecommendSpmid(getPageSpmid())
    }

    private var playerKeyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val secondaryController: ISecondaryController by lazyDelegate

    private var hasLogin: Boolean = false

    private fun updateLivePayCountDown(seek: Long) {
        livePayGuideView?.updateCountDownUi(seek)
    }

    /**
     * Casts the host activity; a host that is not an IMain makes the cast throw, while no activity
     * gives null.
     */
    private fun getIMain(): IMain? {
        return activity as IMain?
    }

    private fun isRecommendSpmid(spmid: String?): Boolean {
        return spmid == "ott-platform.ott-recommend.0.0"
    }

    private fun isItemFocused(view: View?): Boolean {
        return view != null && view.id == IdRes3.gl_item
    }

    private fun isVipEnabled(): Boolean {
        return VipConfig.isEnabled() && TvUtils.isTvVipAndGuestVip()
    }

    // Sends player event 10067 through the player's event bus
    private fun dispatchPlayerEvent() {
        player?.getPlayerEventBus()?.dispatchEvent(10067)
    }

    /**
     * Needs both the guide view and a visible bubble.
     */
    private fun isLivePayGuideShowing(): Boolean {
        return livePayGuideView != null && bubbleView?.visibility == View.VISIBLE
    }

    // Card type 28 marks the guide card
    private fun isGuideShowing(): Boolean {
        val currentCard = presenter.getPlayItem()
        return currentCard != null && currentCard.cardType == 28
    }

    private fun getTopSpeedDelay(): Int {
        return if (TopSpeedHelper.isTopSpeed()) {
            300
        } else {
            150
        }
    }

    override fun setTopLayerShown(isShown: Boolean) {
        shadeView?.refreshBottomLayer(isShown)
    }

    override val pageTitle: String get() {
        return getIMain()?.getExternalBean()?.value?.loc ?: ""
    }

    fun hideTipView() {
        titleView?.visibility = View.GONE
    }

    fun hideLiveGuideView() {
        bubbleView?.visibility = View.GONE
    }

    override fun isAutoPlayShowing(): Boolean {
        return isFullScreen
    }

    override fun enableLazyLoad(): Boolean {
        return lazyLoadEnabled
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun getBackTip(): String? {
        return super.getBackTip()
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    override val deleteMode: Boolean get() {
        return super.deleteMode
    }

    /**
     * 8 for a feed whose auto-play is blocked and 2 otherwise.
     */
    override fun getFrom(): Int {
        return if (isAutoPlayBlocked()) 8 else 2
    }

    override fun getPageSpmid(): String {
        val spmId = presenter.getSpmid().first
        return spmId ?: PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return if (IndividualHelper.isCompatibleChannel(channelId)) "ott-platform.ott-channel.0.0.pv" else "ott-platform.ott-recommend.0.0.pv"
    }

    override fun getScmid(): String {
        return scmid ?: ""
    }

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    /**
     * Only the primary feed may auto-play.
     */
    fun isAutoPlayBlocked(): Boolean {
        return !IndividualHelper.isPrimary(presenter.feedId)
    }

    override fun onStatusChanged(upStatus: UpAndVideoStatus) {
        bottomBar?.updateStatus(upStatus)
    }

    override fun inFullPlay(): Boolean {
        return isFullScreen
    }

    override fun isForbiddenPlayTip(playCard: AutoPlayCard): Boolean {
        return AutoPlayUtils.isAd(playCard.cardType) || playCard.activityInfo?.isVideoActivity() == true
    }

    override val isFromOutSide: Boolean get() {
        return (activity as? IMain)?.isFromOutside() ?: false
    }

    override val isHideDanmaku: Boolean get() {
        return super.isHideDanmaku
    }

    override val isHideTopLayer: Boolean get() {
        return isFullScreen
    }

    override val isMainRecommend: Boolean? get() {
        return true
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun isRouteErrorFragment(): Boolean {
        return super.isRouteErrorFragment()
    }

    override fun isRunning(): Boolean {
        return isVisible
    }

    override val isSecondPlayMode: Boolean get() {
        return secondaryController.isSecondPlayMode()
    }

    override fun liveIsEnd(startTime: Long): Boolean {
        return presenter.hasReachedTime(startTime)
    }

    override fun livePlay(index: Int, autoPlayCard: AutoPlayCard) {
    }

    override fun liveToVideo() {
        super<ILiveStatus>.liveToVideo()
    }

    override fun needShowBackTip(): Boolean {
        return super.needShowBackTip()
    }

    override fun onDetailCardSelect(
        previousId: String,
        nextId: String,
        elapsed: Long,
        position: String?,
        from: Int?,
        params: BusinessPerfParams?
    ) {
        super<IVideoPrimary>.onDetailCardSelect(
            previousId,
            nextId,
            elapsed,
            position,
            from,
            params
        )
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun onItemLongClick(position: Int, binder: View?): Boolean {
        return super.onItemLongClick(position, binder)
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onPlayerStop() {
        presenter.loadNextPage()
    }

    override fun onShowLiveGuide(vararg data: Any?) {
    }

    override fun createPresenter(): AutoPlayPresenter {
        return IndividuationPresenter(this)
    }

    override fun pageRenderStart() {
    }

    override fun quickPlayNext() {
        secondaryController.enterSecondaryAndPlayNext()
    }

    override fun redDotEnable(): Boolean {
        return super.redDotEnable()
    }

    override fun replayCurrentVideo(userClick: Boolean, reason: String?, component: Int?) {
        player?.replay(userClick, component)
    }

    override fun requestFail(response: GeneralResponse<Any>?) {
        super<IVideoPrimary>.requestFail(response)
    }

    override fun setSourceAutoPlay(status: Boolean) {
        sourceAutoPlay = status
    }

    override fun setUserHandle(value: Boolean) {
        userHandle = value
    }

    override fun shouldExpandTabOnResume(): Boolean {
        return tabMenuAnimator?.getShowState() ?: true
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    /**
     * True when the list has cards and onSplashEnter inserted an ad; it is cleared when the splash
     * ends without one.
     */
    override fun splashAdIsInsert(): Boolean {
        return presenter.playList.isNotEmpty() && adInserted
    }

    override fun stopPlayItem() {
        mainPlayView?.stopPlaying(true, false)
    }

    override fun switchEpSuccess() {
        mainPlayView?.hideCoverAndTitle()
    }

    /**
     * Checks the visible items 400 ms later, after the list has laid out.
     */
    override fun triggerExposure() {
        handler?.postDelayed({ exposeHelper.handleCurrentVisibleItems() }, 400)
    }

    override fun tripleResult(
        liked: Boolean,
        coined: Boolean?,
        favoured: Boolean?,
        followed: Boolean?
    ) {
        // A like clears the presenter's items; the other results do nothing here.
        if (liked) presenter.clearItems()
    }

    /**
     * Visible by hint, or as the host's current page.
     */
    override fun userVisible(): Boolean {
        return userVisibleHint || getIMain()?.getCurrentFragment() == this
    }

    /**
     * Folds the tab menu over the playing card. Unless forced, only when the host allows it and
     * the list shows cards; a pinned top layer stays. True when this call hid the layer.
     */
    private fun hideTopLayer(force: Boolean): Boolean {
        if (destroyed || topLayerPinned) return false
        if (!force && (getIMain()?.allowHideTopLayer() != true || !hasVisibleChildren())) return false
        showTab(false, 0L)
        topLayerHidden = true
        return true
    }

    /**
     * Runs when the delay that delayHideTopLayer set has passed: the playing card takes the page
     * and the list marks it as playing.
     */
    private fun refreshPlayCard() {
        if (destroyed || !userVisible()) return
        hideTopLayer(false)
        refreshPlayState(presenter.listSize, false)
    }

    /** Voice commands act only on the page the user sees. */
    private fun isPlayControlDisabled(): Boolean = destroyed || !userVisible()

    /** A screen narrower than 16:9 (4:3, 16:10). */
    private fun isNarrowMode(): Boolean {
        // Example: 1920x1080 gives 17280 against 17280, not narrow; 1440x1080 gives 12960 against
        // 17280, narrow.
        val metrics = resources.displayMetrics
        return metrics.widthPixels * 9 < metrics.heightPixels * 16
    }

    /** A screen below 720p, where the compact cards are used. */
    private fun isCompactMode(): Boolean = resources.displayMetrics.heightPixels < 720

    /** The same-season (OGV) continuous play of the feed follows the OGV continuous play switch. */
    private val portraitCardDisplaySwitchOn: Boolean
        get() = OgvContinuousPlayConfig.isEnabled()

    /** An episode that is not free on TV may not start by itself; an unknown right (null) may. */
    private fun Int?.isWatchRightProhibited(): Boolean =
        this != null && !UniformSeasonHelper.isStatusAllFreeOnTv(this)

    /** While the pay guide bubble or the long-play widget shows, back belongs to it. */
    private fun isBackKeyIntercepted(): Boolean =
        isLivePayGuideShowing() || player?.isLongTimePlayWidgetShowing() == true

    private fun isSerialOrOgvCard(card: AutoPlayCard): Boolean =
        AutoPlayUtils.isSerial(card.cardType) || AutoPlayUtils.isOGV(card.cardType)

    /**
     * Opens the continuous page on the feed's own list (RapidModeDataHolder's recommend holder),
     * starting at the clicked card.
     */
    private class ContinuousRouteExtras(private val position: Int) : RouteRequest.Builder.BundleAction {
        // The index is passed as a string.
        override fun invoke(bundle: MutableBundleLike) {
            bundle.put("type", "type_individuation")
            bundle.put("index", position.toString())
        }
    }

    /**
     * Counts down, in the count_down_stub text, the seconds until the top layer hides over the
     * card cardId; the text goes once the time is up or another card plays.
     */
    private inner class DelayedCountDown(delay: Long, private val cardId: Long) : CountDownTimer(delay, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (destroyed || presenter.getPlayItem()?.cardId != cardId) {
                cancel()
                hideTipView()
                return
            }
            // Rounds up to whole seconds: 4200 ms left shows 5, and 4000 shows 4.
            showTextTip(((millisUntilFinished + 999L) / 1000L).toString())
        }

        override fun onFinish() {
            hideTipView()
        }
    }

    /** Passes the pay button click on; the feed's count-down stops, as the pay page takes over. */
    private class PayGuideClickListener(
        private val listener: LivePayGuideView.PayBtnClickListener?,
        fragment: IndividuationFragment
    ) : LivePayGuideView.PayBtnClickListener {
        /**
         * Held weakly, so the guide does not keep the fragment alive.
         */
        private val fragmentRef = WeakReference(fragment)

        override fun onClick(guideWindow: GuideData.GuideWindow?) {
            fragmentRef.get()?.cancelCountDown()
            listener?.onClick(guideWindow)
        }
    }

    /**
     * Follows the pages opened over the main page: onPlayDetailPaused turns true once such a page
     * has paused, and false again when a new one is created.
     */
    private class PlayDetailStateListener : Application.ActivityLifecycleCallbacks {
        var onPlayDetailPaused: Boolean = false
            private set

        /**
         * Pages other than the main one reset the flag on creation and set it on pause; reenter
         * reads it.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity !is IMain) onPlayDetailPaused = false
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity !is IMain) onPlayDetailPaused = true
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * RecyclerFocusNavigator's answer for an up/down key: true while focus stays at the top of the
     * list, where the tab menu unfolds again.
     */
    private class RecyclerKeyCallback(fragment: IndividuationFragment) : (Boolean) -> Unit {
        private val fragmentRef = WeakReference(fragment)

        override fun invoke(atTop: Boolean) {
            if (atTop) fragmentRef.get()?.showTab(true, 0L)
        }
    }

    /**
     * The feed list. The fragment scrolls a focused card to the middle itself (scrollFocusCard),
     * so the list does not also scroll a focused child into view.
     */
    private class IndividualLayoutManager(context: Context?) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        /**
         * Always false: the child-rectangle request is declined, leaving the scrolling to
         * scrollFocusCard.
         */
        override fun requestChildRectangleOnScreen(
            parent: RecyclerView,
            child: View,
            rect: Rect,
            immediate: Boolean,
            focusedChildVisible: Boolean
        ): Boolean = false
    }
}
