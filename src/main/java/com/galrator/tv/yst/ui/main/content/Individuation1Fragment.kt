/*
 * Shows a recommended-video list beside a preview player on a TV screen, and switches the player
 * between a windowed layout and full screen. Pages of items arrive through onRecommendLoaded into
 * playList, which the adapter shares. showItem moves currentIndex, fills the title and metadata
 * views and the next-item cover, then either builds play content directly or calls
 * loadVideoDetail, whose answer returns through onVideoDetailLoaded. handleKeyEvent routes remote
 * keys differently in each layout. fullScreen, currentIndex, autoPlayEnabled and delayPlayPending
 * are shared by all these paths, and applyLayoutMode is the only writer of fullScreen.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes
import com.bilibili.droid.thread.HandlerThreads as HandlerUtils
import bl.IdRes
import bl.LayoutRes
import bl.PlaybackSettings
import bl.PlayerHost
import bl.StringRes
import bl.VideoPlayer

import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.api.play.PlayVideoContent
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.PlayContentBuilder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.GrayModeConfig
import com.galrator.tv.yst.ui.main.content.adapters.Individuation1Adapter
import com.galrator.tv.yst.util.CenterLinearLayoutManager
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.PlayerListener
import com.galrator.tv.yst.widget.TvDialog

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.danmaku.android.log.BLog

class Individuation1Fragment : BaseIndividuationFragment(), PlayerListener,
    Individuation1Adapter.IndividuationListener, View.OnClickListener {

    /**
     * Built over the same playList instance, so every change to playList must be followed by the
     * matching notify call.
     */
    private var adapter: Individuation1Adapter? = null
    /**
     * Position in playList of the item being shown. showItem only moves it to an in-range index,
     * but a reset sets it to 0, so readers still guard with a size check.
     */
    private var currentIndex: Int = 0
    /**
     * Replaced on a reset page and appended to on later pages. The append path holds it to at most
     * MAX_PLAY_LIST_SIZE items.
     */
    private val playList: MutableList<MainIndividuation.Item> = ArrayList()
    /**
     * Mirrors the last layout applied by applyLayoutMode, and only when the activity is a
     * PlayerHost.
     */
    private var fullScreen: Boolean = false
    /**
     * Set by the player's menu callback. While this or mediaControllerShown is true, up and down
     * in full screen do not switch videos.
     */
    private var menuShowing: Boolean = false
    private var mediaControllerShown: Boolean = false

    private var config: MainIndividuation.Config? = null

    /**
     * Created lazily in showItem and reposted on every switch, so the title hides 10 seconds after
     * the last switch.
     */
    private var titleHideTask: AutoHideTask? = null
    private var switchTipHideTask: AutoHideTask? = null
    /**
     * Action of the last player-handled key seen in full screen. It starts as ACTION_UP, so the
     * exit key works before any such key has been pressed.
     */
    private var lastKeyAction: Int = KeyEvent.ACTION_UP
    /**
     * True when playback comes from stepping or auto-advance, false after a list click. It is
     * passed to reportPlayerEvent.
     */
    private var autoPlayEnabled: Boolean = true
    /**
     * Set when a reset page arrives while the fragment is not user-visible. onVisibilityChanged
     * plays the item and clears this flag.
     */
    private var delayPlayPending: Boolean = false

    /**
     * The "no more content" dialog; both of its buttons clear it.
     */
    private var dialog: TvDialog? = null

    private var contentView: View? = null
    private var titleView2: TextView? = null
    private var playAmountView: TextView? = null
    private var followView: TextView? = null
    private var timeView: TextView? = null
    private var bottomBar: View? = null
    private var nextCover: SimpleDraweeView? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: CenterLinearLayoutManager? = null
    private var playView: MainPlayView? = null
    private var switchTipView: TextView? = null
    /**
     * Reset to 1.0 and pushed to PlaybackSettings for every new piece of content.
     */
    private var playbackSpeed: Float = 1.0f

    override fun getLayoutId(): Int = LayoutRes.fragment_individuation1

    override fun getPlayingPosition(): Int = currentIndex

    /**
     * Binds the views and the compound-drawable icons, wires the list, and ends in the windowed
     * layout without syncing the host or taking focus.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view.findViewById(IdRes.ll_content_view)
        titleView2 = view.findViewById(IdRes.tv_title)
        switchTipView = view.findViewById(IdRes.tv_switch_tip)
        setTitleView(view.findViewById(IdRes.tv_play_sound))
        playAmountView = view.findViewById(IdRes.tv_play_amount)
        followView = view.findViewById(IdRes.flowcount)
        timeView = view.findViewById(IdRes.tv_time)
        bottomBar = view.findViewById(IdRes.play_bottom_bar)
        nextCover = view.findViewById(IdRes.sdv_next_cover)

        // Widens the next-item cover to px_1000 plus px_75, the same width as the windowed player
        // at 550, so the two line up. This only happens when the cover sits in a ConstraintLayout.
        val coverLayoutParams = nextCover?.layoutParams
        if (coverLayoutParams is ConstraintLayout.LayoutParams) {
            coverLayoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.px_1000) + TvUtils.getDimensionPixelSize(DimenRes.px_75)
        }
        recyclerView = view.findViewById(IdRes.rv_list)
        playView = view.findViewById(IdRes.play_view)
        contentView?.setOnClickListener(this)

        val resources = resources
        // Characters 1 to 3 are tinted pink (the span end is exclusive). The string must therefore
        // be at least 4 characters long, or setSpan throws.
        if (FeatureFlags.isResumeTipEnabled()) {
            switchTipView?.setVisibility(View.VISIBLE)
            val spannable = SpannableString(getString(StringRes.udown_key_switch_video))
            val pinkColor = resources.getColor(ColorRes.pink)
            spannable.setSpan(ForegroundColorSpan(pinkColor), 1, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            switchTipView?.setText(spannable)
        }
        val iconPlayAmount = resources.getDrawable(DrawableRes.icon_individuation_play_amount)
        // This px_20 size is reused for the follow icon at 131.
        val size = resources.getDimensionPixelOffset(DimenRes.px_20)
        iconPlayAmount.setBounds(0, 0, size, size)
        playAmountView?.setCompoundDrawables(iconPlayAmount, null, null, null)

        val iconTime = resources.getDrawable(DrawableRes.icon_individuation_time)
        val timeSize = resources.getDimensionPixelOffset(DimenRes.px_18)
        iconTime.setBounds(0, 0, timeSize, timeSize)
        timeView?.setCompoundDrawables(iconTime, null, null, null)

        val iconFollow = resources.getDrawable(DrawableRes.icon_vfollow)
        iconFollow.setBounds(0, 0, size, size)
        followView?.setCompoundDrawables(iconFollow, null, null, null)

        // Passing a weak reference keeps the play view from holding the fragment strongly.
        playView?.setPlayListener(WeakReference(this))
        layoutManager = CenterLinearLayoutManager(context)
        recyclerView?.setLayoutManager(layoutManager)
        adapter = Individuation1Adapter(playList, this)
        recyclerView?.setAdapter(adapter)
        applyLayoutMode(false, false, false)
    }

    override fun onAutoPlay() {
        playView?.autoPlay()
    }

    /**
     * A click on the player area goes full screen, syncs the host and takes focus. When auto-play
     * is off, the preview is not already running, so playback is started by hand.
     */
    override fun onClick(view: View?) {
        if (view != null && view.id == IdRes.ll_content_view) {
            applyLayoutMode(true, true, true)
            if (!shouldAutoPlay()) {
                playView?.manualPlay()
            }
        }
    }

    override fun onInitPlayer(videoPlayer: VideoPlayer) {
        super<PlayerListener>.onInitPlayer(videoPlayer)
    }

    /**
     * On becoming visible: shows the switch tip for 10 seconds, then either plays a page that
     * arrived while hidden or resumes auto-play. On hiding: clears the load-finished state, resets
     * the last play state to 0 and stops playback.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        if (isVisible) {
            if (FeatureFlags.isResumeTipEnabled()) {
                FeatureFlags.setResumeTipShown(false)
                switchTipHideTask = AutoHideTask(switchTipView)
                HandlerUtils.postDelayed(0, switchTipHideTask, 10000L)
            }
            if (delayPlayPending) {
                BLog.i(TAG, "setUserVisibleCompat delay play")
                showItem(currentIndex, false)
                delayPlayPending = false
                reportShownItems()
            } else {
                BLog.i(TAG, "setUserVisibleCompat resume play")
                if (shouldAutoPlay()) {
                    playView?.autoPlay()
                }
            }
            ReportHelper.reportEvent("tv_recommend_view", "2")
        } else {
            if (isLoadFinished()) {
                setLoadFinished(false)
                FeatureFlags.setLastPlayState(0)
            }
            playView?.stopPlaying()
        }
    }

    /**
     * Drops stale detail responses. If the user moved from item 3 to item 4 while item 3's detail
     * was loading, playList[currentIndex] no longer equals item 3, so nothing plays.
     */
    override fun onVideoDetailLoaded(detail: BiliVideoDetail?, item: MainIndividuation.Item) {
        if (currentIndex >= playList.size || item != playList[currentIndex]) {
            return
        }
        val content = PlayContentBuilder.buildPlayContent(detail, item)
        BLog.i(TAG, "onDetailResponse play")
        playContent(content)
    }

    override fun stopPlayback() {
        playView?.stopPlaying()
    }

    /**
     * Locks the host's keys as a side effect each time focus is handed to the player area.
     */
    override fun getFocusView(): View? {
        val host = activity as? PlayerHost
        host?.apply { setKeyLocked(true) }
        return contentView
    }

    /**
     * Returns true when the key is consumed. There are three branches: full screen, windowed with
     * keys other than back or 1, and windowed with back or 1. Null event or view is never
     * consumed.
     */
    override fun handleKeyEvent(event: KeyEvent?, view: View?): Boolean {
        val keyCode: Int
        if (event == null || view == null) {
            return false
        } else {
            keyCode = event.getKeyCode()
        }

        if (fullScreen) {
            val action = event.getAction()
            // Back and 1 are the exit keys. Every other key not listed below returns false and
            // goes to default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_1) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_MENU,
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                    KeyEvent.KEYCODE_NUMPAD_ENTER,
                    KeyEvent.KEYCODE_MEDIA_REWIND,
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                    KeyEvent.KEYCODE_MEDIA_PLAY,
                    KeyEvent.KEYCODE_MEDIA_PAUSE,
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // Player-handled keys are left unconsumed. Only their action is recorded,
                        // for the held-key check on exit.
                        logKeyEvent(event, keyCode)
                        lastKeyAction = action
                    }
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // With a menu or the media controller open, up and down belong to those
                        // overlays. Both actions of up and down are still consumed at 253.
                        if (menuShowing || mediaControllerShown) {
                            logKeyEvent(event, keyCode)
                        } else if (action == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                if (currentIndex > 0) {
                                    playPrevious()
                                }
                            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                autoPlayEnabled = true
                                playNextItem()
                            }
                            // This reports the item after the move. For example, down at index 5
                            // of 10 shows and reports index 6. Up at index 0 does not move, so
                            // index 0 is reported again. OGV items are not reported.
                            if (currentIndex < playList.size) {
                                val item = playList[currentIndex]
                                if (!item.isOgv()) {
                                    reportRecommendClick(item.aid.toString(), "3", "2")
                                }
                            }
                        }
                        return true
                    }
                    else -> return false
                }
            } else if (menuShowing) {
                logKeyEvent(event, keyCode)
            } else {
                // a key press still held by the player swallows the exit key
                if (lastKeyAction == KeyEvent.ACTION_DOWN) {
                    return true
                }
                // Full screen is left on ACTION_UP only. The layout goes back to windowed with
                // host sync and focus. When auto-play is off, playback stops, because the windowed
                // preview only runs when auto-play is on.
                if (KeyEvent.ACTION_UP == action) {
                    if (switchTipView != null && switchTipView?.getVisibility() == View.VISIBLE) {
                        switchTipView?.setVisibility(View.GONE)
                    }
                    applyLayoutMode(false, true, true)
                    if (!shouldAutoPlay()) {
                        playView?.stopPlaying()
                    }
                }
            }
            return true
        } else if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_1) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // A throttled press is consumed without moving.
                    if (isClickThrottled()) {
                        return true
                    }
                    // Up on the player steps back, or navigates home when already at index 0.
                    if (view == contentView) {
                        if (currentIndex > 0) {
                            playPrevious()
                            if (currentIndex < playList.size) {
                                reportRecommendClick(playList[currentIndex].aid.toString(), "4", "2")
                            }
                        } else {
                            onNavigateHome()
                        }
                        return true
                    } else if (view.id == IdRes.ll_item) {
                        if (recyclerView?.getChildAdapterPosition(view) == 0) {
                            onNavigateHome()
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (isClickThrottled()) {
                        return true
                    }
                    if (view == contentView) {
                        autoPlayEnabled = true
                        playNextItem()
                        if (currentIndex < playList.size) {
                            reportRecommendClick(playList[currentIndex].aid.toString(), "4", "2")
                        }
                    } else if (view.id == IdRes.ll_item) {
                        // Down on a list row calls checkLoadMore with that row's adapter position.
                        // It returns false so focus still moves down.
                        val position = recyclerView?.getChildAdapterPosition(view) ?: 0
                        if (position < playList.size) {
                            checkLoadMore(position)
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (view.id == IdRes.ll_item) {
                        contentView?.requestFocus()
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (view == contentView) {
                        // Right on the player focuses the current item's row only if that row is
                        // bound. Otherwise it returns false and default focus search applies.
                        val selected = recyclerView?.findViewHolderForAdapterPosition(currentIndex)?.itemView?.requestFocus() == true
                        if (selected) {
                            layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), currentIndex)
                            return true
                        }
                    }
                }
            }
        } else {
            // Back or 1 in windowed mode acts only when the current item's row is not laid out. In
            // that case it scrolls back to the row, navigates home and locks the host's keys, and
            // ClearLockTask unlocks them after 1 second.
            if (layoutManager?.findViewByPosition(currentIndex) == null) {
                recyclerView?.smoothScrollToPosition(currentIndex)
                onNavigateHome()
                val host = activity
                if (host is PlayerHost) {
                    host.setKeyLocked(true)
                    HandlerUtils.postDelayed(0, ClearLockTask(host), 1000L)
                }
                return true
            }
        }
        return false
    }

    /**
     * isAutoLoadEnabled picks the mode: true replaces the list and restarts at index 0; false
     * appends the page. A null model or a page with no items falls through to the end.
     */
    override fun onRecommendLoaded(model: MainIndividuation?, pageSize: Int) {
        BLog.i(TAG, "loadData data:$model page:$pageSize resetList:${isAutoLoadEnabled()} playList:${playList.size}")
        if (model != null) {
            config = model.conf
            var hasExisting = false
            if (model.items != null && model.items.isNotEmpty()) {
                if (isAutoLoadEnabled()) {
                    // True only when replacing existing items. It is passed as showItem's focus
                    // flag, so a refresh scrolls and refocuses while the first load does not.
                    hasExisting = !playList.isEmpty()
                    playList.clear()
                    playList.addAll(model.items)
                    adapter?.notifyDataSetChanged()
                    autoPlayEnabled = true
                    currentIndex = 0
                    if (userVisibleHint) {
                        BLog.i(TAG, "loadData play")
                        showItem(currentIndex, hasExisting)
                    } else {
                        delayPlayPending = true
                    }
                    setPageRange(pageSize, 0)
                    checkLoadMore(0)
                    // After a reset, later pages take the append path until auto-load is enabled
                    // again.
                    setAutoLoadEnabled(false)
                    contentView?.setVisibility(View.VISIBLE)
                    nextCover?.setVisibility(View.VISIBLE)
                } else {
                    val oldSize = playList.size
                    // Caps the list at MAX_PLAY_LIST_SIZE. With 190 items and a page of 20,
                    // remaining is 10, so only the first 10 are appended. With 200 items,
                    // remaining is 0 and nothing is added. setPageRange is not called in this
                    // branch.
                    if (model.items.size + oldSize >= MAX_PLAY_LIST_SIZE) {
                        val remaining = MAX_PLAY_LIST_SIZE - oldSize
                        if (remaining > 0) {
                            val sublist = model.items.subList(0, remaining)
                            playList.addAll(sublist)
                            adapter?.notifyItemRangeInserted(oldSize, sublist.size)
                        }
                    } else {
                        // Otherwise the page is appended at oldSize, unless the last visible
                        // position equals oldSize. For example, with 40 items and row 12 last
                        // visible, the new items go in at index 40. setPageRange runs in both
                        // cases.
                        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                        if (lastVisible != oldSize) {
                            playList.addAll(model.items)
                            adapter?.notifyItemRangeInserted(oldSize, model.items.size)
                        }
                        setPageRange(pageSize, oldSize)
                    }
                }
                return
            }
        }
        // An empty or null result in append mode marks loading finished. In reset mode it is
        // ignored.
        if (!isAutoLoadEnabled()) {
            setLoadFinished(true)
        }
    }

    /**
     * A null item stands for the refresh entry: it clears the finished state and reloads. A real
     * item plays without stealing focus from the list and is reported as a manual choice.
     */
    override fun onItemClick(index: Int, item: MainIndividuation.Item?) {
        if (item != null) {
            autoPlayEnabled = false
            showItem(index, false)
            reportRecommendClick(item.aid.toString(), "1", "2")
        } else {
            if (isLoadFinished()) {
                setLoadFinished(false)
                FeatureFlags.setLastPlayState(0)
            }
            refreshData()
            reportRecommendClick(null, "2", "2")
        }
    }

    override fun onVideoPrepared() {
        // The first argument is "3" for full screen and "2" for windowed.
        reportPlayerEvent(if (fullScreen) "3" else "2", autoPlayEnabled)
        if (dialog?.isShowing == true) {
        }
    }

    /**
     * Matches the "recommend_style" value of "2" used in the exposure reports.
     */
    override fun getRecommendStyle(): Int = 2

    override fun onMenuShow(isShow: Boolean) {
        menuShowing = isShow
    }

    /**
     * Any controller change hides the title at once and cancels its pending hide.
     */
    override fun onMediaControllerShow(isShow: Boolean) {
        titleView2?.setVisibility(View.GONE)
        HandlerUtils.remove(0, titleHideTask)
        mediaControllerShown = isShow
    }

    /**
     * Called when playback finishes. Config autoNext advances to the next item; otherwise the same
     * item is shown again with focus.
     */
    override fun onPlayNext() {
        BLog.i(TAG, "onPlayNext play")
        autoPlayEnabled = true
        if (config != null && config!!.autoNext) {
            playNextItem()
        } else {
            showItem(currentIndex, true)
        }
    }

    /**
     * On return from another activity, stops playback and goes windowed with host sync, without
     * requesting focus.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        playView?.stopPlaying()
        applyLayoutMode(false, true, false)
    }

    /**
     * False whenever config has not been loaded yet.
     */
    private fun shouldAutoPlay(): Boolean = config != null && config!!.autoPlay && GrayModeConfig.isEnabled()

    /**
     * Checks only the rows attached to the list right now, read from their view tags. The
     * showReport flag on the item object keeps each item from being reported twice, even after its
     * row is rebound.
     */
    private fun reportShownItems() {
        val childCount = recyclerView?.childCount ?: 0
        for (i in 0 until childCount) {
            val tag = recyclerView?.getChildAt(i)?.tag
            if (tag is MainIndividuation.Item) {
                val item = tag
                if (!item.showReport) {
                    item.showReport = true
                    ReportHelper.reportExposure(
                        "ott-platform.ott-recommend.ott-recommend.0.show",
                        mapOf("ugc_id" to item.aid.toString(), "recommend_style" to "2")
                    )
                }
            }
        }
    }

    /**
     * Null content, such as a failed detail build, is ignored. Each new item resets the speed to
     * 1.0.
     */
    private fun playContent(content: PlayVideoContent?) {
        if (content != null) {
            content.fromPage = 11
            if (fullScreen || !shouldAutoPlay()) {
            }
            playbackSpeed = 1.0f
            PlaybackSettings.setPlaybackSpeed(playbackSpeed)
        }
    }

    private fun logKeyEvent(event: KeyEvent, keyCode: Int) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        }
    }

    /**
     * Acts only when the host's top bar is visible: it hides the bar and returns focus to the
     * player area.
     */
    private fun restoreFocus() {
        val host = activity
        if (host is PlayerHost && host.isTopBarVisible() == true) {
            host.hideTopBar()
            contentView?.requestFocus()
        }
    }

    /**
     * isFullscreen picks the layout, shouldSync tells the host, and hasFocus refocuses the player
     * in windowed mode. It does nothing before the views are bound. contentView must sit in a
     * ConstraintLayout and playView in a RelativeLayout, or the casts throw.
     */
    private fun applyLayoutMode(isFullscreen: Boolean, shouldSync: Boolean, hasFocus: Boolean) {
        val view = contentView ?: return
        val playViewLocal = playView ?: return

        val contentLayout = view.layoutParams as ConstraintLayout.LayoutParams
        val playViewLayout = playViewLocal.layoutParams as RelativeLayout.LayoutParams

        val titleLayout = titleView2?.layoutParams as RelativeLayout.LayoutParams?
        if (isFullscreen) {
            if (FeatureFlags.isSwitchTipEnabled()) {
                switchTipView?.setVisibility(View.VISIBLE)
                val tipLayout = switchTipView?.getLayoutParams()
                if (tipLayout is RelativeLayout.LayoutParams) {
                    // Passing 0 removes the ALIGN_BOTTOM rule, so the top margin positions the
                    // tip.
                    tipLayout.addRule(RelativeLayout.ALIGN_BOTTOM, 0)
                    tipLayout.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_720)
                }
                val spannable = SpannableString(getString(StringRes.full_screen_udown_key_switch_video))
                val pinkColor = resources.getColor(ColorRes.pink)
                // Two pink runs, characters 1 to 3 and 9 to 11. The string needs at least 12
                // characters.
                spannable.setSpan(ForegroundColorSpan(pinkColor), 1, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(pinkColor), 9, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                switchTipView?.text = spannable
                // Reuses the task and removes any pending run before reposting, so the 10-second
                // countdown restarts.
                if (switchTipHideTask == null) {
                    switchTipHideTask = AutoHideTask(switchTipView)
                } else {
                    HandlerUtils.remove(0, switchTipHideTask)
                }
                HandlerUtils.postDelayed(0, switchTipHideTask, 10000L)
                FeatureFlags.setSwitchTipShown(false)
            }
            titleLayout?.height = TvUtils.getDimensionPixelSize(DimenRes.px_180)
            val titlePadding = TvUtils.getDimensionPixelSize(DimenRes.px_40)
            titleView2?.setPadding(titlePadding, titlePadding, 0, 0)
            titleView2?.setBackgroundResource(DrawableRes.bg_individuation_title_full_screen)

            // On API 17 and above, real metrics give the full display size. If either dimension
            // comes back as 0 or less, MATCH_PARENT is used for that dimension.
            val displayManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val display = displayManager?.defaultDisplay
            val metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display?.getMetrics(metrics)
            } else {
                display?.getRealMetrics(metrics)
            }
            val width = if (metrics.widthPixels <= 0) ViewGroup.LayoutParams.MATCH_PARENT else metrics.widthPixels
            val height = if (metrics.heightPixels <= 0) ViewGroup.LayoutParams.MATCH_PARENT else metrics.heightPixels
            contentLayout.width = width
            contentLayout.height = height
            contentLayout.leftMargin = 0
            contentLayout.topMargin = 0
            contentView?.setPadding(0, 0, 0, 0)
            contentView?.setBackground(null)
            playViewLayout.width = width
            playViewLayout.height = height
        } else {
            titleLayout?.height = TvUtils.getDimensionPixelSize(DimenRes.px_100)
            val titlePadding = TvUtils.getDimensionPixelSize(DimenRes.px_20)
            titleView2?.setPadding(titlePadding, titlePadding, 0, 0)
            titleView2?.setBackgroundResource(DrawableRes.bg_individuation_title)
            // Windowed player size is px_1000 plus px_75 by px_606. The next-cover URL and the
            // cover view width at 104 use the same values.
            val width = TvUtils.getDimensionPixelSize(DimenRes.px_1000) + TvUtils.getDimensionPixelSize(DimenRes.px_93)
            contentLayout.width = width
            contentLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentLayout.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.px_81)
            contentLayout.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_216)
            val padding = TvUtils.getDimensionPixelSize(DimenRes.px_9)
            contentView?.setPadding(padding, padding, padding, padding)
            contentView?.setBackground(context?.getResources()?.getDrawable(DrawableRes.selector_individuation_video))
            val playWidth = TvUtils.getDimensionPixelSize(DimenRes.px_1000) + TvUtils.getDimensionPixelSize(DimenRes.px_75)
            val playHeight = TvUtils.getDimensionPixelSize(DimenRes.px_606)
            playViewLayout.width = playWidth
            playViewLayout.height = playHeight
            if (hasFocus) {
                contentView?.requestFocus()
            }
        }
        this.view?.invalidate()
        val host = activity
        // The host receives the inverse of isFullscreen. Without a PlayerHost the layout still
        // changes, but fullScreen keeps its old value.
        if (host is PlayerHost) {
            if (shouldSync) {
                host.setFullScreen(!isFullscreen, true)
            }
            fullScreen = isFullscreen
        }
    }

    /**
     * Reached when stepping down past the last item. It is skipped if the activity is finishing or
     * destroyed. Refresh reloads the list, returns to the windowed layout and reports the same
     * click as the refresh entry.
     */
    private fun showNoMoreDialog() {
        val activity = context
        if (activity is Activity && !activity.isFinishing) {
            if (TvUtils.isActivityDestroy(activity)) {
                return
            }
            val builder = TvDialog.Builder(activity)
            val title = activity.getString(StringRes.no_more_content_refresh_continue)
            builder.setType(1)
                .setTitle(title)
                .setPositiveButton(activity.getString(StringRes.refresh_change)) { dlg, _ ->
                    restoreFocus()
                    refreshData()
                    applyLayoutMode(false, true, true)
                    dlg.dismiss()
                    dialog = null
                    reportRecommendClick(null, "2", "2")
                }
                .setNegativeButton(activity.getString(StringRes.cancel)) { dlg, _ ->
                    dlg.dismiss()
                    dialog = null
                }
            val tvDialog = builder.create()
            tvDialog.show()
            dialog = tvDialog
        }
    }

    /**
     * Out-of-range indexes are ignored, which lets callers pass currentIndex - 1 at the top of the
     * list. Both the old and new rows are notified, so the highlight moves.
     */
    private fun showItem(index: Int, shouldRequestFocus: Boolean) {
        if (index < 0 || index >= playList.size) {
            return
        }
        val oldIndex = currentIndex
        currentIndex = index
        adapter?.notifyItemChanged(oldIndex)
        adapter?.notifyItemChanged(currentIndex)

        // Scrolls to the row. If a list row holds focus, focus moves back to the player area.
        if (shouldRequestFocus) {
            layoutManager?.smoothScrollToPosition(recyclerView, RecyclerView.State(), index)
            if (recyclerView?.findFocus() != null) {
                contentView?.requestFocus()
            }
        }

        val item = playList[currentIndex]
        val ogvInfo = item.pgcInfo
        // An OGV item without pgcInfo falls into the ordinary-video branch.
        if (item.isOgv() && ogvInfo != null) {
            titleView2?.setText(ogvInfo.epTitle)
            titleView2?.setVisibility(View.VISIBLE)
            playAmountView?.setText(ogvInfo.view)
            followView?.setVisibility(View.VISIBLE)
            followView?.setText(ogvInfo.follow)
            timeView?.text = ogvInfo.pubDate
            playContent(PlayContentBuilder.buildFromItem(item))
        } else {
            followView?.setVisibility(View.GONE)
            titleView2?.setText(item.title)
            titleView2?.setVisibility(View.VISIBLE)
            playAmountView?.setText(item.archiveView)
            timeView?.text = item.pubData
            // If fewer pages are known than cidCount, the detail is fetched first. For example,
            // null pages with a cidCount of 3 gives 0 < 3, so loadVideoDetail runs and playback
            // waits for onVideoDetailLoaded.
            if ((item.pages?.size ?: 0) < item.cidCount) {
                loadVideoDetail(item)
                BLog.i(TAG, "showContent pageSize: ${item.pages?.size ?: 0}, cidCount :${item.cidCount}")
            } else {
                playContent(PlayContentBuilder.buildFromItem(item))
            }
        }
        if (titleHideTask == null) {
            titleHideTask = AutoHideTask(titleView2)
        }
        HandlerUtils.remove(0, titleHideTask)
        HandlerUtils.postDelayed(0, titleHideTask, 10000L)

        // Preloads the following item's cover at player size. A missing cover URL becomes an empty
        // string. The cover is hidden at the last item.
        if (playList.size > currentIndex + 1) {
            val nextItem = playList[currentIndex + 1]
            val coverUrl = if (nextItem.isOgv()) nextItem.pgcInfo?.epCover else nextItem.cover
            val formattedUrl = ImageUrlHelper.forCustom(
                coverUrl ?: "",
                TvUtils.getDimensionPixelSize(DimenRes.px_1000) + TvUtils.getDimensionPixelSize(DimenRes.px_75),
                TvUtils.getDimensionPixelSize(DimenRes.px_606)
            )
            ImageLoader.getInstance().displayImage(formattedUrl, nextCover)
            if (nextCover?.getVisibility() != View.VISIBLE) {
                nextCover?.setVisibility(View.VISIBLE)
            }
        } else {
            nextCover?.setVisibility(View.GONE)
        }
    }

    /**
     * At index 0, this requests index -1, which showItem ignores.
     */
    private fun playPrevious() {
        autoPlayEnabled = true
        showItem(currentIndex - 1, true)
    }

    /**
     * With 10 items at index 9, this shows the no-more dialog. Otherwise it advances and calls
     * checkLoadMore with the new index.
     */
    private fun playNextItem() {
        val size = playList.size
        if (currentIndex < size - 1) {
            showItem(currentIndex + 1, true)
            checkLoadMore(currentIndex)
        } else {
            showNoMoreDialog()
        }
    }

    /**
     * The cast assumes the activity is a PlayerHost, which the only caller checks first. The task
     * holds the activity strongly until it runs.
     */
    private class ClearLockTask(private val activity: FragmentActivity) : Runnable {
        override fun run() {
            (activity as PlayerHost).setKeyLocked(false)
        }
    }

    companion object {
        private const val TAG = "Individuation1Fragment"
        /**
         * Upper bound on playList size for appended pages.
         */
        private const val MAX_PLAY_LIST_SIZE = 200
    }
}
