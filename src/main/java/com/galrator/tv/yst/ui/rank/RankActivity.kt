/*
 * Shows a TV ranking screen with three parts: a category column, a paged list of ranked items for
 * the chosen category, and a header above an embedded player that previews whichever item is
 * selected. When a category item keeps focus for 300 ms, its rank list loads; each page arrives
 * through RankDataCallback and fills RankVideoAdapter. Binding or focusing an item schedules
 * playRank on the activity's handler, and player events drive automatic advance to the next item
 * and loading of further pages. dispatchKeyEvent sends D-pad and media keys either to the lists or
 * to the player, depending on whether the list panel (authSpaceLayout) is visible, and the panel
 * hides itself after a period without key input. All network callbacks reach the activity through
 * weak references and drop their results once it is finishing or destroyed.
 */
package com.galrator.tv.yst.ui.rank

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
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

import com.bilibili.lib.account.AccountHelper
import bl.AnimatorEndListener
import com.bilibili.okretro.call.BiliCall as ApiCall
import com.bilibili.okretro.BiliApiDataCallback
import bl.ApiClient
import com.galrator.tv.yst.api.bangumi.BangumiApiCallback
import bl.BangumiEpisodeHelper
import bl.FocusAnimationHelper
import bl.FocusUtils
import com.bilibili.droid.thread.HandlerThreads as HandlerProvider
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import bl.LoginRouter
import bl.PageArgsBuilder
import bl.PageStatsProvider
import bl.PlayCountFormatter
import bl.PlayerArgsBuilder
import bl.PlayerController
import bl.PlayerEventListener
import bl.PlayerSession
import bl.ReportClient
import com.galrator.tv.yst.report.ReportHelper
import bl.StatsHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.ToastHelper as ToastUtils

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.GeneralResponse
import com.tencent.bugly.Bugly
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.rank.RankCategory
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.api.rank.TvRankData
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvTextView

import java.lang.ref.WeakReference

/**
 * As a Runnable, run() hides the list panel, so the activity posts itself on handler as the
 * auto-hide timer and removes itself to cancel that timer. The focus-change listener role only
 * records the newest focused view, and PlayerEventListener lets every PlayerSession started here
 * call back into onEvent.
 */
class RankActivity : BaseReloadActivity(),
    ViewTreeObserver.OnGlobalFocusChangeListener,
    PageStatsProvider,
    PlayerEventListener,
    Runnable {

    /**
     * True while a rank page request is in flight; the list scroll listener checks it so scrolling
     * does not fire a second page request before the first returns.
     */
    private var requesting: Boolean = false
    /**
     * Set when moveToNextVideo runs past the last loaded item while more pages exist, so
     * onRankDataLoaded plays the first item of the appended page.
     */
    private var autoPlayNext: Boolean = false
    /**
     * Holds the most recently started session; every new session is created only after the
     * previous one is stopped.
     */
    private var playerController: PlayerController? = null
    /**
     * The rank last handed to playback; playRank and showRankHeader return early when given the
     * same rank, so code that must replay an item clears this to null first.
     */
    private var currentRank: TvRank? = null
    /**
     * Activity-side index of the current item in the rank list, used when the panel is reshown,
     * for auto-advance and for focus restore; RankVideoAdapter keeps its own separate
     * selectedPosition.
     */
    private var selectedPosition: Int = 0
    private var focusedView: View? = null
    /**
     * Set by player event 10009; while true, back keys (codes 4 and 8) go only to the player.
     */
    private var backInterceptEnabled: Boolean = false
    /**
     * Set by player event 10010; while true, back keys go to the player first and fall back to
     * normal handling when the player does not consume them.
     */
    private var keyInterceptEnabled: Boolean = false
    private var sourceFrom: String? = null
    /**
     * Last value reported by player event 10016; it is passed to the video arguments so the next
     * video starts at the same volume.
     */
    private var playVolume: Float = 1.0f
    /**
     * Prefix of the header title, replaced each time a category selection runs.
     */
    private var categoryTitle: String = ""
    /**
     * One-shot flag: the first focus pass after showing the panel marks the category item so it
     * stays selected when focus moves into the rank list; resetCategorySelection arms it again.
     */
    private var refocusOnShow: Boolean = true
    /**
     * The first play triggered from an item (by click or by its delayed focus run) skips the click
     * report; after that every triggered play reports option 9.
     */
    private var directPlay: Boolean = true
    /**
     * Keeps the automatic first category selection from producing a category click report.
     */
    private var firstCategorySelected: Boolean = true
    /**
     * Runs the panel auto-hide timer (this activity), the focus-delay runnables of the item
     * holders and pendingPlayTask.
     */
    val handler: Handler = Handler()
    /**
     * Replaced every time the selected item is bound; the previous task is removed from handler
     * first, so only the latest bind starts playback.
     */
    var pendingPlayTask: PlayRankTask? = null
    /**
     * Created once in initView; an item gaining focus removes any pending post of it.
     */
    var focusCheckTask: FocusRestoreTask? = null
        private set
    /**
     * Set after a successful result for request 100; loadRank then keeps currentRank, and
     * onRankDataLoaded restores focus to that rank instead of showing the panel again.
     */
    private var resumeFromResult: Boolean = false
    /**
     * Tracks only first-page requests so a new category can cancel the previous one; page requests
     * from loadRankPage are not stored.
     */
    private var rankRequest: ApiCall<GeneralResponse<TvRankData>>? = null
    /**
     * Guards animateCoverOut so a second fade does not start while one is running.
     */
    private var animationIdle: Boolean = true
    private var backToHome: Boolean = false
    /**
     * The panel that contains the lists and header; its visibility decides whether keys go to list
     * navigation or to the player.
     */
    private var authSpaceLayout: ViewGroup? = null
    private var videoPlayView: View? = null
    private var rankTitleView: TextView? = null
    private var titleView: TextView? = null
    private var coverView: ScalableImageView? = null
    private var subTitleView: TextView? = null
    private var videoStatesView: TextView? = null
    private var favoriteLayout: ViewGroup? = null
    private var followIcon: ImageView? = null
    private var followText: TextView? = null
    private var loadingView: LoadingImageView? = null
    /**
     * One instance is shared by every rank request. onDestroy nulls it together with videoAdapter
     * and loadingView, and onRankDataLoaded and onRankDataError return early once those are null.
     */
    private var dataCallback: RankDataCallback? = null
    private var recyclerView: RecyclerView? = null
    private var videoAdapter: RankVideoAdapter? = null
    private var listLayoutManager: LinearLayoutManager? = null
    private var categoryRecyclerView: RecyclerView? = null
    private var categoryAdapter: RankCategoryAdapter? = null
    private var categoryLayoutManager: LinearLayoutManager? = null
    /**
     * Set while a favorite request is pending, so repeated presses are ignored until a callback
     * clears it.
     */
    private var favoriteBusy: Boolean = false
    /**
     * Consumed once by the category layout manager to scroll to and focus the first category after
     * the first real data layout.
     */
    private var pendingScrollToTop: Boolean = true
    /**
     * One-based page number sent with each rank request; 10 items are requested per page.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true
    /**
     * Type and categoryId of the loaded list, kept so page loads and auto-advance can request
     * further pages of the same list.
     */
    private var rankType: Int = 0
    private var categoryId: Int = 0
    /**
     * True when categories or the first rank page came back empty; back keys then skip all
     * interception and go to the default handling.
     */
    private var emptyCategory: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // Optional extras: "from" is used for reports and page stats, and "bundle_back_home" makes
        // back reopen MainActivity.
        this.sourceFrom = intent.extras?.getString("from")
        this.backToHome = intent.extras?.getBoolean("bundle_back_home", false) ?: false
        this.authSpaceLayout = findViewById<ViewGroup>(R.id.auth_space_layout)
        // Registered on the panel's tree observer and removed in onDestroy; the listener only
        // stores the newly focused view in focusedView.
        this.authSpaceLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        this.videoPlayView = findViewById<View>(R.id.video_play)
        this.coverView = findViewById<ScalableImageView>(R.id.cover)
        this.rankTitleView = findViewById<TextView>(R.id.rank_title)
        this.titleView = findViewById<TextView>(R.id.title)
        this.subTitleView = findViewById<TextView>(R.id.sub_title)
        this.videoStatesView = findViewById<TextView>(R.id.video_states)
        this.favoriteLayout = findViewById<ViewGroup>(R.id.favorite_layout)
        this.favoriteLayout?.setOnClickListener {
            val currentRank = this@RankActivity.currentRank
            if (currentRank != null) {
                this@RankActivity.toggleFavorite(currentRank)
            }
        }
        this.followText = findViewById<TextView>(R.id.bangumi_follow)
        this.followIcon = findViewById<ImageView>(R.id.bangumi_follow_img)
        this.recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val margin = TvUtils.getDimension(R.dimen.px_32)
        // Equal top and bottom padding so the first and last items do not sit against the list
        // edges.
        this.recyclerView?.setPadding(0, margin, 0, margin)
        this.categoryRecyclerView = findViewById<RecyclerView>(R.id.rv_category)
        val frameLayout = findViewById<FrameLayout>(R.id.loading_view_content)
        this.loadingView = LoadingImageView.attachTo(frameLayout)
        val context: Context = this
        // Vertical list (orientation 1). Left (17) and right (66) focus searches keep focus where
        // it is, and so do up (33) on the first item and down (130) on the last. Moves between the
        // panel's parts are therefore done only by the left/right handling in dispatchKeyEvent.
        this.listLayoutManager = object : LinearLayoutManager(context, 1, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    17 -> return focused
                    33 -> if (position <= 0) {
                        return focused
                    }
                    66 -> return focused
                    130 -> if (position >= itemCount - 1) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        val recyclerPadding = TvUtils.getDimension(R.dimen.px_6)
        val listRecycler = this.recyclerView
        if (listRecycler != null) {
            listRecycler.layoutManager = this.listLayoutManager
            listRecycler.setHasFixedSize(true)
            // Loads the next page near the end of the list. Example: with 10 items loaded and item
            // 8 the last visible one, the incremented value is 9, which is at least itemCount - 1
            // = 9, so page 2 is requested.
            listRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!this@RankActivity.requesting && this@RankActivity.hasMore && this@RankActivity.videoAdapter != null) {
                        val layoutManager = this@RankActivity.listLayoutManager
                        if (layoutManager != null) {
                            var lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            if (layoutManager.childCount > 0) {
                                lastVisibleItem++
                                if (lastVisibleItem >= layoutManager.itemCount - 1 && layoutManager.itemCount >= layoutManager.childCount) {
                                    // The page number is advanced before the request because
                                    // loadRankPage reads this.page.
                                    this@RankActivity.page = this@RankActivity.page + 1
                                    this@RankActivity.loadRankPage(this@RankActivity.rankType, this@RankActivity.categoryId)
                                }
                            }
                        }
                    }
                }
            })
            this.videoAdapter = RankVideoAdapter()
            listRecycler.adapter = this.videoAdapter
        }
        // Same focus blocking as the rank list, for the category column.
        this.categoryLayoutManager = object : LinearLayoutManager(context, 1, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val position = getPosition(focused)
                when (direction) {
                    17 -> return focused
                    33 -> if (position <= 0) {
                        return focused
                    }
                    66 -> return focused
                    130 -> if (position >= itemCount - 1) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            // Acts only on a real layout after a data structure change, not on pre-layout or
            // animation passes, and only while pendingScrollToTop is still set. It clears the flag
            // and focuses the first category child, which makes that category's focus listener
            // schedule the first rank load.
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                if (state != null && state.didStructureChange() && !state.willRunSimpleAnimations()
                    && !state.willRunPredictiveAnimations() && !state.isPreLayout
                    && this@RankActivity.pendingScrollToTop
                ) {
                    this@RankActivity.pendingScrollToTop = false
                    this@RankActivity.categoryRecyclerView?.scrollToPosition(0)
                    this@RankActivity.categoryRecyclerView?.getChildAt(0)?.requestFocus()
                }
            }
        }
        val categoryRecycler = this.categoryRecyclerView
        if (categoryRecycler != null) {
            categoryRecycler.layoutManager = this.categoryLayoutManager
            categoryRecycler.setHasFixedSize(true)
            // Sets the padding on the child view itself rather than through outRect: the first
            // category gets twice the top padding (2 × px_6), the others px_6 above and below.
            categoryRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildLayoutPosition(view) <= 0) {
                        view.setPadding(0, recyclerPadding * 2, 0, recyclerPadding)
                    } else {
                        view.setPadding(0, recyclerPadding, 0, recyclerPadding)
                    }
                }
            })
            // The adapter holds a weak reference so it does not keep a finished activity alive.
            this.categoryAdapter = RankCategoryAdapter(WeakReference<RankActivity>(this))
            categoryRecycler.adapter = this.categoryAdapter
        }
        // Categories are requested at the end of setup, once both adapters exist to receive the
        // results.
        this.dataCallback = RankDataCallback(WeakReference<Activity>(this))
        loadCategories()
        this.focusCheckTask = FocusRestoreTask(WeakReference<RankActivity>(this))
        ReportHelper.reportEvent("tv_rank_view", ReportHelper.fromArgs(this.sourceFrom ?: ""))
    }

    /**
     * Resetting focusedIndex to -1 makes the next focus on any category, including index 0, count
     * as a change, so the category focus listener schedules a new selection.
     */
    fun resetCategorySelection() {
        this.refocusOnShow = true
        this.categoryAdapter?.focusedIndex = -1
        FocusUtils.scrollAndFocus(this.categoryRecyclerView, 0)
    }

    /**
     * Requests the categories again and returns focus to the last focused category, or to index 0
     * when none is recorded.
     */
    override fun reload() {
        loadCategories()
        requestDefaultFocus()
    }

    override fun requestDefaultFocus() {
        val adapter = this.categoryAdapter
        FocusUtils.focusPosition(this.categoryRecyclerView, adapter?.focusedIndex ?: 0)
    }

    private fun loadCategories() {
        requestCategories(false)
    }

    /**
     * Unlike reload, passes needFocus = true, so the received categories go through
     * resetCategorySelection.
     */
    override fun refresh() {
        super.refresh()
        requestCategories(true)
    }

    /**
     * Shows the loading view. The result reaches loadCategoriesResult or onCategoriesLoadFailed
     * through CategoriesCallback, which receives needFocus.
     */
    private fun requestCategories(needFocus: Boolean) {
        loadingView?.showLoading()
        ApiClient.create(BiliApiApiService::class.java)
            .rankCategory()
            .enqueue(CategoriesCallback(WeakReference<Activity>(this), needFocus))
    }

    private fun selectCategory(category: RankCategory) {
        loadRank(category.type, category.categoryId)
    }

    /**
     * Starts a category list from page 1. It resets paging and, unless resuming from request 100,
     * clears the current rank and returns the list to the top. Any earlier first-page request is
     * cancelled before the new one is enqueued.
     */
    private fun loadRank(type: Int, categoryId: Int) {
        this.rankType = type
        this.categoryId = categoryId
        this.requesting = true
        this.hasMore = true
        loadingView?.showLoading()
        this.page = 1
        this.selectedPosition = 0
        // When resuming, currentRank survives so onRankDataLoaded can find it in the new first
        // page.
        if (!resumeFromResult) {
            this.currentRank = null
            this.listLayoutManager?.scrollToPosition(0)
            this.videoAdapter?.selectedPosition = 0
        }
        rankRequest?.cancel()
        val service = ApiClient.create(BiliApiApiService::class.java)
        rankRequest = service.rank(type, categoryId, AccountHelper.get(this).getAccessKey(), this.page, 10)
        rankRequest?.enqueue(this.dataCallback)
    }

    /**
     * Requests this.page without resetting any state; callers advance page first. The call is not
     * stored in rankRequest, so a later loadRank does not cancel it.
     */
    private fun loadRankPage(type: Int, categoryId: Int) {
        this.requesting = true
        loadingView?.showLoading()
        ApiClient.create(BiliApiApiService::class.java)
            .rank(type, categoryId, AccountHelper.get(this).getAccessKey(), this.page, 10)
            .enqueue(this.dataCallback)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * Fills the header for the focused or playing item. Example: position 0 under the current
     * category title yields "TOP.1" at the end of the label. It returns early only when the rank
     * is already the one playing.
     */
    fun showRankHeader(rank: TvRank, position: Int) {
        if (this.currentRank == rank) {
            return
        }
        this.rankTitleView?.visibility = View.VISIBLE
        this.titleView?.visibility = View.VISIBLE
        this.subTitleView?.visibility = View.VISIBLE
        this.favoriteLayout?.visibility = View.VISIBLE
        this.rankTitleView?.text = this.categoryTitle + "\u6392\u884c\u699c TOP." + (position + 1)
        val duration = rank.duration
        val count = PlayCountFormatter.format(rank.play)
        // Duration and formatted play count are joined with " | " when a duration exists;
        // otherwise only the count and its suffix are shown.
        this.videoStatesView?.text = if (!duration.isBlank()) {
            duration + "  |  " + count + "\u6b21\u64ad\u653e"
        } else {
            count + "\u6b21\u64ad\u653e"
        }
        this.titleView?.text = rank.title
        this.subTitleView?.text = rank.desc
        // Stops the current player and shows the cover, so the header always shows the still image
        // until a later playRank starts a new session and a player event fades the cover out.
        this.playerController?.stop()
        this.coverView?.visibility = View.VISIBLE
        val coverUrl: CharSequence? = rank.cover
        if (!coverUrl.isNullOrBlank()) {
            ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(rank.cover), coverView)
        }
        refreshFavoriteButton(rank)
    }

    /**
     * Starts playback of a rank and returns true only when a new session was set up. The bangumi
     * episode check runs before the duplicate check, so a bangumi without episodes shows a toast,
     * clears currentRank and schedules moveToNextVideo 5 s later even when it was already current.
     * fromDirectClick controls only the click report.
     */
    fun playRank(rank: TvRank, fromDirectClick: Boolean = true): Boolean {
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            if (rank.isBangumi()) {
                val episodes = BangumiEpisodeHelper.getEpisodes(rank)
                if (episodes == null || episodes.isEmpty()) {
                    ToastHelper.showToastShort(this, "\u554a\u561e\uff0c\u8be5\u89c6\u9891\u4ec5\u652f\u6301\u4f1a\u5458\u89c2\u770b")
                    this.currentRank = null
                    HandlerProvider.getHandler(0).postDelayed(Runnable {
                        this@RankActivity.moveToNextVideo()
                    }, 5000L)
                    return false
                }
            }
            // Replaying the same rank is refused; callers that need a restart set currentRank to
            // null first.
            if (this.currentRank == rank) {
                return false
            }
            this.currentRank = rank
            this.titleView?.text = rank.title
            this.subTitleView?.text = rank.desc
            this.videoPlayView?.visibility = View.VISIBLE
            this.coverView?.visibility = View.VISIBLE
            // A rank that is neither bangumi nor video still becomes currentRank and returns true,
            // but no player is started.
            if (rank.isBangumi()) {
                val episodes = BangumiEpisodeHelper.getEpisodes(rank)
                if (episodes != null) {
                    playBangumiEpisodes(rank, episodes)
                }
            } else if (rank.isVideo()) {
                playUgcVideo(rank)
            }
            if (fromDirectClick) {
                ReportHelper.reportClick("tv_rank_click", "2", buildReportParams())
            }
            return true
        }
        return false
    }

    /**
     * Advances playback by one item, scrolling the list to keep the item centered. Past the last
     * loaded item it either requests the next page (and onRankDataLoaded plays its first item) or
     * wraps around to item 0 when no pages remain.
     */
    private fun moveToNextVideo() {
        clearPlayingCovers()
        val videos = this.videoAdapter?.videos ?: return
        if (this.selectedPosition < videos.size - 1) {
            this.selectedPosition += 1
            this.recyclerView?.scrollToPosition(this.selectedPosition)
            val view = this.listLayoutManager?.findViewByPosition(this.selectedPosition)
            val recycler = this.recyclerView
            if (recycler != null && view != null) {
                // Scroll distance that centers the item: top + height/2 - listHeight/2. Example:
                // top 800, height 200, list 1000 gives 800 + 100 - 500 = 400 px.
                recycler.smoothScrollBy(0, view.top + view.height / 2 - recycler.height / 2)
            }
            val rank = videos[this.selectedPosition]
            showRankHeader(rank, this.selectedPosition)
            // Focus follows the played item only when the panel is visible; if focus was in the
            // category column, that category keeps its selected look after losing focus.
            if (playRank(rank)) {
                val layout = this.authSpaceLayout
                if (layout != null && layout.visibility == View.VISIBLE) {
                    if ((currentFocus?.parent as? View) == this.categoryRecyclerView) {
                        this.categoryAdapter?.setSuppressSelect(true)
                    }
                    this.listLayoutManager?.findViewByPosition(this.selectedPosition)?.requestFocus()
                }
            }
        } else if (this.hasMore) {
            // Example: with 10 items loaded and selectedPosition 9, page 2 is requested; when it
            // arrives, onRankDataLoaded raises selectedPosition to 10 and plays list[0], which is
            // now at index 10.
            this.page += 1
            this.autoPlayNext = true
            loadRankPage(this.rankType, this.categoryId)
        } else {
            // Wrap-around: currentRank is cleared so playRank does not refuse item 0 when it was
            // already playing.
            this.selectedPosition = 0
            this.currentRank = null
            this.recyclerView?.scrollToPosition(this.selectedPosition)
            val rank = videos[0]
            showRankHeader(rank, this.selectedPosition)
            if (playRank(rank)) {
                // Posted so the scroll to item 0 is laid out before the item view is looked up for
                // focus.
                this.recyclerView?.post(Runnable {
                    val layout = this@RankActivity.authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        if ((this@RankActivity.currentFocus?.parent as? View) == this@RankActivity.categoryRecyclerView) {
                            this@RankActivity.categoryAdapter?.setSuppressSelect(true)
                        }
                        this@RankActivity.listLayoutManager?.findViewByPosition(this@RankActivity.selectedPosition)?.requestFocus()
                    }
                })
            }
        }
    }

    /**
     * Wraps the rank into a season object and starts at its first episode. playRank checks
     * beforehand that the episode list is not empty, which episodes[0] relies on.
     */
    private fun playBangumiEpisodes(rank: TvRank, episodes: List<BangumiUniformEpisode>) {
        val season = BangumiUniformSeason()
        season.seasonId = rank.id
        season.title = rank.title
        season.record = rank.pgc?.snDetail?.record
        season.episodes = episodes
        season.fromPage = 3
        val args = PlayerArgsBuilder.buildBangumiArgs(episodes[0], season, 0, 0L)
        if (args != null) {
            // Tells the player to render into the video_play container of this screen.
            args.putInt("key_video_container_res_id", R.id.video_play)
            playerController?.stop()
            startBangumiPlayer(args)
        }
    }

    /**
     * Type 1 is used for bangumi sessions and type 0 for videos. The session reports back through
     * onEvent and replaces the stored controller only after start() has been called.
     */
    private fun startBangumiPlayer(bundle: Bundle) {
        val controller = PlayerSession()
        controller.setType(1)
        controller.attach(this).setArgs(bundle)
        controller.setEventListener(this)
        controller.start()
        this.playerController = controller
    }

    /**
     * Converts the rank's page list into video-detail pages, defaulting a missing source to
     * "vupload"; when the rank has no pages, nothing is played.
     */
    private fun playUgcVideo(rank: TvRank) {
        val videoDetail = BiliVideoDetail()
        videoDetail.mCover = rank.cover
        videoDetail.mDescription = rank.desc
        videoDetail.mTitle = rank.title
        videoDetail.mAvid = rank.id.toLong()
        videoDetail.fromPage = 3
        val pages = ArrayList<BiliVideoDetail.Page>()
        val ugcPages = rank.ugc?.pageList
        if (ugcPages != null) {
            for (item in ugcPages) {
                val page = BiliVideoDetail.Page()
                page.mCid = item.cid
                var from = item.from
                if (from == null) {
                    from = "vupload"
                }
                page.mFrom = from
                page.mIsPortrait = item.isPortrait
                page.mTitle = item.title
                page.mPage = item.page
                pages.add(page)
            }
        }
        if (pages.size > 0) {
            videoDetail.mPageList = pages
            playVideoDetail(videoDetail, pages[0])
        }
    }

    /**
     * playVolume carries the last reported volume into the new session; the previous controller is
     * stopped before the new one starts.
     */
    private fun playVideoDetail(videoDetail: BiliVideoDetail, pageInfo: BiliVideoDetail.Page) {
        val args = PlayerArgsBuilder.buildVideoArgs(videoDetail, pageInfo, 0, 0L, playVolume)
        if (args != null) {
            args.putInt("key_video_container_res_id", R.id.video_play)
            playerController?.stop()
            startVideoPlayer(args)
        }
    }

    private fun startVideoPlayer(bundle: Bundle) {
        val controller = PlayerSession()
        controller.setType(0)
        controller.attach(this).setArgs(bundle)
        controller.setEventListener(this)
        controller.start()
        this.playerController = controller
    }

    /**
     * Player callbacks arrive as numeric codes with optional arguments. Only the codes below are
     * handled; any other code is ignored.
     */
    override fun onEvent(event: Int, vararg args: Any?) {
        when (event) {
            10013 -> {
                // Code 10013 advances to the next rank and reports option 10.
                moveToNextVideo()
                ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "10"))
            }
            10016 -> {
                // Unlike the other branches, this one does not check args, so code 10016 must
                // carry a Float as its first argument.
                playVolume = args[0] as Float
            }
            10011, 10019 -> {
                // The id can arrive as a Long or as a numeric String; when it matches the current
                // rank, the cover fades out to reveal the video.
                if (args.isNotEmpty()) {
                    val id = args[0]
                    if (id is Long) {
                        if (this.currentRank?.id?.toLong() == id) {
                            animateCoverOut()
                        }
                    }
                    if (id is String && BangumiHelper.isNumeric(id)) {
                        if (this.currentRank?.id == id) {
                            animateCoverOut()
                        }
                    }
                }
            }
            // Codes 10009 and 10010 only update the back-key interception flags that
            // dispatchKeyEvent reads.
            10009 -> {
                if (args.isNotEmpty()) {
                    val value = args[0]
                    if (value is Boolean) {
                        backInterceptEnabled = value
                    }
                }
            }
            10010 -> {
                if (args.isNotEmpty()) {
                    val value = args[0]
                    if (value is Boolean) {
                        keyInterceptEnabled = value
                    }
                }
            }
        }
    }

    /**
     * Called when a cover fade ends or is cancelled, so the next fade may start.
     */
    fun setAnimationIdle(value: Boolean) {
        this.animationIdle = value
    }

    /**
     * Fades the cover over 300 ms. Ending or cancelling both restore alpha 1 and hide the cover,
     * so a later showRankHeader can show it fully opaque.
     */
    private fun animateCoverOut() {
        val cover = this.coverView
        if (cover != null && cover.visibility == View.VISIBLE && this.animationIdle) {
            this.animationIdle = false
            this.coverView?.animate()?.alpha(0.0f)?.setDuration(300L)?.setListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    coverView?.alpha = 1.0f
                    coverView?.visibility = View.GONE
                    setAnimationIdle(true)
                }

                override fun onAnimationCancel(animation: Animator?) {
                    coverView?.alpha = 1.0f
                    coverView?.visibility = View.GONE
                    setAnimationIdle(true)
                }
            })?.start()
        }
    }

    /**
     * Stops playback and cancels the hide timer. Nulling the adapter, callback and loading view
     * makes late network results return early in the result handlers.
     */
    override fun onDestroy() {
        playerController?.stop()
        handler.removeCallbacks(this)
        this.videoAdapter = null
        this.dataCallback = null
        this.loadingView = null
        this.authSpaceLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        super.onDestroy()
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        focusedView = newFocus
    }

    /**
     * Handles results for request code 100 and for 10086, the login request started in
     * toggleFavorite. On RESULT_OK (-1), paging restarts. Code 100 is passed to the player and
     * reloads the focused category in resume mode; a login reloads the categories with focus
     * reset.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 || requestCode == 10086) {
            if (resultCode == -1) {
                this.page = 1
                this.hasMore = true
                this.selectedPosition = 0
                if (requestCode == 100) {
                    playerController?.onActivityResult(requestCode, resultCode, data)
                    this.resumeFromResult = true
                    this.categoryAdapter?.notifyFocused()
                } else {
                    requestCategories(true)
                }
            } else {
                // For other result codes, the item stored as selected in the adapter is posted as
                // a runnable so its rank plays again.
                if (playerController?.currentState() != 3 || playerController?.currentState() != 4) {
                    // In state 2 the player is stopped and currentRank cleared, so the posted
                    // holder can start the same rank again.
                    if (playerController?.currentState() == 2) {
                        playerController?.stop()
                        this.currentRank = null
                    }
                    val holder = this.recyclerView?.findViewHolderForAdapterPosition(videoAdapter?.selectedPosition ?: 0)
                    if (holder is RankVideoViewHolder) {
                        handler.post(holder)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Toggles favorite state for the current rank. A user who is not logged in is sent to login
     * with request 10086 instead. The new state is applied to the rank and the button right away;
     * the response callbacks only clear favoriteBusy, show a toast and, on error, flip the state
     * back.
     */
    private fun toggleFavorite(rank: TvRank) {
        if (!AccountHelper.get(this).isLogin()) {
            ToastHelper.showToastShort(applicationContext, R.string.bangumi_not_login)
            hidePanel()
            LoginRouter.login(this, 10086, "5")
            return
        }
        if (this.favoriteBusy) {
            return
        }
        this.favoriteBusy = true
        val reportType: String
        // Removing: bangumi uses the unfavorite call; videos use favorite with 2 as the first
        // argument. Adding passes 1 instead. Each path reports its own option code, and bangumi
        // codes differ by isAnimate.
        if (rank.favoriteStatus) {
            if (rank.isBangumi()) {
                ApiClient.create(BiliApiApiService::class.java)
                    .unfavorite(AccountHelper.get(this).getAccessKey(), rank.id)
                    .enqueue(BangumiFavoriteCallback(WeakReference<RankActivity>(this), rank))
                if (rank.pgc != null) {
                    if (UniformSeasonHelper.isAnimate(rank.pgc.snDetail)) {
                        ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "2"))
                    } else {
                        ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "4"))
                    }
                }
            } else if (rank.isVideo()) {
                ApiClient.create(BiliApiApiService::class.java)
                    .favorite(2, rank.id.toLong(), AccountHelper.get(this).getAccessKey(), 0L)
                    .enqueue(UgcFavoriteCallback(WeakReference<RankActivity>(this), rank))
                ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "6"))
            }
            // The legacy click report uses 7/5 for removal and 6/4 for adding, chosen by
            // isAnimate.
            reportType = if (rank.isAnimate()) "7" else "5"
            rank.favoriteStatus = false
        } else {
            if (rank.isBangumi()) {
                ApiClient.create(BiliApiApiService::class.java)
                    .favorite(AccountHelper.get(this).getAccessKey(), rank.id)
                    .enqueue(BangumiFavoriteCallback(WeakReference<RankActivity>(this), rank))
                if (rank.pgc != null) {
                    if (UniformSeasonHelper.isAnimate(rank.pgc.snDetail)) {
                        ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "1"))
                    } else {
                        ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "3"))
                    }
                }
            } else if (rank.isVideo()) {
                ApiClient.create(BiliApiApiService::class.java)
                    .favorite(1, rank.id.toLong(), AccountHelper.get(this).getAccessKey(), 0L)
                    .enqueue(UgcFavoriteCallback(WeakReference<RankActivity>(this), rank))
                ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "5"))
            }
            reportType = if (rank.isAnimate()) "6" else "4"
            rank.favoriteStatus = true
        }
        ReportHelper.reportClick("tv_rank_click", reportType, buildReportParams())
        refreshFavoriteButton(rank)
        // Records that a favorite changed, whatever the outcome of the request.
        StatsHelper.setFavoriteChanged(true)
    }

    /**
     * Adds one key, "pgc" for bangumi and "ugc" otherwise, holding the current rank id; with no
     * current rank the map is empty.
     */
    private fun buildReportParams(): String {
        val params = HashMap<String, String>()
        val rank = this.currentRank
        if (rank != null) {
            if (rank.isBangumi()) {
                params["pgc"] = rank.id
            } else {
                params["ugc"] = rank.id
            }
        }
        return ReportHelper.buildArgs(params)
    }

    /**
     * Picks text and icon from three families: animated bangumi, other bangumi, and videos. Each
     * family has a followed and an unfollowed state.
     */
    private fun refreshFavoriteButton(rank: TvRank) {
        if (rank.isBangumi() && rank.pgc != null) {
            if (UniformSeasonHelper.isAnimate(rank.pgc.snDetail)) {
                if (rank.favoriteStatus) {
                    followText?.setText(R.string.bangumi_followed)
                    followIcon?.setImageResource(R.drawable.tv_icon_detailpage_follow_active)
                } else {
                    followText?.setText(R.string.bangumi_follow)
                    followIcon?.setImageResource(R.drawable.tv_icon_detailpage_follow_normal)
                }
            } else if (rank.favoriteStatus) {
                followText?.setText(R.string.movie_followed)
                followIcon?.setImageResource(R.drawable.tv_icon_detailpage_follow_active)
            } else {
                followText?.setText(R.string.movie_follow)
                followIcon?.setImageResource(R.drawable.tv_icon_detailpage_follow_normal)
            }
        } else if (rank.favoriteStatus) {
            followText?.setText(R.string.bangumi_un_favorite)
            followIcon?.setImageResource(R.drawable.ic_detailpage_favorite_active)
        } else {
            followText?.setText(R.string.bangumi_favorite)
            followIcon?.setImageResource(R.drawable.tv_icon_detailpage_favorite_normal)
        }
    }

    /**
     * Hides the panel and remembers where focus was. With focus in the rank list, that item's
     * position is kept. With focus in the categories, the adapter's playing position is used and
     * the category stays marked selected. Play covers are cleared when focus was in the categories
     * or on the favorite button.
     */
    fun hidePanel() {
        val layout = this.authSpaceLayout
        if (layout != null && layout.visibility == View.VISIBLE) {
            val parent = currentFocus?.parent
            if (parent == this.recyclerView) {
                this.selectedPosition = FocusUtils.getPosition(currentFocus)
            } else if (parent == this.categoryRecyclerView) {
                this.categoryAdapter?.setSuppressSelect(true)
                this.selectedPosition = this.videoAdapter?.selectedPosition ?: 0
                clearPlayingCovers()
            }
            if (currentFocus == this.favoriteLayout) {
                clearPlayingCovers()
            }
            // INVISIBLE rather than GONE, so the panel keeps its layout and can be shown again
            // without relayout.
            this.authSpaceLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Only attached children are checked; each one must contain playing_cover, because its result
     * is used without a null check.
     */
    private fun clearPlayingCovers() {
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child != null) {
                    val playCover = child.findViewById<View>(R.id.playing_cover)
                    if (playCover.visibility == View.VISIBLE) {
                        val playIcon = child.findViewById<ImageView>(R.id.play_state)
                        stopPlayAnimation(playIcon)
                        playCover.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun showPanelDefault() {
        showPanel(true)
    }

    /**
     * Does nothing if the panel is already visible. Otherwise it shows the panel, scrolls to
     * selectedPosition and starts a 20 s hide timer; key presses later replace that timer with a
     * 10 s one.
     */
    private fun showPanel(shouldRequestFocus: Boolean) {
        val layout = this.authSpaceLayout
        if (layout == null || layout.visibility != View.VISIBLE) {
            this.authSpaceLayout?.visibility = View.VISIBLE
            this.listLayoutManager?.scrollToPosition(this.selectedPosition)
            if (shouldRequestFocus) {
                // Posted so the scroll has been laid out; if the selected item view is not
                // attached or refuses focus, the first child of the list takes focus.
                this.recyclerView?.post(Runnable {
                    if (this@RankActivity.refocusOnShow) {
                        this@RankActivity.refocusOnShow = false
                        this@RankActivity.categoryAdapter?.setSuppressSelect(true)
                    }
                    val existingView = this@RankActivity.listLayoutManager?.findViewByPosition(this@RankActivity.selectedPosition)
                    if (existingView?.requestFocus() != true) {
                        FocusUtils.firstChild(this@RankActivity.recyclerView)?.requestFocus()
                    }
                })
            }
            this.handler.postDelayed(this, 20000L)
        }
    }

    override fun run() {
        hidePanel()
    }

    /**
     * The default back handling runs first; afterwards playback stops, and MainActivity starts
     * when the intent asked to go back home.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        playerController?.stop()
        if (this.backToHome) {
            MainActivity.start(this)
        }
    }

    /**
     * Every key event restarts the 10 s auto-hide timer. Action 0 (down) and 1 (up) are routed
     * separately. While the panel is visible, keys mostly move focus between its parts; while it
     * is hidden, keys go to the player.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        this.handler.removeCallbacks(this)
        this.handler.postDelayed(this, 10000L)
        if (event == null || isLoadFailed()) {
            return super.dispatchKeyEvent(event)
        }
        val keyCode = event.keyCode
        val action = event.action
        if (action == 0) {
            when (keyCode) {
                // Back (4) and code 8. When loading failed or the list is empty, they pass
                // straight through; otherwise the player's interception flags decide who handles
                // them.
                4, 8 -> {
                    if (isLoadFailed() || emptyCategory) {
                        return super.dispatchKeyEvent(event)
                    }
                    if (backInterceptEnabled) {
                        playerController?.onKeyDown(event.keyCode, event)
                        return true
                    }
                    if (keyInterceptEnabled) {
                        return if (playerController?.onKeyDown(event.keyCode, event) != true) {
                            super.dispatchKeyEvent(event)
                        } else {
                            true
                        }
                    }
                    return super.dispatchKeyEvent(event)
                }
                // Menu (82) hides the panel and is always consumed after the player sees it.
                82 -> {
                    hidePanel()
                    playerController?.onKeyDown(event.keyCode, event)
                    return true
                }
                // Center, Enter, play/pause and numpad Enter go to the player only while the panel
                // is hidden; while it is visible, this branch falls out of the when to the final
                // default dispatch.
                23, 66, 85, 160 -> {
                    val layout = authSpaceLayout
                    if (layout == null || layout.visibility != View.VISIBLE) {
                        playerController?.onKeyDown(event.keyCode, event)
                        return true
                    }
                }
                // Up and down move focus inside the lists while the panel is visible and go to the
                // player while it is hidden.
                19, 20 -> {
                    val layout = authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        return super.dispatchKeyEvent(event)
                    }
                    playerController?.onKeyDown(event.keyCode, event)
                    return true
                }
                // Left from a rank item marks that item as playing and moves focus to the favorite
                // button. Left from the categories returns to the selected rank item, or to the
                // first child if that item is not attached.
                21 -> {
                    val layout = authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        if (currentFocus?.parent == this.recyclerView) {
                            this.selectedPosition = FocusUtils.getPosition(currentFocus)
                            val playCover = currentFocus.findViewById<View>(R.id.playing_cover)
                            val playIcon = currentFocus.findViewById<ImageView>(R.id.play_state)
                            playCover?.visibility = View.VISIBLE
                            startPlayAnimation(playIcon)
                            this.favoriteLayout?.requestFocus()
                            return true
                        }
                        if (currentFocus?.parent == this.categoryRecyclerView) {
                            this.categoryAdapter?.setSuppressSelect(true)
                            val view = this.listLayoutManager?.findViewByPosition(this.selectedPosition)
                            if (view?.requestFocus() != true) {
                                FocusUtils.firstChild(this.recyclerView)?.requestFocus()
                            }
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                    playerController?.onKeyDown(event.keyCode, event)
                    return true
                }
                // Right from the favorite button returns to the selected rank item. Right from a
                // rank item marks it as playing and moves focus into the category column.
                22 -> {
                    val layout = authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        if (currentFocus == this.favoriteLayout) {
                            val view = this.listLayoutManager?.findViewByPosition(this.selectedPosition)
                            if (view?.requestFocus() != true) {
                                FocusUtils.firstChild(this.recyclerView)?.requestFocus()
                            }
                            return true
                        }
                        if (currentFocus?.parent == this.recyclerView) {
                            this.selectedPosition = FocusUtils.getPosition(currentFocus)
                            val playCover = currentFocus.findViewById<View>(R.id.playing_cover)
                            val playIcon = currentFocus.findViewById<ImageView>(R.id.play_state)
                            playCover?.visibility = View.VISIBLE
                            startPlayAnimation(playIcon)
                            FocusUtils.requestFocus(this.categoryRecyclerView)
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                    playerController?.onKeyDown(event.keyCode, event)
                    return true
                }
                else -> return super.dispatchKeyEvent(event)
            }
        } else if (action == 1) {
            when (keyCode) {
                // On key up, when the player does not take back, hideAuthPanelIfVisible decides
                // whether back is consumed or passed on to finish the screen.
                4, 8 -> {
                    if (isLoadFailed() || emptyCategory) {
                        return super.dispatchKeyEvent(event)
                    }
                    if (backInterceptEnabled) {
                        playerController?.onKeyUp(event.keyCode, event)
                        return true
                    }
                    if (keyInterceptEnabled) {
                        return if (playerController?.onKeyUp(event.keyCode, event) != true && !hideAuthPanelIfVisible()) {
                            super.dispatchKeyEvent(event)
                        } else {
                            true
                        }
                    }
                    return if (!hideAuthPanelIfVisible()) super.dispatchKeyEvent(event) else true
                }
                82 -> {
                    playerController?.onKeyUp(event.keyCode, event)
                    return true
                }
                23, 66, 85, 160 -> {
                    val layout = authSpaceLayout
                    if (layout == null || layout.visibility != View.VISIBLE) {
                        playerController?.onKeyUp(event.keyCode, event)
                        return true
                    }
                }
                // While the panel is visible, key-up for Up is consumed instead of dispatched,
                // unlike Down, Left and Right below.
                19 -> {
                    val layout = authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        return true
                    }
                    playerController?.onKeyUp(event.keyCode, event)
                    return true
                }
                20, 21, 22 -> {
                    val layout = authSpaceLayout
                    if (layout != null && layout.visibility == View.VISIBLE) {
                        return super.dispatchKeyEvent(event)
                    }
                    playerController?.onKeyUp(event.keyCode, event)
                    return true
                }
                else -> return super.dispatchKeyEvent(event)
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // Returns false only when the first video already has focus, letting the back key through.
    private fun hideAuthPanelIfVisible(): Boolean {
        // While the panel is visible, back first brings focus to the top of the rank list; while
        // it is hidden, back shows the panel. Both cases consume the key.
        val layout = this.authSpaceLayout
        if (layout != null && layout.visibility == View.VISIBLE) {
            val firstView = this.listLayoutManager?.findViewByPosition(0)
            if (firstView != null && currentFocus != null && firstView == currentFocus) {
                return false
            }
            if (currentFocus?.parent == this.categoryRecyclerView) {
                this.categoryAdapter?.setSuppressSelect(true)
            }
            this.recyclerView?.requestFocus()
            FocusUtils.scrollAndFocus(this.recyclerView, 0)
            return true
        }
        showPanelDefault()
        return true
    }

    /**
     * The null checks detect a destroyed screen. Non-empty categories go to the adapter, which,
     * when needFocus is set, resets selection so the first category loads.
     */
    private fun loadCategoriesResult(categories: List<RankCategory>?, needFocus: Boolean) {
        if (this.categoryAdapter == null || this.loadingView == null) {
            return
        }
        this.requesting = false
        setLoadFailed(false)
        loadingView?.hide()
        if (categories != null && !categories.isEmpty()) {
            categoryAdapter?.submitCategories(categories, needFocus)
            return
        }
        // An empty list sets emptyCategory, so back keys stop being intercepted.
        this.emptyCategory = true
        loadingView?.showEmpty()
        loadingView?.setEmptyText(R.string.nothing_show)
    }

    /**
     * Marks the load as failed, which makes dispatchKeyEvent pass every key to the default
     * handling, and shows the retry view.
     */
    private fun onCategoriesLoadFailed() {
        if (this.categoryAdapter == null || this.loadingView == null) {
            return
        }
        this.requesting = false
        setLoadFailed(true)
        loadingView?.showRetry()
    }

    /**
     * Applies a received rank page. A resumed rank that is found in page 1 keeps playing without
     * the panel reappearing. Otherwise the panel is shown. resumeFromResult is cleared only when
     * the rank is found.
     */
    private fun onRankDataLoaded(data: TvRankData?) {
        if (this.videoAdapter == null || this.loadingView == null) {
            return
        }
        this.requesting = false
        setLoadFailed(false)
        loadingView?.hide()
        if (data?.result != null && !data.result.isEmpty() && this.videoAdapter != null) {
            val list = data.result
            var currentIndex = -1
            if (resumeFromResult) {
                currentIndex = list.indexOf(this.currentRank)
            }
            val shouldPlay = !(resumeFromResult && currentIndex >= 0)
            this.emptyCategory = false
            if (shouldPlay) {
                showPanel(true)
            } else {
                this.resumeFromResult = false
            }
            // Example: with totalPage 3, receiving page 3 sets hasMore to false, which stops
            // further page loads from scrolling and from auto-advance.
            if (page >= data.totalPage) {
                this.hasMore = false
            }
            if (page == 1) {
                this.videoAdapter?.setVideos(list)
                if (currentIndex >= 0) {
                    this.recyclerView?.scrollToPosition(currentIndex)
                    // Focus is requested after the scroll is laid out, so the resumed item's view
                    // exists.
                    this.recyclerView?.post(Runnable {
                        this@RankActivity.recyclerView?.layoutManager?.findViewByPosition(currentIndex)?.requestFocus()
                    })
                    this.selectedPosition = currentIndex
                }
            } else {
                // Later pages are appended. If auto-advance was waiting, the first new item is
                // played and selectedPosition moves onto it.
                this.videoAdapter?.appendVideos(list)
                if (this.autoPlayNext) {
                    this.autoPlayNext = false
                    this.selectedPosition += 1
                    showRankHeader(list[0], this.selectedPosition)
                    playRank(list[0])
                }
            }
            return
        }
        // An empty first page clears the list and header and shows the empty view; an empty later
        // page changes nothing.
        if (page == 1) {
            this.emptyCategory = true
            clearRankViews()
            loadingView?.showEmpty()
            loadingView?.setEmptyText(R.string.nothing_show)
        }
    }

    /**
     * Any page error clears the list and the player and shows the retry view; setLoadFailed makes
     * keys pass through.
     */
    private fun onRankDataError() {
        if (this.videoAdapter == null || this.loadingView == null) {
            return
        }
        this.requesting = false
        setLoadFailed(true)
        clearRankViews()
        loadingView?.showRetry()
    }

    /**
     * Cancels the auto-hide timer, stops playback and hides the player area, list and header
     * parts.
     */
    private fun clearRankViews() {
        handler.removeCallbacks(this)
        playerController?.stop()
        this.videoPlayView?.visibility = View.GONE
        this.videoAdapter?.setVideos(ArrayList<TvRank>())
        this.coverView?.visibility = View.GONE
        this.rankTitleView?.visibility = View.GONE
        this.titleView?.visibility = View.GONE
        this.videoStatesView?.visibility = View.GONE
        this.subTitleView?.visibility = View.GONE
        this.favoriteLayout?.visibility = View.GONE
    }

    /**
     * Only a visible icon is animated; the drawable runs only when the resource is an
     * AnimationDrawable.
     */
    private fun startPlayAnimation(view: ImageView) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        view.setImageResource(R.drawable.anim_play_selected)
        val animationDrawable = view.drawable as? AnimationDrawable
        animationDrawable?.start()
    }

    /**
     * Stops the animation and clears the image with resource 0.
     */
    private fun stopPlayAnimation(view: ImageView) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        val animationDrawable = view.drawable as? AnimationDrawable
        animationDrawable?.stop()
        view.setImageResource(0)
    }

    /**
     * Page-view extras combine the "from" source with this page's id.
     */
    override fun getPvExtra(): Bundle? {
        return PageArgsBuilder.build(this.sourceFrom, "ott-platform.ott-rank.0.0")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_rank
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-rank.0.0.pv"
    }

    /**
     * Posted one second after the selected item is bound; it plays through a weak reference and
     * passes fromDirectClick = false, so it sends no click report.
     */
    class PlayRankTask(private val rank: TvRank, private val activityRef: WeakReference<RankActivity>) : Runnable {

        override fun run() {
            activityRef.get()?.playRank(rank, false)
        }
    }

    /**
     * When focus is outside the rank list, posts the holder at the adapter's selected position so
     * that item plays. In state 2 the player is first stopped and currentRank cleared, so the same
     * rank can start again.
     */
    class FocusRestoreTask(private val activityRef: WeakReference<RankActivity>) : Runnable {

        override fun run() {
            val activity = activityRef.get()
            if (activity is RankActivity) {
                if (activity.playerController?.currentState() == 3) {
                    if (activity.playerController?.currentState() == 4) {
                        return
                    }
                }
                if (activity.playerController?.currentState() == 2) {
                    activity.playerController?.stop()
                    activity.currentRank = null
                }
                if (activity.currentFocus?.parent != activity.recyclerView) {
                    val holder = activity.recyclerView
                        ?.findViewHolderForAdapterPosition(activity.videoAdapter?.selectedPosition ?: 0)
                    if (holder is RankVideoViewHolder) {
                        activity.handler.post(holder)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so besides the weak reference it also reaches the activity through
     * this@RankActivity for the toast context. On success, the toast reflects the state already
     * applied in toggleFavorite. On error, the state is flipped back, the button refreshed and the
     * error message shown.
     */
    private inner class UgcFavoriteCallback(private val activityRef: WeakReference<RankActivity>, private var rank: TvRank) :
        BiliApiDataCallback<Void>() {

        override fun onDataSuccess(data: Void?) {
            activityRef.get()?.favoriteBusy = false
            if (rank.favoriteStatus) {
                ToastHelper.showToastShort(this@RankActivity.applicationContext, R.string.ugc_favorite_success)
            } else {
                ToastHelper.showToastShort(this@RankActivity.applicationContext, R.string.bangumi_unsubscribe_success)
            }
        }

        /**
         * The result is dropped once the activity is finishing.
         */
        override fun isCancel(): Boolean {
            return this@RankActivity.isFinishing
        }

        override fun onError(t: Throwable) {
            activityRef.get()?.favoriteBusy = false
            rank.favoriteStatus = !rank.favoriteStatus
            this@RankActivity.refreshFavoriteButton(rank)
            ToastUtils.showToastShort(this@RankActivity.applicationContext, t.message ?: "")
        }
    }

    /**
     * A nested class, so it reaches the activity only through the weak reference. The success
     * toast follows the rank's current state and, for bangumi being followed, whether the season
     * is animated. An error flips the state back and refreshes the button when the activity still
     * exists.
     */
    private class BangumiFavoriteCallback(private val activityRef: WeakReference<RankActivity>, private var rank: TvRank) :
        BangumiApiCallback<BangumiApiResponse<JSONObject>>() {

        override fun onSuccess(data: BangumiApiResponse<JSONObject>?) {
            activityRef.get()?.favoriteBusy = false
            if (rank.favoriteStatus) {
                if (UniformSeasonHelper.isAnimate(rank.pgc.snDetail)) {
                    ToastHelper.showToastShort(Bugly.applicationContext, R.string.bangumi_subscribe_success)
                } else {
                    ToastHelper.showToastShort(Bugly.applicationContext, R.string.movie_subscribe_success)
                }
            } else {
                ToastHelper.showToastShort(MainApplication.getInstance(), R.string.bangumi_unsubscribe_success)
            }
        }

        /**
         * The result is dropped when the activity is collected, destroyed or finishing.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || TvUtils.isActivityDestroy(activity) || activity.isFinishing
        }

        override fun onError(t: Throwable) {
            activityRef.get()?.favoriteBusy = false
            rank.favoriteStatus = !rank.favoriteStatus
            activityRef.get()?.refreshFavoriteButton(rank)
        }
    }

    /**
     * Reports as cancelled when the activity has been collected. The success and error handlers
     * check again for finishing or destroyed, because state can change between that check and
     * delivery.
     */
    private class CategoriesCallback(private val activityRef: WeakReference<Activity>, private val needFocus: Boolean) :
        BiliApiDataCallback<List<RankCategory>>() {

        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            if (activity != null) {
                return activity.isFinishing || TvUtils.isActivityDestroy(activity)
            }
            return true
        }

        override fun onDataSuccess(data: List<RankCategory>?) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                if (activity is RankActivity) {
                    activity.loadCategoriesResult(data, needFocus)
                }
            }
        }

        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                if (activity is RankActivity) {
                    activity.onCategoriesLoadFailed()
                }
            }
        }
    }

    /**
     * A single instance serves every first-page and later-page request, forwarding to
     * onRankDataLoaded or onRankDataError only while the activity is still alive.
     */
    private class RankDataCallback(private val activityRef: WeakReference<Activity>) : BiliApiDataCallback<TvRankData>() {

        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            if (activity != null) {
                return activity.isFinishing || TvUtils.isActivityDestroy(activity)
            }
            return true
        }

        override fun onDataSuccess(data: TvRankData?) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                if (activity is RankActivity) {
                    activity.onRankDataLoaded(data)
                }
            }
        }

        override fun onError(t: Throwable) {
            val activity = activityRef.get()
            if (activity != null) {
                if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                    return
                }
                if (activity is RankActivity) {
                    activity.onRankDataError()
                }
            }
        }
    }

    /**
     * Binds ranked items. selectedPosition marks the item that shows the playing cover. Binding
     * that item shows the header and schedules playback one second later, replacing any earlier
     * pending play.
     */
    private class RankVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var selectedPosition: Int = 0
        val videos: MutableList<TvRank> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RankVideoViewHolder.create(parent)
        }

        /**
         * Tags each item view with its rank and position, which the click listener, the focus
         * listener and the holder's run() read back.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RankVideoViewHolder) {
                val video = videos[position]
                if (video.cover != null) {
                    val width = TvUtils.getDimension(R.dimen.px_293)
                    val height = TvUtils.getDimension(R.dimen.px_165)
                    // A cover is loaded at the px_293 × px_165 size only when the rank has one;
                    // otherwise the recycled view keeps whatever image it had.
                    ImageLoader.getInstance().displayImage(ImageUrlHelper.forPx(video.cover, width, height), holder.cover)
                }
                holder.rankText.text = (position + 1).toString()
                holder.title.text = video.title
                holder.score.text = formatScore(video.score)
                val itemView = holder.itemView
                itemView.setTag(R.id.position, position)
                itemView.tag = video
                itemView.setOnClickListener(RankItemClickListener(itemView))
                // Gaining focus hides the playing cover, updates the header and both selected
                // positions, and posts the holder 300 ms later to play. Losing focus removes that
                // post, so moving focus quickly through items plays only the item where focus
                // stays.
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    holder.title.isSelected = hasFocus
                    FocusAnimationHelper.onItemFocusChanged(holder.itemView, hasFocus)
                    val activity = TvUtils.getWrapperActivity(v.context)
                    if (activity is RankActivity) {
                        if (hasFocus) {
                            holder.playingCover.visibility = View.GONE
                            stopIconAnimation(holder.playState)
                            val tag = itemView.tag
                            val positionTag = itemView.getTag(R.id.position)
                            if (tag is TvRank && positionTag is Int) {
                                activity.showRankHeader(tag, positionTag)
                                selectedPosition = positionTag
                                activity.setSelectedPosition(positionTag)
                            }
                            activity.handler.postDelayed(holder, 300L)
                            activity.handler.removeCallbacks(activity.focusCheckTask)
                        } else {
                            activity.handler.removeCallbacks(holder)
                        }
                    }
                }
                // The selected item is marked as playing. Any other bound item has its marker and
                // animation cleared, because views are recycled.
                if (position == selectedPosition) {
                    holder.playingCover.visibility = View.VISIBLE
                    startIconAnimation(holder.playState)
                    val activity = TvUtils.getWrapperActivity(holder.itemView.context)
                    if (activity is RankActivity) {
                        val tag = itemView.tag
                        val positionTag = itemView.getTag(R.id.position)
                        if (tag is TvRank && positionTag is Int) {
                            activity.showRankHeader(tag, positionTag)
                            activity.handler.removeCallbacks(activity.pendingPlayTask)
                            activity.pendingPlayTask = PlayRankTask(tag, WeakReference<RankActivity>(activity))
                            activity.handler.postDelayed(activity.pendingPlayTask, 1000L)
                        }
                    }
                } else {
                    holder.playingCover.visibility = View.GONE
                    stopIconAnimation(holder.playState)
                }
            }
        }

        /**
         * Zero shows "-", values below 10000 are shown unchanged, and larger values are rounded to
         * tenths of ten thousand with a suffix. Examples: 123456 → rint(123.456) = 123 → "12.3";
         * 150000 → 150 → "15"; 10000 → 10 → "1".
         */
        private fun formatScore(score: Long): String {
            return when {
                score == 0L -> "-"
                score >= 10000 -> {
                    val value = Math.rint(score.toDouble() / 1000).toInt()
                    if (value % 10 == 0) {
                        (value / 10).toString() + "\u4e07"
                    } else {
                        (value.toDouble() / 10).toString() + "\u4e07"
                    }
                }
                else -> score.toString()
            }
        }

        override fun getItemCount(): Int {
            return videos.size
        }

        /**
         * Replaces the whole list and rebinds everything; selectedPosition is not touched here,
         * and loadRank resets it.
         */
        fun setVideos(value: List<TvRank>) {
            videos.clear()
            videos.addAll(value)
            notifyDataSetChanged()
        }

        /**
         * Appends after the existing items, passing the old size as the insert position.
         */
        fun appendVideos(videos: List<TvRank>) {
            val size = this.videos.size
            this.videos.addAll(videos)
            notifyItemInserted(size)
        }

        fun startIconAnimation(icon: ImageView) {
            if (icon.visibility != View.VISIBLE) {
                return
            }
            icon.setImageResource(R.drawable.anim_play_selected)
            val animationDrawable = icon.drawable as? AnimationDrawable
            animationDrawable?.start()
        }

        fun stopIconAnimation(icon: ImageView) {
            if (icon.visibility != View.VISIBLE) {
                return
            }
            val animationDrawable = icon.drawable as? AnimationDrawable
            animationDrawable?.stop()
            icon.setImageResource(0)
        }

        /**
         * A click plays the tagged rank. The very first triggered play uses directPlay to skip
         * reporting; later clicks go through the reporting path of playRank plus option 9.
         */
        class RankItemClickListener(private val itemView: View) : View.OnClickListener {

            override fun onClick(view: View?) {
                val activity = TvUtils.getWrapperActivity(itemView.context)
                if (activity is RankActivity) {
                    val tag = itemView.tag
                    if (tag is TvRank) {
                        if (activity.directPlay) {
                            activity.directPlay = false
                            activity.playRank(tag, false)
                        } else {
                            activity.playRank(tag)
                            ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "9"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides holding the item's views, the holder is the Runnable that the item's focus listener
     * posts after 300 ms. onActivityResult and FocusRestoreTask post it as well, and its run()
     * plays the rank tagged on the item.
     */
    private class RankVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Runnable {

        val cover: ScalableImageView = itemView.findViewById(R.id.img)
        val title: TvTextView = itemView.findViewById(R.id.title)
        val score: TvTextView = itemView.findViewById(R.id.score)
        val rankText: TvTextView = itemView.findViewById(R.id.rank_text)
        val playingCover: View = itemView.findViewById(R.id.playing_cover)
        val playState: ImageView = itemView.findViewById(R.id.play_state)

        override fun run() {
            val activity = TvUtils.getWrapperActivity(itemView.context)
            if (activity is RankActivity) {
                val rank = itemView.tag
                if (rank is TvRank) {
                    if (activity.directPlay) {
                        activity.directPlay = false
                        activity.playRank(rank, false)
                    } else {
                        activity.playRank(rank)
                        ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "9"))
                    }
                }
            }
        }

        companion object {

            fun create(parent: ViewGroup): RankVideoViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_rank, parent, false)
                return RankVideoViewHolder(view)
            }
        }
    }

    /**
     * The adapter is itself the Runnable that applies a category choice. Focus changes post it on
     * the item view after 300 ms, so only a category that keeps focus loads its list.
     */
    private class RankCategoryAdapter(private val activityRef: WeakReference<RankActivity>) :
        FocusRecyclerViewAdapter<RecyclerView.ViewHolder>(), Runnable {

        /**
         * One-shot: when set, the next focus loss leaves the category marked selected instead of
         * clearing it, after which the flag resets.
         */
        private var suppressSelect: Boolean = false
        private var lastFocusTime: Long = 0L
        /**
         * Captured on each category focus change, so run() and notifyFocused can reach the
         * activity.
         */
        private var pendingActivity: WeakReference<RankActivity>? = null
        private val categories: MutableList<RankCategory> = ArrayList()
        /**
         * -1 means no category has been chosen yet; the focus listener schedules a selection only
         * when this index changes.
         */
        var focusedIndex: Int = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RankCategoryViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RankCategoryViewHolder) {
                val category = categories[position]
                holder.titleView.text = category.categoryName
                val itemView = holder.itemView
                itemView.setTag(R.id.position, position)
                itemView.tag = category
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        val activity = TvUtils.getWrapperActivity(v.context)
                        if (activity is RankActivity && !activity.isFinishing) {
                            if (activity.supportFragmentManager == null) {
                                return@setOnFocusChangeListener
                            }
                            // Debounce. Example: focus lands on index 2 at t = 0 ms and on index 3
                            // at t = 100 ms; the run queued for 2 is removed and one for 3 fires
                            // at t = 400 ms.
                            if (System.currentTimeMillis() - lastFocusTime < 300) {
                                v.removeCallbacks(this)
                            }
                            if (focusedIndex != holder.adapterPosition) {
                                focusedIndex = holder.adapterPosition
                                pendingActivity = WeakReference<RankActivity>(activity)
                                v.removeCallbacks(this)
                                v.postDelayed(this, 300L)
                                lastFocusTime = System.currentTimeMillis()
                            }
                        }
                        return@setOnFocusChangeListener
                    }
                    // On focus loss the item is deselected, except when suppressSelect was set or
                    // the view is in touch mode; in those cases it stays selected and the flag is
                    // cleared.
                    if (!suppressSelect && !v.isInTouchMode) {
                        v.isSelected = false
                        return@setOnFocusChangeListener
                    }
                    suppressSelect = false
                    v.isSelected = true
                }
            }
        }

        /**
         * Checks that focusedIndex is still inside the current list, since categories can be
         * replaced before the delayed run fires. It then loads the category, sets the header
         * prefix and reports; the legacy report is skipped for the first selection.
         */
        override fun run() {
            val activity = pendingActivity?.get()
            if (activity is RankActivity && focusedIndex >= 0 && focusedIndex < categories.size) {
                val category = categories[focusedIndex]
                activity.selectCategory(category)
                activity.categoryTitle = category.categoryName
                if (activity.firstCategorySelected) {
                    activity.firstCategorySelected = false
                } else {
                    val params = HashMap<String, String>()
                    params["category"] = category.categoryName
                    ReportHelper.reportClick("tv_rank_click", "1", ReportHelper.buildArgs(params))
                }
                ReportClient.report("ott-platform.ott-rank.ranklist.all.click", mapOf("option" to "8"))
            }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        fun setSuppressSelect(value: Boolean) {
            suppressSelect = value
        }

        /**
         * Replaces the categories. When scrollToTop is set, selection is reset so that focusing
         * the first category loads it.
         */
        fun submitCategories(videos: List<RankCategory>, scrollToTop: Boolean) {
            categories.clear()
            categories.addAll(videos)
            notifyDataSetChanged()
            if (scrollToTop) {
                activityRef.get()?.resetCategorySelection()
            }
        }

        /**
         * Reloads the last focused category without changing the title or reporting. It does
         * nothing when no category has been focused yet.
         */
        fun notifyFocused() {
            val activity = pendingActivity?.get()
            if (activity is RankActivity && focusedIndex >= 0 && focusedIndex < categories.size) {
                activity.selectCategory(categories[focusedIndex])
            }
        }

        override fun getDefaultFocusPosition(): Int {
            return 0
        }
    }

    private class RankCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TvTextView = itemView.findViewById(R.id.title)

        companion object {

            fun create(parent: ViewGroup): RankCategoryViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_rank_category, parent, false)
                return RankCategoryViewHolder(view)
            }
        }
    }

    companion object {

        /**
         * Only "from" is set, so a screen opened this way does not return to MainActivity on back.
         */
        fun start(context: Context, from: String?) {
            val intent = Intent(context, RankActivity::class.java)
            val args = Bundle()
            args.putString("from", from)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
