/*
 * Shows a scrolling list of video cards for a TV remote, with an inline player and an info panel
 * for the selected card. Requests go out with callback objects that hold only a weak reference to
 * this activity. The public methods onFeedLoaded, onHistoryLoaded, onFeedLoadError,
 * onHistoryLoadError, onFollowResult and onFollowError take the outcomes and update the list, the
 * paging state and the follow state. Selecting a card binds the panel and, through onFeedSelected
 * and startPlayback, posts a PlayRunnable. playContent then builds the player and preloads the
 * next card. mCurIndex is the shared cursor into the adapter data, and mInPlayer decides whether
 * keys go to the player or move focus between rows.
 */
package com.galrator.tv.yst.ui.main.content

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bilibili.lib.account.AccountHelper
import bl.Analytics
import bl.BundleFactory
import bl.CoverFadeListener
import bl.CoverUrlHelper
import com.galrator.tv.yst.ui.continuous.adapter.FeedAdapter
import bl.FeedViewHolder
import bl.FollowCallback
import com.bilibili.droid.thread.HandlerThreads as HandlerProvider
import bl.HistoryFeedCallback
import com.bilibili.lib.image.ImageLoader
import bl.LatestFeedCallback
import bl.LoginHelper
import com.galrator.tv.yst.support.NumberFormat
import bl.PageArgs
import bl.PageStatsProvider
import bl.PlayContentConverter
import com.galrator.tv.yst.widget.PlayRunnable
import bl.PlayScheduler
import bl.PlayTask
import bl.PlayerBuilder
import bl.PlayerController
import bl.PlayerEventListener
import com.galrator.tv.yst.report.ReportHelper
import bl.ServiceFactory
import bl.TimeFormatter
import com.bilibili.droid.ToastHelper
import bl.ViewAnimator

import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.play.PlayVideoContent
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.TvRecyclerView

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import tv.danmaku.android.log.BLog

class FeedActivity : BaseActivity(), PageStatsProvider, PlayerEventListener {
    /**
     * The latest and top feed requests both use this field, and each new request replaces the
     * callback held here.
     */
    private var mFeedCallback: LatestFeedCallback? = null
    private var mHistoryCallback: HistoryFeedCallback? = null
    /**
     * Created on the first toggleFollow and reused for every later follow or unfollow request.
     */
    private var mFollowCallback: FollowCallback? = null
    /**
     * Set before a follow request is sent and cleared in onFollowResult or onFollowError, so a
     * second press while a request is open does nothing.
     */
    private var mFollowInProgress = false
    /**
     * When true, onFeedSelected ignores every selection.
     */
    private var mPlayLock = false
    /**
     * Set by hideCover and cleared by restoreFeedFocus and onFeedLoadError; dispatchKeyEvent uses
     * it to decide whether keys go to the player controller.
     */
    private var mInPlayer = false
    /**
     * The play task posted by startPlayback; onPause, startPlayback and hidePlayer remove it so a
     * stale task never starts a player.
     */
    private var playRunnable: PlayRunnable? = null
    /**
     * Assigned in launchPlayer; it is released before each new player is launched and when a cover
     * is shown.
     */
    var mPlayerController: PlayerController? = null
        private set
    /**
     * Filled by player event 10015 and reset to 0 for a fresh play; playBangumi and playVideo
     * divide it by 1000 for the start position, so 65000 becomes 65.
     */
    private var mPlayProgress = 0
    /**
     * This flag and mExit come from player events 10009 and 10010 and decide how the back key is
     * handled while in the player.
     */
    private var mBackToPlayer = false
    private var mExit = false
    /**
     * A numeric mid saved when follow is pressed while logged out; -1 means none, and
     * followPendingUp sends it after login.
     */
    private var mPendingFollowUp = -1
    /**
     * Id of the view that held focus at the first DPAD_DOWN press, or 0 after the key is released;
     * onHistoryLoaded uses it to put focus on the same kind of view in the new row.
     */
    private var lastDownFocusId = 0
    /**
     * A single task reused for each next-card preload; playNextCard prepares it and hands it to
     * PlayScheduler.
     */
    private val nextPlayTask = PlayTask()
    private var mPlayerLayout: LinearLayout? = null
    private var mListView: TvRecyclerView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mAdapter: FeedAdapter? = null
    private var mTvTitle: TextView? = null
    private var mTvInfo: TextView? = null
    private var mTvDesc: TextView? = null
    private var mVideoView: FrameLayout? = null
    private var mPlayCover: View? = null
    private var mCover: SimpleDraweeView? = null
    /**
     * True while the server reports another history page; the scroll listener and the down key
     * only load more while it holds.
     */
    private var mHasMore = false
    /**
     * Counts back-to-back empty history pages; onHistoryLoaded stops retrying at 5.
     */
    private var mRequestRetry = 0
    /**
     * Set by loadHistoryFeed; while true, neither the scroll listener nor the down key starts
     * another history request.
     */
    var mIsHistoryLoading = false
    /**
     * Paging cursor sent with historyFeed: taken from historyOffset of the latest feed or
     * nextOffset of a history page, and 0 for the hot feed.
     */
    private var mOffsetInfo: Long = 0
    /**
     * The card whose info is on screen; the follow button reads the user from it.
     */
    private var curDesc: FeedContent.FeedDesc? = null
    /**
     * The card chosen to play; onResume restarts it, and onFeedSelected skips a card equal to it.
     */
    var mPendingDesc: FeedContent.FeedDesc? = null
    /**
     * Becomes SRC_TYPE_FEED when the followed feed has cards and SRC_TYPE_HOT otherwise; only the
     * hot feed shows the follow button.
     */
    var mSrcFeedType = FeedContent.SRC_TYPE_HOT
        private set
    /**
     * Makes sure the toast about the empty followed feed is shown once per activity.
     */
    private var mNotFollowTipShowed = false
    private var mLoadingView: LoadingImageView? = null
    private var mShowLoadFailEmpty = false
    private var mInfoLayout: View? = null
    /**
     * Index of the selected card in the adapter data; getCurrentFeedDesc, getNextFeedCard,
     * scrollFeed and restoreFeedFocus all read it.
     */
    var mCurIndex = 0
    private var mFollowLayout: View? = null
    private var mFollowIcon: ImageView? = null
    private var mFollowContent: TextView? = null
    private var mFavoriteLayout: View? = null
    /**
     * Hides the cover and the overlay and enters player mode, but only while the player state is
     * 3; it is posted 5000 ms after events 10023 or 10025 and by restartHideTimer.
     */
    val hideRunnable: Runnable = object : Runnable {
        override fun run() {
            val playerController = mPlayerController
            if (playerController != null && playerController.getPlayerState() == 3) {
                hideCover()
            }
        }
    }
    /**
     * False while the cover fade runs, so events 10023 and 10025 do not start a second fade on top
     * of it.
     */
    var isCoverAnimationEnd = true
    var autoFocusEnabled = true

    /**
     * Binds the views, sets up the key intercept and scroll paging on the list, attaches the
     * adapter and starts the first feed request and the play scheduler.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        mPlayerLayout = findViewById(R.id.second_content_layout)
        mFollowLayout = findViewById(R.id.layout_follow)
        // Pressing the follow button toggles follow for the current user and reports a click with
        // option 1.
        mFollowLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@FeedActivity.toggleFollow()
                val map = mapOf("option" to "1")
                Analytics.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", map)
            }
        })
        mFavoriteLayout = findViewById(R.id.favorite_layout)
        mFollowIcon = findViewById(R.id.follow_icon)
        mFollowContent = findViewById(R.id.follow_content)
        mTvTitle = findViewById(R.id.tx_title)
        mTvInfo = findViewById(R.id.tx_info)
        mTvDesc = findViewById(R.id.tx_desc)
        mCover = findViewById(R.id.bg_cover)
        mVideoView = findViewById(R.id.video_play)
        mPlayCover = findViewById(R.id.play_black_cover)
        val rootContent = findViewById<FrameLayout>(R.id.content_layout)
        // The loading view sits over the whole content area; showLoading, hideLoading and
        // showLoadError drive it.
        mLoadingView = LoadingImageView.attachTo(rootContent, false)
        mListView = findViewById(R.id.rv_feed_list)
        mInfoLayout = findViewById(R.id.layout_info)
        mListView?.setHasFixedSize(true)
        val contentPadding = TvUtils.getDimensionPixelSize(R.dimen.px_55)
        // The top padding keeps the first card off the top edge of the screen.
        mListView?.setPadding(0, contentPadding, 0, 0)
        // Handles up and down itself so focus moves by exactly one row and that row is centred; it
        // returns 1 for those keys and 2 for all other keys.
        mListView?.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, parent: TvRecyclerView, focused: View): Int {
                when (event.getKeyCode()) {
                    // KeyEvent.KEYCODE_DPAD_UP; on the first row the key is consumed so focus
                    // stays put.
                    19 -> {
                        val i = parent.getChildLayoutPosition(focused) - 1
                        if (i < 0) return 1
                        val layoutView = parent.getLayoutManager()?.findViewByPosition(i)
                        val target = resolveFocusTarget(focused, layoutView)
                        if (layoutView != null) {
                            target?.requestFocus()
                            // Centres the row above. With bottom 600 and height 300 its centre is
                            // 450; in a 1080-high list centerOffset is 540 - 450 = 90, and
                            // scrolling by -90 brings that centre to 540.
                            val offset = layoutView.bottom - layoutView.height / 2
                            val centerOffset = parent.getHeight() / 2 - offset
                            parent.smoothScrollBy(0, -centerOffset)
                        }
                        return 1
                    }
                    // KeyEvent.KEYCODE_DPAD_DOWN; on the last row it loads the next history page
                    // if one can be loaded, or else shakes the row to show the end.
                    20 -> {
                        val layoutIndex = parent.getChildLayoutPosition(focused)
                        val position = layoutIndex + 1
                        val itemCount = parent.getLayoutManager()?.getItemCount()
                        // itemCount is null without a layout manager, so this branch is only taken
                        // when one exists.
                        if (position == itemCount) {
                            if (!mIsHistoryLoading && mHasMore && mAdapter != null) {
                                loadHistoryFeed()
                            } else {
                                ViewAnimator.shake(focused, 7f, 250L)
                            }
                            return 1
                        }
                        val layoutView = parent.getLayoutManager()?.findViewByPosition(position)
                        val target = resolveFocusTarget(focused, layoutView)
                        if (layoutView != null) {
                            target?.requestFocus()
                            // Centres the row below. With top 700 and height 300 its centre is
                            // 850, so the list scrolls by 850 - 540 = 310 when it is 1080 high.
                            val offset = layoutView.top + layoutView.height / 2
                            val centerOffset = offset - parent.getHeight() / 2
                            parent.smoothScrollBy(0, centerOffset)
                        }
                        return 1
                    }
                    else -> return 2
                }
            }
        })
        mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mListView?.setLayoutManager(mLayoutManager)
        val itemSpace = TvUtils.getDimensionPixelSize(R.dimen.px_35)
        mListView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // vertical spacing between feed cards
                outRect.bottom = itemSpace
            }
        })
        // Prefetches history when a scroll settles near the end. With 20 items and last visible
        // 14, 14 + 5 = 19 ≥ 19 loads the next page. A list that fits entirely on screen never
        // triggers, because it needs more items than children.
        mListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!mIsHistoryLoading && mHasMore && mAdapter != null) {
                    val manager = mLayoutManager
                    if (manager != null) {
                        val visibleItemPos = manager.findLastVisibleItemPosition()
                        // Despite its name this holds the number of attached children; 0 means
                        // nothing is laid out yet.
                        val lastChildEndOffset = manager.getChildCount()
                        if (lastChildEndOffset > 0) {
                            val lastVisibleEndOffsetItemPos = visibleItemPos + 5
                            if (lastVisibleEndOffsetItemPos >= manager.getItemCount() - 1 && manager.getItemCount() > manager.getChildCount()) {
                                loadHistoryFeed()
                            }
                        }
                    }
                }
            }
        })
        // The adapter gets a weak reference so it does not keep the activity alive.
        mAdapter = FeedAdapter(WeakReference(this))
        mListView?.setAdapter(mAdapter)
        mAdapter?.setFocusOnFollow(false)
        reloadFeed()
        // The scheduler runs for the activity's lifetime and is stopped in onDestroy.
        PlayScheduler.getInstance().start()
    }

    /**
     * Uses the same page id that getPvEventId extends with ".pv".
     */
    override fun getPvExtra(): Bundle? {
        return PageArgs.build(null, "ott-platform.ott-dynamic.0.0")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_feed
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-dynamic.0.0" + ".pv"
    }

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, FeedActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Drops any play task still queued, so no player is built while paused; the zero transition
     * turns off the leave animation.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
        val runnable = playRunnable
        if (runnable != null) {
            HandlerProvider.getHandler(0).removeCallbacks(runnable)
        }
    }

    /**
     * Restarts the chosen card with viaMinPlayer true, so playback resumes from mPlayProgress
     * instead of the start.
     */
    override fun onResume() {
        super.onResume()
        val cur = mPendingDesc
        if (cur != null) {
            startPlayback(true, cur)
        }
    }

    /**
     * Reveals the video by hiding the black cover and the overlay, then switches key handling to
     * the player.
     */
    fun hideCover() {
        mPlayCover?.setVisibility(View.INVISIBLE)
        mPlayerLayout?.setVisibility(View.INVISIBLE)
        mInPlayer = true
    }

    private fun reloadFeed() {
        requestLatestFeed(true)
    }

    /**
     * Clears the pending card and the list first, so the reload starts from an empty screen.
     */
    override fun onReload() {
        super.onReload()
        mPendingDesc = null
        mAdapter?.setData(emptyList<FeedContent.FeedCard>())
        reloadFeed()
    }

    /**
     * Requests the latest followed feed at offset 0, sending an empty access key when no account
     * is present.
     */
    private fun requestLatestFeed(isResetFeed: Boolean) {
        mShowLoadFailEmpty = false
        showLoading()
        val account = AccountHelper.get(MainApplication.getInstance())
        mFeedCallback = LatestFeedCallback(WeakReference(this), isResetFeed)
        ServiceFactory.create(BiliApiApiService::class.java).latestFeed(
                account?.getAccessKey() ?: "", 0)
                .enqueue(mFeedCallback)
    }

    /**
     * Follows or unfollows the user of the current card. When logged out, it remembers a numeric
     * mid, reports, shows a toast and starts login with request code 12, and onActivityResult then
     * sends the follow. When logged in, the status flips locally before the reply, and
     * onFollowError flips it back.
     */
    private fun toggleFollow() {
        if (mFollowCallback == null) {
            mFollowCallback = FollowCallback(WeakReference(this), true)
        }

        val account = AccountHelper.get(MainApplication.getInstance())
        if (!account.isLogin()) {
            val mid = curDesc?.user?.mid ?: "";
            if (BangumiHelper.isNumeric(mid)) {
                // A mid that passes isNumeric but does not fit in an Int leaves the earlier value
                // in place, for example "3000000000".
                mPendingFollowUp = mid.toIntOrNull() ?: mPendingFollowUp
            }
            val map = HashMap<String, String>()
            map.put("mid", mPendingFollowUp.toString())
            map.put("type", mSrcFeedType.toString())
            ReportHelper.report("tv_dynamic_click", "4", ReportHelper.buildExtra(map))
            ToastHelper.showToastShort(getApplicationContext(), R.string.bangumi_not_login)
            LoginHelper.login(this as Activity?, 12, "5")
            return
        }
        var isFollow = getCurrentFeedDesc()?.followStatus ?: false

        // The current status was read above, so a press during an open request changes nothing.
        if (mFollowInProgress) {
            return
        }
        mFollowInProgress = true
        val mid = curDesc?.user?.mid ?: "";
        // A mid that is not numeric sends 0.
        val mId = if (BangumiHelper.isNumeric(mid)) mid.toInt() else 0
        if (!isFollow) {
            ServiceFactory.create(BiliApiApiService::class.java).upFollow(
                    AccountHelper.get(MainApplication.getInstance()).getAccessKey(), (mId), 401)
                    .enqueue(mFollowCallback)
            // Optimistic update: the button shows the new state straight away, and onFollowError
            // undoes it.
            getCurrentFeedDesc()?.setUpFollowStatus(true)
        } else {
            ServiceFactory.create(BiliApiApiService::class.java).upUnfollow(
                    AccountHelper.get(MainApplication.getInstance()).getAccessKey(), (mId), 401)
                    .enqueue(mFollowCallback)
            getCurrentFeedDesc()?.setUpFollowStatus(false)
        }
        updateFollowView()
        val map = HashMap<String, String>()
        map.put("mid", curDesc?.user?.mid ?: "")
        map.put("type", mSrcFeedType.toString())
        ReportHelper.report("tv_dynamic_click", "4", ReportHelper.buildExtra(map))
    }

    /**
     * Clears the in-progress guard; the toast text follows the status already set optimistically,
     * and a false result shows nothing and keeps that status.
     */
    fun onFollowResult(result: Boolean) {
        mFollowInProgress = false
        if (result) {
            val followed = getCurrentFeedDesc()?.followStatus ?: false
            val text = if (followed) "关注成功～喵～保存至默认分组" else "哼！竟然真的抛弃了人家"
            ToastHelper.showToastShort(applicationContext, text)
        }
    }

    /**
     * Undoes the optimistic flip by inverting the status again; with no current card the status
     * stays unchanged, but the button is still redrawn.
     */
    fun onFollowError(t: Throwable) {
        TvUtils.isLoginCheck(t, this as Activity)
        mFollowInProgress = false
        val preFollowed = getCurrentFeedDesc()?.followStatus
        if (preFollowed != null) {
            val followed = preFollowed
            getCurrentFeedDesc()?.setUpFollowStatus(!followed)
        }
        updateFollowView()
    }

    /**
     * Logged-out users always see the follow icon with the follower count, because no follow
     * status applies to them.
     */
    private fun updateFollowView() {
        val accont = AccountHelper.get(MainApplication.getInstance())
        if (accont.isLogin()) {
            val followed = getCurrentFeedDesc()?.followStatus ?: false
            if (followed) {
                mFollowIcon?.setImageResource(R.drawable.icon_followed)
                mFollowContent?.setText("已关注")
            } else {
                mFollowIcon?.setImageResource(R.drawable.icon_follow)
                mFollowContent?.setText("关注 " + NumberFormat.format(curDesc?.user?.follower
                        ?: 0))
            }
        } else {
            mFollowIcon?.setImageResource(R.drawable.icon_follow)
            mFollowContent?.setText("关注 " + NumberFormat.format(curDesc?.user?.follower
                    ?: 0))
        }
    }

    /**
     * Returns null when mCurIndex is past the data, for example index 3 with 3 items, so callers
     * must handle null.
     */
    private fun getCurrentFeedDesc(): FeedContent.FeedDesc? {
        val adapterSize = mAdapter?.getData()?.size ?: 0
        if (mCurIndex >= adapterSize) {
            return null
        }
        return mAdapter?.getData()?.get(mCurIndex)?.desc
    }

    /**
     * Fetches the next history page from mOffsetInfo; the loading flag is set only after the
     * request is enqueued.
     */
    private fun loadHistoryFeed() {
        showLoading()
        val account = AccountHelper.get(MainApplication.getInstance())
        mHistoryCallback = HistoryFeedCallback(WeakReference(this))
        ServiceFactory.create(BiliApiApiService::class.java).historyFeed(
                account?.getAccessKey() ?: "", mOffsetInfo)
                .enqueue(mHistoryCallback)
        mIsHistoryLoading = true
    }

    /**
     * Hides the player overlay while loading; hideLoading shows it again.
     */
    fun showLoading() {
        mPlayerLayout?.setVisibility(View.INVISIBLE)
        mLoadingView?.setRefreshing()
    }

    fun hideLoading() {
        mPlayerLayout?.setVisibility(View.VISIBLE)
        mLoadingView?.setRefreshComplete()
    }

    fun showLoadError() {
        mLoadingView?.setRefreshError()
    }

    /**
     * Keeps focus on the same kind of child when moving between rows. If the focused row's focused
     * child is content_feed or avatar_layout, the matching child of the target row is returned;
     * otherwise the target row itself, which may be null.
     */
    private fun resolveFocusTarget(focusedView: View?, targetView: View?): View? {
        var resolvedView = targetView
        if (focusedView != null && focusedView.id == R.id.layout_feed) {
            val subFocused = focusedView.findFocus()
            if (subFocused != null && subFocused.id == R.id.content_feed) {
                resolvedView = targetView?.findViewById<View>(R.id.content_feed)
            } else if (subFocused != null && subFocused.id == R.id.avatar_layout) {
                resolvedView = targetView?.findViewById(R.id.avatar_layout)
            }
        }
        return resolvedView
    }

    /**
     * Shows a card's title, description, duration and play count, and cancels a pending cover hide
     * for the previous card.
     */
    fun bindFeedDesc(feedContent: FeedContent.FeedDesc, index: Int) {
        HandlerProvider.getHandler(0).removeCallbacks(hideRunnable)
        curDesc = feedContent
        // Only the hot feed changes the follow button here; onFeedLoaded hides it for the followed
        // feed, and bangumi cards never show it.
        if (mSrcFeedType == FeedContent.SRC_TYPE_HOT) {
            if (feedContent.isBangumi()) {
                mFollowLayout?.setVisibility(View.GONE)
            } else {
                mFollowLayout?.setVisibility(View.VISIBLE)
                updateFollowView()
            }
        }
        showInfoLayout()
        mTvTitle?.setText(feedContent.getSubTitle())
        mTvDesc?.setText(feedContent.getDesc())
        // The duration is multiplied by 1000 before formatting, so 90 becomes 90000.
        val duration = TimeFormatter.formatDuration(feedContent.getDuration(index) * 1000)
        val play = NumberFormat.format(feedContent.getPlay())
        mTvInfo?.setText(duration + "  |  " + play + " 次播放")
    }

    private fun showInfoLayout() {
        mInfoLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Decides whether a selected card may play and, if so, makes it the pending card. The check is
     * posted on handler 0, and a card equal to mPendingDesc is ignored so focusing the same card
     * again does not restart it.
     */
    fun onFeedSelected(desc: FeedContent.FeedDesc) {
        if (mPlayLock) {
            return
        }
        HandlerProvider.getHandler(0).post(object : Runnable {
            override fun run() {
                if (desc == mPendingDesc) return
                var allowPlay = true
                if (desc.isBangumi()) {
                    val pgc = desc.pgc
                    // Without an episode the watch right is 0.
                    var watchRight = if (pgc?.ep != null) pgc.ep.watchRight else 0
                    // Bangumi that is not free on TV plays only when the episode is VIP-only and
                    // the user is VIP, or when it is not VIP-only and either pay on TV is not
                    // supported or the season is paid; every other case shows the VIP-only cover.
                    if (!UniformSeasonHelper.isStatusAllFreeOnTv(watchRight)) {
                        if (UniformSeasonHelper.isEpisodeVipOnTv(watchRight) && !LoginHelper.isVip()) {
                            allowPlay = false
                            showVipOnly(desc)
                        } else {
                            val ugcOrPay = UniformSeasonHelper.isPaid(pgc?.snDetail) && UniformSeasonHelper.isSupportPayOnTv(watchRight)
                            val tvVip = UniformSeasonHelper.isSupportPayOnTv(watchRight)
                            if (!ugcOrPay && tvVip) {
                                allowPlay = false
                                showVipOnly(desc)
                            }
                        }
                    }
                }
                if (allowPlay) {
                    mPendingDesc = desc
                    curDesc = desc
                    // When not resumed, only mPendingDesc is stored, and onResume starts it later.
                    if (isActivityResumed()) {
                        startPlayback(false, desc)
                    }
                }
            }
        })
    }

    /**
     * Replaces any queued play task and the current player, then posts a new task with zero delay
     * so it runs after the current message.
     */
    private fun startPlayback(viaMinPlayer: Boolean, playDesc: FeedContent.FeedDesc) {
        val videoContent = PlayContentConverter.convert(playDesc)
        HandlerProvider.getHandler(0).removeCallbacks(playRunnable)
        if (mPlayerController != null) {
            mPlayerController?.release()
        }
        playRunnable = PlayRunnable(WeakReference(this), videoContent, viaMinPlayer)
        HandlerProvider.getHandler(0).postDelayed(playRunnable, 0L)
    }

    /**
     * Shows the black cover and the card's cover image, then releases the player.
     */
    fun showCover(url: String?) {
        if (mPlayCover != null) {
            mPlayCover?.setVisibility(View.VISIBLE)
        }
        if (mCover != null) {
            mCover?.setVisibility(View.VISIBLE)
        }
        ImageLoader
                .getInstance()
                .displayImage((CoverUrlHelper.buildCoverUrl(url ?: "")), mCover)
        mPlayerController?.release()
    }

    /**
     * Starts the player for converted content and preloads the next card. Type 1 goes to the
     * bangumi player and type 2 to the video player; any other type launches nothing but still
     * preloads.
     */
    fun playContent(playContent: PlayVideoContent, viaMinPlayer: Boolean) {
        // A task that arrives after the activity paused starts nothing.
        if (!isActivityResumed()) {
            return
        }
        if (mVideoView == null || mVideoView?.getVisibility() != View.VISIBLE) {
            mVideoView?.setVisibility(View.VISIBLE)
        }
        // A fresh selection starts at 0; only a resume via the mini player keeps the saved
        // progress.
        if (!viaMinPlayer) {
            mPlayProgress = 0
        }
        when (playContent.type) {
            1 -> playBangumi(playContent, viaMinPlayer)
            2 -> playVideo(playContent, viaMinPlayer)
        }
        playNextCard()
    }

    /**
     * Returns null at the last card: with 5 items and index 4, nextPos 5 is not below 5.
     */
    fun getNextFeedCard(): FeedContent.FeedCard? {
        val nextPos = mCurIndex + 1;
        val adapterSize = mAdapter?.getData()?.size ?: 0
        if (adapterSize > nextPos) {
            return mAdapter?.getData()?.get(nextPos)
        }
        return null
    }

    /**
     * Prepares the shared nextPlayTask with the card after mCurIndex and hands it to
     * PlayScheduler; it does nothing at the last card.
     */
    fun playNextCard() {
        val card = getNextFeedCard()
        if (card == null) return
        val desc = card.desc
        val playContent = PlayContentConverter.convert(desc)
        when (playContent.type) {
            1 -> {
                val curEpisode = buildEpisode(playContent)
                val season = buildSeason(playContent)

                nextPlayTask.prepare(WeakReference(this@FeedActivity), curEpisode, season)
            }
            2 -> {
                val detail = buildVideoDetail(playContent)
                val pageList = buildPageList(playContent)

                // buildPageList never returns an empty list, so index 0 exists.
                nextPlayTask.prepare(WeakReference(this@FeedActivity), detail, pageList[0])
            }
        }
        PlayScheduler.getInstance().schedule(nextPlayTask)
    }

    /**
     * Builds an episode and a one-episode season and launches player type 1; a null bundle
     * launches nothing.
     */
    private fun playBangumi(content: PlayVideoContent, viaMinPlayer: Boolean) {
        val curEpisode = buildEpisode(content)
        val season = buildSeason(content)
        var startPos = 0L
        if (viaMinPlayer && mPlayProgress > 0) {
            startPos = mPlayProgress / 1000L
        }
        val bundle = BundleFactory.build(curEpisode, season, 0, startPos)
        if (bundle != null) {
            bundle.putInt("key_video_container_res_id", R.id.video_play)
            if (mPlayerController != null) {
                mPlayerController?.release()
                launchPlayer(1, bundle)
            } else {
                launchPlayer( 1, bundle)
            }
        }
    }

    /**
     * Builds the player with this activity as event listener, then keeps the builder itself, cast
     * to PlayerController, as the controller.
     */
    private fun launchPlayer( playType: Int, bundle: Bundle) {
        val builder = PlayerBuilder()
        builder.setPlayerType(playType).setContext(this as Context).setBundle(bundle)
        builder.setEventListener(this as PlayerEventListener?)
        builder.build()
        mPlayerController = builder as PlayerController?
    }

    /**
     * Copies the converted content into a new episode object; buildSeason builds a second, equal
     * episode with it.
     */
    private fun buildEpisode(content: PlayVideoContent): BangumiUniformEpisode {
        val curEpisode = BangumiUniformEpisode()
        curEpisode.aid = (content.avid)
        curEpisode.cid = (content.cid)
        curEpisode.index = (content.title)
        curEpisode.cover = (content.cover)
        curEpisode.from = (content.from)
        curEpisode.isPortrait = (content.isPortrait)
        curEpisode.epid = (content.epId)
        curEpisode.hideMark = (content.hideMark)
        return curEpisode
    }

    /**
     * Wraps one episode in a season with the breakpoint hidden.
     */
    private fun buildSeason(content: PlayVideoContent): BangumiUniformSeason {
        val season = BangumiUniformSeason()
        season.mHideBreakpoint = (true)
        season.fromPage = (content.fromPage)
        season.seasonId = (content.seasonId.toString())
        season.title = (content.seasonTitle)
        season.record = (content.record)
        val episodes = ArrayList<BangumiUniformEpisode>()
        episodes.add(buildEpisode(content))
        season.episodes = (episodes)
        return season
    }

    /**
     * The description is always empty, and the page list is built from the same content as the
     * page passed alongside.
     */
    private fun buildVideoDetail(playContent: PlayVideoContent): BiliVideoDetail {
        val detail = BiliVideoDetail()
        detail.mCover = (playContent.cover)
        detail.mDescription = ("")
        detail.mTitle = (playContent.avTitle)
        detail.mAvid = (playContent.avid)
        detail.fromPage = (playContent.fromPage)
        detail.mHideBreakpoint = (true)
        detail.mPageList = buildPageList(playContent)
        return detail
    }

    /**
     * Makes one Page per entry of the content's page list, or a single Page from the content's own
     * fields when that list is null or empty, so the result always has at least one page.
     */
    private fun buildPageList(playContent: PlayVideoContent): ArrayList<BiliVideoDetail.Page> {
        val pages = ArrayList<BiliVideoDetail.Page>()
        var page: BiliVideoDetail.Page
        if (playContent.pageList != null && !playContent.pageList.isEmpty()) {
            for (i in 0 until playContent.pageList.size) {
                val detailPage = playContent.pageList[i]
                page = BiliVideoDetail.Page()
                page.mCid = (detailPage.cid)
                page.mFrom = (detailPage.from)
                page.mIsPortrait = (detailPage.isPortrait)
                page.mTitle = (detailPage.title)
                page.mPage = (detailPage.page)
                pages.add(page)
            }
        } else {
            page = BiliVideoDetail.Page()
            page.mCid = (playContent.cid)
            page.mFrom = (playContent.from)
            page.mIsPortrait = (playContent.isPortrait)
            page.mTitle = (playContent.title)
            page.mPage = (playContent.page)
            pages.add(page)
        }
        return pages
    }

    private fun playVideo(playContent: PlayVideoContent, viaMinPlayer: Boolean) {
        val videoDetail = buildVideoDetail(playContent)
        val pageList = buildPageList(playContent)
        playVideo(videoDetail, pageList[0], viaMinPlayer)
    }

    /**
     * Same start-position rule as playBangumi, with player type 0.
     */
    private fun playVideo(detail: BiliVideoDetail, page: BiliVideoDetail.Page, viaMinPlayer: Boolean) {
        var startPos = 0L
        if (viaMinPlayer && mPlayProgress > 0) {
            startPos = mPlayProgress / 1000L
        }
        val bundle = BundleFactory.build(detail, page, 0, startPos)
        if (bundle != null) {
            bundle.putInt("key_video_container_res_id", R.id.video_play)
            if (mPlayerController != null) {
                mPlayerController?.release()
                launchPlayer(0, bundle)
            } else {
                launchPlayer( 0, bundle)
            }
        }
    }

    /**
     * Clears the pending card so that card can be chosen again, shows its cover with a toast, and
     * 5000 ms later reports option 5 and moves to the next card.
     */
    private fun showVipOnly(desc: FeedContent.FeedDesc) {
        mPendingDesc = null
        prepareCover(desc, true)
        ToastHelper.showToastShort(MainApplication.getInstance() as Context?, "啊嘞，该视频仅支持会员观看")
        mListView?.postDelayed(object : Runnable {
            override fun run() {
                val map = mapOf("option" to "5")
                Analytics.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", map)
                autoFocusEnabled = true
                scrollFeed(false)
            }
        }, 5000L)
    }

    /**
     * With checkVipAuth set the player is released first; showCover releases it as well.
     */
    private fun prepareCover(desc: FeedContent.FeedDesc, checkVipAuth: Boolean) {
        val playContent = PlayContentConverter.convert(desc)
        if (checkVipAuth) {
            mPlayerController?.release()
        }
        showCover(playContent.cover)
    }

    /**
     * Moves selection to the next card, replays the only card, or wraps to the first. With 5
     * items, index 2 becomes 3; index 4 wraps to 0 with focus set 300 ms later; with 1 item, index
     * 0 is selected again. An empty adapter does nothing.
     */
    private fun scrollFeed(shiftUp: Boolean) {
        val adapter = mAdapter
        if (adapter == null) return
        val adapterSize = adapter.itemCount
        if (mCurIndex < adapterSize - 1) {
            mCurIndex++
            mListView?.let { list ->
                list.scrollToPosition(mCurIndex)
                    val view = list.layoutManager?.findViewByPosition(mCurIndex)
                    if (view != null) {
                        val top = view.top
                        // Centres the new row: with top 900, height 300 and a 1080-high list, 900
                        // + 150 - 540 = 510.
                        val centerOffset = top + view.height / 2 - list.height / 2
                        list.smoothScrollBy(0, centerOffset)
                        // Focus is requested on the next message, after the scroll has started.
                        list.post(object : Runnable {
                            override fun run() {
                                val itemView = mLayoutManager?.findViewByPosition(mCurIndex)
                                if (itemView != null) {
                                    val focus = itemView.findViewById<View>(R.id.content_feed)
                                    focus?.requestFocus()
                                }
                            }
                        })
                        if (shiftUp) {
                            val map = mapOf("option" to "5")
                            Analytics.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", map)
                        }
                    }
            }
        } else if (mCurIndex == 0) {
            // Only reached when the list has at most one item; reselecting also clears nothing, so
            // a card equal to mPendingDesc is skipped inside onFeedSelected.
            val data = mAdapter?.getData()
            if (data != null && data.size > 0 && data[0].desc != null) {
                val itemData = data[0].desc
                onFeedSelected(itemData)
                bindFeedDesc(itemData, 0)
            }
        } else {
            // 如果已到最后一个，则滚动到第一个
            mCurIndex = 0
            mListView?.let { list ->
                list.scrollToPosition(mCurIndex)
                list.postDelayed(object : Runnable {
                    override fun run() {
                        val itemView = mLayoutManager?.findViewByPosition(mCurIndex)
                        if (itemView != null) {
                            val focus = itemView.findViewById<View>(R.id.content_feed)
                            focus?.requestFocus()
                        }
                    }
                }, 300)
            }
        }
    }

    /**
     * Applies a latest or top feed result. Null content only shows an error when the list is
     * empty. An empty followed feed pages into history or falls back to the top feed. An empty top
     * feed shows an error. A filled result sets the feed mode, replaces the list and selects the
     * first card.
     */
    fun onFeedLoaded(content: FeedContent?, show: Boolean) {
        if (mAdapter == null || content == null) {
            hideLoading()
            if (mAdapter == null || mAdapter?.getData()?.isEmpty() == true) {
                showLoadError()
                mRequestRetry = 0
                mShowLoadFailEmpty = true
            }
            return
        }

        if (content.cards == null || content.cards.size == 0) {
            if (content.isFeed()) {
                mOffsetInfo = content.historyOffset
                mHasMore = content.hasNexPage()
                if (mHasMore) {
                    mRequestRetry = 0
                    // The counter ends at 1, so the history retries that follow start one step in.
                    ++mRequestRetry
                    loadHistoryFeed()
                } else {
                    hideLoading()
                    loadTopFeed()
                }
            } else {
                hideLoading()
                showLoadError()
                mShowLoadFailEmpty = true
            }
        } else {
            mShowLoadFailEmpty = false
            hideLoading()
            mRequestRetry = 0
            if (content.isFeed()) {
                mSrcFeedType = FeedContent.SRC_TYPE_FEED
                mFollowLayout?.setVisibility(View.GONE)
                mOffsetInfo = content.historyOffset
                mHasMore = content.hasNexPage()
            } else {
                // The followed feed brought no cards, so this is the hot feed; the tip is shown
                // once.
                if (!mNotFollowTipShowed) {
                    mNotFollowTipShowed = true
                    ToastHelper.showToastShort(MainApplication.getInstance() as Context, "还没有关注的UP主动态┬＿┬")
                }
                mSrcFeedType = FeedContent.SRC_TYPE_HOT
                mFollowLayout?.setVisibility(View.VISIBLE)
                mOffsetInfo = 0
                mHasMore = false
            }
            mAdapter?.setData(content.cards)

            // A followed feed with fewer than 10 cards, for example 6, fetches a history page at
            // once to fill the list.
            if (content.isFeed() && (content.cards?.size ?: 0) < 10) {
                loadHistoryFeed()
            }
            // select the first card of the fresh list once it is laid out
            HandlerProvider.getHandler(0).postDelayed({
                // Runs 200 ms later so the rows are laid out; with show set, the first row's
                // content view also takes focus.
                mCurIndex = 0
                val firstDesc = content.cards?.getOrNull(0)?.desc
                if (firstDesc != null) {
                    bindFeedDesc(firstDesc, 0)
                    onFeedSelected(firstDesc)
                }
                if (show) {
                    mLayoutManager?.findViewByPosition(0)?.findViewById<View>(R.id.content_feed)?.requestFocus()
                }
            }, 200L)
        }
    }

    /**
     * Requests the top feed at offset 0 with a LatestFeedCallback that resets the list, the same
     * callback type used for the latest feed.
     */
    private fun loadTopFeed() {
        mShowLoadFailEmpty = false
        showLoading()
        val account = AccountHelper.get(MainApplication.getInstance())
        mFeedCallback = LatestFeedCallback(WeakReference(this), true)
        ServiceFactory.create(BiliApiApiService::class.java).topFeed(
                account?.getAccessKey() ?: "", 0)
                .enqueue(mFeedCallback)
    }

    /**
     * Logs the error and shows the error state. When the adapter exists and its data is null or
     * not empty, it also clears the list, hides the player and the info panel, and leaves player
     * mode.
     */
    fun onFeedLoadError(t: Throwable?) {
        BLog.i("FeedActivity", "handleCallbackError t:" + t)
        hideLoading()
        val data = mAdapter?.getData()
        if (mAdapter != null && (data == null || !data.isEmpty())) {
            mAdapter?.getData()?.clear()
            mAdapter?.notifyDataSetChanged()
            showLoadError()
            hidePlayer()
            mInfoLayout?.setVisibility(View.GONE)
            mInPlayer = false
        } else {
            showLoadError()
            mShowLoadFailEmpty = true
            mRequestRetry = 0
        }
    }

    /**
     * Applies a history page. Empty pages retry while more exist, up to 5 times: with
     * mRequestRetry at 4 it goes to 5 and loads once more, and the next empty page stops. After
     * that, an empty list falls back to the top feed, and otherwise the first card is selected if
     * none is pending. A filled page is appended and focus moves to the next row.
     */
    fun onHistoryLoaded(feedContent: FeedContent?) {
        if (mAdapter == null || feedContent == null) {
            hideLoading()
            mRequestRetry = 0
            return
        }

        if (feedContent.cards == null || feedContent.cards.size == 0) {
            hideLoading()

            mOffsetInfo = feedContent.nextOffset
            mHasMore = feedContent.hasNexPage()
            if (feedContent.hasNexPage() && mRequestRetry < 5) {
                mRequestRetry++
                loadHistoryFeed()
            } else {
                if (mAdapter == null || mAdapter?.getData() == null || mAdapter?.getData()?.size == 0) {
                    loadTopFeed()
                } else {
                    val firstDesc = if (mAdapter?.getData()?.get(0) != null) mAdapter?.getData()?.get(0)?.desc else null
                    if (firstDesc != null && mPendingDesc == null) {
                        bindFeedDesc(firstDesc, 0)
                        onFeedSelected(firstDesc)
                    }
                }
            }
        } else {
            hideLoading()
            mRequestRetry = 0
            mOffsetInfo = feedContent.nextOffset
            mHasMore = feedContent.hasNexPage()
            mAdapter?.appendData(feedContent.cards)
            // The row after the adapter's current position, which is the one the down key was
            // heading for.
            val curIndex = (mAdapter?.getCurrentPosition() ?: 0) + 1
            mListView.let { list ->
                list?.scrollToPosition(curIndex)
                val holder = list?.findViewHolderForAdapterPosition(curIndex)
                if (holder is FeedViewHolder) {
                    // Restores focus on the same kind of view that held it when the down key was
                    // pressed.
                    if (lastDownFocusId == R.id.avatar_layout) {
                        holder.getAvatarView().requestFocus()
                    } else if (lastDownFocusId == R.id.content_feed) {
                        holder.getContentView().requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Clears the retry count and lets TvUtils check whether the error needs a login.
     */
    fun onHistoryLoadError(t: Throwable?) {
        hideLoading()
        mRequestRetry = 0
        TvUtils.isLoginCheck(t, this as Activity)
    }

    /**
     * Handles player events: 10009 and 10010 set the back-key flags, 10015 stores progress, 10013
     * advances to the next card, and 10023 or 10025 fade out the cover while resumed and pause the
     * player otherwise.
     */
    override fun onEvent(event: Int, vararg args: Any) {
        when (event) {
            10009 -> if (args.isNotEmpty()) {
                val data = args[0]
                if (data is Boolean) {
                    mBackToPlayer = data
                }
            }
            10010 -> if (args.isNotEmpty()) {
                val data = args[0]
                if (data is Boolean) {
                    mExit = data
                }
            }
            10015 -> if (args.isNotEmpty()) {
                val data = args[0]
                if (data is Int) {
                    mPlayProgress = data
                }
            }
            10013 -> {
                val map = mapOf("option" to "5")
                Analytics.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", map)
                autoFocusEnabled = true
                scrollFeed(false)
            }
            10023, 10025 -> if (isActivityResumed()) {
                if (mCover != null && mCover?.getVisibility() == View.VISIBLE && isCoverAnimationEnd) {
                    isCoverAnimationEnd = false
                    // Fades the cover over 500 ms; both listener paths restore alpha 1 and hide
                    // the cover, so the next showCover draws at full opacity.
                    mCover?.animate()?.alpha(0f)?.setDuration(500L)
                            ?.setListener(object : CoverFadeListener() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    mCover?.alpha = 1f
                                    mCover?.setVisibility(View.INVISIBLE)
                                    isCoverAnimationEnd = true
                                }

                                override fun onAnimationCancel(animation: Animator?) {
                                    mCover?.alpha = 1f
                                    mCover?.setVisibility(View.INVISIBLE)
                                    isCoverAnimationEnd = true
                                }
                            })
                            ?.start()
                }

                // Schedules the overlay to hide 5000 ms later; hideRunnable checks the player
                // state again when it runs.
                HandlerProvider.getHandler(0).postDelayed(hideRunnable, 5000L)
            } else {
                mPlayerController?.dispatchEvent("BasePlayerEventPlayerPause")
            }
            else -> {
            }
        }
    }

    /**
     * In player mode, forwards remote keys to the player controller and consumes them; in feed
     * mode, moves focus sideways between a row's avatar, its content and the follow button. Keys
     * not handled here reach the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (mInPlayer) {
            when (event?.getKeyCode()) {
                // Menu, media, D-pad and enter keys go to the player for both down and up, and are
                // always consumed.
                82, 85, 22, 21, 20, 23, 66, 160 -> {
                    when (event!!.getAction()) {
                        KeyEvent.ACTION_DOWN -> mPlayerController?.onKeyDown(event.getKeyCode(), event)
                        KeyEvent.ACTION_UP -> mPlayerController?.onKeyUp(event.getKeyCode(), event)
                        else -> {
                        }
                    }
                    return true
                }
                19 -> {
                    when (event!!.getAction()) {
                        KeyEvent.ACTION_DOWN -> mPlayerController?.onKeyDown(event.getKeyCode(), event)
                        KeyEvent.ACTION_UP -> mPlayerController?.onKeyUp(event.getKeyCode(), event)
                        else -> {
                        }
                    }
                    return true
                }
                // Back is acted on only at key up; its key down falls through to the default
                // dispatch. With mExit set, the feed regains focus only when the player does not
                // consume the key up.
                4 -> {
                    if (KeyEvent.ACTION_UP == event!!.getAction()) {
                        if (mBackToPlayer) {
                            mPlayerController?.onKeyUp(event.getKeyCode(), event)
                        } else if (mExit) {
                            if (mPlayerController?.onKeyUp(event.getKeyCode(), event) != true) {
                                restoreFeedFocus()
                            }
                        } else {
                            restoreFeedFocus()
                        }
                        return true
                    }
                }
                else -> return false
            }

        } else {
            val focused = getCurrentFocus()
            if (event == null || focused == null) {
                return super.dispatchKeyEvent(event)
            }
            val keyCode = event.keyCode
            val action = event.action
            if (action == KeyEvent.ACTION_DOWN) {
                // Any key press during playback in state 3 delays hiding the overlay by another
                // 5000 ms.
                if (mPlayerController?.getPlayerState() == 3) {
                    restartHideTimer()
                }
                when (keyCode) {
                    // Left from the follow button returns focus to the content view of the
                    // adapter's current row, or row 0 without an adapter.
                    KeyEvent.KEYCODE_DPAD_LEFT -> if (focused == mFollowLayout) {
                        mAdapter?.setFocusOnFollow(false)
                        val linearLayoutManager = mLayoutManager
                        if (linearLayoutManager != null) {
                            val adapter = mAdapter

                            val position: Int = if ((adapter != null)) {
                                adapter.getCurrentPosition()
                            } else {
                                0
                            }

                            val layoutView = linearLayoutManager.findViewByPosition(position)
                            if (layoutView != null) {
                                val desc = layoutView.findViewById<View>(R.id.content_feed)
                                desc?.requestFocus()
                            }
                        }
                        return true
                    } else if (isInFeedLayout(focused)) {
                        // Left moves from content to avatar; left on the avatar is consumed so
                        // focus cannot leave the row.
                        if (focused.id == R.id.content_feed) {
                            var layoutView = focused.parent as? View
                            layoutView = layoutView?.findViewById(R.id.avatar_layout)
                            layoutView?.requestFocus()
                            return true
                        } else if (focused.id == R.id.avatar_layout) {
                            return true
                        }
                    }
                    // Right moves from avatar to content; right on content goes to the follow
                    // button only when both the info panel and the button are visible, and is
                    // consumed either way.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (isInFeedLayout(focused)) {
                        if (focused.id == R.id.avatar_layout) {
                            var layoutView = focused.parent as? View
                            layoutView = layoutView?.findViewById(R.id.content_feed)
                            layoutView?.requestFocus()
                            return true
                        } else if (focused.id == R.id.content_feed) {
                            val layoutInfo = mInfoLayout
                            if (layoutInfo != null && layoutInfo.getVisibility() == View.VISIBLE) {
                                val followLayout = mFollowLayout
                                if (followLayout != null && followLayout.getVisibility() == View.VISIBLE) {
                                    mAdapter?.setFocusOnFollow(true)
                                    mFollowLayout?.requestFocus()
                                }
                            }
                            return true
                        }
                    }
                    // Only the first press of a held down key is recorded; the key up clears it.
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (lastDownFocusId == 0) {
                        lastDownFocusId = focused.id
                    }
                }
            } else if (action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (lastDownFocusId != 0) {
                        lastDownFocusId = 0
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Removes before posting so only one hide is ever pending.
     */
    private fun restartHideTimer() {
        val handler = HandlerProvider.getHandler(0)
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5000L)
    }

    /**
     * Leaves player mode: scrolls to and focuses the selected row, shows the overlay and the black
     * cover again and restarts the hide timer.
     */
    private fun restoreFeedFocus() {
        mListView?.let { listView ->
            listView.scrollToPosition(mCurIndex)
            val view = listView.layoutManager?.findViewByPosition(mCurIndex)
            if (view != null) {
                val itemHeight = view.getHeight()
                val centerOffset = view.getTop() + itemHeight / 2 - listView.height / 2
                listView.smoothScrollBy(0, centerOffset)
                val manager = mLayoutManager
                if (manager != null) {
                    val itemView = manager.findViewByPosition(mCurIndex)
                    if (itemView != null) {
                        val focus = itemView.findViewById<View>(R.id.content_feed)
                        focus?.requestFocus()
                    }
                }
            }
        }

        mAdapter?.setFocusOnFollow(false)
        mPlayerLayout?.setVisibility(View.VISIBLE)
        mPlayCover?.setVisibility(View.VISIBLE)
        restartHideTimer()
        mInPlayer = false
    }

    /**
     * True only when the view's direct parent is a feed row.
     */
    private fun isInFeedLayout(view: View?): Boolean {
        return if (view != null) {
            val layout = view.parent
            layout is View && layout.id == R.id.layout_feed
        } else false
    }

    /**
     * A successful result for request 12, the login started by toggleFollow, or 100 resets focus
     * state, scrolls to the top, reloads and sends any follow saved before login; 100 is also
     * forwarded to the player.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((12 == requestCode || 100 == requestCode) && Activity.RESULT_OK == resultCode) {
            if (100 == requestCode) {
                mPlayerController?.onActivityResult(requestCode, resultCode, data)
            }
            mAdapter?.setFocusOnFollow(false)
            ViewAnimator.reset(mListView as ViewGroup?)
            mListView?.scrollToPosition(0)
            reloadFeed()
            followPendingUp()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sends the follow saved while logged out, only for a positive mid, then resets it to -1 so it
     * is sent once.
     */
    private fun followPendingUp() {
        val mid = mPendingFollowUp
        if (mid > 0) {
            ServiceFactory.create(BiliApiApiService::class.java).upFollow(
                    AccountHelper.get(MainApplication.getInstance()).getAccessKey(), mid, 401)
                    .enqueue(FollowCallback(WeakReference(this), false))
            mPendingFollowUp = -1
        }
    }

    /**
     * Cancels a queued play task, hides the cover and the video container and releases the player.
     */
    fun hidePlayer() {
        HandlerProvider.getHandler(0).removeCallbacks(playRunnable)
        mCover?.setVisibility(View.GONE)
        mVideoView?.setVisibility(View.GONE)
        mPlayerController?.release()
    }

    /**
     * Tears down the player and stops the scheduler started in continueCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        hidePlayer()
        PlayScheduler.getInstance().stop()
    }
}
