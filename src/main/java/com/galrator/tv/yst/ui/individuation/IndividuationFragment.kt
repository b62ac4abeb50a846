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
import app.core.LivePromptFactory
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

/**
 * 个性化推荐Fragment
 */
class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner, AdapterListener, IIndividual,
    IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance in the process and
         * outlives any single fragment.
         */
        private var isFirstEnter: Boolean = false
    }

    /**
     * Holds the fragment weakly so a posted callback does not leak it.
     */
    class HideContentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {

        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            fragmentRef.get()?.hideContent()
        }
    }

    private var vipPayGuideService : UniteTitleCoverLayout.IVipPayGuideService? = null
    private var countDownTimer: CountDownTimer? = null
    private var hasInitialized = false
    private var isFirstLoad = false
    private var adInserted = false
    private var isExposed: Boolean = false
    private var autoPlayHelper: AutoPlayHelper? = null
    private var channelId: String? = null
    private var autoPlayEnabled: Boolean = false
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    private var autoPlayed: Boolean = false
    private var dataLoaded: Boolean = false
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
    private var contentFrame: FrameLayout? = null
    private var emptyView: View? = null
    private var livePromptPopup: LivePromptPopup? = null
    private var shadeView: IdvShadeView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    private var guideManager: BeginnerGuideManager? = null
    private var inFullScreen: Boolean = false
    private var isExcuteAttachFirstItem: Boolean = false
    private var lazyPresenterFlag: Boolean = false
    private var loadingView: LoadingImageView? = null
    private var splashFeedTip: SplashFeedTip? = null
    private var zeroFlag: Boolean = false
    private var tipContainer: FrameLayout? = null
    private var focusView: View? = null
    private var isLoading: Boolean = false
    private var watchTaskModel: WatchTaskModel? = null
    private var vipSaleStub: ViewStub? = null
    private var isGuideShowing: Boolean = false
    private var vipSaleInfo: VipSaleInfo? = null
    private var payGuideStub: ViewStub? = null
    private var payGuideContainer: View? = null
    private var livePayGuideView: LivePayGuideView? = null
    private var recommendAdBg: FgRecommendAdBg? = null
    private var countDownCallback: LivePayGuideView.CountDownCallback? = null
    private var isDestroyed: Boolean = false

    private val feedCardWidth = TvUtils.getDimensionPixelSize(R.dimen.px_354)

    /**
     * Always bound to the main looper, whatever thread first reads it.
     */
    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    private val hideContentRunnable: HideContentRunnable = HideContentRunnable(WeakReference(this))

    private var pageNum: Int = 1

    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val vipInfoCallback: ((TvVipInfo?) -> Unit) = { vipInfo ->
        val isVip: Boolean = VipConfig.isVipFeatureEnabled() && ((vipInfo?.status == 1) || (vipInfo?.guest_status == 1))
        updateBadge(isVip)
    }

    private val lazyDelegate: Lazy<ISecondaryController> =
        lazy(LazyThreadSafetyMode.NONE) {
            // New full screen style with live enabled uses the live controller, new style without
            // live uses the empty one, and the old style uses the video controller.
            if (BiliConfig.isNewFullScreenStyle) {
                if (TvUtils.getLiveFeatureEnable()) {
                    LiveSecondaryController(this) {
                        // Read on every call, so the controller sees the current spmid, with ""
                        // when the presenter has none.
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

    private val livePromptRunnableLazy: Lazy<Runnable> = lazy {
        Runnable {
            // no live prompt while a beginner guide strategy is running
            if (guideManager?.isStrategyExecuting().orFalse()) {
                return@Runnable
            }
            // tabView is null when the context does not implement IMain, and it is still passed to
            // the factory.
            val tabView: View? = (context as? IMain)?.getTabView(105L)
            // The callback drops the stored popup reference.
            livePromptPopup = LivePromptFactory.create(tabView) {
                livePromptPopup = null
            }
        }
    }

    private val flagLazyH: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }

    private val flagLazyI: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }

    private val bubbleConfigLazy: Lazy<SerialLiveBubbleHelper> = lazy {
        // Any exception while reading or parsing the "serial_live_bubble" config leaves config
        // null, so the default delay applies.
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

    private val configUpdateObserver = object : IRemoteConfig.UpdateObserver {

        // Captured when the observer is created. onSuccess acts only when the latest value
        // differs, then stores it, so repeated updates with the same value do not call
        // supportInlineAd again.
        private var lastAdJumpMenu = BLConfigManager.getIntLatency("ad_jump_menu_160", 0)

        override fun onSuccess() {
            if (lastAdJumpMenu != BLConfigManager.getIntLatency("ad_jump_menu_160", 0)) {
                mainPlayView?.supportInlineAd(true) {
                    // Falls back to 0 when there is no individual tab.
                    return@supportInlineAd presenter.getIndividualTab()?.id ?: 0L
                }
                lastAdJumpMenu = BLConfigManager.getIntLatency("ad_jump_menu_160", 0)
            }
        }

        override fun onFail() {}
    }

    /**
     * Read once when the fragment is constructed, so later changes to the facade value are not
     * picked up.
     */
    private var optimizePerformance: Boolean = IRcmdGlobalFacade.get().needOptimizePerformance()

    /**
     * -1 until a position is set, which matches no adapter position.
     */
    private var currentPlayPosition: Int = -1

    private var exposeHelper = RecyclerViewItemExposeHelper()

    private val fixFocusRunnable: Runnable = Runnable {
        fixFocus()
    }

    private var fullScreenListener = object : PlayControlListener {
        override fun onFullScreen(isFullScreen: Boolean) {
            // Full screen changes are ignored while play control is disabled.
            if (isPlayControlDisabled()) {
                return
            }
            if (isFullScreen) {
                hideContent()
            } else {
                // Leaving full screen restores the content before hiding the unite widget.
                recoverContent(true)
                player?.hideUniteWidget()
            }
        }

        override fun isFullScreenMode(): Boolean {
            return isPlayerFullScreen()
        }
    }

    private var switchListener = object : SwitchListener {
        override fun playNext() {
            if (isPlayControlDisabled()) {
                return
            }
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            keyEventDelegate.switchNext(params)
            params.keyEventNode.end()
            // Runs after the key event node has ended, so its cost is left out of the measured
            // switch time.
            onPlaySwitched()
        }

        override fun playPrev() {
            if (isPlayControlDisabled()) {
                return
            }
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            keyEventDelegate.switchPrev(params)
            params.keyEventNode.end()
            onPlaySwitched()
        }
    }

    private val playControlCardHelper: PlayControlCardViewHelper =
        PlayControlCardViewHelper { this.player }

    private fun focusCurrentItem() {
        // Nothing happens if the item at the focus position is not laid out yet.
        val view: View? = layoutManager?.findViewByPosition(presenter.getFocusPosition())
        if (view != null) {
            // fixFocus runs before requestFocus.
            fixFocus()
            view.requestFocus()
            if (presenter.getFocusPosition() == 0) {
                // Only item 0 is rebound after it takes focus.
                adapter?.notifyItemChanged(0)
            }
        }
    }

    /**
     * Reports a user operation in the full screen continuous player.
     */
    private fun reportFullScreenOperation(operationType: String) {
        // Only operations made in full screen are reported.
        if (!inFullScreen) {
            return
        }
        // Without a play state or a current card the report is skipped.
        val state = continuousPlayEngine?.getPlayState() ?: return
        val card = getCurrentCard() ?: return
        // For example, "down" gives "manual_down_to_feed". Any type other than down, back or up
        // takes the engine's own exit type, or "" when it has none.
        val exitType: String = when (operationType) {
            "down" -> "manual_down_to_feed"
            "back" -> "back_to_feed"
            "up" -> "manual_up_to_feed"
            else -> state.collectionExitType ?: ""
        }
        // The same value is sent as both from_spmid and spmid.
        val spmid: String = presenter.getSpmid().first ?: ""
        val params: MutableMap<String, String> = mutableMapOf(
            "operation_type" to operationType,
            "card_type" to card.cardType.toString(),
            "from_spmid" to spmid,
            "spmid" to spmid,
            "continuous_play_type" to if (state.sourceSeasonId > 0L) "ogv_same_season" else "ugc_collection",
            "position" to state.sourcePosition.toString(),
            "collection_play_index" to getCollectionPlayIndex(state).toString(),
            "continuous_exit_type" to exitType
        )
        // A positive sourceSeasonId marks same-season playback and adds season, episode and watch
        // right. Otherwise the collection id and title are sent.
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
}
