/*
 * Runs a TV home feed page that loads a list of autoplay cards through a presenter, plays the
 * current card in an embedded play view, and switches to a full-screen play mode after an idle
 * delay. In full-screen mode, the content layout and top bar are hidden. The presenter reports
 * back through the FeedView callbacks such as onLoadFinished, onDataLoaded and showPlayCard.
 * Player callbacks such as onVideoPrepared, onProgressChanged and onVideoWillEnd drive ad-layer
 * updates and reporting. Key events go to the player key delegate and nav-key handling while
 * full-screen; otherwise only select or down on the focused tab indicator enters full-screen, and
 * any other key restarts the idle timer. Shared flags (fullPlayMode, autoPlayPending,
 * playNextPending, hintDismissed) carry state between these paths, and onCreate must configure the
 * presenter before any load starts.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bl.FeedPresenter
import bl.FeedPresenterImpl
import bl.FeedReporter
import bl.FeedView
import com.alibaba.fastjson.JSON
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ad.AdGoToHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FeedShadeDrawable
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvAdLayer
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.unite.UnitTitleLayout
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import com.vallevan.lib.getInlinePrimaryHideTime
import com.vallevan.lib.getPrimaryListHideTime
import com.vallevan.tab.MainFeedIds
import com.vallevan.tab.MainFeedLayouts
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.IProgressObserver

/**
 * Serves as the presenter's view, the play view's owner, the key delegate's callback, a
 * live-status client and a progress observer, so most overrides are entry points called by those
 * collaborators.
 */
class MainFeedFragment :
    BaseMvpFragment<FeedView, FeedPresenter>(),
    FeedView,
    IPlayOwner,
    IIndividual,
    IMainPagerFragment,
    IPvTracker,
    PlayerKeyEventDelegate.Callback,
    OnTripleConnectListener,
    ILiveStatus,
    IProgressObserver {
    /**
     * True while the content is hidden and the page plays full-screen. It is read by key dispatch,
     * by reporting (play type "2" versus "1"), by isHideTopLayer and inFullPlay, and by the voice
     * listener.
     */
    private var fullPlayMode: Boolean = false
    private var loadingView: LoadingImageView? = null
    /**
     * The same instance is always posted and removed, so removal by identity cancels it. The weak
     * reference lets the task do nothing once the fragment is gone.
     */
    private val hideTask = FullScreenExitTask(WeakReference(this))
    /**
     * Tracks whether hideTask is posted, so cancelScheduledHide only touches the handler when
     * needed. It is cleared when the task fires.
     */
    private var hideScheduled = false
    /**
     * True when the current play started automatically rather than from a key. playNext and
     * playPrev clear it, onResolveError skips ahead only while it is set, and it is passed into
     * click and prepared reports.
     */
    private var autoPlayPending = false
    /**
     * Turns remote keys into player actions and card switches while in full-screen. It is replaced
     * with a fresh instance in onCreate and destroyed in onDestroy.
     */
    private var playerKeyDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
    private var tagId: String? = null
    /**
     * Set when a key switched cards. The next UP or DOWN release in full-screen consumes it and
     * starts playback with manualPlay.
     */
    private var playNextPending = false
    private val feedReporter = FeedReporter()
    /**
     * Snapshot of the setup flag taken at construction. When it is false, data loads in
     * onViewCreated; when it is true, data waits for onLazyLoad. Other checks read
     * SetupTimeManager.setupOver directly and so see its current value.
     */
    private var setupOver = SetupTimeManager.setupOver
    /**
     * The helper is built on first access, which onCreate's bind call normally triggers.
     */
    private val liveStatusHelperLazy = lazy {
        LiveStatusHelper(
            this
        )
    }
    private val liveStatusHelper by liveStatusHelperLazy
    /**
     * Regenerated from a random long on every onDataLoaded and sent with each play report, so
     * plays can be grouped per loaded list.
     */
    private var sessionId: String? = null
    /**
     * True only when onSplashEnter adopted a still-playing splash ad player; splashAdIsInsert also
     * requires a non-empty play list.
     */
    private var splashAdInserted = false
    /**
     * Hint hiders still posted on the handler. Each one removes itself when it runs, and onDestroy
     * removes the rest from the handler.
     */
    private var pendingRunnables: ArrayList<Runnable>? = null
    /**
     * While true, key presses in full-screen do not hide the top hint. It is set when a switch
     * processed the full tip or the down key entered full-screen, and cleared on the next UP or
     * DOWN release.
     */
    private var hintDismissed = false
    /**
     * Set when onSplashEnter defers preparing because AdGoToHelper reports a page jump; onResume
     * then runs prepareNextItem once and clears it.
     */
    private var resumePending = false

    override fun createPresenter(): FeedPresenter = FeedPresenterImpl(this)

    /**
     * Marks the coming play as automatic before the presenter prepares it, so reports and error
     * handling treat it as autoplay.
     */
    private fun prepareNextItem() {
        autoPlayPending = true
        presenter.preparePlay()
        presenter.hideFullTip()
    }

    /**
     * Forwards results of activities opened from the player. Code 100 forwards and then replays
     * with false; 1006, 1011 and 12342 only forward. Codes 1009, 1002, 1007, 1008 and 1003 clear
     * the media cache and replay with true on success, and 1002 also accepts result 200. A failed
     * 1009 is forwarded instead. Other codes are ignored.
     */
    override fun onActResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            100 -> {
                compactPlayer?.onActivityResult(requestCode, resultCode, data)
                compactPlayer?.replay(false)
            }

            1006, 1011, 12342 -> {
                compactPlayer?.onActivityResult(requestCode, resultCode, data)
            }

            1009 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    // The cache is cleared even when no player exists; the elvis return then ends
                    // the whole method.
                    val player = compactPlayer ?: return
                    player.replay(true)
                } else {
                    val player = compactPlayer ?: return
                    player.onActivityResult(requestCode, resultCode, data)
                }
            }

            1002 -> {
                if (resultCode == Activity.RESULT_OK || resultCode == 200) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    val player = compactPlayer ?: return
                    player.replay(true)
                }
            }

            1007, 1008 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    val player = compactPlayer ?: return
                    player.replay(true)
                }
            }

            1003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    val player = compactPlayer ?: return
                    player.replay(true)
                }
            }

            1004 -> {
                // Both extras default to -1. For example, preview index 2 changes quality to 2
                // with the preview flag and replays. With preview -1 and selected 3, the first
                // branch is skipped, quality changes to 3, and the 4K widget gets 3. With both at
                // -1, there is only a replay and show4kWidget(-1).
                if (resultCode == Activity.RESULT_OK && data != null) {
                    IMediaCacheManager.Factory.INSTANCE.clear()
                    val selectedIndex = data.getIntExtra("selected_index", -1)
                    val previewVideoIndex = data.getIntExtra("preview_video_index", -1)
                    val isPreviewing = data.getBooleanExtra("is_previewing", false)
                    if (previewVideoIndex >= 0) {
                        compactPlayer?.changeQuality(previewVideoIndex, isPreviewing)
                        compactPlayer?.showBuyPreviewVideoSuccess()
                        compactPlayer?.cancelClarityTryLookWidgetTimer()
                        compactPlayer?.replay(true)
                    } else {
                        if (selectedIndex >= 0) {
                            compactPlayer?.changeQuality(selectedIndex)
                        }
                        compactPlayer?.replay(true)
                        compactPlayer?.show4kWidget(selectedIndex)
                    }
                }
            }
        }
    }

    override fun onLoadFinished() {
        // An empty list shows the "nothing" state on the loading view instead of starting
        // playback.
        if (presenter.playList.isEmpty()) {
            loadingView?.setRefreshNothing()
        } else {
            presenter.startPlay()
        }
    }

    override fun onLoadError() {
        // The error state appears only when nothing is playable, so a failed reload leaves
        // existing cards playing.
        if (presenter.playList.isEmpty()) {
            loadingView?.setRefreshError()
        }
    }

    override fun fixTopBar(): Boolean = super.fixTopBar()

    override fun fixTopBar(z: Boolean): Boolean = super.fixTopBar(z)

    /**
     * Uses a safe cast, so a host activity that is not IMain yields false.
     */
    override fun isFromOutSide() = (activity as? IMain)?.isFromOutside() == true

    override fun getExternalLoc(): String {
        // Falls back to an empty string when there is no activity, external bean or loc.
        return getMainActivity()?.getExternalBean()?.value?.loc ?: ""
    }

    override fun liveToVideo() = super.liveToVideo()

    override fun livePlay(
        status: Int,
        autoPlayCard: AutoPlayCard,
    ) {
    }

    override fun getCompactPlayer(): ICompatiblePlayer? = compactPlayer

    /**
     * Only is_live and resources_id depend on the current card; "switch" and "is_serial_page" are
     * fixed.
     */
    override fun getNeuronMap(): Map<String, String> =
        mapOf(
            "switch" to "1",
            "is_live" to if (AutoPlayUtils.isLive(presenter.currentCard()?.cardType)) "1" else "0",
            "resources_id" to AutoPlayUtils.getResourcesId(presenter.currentCard()),
            "is_serial_page" to "0",
        )

    override fun isHideTopLayer(): Boolean = fullPlayMode

    override fun reenter() {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Views are looked up by id here, and the play view receives a weak reference to this
        // owner. If the setup snapshot was false, data is requested right away; otherwise
        // enableLazyLoad returns true and onLazyLoad requests it later.
        super.onViewCreated(view, savedInstanceState)
        SetupTimeManager.trace("IndividuationFragment onViewCreated:enter")
        playView = view.findViewById(MainFeedIds.mainPlayView)
        contentLayout = view.findViewById(MainFeedIds.contentLayout)
        titleLayout = view.findViewById(MainFeedIds.titleLayout)
        contentLayout?.background = FeedShadeDrawable()
        adLayer = view.findViewById(MainFeedIds.adLayer)
        bottomHintView = view.findViewById(MainFeedIds.bottomHint)
        topHintView = view.findViewById(MainFeedIds.topHint)
        playView?.setPlayOwner(WeakReference(this))
        playView?.setHostFragment(this)
        if (!setupOver) {
            BLog.i("MainFeedFragment", "onViewCreated startLoadData")
            requestFeedData()
        }
        SetupTimeManager.trace("IndividuationFragment onViewCreated:end")
    }

    override fun getRequestFocus(): View? = requestFocusView

    override fun isSecondPlayMode() = super.isSecondPlayMode()

    /**
     * Paired with the check in onViewCreated, so the setup snapshot picks which of the two paths
     * requests data.
     */
    override fun enableLazyLoad(): Boolean = setupOver

    override fun onLazyLoad() {
        BLog.i("MainFeedFragment", "onLazyLoad startLoadData")
        requestFeedData()
    }

    /**
     * Uses the same fitIdv conversion as showPlayCard, so preloaded and shown data take the same
     * shape.
     */
    override fun getPreloadItem(offset: Int): AutoPlayCard? =
        PlayDataFitHandler.fitIdv(
            presenter.getItem(offset),
            isNotPrimaryIndividual(),
        )

    override fun getBackTip(): String? = super.getBackTip()

    override fun go2Top() {
        getMainActivity()?.go2Title()
    }

    override fun showTab(isShow: Boolean) {}

    override fun playNext(perfParams: BusinessPerfParams?) {
        // A key-driven switch, so autoplay is cleared. When the presenter switched cards, playback
        // waits for the key release in handleNavKey (playNextPending). In full-screen, a processed
        // full tip also keeps the top hint from being hidden by the next key.
        autoPlayPending = false
        if (presenter.playNextItem(false, perfParams)) {
            playNextPending = true
            reportSwitchPlay()
            if (fullPlayMode) {
                BLog.i("MainFeedFragment", "playNext processFullTip")
                if (presenter.processFullTip()) {
                    hintDismissed = true
                }
            }
        }
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        autoPlayPending = false
        // At position 1, the previous item is played with true and no release-triggered manualPlay
        // is armed. Elsewhere, if playPrevItem(false) fails, the key leaves full-screen instead of
        // switching.
        if (presenter.getCurrentPosition() == 1) {
            presenter.playPrevItem(true, perfParams)
            reportSwitchPlay()
        } else if (presenter.playPrevItem(false, perfParams)) {
            playNextPending = true
            reportSwitchPlay()
        } else {
            setFullScreenMode(false)
        }
    }

    override fun quickPlayNext() {
        super.quickPlayNext()
    }

    override fun retryRequestViewIfNeeded() {
        super.retryRequestViewIfNeeded()
    }

    override fun runAfterTabAnimator(runnable: Runnable) {
        super.runAfterTabAnimator(runnable)
    }

    /**
     * The value is passed to the key delegate on every dispatch: 8 for a non-primary individual, 2
     * otherwise.
     */
    override fun getFrom(): Int = if (isNotPrimaryIndividual()) 8 else 2

    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        // The first element of the spmid pair feeds both fields. When a card-from value exists and
        // a field equals the recommend spmid, its first "0" is replaced. For example, card-from 3
        // turns "ott-platform.ott-recommend.0.0" into "ott-platform.ott-recommend.3.0", because
        // the letters before it contain no zero digit.
        val spmid = presenter.getSpmid()
        val mainSpmid = spmid.first
        reportData.spmid = mainSpmid
        reportData.fromSpmid = mainSpmid
        presenter.currentCard()?.getCardFrom()?.toString()?.let {
            if (isRecommendSpmid(reportData.spmid)) {
                reportData.spmid = reportData.spmid?.replaceFirst("0", it)
            }
            if (isRecommendSpmid(reportData.fromSpmid)) {
                reportData.fromSpmid = reportData.fromSpmid?.replaceFirst("0", it)
            }
        }
        reportData.autoPlay = "6"
        reportData.liveSpmid = "ott-platform.ott-recommend.tv-recommend.0.click"
        // The scene JSON's internal_track_id is stored in the activity-scoped LogParamsViewModel,
        // with null stored as an empty string. A parse exception leaves launchTrackId unchanged.
        presenter.currentCard()?.recommendSceneCard?.let {
            try {
                val internalTrackId = JSON.parseObject(it).getString("internal_track_id")
                activity?.let {
                    LogParamsViewModel.get(requireActivity()).launchTrackId = internalTrackId ?: ""
                }
            } catch (e: Exception) {
            }
        }
        presenter.currentCard()?.scenePage?.let { scenePage ->
            val scenePage = JSON.parseObject(scenePage, MainIndividuation.ScenePage::class.java)
            reportData.trackId = scenePage?.trackId
        }
        return reportData
    }

    override fun onInitPlayer(player: ICompatiblePlayer) {
        // Every player call in this class goes through compactPlayer and is skipped while it is
        // null.
        compactPlayer = player
    }

    private fun setFullScreenMode(fullMode: Boolean) {
        // The voice manager's full-screen flag is only written while the page is visible to the
        // user.
        if (userVisibleHint) {
            SelsarixVoiceControlManager.isFullScreen = fullMode
        }
        if (fullMode) {
            contentLayout?.setVisibility(View.INVISIBLE)
            presenter.processFullTip()
            val bottomHintView = bottomHintView
            if (bottomHintView != null && bottomHintView.getVisibility() == View.VISIBLE) {
                bottomHintView.setVisibility(View.GONE)
            }
        } else {
            // Leaving full-screen restarts the idle countdown, so the page returns to full-screen
            // if the user stays idle.
            scheduleFullScreen()
            contentLayout?.setVisibility(View.VISIBLE)
            playView?.notifyContentVisible(View.VISIBLE)
            getMainActivity()?.requestTabFocus()
        }
        // The top-layer listener receives true when leaving; when entering, it receives whether
        // the play view still shows the title.
        compactPlayer?.let {
            it.extraInfoParam?.playerInTopListener?.dispatchEvent(
                if (fullMode) {
                    playView?.isTitleShow() == true
                } else {
                    true
                },
            )
        }

        updateAdLayerShow(fullMode)

        getMainActivity()?.showTopBar(!fullMode, false)
        // Assigned only after all the steps above, so anything they call that reads inFullPlay or
        // isHideTopLayer still sees the previous mode.
        fullPlayMode = fullMode
    }

    private fun updateAdLayerShow(fullMode: Boolean) {
        // The ad layer changes only when the presenter enables it for the current feed.
        if (presenter.isAdLayerEnabled()) {
            adLayer?.updateShow(fullMode)
        }
    }

    override fun isHideDanmaku(): Boolean = super.isHideDanmaku()

    override fun needShowTitle(): Boolean = super.needShowTitle()

    override fun inFullPlay(): Boolean = fullPlayMode

    override fun dispatchKeyEvent(
        event: KeyEvent?,
        focusedView: View?,
    ): Boolean {
        // The perf node measures key handling and is ended only on the handled return paths below.
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        event ?: return false
        val code = event.getKeyCode()
        val action = event.getAction()
        // While the long-play widget shows, a non power or volume ACTION_DOWN is swallowed at
        // once. The check below therefore reaches hideLongTimePlayWidget only for other actions,
        // such as the release.
        if (action == KeyEvent.ACTION_DOWN && compactPlayer?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            return true
        }

        // 长时间未操作
        if (compactPlayer?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            compactPlayer?.hideLongTimePlayWidget(event)
            return true
        } else {
            // 重置长时间未操作
            compactPlayer?.resetLongPlayTime()
        }
        // In full-screen, the first key hides the top hint unless hintDismissed is set. The key
        // delegate gets the first chance, then handleNavKey.
        if (fullPlayMode) {
            if (!hintDismissed && topHintView?.getVisibility() == View.VISIBLE) {
                topHintView?.setVisibility(View.GONE)
            }
            if (playerKeyDelegate.dispatchKeyEvent(event, getFrom(), perfParams) || handleNavKey(code, action)) {
                perfParams.getKeyEventNode().end()
                return true
            }
            return false
        }
        var handled = false
        // Outside full-screen, keys are only acted on when the tab indicator has focus and there
        // are cards. Select enters full-screen on release and reports a click. Down enters on
        // press and also forwards the same event to the delegate, so it acts as the first
        // full-screen key.
        if (getMainActivity()?.isIndicatorFocused() == true && presenter.playList.isNotEmpty()) {
            when (code) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                -> {
                    handled = true
                    if (action == KeyEvent.ACTION_UP) {
                        setFullScreenMode(true)
                        reportCardClick()
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    handled = true
                    if (action == KeyEvent.ACTION_DOWN) {
                        setFullScreenMode(true)
                        hintDismissed = true
                        playerKeyDelegate.dispatchKeyEvent(event, getFrom(), perfParams)
                    }
                }
            }
        }
        // Any key not consumed here restarts the idle timer, which pushes the automatic
        // full-screen switch later.
        if (!handled) {
            scheduleFullScreen()
        }
        perfParams.getKeyEventNode().end()
        return handled
    }

    private fun handleNavKey(
        code: Int,
        action: Int,
    ): Boolean {
        // Back and key 1 consume both press and release and leave full-screen on release. UP and
        // DOWN are consumed, and on release they start the card armed by playNext or playPrev.
        // Left and right are swallowed; other keys fall through as unhandled.
        when (code) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                if (action == KeyEvent.ACTION_UP) {
                    setFullScreenMode(false)
                    presenter.hideFullTip()
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (action == KeyEvent.ACTION_UP) {
                    if (playNextPending) {
                        playNextPending = false
                        playView?.manualPlay()
                    }
                    if (hintDismissed) {
                        hintDismissed = false
                    }
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT -> return true
        }
        return false
    }

    override fun splashAdIsInsert(): Boolean = presenter.playList.isNotEmpty() && splashAdInserted

    /**
     * The timeout is in seconds; see scheduleHideView.
     */
    override fun showBottomHint(timeout: Int) {
        bottomHintView?.let {
            scheduleHideView(it, timeout)
        }
    }

    override fun showTopHint(timeout: Int) {
        topHintView?.let {
            scheduleHideView(it, timeout)
        }
    }

    private fun interceptTitleSelection() {
        // Applied just before the idle timer enters full-screen, so the title focus does not
        // select an item as the content hides.
        getMainActivity()?.let {
            if (it.isTitleFocused() == true) {
                it.setInterceptItemViewSelected()
            }
        }
    }

    private fun requestFeedData() {
        loadingView?.setRefreshing()
        presenter.loadData()
    }

    private fun reportAutoPlay(data: AutoPlayCard) {
        // Play type is "2" in full-screen and "1" otherwise. The second element of the spmid pair
        // is the reported spmid, with null sent as an empty string.
        val recommendError = presenter.recommendError()
        val playIndex = presenter.getCurrentPosition()
        val playType = if (fullPlayMode) "2" else "1"
        val realSpmid = presenter.getSpmid().second
        feedReporter.reportPlay(data, recommendError, playIndex, playType, realSpmid ?: "", isPrimaryIndividual(), presenter.reportExtra(), sessionId, fullPlayMode)
    }

    private fun reportCardShow() {
        val data = presenter.currentCard() ?: return
        val index = presenter.getCurrentPosition()
        val realSpmid = presenter.getSpmid().second
        feedReporter.reportShow(data, index, realSpmid ?: "", isPrimaryIndividual())
    }

    private fun reportCardClick() {
        val data = presenter.currentCard() ?: return
        val index = presenter.getCurrentPosition()
        val realSpmid = presenter.getSpmid().second
        feedReporter.reportClick(data, index, realSpmid ?: "", isPrimaryIndividual(), autoPlayPending)
    }

    private fun reportSwitchPlay() {
        // Records the card with false for a key switch; onPlayNext records with true for an
        // automatic advance.
        feedReporter.reportSwitch(presenter)
        feedReporter.recordPlayCard(presenter.currentCard(), false)
    }

    override fun getTranslationContent(): View? = translationContentView

    override fun onPause() {
        // A paused page neither enters full-screen later nor keeps receiving voice commands.
        super.onPause()
        cancelScheduledHide()
        unregisterVoiceListeners()
    }

    override fun resumePlay() {
        // The player is resumed only when it reports state 5; with no player, or any other state,
        // the play view restarts playback.
        val player = compactPlayer
        if (player == null || compactPlayer?.getPlayerState() != 5) {
            playView?.manualPlay()
        } else {
            compactPlayer?.resume()
        }
    }

    override fun pausePlay() {
        // The player is paused only in state 4; otherwise playback is stopped through the play
        // view.
        val player = compactPlayer
        if (player == null || compactPlayer?.getPlayerState() != 4) {
            playView?.stopPlaying(true)
        } else {
            compactPlayer?.pause()
        }
    }

    private fun unregisterVoiceListeners() {
        // A field is cleared only while the manager still holds this fragment's listener, so a
        // page that registered after it keeps its own.
        if (SelsarixVoiceControlManager.fullScreenListener == fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        if (SelsarixVoiceControlManager.switchListener == switchListener) {
            SelsarixVoiceControlManager.switchListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The idle timer restarts on every resume, and voice listeners are registered only while
        // the page is visible.
        scheduleFullScreen()
        if (this.userVisibleHint) {
            registerVoiceListeners()
        }
        // Completes the prepare that onSplashEnter deferred while an ad page was open.
        if (resumePending) {
            prepareNextItem()
            resumePending = false
        }
    }

    private fun registerVoiceListeners() {
        SelsarixVoiceControlManager.fullScreenListener = fullScreenListener
        SelsarixVoiceControlManager.switchListener = switchListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // The top bar is restored because full-screen mode had hidden it on the shared activity.
        if (fullPlayMode) {
            getMainActivity()?.showTopBar(true, false)
        }

        playView?.stopPlaying(isOnDestroy = true)
        playerKeyDelegate.destroy()
        liveStatusHelper.unBind()
        playView = null
        contentLayout = null
        adLayer = null
        compactPlayer = null
        loadingView = null
        tagId = null
        sessionId = null
        // Hint hiders still pending are removed so they do not run after destroy.
        pendingRunnables?.forEach {
            HandlerThreads.remove(
                0,
                it,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The loading view is attached only when the root is a ViewGroup; otherwise every
        // loading-state call below is skipped.
        val view = inflater.inflate(MainFeedLayouts.fragmentMainFeed, container, false)
        if (view is ViewGroup) {
            loadingView = LoadingImageView.attachTo(view, true)
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is set up from the arguments here, before onViewCreated or onLazyLoad can
        // start a load.
        tagId = arguments?.getString("tag_id")
        presenter.setup(
            arguments?.getString("feed_id"),
            arguments?.getString("spmid"),
            tagId,
        )
        feedReporter.setTagId(tagId)
        feedReporter.setServerInfo(arguments?.getString("server_info"))

        playerKeyDelegate = PlayerKeyEventDelegate.create(this)
        playerKeyDelegate.setTripleConnectListener(this)
        getMainActivity()?.getExternalBean()?.let {
            presenter.setExternalBean(it)
        }
        // First access to liveStatusHelper, which creates and binds it.
        liveStatusHelper.bind(this@MainFeedFragment)
    }

    override fun stopPlay() {
        playView?.stopPlaying(true)
    }

    override fun scheduleFullScreen() {
        // Does nothing until setup is over. Any pending task is removed before posting, so only
        // one countdown exists and each call restarts it. Ad cards use the inline hide time; other
        // cards use the list hide time.
        if (SetupTimeManager.setupOver) {
            HandlerThreads.remove(0, hideTask)
            HandlerThreads.postDelayed(
                0,
                hideTask,
                if (AutoPlayUtils.isAd(presenter.currentCard()?.cardType)) getInlinePrimaryHideTime() else getPrimaryListHideTime(),
            )
            hideScheduled = true
        }
    }

    private fun recoverFullScreenState(ref: WeakReference<MainFeedFragment>) {
        // Runs from hideTask or the voice listener. It enters full-screen only when this fragment
        // is the activity's current page, is added, and the activity allows hiding the top layer.
        // Then it intercepts title selection, switches mode and reports the card show.
        ref.get()?.run {
            hideScheduled = false
            if (getMainActivity()?.getCurrentFragment() != this ||
                !isAdded ||
                getMainActivity()?.allowHideTopLayer() != true
            ) {
                null
            } else {
                this
            }?.run {
                interceptTitleSelection()
                setFullScreenMode(true)
                reportCardShow()
            }
        }
        // Also runs when the page was already full-screen, keeping the voice manager flag in step.
        if (this.userVisibleHint && fullPlayMode) {
            SelsarixVoiceControlManager.isFullScreen = true
        }
    }

    private var bottomHintView: View? = null
    private var topHintView: View? = null

    class FeedViewHider(
        private val hintView: View,
        private val feedFragment: MainFeedFragment,
    ) : Runnable {
        /**
         * Hides the hint and drops itself from the pending list, so onDestroy only removes hiders
         * that have not run.
         */
        override fun run() {
            hintView.visibility = View.GONE
            feedFragment.pendingRunnables?.remove(this)
        }
    }

    private fun scheduleHideView(
        hintView: View,
        timeout: Int,
    ) {
        // Shows the hint at once and hides it after timeout seconds; for example, 5 becomes 5000
        // ms. Earlier hiders for the same view are not cancelled, so repeated calls hide it at the
        // earliest pending time.
        hintView.visibility = View.VISIBLE
        if (pendingRunnables == null) {
            pendingRunnables = arrayListOf()
        }
        val runnable = FeedViewHider(hintView, this)
        HandlerThreads.postDelayed(
            0,
            runnable,
            timeout * 1000L,
        )
        pendingRunnables?.add(runnable)
    }

    class FullScreenExitTask(private val reference: WeakReference<MainFeedFragment>) : Runnable {
        /**
         * When it fires, it enters full-screen through recoverFullScreenState, and does nothing if
         * the fragment has been collected.
         */
        override fun run() {
            reference.get()?.run {
                recoverFullScreenState(reference)
            }
        }
    }

    /**
     * 立即直接隐藏全屏
     */
    override fun recoverContent() {
        // Only acts in full-screen. setFullScreenMode(false) already restarts the timer, and the
        // extra call replaces it with one fresh countdown.
        if (fullPlayMode) {
            setFullScreenMode(false)
            scheduleFullScreen()
            if (userVisibleHint) {
                SelsarixVoiceControlManager.isFullScreen = false
            }
        }
    }

    private fun cancelScheduledHide() {
        // Removal happens only when a task is known to be pending.
        if (hideScheduled) {
            HandlerThreads.remove(0, hideTask)
            hideScheduled = false
        }
    }

    override fun shouldReport(): Boolean = super.shouldReport()

    override fun getPvEventId(): String {
        // Channel pages use the channel page-view id; every other page uses the recommend id.
        if (IndividualHelper.isCompatibleChannel(tagId)) {
            return "ott-platform.ott-channel.0.0.pv"
        }
        return "ott-platform.ott-recommend.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        if (IndividualHelper.isCompatibleChannel(tagId)) {
            return Bundle().also {
                it.putString("channelid", tagId ?: "")
                it.putString("scenes", "1")
            }
        }

        // Non-channel pages send a 1-based location when the activity reports a current item; for
        // example, item 0 is sent as 1. pagename and channelid are sent only with a non-empty
        // spmid.
        val spmid = presenter.getSpmid().second
        val bundle = Bundle()
        val position = getMainActivity()?.getCurrentItem() ?: -1
        if (position != -1) {
            bundle.putInt("location", position + 1) // 从 1 开始
        }
        if (!spmid.isNullOrEmpty()) {
            bundle.putString("pagename", spmid)
            val tagId = arguments?.getString("tag_id")
            if (tagId != null) {
                bundle.putString("channelid", tagId)
            }
        }
        return bundle
    }

    /**
     * Uses a plain cast, not a safe cast, so an attached activity that is not IMain throws
     * ClassCastException; it returns null only when detached.
     */
    private fun getMainActivity(): IMain? = activity as IMain?

    override fun onVideoWillEnd(content: AutoPlayCard?) {
        // Ad cards reset the ad layer and report the ad end. The progress observer is removed for
        // every card and added again in onVideoPrepared.
        if (AutoPlayUtils.isAd(content?.cardType)) {
            adLayer?.resetView()
            feedReporter.reportAdEnd(content?.adExt, compactPlayer)
        }
        compactPlayer?.removeProgressObserver(this)
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onPlayNext() {
        BLog.i("MainFeedFragment", "onPlayNext play")
        // An automatic advance. With a next card, it plays it and records it. Without one, the
        // presenter prepares playback again.
        autoPlayPending = true
        if (presenter.hasNext()) {
            presenter.autoPlayNext(true)
            feedReporter.recordPlayCard(presenter.currentCard(), true)
            if (fullPlayMode) {
                BLog.i("MainFeedFragment", "onPlayNext processFullTip")
                presenter.processFullTip()
            }
        } else {
            presenter.preparePlay()
        }
    }

    override fun onResolveError() {
        BLog.i("MainFeedFragment", "onResolveError")
        // Only an automatic play skips ahead on a resolve error; a key-chosen card stays put.
        if (autoPlayPending) {
            onPlayNext()
        }
    }

    override fun onVideoPrepared() {
        // Pairs with onVideoWillEnd and onPlaceholderPlayerRelease, which remove the progress
        // observer added here.
        feedReporter.reportPrepared(fullPlayMode, autoPlayPending, presenter, false)
        if (presenter.isAdLayerEnabled()) {
            adLayer?.setData(presenter.currentCard()?.adExt, fullPlayMode)
        }
        compactPlayer?.addProgressObserver(this)
    }

    // switch episode.
    override fun switchEpSuccess() {
        playView?.hideCoverAndTitle()
    }

    override fun onProgressChanged(
        position: Int,
        duration: Int,
        bufferPercent: Float,
    ) {
        // Progress is only used for ad cards, to report ad progress and move the ad layer.
        val card = presenter.currentCard()
        if (AutoPlayUtils.isAd(card?.cardType)) {
            feedReporter.reportAdProgress(card?.adExt, position, duration)
            adLayer?.onProgressUpdate(position)
        }
    }

    override fun tripleResult(
        like: Boolean,
        coinOk: Boolean?,
        coinNum: Boolean?,
        collectOk: Boolean?,
    ) {
        super.tripleResult(like, coinOk, coinNum, collectOk)
    }

    override fun setAutoPlay(isAutoPlay: Boolean) {
        autoPlayPending = isAutoPlay
    }

    override fun onDataLoaded() {
        // Each loaded list gets a new session id. Views are revealed and the timer is started only
        // outside full-screen, so a reload during full-screen leaves the hidden content hidden.
        sessionId = Random().nextLong().toString()
        if (!fullPlayMode) {
            playView?.setVisibility(View.VISIBLE)
            contentLayout?.setVisibility(View.VISIBLE)
            loadingView?.setRefreshComplete()
            scheduleFullScreen()
        }
    }

    override fun isPageVisible(): Boolean {
        // Counts as visible when the user-visible hint is set or, failing that, when the
        // activity's current fragment is this one.
        if (!userVisibleHint) {
            if (getMainActivity()?.getCurrentFragment() != this) {
                return false
            }
        }
        return true
    }

    override fun showPlayCard(data: AutoPlayCard, isAutoPlay: Boolean) {
        // The title always gets the raw card. When fitIdv returns null, nothing is played or
        // reported, but the live-status helper still switches to the card. Position 0 records the
        // main-page start cost.
        titleLayout?.setData(data)
        val converted = PlayDataFitHandler.fitIdv(data, isNotPrimaryIndividual())
        if (converted != null) {
            playView?.showContent(converted, true, isAutoPlay, contentLayout)
            reportAutoPlay(converted)
        }
        liveStatusHelper.onChangePlay(data)
        if (presenter.getCurrentPosition() == 0) {
            playView?.let {
                SetupTimeManager.recordMainPageCost(it)
            }
        }
    }

    fun isNotPrimaryIndividual(): Boolean = !IndividualHelper.isPrimary(presenter.individualId())

    fun isPrimaryIndividual(): Boolean = IndividualHelper.isPrimary(presenter.individualId())

    /**
     * Exact match only; other spmids are left unchanged by getReportData.
     */
    private fun isRecommendSpmid(spmid: String?): Boolean = spmid == "ott-platform.ott-recommend.0.0"

    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        // Voice listeners change before super so they follow visibility right away. When visible,
        // and with setup done and data loaded, autoplay restarts with a fresh idle timer. When
        // hidden, playback stops and the timer is cancelled.
        if (isVisibleToUser) {
            registerVoiceListeners()
        } else {
            unregisterVoiceListeners()
        }
        super.setUserVisibleCompat(isVisibleToUser)
        if (isVisibleToUser) {
            view?.visibility = View.VISIBLE
            (activity as? IMain)?.showTopBarBg(false)
            if (SetupTimeManager.setupOver && presenter.isDataLoaded()) {
                autoPlayPending = true
                presenter.preparePlay()
                scheduleFullScreen()
            }
            reportRecommendVisit()
        } else {
            if (SetupTimeManager.setupOver && presenter.isDataLoaded()) {
                playView?.stopPlaying()
                cancelScheduledHide()
            }
            view?.visibility = View.GONE
        }
        feedReporter.setVisible(isVisibleToUser)
        BLog.i("MainFeedFragment", "setUserVisibleCompat isVisibleToUser: $isVisibleToUser setupOver: ${SetupTimeManager.setupOver}")
    }

    override fun redDotEnable(): Boolean = super.redDotEnable()

    override fun refreshData(): Boolean {
        // Refreshes only an empty list. It returns true when a refresh started and false when
        // cards already exist.
        if (presenter.playList.isEmpty()) {
            loadingView?.setRefreshing()
            presenter.refresh()
            return true
        }
        return false
    }

    override fun goPlayCalled(autoPlayCard: AutoPlayCard?) {
        super.goPlayCalled(autoPlayCard)
    }

    override fun liveIsBlock(playCard: AutoPlayCard): Pair<Boolean, String> {
        val roomId = AutoPlayUtils.getRoomID(playCard)
        // A live card is blocked when its room id is in the helper's stop-play map. The cover is
        // hidden and the stored message returned; otherwise the result is false with an empty
        // message.
        if (AutoPlayUtils.isLive(playCard.cardType) && roomId.isNotEmpty() && liveStatusHelper.getStopPlayMap().containsKey(roomId)) {
            playView?.hideCover(true)
            return Pair(true, liveStatusHelper.getStopPlayMap().get(roomId))
        }
        return Pair(false, "")
    }

    override fun liveStop(
        message: String,
        status: Int,
    ) {
        // A blank message shows an empty string; any other message is prefixed with "10000:"
        // before the player stops.
        if (message.isBlank()) {
            compactPlayer?.showLiveMsg("")
        } else {
            compactPlayer?.showLiveMsg("10000:$message")
        }
        compactPlayer?.stop()
    }

    override fun liveIsEnd(liveRoom: Long): Boolean = presenter.isLiveEnd(liveRoom)

    override fun negativeFeedback(cardId: Long?) {
        // Skipped in second play mode. Only the first card with a matching id is removed, and a
        // null id removes nothing. Playback is prepared again in either case.
        if (!isSecondPlayMode()) {
            val iterator = presenter.playList.iterator()
            while (iterator.hasNext()) {
                val card = iterator.next()
                if (cardId != null && card.cardId == cardId) {
                    iterator.remove()
                    break
                }
            }
            presenter.preparePlay()
        }
    }

    override fun onPositionChanged(position: Int, total: Int) {}

    override fun onPlaceholderPlayerRelease(adPlayer: ICompatiblePlayer?) {
        // The placeholder ad player stops feeding progress here, and the activity drops its ad.
        adPlayer?.removeProgressObserver(this)
        getMainActivity()?.removeAd()
    }

    /**
     * When the activity offers an insert ad and this is the primary individual, the ad goes to
     * position 0. On the front page, a playing ad player is adopted as compactPlayer with its
     * observer, ad layer, title and report; otherwise onPlayNext starts play. Without an ad, the
     * front page prepares now or, during a page jump, after resume.
     */
    override fun onSplashEnter() {
        getMainActivity()?.let { fragment ->
            val isFront = fragment.getCurrentFragment() == this
            BLog.i("MainFeedFragment", "onSplashEnter isCurrentPage: $isFront")
            if (isFront) {
                scheduleFullScreen()
            }
            val adItem = fragment.getInsertAd()
            BLog.i("MainFeedFragment", "onSplashEnter adItem: $adItem")
            if (adItem != null && IndividualHelper.isPrimary(presenter.individualId())) {
                presenter.insertItem(0, adItem)
                if (isFront) {
                    val adPlayer = fragment.getAdPlayer()
                    if (adPlayer == null || !adPlayer.isPlaying()) {
                        onPlayNext()
                    } else {
                        compactPlayer = adPlayer
                        playView?.setPlaceholderPlayer(adPlayer, PlayDataFitHandler.fitIdv(adItem, isNotPrimaryIndividual()))
                        compactPlayer?.addProgressObserver(this)
                        adLayer?.setData(presenter.currentCard()?.adExt, false)
                        titleLayout?.setData(adItem)
                        scheduleFullScreen()
                        reportAutoPlay(adItem)
                        splashAdInserted = true
                    }
                }
            } else if (isFront) {
                BLog.i("MainFeedFragment", "onSplashEnter prepareItem")
                if (!AdGoToHelper.isGoToPage()) {
                    prepareNextItem()
                } else {
                    resumePending = true
                }
                splashAdInserted = false
            }
        }
    }

    private var translationContentView: View? = null
    private var playView: MainPlayView? = null
    private var contentLayout: FrameLayout? = null
    private var titleLayout: UnitTitleLayout? = null
    private var adLayer: IdvAdLayer? = null
    /**
     * Holds the player from onInitPlayer or the adopted splash ad player; it is cleared in
     * onDestroy.
     */
    private var compactPlayer: ICompatiblePlayer? = null
    private var requestFocusView: View? = null

    private val fullScreenListener =
        object : PlayControlListener {
            // Voice "full screen" takes the same guarded path as the idle timer; voice "exit"
            // restores content and hides the unite widget.
            override fun onFullScreen(fullScreenPlay: Boolean) {
                if (fullScreenPlay) {
                    recoverFullScreenState(WeakReference(this@MainFeedFragment))
                } else {
                    recoverContent()
                    compactPlayer?.hideUniteWidget()
                }
            }

            override fun isFullScreenMode() = fullPlayMode
        }

    private val switchListener =
        object : SwitchListener {
            // Voice switches go through the key delegate and then start playback at once, since no
            // key release follows to trigger manualPlay.
            override fun playNext() {
                val perfParams = BusinessPerfParams()
                perfParams.keyEventNode.start()
                playerKeyDelegate.switchNext(perfParams)
                perfParams.getKeyEventNode().end()
                playView?.manualPlay()
            }

            override fun playPrev() {
                val perfParams = BusinessPerfParams()
                perfParams.keyEventNode.start()
                playerKeyDelegate.switchPrev(perfParams)
                perfParams.getKeyEventNode().end()
                playView?.manualPlay()
            }
        }

    /**
     * Reports a visit of the recommend page.
     */
    private fun reportRecommendVisit() {
        // Outside launches report the activity's own from value; internal visits always report
        // "2".
        val isFromOutside = (activity as? IMain)?.isFromOutside() ?: false
        val from = (activity as? IMain)?.getFrom() ?: ""
        if (isFromOutside) {
            InfoEyesReportHelper.reportVisit("tv_recommend_view", from)
        } else {
            InfoEyesReportHelper.reportVisit("tv_recommend_view", "2")
        }
    }

    companion object
}
