/*
 * A D-pad driven detail screen for one season: it reads the launch extras, loads the season over
 * the network, plays a chosen episode in an embedded player, then loads a horizontal row of
 * recommended seasons. The season request goes through SeasonCallback into handleSeasonResponse,
 * which picks the start episode with resolveStartIndex, starts a PlayerService and then calls
 * loadRecommend, whose RecommendCallback fills RecommendAdapter. applyLayout switches the player
 * area between a framed box and a full-display view. PlayerService events reach onEvent, which
 * drives those switches, the cover image and a dialog offering a random recommendation. Keys go to
 * the player once it reports ready and otherwise move focus between the top buttons and the
 * recommendation row.
 */
package com.galrator.tv.yst.ui.egLive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import bl.AppContextHolder as Applications
import bl.NetworkUtils
import bl.OnPlayerEventListener
import bl.PlayerService
import bl.RecyclerViewHelper
import bl.ResponseCallback
import bl.ScreenMode
import bl.SeasonRecord
import bl.SeasonRecordReader

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.image.ImageLoader
import com.bilibili.okretro.ApiCallback
import com.bilibili.okretro.ApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceFactory
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.player.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason
import com.galrator.tv.yst.player.PlayerParamsFactory
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.widget.EGItemView
import com.galrator.tv.yst.widget.TvDialog

import java.lang.ref.WeakReference
import java.util.Random

/**
 * Implements OnPlayerEventListener so that each PlayerService created in startEpisode reports back
 * through onEvent.
 */
class EgLiveTestActivity : BaseActivity(), View.OnClickListener, OnPlayerEventListener {

    /**
     * Set from the extras; when true, leaving with Back also starts MainActivity.
     */
    private var backHome: Boolean = false
    private lateinit var topLayout: ViewGroup
    private lateinit var contentLayout: View
    private lateinit var fullscreenLayout: LinearLayout
    private var followLayout: View? = null
    /**
     * Only the follow button's click handler reads and flips this flag; it alternates that button
     * between restarting the episode and sending a message event to the player.
     */
    private var followed = false
    private var playView: FrameLayout? = null
    private var titleTxt: TextView? = null
    private lateinit var bangumiImage: ImageView
    private var loadingView: LoadingImageView? = null

    private var fromSource: String? = null
    private lateinit var bangumiContentLayout: FrameLayout
    private lateinit var playLayout: FrameLayout

    private var seasonId: String? = null
    private var epId: String? = null
    private var season: BangumiUniformSeason? = null

    private var recommendAdapter: RecommendAdapter? = null
    private lateinit var recommendTitleTv: TextView
    private lateinit var recommendRecycler: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var seasonCallback: SeasonCallback
    private lateinit var recommendCallback: RecommendCallback

    /**
     * bundleCid, bundleCover and initialProgress hold the raw launch values; resolveStartIndex
     * turns them into currentCid and watchProgress once the season arrives.
     */
    private var bundleCid = 0
    private var bundleCover = false
    private var initialProgress: Long = 0
    private var playerService: PlayerService? = null
    //下集轮播位
    private var nextEpDialog: TvDialog? = null
    /**
     * Starts at -1 but readExtras overwrites it with the cid extra, which is 0 when absent;
     * resolveStartIndex then compares it with each episode's epid.
     */
    private var currentCid = -1
    /**
     * Start position handed to the player through resolveProgress; stays 0 until resolveStartIndex
     * fills it, and becomes -1 when the season record has no last progress.
     */
    private var watchProgress: Long = 0
    /**
     * Index into season.episodes of the episode to play; stays -1 until resolveStartIndex sets it,
     * and the follow button reuses it.
     */
    private var localIndex = -1
    /**
     * Set by showLoadError and cleared by requestSeason; while set, an OK or Enter key-down
     * repeats the season request.
     */
    private var needRetry = false
    /**
     * Playback speed given to each new player and to detail screens opened from here; event 10016
     * updates it.
     */
    private var speed = 1f
    /**
     * Ensures the spacing decoration is added once, because showRecommend can run again after a
     * reload and every addItemDecoration call would add its offset again.
     */
    private var recommendDecorated = false

    /**
     * Only readExtras changes this, so isFullscreenMode reflects the launch request, not whichever
     * layout applyLayout last applied.
     */
    private var screenMode: ScreenMode = ScreenMode.VERTICAL_THUMB

    private val isFullscreenMode: Boolean
        get() = screenMode == ScreenMode.VERTICAL_FULLSCREEN

    override val layoutResId: Int
        get() = R.layout.activity_eg_live_detail

    /**
     * Order matters: extras must be read before checkSeasonId, and both callbacks must exist
     * before requestSeason enqueues one. When checkSeasonId finishes the activity, initViews never
     * runs and the lateinit views stay unset. A season holding only the id is set until the
     * response replaces it.
     */
    override fun onInitialize(savedInstanceState: Bundle?) {
        readExtras()
        if (checkSeasonId()) {
            return
        }
        season = BangumiUniformSeason()
        season?.seasonId=seasonId

        initViews()
        NetworkUtils.update(this, false)
        // The callbacks hold the activity weakly so an outstanding request does not keep a
        // finished activity reachable.
        seasonCallback = SeasonCallback(WeakReference<Activity>(this))
        recommendCallback = RecommendCallback(WeakReference<Activity>(this))
        requestSeason()

        ReportHelper.reportVisit("tv_detail_view", fromSource)
    }

    private fun attachContextInternal(context: Context) {
        super.attachBaseContext(context)
    }

    /**
     * The incoming base context is wrapped by TribeContextHooks before it reaches the base class;
     * attachContextInternal only forwards it to super.
     */
    public override fun attachBaseContext(context: Context) {
        attachContextInternal(com.bilibili.lib.tribe.core.internal.TribeContextHooks.wrapBaseContext(this, context))
    }

    /**
     * 解析启动参数
     */
    private fun readExtras() {
        // Without extras the activity finishes here; seasonId then stays null, so checkSeasonId
        // also shows the toast and finishes.
        val extras = intent.extras
        if (extras == null) {
            ToastHelper.showToast(this@EgLiveTestActivity, R.string.bangumi_not_exist)
            finish()
            return
        }

        speed = extras.getFloat("bundle_speed", TvUtils.getDefaultSpeed())

        seasonId = extras.getString("bundle_season_id")
        epId = extras.getString("bundle_ep_id")
        // currentCid and bundleCid read the same key; getInt gives 0 when it is missing.
        currentCid = extras.getInt("bundle_cid")
        extras.getBoolean("fromoutside", false)
        backHome = extras.getBoolean("bundle_back_home", false)

        this.bundleCid = extras.getInt("bundle_cid")
        this.bundleCover = extras.getBoolean("bundle_cover", false)
        // getLong gives 0 when no progress was passed.
        initialProgress = extras.getLong("bundle_progress")
        fromSource = extras.getString("from")

        // Only a true value changes screenMode; otherwise the framed thumbnail mode stays.
        val isFull = extras.getBoolean("bundle_is_full", false)
        if (isFull) {
            screenMode = ScreenMode.VERTICAL_FULLSCREEN
        }

    }

    /**
     * Every start releases any previous PlayerService and creates a new one, so one player is
     * attached at a time. If PlayerParamsFactory returns null nothing changes and an earlier
     * player keeps running. The container id tells the player to render into bangumi_play.
     */
    private fun startEpisode(season: BangumiUniformSeason, episode: BangumiUniformEpisode, index: Int) {
        val bundle = PlayerParamsFactory.createBundle(episode, season, 0, resolveProgress(), speed)
        if (bundle != null) {
            bundle.putInt("key_video_container_res_id", R.id.bangumi_play)
            playerService?.release()
            playerService = PlayerService()
            playerService?.setEventListener(this)
            playerService?.attach(this)?.setParams(bundle)
            playerService?.start()
        }
    }

    /**
     * Example: without cover mode and with watchProgress 0 the player gets -1; with cover mode and
     * watchProgress 0 it gets 0; any positive progress is passed as is.
     */
    private fun resolveProgress(): Long {
        return if (!bundleCover && watchProgress <= 0) -1 else watchProgress
    }

    private fun reloadSeason() {
        requestSeason()
    }

    /**
     * A null or empty list leaves the row hidden and only re-applies a fullscreen launch. On every
     * non-empty call the layout manager and adapter are replaced, while the decoration is added
     * only once.
     */
    private fun showRecommend(list: List<BangumiUniformSimpleSeason>?) {
        if (list != null && !list.isEmpty()) {
            recommendTitleTv.visibility = View.VISIBLE
            recommendRecycler.visibility = View.VISIBLE

            val spacing = TvUtils.getDimensionPixelSize(R.dimen.px_36)


            // spacing between the recommended items
            if (!recommendDecorated) {
                recommendDecorated = true
                recommendRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.right = spacing
                    }
                })
            }
            // Returning the focused view keeps focus in place: LEFT on item 0 or RIGHT on the last
            // item goes nowhere. For RIGHT, when FocusFinder finds no next view because it is not
            // laid out yet, the list scrolls one position and focus stays, so the next press can
            // reach it; with focus on item 3 of 10 and item 4 off-screen, it scrolls to 4.
            layoutManager = object : LinearLayoutManager(Applications.get(), LinearLayoutManager.HORIZONTAL, false) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val position = getPosition(focused)
                    when (direction) {
                        View.FOCUS_LEFT -> {
                            if (position == 0) {
                                return focused
                            }
                        }
                        View.FOCUS_RIGHT -> {
                            if (position == itemCount - 1) {
                                return focused
                            }
                            val v = FocusFinder.getInstance().findNextFocus(recommendRecycler, focused, direction)
                            if (v == null) {
                                scrollToPosition(position + 1)
                                return focused
                            }
                        }
                    }

                    return super.onInterceptFocusSearch(focused, direction)
                }
            }
            recommendRecycler.layoutManager = layoutManager
            recommendAdapter = RecommendAdapter()
            recommendAdapter?.setSeasons(list)
            recommendRecycler.adapter = recommendAdapter


            // Posted so it runs after the recycler has handled the new adapter; onResume had put
            // the screen in framed mode, so a fullscreen launch is applied again here and focus is
            // taken off playLayout.
            recommendRecycler.post {
                if (isFullscreenMode) {
                    applyLayout(true)
                    playLayout.clearFocus()
                }
            }

            return
        }
        restoreFullscreen()
    }

    /**
     * Same fullscreen re-application as the posted block in showRecommend, used when the list is
     * empty or the recommend request fails, so a fullscreen launch still ends fullscreen.
     */
    private fun restoreFullscreen() {
        if (isFullscreenMode) {
            applyLayout(true)
            playLayout.clearFocus()
        }
    }

    /**
     * Delivers the season result only while the referenced activity still exists, is not finishing
     * or destroyed and is an EgLiveTestActivity; isCancel reports the same liveness test to the
     * request library.
     */
    private class SeasonCallback internal constructor(reference: WeakReference<Activity>) : ApiCallback<BangumiApiResponse<BangumiUniformSeason>>() {
        private val mActivityRef: WeakReference<Activity>

        init {
            mActivityRef = reference
        }

        public override fun isCancel(): Boolean {
            val activity = mActivityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        public override fun onSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
            val activity = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) || activity !is EgLiveTestActivity) {
                return
            }

            activity.handleSeasonResponse(response)
        }

        public override fun onError(t: Throwable) {
            val activity = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) || activity !is EgLiveTestActivity) {
                return
            }
            activity.showLoadError()
        }
    }


    /**
     * A null result takes one of two paths: code -689 hides the loader and shows an error dialog
     * with the server message, and any other case, including a null response, shows the empty view
     * with the message. On success the response replaces the id-only season, the start episode is
     * resolved before playback, and recommendations are requested last, after the content is
     * shown.
     */
    private fun handleSeasonResponse(response: BangumiApiResponse<BangumiUniformSeason>?) {
        val result = response?.result

        if (result == null) {
            if (response != null && response.code == -689) {
                loadingView?.hideView()
                TvUtils.showErrorDialog(WeakReference<Activity>(this), true, response.message)
            } else {
                loadingView?.showEmptyView()
                loadingView?.setTipsText(response?.message)
            }
            return
        }

        season = result

        resolveStartIndex()

        season?.let { episode ->
            val size = episode.episodes?.size ?: 0
            // localIndex can come from a locally saved record, so it is checked against the
            // episode count; with no episodes or an index past the end nothing plays and
            // playerService stays null, which makes the play buttons show a toast.
            if (size > 0 && localIndex < size) {
                startEpisode(episode, episode.episodes[localIndex], localIndex)
            }
            titleTxt?.text=season!!.title
            val status=episode.userStatus
            if (status!=null){
                status.isFollowed
            }
            val account = BiliAccount.get(this)
            // onAccountReady runs only for a logged-in account.
            if (account.isLogin()) {
                onAccountReady()
            }
        }

        loadingView?.hideView()
        // Moves focus off fake_view onto the fullscreen button now that content is shown.
        fullscreenLayout.requestFocus()
        contentLayout.visibility=View.VISIBLE
        loadRecommend()
    }

    /**
     * Shows the error view and arms needRetry so the next OK key in dispatchKeyEvent repeats
     * requestSeason.
     */
    private fun showLoadError() {
        loadingView?.showErrorView()
        needRetry = true
    }

    /**
     * Chooses currentCid, watchProgress and localIndex. In cover mode the launch values win
     * outright; otherwise a positive bundleCid wins over the last watched episode, and saved
     * progress is used only when the chosen id equals that last episode. Example: bundleCid 0,
     * lastEpId 345, lastEpProgress 9000 and episode epids [100, 345] give currentCid 345,
     * watchProgress 9000 and localIndex 1.
     */
    private fun resolveStartIndex() {
        // A missing last episode id becomes -1, which never matches a positive episode id.
        val lastEpId = season?.userStatus?.watchProgress?.lastEpId?.toInt() ?: -1
        if (bundleCover) {
            currentCid = bundleCid
            watchProgress = initialProgress
        } else {
            currentCid = if (bundleCid > 0) bundleCid else lastEpId
            if (currentCid > 0 && currentCid == lastEpId) {
                watchProgress = season?.userStatus?.watchProgress?.lastEpProgress ?: -1
            }
        }
        // The first episode whose epid equals currentCid sets localIndex; a null epid counts as 0
        // and never matches a positive currentCid.
        if (currentCid > 0 && !season?.episodes.isNullOrEmpty()) {
            val count = season?.episodes?.size ?: 0
            for (i in 0 until count) {
                val cid = season?.episodes?.get(i)?.epid?.toInt() ?: 0
                if (currentCid == cid) {
                    localIndex = i
                    break
                }
            }
        }
        // Only a negative localIndex triggers the fallback: index 0 in cover mode, otherwise the
        // index from the local season record. localIndex is not reset on entry, so a value set by
        // an earlier response is kept.
        if (localIndex < 0) {
            localIndex = if (bundleCover) 0 else findEpisodeIndex(seasonId)
        }
    }

    /**
     * fake_view takes focus first and keeps it until handleSeasonResponse moves focus to
     * fullscreenLayout. The loading view is attached over bangumi_layout and shows until a
     * response arrives.
     */
    private fun initViews() {
        bangumiContentLayout = findViewById<FrameLayout>(R.id.bangumi_layout)
        findViewById<View>(R.id.fake_view).requestFocus()
        loadingView = LoadingImageView.attachTo(bangumiContentLayout)
        loadingView?.showLoading()
        contentLayout = findViewById<View>(R.id.content_layout)
        topLayout = findViewById<ViewGroup>(R.id.top_layout)
        playLayout = findViewById<FrameLayout>(R.id.bangumi_play_layout)
        // The play area and the fullscreen button both refuse to change layout while no player
        // exists, that is before any episode has started.
        playLayout.setOnClickListener {
            if (playerService == null) {
                ToastHelper.showToast(this, getString(R.string.play_check_default))
                return@setOnClickListener
            }
            applyLayout(true)
            playLayout.clearFocus()
            ReportHelper.reportEvent("tv_detail_click", "8")
        }
        playView = findViewById(R.id.bangumi_play)
        bangumiImage = findViewById(R.id.bangumi_img)
        titleTxt = findViewById(R.id.live_title)
        titleTxt?.isSelected=true
        fullscreenLayout = findViewById(R.id.bangumi_fullscreen_layout)
        fullscreenLayout.setOnClickListener {
            if (playerService == null) {
                ToastHelper.showToast(this, getString(R.string.play_check_default))
                return@setOnClickListener
            }
            applyLayout(true)
            ReportHelper.reportEvent("tv_detail_click", "9")
        }
        fullscreenLayout.onFocusChangeListener = FullscreenFocusListener
        followLayout = findViewById<View>(R.id.bangumi_follow_layout)
        followLayout?.onFocusChangeListener=FollowFocusListener
        // followed starts false, so the first click sends a message event to the player and the
        // second restarts the episode at localIndex with a fresh PlayerService; clicks keep
        // alternating because the flag flips after either branch.
        followLayout?.setOnClickListener {
            if (followed){
                //播放
                season?.let {
                    it.episodes?.getOrNull(localIndex)?.let { ep ->
                        startEpisode(it, ep, localIndex)
                    }
                }
            }else{
                playerService?.sendEvent("BasePlayerEventShowLiveMsg","10000:审核原因，直播君暂时离开下")
            }
            followed=!followed

        }

        recommendTitleTv = findViewById<TextView>(R.id.recommend_list)
        recommendRecycler = findViewById<RecyclerView>(R.id.recommend_list_recycler_view)


    }

    /**
     * Returns true after finishing the activity when the id is empty, not a number, outside the
     * Int range or not positive; "0" and "abc" both finish, "42" passes. The caller must stop
     * initializing when it returns true.
     */
    private fun checkSeasonId(): Boolean {
        try {
            if (TextUtils.isEmpty(seasonId) || Integer.valueOf(seasonId) <= 0) {
                ToastHelper.showToast(this, R.string.bangumi_not_exist)
                finish()
                return true
            }
        } catch (e: NumberFormatException) {
            finish()
            ToastHelper.showToast(this, R.string.bangumi_not_exist)
            return true
        }

        return false
    }

    /**
     * Uses the cover of the last episode in the list; runs on player event 10008. The image is
     * made visible even when neither cover exists.
     */
    private fun loadCover() {
        var cover: String? = null
        if (!season?.episodes.isNullOrEmpty() && season?.episodes?.size!! - 1 >= 0) {
            season?.episodes?.get(season?.episodes!!.size - 1)?.let {
                cover = it.cover
            }
        }
        // falls back to the season cover when the last episode has none
        if (cover == null) {
            cover = season?.cover
        }
        bangumiImage.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(cover), bangumiImage)
    }

    /**
     * Both focus listeners scale their view to 1.12 when it gains focus and back when it loses it.
     */
    private val FollowFocusListener = View.OnFocusChangeListener { view, isFocus ->
        FocusScaleHelper.scaleOnFocus(view, 1.12f, isFocus)

    }
    private val FullscreenFocusListener = View.OnFocusChangeListener { view, isFocus ->
        FocusScaleHelper.scaleOnFocus(view, 1.12f, isFocus)

    }




    /**
     * Clears needRetry, then requests the season by seasonId, or by epId when no season id is set;
     * the two requests differ only in the id passed and the third argument, 0 versus 2. With
     * neither id nothing is sent and the loading view stays.
     */
    private fun requestSeason() {
        needRetry = false
        if (!TextUtils.isEmpty(seasonId)) {
            val apiCall = ServiceFactory.create(BangumiUniformTvApiService::class.java)
                    .getViewSeason(BangumiUniformApiService.UniformSeasonParamsMap(BangumiHelper.getAccessKey(this), seasonId, 0, 0, "", ""))
            // The parser is set before enqueue so the response is parsed into a
            // BangumiUniformSeason for SeasonCallback.
            apiCall.setParser(BangumiUniformSeasonParser())
            apiCall.enqueue(seasonCallback)
        } else if (!TextUtils.isEmpty(epId)) {
            val apiCall = ServiceFactory.create(BangumiUniformTvApiService::class.java)
                    .getViewSeason(BangumiUniformApiService.UniformSeasonParamsMap(BangumiHelper.getAccessKey(this), epId, 2, 0, "", ""))
            apiCall.setParser(BangumiUniformSeasonParser())
            apiCall.enqueue(seasonCallback)
        }

    }

    /**
     * Asks for recommendations using the loaded season's id and type, type 0 when absent; the
     * result reaches showRecommend, or restoreFullscreen on error.
     */
    private fun loadRecommend() {
        ServiceFactory.create(BiliApiApiService::class.java)
                .getRecommend(season?.seasonId, season?.seasonType ?: 0)
                .enqueue(recommendCallback as ResponseCallback<GeneralResponse<List<BangumiUniformSimpleSeason>>>)
    }

    /**
     * Same liveness guard as SeasonCallback; a failed request still restores a fullscreen launch.
     */
    private class RecommendCallback internal constructor(reference: WeakReference<Activity>) : ApiDataCallback<List<BangumiUniformSimpleSeason>>() {
        private val mActivityRef: WeakReference<Activity>

        init {
            this.mActivityRef = reference
        }

        public override fun onDataSuccess(list: List<BangumiUniformSimpleSeason>?) {
            val activity = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) || activity !is EgLiveTestActivity) {
                return
            }

            activity.showRecommend(list)
        }

        public override fun isCancel(): Boolean {
            val activity = mActivityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        public override fun onError(throwable: Throwable?) {
            val activity = mActivityRef.get()
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity) || activity !is EgLiveTestActivity) {
                return
            }

            activity.restoreFullscreen()
        }
    }

    /**
     * Reads a locally stored record keyed from the given id, using an empty key part for null, and
     * returns its index, or 0 when no record is read. Its caller passes the season id.
     */
    private fun findEpisodeIndex(epId: String?): Int {
        val reader = SeasonRecordReader(this)
        val request = SeasonRecord(SeasonRecordReader.buildKey(epId ?: ""))
        return if (reader.read(request)) request.index else 0
    }

    /**
     * Binds only the title and stores the season as the item's tag, which
     * RecommendViewHolder.onClick reads to open that season; a null list gives zero items.
     */
    private class RecommendAdapter internal constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var seasons: List<BangumiUniformSimpleSeason>? = null
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RecommendViewHolder.create(parent)
        }

        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RecommendViewHolder) {
                seasons?.let {
                    val season = it[position]
                    if (season!= null) {
                        holder.titleView.text = season.title
                        holder.itemView.tag = season
                    }
                }
            }
        }

        public override fun getItemCount(): Int {
            return if (seasons == null) 0 else seasons?.size ?: 0
        }

        fun getSeasons(): List<BangumiUniformSimpleSeason>? {
            return seasons
        }

        public fun setSeasons(seasons: List<BangumiUniformSimpleSeason>) {
            this.seasons = seasons
        }
    }

    /**
     * Switches the top area by rewriting layout params of topLayout, playLayout and playView in
     * place, then tells the player which mode is active. It never changes screenMode.
     */
    private fun applyLayout(isFullscreen: Boolean) {
        val params = topLayout.layoutParams as LinearLayout.LayoutParams
        if (isFullscreen) {
            fullscreenLayout.requestFocus()
            params.topMargin = 0
            topLayout.setPadding(0, 0, 0, 0)
            topLayout.setBackgroundResource(0)
            playLayout.setPadding(0, 0, 0, 0)


            // getRealMetrics, available from API 17, includes the area taken by system bars so the
            // player can cover the whole display; earlier releases use getMetrics.
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getMetrics(metrics)
            } else {
                display.getRealMetrics(metrics)
            }
            val width = metrics.widthPixels
            val height = metrics.heightPixels
            topLayout.layoutParams.width = width
            topLayout.layoutParams.height = height
            playLayout.layoutParams.width = width
            playLayout.layoutParams.height = height
            // -1 is MATCH_PARENT so the player view fills playLayout; requestLayout is posted so
            // it runs after this pass.
            playView?.layoutParams?.width = -1
            playView?.layoutParams?.height = -1
            playView?.post { playView?.requestLayout() }
            playerService?.sendEvent("BasePlayerEventRequestVerticalFullscreenPlaying", true)
        } else {
            params.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_60)
            topLayout.setPadding(TvUtils.getDimensionPixelSize(R.dimen.px_78), 0, 0, 0)
            topLayout.setBackgroundResource(R.drawable.selector_main_my_info_bg)

            val padding = TvUtils.getDimensionPixelSize(R.dimen.px_8)
            playLayout.setPadding(padding, padding, padding, padding)


            val playWidth = TvUtils.getDimensionPixelSize(R.dimen.px_855)
            val playHeight = TvUtils.getDimensionPixelSize(R.dimen.px_480)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the top area spans the width at a fixed
            // height, and playLayout wraps the fixed-size player view plus its padding.
            topLayout.layoutParams.width = -1
            topLayout.layoutParams.height = TvUtils.getDimensionPixelSize(R.dimen.px_520)
            playLayout.layoutParams.width = -2
            playLayout.layoutParams.height = -2
            playView?.layoutParams?.width = playWidth
            playView?.layoutParams?.height = playHeight
            playView?.requestLayout()
            playerService?.sendEvent("BasePlayerEventRequestPortraitPlaying",true)
            // Focus is requested in a post so it lands after the new layout is applied.
            fullscreenLayout.post { fullscreenLayout.requestFocus() }
        }
    }

    /**
     * Any listed request code with RESULT_OK reloads the season; every call is also passed to the
     * base class.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {

                1000 ->
                    reloadSeason()
                1001 -> requestSeason()
                1002 -> requestSeason()
                12342 -> requestSeason()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The base call finishes the activity first; with backHome the main screen is then started.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (backHome) {
            MainActivity.start(this)
        }
    }

    public override fun onClick(view: View) {
        view.id
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the base class has run its own destroy handling.
        playerService?.release()
    }

    override fun onResume() {
        super.onResume()
        // Always returns to the framed layout on resume, so a fullscreen launch relies on
        // showRecommend or restoreFullscreen to go fullscreen again.
        applyLayout(false)
    }

    public override fun onEvent(eventId: Int, vararg datas: Any) {
        when (eventId) {
            // 10006 and 10014 both return to the framed layout with focus on the fullscreen
            // button.
            10006 -> {
                applyLayout(false)
                fullscreenLayout.requestFocus()
            }
            10014 -> {
                applyLayout(false)
                fullscreenLayout.requestFocus()
            }
            10008 -> {
                loadCover()
            }
            10007 -> {
                // the episode index is only checked, nothing is switched
                if (datas.isNotEmpty() && datas[0] != null && datas[0] is Int) {
                }
            }
            10016 -> {
                // datas[0] must be a Float; an empty array or another type throws here.
                speed = datas[0] as Float
                return
            }
            10012 -> {
                // With no recommendations the player moves to page 0 when the season has more than
                // one episode, or resumes otherwise; with recommendations a random one is offered
                // in a dialog.
                val count = recommendAdapter?.getSeasons()?.size ?: 0
                if (count == 0) {
                    if ((season?.episodes?.size ?: 0) > 1) {
                        playerService?.sendEvent("BasePlayerEventSwitchPage",0)
                    } else {
                        playerService?.sendEvent("BasePlayerEventResume")
                    }
                    return
                }

                // nextInt(count) gives an index from 0 to count - 1, for example 0 to 4 for five
                // recommendations.
                val randomSeason = recommendAdapter?.getSeasons()?.get((Random().nextInt(count)))
                if (randomSeason!= null) {
                    val builder = TvDialog.Builder(this@EgLiveTestActivity)
                    val subTitle = if (randomSeason.seasonType != 2 && randomSeason.seasonType != 3) BangumiHelper.getSubTitle(randomSeason) else ""
                    builder.setType(4)
                            .setCover(ImageUrlHelper.forSplashDialogCover(randomSeason.cover) ?: "")
                            .setCotentTitle(randomSeason.title)
                            .setSubTitle(subTitle)
                    nextEpDialog = builder.create()
                    nextEpDialog?.setNextEpListener(object : TvDialog.NexEpListener {
                        override fun onFinish(isAutoPlayNexEp: Boolean,code: Int) {
                            // Accepting opens a detail screen for the chosen season, passing
                            // whether the player was ready as its fullscreen flag, and finishes
                            // this one; declining acts like the no-recommendation case and also
                            // updates network state.
                            if (isAutoPlayNexEp) {
                                ReportHelper.reportEvent("tv_loop_click", code.toString() + "", ReportHelper.buildSeasonParams(randomSeason?.seasonId ?: ""))
                                val randomSeasonId = randomSeason?.seasonId
                                val from = ReportHelper.buildFrom("detail", false, randomSeasonId.toString() , null)
                                startActivity(newSeasonIntent(this@EgLiveTestActivity,randomSeasonId, from, playerService != null && playerService!!.isPlayerServiceReady(), speed))
                                finish()
                            } else {
                                val episodes = season?.episodes?.size ?: 0
                                if (episodes > 1) {
                                    playerService?.sendEvent("BasePlayerEventSwitchPage",0)
                                } else {
                                    playerService?.sendEvent("BasePlayerEventResume")
                                }
                                NetworkUtils.update(this@EgLiveTestActivity, true)
                                ReportHelper.reportEvent("tv_loop_click", code.toString() + "", ReportHelper.buildSeasonParams(randomSeason.seasonId ?: ""))
                            }
                        }
                    })
                    nextEpDialog?.show()
                    ReportHelper.reportVisit("tv_loop_view")
                }
            }
            10015 -> {
                // Fewer than three values are ignored; the casts expect Int, Int, Float in that
                // order.
                if (datas.size >= 3) {
                    val width = datas[0] as Int
                    val height = datas[1] as Int
                    val ratio = datas[2] as Float
                    onPlayerSizeChanged(width, height, ratio)
                }
            }

        }
    }

    fun onPlayerSizeChanged(width: Int, height: Int, ratio: Float) {

    }

    private fun onAccountReady() {
    }

    override fun onStop() {
        // Clears the loop dialog's pending messages and closes it whenever the screen stops;
        // nextEpDialog is not set to null.
        nextEpDialog?.removeMessages()
        nextEpDialog?.dismiss()
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the player is ready it receives the key and the event counts as consumed.
        if (playerService?.isPlayerServiceReady()==true) {
            playerService?.handleKeyDown(keyCode, event)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (playerService?.isPlayerServiceReady()==true) {
            playerService?.handleKeyUp(keyCode, event)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * While the player is ready, the listed back, D-pad, OK and menu keys go to the player for
     * both down and up actions and are consumed; any other key returns false without reaching the
     * views. Otherwise only key-down events with a focused view get the handling below.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event==null) return super.dispatchKeyEvent(event)
        if (playerService?.isPlayerServiceReady()==true) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, //返回键
                KeyEvent.KEYCODE_DPAD_LEFT, //方向键左
                KeyEvent.KEYCODE_DPAD_RIGHT, //方向键右
                KeyEvent.KEYCODE_DPAD_UP, //方向键上
                KeyEvent.KEYCODE_DPAD_DOWN, //方向键下
                KeyEvent.KEYCODE_ENTER, //OK键
                KeyEvent.KEYCODE_NUMPAD_ENTER, //OK键
                KeyEvent.KEYCODE_DPAD_CENTER, //方向键中间
                KeyEvent.KEYCODE_MENU, -> {

                    when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                                playerService?.handleKeyDown(event.keyCode, event)
                        }
                        KeyEvent.ACTION_UP -> {
                                playerService?.handleKeyUp(event.keyCode, event)
                        }
                    }
                    return true
                }
                else -> return false
        }
        } else {
            if (event.action != KeyEvent.ACTION_DOWN) {
                return super.dispatchKeyEvent(event)
            }

            if (currentFocus == null){
                return super.dispatchKeyEvent(event)
            }

            when (event.keyCode) {
                // DOWN from any of the three top controls jumps into the recommendation row at the
                // view RecyclerViewHelper returns, if the row is visible; returning true skips the
                // default focus search.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val currentFocus = currentFocus
                    if (currentFocus== followLayout ||
                            currentFocus== fullscreenLayout ||
                            currentFocus== playLayout
                    ) {
                        if (recommendRecycler.visibility == View.VISIBLE) {
                            val holder = RecyclerViewHelper.findFocusView(recommendRecycler)
                            holder?.requestFocus()
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    } else {
                        return super.dispatchKeyEvent(event)
                    }
                }


                KeyEvent.KEYCODE_DPAD_UP -> {
                    // UP from an item whose direct parent is the recycler goes to the fullscreen
                    // button.
                    if (currentFocus?.parent==null) {
                        return super.dispatchKeyEvent(event)
                    }
                    if (currentFocus?.parent == recommendRecycler) {
                        fullscreenLayout.requestFocus()
                        return true
                    } else {
                        return super.dispatchKeyEvent(event)
                    }
                }

                // After a load error, OK repeats the request; the event still continues to the
                // default handling.
                KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (needRetry) {
                        requestSeason()
                    }
                }
                else -> {}
            }
            return super.dispatchKeyEvent(event)
        }
    }

    /**
     * Items react to focus by marking the title selected and scaling the item to 1.12.
     */
    private class RecommendViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
        val titleView: TextView
        private val egItemView: EGItemView

        init {
            titleView = itemView.findViewById<View>(R.id.title) as TextView
            egItemView = itemView.findViewById<EGItemView>(R.id.eg_item)
            itemView.setOnClickListener(this)
            itemView.setOnFocusChangeListener(this)
        }

        /**
         * Opens the tagged season in a new non-fullscreen detail screen at the current speed,
         * reports the click and finishes the current activity. An untagged view or a context with
         * no activity does nothing; speed is 1 when the activity is another class.
         */
        public override fun onClick(view: View) {
            val activity = TvUtils.getWrapperActivity(view.context)
            val tag = view.tag ?: return
            if (activity == null) {
                return
            }

            val speed = if (activity is EgLiveTestActivity) activity.speed else 1f

            if (tag is BangumiUniformSimpleSeason) {
                val season = tag as BangumiUniformSimpleSeason
                activity.startActivity(newSeasonIntent(
                        activity,
                        season.seasonId,
                        ReportHelper.buildFrom("detail", false, season.seasonId.toString(), null),
                        false, speed))
                ReportHelper.reportEvent("tv_detail_click", "7", ReportHelper.buildSeasonParams(season.seasonId))
                activity.finish()
            }
        }

        public override fun onFocusChange(view: View, isFocus: Boolean) {
            titleView.isSelected = isFocus
            FocusScaleHelper.scaleOnFocus(view, 1.12f, isFocus)
        }

        companion object {

            /**
             * Inflates with attachToRoot false because the RecyclerView attaches the item view
             * itself.
             */
            fun create(parent: ViewGroup): RecommendViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_eg_live_recommend, parent, false)
                return RecommendViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * Each key string matches the literal that readExtras reads.
         */
        private const val KEY_SEASON_ID = "bundle_season_id"
        private const val KEY_TO_HOME = "bundle_back_home"
        private const val KEY_CURRENT_POSITION = "bundle_progress"
        private const val KEY_CURRENT_CID = "bundle_cid"
        private const val KEY_SOURCE_FROM = "from"
        private const val KEY_FROM_OUTSIDE = "fromoutside"
        private const val KEY_COVER = "bundle_cover"
        private const val KEY_SPEED = "bundle_speed"
        private const val KEY_FULLSCREEN = "bundle_is_full"

        /**
         * seasonId is stored as text, so null becomes "null", which checkSeasonId rejects. The
         * epId argument goes under the cid key and the cid argument under the progress key, which
         * readExtras reads back as bundleCid and initialProgress.
         */
        fun newIntent(context: Context, seasonId: Long?, epId: Int?, cid: Long?, isFromOutside: Boolean?, cover: Boolean?,
                      from: String, isFullscreen: Boolean?, speed: Float, backHome: Boolean): Intent {
            val intent = Intent(context, EgLiveTestActivity::class.java)
            val extras = Bundle()
            extras.putString(KEY_SEASON_ID, seasonId.toString() + "")
            extras.putInt(KEY_CURRENT_CID, epId ?: 0)
            extras.putLong(KEY_CURRENT_POSITION, cid ?: 0)
            extras.putBoolean(KEY_FROM_OUTSIDE, isFromOutside ?: false)
            extras.putBoolean(KEY_COVER, cover ?: false)
            extras.putString(KEY_SOURCE_FROM, from)
            extras.putBoolean(KEY_FULLSCREEN, isFullscreen ?: false)
            extras.putFloat(KEY_SPEED, speed)
            extras.putBoolean(KEY_TO_HOME, backHome)
            intent.putExtras(extras)

            // Launches from outside start a fresh task and clear any existing one; other launches
            // use CLEAR_TOP, which clears activities above an existing instance.
            if (isFromOutside == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            return intent
        }

        /**
         * Launches by season id alone, with episode and progress 0, no cover mode, an internal
         * launch and no return home. A non-numeric seasonId makes toLong throw.
         */
        fun newSeasonIntent(context: Context, seasonId: String?, from: String, isFullscreen: Boolean, speed: Float): Intent {
            return newIntent(context, seasonId?.toLong(), 0, 0, false, false, from, isFullscreen, speed, false)
        }

    }

}
