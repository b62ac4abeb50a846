/*
 * Shows the full-screen detail and player for one archive video, identified by the avId string.
 * The flow runs from onInitView to parseIntent, then restoreLoopState, then onLoadSuccess, which
 * asks the presenter for the detail. The presenter answers through onVideoDetail on success or
 * onDetailResponse on failure. onVideoDetail stores videoDetail, starts the player through
 * initPlayer and loads the season. The resolveFrom* overrides turn a stored cid into a (page
 * index, progress) pair by way of findPageIndex. nextItemProvider builds the follow-up item from
 * firstData. playArchive and playSeasonEpisode switch content: the first reloads in place, the
 * second opens another screen and finishes this one.
 */
package com.galrator.tv.yst.ui.fullDetail.ugc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bl.AppContextHolder as AppContext
import com.vallevan.lib.BundleUtil
import bl.PlayItemProvider
import bl.PlayStrategy
import bl.PlayableParams
import bl.PlayerConfig
import bl.PlayerCore
import bl.RecommendSwitch
import bl.RoutePaths
import bl.RouteUris
import bl.ScreenConfig
import bl.ScreenMode
import bl.UgcHistory
import bl.UgcHistoryStorage
import com.bilibili.droid.ToastUtil
import com.bilibili.lib.account.AccountHelper
import com.bilibili.lib.blrouter.RouteExtras
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Router
import com.bilibili.lib.tribe.core.internal.ContextWrapperHelper
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.PlayerCompatFactory
import com.galrator.tv.yst.player.compatible.PlayerParamsBuilder
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.fullDetail.base.BaseFullDetailActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.PlayerTracker
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEvents

class UgcDetailActivity : BaseFullDetailActivity(), UgcDetailCallback {
    /**
     * Kept as a string and converted with toLong where a number is needed; a saved instance state
     * overrides the value read from the intent.
     */
    private var avId: String? = null
    private var autoPlay: Boolean = false
    /**
     * Defaults to -1; resolveFromRecord uses it only when positive and then sets it to 0, so the
     * jump applies at most once.
     */
    private var jumpVideoId: Long = -1L
    private var videoDetail: BiliVideoDetail? = null
    private val presenter: UgcDetailPresenter = UgcDetailPresenter(this)
    /**
     * Gates initPlayer. Results 9995 to 9997 set it to false, so the reload they trigger skips
     * restarting the player; resetState sets it back to true.
     */
    private var shouldReport = true

    /**
     * Player-facing provider that is anchored at media end, starts at 60000 and moves forward by
     * one item.
     */
    private val nextItemProvider: PlayItemProvider =
        object : PlayItemProvider {
            override fun getAnchor(): PlayStrategy.Anchor {
                return PlayStrategy.Anchor.ANCHOR_MEDIA_END
            }

            override fun getStartTime(): Long {
                return 60000
            }

            override fun getAround(): PlayStrategy.Around {
                return PlayStrategy.Around.PA_FORWARD_ONE
            }

            // Answers only backwardOffset 1 while the activity is alive. Only a firstData entry
            // with dataType 2 is translated, which is the type setDataList prepends. For example,
            // an offset of 2 logs the reason and returns null.
            override fun getItem(backwardOffset: Int): PlayableParams? {
                if (backwardOffset != 1 || this@UgcDetailActivity.isFinishing || this@UgcDetailActivity.isDestroyed) {
                    BLog.w(
                        tag,
                        "getItem(), offset: $backwardOffset, finishing:${this@UgcDetailActivity.isFinishing}, destroyed:${this@UgcDetailActivity.isDestroyed}, activity:${this@UgcDetailActivity}"
                    )
                    return null
                }
                val data = firstData
                if (data == null) return null

                if (data.dataType != 2) {
                    return null
                }
                return translateUgc(data, 0)
            }
        }

    /**
     * Linear scan that returns the first page whose mCid matches, skipping null pages. It returns
     * -1 for a non-positive cid, a missing detail or an empty list. Example: page cids [11, 22]
     * and cid 22 give 1.
     */
    private fun findPageIndex(cid: Long): Int {
        val ins = videoDetail
        val pages = ins?.mPageList
        if (cid <= 0 || pages.isNullOrEmpty()) return -1
        pages.forEachIndexed { index, page ->
            if (page != null && cid == page.mCid) return index
        }
        return -1
    }

    override fun isActive(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    /**
     * The intent is parsed before restoreLoopState so that a saved avid replaces the intent's.
     * onLoadSuccess then runs even when parseIntent has already called exitToCaller.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val intent: Intent = intent
        parseIntent(intent)
        restoreLoopState(savedInstanceState)
        onLoadSuccess()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Records the click start before the base onCreate runs.
        PlayerTracker.clickStart(2)
        super.onCreate(savedInstanceState)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrapContext(this, newBase))
    }

    private fun parseIntent(intent: Intent) {
        // Without extras, exitToCaller shows its toast and avId stays unset.
        val bundle = intent.extras ?: run {
            exitToCaller()
            return
        }
        readBundleArguments(bundle)
        avId = BundleUtil.getString(bundle, "bundle_avid")
        jumpVideoId = BundleUtil.getLong(bundle, "bundle_jump_video_id", -1L)
        autoPlay = BundleUtil.getBoolean(bundle, "bundle_auto_play", false)
        // Only a BeforePlayData stored inside the nested default extra bundle is applied; any
        // other value is ignored.
        when (
            val data =
                bundle.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)?.getSerializable(
                    "bundle_before_play_data"
                )
        ) {
            is BaseFullDetailActivity.BeforePlayData -> setBeforePlayData(data)
        }
    }

    /**
     * The player controller is created lazily and reused on later calls. Whether or not playback
     * starts, the loop and auto-play flags are cleared at the end.
     */
    private fun initPlayer() {
        if (shouldReport && videoDetail != null) {
            if (playerController == null) {
                this.playerController = PlayerCompatFactory.create(
                    PlayerEvents.get()
                )
            }
            val reportData: CommonData.ReportData = CommonData.ReportData().apply {
                spmid = "ott-platform.ott-detail.0.0"
                fromSpmid = this@UgcDetailActivity.fromSpmid
            }
            // Runs before the builder reads resolvedProgress and resolvedPosition for seek and
            // episode.
            resolveStartPosition()
            playerController?.withPlayer(
                fun(mgr: PlayerCore) {
                    PlayerParamsBuilder().run {
                        firstData(this@UgcDetailActivity)
                        data(reportData)
                        video(videoDetail)
                        seek(resolvedProgress)
                        container(R.id.ui_fl_video)
                        episode(resolvedPosition)
                        bus(eventBus)
                        fromHome(fromHome)
                        val playerConfig = PlayerConfig()
                        val screenConfig = ScreenConfig()
                        screenConfig.setScreenMode(ScreenMode.LANDSCAPE_FULLSCREEN)
                        playerConfig.setScreenConfig(screenConfig)
                        config(playerConfig)
                        playAwareProvider(nextItemProvider)
                        mgr.play(this)
                    }
                }
            )
        }
        loopUpdateData = false
        fromAutoPlay = false
    }

    /**
     * Builds a minimal detail from a recommendation entry, using seasonId as the avid. Only
     * entries with a non-null, non-zero aid and cid become pages, and mPage keeps the original
     * index. For example, entries [ok, aid 0, ok] give pages with mPage 0 and 2.
     */
    private fun translateUgc(ugc: MainRecommendV3.Data, offset: Int): PlayableParams? {
        val biliVideoDetail = BiliVideoDetail()
        biliVideoDetail.mAvid = ugc.seasonId
        biliVideoDetail.mTitle = ugc.title
        val pages: MutableList<BiliVideoDetail.Page> = ArrayList()

        ugc.cidList?.let { cidList ->
            var index = 0
            // Here autoPlay is the list entry, not the field.
            for (autoPlay in cidList) {
                if (autoPlay.getAid() != null && autoPlay.getAid() != 0L && autoPlay.getCid() != null && autoPlay.getCid() != 0L) {
                    val p = BiliVideoDetail.Page()
                    p.mCid = autoPlay.getCid() ?: 0
                    p.mPage = index
                    p.mFrom = autoPlay.getFrom()
                    p.mIsPortrait = autoPlay.isPortrait()
                    p.mTitle = autoPlay.getTitle()
                    pages.add(p)
                }
                index++
            }
        }

        biliVideoDetail.mPageList = pages
        BLog.d(tag, "translateUgc, detail: $biliVideoDetail, activity:$this")
        val reportData = CommonData.ReportData().apply {
            spmid = "ott-platform.ott-detail.0.0"
            fromSpmid = this@UgcDetailActivity.fromSpmid
        }
        val params = PlayerParamsBuilder()
        params.data(reportData)
        params.video(biliVideoDetail)
        params.seek(0)
        params.episode(offset)
        return params
    }

    override fun playSeasonEpisode(seasonId: String, from: String, jumpEpId: Long) {
        val bundle = Bundle()
        // Remembers the current avid as before-play data; a failed Long conversion is swallowed,
        // and navigation still proceeds.
        try {
            setBeforePlayData(BaseFullDetailActivity.BeforePlayData.UgcBeforePlayData(avId?.toLong()))
        } catch (ignored: Exception) {
        }
        bundle.putSerializable(
            "bundle_before_play_data",
            this.prevPlayData
        )
        // Opens the season detail with the season id, source, episode id as a string and the
        // nested before-play bundle, then finishes this activity.
        Router.navigate(
            RouteRequest.Builder(RouteUris.toUri(RoutePaths.seasonDetail.path()))
                .extras(
                    fun(it: RouteExtras) {
                        it.put("bundle_season_id", seasonId)
                        it.put("from", from)
                        it.put("bundle_jump_ep_id", jumpEpId.toString())
                        it.putBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                    }
                )
                .build(), this
        )
        finish()
    }

    override fun playArchive(aid: Long?, autoPlay: Boolean, fromSpmid: String) {
        // A null aid is a no-op. The previous avId is recorded before it is overwritten.
        if (aid == null) return
        val avId: Long = aid
        try {
            setBeforePlayData(BaseFullDetailActivity.BeforePlayData.UgcBeforePlayData(this.avId?.toLong()))
        } catch (ignored: Exception) {
        }
        resetState()
        this.avId = avId.toString()
        this.fromSpmid = fromSpmid
        // A suffix is stripped only when ".click" appears after index 0. For example, "a.b.click"
        // stores "a.b" and reports the click with the full string.
        val clickIndex = fromSpmid.lastIndexOf(".click")
        if (clickIndex > 0) {
            this.fromSpmid = fromSpmid.substring(0, clickIndex)
            ReportHelper.reportClick(
                fromSpmid, mapOf("avid" to avId.toString())
            )
        }
        // Marks this as an in-place reload before onLoadSuccess requests the new detail.
        loopUpdateData = true
        fromAutoPlay = autoPlay
        onLoadSuccess()
    }

    override fun reloadData() {
        // Acts only when no player was ever created. It then shows the refresh error and blocks
        // back navigation.
        if (playerController != null) return
        loopUpdateData = false
        fromAutoPlay = false
        loadingView?.setRefreshError()
        blockBack = true
        if (fromOutside) {
            TransitionHandler.getInstance().transitionError(this, true)
        }
    }

    /**
     * Returns null for logged-in users. Otherwise it reads the local history for the avid, or for
     * 0 when avId is null, maps its cid to a page, and reads the player history for that page.
     */
    override fun resolveFromPlaylist(): Pair<Int, Long>? {
        if (AccountHelper.get(AppContext.get()).isLogin()) return null

        val historyKey = UgcHistoryStorage.keyOf(if (avId != null) avId!!.toLong() else 0L)
        val history = UgcHistory(historyKey)
        val ugcWatchHistoryCurrent = UgcHistoryStorage(this).read(history)
        val resumeCid = if (ugcWatchHistoryCurrent) {
            history.cid
        } else {
            -1L
        }
        val index = findPageIndex(resumeCid)
        if (index >= 0) {
            videoDetail?.mPageList?.get(index)?.let {
                val ph = PlayHistory()
                val page = PlayHistory.Page().apply {
                    cid = it.mCid
                }
                ph.page = page
                ph.aid = videoDetail?.mAvid ?: 0
                val play = PlayerHistoryStorage(this).read(ph)
                // Resumes only when more than 5 remains. For example, duration 100 and progress 96
                // leave 4, so the result is null.
                if (play != null && play.duration - play.progress > 5) {
                    return Pair<Int, Long>(index, play.progress)
                }
            }
        }
        return null
    }

    override fun resolveFromFallback(): Pair<Int, Long>? {
        // Skipped when the screen was opened from outside. Otherwise the detail's jump VideoId is
        // treated as a cid and playback starts from progress 0.
        if (fromOutside) return null
        val cid = videoDetail?.jump?.VideoId ?: -1L
        val index = findPageIndex(cid)
        if (index >= 0) {
            return Pair(index, 0L)
        }
        return null
    }

    override fun resolveFromCache(): Pair<Int, Long>? {
        // Uses the history attached to the loaded detail and keeps its progress.
        videoDetail?.mHistory?.let {
            val index = findPageIndex(it.cid)
            if (index >= 0) {
                return Pair<Int, Long>(index, it.progress)
            }
        }
        return null
    }

    override fun setDataList(dataList: ArrayList<MainRecommendV3.Data?>?) {
        // When the switch is on and the list is non-empty, an entry describing the current video
        // is inserted at index 0 of the caller's list, with dataType 2 and seasonId set to the
        // avid.
        if (RecommendSwitch.isEnabled() && !dataList.isNullOrEmpty()) {
            dataList.add(
                0, MainRecommendV3.Data().apply {
                    cover = videoDetail?.mCover
                    dataType = 2
                    seasonId = (if (avId != null) avId!!.toLong() else 0L)
                    title = videoDetail?.mTitle
                }
            )
        }
        super.setDataList(dataList)
    }

    override fun resolveFromRecord(): Pair<Int, Long>? {
        // showCover is consumed on first use, whether or not the recorded cid matches a page. The
        // jump id is likewise zeroed even when no page matches.
        if (showCover) {
            showCover = false
            val index = findPageIndex(recordCid)
            if (index >= 0) {
                return Pair<Int, Long>(
                    index, recordProgress
                )
            }
        } else if (jumpVideoId > 0) {
            val index = findPageIndex(jumpVideoId)
            jumpVideoId = 0
            if (index >= 0) {
                return Pair(index, 0L)
            }
        }
        return null
    }

    override fun exitToCaller() {
        super.exitToCaller()
        // The toast is shown after the base exit logic has run.
        ToastHelper.showToast(this@UgcDetailActivity, R.string.video_not_exist_1)
    }

    override fun onDetailResponse(data: GeneralResponse<BiliVideoDetail?>?) {
        // A -689 code shows the not-allowed dialog, and a -403 code shows a not-logged-in toast
        // and starts login. Anything else, including null data, shows the empty state with the
        // response message, if any.
        if (data != null && data.code == -689) {
            loadingView?.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference(this), true, data.message, fromOutside)
        } else if (data != null && data.code == -403) {
            ToastUtil.showShort(AppContext.get(), R.string.bangumi_not_login)
            AccountHelper.login(
                this,
                12343,
                "5"
            )
        } else {
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(data?.message)
            if (fromOutside) {
                TransitionHandler.getInstance().transitionError(this, true)
            }
        }
        // Cleared in every branch so that a later load is not treated as an in-place loop.
        loopUpdateData = false
        fromAutoPlay = false
    }

    override fun onItemClick(vararg o: Any?) {
        // When the presenter has a selected episode, it plays that archive with a fixed click
        // spmid, which playArchive strips and reports. Otherwise the base handler runs.
        presenter.selectedEpisode()?.let {
            playArchive(it.aid, false, "ott-platform.ott-detail.group.0.click")
        } ?: run {
            super.onItemClick(*o)
        }
    }

    override fun onSeasonClosed() {
        presenter.loadSeason(videoDetail, fromSpmid)
    }

    /**
     * For 10039, o[0] must be a Long avid that differs from the current one, and an optional o[1]
     * string is the spmid. For 10042, o[0] is the season id, o[1] the episode id as a Long, and an
     * optional o[2] string the source.
     */
    override fun onEvent(event: Int, vararg o: Any?) {
        when (event) {
            10039 -> {
                if (!o.isNullOrEmpty()) {
                    val itemId = o[0]
                    if (itemId is Long && itemId != videoDetail?.mAvid) {
                        playArchive(
                            itemId,
                            true,
                            if (o.size >= 2 && o[1] is String) o[1] as String else ""
                        )
                    }
                }
            }

            10042 -> {
                if (!o.isNullOrEmpty()) {
                    playSeasonEpisode(
                        o[0].toString(),
                        if (o.size >= 3 && o[2] is String) o[2] as String else "",
                        o[1] as Long
                    )
                }
            }

            else -> super.onEvent(event, *o)
        }
    }

    override fun onLoadSuccess() {
        // Clears back-blocking so that the user can leave while the detail loads.
        BLog.i(tag, "loadData mAvid: $avId")
        blockBack = false
        presenter.loadDetail(
            avId,
            autoPlay,
            searchTrace,
            fromSpmid,
            searchKey,
            searchInput,
            keywordFrom
        )
        // The search fields are sent only with the first request; clearing them keeps later
        // reloads from repeating them.
        searchTrace = null
        searchKey = null
        searchInput = null
        keywordFrom = null
    }


    override fun onVideoDetail(data: BiliVideoDetail) {
        // Must be stored before initPlayer, which returns early while videoDetail is null.
        videoDetail = data
        loadingView?.setRefreshComplete()
        initPlayer()
        onSeasonClosed()
    }

    override fun onEpisodeSwitch(episode: Int) {
        resolvedPosition = episode
    }

    /**
     * With more than one page it moves to the next page; otherwise it resumes the current one.
     */
    override fun onPlayUnavailable() {
        val size = videoDetail?.mPageList?.size ?: 0
        if (size > 1) {
            playerController?.playNext()
        } else {
            playerController?.resume()
        }
    }

    override fun resetState() {
        super.resetState()
        shouldReport = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A successful result reloads the detail with shouldReport false, so the existing
            // player is not started again.
            9995, 9996, 9997 -> {
                if (resultCode == RESULT_OK) {
                    shouldReport = false
                    onLoadSuccess()
                }
            }

            // request code of the login page started in onDetailResponse
            12343 -> {
                if (resultCode == RESULT_OK) {
                    onLoadSuccess()
                } else {
                    finish()
                }
            }

            // returns the author's follow state
            9991 -> {
                // Copies the current author content, sets the follow flag from the returned extra
                // and pushes the copy back to the store.
                if (resultCode == RESULT_OK) {
                    if (data == null) return
                    val followed = data.getBooleanExtra("follow", false)
                    val authorContentStore =
                        PlayerViewModel.of(this).authorContentStore()
                    val authorContent = authorContentStore.currentContent()?.copy()
                    if (authorContent != null) {
                        authorContent.isFollowed = followed
                    }
                    authorContentStore.updateContent(authorContent)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Restores the avid in addition to the base loop state.
     */
    override fun restoreLoopState(savedInstanceState: Bundle?) {
        super.restoreLoopState(savedInstanceState)
        if (savedInstanceState != null) {
            avId = savedInstanceState.getString("bundle_avid")
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // Stores the keys that the restore path reads back.
        outState?.putBoolean("LOOP_UPDATE_DATA", loopUpdateData)
        outState?.putString("bundle_avid", avId)
        super.onSaveInstanceState(outState)
    }

    override val firstData: MainRecommendV3.Data?
        get() {
            // When the switch is on and the list holds more than one entry, index 1 is returned,
            // skipping the entry that setDataList prepends at 0. For example, a size of 3 returns
            // the second element.
            if (RecommendSwitch.isEnabled() && dataList?.size ?: 0 > 1) return dataList?.get(1)
            return super.firstData
        }

    companion object
}
