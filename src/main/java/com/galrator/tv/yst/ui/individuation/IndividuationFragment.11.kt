package com.galrator.tv.yst.ui.individuation

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.individuation.IWatchTaskSupport
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEngine
import com.galrator.tv.yst.ui.individuation.watchtask.WatchTaskModel
import com.galrator.tv.yst.ui.individuation.widget.SplashFeedTip
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.IndividualCardItemBinder
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.util.TraceReports
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class IndividuationFragment : BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView, IPlayOwner, AdapterListener, IIndividual, IMainPagerFragment, IPvTracker, PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary, ILiveStatus, IScmidProvider, FirstItemAttachedListener {

    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    private var cardBinder: IndividualCardItemBinder? = null
    private var player: ICompatiblePlayer? = null
    private var isFullScreen: Boolean = false
    private var viewStub: ViewStub? = null
    private var contentContainer: FrameLayout? = null
    private var loadingView: LoadingImageView? = null
    private var splashTip: SplashFeedTip? = null
    private var isExposed: Boolean = false
    private var focusView: View? = null
    private var isTabSelected: Boolean = false
    private var handler: Handler? = null
    private var autoPlayHelper: AutoPlayHelper? = null
    private var mainPlayView: MainPlayView? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MultiTypeAdapter? = null
    private var watchTaskManager: WatchTaskModel? = null
    /**
     * Holds the fragment weakly, so a pending post cannot keep it alive. Lazy creation yields one
     * instance, which lets removeCallbacks find the posted one.
     */
    private val removalRunnable: Runnable by lazy {
        WeakFragmentRunnable(WeakReference(this))
    }

    private var dataLoaded: Boolean = false
    private var isFirstLoad: Boolean = false
    private var isPaused: Boolean = false
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var awaitingScroll: Boolean = false
    private var continuousPlayEngine: ContinuousPlayEngine? = null
    private var scmid: String? = null
    private var destroyed: Boolean = false

    private val liveStatusHelper: LiveStatusHelper by lazy {
        LiveStatusHelper(context)
    }

    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val needDynamicTab: Boolean by lazy {
        // Defaults to true when no IWatchTaskSupport instance exists.
        IWatchTaskSupport.getInstance()?.needDynamicTab() ?: true
    }

    /**
     * The first call only checks for null and its value is discarded. The result is false when
     * there is no support instance or either call returns null.
     */
    private val isFirstInFeed: Boolean by lazy {
        IWatchTaskSupport.getInstance()?.needFeedTabOp() ?: return@lazy false
        IWatchTaskSupport.getInstance()?.isFirstInFeed() ?: return@lazy false
    }

    private val playDetailStateListener = PlayDetailStateListener()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:enter")
        // Skipped once data has loaded, so a recreated view keeps its state. -1 is sent when there
        // is no main host or splash time.
        if (!dataLoaded) {
            presenter.seekTo(iMain?.getSplashEndScheduleTime() ?: -1L)
            bindViews(view)
        }
    }

    override fun recoverContent(exposeNow: Boolean) {
        if (isFullScreen) {
            updatePlayState(false, exposeNow)
            secondaryController.recoverPrimary()
            if (userVisibleHint) {
                SelsarixVoiceControlManager.setFullScreen(false)
            }
        }
    }

    override fun fixTopBar(fixed: Boolean): Boolean {
        return super<IMainPagerFragment>.fixTopBar(fixed)
    }

    override fun playWholeVideo(videoDetail: AutoPlayCard, position: Pair<Int, Long>?) {
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayFeeds())?.let {
            // With no position, playback starts at (0, 0L).
            mainPlayView?.showContent(it, position ?: (0 to 0L), !awaitingScroll && !destroyed)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    override fun playWholeLive(videoDetail: AutoPlayCard, uri: DetailApiModel.RequestExtraData?, localVid: Boolean) {
        PlayDataFitHandler.fitIdv(videoDetail, isAutoPlayFeeds())?.let {
            mainPlayView?.showContent(it, false, !awaitingScroll && !destroyed)
        }
        liveStatusHelper.onChangePlay(videoDetail)
    }

    override fun playNext(params: BusinessPerfParams?) {
        isFirstLoad = false
        reportOperationClick("down")
        continuousPlayEngine?.playNextManually()
        // The secondary controller gets the first chance. The presenter is asked only when it
        // declines.
        var played = secondaryController.onContinuousPlay(params)
        if (!played) {
            played = presenter.prepareNextItem(isFirstPage = false, params = params)
        }
        // awaitingScroll makes the later showContent calls pass false as their last argument. It
        // is never set after destroy.
        if ((played) && (!destroyed)) {
            awaitingScroll = true
        }
        reloadContent()
    }

    override fun playPrev(params: BusinessPerfParams?) {
        isFirstLoad = false
        reportOperationClick("up")
        continuousPlayEngine?.playPreviousManually()
        playPrevious(params)
        reloadContent()
    }

    override fun onVideoWillEnd(card: AutoPlayCard?) {
        if (AutoPlayUtils.isAd(card?.cardType)) {
            // An empty string is stored when the uploader or its id is missing.
            card?.adExt?.up_mid = card?.uploader?.upMid?.toString() ?: ""
            // Without a player, this reports progress 0 and not completed.
            presenter.insertAdItem(card?.adExt, player?.progress ?: 0, player?.isCompleted ?: false)
            mainPlayView?.enableListenProgress(false)
            player?.enableSeek(true)
            keyEventDelegate.setEnableSwitchVideo(true)
            // A null splashTip also passes this check. Auto play then starts with no countdown to
            // stop.
            if (splashTip?.countComplete != true) {
                splashTip?.stopCountDown()
                startAutoPlay(true)
            }
        }
    }

    override fun pausePagePlay(keepContent: Boolean) {
        if (keepContent) {
            mainPlayView?.visibility = View.GONE
        }
        stopOrPausePlayback(true)
        // Marks the page as paused here, so resumePagePlay knows to undo it.
        isExposed = true
    }

    override fun resumePagePlay(forceRefreshFocus: Boolean): Boolean {
        // Restoring a paused page takes priority over starting a pending play.
        if (isExposed) {
            mainPlayView?.visibility = View.VISIBLE
            togglePlayback()
            isExposed = false
            if (forceRefreshFocus) { // clear & request focus
                focusView?.clearFocus()
                // The item at presenter.scrollPosition is looked up 200 ms later. Nothing gets
                // focus if it is not laid out by then.
                HandlerThreads.postDelayed(0, {
                    layoutManager?.findViewByPosition(presenter.scrollPosition)?.requestFocus()
                }, 200L)
            }
            return true
        }
        if (presenter.hasPendingPlay) {
            isFirstLoad = true
            focusView?.clearFocus()
            presenter.startPlay()
            return true
        }
        // False means there was neither a paused page nor a pending play.
        return false
    }

    override fun recoverPrimaryVideo(playItem: AutoPlayCard?, position: Pair<Int, Long>?, isAutoNext: Boolean) {
        // The current title is passed only for auto-next, otherwise null.
        presenter.prepareItem(playItem, position, mainPlayView?.realTitle.takeIf { isAutoNext })
    }

    override fun showPlayList() {
        super<IPlayOwner>.showPlayList()
        if (isAutoPlayShowing()) {
            updatePlayState(false)
        }
    }

    override fun refreshData(): Boolean {
        // Only the primary feed refreshes on demand, and it scrolls to top first. Other feeds
        // refresh only from a load error.
        val needRefresh = IndividualHelper.isPrimary(presenter.feedId).apply { if (this) presenter.scrollToTop() }
        if (!needRefresh && loadingView?.isLoadError != true) {
            return false
        }
        mainPlayView?.stopPlaying(false)
        mainPlayView?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
        loadingView?.setRefreshing()
        cancelCountDown()
        return presenter.refreshList()
    }

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            registerVoiceListeners()
            if (destroyed) {
                handler?.postDelayed(delayedFocusRunnable, 1000L)
            }
        } else {
            unregisterVoiceListeners()
            iMain?.reselectWhenLayout = true
        }
        vipPayGuideService?.setUserVisibleCompat(isVisibleToUser)
        super.setUserVisibleCompat(isVisibleToUser)
        // Stays null when there is no IWatchTaskSupport instance, and is passed on as null.
        var needShowAd: Boolean? = null
        if (isVisibleToUser) {
            view?.visibility = View.VISIBLE
            (activity as? IMain)?.showTopBarBg(false)
            // Playback is started or stopped only after setup is over.
            if (SetupTimeManager.setupOver) {
                isFirstLoad = true
                presenter.startPlay()
                delayHideTopLayer()
            }
            reportRecommendVisit()
        } else {
            tabMenuAnimator?.endAnimation()
            if (SetupTimeManager.setupOver) {
                mainPlayView?.stopPlaying()
                cancelCountDown()
            }
            view?.visibility = View.GONE
            // Pending refreshes must not run while the page is hidden.
            arrayOf(removalRunnable).forEach {
                handler?.removeCallbacks(it)
            }
            backHandler.cancel()
            autoPlayHelper?.stop()
        }
        presenter.setAutoNext(isVisibleToUser)
        BLog.i("IndividuationFragment", "setUserVisibleCompat isVisibleToUser: $isVisibleToUser setupOver: ${SetupTimeManager.setupOver}")
        tabMenuAnimator?.setUserVisibleHint(isVisibleToUser)
        IWatchTaskSupport.getInstance()?.let {
            // A missing watch task model sends 0 as the return time.
            needShowAd = it.handleReturnWindow(!isVisibleToUser, context, watchTaskManager?.returnShowTime ?: 0L)
        }
        watchTaskManager?.onPageChanged(isVisibleToUser, needShowAd, this)
    }

    override fun restorePosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
        cardBinder?.refreshPlayStates(position)
        // isPaused is set after the restore scroll.
        isPaused = true
    }

    override fun runAfterTabAnimator(runnable: Runnable) {
        // Without an animator the runnable runs at once, synchronously.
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
            TraceReports.logReport("reenter: clearFocus", level = Int.MAX_VALUE)
            updatePlayState(false)
        }
        watchTaskManager?.showControl()
    }

    override fun responseSuccess() {
        player?.let {
            val params = it.playableParams
            // The quick button is synced only when playable params exist.
            if (params != null) {
                player?.syncQuickBtn(secondaryController.isLastEp(params.epId, params.cid))
            }
        }
    }

    override fun showTab(show: Boolean, delayHide: Long) {
        tabMenuAnimator?.setShowState(show)
        iMain?.revertOrFoldOnScroll(!show)
    }

    override fun scrollFocusCard(position: Int): Boolean {
        var scroll = false
        val itemView = layoutManager?.findViewByPosition(position)
        if (itemView != null) {
            if (itemView.requestFocus()) {
                recyclerView?.stopScroll()
                // Offset that puts the item's centre the px_11 size above the list's centre. With
                // top 600, height 300 and a 1080 list, this is 600 + 150 - 540 = 210, minus that
                // size.
                val calculateY =
                    itemView.top + itemView.height / 2 - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(
                        R.dimen.px_11
                    )
                // When the tab is selected the list jumps, otherwise it animates.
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
            val feedsPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            if (feedsPosition > 0 && feedsPosition == presenter.scrollPosition) {
                val feedItem = layoutManager?.findViewByPosition(feedsPosition)
                if (feedItem != null) {
                    // Scrolls one item height less than centering feedItem would. With top 0,
                    // height 300 and a 1080 list, diff is 150 - 540 - 300 = -690, minus the px_11
                    // size. Focus on the target is requested in a later post, once the scroll has
                    // laid it out.
                    val diff = feedItem.top + feedItem.height / 2 - (recyclerView?.height ?: 0) / 2 - TvUtils.getDimensionPixelSize(
                        R.dimen.px_11
                    ) - feedItem.height
                    recyclerView?.scrollBy(0, diff)
                    HandlerThreads.post(0) { layoutManager?.findViewByPosition(position)?.requestFocus() }
                    scroll = true
                }
            }
        }
        // True only if the target took focus or the fallback scroll ran.
        return scroll
    }

    private fun bindFeedId() {
        presenter.setPageParams(scmid)
    }

    companion object

    private val delayedFocusRunnable = Runnable {
        layoutManager?.findViewByPosition(presenter.scrollPosition)?.requestFocus()
    }

    /**
     * Does nothing once the fragment has been collected.
     */
    class WeakFragmentRunnable(private val wrFrg: WeakReference<IndividuationFragment>) : Runnable {
        override fun run() {
            wrFrg.get()?.let {
                it.refreshPlayCard()
            }
        }
    }
}
