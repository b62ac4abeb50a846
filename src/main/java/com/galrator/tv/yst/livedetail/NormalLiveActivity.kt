/*
 * Plays one live room full screen. It reads the room id and reporting fields from the launch
 * extras, asks the secondary detail service for the card, and builds each returned card into one
 * shared ICompatiblePlayer in the content container. Detail results arrive in playWholeLive, where
 * the LiveLogicData flags pick a first load (handleSeasonCallback) or a poll result
 * (handleLoopCallback). One Handler holds the polling task, the buffer check and the delayed jump
 * to on-demand playback. A remote config flag chooses between full detail reloads and a lighter
 * liveDetail request for both polling and buffer checks. A LiveToDemandTimer built from the card's
 * liveSkip times can send the viewer to the video page, and the ILiveStatus callbacks restart
 * polling, stop the player or reload.
 */
package com.galrator.tv.yst.livedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import bl.KeyEventReporter
import bl.R

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.performance.keyevent.KeyEventHookRegistry
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.video.IVideoPlaySecondary
import com.galrator.tv.yst.video.IVideoPlaySecondaryProvider
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

import kotlin.text.toBooleanStrictOrNull
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import com.galrator.tv.yst.ui.livedetail.LiveToDemandTimer

/**
 * Implements IVideoPrimary so the secondary detail service can hand cards back to this page, and
 * PlayerEventReceiver for events on eventBus while the page is resumed.
 */
class NormalLiveActivity : BaseActivity(), PlayerEventReceiver, IPvTracker, IVideoPrimary,
    PlayerKeyEventDelegate.Callback, ILiveStatus, IVideoFullScreenPlay, IPlayerStyleController,
    IScmidProvider {

    /**
     * Reporting fields from the launch extras, copied into the player's ReportData on every
     * playCard.
     */
    private var neuronFrom: String? = null
    private var neuronResourceId: String? = null
    private var neuronResource: String? = null
    private var neuronDrawerName: String? = null
    /**
     * Forwarded in the extra data of every detail request built by buildRequestExtra.
     */
    private var isAd: Boolean = false

    /**
     * Holds only the latest lightweight detail request; cancelDetailCall drops it before a new
     * request and on destroy.
     */
    private var liveDetailCall : BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    private var zoneId: String? = null
    /**
     * Empty string when the extra is absent; sent as both liveSpmid and fromSpmid in report data
     * and as fromSpmid of each request.
     */
    var spmidFrom: String? = null
        private set
    /**
     * Room id from bundle_season_id, checked as a positive Int before anything loads; playCard
     * later overwrites it with the played card's id, or an empty string for a null card.
     */
    private var seasonId: String? = null
    private var fromSource: String? = null
    /**
     * Passed to the player only on the first playCard, combined with isFirstPlay.
     */
    private var fromOutside: Boolean = false
    private var backHome: Boolean = false
    /**
     * When set, finishing the last episode routes to home and closes the page instead of
     * continuous play.
     */
    private var downBack: Boolean = false
    private var needReload = false // set when the detail request fails; the OK key then reloads
    /**
     * Set by liveStop; forces the next poll result with play=true to restart the stream even if
     * the player state looks active, and cleared when handleLoopCallback restarts it.
     */
    private var liveStopped = false
    /**
     * Created by the first playCard and reused for later cards; released and nulled only when a
     * first-load result has no card.
     */
    private var compactPlayer: ICompatiblePlayer? = null
    /**
     * Starts as a placeholder holding only the room id, then is replaced by each result; read for
     * PV data, the room id of lightweight requests and program-change checks.
     */
    private var currentCard: AutoPlayCard? = null
    private lateinit var loadingView: LoadingImageView
    private lateinit var errorTipView: TextView

    private lateinit var uniteCoverLayout: UniteTitleCoverLayout
    /**
     * True while a liveToVideo reload is pending; handleSeasonCallback then skips replaying if a
     * player already exists. Cleared when a result or failure arrives and at each full-loop tick.
     */
    private var isVideoSwitching = false
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)

    override fun getCompactPlayer(): ICompatiblePlayer? = compactPlayer
    /**
     * Parses the liveSkip etime and curTime strings in isProgramChanged; a string in any other
     * shape throws and is caught there.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)

    /**
     * Random value per activity instance, returned by getScmid and put into the player's report
     * data.
     */
    private val scmid: String = Random().nextLong().toString()

    /**
     * Order matters: extras are read first, and an invalid id finishes the page before any view
     * lookup, so the lateinit views stay unset on that path. With no extras at all seasonId stays
     * null, so validation fails as well. The placeholder card lets PV data work before any detail
     * arrives, and loadData(false, true) takes the first-load path.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        extractIntent()
        if (validateSeasonId()) {
            BLog.e("NormalLiveActivity", "params invalid cId = $seasonId")
            return
        }
        val card = AutoPlayCard().apply {
            cardType = 4
            cardId = seasonId?.toLongOrNull() ?: 0
        }

        currentCard = card

        val container = findViewById<FrameLayout>(R.id.content_container)
        loadingView = LoadingImageView.attachTo(container)
        loadingView.setRefreshing()
        errorTipView = findViewById<TextView>(R.id.error_tip_view)
        isVideoSwitching = false
        uniteCoverLayout = findViewById<UniteTitleCoverLayout>(R.id.unite_cover_layout)
        // Tells the player whether it is on top: a visible title cover is dispatched as true.
        uniteCoverLayout.setTitleVisibleListener(object:UniteTitleCoverLayout.TitleVisibleListener{
            override fun onChange(visibility: Int) {
                compactPlayer?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(visibility == View.VISIBLE)
            }
        })
        loadData(false, true)
        InfoEyesReportHelper.reportVisit("tv_detail_view",fromSource)
        liveStatusHelper.bind(this)
        isFirstPlay = true
    }

    override fun getScmid(): String = scmid

    override fun getPvEventId(): String {
        return "ott-platform.live-play.0.0.pv"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.yst_activity_fullscreen_cooperate
    }

    /**
     * is_live comes from the current card's type, so before the first result it reflects the
     * placeholder's type.
     */
    override fun getNeuronMap(): Map<String, String> {
        return mapOf(
            "is_live" to if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0",
            "resources_id" to AutoPlayUtils.getResourcesId(currentCard),
            "page_spmid" to pvEventId,
            "is_serial_page" to "0"
        )
    }

    /**
     * Returns null until a card exists, so no PV extra is sent without a room.
     */
    override fun getPvExtra(): Bundle? {
        val card = currentCard ?: return null
        val bundle = Bundle()
        bundle.putString("roomid", AutoPlayUtils.getRoomID(card))
        bundle.putString("chidfrom",fromSource)
        return bundle
    }

    /**
     * Hides the end page when the live feature is enabled, clears the player message and polls at
     * once; both loop modes end in a play=true result that can restart the stream.
     */
    override fun livePlay(curPos: Int, currentCard: AutoPlayCard) {
        if (TvUtils.getLiveFeatureEnable()) {
            compactPlayer?.handleLiveEndPage(false)
        }
        if (this.currentCard != null) {
            setLiveMsg("")
            startLoopByConfig(true)
        }
    }

    /**
     * Ignored unless the player is playing, so repeated stop notices do nothing once stopped. A
     * non-blank reason is shown with the 10000: prefix, a blank one clears the message;
     * liveStopped then lets the next play result restart the stream.
     */
    override fun liveStop(reason: String, liveStatus: Int) {
        if (compactPlayer?.isPlaying() != true) return
        liveStopped = true
        if (TvUtils.getLiveFeatureEnable()) {
            compactPlayer?.handleLiveEndPage(true)
        } else {
            if (reason.isBlank()) {
                setLiveMsg("")
            } else {
                setLiveMsg("10000:${reason}")
            }
        }
        compactPlayer?.stop()
        uniteCoverLayout.visibility = View.GONE
    }

    /**
     * Marks the switch so handleSeasonCallback keeps an existing player, then reloads detail on
     * the first-load path without looping.
     */
    override fun liveToVideo() {
        isVideoSwitching = true
        loadData(false, false)
    }

    /**
     * Cancels the pending request and every Handler task (polling, buffer check, delayed jump)
     * before unbinding, so none of them runs on a destroyed page.
     */
    override fun onDestroy() {
        cancelDetailCall()
        handler.removeCallbacksAndMessages(null)
        liveTimer?.reset()
        liveStatusHelper.unBind()
        super.onDestroy()
    }

    override fun onEvent(eventId: Int, vararg args: Any) {
        when (eventId) {
            BaseV2ExtraEvent.EVENT_NORMAL_LIVE_QUITE -> handleBack()
            BaseV2ExtraEvent.EVENT_FINISH_LAST_EP -> playNext(null)
        }
    }

    /**
     * Forwards to the player only in full screen, and still returns the framework result, so the
     * player's own result is not used.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (compactPlayer?.isFullScreen() == true) {
            compactPlayer?.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (compactPlayer?.isFullScreen() == true) {
            compactPlayer?.onKeyUp(keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Unregisters from eventBus, paired with the registration in onResume, so player events arrive
     * only while resumed; the player is released only when the page is finishing.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
        eventBus.unregister(this)
        if (isFinishing) {
            compactPlayer?.releaseIfNeed()
        }
    }

    override fun onResume() {
        val types = PageEventsPool.NORMAL_LIVE_EVENTS
        eventBus.register(this,types)
        super.onResume()
    }

    /**
     * With downBack the page goes home and closes; otherwise the secondary decides what plays
     * next.
     */
    override fun playNext(params: BusinessPerfParams?) {
        if (downBack) {
            routeToHome()
            finish()
        } else {
            secondary?.onContinuousPlay(params, this)
        }
    }

    /**
     * Detail results for loadData land here. No LiveLogicData means a plain play, loop=true a poll
     * result, loop=false a first load or reload. Marking controls visible lets render start arm
     * the buffer check.
     */
    override fun playWholeLive(videoDetail: AutoPlayCard, requestExtraData: DetailApiModel.RequestExtraData?, playNext: Boolean) {
        playerObserver.controllerVisible = true
        val data = requestExtraData?.extra as? LiveLogicData
        if (data == null) playCard(videoDetail)
        else if (data.loop) {
            isVideoSwitching = false
            handleLoopCallback(videoDetail, data.play)
        } else handleSeasonCallback(videoDetail)
    }

    /**
     * Controls are marked hidden so render start does not arm the buffer check, and every pending
     * Handler task, polling included, is cleared before the on-demand card plays.
     */
    override fun playWholeVideo(videoDetail: AutoPlayCard, album: Pair<Int, Long>?) {
        playerObserver.controllerVisible = false
        currentCard = videoDetail
        handler.removeCallbacksAndMessages(null)
        playCard(videoDetail)
    }

    /**
     * Replays first and only then sets the source spmid on the player.
     */
    override fun replayCurrentVideo(replayFlag: Boolean, spmid: String?, score: Int?) {
        compactPlayer?.replay(replayFlag, score)
        compactPlayer?.setFromSpmid(spmid)
    }

    /**
     * For other failures an already playing stream is left untouched; otherwise the loading view
     * shows an error and needReload lets OK/Enter retry through dispatchKeyEventOrigin.
     */
    override fun requestFail(response: GeneralResponse<Any>?) {
        if (response != null && response.code == -689) {
            //限制访问时显示提示
            BLog.i("NormalLiveActivity", "handleSeasonCallback response?.code == -689")
            // The loading view completes instead of showing an error, and needReload is left as it
            // was.
            loadingView.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference(this), true, response.message)
        } else {
            isVideoSwitching = false
            if (compactPlayer?.isPlaying() == true) {
                return
            }
            loadingView.setRefreshError()
            needReload = true
        }
    }

    /**
     * Single Handler for all timed tasks; each removeCallbacksAndMessages(null) here clears every
     * one of them, not just the caller's.
     */
    private var handler = Handler()
    private var liveTimer: LiveToDemandTimer? = null
    /**
     * Shared by both loop modes: whichever of startLightLoopTimer or startLoopTimer runs first
     * creates it, and later calls reuse that runnable.
     */
    private var lightLoopTask: Runnable? = null
    /**
     * Created by whichever of startBufferCheckByConfig or startBufferCheck runs first; removed
     * again when buffering ends.
     */
    private var bufferCheckTask: Runnable? = null

    private var eventBus = PlayerEventBus()

    /**
     * Looked up through the router on first use; may be null, so every call on it is null-safe.
     */
    private val secondary: IVideoPlaySecondary? by lazy {
        val secondaryProvider = BLRouter.get(IVideoPlaySecondaryProvider::class.java)
        secondaryProvider?.create(this)
    }

    private val liveStatusHelper: LiveStatusHelper by lazy { LiveStatusHelper(true, this) }

    /**
     * Gives a new value on each read, from 240000 up to 360000 ms; for example Math.random() of
     * 0.5 gives 240000 + 60000 = 300000 ms.
     */
    private val randomDelay: Long
        get() = (240000 + 120000 * Math.random()).toLong()

    private var isFirstPlay = true
    private val playerObserver = PlayerObserver()

    /**
     * Called at render start while controls are visible. Posts one check after
     * getLiveBufferCheck() seconds, replacing any earlier one. With the flag on, the check is a
     * lightweight request with play=false; otherwise startBufferCheck reloads full detail as a
     * poll without play.
     */
    private fun startBufferCheckByConfig() {
        val configOfLightLoop = ConfigManager.config().get("yst.open_light_live_loop", "false")
        // Only the exact strings true and false parse; any other value, or none, turns the flag
        // off.
        val boolean = configOfLightLoop?.toBooleanStrictOrNull() ?: false
        if (boolean) {
            if (bufferCheckTask == null) {
                bufferCheckTask = Runnable {
                    loadLiveDetail(false)
                } // 检查buffer并轮询后台状态
            }
            handler.removeCallbacks(bufferCheckTask!!)
            handler.postDelayed(bufferCheckTask!!, OnlineParamsHelper.getLiveBufferCheck().toLong() * 1000)
        } else{
            startBufferCheck()
        }
    }

    /**
     * Lightweight status request for the room of currentCard. The previous request is cancelled
     * first so only one is in flight, and the result is dropped once the page is no longer active.
     */
    private fun loadLiveDetail(play: Boolean) {
        val perfParams = BusinessPerfParams()
        perfParams.viewApiNode.start()
        cancelDetailCall()
        val build = ServiceGenerator.createService(BiliApiApiService::class.java)
            .liveDetail(currentCard?.cardId.toString(),BangumiHelper.getAccessKey(this))
        liveDetailCall = build
        liveDetailCall?.enqueueSafe(object :DataResultCallback<NormalLiveDetail>(){
            override fun onResult(result: Result<NormalLiveDetail>) {
                perfParams.viewApiNode.end()
                if(!isActive()) return
                handleLightLoopCallback(result,play)
            }
        })
    }

    /**
     * 轻量级轮询接口
     */
    private fun handleLightLoopCallback(result: Result<NormalLiveDetail>, play: Boolean) {
        // Failures and results without data are ignored. An offline or blocked room shows its
        // message on the error view when no player exists, otherwise on the player, which is then
        // stopped.
        BLog.i("NormalLiveActivity","handleLightLoopCallback() called with: result = $result, play = $play")
        if(result.isSuccess){
            val data = result.data ?: return
            if (!data.isLive || data.isTvBlock) {
                // Without a player the error view keeps its old text when the message is blank.
                if (compactPlayer == null) {
                    errorTipView.visibility = View.VISIBLE
                    if (!data.msg.isNullOrBlank()) {
                        errorTipView.text = data.msg
                    }
                } else {
                    errorTipView.visibility = View.GONE
                    if (data.msg.isNullOrBlank()) {
                        setLiveMsg("")
                    } else {
                        setLiveMsg("10000:${data.msg}")
                    }
                    compactPlayer?.stop()
                }
                return
            }
            // With play=true a full loadData(true, true) runs only when the stream needs
            // restarting; a healthy stream is left alone.
            if (play) {
                if (liveStopped || compactPlayer == null || compactPlayer!!.isIdle() || compactPlayer!!.isError() || compactPlayer!!.isCompleted) {
                    loadData(true, play)
                }
            }
        }
    }

    /**
     * Same handling as an offline light-loop result, but the message comes from the card's
     * esportExt.
     */
    private fun showTvError(card: AutoPlayCard?) {
        card ?: return
        if (compactPlayer == null) {
            errorTipView.visibility = View.VISIBLE
            if (!card.esportExt?.message.isNullOrEmpty()) {
                errorTipView.text = card.esportExt?.message
            }
        } else {
            errorTipView.visibility = View.GONE
            if (card.esportExt?.message.isNullOrBlank()) {
                setLiveMsg("")
            } else {
                setLiveMsg("10000:${card.esportExt?.message}")
            }
            compactPlayer?.stop()
        }
    }

    private fun handleLoopCallback(card: AutoPlayCard?, play: Boolean) {
        BLog.i("NormalLiveActivity", "handleLoopCallback")
        currentCard = card
        if (card != null) {
            BLog.e(
                "NormalLiveActivity",
                "play=$play, mNewPlayer=$compactPlayer, idle=${compactPlayer?.isIdle()}, error=${compactPlayer?.isError()}" +
                    ", complete=${compactPlayer?.isCompleted}, isPreparing=${compactPlayer?.isPreparing()}" +
                    ", isPrepared=${compactPlayer?.isPrepared}, isPlaying=${compactPlayer?.isPlaying()}" +
                    ", isPaused=${compactPlayer?.isPaused()}"
            )
            errorTipView.visibility = View.GONE
            if (play) {
                if (liveStopped || compactPlayer == null || compactPlayer!!.isIdle() || compactPlayer!!.isError() || compactPlayer!!.isCompleted) {
                    liveStopped = false
                    BLog.i("NormalLiveActivity", "恢复直播， 开始拉流")
                    compactPlayer?.showLiveMsg("")
                    playCard(card)
                    BbcLiveClient.enterLiveRoom("ott://" + card.cardId)
                }
            }
            BLog.i(
                "NormalLiveActivity",
                "handleLoopCallback isLive = ${AutoPlayUtils.isLive(card.cardType)}, isTvBlock = ${AutoPlayUtils.isTvBlock(card)}"
            )
        }
    }

    /**
     * First-load and reload result. A null card releases the player and shows the empty state.
     * Otherwise the card plays, or its block message is shown, unless a live-to-video switch is
     * pending with a player already present.
     */
    private fun handleSeasonCallback(card: AutoPlayCard?) {
        BLog.i("NormalLiveActivity", "handleSeasonCallback")
        if (card == null) {
            BLog.i("NormalLiveActivity", "handleSeasonCallback response?.data == null")
            compactPlayer?.release()
            compactPlayer = null
            loadingView.setRefreshNothing()
            loadingView.showEmptyTips("")
            return
        }
        // Must run before currentCard is replaced, since it compares the old card with the new
        // one.
        val programChanged = isProgramChanged(currentCard, card)
        currentCard = card
        if (!isVideoSwitching || compactPlayer == null) {
            if (AutoPlayUtils.isTvBlock(card)) {
                showTvError(card)
            } else {
                playCard(card)
            }
        }
        isVideoSwitching = false
        // The timer is rebuilt only when missing or when the program changed; the old one is reset
        // first. Its listener is set only if initTimer accepts the liveSkip values, and when fired
        // it schedules the jump and then resets the timer.
        if (liveTimer == null || programChanged) {
            val curTime = card.liveExt?.liveSkip?.curTime
            val etime = card.liveExt?.liveSkip?.etime
            val contentId = card.liveExt?.liveSkip?.contentId ?: 0L
            val type = card.liveExt?.liveSkip?.type ?: 0
            liveTimer?.reset()
            val timer = LiveToDemandTimer()
            liveTimer = timer
            if (timer.initTimer(this, curTime, etime, contentId, type)) {
                liveTimer?.setListener { mcid, videoType, cover, title ->
                    val display = AutoPlayDisplay()
                    display.cover = cover
                    display.videoType = videoType
                    display.title = title
                    scheduleJumpToVideo(mcid, display)
                    liveTimer?.reset()
                }
                liveTimer?.scheduleCheck()
            }
        }
        // Polling starts after a random delay rather than at once, since fresh detail has just
        // been handled.
        loadingView.setRefreshComplete()
        startLoopByConfig(false)
    }

    // 直播结束后延时跳转到点播页
    private fun scheduleJumpToVideo(mcid: Long, autoPlay: AutoPlayDisplay) {
        // Scheduled only while the page is alive. The jump runs 5000 ms later on the shared
        // handler, so onDestroy or an immediate loop start cancels it. videoType 1 routes with an
        // avid and fromoutside, any other type with a season id; both routes close this page.
        if (!isFinishing && !TvUtils.isActivityDestroy(this)) {
            BLog.i("LiveToDemandTimer", "10 s后跳转")
            handler.postDelayed({
                BLog.i("LiveToDemandTimer", "跳转:" + autoPlay.videoType)
                if (autoPlay.videoType == 1) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_avid", mcid.toString())
                                put("fromoutside", "true")
                                put("bundle_back_home", "true")
                                put("bundle_is_full", "true")
                                put("from", "ott-platform.ott-live-ok.livetoplay.0")
                            }
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .build()
                    )
                    finish()
                } else {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", mcid.toString())
                                put("bundle_back_home", "true")
                                put("bundle_is_full", "true")
                                put("from", "ott-platform.ott-live-ok.livetoplay.0")
                            }
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .build()
                    )
                    finish()
                }
            }, 5000L)
        }
    }

    /**
     * 轻量轮询：定时请求直播详情
     */
    private fun startLightLoopTimer(immediately: Boolean) {
        // Each tick checks the page is active, sends a lightweight request with play=true and
        // reposts itself after a new random delay. immediately=true clears all Handler tasks,
        // including buffer check and pending jump, and runs a tick now; otherwise only this task
        // is reposted.
        if (!isActive()) return
        if (lightLoopTask == null) {
            lightLoopTask = object:Runnable{
                override fun run() {
                    if (!isActive()) return
                    loadLiveDetail(true)
                    handler.postDelayed(this, randomDelay)
                }
            }
        }
        if (immediately) {
            handler.removeCallbacksAndMessages(null)
            handler.post(lightLoopTask!!)
        } else {
            handler.removeCallbacks(lightLoopTask!!)
            handler.postDelayed(lightLoopTask!!, randomDelay)
        }
    }

    /**
     * Each tick clears isVideoSwitching, reloads full detail as a poll with play=true and reposts
     * itself, stopping once the page finishes. Only the delayed branch checks isActive before
     * posting.
     */
    private fun startLoopTimer(immediately: Boolean) {
        if (lightLoopTask == null) {
            lightLoopTask = object: Runnable {
                override fun run() {
                    if (!isFinishing && !TvUtils.isActivityDestroy(this@NormalLiveActivity)) {
                        isVideoSwitching = false
                        loadData(true, true)
                        handler.postDelayed(this, randomDelay)
                    }
                }
            }
        }
        if (immediately) {
            handler.removeCallbacksAndMessages(null)
            handler.post(lightLoopTask!!)
        } else if (isActive()) {
            handler.removeCallbacks(lightLoopTask!!)
            handler.postDelayed(lightLoopTask!!, randomDelay)
        }
    }

    /**
     * Reads the same config flag as startBufferCheckByConfig, so polling and buffer checks both
     * use one mode.
     */
    private fun startLoopByConfig(immediately: Boolean){
        val configOfLightLoop = ConfigManager.config().get("yst.open_light_live_loop", "false")
        val boolean = configOfLightLoop?.toBooleanStrictOrNull() ?: false
        if (boolean) {
            startLightLoopTimer(immediately)
        } else {
            startLoopTimer(immediately)
        }
    }

    /**
     * Stores the card id in seasonId so later loadData calls request this card. The player is
     * created once and rebuilt with fresh params for every card: landscape full-screen controls,
     * the shared eventBus and playerObserver, and report data from the launch extras.
     */
    private fun playCard(card: AutoPlayCard?) {
        seasonId = card?.cardId?.toString() ?: ""
        uniteCoverLayout.renderLayout(card, null, 0)
        errorTipView.visibility = View.GONE
        if (compactPlayer == null) {
            compactPlayer = ICompatiblePlayer.create()
        }
        compactPlayer?.buildParams {
            val builder = AutoPlayParams()
            builder.container = R.id.content_container
            builder.activity = this@NormalLiveActivity
            // Changes the passed card itself before the player receives it.
            card?.fromPage = 25
            builder.videoDetail = card
            builder.observer = playerObserver

            val paramsV2 = PlayerParamsV2()
            paramsV2.config.initialControlContainerType =
                ControlContainerType.LANDSCAPE_FULLSCREEN
            paramsV2.config.defaultDisplayPanel = 0
            builder.param = paramsV2
            builder.playerEventBus = eventBus
            builder.reportData = CommonData.ReportData().apply {
                this.lFrom = neuronFrom
                this.lResource = neuronResource
                this.lResourceId = neuronResourceId
                this.lDrawerName = neuronDrawerName
                this.liveSpmid = spmidFrom
                this.spmid = "ott-platform.live-play.0.0"
                this.fromSpmid = spmidFrom
                this.perfParams = card?.perfParams
                this.scmid = this@NormalLiveActivity.scmid
            }
            //首次是否外跳
            builder.extraInfoParam = PlayerExtraInfoParam().apply {
                // True only on the first playCard after create, since isFirstPlay is cleared once
                // the build is done.
                this.fromOutSide = fromOutside && isFirstPlay
                this.isPlayerNotInTop = uniteCoverLayout.isTitleVisible()
            }
            goPlay(builder)
        }
        isFirstPlay = false
        liveStatusHelper.onChangePlay(card)
    }

    /**
     * False if either card is missing; a different liveSkip contentId counts as a change. A
     * changed etime counts only when the new etime is more than 180010 ms after the new curTime:
     * 10:00:00 to 10:05:00 is 300000 ms, so true, while a 180000 ms gap gives false. Parse
     * failures, missing times included, are logged and give false.
     */
    private fun isProgramChanged(oldCard: AutoPlayCard?, newCard: AutoPlayCard?): Boolean {
        if (oldCard == null || newCard == null) return false
        val oldContentId = oldCard.liveExt?.liveSkip?.contentId
        val newContentId = newCard.liveExt?.liveSkip?.contentId

        if (oldContentId != newContentId) return true

        try {
            val etime = dateFormat.parse(newCard.liveExt?.liveSkip?.etime ?: "").time
            val curTime = dateFormat.parse(newCard.liveExt?.liveSkip?.curTime ?: "").time
            if (oldCard.liveExt?.liveSkip?.etime != newCard.liveExt?.liveSkip?.etime) {
                if (etime - curTime > 180010) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The perf node is ended only when the delegate consumes the event; otherwise the default
     * activity dispatch handles it.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        val handled = keyEventDelegate.dispatchKeyEvent(event, getFrom(), params, BiliConfig.isNewFullScreenStyle)
        if (handled) {
            params.keyEventNode.end()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Marks key presses for the hook registry and reports every event, null included, before
     * dispatching.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            KeyEventHookRegistry.markKeyDown()
        }
        KeyEventReporter.report(event)
        return dispatchKeyEventOrigin(event)
    }

    private fun buildRequestExtra(loop: Boolean, play: Boolean): DetailApiModel.RequestExtraData {
        return DetailApiModel.RequestExtraData().apply {
            extra = LiveLogicData(loop, play)
            isAd = this@NormalLiveActivity.isAd
            fromSpmid = spmidFrom
        }
    }

    data class LiveLogicData(
        val loop: Boolean,
        val play: Boolean,
    )

    override fun getFrom(): Int {
        return 0
    }

    override fun forbidNewStyle(): Boolean {
        return true
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Volume keys and null events skip the player delegate. A confirm-key press while needReload
     * is set repeats the first-load request and consumes the key.
     */
    private fun dispatchKeyEventOrigin(event: KeyEvent?): Boolean {
        if (event == null || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN && intArrayOf(
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER
            ).contains(event.keyCode) && needReload) {
            loadData(false, true)
            return true
        }
        return handleKeyEvent(event)
    }

    /**
     * Without extras the page shows a toast and finishes, and every field keeps its default;
     * zoneId and spmidFrom default to empty strings, the rest to null or false.
     */
    private fun extractIntent() {
        with(intent.extras) {
            if (this == null) {
                TvToastHelper.showToastShort(this@NormalLiveActivity, R.string.invalid_params)
                finish()
                return
            }
            seasonId = BundleUtil.getString(this, "bundle_season_id")
            fromSource = BundleUtil.getString(this, "from")
            fromOutside = BundleUtil.getBoolean(this, "fromoutside", false)
            backHome = BundleUtil.getBoolean(this, "bundle_back_home", false)
            downBack = BundleUtil.getBoolean(this, "bundle_down_back", false)
            neuronFrom = BundleUtil.getString(this, "BUNDLE_LIVE_NEURON_FROM")
            neuronResourceId = BundleUtil.getString(this, "BUNDLE_LIVE_NEURON_RESOURCE_ID")
            neuronResource = BundleUtil.getString(this, "BUNDLE_LIVE_NEURON_RESOURCE")
            neuronDrawerName = BundleUtil.getString(this, "BUNDLE_LIVE_NEURON_DRAWER_NAME")
            zoneId = BundleUtil.getString(this, "bundle_zone_id", "")
            spmidFrom = BundleUtil.getString(this, "BUNDLE_LIVE_NEURON_SPMID_FROM", "")
            isAd = BundleUtil.getBoolean(this, "bundle_is_ad", false)
            BLog.i("NormalLiveActivity", "extractIntent cId = $seasonId")
        }
    }

    /**
     * Opens the main page with backHome set; playNext finishes this page right after.
     */
    private fun routeToHome() {
        val request = RouteRequest.Builder(schemeUri("/main"))
            .extras {
                put("backHome", "true")
            }
            .build()
        BLRouter.routeTo(request, this)
    }

    /**
     * Returns true when the page must stop. A missing, non-numeric, zero, negative or
     * out-of-Int-range id all become at most 0, for example "abc" gives 0, and the page finishes
     * with a toast.
     */
    private fun validateSeasonId(): Boolean {
        try {
            val id = seasonId?.toIntOrNull() ?: 0
            if (id <= 0) {
                TvToastHelper.showToastShort(this@NormalLiveActivity, "找不到该直播噢")
                finish()
                return true
            }
        } catch (e: NumberFormatException) {
            finish()
            TvToastHelper.showToastShort(this@NormalLiveActivity, "找不到该直播噢")
            return true
        }
        return false
    }

    /**
     * Without a secondary, back proceeds directly.
     */
    private fun handleBack() {
        val canBack = secondary?.onBackFullScreen() ?: true
        if (canBack) {
            backProcess()
        }
    }

    /**
     * Clears needReload first, so a failed request has to set it again through requestFail. Does
     * nothing while seasonId is null; otherwise asks the secondary for type "4" detail with the
     * loop and play flags that playWholeLive reads back.
     */
    private fun loadData(loop: Boolean, play: Boolean) {
        BLog.i("NormalLiveActivity", "loadData cId = $seasonId, loop = $loop")
        val params = BusinessPerfParams()
        params.keyEventNode.start()
        needReload = false
        seasonId?.let {
            secondary?.acquireDetail("4", it, buildRequestExtra(loop, play), params, this)
        }
        params.keyEventNode.end()
    }

    /**
     * Posts a full detail reload as a poll without play after getLiveBufferCheck() seconds,
     * replacing any pending check.
     */
    private fun startBufferCheck() {
        if (bufferCheckTask == null) bufferCheckTask = Runnable { loadData(true, false) } // 检查buffer并轮询后台状态
        handler.removeCallbacks(bufferCheckTask!!)
        handler.postDelayed(bufferCheckTask!!, OnlineParamsHelper.getLiveBufferCheck().toLong() * 1000)
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, sectionID: Int) {
        playCard(videoDetail)
    }

    override fun playPrev(params: BusinessPerfParams?) {
        secondary?.onPlayPrev(params, this)
    }

    override fun setUserHandle(byUser: Boolean) {
        // do nothing
    }

    /**
     * False only while a failed load waits for a retry.
     */
    override fun inFullPlay(): Boolean {
        return !needReload
    }

    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    private fun isActive(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    private fun setLiveMsg(msg:String){
        compactPlayer?.showLiveMsg(msg)
    }

    /**
     * Exceptions from cancel are swallowed so teardown and new requests are not interrupted.
     */
    private fun cancelDetailCall(){
        try {
            liveDetailCall?.cancel()
        }catch (e:Exception){
        }
    }

    /**
     * Passed to every player build; once the player is ready it wires the prepare, render-start,
     * controller-visibility and buffering callbacks.
     */
    inner class PlayerObserver : INormalPlayerObserver, VideoPrepareListener, ControlContainerVisibleObserver {
        /**
         * True for live cards and false for on-demand ones; gates the buffer check at render
         * start.
         */
        var controllerVisible = false
        override fun onPlayerCreate(player: IPlayerController) {}

        override fun onPlayerDestroy(player: IPlayerController) {}

        override fun onReady(player: IPlayerController) {
            player.apply {
                setPrepareListener(this@PlayerObserver)
                disableLongPlayMsg(false)
                observeRenderStart(object : IRenderStartObserver {
                    override fun onVideoRenderStart(playCause: PlayCause) {
                        super.onVideoRenderStart(playCause)
                        if (controllerVisible) startBufferCheckByConfig()
                    }
                })
                observeControllerVisibleChanged(this@PlayerObserver)
                // Removes the pending check, so a check posted at render start fires only if no
                // buffering end arrives within the configured delay.
                registerBufferingState(object : BufferingObserver {
                    override fun onBufferingEnd() {
                        bufferCheckTask?.let { handler.removeCallbacks(it) }
                    }
                })
            }
        }

        /**
         * Runs whatever the prepared flag says: the secondary learns the video started and the
         * cover fades out.
         */
        override fun onPrepared(prepared: Boolean) {
            (this@NormalLiveActivity.secondary)?.onVideoStart(compactPlayer)
            uniteCoverLayout.fadeOutCover()
        }

        /**
         * Only the visible state is forwarded; hiding the controls does not change the cover.
         */
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (visible) {
                uniteCoverLayout.notifyOuterViewVisible(View.VISIBLE)
            }
        }
    }

    companion object
}
