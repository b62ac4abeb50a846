/*
 * Runs a TV category page: a vertical RecyclerView of recommendation rows, each row a horizontal
 * list, sits under a small preview player with a title block and a cover image. dispatchKeyEvent
 * moves a row index (currentGroupIndex) and a column index (groupCurrentIndex), slides the focus
 * frame vFrame over the selected card, and asks the focused row's view holder to refresh its play
 * state. changeContent is the ITopicVideoChangeListener hook. It records the selected card,
 * updates the title and cover, and posts PlayRunnable, which starts the preview a second later.
 * getData requests the page, onResponse fills the adapter and makes the first card of the first
 * row the default, and go2Top and setUserVisibleCompat go back to that default. Playback callbacks
 * loop the preview between the card's start and end times, and most delayed runnables on
 * HandlerThreads are removed before they are posted again, so only one of each waits at a time.
 */
package com.galrator.tv.yst.ui.main.content

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes3
import app.core.IdRes6
import app.core.LayoutIds
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringResources3

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.PlayDataFitHandler
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseLazyFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.utils.CustomFocusUtils
import com.galrator.tv.yst.ui.main.content.utils.visible.PageVisibleReport
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IMain
import com.vallevan.lib.loader.ModPageResponse

import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.LinkedHashSet

import org.json.JSONObject

import retrofit2.Response

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

/**
 * Implements the play-owner, topic-change, pager, player-observer, key-delegate, progress and log
 * callbacks, so the play view, the row binder and the host activity all call back into this one
 * object. Many of the overrides near the end only forward to super.
 */
class OGVV2Fragment() :
    BaseLazyFragment(),
    IPlayOwner,
    ITopicVideoChangeListener,
    IMainPagerFragment,
    INormalPlayerObserver,
    OnGetLogCallback,
    IPvTracker,
    PlayerKeyEventDelegate.Callback,
    IProgressObserver,
    FirstItemAttachedListener {

    /**
     * onResume 后短时间内不响应返回键的回顶操作
     */
    private var handle = true
    /**
     * Its visibility decides where vertical keys go: while it is not VISIBLE, up and down are
     * forwarded to currentPlayer and no rows move.
     */
    private var rootLayout: ViewGroup? = null
    private var cover: SimpleDraweeView? = null
    private var loadingImageView: LoadingImageView? = null
    private var rvAdapter: VideoLineAdapterV3? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: TvRecyclerView? = null
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Set 650 ms after onResponse fills the adapter. Until then DPAD_DOWN falls through to the
     * default handling and getRequestFocus returns null.
     */
    private var isDataReady = false
    private var isEmpty = false
    var mTopicContent: TopicContent? = null
    private var mTopicId: String? = null
    private var playConfig: MainIndividuation.Config? = null

    /**
     * 播放区域宽度
     */
    private val playerWidth = TvUtils.getDimensionPixelSize(DimenRes3.px_1000) + TvUtils.getDimensionPixelSize(DimenRes3.px_75)

    /**
     * 播放区域高度
     */
    private val playerHeight = TvUtils.getDimensionPixelSize(DimenRes3.px_604)

    /**
     * 位置编号
     */
    private var innerPosition: String? = null

    /**
     * 行编号
     */
    private var line: String? = null
    private var placeholder: View? = null
    /**
     * Adapter position of the focused row, 0 being the top row. getHorizontalVh, logBundle,
     * enterDetail and the focus-window bottom margin all read it.
     */
    private var currentGroupIndex: Int = 0
    /**
     * Position of the focused card inside the current row. It is reset to 0 whenever the row
     * changes, so each row is entered from its first card.
     */
    private var groupCurrentIndex: Int = 0
    private var rootView: FrameLayout? = null
    /**
     * Replaced in onViewCreated by the category's tid. When there is no category it comes from the
     * bundle's content_page_id, or 1 if that key is missing.
     */
    private var mZoneId = 878
    private var realId: Int = 0
    private var mFrom: String? = null
    var vFrame: View? = null
    var titleCoverLayout: View? = null
    var msgTitleView: TextView? = null
    var msgTitleViewContainer: View? = null
    var msgSubTitleView: TextView? = null
    var msgSub2TitleView: TextView? = null
    var movieScoreText: TextView? = null
    var msgIconView: SimpleDraweeView? = null
    var msgTextView: TextView? = null
    /**
     * Key-repeat filter state for dispatchKeyEvent, in elapsedRealtime milliseconds: the time of
     * the last key-down, the gap before it, and the running sum of short gaps that are still being
     * swallowed.
     */
    var mTimeLast: Long = 0
    var mTimeSpace: Long = 0
    var mTimeDelay: Long = 0

    private var focusHandle: FocusRunnable? = null

    private var isSoundOff = false
    private var playView: MainPlayView? = null
    private var playViewContainer: View? = null
    private var currentPlayer: ICompatiblePlayer? = null
    /**
     * Becomes true once showContent hands a fitted card to playView. onResume only calls autoPlay
     * when this is true.
     */
    private var needPlaying: Boolean = false

    private var mIs4K = false
    private var pauseReleasePlayer = false
    private var menuShow = false

    /* RecyclerView 每个item 曝光埋点 */
    private var exposureSet: MutableSet<Long> = LinkedHashSet()

    private val visibleReport by lazy { PageVisibleReport(this) }

    /**
     * First card of the first row from the latest response. onResponse, go2Top and
     * setUserVisibleCompat all fall back to it as the page's default preview.
     */
    var mDefaultdata: MainRecommendV3.Data? = null

    /**
     * Preview segment bounds in milliseconds, computed from the card's preStime and preEtime
     * seconds. onProgressChanged seeks back to the start once playback reaches the end.
     */
    var focusStartTime: Long = 0
    var focusEndTime: Long = 0

    private var itemBinder: VideoLineVHItemBinderV3? = null

    /**
     * Cover chosen in onResponse for the default card, in this order: full-screen preCover, then
     * cover, then live cover.
     */
    var defaultCover: String? = ""

    /**
     * Card whose preview changeContent last scheduled. changeCover compares the next card against
     * it, and enterDetail opens it when nonVideo is null.
     */
    private var lastVideo: MainRecommendV3.Data? = null

    var isNeedReload: Boolean = false

    private var mCategoryMeta: CategoryMeta? = null

    private var realBundle: Bundle? = null

    private var isLoadError = false
    private var isTop: Boolean = true

    private var reportData: MainRecommendV3.Data? = null

    /**
     * Card selected in a row that gets no preview: data type 13, or data type 7 whose pgcGoto has
     * both style ids at 0. enterDetail prefers it over lastVideo, and changeContent clears it on
     * every call.
     */
    private var nonVideo: MainRecommendV3.Data? = null

    private var isFullScreen = false
    /**
     * Value that the voice-control listener's isFullScreenMode returns: false after
     * exitFullScreenMode, true once the page is hidden in setUserVisibleCompat.
     */
    private var mIsFullScreen = false

    private var keyEventDelegate: PlayerKeyEventDelegate? = null
    private var mPlayerControlListener: PlayControlListener? = null

    /**
     * Handed to itemBinder at creation and regenerated on each response, so the region card click
     * report in enterDetail and the binder get the same value.
     */
    private var scmid: String = System.currentTimeMillis().toString()

    /**
     * Registered with the player in onReady. It hides the static cover only when the first video
     * frame renders, so the cover stays until the preview is actually drawing.
     */
    private val videoRenderStart = object : IRenderStartObserver {

        override fun onVideoRenderStart(playCause: PlayCause) {
            cover?.visibility = View.GONE
        }
    }

    /**
     * Returns null while the focused row is off screen or not yet bound, so every caller treats
     * row-level actions as optional.
     */
    private fun getHorizontalVh(): VideoLineVH? {
        return recyclerView?.findViewHolderForAdapterPosition(currentGroupIndex) as? VideoLineVH
    }

    /**
     * Saved from the root's focused child in onPause, focused again in onResume, and cleared in
     * onDestroy.
     */
    private var currentFocusView: View? = null

    override fun dispatchKeyEvent(event: KeyEvent?, view: View?): Boolean {
        // A null event or view is reported as not handled.
        event ?: return false
        view ?: return false
        // Perf timer for this key. Only the branches that reach keyEventNode.end() close it.
        var bp = BusinessPerfParams()
        bp.keyEventNode.start()
        val keyCode = event.keyCode
        // Confirm keys go to the delegate first. If it consumes the key, or its triple-connect UI
        // reports showing when queried with 2, the key is swallowed; in the second case the
        // delegate is also told to intercept.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (keyEventDelegate?.tripleHandleKey(event) == true) {
                return true
            }
            if (keyEventDelegate?.tripleConnectIsShowing(2) == true) {
                keyEventDelegate?.mIntercept = true
                return true
            }
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Key-repeat filter. Downs at t=0 (long after the previous one), 100, 180 and 230
            // give: pass and reset; gap 100 is swallowed with span 100; gap 80 is swallowed with
            // span 180; span 180 > 150 resets and passes. So held keys get through roughly every
            // 150 ms, and any gap over 150 ms always passes.
            val now = SystemClock.elapsedRealtime()
            mTimeDelay = now - mTimeLast
            mTimeLast = now
            if (mTimeSpace > 150 || mTimeDelay > 150) {
                mTimeSpace = 0
            } else {
                // 抖动范围
                mTimeSpace += mTimeDelay
                return true
            }
        }
        // The keys below are only handled while focus sits inside this fragment's view.
        if (getView()?.hasFocus() != true) {
            return super.dispatchKeyEvent(event, view)
        }
        if (isNeedReload) {
            return super.dispatchKeyEvent(event, view)
        }
        // If the activity title bar and this page both hold focus, focus is cleared here and the
        // activity sends it to the top; the key is consumed.
        val mainIsTitleFocused = (context as? IMain)?.isTitleFocused() == true
        if (mainIsTitleFocused && event.action == KeyEvent.ACTION_DOWN) {
            BLog.e("OGVV2Fragment", "Topbar && ogvFragment both hasFocus,try to resolve")
            getView()?.clearFocus()
            (context as? IMain)?.go2Top()
            return true
        }
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK,
                    KeyEvent.KEYCODE_1 -> {
                        // BACK and digit 1 share handling. A visible long-play widget is dismissed
                        // first.
                        if (currentPlayer?.isLongTimePlayWidgetShowing() == true) {
                            currentPlayer?.hideLongTimePlayWidget(event)
                            return true
                        }
                        // When neither early return fires, the key-down still reaches super at the
                        // end. The back-to-top action itself waits for ACTION_UP.
                        if (isNeedReload) {
                            return super.dispatchKeyEvent(event, view)
                        }
                        if (isEmpty) {
                            return super.dispatchKeyEvent(event, view)
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {

                        // Up on the first row leaves the list for the top bar and hides the focus
                        // frame.
                        if (currentGroupIndex == 0) {
                            getView()?.clearFocus()
                            go2Top()
                            vFrame?.visibility = View.GONE
                            return true
                        }
                        // Up is swallowed while a smooth scroll is still settling, so
                        // currentGroupIndex cannot run ahead of the visible row.
                        if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            return true
                        } else {
                            if (rootLayout?.visibility != View.VISIBLE) {
                                currentPlayer?.onKeyDown(event.keyCode, event)
                            } else {
                                // Throttle shared with DPAD_DOWN; when it reports too fast, the
                                // key is consumed with no move.
                                if (KeyReduceHelper.reduceSpeed()) {
                                    return true
                                }
                                // The current row is scrolled back to its first card before the
                                // index moves up, so returning to it later starts at column 0.
                                if (currentGroupIndex > 0) {
                                    groupCurrentIndex = 0
                                    getHorizontalVh()?.mRecommendLayoutManager?.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                    --currentGroupIndex
                                    handleKeyUpDownCode(true, bp)
                                }
                            }
                        }
                        bp.keyEventNode.end()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Down does nothing special until onResponse's delayed step marks the data
                        // ready.
                        if (!isDataReady) {
                            return super.dispatchKeyEvent(event, view)
                        }
                        if (rootLayout?.visibility != View.VISIBLE) {
                            currentPlayer?.onKeyDown(event.keyCode, event)
                        } else {
                            if (KeyReduceHelper.reduceSpeed()) {
                                return true
                            }
                            // Rows only move when the list is idle. On the last row (for example
                            // index 4 when itemCount is 5) down is swallowed.
                            if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null) {
                                if (currentGroupIndex >= layoutManager!!.itemCount - 1) {
                                    return true
                                }
                                groupCurrentIndex = 0
                                getHorizontalVh()?.mRecommendLayoutManager?.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                ++currentGroupIndex
                                // Down always shows the focus frame, because up from row 0 may
                                // have hidden it.
                                vFrame?.visibility = View.VISIBLE
                                handleKeyUpDownCode(false, bp)
                            }
                        }
                        bp.keyEventNode.end()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Horizontal moves use a 210 ms throttle instead of the default one.
                        if (KeyReduceHelper.reduceSpeed(210)) {
                            return true
                        }
                        val manager = getHorizontalVh()?.mRecommendLayoutManager
                        manager?.let {
                            // Maps the column to one of four frame slots. With 10 cards, columns 0
                            // to 6 use slot 0 and scroll that card to the row's start. Columns 7,
                            // 8 and 9 stay put and move the frame to slots 1, 2 and 3, so the last
                            // four cards are reached without scrolling.
                            if (groupCurrentIndex > 0) {
                                groupCurrentIndex--
                                if (groupCurrentIndex < manager.itemCount - 3) {
                                    showFocusWindow(0)
                                    manager.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                } else if (manager.itemCount <= 4) {
                                    // Rows of four or fewer never scroll except back to column 0,
                                    // and the slot equals the column. For example, with 3 cards,
                                    // column 2 uses slot 2.
                                    if (groupCurrentIndex == 0) {
                                        manager.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                    }
                                    showFocusWindow(groupCurrentIndex)
                                } else if (groupCurrentIndex == manager.itemCount - 3) {
                                    showFocusWindow(1)
                                } else if (groupCurrentIndex == manager.itemCount - 2) {
                                    showFocusWindow(2)
                                } else if (groupCurrentIndex == manager.itemCount - 1) {
                                    showFocusWindow(3)
                                }
                                // The row holder updates its play state for the new column after
                                // the frame has moved.
                                getHorizontalVh()?.refreshPlayStatus(groupCurrentIndex, bp)
                            }
                        }
                        bp.keyEventNode.end()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (KeyReduceHelper.reduceSpeed(210)) {
                            return true
                        }
                        val manager = getHorizontalVh()?.mRecommendLayoutManager
                        manager?.let {
                            // Right stops at the row's last card and is then consumed.
                            if (groupCurrentIndex < manager.itemCount - 1) {
                                groupCurrentIndex++
                                if (groupCurrentIndex < manager.itemCount - 3) {
                                    showFocusWindow(0)
                                    manager.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                } else if (manager.itemCount <= 4) {
                                    showFocusWindow(groupCurrentIndex)
                                    if (groupCurrentIndex == 0) {
                                        manager.scrollToPositionWithOffset(groupCurrentIndex, 0)
                                    }
                                } else if (groupCurrentIndex == manager.itemCount - 3) {
                                    showFocusWindow(1)
                                } else if (groupCurrentIndex == manager.itemCount - 2) {
                                    showFocusWindow(2)
                                } else if (groupCurrentIndex == manager.itemCount - 1) {
                                    showFocusWindow(3)
                                }
                                getHorizontalVh()?.refreshPlayStatus(groupCurrentIndex, bp)
                            }
                        }
                        bp.keyEventNode.end()
                        return true

                    }
                }
            }
            KeyEvent.ACTION_UP -> {
                // Back or 1 on key-up returns to the top of the page. It is skipped during the
                // short window after onResume, while handle is false.
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_1) {
                    if (isNeedReload || isEmpty) {
                        return super.dispatchKeyEvent(event, view)
                    } else {
                        if (handle) {
                            go2Top()
                        }
                    }
                    return true
                }

                when (keyCode) {
                    // Confirm and media play or pause keys open the selected card on release.
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_NUMPAD_ENTER,
                    KeyEvent.KEYCODE_MEDIA_PLAY,
                    KeyEvent.KEYCODE_MEDIA_PAUSE,
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    -> {
                        enterDetail()
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // With the list layout hidden, the up release goes to the player to match
                        // the forwarded key-down.
                        if (rootLayout?.visibility != View.VISIBLE) {
                            currentPlayer?.onKeyUp(event.keyCode, event)
                            return true
                        }
                    }
                    // Left and right releases are consumed because their action already ran on
                    // key-down.
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    -> {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event, view)
    }

    /**
     * Shared tail of a vertical row move. currentGroupIndex must already hold the new row, since
     * every lookup here uses it.
     */
    private fun handleKeyUpDownCode(isTop: Boolean, bp: BusinessPerfParams) {
        val holder = getHorizontalVh()
        var rvHolder = holder
        // Called with -1 right away, then with the real column 150 ms later through
        // refreshRunnable, after the scroll has had time to run.
        rvHolder?.refreshPlayStatus(-1, bp)
        hideGroupTitle()
        // Precondition: onViewCreated has installed a FrontLinearLayoutManagerV2. The scroll
        // direction is set before the smooth scroll starts.
        val ll = (layoutManager as FrontLinearLayoutManagerV2)
        ll.setScrollOriention(
            if (isTop) FrontLinearLayoutManagerV2.ScrollOriention.UP else FrontLinearLayoutManagerV2.ScrollOriention.DOWN)
        recyclerView?.smoothScrollToPosition(currentGroupIndex)
        val items = rvAdapter?.items
        // Bounds check so a group title is only read for a row that exists in the adapter.
        if (items != null && items.size > currentGroupIndex && currentGroupIndex >= 0) {
            msgGroupTitle?.text = (rvAdapter?.items?.get(currentGroupIndex) as? MainRecommendV3)?.title
        }
        refreshRunnable.setPerfParams(bp)
        // Remove-then-post keeps one pending refresh (150 ms) and one pending group-title update
        // (500 ms), even when keys repeat quickly.
        HandlerThreads.remove(0, refreshRunnable)
        HandlerThreads.postDelayed(0, refreshRunnable, 150)
        HandlerThreads.remove(0, runnable)
        HandlerThreads.postDelayed(0, runnable, 500)
    }

    /**
     * Hides the row titles of the first and last visible rows during a move. showGroupTitle later
     * shows the one below the current row again.
     */
    private fun hideGroupTitle() {
        val f = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val l = layoutManager?.findLastVisibleItemPosition() ?: 0
        var lastHolder = recyclerView?.findViewHolderForAdapterPosition(l)
        lastHolder = lastHolder as? VideoLineVH
        lastHolder?.tvTitle?.visibility = View.INVISIBLE
        val firsthHolder = recyclerView?.findViewHolderForAdapterPosition(f) as? VideoLineVH
        firsthHolder?.tvTitle?.visibility = View.INVISIBLE
    }

    /**
     * Delayed half of a row move: puts the focus frame in slot 0 and refreshes the new row's play
     * state with the perf params of the key that caused it.
     */
    private val refreshRunnable = object : Runnable {
        private var perfParams: BusinessPerfParams? = null
        override fun run() {
            getHorizontalVh()?.let {
                if (it.mRecommendLayoutManager != null) {
                    showFocusWindow(0)
                    getHorizontalVh()?.refreshPlayStatus(groupCurrentIndex, perfParams)
                }
            }

        }

        fun setPerfParams(bp: BusinessPerfParams?) {
            perfParams = bp
        }


    }

    /**
     * Posted from go2Top to call the row holder with -1 after its reset scroll.
     */
    private val goToTileRefreshRunable = Runnable {
        getHorizontalVh()?.refreshPlayStatus(-1, null)
    }


    /**
     * Called when focus enters the page from outside. Returns null until data is ready; otherwise
     * it places the frame for the saved column using the slot mapping from dispatchKeyEvent.
     */
    override fun getRequestFocus(): View? {
        isTop = false

        if (!isDataReady) return null

        val bp = BusinessPerfParams()
        bp.keyEventNode.start()

        val manager = getHorizontalVh()?.mRecommendLayoutManager

        manager?.let {
            if (manager.itemCount <= 4) {
                showFocusWindow(groupCurrentIndex)
            } else {
                if (groupCurrentIndex == manager.itemCount - 3) {
                    showFocusWindow(1)
                } else if (groupCurrentIndex == manager.itemCount - 2) {
                    showFocusWindow(2)
                } else if (groupCurrentIndex == manager.itemCount - 1) {
                    showFocusWindow(3)
                } else {
                    showFocusWindow(0)
                }
            }
        }
        (activity as? IMain)?.showTopBarBg(false)
        // Refreshing play status and requesting focus are posted, so they run after the caller has
        // handled the returned view.
        HandlerThreads.post(0) {
            val holder = getHorizontalVh()
            holder?.refreshPlayStatus(groupCurrentIndex, bp)
            view?.let { ViewUtils.requestFocus(it) }
        }
        bp.keyEventNode.end()

        // rootLayout is returned as the focus target, even though the real focus request happens
        // in the posted block.
        return rootLayout
    }

    override fun goPlayCalled(card: AutoPlayCard?) {
        super.goPlayCalled(card)
    }

    /**
     * Positions vFrame over slot focusIndex (0 to 3) of the visible row using fixed dimension
     * resources. The frame is always made visible first.
     */
    private fun showFocusWindow(focusIndex: Int) {
        vFrame?.visibility = View.VISIBLE
        val window = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.width =
            Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_426)
        window.height = Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_248)
        window.gravity = Gravity.BOTTOM
        // Row 0 uses a different bottom margin (px_81) than every other row (px_94).
        window.bottomMargin =
            if (currentGroupIndex == 0) Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_81) else Foundation.instance().app.resources.getDimensionPixelSize(
                DimenRes3.px_94
            )
        // Each slot is px_408 plus px_36 further right than the previous one, starting from px_85.
        // So slot 2 sits at px_85 + 2 × (px_408 + px_36).
        window.leftMargin =
            Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_85) + Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_408) * focusIndex + Foundation.instance().app.resources.getDimensionPixelSize(DimenRes3.px_36) * (focusIndex)
        vFrame?.layoutParams = window
    }

    private fun hideFocusWindow() {
        vFrame?.visibility = View.GONE
    }

    /**
     * Opens the selected card. Without either a preview card or a non-preview card it does
     * nothing; otherwise it picks nonVideo first, sends click reports, jumps, and cancels any
     * pending automatic full screen.
     */
    private fun enterDetail() {
        if (null == lastVideo && null == nonVideo) {
            return
        }
        var reportVideo = nonVideo
        if (reportVideo == null) {
            reportVideo = lastVideo
        }
        val dataType = rvAdapter?.items?.get(currentGroupIndex) as? MainRecommendV3
        // Types 7 and 13 are reported as view-more clicks; every other type is reported as a
        // video-card click with its column.
        if (reportVideo != null && (reportVideo.dataType == 7 || reportVideo.dataType == 13)) {
            NeuronReportHelper.reportClick(
                "ott-ogv.ogv.view-more.content.click", mapOf(
                    "modular-line" to "$line",
                    "modular-id" to "${dataType?.id ?: ""}",
                    "modular-name" to "${dataType?.reportName ?: ""}",
                    "partition-id" to "$realId",
                    "partition-name" to "${mCategoryMeta?.name ?: ""}",
                )
            )
        }
        if (reportVideo != null && reportVideo.dataType != 7 && reportVideo.dataType != 13) {
            var contentId = ""
            var contentType = ""
            var cid = ""
            var epId = ""

            // preType 1 fills the content id and epid from preId as ogv; preType 2 fills the
            // content id and cid from cid as ugc. Any other value leaves all three empty.
            when (reportVideo.fullScreen?.preType) {
                1 -> {
                    contentId = "${reportVideo.fullScreen?.preId}"
                    contentType = "ogv"
                    epId = contentId
                }

                2 -> {
                    contentId = "${reportVideo.fullScreen?.cid}"
                    contentType = "ugc"
                    cid = contentId
                }
            }
            NeuronReportHelper.reportClick(
                "ott-ogv.ogv.video-card.content.click",
                mapOf(
                    "modular-line" to "$line",
                    "modular-id" to "${dataType?.id ?: ""}",
                    "modular-name" to "${dataType?.reportName ?: ""}",
                    "location" to "${groupCurrentIndex + 1}",
                    "content-id" to (reportVideo.reportId ?: ""),
                    "partition-id" to "$realId",
                    "partition-name" to "${mCategoryMeta?.name ?: ""}",
                    "content-type" to "$contentType",
                    "cid" to "$cid",
                    "epid" to "$epId",
                )
            )

        }
        // The region card click is sent for every card, whatever its data type.
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.card.all.click",
            mapOf(
                "region_scene_page" to "${pageParam ?: ""}",
                "scmid" to "$scmid",
                "region_scene_module" to "${dataType?.regionSceneModule ?: ""}",
                "region_scene_card" to (reportVideo?.regionSceneCard ?: "")
            )
        )
        // reportVideo cannot be null here, because the early return required one of the two cards.
        if (reportVideo != null) {
            reportVideo.jump(
                activity,
                realId,
                false,
                mCategoryMeta?.spmid ?: "",
                false,
                0,
                0,
                Int.MIN_VALUE,
                null,
                true,
                dataType?.moreType,
            )
        }
        // Voice control is told the page is in full screen after jumping, so a later voice request
        // does not open the detail again.
        HandlerThreads.remove(0, autoFullScreenRunnable)
        SelsarixVoiceControlManager.isFullScreen = true
    }

    /**
     * Restores the layout used while the tabs are shown: list height, player and title top
     * margins, and title text margins. showTab switches to the folded values.
     */
    private fun recoveryLayout() {
        recyclerView?.layoutParams?.height = resources.getDimensionPixelOffset(DimenRes3.px_379)
        (playViewContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = resources.getDimensionPixelOffset(DimenRes3.px_221)
        (titleCoverLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = resources.getDimensionPixelOffset(DimenRes3.px_251)
        (msgTextView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = resources.getDimensionPixelOffset(DimenRes3.px_35)
            it.bottomMargin = resources.getDimensionPixelOffset(DimenRes3.px_34)
        }
    }

    /**
     * Single shared instance, so HandlerThreads.remove can cancel a pending preview start before a
     * new one is posted.
     */
    private val playRunnable = PlayRunnable(WeakReference(this))

    /**
     * Holds the fragment weakly, so a pending post does not keep it alive. It does nothing when
     * the fragment is gone, its activity is destroyed, or no data has been set.
     */
    class PlayRunnable(private val wrAct: WeakReference<OGVV2Fragment>) : Runnable {
        private var playData: MainRecommendV3.Data? = null
        private var perfParams: BusinessPerfParams? = null
        override fun run() {
            val aContext = wrAct.get()
            if (!TvUtils.isActivityDestroy(aContext?.activity) && playData != null && aContext != null) {
                aContext.showContent(playData!!, perfParams)
            }
        }

        fun setData(data: MainRecommendV3.Data, perfParams: BusinessPerfParams?) {
            playData = data
            this.perfParams = perfParams
        }
    }

    /**
     * Selection hook for a card. The same line and inner position as the last preview is ignored.
     * Cards that get no preview are only remembered for enterDetail; any other card replaces the
     * preview after a one-second delay.
     */
    override fun changeContent(
        data: MainRecommendV3.Data,
        line: String?,
        innerPosition: String?,
        perfParams: BusinessPerfParams?,
    ) {
        reportData = data
        nonVideo = null
        // Only preview cards update line and innerPosition, so a non-preview card at a new
        // position never blocks the next call.
        if (this.line == line && this.innerPosition == innerPosition) {
            return
        } else {
            // Type 7 gets a preview only when its pgcGoto is missing or has a non-zero style id.
            when (data.dataType) {
                7 -> {
                    data.pgcGoto?.let {
                        if (it.customStyleId == 0 && it.styleId == 0) {
                            nonVideo = data
                            return
                        }
                    }
                }

                13 -> {
                    nonVideo = data
                    return
                }
            }
            // changeCover must run before lastVideo is replaced, because it skips reloading when
            // the card is the same object as lastVideo.
            changeTitleCover(data)
            changeCover(data)
            playView?.stopPlaying(true, false)
            lastVideo = data
            this.line = line
            this.innerPosition = innerPosition
            playView?.visibility = View.INVISIBLE
            // Both pending runnables are cancelled, so quick moves across cards start only the
            // last card's preview, 1000 ms after the last move.
            HandlerThreads.remove(0, playRunnable)
            HandlerThreads.remove(0, autoFullScreenRunnable)
            playRunnable.setData(data, perfParams)
            HandlerThreads.postDelayed(0, playRunnable, 1000)
        }
    }

    /**
     * Runs from PlayRunnable. A card that PlayDataFitHandler cannot fit leaves the play view
     * visible but shows no preview.
     */
    private fun showContent(content: MainRecommendV3.Data, params: BusinessPerfParams?) {
        playView?.visibility = View.VISIBLE
        val card = PlayDataFitHandler.fitMovieVideo(content)
        card?.let {
            // preStime and preEtime are seconds: preStime 30 and preEtime 90 give a segment of
            // 30000 to 90000 ms, and a missing end gives 0, which turns looping off.
            val start = content.fullScreen?.preStime ?: 0
            card.perfParams = params
            card.isSmallWindow = true
            needPlaying = true
            playView?.showContent(card, 0 to start, false)
            focusStartTime = start * 1000
            focusEndTime = (content.fullScreen?.preEtime ?: 0) * 1000L
            // In top-speed mode the card is loaded but not auto-played, and the cover stays up.
            if (getAutoPlay()) {
                playView?.hideCover(false)
                playView?.autoPlay()
            }
        }
    }

    /**
     * Autoplay is allowed whenever TopSpeedHelper does not report top-speed mode.
     */
    private fun getAutoPlayFlag(): Boolean {
        return !TopSpeedHelper.isTopSpeed()
    }

    /**
     * Posted 500 ms after onResume to turn handle back on and drop its own reference, so the next
     * onResume creates a fresh one.
     */
    class FocusRunnable(val weakReference: WeakReference<OGVV2Fragment>) : Runnable {
        override fun run() {
            weakReference.get()?.handle = true
            weakReference.get()?.focusHandle = null
        }
    }

    private val runnable = Runnable {
        showGroupTitle()
    }

    /**
     * Shows the title of the row below the current one, if there is one, and hides the current
     * row's title.
     */
    private fun showGroupTitle() {
        val holder = rvAdapter?.itemCount ?: 0
        if (currentGroupIndex + 1 < holder) {
            (recyclerView?.findViewHolderForAdapterPosition(currentGroupIndex + 1) as? VideoLineVH)?.tvTitle?.visibility =
                View.VISIBLE
        }
        (recyclerView?.findViewHolderForAdapterPosition(currentGroupIndex) as? VideoLineVH)?.tvTitle?.visibility =
            View.INVISIBLE
    }

    /**
     * Builds the key delegate early and reads the category from the nested default-extra bundle;
     * onViewCreated derives the zone and real ids from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyEventDelegate = PlayerKeyEventDelegate.create(this)
        realBundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        mCategoryMeta = realBundle?.getParcelable("content_page_category")
        needPlaying = false
    }

    override fun onInflateFragmentLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // No view is inflated without a context. A FrameLayout root gets a loading view attached.
        val c = context
        SetupTimeManager.trace("OGVV2Fragment  onCreateView")
        return if (c != null) inflater.inflate(LayoutIds.fragment_movie_v3, container, false)
            .also {
                if (it is FrameLayout) {
                    loadingImageView = LoadingImageView.attachTo(it, true)
                }
            } else null
    }

    /**
     * Lazy first load: creates the tab animator from the parent fragment, shows the loading state,
     * then requests data.
     */
    override fun onLazyLoad() {
        SetupTimeManager.trace("OGVV2Fragment  lazyLoad")
        tabAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
        loadingImageView?.setRefreshing()
        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 4K flag is the string "1" in the arguments and is later passed to the adapter with
        // the data.
        mIs4K = "1" == arguments?.getString(BundleUtil.KEY_IS_4K)
        mCategoryMeta?.run {
            mZoneId = tid
            this@OGVV2Fragment.realId = this.realId
        }
        // Without a category, realId stays 0 and only the zone id comes from the bundle.
        if (mCategoryMeta == null) {
            mZoneId = realBundle?.getInt("content_page_id") ?: 1
        }
        rootView = view.findViewById(IdRes6.loading_view_content)
        rootLayout = view.findViewById(IdRes6.topic_video_layout)
        viewTreeObserver = rootLayout?.viewTreeObserver
        cover = view.findViewById(IdRes6.movie_cover)
        recyclerView = view.findViewById(IdRes6.recycler_view)
        // The loading view attached here replaces the one attached at inflate time, so onResponse
        // removes this one from its parent.
        rootView?.let {
            loadingImageView = LoadingImageView.attachTo(it)
        }
        vFrame = view.findViewById(IdRes6.cts_v_frame)
        titleCoverLayout = view.findViewById(IdRes6.ll_title_cover)
        msgTitleView = view.findViewById(IdRes6.tv_msg_title)
        msgTitleViewContainer = view.findViewById(IdRes6.tv_msg_title_container)
        msgSubTitleView = view.findViewById(IdRes6.tv_msg_subtitle)
        msgSub2TitleView = view.findViewById(IdRes6.tv_msg_subtitle2)
        movieScoreText = view.findViewById(IdRes6.movie_score)
        msgIconView = view.findViewById(IdRes6.iv_title_icon)
        msgTextView = view.findViewById(IdRes6.iv_title_text)
        msgGroupTitle = view.findViewById(IdRes6.tv_group_title)
        playView = view.findViewById(IdRes6.main_play_view)
        playView?.setHostFragment(this)
        playViewContainer = view.findViewById(IdRes6.main_play_view_container)
        playView?.setPlayOwner(WeakReference(this))
        // The vertical manager scrolls with a 500 ms time set here, and handleKeyUpDownCode sets
        // its direction before each row move.
        layoutManager = FrontLinearLayoutManagerV2(activity, LinearLayoutManager.VERTICAL, false)
        (layoutManager as FrontLinearLayoutManagerV2).setScrollTime(500)
        recyclerView?.let {
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // Adds a px_70 bottom inset only to the last row, so the last row can scroll
                    // clear of the bottom edge.
                    val childAdapterPosition = parent.getChildLayoutPosition(view)
                    val lastPosition = rvAdapter?.let { adapter -> adapter.itemCount - 1 } ?: 0
                    if (childAdapterPosition == lastPosition) {
                        outRect.bottom =
                            TvUtils.getDimensionPixelSize(DimenRes3.px_70)
                    }
                }
            })
            rvAdapter = VideoLineAdapterV3(this, WeakReference(this))
            itemBinder = VideoLineVHItemBinderV3(
                WeakReference(this),
                this,
                RecyclerView.RecycledViewPool(),
                exposureSet,
                scmid
            )
            rvAdapter?.run {
                // Every MainRecommendV3 item is bound by the single itemBinder, which shares this
                // fragment's exposure set and scmid.
                register(MainRecommendV3::class)?.to(itemBinder!!)
                    ?.withKotlinClassLinker { _, _ -> VideoLineVHItemBinderV3::class }
            }
            // An empty list is set before attaching, so the adapter has items before the response
            // arrives.
            rvAdapter?.items = ArrayList()
            it.adapter = rvAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var totalDy = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The focus frame is hidden while the list settles and shown again when it is
                    // idle, so it never floats over a moving row.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> vFrame?.visibility = View.VISIBLE
                        RecyclerView.SCROLL_STATE_SETTLING -> vFrame?.visibility = View.GONE
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // totalDy adds up all vertical scrolling since the view was created. showTab
                    // decides from currentGroupIndex instead of the passed flag.
                    totalDy += dy
                    showTab(totalDy < 200)
                }
            })
            // On each visibility change the binder's expose helpers are asked to report their
            // visible items; helpers whose weak reference is cleared are removed while iterating.
            RecyclerViewItemExposeHelper().setRecyclerItemExposeListener(recyclerView,
                object : OnItemExposeListener {
                    override fun onItemViewRealVisible(partVisibleItemCount: Int) {
                        try {
                            if ((itemBinder?.exposeHelpers?.size ?: 0) > 0) {
                                val iterator = itemBinder?.exposeHelpers?.listIterator()
                                while (iterator != null && iterator.hasNext()) {
                                    val wf = iterator.next()
                                    val helper = wf?.get()
                                    if (helper != null) {
                                        helper.handleCurrentVisibleItems()
                                    } else iterator.remove()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }

        (playLayout?.layoutParams as FrameLayout.LayoutParams?)?.let {
            it.width = playerWidth
            it.height = playerHeight
        }

        // Starts in the tabs-shown layout, which matches row 0.
        recoveryLayout()
    }

    /**
     * Re-registers voice control when visible and restores the focused child. Back-to-top is off
     * for 500 ms through FocusRunnable, and autoplay resumes only for a preview that was already
     * set up.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            exitFullScreenMode()
        }
        currentFocusView?.requestFocus()
        if (focusHandle == null) {
            focusHandle = FocusRunnable(WeakReference(this))
        }
        // Turned off after the callback is posted, so a key-up arriving just after resume does not
        // send the page to the top.
        handle = false
        getView()?.postDelayed(focusHandle, 500)
        playView?.content?.isSmallWindow = true
        if (pauseReleasePlayer) {
            pauseReleasePlayer = false
            playView?.manualPlay()
        }
        if (needPlaying && getAutoPlay()) {
            playView?.autoPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        tabAnimator?.endAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Remembers the focused child so onResume can give focus back to it.
        currentFocusView = (view as? ViewGroup)?.focusedChild

        if (pauseReleasePlayer) {
            playView?.stopPlaying(true)
        }
        menuShow = false
    }

    /**
     * Cancels a pending FocusRunnable before the view goes away, because it was posted on that
     * view.
     */
    override fun onDestroyView() {
        tabAnimator?.setShowState(true, 0)
        getView()?.run {
            focusHandle?.let {
                removeCallbacks(it)
            }
        }

        super.onDestroyView()
    }

    /**
     * Releases the key delegate and the voice listener, stops the player, and drops every view
     * reference, since this runs after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFullScreen) {
            (activity as IMain?)?.showTopBar(true, false)
        }
        keyEventDelegate?.destroy()
        releaseVoiceControlListener()
        playView?.stopPlaying(false, true)
        rootView = null
        rootLayout = null
        cover = null
        loadingImageView = null
        recyclerView = null
        playLayout = null
        playView = null
        playViewContainer = null
        placeholder = null
        vFrame = null
        titleCoverLayout = null
        msgTitleView = null
        msgTitleViewContainer = null
        msgSubTitleView = null
        msgSub2TitleView = null
        movieScoreText = null
        msgIconView = null
        msgTextView = null
        msgGroupTitle = null
        currentFocusView = null
    }

    /**
     * Marks the page as not full screen and installs a new listener. A voice full-screen request
     * then opens the selected card through enterDetail.
     */
    private fun exitFullScreenMode() {
        mIsFullScreen = false
        SelsarixVoiceControlManager.isFullScreen = false
        mPlayerControlListener = object : PlayControlListener {
            override fun isFullScreenMode(): Boolean {
                return mIsFullScreen
            }

            override fun onFullScreen(isFullScreenMode: Boolean) {
                if (isFullScreenMode) {
                    enterDetail()
                }
            }
        }
        SelsarixVoiceControlManager.fullScreenListener = mPlayerControlListener
    }

    private fun getIMain(): IMain? {
        return activity as IMain?
    }

    private fun getAutoPlay(): Boolean {
        return getAutoPlayFlag()
    }

    /**
     * Clears the shared voice listener only when it is still this fragment's, so a listener set by
     * another page is left alone.
     */
    private fun releaseVoiceControlListener() {
        val ctrListener = mPlayerControlListener
        if (ctrListener == SelsarixVoiceControlManager.fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
    }

    /**
     * Visible: registers voice control, reports a page visit, and restarts the default preview at
     * once. Hidden: releases voice control and resets rows, columns, player and view to the
     * default.
     */
    override fun setUserVisibleCompat(visible: Boolean) {
        if (visible) {
            exitFullScreenMode()
        } else {
            mIsFullScreen = true
            releaseVoiceControlListener()
        }
        val perfParams = BusinessPerfParams()
        perfParams.keyEventNode.start()
        if (!visible) {
            tabAnimator?.endAnimation()
        }
        super.setUserVisibleCompat(visible)
        // The default preview is re-posted with no delay in both cases, replacing any pending
        // start.
        mDefaultdata?.let {
            changeTitleCover(it)
            changeCover(it)
            HandlerThreads.remove(0, playRunnable)
            HandlerThreads.remove(0, autoFullScreenRunnable)
            playRunnable.setData(it, perfParams)
            HandlerThreads.postDelayed(0, playRunnable, 0)
        }
        if (visible) (activity as? IMain)?.showTopBarBg(false)
        if (visible) {
            getView()?.visibility = View.VISIBLE
            if ((activity as? IMain)?.isFromOutside() == true) {
                InfoEyesReportHelper.reportVisit("tv_${mCategoryMeta?.realId}_view", (activity as? IMain)?.getFrom())
            } else InfoEyesReportHelper.reportVisit("tv_${mCategoryMeta?.realId}_view", "2")
        } else {
            // Hiding resets both indexes and makes the default card lastVideo, so the next
            // changeCover for it does not reload the cover.
            currentGroupIndex = 0
            groupCurrentIndex = 0
            playView?.stopPlaying()
            lastVideo = mDefaultdata
            playView?.visibility = View.INVISIBLE
            // The row reset is delayed 150 ms so the holder for row 0 can be found after the other
            // changes.
            HandlerThreads.postDelayed(0, {
                getHorizontalVh()?.mRecommendLayoutManager?.scrollToPositionWithOffset(
                    groupCurrentIndex,
                    0
                )
            }, 150)
            if (rvAdapter?.items == null || rvAdapter?.items!!.size > 0) msgGroupTitle?.let {
                it.text = (rvAdapter?.items?.get(0) as MainRecommendV3).title
            }
            getView()?.visibility = View.GONE
        }
        perfParams.keyEventNode.end()
        tabAnimator?.setUserVisibleHint(visible)
    }

    override fun fixTopBar(): Boolean {
        return super.fixTopBar()
    }

    override fun fixTopBar(fixContentCenter: Boolean): Boolean {
        return super.fixTopBar(fixContentCenter)
    }

    /**
     * Log fields for the focused row. The row line is 1-based: row 0 is reported as "1".
     */
    override val logBundle: Bundle get() {
        val dataType = rvAdapter?.items?.get(currentGroupIndex) as? MainRecommendV3
        var bd = Bundle()
        bd.putString("modular-line", "${currentGroupIndex + 1}")
        bd.putString("modular-id", "${dataType?.id ?: ""}")
        bd.putString("modular-name", "${dataType?.reportName ?: ""}")
        bd.putString("partition-id", "$realId")
        bd.putString("partition-name", "${mCategoryMeta?.name ?: ""}")
        return bd
    }

    /**
     * Shows the tabs only on row 0 and tells the activity to fold otherwise. The layout switches
     * between recoveryLayout's values and the tighter folded values below.
     */
    override fun showTab(isShow: Boolean, duration: Long) {
        val show = currentGroupIndex == 0
        tabAnimator?.setShowState(show, duration)
        val iMain = getIMain()
        iMain?.revertOrFoldOnScroll(!show)
        if (show) {
            recoveryLayout()
        } else {
            recyclerView?.layoutParams?.height = resources.getDimensionPixelOffset(DimenRes3.px_392)
            (playViewContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelOffset(DimenRes3.px_191)
            (titleCoverLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelOffset(DimenRes3.px_216)
            (msgTextView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = resources.getDimensionPixelOffset(DimenRes3.px_94)
                it.bottomMargin = resources.getDimensionPixelOffset(DimenRes3.px_30)
            }
        }
    }

    override fun getTranslationContent(): View? {
        return rootView
    }

    /**
     * Retries only after a failed load, posting getData and returning true. In every other case it
     * returns null.
     */
    override fun refreshData(): Boolean? {
        if (isLoadError) {
            HandlerThreads.post(0) {
                getData()
            }
            return true
        }
        return null
    }

    /**
     * Runs only when the list is idle and the activity is present and not finishing. It sends
     * focus to the title, shows the title block, resets both indexes, restores the default preview
     * and tabs, and schedules the row refresh.
     */
    override fun go2Top() {
        val panel = recyclerView
        if (!(null == panel || panel.scrollState != RecyclerView.SCROLL_STATE_IDLE || activity == null || requireActivity().isFinishing)) {
            val bp = BusinessPerfParams()
            bp.keyEventNode.start()
            getView()?.clearFocus()

            isTop = true

            val mainActivity = context as? IMain
            mainActivity?.go2Title()

            hideFocusWindow()
            titleCoverLayout?.visibility = View.VISIBLE
            // From a lower row, the list jumps to row 0 at once, and the row reset and tab restore
            // wait 150 ms for row 0's holder.
            if (currentGroupIndex != 0) {
                currentGroupIndex = 0
                groupCurrentIndex = 0
                layoutManager?.scrollToPositionWithOffset(0, 0)
                mDefaultdata?.let {
                    // Passes "0" and "0" while onResponse passes "1" and "1", so this call is not
                    // skipped by changeContent's same-position check.
                    changeContent(it, "$currentGroupIndex", "$groupCurrentIndex", bp)
                }
                HandlerThreads.postDelayed(0, {

                    getHorizontalVh()?.mRecommendLayoutManager?.let {
                        it.scrollToPositionWithOffset(groupCurrentIndex, 0)
                        tabAnimator?.setShowState(true, 0)
                        getIMain()?.revertOrFoldOnScroll(false)
                        recoveryLayout()
                    }

                }, 150)
            } else {
                if (groupCurrentIndex != 0) {
                    groupCurrentIndex = 0
                    getHorizontalVh()?.mRecommendLayoutManager?.scrollToPositionWithOffset(
                        groupCurrentIndex,
                        0
                    )
                    mDefaultdata?.let {
                        changeContent(it, "$currentGroupIndex", "$groupCurrentIndex", bp)
                    }
                }
                tabAnimator?.setShowState(true, 0)
                getIMain()?.revertOrFoldOnScroll(false)
                recoveryLayout()
            }
            // The group title and the row holder refresh are both rescheduled 150 ms out, and any
            // pending automatic full screen is cancelled.
            HandlerThreads.remove(0, runnable)
            HandlerThreads.postDelayed(0, runnable, 150)
            HandlerThreads.remove(0, autoFullScreenRunnable)
            HandlerThreads.remove(0, goToTileRefreshRunable)
            HandlerThreads.postDelayed(
                0,
                goToTileRefreshRunable,
                150
            )
            val vcs = rvAdapter?.items
            if (vcs == null || vcs.isNotEmpty()) {
                msgGroupTitle?.text = (vcs?.get(0) as? MainRecommendV3)?.title
            }
            bp.keyEventNode.end()
        }
    }

    /**
     * Clears the error flag before the request, so refreshData only retries again after a new
     * failure. The request carries realId, mZoneId, the app channel and the access key.
     */
    private fun getData() {
        isLoadError = false
        val bp = BusinessPerfParams()
        bp.viewApiNode.start()
        val biliApiApiService = ServiceGenerator.createService(
            BiliApiApiService::class.java
        )
        val call = biliApiApiService.modPageV2(
            realId, mZoneId, ChannelHelper.getChannel(
                FoundationAlias.getFapp()
            ), BangumiHelper.getAccessKey(context)
        )
        call.enqueue(OGVCallback(this, bp))
    }

    /**
     * Shows the error state and arms refreshData for a retry.
     */
    fun onFailure() {
        loadingImageView?.setRefreshError(false)
        isLoadError = true
    }

    /**
     * A score of 0 gives an empty string, which hides the score view; otherwise one decimal plus
     * the 分 suffix, so 9f gives "9.0分" and 12.3f gives "12.3分".
     */
    private fun getScore(score: Float): String {
        var tmpStr = ""
        try {
            val df = DecimalFormat("##0.0")
            if (score == 0f) {
                return tmpStr
            }
            tmpStr = df.format(score.toDouble())
            tmpStr += "分"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tmpStr
    }

    private var pageParam: String? = null

    /**
     * Empty or missing data shows the empty tips and stops. Otherwise the adapter is filled and
     * the focus helper is run after 650 ms; then, if the first row has cards, its first card
     * becomes the default preview.
     */
    fun onResponse(
        perfParams: BusinessPerfParams,
        response: Response<ModPageResponse<List<MainRecommendV3>>>,
    ) {
        perfParams.viewApiNode.end()
        SetupTimeManager.trace("OGVV2Fragment getData onResponse")
        val data: GeneralResponse<List<MainRecommendV3>>? = response.body()
        if (data?.data == null || data.data.isEmpty()) {
            loadingImageView?.setRefreshNothing()
            loadingImageView?.showEmptyTips(StringResources3.nothing_show)
            return
        }
        playViewContainer?.visibility = View.VISIBLE
        rvAdapter?.setData(data.data, mIs4K)
        // Data readiness and the initial focus move are delayed 650 ms, giving the list time to
        // lay out its rows.
        HandlerThreads.postDelayed(0, {
            isDataReady = true
            CustomFocusUtils.customFocusDown(activity)
        }, 650)

        val regionScenePage = response.body()?.regionScenePage ?: ""
        pageParam = regionScenePage
        itemBinder?.pageParam = regionScenePage
        // A new scmid is made for each response and passed to the binder.
        scmid = System.currentTimeMillis().toString()
        itemBinder?.scmid = scmid
        if (data.data.isEmpty()) {
            return
        }
        if (data.data[0].data == null || data.data[0].data?.isEmpty() == true) {
            return
        }

        // Cover fallback: the full-screen preCover, else the card's cover, else its live cover;
        // blank counts as missing.
        defaultCover = data.data[0].data?.get(0)?.fullScreen?.preCover
        if (defaultCover.isNullOrBlank()) {
            defaultCover = data.data[0].data?.get(0)?.cover
        }

        if (defaultCover.isNullOrBlank()) {
            defaultCover = data.data[0].data?.get(0)?.live?.cover
        }

        // The default card is always the first card of the first row.
        mDefaultdata = data.data[0].data?.get(0)

        msgGroupTitle?.text = data.data[0].title
        HandlerThreads.remove(0, runnable)
        HandlerThreads.postDelayed(0, runnable, 150)

        loadingImageView?.setRefreshComplete()
        // The loading view is taken out of its parent once data arrives.
        val parent = loadingImageView?.parent
        if (parent is ViewGroup) {
            parent.removeView(loadingImageView)
        }
        mDefaultdata?.let {
            changeTitleCover(it)
            changeCover(it)
        }
        showDefaultCover()
        mDefaultdata?.let {
            // The first preview uses 1-based strings, so the indexes 0 and 0 become line "1" and
            // position "1".
            changeContent(it, "${currentGroupIndex + 1}", "${groupCurrentIndex + 1}", perfParams)
        }
    }

    /**
     * Loads the cover only for a card other than lastVideo and only when the view exists, using
     * the same preCover, cover, live cover fallback at a fixed size.
     */
    fun changeCover(topicItem: MainRecommendV3.Data) {
        if (lastVideo !== topicItem && cover != null) {
            cover?.visibility = View.VISIBLE
            var url =
                topicItem.fullScreen?.preCover
            if (url.isNullOrBlank()) {
                url = topicItem.cover
            }

            if (url.isNullOrBlank()) {
                url = topicItem.live?.cover
            }

            if (!url.isNullOrEmpty()) {
                ImageUrlHelper.forCustom(
                    url,
                    TvUtils.getDimensionPixelSize(DimenRes3.px_1167),
                    TvUtils.getDimensionPixelSize(DimenRes3.px_658),
                ).also {
                    TvImageLoader.get().displayImage(it, cover)
                }
            }
        }
    }

    /**
     * Shows the response's default cover at the same size changeCover uses, if one was found.
     */
    private fun showDefaultCover() {
        if (!defaultCover.isNullOrBlank() && this@OGVV2Fragment.cover != null) {
            this@OGVV2Fragment.cover?.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustom(
                    defaultCover!!,
                    TvUtils.getDimensionPixelSize(DimenRes3.px_1167),
                    TvUtils.getDimensionPixelSize(DimenRes3.px_658),
                ), this@OGVV2Fragment.cover
            )
        }
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return currentPlayer
    }

    /**
     * Keeps the player so key forwarding, seeking and progress observation can reach it.
     */
    override fun onInitPlayer(player: ICompatiblePlayer) {
        currentPlayer = player
        currentPlayer?.disableLongPlayMsg(false)
    }

    /**
     * Fills the title block. Type 2 always shows the message title and hides the score; types 3, 6
     * and 17 show it only with a subtitle; every other type shows it.
     */
    private fun changeTitleCover(topicItem: MainRecommendV3.Data, flag: Boolean = false) {
        when (topicItem.dataType) {
            2 -> {
                msgTitleViewContainer?.visibility = View.VISIBLE
                movieScoreText?.visibility = View.GONE
            }

            3, 6, 17 -> {
                if (TextUtils.isEmpty(topicItem.subTitle)) {
                    msgTitleViewContainer?.visibility = View.GONE
                } else {
                    msgTitleViewContainer?.visibility = View.VISIBLE
                }
            }

            else -> {
                msgTitleViewContainer?.visibility = View.VISIBLE
            }
        }
        titleCoverLayout?.visibility = View.VISIBLE
        // The message title prefers the subtitle and falls back to the full-screen msgInfo, then
        // to an empty string.
        if (TextUtils.isEmpty(topicItem.subTitle)) {
            msgTitleView?.text = topicItem.fullScreen?.msgInfo ?: ""
        } else {
            msgTitleView?.text = topicItem.subTitle ?: ""
        }
        msgTitleView?.requestLayout()
        // The score shows only when it is non-zero and there is no subtitle. For example, score 8
        // with subtitle "x" stays hidden.
        val movieScore = getScore(topicItem.score)
        if (movieScore.isEmpty()) {
            movieScoreText?.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(topicItem.subTitle)) {
                movieScoreText?.text = getScore(topicItem.score)
                movieScoreText?.visibility = View.VISIBLE
            } else {
                movieScoreText?.visibility = View.GONE
            }
        }

        // Each custom message line is hidden when its text is empty.
        msgSubTitleView?.visibility = if (TextUtils.isEmpty(topicItem.fullScreen?.customMsgOne)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        msgSub2TitleView?.visibility = if (TextUtils.isEmpty(topicItem.fullScreen?.customMsgTwo)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        msgSubTitleView?.text = topicItem.fullScreen?.customMsgOne ?: ""
        msgSub2TitleView?.text = topicItem.fullScreen?.customMsgTwo ?: ""
        val iconUrl = topicItem.fullScreen?.titleIcon
        // A title icon URL replaces the text title; without one the card title text is shown.
        if (iconUrl.isNullOrBlank()) {
            msgIconView?.visibility = View.GONE
            msgTextView?.visibility = View.VISIBLE
            msgTextView?.text = topicItem.title
        } else {
            msgIconView?.visibility = View.VISIBLE
            msgTextView?.visibility = View.GONE
            msgIconView?.let {
                TvImageLoader.get().displayImage(
                    ImageUrlHelper.forCustomDimen(
                        iconUrl,
                        DimenRes3.px_600,
                        DimenRes3.px_230
                    ),
                    it
                )
            }
        }
    }

    /**
     * Opens the selected card automatically; posted by onVideoPrepared for data type 0xB.
     */
    private val autoFullScreenRunnable = Runnable {
        enterDetail()
    }


    /**
     * Hides the cover and starts observing progress for segment looping. A type 0xB preview also
     * opens its detail after 10000 ms unless a later card change or go2Top cancels it.
     */
    override fun onVideoPrepared(renderStartByPlaySource: Boolean) {
        super.onVideoPrepared(renderStartByPlaySource)
        cover?.visibility = View.GONE
        lastVideo?.run {
            if (dataType == 0xB) {
                HandlerThreads.postDelayed(
                    0,
                    autoFullScreenRunnable,
                    10000
                )
            }
        }
        currentPlayer?.addProgressObserver(this)
    }

    /**
     * Stops segment looping once the player reports the video is ending.
     */
    override fun onVideoWillEnd(nextPlayItem: AutoPlayCard?) {
        super.onVideoWillEnd(nextPlayItem)
        currentPlayer?.removeProgressObserver(this)
    }

    override fun liveIsBlock(card: AutoPlayCard): Pair<Boolean, String> {
        return super.liveIsBlock(card)
    }

    override fun liveIsEnd(roomId: Long): Boolean {
        return super.liveIsEnd(roomId)
    }

    /**
     * Render-start observation begins as soon as the player controller is ready.
     */
    override fun onReady(player: IPlayerController) {
        player.observeRenderStart(videoRenderStart)
    }

    /**
     * Replays the same segment from its start instead of advancing; a failure is logged with the
     * category name and both indexes.
     */
    override fun onPlayNext() {
        try {
            currentPlayer?.seekTo(focusStartTime.toInt())
            playView?.manualPlay()
        } catch (e: Throwable) {
            BLog.e("ogvv2", "title ${mCategoryMeta?.name} ,groupIndex is $currentGroupIndex, innerIndex is $groupCurrentIndex")
        }
    }

    override fun isRouteErrorFragment(): Boolean {
        return super.isRouteErrorFragment()
    }

    override fun needShowBackTip(): Boolean {
        return super.needShowBackTip()
    }

    override fun getBackTip(): String? {
        return super.getBackTip()
    }

    override val isFromOutSide: Boolean get() {
        return super.isFromOutSide
    }

    override fun onPlayerStop() {
        super.onPlayerStop()
    }

    override fun notifyControlContainerVisibleChange(isVisible: Boolean) {
        super.notifyControlContainerVisibleChange(isVisible)
    }

    override fun onResolveError() {
        super.onResolveError()
    }

    override fun negativeFeedback(itemId: Long?, position: Long?, tabIndex: Int?) {
        super.negativeFeedback(itemId, position, tabIndex)
    }

    override fun onPlaceholderPlayerRelease(player: ICompatiblePlayer?) {
        super.onPlaceholderPlayerRelease(player)
    }

    override fun onShowLiveGuide(vararg args: Any?) {
        super.onShowLiveGuide(*args)
    }

    /**
     * Both spmid fields come from the category. The launch track id is internal_track_id from the
     * selected card's regionSceneCard JSON, using nonVideo before lastVideo.
     */
    override fun getReportData(): CommonData.ReportData {
        val rd = CommonData.ReportData()
        rd.spmid = mCategoryMeta?.spmid
        rd.fromSpmid = mCategoryMeta?.spmid

        var searchTrackId: String? = null
        if (lastVideo != null || nonVideo != null) {
            (nonVideo ?: lastVideo)?.regionSceneCard?.let {
                try {
                    if (it.isNotEmpty()) {
                        // Text that is not valid JSON, or has no such key, is logged and leaves
                        // the track id null.
                        searchTrackId = JSONObject(it).getString("internal_track_id")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        rd.launchTrackId = searchTrackId
        return rd
    }

    override fun isForbiddenPlayTip(card: AutoPlayCard): Boolean {
        return super.isForbiddenPlayTip(card)
    }

    /**
     * The preview always runs as a small window here, never as full play.
     */
    override fun inFullPlay(): Boolean {
        return false
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun notifyProgressChanged(cur: Int, total: Int) {
        super.notifyProgressChanged(cur, total)
    }

    override fun onProgressChanged(
        previousTs: Int,
        currentTs: Int,
        total: Int,
        position: Int,
        from: Float,
    ) {
        super.onProgressChanged(previousTs, currentTs, total, position, from)
    }

    // 播放到片段结束时间后跳回片段开始时间
    override fun onProgressChanged(position: Int, duration: Int, speed: Float) {
        // Negative positions, zero durations and a zero end time (no segment) are ignored.
        if (position < 0 || duration <= 0 || focusEndTime <= 0) {
            return
        }
        // Example: with a duration of 60000 and a segment of 30000 to 90000, the end is clamped to
        // 60000. Reaching position 60000 seeks back to 30000, and a start at or past 60000 would
        // become 0.
        val real = if (position > duration) duration else position
        if (focusStartTime >= duration) {
            focusStartTime = 0
        }
        if (focusEndTime > duration) {
            focusEndTime = duration.toLong()
        }
        if (focusEndTime <= real) {
            currentPlayer?.seekTo(focusStartTime.toInt())
        }
    }

    override fun onLoginChanged(accountInfo: LoginType) {
    }

    override fun showPlayList() {
        super.showPlayList()
    }

    override fun pausePagePlay(stop: Boolean) {
        super.pausePagePlay(stop)
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun getPageSpmid(): String {
        return mCategoryMeta?.spmid ?: PvTrackerUtils.getPageName(this)
    }

    /**
     * Adds the activity's current tab as a 1-based location only when one is reported.
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("region", mCategoryMeta?.name)
            putString("chidfrom", (activity as? IMain)?.getFrom())
            putString("regionid", "${mCategoryMeta?.realId}")
            val location = getIMain()?.getCurrentItem()
            val position = location ?: -1
            if (position != -1) {
                putInt("location", position + 1)
            }
        }
    }

    override fun getNeuronMap(): Map<String, String> = emptyMap()

    override fun getReportMap(
        position: Int,
        data: MainRecommendV3.Data?,
        tabIndex: Int,
    ): MutableMap<String, String> = mutableMapOf()

    override fun playPrev(perfParams: BusinessPerfParams?) {
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
    }

    override fun recoverContent() {
        super.recoverContent()
    }

    override fun pageRenderStart() {
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-region.0.0.pv"
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun getFrom(): Int {
        return 0
    }

    override val isSecondPlayMode: Boolean get() {
        return super.isSecondPlayMode
    }

    override fun quickPlayNext() {
        super.quickPlayNext()
    }

    override fun runAfterTabAnimator(runnable: Runnable) {
        super.runAfterTabAnimator(runnable)
    }

    override fun onPlayerCreate(controller: IPlayerController) {
        super.onPlayerCreate(controller)
    }

    override fun onPlayerDestroy(controller: IPlayerController) {
        super.onPlayerDestroy(controller)
    }

    override fun switchEpSuccess() {
        super.switchEpSuccess()
    }

    override fun redDotEnable(): Boolean {
        return super.redDotEnable()
    }

    override fun resumePagePlay(manualPlay: Boolean): Boolean {
        return super.resumePagePlay(manualPlay)
    }

    override val isHideTopLayer: Boolean get() {
        return super.isHideTopLayer
    }

    /**
     * The preview player never shows danmaku on this page.
     */
    override val isHideDanmaku: Boolean get() {
        return true
    }

    private var tabAnimator: TabMenuAnimator? = null
    private var playLayout: FrameLayout? = null
    var msgGroupTitle: TextView? = null

    /**
     * Defaults to expanding the tabs when there is no animator yet.
     */
    override fun shouldExpandTabOnResume(): Boolean {
        return tabAnimator?.getShowState() ?: true
    }
}
