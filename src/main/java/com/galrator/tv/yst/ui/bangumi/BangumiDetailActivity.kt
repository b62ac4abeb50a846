/*
 * Shows the detail page for one season of episodes: it loads the season, picks and plays a
 * starting episode in the header player, and lists recommendation rows below it. The season id or
 * episode id comes from the intent or saved state, and loadData sends the season request to
 * SeasonCallback, which hands the result to handleSeasonResponse. That method flattens sections
 * into one episode list, checks payment, resolves the start episode, hands the season to
 * DetailAdapter and then asks for mod-page and recommendation data, which come back through
 * onRecommendLoaded. Results from login, VIP and pay screens return through onActivityResult,
 * which reloads the season and restarts or rebuilds the player. currentEpisodeIndex, startTime,
 * playPosition and the player are shared by all of these paths.
 */
package com.galrator.tv.yst.ui.bangumi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.ListHelper
import com.bilibili.base.MainThread
import com.bilibili.droid.StringFormatter
import com.bilibili.droid.StringUtil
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
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.player.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSection
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.compatible.CompatiblePgcParams
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.InsertCoinResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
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
import com.galrator.tv.yst.ui.detail.DetailSubContentVH
import com.galrator.tv.yst.ui.detail.DetailNavigator
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubDetailLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentVH
import com.galrator.tv.yst.ui.pay.PayActivity
import com.galrator.tv.yst.ui.pay.AdvancePayPresenter
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.ui.vip.VipActivity
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.util.SetupTimeManager
import com.galrator.tv.yst.widget.DetailHeaderLayout
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IBangumiDetail
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.util.ArrayList
import retrofit2.Callback
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.ScreenModeType

/**
 * Position 0 of the list is always the header holder that hosts the player, and the other rows are
 * recommendation sections, so most player calls go through findPlayerHolder.
 */
class BangumiDetailActivity : BaseDetailActivity(), View.OnClickListener, IBangumiDetail, IPvTracker {

    /**
     * Season id sent with the season request. It comes from the intent, saved state or
     * switchSeason, and checkInvalidSeasonId requires it to parse as a positive Int.
     */
    var currentSeasonId: String? = null
    /**
     * Episode id from the intent, used by loadData only when currentSeasonId is empty.
     */
    private var epId: String? = null
    private var detailAdapter: DetailAdapter? = null
    /**
     * Before the network result arrives this holds a placeholder season that carries only the id,
     * so getSeasonId already works while loading.
     */
    var season: BangumiUniformSeason? = null
        private set
    private var seasonCallback: SeasonCallback? = null
    private var centerTipView: TextView? = null
    private var bottomTipLayout: LinearLayout? = null
    /**
     * Episode to start on, taken from the intent or saved state; -1 means none, and
     * resolveStartEpisode uses it only when it is positive and no specified episode is given.
     */
    var jumpEpId: Long = -1L
    /**
     * Episode id handed over after request code 1223; -1 means none. resolveStartEpisode reads it
     * once and resets it to -1.
     */
    private var pendingEpId: Long = -1L
    /**
     * Set to false after the login screen returns (request 1003), so playEpisode opens the login
     * screen at most once until onNewIntent sets it back to true.
     */
    private var showLoginPrompt: Boolean = true

    /**
     * The update is posted to the list so it reaches the header holder after any pending layout;
     * nothing happens if the header is not bound.
     */
    private val dolbyObserver = Observer<InteractionDolby> { dolby ->
        recyclerView?.post {
            findPlayerHolder()?.onInteraction(dolby)
        }
    }

    /**
     * Null results are skipped, and only the header holder at position 0 receives the coin result.
     */
    private val insertCoinObserver = ConsumedObserver<InsertCoinResult> { insertCoinResult ->
        if (insertCoinResult != null) {
            findPlayerHolder()?.onInsertCoinResult(insertCoinResult)
        }
    }

    private val insertCoinMenuObserver = ConsumedObserver<Any> {
        findPlayerHolder()?.onInsertCoinMenuClick()
    }

    /**
     * True only when the intent asked for full screen; parseIntentExtras otherwise sets THUMB
     * mode.
     */
    val isVerticalFullscreen: Boolean
        get() = screenMode == ScreenModeType.VERTICAL_FULLSCREEN

    override fun getContentLayoutId(): Int = R.layout.activity_bangumi_detail_new

    override fun getPvEventId(): String = "ott-platform.ott-detail.0.0.pv"

    val from: Int
        get() = 10

    /**
     * Returns null until a season object exists; after continueCreate the placeholder season is
     * enough to produce the bundle.
     */
    override fun getPvExtra(): Bundle? {
        if (season == null) {
            return null
        }
        return Bundle().apply {
            putString("chidfrom", fromSpmid)
            putString("type", "2")
        }
    }

    override fun getSeasonId(): String? = season?.seasonId

    override fun getVideoId(): String? = currentSeasonId

    /**
     * The grid has 24 spans per row. Title rows, the tail, the header and unknown positions take
     * the full 24, while card rows share a row: span 4 fits six cards and span 6 fits four.
     */
    override fun initViews() {
        super.initViews()
        layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                var size = 24
                try {
                    val adapter = recyclerView?.adapter
                    if (adapter is DetailAdapter) {
                        // Only positions up to sections.size are checked, which covers the header
                        // at 0 and every section after it; any position outside that keeps the
                        // full row.
                        if (position >= 0 && position < adapter.sections.size + 1) {
                            when (adapter.getItemViewType(position)) {
                                2 -> Unit
                                // View types 4 and 5 get span 4, six per row, which matches
                                // rebuildSections cutting those cards down to a multiple of 6.
                                4, 5 -> size = 4
                                // 204 is the view type that getItemViewType reports for sections
                                // of view type 6; span 6 fits four cards, matching the cut to a
                                // multiple of 4.
                                6, 7, 204 -> size = 6
                                else -> Unit
                            }
                        }
                    }
                } catch (unused: Exception) {
                    // keep the full-row span
                }
                return size
            }
        }
        // The adapter holds the activity only through a weak reference, so a pending adapter
        // callback does not keep a finished activity alive.
        detailAdapter = DetailAdapter(WeakReference(this))
        recyclerView?.adapter = detailAdapter
        coverImage = findViewById(R.id.bg_area)
        centerTipView = findViewById(R.id.bangumi_logout_center_tip)
        bottomTipLayout = findViewById(R.id.bangumi_logout_bottom_tip)
    }

    /**
     * The request is sent only for a numeric season id, because the id is passed as a Long; an id
     * like "ep12" sends nothing.
     */
    override fun loadShareDetail() {
        val id = currentSeasonId ?: return
        if (!StringUtil.isNumeric(id)) {
            return
        }
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .shareDetail(BangumiHelper.getAccessKey(this), 2, id.toLong(), "ott")
            .enqueue(BaseDetailActivity.ShareDetailCallback(WeakReference(this)))
    }

    public override fun refreshHeader() {
        findPlayerHolder()?.refresh()
    }

    /**
     * Stores the chosen index, locks full screen when the episode needs login and the user is
     * logged out, and updates the episode strip in the header if the header is fully visible.
     */
    override fun onEpisodeSelected(i: Int) {
        currentEpisodeIndex = i
        // A missing season, a missing list or an index out of range all count as not needing
        // login.
        val isNeedLogin = season?.episodes?.let {
            ListHelper.getItem(it, currentEpisodeIndex)
        }?.needLogin ?: false
        isFullScreenLocked = isNeedLogin && !BiliAccount.get(FoundationAlias.getFapp()).isLogin
        if (isFullScreenLocked) {
            setLoginPanelVisible(isAutoLoop())
            player?.release()
            player = null
            // While locked, startTime receives the episode's epid, not a time; resolveStartEpisode
            // compares startTime with epid values, so this episode stays the target after a
            // reload.
            var tmpStartTime = 0L
            season?.episodes?.let {
                val episode: BangumiUniformEpisode? = ListHelper.getItem(it, currentEpisodeIndex)
                if (episode != null) {
                    tmpStartTime = episode.epid
                }
            }
            startTime = tmpStartTime
        }
        // The header strip is updated only when position 0 is the first fully visible item; if the
        // user has scrolled down, the holder may not be bound.
        val firstVisible = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        if (firstVisible == 0) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(firstVisible)
            if (viewHolder is BangumiHolder) {
                if (UniformSeasonHelper.isEpisodesEmpty(season)) {
                    return
                }
                viewHolder.updateEpisodes(i, UniformSeasonHelper.getEpisodesSize(season))
            }
        }
    }

    /**
     * With no season yet, autoplay counts as enabled; a full-play intent (isFinishOnExit) always
     * enables it.
     */
    override fun isAutoPlayEnabled(): Boolean = (season?.autoPlay() ?: true) || isFinishOnExit

    /**
     * Picks one of three panel states. When not locked, both tips are hidden. When locked and z is
     * true, the bottom tip with a focused login button is shown. When locked and z is false, only
     * the center tip is shown.
     */
    fun setLoginPanelVisible(z: Boolean) {
        val loginText: TextView?
        if (isFullScreenLocked) {
            if (z) {
                loginText = findViewById(R.id.tv_go_login)
                // The listener is attached every time the panel opens; it starts login with
                // request code 1003, which onActivityResult handles by playing the current
                // episode.
                loginText?.setOnClickListener {
                    val reportParams = HashMap<String, String>()
                    reportParams["from"] = "in"
                    reportParams["resource"] = "play"
                    val handleArgs3 = InfoEyesReportHelper.handleArgs3(reportParams)
                    AccountHelper.login(this, 1003, "ott-player.ott-play.0.0", handleArgs3)
                }
                bottomTipLayout?.visibility = View.VISIBLE
                centerTipView?.visibility = View.GONE
                loginText?.requestFocus()
                return
            }
            bottomTipLayout?.visibility = View.GONE
            centerTipView?.visibility = View.VISIBLE
            return
        }
        bottomTipLayout?.visibility = View.GONE
        centerTipView?.visibility = View.GONE
    }

    /**
     * Plays one episode in the header container. An episode that needs login while the user is
     * logged out releases the player and, the first time only, opens the login screen instead.
     */
    fun playEpisode(season: BangumiUniformSeason, bangumiUniformEpisode: BangumiUniformEpisode, index: Int) {
        isFullScreenLocked = bangumiUniformEpisode.needLogin && !BiliAccount.get(FoundationAlias.getFapp()).isLogin
        // Called with false so that a locked episode shows the center tip rather than the focused
        // login button.
        setLoginPanelVisible(false)
        if (isFullScreenLocked) {
            player?.release()
            this.player = null
            if (showLoginPrompt) {
                val reportParams = HashMap<String, String>()
                reportParams["from"] = "in"
                reportParams["resource"] = "detail"
                val handleArgs3 = InfoEyesReportHelper.handleArgs3(reportParams)
                AccountHelper.login(this, 1003, "ott-platform.ott-detail.0.0", handleArgs3)
            }
            return
        }
        // The player is reused when it exists; it is only created when onEpisodeSelected, login
        // gating or onNewIntent has released it.
        if (player == null) {
            player = ICompatiblePlayer.create()
        }
        val reportData = CommonData.ReportData()
        reportData.spmid = "ott-platform.ott-detail.0.0"
        reportData.fromSpmid = sourceSpmid
        val activity = this
        player?.buildParams {
            goPlay(CompatiblePgcParams().apply {
                this.activity = activity
                this.reportData = reportData
                this.videoDetail = season
                this.observer = activity.playerObserver
                this.itemIndex = index
                this.playerEventBus = activity.eventBus
                // playPosition carries the resume point set by resolveStartEpisode or by the play
                // history read there.
                this.progress = activity.playPosition
                this.container = R.id.bangumi_play
                val playerParamsV2 = PlayerParamsV2()
                // A full-play intent starts the player with the landscape full-screen controls
                // already showing.
                if (activity.isFinishOnExit) {
                    val playerConfiguration = PlayerConfiguration()
                    playerConfiguration.setInitialControlContainerType(ControlContainerType.LANDSCAPE_FULLSCREEN)
                    playerParamsV2.setConfig(playerConfiguration)
                }
                this.param = playerParamsV2
                this.enableDefaultPreloadStrategy = true
            })
        }
        // Posted so the layout change and the seek bar reset run on the main thread after the
        // current call returns.
        MainThread.postOnMainThread {
            if (isVerticalFullscreen) {
                setupVideoLayoutParams(true)
            }
            seekBar?.progress = 0
        }
        // Clearing this lets the next handleSeasonResponse resolve a start episode again after a
        // switchSeason.
        this.isResumeRequested = false
    }

    /**
     * Needs both the season's mini-window flag and autoplay; a season that has not loaded yet
     * gives false.
     */
    override fun hasMiniWindow(): Boolean {
        val season = this.season
        return (season?.has_mini_window ?: false) && isAutoPlayEnabled()
    }

    override fun hasRecommendItems(): Boolean {
        val detailAdapter = this.detailAdapter
        return detailAdapter != null && !detailAdapter.sections.isEmpty()
    }

    /**
     * Runs after every season response. seamless comes from refreshData (request 1000) and tvVip
     * from a VIP result (request 1001); each flag is cleared after one use.
     */
    fun checkPayState() {
        if (seamless) {
            // An unpaid season sends a VIP user straight to payment and shows anyone else the
            // purchase dialog; a paid season does nothing.
            if (!UniformSeasonHelper.isPaid(season)) {
                if (AccountHelper.isTvVip()) {
                    PayActivity.start(this, season, UniformSeasonHelper.getDialogDesc(season), 1002, from)
                } else {
                    showPurchaseDialog()
                }
            }
            this.seamless = false
        } else if (tvVip) {
            PayActivity.start(this, season, UniformSeasonHelper.getDialogDesc(season), 1002, from)
            this.tvVip = false
        }
    }

    /**
     * A non-numeric season id is sent as 0. The shared ActivityRecommendCallback is cast to the
     * list-response type that this service method expects.
     */
    override fun loadModPage() {
        val seasonId = season?.seasonId ?: ""
        val id = if (BangumiHelper.isNumeric(seasonId)) seasonId.toInt() else 0
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        @Suppress("UNCHECKED_CAST")
        apiService.detailModPage(1, season?.seasonType ?: 0, 0L, id, biliAccount.accessKey, "ott-platform.ott-detail.0.0", sourceSpmid)
                .enqueue(BaseDetailActivity.ActivityRecommendCallback(WeakReference(this)) as Callback<GeneralResponse<List<MainRecommendV3>>>)
    }

    /**
     * Returns null when position 0 is not laid out or holds a different holder, so every caller
     * must handle null.
     */
    fun findPlayerHolder(): BangumiHolder? {
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(0)
        if (viewHolder is BangumiHolder) {
            return viewHolder
        }
        return null
    }

    /**
     * Does nothing before a season exists. An empty evaluate text falls back to a default string
     * before it is formatted into the description.
     */
    public override fun showVideoInfo() {
        val season = this.season ?: return
        mTitle?.text = season.title
        mCategoryName?.text = season.type_name
        mCategoryName?.setTextColor(ContextCompat.getColor(this, R.color.white_70))
        mUploadTime?.text = UniformSeasonHelper.getNewestEpDesc(season)
        mUploadTime?.setTextColor(ContextCompat.getColor(this, R.color.white_70))
        val evaluate = if (season.evaluate.isNullOrEmpty()) {
            TvUtils.getString(R.string.detail_des_null)
        } else {
            season.evaluate
        }
        mDescTextView?.text = StringFormatter.format(TvUtils.getString(R.string.video_info_describe_new), evaluate)
        mDescTextView?.setTextColor(ContextCompat.getColor(this, R.color.white_70))
    }

    /**
     * Same id rule as loadModPage, but parsed as Long; the result comes back through
     * onRecommendLoaded and fills the adapter sections.
     */
    override fun loadRecommend() {
        super.loadRecommend()
        val seasonId = season?.seasonId ?: ""
        val id = if (BangumiHelper.isNumeric(seasonId)) seasonId.toLong() else 0L
        val biliAccount = BiliAccount.get(FoundationAlias.getFapp())
        val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        val type = season?.seasonType ?: 0
        apiService.getRecommondList(1, type, 0L, id, biliAccount.accessKey, "ott-platform.ott-detail.0.0", sourceSpmid, 0).enqueue(
                BaseDetailActivity.RecommendRepositoryCallback(WeakReference(this))
        )
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context?.let { Hooks.hookAttachContext(this, it) })
    }

    /**
     * The order matters: saved state is restored after the intent is parsed, so its season id and
     * from value override the intent's values, and the id is checked before any view or request is
     * set up.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        parseIntent()
        restoreState(savedInstanceState)
        // An invalid id has already called finish, so nothing else is set up.
        if (checkInvalidSeasonId()) {
            return
        }
        season = BangumiUniformSeason().apply {
            seasonId = currentSeasonId
        }
        initViews()
        TvPreferenceHelper.setPlayLoop(this, false)
        // The callback must exist before loadData, because loadData enqueues the request with it.
        seasonCallback = SeasonCallback(WeakReference(this))
        loadData()
        separateSpmid()
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSpmid)
        bindPlayerViewModel()
    }

    /**
     * The price is divided by 100 for display, so a value of 1200 shows as 12. A value of zero or
     * less leaves the price prefix empty on the direct-purchase button.
     */
    fun showPurchaseDialog() {
        val priceFloat = UniformSeasonHelper.getPriceFloat(season) / 100
        val formattedPrice = if (priceFloat <= 0.0f) "" else "¥$priceFloat"
        // A VIP user is offered only the payment button; others get a VIP button (request 1001)
        // next to a direct payment button (request 1002).
        if (AccountHelper.isTvVip()) {
            TvDialog.Builder(this).setType(1).setTitle("购买观看完整影片").setMessage("应版权方要求本片需单独购买").setPositiveButton("会员优惠购买") { dialog, _ ->
                dialog.dismiss()
                PayActivity.start(this, season, UniformSeasonHelper.getDialogDesc(season), 1002, from)
                InfoEyesReportHelper.reportGeneral("tv_detail_click", "17")
            }.create().also {
                it.setBackListener { backDialog -> backDialog.dismiss() }
                it.show()
            }
            return
        }
        TvDialog.Builder(this).setType(1).setTitle("购买观看完整影片").setMessage("应版权方要求本片需单独购买").setNegativeButton("开通会员优惠购") { dialog, _ ->
            dialog.dismiss()
            VipActivity.start(this, "detail", "", 1001)
            markVipPurchase()
            InfoEyesReportHelper.reportGeneral("tv_detail_click", "18")
        }.setPositiveButton(formattedPrice + "直接购买") { dialog, _ ->
            dialog.dismiss()
            PayActivity.start(this, season, UniformSeasonHelper.getDialogDesc(season), 1002, from)
            InfoEyesReportHelper.reportGeneral("tv_detail_click", "16")
        }.create().also {
            it.setBackListener { backDialog -> backDialog.dismiss() }
            it.show()
        }
    }

    /**
     * Opens login with the request code supplied by the caller, so the result is handled under
     * that code in onActivityResult.
     */
    fun showLoginDialog(str: String, i: Int) {
        TvDialog.Builder(this).setType(1).setTitle(str).setNegativeButton("再想想") { dialog, _ ->
            dialog.dismiss()
        }.setPositiveButton("立即登录") { dialog, _ ->
            val reportParams = HashMap<String, String>()
            reportParams["from"] = "in"
            reportParams["resource"] = "detail"
            AccountHelper.login(this, i, "5", InfoEyesReportHelper.handleArgs3(reportParams))
            InfoEyesReportHelper.reportGeneral("tv_detail_click", "20")
            dialog.dismiss()
        }.create().show()
    }

    /**
     * Sets needRefreshOnKey, which loadData clears again; an outside launch (isFinishOnBack) also
     * runs the error transition.
     */
    fun showLoadError() {
        loadingView?.setRefreshError()
        needRefreshOnKey = true
        if (isFinishOnBack) {
            TransitionHandler.getInstance().transitionError(this, true)
        }
    }

    /**
     * Holds the activity weakly, and every callback first checks that the activity still exists
     * and is not finishing or destroyed.
     */
    private class SeasonCallback(activityWr: WeakReference<Activity>) : BiliApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {
        private val activityRef: WeakReference<Activity> = activityWr

        override fun isCancel(): Boolean {
            val activity = activityRef.get() ?: return true
            return activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onError(th: Throwable) {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            BLog.i("BangumiDetailActivity", "loadData onError: $th")
            if (activity is BangumiDetailActivity) {
                // If a player already exists the error is ignored, so a failed refresh never
                // replaces a playing video with the error view.
                if (activity.player != null) {
                    return
                }
                activity.isResumeRequested = false
                activity.showLoadError()
            }
        }

        override fun onSuccess(bangumiApiResponse: BangumiApiResponse<BangumiUniformSeason>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isActivityDestroy(activity) && activity is BangumiDetailActivity) {
                activity.handleSeasonResponse(bangumiApiResponse)
            }
        }
    }

    /**
     * Handles the season response. A missing result shows either the not-allowed dialog (code
     * -689) or the empty tips; a result is flattened and checked for payment, its start episode is
     * resolved, and recommendation loading is chained after it.
     */
    fun handleSeasonResponse(response: BangumiApiResponse<BangumiUniformSeason>?) {
        if (response?.result == null) {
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
            // Cleared on failure too, so a later successful load can still resolve a start
            // episode.
            this.isResumeRequested = false
            return
        }
        onDetailLoaded()
        this.season = response.result
        BLog.i("BangumiDetailActivity", "handleSeasonCallback mSeason: " + this.season)
        val season2 = this.season
        if (season2 != null) {
            // Builds one flat episode list from all sections, in section order. For example,
            // sections A with 3 episodes, B with none and C with 2 give 5 episodes, and newSection
            // becomes [A, C].
            val newSection = season2.newSection
            if (newSection != null && !newSection.isEmpty()) {
                val episodes = ArrayList<BangumiUniformEpisode>()
                // sections without episodes are dropped from the season
                val sections = ArrayList<BangumiUniformSection>()
                for (bangumiUniformSection in newSection) {
                    val episodes2 = bangumiUniformSection.episodes
                    if (episodes2 != null && !episodes2.isEmpty()) {
                        for (episode in episodes2) {
                            // Each episode keeps its section's title and positive flag, because
                            // the flat list no longer records which section it came from.
                            episode.totalTitle = bangumiUniformSection.title
                            episode.isPositive = bangumiUniformSection.isPositive()
                            episodes.add(episode)
                        }
                    } else {
                        sections.add(bangumiUniformSection)
                    }
                }
                if (!sections.isEmpty()) {
                    newSection.removeAll(sections)
                }
                season2.episodes = episodes
            }
            val backgroundPic = this.season?.theme?.background_pic
            if (!TextUtils.isEmpty(backgroundPic)) {
                displayBg(this.season?.theme?.background_pic)
            }
        }
        checkPayState()
        // After request 100 the flag is reset to 0 and the start episode is kept. After 9996, or
        // while isResumeRequested is set, the start episode is not resolved either.
        if (lastRequestCode == 100) {
            this.lastRequestCode = 0
        } else if (lastRequestCode != 9996 && !this.isResumeRequested) {
            if (!isFinishOnExit && !isAutoLoop()) {
                setupVideoLayoutParams(false)
            }
            // This one source spmid always starts at the first episode and skips the normal
            // resolution.
            if (sourceSpmid == "ott-platform.ott-live-ok.livetoplay.0") {
                this.currentEpisodeIndex = 0
            } else {
                resolveStartEpisode()
            }
            this.isPlayReady = true
        }
        this.loadingView?.setRefreshComplete()
        // A full-play intent forces autoplay on the new season object, since isAutoPlayEnabled
        // reads the season's setting.
        if (isFinishOnExit) {
            this.season?.setAutoPlay()
        }
        // setSeason clears the recommendation sections, so the two loads that follow must run
        // after it to fill them again.
        this.detailAdapter?.setSeason(this.season)
        loadModPage()
        loadRecommend()
        PageViewTracker.getInstance().setExtra(this, "ott-platform.ott-detail.0.0.pv", getPvExtra())
    }

    /**
     * Sets startTime (an episode id), playPosition and currentEpisodeIndex. The order of choice
     * is: a specified episode, then specifiedEpId, then jumpEpId, then the account's last watched
     * episode; cached local history or a jump target fill in when nothing matched.
     */
    fun resolveStartEpisode() {
        // A positive startTime means an episode was already chosen, for example by
        // onEpisodeSelected while locked, so nothing is recalculated.
        if (startTime > 0L) {
            return
        }
        val lastEpId = season?.userStatus?.watchProgress?.lastEpId ?: -1L
        if (isSpecifiedPlay()) {
            startTime = specifiedEpId
            playPosition = specifiedProgress
        } else {
            startTime = when {
                specifiedEpId > 0L -> specifiedEpId
                jumpEpId > 0L -> jumpEpId
                else -> lastEpId
            }
            // The stored progress is used only when the chosen episode is the last watched one;
            // for example, with jumpEpId 5 and lastEpId 7, playback starts at the default
            // position.
            if (startTime > 0L && startTime == lastEpId) {
                playPosition = season?.userStatus?.watchProgress?.lastEpProgress ?: -1L
            }
        }
        // The first episode whose epid equals startTime gives the index; if none matches,
        // currentEpisodeIndex keeps its old value, which may be -1.
        if (startTime > 0L && season?.episodes?.isEmpty() == false) {
            val size = season?.episodes?.size ?: 0
            for (index in 0 until size) {
                val episode: BangumiUniformEpisode? = season?.episodes?.let { ListHelper.getItem(it, index) }
                if (episode != null && startTime == episode.epid) {
                    currentEpisodeIndex = index
                    break
                }
            }
        }
        if (currentEpisodeIndex < 0 || pendingEpId != -1L) {
            var index: Int
            if (!isSpecifiedPlay()) {
                if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                    // logged-out users resume from the locally cached episode
                    val cachedId = readCachedVideoId(currentSeasonId)
                    val size = season?.episodes?.size ?: 0
                    var matched: BangumiUniformEpisode? = null
                    index = -1
                    for (i in 0 until size) {
                        val episode: BangumiUniformEpisode? = season?.episodes?.let { ListHelper.getItem(it, i) }
                        if (episode != null && cachedId == episode.cid) {
                            matched = season?.episodes?.let { ListHelper.getItem(it, i) }
                            index = i
                        }
                    }
                    if (matched != null) {
                        val history = PlayHistory()
                        val bangumi = PlayHistory.Bangumi()
                        bangumi.epId = matched.epid
                        history.bangumi = bangumi
                        history.seasonId = season?.seasonId?.toLong() ?: 0L
                        // The match counts only when play history exists for that episode; without
                        // history the index goes back to -1 and the jump target is used instead.
                        val entity = PlayerHistoryStorage(this).read(history)
                        if (entity != null) {
                            playPosition = entity.currentPos
                        } else {
                            index = -1
                        }
                    }
                } else {
                    index = -1
                }
                if (index == -1 || pendingEpId != -1L) {
                    if (!isFinishOnBack) {
                        // pendingEpId comes first, then the season's jump target, and pendingEpId
                        // is reset here so it is used only once. An outside launch skips this and
                        // starts at 0.
                        val targetId: Long? = if (pendingEpId != -1L) pendingEpId else season?.jump?.VideoId
                        pendingEpId = -1L
                        if (targetId != null && targetId > 0L) {
                            if (season?.episodes?.isEmpty() == false) {
                                val size = season?.episodes?.size ?: 0
                                index = 0
                                for (i in 0 until size) {
                                    val epid = season?.episodes?.let { ListHelper.getItem(it, i) }?.epid
                                    // Ids are compared as Int values. The default index is 0, and
                                    // the last matching episode wins.
                                    if (epid != null && targetId.toInt() == epid.toInt()) {
                                        index = i
                                    }
                                }
                            } else {
                                index = 0
                            }
                        } else {
                            index = 0
                        }
                    } else {
                        index = 0
                    }
                }
            } else {
                index = 0
            }
            currentEpisodeIndex = index
        }
    }

    /**
     * Returns the cached id for this season's cache key, or -1 when nothing is stored.
     */
    private fun readCachedVideoId(seasonId: String?): Long {
        val storage = VideoIndexInfoStorage(this)
        val info = VideoIndexInfo(VideoIndexInfoStorage.getCacheKey(seasonId ?: ""))
        return if (storage.fetchData(info)) info.id else -1L
    }

    /**
     * Does nothing if the season has no episodes or the index is out of range, for example -1
     * before resolution has run.
     */
    private fun playCurrentEpisode() {
        val season = this.season ?: return
        val size = season.episodes?.size ?: 0
        if (size > 0 && currentEpisodeIndex >= 0 && currentEpisodeIndex < size) {
            val episode: BangumiUniformEpisode = ListHelper.getItem(season.episodes, currentEpisodeIndex)
            playEpisode(season, episode, currentEpisodeIndex)
        }
    }

    /**
     * Setting seamless makes the next checkPayState open the payment flow for an unpaid season.
     */
    private fun refreshData() {
        seamless = true
        loadData()
    }

    /**
     * Empty, zero or negative ids and ids that do not parse as Int (such as "abc", which throws
     * NumberFormatException) all show the not-found toast and finish the activity; true tells the
     * caller to stop.
     */
    private fun checkInvalidSeasonId(): Boolean {
        try {
            if (TextUtils.isEmpty(this.currentSeasonId) || this.currentSeasonId!!.toInt() <= 0) {
                showNotFound()
                return true
            }
            return false
        } catch (unused: NumberFormatException) {
            showNotFound()
            return true
        }
    }

    private fun showNotFound() {
        TvToastHelper.showToastShort(this, R.string.bangumi_not_exist)
        if (isFinishOnBack) {
            TransitionHandler.getInstance().transitionError(this, false)
        }
        finish()
    }

    /**
     * Reads back the keys written by onSaveInstanceState. When a season switch was pending, the
     * seek target, episode index and resume flag are reset so the new season resolves its own
     * start.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            isResumeRequested = bundle.getBoolean("LOOP_UPDATE_DATA")
            jumpEpId = bundle.getLong("bundle_jump_ep_id")
            if (isResumeRequested) {
                seekTarget = -1L
                currentEpisodeIndex = -1
                isResumable = false
            }
            currentSeasonId = bundle.getString("bundle_season_id")
            fromSpmid = bundle.getString("from")
        }
    }

    /**
     * All three LiveData observers are tied to this activity's lifecycle and forward to the header
     * holder.
     */
    private fun bindPlayerViewModel(): PlayerViewModel {
        val playerViewModel = PlayerViewModel.get(this)
        playerViewModel.interactiveLiveData.observe(this, dolbyObserver)
        playerViewModel.insertCoinResultLiveData.observe(this, insertCoinObserver)
        playerViewModel.insertCoinMenuClickLiveData.observe(this, insertCoinMenuObserver)
        return playerViewModel
    }

    /**
     * Item 0 is the season header (view type 203) and item 1 + i is sections[i]. The header exists
     * only while a season is set, and sections are cleared every time the season changes.
     */
    class DetailAdapter(wrActivity: WeakReference<Activity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

        private var season: BangumiUniformSeason? = null
        private var recommendList: List<MainRecommendV3>? = null
        private val activityRef: WeakReference<Activity> = wrActivity
        /**
         * Flat list of rows: a title row, then either one row per card (flexible layout) or one
         * row that holds all its cards, and finally one tail row when anything was added.
         */
        val sections = ArrayList<NewSection>()

        fun setRecommendList(list: List<MainRecommendV3>?) {
            recommendList = list
            rebuildSections()
        }

        fun clearData() {
            season = null
            sections.clear()
            notifyDataSetChanged()
        }

        /**
         * Removes the old rows, builds new ones from recommendList, and inserts them starting at
         * position 1. If the user had scrolled past the header, the list scrolls back to the top
         * and the header gets focus.
         */
        private fun rebuildSections() {
            val size = sections.size
            var z = false
            sections.clear()
            if (size > 0) {
                val activity = activityRef.get() as BaseDetailActivity?
                z = (activity?.layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0) > 0
                notifyItemRangeRemoved(1, size)
            }
            recommendList?.let {
                for (mainRecommendV3 in it) {
                    if (mainRecommendV3 != null) {
                        val cards = mainRecommendV3.cards
                        var size2 = cards?.size ?: 0
                        val isNewVersion = mainRecommendV3.flexible == 1
                        if (isNewVersion) {
                            when (mainRecommendV3.type) {
                                4, 5 -> {
                                    // Flexible rows are cut to whole grid rows. Types 4 and 5 are
                                    // cut to a multiple of 6 (14 cards become 12) and type 6 to a
                                    // multiple of 4 (10 become 8), matching the span sizes set in
                                    // initViews.
                                    size2 -= size2 % 6
                                }
                                6 -> {
                                    size2 -= size2 % 4
                                }
                                else -> {}
                            }
                        }
                        // A group is dropped when no cards are left after the cut, or when its
                        // grid is 4 and it has fewer than 2 cards.
                        if (size2 > 0 && !(mainRecommendV3.grid == 4 && size2 < 2)) {
                            val title = mainRecommendV3.title
                            // A blank or missing title adds no title row, but the cards are still
                            // added.
                            if (!title.isNullOrBlank()) {
                                val section = NewSection()
                                section.viewType = 2
                                section.title = mainRecommendV3
                                sections.add(section)
                            }
                            if (isNewVersion) {
                                // In the flexible layout every card becomes its own section;
                                // position and size let the holder know where it sits within the
                                // group.
                                for (i in 0 until size2) {
                                    val section2 = NewSection()
                                    section2.type = mainRecommendV3.type
                                    when (mainRecommendV3.type) {
                                        4, 5 -> section2.viewType = 4
                                        6 -> section2.viewType = 6
                                        10 -> section2.viewType = 9
                                        else -> {}
                                    }
                                    section2.content = ListHelper.getItem(mainRecommendV3.cards, i)
                                    section2.title = mainRecommendV3
                                    section2.position = i
                                    section2.hasMore = mainRecommendV3.hasMore()
                                    section2.size = size2
                                    sections.add(section2)
                                }
                            } else {
                                // In the older layout one section holds every card as sub-content
                                // and is drawn by DetailSubContentVH, or by TopicContentVH for
                                // type 10.
                                val section3 = NewSection()
                                section3.type = mainRecommendV3.type
                                section3.viewType = if (mainRecommendV3.type == 10) 9 else 3
                                for (i in 0 until size2) {
                                    val newSubContent = NewSection.NewSubContent()
                                    when (mainRecommendV3.type) {
                                        4, 5 -> newSubContent.subViewType = 4
                                        6 -> newSubContent.subViewType = 6
                                        10 -> newSubContent.subViewType = 9
                                        else -> {}
                                    }
                                    newSubContent.content = ListHelper.getItem(mainRecommendV3.cards, i)
                                    newSubContent.subTitle = mainRecommendV3
                                    newSubContent.position = i
                                    section3.subContent.add(newSubContent)
                                }
                                sections.add(section3)
                            }
                        }
                    }
                }
            }
            if (!sections.isEmpty()) {
                val section4 = NewSection()
                section4.viewType = 8
                sections.add(section4)
            }
            // Insertion starts at 1 because position 0 is the header; with no sections this
            // inserts nothing.
            notifyItemRangeInserted(1, sections.size)
            if (z) {
                val activity2 = activityRef.get() as BaseDetailActivity?
                val layoutManager = activity2?.layoutManager
                layoutManager?.scrollToPositionWithOffset(0, 0)
                // Focus is requested in a posted task, after the scroll has been laid out and
                // position 0 has a view.
                HandlerThreads.post(0) { focusHeader(layoutManager) }
            }
        }

        private fun focusHeader(gridLayoutManager: GridLayoutManager?) {
            val viewByPosition = gridLayoutManager?.findViewByPosition(0)
            if (viewByPosition is DetailHeaderLayout) {
                viewByPosition.requestFocusDefault()
            }
        }

        /**
         * Clearing the sections drops the previous season's recommendations until setRecommendList
         * runs again.
         */
        fun setSeason(h1: BangumiUniformSeason?) {
            season = h1
            sections.clear()
            notifyDataSetChanged()
        }

        /**
         * One header row when a season is set, plus one row per section.
         */
        override fun getItemCount(): Int {
            val size = if (season != null) 1 else 0
            return if (sections.isEmpty()) size else size + sections.size
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 203
            }
            val i = position - 1
            if (i < 0 || i >= sections.size) {
                return 0
            }
            // Sections of view type 6 are reported as 204, which sets span 6 in initViews and, not
            // being listed in onCreateViewHolder, gets a SubDetailLandscapeHotVH.
            val viewType = ListHelper.getItem(sections, i).getViewType()
            return if (viewType == 6) 204 else viewType
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                SetupTimeManager.recordPGCCost(viewHolder)
            }
            val activity = activityRef.get()
            // Nothing is bound once the activity is gone or finishing, except the setup-time
            // record for position 0.
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }
            if (position == 0) {
                if (viewHolder is BangumiHolder) {
                    viewHolder.bind(season)
                    return
                }
                return
            }
            val i = position - 1
            if (i < 0 || i >= sections.size) {
                return
            }
            val video: NewSection = ListHelper.getItem(sections, i)
            val newSubContent = video.content
            if (newSubContent != null) {
                var str = video.title?.title
                // The report title becomes "1" when the group title is blank; otherwise it is the
                // title, or null when there is none.
                if (str != null && str.isBlank()) {
                    str = "1"
                } else {
                    str = video.title?.title
                }
                newSubContent.reportTitle = str
            }
            val mainRecommendV3 = video.more
            val type = video.type
            when (viewHolder) {
                is TitleTextVH -> {
                    if (video.title?.icon.isNullOrEmpty()) {
                        viewHolder.icon.visibility = View.GONE
                    } else {
                        viewHolder.icon.visibility = View.VISIBLE
                        TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(video.title?.icon), viewHolder.icon)
                    }
                    viewHolder.title.text = video.title?.title
                }
                is TailVH -> viewHolder.itemView.setOnClickListener { view ->
                    if (view?.parent is RecyclerView) {
                        (view.parent as RecyclerView).scrollToPosition(0)
                        if (activity is BangumiDetailActivity) {
                            activity.resetLayoutToTop(true)
                            NeuronReportHelper.detailClickReport("2", activity.currentSeasonId, "34")
                        }
                    }
                }
                is SubContentVerticalHotVH -> {
                    com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentVerticalHotVH(viewHolder, type, newSubContent)
                    viewHolder.itemView.tag = video
                    viewHolder.itemView.setOnClickListener(this)
                    val layoutParams = viewHolder.itemView.layoutParams
                    if (layoutParams is RecyclerView.LayoutParams) {
                        layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_8)
                        viewHolder.itemView.layoutParams = layoutParams
                    }
                }
                is SubContentVerticalMoreVH -> viewHolder.itemView.setOnClickListener { view -> moreVerticalClick(mainRecommendV3, viewHolder, video, type, view) }
                is SubDetailLandscapeHotVH -> {
                    com.galrator.tv.yst.ui.main.content.viewholder.bindSubDetailLandscapeHotVH(viewHolder, newSubContent)
                    viewHolder.itemView.tag = video
                    viewHolder.itemView.setOnClickListener(this)
                }
                is SubContentLandscapeMoreVH -> viewHolder.itemView.setOnClickListener { view -> moreLandscapeClick(mainRecommendV3, viewHolder, video, view) }
                is DetailSubContentVH -> viewHolder.bindSection(video)
                is TopicContentVH -> {
                    viewHolder.itemView.tag = video
                    // Topic rows show at most two items; the trimmed list is stored back into the
                    // section, so later binds see only two.
                    if (video.subContent.size > 2) {
                        @Suppress("UNCHECKED_CAST")
                        video.subContent = video.subContent.subList(0, 2).toList() as ArrayList<NewSection.NewSubContent>
                    }
                    viewHolder.bindData(video, null)
                }
            }
        }

        private fun moreVerticalClick(v: MainRecommendV3?, viewHolder: RecyclerView.ViewHolder, video: NewSection, i: Int, view: View) {
            if (v != null) {
                com.galrator.tv.yst.ui.main.content.viewholder.moreVerticalClickFromDetail(viewHolder, v, video.title, i)
            }
        }

        private fun moreLandscapeClick(v: MainRecommendV3?, viewHolder: RecyclerView.ViewHolder, video: NewSection, view: View) {
            if (v != null) {
                com.galrator.tv.yst.ui.main.content.viewholder.moreLandscapeClickFromDetail(viewHolder, v, video.title)
            }
        }

        /**
         * Card clicks go through the NewSection stored in the view's tag; views without a tag or
         * without content do nothing.
         */
        override fun onClick(v: View) {
            val wrapperActivity = TvUtils.getWrapperActivity(v.context) ?: return
            val tag = v.tag
            if (tag is NewSection) {
                val content = tag.content
                if (content != null) {
                    DetailNavigator.onContentClick(content, wrapperActivity)
                }
            }
        }

        /**
         * Covers view types 2 to 9 and the header (203). Anything else, including 204 for
         * landscape cards, creates a SubDetailLandscapeHotVH.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var viewHolder: RecyclerView.ViewHolder
            when (viewType) {
                2 -> viewHolder = TitleTextVH.create(parent)
                3 -> viewHolder = DetailSubContentVH.create(parent, false, activityRef)
                4 -> viewHolder = SubContentVerticalHotVH.create(parent)
                5 -> viewHolder = SubContentVerticalMoreVH.create(parent)
                7 -> viewHolder = SubContentLandscapeMoreVH.create(parent)
                8 -> viewHolder = TailVH.create(parent)
                9 -> viewHolder = TopicContentVH.create(parent, false, "", true)
                203 -> viewHolder = BangumiHolder.create(parent, activityRef)
                else -> viewHolder = SubDetailLandscapeHotVH.create(parent)
            }
            return viewHolder
        }
    }

    private fun parseIntent() {
        parseIntentExtras(intent)
    }

    /**
     * A missing extras bundle shows not-found and finishes, leaving every field unchanged. Missing
     * keys fall back to the defaults given, such as -1 for bundle_jump_ep_id.
     */
    private fun parseIntentExtras(intent: Intent) {
        val extras = intent.extras
        if (extras == null) {
            showNotFound()
            return
        }
        playbackSpeed = BundleUtil.getFloat(extras, "bundle_speed", TvUtils.getDefaultSpeed())
        currentSeasonId = BundleUtil.getString(extras, "bundle_season_id")
        epId = BundleUtil.getString(extras, "bundle_ep_id")
        isFinishOnBack = BundleUtil.getBoolean(extras, "fromoutside", false)
        isBackHome = BundleUtil.getBoolean(extras, "bundle_back_home", false)
        seekTarget = BundleUtil.getLong(extras, "bundle_cid")
        isResumable = BundleUtil.getBoolean(extras, "bundle_cover", false)
        bundleProgress = BundleUtil.getLong(extras, "bundle_progress", 0L)
        fromSpmid = BundleUtil.getString(extras, "from")
        screenMode = if (BundleUtil.getBoolean(extras, "bundle_is_full", false)) ScreenModeType.VERTICAL_FULLSCREEN else ScreenModeType.THUMB
        jumpEpId = BundleUtil.getLong(extras, "bundle_jump_ep_id", -1L)
        searchTrace = BundleUtil.getString(extras, "search_trace")
        isFinishOnExit = BundleUtil.getBoolean(extras, "bundle_full_play")
        toPositive = BundleUtil.getBoolean(extras, "toPositive")
        searchKey = BundleUtil.getString(extras, "bundle_search_key")
        searchInput = BundleUtil.getString(extras, "bundle_search_input")
        keywordFrom = BundleUtil.getString(extras, "bundle_keyword_from")
        BLog.d("mJumpEpId", jumpEpId.toString())
    }

    /**
     * Requests by season id when one is set, otherwise by episode id (the lookup type changes from
     * 0 to 2); with neither set, no request is sent.
     */
    public override fun loadData() {
        needRefreshOnKey = false
        BLog.i("BangumiDetailActivity", "loadData mSeasonId：$currentSeasonId, mEpId: $epId")
        if (!TextUtils.isEmpty(this.currentSeasonId)) {
            val call: BiliCall<BangumiApiResponse<BangumiUniformSeason>> = ServiceGenerator.createService(BangumiUniformTvApiService::class.java)
                .getViewSeason(BangumiUniformApiService.UniformSeasonParamsMap(BangumiHelper.getAccessKey(this), this.currentSeasonId, 0, 0, searchTrace, fromSpmid, searchKey, searchInput, keywordFrom))
            call.setParser(BangumiUniformSeasonParser())
            call.enqueue(this.seasonCallback)
        } else if (!TextUtils.isEmpty(epId)) {
            val call2: BiliCall<BangumiApiResponse<BangumiUniformSeason>> = ServiceGenerator.createService(BangumiUniformTvApiService::class.java)
                .getViewSeason(BangumiUniformApiService.UniformSeasonParamsMap(BangumiHelper.getAccessKey(this), epId, 2, 0, searchTrace, fromSpmid, searchKey, searchInput, keywordFrom))
            call2.setParser(BangumiUniformSeasonParser())
            call2.enqueue(this.seasonCallback)
        }
        // The search fields are cleared after the request is built, so they are sent only with the
        // first load and not with reloads.
        this.searchTrace = null
        this.searchKey = null
        this.searchInput = null
        this.keywordFrom = null
    }

    /**
     * Seasons with more than one episode switch the page in the player; single-episode seasons
     * simply resume.
     */
    override fun resumePlayer() {
        val size = season?.episodes?.size ?: 0
        if (size > 1) {
            player?.switchPage()
        } else {
            player?.resume()
        }
    }

    /**
     * Event 10042 switches to another season, whose id is in objArr[0] with an optional target
     * episode in objArr[1], and returns without calling super. Event 10039 with a Long jumps to a
     * video and then also calls super; every other event goes to super only.
     */
    override fun onEvent(type: Int, vararg objArr: Any) {
        if (type != 10039) {
            if (type == 10042 && objArr.isNotEmpty()) {
                val str = objArr[0]
                val targetEpId = if (objArr.size > 1) objArr[1] as Long else -1L
                switchSeason(str.toString(), InfoEyesReportHelper.generateFrom("detail", false, str.toString(), null) + "ott-platform.ott-detail.auto-play.all", targetEpId)
                return
            }
        } else if (objArr.isNotEmpty() && objArr[0] is Long) {
            jumpToEpisode(objArr[0] as Long, false, "ott-platform.ott-detail.group.0.click")
        }
        super.onEvent(type, *objArr)
    }

    /**
     * The activity finishes before routing to the video play page, passing the id as the
     * bundle_avid extra along with the current from value.
     */
    public override fun jumpToEpisode(avid: Long?, z: Boolean, from_spmid: String) {
        val aid = InfoEyesReportHelper.fetchAid(avid.toString())
        val request = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
            put("bundle_avid", avid.toString())
            put("from", fromSpmid)
        }.build()
        if (request != null) {
            finish()
            BLRouter.routeTo(request, this)
        }
        if (aid != null) {
            InfoEyesReportHelper.reportGeneral("tv_loop_click", "1", aid)
        }
    }

    /**
     * Resets the resume state for a new season. isResumeRequested makes handleSeasonResponse skip
     * start-episode resolution until playEpisode clears it.
     */
    public override fun switchSeason(seasonId: String, from: String, jumpEpId: Long) {
        super.switchSeason(seasonId, from, jumpEpId)
        this.isResumable = false
        this.seekTarget = -1L
        this.currentEpisodeIndex = -1
        this.isResumeRequested = true
        this.currentSeasonId = seasonId
        this.jumpEpId = jumpEpId
        this.fromSpmid = from
        loadData()
        InfoEyesReportHelper.reportGeneral("tv_loop_click", "1", InfoEyesReportHelper.fetchSid(seasonId))
    }

    /**
     * Called with the recommendation result; rebuilds the rows below the header.
     */
    override fun onRecommendLoaded(list: List<MainRecommendV3>?) {
        detailAdapter?.setRecommendList(list)
    }

    /**
     * A result code of -1 is Activity.RESULT_OK. Most paths store the request code in
     * lastRequestCode so that handleSeasonResponse and onResume can tell which screen has just
     * returned.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i != 1223) {
            if (i != 9996) {
                if (i != 12342) {
                    when (i) {
                        1000 -> {
                            if (i2 == -1) {
                                this.lastRequestCode = i
                                // refreshData sets seamless before reloading, so the pay check
                                // runs on the new season; the episode is played at once with the
                                // season that is already loaded.
                                refreshData()
                                playCurrentEpisode()
                            }
                        }
                        1001 -> {
                            if (i2 == -1) {
                                // tvVip makes the next checkPayState open the payment screen
                                // directly.
                                this.tvVip = true
                                this.lastRequestCode = i
                                loadData()
                                playCurrentEpisode()
                            }
                        }
                        1002 -> {
                            val episodesSize = season?.episodes?.size ?: 0
                            // Result 200 is accepted as well as RESULT_OK; here the current
                            // episode is played before the reload.
                            if (i2 == -1 || i2 == 200) {
                                this.lastRequestCode = i
                                playCurrentEpisode()
                                loadData()
                            }
                            if (i2 == -1 && player != null) {
                                player?.release()
                                this.player = null
                            }
                            // The episode clicked in the player is used when no episode is
                            // selected yet. When it matches, the header restores focus to it and
                            // the stored click index is reset to -1.
                            val clickEpIndex = PlayerViewModel.get(this).playerDataRepository.getClickEpIndex()
                            if (this.currentEpisodeIndex == -1 && clickEpIndex != -1) {
                                this.currentEpisodeIndex = clickEpIndex
                            }
                            if (clickEpIndex != -1 && clickEpIndex == this.currentEpisodeIndex) {
                                setupVideoLayoutParams(isAutoLoop())
                                val findViewByPosition = layoutManager?.findViewByPosition(0)
                                if (findViewByPosition is DetailHeaderLayout) {
                                    findViewByPosition.requestPartEpisodeFocus(clickEpIndex)
                                }
                                PlayerViewModel.get(this).playerDataRepository.setClickEpIndex(-1)
                            }
                            showLoginDialogOrNothing("ott-vip.single-pay.0.0")
                        }
                        1003 -> {
                            // After returning from login, the login screen is not opened again on
                            // the next locked episode.
                            this.showLoginPrompt = false
                            playCurrentEpisode()
                        }
                        1004 -> {
                            if (i2 == -1) {
                                this.lastRequestCode = i
                                loadData()
                            }
                            // Player progress is divided by 1000 to get basePos; at or past the
                            // duration playback starts again from 0. For example, progress 95000
                            // with duration 120000 gives 95. Without a player the stored
                            // playPosition is used.
                            val currentProgress = player?.progress?.toLong()
                            val basePos: Long = if (currentProgress == null) {
                                playPosition
                            } else {
                                val duration = player?.duration
                                if (duration != null && currentProgress >= duration) 0L else currentProgress / 1000
                            }
                            // An existing player is replaced by a new instance, which then replays
                            // the current episode from basePos.
                            if (player != null) {
                                player?.release()
                                this.player = ICompatiblePlayer.create()
                            }
                            val i3 = PlayerViewModel.get(this).playerDataRepository.getClickEpIndex()
                            if (currentEpisodeIndex == -1 && i3 != -1) {
                                this.currentEpisodeIndex = i3
                            }
                            val reportData = CommonData.ReportData()
                            reportData.spmid = "ott-platform.ott-detail.0.0"
                            reportData.fromSpmid = "ott-platform.ott-detail.0.0"
                            val activity = this
                            player?.buildParams {
                                replay(CompatiblePgcParams().apply {
                                    this.activity = activity
                                    this.reportData = reportData
                                    this.videoDetail = activity.season
                                    this.itemIndex = activity.currentEpisodeIndex
                                    this.progress = basePos
                                    this.playerEventBus = activity.eventBus
                                    this.enableDefaultPreloadStrategy = true
                                })
                            }
                            val findPlayerHolder = findPlayerHolder()
                            // If the header has not bound its player yet, this tells it to play
                            // the selected episode.
                            if (findPlayerHolder != null && !findPlayerHolder.isBound) {
                                findPlayerHolder.playSelected()
                            }
                            setupVideoLayoutParams(false)
                            if (i3 != -1 && i3 == currentEpisodeIndex) {
                                val findViewByPosition = layoutManager?.findViewByPosition(0)
                                if (findViewByPosition is DetailHeaderLayout) {
                                    findViewByPosition.requestPartEpisodeFocus(i3)
                                }
                                PlayerViewModel.get(this).playerDataRepository.setClickEpIndex(-1)
                            }
                        }
                    }
                } else if (i2 == -1) {
                    this.lastRequestCode = i
                    loadData()
                    playCurrentEpisode()
                }
            } else if (i2 == -1) {
                this.lastRequestCode = i
                loadData()
                playCurrentEpisode()
            }
        } else if (i2 == -1) {
            this.lastRequestCode = i
            loadData()
            // The episode id handed over is kept for resolveStartEpisode after the reload, and the
            // presenter's copy is reset to -1 so it is used only once.
            this.pendingEpId = AdvancePayPresenter.takeEpId()
            AdvancePayPresenter.setEpId(-1L)
        }
        super.onActivityResult(i, i2, intent)
    }

    override fun onCreate(bundle: Bundle?) {
        // Timing and click tracking start before super.onCreate runs.
        SetupTimeManager.setPgcStartTime(System.currentTimeMillis())
        PlayerTracker.clickStart(1)
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        // The adapter and child views are detached before the base class is destroyed.
        recyclerView?.adapter = null
        (recyclerView as? ViewGroup)?.removeAllViews()
        super.onDestroy()
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        // Key code 4 is KEYCODE_BACK. During auto loop it only closes the login panels, and with
        // the skip_home extra it routes home instead of going back.
        if (i == 4) {
            if (isAutoLoop()) {
                dismissLoginPanel()
                setLoginPanelVisible(false)
                return true
            }
            if (BundleUtil.getBoolean(intent.extras, "skip_home", false)) {
                RouteHelper.skipHome(this)
                return true
            }
        }
        return super.onKeyDown(i, keyEvent)
    }

    /**
     * Reuses this activity for a new season: it tears down the player, rows and cover, then
     * repeats the intent parsing, id check and load steps of continueCreate, without setting up
     * the views and observers a second time.
     */
    override fun onNewIntent(intent: Intent?) {
        PlayerTracker.clickStart(1)
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        if (!isFinishOnExit) {
            setupVideoLayoutParams(false)
        }
        player?.release()
        this.player = null
        detailAdapter?.clearData()
        playerContainer?.visibility = View.INVISIBLE
        coverImage?.visibility = View.GONE
        coverImage?.setImageURI("")
        coverImage?.tag = null
        this.currentRecommend = null
        this.showLoginPrompt = true
        setIntent(intent)
        // resetState runs before the new extras are parsed, so values from the previous intent do
        // not carry over.
        resetState()
        parseIntentExtras(intent)
        if (checkInvalidSeasonId()) {
            return
        }
        this.season = BangumiUniformSeason().apply {
            seasonId = currentSeasonId
        }
        TvPreferenceHelper.setPlayLoop(this, false)
        this.loadingView?.setRefreshing()
        loadData()
        separateSpmid()
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSpmid)
    }

    /**
     * Applies the same saved keys again after the base class restore.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
        super.onRestoreInstanceState(bundle)
        if (bundle != null) {
            isResumeRequested = bundle.getBoolean("LOOP_UPDATE_DATA")
            jumpEpId = bundle.getLong("bundle_jump_ep_id")
            if (isResumeRequested) {
                seekTarget = -1L
                currentEpisodeIndex = -1
                isResumable = false
            }
            currentSeasonId = bundle.getString("bundle_season_id")
            fromSpmid = bundle.getString("from")
        }
    }

    override fun onResume() {
        super.onResume()
        // After request 100 the layout is left alone; otherwise, if the season has episodes and
        // the header is fully visible, the video layout is set again.
        if (lastRequestCode != 100) {
            val episodes = season?.episodes ?: return
            val findFirstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()
            if (episodes.size > 0 && findFirstCompletelyVisibleItemPosition != null && findFirstCompletelyVisibleItemPosition == 0) {
                setupVideoLayoutParams(isAutoLoop())
            }
        }
    }

    /**
     * Writes the keys that restoreState and onRestoreInstanceState read back.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putBoolean("LOOP_UPDATE_DATA", isResumeRequested)
        bundle.putString("bundle_season_id", currentSeasonId)
        bundle.putLong("bundle_jump_ep_id", jumpEpId)
        bundle.putString("from", fromSpmid)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Marks the reload as timer-driven before sending the request.
     */
    public override fun timerRefresh() {
        super.timerRefresh()
        isTimerRefreshing = true
        loadData()
    }

    companion object
}
