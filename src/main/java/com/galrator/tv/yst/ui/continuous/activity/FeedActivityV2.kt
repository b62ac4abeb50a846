/*
 * Runs a full-screen TV feed where a vertical list of auto-play cards sits beside a list of
 * followed uploaders, and the focused card plays in a shared player container behind the list. Two
 * endpoints feed the screen: the combined uploaders-and-feed request for the first and later
 * pages, and a per-uploader request, each answered through a callback that holds only a weak
 * reference. Focus changes are debounced by 500 ms before playback, and an idle timer hides the
 * list so the video plays full screen. Key events pass through the player key delegate first, then
 * through the list hide logic and the back and retry handling. Sign-in, follow and report events
 * are driven from the same activity state.
 */
package com.galrator.tv.yst.ui.continuous.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.KeyEventPerfHelper
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.feed.DynamicContent
import com.galrator.tv.yst.api.feed.DynamicUpers
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuous.adapter.FeedAdapterV2
import com.galrator.tv.yst.ui.continuous.adapter.FeedDataListener
import com.galrator.tv.yst.ui.continuous.adapter.FeedUperAdapter
import com.galrator.tv.yst.ui.continuous.widget.FadeOutListener
import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList
import com.galrator.tv.yst.ui.continuous.widget.FeedCallback
import com.galrator.tv.yst.ui.gray.ThemeConfigHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.UnAutoFocusTvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.ExternalTitlePlayCardItemBinder
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.cts.DimenIds
import com.vallevan.cts.IEventHandle
import com.vallevan.cts.LayoutIds
import com.vallevan.cts.PlayerEventHandleDelegate
import com.vallevan.cts.StringIds
import com.vallevan.cts.ViewIds
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.LibStrings
import com.vallevan.lib.getPrimaryListHideTime
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * Serves as the page host, the player's primary-video source, the card binders' listener and the
 * live-status and sign-in observer. Most state lives in the mutable fields below and is changed
 * only on the main handler and in network callbacks.
 */
class FeedActivityV2 :
    BaseActivity(),
    PlayerEventReceiver,
    IPvTracker,
    FeedDataListener,
    PlayerKeyEventDelegate.Callback,
    IVideoPrimary,
    AdapterListener,
    FeedCallback,
    PassportObserver,
    ILiveStatus,
    IVideoFullScreenPlay,
    IEventHandle {

    /**
     * Created on first use; setLargeMode registers the card binder on it before it is attached to
     * feedRecycler.
     */
    private val feedAdapter by lazy { FeedAdapterV2() }
    /**
     * Handler from slot 0, the same slot HandlerThreads.getHandler(0) returns elsewhere;
     * showListRunnable is posted and removed through this field.
     */
    private val handler: Handler? = HandlerThreads.getHandler(0)

    /**
     * Both binders hold the activity weakly and differ only in showType; currentCardBinder picks
     * one from isLargeMode.
     */
    private val normalCardBinder by lazy {
        AutoPlayCardItemBinder(listener = WeakReference(this), showType = 1)
    }
    private val externalCardBinder by lazy {
        ExternalTitlePlayCardItemBinder(listener = WeakReference(this), showType = 2)
    }

    init {
        TvUtils.getDimensionPixelSize(DimenIds.feedListPadding)
    }

    /**
     * Read once at construction and used by externalTitleItemDecoration; normalItemDecoration
     * reads the same dimension id again on every layout pass.
     */
    private val focusOffset = TvUtils.getDimensionPixelSize(DimenIds.feedItemSpace)
    private val normalItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = TvUtils.getDimensionPixelSize(DimenIds.feedItemSpace)
            }
        }
    }
    private val externalTitleItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = focusOffset
            }
        }
    }

    /**
     * Null until the first page-zero response arrives, so the first setLargeMode call always
     * installs an adapter and decoration, even for false.
     */
    private var isLargeMode: Boolean? = null
    private var fromSpmid: String? = null
    private var feedTitle: String? = null
    private var contentTitle: String? = null
    /**
     * True until the first batch has been shown; showListRunnable then moves focus to position 0
     * once and clears it, and handleFeedContent sets it again for every page-zero initial load.
     */
    private var isFirstLoad = true
    private var feedLayoutManager: LinearLayoutManager? = null
    private var loadFeedsCallback: LoadFeedsCallback? = null
    private var upRecycler: UnAutoFocusTvRecyclerView? = null
    private var upAdapter: FeedUperAdapter? = null
    private var feedAndUpList: FeedAndUpList? = null
    private var loadingView: LoadingImageView? = null
    /**
     * The card most recently passed to playCard. onFocusChange compares against it to skip repeat
     * work, and playCard uses it to ignore a second request for a card that is already playing.
     */
    private var currentCard: AutoPlayCard? = null
    /**
     * The card whose playback was last started; getNeuronMap reports its resources id.
     */
    private var pendingCard: AutoPlayCard? = null
    private var compactPlayer: ICompatiblePlayer? = null

    // true once an up/down key has been held long enough to count as a long press
    private var listShowState: Boolean? = null
    /**
     * Paging cursor returned by the server. Zero requests the first page, and the field is reset
     * to zero on refresh, sign-in, back-reset and when hot content arrives.
     */
    private var historyOffset: Long = 0
    private var feedRecycler: TvRecyclerView? = null
    /**
     * Set when a request starts and cleared by callbacks, results and errors; loadMoreIfNeeded
     * will not page while it is true.
     */
    private var isRequesting = false
    private var upLayoutManager: LinearLayoutManager? = null
    private var upCall: BiliCall<GeneralResponse<DynamicUpers>>? = null
    private var upFeedsCallback: LoadUpFeedsCallback? = null
    private var currentUpInfo: DynamicUpers.UpInfo? = null
    private var hasNextPage = false
    private var defaultUpInfo: DynamicUpers.UpInfo? = null
    /**
     * True once setChildrenAlpha has hidden the list for full-screen play, and false again after
     * restoreListUi. While true, incoming hot content is ignored and the loading spinner is not
     * shown.
     */
    private var isListHidden = false
    /**
     * One-shot flag: getReportData reads it into the autoPlay value and then clears it.
     */
    private var userHandled = false
    private var hasShownNoFollowToast = false
    /**
     * Set by setRefreshError and cleared by any refresh state change. While it is true, a confirm
     * key retries the load, back does not reset the list, and inFullPlay reports false.
     */
    private var showError = false
    private var playBlocked = false
    private var controllerVisible = false
    private var pendingUpInfo: DynamicUpers.UpInfo? = null
    private var pendingContent: DynamicContent? = null
    private var followedUp: DynamicUpers.UpInfo? = null
    private var followButton: View? = null
    private var uniteTitleCover: UniteTitleCoverLayout? = null
    private var coverFrame: FrameLayout? = null
    private var eventHandleDelegate: PlayerEventHandleDelegate? = null

    /**
     * Index into feedAdapter.cards of the focused or playing card; -1 means none. playPrev and
     * playNext step from it, and getPreloadItem offsets from it.
     */
    private var currentPosition = -1
    /**
     * Idle-timeout action. It hides the list only when no up/down long press is in progress
     * (listShowState not true) and the list is not already hidden.
     */
    private val hideListRunnableTimed = Runnable {
        if (listShowState != true && !isListHidden) {
            setChildrenAlpha()
        }
    }
    private val playerEventBus = PlayerEventBus()
    private val playerExtraInfo = PlayerExtraInfoParam()
    /**
     * While true, the next exposure report skips its follow-up "option_new 4" click report once.
     * onPlayCompleted and setFirstReport set it again.
     */
    private var focusRestore = true
    /**
     * A single instance is reposted on every focus change, so only the card set last before the
     * 500 ms delay expires is played.
     */
    private val focusRunnable = FocusRunnable(WeakReference(this))
    private val shakeRunnable = ShakeRunnable(WeakReference(this))
    private val scrollOffset = TvUtils.getDimensionPixelSize(DimenIds.feedScrollOffset)
    private var outAid: String? = ""
    private val keyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Every secondary-mode call in this class goes through this controller: preload, prev/next,
     * back, spmid and activity results.
     */
    private val secondaryController: ISecondaryController = EmptySecondaryController(this)
    /**
     * Computed in onFocusChange as whether nothing had been focused before, and set by
     * onPlayCompleted. The 10050 event handler reads it to decide whether to advance.
     */
    private var isFirstCard = true
    private val liveStatusHelper by lazy { LiveStatusHelper(this) }

    /**
     * When the player is ready, this mirrors its control container visibility into
     * controllerVisible and hides the title cover once playback has prepared. Create and destroy
     * are not handled.
     */
    private val playerObserver = object : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            player.observeControllerVisibleChanged(object : ControlContainerVisibleObserver {
                override fun onControlContainerVisibleChanged(shown: Boolean) { controllerVisible = shown }
            })
            player.setPrepareListener {
                uniteTitleCover?.toggleCoverVisible(View.GONE)
            }
        }

        override fun onPlayerCreate(player: IPlayerController) {}

        override fun onPlayerDestroy(player: IPlayerController) {}
    }

    /**
     * Posted after each data batch. In the INIT, FEED or NO_UPPER states it focuses row 0 on the
     * first load, or, while a long press is active, moves focus one row down if that row exists.
     * It then re-enables focus on the uploader list. The idle timer is restarted in every case.
     */
    private val showListRunnable = Runnable {
        if (isListEmptyOrError()) {
            if (isFirstLoad) {
                feedLayoutManager?.findViewByPosition(0)?.requestFocus()
                isFirstLoad = false
            } else if (listShowState == true && getCurrentPosition() + 1 < feedAdapter.itemCount) {
                feedLayoutManager?.scrollToPosition(getCurrentPosition() + 1)
                feedLayoutManager?.findViewByPosition(getCurrentPosition() + 1)?.requestFocus()
            }
            upRecycler?.enableFocus = true
        }
        scheduleShowList()
    }

    /**
     * Fires 500 ms after an up/down key-down (see scheduleHideList) and marks the press as long,
     * which switches list scrolling from smooth to immediate.
     */
    private val hideListRunnable = Runnable {
        listShowState = true
    }

    override fun getContentLayoutId(): Int = LayoutIds.activityFeedV2

    /**
     * Page identifier passed to keyEventDelegate.dispatchKeyEvent with every key.
     */
    override fun getFrom(): Int {
        return 6
    }

    /**
     * Reads the intent extras, binds the views and wires the list key handling. It then starts the
     * first page-zero load, registers on the feed event bus and subscribes to sign-in, which calls
     * onChange.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        fromSpmid = BundleUtil.getString(intent?.extras, "from_spmid")
        feedTitle = BundleUtil.getString(intent?.extras, "title")
        outAid = BundleUtil.getString(intent?.extras, "out_aid")
        if (ThemeConfigHelper.followSwitch) {
            followButton = findViewById(ViewIds.followButton)
        }
        // The follow button is offered only to logged-out users; onChange hides it after sign-in.
        followButton?.visibility =
            if (BiliAccount.get(fapp).isLogin()) View.GONE else View.VISIBLE
        followButton?.setOnClickListener { onFollowButtonClick() }
        val contentLayout: FrameLayout = findViewById(ViewIds.content)
        val topLoadingBg: LinearLayout = findViewById(ViewIds.topLoadingBg)
        val topLoading: LinearLayout = findViewById(ViewIds.topLoading)

        loadingView = LoadingImageView.attachTo(contentLayout, false)

        feedAndUpList = findViewById(ViewIds.feedAndUpList)
        feedRecycler = findViewById(ViewIds.feedList)
        upRecycler = findViewById(ViewIds.upperList)
        uniteTitleCover = findViewById(ViewIds.uniteTitleCover)
        coverFrame = findViewById(ViewIds.playerContainer)
        feedRecycler?.setHasFixedSize(true)
        // Takes over up/down navigation in the feed list. Both keys return 1 after being handled
        // here, and every other key returns 2.
        feedRecycler?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, rv: TvRecyclerView, focusedChild: View): Int {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Paging is checked before the bounds test, so pressing down on the last
                        // row can fetch the next page while that row shakes.
                        val position = rv.getChildAdapterPosition(focusedChild) + 1
                        val adapter = rv.adapter as? FeedAdapterV2
                        loadMoreIfNeeded(position, adapter)
                        if (adapter != null && position >= adapter.itemCount) {
                            ViewUtils.startShakeYByPropertyAnim(focusedChild, 7f, 250)
                            return 1
                        }
                        val view = rv.layoutManager?.findViewByPosition(position)
                        view?.let {
                            it.requestFocus()
                            // The current card is stopped at once. The new card only starts after
                            // onFocusChange's 500 ms debounce, so the old video does not keep
                            // playing while focus moves.
                            val player = getCompactPlayerInstance()
                            if (null != player) {
                                if (player.isPlaying()) {
                                    player.stop()
                                }
                            }
                            // Scrolls by the focused row's top minus its height. For example, a
                            // 300 px row whose top is at 600 scrolls the list by 300. During a
                            // long press the scroll is immediate, so repeated keys keep pace.
                            val distance = it.top - it.height

                            if (listShowState == true) {
                                rv.scrollBy(0, distance)
                            } else {
                                rv.smoothScrollBy(0, distance)
                            }
                        }
                        return 1
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val position = rv.getChildAdapterPosition(focusedChild) - 1
                        // Up from the first row moves to the follow button. The key is consumed
                        // even when the button is absent or hidden.
                        if (position < 0) {
                            followButton?.requestFocus()
                            return 1
                        } else {
                            // Brings the previous row into range before it is looked up; if it is
                            // not yet laid out, findViewByPosition returns null and only the
                            // scroll happens.
                            rv.scrollToPosition(position)
                        }
                        val view = rv.layoutManager?.findViewByPosition(position)

                        view?.let {
                            it.requestFocus()
                            val player = getCompactPlayerInstance()
                            if (null != player) {
                                if (player.isPlaying()) {
                                    player.stop()
                                }
                            }
                            // Mirrors the down case with height minus top, applied upward.
                            val distance = it.height - it.top

                            if (listShowState == true) {
                                rv.scrollBy(0, -distance)
                            } else {
                                rv.smoothScrollBy(0, -distance)
                            }
                        }
                        return 1
                    }
                    else -> {
                        return 2
                    }
                }
            }
        })
        feedAndUpList?.setCallBack(this)
        // Returning true from onRequestChildFocus suppresses RecyclerView's default
        // scroll-to-focused-child, so the list moves only through the intercept listener and
        // explicit scroll calls.
        feedLayoutManager = object : LinearLayoutManager(this@FeedActivityV2, RecyclerView.VERTICAL, false) {
            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?,
            ): Boolean {
                return true
            }
        }
        feedRecycler?.setLayoutManager(feedLayoutManager)
        upLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        upRecycler?.setLayoutManager(upLayoutManager)
        // Requires the feedAndUpList view in the layout; the non-null assertion throws at creation
        // without it.
        upAdapter = FeedUperAdapter(this, feedAndUpList!!)
        upRecycler?.setAdapter(upAdapter)
        historyOffset = 0
        loadUpersAndFeeds(0, true)
        playerEventBus.register(this, PageEventsPool.FEED_EVENTS)

        // Sign-in events arrive in onChange, which reloads the list and completes a pending
        // follow.
        BiliAccount.get(this).subscribe(this, Topic.SIGN_IN)
    }

    /**
     * Clears the list and currentCard so the same card can start again, leaves full screen if
     * allowed, and reloads from page zero.
     */
    override fun timerRefresh() {
        super.timerRefresh()
        currentCard = null
        feedAdapter.resetCards(listOf())
        runWhenNotComputing { feedAdapter.notifyDataSetChanged() }
        exitFullScreenList()
        historyOffset = 0
        loadUpersAndFeeds(0, true)
    }

    /**
     * Callers use this to restart the idle countdown that hides the list.
     */
    override fun restartHideTimer() {
        scheduleShowList()
    }

    override fun onResume() {
        super.onResume()
        secondaryController.bind(keyEventDelegate)
        // The full-screen flag on the voice control manager is set only while this activity is
        // resumed.
        SelsarixVoiceControlManager.isFullScreen = true
    }

    override fun onPause() {
        super.onPause()
        secondaryController.unbind()
        // Suppresses the window transition animation when the activity leaves the foreground.
        overridePendingTransition(0, 0)
        SelsarixVoiceControlManager.isFullScreen = false
    }

    override fun onItemShow(position: Int, view: View?) {
        if (position == 0 && view != null) {
            SetupTimeManager.recordMainPageCost(view)
        }
    }

    /**
     * Cancels the pending idle timer and hides the list at once, so a click switches straight to
     * full-screen play.
     */
    override fun onItemClick(position: Int, view: View?) {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-dynamic.dynamic-list.all.click",
            mapOf("option_new" to "3"),
        )
        HandlerThreads.getHandler(0).removeCallbacks(hideListRunnableTimed)
        setChildrenAlpha()
    }

    /**
     * A change of focused card renders its cover (unless a long press is scrolling), schedules its
     * playback 500 ms later and reports exposure. Refocusing the current card only refreshes play
     * states. The perf node is closed only on the focus-gained path.
     */
    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        if (hasFocus && position >= 0 && position <= feedAdapter.items.size - 1) {
            val card = feedAdapter.items[position] as? AutoPlayCard
            card?.perfParams = params
            if (card != currentCard) {
                if (listShowState != true) {
                    renderCoverLayout(card)
                }
                focusRunnable.setCard(card)
                // Read before currentPosition is updated, so it is true only when nothing had been
                // focused yet (position -1).
                isFirstCard = currentPosition == -1
                currentPosition = position
                HandlerThreads.getHandler(0).removeCallbacks(focusRunnable)
                HandlerThreads.postDelayed(0, focusRunnable, 500L)
                reportCardExposure(position)
            }
            currentCardBinder().refreshPlayStates(position)
            params.keyEventNode.end()
        }
    }

    fun getCurrentPosition() = currentPosition

    override fun getCompactPlayer(): ICompatiblePlayer? = compactPlayer

    fun getCompactPlayerInstance(): ICompatiblePlayer? = compactPlayer

    /**
     * Does nothing while playback is blocked, or when asked for the card that is already playing.
     * When paused, the card is recorded as current but playback is not started.
     */
    fun playCard(videoDetail: AutoPlayCard, data: Pair<Int, Long>? = null) {
        if (playBlocked) {
            return
        }
        if (videoDetail == currentCard && getCompactPlayerInstance()?.isPlaying() == true) {
            return
        }
        feedRecycler?.removeCallbacks(shakeRunnable)
        currentCard = videoDetail
        if (isResume()) {
            // Shows the player container on the first play after it was hidden, for example after
            // releaseFeed.
            if (coverFrame?.visibility != View.VISIBLE) {
                coverFrame?.visibility = View.VISIBLE
                uniteTitleCover?.notifyOuterViewVisible(View.VISIBLE)
            }
            startCardPlay(videoDetail, data)
        }
    }

    /**
     * Supplies the player with the card offset positions from the current one. For example,
     * currentPosition 3 with offset 1 builds params for card 4. Out-of-range positions yield null.
     * In secondary play mode the controller decides instead.
     */
    fun getPreloadItem(offset: Int): ACompatibleParam? {
        if (secondaryController.isSecondPlayMode()) {
            return secondaryController.onPreloadVideo()?.let {
                buildPlayParams(it, null)
            }
        }
        val position = currentPosition + offset
        val cards = feedAdapter.cards
        if (position >= 0 && position < (cards?.size ?: 0)) {
            return cards?.get(position)?.let { buildPlayParams(it, null) }
        }
        return null
    }

    /**
     * Re-enables focus on the uploader list and marks the load as failed. If the adapter already
     * holds cards, or its card list is null, the error is replaced by a completed refresh so the
     * existing list stays usable.
     */
    fun handleCallbackError(t: Throwable?) {
        BLog.i("FeedActivity2", "handleCallbackError t:$t")
        upRecycler?.enableFocus = true
        setRefreshError()
        val cards = feedAdapter.cards

        if (cards != null && cards.isEmpty()) {
            setRefreshError()
        } else {
            setRefreshComplete()
        }
    }

    /**
     * Handles per-uploader click results and update results without committing them. The content
     * is kept as pending and shown as alternate cards until applyTempUpData commits it or
     * showUpperContent discards it. Nothing happens while the list is hidden.
     */
    fun handleHotContent(content: DynamicContent?, tempUpInfo: DynamicUpers.UpInfo?) {
        if (isListHidden) return
        pendingUpInfo = tempUpInfo
        pendingContent = content
        // A missing response keeps the current list and shows the error only when that list is
        // empty.
        if (content == null) {
            upRecycler?.enableFocus = true
            setRefreshComplete()
            val cards = feedAdapter.cards
            if (cards != null && cards.isEmpty()) {
                setRefreshError()
            }
            return
        }
        val cards = content.cards
        if (cards == null || cards.isEmpty()) {
            showEmptyTips()
            return
        }
        setRefreshComplete()
        isRequesting = false
        // Non-feed content means there are no followed uploader updates, so the notice toast is
        // shown once per activity.
        if (!content.isFeed() && !hasShownNoFollowToast) {
            hasShownNoFollowToast = true
            TvToastHelper.showToastShort(fapp, "还没有关注的UP主动态┬＿┬")
        }
        if (tempUpInfo != null) {
            feedAndUpList?.setTitle(tempUpInfo)
        } else {
            feedAndUpList?.setTitle(content.title)
        }
        // The mid reported falls back to the first uploader from the initial load, and to an empty
        // string when neither is known.
        val exposureMid = (tempUpInfo ?: defaultUpInfo)?.mid?.toString() ?: ""
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-dynamic.dynamic-list.top-follow.show",
            mapOf("type" to "1", "mid" to exposureMid),
        )
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-dynamic.dynamic-list.login.show",
            mapOf("type" to "1", "mid" to exposureMid),
        )
        // On the first switch away from MODE_ALL, the cards are swapped only after the fade-out
        // finishes. Row 0 takes focus unless the uploader list holds it, and the idle timer
        // restarts.
        if (tempUpInfo != null && feedAndUpList?.getMode() == FeedAndUpList.MODE_ALL) {
            feedAndUpList?.setMode(FeedAndUpList.MODE_UPPER)
            feedAndUpList?.fadeOut(
                object : FadeOutListener {
                    override fun onFadeOut() {
                        feedAdapter.showAlternateCards(content.cards)
                        runWhenNotComputing {
                            feedAdapter.notifyDataSetChanged()
                        }
                        feedLayoutManager?.scrollToPositionWithOffset(0, 0)
                        HandlerThreads.getHandler(0).post {
                            if (upRecycler?.hasFocus() != true) {
                                feedLayoutManager?.findViewByPosition(0)?.requestFocus()
                            }
                            scheduleShowList()
                        }
                    }
                },
            )
            return
        }
        // When a selected uploader's result starts with an OGV card whose cardId is not that
        // uploader's mid, the batch is dropped and the previous cards stay.
        if (tempUpInfo != null && AutoPlayUtils.isOGV(cards[0]?.cardType)) {
            val cardId = cards[0]?.cardId ?: 0L
            if (cardId != tempUpInfo.mid) {
                return
            }
        }

        feedAdapter.showAlternateCards(cards)
        runWhenNotComputing { feedAdapter.notifyDataSetChanged() }

        if (!isListHidden) {
            // A zero delay still defers showListRunnable until after the current message, so it
            // runs after the adapter notification.
            handler?.postDelayed(showListRunnable, 0)
        }
    }

    /**
     * Commits the pending uploader result into the adapter. It takes the paging state from that
     * result, fetches another page when fewer than 10 feed cards arrived and more exist, and
     * resets currentPosition so the next focus counts as the first.
     */
    fun applyTempUpData() {
        val content = pendingContent
        if (null != content) {
            if (content.isFeed()) {
                setFeedSourceType(FeedContent.SRC_TYPE_FEED)
                historyOffset = content.historyOffset
                hasNextPage = content.hasNexPage()
            } else {
                if (!hasShownNoFollowToast) {
                    hasShownNoFollowToast = true
                    TvToastHelper.showToastShort(fapp, "还没有关注的UP主动态┬＿┬")
                }
                setFeedSourceType(FeedContent.SRC_TYPE_HOT)
                historyOffset = 0
                hasNextPage = false
            }
            // Short feed pages are topped up right away. For example, 6 cards with hasNextPage
            // true triggers a load at the new historyOffset.
            if (content.isFeed() && (content.cards?.size ?: 0) < 10 && hasNextPage) {
                val upInfo = pendingUpInfo
                if (upInfo == null) {
                    loadUpersAndFeeds(historyOffset, true)
                } else {
                    loadUpFeeds(upInfo, historyOffset)
                }
            }
            currentUpInfo = pendingUpInfo
            setCurrentPosition(-1)

            feedAdapter.applyData()
            pendingContent = null
            pendingUpInfo = null
        }
        BLog.d("FeedActivity2", "applyTempUpData mid: ${currentUpInfo?.mid} list size: ${pendingContent?.cards?.size}")
    }

    /**
     * Drops any pending alternate cards and restores the committed list and its title.
     * setChildrenAlpha calls it when the list hides while a temporary uploader is showing.
     */
    fun showUpperContent() {
        feedAndUpList?.restoreUpper()
        feedAdapter.clearPending()
        runWhenNotComputing { feedAdapter.notifyDataSetChanged() }
        val upInfo = currentUpInfo
        if (upInfo == null) {
            feedAndUpList?.setTitle(contentTitle)
        } else {
            feedAndUpList?.setTitle(upInfo)
        }
        pendingUpInfo = null
        pendingContent = null
    }

    /**
     * Assembles the player request for one card: report data, optional episode index and progress,
     * the full-screen landscape control container, the preload source and the shared event bus. A
     * card whose fromPage is 0 is stamped 2 before use.
     */
    private fun buildPlayParams(videoDetail: AutoPlayCard, data: Pair<Int, Long>? = null): ACompatibleParam {
        val reportExtra = getReportData()
        reportExtra.perfParams = videoDetail.perfParams
        if (videoDetail.fromPage == 0) {
            videoDetail.fromPage = 2
        }
        return AutoPlayParams().apply {
            activity = this@FeedActivityV2
            reportData = reportExtra
            this.videoDetail = videoDetail
            if (data != null) {
                this.itemIndex = data.first
                this.progress = data.second
            }
            this.observer = playerObserver
            this.container = ViewIds.playerContainer
            this::param.set(
                PlayerParamsV2().apply {
                    getConfig().setInitialControlContainerType(ControlContainerType.LANDSCAPE_FULLSCREEN)
                },
            )
            // In secondary play mode, a card with more than one cid uses the player's default
            // preload strategy; otherwise the next item comes from this activity.
            if (secondaryController.isSecondPlayMode()) {
                val size = videoDetail.autoPlay?.cidList?.size ?: 0
                if (size > 1) {
                    this.enableDefaultPreloadStrategy = true
                    this.videoPreloadProvider = null
                } else {
                    this.videoPreloadProvider = FeedPreloadNextProvider(WeakReference(this@FeedActivityV2))
                }
            } else {
                this::videoPreloadProvider.set(
                    FeedVideoPreloadProvider(
                        WeakReference(
                            this@FeedActivityV2,
                        ),
                    ),
                )
            }
            this.playerEventBus = this@FeedActivityV2.playerEventBus
            // One shared extra-info object is mutated on every build. It flags the player as not
            // on top while the list is visible.
            this@FeedActivityV2.playerExtraInfo.apply {
                isPlayerNotInTop = feedAndUpList?.visibility == View.VISIBLE
            }.let {
                this.extraInfoParam = it
            }
            this.hideBufferingViewWhenPreparing = !secondaryController.isSecondPlayMode()
        }
    }

    private fun renderCoverLayout(videoDetail: AutoPlayCard?, progress: Int = 0) {
        if (videoDetail != null && videoDetail.fromPage == 0) {
            videoDetail.fromPage = 2
        }
        uniteTitleCover?.renderLayout(videoDetail, feedAndUpList, progress)
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * Starts long-press detection only from the idle state (null). Key-down repeats therefore do
     * not reschedule it: listShowState stays false until hideListRunnable marks it true 500 ms
     * later.
     */
    private fun scheduleHideList(delay: Long) {
        if (listShowState != null) return
        listShowState = false
        val handler = HandlerThreads.getHandler(0)
        handler.removeCallbacks(hideListRunnable)
        handler.postDelayed(hideListRunnable, delay)
    }

    /**
     * Called on key-up. It cancels long-press detection, returns to the idle state and restarts
     * the idle timer.
     */
    private fun cancelHideList() {
        HandlerThreads.getHandler(0)?.removeCallbacks(hideListRunnable)
        listShowState = null
        scheduleShowList()
    }

    /**
     * Restarts the idle countdown. Any pending hideListRunnableTimed is dropped and reposted, so
     * the list hides only after delay ms without another call. The default delay comes from
     * getPrimaryListHideTime.
     */
    private fun scheduleShowList(delay: Long = getPrimaryListHideTime()) {
        val handler = HandlerThreads.getHandler(0)
        handler.removeCallbacks(hideListRunnableTimed)
        handler.postDelayed(hideListRunnableTimed, delay)
    }

    /**
     * Returns the screen to its initial empty state before a reload: cursor zero, INIT state, no
     * cards, no selected or pending uploader.
     */
    private fun resetListState() {
        historyOffset = 0
        feedAndUpList?.setState(FeedAndUpList.STATE_INIT)
        feedAdapter.resetCards(listOf())
        runWhenNotComputing { feedAdapter.notifyDataSetChanged() }
        feedAndUpList?.reset()
        currentUpInfo = null
        pendingContent = null
        pendingUpInfo = null
        isFirstCard = false
    }

    /**
     * Posts the adapter notification for later when upRecycler is in a layout pass; otherwise runs
     * it at once. Only upRecycler's layout state is checked.
     */
    private fun runWhenNotComputing(action: Runnable) {
        val recycler = upRecycler
        if (recycler != null && recycler.isComputingLayout) {
            recycler.post { action.run() }
        } else {
            action.run()
        }
    }

    private fun clearItemDecorations(recyclerView: RecyclerView?) {
        recyclerView ?: return
        val count = recyclerView.itemDecorationCount
        var index = 0
        while (index < count) {
            recyclerView.removeItemDecorationAt(index)
            index++
        }
    }

    /**
     * Shows the empty-list tip and clears the error flag, so confirm keys do not trigger a retry.
     */
    private fun showEmptyTips() {
        loadingView?.setRefreshNothing()
        loadingView?.showEmptyTips("什么都还没有呢 (￣▽￣)")
        showError = false
    }

    /**
     * After sign-in, the list is reset and reloaded. If the follow button had recorded an uploader
     * with a nonzero mid, the reload targets that uploader and a follow request is sent.
     */
    override fun onChange(topic: Topic?) {
        resetListState()
        followButton?.visibility = View.GONE
        val mid = followedUp?.mid?.takeIf { it != 0L }?.toString()
        if (mid == null) {
            loadUpersAndFeeds(historyOffset, true)
        } else {
            loadUpersAndFeeds(historyOffset, true, false, mid, followedUp!!.user_type.toString())
            followUpper(mid)
        }
    }

    /**
     * Follows the uploader with the signed-in access key; a mid that does not parse as a number
     * sends nothing. On network failure the account hint is shown, or the login-success text when
     * there is none. On success, the toast appears only when the response body code is 0.
     */
    private fun followUpper(mid: String) {
        val upMid = mid.toLongOrNull() ?: return
        val spmid = secondaryController.onPlayerSpmid()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .upFollow(BiliAccount.get(this).accessKey, upMid, 0, spmid ?: "ott-platform.ott-dynamic.0.0", 0L, null, null, null, null, null)
            .enqueue(object : Callback<GeneralResponse<JSONObject>> {
                override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
                    if (TextUtils.isEmpty(BiliAccount.get(fapp).hint)) {
                        val loginSuccessStr = fapp.resources.getString(LibStrings.loginSuccess)
                        TvToastHelper.showToastShort(fapp, loginSuccessStr)
                    } else {
                        TvToastHelper.showToastShort(fapp, BiliAccount.get(fapp).hint)
                    }
                }

                override fun onResponse(
                    call: Call<GeneralResponse<JSONObject>>,
                    response: Response<GeneralResponse<JSONObject>>,
                ) {
                    if (!response.isSuccessful || response.body()?.code != 0) return
                    TvToastHelper.showToastShort(this@FeedActivityV2, "登录并关注成功～保存至默认分组")
                }
            })
    }

    companion object {
        /**
         * dispatchKeyEvent routes through this function. Each key-down is recorded for key latency
         * tracking before the real handling in originDispatchKeyEvent; the instance must be a
         * FeedActivityV2.
         */
        @JvmStatic
        @Insertion(
            isStatic = false,
            name = "dispatchKeyEvent",
            owner = [
                "com.galrator.tv.yst.ui.main.MainActivity",

                "com.galrator.tv.yst.ui.videoPlay.VideoPlayActivity",

                "com.galrator.tv.yst.ui.index.IndexActivity",

                "com.galrator.tv.yst.ui.coupon.CouponActivity",

                "com.galrator.tv.yst.ui.continuous.activity.CtsActivity",

                "com.galrator.tv.yst.ui.egLive.EgLiveActivity",

                "com.galrator.tv.yst.ui.egLive.EgLiveListActivity",

                "com.galrator.tv.yst.ui.favorite.FavoriteActivity",

                "com.galrator.tv.yst.ui.continuous.activity.FeedActivityV2",

                "com.galrator.tv.yst.ui.personal.MainMyActivity",
                "com.galrator.tv.yst.ui.egLive.NormalLiveActivity",

                "com.galrator.tv.yst.ui.search.SearchActivity",

                "com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity",

                "com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity",
                "com.galrator.tv.yst.ui.timeline.TimelineActivity",
                "com.galrator.tv.yst.ui.history.VideoHistoryActivity",

                "com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity",
                "com.galrator.tv.yst.ui.topic.VodTopicActivity",
                "com.galrator.tv.yst.ui.setting.SettingActivity",
                "com.galrator.tv.yst.ui.rank.RankLevelActivity.dispatchKeyEvent",
            ],
        )
        private fun hookYstPageKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            if (event?.action == KeyEvent.ACTION_DOWN) {
                KeyEventPerfHelper.ProcessTracerHolder.recordKeyDown()
            }
            return (instance as FeedActivityV2).originDispatchKeyEvent(event)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the activity attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookYstPageKeyEvent(this, event)
    }

    /**
     * Order matters here. The long-play prompt swallows keys, then the player key delegate may
     * consume the key, then up/down drive long-press detection. After that, confirm keys retry a
     * failed load and back on key-up leaves full screen or resets the list. Everything else
     * restarts the idle timer and falls through to the default dispatch.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        // While the long-play prompt is showing, key-downs are swallowed and any other action
        // closes it, except for power and volume keys. Any key that gets past this point resets
        // the long-play counter.
        if (event?.action == KeyEvent.ACTION_DOWN &&
            compactPlayer?.isLongTimePlayWidgetShowing() == true &&
            !TvUtils.isPowerVolumnKey(event)
        ) {
            return true
        }
        if (compactPlayer?.isLongTimePlayWidgetShowing() == true &&
            !TvUtils.isPowerVolumnKey(event)
        ) {
            compactPlayer?.hideLongTimePlayWidget(event)
            return true
        }

        compactPlayer?.resetLongPlayTime()

        if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)) {
            params.keyEventNode.end()
            return true
        }

        // Long-press tracking runs only while the list is visible: key-down arms it and key-up
        // cancels it.
        if (!isListHidden && (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event?.keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            when (event?.action) {
                KeyEvent.ACTION_DOWN -> {
                    scheduleHideList(500)
                }
                KeyEvent.ACTION_UP -> {
                    cancelHideList()
                }
            }
        }

        if (event?.action == KeyEvent.ACTION_DOWN) {
            // Confirm or media keys pressed while the error view is shown retry the load at the
            // current cursor, instead of reaching the player.
            if (event.keyCode in intArrayOf(
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_NUMPAD_ENTER,
                    KeyEvent.KEYCODE_MEDIA_PLAY,
                    KeyEvent.KEYCODE_MEDIA_PAUSE,
                ) && showError
            ) {
                showError = false
                loadUpersAndFeeds(historyOffset, true)
                return true
            }
        } else if (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while in full screen first tries to bring the list back and is consumed, even
            // when the secondary controller refuses.
            if (isListHidden) {
                exitFullScreenList()
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // In MODE_ALL the inner test reduces to currentPosition == 0, so back from the top
                // row of the all-feed leaves the page through the default dispatch.
                if (feedAndUpList?.getMode() == FeedAndUpList.MODE_ALL) {
                    if (feedAndUpList?.getMode() != FeedAndUpList.MODE_ALL || currentPosition == 0) {
                        scheduleShowList()
                        return super.dispatchKeyEvent(event)
                    }
                }
                // Otherwise back resets to the initial list and reloads from page zero. The
                // followed uploader, if any, is kept in the request, and uploader-list focus stays
                // disabled until the load finishes.
                if (feedAndUpList?.getState() != FeedAndUpList.STATE_NO_UPPER && !showError) {
                    resetListState()
                    upRecycler?.enableFocus = false
                    loadUpersAndFeeds(
                        historyOffset,
                        true,
                        false,
                        followedUp?.mid?.takeIf { it != 0L }?.toString() ?: "",
                        (followedUp?.user_type ?: 0).toString(),
                    )
                    return true
                }
            }
        }

        scheduleShowList()
        return super.dispatchKeyEvent(event)
    }

    /**
     * Remembers which uploader to follow (the selected one, else the first one loaded) and starts
     * login with request code 200. The follow itself is sent later from onChange once sign-in
     * completes.
     */
    private fun onFollowButtonClick() {
        val upInfo = currentUpInfo ?: defaultUpInfo
        followedUp = upInfo
        NeuronReportHelper.reportClick(
            "ott-platform.ott-dynamic.dynamic-list.top-follow.click",
            mapOf("type" to "1", "mid" to (upInfo?.mid?.takeIf { it != 0L }?.toString() ?: "")),
        )
        TvToastHelper.showToastShort(this, StringIds.followLoginFirst)
        AccountHelper.login(
            this,
            200,
            "5",
            null,
            AccountHelper.buildLoginExtend("ott-platform.ott-dynamic.dynamic-list.top-follow.click"),
            true,
        )
    }

    /**
     * Hides the list and cover overlay for full-screen play and tells the player it is now on top.
     * A temporary uploader selection is discarded, so the committed list is what reappears.
     */
    private fun setChildrenAlpha() {
        val hasTempUpper = feedAndUpList?.isShowingTempUpper() ?: false
        feedAndUpList?.visibility = View.INVISIBLE
        uniteTitleCover?.notifyOuterViewVisible(View.INVISIBLE)
        compactPlayer?.let {
            if (it.getExtraInfoParam() != null) {
                it.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
            }
        }
        isListHidden = true
        if (hasTempUpper) {
            showUpperContent()
        }
    }

    /**
     * Shows the list again with the current card scrolled into view; position -1 becomes 0. Focus
     * and visibility are applied in a post so the scroll has been laid out first. The player is
     * told it is no longer on top.
     */
    private fun restoreListUi() {
        if (currentPosition == -1) {
            currentPosition++
        }
        feedLayoutManager?.scrollToPositionWithOffset(currentPosition, scrollOffset)
        HandlerThreads.post(0) {
            feedLayoutManager?.findViewByPosition(getCurrentPosition())?.requestFocus()
            feedAndUpList?.visibility = View.VISIBLE
            uniteTitleCover?.notifyOuterViewVisible(View.VISIBLE)
            if (getCompactPlayerInstance() != null && getCompactPlayerInstance()?.getExtraInfoParam() != null) {
                getCompactPlayerInstance()?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
            }
        }
        scheduleShowList()
        isListHidden = false
    }

    /**
     * Leaves full screen only when the secondary controller reports that back was handled as a
     * return from full screen.
     */
    private fun exitFullScreenList() {
        if (secondaryController.onBackFullScreen()) {
            restoreListUi()
        }
    }

    /**
     * Network callbacks check this and drop their results once the activity is finishing or
     * destroyed.
     */
    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    /**
     * Requests the combined uploaders-and-feed page at the given cursor. isInitBefore and isUpdate
     * travel in the callback, and handleUpersResult uses them to decide whether to rebuild the
     * uploader list and whether to show the feed as pending content.
     */
    private fun loadUpersAndFeeds(
        historyOffset: Long,
        isInitBefore: Boolean,
        isUpdate: Boolean = false,
        upMid: String = "",
        upType: String = "",
    ) {
        isRequesting = true
        setRefreshing()

        val account = BiliAccount.get(fapp)
        val callback = LoadFeedsCallback(WeakReference(this), historyOffset, isInitBefore, isUpdate)
        loadFeedsCallback = callback
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .loadUpersAndFeeds(
                account?.accessKey ?: "",
                historyOffset,
                upMid,
                upType,
                outAid,
                fromSpmid,
            )
            .enqueue(callback)
    }

    /**
     * Requests one uploader's feed. The previous uploader call is cancelled, so only the latest
     * request can answer. An uploader with mid 0 goes to the combined request instead, with
     * isClick passed through as isUpdate. A missing user_type defaults to 1.
     */
    private fun loadUpFeeds(upInfo: DynamicUpers.UpInfo?, offset: Long, isClick: Boolean = false) {
        isRequesting = true
        if (upInfo != null && upInfo.mid == 0L) {
            loadUpersAndFeeds(offset, false, isClick)
            return
        }
        val upType = upInfo?.user_type ?: 1
        val account = BiliAccount.get(fapp)
        val callback = LoadUpFeedsCallback(WeakReference(this), offset, upInfo, isClick)
        upFeedsCallback = callback
        upCall?.cancel()
        val call = ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .loadUpSFeeds(account?.accessKey ?: "", upType, offset, upInfo?.mid ?: 0L)
        upCall = call
        call?.enqueue(callback)
    }

    /**
     * A null result still flows through: the refresh state is set from whether cards exist, and
     * the null content then reaches the content handlers. Only page zero sets large mode and
     * scrolls the uploader list to the top, and only an initial page zero rebuilds that list.
     */
    fun handleUpersResult(result: DynamicUpers?, historyOffset: Long, isInitBefore: Boolean, isUpdate: Boolean) {
        if (null == result) {
            if (feedAdapter.cards?.isNotEmpty() == true) {
                setRefreshComplete()
            } else {
                setRefreshError()
            }
        }
        if (0L == historyOffset) {
            // Large mode is chosen when the first uploader entry has user_type -1; it is false
            // when the list is missing.
            setLargeMode(result?.user?.upInfos?.firstOrNull()?.user_type == -1)
        }
        if (historyOffset == 0L && isInitBefore) {
            val user = result?.user
            val upInfos = user?.upInfos
            if (user == null || upAdapter == null || upInfos == null) {
                feedAndUpList?.setState(FeedAndUpList.STATE_NO_UPPER)
            } else if (upInfos.size == 1 && upInfos[0].user_type == -1) {
                feedAndUpList?.setState(FeedAndUpList.STATE_NO_UPPER)
            } else {
                feedAndUpList?.setTitle(user)
                upAdapter?.setUpInfos(upInfos)
            }
        }

        if (historyOffset == 0L) {
            upRecycler?.scrollToPosition(0)
        }

        if (isFirstLoad) {
            // Remembered on the first load only; follow reports and the follow button fall back to
            // it.
            defaultUpInfo = result?.user?.upInfos?.firstOrNull()
        }

        val content = result?.feedContent
        if (isUpdate) {
            handleHotContent(content, null)
        } else {
            handleFeedContent(content, historyOffset, isInitBefore)
        }
        contentTitle = content?.title
    }

    /**
     * The secondary controller may take over stepping; otherwise plays the previous card.
     * Exceptions from the step are logged rather than thrown.
     */
    override fun playPrev(perfParams: BusinessPerfParams?) {
        try {
            if (secondaryController.onPlayPrev(perfParams)) return
            val next = currentPosition - 1
            isFirstCard = false
            playPosition(next, perfParams)
        } catch (e: Exception) {
            BLog.e("IllegalStateException", e.toString())
        }
    }

    /**
     * Steps to the next card and then checks whether the next page should be fetched for that
     * position.
     */
    override fun playNext(perfParams: BusinessPerfParams?) {
        if (secondaryController.onContinuousPlay(perfParams)) return
        try {
            val next = currentPosition + 1
            isFirstCard = false
            playPosition(next, perfParams)
            loadMoreIfNeeded(next, feedAdapter)
        } catch (e: Exception) {
            BLog.e("IllegalStateException", e.toString())
        }
    }

    /**
     * Fetches more when position has reached the adapter's load threshold (0 when there is no
     * adapter), no request is running and the server reported another page. The request resumes
     * the combined feed, or the selected uploader's feed.
     */
    private fun loadMoreIfNeeded(position: Int, adapter: FeedAdapterV2?) {
        if (position >= (adapter?.loadThreshold ?: 0) && !isRequesting && hasNextPage) {
            val upInfo = currentUpInfo
            if (upInfo == null) {
                loadUpersAndFeeds(historyOffset, true)
            } else {
                loadUpFeeds(upInfo, historyOffset)
            }
        }
    }

    /**
     * With the list visible and the adapter idle, playback is driven by moving focus, so
     * onFocusChange starts it after its debounce. Otherwise the card is played directly, provided
     * next is within the card list; for example, next 5 with 5 cards does nothing.
     */
    private fun playPosition(next: Int, perfParams: BusinessPerfParams?) {
        if (feedAndUpList?.visibility != View.VISIBLE) {
            currentCardBinder().refreshPlayStates(next)
        }
        if (feedAndUpList?.visibility == View.VISIBLE && feedAdapter.isIdle()) {
            feedLayoutManager?.scrollToPositionWithOffset(next, scrollOffset)
            HandlerThreads.post(0) {
                // Without an uploader list, the row is focused directly, falling back to the first
                // attached child; otherwise FeedAndUpList moves the focus.
                if (feedAndUpList?.getState() == FeedAndUpList.STATE_NO_UPPER) {
                    val view = feedRecycler?.layoutManager?.findViewByPosition(next)
                        ?: feedRecycler?.getChildAt(0)
                    view?.requestFocus()
                } else {
                    feedAndUpList?.requestFeedFocus(next)
                }
            }
        } else if (next >= 0) {
            val cards = feedAdapter.cards
            if (next < (cards?.size ?: 0)) {
                val card: AutoPlayCard? = cards?.get(next)
                renderCoverLayout(card, 0)
                setCurrentPosition(next)
                if (null != card) {
                    card.perfParams = perfParams
                    playCard(card, null)
                }
            }
        }
    }

    /**
     * Creates the player on first use and records the card as pending, then builds and plays it
     * only if its live room is not stopped.
     */
    private fun startCardPlay(videoDetail: AutoPlayCard, data: Pair<Int, Long>?) {
        if (compactPlayer == null) {
            compactPlayer = CompatiblePlayerWrapper.create(PageEventsPool.FEED_EVENTS)
        }
        pendingCard = videoDetail
        prepareLiveThenRun(videoDetail) { buildAndPlay(this, videoDetail, data) }
    }

    private fun buildAndPlay(
        activity: FeedActivityV2,
        videoDetail: AutoPlayCard,
        data: Pair<Int, Long>?,
    ) {
        activity.getCompactPlayerInstance()?.buildParams {
            activity.buildPlayParams(videoDetail, data)
        }
    }

    /**
     * A live card whose room is in the stop map shows the stored message, prefixed with "10000:"
     * when not empty, then stops the player and hides the cover instead of playing. Any other card
     * clears the message and runs the action.
     */
    private fun prepareLiveThenRun(card: AutoPlayCard, action: Runnable) {
        liveStatusHelper.onChangePlay(card)
        val roomId = AutoPlayUtils.getRoomID(card)
        if (AutoPlayUtils.isLive(card.cardType) && roomId.isNotEmpty() &&
            liveStatusHelper.stopPlayMap.containsKey(roomId)
        ) {
            val msg = liveStatusHelper.stopPlayMap.get(roomId)
            if (msg.isNullOrEmpty()) {
                compactPlayer?.showLiveMsg("")
            } else {
                compactPlayer?.showLiveMsg("10000:$msg")
            }
            compactPlayer?.stop()
            uniteTitleCover?.visibility = View.GONE
            return
        }
        compactPlayer?.showLiveMsg("")
        action.run()
    }

    /**
     * Main handler for feed pages. It updates paging, sets the title (selected uploader, then
     * intent title, then result title), and switches mode with a fade when an uploader is selected
     * in MODE_ALL. Otherwise it drops a mismatched initial page, appends or resets cards, and tops
     * up short pages. Finally it schedules showListRunnable unless the list is hidden.
     */
    fun handleFeedContent(result: DynamicContent?, historyOffset: Long, isInitBefore: Boolean) {
        isFirstLoad = historyOffset == 0L && isInitBefore

        if (null == result) {
            upRecycler?.enableFocus = true
            setRefreshComplete()
            val cards = feedAdapter.cards
            if (cards != null && cards.isEmpty()) {
                setRefreshError()
            }
            return
        }

        val cards = result.cards

        // An empty page shows the empty tip and stops paging, but leaves any existing cards in
        // place.
        if (cards == null || cards.isEmpty()) {
            showEmptyTips()
            hasNextPage = false
            upRecycler?.enableFocus = true
            return
        }

        setRefreshComplete()

        isRequesting = false

        // Only feed content pages. Other content is treated as the hot list: cursor zero and no
        // further pages.
        if (result.isFeed()) {
            setFeedSourceType(FeedContent.SRC_TYPE_FEED)
            this.historyOffset = result.historyOffset
            hasNextPage = result.hasNexPage()
        } else {
            if (!hasShownNoFollowToast) {
                hasShownNoFollowToast = true
                TvToastHelper.showToastShort(fapp, "还没有关注的UP主动态┬＿┬")
            }
            setFeedSourceType(FeedContent.SRC_TYPE_HOT)
            this.historyOffset = 0
            hasNextPage = false
        }
        val upInfo = currentUpInfo
        if (null != upInfo) {
            feedAndUpList?.setTitle(upInfo)
        } else if (feedTitle.isNullOrEmpty()) {
            feedAndUpList?.setTitle(result.title)
        } else {
            feedAndUpList?.setTitle(feedTitle)
        }
        if (null != currentUpInfo && feedAndUpList?.getMode() == FeedAndUpList.MODE_ALL) {
            feedAndUpList?.setMode(FeedAndUpList.MODE_UPPER)
            feedAndUpList?.fadeOut(
                object : FadeOutListener {
                    override fun onFadeOut() {
                        feedAdapter.resetCards(result.cards)
                        runWhenNotComputing {
                            feedAdapter.notifyDataSetChanged()
                        }
                        feedLayoutManager?.scrollToPositionWithOffset(0, 0)
                        HandlerThreads.getHandler(0).post {
                            if (upRecycler?.hasFocus() != true) {
                                feedLayoutManager?.findViewByPosition(0)?.requestFocus()
                            }
                            scheduleShowList()
                        }
                    }
                },
            )
            return
        }
        // On an initial load for a selected uploader, a page whose first card comes from another
        // uploader is ignored.
        if (null != currentUpInfo) {
            val upMid = cards[0]?.uploader?.upMid ?: 0L
            if (upMid != currentUpInfo?.mid && isInitBefore) {
                return
            }
        }

        // Pages append after the existing cards. For example, 20 existing cards plus 10 new ones
        // notifies an insert of 10 starting at 20; with no cards the list is replaced.
        if ((feedAdapter.cards?.size ?: 0) > 0) {
            val start = feedAdapter.cards?.size ?: 0
            feedAdapter.appendCards(result.cards)
            runWhenNotComputing {
                val inserted = result.cards
                feedAdapter.notifyItemRangeInserted(start, inserted.size)
            }
        } else {
            feedAdapter.resetCards(result.cards)
            runWhenNotComputing { feedAdapter.notifyDataSetChanged() }
        }

        // Feed pages under 10 cards immediately fetch the next page while more exist.
        if (result.isFeed() && (result.cards?.size ?: 0) < 10 && hasNextPage) {
            val up = currentUpInfo
            if (up == null) {
                loadUpersAndFeeds(this.historyOffset, true)
            } else {
                loadUpFeeds(up, this.historyOffset)
            }
        }

        if (isListEmptyOrError() && isFirstLoad) {
            feedLayoutManager?.scrollToPositionWithOffset(0, 0)
        }

        if (!isListHidden) {
            HandlerThreads.getHandler(0).postDelayed(showListRunnable, 0)
        }
    }

    /**
     * True for the INIT, FEED and NO_UPPER states, and false for any other state such as
     * STATE_UPPER_LIST. showListRunnable and the first-load scroll both depend on it.
     */
    fun isListEmptyOrError(): Boolean {
        return feedAndUpList?.getState() == FeedAndUpList.STATE_INIT ||
            feedAndUpList?.getState() == FeedAndUpList.STATE_FEED ||
            feedAndUpList?.getState() == FeedAndUpList.STATE_NO_UPPER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the click timing covers the whole creation.
        PlayerTracker.clickStart(7)
        super.onCreate(savedInstanceState)
        liveStatusHelper.bind(this)
        eventHandleDelegate = PlayerEventHandleDelegate(this)
    }

    /**
     * Reacts only while something is playing: it shows the live stop message in the same "10000:"
     * form as prepareLiveThenRun and stops the player.
     */
    override fun liveStop(message: String, status: Int) {
        if (compactPlayer?.isPlaying() != true) {
            return
        }
        if (message.isBlank()) {
            compactPlayer?.showLiveMsg("")
        } else {
            compactPlayer?.showLiveMsg("10000:$message")
        }
        compactPlayer?.stop()
    }

    override fun livePlay(status: Int, autoPlayCard: AutoPlayCard) {}

    override fun getNeuronMap(): Map<String, String> {
        return mapOf(
            "is_live" to "0",
            "resources_id" to AutoPlayUtils.getResourcesId(pendingCard),
            "is_serial_page" to "0",
        )
    }

    /**
     * Cancels pending focus playback, hides the cover and player container, releases the player
     * and leaves the event bus. playCard shows the container again on its next call.
     */
    fun releaseFeed() {
        HandlerThreads.getHandler(0).removeCallbacks(focusRunnable)
        uniteTitleCover?.toggleCoverVisible(View.GONE)
        coverFrame?.visibility = View.GONE
        uniteTitleCover?.notifyOuterViewVisible(View.GONE)
        compactPlayer?.release()
        playerEventBus.unregister(this)
    }

    /**
     * Pending runnables are removed so none of them fires against released views or the released
     * player.
     */
    override fun onDestroy() {
        liveStatusHelper.unBind()
        super.onDestroy()
        feedRecycler?.removeCallbacks(shakeRunnable)
        handler?.removeCallbacks(showListRunnable)
        HandlerThreads.getHandler(0)?.removeCallbacks(hideListRunnableTimed)
        releaseFeed()
        keyEventDelegate.destroy()

        BiliAccount.get(this).unsubscribe(this, Topic.SIGN_IN)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-dynamic.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-dynamic.0.0")
    }

    /**
     * Delegates to whichever binder matches the current large-mode setting.
     */
    override fun refreshPlayStates(position: Int) {
        currentCardBinder().refreshPlayStates(position)
    }

    /**
     * Uploader clicks are acted on only while the uploader list state is active.
     */
    override fun onUpperClick(data: DynamicUpers.UpInfo) {
        if (feedAndUpList?.getState() == FeedAndUpList.STATE_UPPER_LIST) {
            switchUpper(data)
        }
    }

    /**
     * Switching modes detaches the adapter, registers the matching binder and reattaches it, so
     * rows are rebuilt with the new layout. It then swaps the item decoration and clears the play
     * highlight.
     */
    fun setLargeMode(largeMode: Boolean) {
        if (isLargeMode == largeMode) {
            return
        }
        isLargeMode = largeMode

        feedRecycler?.setAdapter(null)
        feedAdapter.register(ICardInfo::class.java, currentCardBinder())
        feedRecycler?.setAdapter(feedAdapter)
        clearItemDecorations(feedRecycler)
        feedRecycler?.addItemDecoration(currentDecoration())
        currentCardBinder().refreshPlayStates(-1)
    }

    private fun currentCardBinder(): AutoPlayCardItemBinder {
        return if (isLargeMode == true) externalCardBinder else normalCardBinder
    }

    private fun currentDecoration(): RecyclerView.ItemDecoration {
        return if (isLargeMode == true) externalTitleItemDecoration else normalItemDecoration
    }

    /**
     * Builds fresh report data per play. Empty spmids fall back to the dynamic page id. autoPlay
     * is "" after a user action and "6" otherwise, and the user flag is consumed here.
     */
    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        reportData.fromSpmid = if (this.fromSpmid.isNullOrEmpty()) "ott-platform.ott-dynamic.0.0" else this.fromSpmid
        reportData.spmid = secondaryController.onPlayerSpmid() ?: "ott-platform.ott-dynamic.0.0"
        reportData.from = "1001"
        reportData.playMode = "4"
        reportData.autoPlay = if (userHandled) "" else "6"
        userHandled = false
        reportData.liveSpmid = "ott-platform.ott-dynamic.dynamic-list.all.click"
        return reportData
    }

    override fun setUserHandle(userHandle: Boolean) {
        userHandled = userHandle
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, index: Int) {
        playCard(videoDetail, index to 0L)
    }

    /**
     * Advances to the next card and wraps to 0 after the last. For example, with 5 items at
     * position 4 the next is 0; with no items it is also 0.
     */
    fun playNextContinuous(perfParams: BusinessPerfParams?) {
        if (secondaryController.onContinuousPlay(perfParams)) return
        val next = feedAdapter.itemCount.let {
            if (currentPosition < it - 1) {
                currentPosition + 1
            } else {
                0
            }
        }
        playPosition(next, perfParams)
    }

    // Reports the automatic switch and continues with the next card
    private fun onPlayCompleted() {
        NeuronReportHelper.reportClick(
            "ott-platform.ott-dynamic.dynamic-list.all.click",
            mapOf("option_new" to "5"),
        )
        focusRestore = true
        isFirstCard = true
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        playNextContinuous(params)
        params.keyEventNode.end()
    }

    /**
     * Removes the current card and plays what slides into its place. For example, removing index 3
     * of 6 leaves 5 items, refreshes positions 3 and 4, sets currentPosition to 2, and playNext
     * then plays index 3.
     */
    override fun deleteCurrentAndPlayNext() {
        val items = feedAdapter.items as? MutableList<Any> ?: return
        val totalSize = items.size - 1
        if (currentPosition >= 0 && currentPosition <= totalSize) {
            items.removeAt(currentPosition)
            feedAdapter.notifyItemRemoved(currentPosition)
            val rangeCount = items.size - currentPosition
            feedAdapter.notifyItemRangeChanged(currentPosition, rangeCount)
            currentPosition--
            playNext(null)
        }
    }

    override fun playWholeLive(
        videoDetail: AutoPlayCard,
        extraData: DetailApiModel.RequestExtraData?,
        isMutiScene: Boolean,
    ) {
        playWholeVideo(videoDetail, null)
    }

    /**
     * The cover is drawn with the history episode index before playback resumes from that history.
     */
    override fun playWholeVideo(videoDetail: AutoPlayCard, playHistory: Pair<Int, Long>?) {
        val position = playHistory?.first ?: 0
        renderCoverLayout(videoDetail, position)
        playCard(videoDetail, playHistory)
    }

    override fun replayCurrentVideo(rebuild: Boolean, fromSpmid: String?, progress: Int?) {
        // Delegates to the player; the fromSpmid argument is not used here.
        compactPlayer?.replay(rebuild, progress)
    }

    /**
     * Replays the card at currentPosition, carrying over the episode index and progress that
     * transPrimaryCard derives from the detail card.
     */
    override fun recoverPrimaryVideo(detailCard: AutoPlayCard?, detailProgress: Pair<Int, Long>?, needRefreshCard: Boolean) {
        val cards = feedAdapter.cards
        if (detailCard != null && !cards.isNullOrEmpty() && cards.size > currentPosition) {
            val card = cards[currentPosition]
            val transCard = AutoPlayUtils.transPrimaryCard(card, detailCard, detailProgress)
            playCard(card, transCard?.let { (index, progress, _) ->
                index to progress
            })
        }
    }

    fun setFirstReport(first: Boolean) {
        this.focusRestore = first
    }

    /**
     * In uploader mode with the list showing, the alternate cards are cleared before loading, so
     * stale cards are not visible. The load is a click load, so its result goes to
     * handleHotContent.
     */
    private fun switchUpper(item: DynamicUpers.UpInfo) {
        BLog.d("FeedActivity2", "switchUpper mid: ${item.mid}")
        if (feedAndUpList?.getMode() != FeedAndUpList.MODE_ALL &&
            feedAndUpList?.getState() == FeedAndUpList.STATE_UPPER_LIST
        ) {
            feedAdapter.showAlternateCards(listOf())
            runWhenNotComputing { feedAdapter.notifyDataSetChanged() }
        }

        loadUpFeeds(item, 0, true)
        NeuronReportHelper.reportClick(
            "ott-platform.ott-dynamic.dynamic-list.all.click",
            mapOf("option_new" to "2"),
        )
    }

    /**
     * Only while resumed, reports exposure of the card at position with a content type (2 UGC, 3
     * live, otherwise 1) and its id; the id is empty for unknown types. Every in-range call except
     * the first after focusRestore is set also reports a focus-move click.
     */
    private fun reportCardExposure(position: Int) {
        if (!isResume()) {
            return
        }
        val exposureCheckCards = feedAdapter.cards
        if (position >= 0 && position < (exposureCheckCards?.size ?: 0)) {
            val videoDetail = feedAdapter.cards?.get(position)
            if (videoDetail != null) {
                var contentType = "1"
                val avid: String
                if (AutoPlayUtils.isOGV(videoDetail.cardType)) {
                    avid = videoDetail.cardId.toString()
                } else if (AutoPlayUtils.isLive(videoDetail.cardType)) {
                    avid = videoDetail.cardId.toString()
                    contentType = "3"
                } else if (AutoPlayUtils.isUGC(videoDetail.cardType)) {
                    avid = videoDetail.cardId.toString()
                    contentType = "2"
                } else {
                    avid = ""
                }
                NeuronReportHelper.reportExposure(
                    "ott-platform.ott-dynamic.dynamic-list.all.show",
                    mapOf("contenttype" to contentType, "avid" to avid),
                )
            }
            if (focusRestore) {
                focusRestore = false
            } else {
                NeuronReportHelper.reportClick(
                    "ott-platform.ott-dynamic.dynamic-list.all.click",
                    mapOf("option_new" to "4"),
                )
            }
        }
    }

    fun setRequesting(requesting: Boolean) {
        isRequesting = requesting
    }

    fun setRefreshComplete() {
        loadingView?.setRefreshComplete()
        showError = false
    }

    fun setRefreshing() {
        if (!isListHidden) {
            loadingView?.setRefreshing()
        }
        showError = false
    }

    fun setFeedSourceType(type: Int) {}

    /**
     * Shows the error view, ends the request and arms retry-on-confirm through showError.
     */
    fun setRefreshError() {
        loadingView?.setRefreshError()
        isRequesting = false
        showError = true
    }

    /**
     * Counts as full-screen play only when the list is hidden and no error is shown.
     */
    override fun inFullPlay(): Boolean {
        return isListHidden && !showError
    }

    /**
     * The player sees every result first. Request 100 with RESULT_OK replays the current video;
     * every other result goes to the secondary controller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        compactPlayer?.onActivityResult(requestCode, resultCode, data)
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            compactPlayer?.replay(false)
        } else {
            secondaryController.onActResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every event is first passed to the handle delegate. Event 10013 always advances to the next
     * card; 10050 advances only outside secondary mode and while isFirstCard is set.
     */
    override fun onEvent(type: Int, vararg datas: Any) {
        eventHandleDelegate?.onEvent(type, datas)
        when (type) {
            10007 -> {
                if (datas.isNotEmpty()) {
                    datas[0] as? Int
                }
            }
            10009 -> {
                if (datas.isNotEmpty()) {
                    datas[0] as? Boolean
                }
            }
            10013 -> {
                onPlayCompleted()
            }
            10016 -> {
                datas[0] as Float
            }
            10050 -> {
                if (!secondaryController.isSecondPlayMode() && isFirstCard) {
                    onPlayCompleted()
                }
            }
        }
    }

    /**
     * Holds the activity weakly so a delayed post cannot keep it alive, and plays whichever card
     * was set last.
     */
    class FocusRunnable(private val activityRef: WeakReference<FeedActivityV2>) : Runnable {
        private var autoPlayCard: AutoPlayCard? = null

        override fun run() {
            val feedActivityV2 = activityRef.get() ?: return
            val card = autoPlayCard ?: return
            feedActivityV2.playCard(card, null)
        }

        fun setCard(videoDetail: AutoPlayCard?) {
            autoPlayCard = videoDetail
        }
    }

    /**
     * Shakes the whole feed list; playCard and onDestroy remove it from the list's queue.
     */
    class ShakeRunnable(private val activityRef: WeakReference<FeedActivityV2>) : Runnable {
        override fun run() {
            val feedActivityV2 = activityRef.get() ?: return
            feedActivityV2.feedRecycler?.let {
                ViewUtils.startShakeYByPropertyAnim(it, 7f, 250)
            }
        }
    }

    /**
     * Carries the request's cursor and flags to the response. Results are dropped once the
     * activity is gone or finishing; otherwise the request flag is cleared before the result is
     * handled.
     */
    class LoadFeedsCallback(
        private val activityRef: WeakReference<FeedActivityV2>,
        private val offset: Long,
        private val isInitBefore: Boolean,
        private val isUpdate: Boolean,
    ) : Callback<GeneralResponse<DynamicUpers>> {
        override fun onResponse(
            call: Call<GeneralResponse<DynamicUpers>>,
            response: Response<GeneralResponse<DynamicUpers>>,
        ) {
            val feedActivityV2 = activityRef.get() ?: return
            if (!feedActivityV2.isRunning()) {
                return
            }
            feedActivityV2.setRequesting(false)
            feedActivityV2.handleUpersResult(response.body()?.data, offset, isInitBefore, isUpdate)
        }

        override fun onFailure(call: Call<GeneralResponse<DynamicUpers>>, t: Throwable) {
            val feedActivityV2 = activityRef.get() ?: return
            if (!feedActivityV2.isRunning()) {
                return
            }
            feedActivityV2.setRequesting(false)
            feedActivityV2.handleCallbackError(t)
        }
    }

    /**
     * Click requests go to handleHotContent as pending content for the chosen uploader. Paging
     * requests append through handleFeedContent with isInitBefore false, so the uploader-mismatch
     * check does not apply.
     */
    class LoadUpFeedsCallback(
        private val activityRef: WeakReference<FeedActivityV2>,
        private val offset: Long,
        private val item: DynamicUpers.UpInfo?,
        private val isClick: Boolean,
    ) : Callback<GeneralResponse<DynamicUpers>> {
        override fun onResponse(
            call: Call<GeneralResponse<DynamicUpers>>,
            response: Response<GeneralResponse<DynamicUpers>>,
        ) {
            val feedActivityV2 = activityRef.get() ?: return
            if (!feedActivityV2.isRunning()) {
                return
            }
            feedActivityV2.setRequesting(false)
            val content = response.body()?.data?.feedContent
            if (isClick) {
                feedActivityV2.handleHotContent(content, item)
            } else {
                feedActivityV2.handleFeedContent(content, offset, false)
            }
        }

        override fun onFailure(call: Call<GeneralResponse<DynamicUpers>>, t: Throwable) {
            val feedActivityV2 = activityRef.get() ?: return
            if (!feedActivityV2.isRunning()) {
                return
            }
            feedActivityV2.setRequesting(false)
            feedActivityV2.handleCallbackError(t)
        }
    }

    /**
     * Both providers hold the activity weakly and return null after it is collected;
     * buildPlayParams picks between them.
     */
    class FeedVideoPreloadProvider(private val feed: WeakReference<FeedActivityV2>) : IVideoPreloadProvider {
        override fun getItem(offset: Int): ACompatibleParam? {
            return feed.get()?.getPreloadItem(offset)
        }
    }

    class FeedPreloadNextProvider(private val feed: WeakReference<FeedActivityV2>) : IPreloadNextProvider {
        override fun getItem(offset: Int): ACompatibleParam? {
            return feed.get()?.getPreloadItem(offset)
        }
    }
}
