/*
 * Shows one creator's video space on a TV screen: a horizontal strip of that creator's videos over
 * an embedded player, with a header carrying the creator's avatar, name, video count, a follow
 * button and a favourite button for the playing item. Setup in parseIntentArgs reads the creator
 * id, wires the views and asks for page 1; SpaceVideoCallback hands each page to applySpaceVideo,
 * which fills the adapter and header and starts the first item through playContent, playVideo and
 * startPlayerWithBundle. Scrolling near the end of the strip, or a next-item event from onEvent,
 * loads further pages by bumping pageIndex before requestSpaceVideos reads it. dispatchKeyEvent
 * sends remote keys to the player while the controls overlay is hidden, and every key restarts a
 * ten-second timer whose run() hides the overlay again. Follow and favourite changes flip local
 * state and UI at once and flip them back in their error callbacks.
 */
package com.galrator.tv.yst.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import bl.ActivityUtils
import bl.BundleHelper
import bl.FocusUtils
import bl.PlaybackPreloader
import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PreloadManager
import bl.Refreshable
import bl.TrackablePage
import com.bilibili.api.BiliApiException
import com.bilibili.droid.StringFormatter
import com.bilibili.droid.ToastUtils
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.AppContext
import com.bilibili.lib.image.ImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.BiliApiService
import com.bilibili.okretro.BiliDataCallback
import com.bilibili.okretro.GeneralResponse
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.auth.BiliSpaceVideo
import com.galrator.tv.yst.api.auth.BiliSpaceVideoContent
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.VideoApiParser
import com.galrator.tv.yst.player.PlayerLauncher
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.content.ContentStateHolder
import com.galrator.tv.yst.util.RouteArgs
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference

/**
 * Listens for global focus changes to record the focused view, and acts as its own Runnable: run()
 * hides the controls overlay, so posting this on the handler schedules an auto-hide.
 */
class AuthSpaceActivity : BaseReloadActivity(), ViewTreeObserver.OnGlobalFocusChangeListener, TrackablePage, Runnable,
    Refreshable {

    private var recyclerView: RecyclerView? = null

    /**
     * Overlay that holds the strip and header; its visibility is the test dispatchKeyEvent uses to
     * decide whether remote keys go to the player or to normal focus handling.
     */
    private var controlsContainer: ViewGroup? = null

    /**
     * Cover image drawn over the player area; showVideoInfo and playContent make it visible, and
     * event 10011 hides it when the event's id matches the playing item's seasonId.
     */
    private var coverView: SimpleDraweeView? = null

    private var loadingView: LoadingImageView? = null
    private var adapter: AuthSpaceRvAdapter? = null
    private var spaceVideoCallback: SpaceVideoCallback? = null
    private var followCallback: FollowCallback? = null

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private var avatarView: CircleImageView? = null
    private var upVerifyView: ImageView? = null
    private var nameView: TextView? = null
    private var manuscriptView: TextView? = null

    private var followLayout: View? = null
    private var followIconView: ImageView? = null
    private var followTextView: TextView? = null

    private var favoriteLayout: ViewGroup? = null
    private var favoriteIconView: ImageView? = null
    private var favoriteTextView: TextView? = null

    /**
     * Last non-empty page received; buildVideoDetail and updateFollowUi read the owner's name,
     * face, fans and follow state from it, falling back to 0 or false while it is null.
     */
    private var spaceVideo: BiliSpaceVideo? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Creator id read from the intent; 0 means none was given and the activity finishes before any
     * request.
     */
    private var spaceMid: Long = 0
    /**
     * Adapter position of the item treated as selected; showControls scrolls to it and refocuses
     * it, hideControls stores -1 when focus was outside the strip, and event 10013 increments it.
     */
    private var selectedIndex = 0
    /**
     * Item most recently accepted by playContent; playContent skips repeat requests for it, the
     * favourite button acts on it, and showVideoInfo skips re-showing it.
     */
    private var currentVideo: BiliSpaceVideoContent? = null
    /**
     * One-shot flag consumed by the layout manager's first complete layout to put focus on item 0.
     */
    private var scrollToTopPending = true
    /**
     * One-based page number that requestSpaceVideos sends; callers increment it before requesting
     * the next page and set it to 1 to start over.
     */
    private var pageIndex = 1
    /**
     * Becomes false once applySpaceVideo sees pageIndex reach the reported total page count,
     * stopping both the scroll trigger and the load-more branch of event 10013.
     */
    private var hasMore = true
    /**
     * True from requestSpaceVideos until a page or an error comes back; the scroll listener does
     * not start another request while it is set.
     */
    private var loading = false
    /**
     * Speed passed to every player bundle and to the preload task; updated by event 10016.
     */
    private var playbackSpeed = 1.0f
    /**
     * Created with the activity, so it posts onto the thread that constructed it; carries the
     * auto-hide Runnable and each item holder's delayed preview.
     */
    private var handler = Handler()
    private var playTask = PlaybackPreloader()

    /**
     * Replaced by a fresh PlayerContainer on every playVideo call and null until the first one.
     */
    private var playerController: PlayerContainer? = null
    /**
     * Lets startPlayerWithBundle skip the click report for the automatic first start.
     */
    private var firstPlay = true
    /**
     * Set by event 10009; while true, BACK and key 1 go to the player instead of toggling the
     * overlay.
     */
    private var controlsLocked = false
    /**
     * Set when page 1 comes back empty so BACK falls straight through to default handling.
     */
    private var emptyShown = false

    /**
     * Read from the intent; onBackPressed opens the main screen after this one finishes when it is
     * set.
     */
    private var backToHome = false
    /**
     * Set by event 10013 when it runs past the loaded items; applySpaceVideo then plays the first
     * item of the appended page.
     */
    private var pendingLoadMore = false

    private var focusedView: View? = null
    private var fromSource: String? = null
    private var fromSpmid = ""
    /**
     * Follow state shown by the button; toggleFollow flips it before the server replies and
     * handleFollowError flips it back.
     */
    private var following = false
    /**
     * Stops a second follow or unfollow request from starting until FollowCallback answers.
     */
    private var followPending = false
    private var focusedIndex = 0

    /**
     * Set after a successful result for request code 100; the next page 1 then tries to refocus
     * the playing item instead of restarting playback at item 0.
     */
    private var needsInitialFocus = false

    /**
     * Holds the activity only weakly so a pending page request does not keep it alive; each
     * callback first checks the activity still exists, is not finishing or destroyed, and is an
     * AuthSpaceActivity before passing the result on.
     */
    private class SpaceVideoCallback(private val activityRef: WeakReference<Activity>) :
        BiliDataCallback<BiliSpaceVideo>() {
        override fun onDataSuccess(video: BiliSpaceVideo?) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                    activity
                ) || activity !is AuthSpaceActivity
            ) {
                return
            }
            activity.applySpaceVideo(video)
        }

        /**
         * Reporting cancel once the activity is gone lets the callback framework drop the result
         * instead of delivering it.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                activity
            )
        }

        override fun onError(t: Throwable) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                    activity
                ) || activity !is AuthSpaceActivity
            ) {
                return
            }
            // Error path for a page request; showLoadError decides whether the failure is shown.
            activity.showLoadError()
        }
    }

    /**
     * Same weak-reference guard as SpaceVideoCallback, for follow and unfollow replies; success
     * goes to showFollowResult and failure to handleFollowError, which undoes the optimistic flip.
     */
    private class FollowCallback(private val activityRef: WeakReference<Activity>) :
        BiliDataCallback<Void>() {
        override fun onDataSuccess(data: Void?) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                    activity
                ) || activity !is AuthSpaceActivity
            ) {
                return
            }
            activity.showFollowResult()
        }

        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                activity
            )
        }

        override fun onError(t: Throwable) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(
                    activity
                ) || activity !is AuthSpaceActivity
            ) {
                return
            }
            activity.handleFollowError(t)
        }
    }

    /**
     * Flat list of video cards with no headers and one view type, so adapter positions are data
     * indexes. One PreviewScheduler is shared by all holders, so a newer focus can cancel the
     * preview queued by an older one.
     */
    class AuthSpaceRvAdapter : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>() {

        private val data: MutableList<BiliSpaceVideoContent> = ArrayList()
        private val previewScheduler = PreviewScheduler()

        override fun getHeaderCount(): Int {
            return 0
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            return VIEW_TYPE_VIDEO
        }

        /**
         * Binds cover, title and badge, then stores the position under R.id.position and the
         * content as the plain tag; VideoVH.onFocusChange reads that content tag back to know
         * which item gained focus.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is VideoVH) {
                val content = data[position]

                val cover = content.cover
                // A null cover skips the image request entirely.
                if (cover != null) {
                    ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(cover), holder.getCoverView())
                }
                holder.getTitleView().text = content.title
                holder.getBadgeView().setBadge(content.badge)
                val context = content
                holder.itemView.setTag(R.id.position, position)
                holder.itemView.tag =context
                // Clicking a card only hides the overlay and reports the click; it does not call
                // playContent itself.
                holder.itemView.setOnClickListener {
                    val activity = TvUtils.getWrapperActivity(holder.itemView.getContext())
                    if (activity !is AuthSpaceActivity) {
                        return@setOnClickListener
                    }
                    activity.hideControls()
                    ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                        "option" to "4"
                    ))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VideoVH.create(parent, WeakReference(this))
        }

        /**
         * Replaces everything with a full refresh; used for page 1 and, with an empty list, by
         * resetState.
         */
        fun setData(newData: List<BiliSpaceVideoContent>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        /**
         * Appends at the end with a range insert; for example 12 loaded items plus 12 new ones
         * notifies an insert of 12 items starting at position 12.
         */
        fun appendData(newData: List<BiliSpaceVideoContent>) {
            val start: Int = data.size
            data.addAll(newData)
            notifyItemRangeInserted(start, newData.size)
        }

        /**
         * Returns the adapter's own list, not a copy, so callers see later appends and clears.
         */
        fun getData(): List<BiliSpaceVideoContent> {
            return data
        }

        fun getPreviewScheduler(): PreviewScheduler {
            return previewScheduler
        }

        companion object {
            private const val VIEW_TYPE_VIDEO = 201
        }
    }

    /**
     * Keeps the adapter only through a weak reference and handles its own item's focus changes.
     */
    class VideoVH(itemView: View, adapter: WeakReference<AuthSpaceRvAdapter>) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
        private val adapterRef: WeakReference<AuthSpaceRvAdapter> = adapter

        private val coverView: ScalableImageView
        private val titleView: TvTextView
        private val badgeView: BadgeView

        init {
            coverView = itemView.findViewById(R.id.img)
            titleView = itemView.findViewById(R.id.title)
            badgeView = itemView.findViewById(R.id.tv_badge)
            itemView.onFocusChangeListener = this
        }

        fun getCoverView(): ScalableImageView  {
            return coverView
        }

        fun getTitleView(): TvTextView {
            return titleView
        }

        fun getBadgeView(): BadgeView {
            return badgeView
        }

        /**
         * Setting isSelected on the title follows focus on every change. On gaining focus the
         * header shows the item at once, while the shared scheduler is removed from the handler,
         * re-armed with this holder and item, and posted 300 ms later; moving across several cards
         * quickly therefore cancels each earlier post, and only a card that keeps focus for 300 ms
         * reaches the scheduler.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            titleView.isSelected = hasFocus
            val activity = TvUtils.getWrapperActivity(view.getContext())
            val adapter = adapterRef.get()
            // Without the adapter there is no scheduler, so focus is left as only the title
            // selection.
            if (adapter == null) return
            val scheduler = adapter.getPreviewScheduler()
            if (activity !is AuthSpaceActivity || !hasFocus) {
                return
            }
            // The content tag written in onBindViewHolder; any other tag is ignored.
            val data = itemView.getTag()
            if (data is BiliSpaceVideoContent) {
                activity.showVideoInfo(data)
                activity.getHandler().removeCallbacks(scheduler)
                scheduler.schedule(WeakReference(this), data)
                activity.getHandler()
                    .postDelayed(scheduler, 300L)
            }
        }

        companion object {
            fun create(parent: ViewGroup, adapter: WeakReference<AuthSpaceRvAdapter>): VideoVH {
                return VideoVH(
                    LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.recycler_view_item_auth_space_video,
                        parent,
                        false
                    ), adapter
                )
            }
        }
    }

    /**
     * Page identifier used for page-view tracking.
     */
    override fun getPageName(): String {
        return "ott-platform.ott-up.0.0.pv"
    }

    /**
     * Tracking arguments built from the launching source with the creator id added as a string; if
     * buildArgs gives null, null is returned unchanged.
     */
    override fun getPageArguments(): Bundle? {
        return RouteArgs.buildArgs(
            fromSource,
            "ott-platform.ott-up.0.0"
        )?.apply {
            putString("mid", spaceMid.toString())
        }
    }

    /**
     * Requests whatever pageIndex currently holds; callers wanting a fresh list set pageIndex to 1
     * first, as resetState and onActivityResult do.
     */
    override fun reloadData() {
        requestSpaceVideos()
    }

    override fun isSkipSplash(): Boolean {
        return ActivityUtils.shouldSkipSplash(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_space
    }

    /**
     * Does the whole screen setup as well as reading the intent. The order matters: the callbacks
     * are created before the first requestSpaceVideos because that call enqueues
     * spaceVideoCallback, and the adapter and layout manager must exist before any page arrives.
     */
    override fun parseIntentArgs(bundle: Bundle?) {
        spaceMid = BundleHelper.getLong(intent.extras, "auth_space_mid", 0L)
        fromSource = BundleHelper.getString(intent.extras, "from")
        backToHome = BundleHelper.getBoolean(intent.extras, "bundle_back_home", false)
        fromSpmid = BundleHelper.getString(intent.extras, "from_spmid", "")
        // A missing creator id shows a toast and finishes before any view wiring or request.
        if (spaceMid == 0L) {
            ToastHelper.showToast(this@AuthSpaceActivity, R.string.auth_not_exist)
            finish()
            return
        }
        controlsContainer = findViewById(R.id.auth_space_layout)
        // Registers the global focus listener on the overlay's tree; onDestroy removes it.
        controlsContainer.also { controlsContainer ->
            if (controlsContainer == null) return@also
            val observer = controlsContainer.getViewTreeObserver()
            if (observer == null) return@also
            observer.addOnGlobalFocusChangeListener(this)
        }
        coverView = findViewById(R.id.cover)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.sub_title)
        avatarView = findViewById(R.id.avatar)
        upVerifyView = findViewById(R.id.up_verify)
        nameView = findViewById(R.id.name)
        manuscriptView = findViewById(R.id.maunscript)
        favoriteLayout = findViewById(R.id.favorite_layout)
        if (favoriteLayout != null) {
            // The favourite button acts on currentVideo, the item last accepted by playContent,
            // not on whichever card is focused.
            favoriteLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val content = currentVideo
                    if (content != null) {
                        toggleFavorite(content)
                    }
                }
            })
        }
        followLayout = findViewById(R.id.layout_follow)
        if (followLayout != null) {
            followLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    toggleFollow()
                }
            })
        }
        followIconView = findViewById(R.id.follow_icon)
        followTextView = findViewById(R.id.follow_content)
        favoriteTextView = findViewById(R.id.bangumi_follow)
        favoriteIconView = findViewById(R.id.bangumi_follow_img)

        recyclerView = findViewById(R.id.recycler_view)

        loadingView = LoadingImageView.attachTo(findViewById<FrameLayout>(R.id.loading_view_content))

        // Horizontal list that keeps focus inside itself: up and down return the focused card, and
        // left on the first or right on the last card do too, so focus never leaves the strip from
        // its edges. With 12 items, right on position 11 stays put.
        layoutManager = object : LinearLayoutManager(this@AuthSpaceActivity, LinearLayoutManager.HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    View.FOCUS_DOWN, View.FOCUS_UP -> return focused
                    View.FOCUS_LEFT -> if (position <= 0) {
                        return focused
                    }

                    View.FOCUS_RIGHT -> if (position >= getItemCount() - 1) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            // Acts only on a real layout pass where the structure changed, with no animations and
            // not a pre-layout, and only the first time, when it scrolls to 0 and focuses the
            // first attached child.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                if (state != null && state.didStructureChange() && !state.willRunSimpleAnimations() && !state.willRunPredictiveAnimations() && !state.isPreLayout()) {
                    // the first complete layout moves focus to the first item once
                    if (scrollToTopPending) {
                        scrollToTopPending = false
                        recyclerView?.scrollToPosition(0)
                        recyclerView?.getChildAt(0)?.requestFocus()
                    }
                }
            }
        }

        val itemMargin: Int = TvUtils.getDimensionPixelSize(R.dimen.px_6)

        recyclerView?.apply {
            this.layoutManager = this@AuthSpaceActivity.layoutManager
            setHasFixedSize(true)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (parent.getChildLayoutPosition(view) <= 0) {
                        view.setPadding(itemMargin * 2, 0, itemMargin, 0)
                    }
                    view.setPadding(itemMargin, 0, itemMargin, 0)
                }
            })
        }

        // The adapter is only created when the strip exists, so a layout without it leaves adapter
        // null and applySpaceVideo ignores every page.
        if (recyclerView != null) {
            adapter = AuthSpaceRvAdapter()
        }
        recyclerView?.setAdapter(adapter)
        // Load-more trigger driven by scrolling.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (loading || !hasMore || this@AuthSpaceActivity.adapter == null) {
                    return
                }

                val layoutManager = this@AuthSpaceActivity.layoutManager
                if (layoutManager == null) {
                    return
                }
                val endPosition = layoutManager.findLastVisibleItemPosition()
                val visibleCount = layoutManager.getChildCount()
                if (visibleCount <= 0) {
                    return
                }

                // Fires when the last visible item is at or next to the end and not every item is
                // already attached. With 12 items, last visible 10 gives 11 >= 11 and a request
                // for the next page; if all 12 fit on screen, childCount equals itemCount and
                // scrolling never pages.
                if (endPosition + 1 >= layoutManager.itemCount - 1) {
                    if (layoutManager.itemCount > layoutManager.childCount) {
                        // Incremented before the request because requestSpaceVideos reads the
                        // field.
                        pageIndex++
                        requestSpaceVideos()
                    }
                }
            }
        })
        // Both callbacks hold the activity weakly; FavoriteCallback, created per request, does
        // not.
        spaceVideoCallback = SpaceVideoCallback(WeakReference<Activity>(this))
        followCallback = FollowCallback(WeakReference<Activity>(this))
        requestSpaceVideos()
        ReportHelper.reportVisit("tv_up_view", fromSource)
        // Started here and stopped in onDestroy.
        PreloadManager.getInstance().start()
    }

    /**
     * Reacts to events by integer type; only the shown codes do anything and others fall to the
     * empty else.
     */
    override fun onEvent(type: Int, vararg datas: Any?) {
        when (type) {
            // Locks or unlocks the BACK handling only when the first argument is a Boolean.
            10009 -> if (datas.size > 0) {
                val value = datas[0]
                if (value is Boolean) {
                    controlsLocked = value
                }
            }

            10016 -> {
                playbackSpeed = datas[0] as Float
            }

            10010 -> if (datas.size > 0) {
                val value = datas[0]
            }

            // Applies a follow state from the event to both spaceVideo and the button.
            10017 -> {
                following = datas[0] as Boolean
                spaceVideo?.setUpFollowStatus(following)
                updateFollowUi()
            }
            // Hides the cover only when the Long argument equals the playing item's seasonId.
            10011 -> if (datas.size > 0) {
                val value = datas[0]
                if (currentVideo != null && currentVideo!!.seasonId == value as Long) {
                    coverView?.setVisibility(View.GONE)
                }
            }
            // Advances playback to the next item. With 12 items loaded and selectedIndex 4, index
            // 5 is scrolled to, shown and played; at index 11 with more pages, pageIndex is bumped
            // and pendingLoadMore set so the new page's first item plays when it arrives; with no
            // more pages it wraps to 0. A selectedIndex of -1 from hideControls becomes 0 here.
            10013 -> {
                val contentData = adapter?.getData()
                if (contentData == null) return
                if (selectedIndex < contentData.size - 1) {
                    selectedIndex++
                    recyclerView?.scrollToPosition(selectedIndex)
                    val content = contentData[selectedIndex]
                    showVideoInfo(content)
                    playContent(content)
                    // Focus follows the new item only while the overlay is visible;
                    // findViewByPosition can still return null right after the scroll, in which
                    // case focus is left as it was.
                    if (controlsContainer?.getVisibility() == View.VISIBLE) {
                        val manager = layoutManager
                        if (manager != null) {
                            val itemView =
                                manager.findViewByPosition(selectedIndex)
                            itemView?.requestFocus()
                        }
                    }
                } else if (hasMore) {
                    pageIndex++
                    pendingLoadMore = true
                    requestSpaceVideos()
                } else {
                    selectedIndex = 0
                    recyclerView?.scrollToPosition(0)
                    val content  = contentData[selectedIndex]
                    showVideoInfo(content)
                    playContent(content)
                    if (controlsContainer?.getVisibility() == View.VISIBLE) {
                        val manager = layoutManager
                        if (manager != null) {
                            val itemView =
                                manager.findViewByPosition(selectedIndex)
                            itemView?.requestFocus()
                        }
                    }
                }


            }
            else ->{

            }
        }
    }

    /**
     * Builds a playable detail from a list item and the cached owner data without a network call.
     * The item's seasonId becomes the video id, owner fields missing from spaceVideo fall back to
     * 0 or false, and each cid entry becomes one page whose source defaults to "vupload" when
     * absent.
     */
    private fun buildVideoDetail(content: BiliSpaceVideoContent): BiliVideoDetail {
        val detail = BiliVideoDetail()
        detail.mCover = content.cover
        detail.mDescription = content.content
        detail.mTitle = content.title
        val owner = BiliVideoDetail.Owner()
        owner.mid = spaceMid
        owner.name = spaceVideo?.name
        owner.face = spaceVideo?.face
        detail.mOwner = owner
        val upper = BiliVideoDetail.Upper()
        upper.officialInfo = spaceVideo?.officialInfo
        upper.archives = spaceVideo?.archives ?: 0
        upper.isFollowing = spaceVideo?.isFollowing ?: false
        upper.fans = spaceVideo?.fans ?: 0
        detail.mUpInfo = upper
        detail.mAvid = content.seasonId
        detail.mFromAuthSpace = true
        detail.fromPage = 9
        val pages = ArrayList<BiliVideoDetail.Page>()
        for (play in content.cidList) {
            val page = BiliVideoDetail.Page()
            page.mFrom = play.from ?: "vupload"
            page.mIsPortrait = play.isPortrait
            page.mTitle = play.title
            pages.add(page)
        }
        detail.mPageList = pages
        return detail
    }

    /**
     * Report parameter derived from the creator id, shared by every event report on this page.
     */
    private fun buildReportMid(): String {
        return ReportHelper.buildParams(spaceMid.toString())
    }

    /**
     * Logged-out users get a toast, the overlay is hidden and login is started with request code
     * 10086; a successful result reloads page 1 in onActivityResult. While a request is in flight
     * the item's subscribing flag drops further taps. The call sends 2 when the item is already a
     * favourite and 1 otherwise, then flips the local flag and button at once;
     * FavoriteCallback.onError flips them back.
     */
    private fun toggleFavorite(content: BiliSpaceVideoContent) {
        val account = BiliAccount.get(this)
        if (!account.isLogin()) {
            ToastHelper.showToast(getApplicationContext(), R.string.bangumi_not_login)
            hideControls()
            AccountHelper.login(
                this,
                10086,
                "5"
            )
            return
        }
        if (content.subscribing) {
            return
        }
        content.subscribing = true

        if (content.favorite) {
            BiliApiService.createBiliApiService(BiliApiApiService::class.java).favorite(2, content.seasonId, BiliAccount.get(this).accessKey(),
                0L
            ).enqueue(FavoriteCallback(content))
            content.favorite = false
            ReportHelper.reportEvent(
                "tv_up_click",
                "3",
                buildReportMid()
            )
            ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                "option" to "6"
            ))
        } else {
            BiliApiService.createBiliApiService(BiliApiApiService::class.java).favorite(1, content.seasonId, BiliAccount.get(this).accessKey(
            ), 0L).enqueue(
                FavoriteCallback(content)
            )
            content.favorite = true
            ReportHelper.reportEvent(
                "tv_up_click",
                "2",
                buildReportMid()
            )
            ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                "option" to "5"
            ))
        }
        updateFavoriteUi(content)
        // Marks that favourite state changed so other screens reading ContentStateHolder can
        // react.
        ContentStateHolder  .setFavoriteChanged(true)
    }

    /**
     * Same shape as toggleFavorite for following the creator: login check, one request at a time
     * through followPending, unfollow when following and follow otherwise, then an optimistic flip
     * of following, spaceVideo and the button that handleFollowError reverses. The shared
     * followCallback carries the reply back.
     */
    private fun toggleFollow() {
        val account = BiliAccount.get(this)
        if (!account.isLogin()) {
            ToastHelper.showToast(getApplicationContext(), R.string.bangumi_not_login)
            AccountHelper.login(
                this,
                10086,
                "5"
            )
            return
        }
        if (followPending) {
            return
        }
        followPending = true
        ContentStateHolder  .setFollowRequested(true)
        val api = BiliApiService.createBiliApiService(
            BiliApiApiService::class.java
        )
        if (following) {
            api.upUnfollow(BiliAccount.get(this).accessKey(), spaceMid.toInt(), 401)
                .enqueue(followCallback)
            ReportHelper.reportEvent(
                "tv_up_click",
                "5",
                buildReportMid()
            )
            following = false
            ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                "option" to "2"
            ))
        } else {
            api.upFollow(BiliAccount.get(this).accessKey(), spaceMid.toInt(), 401)
                .enqueue(followCallback)
            ReportHelper.reportEvent(
                "tv_up_click",
                "4",
                buildReportMid()
            )
            following = true
            ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                "option" to "1"
            ))
        }
        spaceVideo?.setUpFollowStatus(following)
        updateFollowUi()
    }

    /**
     * Lets item holders post and cancel their previews on this activity's handler.
     */
    fun getHandler(): Handler {
        return handler
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        focusedView = newFocus
    }

    /**
     * Starts over from page 1 with no current item and an empty strip, then requests again.
     */
    override fun resetState() {
        super.resetState()
        pageIndex = 1
        currentVideo = null
        adapter?.setData(emptyList())
        reloadData()
    }

    /**
     * Every key event first pushes the auto-hide back to ten seconds. After a failed first load
     * keys get default handling. Otherwise, while the overlay is hidden, play, enter and D-pad
     * keys are sent to the player and consumed; while it is visible they fall through to normal
     * focus movement, except that up from the strip and down from the follow button move focus
     * between the two by hand.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        handler.removeCallbacks(this)
        handler.postDelayed(this, 10000)
        if (event == null || isLoadFailed()) {
            return super.dispatchKeyEvent(event)
        }
        val keyCode = event.keyCode
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                        if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                            if (playerController != null) {
                                playerController!!.onKeyDown(event.keyCode, event)
                            }
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_MENU -> {
                        hideControls()
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }

                    // With the overlay hidden, BACK first brings the overlay back instead of
                    // leaving; only a BACK while it is visible reaches the default handling and
                    // onKeyDown.
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                        if (isLoadFailed() || emptyShown) {
                            return super.dispatchKeyEvent(event)
                        }
                        if (controlsLocked) {
                            if (playerController != null) {
                                playerController!!.onKeyDown(event.keyCode, event)
                            }
                            return true
                        }
                        if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                            showControls()
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }

                    // Remembers which card was focused before jumping up to the follow button so
                    // down can return to it.
                    KeyEvent.KEYCODE_DPAD_UP -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    } else {
                        val focused: View? = currentFocus
                        if (focused != null && focused.getParent() === recyclerView) {
                            selectedIndex = FocusUtils.getPosition(currentFocus)
                            followLayout?.requestFocus()
                            return true
                        }
                    }

                    // Returns from the follow button to the remembered card, or to the first
                    // focusable card if that one is not laid out or refuses focus.
                    KeyEvent.KEYCODE_DPAD_DOWN -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    } else if (currentFocus === followLayout) {
                        var focused: View? = null
                        var position: Int = selectedIndex
                        if (layoutManager != null) {
                            focused = layoutManager!!.findViewByPosition(position)
                        }
                        if (focused != null && focused.requestFocus()) {
                            return true
                        }
                        focused = FocusUtils.findFirstFocusable(recyclerView)
                        if (focused != null) {
                            focused.requestFocus()
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyDown(event.keyCode, event)
                        }
                        return true
                    }
                }
            }

            // Key-ups mirror the key-down routing, so the player receives the up for every down it
            // was given.
            KeyEvent.ACTION_UP -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                        if (isLoadFailed() || emptyShown) {
                            return super.dispatchKeyEvent(event)
                        }
                        if (controlsLocked) {
                            if (playerController != null) {
                                playerController!!.onKeyUp(event.keyCode, event)
                            }
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_NUMPAD_ENTER -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_MENU -> {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
                        if (playerController != null) {
                            playerController!!.onKeyUp(event.keyCode, event)
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Returns at once if already visible. The player's own controllers are hidden first, then the
     * overlay appears and the strip scrolls to selectedIndex; focus is requested in a post so the
     * scroll has been laid out before findViewByPosition runs, falling back to the first focusable
     * card.
     */
    fun showControls() {
        if (controlsContainer != null && controlsContainer!!.getVisibility() == View.VISIBLE) {
            return
        }
        if (playerController != null) {
            playerController!!.notifyEvent("BasePlayerEventHideMediaControllers")
        }
        controlsContainer?.setVisibility(View.VISIBLE)
        layoutManager?.scrollToPosition(selectedIndex)
        recyclerView?.post(object : Runnable {
            override fun run() {
                var position: Int = selectedIndex
                var focused: View? = null
                if (layoutManager != null) {
                    position = selectedIndex
                    focused = layoutManager!!.findViewByPosition(position)
                }
                if (focused != null && focused.requestFocus()) {
                    return
                }
                focused = FocusUtils.findFirstFocusable(recyclerView)
                if (focused != null) {
                    focused.requestFocus()
                }
            }
        })
        // Schedules an auto-hide twenty seconds after the overlay appears.
        handler.postDelayed(this, 20000L)
    }

    /**
     * Records the focused card's position, or -1 when focus is elsewhere, before hiding; INVISIBLE
     * keeps the overlay's layout so it reappears in place.
     */
    fun hideControls() {
        if (controlsContainer == null || controlsContainer!!.getVisibility() != View.VISIBLE) {
            return
        }
        val focused: View? = currentFocus
        selectedIndex = if ((focused != null && focused.getParent() === recyclerView)) FocusUtils.getPosition(
            currentFocus) else -1
        if (controlsContainer != null) {
            controlsContainer?.setVisibility(View.INVISIBLE)
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    /**
     * Shows an item's title, text, cover and favourite state without starting playback, and stops
     * the current player so the cover is what remains visible. It is skipped when the item equals
     * currentVideo, which only playContent changes.
     */
    fun showVideoInfo(content: BiliSpaceVideoContent) {
        if (currentVideo == content) {
            return
        }
        titleView?.text = content.title
        subtitleView?.text = content.content
        playerController?.stop()
        coverView?.setVisibility(View.VISIBLE)
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(content.cover), coverView)
        updateFavoriteUi(content)
    }

    /**
     * Clearing adapter and loadingView makes any page callback arriving later return early in
     * applySpaceVideo or showLoadError.
     */
    override fun onDestroy() {
        if (playerController != null) {
            playerController!!.stop()
        }
        handler.removeCallbacks(this)
        adapter = null
        spaceVideoCallback = null
        loadingView = null
        if (controlsContainer != null) {
            val viewTreeObserver = controlsContainer!!.getViewTreeObserver()
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalFocusChangeListener(this)
            }
        }
        PreloadManager.getInstance().stop()
        if (recyclerView != null) {
            recyclerView?.setAdapter(null)
            recyclerView?.removeAllViews()
        }
        super.onDestroy()
    }

    /**
     * Called by the handler when the auto-hide delay expires.
     */
    override fun run() {
        hideControls()
    }

    /**
     * The default handling finishes this screen first; when launched with the back-home flag the
     * main screen is opened afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (backToHome) {
            MainActivity.start(this)
        }
    }

    /**
     * With the skip_home extra, BACK goes straight home and is consumed before onBackPressed runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (BundleHelper.getBoolean(intent.extras, "skip_home", false)
                ) {
                    RouteHelper.goHome(this)
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For request codes 100 and 10086 with RESULT_OK, paging and selection are reset and page 1 is
     * requested again. Only 100 forwards the result to the player and sets needsInitialFocus so
     * applySpaceVideo tries to keep the playing item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == 100 || requestCode == 10086) && resultCode == RESULT_OK) {
            if (requestCode == 100) {
                playerController?.onActivityResult(requestCode, resultCode, data)
                needsInitialFocus = true
            }
            pageIndex = 1
            hasMore = true
            selectedIndex = 0
            reloadData()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Plays with the click report enabled.
     */
    fun playContent(content: BiliSpaceVideoContent) {
        playContent(content, true)
    }

    /**
     * Returns early for a one-item list while the player's state is between 1 and 4, or for a
     * longer list when the item is already current; for example count 1 with state 3 returns, and
     * count 3 with the same item returns. An item plays only when it has cids: if fewer cids are
     * listed than cidCount, say 1 of 5, full details are fetched first; otherwise a local detail
     * from buildVideoDetail plays its first page immediately.
     */
    fun playContent(content: BiliSpaceVideoContent, track: Boolean) {
        val count = adapter?.getItemCount()?:0
        val state = playerController?.getState()?:0
        if ((count == 1 && state > 0 && state < 5)
            || (count > 1 && currentVideo == content)
        ) {
            return
        }
        currentVideo = content
        titleView?.text = content.title
        subtitleView?.text = content.content

        coverView?.visibility = View.VISIBLE
        if (content.cidCount > 0 && content.cidList != null && !content.cidList.isEmpty()) {
            if (content.cidList.size < content.cidCount) {
                BiliApiService.createBiliApiService(BiliApiApiService::class.java).getVideoDetails(
                    content.seasonId, BangumiHelper.getAccessKey(
                        this
                    ), "1", "ott-platform.ott-detail.0.0", "ott-platform.ott-up.0.0"
                ).setParser(VideoApiParser())
                    .enqueue(object : BiliApiDataCallback<GeneralResponse<BiliVideoDetail>>() {
                        override fun onSuccess(response: GeneralResponse<BiliVideoDetail>?) {
                            val data = response?.data
                            if (response != null && data != null && (data.mPageList != null && !data.mPageList
                                    .isEmpty())
                            ) {
                                val account: BiliAccount =
                                    BiliAccount.get(this@AuthSpaceActivity)
                                // A logged-out viewer with a -403 response gets a toast and no
                                // playback.
                                if (!account.isLogin() && response.code == -403) {
                                    ToastUtils.showToast(
                                        this@AuthSpaceActivity,
                                        "该视频需要登录才能观看"
                                    )
                                    return
                                }
                                playVideo(data, data.mPageList.get(0))
                            } else {
                                // Shows the server's message, or a fixed fallback when there is
                                // none.
                                var message: String? = response?.message
                                if (message == null) {
                                    message = "该视频无法播放！"
                                }
                                ToastUtils.showToast(this@AuthSpaceActivity, message)
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showToast(this@AuthSpaceActivity, "该视频无法播放！")
                        }
                    })
            } else {
                val detail: BiliVideoDetail = buildVideoDetail(content)
                playVideo(detail, detail.mPageList.get(0))
            }
            if (track) {
                ReportHelper.reportEvent(
                    "tv_up_click",
                    "1",
                    buildReportMid()
                )
            }
            // Runs right after playback is started or requested, without waiting for the network
            // reply.
            prepareNextPlayback()
        }
    }

    /**
     * Picks the item after the focused card, or index 1 when focus is not in a list. Focus on
     * position 4 gives item 5; with 12 items and focus on 11 it returns null rather than wrapping.
     */
    fun getNextContentAfterFocus(): BiliSpaceVideoContent? {
        val focused: View? = currentFocus
        focusedIndex =
            if ((focused != null && currentFocus?.getParent() is RecyclerView)) FocusUtils.getPosition(
                currentFocus) else 0
        val index: Int = focusedIndex + 1
        val contentDataList = adapter?.getData()
        val content: BiliSpaceVideoContent? =
            if ((contentDataList  != null && index < contentDataList.size)) contentDataList.get(
                index
            ) else null
        return content
    }

    /**
     * Fills the single reusable preload task with the next item's locally built detail, its first
     * page and the current speed, then hands it to PreloadManager; nothing happens at the end of
     * the list.
     */
    fun prepareNextPlayback() {
        val content: BiliSpaceVideoContent? = getNextContentAfterFocus()
        if (content != null) {
            val detail: BiliVideoDetail = buildVideoDetail(content)
            playTask.preload(
                WeakReference<AuthSpaceActivity>(this),
                detail,
                detail.mPageList.get(0),
                playbackSpeed
            )
            PreloadManager.getInstance().schedule(playTask)
        }
    }

    /**
     * A null bundle from PlayerLauncher means nothing plays; otherwise any running player is
     * stopped and a new one is started in the video_play container.
     */
    private fun playVideo(detail: BiliVideoDetail, page: BiliVideoDetail.Page) {
        val args: Bundle? = PlayerLauncher.buildBundle(detail, page, 0, 0L, playbackSpeed)
        if (args != null) {
            args.putInt("key_video_container_res_id", R.id.video_play)
            if (playerController != null) {
                playerController!!.stop()
                startPlayerWithBundle(args)
            } else {
                startPlayerWithBundle(args)
            }
        }
    }

    /**
     * Builds a fresh player for each item: attach, set arguments, bind, then start. Only starts
     * after the first are reported as clicks.
     */
    private fun startPlayerWithBundle(bundle: Bundle) {
        playerController = PlayerContainer()
        playerController!!.attach(this).setArguments(bundle)
        playerController!!.bind(this)
        playerController!!.start()
        if (firstPlay) {
            firstPlay = false
        } else {
            ReportHelper.reportClick("ott-platform.ott-up.up-zone.all.click", mapOf(
                "option" to "3"
            ))
        }
    }

    /**
     * Ignores pages arriving after onDestroy. Clears loading and failure state, then handles an
     * empty result: on page 1 it shows the empty message and sets emptyShown, on a later page it
     * just returns.
     */
    private fun applySpaceVideo(video: BiliSpaceVideo?) {
        if (adapter == null || loadingView == null) {
            return
        }
        loading = false
        setLoadFailed(false)
        loadingView?.hide()
        val contentData = video?.result
        if (video == null || contentData == null || contentData.isEmpty()) {
            if (pageIndex == 1) {
                emptyShown = true
                loadingView?.clear()
                loadingView?.showMessage(R.string.nothing_show)
            }
            return
        }
        spaceVideo = video
        // With a total of 3 pages, receiving page 3 stops further loads.
        if (pageIndex >= video.getTotalPage()) {
            hasMore = false
        }
        // After a request-code-100 return, looks for the playing item in the fresh page by
        // equality.
        var matchedIndex = -1
        if (needsInitialFocus) {
            matchedIndex = contentData.indexOf(currentVideo)
        }
        // Playback restarts from the overlay and first item unless a return from request code 100
        // found the playing item again, in which case playback is left alone and that card is
        // refocused.
        val shouldPlayFirst = !needsInitialFocus || matchedIndex < 0
        if (shouldPlayFirst) {
            showControls()
        }
        // Page 1 replaces the strip and fills the header: avatar at the px_120 size, verification
        // icon, name, video count from page.total (0 when absent) and follow state.
        if (pageIndex == 1) {
            adapter?.setData(contentData)
            if (shouldPlayFirst) {
                showVideoInfo(contentData.get(0))
                playContent(contentData.get(0), false)
            } else {
                needsInitialFocus = false
            }
            if (avatarView != null) {
                val avatarSize: Int = TvUtils.getDimensionPixelSize(R.dimen.px_120)
                avatarView?.let { ImageLoader.getInstance().displayImage(ImageUrlHelper.forPx(video.face, avatarSize, avatarSize), it) }
            }
            TvUtils.setVerifyIcon(video.officialInfo, upVerifyView)
            nameView?.text = StringFormatter.format(
                getString(R.string.video_detail_uper_fmt),
                video.name
            )
            manuscriptView?.text = StringFormatter.format(
                getString(R.string.auth_space_manuscript),
                (video.page?.total ?: 0).toString()
            )
            following = video.isFollowing
            updateFollowUi()
            if (matchedIndex >= 0) {
                recyclerView?.scrollToPosition(matchedIndex)
                val targetIndex: Int = matchedIndex
                // Focus is posted so the scroll to matchedIndex is laid out before the card is
                // looked up.
                recyclerView?.post(object : Runnable {
                    override fun run() {
                        if (recyclerView == null) {
                            return
                        }
                        val layoutManager = recyclerView!!.getLayoutManager()
                        if (layoutManager == null) {
                            return
                        }
                        val itemView = layoutManager.findViewByPosition(targetIndex)
                        itemView?.requestFocus()
                    }
                })
                selectedIndex = matchedIndex
            }
        } else {
            // Later pages are appended. When event 10013 asked for this page, selectedIndex moves
            // onto its first item; with 12 loaded and selectedIndex 11 it becomes 12, which is
            // that new item.
            adapter?.appendData(contentData)
            if (pendingLoadMore) {
                pendingLoadMore = false
                selectedIndex++
                showVideoInfo(contentData.get(0))
                playContent(contentData.get(0))
            }
        }
    }

    /**
     * Only a failed page 1 shows the error view and sets the load-failed state that
     * dispatchKeyEvent checks; a failed later page leaves the strip as it is.
     */
    private fun showLoadError() {
        if (adapter == null || loadingView == null) {
            return
        }
        loading = false
        if (pageIndex == 1) {
            setLoadFailed(true)
            loadingView?.showError()
        }
    }

    /**
     * Runs after the server accepted the change; following already holds the new state, so it
     * picks the toast and is sent to the player.
     */
    private fun showFollowResult() {
        followPending = false
        if (following) {
            ToastHelper.showToast(getApplicationContext(), "关注成功～喵～保存至默认分组")
        } else {
            ToastHelper.showToast(getApplicationContext(), "哼！竟然真的抛弃了人家")
        }
        playerController?.notifyEvent("BasePlayerEventUpdateUpFollow", following)
    }

    /**
     * Restores the state from before the optimistic flip in toggleFollow, on both the field and
     * spaceVideo, and shows the server's message only for API errors.
     */
    private fun handleFollowError(t: Throwable) {
        TvUtils.isLoginCheck(t, this)
        followPending = false
        following = !following
        spaceVideo?.setUpFollowStatus(following)
        updateFollowUi()
        if (t is BiliApiException) {
            val message = t.message
            if (message != null) {
                ToastHelper.showToast(this, message)
            }
        }
    }

    /**
     * The unfollowed label includes the formatted fan count from spaceVideo, 0 before any page has
     * arrived.
     */
    private fun updateFollowUi() {
        if (following) {
            followIconView?.setImageResource(R.drawable.icon_followed)
            followTextView?.text = "已关注"
        } else {
            followIconView?.setImageResource(R.drawable.icon_follow)
            val fansCount: Int = spaceVideo?.fans ?: 0
            followTextView?.text =
                "关注 ${NumberFormat.format(fansCount)}"
        }
    }

    private fun updateFavoriteUi(content: BiliSpaceVideoContent) {
        if (content.favorite) {
            favoriteTextView?.setText(R.string.bangumi_un_favorite)
            favoriteIconView?.setImageResource(R.drawable.ic_detailpage_favorite_active)
        } else {
            favoriteTextView?.setText(R.string.bangumi_favorite)
            favoriteIconView?.setImageResource(R.drawable.tv_icon_detailpage_favorite_normal)
        }
    }

    /**
     * Requests page pageIndex of DEFAULT_PAGE_SIZE items for spaceMid, passing the source spmid;
     * the reply goes to spaceVideoCallback, so that callback must already exist.
     */
    private fun requestSpaceVideos() {
        loading = true
        loadingView?.show()
        BiliApiService.createBiliApiService(BiliApiApiService::class.java).getAuthSpace(
            spaceMid.toString(),
            BiliAccount.get(AppContext.get()).accessKey(),
            pageIndex,
            DEFAULT_PAGE_SIZE,
            fromSpmid
        ).enqueue(spaceVideoCallback)
    }

    /**
     * Created per favourite request for one item. Both paths clear subscribing; success toasts
     * according to the already flipped flag and reports the change, while an error flips the flag
     * back and refreshes the button.
     */
    private inner class FavoriteCallback(private val content: BiliSpaceVideoContent) : BiliDataCallback<Void>() {
        override fun onDataSuccess(data: Void?) {
            content.subscribing = false
            if (content.favorite) {
                ToastHelper.showToast(getApplicationContext(), R.string.ugc_favorite_success)
            } else {
                ToastHelper.showToast(getApplicationContext(), R.string.bangumi_unsubscribe_success)
            }
            TvUtils.onFavoriteChanged(content)
        }

        /**
         * Drops the reply once the activity is finishing.
         */
        override fun isCancel(): Boolean {
            return isFinishing
        }

        override fun onError(t: Throwable) {
            content.subscribing = false
            content.favorite = !content.favorite
            updateFavoriteUi(content)
            ToastUtils.showToast(getApplicationContext(), t.message)
        }
    }

    override fun attachBaseContext(context: Context?) {
        // Every Context this activity uses goes through Hooks.wrapBaseContext.
        super.attachBaseContext(Hooks.wrapBaseContext(this@AuthSpaceActivity, context))
    }

    companion object {
        /**
         * Items requested per page; paging stops from the server's total page count, not from a
         * short page.
         */
        private const val DEFAULT_PAGE_SIZE = 12
    }
}
