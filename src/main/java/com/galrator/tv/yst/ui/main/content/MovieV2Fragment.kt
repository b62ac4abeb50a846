/*
 * Runs a TV content page that loads rows of recommended items for one zone and shows them as
 * vertical rows of horizontal video lines, with a header and preview player for the focused item.
 * requestData fills VideoLineAdapter and picks the first item of the first group as pendingData.
 * onKeyEvent then moves rowIndex and columnIndex, places the small playerFrame in one of four
 * slots and calls updateCurrentData. updateCurrentData rebinds the header and cover and posts
 * refreshTask, which starts MainPlayView one second later. Delayed work runs on HandlerHolder
 * handler 0, mostly by removing a runnable before posting it again, and onDestroy removes them
 * all. Once the player is prepared, ProgressPoller loops playback inside the preStartTime to
 * preEndTime window.
 */
package com.galrator.tv.yst.ui.main.content

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import bl.AppContextHolder
import com.bilibili.base.BiliContext
import com.vallevan.lib.BundleUtil
import bl.Call
import bl.Callback
import bl.DimenRes3
import app.core.PvTrackerUtils as FragmentDefaults
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.IdRes3
import bl.LayoutRes3
import bl.MainHost
import bl.PageStatsProvider
import bl.PlayerActionReceiver
import bl.PlayerCore
import bl.PlayerLifecycleObserver
import bl.PlayerRenderObserver
import bl.Response

import com.bilibili.lib.image.ImageCache
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.ServiceGenerator
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModPageResponse
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.player.compatible.PlayerCompatHelper
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.AutoPlayCardConverter
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.RequestParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.DpadUtil
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.util.TraceLog
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.TvRecyclerView

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

/**
 * The class is also its own Runnable: onKeyEvent and showTopicAndScheduleAutoFull post it on
 * handler ten seconds out, and run then calls onIdle.
 */
class MovieV2Fragment : BaseLazyFragment(), IPlayOwner, ProcessCanceller, MainContentPage, Runnable, PlayerLifecycleObserver,
    ViewTreeObserver.OnGlobalFocusChangeListener, PageStatsProvider, PlayerCompatHelper.Host {
    /**
     * Set in onViewCreated from loading_view_content; LoadingImageView.attachTo places the loading
     * view inside it.
     */
    private lateinit var rootView: FrameLayout
    private var loadingView: LoadingImageView? = null
    private var titleCover: View? = null
    private var msgTitleView: TextView? = null
    private var msgSubtitleView: TextView? = null
    private var titleIconView: SimpleDraweeView? = null
    private var titleTextView: TextView? = null
    private var groupTitleView: TextView? = null
    private var coverView: SimpleDraweeView? = null
    private var recyclerView: TvRecyclerView? = null
    private var viewMoreLayout: LinearLayout? = null
    private var topicVideoLayout: ViewGroup? = null
    private var mainPlayView: MainPlayView? = null
    private var playerFrame: View? = null
    private var adapter: VideoLineAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var player: PlayerActionReceiver? = null
    private var progressPoller: ProgressPoller? = null
    /**
     * Used here just to post and cancel this fragment's own run, as a ten-second timer restarted
     * by key presses.
     */
    private var handler: Handler = HandlerHolder.getHandler(0)
    /**
     * The first item of the first group from the last response that had one. backToFirstRow and
     * onUserVisibleChangedCompat fall back to it when the page returns to its start.
     */
    private var pendingData: MainRecommendV3.Data? = null
    /**
     * The item currently shown in the header and preview. onItemClicked opens it, and updateCover
     * compares against it by identity.
     */
    private var currentData: MainRecommendV3.Data? = null
    /**
     * Stays false until 650 ms after a response arrives. Until then requestFocusView returns null
     * and DPAD_DOWN goes to the default handling.
     */
    private var focusEnabled = false

    private var topic: TopicContent? = null
    /**
     * Together with lastKeyDelta and rapidKeyTime, this throttles bursts of ACTION_DOWN events in
     * onKeyEvent; the times come from SystemClock.elapsedRealtime.
     */
    private var lastKeyTime = 0L
    private var lastKeyDelta = 0L
    private var rapidKeyTime = 0L
    /**
     * Set when the request fails and cleared when a new request starts, so refreshIfNeeded retries
     * only after a failure.
     */
    private var needsReload = false
    private var isFocusIdle = false
    /**
     * line and location hold the 1-based row and column, as strings, of the item last passed to
     * updateCurrentData. They make repeated calls for the same position return early, and they go
     * into the click report.
     */
    private var line: String? = null
    private var location: String? = null
    private var isKeyLocked = false
    private var playerEngaged = false
    private var suppressKeys = false
    private var isSpecialTopic = false
    /**
     * Written by onGlobalFocusChanged on every focus move inside the topic layout's view tree.
     */
    private var lastFocusedView: View? = null
    /**
     * Width and height applied to coverContainer's layout params at the end of onViewCreated.
     */
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes3.px_1000) + TvUtils.getDimensionPixelSize(DimenRes3.px_75)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes3.px_604)
    /**
     * Zero-based adapter position of the focused row. columnIndex is the zero-based item within
     * that row. Both are reset to 0 whenever the page goes back to its start.
     */
    private var rowIndex = 0
    private var columnIndex = 0
    private var compatPlayer: PlayerCompatHelper? = null
    /**
     * Hides the still cover as soon as the player draws its first frame, so video replaces the
     * image. onReady registers it with the player.
     */
    private val playerListener: PlayerRenderObserver = object : PlayerRenderObserver {
        override fun onRenderStart() {
            coverView?.visibility = View.GONE
        }
    }
    /**
     * Playback window of the preview in milliseconds, set by showContent from the item's
     * full-screen seconds. onProgressUpdate clamps it to the duration and seeks back to
     * preStartTime when playback reaches preEndTime.
     */
    private var preStartTime = 0L
    private var preEndTime = 0L
    private var coverContainer: FrameLayout? = null
    /**
     * Chosen in requestData from the first item's covers. loadCoverImage does nothing while it is
     * null or blank.
     */
    private var coverUrl: String? = ""
    private var config: MainIndividuation.Config? = null

    /**
     * When true as the page becomes visible, that one visibility change skips autoPlay and clears
     * the flag.
     */
    private var delayPlay = false
    /**
     * When true, showContent always asks MainPlayView to play, and onDestroy asks the host to
     * release its player.
     */
    private var needsFullRelease = false
    /**
     * When true, onPause stops playback with true, and the next onResume calls manualPlay once and
     * clears it.
     */
    private var playOnResume = false
    /**
     * The same set instance is passed to VideoLineItemBinder in onViewCreated, so the fragment and
     * binder share its contents.
     */
    private var seenIds = mutableSetOf<Long>()
    private var rollId: String? = null
    private var category: CategoryMeta? = null
    /**
     * onViewCreated replaces this default with the category's tid, or with the bundle's
     * content_page_id when there is no category.
     */
    private var zoneId = 878
    /**
     * True until requestFocusView runs and again after backToFirstRow hands focus to the top bar.
     * While true, onResume does not restart the preview.
     */
    private var isIdle = true

    /**
     * Posted 150 ms after moveRow so the new row's ViewHolder exists. columnIndex was already
     * reset to 0, so slot 0 of the player frame lines up with the refocused item.
     */
    private val focusRunnable = Runnable {
        if (findCurrentVideoLineVH()?.getLineLayoutManager() != null) {
            layoutPlayerFrame(columnIndex = 0)
            findCurrentVideoLineVH()?.setFocusedPosition(columnIndex)
        }
    }


    /**
     * Posted ten seconds after onVideoPrepared for items whose dataType is 11. It opens the
     * current item exactly as a confirm key would.
     */
    private val autoFullRunnable = Runnable {
        Log.i("debug.t", "utoFUll")
        onItemClicked()
    }
    /**
     * Clears the focused item highlight in the current row. backToFirstRow posts it after focus
     * moves to the top bar.
     */
    private val hideTitleRunnable = Runnable {
        findCurrentVideoLineVH()?.apply {
            setFocusedPosition(-1)
        }
    }

    /**
     * Wraps updateTitleVisibility so it can be removed and reposted; a single title refresh then
     * runs after the latest change.
     */
    private val updateTitleRunnable = Runnable {
        updateTitleVisibility()
    }
    /**
     * A single reused instance. setData replaces its item, and every caller removes the pending
     * post before posting again, so only the latest item reaches showContent.
     */
    private val refreshTask = FragmentRefreshTask(WeakReference(this))


    /**
     * Holds the fragment weakly so a pending post does not keep it alive. run does nothing if the
     * fragment is gone, TvUtils reports its activity destroyed, or setData was never called.
     */
    class FragmentRefreshTask(
        wrAct: WeakReference<MovieV2Fragment>
    ) : Runnable {
        private val fragmentRef: WeakReference<MovieV2Fragment> = wrAct
        private var topicItem: MainRecommendV3.Data? = null

        fun setData(item: MainRecommendV3.Data) {
            topicItem = item
        }

        // The item is read into a local first, so the null check and the showContent call use the
        // same value.
        override fun run() {
            val frag = fragmentRef.get()
            if (!TvUtils.isActivityDestroy(frag?.activity)) {
                val item = topicItem
                if (item != null && frag != null) {
                    frag.showContent(item)
                }
            }
        }
    }

    /**
     * Starts the preview for one item. An item that AutoPlayCardConverter turns into null leaves
     * mainPlayView visible but starts nothing.
     */
    private fun showContent(topicItem: MainRecommendV3.Data) {
        mainPlayView?.visibility = View.VISIBLE
        Log.i("debug.t", "showContentDDD :: $topicItem")
        val card = AutoPlayCardConverter.convert(topicItem)
        card?.let {
            Log.i("debug.t", "showContent :: ${card}")
            // preStime is in seconds. MainPlayView receives the pair (0, seconds), while this
            // fragment stores milliseconds: preStime 5 and preEtime 30 give preStartTime 5000 and
            // preEndTime 30000.
            val preStime = topicItem.fullScreen?.preStime ?: 0L
            Log.i("debug.t", "preStime :: ${preStime}")
            // The third argument is true whenever needsFullRelease is set, and otherwise follows
            // isAutoPlayEnabled.
            mainPlayView?.showContent(card, 0 to preStime, needsFullRelease || isAutoPlayEnabled())
            preStartTime = preStime * 1000
            preEndTime = ((topicItem.fullScreen?.preEtime ?: 0) * 1000).toLong()
            mainPlayView?.autoPlay()
        }
    }

    /**
     * Samples the player every 800 ms and feeds onProgressUpdate. A missing player reports 0 and
     * 0, which onProgressUpdate ignores.
     */
    class ProgressPoller(wrVh: WeakReference<MovieV2Fragment>) : Runnable {
        private val fragmentRef: WeakReference<MovieV2Fragment> = wrVh

        override fun run() {
            fragmentRef.get()?.let {
                it.onProgressUpdate(it.player?.getProgress() ?: 0, it.player?.getDuration() ?: 0)
            }
            // Reposts itself after every run. Removal from handler 0 in onVideoPrepared,
            // backToFirstRow and onDestroy is what ends the loop.
            HandlerHolder.postDelayed(0, this, 800L)
        }
    }

    /**
     * Loads the zone's groups asynchronously. The callback fills the adapter, picks pendingData
     * and the cover, removes the loading view and shows the first item.
     */
    private fun requestData() {
        Log.i("debug.t", "get data")
        // Cleared before the request so a failure can set it again in onFailure.
        needsReload = false

        // modPage is called with zoneId, the common request parameters and the access key; the
        // outcome arrives in onResponse or onFailure.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .modPage(zoneId, RequestParams.of(AppContextHolder.get()), BangumiHelper.getAccessKey(context))
            .enqueue(object : Callback<ModPageResponse<List<MainRecommendV3?>>> {
                override fun onResponse(
                    call: Call<ModPageResponse<List<MainRecommendV3?>>>,
                    response: Response<ModPageResponse<List<MainRecommendV3?>>>
                ) {
                    Log.i("debug.t", "get onResponse")
                    TraceLog.record("MovieV2Fragment getData onResponse")
                    // A null body leaves the adapter untouched, but focus is still enabled and the
                    // loading view is still removed below.
                    val generalResponse = response.body()
                    val data = generalResponse?.data
                    data?.let {
                        adapter?.updateGroups(it, isSpecialTopic)
                    }
                    // Focus is enabled 650 ms after any response, with or without data, so
                    // navigation does not start before the rows are laid out.
                    HandlerHolder.postDelayed(0, Runnable { setFocusEnabled(true) }, 650L)
                    // An empty list or an empty first group skips setting the cover, group
                    // title and pending data.
                    if (data != null && !(data.isEmpty() || data[0]?.data.isNullOrEmpty())) {
                        // Cover fallback order is full-screen preCover, then the item cover, then
                        // the live cover; each is tried only if the one before is null or blank.
                        setCoverUrl(data[0]?.data?.get(0)?.fullScreen?.preCover)
                        if (getCoverUrl().isNullOrBlank()) {
                            setCoverUrl(data[0]?.data?.get(0)?.cover)
                        }
                        if (getCoverUrl().isNullOrBlank()) {
                            setCoverUrl(data[0]?.data?.get(0)?.live?.cover)
                        }
                        // pendingData is only replaced when the first group has at least one item,
                        // so an empty response keeps the previous value.
                        setPendingData(data[0]?.data?.get(0))
                        getGroupTitleView()?.text = data[0]?.title
                    }

                    // Remove-then-post leaves a single title refresh pending, 150 ms out.
                    HandlerHolder.remove(0, updateTitleRunnable)
                    HandlerHolder.postDelayed(0, updateTitleRunnable, 150L)

                    // The loading view is marked complete and then detached from its parent so it
                    // no longer covers the rows.
                    loadingView?.setRefreshComplete()
                    val parent = loadingView?.parent
                    if (parent is ViewGroup) {
                        parent.removeView(loadingView)
                    }

                    // updateCover returns at once if pendingData is already currentData, and
                    // loadCoverImage then redraws from the chosen coverUrl.
                    if (getPendingData() != null) {
                        bindContentInfo(getPendingData()!!)
                        updateCover(getPendingData()!!)
                    }
                    loadCoverImage()
                    // With rowIndex and columnIndex at 0 this passes "1" and "1". If a later
                    // response finds line and location already at those values, updateCurrentData
                    // returns without restarting the preview.
                    if (getPendingData() != null) {
                        updateCurrentData(getPendingData()!!, "${rowIndex + 1}", "${columnIndex + 1}")
                    }
                }

                override fun onFailure(
                    call: Call<ModPageResponse<List<MainRecommendV3?>>>,
                    t: Throwable
                ) {
                    Log.i("debug.t", "get onFailure")
                    // Shows the error state and flags the page, so refreshIfNeeded issues a new
                    // request.
                    loadingView?.setRefreshError()
                    needsReload = true
                }
            })
    }

    /**
     * A ViewHolder exists only for rows currently laid out. Otherwise this returns null, and every
     * caller's safe call chain becomes a no-op.
     */
    private fun findCurrentVideoLineVH(): VideoLineVH? {
        val vh = recyclerView?.findViewHolderForAdapterPosition(rowIndex)
        return vh as? VideoLineVH
    }

    /**
     * Elvis binds tighter than &&, so a null config counts as enabled, but TvUtils.isAutoPlay must
     * also be true.
     */
    private fun isAutoPlayEnabled(): Boolean = config?.autoPlay ?: true && TvUtils.isAutoPlay


    /**
     * Shows the refreshing state before the first request.
     */
    protected override fun onLazyLoad() {
        TraceLog.record("MovieV2Fragment  lazyLoad")
        loadingView?.setRefreshing()
        requestData()
    }

    /**
     * With no category or spmid, the template yields the text "null.pv".
     */
    override fun getPvEventId(): String {
        Log.i("debug.t", "getPvEventId")
        return "${category?.spmid}.pv"
    }

    /**
     * Skips any call whose line and location match the last call, even if data differs. Otherwise
     * it stops the old preview, rebinds the header and cover, hides the player and starts the new
     * item one second later, so fast navigation previews only the item that stays focused.
     */
    override fun updateCurrentData(data: MainRecommendV3.Data, line: String?, location: String?) {
        if (this.line == line && this.location == location) {
            return
        }
        mainPlayView?.stopPlaying()
        // bindContentInfo and updateCover must run before currentData is replaced, because
        // updateCover returns early when its argument is already currentData.
        bindContentInfo(data)
        updateCover(data)
        currentData = data
        this.line = line
        this.location = location
        // Hidden until refreshTask runs showContent, which makes it visible again.
        mainPlayView?.visibility = View.INVISIBLE
        HandlerHolder.remove(0, refreshTask)
        // Cancels a pending automatic open so the item being left is not opened.
        HandlerHolder.remove(0, autoFullRunnable)
        refreshTask.setData(data)
        // Removing refreshTask above means only this post survives, for the newest data.
        HandlerHolder.postDelayed(0, refreshTask, 1000L)
    }

    override fun getExtraParams(): Map<String, String> {
        return emptyMap()
    }

    override fun handleBackPressed(allowAutoHideBottomBar: Boolean): Boolean {
        return super.handleBackPressed(allowAutoHideBottomBar)
    }

    /**
     * Returns true when a reload was started and null otherwise, never false.
     */
    override fun refreshIfNeeded(): Boolean? {
        val reload = needsReload
        if (reload) {
            requestData()
        }
        // The request above already ran, so this result only reports that it did.
        return if (reload) true else null
    }

    /**
     * Handles remote keys: it throttles bursts, forwards keys to the player while the topic layout
     * is hidden, and otherwise moves the row and column focus and repositions the player frame.
     */
    override fun onKeyEvent(event: KeyEvent?, view: View?): Boolean {
        if (event == null || view == null) {
            return false
        }
        val keyCode = event.keyCode
        val keyAction = event.action
        // Confirm keys go to compatPlayer first. If dispatchKeyEvent takes the key, this returns
        // false without further handling; if handleKey(2) reports true, the key counts as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (compatPlayer?.dispatchKeyEvent(event) == true) {
                return false
            }
            if (compatPlayer?.handleKey(2) == true) {
                return true
            }
        }

        // 间隔 150ms 以内的连续按键会被拦截
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Held keys also send repeated ACTION_DOWN events, so they pass through this check
            // too.
            val currentTime = SystemClock.elapsedRealtime()
            lastKeyDelta = currentTime - lastKeyTime
            lastKeyTime = currentTime
            // Example: after a quiet period a down passes and rapidKeyTime becomes 0. A down 100
            // ms later is blocked and rapidKeyTime becomes 100. One 80 ms after that is blocked
            // and it becomes 180. The next, however soon, passes because 180 is over 150, and the
            // counter resets to 0.
            if (rapidKeyTime <= 150L && lastKeyDelta <= 150L) {
                rapidKeyTime += lastKeyDelta
                Log.i("debug.t", "dispatchKeyEvent stop")
                return true
            } else {
                rapidKeyTime = 0L
            }
        }
        // When this page's view lacks focus, for example while the top bar is focused, only
        // DPAD_DOWN adjusts the frame. With 10 items, column 7, 8 or 9 uses slot 1, 2 or 3;
        // earlier columns leave the frame where it is.
        if (getView()?.hasFocus() != true) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                findCurrentVideoLineVH()?.getLineLayoutManager()?.let {
                    if (columnIndex == it.getItemCount() - 3) {
                        layoutPlayerFrame(columnIndex = 1)
                    } else if (columnIndex == it.getItemCount() - 2) {
                        layoutPlayerFrame(columnIndex = 2)
                    } else if (columnIndex == it.getItemCount() - 1) {
                        layoutPlayerFrame(columnIndex = 3)
                    }
                }
            }
            return super.onKeyEvent(event, view)
        }
        // Each key that reaches this point restarts the ten-second timer that ends in run and
        // onIdle.
        handler.removeCallbacks(this)
        handler.postDelayed(this, 10000)
        // While keys are locked, everything goes to the default handling.
        if (isKeyLocked) {
            return super.onKeyEvent(event, view)
        }
        // ACTION_DOWN drives navigation and ACTION_UP drives confirm and back. Cases that do not
        // return fall through to super at the end.
        when (keyAction) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    // Checks run in order: a player intercepting back takes the key, then locked
                    // or idle focus goes to super, then suppressKeys or playerEngaged hand the key
                    // to the player. With the topic layout hidden, the key is swallowed here and
                    // handled on ACTION_UP.
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                        if (player?.isInterceptingBack() == true) {
                            player?.handleBackKey(event)
                            return true
                        } else if (isKeyLocked || isFocusIdle) {
                            return super.onKeyEvent(event, view)
                        } else if (suppressKeys) {
                            player?.onKeyDown(event.keyCode, event)
                            return true
                        } else if (playerEngaged) {
                            val playerConsumed = player?.onKeyDown(event.keyCode, event) ?: false
                            if (!playerConsumed && isTopicHidden()) {
                                return true
                            }
                        } else if (isTopicHidden()) {
                            return true
                        }

                        // Reached only when no branch above returned. Off the first row and first
                        // column, the row scrolls back to its first item before the key falls
                        // through to super.
                        if (rowIndex != 0 && columnIndex != 0) {
                            columnIndex = 0
                            findCurrentVideoLineVH()?.getLineLayoutManager()?.scrollToPositionWithOffset(columnIndex, 0)
                        }
                    }

                    KeyEvent.KEYCODE_MENU -> {
                        return super.onKeyEvent(event, view)
                    }

                    // Seek keys go to the player only while the topic layout is hidden; otherwise
                    // they fall through to super.
                    KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        if (isTopicHidden()) {
                            player?.onKeyDown(event.keyCode, event)
                        }
                    }

                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_NUMPAD_ENTER,
                    KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        if (isTopicHidden()) {
                            player?.onKeyDown(event.keyCode, event)
                            return true
                        }
                    }

                    // On the first row, up leaves the rows entirely: backToFirstRow hands focus to
                    // the top bar and the frame is hidden.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (rowIndex == 0) {
                            backToFirstRow()
                            playerFrame?.visibility = View.GONE
                            return true
                        }
                        // Ignored while the vertical list is still settling, so rowIndex never
                        // runs ahead of the scroll.
                        if (recyclerView != null && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            return true
                        }
                        if (topicVideoLayout?.visibility == View.VISIBLE) {
                            if (DpadUtil.isFastClick()) {
                                return true
                            } else if (rowIndex == (layoutManager?.itemCount ?: 0) - 1 && viewMoreLayout?.hasFocus() == true) {
                                playerFrame?.visibility = View.VISIBLE
                                viewMoreLayout?.clearFocus()
                                val videoLineVH = findCurrentVideoLineVH()
                                videoLineVH?.setFocusedPosition(columnIndex)
                                return true
                            }
                            // The row being left scrolls back to its start before rowIndex
                            // changes, because findCurrentVideoLineVH still points at that row
                            // until the decrement.
                            viewMoreLayout?.visibility = View.GONE
                            if (rowIndex > 0) {
                                columnIndex = 0
                                findCurrentVideoLineVH()?.getLineLayoutManager()?.scrollToPositionWithOffset(columnIndex, 0)
                                rowIndex--
                                moveRow(true)
                            }
                        } else {
                            player?.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }

                    // Right moves one item within the row. The frame stays in slot 0 while the row
                    // scrolls, then steps through slots 1 to 3 for the last three items. With 6
                    // items, columns 0 to 2 use slot 0 and columns 3, 4 and 5 use slots 1, 2 and
                    // 3.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (isTopicHidden()) {
                            player?.onKeyDown(event.keyCode, event)
                        } else {
                            if (DpadUtil.isFastClick()) {
                                return true
                            }
                            if (viewMoreLayout?.hasFocus() == true) {
                                return true
                            }
                            findCurrentVideoLineVH()?.getLineLayoutManager()?.let {
                                // On the last item, nothing moves and the key is still consumed.
                                if (columnIndex < it.itemCount - 1) {
                                    columnIndex++
                                    if (columnIndex < it.getItemCount() - 3) {
                                        layoutPlayerFrame(0)
                                        it.smoothScrollToPosition(findCurrentVideoLineVH()?.getLineRecyclerView(), null, columnIndex)
                                    } else if (columnIndex == it.getItemCount() - 3) {
                                        layoutPlayerFrame(1)
                                    } else if (columnIndex == it.getItemCount() - 2) {
                                        layoutPlayerFrame(2)
                                    } else if (columnIndex == it.getItemCount() - 1) {
                                        layoutPlayerFrame(3)
                                    }
                                    findCurrentVideoLineVH()?.setFocusedPosition(columnIndex)
                                }
                            }
                        }
                        return true
                    }

                    // Mirrors DPAD_RIGHT: it moves one item left, stops at column 0 and picks the
                    // same slot for each column.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (isTopicHidden()) {
                            player?.onKeyDown(event.keyCode, event)
                        } else {
                            if (DpadUtil.isFastClick()) {
                                return true
                            }
                            if (viewMoreLayout?.hasFocus() == true) {
                                return true
                            }
                            findCurrentVideoLineVH()?.getLineLayoutManager()?.let {
                                if (columnIndex > 0) {
                                    columnIndex--
                                    if (columnIndex < it.getItemCount() - 3) {
                                        layoutPlayerFrame(0)
                                        it.smoothScrollToPosition(findCurrentVideoLineVH()?.getLineRecyclerView(), null, columnIndex)
                                    } else if (columnIndex == it.getItemCount() - 3) {
                                        layoutPlayerFrame(1)
                                    } else if (columnIndex == it.getItemCount() - 2) {
                                        layoutPlayerFrame(2)
                                    } else if (columnIndex == it.getItemCount() - 1) {
                                        layoutPlayerFrame(3)
                                    }
                                    findCurrentVideoLineVH()?.setFocusedPosition(columnIndex)
                                }
                            }
                        }
                        return true
                    }

                    // Down moves one row only after focusEnabled is set and while the vertical
                    // list is idle. On the last row it can move focus to the view-more entry
                    // instead.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (!focusEnabled) {
                            return super.onKeyEvent(event, view)
                        }
                        if (topicVideoLayout?.visibility == View.VISIBLE) {
                            if (DpadUtil.isFastClick()) {
                                return true
                            }
                            // A key pressed mid-scroll is consumed but ignored.
                            if (recyclerView != null && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                layoutManager?.let {
                                    if (rowIndex < it.itemCount - 1) {
                                        // As with up, the current row scrolls to its start before
                                        // rowIndex is incremented.
                                        columnIndex = 0
                                        findCurrentVideoLineVH()?.getLineLayoutManager()?.scrollToPositionWithOffset(columnIndex, 0)
                                        rowIndex++
                                        playerFrame?.visibility = View.VISIBLE
                                        moveRow(false)
                                    } else if (SearchCache.getInstance().viewMoreCount > 0) {
                                        val videoLineVH = findCurrentVideoLineVH()
                                        videoLineVH?.setFocusedPosition(-1)
                                        playerFrame?.visibility = View.INVISIBLE
                                        viewMoreLayout?.requestFocus()
                                    }
                                }
                            }
                        } else {
                            player?.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }
                    else -> {
                    }
                }
            }
            KeyEvent.ACTION_UP -> when (keyCode) {
                // Back or 1 released while the topic layout is hidden brings the layout and
                // controller back, whether or not a player is engaged. If the engaged player takes
                // the key, nothing else happens here.
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                    if (isKeyLocked || isFocusIdle) {
                        return super.onKeyEvent(event, view)
                    } else if (suppressKeys) {
                        player?.onKeyUp(event.keyCode, event)
                        return true
                    } else if (playerEngaged) {
                        val playerConsumed = player?.onKeyUp(event.keyCode, event) ?: false
                        if (!playerConsumed && isTopicHidden()) {
                            showTopicAndScheduleAutoFull()
                            return true
                        }
                    } else if (isTopicHidden()) {
                        showTopicAndScheduleAutoFull()
                        return true
                    }
                }

                KeyEvent.KEYCODE_MENU -> {
                    return super.onKeyEvent(event, view)
                }

                // Confirm on the view-more entry opens more content. Otherwise the current item is
                // opened; the key is passed to the player if the layout is hidden, or a roll click
                // with the 1-based column is reported.
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_DPAD_CENTER -> if (viewMoreLayout?.hasFocus() == true) {
                    exitActivity()
                    return true
                } else {
                    onItemClicked()
                    if (isTopicHidden()) {
                        player?.onKeyUp(event.keyCode, event)
                    } else {
                        onIdle()
                        ReportHelper.reportClick("ott-platform.ott-roll.rolllist.all.click", mapOf<String, String>(
                            "roll" to "${topic?.name}",
                            "rollid" to "${rollId}",
                            "option" to "2",
                            "position" to "${columnIndex + 1}"
                        ))
                    }
                    return true
                }

                // Up releases go to the player only while the topic layout is not visible;
                // otherwise they fall through to super.
                KeyEvent.KEYCODE_DPAD_UP -> if (topicVideoLayout?.visibility != View.VISIBLE) {
                    player?.onKeyUp(event.keyCode, event)
                    return true
                }

                // These releases are consumed and forwarded to the player only while the topic
                // layout is hidden.
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> if (isTopicHidden()) {
                    player?.onKeyUp(event.keyCode, event)
                    return true
                }
                else -> {
                }
            }
            else -> {
            }
        }

        return super.onKeyEvent(event, view)
    }

    /**
     * 移动到不同的视频ItemView
     * @param scrollToFront true 表示滚动到前一个视频ItemView
     */
    private fun moveRow(scrollToFront: Boolean) {
        // Callers change rowIndex before calling this. The old row's highlight is cleared first,
        // while findCurrentVideoLineVH still resolves the visible holder.
        val videoLineVH: VideoLineVH? = findCurrentVideoLineVH()
        videoLineVH?.setFocusedPosition(-1)
        hideVisibleTitles()
        if (scrollToFront) {
            (layoutManager as FrontLinearLayoutManagerV2).setDirection(FrontLinearLayoutManagerV2.Direction.UP)
            // The direction is set on FrontLinearLayoutManagerV2 before each smooth scroll; the
            // cast assumes the manager created in onViewCreated.
            recyclerView?.smoothScrollToPosition(rowIndex)
        } else {
            (layoutManager as FrontLinearLayoutManagerV2).setDirection(FrontLinearLayoutManagerV2.Direction.DOWN)
            recyclerView?.smoothScrollToPosition(rowIndex)
            // Runs after 500 ms, the scroll duration set in onViewCreated. View-more is shown only
            // on the last row and only when SearchCache has more content.
            HandlerHolder.postDelayed(0, Runnable {
                viewMoreLayout?.let {
                    it.visibility = if (SearchCache.getInstance().viewMoreCount > 0 && rowIndex == (adapter?.itemCount ?: 0) - 1) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }, 500L)
        }
        // The group title follows the new row, guarded against rowIndex falling outside the items
        // list.
        adapter?.items?.let {
            if (it.size > rowIndex && rowIndex >= 0) {
                groupTitleView?.text = (adapter?.items?.get(rowIndex) as? MainRecommendV3)?.title
            }
        }

        // Both runnables are reposted so only the latest move's refocus (150 ms) and title refresh
        // (500 ms) run.
        HandlerHolder.remove(0, focusRunnable)
        HandlerHolder.postDelayed(0, focusRunnable, 150L)

        HandlerHolder.remove(0, updateTitleRunnable)
        HandlerHolder.postDelayed(0, updateTitleRunnable, 500L)
    }

    /**
     * 隐藏卡片播放器
     */
    private fun hidePlayerFrame() {
        playerFrame?.visibility = View.GONE
    }
    /**
     * Shows the title of the row below the focused one and hides the focused row's own title.
     * Example: on row 2 of 4, row 3's title shows and row 2's hides; on the last row only the hide
     * applies. Rows not laid out are skipped.
     */
    private fun updateTitleVisibility() {
        val nextTitle = (recyclerView?.findViewHolderForAdapterPosition(rowIndex + 1) as? VideoLineVH)
        if (rowIndex + 1 < (adapter?.itemCount ?: 0)) {
            nextTitle?.tvTitle?.visibility = View.VISIBLE
        }
        recyclerView?.findViewHolderForAdapterPosition(rowIndex)?.let {
            (it as? VideoLineVH)?.tvTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the first and last visible rows have their titles hidden; rows between them are left as
     * they are.
     */
    private fun hideVisibleTitles() {
        val first = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val last = layoutManager?.findLastVisibleItemPosition() ?: 0
        recyclerView?.findViewHolderForAdapterPosition(last)?.let {
            (it as? VideoLineVH)?.tvTitle?.visibility = View.INVISIBLE
        }
        recyclerView?.findViewHolderForAdapterPosition(first)?.let {
            (it as? VideoLineVH)?.tvTitle?.visibility = View.INVISIBLE
        }
    }

    /**
     * A missing topic layout counts as hidden, so the branches that forward keys to the player
     * apply.
     */
    private fun isTopicHidden(): Boolean {
        return topicVideoLayout == null || topicVideoLayout?.visibility != View.VISIBLE
    }
    /**
     * Does nothing if the layout is already visible. Otherwise it shows the player controller and
     * the layout and restarts the ten-second timer that calls run.
     */
    private fun showTopicAndScheduleAutoFull() {
        if (isTopicHidden()) {
            player?.showController()
            topicVideoLayout?.visibility = View.VISIBLE
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * Returns the topic layout as the focus target, or null before the first response has enabled
     * focus. Taking focus also clears isIdle, so onResume may restart playback.
     */
    override fun requestFocusView(): View? {
        Log.i("debug.t", "requestFocus")
        isIdle = false
        if (!focusEnabled) {
            return null
        }
        // Chooses the frame slot for the remembered column with the same rule as left and right
        // navigation.
        findCurrentVideoLineVH()?.getLineLayoutManager()?.let {
            if (columnIndex == it.itemCount - 3) {
                layoutPlayerFrame(columnIndex = 1)
            } else if (columnIndex == it.itemCount - 2) {
                layoutPlayerFrame(columnIndex = 2)
            } else if (columnIndex == it.itemCount - 1) {
                layoutPlayerFrame(columnIndex = 3)
            } else {
                layoutPlayerFrame(columnIndex = 0)
            }
        }
        (activity as? MainHost)?.showTopBar(false)
        // Posted instead of called directly, so the highlight is applied after this method has
        // returned its view.
        HandlerHolder.post(0, Runnable {
            findCurrentVideoLineVH()?.setFocusedPosition(columnIndex)
        })
        return topicVideoLayout
    }

    /**
     * On every visibility change, pendingData rebinds the header and restarts the one-second
     * preview. Becoming visible then auto-plays unless delayPlay is set. Becoming hidden resets
     * the page to its first row and item and stops playback.
     */
    override fun onUserVisibleChangedCompat(visible: Boolean) {
        super.onUserVisibleChangedCompat(visible)
        if (pendingData != null) {
            bindContentInfo(pendingData!!)
            updateCover(pendingData!!)
            HandlerHolder.remove(0, refreshTask)
            HandlerHolder.remove(0, autoFullRunnable)
            refreshTask.setData(pendingData!!)
            HandlerHolder.postDelayed(0, refreshTask, 1000L)
        }
        if (visible) {
            (activity as? MainHost)?.showTopBar(false)
        }
        if (visible) {
            if (delayPlay) {
                BLog.i("IndividuationFragment", "setUserVisibleCompat delay play")
                delayPlay = false
            } else {
                BLog.i("IndividuationFragment", "setUserVisibleCompat resume play")
                if (isAutoPlayEnabled()) {
                    mainPlayView?.autoPlay()
                }
            }
            view?.visibility = View.VISIBLE
            ReportHelper.reportEvent("tv_recommend_view", "2")
        } else {
            rowIndex = 0
            columnIndex = 0
            mainPlayView?.stopPlaying()
            // Since currentData now equals pendingData, the next updateCover(pendingData) returns
            // early and the cover is left as it is.
            currentData = pendingData
            mainPlayView?.visibility = View.INVISIBLE
            // The scroll back to the first item is delayed 150 ms, giving the reset row time to be
            // laid out.
            HandlerHolder.postDelayed(0, Runnable {
                findCurrentVideoLineVH()?.getLineLayoutManager()?.scrollToPositionWithOffset(columnIndex, 0)
            }, 150L)
            if (adapter?.items?.size != 0) {
                groupTitleView?.text = (adapter?.items?.get(0) as MainRecommendV3).title
            }
            view?.visibility = View.GONE
        }
    }
    /**
     * Leaves this page by asking the MainHost activity to open more content.
     */
    fun exitActivity() {
        (activity as? MainHost)?.openMoreContent()
    }

    /**
     * Does nothing while the vertical list is scrolling. Otherwise it returns focus to the host's
     * top bar, hides the frame and view-more, and resets to the first row. It also cancels the
     * progress loop, the pending automatic open and any item highlight.
     */
    override fun backToFirstRow() {
        if (recyclerView != null && recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            isIdle = true
            (context as? MainHost)?.focusTopBar()
            hidePlayerFrame()
            viewMoreLayout?.visibility = View.GONE
            titleCover?.visibility = View.VISIBLE
            // Only off the first row are the indices reset and pendingData shown again; its line
            // and location of "1" differ from the old row's, so updateCurrentData does not return
            // early.
            if (rowIndex != 0) {
                rowIndex = 0
                columnIndex = 0
                layoutManager?.scrollToPositionWithOffset(0, 0)
                updateCurrentData(pendingData!!, "${rowIndex + 1}", "${columnIndex + 1}")
                HandlerHolder.postDelayed(0, Runnable {
                    findCurrentVideoLineVH()?.getLineLayoutManager()?.scrollToPositionWithOffset(columnIndex, 0)
                }, 150L)

            }
            HandlerHolder.remove(0, updateTitleRunnable)
            HandlerHolder.postDelayed(0, updateTitleRunnable, 150L)
            // Removing the poller ends the preview loop until the next onVideoPrepared posts it
            // again.
            HandlerHolder.remove(0, progressPoller)
            HandlerHolder.remove(0, autoFullRunnable)
            HandlerHolder.remove(0, hideTitleRunnable)
            HandlerHolder.postDelayed(0, hideTitleRunnable, 150L)

            if (adapter?.items?.size == 0) {
                return
            }
            groupTitleView?.text = (adapter?.items?.get(0) as? MainRecommendV3)?.title
        }
    }

    fun getGroupTitleView(): TextView? {
        return groupTitleView
    }

    fun setPendingData(data: MainRecommendV3.Data?) {
        pendingData = data
    }

    fun getPendingData(): MainRecommendV3.Data? {
        return pendingData
    }

    fun getCoverUrl(): String? {
        return coverUrl
    }

    private fun setFocusEnabled(focusEnabled: Boolean) {
        this.focusEnabled = focusEnabled
    }

    /**
     * Only acts when currentData is set. It reports the card click with line, seasonId and
     * location, opens the item through ContentOpener, cancels the automatic open and stops the
     * preview 500 ms later.
     */
    private fun onItemClicked() {
        if (currentData != null) {
            ReportHelper.reportClick("ott-ogv.movie.video-card.0.click", mapOf<String, String>(
                "line" to "$line",
                "id" to "${currentData?.seasonId}",
                "location" to "$location"
            ))
            currentData?.let {
                ContentOpener.open(it, activity, 0, true, "", false, 0, 0, Int.MIN_VALUE, null, true)
            }
            HandlerHolder.remove(0, autoFullRunnable)
            HandlerHolder.postDelayed(0, Runnable { mainPlayView?.stopPlaying(false) }, 500L)
        }
    }

    /**
     * Fills the header for one item: message title, a shortened description, and either a title
     * image or plain title text.
     */
    private fun bindContentInfo(data: MainRecommendV3.Data, refresh: Boolean = false) {
        titleCover?.visibility = View.VISIBLE
        // 更改前景内容信息
        msgTitleView?.text = if (data.fullScreen?.msgInfo.isNullOrBlank()) {
            ""
        } else {
            data.fullScreen?.msgInfo
        }
        var msgDesc = data.videoDesc ?: ""
        // Descriptions over 50 characters are cut to 50. "..." is added only if the cut text
        // measures narrower than twice px_650 with the subtitle's paint. An 80-character text
        // keeps its first 50 characters and gets "..." when that width allows.
        if (msgDesc.length > 50) {
            msgDesc = msgDesc.substring(0, 50)
            val paint = msgSubtitleView?.paint
            val rect = Rect()
            paint?.getTextBounds(msgDesc, 0, msgDesc.length, rect)
            if (rect.width() < BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_650) * 2) {
                msgDesc += "..."
            }
        }
        msgSubtitleView?.text = msgDesc

        // A non-blank titleIcon URL shows the image view and hides the text; otherwise the title
        // text is shown.
        val titleIcon = data.fullScreen?.titleIcon
        if (titleIcon.isNullOrBlank()) {
            titleIconView?.visibility = View.GONE
            titleTextView?.visibility = View.VISIBLE
            titleTextView?.text = data.title
        } else {
            titleIconView?.visibility = View.VISIBLE
            titleTextView?.visibility = View.GONE
            ImageLoader.getInstance().displayImage(ImageUrlHelper.resize(titleIcon, titleIconView), titleIconView)
        }
    }

    /**
     * Shows the item's still cover until playback renders again, when playerListener hides it.
     * Returns at once if this exact object is already currentData.
     */
    fun updateCover(topicItem: MainRecommendV3.Data) {
        if (currentData === topicItem) {
            return
        }
        coverView?.visibility = View.VISIBLE
        // Uses the same fallback order as requestData: full-screen preCover, then cover, then the
        // live cover.
        var coverUrl = topicItem.fullScreen?.preCover
        if (coverUrl.isNullOrBlank()) {
            coverUrl = topicItem.cover
        }
        if (coverUrl.isNullOrBlank()) {
            coverUrl = topicItem.live?.cover
        }
        ImageLoader.getInstance().displayImage(ImageUrlHelper.resize(coverUrl, coverView), coverView)
        Log.i("debug.t", "changeCover :: $coverUrl")
    }

    /**
     * Shows the cover chosen in requestData, skipping when that URL is null or blank.
     */
    private fun loadCoverImage() {
        if (coverUrl.isNullOrBlank()) {
            return
        }
        coverView?.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(ImageUrlHelper.resize(coverUrl, coverView), coverView)
    }

    /**
     * The parameter is a slot from 0 to 3, not a column index. The frame is px_446 by px_250 at
     * the bottom with a px_124 margin, and its left margin is px_71 + slot × (px_408 + px_36);
     * slot 2 gives px_71 + 2×px_408 + 2×px_36.
     */
    private fun layoutPlayerFrame(columnIndex: Int) {
        playerFrame?.visibility = View.VISIBLE
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        params.width = BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_446)
        params.height = BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_250)
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_124)
        params.leftMargin = BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_408) * columnIndex + BiliContext.application()!!.getResources().getDimensionPixelSize(DimenRes3.px_71) + columnIndex * BiliContext.application()!!.getResources().getDimensionPixelSize(
            DimenRes3.px_36)
        playerFrame?.layoutParams = params
    }


    /**
     * Reads the zone, binds the views, and sets up the vertical list with its custom layout
     * manager, adapter, bottom padding and scroll listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments?.getBundle(BundleUtil.KEY_CONTENT_BUNDLE)
        category = bundle?.getParcelable<CategoryMeta>("content_page_category")
        // The special-topic flag is true only for the exact string "1", and it is passed to the
        // adapter with each update.
        isSpecialTopic = "1" == arguments?.getString(BundleUtil.KEY_SPECIAL_TOPIC)
        category?.let {
            zoneId = it.tid
            Log.i("debug.t", "tid :: ${it.tid}")
        }
        // Without a category, the bundle's content_page_id is used, or 1 when there is no bundle.
        if (category == null) {
            zoneId = bundle?.getInt("content_page_id") ?: 1
        }
        Log.i("debug.t", "mZoneId :: ${zoneId}")

        rootView = view.findViewById(IdRes3.loading_view_content)
        topicVideoLayout = view.findViewById(IdRes3.topic_video_layout)
        coverView = view.findViewById(IdRes3.movie_cover)
        viewMoreLayout = view.findViewById(IdRes3.view_more_layout)
        recyclerView = view.findViewById(IdRes3.recycler_view)
        loadingView = LoadingImageView.attachTo(rootView)

        playerFrame = view.findViewById(IdRes3.cts_v_frame)
        titleCover = view.findViewById(IdRes3.ll_title_cover)
        msgTitleView = view.findViewById(IdRes3.tv_msg_title)
        msgSubtitleView = view.findViewById(IdRes3.tv_msg_subtitle)
        titleIconView = view.findViewById(IdRes3.iv_title_icon)
        titleTextView = view.findViewById(IdRes3.iv_title_text)
        groupTitleView = view.findViewById(IdRes3.tv_group_title)

        mainPlayView = view.findViewById<MainPlayView>(IdRes3.main_play_view)
        mainPlayView?.setHostFragment(this)

        // The focus listener is removed again in onDestroyView.
        topicVideoLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        mainPlayView?.setPlayOwner(WeakReference(this))
        // A vertical, non-reversed layout whose 500 ms scroll duration matches the delays in
        // moveRow.
        layoutManager = FrontLinearLayoutManagerV2(activity, 1, false)
        (layoutManager as FrontLinearLayoutManagerV2).setScrollDuration(500)
        recyclerView?.apply {
            layoutManager = this@MovieV2Fragment.layoutManager
            setHasFixedSize(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Extra bottom space goes only to the last row. With no adapter the expression
                    // is 1 − 1 = 0, so the first row gets it.
                    if (parent.getChildLayoutPosition(view) == (this@MovieV2Fragment.adapter?.itemCount ?: 1) - 1) {
                        outRect.bottom = TvUtils.getDimensionPixelSize(DimenRes3.px_40)
                    }
                }
            })
            // Every MainRecommendV3 row is bound by one VideoLineItemBinder that shares a
            // recycled-view pool and seenIds.
            this@MovieV2Fragment.adapter = VideoLineAdapter(this@MovieV2Fragment, WeakReference(this@MovieV2Fragment))
            this@MovieV2Fragment.adapter?.register(MainRecommendV3::class)?.to(VideoLineItemBinder(
                WeakReference(this@MovieV2Fragment),
                this@MovieV2Fragment,
                RecyclerView.RecycledViewPool(),
                seenIds
            ))?.withKotlinClassLinker { _: Int, _: MainRecommendV3 -> VideoLineItemBinder::class }
            this@MovieV2Fragment.adapter?.items = java.util.ArrayList()
            setAdapter(this@MovieV2Fragment.adapter)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Running sum of vertical scroll offsets; onScrollTop receives true while the sum
                // stays under 200.
                private var totalDy = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The frame is hidden while rows settle and shown again once the list is idle,
                    // so it does not sit over moving rows.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        getPlayerFrame()?.visibility = View.GONE
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        getPlayerFrame()?.visibility = View.VISIBLE
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalDy += dy
                    onScrollTop(totalDy < 200)
                }
            })
        }
        val params1 = coverContainer?.layoutParams as FrameLayout.LayoutParams?
        params1?.width = coverWidth
        params1?.height = coverHeight
    }

    fun getPlayerFrame(): View? {
        return playerFrame
    }


    override fun getFrom(): Int {
        return 0
    }

    override fun shouldReport(): Boolean {
        return FragmentDefaults.isTrackable(this)
    }

    override fun isHideDanmaku(): Boolean {
        return true

    }

    override fun isSupportLive(): Boolean {
        return false
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onPageReset() {
    }

    override fun onPageReady() {
    }

    /**
     * The compat helper is created once per fragment and released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compatPlayer = PlayerCompatHelper.create(this)
    }

    /**
     * The focus listener and idle timer are removed before the view goes away.
     */
    override fun onDestroyView() {
        topicVideoLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        handler.removeCallbacks(this)
        super.onDestroyView()
    }

    /**
     * Releases the host's player when needsFullRelease is set, clears the image memory cache and
     * removes every runnable this fragment posts on handler 0, so none runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (needsFullRelease) {
            (activity as MainHost?)?.releasePlayer(true, false)
        }
        ImageCache.getInstance().clearMemoryCache()
        HandlerHolder.remove(0, autoFullRunnable)
        HandlerHolder.remove(0, refreshTask)
        HandlerHolder.remove(0, focusRunnable)
        HandlerHolder.remove(0, updateTitleRunnable)
        HandlerHolder.remove(0, hideTitleRunnable)
        HandlerHolder.remove(0, progressPoller)
        compatPlayer?.release()
    }

    /**
     * Only remembers the new focus; nothing here acts on it.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        Log.d("debug.t", "focusss $oldFocus     $newFocus")
        lastFocusedView = newFocus
    }

    override fun onPause() {
        super.onPause()
        if (playOnResume) {
            mainPlayView?.stopPlaying(true)
        }
    }

    /**
     * Replays the preview from the start of its window.
     */
    override fun onPlayNext() {
        Log.i("debug.t", "onPlayNext onPlayNext onPlayNext")
        player?.seekTo(preStartTime.toInt())
        mainPlayView?.manualPlay()
    }

    /**
     * Registers the listener that hides the cover on the first rendered frame.
     */
    override fun onReady(player: PlayerCore) {
        player.addRenderObserver(playerListener)
    }

    /**
     * Skipped while isIdle is true. Otherwise auto-play resumes, and a pending playOnResume also
     * triggers a single manualPlay.
     */
    override fun onResume() {
        super.onResume()
        Log.i("debug.t", "onResume :: ")
        if (isIdle) return
        mainPlayView?.autoPlay()
        if (playOnResume) {
            playOnResume = false
            mainPlayView?.manualPlay()
        }
    }

    /**
     * Prepared playback hides the cover. For dataType 11 items the automatic open is scheduled ten
     * seconds later, and the progress loop is restarted with one poller pending.
     */
    override fun onVideoPrepared() {
        super.onVideoPrepared()
        Log.i("debug.t", "onVideoPrepared")
        coverView?.visibility = View.GONE
        currentData?.let {
            if (it.dataType == 11) {
                Log.i("debug.t", "addd auto fullcserocn")
                HandlerHolder.postDelayed(0, autoFullRunnable, 10000L)
            }
        }
        // The poller is created once and reused for every prepared video.
        if (progressPoller == null) {
            progressPoller = ProgressPoller(WeakReference(this))
        }
        HandlerHolder.remove(0, progressPoller)
        HandlerHolder.post(0, progressPoller)
    }

    /**
     * Keeps playback inside the preview window. Example: window 5000 to 30000 with a 20000 ms
     * duration clamps preEndTime to 20000, and progress at 20000 seeks back to 5000. The clamps
     * change the fields, so they persist for later calls.
     */
    fun onProgressUpdate(progress: Int, duration: Int) {
        if (progress < 0 || duration <= 0) {
            return
        }
        // A window end of zero or less means no loop, and progress is ignored.
        if (preEndTime <= 0) {
            Log.i("debug.t", "onProgressUpdate focusEndTime end")
            return
        }
        var position = progress
        if (position > duration) {
            position = duration
        }
        // A start at or past the duration is reset to 0, so the seek target stays within the
        // video.
        if (preStartTime >= duration) {
            preStartTime = 0
        }
        if (preEndTime > duration) {
            preEndTime = duration.toLong()
        }
        if (preEndTime <= position) {
            player?.seekTo(preStartTime.toInt())
        }
        Log.i("debug.t", "onProgressUpdate progress:: $position  duration :: $duration")
    }

    fun setCoverUrl(coverUrl: String?) {
        this.coverUrl = coverUrl
    }

    /**
     * Target of the ten-second key timer posted on handler.
     */
    override fun run() {
        onIdle()
    }

    private fun onIdle() {
    }

    /**
     * The player's controller starts disabled; showTopicAndScheduleAutoFull shows it later.
     */
    override fun onInitPlayer(player: PlayerActionReceiver) {
        this.player = player
        player?.setControllerEnabled(false)
    }

    override fun getPlayer(): PlayerActionReceiver? {
        return player
    }

    override fun onMenuShow(isShow: Boolean) {
        super.onMenuShow(isShow)
    }

    override fun onScrollTop(isTop: Boolean) {
    }

    /**
     * A blank or missing category spmid falls back to a fixed spmid, and the from-spmid always
     * copies whichever spmid was set.
     */
    override fun getReportData(): CommonData.ReportData {
        val reportData = CommonData.ReportData()
        if (category?.spmid.isNullOrBlank()) {
            reportData.setSpmid("ott-platform.ott-recommend.0.0")
        } else {
            reportData.setSpmid(category?.spmid)
        }
        reportData.setFromSpmid(reportData.getSpmid())
        reportData.setAutoPlay("6")
        return reportData
    }

    override fun isSecondPlayMode(): Boolean {
        return super.isSecondPlayMode()
    }

    override fun getTopLayerView(): View? {
        return super.getTopLayerView()
    }

    override fun isHideTopLayer(): Boolean {
        return super.isHideTopLayer()
    }

    override fun runAfterTabAnimator(runnable: Runnable) {
        super.runAfterTabAnimator(runnable)
    }

    override fun getPvExtra(): Bundle {
        return Bundle()
    }

    override fun onResolveError() {
        super.onResolveError()
    }

    override fun isFocusBlocked(): Boolean {
        return super.isFocusBlocked()
    }

    override fun liveIsBlock(card: AutoPlayCard): Pair<Boolean, String> {
        return super.liveIsBlock(card)
    }

    override fun onPlaceholderPlayerRelease() {
        super.onPlaceholderPlayerRelease()
    }

    override fun liveIsEnd(roomId: Long): Boolean {
        return super.liveIsEnd(roomId)
    }

    override fun onVideoWillEnd(card: AutoPlayCard?) {
        super.onVideoWillEnd(card)
    }

    override fun getPreloadItem(index: Int): AutoPlayCard? {
        return super.getPreloadItem(index)
    }
    /**
     * Without a context, no view is created. When the root is a FrameLayout, a loading view is
     * attached to it, and onViewCreated later replaces loadingView with one attached to
     * loading_view_content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var result: View? = null
        TraceLog.record("MovieV2Fragment  onCreateView")
        if (context == null) {
            return null
        }
        result = inflater.inflate(LayoutRes3.fragment_topic_video, container, false)
        if (result is FrameLayout) {
            loadingView = LoadingImageView.attachTo(result, true)
        }
        return result
    }

    companion object

}
