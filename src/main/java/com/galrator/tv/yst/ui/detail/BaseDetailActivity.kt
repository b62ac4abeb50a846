package com.galrator.tv.yst.ui.detail

import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.okretro.BiliApiDataCallback
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.share.ShareDetail
import com.galrator.tv.yst.api.video.UgcSeason
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.detail.share.ShareDialogFragment
import com.galrator.tv.yst.ui.vip.VipPageReceiver
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver

/**
 * Base of the detail pages (video and season): a header row that hosts the small player, and
 * recommendation rows below it in a 24-column grid. It owns the player, its event bus and the
 * state that the intent and the player's events set; subclasses load their own detail and build
 * the play parameters.
 */
abstract class BaseDetailActivity : BaseActivity(), PlayerEventReceiver, View.OnClickListener {

    var player: ICompatiblePlayer? = null

    /** Passed to the play parameters; the player posts its page events here. */
    val eventBus = PlayerEventBus()

    val playerObserver: INormalPlayerObserver = object : INormalPlayerObserver {
        override fun onReady(player: IPlayerController) {
            isPlayReady = true
        }
    }

    var recyclerView: RecyclerView? = null
    var layoutManager: GridLayoutManager? = null
    var loadingView: LoadingImageView? = null
    var coverImage: SimpleDraweeView? = null
    var seekBar: SeekBar? = null
    var mTitle: TextView? = null
    var mCategoryName: TextView? = null
    var mUploadTime: TextView? = null
    var mDescTextView: TextView? = null

    /** The view the player draws into; it lives in the header row. */
    val playerContainer: View?
        get() = findViewById(R.id.bangumi_play)

    /** Index of the episode (or page) playing; -1 until one is chosen. */
    var currentEpisodeIndex = -1

    /** Request code of the last page that returned a result and asked for a reload; 0 when none. */
    var lastRequestCode = 0

    /** A switch to another item is in progress; the next response keeps the reset selection. */
    var isResumeRequested = false
    var isPlayReady = false
    var isTimerRefreshing = false

    /** Set when loading failed: the OK key then loads again. */
    var needRefreshOnKey = false

    var fromSpmid: String? = null
    var sourceSpmid: String? = null

    /** The id chosen to start at (episode id, or cid); -1 or 0 when none. */
    var startTime = -1L
    var playPosition = 0L

    /** "bundle_cover", "bundle_cid" and "bundle_progress": play a given item from a given position. */
    var isResumable = false
    var seekTarget = -1L
    var bundleProgress = 0L

    val specifiedEpId: Long
        get() = seekTarget
    val specifiedProgress: Long
        get() = bundleProgress

    /** "fromoutside": opened by another app; failures go back through the transition page. */
    var isFinishOnBack = false

    /** "bundle_full_play": opened to play full screen; leaving full screen closes the page. */
    var isFinishOnExit = false

    /** "bundle_back_home": back opens the home page. */
    var isBackHome = false
    var toPositive = false

    var screenMode: ScreenModeType = ScreenModeType.THUMB
    var playbackSpeed = 1f

    /** Search trace of the first request; cleared once sent. */
    var searchTrace: String? = null
    var searchKey: String? = null
    var searchInput: String? = null
    var keywordFrom: String? = null

    /** Set after a return from the VIP page (1001), and by checkPayState's seamless purchase path. */
    var tvVip = false
    var seamless = false

    /** A login is needed before the selected episode can play. */
    var isFullScreenLocked = false

    var shareDetail: ShareDetail? = null
        private set

    /** The recommendation that auto-play opened last; the next one follows it in the list. */
    var currentRecommend: MainRecommendV3.Data? = null
    private var recommendList: List<MainRecommendV3.Data>? = null

    var ugcSeason: UgcSeason? = null
        private set
    var currentAid: Long? = null
        private set

    private var vipType = 0
    private var vipReceiver: VipPageReceiver? = null

    val isLoopMode: Boolean
        get() = TvPreferenceHelper.getPlayLoop(this)

    fun isAutoLoop(): Boolean = screenMode == ScreenModeType.VERTICAL_FULLSCREEN

    fun isSpecifiedPlay(): Boolean = isResumable && seekTarget > 0L

    /** The recommendation after the current one (the first when none was played yet). */
    val nextRecommendData: MainRecommendV3.Data?
        get() {
            val list = recommendList ?: return null
            val current = currentRecommend ?: return list.firstOrNull()
            val index = list.indexOf(current)
            return list.getOrNull(index + 1)
        }

    /** Loads (or reloads) the page's detail. */
    abstract fun loadData()

    /** Shows the title, category, time and description of the loaded detail. */
    open fun showVideoInfo() {}

    open fun refreshHeader() {}

    open fun onEpisodeSelected(i: Int) {
        currentEpisodeIndex = i
    }

    open fun resumePlayer() {
        player?.resume()
    }

    /** Plays another video of the page (a recommendation or a collection entry). */
    open fun jumpToEpisode(avid: Long?, force: Boolean, from_spmid: String) {
        player?.release()
        player = null
    }

    /** Plays another season, starting at the given episode (-1 for its own start). */
    open fun switchSeason(seasonId: String, from: String, jumpEpId: Long) {
        player?.release()
        player = null
    }

    open fun getVideoId(): String? = null

    /** The rows of recommendations from the mod page. */
    open fun onRecommendLoaded(list: List<MainRecommendV3>?) {}

    /** Requests the mod-page recommendations; they arrive through ActivityRecommendCallback. */
    open fun loadModPage() {}

    /** Requests the auto-play list; it arrives through RecommendRepositoryCallback. */
    open fun loadRecommend() {
        recommendList = null
    }

    /** Requests the share details; they arrive through ShareDetailCallback. */
    open fun loadShareDetail() {}

    open fun hasRecommendItems(): Boolean = false

    open fun isAutoPlayEnabled(): Boolean = false

    open fun hasMiniWindow(): Boolean = false

    open fun initViews() {
        recyclerView = findViewById(R.id.detail_rv)
        layoutManager = GridLayoutManager(this, SPAN_COUNT)
        recyclerView?.layoutManager = layoutManager
        seekBar = findViewById(R.id.seek_bar)
        mTitle = findViewById(R.id.title)
        mCategoryName = findViewById(R.id.tvCategoryName)
        mUploadTime = findViewById(R.id.tv_update_time)
        mDescTextView = findViewById(R.id.desc)
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(android.R.id.content))
        loadingView?.setOnClickListener(this)
        loadingView?.setRefreshing()
    }

    /** A click on the failed-loading view loads again. */
    override fun onClick(v: View) {
        if (v === loadingView && needRefreshOnKey) {
            needRefreshOnKey = false
            loadingView?.setRefreshing()
            loadData()
        }
    }

    /** Reloads the detail, e.g. after the share dialog closed. */
    fun refreshDetail() {
        loadData()
    }

    /** Called when a detail response arrived, before it is bound. */
    fun onDetailLoaded() {
        needRefreshOnKey = false
        isTimerRefreshing = false
    }

    /** Forgets the position state of the previous item before another one is loaded. */
    fun resetState() {
        currentEpisodeIndex = -1
        lastRequestCode = 0
        isResumeRequested = false
        isPlayReady = false
        startTime = -1L
        playPosition = 0L
        seekTarget = -1L
        isResumable = false
        bundleProgress = 0L
    }

    /**
     * "from" is the report JSON with the page spmid appended after it; the spmid becomes the
     * source of this page's requests and reports.
     */
    fun separateSpmid() {
        val from = fromSpmid ?: return
        val end = from.lastIndexOf('}')
        sourceSpmid = if (end >= 0) from.substring(end + 1) else from
    }

    fun displayBg(url: String?) {
        val cover = coverImage ?: return
        if (url.isNullOrEmpty()) return
        // The same picture is not loaded twice.
        if (cover.tag == url) return
        cover.tag = url
        cover.visibility = View.VISIBLE
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forCustom(url, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels),
            cover,
        )
    }

    /**
     * Small player in the header, or the player filling the page (vertical full screen).
     */
    fun setupVideoLayoutParams(fullscreen: Boolean) {
        screenMode = if (fullscreen) ScreenModeType.VERTICAL_FULLSCREEN else ScreenModeType.THUMB
        val container = playerContainer ?: return
        val params = container.layoutParams ?: return
        if (fullscreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params.width = TvUtils.getDimensionPixelSize(R.dimen.px_852)
            params.height = TvUtils.getDimensionPixelSize(R.dimen.px_480)
        }
        container.layoutParams = params
    }

    fun resetLayoutToTop(focusHeader: Boolean) {
        layoutManager?.scrollToPositionWithOffset(0, 0)
        if (focusHeader) {
            recyclerView?.post { layoutManager?.findViewByPosition(0)?.requestFocus() }
        }
    }

    fun updateUgcSeason(season: UgcSeason?, aid: Long?) {
        ugcSeason = season
        currentAid = aid
    }

    /** The episode after the one of the given aid, over all sections of the collection. */
    fun findNextEpisode(season: UgcSeason, aid: Long?): UgcSeason.Episode? {
        val episodes = season.sections?.flatMap { it.episodes ?: emptyList() } ?: return null
        val index = episodes.indexOfFirst { it.aid == aid }
        return if (index < 0) null else episodes.getOrNull(index + 1)
    }

    fun showShareDialog() {
        val detail = shareDetail ?: return
        ShareDialogFragment.newInstance(detail).show(supportFragmentManager, "share_dialog")
    }

    /** Listens for the result of the VIP purchase that was just opened. */
    fun markVipPurchase() {
        if (vipReceiver != null) return
        val receiver = VipPageReceiver(WeakReference(this))
        vipReceiver = receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(VipPageReceiver.VIP_PAY_ACTION))
    }

    fun setVipType(type: Int) {
        vipType = type
        tvVip = type > 0
    }

    fun dismissLoginPanel() {
        isFullScreenLocked = false
        if (isAutoLoop()) {
            setupVideoLayoutParams(false)
        }
    }

    /** After a purchase page returned, a logged-out user is asked to sign in to keep it. */
    fun showLoginDialogOrNothing(spmid: String) {
        if (BiliAccount.get(this).isLogin) return
        AccountHelper.login(this, LOGIN_REQUEST_CODE, spmid)
    }

    override fun onEvent(event: Int, vararg extraData: Any) {
        when (event) {
            // EVENT_PLAYING_PAGE_CHANGED
            10001 -> (extraData.firstOrNull() as? Int)?.let { onEpisodeSelected(it) }
            // EVENT_PLAYER_PROGRESS_UPDATE
            10015 -> (extraData.firstOrNull() as? Number)?.let { playPosition = it.toLong() }
            // EVENT_QUIT_FULLSCREEN, EVENT_END_PAGE_BACK
            10006, 10055 -> leaveFullscreen()
            // EVENT_FINISH_LAST_EP
            10012 -> if (!playNextRecommend()) leaveFullscreen()
        }
    }

    private fun leaveFullscreen() {
        if (isFinishOnExit) {
            finish()
        } else if (isAutoLoop()) {
            setupVideoLayoutParams(false)
        }
    }

    /** Auto-play: opens the next recommendation when the page allows it. */
    private fun playNextRecommend(): Boolean {
        if (!isAutoPlayEnabled()) return false
        val next = nextRecommendData ?: return false
        currentRecommend = next
        if (next.dataType == MainRecommendV3.Data.TYPE_UGC) {
            jumpToEpisode(next.seasonId, true, "ott-platform.ott-detail.auto-play.all")
        } else {
            finish()
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras(AutoPlayExtras(next, this)).build(), this)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this, PageEventsPool.DETAIL_EVENTS)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from another page continues the playback that was set up.
        if (isPlayReady && lastRequestCode == 0) {
            resumePlayer()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (needRefreshOnKey && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            loadingView?.let { onClick(it) }
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isAutoLoop() && !isFinishOnExit) {
            setupVideoLayoutParams(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (isBackHome) {
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).build(), this)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        vipReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        vipReceiver = null
        eventBus.unregister(this)
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun onShareDetail(detail: ShareDetail?) {
        shareDetail = detail
    }

    private fun onRecommendList(list: List<MainRecommendV3.Data>?) {
        recommendList = list
    }

    /** Share details of the page's video or season. */
    class ShareDetailCallback(private val activityRef: WeakReference<BaseDetailActivity>) : BiliApiDataCallback<ShareDetail>() {
        override fun isCancel(): Boolean = activityRef.get()?.let { it.isFinishing || TvUtils.isActivityDestroy(it) } ?: true

        override fun onDataSuccess(data: ShareDetail?) {
            activityRef.get()?.onShareDetail(data)
        }

        override fun onError(t: Throwable?) {
            BLog.w(TAG, "share detail: ${t?.message}")
        }
    }

    /** The mod-page recommendation rows. */
    class ActivityRecommendCallback(private val activityRef: WeakReference<BaseDetailActivity>) : BiliApiDataCallback<List<MainRecommendV3>>() {
        override fun isCancel(): Boolean = activityRef.get()?.let { it.isFinishing || TvUtils.isActivityDestroy(it) } ?: true

        override fun onDataSuccess(data: List<MainRecommendV3>?) {
            activityRef.get()?.onRecommendLoaded(data)
        }

        override fun onError(t: Throwable?) {
            BLog.w(TAG, "recommend rows: ${t?.message}")
        }
    }

    /** The auto-play list that follows the page's video or season. */
    class RecommendRepositoryCallback(private val activityRef: WeakReference<BaseDetailActivity>) : BiliApiDataCallback<MainRecommendV3.NewRecommend>() {
        override fun isCancel(): Boolean = activityRef.get()?.let { it.isFinishing || TvUtils.isActivityDestroy(it) } ?: true

        override fun onDataSuccess(data: MainRecommendV3.NewRecommend?) {
            activityRef.get()?.onRecommendList(data?.list)
        }

        override fun onError(t: Throwable?) {
            BLog.w(TAG, "auto-play list: ${t?.message}")
        }
    }

    companion object {
        private const val TAG = "BaseDetailActivity"
        const val SPAN_COUNT = 24
        /** The detail pages' login request; the season page plays the selected episode after it. */
        private const val LOGIN_REQUEST_CODE = 1003
    }
}
