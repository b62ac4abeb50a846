/*
 * Runs a continuous-playback screen: a main player view sits beside a vertical card list
 * (playListView), and focusing a card plays it while the list auto-hides into full-screen
 * playback. The initial cards are taken once from a router-provided shared holder and dispatched
 * to the view model, whose render callback fills the list and title. More pages are fetched in the
 * background on DPAD_DOWN near the list's end and appended on the UI thread. Key events, back
 * presses and voice control all switch between list-visible and full-screen states through
 * setFullScreenMode, and pausing then resuming restores the current card's saved progress.
 */
package com.galrator.tv.yst.ui.continuous.continuousplayback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ContinuousPlaybackIntent
import app.core.ContinuousPlaybackState
import app.core.DimenRes2
import app.core.LayoutRes2
import bolts.Task
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiParseException
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.player.secondary.SecondaryControllerHelper
import com.galrator.tv.yst.player.utils.PlayHistoryReader
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.ui.continuous.continuousplayback.bean.ContinuousPlaybackDataCombination
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.util.LoadMoreData
import com.galrator.tv.yst.util.LoadMoreHelper
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.scrollAndFocus
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.vallevan.cts.databinding.ActivityRollTopicBinding
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.primaryListHideTime
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import java.io.IOException
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

open class ContinuousPlaybackActivity : PageStateActivity(), IVideoFullScreenPlay,
    FullscreenBackConsumer, PlayerEventConsumer {

    /**
     * Adapter for PlayerKeyEventDelegate: it exposes the current player and treats playback as
     * full-screen whenever the card list is not shown.
     */
    private val keyCallback: PlayerKeyEventDelegate.Callback = object : PlayerKeyEventDelegate.Callback {
        override fun getCompactPlayer(): ICompatiblePlayer? {
            return player
        }

        override fun inFullPlay(): Boolean {
            return !isPlayListShown()
        }

        // Steps one card forward; the view model picks the card and calls back with its state,
        // which is shown in the player and scrolled to in the list. playPrev does the same with
        // offset -1.
        override fun playNext(perfParams: BusinessPerfParams?) {
            viewModel.playByOffset(1,playItem = { state ->
                mainPlayView?.showContent(state, true, true, playListView)
                recyclerView?.scrollToPosition(viewModel.currentIndex)
            })
        }

        override fun playPrev(perfParams: BusinessPerfParams?) {
            viewModel.playByOffset(-1,playItem = { state ->
                mainPlayView?.showContent(state, true, true, playListView)
                recyclerView?.scrollToPosition(viewModel.currentIndex)
            })
        }

        override fun getFrom(): Int {
            return 0
        }

        override fun getNeuronMap(): Map<String, String> {
            return mapOf()
        }
    }
    /**
     * Built from keyCallback, so it is used for keys only while the list is hidden, plus enter and
     * triple-key checks while it is shown.
     */
    private val keyDelegate = PlayerKeyEventDelegate.create(keyCallback)
    /**
     * The lambda returns the player field at call time, which stays null until
     * playOwner.onInitPlayer stores one.
     */
    private val controlCardHelper = PlayControlCardViewHelper{
        return@PlayControlCardViewHelper player
   }

    private var player: ICompatiblePlayer? = null
    /**
     * Set in onPause when a card was current and consumed once by restorePlayProgress on the next
     * resume.
     */
    private var needRestore = false
    /**
     * The binding root is contentLayout, or failing that the first child of the window's content
     * view.
     */
    private val binding by ViewBindingBinder(ActivityRollTopicBinding::class.java){
        contentLayout?:findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
    private val titleView by lazy { binding?.tvCardRvTitle }
    private val recyclerView by lazy { binding?.mCardListRv }
    private val mainPlayView by lazy { binding?.playView }

    private val playListView by lazy { binding?.llPlayList }
    /**
     * Read lazily from the launch extras on first use and passed into the report data built by
     * playOwner.
     */
    private val isKidRegionNew by lazy {
        BundleUtil.getBoolean(intent?.extras, KID_REGION_NEW, false)
    }
    private val isPlayAllContinuous by lazy {
        BundleUtil.getBoolean(intent?.extras, PLAY_ALL_CONTINUOUS, false)
    }

    private val fromSource by lazy {
        BundleUtil.getString(intent?.extras, FROM_SOURCE) ?: ""
    }

    private lateinit var listAdapter: MultiTypeAdapter
    /**
     * Focus on a card plays it and refreshes the binder's play indicators; a click only hides the
     * list so playback goes full screen.
     */
    private val adapterListener = object : AdapterListener {
        override fun onFocusChange(position: Int, v: View?, isFocus: Boolean) {
            if (isFocus) {
                playCardAt(position)
                itemBinder.refreshPlayStates(position)
            }
        }

        override fun onItemClick(position: Int, v: View?) {
            setFullScreenMode(false)
        }
    }
    private lateinit var itemBinder:AutoPlayCardItemBinder
    private var loadMoreHelper: LoadMoreHelper? = null

    /**
     * A fromSource of "child_playlist" selects FAV_CONTINUE_PLAY_SPMID; any other value, including
     * the empty default, selects the ROLL_TOPIC constant. fromSpmid follows the same rule.
     */
    open fun spmid(): String = if(fromSource == "child_playlist") FAV_CONTINUE_PLAY_SPMID else ROLL_TOPIC_SPMID_2

    open fun fromSpmid(): String = if(fromSource == "child_playlist") FAV_CONTINUE_PLAY_SPMID else ROLL_TOPIC_FROM_SPMID_2

    private val viewModel by viewModels<ContinuousPlaybackOfBookmarkedViewModel>()

    /**
     * Called off the UI thread by handleKeyLoadMore. This version returns no cards with hasMore
     * false; being open, a subclass can return real pages for page number pn.
     */
    @WorkerThread
    @Throws(BiliApiParseException::class, IOException::class)
    open fun loadPage(pn: Int): LoadMoreData {
        return LoadMoreData(false, 1, null)
    }

    /**
     * Order matters: bindViewModel runs before the dispatch below, so the render callback is
     * already registered when the first data arrives.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        applyMargins()
        showLoading()
        bindViewModel()

        listAdapter = MultiTypeAdapter()
        itemBinder = AutoPlayCardItemBinder(listener = WeakReference(adapterListener))
        listAdapter.register(ICardInfo::class.java, itemBinder)

        recyclerView?.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        mainPlayView?.setPlayOwner(WeakReference(playOwner))

        // Title, page number and hasMore come from the launch extras; the page defaults to 1 and
        // hasMore to false.
        val title = BundleUtil.getString(intent?.extras, "bundle_title")
        val currentPage = BundleUtil.getInteger(intent?.extras, "bundle_current_page", 1)
        val hasMore = BundleUtil.getBoolean(intent?.extras, "bundle_has_more", false)

        // The shared holder is read and then cleared, so the list is handed over once; a later
        // read finds null and takes the showError branch.
        val data = BLRouter.get(IContinuousSaveDataInstance::class.java)?.continuousPlaybackData
        BLRouter.get(IContinuousSaveDataInstance::class.java)?.continuousPlaybackData = null
        if (data.isNullOrEmpty()) {
            showError()
        } else {
            val response = ContinuousPlaybackDataCombination().apply {
                this.title = title
                cardList = data
            }
            viewModel.dispatch(ContinuousPlaybackIntent.GotDataByPageIntent(response))
        }
        viewModel.bindExposeRecyclerView(recyclerView)
        // Seeded with the page already loaded so that getNextPn and the threshold check in
        // handleKeyLoadMore continue from it.
        loadMoreHelper = LoadMoreHelper(
            LoadMoreData(hasMore, currentPage!!, data),
            "ContinuousPlaybackActivity",
        )
    }

    /**
     * Posted by scheduleAutoHide; when it fires it hides the list and leaves the player full
     * screen.
     */
    private val autoPlayRunnable: Runnable = Runnable {
        setFullScreenMode(false)
    }

    /**
     * Bridge handed to MainPlayView through a weak reference; it supplies report data, preload
     * cards and list visibility, and receives player lifecycle callbacks.
     */
    private val playOwner = object : IPlayOwner {

        override fun getReportData(): CommonData.ReportData {
            return CommonData.ReportData().also {
                it.spmid = spmid()
                it.fromSpmid = fromSpmid()
                it.kidRegionNew = isKidRegionNew
                it.isPlayAllContinuous = isPlayAllContinuous
                it.trackId = viewModel.currentCard?.internalTrackId ?: ""
            }
        }

        // If the view model removes the card, the list is redrawn and offset 0 plays whichever
        // card now sits at the current index.
        override fun negativeFeedback(aid: Long?, cid: Long?, reasonId: Int?) {
            if (viewModel.removeCard(aid, cid)) {
                listAdapter.notifyDataSetChanged()
                viewModel.playByOffset(0,playItem = { state ->
                    mainPlayView?.showContent(state, true, true, playListView)
                    recyclerView?.scrollToPosition(viewModel.currentIndex)
                })
            }
        }

        override fun getPreloadItem(n: Int): AutoPlayCard? {
            return viewModel.getCardByOffset(n)
        }

        // Evaluated on every access, reading the "fromoutside" extra with false as default.
        override val isFromOutSide: Boolean get() {
            return BundleUtil.getBoolean(intent?.extras, "fromoutside", false)
        }

        override val isHideTopLayer: Boolean get() {
            return !isPlayListShown()
        }

        override fun notifyControlContainerVisibleChange(isVisible: Boolean) {
            if (isVisible) {
                controlCardHelper.onControlShow(viewModel.currentCard)
            }
        }

        // Stores the player that key handling, controlCardHelper and setFullScreenMode all read
        // through the player field.
        override fun onInitPlayer(player: ICompatiblePlayer) {
            this@ContinuousPlaybackActivity.player = player
        }

        // Auto-advance at the end of a video; focus follows into the list only when the list is
        // visible, otherwise the list is just scrolled.
        override fun onPlayNext() {
            viewModel.playByOffset(1,playItem = { state ->
                mainPlayView?.showContent(state, true, true, playListView)
                recyclerView?.scrollToPosition(viewModel.currentIndex)
            })
            if (isPlayListShown()) {
                recyclerView?.scrollAndFocus(viewModel.currentIndex)
            }
        }

        override fun onVideoPrepared(isEpisodeChanged: Boolean) {
            controlCardHelper.onPlayStart(viewModel.currentCard)
        }

        override fun showPlayList() {
            setFullScreenMode(true)
        }


    }

    /**
     * Order of checks: a visible loading view plus center or back finishes the activity; load-more
     * is tried; a showing long-play widget swallows keys; then keys go to keyDelegate in full
     * screen or to list handling otherwise.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Finishing here does not return early, so the same event still passes through the checks
        // below.
        if (getMLoadingView() != null) {
            val isLoadingViewShow =
                if (getMLoadingView()!!.getVisibility() == View.VISIBLE) true else false
            if (isLoadingViewShow && event != null && event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_BACK)) {
                finish()
            }
        }
        handleKeyLoadMore(event)
        // Any ACTION_DOWN other than power or volume is consumed while the long-play widget is
        // showing.
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(
                    event
                )
            ) {
                return true
            }
        }

        // This check also covers ACTION_UP: the widget is hidden and the key consumed.
        if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
            player?.hideLongTimePlayWidget(event)
            return true
        }
        // Any key that gets this far restarts the player's long-play timer.
        player?.resetLongPlayTime()

        // While full screen, keyDelegate decides the key's outcome, with timing recorded in
        // BusinessPerfParams around the dispatch.
        if (!isPlayListShown()) {
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            val itercept = keyDelegate.dispatchKeyEvent(event, null, params, false)
            params.keyEventNode.end()
            return itercept
        }
        // With the list shown, each key pushes the auto-hide deadline back by a full
        // primaryListHideTime.
        scheduleAutoHide()

        // Left and right are swallowed so focus stays in the vertical list.
        if(currentFocus != null && event != null){
            if(event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ){
                return true
            }
            if (TvUtils.isKeycodeEnter(event.keyCode)) {
                if (keyDelegate.tripleHandleKey(event)) {
                    return true
                }
            }
            // While the triple-connect view is showing, the key is consumed and keyDelegate is
            // marked as intercepting.
            val tripleConnectShowingResult = keyDelegate.tripleConnectIsShowing(2)
            if (tripleConnectShowingResult) {
                keyDelegate.mIntercept = true
                return true
            }
        }
        return super.delegateKeyEvent(event)
    }

    /**
     * Only ACTION_DOWN of DPAD_DOWN is considered, and nothing happens while loading, without a
     * helper, or with no current card (index -1).
     */
    private fun handleKeyLoadMore(event: KeyEvent?) {
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return
        when(event.keyCode){
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // 如果正在刷新数据，则不做处理；
                if (isLoading()) return
                // 如果不需要加载更多，则直接返回；
                if (loadMoreHelper == null) return
                val cardPosition = viewModel.currentIndex
                if(cardPosition ==-1) return

                // Example: 20 items with current index 17 leaves 3; with a threshold of 5 that is
                // below it and a load starts, provided loadMore agrees.
                val recomCount = listAdapter.items.size
                // 剩余卡片少于阈值时加载下一页；
                if ((recomCount - cardPosition) < loadMoreHelper!!.loadMoreThreshold()) {
                    if(loadMoreHelper!!.loadMore()){
                        // The page is fetched on a background thread; the continuation runs on the
                        // UI thread, where a fault or cancel marks the helper failed and success
                        // appends any non-empty cards.
                        Task.callInBackground { loadNextPage() }
                            .continueWith({ task ->
                                if (task.isFaulted || task.isCancelled) {
                                    loadMoreHelper?.loadMoreFail()
                                    BLog.e(TAG, "loadNext: 加载下一页失败")
                                } else {
                                    loadMoreHelper?.loadMoreComplete(task.result)
                                    val cards = task.result.cards
                                    if (cards.isNullOrEmpty()) {
                                        BLog.e(TAG, "loadNext: 加载下一页数据为空")
                                    } else {
                                        listAdapter.add(cards)
                                    }
                                }
                            }, Task.UI_THREAD_EXECUTOR)
                    }
                }
            }
        }
    }

    /**
     * Asks the helper for the next page number, then delegates to loadPage.
     */
    private fun loadNextPage(): LoadMoreData {
        return loadPage(loadMoreHelper!!.getNextPn())
    }

    /**
     * Forwards results to SecondaryControllerHelper; its replay request restarts the current
     * player with the given proxy flag and episode, without using avid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SecondaryControllerHelper.onActResult(
            player, object : IVideoPrimary {
                override fun replayCurrentVideo(
                    useProxy: Boolean,
                    avid: String?,
                    episodeId: Int?,
                ) {
                    player?.replay(useProxy, episodeId)
                }
            }, requestCode, resultCode, data
        )
    }

    /**
     * Back while full screen brings the list back; back while the list is shown does the normal
     * back handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!isPlayListShown()) {
            setFullScreenMode(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The pending auto-hide is removed first so it cannot run against a destroyed activity.
     */
    override fun onDestroy() {
        HandlerThreads.remove(0, autoPlayRunnable)
        controlCardHelper.release()
        super.onDestroy()
    }

    /**
     * Clears the voice-control listener only if it is this screen's own, so another screen's
     * listener is left alone.
     */
    override fun onPause() {
        SelsarixVoiceControlManager.apply {
            if (fullScreenListener == playControlListener) {
                fullScreenListener = null
            }
            isFullScreen = false
        }
        super.onPause()
        // Set after super.onPause so that a resume only restores when some card was current.
        needRestore = viewModel.currentIndex >= 0
    }

    /**
     * Re-registers voice control and reports full screen as list not visible, then tries the
     * progress restore.
     */
    override fun onResume() {
        super.onResume()
        SelsarixVoiceControlManager.apply {
            fullScreenListener = playControlListener
            isFullScreen = playListView?.visibility != View.VISIBLE
        }
        restorePlayProgress()
    }

    /**
     * For voice control, full screen means the list is not visible; onFullScreen inverts its flag
     * because setFullScreenMode(true) shows the list.
     */
    private val playControlListener = object : PlayControlListener {
        override fun isFullScreenMode(): Boolean {
            return playListView?.visibility != View.VISIBLE
        }

        override fun onFullScreen(fullScreen: Boolean) {
            setFullScreenMode(!fullScreen)
        }
    }

    /**
     * Uses isShown, so a hidden ancestor also counts as not shown; without a list view the answer
     * is false.
     */
    private fun isPlayListShown(): Boolean {
        val playList = playListView?: return false
        return playList.isShown
    }

    /**
     * Passing true shows the list and false hides it. Voice state is updated only while at least
     * RESUMED, and nothing else happens if the list's shown state already equals the argument.
     */
    private fun setFullScreenMode(isFullscreen: Boolean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SelsarixVoiceControlManager.isFullScreen = !isFullscreen
        }

        if(playListView?.isShown == isFullscreen) return
        if (isFullscreen) {
            // On showing, the current card is scrolled to and focused, and a hide is scheduled.
            recyclerView?.scrollAndFocus(viewModel.currentIndex)
            scheduleAutoHide()
        }
        val alpha = if (isFullscreen) View.VISIBLE else View.INVISIBLE
        playListView?.visibility = alpha
        mainPlayView?.notifyContentVisible(alpha)
        // Tells the player it is under a top layer whenever the list is shown or the main view's
        // title is showing.
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(isFullscreen || mainPlayView?.isTitleShow() == true)
    }

    /**
     * Removing before posting keeps at most one pending hide of this runnable on handler thread 0.
     */
    private fun scheduleAutoHide() {
        HandlerThreads.remove(0, autoPlayRunnable)
        HandlerThreads.postDelayed(
            0,
            autoPlayRunnable,
            primaryListHideTime
        )
    }

    /**
     * Runs once per pause and does nothing if the player is already playing or no card is current.
     */
    private fun restorePlayProgress() {
        if (!needRestore) return
        needRestore = false
        if (player?.isPlaying() == true) return
        val card = viewModel.currentCard ?: return

        val epPair = PlayHistoryReader.getEpPair(card)
        val cid = epPair?.second
        // A card without a cid starts at 0; a cached value is clamped, so -5 becomes 0, and a
        // missing cache entry also gives 0.
        val progress = if (cid == null) {
            0L
        } else {
            PlayerHistoryStorage(this).readFromCache(card, cid)?.coerceAtLeast(0L) ?: 0L
        }
        BLog.i(TAG, "restorePlayProgress: ep=${epPair?.first}, progress=$progress")
        // Plays the card at the stored episode, or 0, paired with the progress found above.
        mainPlayView?.playContent(card, (epPair?.first ?: 0) to progress)
    }

    private fun applyMargins() {
        titleView?.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_85))
        titleView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_90))
        recyclerView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenRes2.px_81))
    }

    /**
     * Skips the current index so that refocusing the same card does not restart it.
     */
    private fun playCardAt(pos: Int) {
        if (pos == viewModel.currentIndex) return
        viewModel.playAt(pos,playItem = { state ->
            mainPlayView?.showContent(state, true, true, playListView)
        })
    }

    /**
     * Replaces all items instead of appending, focuses the first card and starts the auto-hide
     * timer; null or empty lists are ignored.
     */
    private fun updateList(cards: ArrayList<AutoPlayCard>?) {
        if (cards.isNullOrEmpty()) return
        listAdapter.items = cards
        listAdapter.notifyDataSetChanged()
        recyclerView?.safeRequestFocusPosition(0)
        scheduleAutoHide()
    }

    companion object {
        const val FAV_CONTINUE_PLAY_SPMID: String = "ott-platform.child-favourate.play-all.0"
        const val ROLL_TOPIC_SPMID_2: String = "ott-platform.ott-favourate.play-all.0"
        const val ROLL_TOPIC_FROM_SPMID_2: String = "ott-platform.ott-favourate.play-all.0"
        const val TAG: String = "ContinuousPlaybackActivity"
        const val KID_REGION_NEW: String = "kid_region_new"
        const val PLAY_ALL_CONTINUOUS: String = "is_play_all_continuous"
        const val FROM_SOURCE: String = "from_source"
    }

    /**
     * Only GotDataCombination states are handled; combinations flagged enabled or carrying no
     * cards are skipped, otherwise content, list and title are shown and the data is handed back
     * to the view model.
     */
    private fun bindViewModel() {
        viewModel.render(lifecycleScope){ state->
            when(state){
                is ContinuousPlaybackState.GotDataCombination -> {
                    val dataCombination = state.dataCombination
                    if(dataCombination.enabled) return@render
                    val cardData = dataCombination.cardList
                    if (cardData.isNullOrEmpty()) return@render
                    showContent()
                    updateList(cardData)
                    titleView?.text = dataCombination.title
                    viewModel.setPlaybackData(dataCombination)
                }
                else ->{}
            }
        }
    }

    /**
     * The base context is passed through Hooks.hookAttachContext before being attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context = Hooks.hookAttachContext(this, newBase)
        super.attachBaseContext(context)
    }

    override fun getContentLayoutId(): Int {
        return LayoutRes2.activity_roll_topic
    }
    /**
     * Same rule as keyCallback.inFullPlay: playback counts as full screen when the list is not
     * shown.
     */
    override fun inFullPlay(): Boolean {
        return !isPlayListShown()
    }
}
