/*
 * Drives a horizontal TV list of continuous-play items with a cover image, a loading indicator and
 * a content overlay that fades out after five idle seconds. Data enters through onDataLoaded,
 * which fills the adapter and picks a start index. scrollToDisplay then moves focus, shows the
 * cover and calls showAutoPlayDisplay, which turns a CtsItem into a video or bangumi detail and
 * reads saved progress from play history. Key events restart the idle timer, with the fragment
 * itself posted as the Runnable. Depending on overlay visibility, a key is consumed, reveals the
 * overlay, or moves focus one item left or right.
 */
package com.galrator.tv.yst.ui.continuous.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.vallevan.lib.BundleUtil
import bl.DimenRes2
import bl.FragmentVisibility
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.HistoryCidQuery
import bl.HistoryCidResolver
import bl.IdRes2
import bl.LayoutRes2
import bl.PageStatsProvider
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.PlayerCompatible
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.facade.data.CtsItem
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuous.adapter.BaseCtsAdapter
import com.galrator.tv.yst.ui.continuous.adapter.CtsAdapterCallback
import com.galrator.tv.yst.ui.continuous.uitl.ContentTimer
import com.galrator.tv.yst.util.CardTypeChecker
import com.galrator.tv.yst.util.FocusGuard
import com.galrator.tv.yst.util.PerfHelper
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 碎片化列表基类
 */
@Deprecated(message = "player v1")
open class BaseCtsFragment : ICtsFragment(), PlayerCompatible, Runnable, CtsAdapterCallback, PageStatsProvider {
    private var loadingView: LoadingImageView? = null //加载中的View,加载数据时显示
    private var contentView: ConstraintLayout? = null //内容视图容器
    private var recyclerView: RecyclerView? = null //横向列表
    private var coverView: SimpleDraweeView? = null //播放视频前的封面View
    private var playAnimationView: LottieAnimationView? = null //播放动画
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: BaseCtsAdapter? = null
    private var autoPlayDisplay: AutoPlayDisplay? = null
    private var inputBlocked = false
    private var inputLocked = false

    /**
     * Index into the filtered page list built by buildVideoDetail; reset to 0 by
     * showAutoPlayDisplay and moved by readVideoProgress to the page whose cid matches history.
     */
    private var currentPlayIndex = 0
    /**
     * Start index read from the "index" argument in onCreate; used by onDataLoaded whenever no
     * restore is pending.
     */
    private var initialIndex = 0
    /**
     * Adapter position of the selected card; written by scrollToDisplay and the left/right key
     * handling, read when focus has to be put back on a card.
     */
    private var position = 0
    /**
     * Set through setRestorePending by onActivityResult; onDataLoaded consumes it once to reselect
     * the previous autoPlayDisplay in the new list.
     */
    private var restorePending = false
    private var fromSpmid: String? = null
    /**
     * Set by showRefreshError and cleared by onDataLoaded; while true, centre keys re-show loading
     * and the BACK/1 overlay logic is skipped.
     */
    private var refreshFailed = false
    /**
     * -1 means history has not been read yet. The first build reads it from storage, e.g. 30000;
     * any later build sees a value other than -1 and resets it to 0. History is read again only
     * after setPlayProgress(-1).
     */
    private var playProgress = -1L

    /**
     * Handler() binds to the looper of the constructing thread; it carries the five-second
     * fade-out that posts this fragment as the Runnable.
     */
    private val handler = Handler()
    /**
     * Holds the fragment through a WeakReference, so a pending delayed post does not keep the
     * fragment strongly reachable.
     */
    private val autoPlayTask = AutoPlayTask(WeakReference(this))
    /**
     * Started by showContent and stopped by fadeOutContent, so it runs only while the overlay is
     * shown.
     */
    private val contentTimer = ContentTimer()


    override val extraBundle: Bundle?
        get() = null

    override val pageSpmid: String
        get() = "ott-platform.ott-loopplay.0.0.pv"

    /**
     * Copied into every built video or bangumi detail; subclasses override the default 12.
     */
    open val fromPage: Int
        get() = 12

    override fun onEvent(type: Int, vararg datas: Any?) {}

    /**
     * Called once in onViewCreated; with the default null, itemCount reads as 0, so isEnded is
     * true and left/right moves do nothing.
     */
    open fun createAdapter(): BaseCtsAdapter? {
        return null
    }

    open fun onVideoDetailReady(video: BiliVideoDetail) {}

    /**
     * The avid comes from the first play entry, even when that entry is later filtered out of the
     * page list.
     */
    private fun buildVideoDetail(item: CtsItem) {
        val video = BiliVideoDetail()
        video.mCover = item.cover
        video.title = item.title
        video.mAvid = item.playList()?.get(0)?.aid ?: 0
        video.mFromAuthSpace = false
        video.fromPage = fromPage
        if (video.mOwner == null) {
            video.mOwner = BiliVideoDetail.Owner()
        }
        val owner = video.mOwner
        if (owner != null) {
            owner.mid = item.mainHot()?.up_id ?: 0
            owner.face = item.mainHot()?.up_face
            owner.name = item.mainHot()?.up_name
        }

        // Subclasses receive the detail before mPageList is assigned, so pages are not yet visible
        // to them here.
        onVideoDetailReady(video)

        val list = ArrayList<BiliVideoDetail.Page>()
        video.mPageList = list
        // Entries with a missing or zero aid or cid are skipped, but mPage keeps the raw index.
        // For three entries where the second has cid 0, the list gets mPage 0 and 2, titled P1 and
        // P3 when the titles are blank.
        item.playList()?.forEachIndexed { index, play ->
            if ((play.aid ?: 0L) != 0L && (play.cid ?: 0L) != 0L) {
                list.add(BiliVideoDetail.Page().apply {
                    mCid = play.cid ?: 0L
                    mFrom = play.from ?: "vupload"
                    mIsPortrait = play.isPortrait
                    mTitle = if (play.title.isNullOrBlank()) "P${index + 1}" else play.title
                    mPage = index
                })
            }
        }
        if (list.isEmpty()) {
            return
        }
        playProgress = if (playProgress == -1L) {
            BLog.e("BaseCtsFragment", "read progress $playProgress")
            readVideoProgress(video)
        } else {
            0L
        }
        // currentPlayIndex indexes the filtered list: pages whose aid or cid is 0 are dropped. An
        // empty list returns early above, because showAutoPlayDisplay checks only that the raw
        // playList is non-empty.
        handleVideoPage(video, list[currentPlayIndex])
    }
    
    private fun buildLiveDetail(item: CtsItem) {
        val context = context ?: return
        val liveDetailInfo = NormalLiveDetail()
        liveDetailInfo.title = item.title
        liveDetailInfo.liveRoom = item.mainHot()?.aid ?: 0
        liveDetailInfo.type = 0
    }

    /**
     * Uses the main hot item's aid as the season id. It returns without playing when no episode
     * survives filtering or there is no main hot item. Every episode gets the same epid.
     */
    private fun buildBangumiSeason(item: CtsItem) {
        val bangumiDetail = BangumiUniformSeason()
        bangumiDetail.cover = item.cover
        bangumiDetail.title = item.title
        bangumiDetail.seasonId = item.mainHot()?.aid?.toString()
        bangumiDetail.fromPage = fromPage
        bangumiDetail.episodes = ArrayList()
        item.playList()?.forEachIndexed { playIndex, play ->
            if ((play.aid ?: 0L) != 0L && (play.cid ?: 0L) != 0L) {
                val episode = BangumiUniformEpisode().apply {
                    aid = play.aid ?: 0L
                    cid = play.cid ?: 0L
                    epid = item.mainHot()?.videoId ?: 0
                    from = play.from ?: "bangumi"
                    isPortrait = play.isPortrait
                    // Falls back to a 1-based label, and page is 1-based too, unlike the 0-based
                    // mPage of video pages.
                    index = play.title ?: (playIndex + 1).toString()
                    page = playIndex + 1
                }
                bangumiDetail.episodes.add(episode)
            }
        }
        val seasonId = bangumiDetail.seasonId?.toLong()
        if (bangumiDetail.episodes.isEmpty() || seasonId == null) {
            return
        }
        // Progress is read for the first episode only, and the first episode is always the one
        // played; currentPlayIndex is not used on this path.
        playProgress = if (playProgress == -1L) {
            BLog.e("BaseCtsFragment", "read progress $playProgress")
            readBangumiProgress(bangumiDetail.episodes[0].epid, seasonId)
        } else {
            0L
        }
        val episode = bangumiDetail.episodes[0]
        handleBangumiSeason(bangumiDetail, episode)
    }


    /**
     * Mirrors hidden state into the shared FragmentVisibility registry, inverted because the
     * callback reports hidden rather than visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentVisibility.instance().setVisible(this, !hidden)
    }

    /**
     * The cover changes at once, but the autoplay task is debounced. Removing the pending task and
     * reposting with a 500 ms delay means only the last of several quick changes runs.
     */
    override fun onAutoPlayChanged(currentPlay: CtsItem) {
        showCover(currentPlay)
        HandlerHolder.getHandler(2).removeCallbacks(autoPlayTask)
        autoPlayTask.setDisplay(currentPlay)
        HandlerHolder.postDelayed(2, autoPlayTask, 500)
    }


    /**
     * Returns early unless the overlay is VISIBLE, so the idle timer and MENU can both call it
     * without repeating the stop steps.
     */
    private fun fadeOutContent() {
        val contentView = contentView ?: return
        if (contentView.visibility != View.VISIBLE) {
            return
        }

        contentView.visibility = View.INVISIBLE
        playAnimationView?.pauseAnimation()
        contentTimer.stop()

        AlphaAnimation(1f, 0f).also {
            it.duration = 1000L
            it.fillAfter = true
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit

                override fun onAnimationRepeat(animation: Animation?) = Unit

                // Clears the finished alpha animation so fillAfter does not leave the container
                // held at zero alpha when it is shown again.
                override fun onAnimationEnd(animation: Animation?) {
                    getContentView()?.clearAnimation()
                }
            })
            this.contentView?.setAnimation(it)
        }.start()
    }

    private val isContentVisible get() = contentView?.visibility == View.VISIBLE

    /**
     * Looks up the last watched cid for this avid and moves currentPlayIndex to the page with that
     * cid, leaving it at 0 if no page matches. It returns 0 when the lookup fails or the context
     * is gone.
     */
    private fun readVideoProgress(video: BiliVideoDetail): Long {
        val context = context ?: return 0L
        val avid = video.mAvid
        //检查历史中cid
        val resolver = HistoryCidResolver(context)
        val query = HistoryCidQuery(HistoryCidResolver.keyOf(avid))
        if (resolver.resolve(query)) {
            val cid = query.cid
            val pageList = video.mPageList
            for ((index, page) in pageList.withIndex()) {
                if (page.mCid == cid) {
                    currentPlayIndex = index
                    break
                }
            }
            //read progress
            val history = PlayHistory().apply {
                this.page = PlayHistory.Page().apply {
                    this.cid = cid
                }
                this.aid = avid
            }
            val historyEntity = PlayerHistoryStorage(context).read(history)
            val videoLen = historyEntity?.b ?: 0L
            val progress = historyEntity?.a ?: 0L
            // Treats a nearly finished video as new: length 1000 and progress 960 gives 0.96 >
            // 0.95, so 0 is returned. Length 1000 and progress 500 returns 500. A stored length of
            // 0 returns the raw progress.
            return if (videoLen > 0 && (videoLen - progress < 10 || progress.toFloat() / videoLen > 0.95f)) {
                0L
            } else {
                historyEntity?.a ?: 0L
            }
        }
        return 0L
    }

    fun onFromSpmidChanged(fromSpmid: String?) {}

    private fun handleVideoPage(video: BiliVideoDetail, currentPage: BiliVideoDetail.Page) {

    }
    
    private fun handleBangumiSeason(video: BangumiUniformSeason, currentPage: BangumiUniformEpisode) {

    }


    /**
     * Same near-end rule as readVideoProgress, but keyed by episode id and season id, and it does
     * not change currentPlayIndex.
     */
    private fun readBangumiProgress(epId: Long, seasonId: Long): Long {
        val context = context ?: return 0L
        //read progress
        val history = PlayHistory().apply {
            bangumi = PlayHistory.Bangumi().apply {
                this.epId = epId
            }
            this.seasonId = seasonId
        }
        val historyEntity = PlayerHistoryStorage(context).read(history)
        val videoLen = historyEntity?.b ?: 0L
        val progress = historyEntity?.a ?: 0L
        return if (videoLen > 0 && (videoLen - progress < 10 || progress.toFloat() / videoLen > 0.95f)) {
            0L
        } else {
            historyEntity?.a ?: 0L
        }
    }


    fun setRestorePending(restorePending: Boolean) {
        this.restorePending = restorePending
    }


    /**
     * Views are bound before the list is set up, because the RecyclerView reference comes from
     * bindViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        recyclerView?.also {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
            adapter = createAdapter()
            it.adapter = adapter
            // The right padding is the screen width minus px_478, which leaves room for even the
            // last card to scroll to the left edge that the key handling aligns cards to.
            val p90 = TvUtils.getDimensionPixelSize(DimenRes2.px_90)
            val p15 = TvUtils.getDimensionPixelSize(DimenRes2.px_15)
            it.setPadding(p90, p15, TvUtils.getScreenWidth(
                WeakReference(
                    activity as FragmentActivity
                )
            ) - TvUtils.getDimensionPixelSize(DimenRes2.px_478), 0)
        }

        showLoading()
        // When focus lands on the container itself, it is forwarded after 100 ms to the card at
        // position, giving the list time to lay out.
        contentView?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    getContentView()?.postDelayed({
                        getLayoutManager()?.findViewByPosition(getPosition())?.requestFocus()
                    }, 100)
                }
            }
        }
    }

    /**
     * 绑定控件
     */
    open fun bindViews() {
        // Fields are private, so an override that skips super leaves them null. The loading frame
        // is dereferenced with !!, so the layout must contain it.
        val view = view ?: return
        loadingView = view.findViewById<FrameLayout>(IdRes2.loading_view_content)!!.let {
            LoadingImageView.create(it)
        }
        contentView = view.findViewById(IdRes2.csl_content)
        recyclerView = view.findViewById(IdRes2.recycler_view)
        coverView = view.findViewById(IdRes2.iv_content_cover)
        playAnimationView = view.findViewById(IdRes2.cts_lv_play)
    }

    fun getFromSpmid(): String? {
        return fromSpmid
    }

    fun getAutoPlayDisplay(): AutoPlayDisplay? {
        return autoPlayDisplay
    }

    fun getPosition(): Int {
        return position
    }

    fun getLoadingView(): LoadingImageView? {
        return loadingView
    }

    fun getAdapter(): BaseCtsAdapter? {
        return adapter
    }

    fun getLayoutManager(): LinearLayoutManager? {
        return layoutManager
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getContentView(): ConstraintLayout? {
        return contentView
    }

    /**
     * The equality check compares against the previously stored display, because scrollToDisplay
     * calls this before showAutoPlayDisplay replaces it. Display types other than CtsItem and
     * AutoPlayCard get an empty cover URL.
     */
    fun showCover(display: AutoPlayDisplay) {
        if (autoPlayDisplay == display) {
            return
        }
        if (coverView?.visibility != View.VISIBLE) {
            coverView?.visibility = View.VISIBLE
        }
        val cover = when (display) {
            is CtsItem -> display.cover
            is AutoPlayCard -> CardTypeChecker.instance.getCover(display)
            else -> ""
        }
        ImageLoader.instance.getLoader().display(ImageUrlHelper.instance.resolve(cover), coverView)
    }

    /**
     * Only CtsItem displays are built into details; any other AutoPlayDisplay is just stored.
     * Video and bangumi are built only when the raw playList is non-empty.
     */
    fun showAutoPlayDisplay(display: AutoPlayDisplay) {
        adapter?.itemCount
        currentPlayIndex = 0
        autoPlayDisplay = display
        if (display is CtsItem) {
            when {
                display.isVideo -> display.playList().takeIf {
                    it.isNullOrEmpty().not()
                }?.apply { buildVideoDetail(display) }

                display.isBangumi -> {
                    val records = display.playList()
                    if (records.isNullOrEmpty().not()) {
                        buildBangumiSeason(display)
                    }
                }

                display.isLive -> {
                    buildLiveDetail(display)
                }
            }
        }
    }

    open fun showLoading() {
        loadingView?.setRefreshing()
    }
    
    fun setPosition(position: Int) {
        this.position = position
    }
    
    fun setPlayProgress(playProgress: Long) {
        this.playProgress = playProgress
    }

    /**
     * Negative indexes clamp to 0, and an index at or past the end returns without any change.
     * Index -3 with 5 items selects 0; index 5 with 5 items does nothing.
     */
    fun scrollToDisplay(list: List<AutoPlayDisplay>, index: Int) {
        val realScrollIndex = if (index < 0) {
            0
        } else {
            index
        }
        if (realScrollIndex >= list.size) {
            return
        }
        // While the overlay is hidden, only position is stored; showContent scrolls and focuses it
        // later.
        if (isContentVisible) {
            //恢复需要Scroll到初始位置并且获取焦点
            layoutManager?.scrollToPositionWithOffset(realScrollIndex, 0)
            //ScrollToPosition 会有延时，需要重新设置焦点
            val scrollIndex = realScrollIndex
            // Posted so focus is requested after the scroll has been laid out; the view at
            // scrollIndex does not exist before that.
            recyclerView?.post(object : Runnable {
                override fun run() {
                    getRecyclerView()?.layoutManager?.findViewByPosition(scrollIndex)?.requestFocus()
                }
            })
        }
        position = realScrollIndex
        val display = list[realScrollIndex]
        showCover(display)
        showAutoPlayDisplay(display)
    }

    /**
     * The overlay becomes VISIBLE only inside the posted runnable, after the card at position has
     * taken focus. The fade-out is scheduled five seconds later.
     */
    fun showContent() {
        if (contentView?.visibility == View.VISIBLE) {
            return
        }
        playAnimationView?.playAnimation()

        layoutManager?.scrollToPositionWithOffset(position, 0)
        HandlerHolder.post(
            0,
            object : Runnable {
                override fun run() {
                    getLayoutManager()?.findViewByPosition(getPosition())?.requestFocus()
                    getContentView()?.visibility = View.VISIBLE
                }
            }
        )
        handler.postDelayed(this, 5000L)
        contentTimer.start()
    }

    override fun hideContent() {
        fadeOutContent()
    }

    /**
     * Elvis binds tighter than ==, so this is true when the adapter is null or has no items.
     */
    private val isEnded get() = adapter?.itemCount ?: 0 == 0

    /**
     * Every key restarts the five-second fade-out. Returning true consumes the key. While the
     * overlay is hidden, an ACTION_UP of BACK or 1 reveals it instead of passing through.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        handler.removeCallbacks(this)
        handler.postDelayed(this, 5000L)
        val keyCode = event.keyCode
        when (event.action) {
            KeyEvent.ACTION_UP -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE -> if (!refreshFailed && !isContentVisible) {
                    return true
                }

                KeyEvent.KEYCODE_MENU -> {
                    return true
                }

                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_1 -> if (!refreshFailed && !isEnded) {
                    // Never assigned in this class; while true, BACK and 1 are consumed whenever
                    // data is loaded and the list is not empty.
                    if (inputBlocked) {
                        return true
                    }
                    if (!inputLocked && !isContentVisible) {
                        showContent()
                        return true
                    }
                }

                KeyEvent.KEYCODE_MEDIA_REWIND,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN -> return !isContentVisible

                else -> return false
            }

            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    // After a failed refresh, a centre or play press re-shows loading and then
                    // falls through to return false.
                    if (refreshFailed) {
                        showLoading()
                    } else if (isContentVisible.not()) {
                        return true
                    }
                }

                KeyEvent.KEYCODE_MENU -> {
                    fadeOutContent()
                    return true
                }

                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_1 -> {
                    if (!refreshFailed && !isEnded) {
                        if (inputBlocked) {
                            return true
                        }
                        if (!inputLocked) {
                            // Consuming the press while the overlay is hidden lets the matching
                            // release reach showContent.
                            return !isContentVisible
                        }
                    }
                    return false
                }

                KeyEvent.KEYCODE_MEDIA_REWIND,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> return false

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (!isContentVisible) {
                        return true
                    }
                    if (FocusGuard.isBlocked()) {
                        return true
                    }
                    val itemCount = adapter?.itemCount ?: 0
                    val view = (context as Activity?)?.currentFocus ?: return true
                    val parent = view.parent
                    if (parent !is RecyclerView) {
                        return true
                    }
                    val currPosition = recyclerView?.getChildAdapterPosition(view) ?: 0
                    // On the first card, or with no items, the key is consumed without moving.
                    if (itemCount <= 0 || currPosition <= 0) {
                        return true
                    }

                    // If the neighbour is not laid out, findViewByPosition gives null and nothing
                    // moves, but the key is still consumed. Otherwise the scroll puts the card's
                    // left edge on the padding: left 400 with padding 90 scrolls 310 px.
                    layoutManager?.findViewByPosition(currPosition - 1)?.apply {
                        position = currPosition - 1
                        val x = this.left - (recyclerView?.paddingLeft ?: 0)
                        recyclerView?.smoothScrollBy(x, 0)
                        BLog.e("BaseCtsFragment", "position=$position left=${this.left} paddingLeft=${recyclerView?.paddingLeft} $x")
                        requestFocus()
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!isContentVisible) {
                        return true
                    }
                    if (FocusGuard.isBlocked()) {
                        return true
                    }
                    val itemCount = adapter?.itemCount ?: 0
                    val view = (context as Activity?)?.currentFocus ?: return true
                    val parent = view.parent
                    if (parent !is RecyclerView) {
                        return true
                    }
                    val currPosition = recyclerView?.getChildAdapterPosition(view) ?: 0
                    // On the last card the key is consumed with no move, as on the first card
                    // going left.
                    if (currPosition < itemCount - 1) {

                        BLog.e("BaseCtsFragment", "right a=$currPosition")
                        layoutManager?.findViewByPosition(currPosition + 1)?.apply {
                            BLog.e("BaseCtsFragment", "right b=$this")
                            position = currPosition + 1
                            val x = left - (recyclerView?.paddingLeft ?: 0)
                            recyclerView?.smoothScrollBy(x, 0)
                            BLog.e("BaseCtsFragment", "position=$position left=${left} $x")
                            requestFocus()
                        }
                    }
                    return true
                }

                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN -> return !isContentVisible

                else -> return false
            }
        }
        return false
    }


    /**
     * 多少秒之后焦点隐藏
     */
    override fun run() {
        // Runs when the idle timer fires without a newer key event.
        fadeOutContent()
    }


    /**
     * Ignored once the activity is finishing or destroyed. An empty result shows the nothing state
     * only when the adapter is empty too, so earlier data stays on screen.
     */
    fun onDataLoaded(display: List<CtsItem>?) {
        if (activity?.isFinishing == true
            || TvUtils.isActivityDestroy(activity)
        ) {
            return
        }
        refreshFailed = false
        if (display == null || display.isEmpty()) {
            if (adapter?.itemCount == 0) {
                loadingView?.setRefreshNothing()
            }
            return
        }
        loadingView?.setRefreshComplete()
        adapter?.setData(display)
        val index = if (restorePending) {
            restorePending = false
            // Matches by equals against the previous display, falling back to 0 when it is gone.
            // Clearing autoPlayDisplay stops showCover from skipping the same item.
            val restoredIndex = display.indexOf(autoPlayDisplay)
            autoPlayDisplay = null
            if (restoredIndex >= 0) {
                restoredIndex
            } else {
                0
            }
        } else {
            initialIndex
        }
        scrollToDisplay(display, index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 100 with RESULT_OK counts. After 100 ms, the next onDataLoaded is marked to
        // restore the previous item, and position is reset.
        if (100 == requestCode && Activity.RESULT_OK == resultCode) {
            HandlerHolder.postDelayed(0, object : Runnable {
                override fun run() {
                    setRestorePending(true)
                    setPosition(0)
                    showLoading()
                }
            }, 100)
        }
    }

    /**
     * 加载数据失败
     */
    fun showRefreshError(t: Throwable?) {
        // Errors are ignored while the adapter already holds items; the error state appears only
        // when items are null or empty.
        if (adapter?.items != null) {
            if (adapter?.items?.isEmpty() == false) {
                return
            }
        }
        loadingView?.setRefreshError(true)
        refreshFailed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The perf level is set before super.onCreate.
        PerfHelper.instance.setPerfLevel(3)
        super.onCreate(savedInstanceState)
        // Both arguments are read once here; initialIndex defaults to 0.
        initialIndex = BundleUtil.getInteger(arguments, "index", 0)
        fromSpmid = BundleUtil.getString(arguments, "from_spmid")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.fragment_base_cts, container, false)
    }

    override fun onDestroyView() {
        // Removes the pending fade-out so it cannot run against views that are being torn down.
        handler.removeCallbacks(this)
        super.onDestroyView()
    }

    companion object
}
