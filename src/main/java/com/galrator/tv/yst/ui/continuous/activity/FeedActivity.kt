/*
 * Runs a full-screen TV feed: a vertical list of feed cards sits over a player that plays the
 * focused card as a video or a bangumi episode. Loading starts with the latest feed. Empty or
 * short results fall through to paged history requests and, when those run out, to the top feed;
 * onFeedLoaded handles first pages and onMoreFeedLoaded handles appended pages. Focusing a card
 * shows its cover at once and schedules coverLoader after COVER_DELAY. playFeedDesc checks watch
 * rights, converts the card to a PlayVideoContent and configures one lazily created PlayerCore.
 * The list overlay hides after DELAY_HIDE of idle keys; while it is hidden, dispatchKeyEvent sends
 * remote keys to the player, and Back brings the list back through restoreFocusAndShow.
 */
package com.galrator.tv.yst.ui.continuous.activity

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import bl.AppContextHolder as AppContext
import bl.ControlVisibilityListener
import bl.IntentHelper
import com.bilibili.droid.thread.HandlerThreads as MainHandler
import bl.PlayerCore
import bl.PlayerHost
import bl.PlayerInstance
import bl.PlayerLifecycleListener
import bl.RenderListener
import bl.ScreenConfig
import bl.ScreenMode
import bl.ThemeHelper
import bl.ViewAnimHelper
import com.bilibili.lib.account.AccountHelper
import com.bilibili.lib.image.ImageCacheManager
import com.bilibili.lib.image.ImageLoader
import com.bilibili.lib.tribe.core.internal.ContextWrapperHelper
import com.bilibili.okretro.ApiServiceFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.play.PlayVideoContent
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.BangumiParamsBuilder
import com.galrator.tv.yst.player.compatible.PlayerCompatibleHost
import com.galrator.tv.yst.player.compatible.PlayerParamsBuilder
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ContentConverter
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.SimpleAnimatorListener
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.continuous.adapter.FeedAdapter
import com.galrator.tv.yst.ui.continuous.adapter.FeedItemListener
import com.galrator.tv.yst.ui.continuous.uitl.UiTimer
import com.galrator.tv.yst.util.LaunchArgs
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Acts as its own player host and feed-item listener: FeedAdapter is built with this activity,
 * focus and clicks come back through onItemFocused and onItemClick, and both player params
 * builders get this activity through setActivity.
 */
@Deprecated(message = "replaced by FeedActivity2")
class FeedActivity : BaseActivity(), PlayerCompatibleHost, PlayerHost, FeedItemListener {

    /**
     * 根据FeedDesc展示封面
     */
    private fun loadCoverFromDesc(desc: FeedContent.FeedDesc, requestMore: Boolean) {
        // Converts the card the same way playback does, so the cover shown here is the one the
        // played content would carry.
        val card = ContentConverter.toPlayContent(desc)
        loadCover(card.cover)
    }

    /**
     * Starts the first-page request at offset 0. Without an account, an empty access key is sent
     * and the request still goes out. The callback is kept in feedCallback and is given only a
     * weak reference to this activity.
     */
    private fun loadLatestFeed() {
        showLoading()
        val account = AccountHelper.get(AppContext.get())
        feedCallback = FeedCallback(WeakReference(this))
        ApiServiceFactory.create(BiliApiApiService::class.java)
            .latestFeed(account?.getAccessKey() ?: "", 0)
            .enqueue(feedCallback)
    }

    /**
     * Fallback used when the personal feed and its history give nothing more. It has the same
     * request shape as loadLatestFeed but calls topFeed.
     */
    private fun loadTopFeed() {
        showLoading()
        val account = AccountHelper.get(AppContext.get())
        feedCallback = FeedCallback(WeakReference(this))
        ApiServiceFactory.create(BiliApiApiService::class.java)
            .topFeed(account?.getAccessKey() ?: "", 0)
            .enqueue(feedCallback)
    }

    /**
     * Requests the history page at historyOffset. onFeedLoaded advances that cursor from
     * historyOffset and onMoreFeedLoaded advances it from nextOffset.
     */
    private fun loadHistoryFeed() {
        showLoading()
        val account = AccountHelper.get(AppContext.get())
        historyCallback = HistoryCallback(WeakReference(this))
        ApiServiceFactory.create(BiliApiApiService::class.java)
            .historyFeed(account?.getAccessKey() ?: "", historyOffset)
            .enqueue(historyCallback)
        // Set after enqueueing, so the scroll listener and the DPAD_DOWN interceptor do not start
        // another page while this flag is true. In this class only setHistoryRequested clears it.
        historyRequested = true
    }

    // 下一个
    private fun advanceToNextItem() {
        // Picks the next card with wrap-around. With 3 items and focusPosition 2, nextPosition
        // becomes 0; with focusPosition -1 (nothing focused yet) it also becomes 0.
        adapter?.let {
            val size = it.itemCount
            val nextPosition = if (focusPosition < size - 1) {
                focusPosition + 1
            } else {
                0
            }
            // While the overlay shows, moving focus is enough, because onItemFocused then loads
            // the cover and schedules coverLoader. The focus request is posted so it runs after
            // scrollToPositionWithOffset has laid out the row.
            if (secondContentLayout?.visibility == View.VISIBLE) {
                layoutManager?.scrollToPositionWithOffset(nextPosition, itemOffsetPx)
                MainHandler.post(0, FocusItemRunnable(nextPosition, this))
            } else {
                // With the overlay hidden, the cover, playback and focusPosition are updated
                // directly instead of going through focus.
                val content = it.items[nextPosition]
                val desc = content.desc
                loadCover(desc?.cover)
                playFeedDesc(desc)
                focusPosition = nextPosition
            }
        }
    }

    /**
     * Restarts the overlay auto-hide countdown. Removing the pending hideRunnable first means only
     * the latest call's delay counts.
     */
    private fun postHideDelayed(delay: Long) {
        MainHandler.getHandler(0).let {
            it.removeCallbacks(hideRunnable)
            it.postDelayed(hideRunnable, delay)
        }
    }

    /**
     * Marks the overlay hidden before the fade starts, so dispatchKeyEvent routes keys to the
     * player at once. The focusController UiTimer stops here and restarts in restoreFocusAndShow.
     */
    private fun hideSecondContent() {
        secondContentLayout?.visibility = View.INVISIBLE
        secondLayoutHidden = true
        focusController.stop()
        // 二级页面 fade hide
        val anim = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 500L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    secondContentLayout?.clearAnimation()
                }
            })
        }
        secondContentLayout?.animation = anim
        anim.start()
    }

    /**
     * Does nothing while the activity is in the background. type 1 plays as a bangumi season and
     * type 2 as an ordinary video; any other type leaves the player as it was. A non-continued
     * play resets progressMs, so it starts at 0.
     */
    fun showContent(content: PlayVideoContent, isContinued: Boolean) {
        if (!isForeground()) {
            return
        }
        if (videoPlayLayout?.visibility != View.VISIBLE) {
            videoPlayLayout?.visibility = View.VISIBLE
        }
        if (!isContinued) {
            progressMs = 0
        }
        when (content.type) {
            1 -> {
                playBangumi(content, isContinued)
            }
            2 -> {
                playVideoContent(content, isContinued)
            }
        }
    }

    private fun playDescCard(isContinued: Boolean, desc: FeedContent.FeedDesc) {
        val card = ContentConverter.toPlayContent(desc)
        showContent(card, isContinued)
    }

    /**
     * 番剧
     */
    private fun playBangumi(content: PlayVideoContent, isContinued: Boolean) {
        toUniformEpisode(content)
        val season = toUniformSeason(content)

        // progressMs is in milliseconds and the builder takes seconds: 65432 ms continues at 65 s.
        // Zero or negative progress, or a fresh play, starts at 0.
        val progress = if (isContinued && progressMs > 0) progressMs / 1000L else 0L
        // The PlayerCore is created once and reused for every later card; each card only replaces
        // the params inside configure.
        if (player == null) {
            player = PlayerCore.create()
        }
        player?.configure {
            val builder = BangumiParamsBuilder().apply {
                setActivity(this@FeedActivity)
                setReportData(createReportData())
                setSeason(season)
                setPlayerListener(playerListener)
                // The season built by toUniformSeason holds exactly one episode, so index 0 is the
                // only valid start.
                setInitialIndex(0)
                setStartProgress(progress)
                setContainerId(R.id.video_play)
                setScreenConfig(ScreenConfig().apply {
                    getDisplayConfig().setScreenMode(ScreenMode.LANDSCAPE_FULLSCREEN)
                })
            }
            setPlayerParams(builder)
        }
    }

    /**
     * 视频
     */
    private fun playVideoContent(content: PlayVideoContent, isContinued: Boolean) {
        val videoDetail = toVideoDetail(content)
        // toPageList always returns at least one page, so index 0 exists; a multi-part video
        // starts from its first part.
        val page = toPageList(content)[0]
        playVideoDetail(videoDetail, page, isContinued)
    }

    private fun playVideoDetail(detail: BiliVideoDetail, page: BiliVideoDetail.Page, isContinued: Boolean) {
        // Same millisecond-to-second conversion as playBangumi.
        val progress = if (isContinued && progressMs > 0) {
            progressMs / 1000L
        } else {
            0L
        }
        if (player == null) {
            player = PlayerCore.create()
        }
        player?.configure {
            val builder = PlayerParamsBuilder().apply {
                setActivity(this@FeedActivity)
                setReportData(createReportData())
                setVideoDetail(detail)
                setPlayerListener(playerListener)
                setStartProgress(progress)
                setContainerId(R.id.video_play)
                setScreenConfig(ScreenConfig().apply {
                    getDisplayConfig().setScreenMode(ScreenMode.LANDSCAPE_FULLSCREEN)
                })
            }
            setPlayerParams(builder)
        }
    }

    fun playFeedDesc(desc: FeedContent.FeedDesc) {
        // While feedLocked is true, every play request is ignored.
        if (feedLocked) {
            return
        }
        // Re-selecting the card that is already playing does nothing; the same card is restarted
        // only if the player is not playing.
        val correctPosition = desc == currentDesc
        if (correctPosition && player?.isPlaying == true) {
            return
        }
        // Bangumi cards that are not free on TV are checked against watchRight. VIP-only episodes
        // stop here for viewers without TV VIP. Episodes that support paying on TV also stop here
        // unless UniformSeasonHelper.isPaid reports the season.
        if (desc.isBangumi) {
            val watchRight = desc.pgc?.ep?.watchRight ?: 0
            if (!UniformSeasonHelper.isStatusAllFreeOnTv(watchRight)) {
                val mustVip = UniformSeasonHelper.isEpisodeVipOnTv(watchRight)
                if (mustVip && !AccountHelper.isTvVip()) {
                    showMemberOnlyHint(desc)
                    return
                }
                val mustPay = UniformSeasonHelper.isPaid(desc.pgc?.snDetail) && UniformSeasonHelper.isSupportPayOnTv(watchRight)
                val canPay = UniformSeasonHelper.isSupportPayOnTv(watchRight)
                if (!mustPay && canPay) {
                    showMemberOnlyHint(desc)
                    return
                }
            }
        }
        // Recorded before the foreground check, so a card chosen in the background is still what
        // later equality checks compare against.
        currentDesc = desc
        if (isForeground()) {
            playDescCard(false, desc)
        }
    }

    private fun showMemberOnlyHint(desc: FeedContent.FeedDesc) {
        // Clearing currentDesc keeps this card from counting as playing. After 5 s the click is
        // reported with option 5, the next exposure is marked as first, and playback moves on to
        // the next card.
        currentDesc = null
        loadCoverFromDesc(desc, true)
        ToastHelper.showToast(AppContext.get(), "啊嘞，该视频仅支持会员观看")
        feedList?.postDelayed({
            ReportHelper.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "5"))
            setFirstReport(true)
            advanceToNextItem()
        }, 5000)
    }

    fun loadCover(cover: String?) {
        // Makes the cover view visible again after releasePlayer set it GONE or a fade set it
        // INVISIBLE.
        bgCover?.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forFullScreenCover(cover ?: ""), bgCover)
    }

    /**
     * Each entry in a multi-part page list becomes a page with mPage set to its list index, not
     * item.page. An untitled part is named "P" plus item.page, e.g. page 3 becomes "P3". Content
     * without a page list becomes a single page built from its top-level cid and title.
     */
    private fun toPageList(content: PlayVideoContent): ArrayList<BiliVideoDetail.Page> {
        val pages = ArrayList<BiliVideoDetail.Page>()
        if (!content.pageList.isNullOrEmpty()) {
            val size = content.pageList.size
            for (index in 0 until size) {
                val item = content.pageList[index]
                val page = BiliVideoDetail.Page().apply {
                    mCid = item.cid
                    mFrom = item.from
                    mIsPortrait = item.isPortrait
                    mTitle = if (item.title.isNullOrBlank()) {
                        "P${item.page}"
                    } else {
                        item.title
                    }
                    mPage = index
                }
                pages.add(page)
            }
        } else {
            pages.add(BiliVideoDetail.Page().apply {
                mCid = content.cid
                mFrom = content.from
                mIsPortrait = content.isPortrait
                mTitle = content.title
                mPage = 0
            })
        }
        return pages
    }

    /**
     * Maps the card's ids, cover and title into the single episode of the synthetic season.
     */
    private fun toUniformEpisode(content: PlayVideoContent): BangumiUniformEpisode {
        return BangumiUniformEpisode().apply {
            aid = content.avid
            cid = content.cid
            index = content.title
            cover = content.cover
            from = content.from
            isPortrait = content.isPortrait
            epid = content.epId
            hideMark = content.hideMark
        }
    }

    /**
     * Builds a one-episode season around the card with the breakpoint hidden, so the player is not
     * told to resume from a saved position.
     */
    private fun toUniformSeason(content: PlayVideoContent): BangumiUniformSeason {
        return BangumiUniformSeason().apply {
            mHideBreakpoint = true
            fromPage = content.fromPage
            seasonId = content.seasonId.toString()
            title = content.seasonTitle
            record = content.record
            episodes = ArrayList<BangumiUniformEpisode>().apply {
                this.add(content.let { toUniformEpisode(it) })
            }
        }
    }

    /**
     * Builds only what the player needs (cover, title, owner, avid and pages), with the breakpoint
     * hidden as for bangumi.
     */
    private fun toVideoDetail(content: PlayVideoContent): BiliVideoDetail {
        return BiliVideoDetail().apply {
            mCover = content.cover
            mDescription = ""
            mTitle = content.avTitle
            mAvid = content.avid
            fromPage = content.fromPage
            mHideBreakpoint = true
            mOwner = BiliVideoDetail.Owner().apply {
                name = content.upName
                face = content.avatar
                mid = content.mid
            }
            mPageList = toPageList(content)
        }
    }

    /**
     * Skipped in the background or when position is outside the adapter's items.
     */
    private fun reportCardShow(position: Int) {
        if (!isForeground()) {
            return
        }

        val itemSize = adapter?.items?.size ?: 0
        if (position >= 0 && itemSize > position) {
            val content = adapter?.items?.get(position)
            if (content != null) {
                var type: String
                var contentId: String
                // pgc cards report type 1 with the season id; every other card reports type 2 with
                // the archive aid, so non-pgc cards must carry ugc.
                content.desc.let {
                    if (it.pgc != null) {
                        type = "1"
                        contentId = it.pgc!!.snDetail.seasonId
                    } else {
                        type = "2"
                        contentId = it.ugc!!.archive.aid.toString()
                    }
                }

                ReportHelper.reportExposure("ott-platform.ott-dynamic.dynamic-list.all.show", mapOf("contenttype" to type, "avid" to contentId))
            }
            // The first exposure after firstReport is set counts as automatic. Each later one also
            // reports a click with option 4.
            if (firstReport) {
                firstReport = false
            } else {
                ReportHelper.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "4"))
            }
        }
    }

    /**
     * Fixed report fields attached to every playback this screen starts.
     */
    private fun createReportData(): CommonData.ReportData = CommonData.ReportData().apply {
        fromSpmid = "ott-platform.ott-dynamic.0.0"
        spmid = "ott-platform.ott-dynamic.0.0"
        from = "1001"
        playMode = "4"
        autoPlay = "6"
    }

    fun onFeedLoaded(res: FeedContent?) {
        // Non-empty cards replace the adapter data and focus row 0. A feed result keeps the
        // history cursor and paging state. A non-feed result (such as the top feed) turns paging
        // off and shows the no-followed-uploaders toast once per activity.
        if (adapter != null && res != null) {
            val cards = res.cards
            if (cards != null && cards.size != 0) {
                hideLoading()
                historyRetryCount = 0
                if (res.isFeed) {
                    historyOffset = res.historyOffset
                    hasNextPage = res.hasNexPage()
                } else {
                    if (!showHint) {
                        showHint = true
                        ToastHelper.showToast(AppContext.get(), "还没有关注的UP主动态┬＿┬")
                    }
                    historyOffset = 0
                    hasNextPage = false
                }
                adapter?.setData(res.cards)
                // A short first page is topped up at once: 4 feed cards, for example, trigger a
                // history request.
                if (res.isFeed && (res.cards?.size ?: 0) < 10) {
                    // 订阅数过少，主动获取
                    loadHistoryFeed()
                }
                layoutManager?.scrollToPositionWithOffset(0, 0)
                // Runs on the next main-thread turn, after the scroll has laid out row 0, so the
                // row can be found and focused; the overlay's auto-hide countdown starts from that
                // point.
                MainHandler.getHandler(0).post {
                    // 默认聚焦第下标为0的FeedView
                    val manager = layoutManager
                    manager?.findViewByPosition(0)?.requestFocus()
                    postHideDelayed(DELAY_HIDE.toLong())
                }
                return
            }
            // An empty feed page keeps reading history while the server reports more pages, and
            // otherwise falls back to the top feed. An empty non-feed result shows the error
            // state.
            if (res.isFeed) {
                historyOffset = res.historyOffset
                hasNextPage = res.hasNexPage()
                if (hasNextPage) {
                    historyRetryCount = 0
                    historyRetryCount++
                    loadHistoryFeed()
                } else {
                    // 没有更多,去看热门视频
                    hideLoading()
                    loadTopFeed()
                }
            } else {
                hideLoading()
                showLoadError()
            }
            return
        }
        // With a null response or no adapter, cards already on screen stay and no error shows; the
        // error shows only when there is no adapter or the list is empty.
        hideLoading()
        if (adapter != null && adapter?.items?.isEmpty() != true) {
            return
        }
        showLoadError()
        historyRetryCount = 0
    }

    /**
     * A failure while cards are shown clears them, releases the player and marks the overlay as
     * visible again before the error state shows.
     */
    fun onFeedError(t: Throwable?) {
        BLog.i(TAG, "handleCallbackError t:$t")
        hideLoading()
        if (adapter != null && adapter?.items?.isEmpty() != true) {
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()
            showLoadError()
            releasePlayer()
            secondLayoutHidden = false
        } else {
            showLoadError()
            historyRetryCount = 0
        }
    }

    /**
     * 更多
     */
    fun onMoreFeedLoaded(res: FeedContent?) {
        // Non-empty history pages are appended and the cursor moves to nextOffset, while
        // onFeedLoaded reads historyOffset.
        if (adapter != null && res != null) {
            val cards = res.cards
            if (cards != null && cards.size != 0) {
                hideLoading()
                historyRetryCount = 0
                historyOffset = res.nextOffset
                hasNextPage = res.hasNexPage()
                val newSize = adapter?.appendData(res.cards) ?: 0
                // After layout, if the last visible row is newSize - 1 and the list now holds more
                // than newSize rows, row newSize is scrolled to and focused. For example, newSize
                // 20, last visible row 19 and 30 items move focus to row 20.
                MainHandler.post(0, Runnable {
                    val manager = layoutManager
                    val lastPosition = manager?.findLastVisibleItemPosition()
                    BLog.i("lastPosition: $lastPosition lastSize: $newSize itemCount: ${manager?.itemCount}")
                    if (lastPosition != null && lastPosition == newSize - 1 && (layoutManager?.itemCount ?: 0) > newSize) {
                        feedList?.scrollToPosition(newSize)
                        layoutManager?.findViewByPosition(newSize)?.requestFocus()
                    }
                })
                return
            }
            hideLoading()
            historyOffset = res.nextOffset
            hasNextPage = res.hasNexPage()
            // An empty page with more pages left is retried up to 5 times in a row.
            // historyRetryCount counts the retries and resets on any non-empty page.
            if (res.hasNexPage()) {
                if (historyRetryCount < 5) {
                    historyRetryCount++
                    loadHistoryFeed()
                    return
                }
            }
            // With nothing more to read, an empty list falls back to the top feed; otherwise card
            // 0 starts if no card has been chosen yet.
            val itemSize = adapter?.items?.size ?: 0
            if (itemSize == 0) {
                loadTopFeed()
            } else if (currentDesc == null) {
                // 默认播放第0个
                val data = adapter?.items?.get(0)
                data?.desc?.let { playFeedDesc(it) }
            }
            return
        }
        hideLoading()
        historyRetryCount = 0
    }

    fun onMoreFeedError(t: Throwable?) {
        // Hands the error and this activity to TvUtils.isLoginCheck and resets the empty-page
        // retry count.
        historyRetryCount = 0
        TvUtils.isLoginCheck(t, this)
    }

    /**
     * Posted by advanceToNextItem so focus is requested after the scroll has laid out the target
     * row. If that row is still not attached, findViewByPosition returns null and nothing gets
     * focus.
     */
    private class FocusItemRunnable(private val position: Int,
                                    private val activity: FeedActivity) : Runnable {
        override fun run() {
            val requestFocus = { pos: Int, act: FeedActivity ->
                act.layoutManager?.findViewByPosition(pos)?.requestFocus()
            }
            requestFocus(position, activity)
        }
    }

    /**
     * Set by event 10009; while it is true, Back goes straight to the player.
     */
    private var playerKeyMode = false
    /**
     * Tracks whether the player's control container shows. It is updated by the control visibility
     * listener and by event 10010, and dispatchKeyEvent reads it for Back.
     */
    private var controlsVisible = false
    /**
     * Passed to both params builders. When the player is ready, the listener tracks control
     * visibility and fades out the cover once video starts rendering.
     */
    private val playerListener = object : PlayerLifecycleListener {
        override fun onPlayerCreate(p: PlayerInstance) {

        }
        override fun onPlayerDestroy(playerInstance: PlayerInstance) {
        }

        override fun onReady(p: PlayerInstance) {
            p.addControlVisibilityListener(object : ControlVisibilityListener {
                override fun onControlContainerVisibleChanged(isVisible: Boolean) {
                    controlsVisible = isVisible
                }
            })

            p.addRenderListener(object : RenderListener {
                override fun onVideoRenderStart() {
                    // A render that starts while the activity is in the background is paused at
                    // once.
                    if (!isForeground()) {
                        player?.pause()
                        return
                    }

                    // coverVisible keeps a second fade from starting while one runs. Both end and
                    // cancel restore alpha 1 and INVISIBLE, so the next loadCover shows the view
                    // fully opaque, and then clear the guard.
                    if (bgCover?.visibility == View.VISIBLE && isCoverVisible()) {
                        setCoverVisible(false)
                        bgCover?.animate()?.alpha(0f)?.setDuration(500L)
                            ?.setListener(object : SimpleAnimatorListener() {
                                override fun onAnimationCancel(animation: Animator?) {
                                    bgCover?.alpha = 1f
                                    bgCover?.visibility = View.INVISIBLE
                                    setCoverVisible(true)
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    bgCover?.alpha = 1f
                                    bgCover?.visibility = View.INVISIBLE
                                    setCoverVisible(true)
                                }
                            })?.start()
                    }
                }

                override fun onAudioRenderStart() {
                    super.onAudioRenderStart()
                }

            })
        }
    }

    /**
     * Binds views, sets up key handling and paging on the list, then starts the first request. The
     * adapter is created before loadLatestFeed because the result handlers skip their main
     * branches when adapter is null.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        IntentHelper.getString(intent?.extras, "from_spmid")
        val fl = findViewById<FrameLayout>(R.id.content_layout)
        secondContentLayout = findViewById(R.id.second_content_layout)
        loadingView = LoadingImageView.attachTo(fl, false)
        feedList = findViewById(R.id.rv_feed_list)
        bgCover = findViewById(R.id.bg_cover)
        videoPlayLayout = findViewById(R.id.video_play)

        feedList?.setHasFixedSize(true)
        // Returns 1 for DPAD up and down, which this block handles, and 2 for every other key.
        feedList?.setOnInterceptListener { event, parent, focusedView ->
            return@setOnInterceptListener when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val position = parent.getChildAdapterPosition(focusedView)
                    val nextPosition = position + 1
                    // Down on the last row loads the next history page if one exists and none is
                    // pending; otherwise the row shakes as an end-of-list cue.
                    if (nextPosition == parent.layoutManager?.itemCount) {
                        if (!historyRequested && hasNextPage && adapter != null) {
                            loadHistoryFeed()
                        } else {
                            ViewAnimHelper.shake(focusedView, 7f, 250L)
                        }
                    } else {
                        parent.layoutManager?.findViewByPosition(nextPosition)?.run {
                            this.requestFocus()
                            // Scrolls by top - height: with top 500 and height 300 it scrolls 200
                            // px, leaving the new row one row height below the top.
                            parent.smoothScrollBy(0, this.top - this.height)
                        }
                    }
                    return@setOnInterceptListener 1
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val position = parent.getChildAdapterPosition(focusedView)
                    val previousPosition = position - 1
                    // Up on row 0 is swallowed, so focus cannot leave the list upward.
                    if (previousPosition < 0) {
                        return@setOnInterceptListener 1
                    }
                    parent.layoutManager?.findViewByPosition(previousPosition)?.run {
                        this.requestFocus()
                        // -(height - top) equals top - height, the same placement rule Down uses.
                        parent.smoothScrollBy(0, -(this.height - this.top))
                    }
                    return@setOnInterceptListener 1
                }
                else -> {
                    return@setOnInterceptListener 2
                }
            }
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        feedList?.layoutManager = layoutManager
        feedList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Prefetches once the last visible row is within 5 of the end: with 30 items and
                // last visible row 24, 24 + 5 = 29 reaches 29 and the next page is requested. The
                // childCount checks skip empty lists and lists that fit on screen.
                if (historyRequested || !hasNextPage) {
                    return
                }
                if (adapter == null) {
                    return
                }
                val manager = layoutManager ?: return
                val lastPosition = manager.findLastVisibleItemPosition() + 5
                if (manager.childCount > 0 && (lastPosition >= manager.itemCount - 1) && (manager.itemCount > manager.childCount)) {
                    loadHistoryFeed()
                }
            }
        })

        adapter = FeedAdapter(this)
        feedList?.adapter = adapter

        loadLatestFeed()
    }

    /**
     * secondlayout 是否隐藏
     */
    private var secondLayoutHidden: Boolean = false
    /**
     * Counts consecutive empty history pages in onMoreFeedLoaded, capped at 5.
     */
    private var historyRetryCount = 0
    private var historyRequested = false
    private var showHint = false
    /**
     * Cursor sent with the next historyFeed request.
     */
    private var historyOffset: Long = 0
    private var hasNextPage = false
    private var feedList: TvRecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: FeedAdapter? = null
    private var secondContentLayout: LinearLayout? = null
    private var videoPlayLayout: FrameLayout? = null
    private var bgCover: SimpleDraweeView? = null
    private var loadingView: LoadingImageView? = null
    /**
     * -1 until a card is focused; advanceToNextItem and restoreFocusAndShow scroll relative to it.
     */
    private var focusPosition = -1
    private var player: PlayerCore? = null
    private var currentDesc: FeedContent.FeedDesc? = null
    private var firstReport = true
    /**
     * Started when the overlay returns and stopped when it hides.
     */
    private val focusController = UiTimer()
    private var feedCallback: FeedCallback? = null
    private var historyCallback: HistoryCallback? = null
    /**
     * 封面是否显示
     */
    private var coverVisible = true
    private var feedLocked = false
    /**
     * Posted with COVER_DELAY from onItemFocused and removed on each new focus and in
     * releasePlayer, so it runs only for a card that keeps focus for 500 ms.
     */
    private val coverLoader = CoverLoader(WeakReference(this))
    /**
     * player当前进度，毫秒
     */
    private var progressMs: Int = 0
    /**
     * Distance from the top used when scrolling the focused row back into view.
     */
    private val itemOffsetPx: Int = TvUtils.getDimensionPixelSize(R.dimen.px_280)
    /**
     * Lazy, so a single Runnable instance exists and removeCallbacks in postHideDelayed and
     * onItemClick can cancel it.
     */
    private val hideRunnable by lazy {
        Runnable {
            hideSecondContent()
        }
    }

    override fun getPvExtra(): Bundle? = LaunchArgs.create(null, REPORT_SPMID)

    override fun getPvEventId(): String = "ott-platform.ott-dynamic.0.0.pv"

    override fun getContentLayoutId(): Int = R.layout.activity_feed_cts

    /**
     * Clears the list and the selection, shows the overlay again and refetches the first page.
     */
    override fun onReload() {
        super.onReload()
        currentDesc = null
        adapter?.setData(emptyList())
        restoreFocusAndShow()
        loadLatestFeed()
    }

    override fun onItemFocused(desc: FeedContent.FeedDesc, position: Int) {
        // Refocusing the current card does nothing. A new card shows its cover at once, records
        // its position, restarts the COVER_DELAY wait for coverLoader and reports an exposure.
        if (desc != currentDesc) {
            // 加载封面
            loadCover(desc.cover)
            coverLoader.setDesc(desc)
            focusPosition = position
            MainHandler.getHandler(0).removeCallbacks(coverLoader)
            MainHandler.postDelayed(0, coverLoader, COVER_DELAY)
            reportCardShow(position)
        }
    }

    override fun onItemClick() {
        // The pending auto-hide is dropped first, so it cannot hide the overlay a second time
        // later.
        MainHandler.getHandler(0).removeCallbacks(hideRunnable)
        hideSecondContent()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // With the overlay hidden, playback keys and arrows go to the player and are consumed even
        // when no player exists. Unlisted keys return false without reaching super.
        if (secondLayoutHidden) {
            return when (event?.keyCode) {
                // player 消费
                KeyEvent.KEYCODE_MENU,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
                KeyEvent.KEYCODE_MEDIA_REWIND,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        // player 接着消费
                        player?.onKeyDown(event.keyCode, event)
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        player?.onKeyUp(event.keyCode, event)
                    }
                    true
                }
                // player 消费
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        // player 接着消费
                        player?.onKeyDown(event.keyCode, event)
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        player?.onKeyUp(event.keyCode, event)
                    }
                    true
                }
                //player 过滤
                KeyEvent.KEYCODE_BACK -> {
                    // Back acts on key-up only. In playerKeyMode the player gets it; with controls
                    // showing, the player gets first chance; otherwise the list comes back.
                    if (KeyEvent.ACTION_UP == event!!.action) {
                        if (playerKeyMode) {
                            //player 接着消费
                            player?.onKeyUp(event.keyCode, event)
                        } else if (controlsVisible) {
                            // If the player does not take Back, its controls are hidden and the
                            // list returns in the same press.
                            if (player?.onKeyUp(event.keyCode, event) != true) {
                                // 自己消费
                                player?.hideControlContainer()
                                restoreFocusAndShow()
                            }
                        } else {
                            // 自己消费
                            restoreFocusAndShow()
                        }
                        true
                    } else {
                        super.dispatchKeyEvent(event)
                    }
                }
                else -> {
                    false
                }
            }
        } else {
            // With the overlay visible, Menu hides it at once and is also passed to the player;
            // any other key-down restarts the 5 s auto-hide.
            if (event != null && event.keyCode == KeyEvent.KEYCODE_MENU) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    postHideDelayed(0)
                    player?.onKeyDown(event.keyCode, event)
                } else if (event.action == KeyEvent.ACTION_UP) {
                    player?.onKeyUp(event.keyCode, event)
                }
                return true
            } else if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                postHideDelayed(DELAY_HIDE.toLong())
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun restoreFocusAndShow() {
        // The hidden flag clears immediately so keys stop going to the player. Focus and
        // visibility wait for the next main-thread turn, when the scrolled row is laid out.
        layoutManager?.scrollToPositionWithOffset(focusPosition, itemOffsetPx)
        MainHandler.post(0, Runnable {
            layoutManager?.findViewByPosition(getFocusPosition())?.requestFocus()
            secondContentLayout?.visibility = View.VISIBLE
        })
        postHideDelayed(DELAY_HIDE.toLong())
        secondLayoutHidden = false
        focusController.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The player sees every result first. A successful REQ_LOGIN result releases the player
        // and reloads the feed for the new account.
        player?.onActivityResult(requestCode, resultCode, data)
        if (REQ_LOGIN == requestCode && Activity.RESULT_OK == resultCode) {
            restoreFocusAndShow()
            player?.release()
            loadLatestFeed()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate, so it comes before anything the base class does during
        // creation.
        PlayerTracker.clickStart(7)
        super.onCreate(savedInstanceState)
    }

    fun getPlayer(): PlayerCore? {
        return player
    }

    override fun onEvent(event: Int, vararg args: Any) {
        // Player events by number: 10013 moves to the next card as an automatic switch, 10023 and
        // 10025 fade out the cover as onVideoRenderStart does, and 10009 and 10010 update
        // playerKeyMode and controlsVisible.
        when (event) {
            10007 -> {
                if (args.isNotEmpty() && args[0] is Int) {
                    val index = args[0] as Int
                }
            }
            10013 -> {
                ReportHelper.reportClick("ott-platform.ott-dynamic.dynamic-list.all.click", mapOf("option" to "5"))
                firstReport = true
                advanceToNextItem()
            }
            10016 -> {
                args[0] as Float
            }
            10023, 10025 -> {
                if (!isForeground()) {
                    player?.pause()
                    return
                }
                // Same guarded fade as in the render listener: end and cancel both reset alpha and
                // visibility before clearing the guard.
                if (bgCover?.visibility == View.VISIBLE && coverVisible) {
                    coverVisible = false
                    bgCover?.animate()?.alpha(0f)?.setDuration(500L)
                        ?.setListener(object : SimpleAnimatorListener() {
                            override fun onAnimationCancel(animation: Animator?) {
                                bgCover?.alpha = 1f
                                bgCover?.visibility = View.INVISIBLE
                                setCoverVisible(true)
                            }

                            override fun onAnimationEnd(animation: Animator?) {
                                bgCover?.alpha = 1f
                                bgCover?.visibility = View.INVISIBLE
                                setCoverVisible(true)
                            }
                        })?.start()
                }
            }
            10009 -> {
                if (args.isNotEmpty()) {
                    val value = args[0]
                    if (value is Boolean) {
                        playerKeyMode = value
                    }
                }
            }
            10010 -> {
                if (args.isNotEmpty()) {
                    val value = args[0]
                    if (value is Boolean) {
                        controlsVisible = value
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds the overlay stays up without a key-down before hideSecondContent runs.
         */
        private const val DELAY_HIDE = 5000

        private const val TAG = "FeedActivity"
        private const val REPORT_SPMID = "ott-platform.ott-dynamic.0.0"
        private const val REQ_LOGIN = 100
        /**
         * Milliseconds a card must keep focus before coverLoader runs.
         */
        private const val COVER_DELAY = 500L
    }

    fun setCoverVisible(visible: Boolean) {
        coverVisible = visible
    }

    fun isCoverVisible(): Boolean = coverVisible

    fun setFirstReport(first: Boolean) {
        firstReport = first
    }

    fun getFocusPosition() = focusPosition

    fun isHistoryRequested(): Boolean = historyRequested

    fun setHistoryRequested(requested: Boolean) {
        historyRequested = requested
    }

    fun showLoading() {
        loadingView?.setRefreshing()
    }

    fun hideLoading() {
        loadingView?.setRefreshComplete()
    }

    fun showLoadError() {
        loadingView?.setRefreshError()
    }

    override fun availableAccessibilityEvent(): Boolean = ThemeHelper.isAccessibilityEventAvailable(this)

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the image memory cache once the screen is gone.
        releasePlayer()
        ImageCacheManager.getInstance().clearMemoryCache()
    }

    fun releasePlayer() {
        // Cancels pending cover work and hides the cover and video views before releasing the
        // player; the player reference itself is kept.
        MainHandler.getHandler(0).removeCallbacks(coverLoader)
        bgCover?.visibility = View.GONE
        videoPlayLayout?.visibility = View.GONE
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Turns off the transition animation when this screen is paused.
        overridePendingTransition(0, 0)
    }

    private fun callSuperAttachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    override fun attachBaseContext(context: Context) {
        // The activity attaches the context wrapped by ContextWrapperHelper rather than the one
        // passed in.
        callSuperAttachBaseContext(ContextWrapperHelper.wrap(this, context))
    }

}
