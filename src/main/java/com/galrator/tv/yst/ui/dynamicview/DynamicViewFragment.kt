/*
 * Hosts a template-driven page inside a main pager. On view creation a coroutine loads native
 * support and a style template, builds a dynamic context with two JS bridge delegates, and binds
 * it into dynamicViewContainer. A video slot is placed by onVideoViewInit and started by
 * onVideoPlay; a ModPageV2Loader then fetches the card, and its callbacks feed
 * onLoadVideoViewSuccess, which starts MainPlayView at the focus segment. onProgressChanged keeps
 * playback looping inside the seekStart..seekEnd window. Visibility changes gate all of this:
 * hiding releases the player and loader, showing posts any deferred start, and key events,
 * activity results and visibility are forwarded to the dynamic context.
 */
package com.galrator.tv.yst.ui.dynamicview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.DynamicJsBridge
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.PlayerLabSettingSubmitter
import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.render.detachFromView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.foundation.util.Objects
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.ui.main.ITabViewGetter
import com.galrator.tv.yst.ui.main.content.ClickReporter
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.jump
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.base.IBaseSideFragment
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.dispatchKeyEvent
import com.galrator.tv.ystdynamicview.bridge.sendEvent
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.galrator.tv.ystdynamicview.util.KeyDynamicDetector
import com.vallevan.lib.IMain
import com.vallevan.lib.dynamic.DynamicWrapperContainerView
import com.vallevan.lib.dynamic.IDynamicViewHandler
import com.vallevan.lib.loader.ILoader
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.loader.ModPageV2Loader
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.findFocusableView
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.IProgressObserver

/**
 * Holds the page state shared by the template callbacks, the video loader and the player; paused,
 * loaderInitialized and playerReady together decide whether a play request starts a load, resumes
 * playback, or is ignored.
 */
class DynamicViewFragment :
    BaseFragment(),
    ILoader.ILoadCallback,
    IPlayOwner,
    IProgressObserver,
    IBaseSideFragment,
    IMainPagerFragment,
    IDynamicViewHandler {
    /**
     * Raw JSON string from the last loaded card; getReportData reads internal_track_id out of it.
     */
    private var regionSceneCard: String? = null

    /**
     * Set from the loader response and passed to the click report in reportAndOpen.
     */
    private var regionScenePage: String? = null
    private var mainRecommend: MainRecommendV3? = null
    private var recommendData: MainRecommendV3.Data? = null
    /**
     * Fixed from the wall clock when the instance is created, so every click report from one
     * fragment instance carries the same value.
     */
    private var sessionId = System.currentTimeMillis().toString()
    /**
     * Overwritten from arguments in initData; used both to build the loader and in reports.
     */
    private var zoneId: Int = DEFAULT_ZONE_ID
    /**
     * -1 means no realId argument was given, and onVideoPlay then builds the loader from zoneId
     * alone.
     */
    private var realId: Int = -1
    private var zoneName: String? = null
    private var spmid: String? = null
    private var loader: ILoader? = null

    private var dynamicWrapperView: DynamicWrapperContainerView? = null
    private var dynamicViewContainer: DynamicViewContainer? = null
    private var loadingImageView: LoadingImageView? = null

    private var style: String? = null
    private var pageId: String? = null
    private var categoryMeta: CategoryMeta? = null
    private var currentDynamicContext: DynamicContext? = null
    private var templateJob: Job? = null
    /**
     * Assigned in initData from onCreate; initViews, the draw listener and reportPerformance read
     * it, so they must run after onCreate.
     */
    private lateinit var performanceTrace: OTTDynamicLoadingTracker.FirstFramePoints
    private var playerView: MainPlayView? = null
    private var playerContainer: FrameLayout? = null
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var logTag = "DynamicViewFragment"
    /**
     * Delay applied to every post of the deferred start, both from onVideoPlay and from
     * setUserVisibleCompat.
     */
    private var delayMillis = 100L
    /**
     * Holds a start request that arrived while the page was not visible; setUserVisibleCompat
     * posts and clears it once the page becomes visible.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Runs on the handler: with a loader already marked initialized it only reveals the view and
     * resumes; otherwise it registers this fragment as callback and asks the loader to load, whose
     * result arrives in onLoadVideoViewSuccess or onLoadVideoViewFailure.
     */
    private var showRunnable =
        Runnable {
            BLog.d("DynamicViewFragment", "isVideoLoaderInit: $loaderInitialized")
            if (loaderInitialized) {
                playerView?.visibility = View.VISIBLE
                resumePlayback()
            } else {
                loadRequested = true
                loader?.setLoadDataCallback(this)
                loader?.loadData()
            }
        }
    private var loadRequested = false
    /**
     * Set true only when onVideoPlay finds an existing loader; releasePlayerView clears it
     * together with the loader.
     */
    private var loaderInitialized = false
    /**
     * Set after a successful load shows content and cleared on failure; lets setUserVisibleCompat
     * restart the view with manualPlay.
     */
    private var playerReady = false
    /**
     * 0 while the template is loading, 1 after the first tracked frame is drawn, 2 after any
     * template failure; reportPerformance sends it and uses 0 to pick its wait formula.
     */
    private var loadStatus = 0
    /**
     * elapsedRealtime stamps of the last show and the last hide, used for the performance report.
     */
    private var enterTime: Long? = null
    private var leaveTime: Long? = null
    /**
     * Focus segment bounds in milliseconds, from the playFocus start and end seconds times 1000; a
     * seekEnd of 0 means there is no segment.
     */
    private var seekStart = 0
    private var seekEnd = 0
    /**
     * Milliseconds already played inside the focus segment, kept so a later load or replay
     * continues from there; reset to 0 when the segment ends or its start changes.
     */
    private var seekOffset = 0
    private var player: ICompatiblePlayer? = null
    /**
     * Focus start in seconds of the last loaded card, compared against the next card to decide
     * whether seekOffset still applies.
     */
    private var startTime = 0
    /**
     * Starts true; onVideoPlay clears it and ignores repeated calls until stopPlayback or
     * releasePlayerView set it again.
     */
    private var paused = true
    private var userVisible = false

    /**
     * Places the player at a rectangle given in template units, each value scaled by the template
     * density provider; with density 1.5, left 100 and width 640 give a left margin of 150 px and
     * a width of 960 px. The player view is created once and reused across calls.
     */
    fun onVideoViewInit(
        top: Int,
        left: Int,
        width: Int,
        height: Int,
    ) {
        Log.d(logTag, "DynamicView-- onVideoViewInit($top, $left, $width, $height)")
        // Returns when detached, because the requireContext calls below would throw.
        context ?: return
        if (playerView == null) {
            playerView = MainPlayView(requireContext())
            playerView?.setHostFragment(this)
            playerView?.setPlayOwner(WeakReference(this))
        }

        // Clearing the container detaches a previously added player view, so the parent check
        // below passes and the view is re-added with the new layout.
        playerContainer?.removeAllViews()
        if (playerView?.parent == null) {
            val topMargin = top * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(requireContext())
            val leftMargin = left * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(requireContext())
            val layoutParams =
                FrameLayout.LayoutParams(
                    (width * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(requireContext())).toInt(),
                    (height * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(requireContext())).toInt(),
                )
            // toInt truncates toward zero, so a scaled margin of 150.9 becomes 150.
            layoutParams.topMargin = topMargin.toInt()
            layoutParams.leftMargin = leftMargin.toInt()
            playerContainer?.addView(playerView, 0, layoutParams)
            playerView?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Both spmid fields get the same value. When card JSON is present but cannot be parsed, the
     * whole result is null rather than a partial object; with no card JSON the data is returned
     * without a launch track id.
     */
    override fun getReportData(): CommonData.ReportData?
        {
            val data = CommonData.ReportData()
            data.spmid = spmid
            data.fromSpmid = spmid
            regionSceneCard?.let {
                try {
                    val json = JSON.parseObject(it)
                    data.launchTrackId = json.getString("internal_track_id")
                } catch (e: Exception) {
                    BLog.d("OGVV3Fragment get report data is empty return null, message: ${e.message}")
                    return null
                }
            }
            return data
        }

    override fun needShowTitle(): Boolean = false

    /**
     * Ignores the view and routes to the single-argument overload below.
     */
    override fun dispatchKeyEvent(
        event: KeyEvent?,
        view: View?,
    ): Boolean = dispatchKeyEvent(event)

    /**
     * Returns the first focusable view found inside the wrapper, or null before onCreateView has
     * run.
     */
    override fun getRequestFocus(): View? =
        dynamicWrapperView?.findFocusableView()

    override fun isAllowFragmentRequestFocus(): Boolean = true

    /**
     * Any exception, including a detached fragment or a host activity that is not IMain, is logged
     * and ignored.
     */
    override fun go2Top() {
        try {
            (requireActivity() as IMain).go2Title()
        } catch (e: Exception) {
            BLog.d(logTag, "require activity error, message: ${e.message}")
        }
    }

    override fun getDynamicView(): ViewGroup? =
        dynamicViewContainer
    override fun getLoadingView(): LoadingImageView? =
        loadingImageView
    override fun getDynamicContext(): Any? =
        currentDynamicContext

    override fun offsetFocusByNotifyDataChange() = Unit

    /**
     * scrollDy is not used; the flag passed to the host is the inverse of show.
     */
    override fun showTab(
        show: Boolean,
        scrollDy: Long,
    ) {
        if (show) {
            showTabMenu()
        } else {
            hideTabMenu()
        }
        (context as? IMain)?.revertOrFoldOnScroll(!show)
    }

    /**
     * Stores the card data for reports and clicks, then starts the player at the focus start plus
     * any saved offset. With startTime 30 s and seekOffset 12500 ms the start is 30 + 12 = 42 s,
     * because integer division drops the remaining 500 ms.
     */
    override fun onLoadVideoViewSuccess(
        response: ModPageResponse<List<MainRecommendV3>>?,
        recommend: MainRecommendV3?,
        data: MainRecommendV3.Data?,
        cardInfo: AutoPlayCard,
    ) {
        regionScenePage = response?.regionScenePage
        regionSceneCard = cardInfo.regionSceneCard
        mainRecommend = recommend
        recommendData = data
        val startTimeLocal = data?.playFocus?.startTime ?: 0
        // A stop that arrived during the load wins: the data is kept, but the view stays hidden
        // and playerReady is not set.
        if (paused) {
            playerView?.setVisibility(View.INVISIBLE)
            return
        }
        // A different focus start means a different segment, so the saved offset no longer
        // applies.
        if (this.startTime != startTimeLocal) {
            seekOffset = 0
            this.startTime = startTimeLocal
        }
        playerView?.setVisibility(View.VISIBLE)
        val startSeconds =
            if (seekOffset > 0) {
                (startTimeLocal + (seekOffset / 1000)).toLong()
            } else {
                startTimeLocal.toLong()
            }
        playerView?.showContent(cardInfo, Pair(0, startSeconds), isAutoPlay())
        // Converted to milliseconds so onProgressChanged can compare them with player progress; a
        // missing end time gives 0, which disables segment handling there.
        seekStart = startTimeLocal * 1000
        seekEnd = (data?.playFocus?.endTime ?: 0) * 1000
        playerView?.showSeekBar(true)
        playerReady = true
    }

    /**
     * Only the modPage_v2 source creates a loader; for any other source the request still
     * schedules showRunnable, which then uses whatever loader already exists.
     */
    fun onVideoPlay(playSource: String) {
        if (!paused) {
            Log.d("DynamicViewFragment", "onVideoPlay, isPlaying")
            return
        }
        paused = false
        if (playSource == "modPage_v2") {
            // A new loader is left uninitialized so showRunnable loads data with it; an existing
            // loader is treated as already loaded.
            if (this.loader == null) {
                this.loader =
                    if (realId == -1) {
                        ModPageV2Loader(zoneId)
                    } else {
                        ModPageV2Loader(zoneId, realId)
                    }
            } else {
                loaderInitialized = true
            }
        }
        // When visible, the start is posted now and nothing is pending; otherwise it waits for
        // setUserVisibleCompat(true).
        pendingRunnable =
            if (userVisible) {
                HandlerThreads.postDelayed(0, showRunnable, delayMillis)
                null
            } else {
                showRunnable
            }
    }

    /**
     * Removes both queued forms of the start request before marking paused, so no posted runnable
     * restarts playback after this call. If the player reports it is already paused, the view is
     * left in place and not released.
     */
    fun stopPlayback() {
        HandlerThreads.remove(0, showRunnable)
        HandlerThreads.remove(0, pendingRunnable)
        paused = true
        loader?.cancel()
        if (player?.isPaused() == true) {
            return
        }
        player?.pause()
        playerView?.visibility = View.INVISIBLE
        releasePlayerView()
    }

    /**
     * Drops the player view entirely, so the next onVideoViewInit creates a fresh one; the loader
     * is kept.
     */
    override fun onLoadVideoViewFailure(
        response: ModPageResponse<List<MainRecommendV3>>?,
        recommend: MainRecommendV3?,
        data: MainRecommendV3.Data?,
        e: Throwable?,
    ) {
        e?.let {
            BLog.d(logTag, "on load failure, throwable: ${it.message}")
        }
        playerView?.stopPlaying()
        playerView?.visibility = View.INVISIBLE
        playerContainer?.removeView(playerView)
        playerView = null
        playerReady = false
    }

    /**
     * Undoes onVideoViewInit and onVideoPlay together: afterwards a new onVideoPlay builds a new
     * loader and showRunnable loads again.
     */
    private fun releasePlayerView() {
        paused = true
        playerView?.stopPlaying()
        playerView?.visibility = View.GONE
        playerContainer?.removeView(playerView)
        loaderInitialized = false
        playerView = null
        loader?.cancel()
        loader = null
    }

    /**
     * The player handle is kept for seeking, pause checks and progress registration.
     */
    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        this.player = player
    }

    /**
     * Registers this fragment for progress once the video is prepared; onProgressChanged receives
     * the updates from then on.
     */
    override fun onVideoPrepared(prepareSync: Boolean) {
        super<IPlayOwner>.onVideoPrepared(prepareSync)
        player?.addProgressObserver(this)
    }

    /**
     * Sends three click reports, then opens the card: an empty uri falls back to the card's jump
     * extension with zoneId and spmid, otherwise the uri goes to RouteHelper. Without loaded card
     * data only the reports run, with data type 0 and the seasonId text null.
     */
    fun reportAndOpen() {
        val reportName = InfoEyesReportHelper.generateZoneType(zoneId, true)
        val dataType = recommendData?.dataType ?: 0
        dataType.let {
            InfoEyesReportHelper.reportGeneral(
                reportName,
                "1",
                InfoEyesReportHelper.fetchId((recommendData?.seasonId).toString(), it),
                "",
            )
        }

        val reportName1 = mainRecommend?.reportName
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.edition.all.click",
            mapOf(
                "regionid" to zoneId.toString(),
                "region" to (zoneName ?: ""),
                "title" to (reportName1 ?: ""),
            ),
        )
        ClickReporter.get().reportClick(
            regionScenePage,
            mainRecommend?.regionSceneModule,
            recommendData?.regionSceneCard,
            sessionId,
        )
        // Exceptions from requireActivity or routing are logged, not rethrown.
        try {
            val recommendData = this.recommendData
            if (recommendData != null) {
                val uri = recommendData.uri

                if (uri.isNullOrEmpty()) {
                    recommendData.jump(
                        requireActivity(),
                        zoneId,
                        false,
                        spmid ?: "",
                        true,
                    )
                } else {
                    val parsedUri = Uri.parse(uri)
                    with(RouteHelper()) {
                        handleUri(parsedUri)
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e(logTag, "require activity error message: ${e.message}")
        }
    }

    /**
     * Request code 274 is sent to the template as openVipResult, with 1 for resultCode -1 and 0
     * otherwise; every other result is forwarded as JSON carrying both codes.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 274) {
            currentDynamicContext?.sendEvent("openVipResult", if (resultCode == -1) "1" else "0")
        } else {
            val json = JsonObject()
            json.addProperty("requestCode", requestCode)
            json.addProperty("resultCode", resultCode)
            currentDynamicContext?.sendEvent("onActivityResult", json.toString())
        }
    }

    /**
     * initData must run here, before any view callback, because it assigns performanceTrace, which
     * initViews uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // Without a parent fragment that implements ITabViewGetter (the page opened as its own
        // activity) the animator has no tab views to move.
        tabMenuAnimator = TabMenuAnimator(parentFragment as? ITabViewGetter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        val view = inflater.inflate(LayoutRes6.fragment_dynamic_view, null, false)
        dynamicWrapperView = view.findViewById(IdRes5.fl_container)
        dynamicViewContainer = view.findViewById(IdRes5.dynamicView)
        playerContainer = view.findViewById(IdRes5.videoview_container)
        loadingImageView =
            LoadingImageView.attachTo(
                dynamicWrapperView!!,
                true,
            )
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        initViews()
        KeyDynamicDetector.init()
    }

    override fun onResume() {
        super.onResume()
        // The toast appears in the TEST environment and nowhere else.
        if (EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(
                context,
                "\u52a8\u6001\u5316(\u4ec5debug\u5305/fawkes\u6d4b\u8bd5\u73af\u5883\u63d0\u793a)",
            )
        }
    }

    /**
     * If the arguments carry a nested Bundle under arguments, that Bundle replaces the fragment
     * arguments, so every key below is read from the inner Bundle.
     */
    private fun initData() {
        arguments?.getBundle("arguments")?.let {
            with(this) {
                arguments = it
            }
        }
        style = arguments?.getString("style")
        pageId = arguments?.getString("pageId")
        categoryMeta = arguments?.getParcelable("content_page_category")

        performanceTrace =
            OTTDynamicLoadingTracker.onStart(
                pageId ?: "",
                WeakReference(this),
            )
        try {
            // A missing zoneId falls back to DEFAULT_ZONE_ID and a missing realId to -1.
            zoneId = arguments?.getInt("zoneId", DEFAULT_ZONE_ID) ?: DEFAULT_ZONE_ID
            realId = arguments?.getInt("realId", -1) ?: -1
            zoneName = arguments?.getString("name")
            spmid = arguments?.getString("spmid")
        } catch (e: Exception) {
            BLog.e(logTag, "require context error message: ${e.message}")
        }
    }

    /**
     * Runs on view creation and again from refreshData after an error. The coroutine loads native
     * libraries and then the template, records each step on the tracker, and binds the result;
     * every failure path shows the loading error and sets loadStatus to 2.
     */
    private fun initViews() {
        val context = context ?: return
        performanceTrace.onStart()
        performanceTrace.onAbBucket(DynamicTemplateManager.isOperateDynamicHit())
        loadStatus = 0
        loadingImageView?.setRefreshing()
        // The scope is not tied to the lifecycle; onDestroy cancels the job through templateJob.
        templateJob = CoroutineScope(Dispatchers.Main).launch {
            performanceTrace.onPrepareSo()
            val prepareSoSuccess = YstDynamicManager.prepareSo()
            performanceTrace.onPrepareSoSuccess()
            performanceTrace.onRequestTemplate()
            val templateLoaded = DynamicTemplateManager.ensureTemplateLoaded(style ?: "")
            performanceTrace.onTemplateRequestSuccess()
            performanceTrace.onTemplateVersion(DynamicTemplateManager.getTemplateVersion(style ?: ""))
            // Checked after the suspending loads so a cancelled job neither builds nor binds a
            // context.
            if (!isActive) return@launch
            // Both loads must succeed; otherwise ratioReport receives each of the two flags.
            if (prepareSoSuccess && templateLoaded) {
                val extrasJson = JsonObject()
                // categoryMeta is serialized with one JSON library and re-parsed with Gson so it
                // can be nested as a tree under region_data.
                if (categoryMeta != null) {
                    extrasJson.add(
                        "region_data",
                        Objects.getSGlobalGson()
                            .fromJson(
                                JSON.toJSONString(categoryMeta),
                                JsonElement::class.java,
                            ),
                    )
                }
                extrasJson.addProperty("abBucket", DynamicTemplateManager.isOperateDynamicHit())
                // A null model counts as a failure but, unlike the else branch below, sends no
                // ratio report.
                val model =
                    DynamicTemplateManager.createModel(
                        style ?: "",
                        extrasJson.toString(),
                    ) ?: run {
                        loadingImageView?.setRefreshError(true)
                        loadStatus = 2
                        return@launch
                    }

                try {
                    // Registers two bridge delegates under the names DynamicViewFragment and
                    // player_lab; the first one receives this fragment.
                    val builtContext =
                        DynamicViewHelper.createCommonDynamicContextBuilder(
                            context,
                            lifecycle,
                            model,
                            WeakReference(this@DynamicViewFragment),
                        ).addJsBridgeDelegate("DynamicViewFragment", DynamicJsBridge(context, this@DynamicViewFragment))
                            .addJsBridgeDelegate("player_lab", PlayerLabSettingSubmitter(context))
                            .build()
                    performanceTrace.onCreateDynamicContext()
                    // The draw listener is attached right after binding so the first frame drawn
                    // with template content can end the performance trace.
                    builtContext.bindView(dynamicViewContainer!!)
                    bindDrawListener()
                    performanceTrace.onBindView()
                    // Stored only after a successful bind, so events sent earlier go nowhere
                    // because of the ?. calls.
                    currentDynamicContext = builtContext
                    DynamicViewHelper.ratioReport(pageId ?: "", true)
                } catch (e: NoSuchMethodError) {
                    loadingImageView?.setRefreshError(true)
                    loadStatus = 2
                    BLog.e(logTag, "error: ${e.message}")
                    DynamicViewHelper.errorReport(pageId ?: "", e)
                }
            } else {
                loadingImageView?.setRefreshError(true)
                loadStatus = 2
                DynamicViewHelper.ratioReport(
                    pageId ?: "",
                    false,
                    prepareSoSuccess,
                    templateLoaded,
                )
            }
        }
    }

    /**
     * Clears any earlier listener first. After each draw, the first frame at which the tracker is
     * ready and has not yet reported sets loadStatus to 1 and records render finish.
     */
    private fun bindDrawListener() {
        dynamicWrapperView?.setOnDrawListener(null)
        dynamicWrapperView?.setOnDrawListener(
            object : DynamicWrapperContainerView.OnDrawListener {
                override fun onPostDraw() {
                    if (!performanceTrace.reported && performanceTrace.isReady) {
                        loadStatus = 1
                        performanceTrace.onRenderFinish()
                    }
                }
            },
        )
    }

    /**
     * Detaches the context from the views being destroyed; the context itself is released in
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentDynamicContext?.detachFromView()
    }

    /**
     * Tears down the player, draw listener, template job and dynamic context; player errors are
     * caught and logged so the later steps still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            playerView?.stopPlaying()
            playerView?.visibility = View.GONE
            playerContainer?.removeView(playerView)
            playerView = null
            player?.removeProgressObserver(this)
        } catch (e: Exception) {
            BLog.e(logTag, "require context error message: ${e.message}")
        }
        playerView = null
        dynamicWrapperView?.setOnDrawListener(null)
        templateJob?.cancel()
        currentDynamicContext?.release()
    }

    /**
     * True only when top-speed mode is off, the page is visible, and the mini auto-play config is
     * on.
     */
    private fun isAutoPlay(): Boolean =
        !TopSpeedHelper.isTopSpeed() && userVisible && AppConfigManager.miniAutoPlay

    /**
     * Records enter and leave times; on show it posts any pending start and restarts a ready but
     * paused player, and on hide it releases the player and loader and drops a queued start. The
     * template receives setUserVisible in both cases.
     */
    override fun setUserVisibleCompat(isVisibleToUser: Boolean) {
        super.setUserVisibleCompat(isVisibleToUser)
        userVisible = isVisibleToUser
        val now = SystemClock.elapsedRealtime()
        if (isVisibleToUser) {
            enterTime = now
        } else {
            leaveTime = now
        }
        if (isVisibleToUser) {
            try {
                pendingRunnable?.let {
                    HandlerThreads.postDelayed(0, it, delayMillis)
                    pendingRunnable = null
                }
                // manualPlay restarts a view whose content was already loaded, without a new
                // loader request.
                playerView?.let {
                    if (paused && playerReady) {
                        it.visibility = View.VISIBLE
                        it.manualPlay()
                        paused = false
                    }
                }
            } catch (e: Exception) {
                // On failure the player view reference is dropped, so the next onVideoViewInit
                // builds a new one.
                playerView = null
                BLog.d(logTag, "require context error setUserVisibleCompat message: ${e.message}")
            }
        } else {
            releasePlayerView()
            HandlerThreads.remove(0, showRunnable)
        }
        if (isVisibleToUser) {
            onShown()
        } else if (enterTime != null) {
            reportPerformance()
        }
        dispatchVisibleEvent(isVisibleToUser)
    }

    private fun onShown() = Unit

    /**
     * wait_duration is how long the user waited for rendering: with render end 5200 and enter 5000
     * it is 200, and a render finished before entry gives 0. If rendering never ended while
     * loading is still pending, the whole stay counts as waiting; after a failure no wait_duration
     * is sent.
     */
    private fun reportPerformance() {
        val data = performanceTrace.getTimeStampData() as MutableMap<String, String>
        data["leave_time"] = leaveTime.toString()
        data["enter_time"] = enterTime.toString()
        data["load_status"] = loadStatus.toString()
        val renderEndTime = performanceTrace.renderEnd
        if (renderEndTime != null) {
            data["wait_duration"] =
                if ((performanceTrace.renderEnd ?: 0L) < (enterTime ?: 0L)) {
                    "0"
                } else {
                    ((performanceTrace.renderEnd ?: 0L) - (enterTime ?: 0L)).toString()
                }
        } else if (loadStatus == 0) {
            data["wait_duration"] = ((leaveTime ?: 0L) - (enterTime ?: 0L)).toString()
        }
        data["stay_duration"] = ((leaveTime ?: 0L) - (enterTime ?: 0L)).toString()
        NeuronReportHelper.reportExposure("ott-platform.ott-region.dynamicview.performance.show", data)
    }

    private fun dispatchVisibleEvent(isVisibleToUser: Boolean) {
        currentDynamicContext?.sendEvent("setUserVisible", isVisibleToUser)
    }

    /**
     * Playing: jump back to the segment start. Completed: resume and jump to the start. Otherwise,
     * and only when auto-play is allowed, replay in small-window mode from start plus saved
     * offset, e.g. seekStart 30000 and seekOffset 12000 seek to 42000.
     */
    private fun resumePlayback() {
        if (player?.isPlaying() == true) {
            player?.seekTo(seekStart)
        } else if (player?.isCompleted == true) {
            player?.resume()
            player?.seekTo(seekStart)
        } else if (isAutoPlay()) {
            playerView?.content?.isSmallWindow = true
            player?.replay()
            player?.seekTo(seekStart + seekOffset)
        }
    }

    /**
     * Keeps playback inside the focus segment. With seekStart 30000, seekEnd 60000 and duration
     * 120000, progress 45000 stores seekOffset 15000 and shows 15000 of 30000; progress 60000
     * shows 30000 of 30000, clears the offset, and resumePlayback seeks back to 30000.
     */
    override fun onProgressChanged(
        progress: Int,
        duration: Int,
        secondaryProgress: Float,
    ) {
        // Updates with negative progress or no known duration are ignored.
        if (progress < 0 || duration <= 0) {
            return
        }

        // At or past the end of the media, playback jumps to 0 when there is no usable focus
        // range, and to seekStart when there is one.
        if (progress >= duration) {
            if (!isSeekInRange(seekStart, seekEnd, duration)) {
                player?.seekTo(0)
            } else {
                player?.seekTo(seekStart)
            }
        }

        if (!isSeekInRange(seekStart, seekEnd, duration)) {
            return
        }
        // An end beyond the media is clamped to the duration, and the clamp persists in the field.
        if (seekEnd > duration) {
            seekEnd = duration
        }
        val endTime = seekEnd
        val currentPos = progress - seekStart
        val delta = endTime - seekStart
        // max keeps the bar total at 0 when the end lies before the start.
        val totalTime = max(0, delta)
        // the focus segment has been played to its end
        if (endTime in 1..progress || progress >= duration) {
            playerView?.updateSeek(totalTime, totalTime)
            seekOffset = 0
            resumePlayback()
        } else {
            seekOffset = currentPos
            playerView?.updateSeek(currentPos, totalTime)
        }
    }

    /**
     * A segment counts as usable when it starts within the media and has a nonzero end; the end is
     * not compared with the start.
     */
    private fun isSeekInRange(
        start: Int,
        end: Int,
        duration: Int,
    ): Boolean = start <= duration && end != 0

    /**
     * Every key is first shown to KeyDynamicDetector. With focus inside the wrapper the template
     * gets the key first and, if it does not consume it, the wrapper view handles it; the event
     * counts as consumed either way. Without focus inside, false lets the caller handle it.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        KeyDynamicDetector.check(event)

        val hasFocus = dynamicWrapperView?.hasFocus() == true
        val dynamicContext = currentDynamicContext

        return if (hasFocus) {
            if (dynamicContext != null && dynamicContext.dispatchKeyEvent(event.action, event.keyCode)) {
                // consume the key event
                return true
            }
            dynamicWrapperView?.dispatchKeyEvent(event)
            return true
        } else {
            false
        }
    }

    override fun isAutoReport(): Boolean = true

    /**
     * Retries the template load only while the loading view shows an error, returning true;
     * otherwise returns null.
     */
    override fun refreshData(): Boolean? {
        if (loadingImageView?.isLoadError() == true) {
            initViews()
            return true
        }
        return null
    }

    override fun reload() = Unit

    override fun onLoginChanged(loginType: LoginType) = Unit

    /**
     * Posted to the handler rather than run directly; the return value is always true.
     */
    fun postGo2Top(): Boolean {
        HandlerThreads.post(0) {
            showTab(true)
            go2Top()
        }
        return true
    }

    /**
     * Showing and hiding both use the same 300 ms duration.
     */
    fun showTabMenu() {
        tabMenuAnimator?.setShowState(true, 300L)
    }

    fun hideTabMenu() {
        tabMenuAnimator?.setShowState(false, 300L)
    }

    /**
     * DEFAULT_ZONE_ID is the zone used when the arguments carry none.
     */
    companion object {
        private const val DEFAULT_ZONE_ID = 1
    }
}
