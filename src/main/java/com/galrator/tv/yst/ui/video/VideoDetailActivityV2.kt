/*
 * Hosts a small-window detail screen for a single uploaded video, showing a header with playback
 * controls and a grid of recommendation sections below it. The video id comes from the launch
 * intent or saved state, and loadData sends a detail request whose DetailCallback hands the reply
 * to handleDetailResponse. That method stores the detail, picks which page to play and where to
 * start, and fills DetailAdapter. It then requests module and recommendation data, which reach the
 * adapter through onRecommendLoaded. Player view-model observers and activity results feed back
 * into the header view holder at adapter position 0, or trigger a reload through loadData.
 */
package com.galrator.tv.yst.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ListHelper
import com.bilibili.base.MainThread
import com.bilibili.droid.StringFormatter
import com.bilibili.droid.StringUtil
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.UgcSeason
import com.galrator.tv.yst.api.video.VideoApiParser
import com.galrator.tv.yst.player.compatible.CompatibleUgcParams
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.CollectionResult
import com.galrator.tv.yst.player.facade.viewmodel.InsertCoinResult
import com.galrator.tv.yst.player.facade.viewmodel.LikeResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.storage.VideoIndexInfo
import com.galrator.tv.yst.player.storage.VideoIndexInfoStorage
import com.galrator.tv.yst.player.utils.ConsumedObserver
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.detail.BaseDetailActivity
import com.galrator.tv.yst.ui.detail.DetailNavigator
import com.galrator.tv.yst.ui.detail.DetailSubContentVH
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.RefreshHelper
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubDetailLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubDetailLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.moreLandscapeClickFromDetail
import com.galrator.tv.yst.ui.main.content.viewholder.moreVerticalClickFromDetail
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.VideoHeaderLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IVideoDetail
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy

/**
 * Video detail activity for UGC videos
 */
@Deprecated(message = "原来的小窗播放页")
class VideoDetailActivityV2 : BaseDetailActivity(), View.OnClickListener, IPvTracker, IVideoDetail {

    /**
     * Video id kept as a string. It comes from the "bundle_avid" intent extra or saved state, and
     * jumpToEpisode replaces it; validateAvid must accept it before loadData parses it with
     * toLong.
     */
    private var mAvid: String? = null
    /**
     * Created in initViews and reused across onNewIntent; it is null until then, so the safe calls
     * on it do nothing before the views exist.
     */
    private var mDetailAdapter: DetailAdapter? = null
    /**
     * Last detail accepted by handleDetailResponse; it stays null until the first successful
     * reply, which makes getPvExtra return null and recommendation requests use aid 0.
     */
    private var detail: BiliVideoDetail? = null

    /**
     * Current favorite refresh toggle, published to RefreshHelper.favoriteInfoRefresh by
     * toggleFavoriteRefresh.
     */
    private var mFavoriteRefreshFlag = false
    /**
     * Set by onNewIntent so the next toggleFavoriteRefresh call is handled specially; that call
     * clears it.
     */
    private var mNeedLoadNewDate = false
    /**
     * Shared by every loadData call; it holds the activity only weakly, so a reply that arrives
     * after the activity is gone is dropped.
     */
    private var mBiliVideoCallback: DetailCallback? = null
    /**
     * Page cid from "bundle_jump_video_id"; resolvePlayPosition uses it only when no positive
     * startTime is set, and -1 means unset.
     */
    private var mJumpVideoId = -1L
    /**
     * Sent to the detail API as "1" or "0" in loadData.
     */
    private var isPlayAllowed = false
    /**
     * Cid chosen by resolvePlayPosition; -1 or 0 means no page is targeted, so the page search
     * there is skipped.
     */
    private var playCid = -1L
    private var isDetailLoaded = false
    /**
     * True only when the cover flag was passed and startTime holds a positive cid. In that case
     * resolvePlayPosition plays that cid at bundleProgress and skips both the history lookup and
     * the fallback index search.
     */
    private val isForceStart: Boolean
        get() = isResumable && startTime > 0L

    /**
     * Requests share data only for a numeric id; a null or non-numeric mAvid returns early without
     * a request, so toLong cannot throw here.
     */
    override fun loadShareDetail() {
        val avidStr = mAvid ?: return
        if (!StringUtil.isNumeric(avidStr)) return
        val avid = avidStr.toLong()
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .shareDetail(BangumiHelper.getAccessKey(this), 1, avid, "ott")
            .enqueue(BaseDetailActivity.ShareDetailCallback(WeakReference(this)))
    }

    /**
     * Header holder at adapter position 0, or null when that row is not laid out or not a
     * DetailHeaderViewHolder; every update sent through this getter is dropped in that case.
     */
    val detailHolder: DetailHeaderViewHolder?
        get() = recyclerView?.findViewHolderForAdapterPosition(0) as? DetailHeaderViewHolder

    /**
     * Shows a toast and finishes; when the screen was opened from outside, an error transition
     * runs first.
     */
    private fun showVideoNotExist() {
        TvToastHelper.showToastShort(this, R.string.video_not_exist_1)
        if (isFinishOnBack) {
            TransitionHandler.getInstance().transitionError(this, false)
        }
        finish()
    }

    /**
     * Moves each page's own page number into mIndex and replaces mPage with its zero-based list
     * position. For example, pages numbered 1, 2, 3 end up with mIndex 1, 2, 3 and mPage 0, 1, 2.
     * Running it twice on the same detail would overwrite mIndex with the zero-based values, so it
     * is applied once per fresh reply.
     */
    private fun resetPageIndexes(biliVideoDetail: BiliVideoDetail?) {
        val pageList = biliVideoDetail?.mPageList ?: return
        for (i in 0 until pageList.size) {
            val page = ListHelper.getItem(pageList, i)
            page.mIndex = page.mPage
            page.mPage = i
        }
    }

    /**
     * Returns true when the screen was closed because the id is unusable, so callers stop on true.
     * Empty, zero, negative and non-numeric ids all count as unusable.
     */
    private fun validateAvid(): Boolean {
        return try {
            // The !! is reached only after the empty check, and toLong failures land in the
            // NumberFormatException branch.
            if (TextUtils.isEmpty(mAvid) || mAvid!!.toLong() <= 0) {
                showVideoNotExist()
                true
            } else {
                false
            }
        } catch (e: NumberFormatException) {
            showVideoNotExist()
            true
        }
    }

    /**
     * Reads the cid cached locally for this video; a null aid uses the key for 0. Returns 0 when
     * the storage has no entry.
     */
    private fun getCachedCid(aid: Long?): Long {
        val storage = VideoIndexInfoStorage(this)
        val info = VideoIndexInfo(VideoIndexInfoStorage.getCacheKey(aid ?: 0L))
        return if (storage.fetchData(info)) info.id else 0L
    }

    /**
     * Startup order matters. Saved state is applied after the intent, so a restored mAvid wins.
     * The id is validated before any view or request is made. The adapter and callback exist
     * before loadData enqueues the request that fills them.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        readIntent()
        restoreLoopState(savedInstanceState)
        if (validateAvid()) return
        initViews()
        // Turns loop playback off each time a detail is opened; onNewIntent does the same.
        TvPreferenceHelper.setPlayLoop(this, false)
        mBiliVideoCallback = DetailCallback(WeakReference(this))
        separateSpmid()
        loadData()
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSpmid)
        // Follow changes from the player repository reach the header through followObserver;
        // onDestroy removes this observer explicitly.
        PlayerViewModel.get(this).playerDataRepository.observeFollowChange(this, followObserver)
        bindPlayerViewModel()
    }

    /**
     * Registers the like, coin, collection and interaction observers against this activity's
     * lifecycle and returns the view model.
     */
    private fun bindPlayerViewModel(): PlayerViewModel {
        val playerViewModel = PlayerViewModel.get(this)
        playerViewModel.interactiveLiveData.observe(this, interactiveObserver)
        playerViewModel.likeResultLiveData.observe(this, likeResultObserver)
        playerViewModel.insertCoinResultLiveData.observe(this, insertCoinResultObserver)
        playerViewModel.collectionResultLiveData.observe(this, collectionResultObserver)
        playerViewModel.likeMenuClickLiveData.observe(this, likeMenuObserver)
        playerViewModel.insertCoinMenuClickLiveData.observe(this, insertCoinMenuObserver)
        playerViewModel.collectionMenuClickLiveData.observe(this, collectionMenuObserver)
        return playerViewModel
    }

    /**
     * Each call enqueues a fresh detail request. It also clears the one-shot refresh-on-key flag,
     * which onDetailLoadFailed sets again if the request fails.
     */
    override fun loadData() {
        BLog.i("VideoDetailActivityV2", "loadData mAvid: $mAvid")
        needRefreshOnKey = false
        val avid = mAvid
        if (avid != null) {
            val autoPlayStr = if (isPlayAllowed) "1" else "0"
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .getVideoDetails(
                    avid.toLong(), BangumiHelper.getAccessKey(this), autoPlayStr,
                    "ott-platform.ott-detail.0.0", sourceSpmid, searchTrace, searchKey,
                    searchInput, keywordFrom,
                    if ("suggest" == keywordFrom) SearchCache.getInstance().sugFromMap[searchKey] else ""
                )
                .setParser(VideoApiParser())
                .enqueue(mBiliVideoCallback)
        }
        // Search context is cleared after the first request, so later reloads from timers,
        // activity results or episode jumps send null for these fields.
        searchTrace = null
        searchKey = null
        searchInput = null
        keywordFrom = null
    }

    override fun getPvEventId(): String = "ott-platform.ott-detail.0.0.pv"

    override fun getContentLayoutId(): Int = R.layout.activity_bangumi_detail_new

    /**
     * Adds page-view extras only after a detail has loaded; handleDetailResponse pushes them to
     * the tracker once data arrives.
     */
    override fun getPvExtra(): Bundle? {
        detail ?: return null
        return Bundle().apply {
            putString("chidfrom", fromSpmid)
            putString("type", "1")
        }
    }


    override fun getVideoId(): String? = mAvid

    /**
     * With more than one page it asks the player to switch page; with one page or none, takeIf
     * yields null and the player is resumed instead.
     */
    override fun resumePlayer() {
        val detailTmp = detail
        val playIndexCount = detailTmp?.mPageList?.size ?: 0
        player?.takeIf { playIndexCount > 1 }?.switchPage() ?: player?.resume()
    }

    /**
     * Resets per-video state before loading a new id: the episode index goes to -1 so
     * resolvePlayPosition searches again, and the cover flag and startTime are cleared so
     * isForceStart is false.
     */
    override fun jumpToEpisode(avid: Long?, force: Boolean, from_spmid: String) {
        super.jumpToEpisode(avid, force, from_spmid)
        currentEpisodeIndex = -1
        resetState()
        isResumable = false
        startTime = -1L
        mAvid = avid.toString()
        sourceSpmid = from_spmid
        // An id that resolves to "0" is not loaded.
        val params = mapOf("avid" to (mAvid ?: "0"))

        if (params["avid"] == "0") return

        val tempSpmid = sourceSpmid
        var index: Int
        if (tempSpmid != null) {
            // A spmid ending in ".click" has that suffix removed and the click is reported. For
            // example, "ott-platform.ott-detail.group.0.click" becomes
            // "ott-platform.ott-detail.group.0"; a spmid without the suffix is kept as given and
            // not reported.
            index = tempSpmid.lastIndexOf(".click")
            if (index > 0) {
                sourceSpmid = tempSpmid.substring(0, index)
                NeuronReportHelper.reportClick(from_spmid, params)
            }
        }
        isResumeRequested = true
        // The force flag is kept until initControlContainer or a failure path clears it.
        isDetailLoaded = force
        if (params["avid"] == "0") return
        loadData()
    }

    /**
     * Leaves this screen for the season player route and passes on the loop, speed, episode and
     * full-play settings. The loop report is sent only when a sid can be derived from the season
     * id.
     */
    override fun switchSeason(seasonId: String, from: String, epId: Long) {
        val sid = InfoEyesReportHelper.fetchSid(seasonId)
        val request = RouteRequest.Builder(schemeUri("/videoPlay"))
            .extras {
                put("bundle_season_id", seasonId)
                put("from", from)
                put("bundle_is_full", isAutoLoop().toString())
                put("bundle_speed", playbackSpeed.toString())
                put("bundle_jump_ep_id", epId.toString())
                put("bundle_full_play", isFinishOnExit.toString())
            }.build()
        // finish runs before routing, and only when a request could be built.
        request?.let {
            finish()
            BLRouter.routeTo(it, this)
        }
        if (sid != null) {
            InfoEyesReportHelper.reportGeneral("tv_loop_click", "1", sid)
        }
    }

    /**
     * Recommendations replace any current sections; see DetailAdapter.rebuildSections.
     */
    override fun onRecommendLoaded(topRecommends: List<MainRecommendV3>?) {
        mDetailAdapter?.setRecommendations(topRecommends)
    }


    /**
     * Each listed request code is handled here and then always passed on to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            9991 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val isFollow = data?.getBooleanExtra("follow", false) ?: return
                    // 同步更新player中的关注状态
                    PlayerViewModel.get(this).playerDataRepository.getAuthorInfo()?.isFollowed =
                        isFollow
                    // The header changes only if it is currently laid out at position 0.
                    detailHolder?.bindFollowing(isFollow)
                }
            }

            // lastRequestCode is stored before the reload so handleDetailResponse can see which
            // result caused it; for these three codes the page selection is skipped on that reply.
            9995, 9996, 9997 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastRequestCode = requestCode
                    loadData()
                }
            }

            12342 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastRequestCode = requestCode
                    loadData()
                }
            }

            // This code matches the login launched by handleDetailResponse for a -403 reply. A
            // successful login reloads the detail, and any other result closes the screen.
            12343 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastRequestCode = requestCode
                    loadData()
                } else {
                    finish()
                }
            }

            12344 -> {
                if (resultCode == Activity.RESULT_OK) {
                    lastRequestCode = requestCode
                    loadData()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The start time and click tracking are recorded before super.onCreate, so they are taken
     * before the base activity's setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SetupTimeManager.setUgcStartTime(System.currentTimeMillis())
        PlayerTracker.clickStart(2)
        super.onCreate(savedInstanceState)
    }

    /**
     * Detaching the adapter first drops its view holders before the player is detached. The follow
     * observer is removed here because it was added through the repository rather than plain
     * LiveData.
     */
    override fun onDestroy() {
        recyclerView?.adapter = null
        recyclerView?.removeAllViews()
        player?.onDetach()
        PlayerViewModel.get(this).playerDataRepository.removeFollowChangeObserver(followObserver)
        super.onDestroy()
    }

    /**
     * Both handled events fall through to the base handler, except a 10042 with data, which
     * returns after switching season.
     */
    override fun onEvent(eventCode: Int, vararg data: Any) {
        when (eventCode) {
            // Expects the season id at index 0 and a Long episode id at index 1.
            10042 -> {
                if (data.isNotEmpty()) {
                    val seasonId = data[0]
                    val epId = data[1] as Long
                    switchSeason(
                        seasonId.toString(),
                        InfoEyesReportHelper.generateFrom(
                            "detail",
                            false,
                            seasonId.toString(),
                            null
                        ) + "ott-platform.ott-detail.auto-play.all",
                        epId
                    )
                    return
                }
            }

            // A jump is made only for a Long id that differs from the current video, so selecting
            // the video already shown does nothing.
            10039 -> {
                if (data.isNotEmpty()) {
                    val vid = data[0]
                    if (vid is Long && vid != detail?.mAvid) {
                        jumpToEpisode(
                            vid,
                            true,
                            "ott-platform.ott-detail.group.0.click"
                        )
                    }
                }
            }
        }
        super.onEvent(eventCode, *data)
    }

    /**
     * With the "skip_home" extra set, Back goes straight to the home route and the key is
     * consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val isSkipHome =
                BundleUtil.getBoolean(intent.extras, "skip_home", false)
            if (isSkipHome) {
                RouteHelper.skipHome(this)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reuses this instance for a new video. It clears the cover, the adapter and the current
     * recommendation before reading the new extras, then reloads. Observers and the adapter are
     * not created again here.
     */
    override fun onNewIntent(intent: Intent?) {
        PlayerTracker.clickStart(2)
        super.onNewIntent(intent)
        if (intent == null) return
        setupVideoLayoutParams(false)
        mDetailAdapter?.clearAll()
        coverImage?.visibility = View.GONE
        coverImage?.tag = null
        coverImage?.setImageURI("")
        currentRecommend = null
        setIntent(intent)
        resetState()
        readIntent(intent)
        if (validateAvid()) return
        TvPreferenceHelper.setPlayLoop(this, false)
        // Marks that the next toggleFavoriteRefresh call follows a new video.
        mNeedLoadNewDate = true
        loadingView?.setRefreshing()
        separateSpmid()
        loadData()
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSpmid)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        restoreLoopState(savedInstanceState)
    }

    /**
     * Saves the keys that restoreLoopState reads back.
     */
    override fun onSaveInstanceState(out: Bundle) {
        out.putBoolean("LOOP_UPDATE_DATA", isResumeRequested)
        out.putString("bundle_avid", mAvid)
        super.onSaveInstanceState(out)
    }

    /**
     * Marks the reload as timer driven before requesting it.
     */
    override fun timerRefresh() {
        super.timerRefresh()
        isTimerRefreshing = true
        loadData()
    }

    /**
     * Creates the player on first use and hands it the detail, the start progress and the page
     * index. Multi-page videos use the player's default preload strategy, while single-page videos
     * use preloadProvider to preload the next episode or recommendation.
     */
    fun initControlContainer(detail: BiliVideoDetail, page: BiliVideoDetail.Page, index: Int) {
        if (player == null) {
            player = ICompatiblePlayer.create()
        }
        val data = CommonData.ReportData()
        data.spmid = "ott-platform.ott-detail.0.0"
        data.fromSpmid = sourceSpmid

        player?.buildParams {
            val activity = this@VideoDetailActivityV2
            val params = CompatibleUgcParams()
            params.activity = activity
            params.reportData = data
            params.videoDetail = detail
            params.observer = activity.playerObserver
            params.progress = activity.playPosition
            params.itemIndex = index
            params.playerEventBus = activity.eventBus
            if (detail.mPageList.size > 1) {
                params.enableDefaultPreloadStrategy = true
            } else {
                params.videoPreloadProvider = activity.preloadProvider
            }
            goPlay(params)
        }
        // Posted to the main thread so that layout and control changes run after the parameters
        // have been applied.
        MainThread.postOnMainThread {
            if (isVerticalFullscreen()) {
                setupVideoLayoutParams(true)
            }
            seekBar?.progress = 0
            // Full-play launches switch straight to the landscape fullscreen controls.
            if (isFinishOnExit) {
                player?.switchTo(ControlContainerType.LANDSCAPE_FULLSCREEN)
            }
        }
        // Clears both request flags once playback is set up, so later replies pick the page again.
        isResumeRequested = false
        isDetailLoaded = false
    }

    /**
     * Requests module-page data for the current video. Without a detail, the aid and category are
     * sent as 0.
     */
    override fun loadModPage() {
        val aid = detail?.mAvid ?: 0L
        val typeId = detail?.mCategoryId ?: 0
        val account = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java).detailModPage(
            2, typeId, aid, 0, account.accessKey,
            "ott-platform.ott-detail.0.0", sourceSpmid
        ).enqueue(BaseDetailActivity.ActivityRecommendCallback(WeakReference(this)))
    }

    /**
     * Does nothing until a detail is loaded. Inside run, bare names resolve to the detail first,
     * so the activity's title view is named explicitly.
     */
    override fun showVideoInfo() {
        detail?.run {
            this@VideoDetailActivityV2.mTitle?.text = title
            if (TextUtils.isEmpty(category_name)) {
                mCategoryName?.visibility = View.GONE
            } else {
                mCategoryName?.visibility = View.VISIBLE
                // Shows the category and sub-type as "category > type".
                mCategoryName?.text = "$category_name > $mTypeName"
                mCategoryName?.setTextColor(ContextCompat.getColor(this@VideoDetailActivityV2, R.color.white_70))
            }

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // ctime is in seconds and is multiplied by 1000 for the formatter, so 1 becomes 1000
            // milliseconds. The pattern uses the device's default time zone.
            mUploadTime?.text = simpleDateFormat.format(ctime * 1000)
            mUploadTime?.setTextColor(ContextCompat.getColor(this@VideoDetailActivityV2, R.color.white_70))

            val desc = mDescription
            if (!TextUtils.isEmpty(desc)) {
                mDescTextView?.text = StringFormatter.format(TvUtils.getString(R.string.video_info_describe_new), desc)
                mDescTextView?.visibility = View.VISIBLE
                mDescTextView?.setTextColor(ContextCompat.getColor(this@VideoDetailActivityV2,  R.color.white_70))
            } else {
                mDescTextView?.visibility = View.GONE
            }
        }
    }

    /**
     * Requests recommendations, which come back through onRecommendLoaded. The aid and category
     * fall back to 0 without a detail.
     */
    override fun loadRecommend() {
        super.loadRecommend()
        val aid = detail?.mAvid ?: 0L
        val typeId = detail?.mCategoryId ?: 0
        val account = BiliAccount.get(FoundationAlias.getFapp())
        ServiceGenerator.createService(BiliApiApiService::class.java).getRecommondList(
            2, typeId, aid, 0L, account.accessKey,
            "ott-platform.ott-detail.0.0", sourceSpmid, 0
        ).enqueue(BaseDetailActivity.RecommendRepositoryCallback(WeakReference(this)))
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.let { Hooks.hookAttachContext(this, it) })
    }

    fun isVerticalFullscreen(): Boolean {
        return screenMode == ScreenModeType.VERTICAL_FULLSCREEN
    }

    /**
     * True once the adapter holds any section, including the tail row.
     */
    override fun hasRecommendItems(): Boolean {
            return mDetailAdapter?.mSections?.isNotEmpty() ?: false
        }

    /**
     * A mini window needs both the detail's flag and auto-play to be enabled.
     */
    override fun hasMiniWindow(): Boolean {
        return detail?.has_mini_window == true && isAutoPlayEnabled()
    }

    /**
     * Span sizes are worked out from the adapter's view types. The header, titles, topic rows, the
     * tail and unknown positions take the default 24 spans. Types 4 and 5 take 4 spans, so six fit
     * in 24, and types 6, 7 and 204 take 6 spans, so four fit. This matches the count trimming in
     * rebuildSections.
     */
    override fun initViews() {
        super.initViews()
        mDetailAdapter = DetailAdapter(
            WeakReference(this)
        )
        recyclerView?.adapter = mDetailAdapter
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var spanSize = 24
                try {
                    if (recyclerView is RecyclerView) {
                        val adapter = (recyclerView as RecyclerView).adapter
                        if (adapter is DetailAdapter) {
                            val sectionSize = adapter.mSections.size + 1
                            // Positions outside the header plus the sections keep the full width
                            // rather than asking the adapter.
                            if (position < 0 || position > sectionSize - 1) {
                                return spanSize
                            } else {
                                when (adapter.getItemViewType(position)) {
                                    4, 5 -> {
                                        spanSize = 4
                                    }

                                    6, 7, 204 -> {
                                        spanSize = 6
                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
                return spanSize
            }
        }
        coverImage = findViewById(R.id.bg_area)
    }

    fun getDetail(): BiliVideoDetail? {
        return detail
    }

    /**
     * Picks the page to play and the position to start from.
     */
    fun resolvePlayPosition() {
        val historyCid = detail?.mHistory?.cid ?: -1L
        if (isForceStart) {
            playCid = startTime
            playPosition = bundleProgress
        } else {
            playCid = if (startTime > 0L) startTime else if (mJumpVideoId > 0L) mJumpVideoId else historyCid
            if (playCid > 0L && playCid == historyCid) {
                playPosition = detail?.mHistory?.progress ?: -1L
            }
        }
        if (playCid > 0L) {
            val pageCount = detail?.mPageList?.size ?: 0
            for (i in 0 until pageCount) {
                val page = getDetail()?.mPageList?.let { ListHelper.getItem(it, i) }
                if (page != null && playCid == page.mCid) {
                    currentEpisodeIndex = i
                    break
                }
            }
        }
        // The fallback runs only while the index is negative; jumpToEpisode sets it to -1, while
        // an index already set by earlier playback is kept.
        if (currentEpisodeIndex < 0) {
            var index = 0
            if (!isForceStart) {
                var historyIndex = -1
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    // Without login, use the locally cached page and its playback history
                    val cachedCid = getCachedCid(mAvid?.toLong() ?: 0L)
                    val pageCount = detail?.mPageList?.size ?: 0
                    var page: BiliVideoDetail.Page? = null
                    // There is no break here, so if several pages share the cached cid, the last
                    // one wins.
                    for (i in 0 until pageCount) {
                        val candidate = getDetail()?.mPageList?.let { ListHelper.getItem(it, i) }
                        if (candidate != null && cachedCid == candidate.mCid) {
                            page = getDetail()?.mPageList?.let { ListHelper.getItem(it, i) }
                            historyIndex = i
                        }
                    }
                    if (page != null) {
                        val history = PlayHistory()
                        val historyPage = PlayHistory.Page()
                        historyPage.cid = page.mCid
                        history.page = historyPage
                        history.aid = getDetail()?.mAvid ?: 0L
                        val entity = PlayerHistoryStorage(this).read(history)
                        if (entity != null) {
                            val entityDuration = entity.duration
                            val currentPos = entity.currentPos
                            // Resumes the cached position only when more than 5 units remain. For
                            // example, a duration of 300 with position 296 leaves 4, so the
                            // history is ignored and the next fallback is used.
                            if (entityDuration - currentPos > 5L) {
                                playPosition = currentPos
                            } else {
                                historyIndex = -1
                            }
                        } else {
                            historyIndex = -1
                        }
                    }
                }
                if (historyIndex == -1) {
                    // The jump page from the detail is used only when the screen was not opened
                    // from outside; otherwise index stays 0.
                    if (!isFinishOnBack) {
                        val jumpVideoId = detail?.jump?.VideoId
                        if (jumpVideoId != null && jumpVideoId > 0L && detail?.mPageList?.isNotEmpty() == true) {
                            val pageCount = detail?.mPageList?.size ?: 0
                            for (i in 0 until pageCount) {
                                val pageCid = getDetail()?.mPageList?.let { ListHelper.getItem(it, i) }?.mCid
                                if (jumpVideoId == pageCid) {
                                    index = i
                                }
                            }
                        }
                    }
                } else {
                    index = historyIndex
                }
            }
            currentEpisodeIndex = index
        }
    }

    /**
     * Handles the reply in a fixed order. A missing body shows either a not-allowed dialog for
     * -689 or the empty tips. A logged-out -403 starts a login. Otherwise the detail is stored and
     * pages are renumbered. The play page is chosen unless a request code says to skip it. The
     * header is filled, then module and recommendation requests follow. Each failure path clears
     * the two request flags.
     */
    fun handleDetailResponse(response: GeneralResponse<BiliVideoDetail>?) {
        if (response == null || response.data == null) {
            if (response != null && response.code == -689) {
                loadingView?.setRefreshComplete()
                TvUtils.showNotAllowDialog(WeakReference<Activity>(this), true, response.message, isFinishOnBack)
            } else {
                loadingView?.setRefreshNothing()
                loadingView?.showEmptyTips(response?.message)
                if (isFinishOnBack) {
                    TransitionHandler.getInstance().transitionError(this, true)
                }
            }
            isResumeRequested = false
            isDetailLoaded = false
            return
        }
        if (!BiliAccount.get(this).isLogin && response.code == -403) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), R.string.bangumi_not_login)
            // Uses request code 12343; onActivityResult reloads on success and finishes otherwise.
            AccountHelper.login(this, 12343, "5")
            isResumeRequested = false
            isDetailLoaded = false
            return
        }
        // Called before the new detail is stored, so at this point the detail field still holds
        // the previous one.
        onDetailLoaded()
        detail = response.data
        BLog.i(
            "VideoDetailActivityV2",
            "handleVideoCallback mBiliVideoDetail: $detail mLoginRequestCode: $lastRequestCode, activity:$this"
        )
        val backgroundPic = detail?.theme?.background_pic
        if (!TextUtils.isEmpty(backgroundPic)) {
            displayBg(backgroundPic)
        }
        resetPageIndexes(detail)
        // After codes 100 and 9994, page selection is skipped and the code is reset to 0. After
        // 9995 to 9997, selection is skipped but the code is kept. Any other code, including 0,
        // selects the page and marks playback ready.
        if (lastRequestCode != 100 && lastRequestCode != 9994) {
            if (lastRequestCode != 9997 && lastRequestCode != 9996 && lastRequestCode != 9995) {
                if (!isResumeRequested && !isFinishOnExit) {
                    setupVideoLayoutParams(false)
                }
                // A resume request outside loop mode, and the live-to-play source, always start at
                // the first page.
                if (isResumeRequested && !isLoopMode) {
                    currentEpisodeIndex = 0
                } else if ("ott-platform.ott-live-ok.livetoplay.0" == sourceSpmid) {
                    currentEpisodeIndex = 0
                } else {
                    resolvePlayPosition()
                }
                isPlayReady = true
            }
        } else {
            lastRequestCode = 0
        }
        loadingView?.setRefreshComplete()
        if (isFinishOnExit) {
            // Full-play launches force auto-play on the detail before the header is bound.
            detail?.setAutoPlay()
        }
        // setDetail clears sections, so the recommendations are requested only after it.
        mDetailAdapter?.setDetail(detail)
        if (detail?.ugcseason != null) {
            updateUgcSeason(getDetail()?.ugcseason, getDetail()?.mAvid)
        }
        loadModPage()
        loadRecommend()
        PageViewTracker.getInstance().setExtra(this, "ott-platform.ott-detail.0.0.pv", getPvExtra())
    }

    /**
     * Shows the error state and sets needRefreshOnKey, which the next loadData clears.
     */
    fun onDetailLoadFailed() {
        loadingView?.setRefreshError()
        needRefreshOnKey = true
        if (isFinishOnBack) {
            TransitionHandler.getInstance().transitionError(this, true)
        }
    }

    /**
     * Refreshes the header only when it is laid out at position 0.
     */
    override fun refreshHeader() {
        val holder = recyclerView?.findViewHolderForAdapterPosition(0)
        if (holder is DetailHeaderViewHolder) {
            holder.refresh()
        }
    }

    /**
     * The index is always stored; the header's episode switcher is updated only while the header
     * is the first visible row.
     */
    override fun onEpisodeSelected(index: Int) {
        currentEpisodeIndex = index
        val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        if (firstPosition == 0) {
            val headView =
                recyclerView?.findViewHolderForAdapterPosition(firstPosition)
            if (headView is DetailHeaderViewHolder) {
                if (DetailPageHelper.shouldSkip(detail)) return
                val totalPageSize = DetailPageHelper.pageIndex(detail)
                headView.updateSwitchEpisode(index, totalPageSize)
            }
        }
    }

    override fun isAutoPlayEnabled(): Boolean = detail?.autoPlay() ?: false

    /**
     * Flips the favorite refresh flag and publishes it. Right after a new intent, a false flag is
     * flipped to true and the marker is cleared. A true flag at that point returns with nothing
     * changed, and the marker stays set.
     */
    fun toggleFavoriteRefresh() {
        if (mNeedLoadNewDate) {
            if (mFavoriteRefreshFlag) return
            mNeedLoadNewDate = false
        }
        mFavoriteRefreshFlag = !mFavoriteRefreshFlag
        RefreshHelper.favoriteInfoRefresh = mFavoriteRefreshFlag
    }

    /**
     * Writes the value back to the LiveData so its observers see the new follow state; with no
     * current value nothing changes.
     */
    fun setFollowing(follow: Boolean) {
        val dolby = InteractionDolbyLiveData.getInstance()?.value
        dolby?.is_following = follow
        InteractionDolbyLiveData.getInstance()?.value = dolby
    }

    /**
     * Posted to the list so the header update runs after any pending layout.
     */
    private val interactiveObserver = Observer<InteractionDolby> { dolby ->
        recyclerView?.post {
            detailHolder?.updateDolby(dolby)
        }
    }

    private val collectionResultObserver = ConsumedObserver<CollectionResult?> { collectionResult ->
        if (collectionResult != null) {
            detailHolder?.updateCollectionResult(collectionResult)
        }
    }

    private val likeResultObserver = ConsumedObserver<LikeResult?> { likeResult ->
        if (likeResult != null) {
            detailHolder?.updateLikeResult(likeResult)
        }
    }

    private val insertCoinResultObserver = ConsumedObserver<InsertCoinResult?> { result ->
        if (result != null) {
            detailHolder?.updateInsertCoinResult(result)
        }
    }

    /**
     * The three menu-click observers forward to the matching header action; they do nothing while
     * the header is not laid out.
     */
    private val likeMenuObserver: Observer<Any> = ConsumedObserver {
        detailHolder?.onLikeMenuClick()
    }
    private val collectionMenuObserver: Observer<Any> = ConsumedObserver {
        detailHolder?.onCollectionMenuClick(true)
    }
    private val insertCoinMenuObserver: Observer<Any> = ConsumedObserver {
        detailHolder?.onInsertCoinMenuClick()
    }

    /**
     * Null values are ignored. Only the first attached child is checked, so the header is updated
     * only while it is on screen.
     */
    private val followObserver = Observer<Boolean> { follow ->
        if (follow == null) return@Observer
        recyclerView?.run {
            val child = getChildAt(0) ?: return@run
            val childViewHolder = getChildViewHolder(child)
            if (childViewHolder is DetailHeaderViewHolder) {
                childViewHolder.bindFollowing(follow)
            }
        }
    }

    // Preloads the next UGC season episode, or the next recommended video
    private val preloadProvider = object : IVideoPreloadProvider {
        // Preloading is anchored at the end of the current media and reaches one item forward.
        override fun getAnchor(): IMediaPreloadStrategy.PreloadAnchor {
            return IMediaPreloadStrategy.PreloadAnchor.ANCHOR_MEDIA_END
        }

        override fun getAround(): IMediaPreloadStrategy.PreloadAround {
            return IMediaPreloadStrategy.PreloadAround.PA_FORWARD_ONE
        }

        // Only the item right after the current one is served, and not while the activity is
        // closing. The next season episode comes first, and a recommendation is used only when its
        // dataType is 2. Any other offset is logged and yields null.
        override fun getItem(offset: Int): ACompatibleParam? {
            if (offset == 1 && !isFinishing && !isDestroyed) {
                val season = ugcSeason
                if (season != null) {
                    val episode = findNextEpisode(season, currentAid)
                    if (episode != null) {
                        return episodeToPlayParams(episode)
                    }
                }
                val data = nextRecommendData ?: return null
                if (data.dataType != 2) return null
                return toPlayParams(data, 0)
            }
            BLog.w(
                "VideoDetailActivityV2",
                "getItem(), offset: $offset, finishing:$isFinishing, destroyed:$isDestroyed, activity:${this@VideoDetailActivityV2}"
            )
            return null
        }

        // Returns a fixed 60000 as the preload start time.
        override fun getStartTime(): Long {
            return 60000L
        }
    }

    private fun readIntent() {
        readIntent(intent)
    }

    /**
     * Reads all launch settings from the extras. With no extras the screen is closed at once and
     * the fields are left unchanged. "bundle_cid" fills startTime and "bundle_cover" fills
     * isResumable, which together drive isForceStart.
     */
    private fun readIntent(intent: Intent) {
        val extras = intent.extras
        if (extras == null) {
            showVideoNotExist()
            return
        }

        playbackSpeed =
            BundleUtil.getFloat(extras, "bundle_speed", TvUtils.getDefaultSpeed()).toFloat()
        mAvid = BundleUtil.getString(extras, "bundle_avid")
        startTime = BundleUtil.getLong(extras, "bundle_cid", -1L)
        isResumable = BundleUtil.getBoolean(extras, "bundle_cover", false)
        bundleProgress = BundleUtil.getLong(extras, "bundle_progress", 0L)
        isFinishOnBack = BundleUtil.getBoolean(
            extras,
            "fromoutside",
            false
        )
        isBackHome = BundleUtil.getBoolean(
            extras,
            "bundle_back_home",
            false
        )
        fromSpmid = BundleUtil.getString(extras, "from")
        // The fullscreen extra picks vertical fullscreen, otherwise the thumbnail mode.
        screenMode = if (BundleUtil.getBoolean(extras, "bundle_fullscreen", false)) {
            ScreenModeType.VERTICAL_FULLSCREEN
        } else {
            ScreenModeType.THUMB
        }
        mJumpVideoId = BundleUtil.getLong(extras, "bundle_jump_video_id", -1L)
        isPlayAllowed = BundleUtil.getBoolean(extras, "bundle_auto_play", false)
        searchTrace = BundleUtil.getString(extras, "search_trace")
        isFinishOnExit = BundleUtil.getBoolean(extras, "bundle_full_play")
        searchKey = BundleUtil.getString(extras, "bundle_search_key")
        searchInput = BundleUtil.getString(extras, "bundle_search_input")
        keywordFrom = BundleUtil.getString(extras, "bundle_keyword_from")
        BLog.d("mJumpVideoId", mJumpVideoId.toString())
    }

    /**
     * Restores the saved keys. A pending resume request clears the cover flag and startTime so the
     * restored screen does not force the original start cid.
     */
    fun restoreLoopState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            isResumeRequested = it.getBoolean("LOOP_UPDATE_DATA")
            if (isResumeRequested) {
                isResumable = false
                startTime = -1L
            }
            mAvid = it.getString("bundle_avid")
        }
    }

    /**
     * Builds player parameters for a recommended item. The recommendation's seasonId is used as
     * the video id. Entries with a null or zero aid or cid are skipped, but each kept page keeps
     * its original list position as mPage. For example, three cids where the second has cid 0 give
     * pages with mPage 0 and 2.
     */
    fun toPlayParams(recommend: MainRecommendV3.Data, index: Int): ACompatibleParam {
        val detail = BiliVideoDetail().apply {
            mAvid = recommend.seasonId
            title = recommend.title
        }
        val pageList = mutableListOf<BiliVideoDetail.Page>()
        recommend.cidList?.forEachIndexed { i, cid ->
            if (cid.aid == null || cid.aid == 0L || cid.cid == null || cid.cid == 0L) return@forEachIndexed
            pageList.add(BiliVideoDetail.Page().apply {
                mCid = cid.cid ?: 0L
                mPage = i
                mFrom = cid.from
                mIsPortrait = cid.isPortrait == true
                mTitle = cid.title
            })
        }
        detail.mPageList = pageList
        BLog.d("VideoDetailActivityV2", "translateUgc, detail: $detail, activity:$this")
        val data = CommonData.ReportData()
        data.spmid = "ott-platform.ott-detail.0.0"
        data.fromSpmid = sourceSpmid
        val param = CompatibleUgcParams()
        param.reportData = data
        param.videoDetail = detail
        param.progress = 0L
        param.itemIndex = index
        return param
    }

    /**
     * Builds single-page player parameters for a season episode, starting at progress 0 on page 0.
     */
    fun episodeToPlayParams(episode: UgcSeason.Episode): ACompatibleParam {
        val detail = BiliVideoDetail().apply {
            mAvid = episode.aid
            title = episode.title
        }
        detail.mPageList = mutableListOf(
            BiliVideoDetail.Page().apply {
                mCid = episode.cid
                mPage = 0
                mFrom = "vupload"
                mTitle = episode.title
            }
        )
        val data = CommonData.ReportData()
        data.spmid = "ott-platform.ott-detail.0.0"
        data.fromSpmid = sourceSpmid
        val param = CompatibleUgcParams()
        param.reportData = data
        param.videoDetail = detail
        param.progress = 0L
        param.itemIndex = 0
        return param
    }

    /**
     * Lays out the header at position 0 followed by the flattened sections. View types map as
     * follows: 1 is the header, 2 a title, 3 a horizontal sub-content row, 4 a vertical hot card,
     * 5 and 7 "more" cards, 8 the tail, 9 a topic row, and 204 (from section type 6) or any
     * unknown type a landscape card.
     */
    class DetailAdapter(private val mActivityRef: WeakReference<Activity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        private var detail: BiliVideoDetail? = null
        val mSections = java.util.ArrayList<NewSection>()
        private var mRecommandations: List<MainRecommendV3?>? = null

        /**
         * Stores the list and rebuilds all rows after the header.
         */
        fun setRecommendations(mRecommandations: List<MainRecommendV3?>?) {
            this.mRecommandations = mRecommandations
            rebuildSections()
        }

        /**
         * Rebuilds every section row. Old rows after the header are removed and new ones are
         * inserted from position 1, so the header row is never touched. If the list had been
         * scrolled past the top, it jumps back to the top and the header's default focus is
         * requested on a later message.
         */
        private fun rebuildSections() {
            val sectionsSize = mSections.size
            mSections.clear()
            var needUpdateIndex = false
            if (sectionsSize > 0) {
                val activity = mActivityRef.get() as BaseDetailActivity?
                val firstCompletelyVisibleItemPosition =
                    activity?.layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                needUpdateIndex = firstCompletelyVisibleItemPosition > 0
                notifyItemRangeRemoved(1, sectionsSize)
            }
            val recommendations = mRecommandations
            if (recommendations != null) {
                for (recommend in recommendations) {
                    recommend ?: continue

                    // Split remainder because of gird layout cannot fill all space
                    var count = recommend.cards?.size ?: 0
                    val flexible = recommend.flexible == 1
                    if (flexible) {
                        when (recommend.type) {
                            4, 5 -> {
                                count -= count % 6
                            }

                            6 -> {
                                count -= count % 4
                            }

                            10 -> {
                                count -= count % 2
                            }
                        }
                    }

                    // Blocks left empty are dropped, as are grid-4 blocks with fewer than two
                    // cards.
                    if (count <= 0 || recommend.grid == 4 && count < 2) continue
                    if (!recommend.title.isNullOrBlank()) {
                        val titleSection = NewSection()
                        titleSection.viewType = 2
                        titleSection.title = recommend
                        mSections.add(titleSection)
                    }
                    // A flexible block adds one section per card so each card is its own grid
                    // cell; other blocks add a single section that holds all cards as
                    // sub-contents.
                    if (flexible) {
                        for (i in 0 until count) {
                            val section = NewSection()
                            section.type = recommend.type
                            when (recommend.type) {
                                4, 5 -> {
                                    section.viewType = 4
                                }

                                6 -> {
                                    section.viewType = 6
                                }

                                10 -> {
                                    section.viewType = 9
                                }
                            }
                            section.content = ListHelper.getItem(recommend.cards, i)
                            section.title = recommend
                            section.position = i
                            section.hasMore = recommend.hasMore()
                            section.size = count
                            mSections.add(section)
                        }
                        continue
                    }
                    val section = NewSection()
                    section.type = recommend.type
                    if (section.type == 10) {
                        section.viewType = 9
                    } else {
                        section.viewType = 3
                    }
                    for (i in 0 until count) {
                        val content = NewSection.NewSubContent()
                        if (recommend.type == 4 || recommend.type == 5) {
                            content.subViewType = 4
                        } else {
                            content.subViewType = 6
                        }
                        content.content = ListHelper.getItem(recommend.cards, i)
                        content.subTitle = recommend
                        content.position = i
                        section.subContent.add(content)
                    }
                    mSections.add(section)
                }
            }
            // The tail row is added only when at least one section exists.
            if (mSections.isNotEmpty()) {
                val tail = NewSection()
                tail.viewType = 8
                mSections.add(tail)
            }
            notifyItemRangeInserted(1, mSections.size)
            if (needUpdateIndex) {
                val activity = mActivityRef.get() as VideoDetailActivityV2?
                val layoutManager: GridLayoutManager? =
                    activity?.layoutManager
                layoutManager?.scrollToPositionWithOffset(
                    0,
                    0
                )
                HandlerThreads.post(0) { requestHeaderFocus(layoutManager) }
            }
        }

        /**
         * Position 0 is always reported as the header; out-of-range positions return 0, which
         * onCreateViewHolder turns into a landscape card.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 1
            }
            val index = position - 1
            if (index < 0 || index >= mSections.size) return 0
            val viewType = ListHelper.getItem(mSections, index).viewType
            return if (viewType == 6) {
                204
            } else {
                viewType
            }
        }

        /**
         * Replaces the header data and drops every section; recommendations are added back through
         * setRecommendations.
         */
        fun setDetail(detail: BiliVideoDetail?) {
            this.detail = detail
            mSections.clear()
            notifyDataSetChanged()
        }

        /**
         * Drops the detail and all sections so the list shows nothing until new data arrives.
         */
        fun clearAll() {
            detail = null
            mSections.clear()
            notifyDataSetChanged()
        }

        /**
         * The header's cost is recorded even when the activity is gone. After that, nothing is
         * bound for a missing or closing activity, and section rows are bound by holder class
         * rather than by view type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val activity: Activity? = mActivityRef.get()
            if (position == 0) {
                SetupTimeManager.recordUGCCost(holder)
            }
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            if (position == 0) { // set header data
                if (holder is DetailHeaderViewHolder) {
                    holder.bindDetail(detail)
                }
                return
            } else { // set section data

                val index = position - 1
                if (index < 0 || index >= mSections.size) return
                val section = ListHelper.getItem(mSections, index)
                val mDetail = section.content
                if (mDetail != null) {
                    val title = section.title?.title
                    // A blank section title is reported as "1"; a null title stays null, because
                    // the isBlank check then yields null, which is not true.
                    mDetail.reportTitle = if (title?.isBlank() != true) title else "1"
                }
                val moreData = section.more
                val type = section.type
                when {
                    holder is TitleTextVH -> {
                        if (section.title?.icon.isNullOrEmpty()) {
                            holder.icon.visibility = View.GONE
                        } else {
                            holder.icon.visibility = View.VISIBLE
                            TvImageLoader.get()
                                .displayImage(
                                    ImageUrlHelper.forTitleIcon(
                                        section.title?.icon
                                    ), holder.icon
                                )
                        }
                        holder.title.text = section.title?.title
                    }

                    holder is TailVH -> {
                        // The tail row scrolls back to the top when clicked.
                        holder.itemView.setOnClickListener { scrollToTopOnTailClick(activity, it) }
                    }

                    holder is SubContentVerticalHotVH -> {
                        bindSubContentVerticalHotVH(holder, type, mDetail)
                        holder.itemView.tag = section
                        holder.itemView.setOnClickListener(this)
                    }

                    holder is SubContentVerticalMoreVH -> {
                        holder.itemView.setOnClickListener {
                            moreVerticalClick(moreData, holder, section, type, it)
                        }
                    }

                    holder is SubDetailLandscapeHotVH -> {
                        bindSubDetailLandscapeHotVH(holder, mDetail)
                        val layoutParams = holder.itemView.layoutParams
                        if (layoutParams is RecyclerView.LayoutParams) {
                            layoutParams.leftMargin =
                                TvUtils.getDimensionPixelSize(R.dimen.px_8)
                            holder.itemView.layoutParams = layoutParams
                        }
                        holder.itemView.tag = section
                        holder.itemView.setOnClickListener(this)
                    }

                    holder is SubContentLandscapeMoreVH -> {
                        holder.itemView.setOnClickListener {
                            moreLandscapeClick(moreData, holder, section, it)
                        }
                    }

                    holder is DetailSubContentVH -> {
                        holder.bindSection(section)
                    }

                    holder is TopicContentVH -> {
                        // Topic rows show at most two items, and the section's own list is cut
                        // down to those two.
                        holder.itemView.tag = section
                        if (section.subContent.size > 2) {
                            section.subContent =
                                section.subContent.subList(0, 2)
                                    .toList() as ArrayList<NewSection.NewSubContent>
                        }
                        holder.bindData(section, null)
                    }

                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    DetailHeaderViewHolder.create(parent, mActivityRef)
                }

                2 -> {
                    TitleTextVH.create(parent)
                }

                3 -> {
                    DetailSubContentVH.create(parent, false, mActivityRef)
                }

                4 -> {
                    SubContentVerticalHotVH.create(parent)
                }

                5 -> {
                    SubContentVerticalMoreVH.create(parent)
                }

                7 -> {
                    SubContentLandscapeMoreVH.create(parent)
                }

                8 -> {
                    TailVH.create(parent)
                }

                9 -> {
                    TopicContentVH.create(parent, false, "", true)
                }

                else -> {
                    SubDetailLandscapeHotVH.create(parent)
                }
            }
        }

        /**
         * The header counts only when a detail is set; the sections always add their full size.
         */
        override fun getItemCount(): Int {
            var count = 0
            if (detail != null) {
                count++
            }
            if (mSections.isNotEmpty()) {
                count += mSections.size
            }
            return count
        }

        /**
         * Cards tagged with a section open that section's content through DetailNavigator; other
         * views do nothing.
         */
        override fun onClick(v: View) {
            val activity = TvUtils.getWrapperActivity(v.context) ?: return
            val tag = v.tag
            if (tag is NewSection) {
                val subDetail = tag.content
                subDetail?.let { DetailNavigator.navigate(it, activity) }
            }
        }

        companion object {
            /**
             * Works only when the clicked view sits directly in the RecyclerView; this activity
             * also resets its layout and reports the click.
             */
            private fun scrollToTopOnTailClick(activity: Activity, view: View?) {
                val parent = view?.parent
                if (parent is RecyclerView) {
                    parent.scrollToPosition(0)
                    if (activity is VideoDetailActivityV2) {
                        activity.resetLayoutToTop(true)
                        NeuronReportHelper.detailClickReport("1", activity.getVideoId(), "34")
                    }
                }
            }

            private fun moreVerticalClick(
                moreData: MainRecommendV3?,
                holder: SubContentVerticalMoreVH,
                section: NewSection,
                type: Int,
                view: View
            ) {
                moreData?.let {
                    moreVerticalClickFromDetail(holder, it, section.title, type)
                }
            }

            private fun moreLandscapeClick(
                moreData: MainRecommendV3?,
                holder: SubContentLandscapeMoreVH,
                section: NewSection,
                view: View
            ) {
                moreData?.let { moreLandscapeClickFromDetail(holder, it, section.title) }
            }

            /**
             * Only a VideoHeaderLayout at position 0 takes the default focus.
             */
            private fun requestHeaderFocus(layoutManager: GridLayoutManager?) {
                val firstView = layoutManager?.findViewByPosition(0)
                if (firstView is VideoHeaderLayout) {
                    firstView.requestFocusDefault()
                }
            }
        }
    }

    /**
     * Weakly held request callback. A reply that arrives after the activity is gone or finishing
     * is treated as cancelled and never touches the screen.
     */
    private class DetailCallback(private val mActivityRef: WeakReference<Activity>) :
        BiliApiCallback<GeneralResponse<BiliVideoDetail>>() {
        override fun isCancel(): Boolean {
            val activity: Activity = mActivityRef.get() ?: return true
            if (activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return true
            }
            return false
        }

        /**
         * When a player already exists, the error is ignored and the current playback stays on
         * screen; only a first load with no player shows the error state.
         */
        override fun onError(t: Throwable?) {
            val activity: Activity? = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            BLog.i("VideoDetailActivityV2", "loadData onError t: $t")
            if (activity is VideoDetailActivityV2) {
                if (activity.player != null) {
                    return
                }
                activity.isResumeRequested = false
                activity.isDetailLoaded = false
                activity.onDetailLoadFailed()
            }
        }

        /**
         * Every reply, including a null one, goes to handleDetailResponse, which sorts out the
         * empty and error cases.
         */
        override fun onSuccess(res: GeneralResponse<BiliVideoDetail>?) {
            val activity = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) return
            if (activity is VideoDetailActivityV2) {
                activity.handleDetailResponse(res)
            }
        }
    }

}
