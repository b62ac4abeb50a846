/*
 * Runs a full-screen feed player over a list of cards that DataHolder hands over once. The cards
 * are filtered to playable ones on the IO dispatcher and shown in a RecyclerView panel above the
 * player. When an item gains focus, a play request is posted through the single FeedPlayRunnable
 * to playVideo. playVideo builds AutoPlayParams in translateData and starts the player. Player
 * events 10013 and 10050 move playback to the next card. Keys go through hookDispatchKeyEvent and
 * then originDispatchKeyEvent, and each key restarts the timer that hides the panel. On first
 * load, pendingFirstPlayTarget and suppressFocusPlay hold back focus-driven play until
 * onLayoutCompleted has focused the target row.
 */
package com.galrator.tv.yst.ui.main.content.my.landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.IdRes6
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.bind
import com.vallevan.lib.primaryListHideTime
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabLayoutMyTabFeedBinding
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

class MyTabFeedActivity : PageStateActivity(), IPvTracker,
    PlayerEventReceiver, FullscreenBackConsumer, PlayerKeyEventDelegate.Callback,
    ILiveStatus, AdapterListener, PlayerEventConsumer {

    /**
     * Nullable binding; every use goes through safe calls, so a missing layout turns view work
     * into no-ops instead of crashes.
     */
    internal val binding: TabLayoutMyTabFeedBinding? by bind(IdRes6.content_layout)

    /**
     * Kept as one instance so delayHideList and onDestroy can remove exactly this pending post
     * before reposting or tearing down.
     */
    private val hideRunnable = Runnable { hideTopListPanel() }
    private var isLongPressed = false
    private var fromSpmid: String? = null

    /**
     * The lambda reads player on each call, so the helper sees the player that playVideo creates
     * later, not the null it starts with.
     */
    internal val playControlCardViewHelper = PlayControlCardViewHelper { player }

    private val playerEventBus = PlayerEventBus()

    /**
     * Gets the first chance at keys in originDispatchKeyEvent and is destroyed in onDestroy.
     */
    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val exposeHelper by lazy { RecyclerViewItemExposeHelper() }

    /**
     * Holds only the cards that pass isVideoCard; its indices are used as adapter positions in
     * onFocusChange, playNext, playPrev and preloading.
     */
    private val videoDataList: MutableList<AutoPlayCard> = mutableListOf()

    /**
     * -1 means nothing has played yet; playVideo reads it to derive autoPlay before overwriting
     * it.
     */
    private var currentPosition = -1
    private val extraInfoParam by lazy { PlayerExtraInfoParam() }

    /**
     * True on the very first play and after a finish-driven advance; a user-driven change sets it
     * false, which stops event 10050 from advancing.
     */
    private var autoPlay = true
    /**
     * Row that should take focus after the first completed layout; -1 means nothing pending.
     */
    private var pendingFirstPlayTarget: Int = -1
    /**
     * While true, onFocusChange ignores focus on any row except currentPosition, so rows briefly
     * focused during the first layout cannot start another card.
     */
    private var suppressFocusPlay: Boolean = false

    /**
     * Throttle interval passed to KeyReduceHelper for up/down keys: 300 in top-speed mode,
     * otherwise 150.
     */
    private fun reduceTime(): Int = if (TopSpeedHelper.isTopSpeed()) 300 else 150

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Routes every key through the companion hook, which notifies KeyEventTransmitter first and
     * then runs originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds.tab_layout_my_tab_feed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access creates the lazy liveStatusHelper; it is unbound in onDestroy.
        liveStatusHelper.bind(this)
    }

    /**
     * Without handed-over data there is nothing to play, so the activity finishes at once.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val data = DataHolder.getData()
        if (data == null) {
            BLog.e(TAG, "continueCreate fail data is null")
            finish()
            return
        }
        // The fake view holds focus at first so that no list row takes focus, and triggers play,
        // before the first-play target is chosen.
        binding?.tabFakeView?.requestFocus()
        fromSpmid = BundleUtil.getString(intent?.extras, "from_spmid")
        // Uses the same pool as the player created in playVideo, so that player's events reach
        // onEvent.
        playerEventBus.register(this@MyTabFeedActivity, PageEventsPool.FEED_EVENTS)
        binding?.videoPlay?.let { ViewUtil.letVisible(it) }
        binding?.tabRecyclerview?.apply {
            // The LayoutManager finishes the first-play handshake that loadData starts.
            layoutManager = object : LinearLayoutManager(this@MyTabFeedActivity) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    // Example: loadData sets 5; the next completed layout reads 5 and resets the
                    // field to -1, so later layouts skip this. The post runs after the layout
                    // pass, when row 5 can be found.
                    val pos = pendingFirstPlayTarget
                    if (pos < 0) return
                    pendingFirstPlayTarget = -1 // 清标志，只处理一次
                    binding?.tabRecyclerview?.post {
                        val iv = findViewByPosition(pos)
                        if (iv != null) {
                            // 先让fakeView脱焦点 再设置控件焦点
                            binding?.tabFakeView?.isFocusable = false
                            // The fake view is made unfocusable before the row takes focus;
                            // otherwise focus could return to it.
                            binding?.tabFakeView?.isFocusableInTouchMode = false
                            iv.requestFocus()
                            BLog.i(TAG, "onLayoutCompleted: focus set to pos=$pos")
                        } else {
                            BLog.i(TAG, "onLayoutCompleted: target itemView null, pos=$pos")
                        }
                        // Suppression is released even when the row was not found, so focus-driven
                        // play is never blocked permanently.
                        releaseSuppressFocusPlayImmediately("onLayoutCompleted")
                    }
                }

                // 禁止 LayoutManager 为了让获得焦点的子 View 可见而自行滚动
                override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = false
            }
            // Starts empty; the item binder and the card list are attached later in loadData.
            adapter = MultiTypeAdapter().apply {
                items = mutableListOf<Any>()
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            setOnInterceptListener(null)
            exposeHelper.setRecyclerItemExposeListener(this) { pos ->
                val items = (adapter as? MultiTypeAdapter)?.items
                // Bounds-checked against the adapter items so that a stale exposure position
                // reports nothing.
                if (items != null && pos in items.indices) {
                    NeuronReportHelper.reportExposure("ott-platform.ott-me.update.flow.show", getNeuronParam(pos))
                }
            }
        }
        loadData(data)
    }

    private fun isTopListPanelHidden(): Boolean {
        // Any state other than VISIBLE, or a null binding, counts as hidden.
        val isShow = binding?.tabLlListContent?.visibility == View.VISIBLE
        return !isShow
    }

    private fun showTopListPanel() {
        val tabLayoutManager = getTabLayoutManager()
        // Places the current row at the px_171 offset from the top before the panel is shown.
        tabLayoutManager?.scrollToPositionWithOffset(currentPosition, res2Dimension(DimenRes5.px_171))
        // Posted so that the view for currentPosition exists after the scroll. Only then is it
        // focused, the panel made visible and the player told true (hideTopListPanel sends false).
        HandlerThreads.post(0) {
            val tabLayoutManager = getTabLayoutManager()
            tabLayoutManager?.findViewByPosition(currentPosition)?.requestFocus()
            binding?.tabLlListContent?.visibility = View.VISIBLE
            binding?.uniteCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
            player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
        }
        // Showing the panel also starts its auto-hide countdown.
        delayHideList()
    }

    private fun playVideo(resolveResource: AutoPlayCard, position: Int) {
        // 打印首尾 cid/epid 及 watchProgress
        val firstCid = resolveResource.autoPlay?.cidList?.firstOrNull()
        val lastCid = resolveResource.autoPlay?.cidList?.lastOrNull()
        BLog.d(
            "OgvPlayItemTrace",
            "myTab.play.request cardId=${resolveResource.cardId}, cardIdentity=${System.identityHashCode(resolveResource)}, " +
                "feedPosition=$position, currentFeedPosition=$currentPosition, " +
                "listSize=${resolveResource.autoPlay?.cidList?.size}, firstCid=${firstCid?.playurlArgs?.cid}, " +
                "firstEpid=${firstCid?.videoId}, lastCid=${lastCid?.playurlArgs?.cid}, " +
                "lastEpid=${lastCid?.videoId}, watchProgressVideoId=${resolveResource.watchProgress?.videoId}, " +
                "watchProgress=${resolveResource.watchProgress?.progress}",
        )
        // Asking again for the playing row does nothing, so repeated focus on it never restarts
        // playback.
        if (position == currentPosition) return
        // Example: the first call sees -1 and sets true; a later call from 0 sets false.
        autoPlay = currentPosition == -1
        currentPosition = position
        // The cover is rendered right away with offset 0, before player parameters are built.
        displayCover(resolveResource, 0)
        // Only when the panel is visible is the row scrolled in, then adjusted after layout.
        // Example: top 400 and height 180 give scrollBy 220, which leaves the row one item height
        // below the list top.
        if (binding?.tabLlListContent?.visibility == View.VISIBLE) {
            binding?.tabRecyclerview?.scrollToPosition(position)
            HandlerThreads.post(0) {
                binding?.tabRecyclerview?.findViewHolderForAdapterPosition(position)?.let {
                    val itemView = it.itemView
                    val top = itemView.top - itemView.height
                    binding?.tabRecyclerview?.scrollBy(0, top)
                    binding?.tabFakeView?.isFocusable = false
                    binding?.tabFakeView?.isFocusableInTouchMode = false
                    itemView.requestFocus()
                }
            }
        }
        BLog.i(TAG, "playVideo() called with: title = ${resolveResource.title}, pos: $position")
        // Created on first play and reused after that.
        if (player == null) {
            player = CompatiblePlayerWrapper.create(PageEventsPool.FEED_EVENTS)
        }
        liveStatusHelper.onChangePlay(resolveResource)
        val roomID = AutoPlayUtils.getRoomID(resolveResource)
        // A live card whose room is in stopPlayMap is not started. The stored message, or an empty
        // one, is shown, the player stops and the cover is hidden.
        if (AutoPlayUtils.isLive(resolveResource.cardType) && roomID.isNotEmpty() && liveStatusHelper.stopPlayMap.containsKey(roomID)) {
            val msg = liveStatusHelper.stopPlayMap[roomID]
            if (msg.isNullOrEmpty()) {
                player?.showLiveMsg("")
            } else {
                player?.showLiveMsg("10000:$msg")
            }
            player?.stop()
            // 视频播放封面隐藏
            binding?.uniteCoverLayout?.visibility = View.GONE
            return
        }
        // Clears any earlier live message before a normal start.
        player?.showLiveMsg("")
        player?.buildParams {
            apply {
                // When parameter building yields null, goPlay is skipped.
                val params = translateData(resolveResource) ?: return@apply
                binding?.uniteCoverLayout?.notifyOuterViewVisible(View.VISIBLE)
                goPlay(params)
            }
        }
    }

    /**
     * Replaces videoDataList with the playable cards and returns whether any remain.
     */
    private suspend fun parseData(data: DataHolder.PlayDatas): Boolean = withContext(Dispatchers.IO) {
        // 只保留本页可播放的卡片
        val cards = data.dataList.filterIsInstance<AutoPlayCard>().filter { isVideoCard(it) }
        videoDataList.clear()
        videoDataList.addAll(cards)
        videoDataList.isNotEmpty()
    }

    protected override fun onDestroy() {
        keyEventDelegate.destroy()
        liveStatusHelper.unBind()
        playControlCardViewHelper.release()
        super.onDestroy()
        // Removes pending hide and play posts from handler 0 so that neither runs on a destroyed
        // activity.
        arrayOf(hideRunnable, playRunnable).forEach { r ->
            with(HandlerThreads.getHandler(0)) { this?.removeCallbacks(r) }
        }
        player?.release()
        playerEventBus.unregister(this)
    }

    /**
     * 10013 always advances; 10050 advances only while autoPlay is true.
     */
    override fun onEvent(type: Int, vararg data: Any) {
        BLog.e(TAG, "onEvent: $type")
        when (type) {
            10013 -> onVideoPlayFinished()
            10050 -> {
                if (autoPlay) {
                    onVideoPlayFinished()
                }
            }
        }
    }

    private fun onVideoPlayFinished() {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        // playNext goes through playVideo, which sets autoPlay false. Setting it back to true
        // afterwards keeps a finish-driven chain reacting to 10050.
        playNext(perf)
        autoPlay = true
        perf.keyEventNode.end()
    }

    private fun getReportData(): CommonData.ReportData {
        // Fixed report values for this page; liveSpmid copies the spmid set just above.
        return CommonData.ReportData().apply {
            fromSpmid = this@MyTabFeedActivity.fromSpmid
            spmid = "ott-platform.ott-update-recommand"
            from = "1001"
            playMode = "4"
            autoPlay = "6"
            liveSpmid = spmid
        }
    }

    /**
     * Convert card to player start param
     */
    private fun translateData(detail: AutoPlayCard): ACompatibleParam? {
        val reportData = getReportData()
        // The card's perfParams, set in onFocusChange, travel with the report data.
        reportData.perfParams = detail.perfParams
        // A fromPage of 0 is replaced by 2, the same default displayCover applies.
        if (detail.fromPage == 0) {
            detail.fromPage = 2
        }

        val params = AutoPlayParams().apply {
            activity = this@MyTabFeedActivity
            this.reportData = reportData
            videoDetail = detail
            // For OGV cards the start index comes from the play-history pair when there is one;
            // otherwise AutoPlayParams keeps its own default.
            if (AutoPlayUtils.isOGV(detail.cardType)) {
                PlayHistoryReader.getEpPair(detail)?.let { itemIndex = it.first }
            }

            observer = normalPlayerObserver
            container = IdRes6.video_play
            param = PlayerParamsV2().also {
                it.config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            }
            // Weak reference, so the player's preload provider does not keep the activity
            // reachable.
            videoPreloadProvider = TvFeedPreloadProvider(WeakReference(this@MyTabFeedActivity))
            playerEventBus = this@MyTabFeedActivity.playerEventBus
            // One shared instance is reused across plays; isPlayerNotInTop is set from the panel's
            // visibility at the time the parameters are built.
            extraInfoParam = this@MyTabFeedActivity.extraInfoParam.apply {
                val listVisibility = binding?.tabLlListContent?.visibility == View.VISIBLE
                isPlayerNotInTop = listVisibility
            }
            this.hideBufferingViewWhenPreparing = true
        }
        // Read only for the trace log below.
        val selectedCid = detail.autoPlay?.cidList?.getOrNull(params.itemIndex)
        BLog.d(
            "OgvPlayItemTrace",
            "myTab.translate cardId=${detail.cardId}, cardIdentity=${System.identityHashCode(detail)}, " +
                "listSize=${detail.autoPlay?.cidList?.size}, watchProgressVideoId=${detail.watchProgress?.videoId}, " +
                "watchProgress=${detail.watchProgress?.progress}, outputIndex=${params.itemIndex}, " +
                "outputProgress=${params.progress}, outputCid=${selectedCid?.playurlArgs?.cid}, " +
                "outputEpid=${selectedCid?.videoId}",
        )
        return params
    }

    /**
     * Each ready player gets a fresh visibility observer and prepare listener bound to this
     * activity.
     */
    private val normalPlayerObserver = object : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            player.apply {
                observeControllerVisibleChanged(MyTabFeedControlVisibleObserver(this@MyTabFeedActivity))
                setPrepareListener(MyTabFeedPrepareListener(this@MyTabFeedActivity))
            }
        }
        override fun onPlayerCreate(param: IPlayerController) {}
        override fun onPlayerDestroy(param: IPlayerController) {}
    }

    override fun onPause() {
        super.onPause()
        // The voice-control listener is cleared while paused, so voice commands cannot finish a
        // background activity.
        SelsarixVoiceControlManager.fullScreenListener = null;
        SelsarixVoiceControlManager.isFullScreen = false;
    }
    override fun onResume() {
        super.onResume();
        // Reports full-screen mode; a request to leave full screen finishes the activity.
        SelsarixVoiceControlManager.fullScreenListener = (object : PlayControlListener {
            override fun isFullScreenMode(): Boolean {
                return true
            }
            override fun onFullScreen(isfull: Boolean) {
                if (!isfull)
                    this@MyTabFeedActivity.finish()
            }
        });
        SelsarixVoiceControlManager.isFullScreen = true;
    }

    override fun playPrev(perf: BusinessPerfParams?) {
        releaseSuppressFocusPlayImmediately("playPrev")
        // 播放上一个
        if (currentPosition > 0) {
            videoDataList.getOrNull(currentPosition - 1)?.let {
                playVideo(it, currentPosition - 1)
            }
        }
    }

    override fun playNext(perf: BusinessPerfParams?) {
        releaseSuppressFocusPlayImmediately("playNext")
        // Example with 3 cards: from 0 or 1 the next card plays.
        if (currentPosition < videoDataList.size - 1) {
            videoDataList.getOrNull(currentPosition + 1)?.let {
                playVideo(it, currentPosition + 1)
            }
        } else {
            // At the last card it wraps to card 0 only when the panel is hidden; with the panel
            // visible it stays put.
            if (!isTopListPanelHidden()) {
                return
            }
            // roller to first video
            videoDataList.getOrNull(0)?.let {
                playVideo(it, 0)
            }
        }
    }

    private fun getTabLayoutManager() = binding?.tabRecyclerview?.layoutManager as? LinearLayoutManager

    /**
     * A single instance: postPlay overwrites its target and removes any pending post, so only the
     * latest request plays.
     */
    private val playRunnable by lazy { FeedPlayRunnable(WeakReference(this)) }

    // 立刻恢复 onFocusChange 的即时播放行为
    private fun releaseSuppressFocusPlayImmediately(reason: String) {
        // Safe to call repeatedly; it only logs the first release.
        if (!suppressFocusPlay) return
        suppressFocusPlay = false
        BLog.i(TAG, "releaseSuppressFocusPlay immediately by $reason")
    }

    private val longPressTask = Runnable { isLongPressed = true }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        // While the long-time-play widget is showing, key-down events are swallowed, except power
        // and volume.
        if (event?.action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            return true
        }
        when {
            // Any other event while the widget shows, such as key-up, hides it and is consumed.
            // Without the widget, every key resets the long-play timer.
            player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event) -> {
                player?.hideLongTimePlayWidget(event)
                return true
            }
            else -> {
                player?.resetLongPlayTime()
            }
        }

        // The delegate has priority; if it consumes the key, the panel timer is not touched.
        if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), perf)) {
            perf.keyEventNode.end()
            return true
        }
        // Back on key-up with the panel hidden brings the panel back and is consumed; with the
        // panel visible it falls through.
        if (event?.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTopListPanelHidden()) {
                // show top list dialog
                showTopListPanel()
                return true
            }
        }
        // Any key that reaches here keeps the panel open for another full interval.
        delayHideList()
        when (event?.action) {
            KeyEvent.ACTION_DOWN -> when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up/down repeats that come faster than reduceTime are dropped.
                    if (KeyReduceHelper.reduceSpeed(reduceTime())) {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun hideTopListPanel() {
        // INVISIBLE rather than GONE, so the list keeps its layout and scroll position for the
        // next showTopListPanel.
        binding?.tabLlListContent?.visibility = View.INVISIBLE
        binding?.uniteCoverLayout?.notifyOuterViewVisible(View.INVISIBLE)
        // 播放器非在顶部
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
    }

    private fun delayHideList(l: Long = primaryListHideTime) {
        // Remove-then-post keeps at most one pending hide; delayHideList(0) hides on the next
        // handler turn.
        HandlerThreads.getHandler(0)?.removeCallbacks(hideRunnable)
        HandlerThreads.postDelayed(0, hideRunnable, l)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        player?.onActivityResult(requestCode, resultCode, data)
        // After this request code returns with RESULT_OK, the player replays.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            player?.replay(false)
        }
    }

    override fun onFocusChange(pos: Int, iv: View?, hasFocus: Boolean) {
        val perf = BusinessPerfParams()
        perf.keyEventNode.start()
        val indices = videoDataList.indices
        // Only focus gained on a row that maps to a playable card is handled.
        if (hasFocus && pos in indices) {
            // 首播未完成时，只放行当前位置的焦点播放
            if (suppressFocusPlay && pos != currentPosition) {
                BLog.i(TAG, "onFocusChange skipped by suppressFocusPlay: pos=$pos, currentPosition=$currentPosition")
                return
            }
            val videoDetail = videoDataList.getOrNull(pos)
            videoDetail?.perfParams = perf
            BLog.i(TAG, "onFocusChange: pos=$pos, currentPosition=$currentPosition")
            // The delay lets quick D-pad movement settle on the last row before playback switches.
            postPlay(pos, videoDetail, 200L)
            perf.keyEventNode.end()
        }
    }
    /**
     * Stores the target on the shared runnable and cancels the older pending request. A delay of 0
     * runs it synchronously.
     */
    private fun postPlay(targetPos: Int, videoDetail: AutoPlayCard?, delay: Long) {
        playRunnable.playData = videoDetail
        playRunnable.pos = targetPos
        HandlerThreads.getHandler(0)?.removeCallbacks(playRunnable)
        // 当调到 pos2 时, pos1 可设成暂停, pos 出为播放
        normalItemBinder?.refreshPlayStates(targetPos)
        if (delay == 0L) {
            playRunnable.run()
        } else {
            HandlerThreads.postDelayed(0, playRunnable, delay)
        }
    }

    private var normalItemBinder: AutoPlayCardItemBinder? = null

    private fun getNeuronParam(pos: Int): Map<String, String> {
        // Positions outside the adapter items give an empty map.
        val adapter = binding?.tabRecyclerview?.adapter as? MultiTypeAdapter
        val items = adapter?.items ?: return emptyMap()
        val itemData = if (pos in items.indices) items[pos] else return emptyMap()
        val data = itemData as? AutoPlayCard
        var contentType = ""
        val cardId = data?.cardId?.toString() ?: ""
        // Content type is checked OGV first, then live, then UGC; no match leaves an empty string,
        // and a missing cardId leaves avid empty.
        when {
            AutoPlayUtils.isOGV(data?.cardType) -> contentType = "1"
            AutoPlayUtils.isLive(data?.cardType) -> contentType = "3"
            AutoPlayUtils.isUGC(data?.cardType) -> contentType = "2"
        }
        return mapOf("contenttype" to contentType, "avid" to cardId)
    }

    private val liveStatusHelper by lazy { LiveStatusHelper(this) }

    override fun liveStop(msg: String, roomId: Int) {
        // Acts only while the player is playing; a blank message clears the live message instead
        // of showing it.
        if (player?.isPlaying() != true) return
        if (msg.isBlank()) {
            player?.showLiveMsg("")
        } else {
            player?.showLiveMsg("10000:$msg")
        }
        player?.stop()
    }

    override fun livePlay(type: Int, card: AutoPlayCard) {
    }

    /**
     * Offset is relative to currentPosition. Example: current 2, 4 cards, offset 2 gives 4, which
     * is out of range, so null.
     */
    private fun getPreloadItemContent(offset: Int): ACompatibleParam? {
        val pos = currentPosition + offset
        if (pos !in 0 until videoDataList.size) return null
        return videoDataList.getOrNull(pos)?.let { translateData(it) }
    }

    /**
     * The weak reference and the null checks make a late run do nothing after the activity or card
     * is gone.
     */
    class FeedPlayRunnable(private val ref: WeakReference<MyTabFeedActivity>) : Runnable {
        var playData: AutoPlayCard? = null
        var pos = 0

        override fun run() {
            val playData = this.playData ?: return
            val activity = ref.get() ?: return
            BLog.i(TAG, "FeedPlayRunnable.run: pos=$pos, currentPosition=${activity.currentPosition}")
            activity.playVideo(playData, pos)
        }
    }

    class TvFeedPreloadProvider(private val feed: WeakReference<MyTabFeedActivity>) : IVideoPreloadProvider {
        override fun getItem(offset: Int): ACompatibleParam? = feed.get()?.getPreloadItemContent(offset)
    }

    /**
     * Null until the first playVideo; released in onDestroy.
     */
    var player: ICompatiblePlayer? = null
    override fun getCompactPlayer(): ICompatiblePlayer? = player

    /**
     * Counts as full-screen play exactly when the list panel is hidden.
     */
    override fun inFullPlay(): Boolean {
        return isTopListPanelHidden()
    }

    /**
     * Class cards are matched by cardTypeId; every other check uses cardType.
     */
    private fun isVideoCard(card: AutoPlayCard): Boolean {
        return AutoPlayUtils.isUGC(card.cardType)
            || AutoPlayUtils.isOGV(card.cardType)
            || AutoPlayUtils.isSerial(card.cardType)
            || AutoPlayUtils.isLive(card.cardType)
            || AutoPlayUtils.isClass(card.cardTypeId)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)

    override fun getPvEventId(): String = "ott-platform.ott-update-recommand.0.0.pv"

    override fun getPvExtra(): Bundle = Bundle()

    override fun getNeuronMap(): Map<String, String> = emptyMap()

    /**
     * Source value passed to keyEventDelegate with each key.
     */
    override fun getFrom(): Int = 6

    private fun loadData(data: DataHolder.PlayDatas) {
        showLoading()
        exposeHelper.clean()
        lifecycleScope.launch(Dispatchers.Main) {
            parseData(data)
            // The data is released after parsing, so it can be consumed only once.
            DataHolder.release()
            if (videoDataList.isEmpty()) {
                showError(false)
                return@launch
            }
            showContent()
            // indexOf gives -1 when currentData was filtered out; that case is mapped to null
            // before nullOr(0).
            val indexOf = videoDataList.indexOf(data.currentData)
            val datePosition = (if (indexOf >= 0) indexOf else null).nullOr(0)

            val targetCard = videoDataList[datePosition]
            val firstCid = targetCard.autoPlay?.cidList?.firstOrNull()
            val lastCid = targetCard.autoPlay?.cidList?.lastOrNull()
            BLog.d(
                "OgvPlayItemTrace",
                "myTab.load cardId=${targetCard.cardId}, cardIdentity=${System.identityHashCode(targetCard)}, " +
                    "feedPosition=$datePosition, listSize=${targetCard.autoPlay?.cidList?.size}, " +
                    "firstCid=${firstCid?.playurlArgs?.cid}, firstEpid=${firstCid?.videoId}, " +
                    "lastCid=${lastCid?.playurlArgs?.cid}, lastEpid=${lastCid?.videoId}, " +
                    "watchProgressVideoId=${targetCard.watchProgress?.videoId}, " +
                    "watchProgress=${targetCard.watchProgress?.progress}",
            )

            BLog.i(TAG, "continueCreate: getData size = " + data.dataList.size + ", current title: ${(data.currentData as AbstractPlayCard).title}, position=$datePosition ")
            // The binder is created and registered once, with the initial position.
            if (normalItemBinder == null) {
                normalItemBinder = AutoPlayCardItemBinder(datePosition, WeakReference(this@MyTabFeedActivity), null, 1).apply {
                    (binding?.tabRecyclerview?.adapter as? MultiTypeAdapter)?.register(ICardInfo::class.java, this)
                }
            }
            (binding?.tabRecyclerview?.adapter as? MultiTypeAdapter)?.set(videoDataList)
            // Scrolls to the row above the target so the target is not flush with the top; target
            // 0 stays at 0.
            binding?.tabRecyclerview?.scrollToPosition(max(datePosition - 1, 0))

            // Both flags are set before postPlay, which runs playVideo synchronously here; focus
            // follows later in onLayoutCompleted.
            pendingFirstPlayTarget = datePosition
            suppressFocusPlay = true
            BLog.i(TAG, "loadData: firstPlay pos=$datePosition, wait onLayoutCompleted")

            postPlay(datePosition, targetCard, 0L)
            delayHideList()
        }
    }

    override fun onItemClick(pos: Int, iv: View?) {
        // A click hides the panel on the next handler turn and then reports.
        delayHideList(0)
        NeuronReportHelper.reportClick("ott-platform.ott-me.update.flow.click", getNeuronParam(pos))
    }

    private fun displayCover(data: AutoPlayCard?, offset: Int) {
        data?.apply {
            // Gives the card the same fromPage default as translateData before the cover is
            // rendered.
            if (fromPage == 0) fromPage = 2
        }
        binding?.uniteCoverLayout?.renderLayout(data, binding?.videoPlay, offset)
    }

    companion object {
        const val TAG = "MyTabFeedActivity"

        @JvmStatic
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            isStatic = false,
            name = "dispatchKeyEvent",
        )
        /**
         * The cast assumes the instance is a MyTabFeedActivity; KeyEventTransmitter sees the event
         * before this class handles it.
         */
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as MyTabFeedActivity).originDispatchKeyEvent(event)
        }
    }
}
