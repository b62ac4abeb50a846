package com.galrator.tv.yst.ui.individuation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.core.ContinuousExitReason
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.individuation.RapidModeDataHolder
import com.galrator.tv.yst.individuation.UserInteractionEvent
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.support.ad.IInlineAdPlayReport
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.continuousplay.adapter.CollectionAdapter
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.prompt.live.LivePromptPopup
import com.galrator.tv.yst.ui.individuation.watchtask.WatchTaskModel
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.ad.IAdBtnReport
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import java.lang.ref.WeakReference
import kotlin.Pair
import org.greenrobot.eventbus.EventBus
import tv.danmaku.android.log.BLog

@Suppress("UNCHECKED_CAST")
class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner,
    AdapterListener, IIndividual, IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary,
    ILiveStatus, IScmidProvider, FirstItemAttachedListener {
    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    private var isFirstLoad = false
    private var autoPlayHelper: AutoPlayHelper? = null
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    private var dataLoaded = false
    private var scmid: String? = null
    private var handler: Handler? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var titleView: TextView? = null
    private var livePromptManager: LivePromptPopup? = null
    private var adapter: MultiTypeAdapter? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    private var guideManager: BeginnerGuideManager? = null
    private var isTopBarHidden = false
    private var bottomBarFlag = false
    private var loadingView: LoadingImageView? = null
    private var splashTip: SplashFeedTip? = null
    private var watchTaskManager: WatchTaskModel? = null
    private val lazyFlag by lazy { lazyPlaceholder }
    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * vipStatus of 1 counts as VIP. Cards are re-notified only when the list already has items, so
     * an empty list does not trigger initialization.
     */
    private val vipInfoCallback = { tvVipInfo: TvVipInfo ->
        RouteGlobalSetting.setVip(Pair(tvVipInfo.vipStatus == 1, tvVipInfo.vipType))
        isVipInfoChanged = true
        if(presenter.getListSize() >0) presenter.notifyInitialized()
    }

    private val activityLifecycleCallbacks = ActivityCallbacks()
    private val configUpdateObserver = ConfigUpdateObserver(this)
    private var destroyed = false
    /**
     * Removes itself after running, so each post causes a single focus callback.
     */
    private val delayedFocusRunnable: Runnable = Runnable {
        onFocusChange(presenter.scrollPosition, null, true)
        handler?.removeCallbacks(delayedFocusRunnable)
    }

    private val playControlCardHelper: PlayControlCardViewHelper
    /**
     * Holds the fragment weakly so a pending post does not keep it alive; it does nothing once the
     * fragment is collected.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        private val fragmentRef = wrFrg
        override fun run() {
            val frg = fragmentRef.get()
            if (frg != null) frg.refreshPlayCard()
        }
    }

    init {
        playControlCardHelper = PlayControlCardViewHelper(this)
    }

    /**
     * The whole teardown is wrapped so that any exception is only logged at info level; cleanup
     * steps after the failing one are then skipped.
     */
    override fun onDestroy() {
        try {
            // Read before super.onDestroy() so the check below sees the state from before the base
            // class tears down.
            var lazyLoaded = isLazyLoaded //存储是否已lazy load
            AccountHelper.removeTvVipInfoListener(vipInfoCallback)
            super.onDestroy()
            // Cleanup runs only if data was never loaded or the lazy load has already happened.
            if (!dataLoaded || lazyLoaded){
                playControlCardHelper.release()
                disableProgressListening()
                player?.removeUserSeekEventListener()
                continuousPlayAdapter?.release()
                continuousPlayAdapter = null
                continuousPlayEngine = null
                activity?.application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
                splashTip?.stopCountDown()
                BLConfigManager.removeUpdateObserver(configUpdateObserver)
                // Restores the top bar only when this fragment is the one that hid it.
                if (isTopBarHidden) getIMain()?.showTopBar(true, false)
                mainPlayView?.stopPlaying(false, true)
                keyEventDelegate.destroy()
                getLiveStatusHelper().unBind()
                handler?.removeCallbacksAndMessages(null)
                // The shared recommend holder is recycled only when destroyed is set, the same
                // flag under which onItemClick fills it.
                if (destroyed) RapidModeDataHolder.getRecommendHolder().recycle()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                livePromptManager?.dismiss()
                livePromptManager = null
                guideManager?.cancelStrategy(true)
                guideManager = null
                // A null feedId resets the report keys stored under the empty string.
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

    override fun onEmptyList() {
        // The "nothing" state is shown only while the top bar is visible and no child views are
        // showing.
        if (!isTopBarHidden && !hasVisibleChildren()) {
            loadingView?.setRefreshNothing()
        }
    }

    override fun onErrorList() {
        // If content is already on screen or the top bar is hidden, an error is shown only while
        // loading is still in progress.
        if (loadingView?.isLoading != true && (isTopBarHidden || hasVisibleChildren())) return
        loadingView?.setRefreshError()
    }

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

        // Everything below runs only when destroyed is set.
        if(!destroyed) return
        if (isFocus) {
            val card =
                adapter?.items?.getOrNull(position) as? AutoPlayCard?
            card?.fromMainRecommend = true
            handler?.removeCallbacks(delayedFocusRunnable)
            mainPlayView?.resetStatus(true, card)
            // lastPosition is the list size, so the bottom bar is rebound and items are cleared
            // for every position except index == size.
            val lastPosition = presenter.getListSize()
            (presenter as? IndividuationPresenter)?.position = position
            presenter.updateScrollPosition(position)
            if (lastPosition != position) {
                if (card != null)
                    bottomBar?.bindCard(card, presenter, bottomBarFlag)
                presenter.clearItems()
            }
        }
    }

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Without a context there is no view, and the fragment stays empty.
        val ctx = context ?: return null
        // Once data is loaded, an empty FrameLayout replaces the full layout. The loading view
        // attaches to either one, as long as it is a ViewGroup.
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

    override fun onInitPlayer(player: ICompatiblePlayer) {
        // Listeners on the previous player are removed before the swap, so it stops reporting
        // progress and seeks into this fragment.
        val isChanged = this.player != player
        if (isChanged) {
            disableProgressListening()
            this.player?.removeUserSeekEventListener()
            this.player = player
            player.addSeekOb {
                continuousPlayEngine?.markOgvStateReady()
            }
            bottomBar?.setPlayer(player)
            getSecondaryController().setPlayer(player)
            continuousPlayAdapter?.attachPlayer(player)
            onPlayerInited()
        }
        // The watch task model is rebuilt when the player changed or the server's watch task
        // differs from the current one. The previous model is passed in for reuse.
        if (!isChanged && presenter.serverConfig?.watchTask == watchTaskManager?.getWatchTask())
            return
        watchTaskManager =
            WatchTaskModel.create(watchTaskManager, presenter.serverConfig, context, !isTopBarHidden,player)
    }

    override fun onItemClick(position: Int, view: View?) {
        cancelCountDown()
        if (!destroyed) restoreFocus(true)
        val card =
            presenter.scrollItem
        val nextCard = presenter.getCurrentCard()
        // Continuous-play data is used only if both source ids are positive and the list size
        // differs from the scroll position.
        val nextContinuousPlayState = nextCard?.continuousPlayState?.takeIf {
            presenter.getListSize() != presenter.scrollPosition &&
                    it.sourceSeasonId > 0 && it.sourceEpId > 0
        }
        if (nextContinuousPlayState != null) {
            // Identity check: the engine exits only if it is playing this exact state object.
            // Otherwise, the exit type is just recorded on the state.
            if (continuousPlayEngine?.hasPlayState() == true && continuousPlayEngine?.getPlayState() === nextContinuousPlayState) {
                continuousPlayEngine?.exitToFeed(ContinuousExitReason.USER_CLICK_OTHER)
            }else{
                nextContinuousPlayState.collectionExitType = "click_other_feed_card"
            }
        }
        if (presenter.hasNextItem()) {
            isFirstLoad = false
        }

        val nextCardContinuousPlayState = card?.continuousPlayState
        // Branches are checked in order and the first match wins. For example, a serial card whose
        // state has sourceSeasonId 0 gets the collection params, while one with sourceSeasonId 5
        // gets only from_spmid.
        val params = when {
            nextContinuousPlayState != null -> mapOf(
                "continuous_play_type" to "ogv_same_season",
                "source_season_id" to nextContinuousPlayState.sourceSeasonId.toString(),
                "source_ep_id" to nextContinuousPlayState.sourceEpId.toString(),
                "season_id" to nextContinuousPlayState.currentSeasonId.toString(),
                "ep_id" to nextContinuousPlayState.currentItemId.toString(),
                "position" to nextContinuousPlayState.sourcePosition.toString(),
                "card_type" to nextContinuousPlayState.getSerialCardType().toString(),
                "from_spmid" to (presenter.getSpmid().first ?: ""),
                "spmid" to (presenter.getSpmid().first ?: ""),
                "watch_right" to (nextCard?.let { getContinuousPlayId(it, nextContinuousPlayState) } ?: ""),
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
        if (destroyed) {
            // The list is stored before routing so the continuous page can read it.
            RapidModeDataHolder.getRecommendHolder()
                .setData(adapter?.items as List<AutoPlayCard?>?)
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
        // Only the first item with a real view marks the page as loaded.
        if (position != 0 || view == null) return
        loadingView?.setRefreshComplete()
        (activity as? IMain)?.let { iMain ->
            iMain.recordMainPageCost(view)
            iMain.onFirstViewAttach(view,"main_feed")
            iMain.startPreloadTask()
            // debugFlag lives in the companion object, so this focus grab happens at most once per
            // process, across all fragment instances.
            if ( iMain.isFromOutside() == true && !debugFlag) {
                debugFlag = true
                iMain.setInterceptItemViewSelected()
                getRequestFocus()?.requestFocus()
            }
        }
    }

    override fun onLazyLoad() {
        // Returns early if the view is not created yet. Layout is inflated and bound before
        // refreshList2 so the list has views to fill.
        val rootView = view ?: return
        BLog.i("IndividuationFragment", "onLazyLoad startLoadData")
        rootView.visibility = View.VISIBLE
        initFragmentState()
        inflateLayout(rootView)
        bindViews(rootView)
        refreshList2()
    }

    override fun onPause() {
        super.onPause()
        // Stops any running countdown and voice listeners while the page is not in the foreground.
        cancelCountDown()
        unregisterVoiceListeners()
    }

    companion object {
        private var debugFlag = false
    }
}
