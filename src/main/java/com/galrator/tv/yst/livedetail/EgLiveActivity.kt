/*
 * Plays a live esports competition full-screen and keeps it up to date through several refresh
 * paths. The launch intent is turned into a card with cardType 15, stored as both currentCard and
 * seasonCard. loadData2 asks the secondary provider for that card's detail, which arrives in
 * playWholeLive; playWholeLive uses the LiveLoopExtra flags to choose handleSeasonCallback or
 * handleLoopCallback, and both lead to renderLiveCard, which builds and starts the player.
 * Live-room and match-score broadcasts, registered from onStart to onStop, trigger end-of-live
 * handling or reloads. A Handler repeats a poll every 4 to 6 minutes and runs a one-shot check
 * after rendering starts; each chooses a full detail reload or a lighter liveDetail request based
 * on the "yst.open_light_live_loop" config switch.
 */
package com.galrator.tv.yst.livedetail

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import bl.KeyEventReporter
import bl.Layouts
import bl.LiveLoopExtra
import app.core.LiveMatchScoreListener
import bl.Strings
import bl.ViewIds

import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.performance.keyevent.KeyEventHookRegistry
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.IVideoPlaySecondary
import com.galrator.tv.yst.video.IVideoPlaySecondaryProvider
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerConfiguration
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * Most of the page's state lives in the fields below, and every callback reads and writes it on
 * the activity's thread. The views must be bound before any detail callback runs, because those
 * callbacks touch tvErrorTip and uniteCoverLayout directly.
 */
class EgLiveActivity : BaseActivity(), LiveRoomClientReceiver.IReceiver, LiveMatchScoreListener, PlayerEventReceiver,
    IPvTracker, PlayerKeyEventDelegate.Callback, IVideoPrimary, IVideoFullScreenPlay,
    IPlayerStyleController, IScmidProvider {
    /**
     * These lateinit views are assigned only in bindViews. Reading them earlier, for example when
     * continueCreate returns before bindViews, throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: FrameLayout
    private lateinit var loadingView: LoadingImageView
    private lateinit var tvErrorTip: TextView
    private lateinit var uniteCoverLayout: UniteTitleCoverLayout
    /**
     * This is the card that loadData2 requests detail for. playWholeVideo and resetPlaybackState
     * set it to null, and after that loadData2 sends nothing until readIntentExtras or
     * playWholeLive sets it again.
     */
    private var seasonCard: AutoPlayCard? = null
    /**
     * Source of the room id and the competition id. Its cardType must be 15 for getRoomId to
     * return anything.
     */
    private var currentCard: AutoPlayCard? = null
    /**
     * Created on demand in renderLiveCard. It is released and set to null on a failed request or a
     * blocked card, so a null value means the next render builds a new player.
     */
    private var compactPlayer: ICompatiblePlayer? = null
    /**
     * Makes fromOutSide apply only to the first renderLiveCard after create; renderLiveCard clears
     * it on every call.
     */
    private var firstLoad = true
    private var fromSource: String? = null
    private var backHome = false
    /**
     * When true, playNext routes to the main page and finishes instead of continuing playback.
     */
    private var downBack = false
    /**
     * Set in onStop after leaving the rooms. onResume re-enters the rooms only if a room id is
     * known, otherwise the flag stays set for the next resume.
     */
    private var needReconnect = false
    /**
     * The four neuron values are copied into the player's report data on every render.
     */
    private var neuronFrom: String? = null
    private var neuronResource: String? = null
    private var neuronResourceId: String? = null
    private var neuronDrawerName: String? = null

    /**
     * Set by requestFail and cleared at the start of each loadData2. While it is set, confirm keys
     * retry the load and inFullPlay returns false.
     */
    private var requestFailed = false
    private var fromOutSide = false
    /**
     * Defaults to an empty string when the extra is missing.
     */
    private var spmidFrom: String? = null
    private var isAd = false

    /**
     * Set when a status 2 or 3 broadcast stops the player. A later loop callback with play true
     * re-renders while this is set, even if the player's state checks alone would block it;
     * handleLoopCallback clears it on that path.
     */
    private var liveEnded = false

    companion object {
        /**
         * The Insertion annotation names dispatchKeyEvent and a list of owner classes. Inside this
         * class the function is reached from the dispatchKeyEvent override below, with this
         * activity as `that`.
         */
        @JvmStatic
        @Insertion(
            isStatic = false,
            owner = [
                "com.galrator.tv.yst.ui.main.MainActivity",
                "com.galrator.tv.yst.videodetail.VideoPlayActivity",
                "com.galrator.tv.yst.ui.index.IndexActivity",
                "com.galrator.tv.yst.ui.continuous.activity.CtsActivity",
                "com.galrator.tv.yst.livedetail.EgLiveActivity",
                "com.galrator.tv.yst.ui.main.live.EgLiveListActivity",
                "com.galrator.tv.yst.ui.favorite.FavoriteActivity",
                "com.galrator.tv.yst.ui.feed.FeedActivityV2",
                "com.galrator.tv.yst.ui.personal.MainMyActivity",
                "com.galrator.tv.yst.livedetail.NormalLiveActivity",
                "com.galrator.tv.yst.ui.main.search.SearchActivity",
                "com.galrator.tv.yst.ui.continuous.smartchannel.SmartChannelActivity",
                "com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity",
                "com.galrator.tv.yst.ui.timeline.TimelineActivity",
                "com.galrator.tv.yst.ui.history.VideoHistoryActivity",
                "com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity",
                "com.galrator.tv.yst.ui.main.topic.VodTopicActivity",
                "com.galrator.tv.yst.ui.setting.SettingActivity",
                "com.galrator.tv.yst.ui.rank.RankLevelActivity.dispatchKeyEvent"
            ],
            name = "dispatchKeyEvent"
        )
        private fun ghostHookYstPageKeyEvent(that: Any, event: KeyEvent?): Boolean {
            // Only ACTION_DOWN events are marked; up events and null events go straight to the
            // forwarding step.
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                KeyEventHookRegistry.markKeyDown()
            }
            return ghostHookDispatchKeyEvent(that, event)
        }

        @JvmStatic
        @Insertion(
            isStatic = false,
            owner = ["com.galrator.tv.yst.**Activity"],
            name = "dispatchKeyEvent"
        )
        /**
         * Reports every event, including null, and then casts `that` to EgLiveActivity. Callers
         * must pass this activity type for the cast to succeed.
         */
        private fun ghostHookDispatchKeyEvent(that: Any, event: KeyEvent?): Boolean {
            KeyEventReporter.report(event)
            return (that as EgLiveActivity).ighostOriginDispatchKeyEvent(event)
        }
    }

    /**
     * Volume keys and null events skip all page handling and go to the framework's dispatch. Every
     * other key is handled either by the retry check or by handleKeyEvent.
     */
    private fun ighostOriginDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Only key-down events whose code is in this array can trigger a retry.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode in arrayOf(
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER,
                    0xA0,
                    0xA0
                )
            ) {
                // The retry consumes the event, so the player delegate does not see the key that
                // restarted the load.
                if (requestFailed) {
                    loadData2(false, true)
                    return true
                }
            }
            return handleKeyEvent(event) ?: return false
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Created when the activity is constructed, with this activity as its callback.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)

    /**
     * The same id is sent as fromSpmid in buildExtraData and as page_spmid in getNeuronMap.
     */
    override fun getPvEventId(): String {
        return "ott-platform.detail-competition.0.0.pv"
    }

    /**
     * Values are read when this is called, so roomid stays null until currentCard holds a room id.
     * handleSeasonCallback pushes these extras again after a card loads.
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("roomid", getRoomId())
            putString("chidfrom", fromSource)
            putString("competitionid", getCompetitionId())
            putString(
                "is_live",
                if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0"
            )
        }
    }

    /**
     * The order matters. The intent has to be read before checkLiveIdValid can see the card, and
     * the views have to be bound before loadData2, whose callbacks write to them. Example:
     * bundle_season_id "abc" gives cardId 0 with cardType 15, so the check shows a toast, finishes
     * the activity and returns true, and nothing else runs.
     */
    override fun continueCreate(bundle: Bundle?) {
        extractIntent()
        if (checkLiveIdValid()) return
        bindViews()
        // Turns off the play-loop preference every time the page is created.
        TvPreferenceHelper.setPlayLoop(this, false)
        loadData2(false, true)
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSource)
        firstLoad = true
    }

    /**
     * Reports full play only while the last load has not failed.
     */
    override fun inFullPlay(): Boolean {
        return !requestFailed
    }

    /**
     * This 0 is passed as the page origin to the key delegate in handleKeyEvent.
     */
    override fun getFrom(): Int {
        return 0
    }

    override fun getContentLayoutId(): Int {
        return Layouts.activityEgLive
    }

    /**
     * Both receivers hold the activity only through a WeakReference. They are registered in
     * onStart and unregistered in onStop.
     */
    private var roomReceiver = LiveRoomClientReceiver(WeakReference(this))
    /**
     * Both receivers must be fields so that onStop can unregister the same instances that onStart
     * registered.
     */
    private var matchScoreReceiver = LiveMatchScoreReceiver(WeakReference(this))

    override fun onStart() {
        super.onStart()
        // Each receiver listens only for its own action string. onReceive checks the room action
        // again before parsing.
        registerReceiver(roomReceiver, IntentFilter("action_live_room_client_broadcast"))
        registerReceiver(
            matchScoreReceiver,
            IntentFilter("action_live_match_score_broadcast")
        )
    }

    /**
     * Live status and match score are registered again on every resume, because onStop unregisters
     * them.
     */
    override fun onResume() {
        super.onResume()
        BbcLiveClient.registerLiveStatus()
        BbcLiveClient.registerMatchScoreNative()
        if (needReconnect) {
            val roomId = getRoomId()
            if (roomId != null) {
                needReconnect = false
                enterLiveRooms(roomId)
            }
        }
        // Uses the same events pool that renderLiveCard passes to CompatiblePlayerWrapper.create,
        // so player events reach onEvent only while the page is resumed.
        eventBus.register(this, PageEventsPool.EG_LIVE_EVENTS)
        // 注册全屏监听
        SelsarixVoiceControlManager.fullScreenListener = object :
            PlayControlListener {
            override fun isFullScreenMode(): Boolean {
                return true
            }

            // While this page is resumed, a voice command to leave full screen closes the
            // activity.
            override fun onFullScreen(fullscreen: Boolean) {
                if (!fullscreen) {
                    finish()
                }
            }
        }
        SelsarixVoiceControlManager.isFullScreen = true
    }

    /**
     * Undoes the onResume registrations in the same order. The player is only partly released
     * here, and only when the activity is finishing; onDestroy does the full release.
     */
    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
        // 反注册全屏监听
        SelsarixVoiceControlManager.fullScreenListener = null
        SelsarixVoiceControlManager.isFullScreen = false

        if (isFinishing) {
            compactPlayer?.releaseIfNeed()
        }
    }

    override fun getCompactPlayer(): ICompatiblePlayer? = compactPlayer

    /**
     * The pending liveDetail request is cancelled before the player is released. Its callback also
     * checks isActive and drops late results.
     */
    override fun onDestroy() {
        cancelLiveDetailCall()
        compactPlayer?.release()
        compactPlayer = null
        super.onDestroy()
    }

    /**
     * Score views update even for a null response, and only after that does the null check return.
     * Example: a card that is not live, with message "X" and a player present, hides the tip,
     * shows "10000:X" on the player and stops it; without a player, the tip shows "X". A live card
     * renders and enters the rooms when there is no player or the player can start. With play
     * true, it also renders when liveEnded is set or the player is idle, in error or completed. In
     * any other case it only logs, so the current playback is left alone.
     */
    fun handleLoopCallback(response: AutoPlayCard?, play: Boolean) {
        BLog.e(
            "EgLiveActivity",
            "handleLoopCallback() called with: response = $response, play = $play"
        )
        uniteCoverLayout.dealCardScore(response)
        compactPlayer?.refreshScore(response)
        if (response == null) return
        if (!AutoPlayUtils.isLive(response.cardType) || AutoPlayUtils.isTvBlock(response)) {
            BLog.e("EgLiveActivity", "handleLoopCallback showLiveErrorMsg = $response")
            if (compactPlayer == null) {
                tvErrorTip.visibility = View.VISIBLE
                if (response.esportExt?.message?.isNotEmpty() == true) {
                    tvErrorTip.setText(response.esportExt?.message)
                } else {
                    BLog.e("EgLiveActivity", "handleLoopCallback: player null message empty")
                }
            } else {
                tvErrorTip.visibility = View.GONE
                if (response.esportExt?.message.isNullOrBlank()) {
                    showLiveMessage("")
                } else {
                    showLiveMessage("10000:${response.esportExt?.message}")
                }
                compactPlayer?.stop()
            }
        } else {
            tvErrorTip.visibility = View.GONE
            // A null player counts as ready to start, so the first live loop result always builds
            // one.
            if (compactPlayer == null || compactPlayer?.canStartPlay() == true) {
                renderLiveCard(response)
                enterLiveRooms(response.esportExt?.roomId?.toString())
            } else if (play) {
                if (liveEnded || compactPlayer == null || compactPlayer?.isIdle() == true || compactPlayer?.isError() == true || compactPlayer?.isCompleted == true) {
                    liveEnded = false
                    renderLiveCard(response)
                    enterLiveRooms(response.esportExt?.roomId?.toString())
                } else {
                    BLog.e("EgLiveActivity", "handleLoopCallback: player not null player state is error")
                }
            } else {
                BLog.e("EgLiveActivity", "handleLoopCallback: player not null player state is error")
            }
        }
    }

    /**
     * The non-loop path, reached from a load whose LiveLoopExtra has loop false, such as the first
     * load. A null response still schedules the periodic loop and refreshes the PV extras.
     */
    fun handleSeasonCallback(response: AutoPlayCard?) {
        BLog.e("EgLiveActivity", "handleSeasonCallback() called with: response = $response")
        if (response != null) {
            if (AutoPlayUtils.isLive(response.cardType) && !AutoPlayUtils.isTvBlock(response)) {
                tvErrorTip.visibility = View.GONE
                renderLiveCard(response)
            } else {
                tvErrorTip.visibility = View.VISIBLE
                if (!response.esportExt?.message.isNullOrEmpty()) {
                    tvErrorTip.setText(response.esportExt?.message)
                }
            }
            // Room entry is posted 10 ms later rather than done inline, so it runs after this
            // callback and the render have returned.
            HandlerThreads.getHandler(0).postDelayed({
                enterLiveRooms(response.esportExt?.roomId?.toString())
            }, 10)
        }
        // The default schedule is delayed, not immediate, so the first poll comes 4 to 6 minutes
        // after the detail arrives.
        scheduleLoopDefault()
        PageViewTracker.getInstance().setExtra(this, pvEventId, pvExtra)
    }

    // LiveRoomClientReceiver.IReceiver
    override fun onReceive(intent: Intent?) {
        // A missing msg is parsed as an empty string. A parse exception or a status of zero or
        // below yields null, and the broadcast is ignored.
        if (intent == null) return
        if (intent.action == "action_live_room_client_broadcast") {
            val msg = intent.getStringExtra("msg")
            BLog.e("EgLiveActivity", "onReceive msg = $msg")
            val body = parseBroadcastBody(msg ?: "") ?: return
            // Statuses 1 and 4 go to the end-of-live path, and 2 and 3 go to the status path that
            // stops the player. Other values do nothing. Each handler is posted rather than run
            // inside the receiver call.
            when (body.status) {
                1 -> {
                    HandlerThreads.getHandler(0).post { handleLiveEnd() }
                }
                2, 3 -> {
                    HandlerThreads.getHandler(0).post { handleLiveStatusBody(body) }
                }
                4 -> {
                    HandlerThreads.getHandler(0).post { handleLiveEnd() }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns a body only when parsing succeeds and status is positive. Every exception is logged
     * and turned into null.
     */
    private fun parseBroadcastBody(msg: String): EgBroadcastBody? {
        return try {
            val body = JSON.parseObject(msg, EgBroadcastBody::class.java)
            if (body.status > 0) {
                body
            } else null
        } catch (e: Exception) {
            BLog.e("EgLiveActivity", "onReceive = parse Error")
            e.printStackTrace()
            null
        }
    }

    /**
     * Does nothing without a competition id. Otherwise it clears the player message and asks for
     * an immediate refresh, which also cancels every pending callback on the handler, including
     * the buffer check.
     */
    private fun handleLiveEnd() {
        if (getCompetitionId() == null) return
        if (TvUtils.getLiveFeatureEnable()) {
            compactPlayer?.handleLiveEndPage(false)
        }
        compactPlayer?.showLiveMsg("")
        scheduleLoop(true)
    }

    /**
     * liveEnded is set before the player is stopped so that the next loop result with play true is
     * allowed to restart playback. The "10000:" prefix matches the format that handleLoopCallback
     * uses.
     */
    private fun handleLiveStatusBody(body: EgBroadcastBody) {
        liveEnded = true
        if (TvUtils.getLiveFeatureEnable()) {
            compactPlayer?.handleLiveEndPage(true)
        } else {
            if (body.message.isNullOrBlank()) {
                compactPlayer?.showLiveMsg("")
            } else {
                compactPlayer?.showLiveMsg("10000:${body.message}")
            }
        }

        compactPlayer?.stop()
    }

    /**
     * Every key event on this page goes through the companion functions and then
     * ighostOriginDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return ghostHookYstPageKeyEvent(this, event)
    }

    /**
     * The perf node ends only when the delegate consumes the event. Unconsumed events fall back to
     * the framework's dispatch, whose result is returned.
     */
    private fun handleKeyEvent(event: KeyEvent?): Boolean? {
        val perfParams = BusinessPerfParams().apply { keyEventNode.start() }
        val from = getFrom()
        if (keyEventDelegate.dispatchKeyEvent(
                event,
                from,
                perfParams,
                BiliConfig.isNewFullScreenStyle
            )
        ) {
            keyEventDelegate.fromPage

            perfParams.keyEventNode.end()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Switching episodes re-renders with the given card; the from value is not used.
     */
    override fun changeVideoEpisode(videoDetail: AutoPlayCard, from: Int) {
        renderLiveCard(videoDetail)
    }

    /**
     * loopRunnable is a one-shot check armed at render start and cancelled when buffering ends.
     * pollRunnable is the repeating 4 to 6 minute refresh. The handler is bound to the thread that
     * constructs the activity, and onStop clears it completely.
     */
    private var loopRunnable: Runnable? = null
    private var pollRunnable: Runnable? = null
    private var handler = Handler()

    /**
     * With downBack set, this routes to /main with backHome "true" and finishes. Otherwise
     * continuous play is left to the secondary; if the secondary is null, nothing happens.
     */
    override fun playNext(perfParams: BusinessPerfParams?) {
        if (downBack) {
            val backHome = "true"
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main")).extras {
                    put("backHome", backHome)
                }.build(), this
            )
            finish()
        } else {
            secondary?.onContinuousPlay(perfParams, this)
        }
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        secondary?.onPlayPrev(perfParams, this)
    }

    override fun onEvent(eventCode: Int, vararg args: Any) {
        when (eventCode) {
            BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN -> {
                // A null secondary also counts as "not false", so quitting full screen presses
                // back unless the secondary explicitly returns false.
                if (secondary?.onBackFullScreen() != false) {
                    onBackPressed()
                }
            }

            BaseV2ExtraEvent.EVENT_FINISH_LAST_EP -> {
                playNext(null)
            }

            else -> {}
        }
    }

    /**
     * Switches to a non-live video. The rooms are left before currentCard is replaced, because
     * getRoomId reads the old card. Clearing seasonCard and removing both runnables stops
     * loadData2 and the live polling from reloading the live content.
     */
    override fun playWholeVideo(videoDetail: AutoPlayCard, data: Pair<Int, Long>?) {
        if (isFinishing || isDestroyed) return
        seasonCard = null
        BbcLiveClient.unregisterLiveRoom()
        BbcLiveClient.unregisterMatchScoreNative()
        BbcLiveClient.leaveLiveRoom("ott://" + getRoomId())
        BbcLiveClient.leaveLiveRoom("contest://" + getRoomId())
        currentCard = videoDetail
        loopRunnable?.let { handler.removeCallbacks(it) }
        pollRunnable?.let { handler.removeCallbacks(it) }
        renderLiveCard(videoDetail)
    }

    /**
     * Failed results and null data are ignored. A card that is not live or is blocked is handled
     * like handleLoopCallback. A live card triggers a full loadData2 with loop true under the same
     * player-state conditions; liveEnded is cleared later when handleLoopCallback re-renders.
     */
    private fun handleLightLoopCallback(result: Result<NormalLiveDetail>, play: Boolean) {
        BLog.i(
            "EgLiveActivity",
            "handleLightLoopCallback() called with: result = $result, play = $play"
        )
        if (!result.isSuccess) return
        val detail = result.data ?: return
        if (!detail.isLive || detail.isTvBlock) {
            if (compactPlayer == null) {
                tvErrorTip.visibility = View.VISIBLE
                if (!detail.msg.isNullOrBlank()) {
                    tvErrorTip.setText(detail.msg)
                }
            } else {
                tvErrorTip.visibility = View.GONE
                if (detail.msg.isNullOrBlank()) {
                    showLiveMessage("")
                } else {
                    showLiveMessage("10000:${detail.msg}")
                }
                compactPlayer?.stop()
            }
        } else {
            if (compactPlayer == null || compactPlayer?.canStartPlay() == true) {
                loadData2(true, play)
            } else if (play) {
                if (liveEnded || compactPlayer == null || compactPlayer?.isIdle() == true || compactPlayer?.isError() == true || compactPlayer?.isCompleted == true) {
                    loadData2(true, play)
                }
            }
        }
    }

    /**
     * The replay starts before the new fromSpmid is set on the player.
     */
    override fun replayCurrentVideo(startPlay: Boolean, fromSpmid: String?, seekTime: Int?) {
        compactPlayer?.replay(startPlay, seekTime)
        compactPlayer?.setFromSpmid(fromSpmid)
    }

    /**
     * A random value fixed for the lifetime of this activity instance.
     */
    override fun getScmid(): String {
        return scmid
    }

    /**
     * Reuses the activity for a new intent. The player is told to start, the old cards and flags
     * are cleared, new extras are read, and a full load starts with the spinner showing. A new
     * intent without extras shows a toast and finishes, with both cards left null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        compactPlayer?.setStartPlay(true)
        setIntent(intent)
        resetPlaybackState()
        readIntentExtras(intent)
        loadingView.setRefreshing()
        loadData2(false, true)
        InfoEyesReportHelper.reportVisit("tv_detail_view", fromSource)
    }

    /**
     * Re-registers live status and re-enters the rooms when a room id is known.
     */
    override fun onServiceRestart() {
        BLog.e("EgLiveActivity", "onServiceRestart() called")
        BbcLiveClient.registerLiveStatus()
        getRoomId()?.let { enterLiveRooms(it) }
    }

    /**
     * Any match-score change triggers a full non-loop reload.
     */
    override fun onMatchScoreChanged(intent: Intent?) {
        loadData2(false, true)
    }

    /**
     * An exception, for example from unregistering a receiver that is not registered, is logged,
     * and the remaining steps in the try block are skipped, including setting needReconnect.
     * Clearing the handler stops all polling until a later callback schedules it again.
     */
    override fun onStop() {
        try {
            unregisterReceiver(roomReceiver)
            unregisterReceiver(matchScoreReceiver)
            BbcLiveClient.unregisterLiveRoom()
            BbcLiveClient.unregisterMatchScoreNative()
            getRoomId()?.let {
                BbcLiveClient.leaveLiveRoom("ott://$it")
                BbcLiveClient.leaveLiveRoom("contest://$it")
            }
            needReconnect = true
        } catch (e: Exception) {
            BLog.e("EgLiveActivity", e.message, e)
            e.printStackTrace()
        }
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Only a RESULT_OK for these request codes reloads the detail; any other code is
                // passed on unchanged.
                12342, 12354, 1000, 1001, 1002 -> loadData2(false, true)
                else -> {}
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops the loading animation after a successful request.
     */
    override fun responseSuccess() {
        loadingView.setRefreshComplete()
    }

    /**
     * Always marks the page as failed, so the confirm key retries. Extra handling happens only
     * when the response has no data: code -689 shows a dialog, and every other case, including a
     * null response whose code becomes 0, releases the player and shows the empty tips.
     */
    override fun requestFail(response: GeneralResponse<Any>?) {
        loadingView.setRefreshError()
        requestFailed = true
        if (response?.data == null) {
            BLog.e("EgLiveActivity", "requestFail response?.data == null")
            val code = response?.code ?: 0
            if (response != null && code == -689) {
                BLog.e("EgLiveActivity", "requestFail response?.code == -689")
                loadingView.setRefreshComplete()
                TvUtils.showNotAllowDialog(WeakReference(this), true, response.message)
            } else {
                compactPlayer?.release()
                compactPlayer = null
                loadingView.setRefreshNothing()
                loadingView.showEmptyTips(response?.message)
            }
        }
    }

    /**
     * Renders the cover, hides the tip, creates a player if there is none, and starts playback
     * with landscape full-screen controls. The player shares this page's eventBus and events pool.
     * fromOutSide is passed as true only when the intent set it and this is the first render; for
     * example, fromoutside=true gives true once, then false on every later render.
     */
    private fun renderLiveCard(videoDetail: AutoPlayCard) {
        uniteCoverLayout.renderLayout(videoDetail, null, 0)
        tvErrorTip.visibility = View.GONE
        if (compactPlayer == null) {
            compactPlayer = CompatiblePlayerWrapper.create(PageEventsPool.EG_LIVE_EVENTS)
        }
        compactPlayer?.buildParams thisBuild@{
            val playerParams = AutoPlayParams()
            playerParams.activity = this@EgLiveActivity
            playerParams.videoDetail = videoDetail
            playerParams.container = ViewIds.playerContainer
            val params = PlayerParamsV2()
            val config = PlayerConfiguration()
            config.setInitialControlContainerType(ControlContainerType.LANDSCAPE_FULLSCREEN)
            config.defaultDisplayPanel = 0
            params.config = config
            playerParams.param = params
            val reportData = CommonData.ReportData()
            reportData.lFrom = neuronFrom
            reportData.lResource = neuronResource
            reportData.lResourceId = neuronResourceId
            reportData.lDrawerName = neuronDrawerName
            reportData.liveSpmid = spmidFrom
            reportData.fromSpmid = spmidFrom
            reportData.spmid = "ott-platform.detail-competition.0.0"
            reportData.perfParams = videoDetail.perfParams
            playerParams.reportData = reportData
            playerParams.playerEventBus = eventBus
            playerParams.observer = playerObserver
            var extraInfoParam = PlayerExtraInfoParam().also {
                it.fromOutSide = (fromOutSide && firstLoad)
            }
            playerParams.extraInfoParam = extraInfoParam
            this@thisBuild.goPlay(playerParams)
        }
        firstLoad = false
    }

    /**
     * Does nothing while there is no player.
     */
    private fun showLiveMessage(msg: String) {
        compactPlayer?.showLiveMsg(msg)
    }

    private val playerObserver: PlayerObserver = PlayerObserver()

    /**
     * One observer instance handles prepare, ready and control-visibility events for every player
     * this page builds.
     */
    private inner class PlayerObserver : INormalPlayerObserver, VideoPrepareListener,
            ControlContainerVisibleObserver {

        // When the video is prepared, the secondary is told that playback has started and the
        // cover fades out.
        override fun onPrepared(prepared: Boolean) {
            secondary?.onVideoStart(compactPlayer)
            uniteCoverLayout.fadeOutCover()
        }

        // Only the showing transition is passed on; hiding is ignored.
        override fun onControlContainerVisibleChanged(showing: Boolean) {
            if (showing) {
                uniteCoverLayout.notifyOuterViewVisible(0)
            }
        }

        // Render start arms the one-shot check, and the end of buffering cancels it. The check
        // therefore fires only if buffering has not ended within the delay after render start.
        override fun onReady(playerController: IPlayerController) {
            playerController.setPrepareListener(this)
            playerController.disableLongPlayMsg(false)
            playerController.observeRenderStart(object : IRenderStartObserver {
                override fun onVideoRenderStart(cause: PlayCause) {
                    super.onVideoRenderStart(cause)
                    startLightLoopPolling()
                }
            })

            playerController.observeControllerVisibleChanged(this)
            playerController.registerBufferingState(object : BufferingObserver {
                override fun onBufferingEnd() {
                    loopRunnable?.let { handler.removeCallbacks(it) }
                }
            })
        }
    }

    /**
     * Resolved the first time it is used and may be null. Every use is null-safe, so features that
     * depend on it are skipped when no provider is routed.
     */
    private val secondary: IVideoPlaySecondary? by lazy {
        BLRouter.get(IVideoPlaySecondaryProvider::class.java)?.create(this@EgLiveActivity)
    }

    /**
     * is_live and resources_id are computed from currentCard each time this is called.
     */
    override fun getNeuronMap(): Map<String, String> {
        return mapOf(
                "is_live" to (if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0"),
                "resources_id" to AutoPlayUtils.getResourcesId(currentCard),
                "page_spmid" to pvEventId,
                "is_serial_page" to "0"
        )
    }

    /**
     * Uses the same test as isActive.
     */
    override fun isRunning(): Boolean {
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun setUserHandle(boolean: Boolean) {}

    override fun forbidNewStyle(): Boolean {
        return true
    }

    /**
     * Receives the detail requested by loadData2 or a card passed in from outside. When b is
     * false, the card also becomes seasonCard for later requests. A card that is not live or is
     * blocked releases the player and shows the tip. It returns early only when there is a
     * message; otherwise it continues to the extra handling with no player.
     */
    override fun playWholeLive(
            videoDetail: AutoPlayCard,
            data: DetailApiModel.RequestExtraData?,
            b: Boolean
    ) {
        if (isFinishing || isDestroyed) return
        currentCard = videoDetail
        if (!b) {
            seasonCard = videoDetail
        }
        if (!AutoPlayUtils.isLive(videoDetail.cardType) || AutoPlayUtils.isTvBlock(videoDetail)) {
            compactPlayer?.release()
            compactPlayer = null
            tvErrorTip.visibility = View.VISIBLE
            val message = videoDetail.esportExt?.message
            if (!message.isNullOrEmpty()) {
                tvErrorTip.setText(message)
                return
            }
        }
        // A missing LiveLoopExtra means the call did not come from buildExtraData. In that case
        // the page registers, enters the rooms and renders directly, without scheduling any loop.
        val extra = data?.extra as? LiveLoopExtra
        if (extra == null) {
            BbcLiveClient.registerLiveStatus()
            BbcLiveClient.registerMatchScoreNative()
            // The room id comes from the videoDetail just stored in currentCard.
            enterLiveRooms(getRoomId())
            renderLiveCard(videoDetail)
            return
        }
        // For example, loadData2(true, false) arrives here as a loop with play false, and
        // handleLoopCallback then renders only if the player can start.
        if (extra.isLoop()) {
            handleLoopCallback(videoDetail, extra.isPlay())
        } else {
            handleSeasonCallback(videoDetail)
        }
    }

    /**
     * requestFailed is cleared before anything else, so the retry key is disabled while a load is
     * in flight. Nothing is requested when seasonCard or its id or type is missing. The perf node
     * ends right after the request is handed off, so it does not include the response time.
     */
    private fun loadData2(loop: Boolean, play: Boolean) {
        BLog.e("EgLiveActivity", "loadData() called with: loop = $loop, play = $play")
        requestFailed = false
        val perfParams = BusinessPerfParams().apply { keyEventNode.start() }
        val seasonId = seasonCard?.cardId?.toString()
        val seasonType = seasonCard?.cardType?.toString()
        if (!seasonId.isNullOrEmpty() && !seasonType.isNullOrEmpty()) {
            secondary?.acquireDetail(
                    seasonType,
                    seasonId,
                    buildExtraData(loop, play),
                    perfParams, this
            )
        }
        perfParams.keyEventNode.end()
    }

    /**
     * loop and play travel inside the request and come back to playWholeLive, which uses them to
     * choose the callback.
     */
    private fun buildExtraData(loop: Boolean, play: Boolean): DetailApiModel.RequestExtraData {
        return DetailApiModel.RequestExtraData().also {
            it.extra = LiveLoopExtra(loop, play)
            it.fromSpmid = pvEventId
            it.isAd = isAd
        }
    }

    /**
     * The loading view is attached to rootView and starts in the refreshing state.
     */
    private fun bindViews() {
        rootView = findViewById(ViewIds.rootLayout)
        tvErrorTip = findViewById(ViewIds.errorTip)
        uniteCoverLayout = findViewById(ViewIds.coverLayout)
        loadingView = LoadingImageView.attachTo(rootView)
        loadingView.setRefreshing()
    }

    private fun checkLiveIdValid(): Boolean {
        try {
            // Only cards of type 15 are checked. An id of zero or less shows a toast and finishes
            // the activity, and returning true tells continueCreate to stop.
            if (currentCard?.cardType == 15) {
                if ((currentCard?.cardId ?: 0L) <= 0L) {
                    TvToastHelper.showToastShort(
                            this,
                            "\u627e\u4e0d\u5230\u8be5\u76f4\u64ad\u5662"
                    )
                    finish()
                    return true
                }
            }
        } catch (e: NumberFormatException) {
            finish()
            TvToastHelper.showToastShort(this, "\u627e\u4e0d\u5230\u8be5\u76f4\u64ad\u5662")
            return true
        }
        return false
    }

    private fun extractIntent() {
        val intent = intent
        readIntentExtras(intent)
    }

    /**
     * Without extras, this shows a toast, finishes, and leaves currentCard and seasonCard as they
     * were. Otherwise both fields point to one new card; a missing or non-numeric bundle_season_id
     * gives cardId 0.
     */
    private fun readIntentExtras(intent: Intent) {
        val extras = intent.extras
        if (extras == null) {
            TvToastHelper.showToastShort(this, Strings.invalidParams)
            finish()
            return
        }
        val seasonId = BundleUtil.getString(extras, "bundle_season_id")
        val card = AutoPlayCard().apply {
            cardId = seasonId?.toLongOrNull() ?: 0L
            cardType = 15
        }
        currentCard = card
        seasonCard = card
        backHome = BundleUtil.getBoolean(extras, "bundle_back_home", false)
        downBack = BundleUtil.getBoolean(extras, "bundle_down_back", false)
        fromSource = BundleUtil.getString(extras, "from")
        neuronFrom = BundleUtil.getString(extras, "BUNDLE_LIVE_NEURON_FROM")
        neuronResource = BundleUtil.getString(extras, "BUNDLE_LIVE_NEURON_RESOURCE")
        neuronResourceId = BundleUtil.getString(extras, "BUNDLE_LIVE_NEURON_RESOURCE_ID")
        neuronDrawerName = BundleUtil.getString(extras, "BUNDLE_LIVE_NEURON_DRAWER_NAME")
        fromOutSide = BundleUtil.getBoolean(extras, "fromoutside", false)
        spmidFrom = BundleUtil.getString(extras, "BUNDLE_LIVE_NEURON_SPMID_FROM", "")
        isAd = BundleUtil.getBoolean(extras, "bundle_is_ad",false)
    }

    /**
     * Null only when there is no currentCard.
     */
    private fun getCompetitionId(): String? {
        return currentCard?.cardId?.toString()
    }

    /**
     * Returns a value only for a type 15 card whose esportExt holds a room id; otherwise it is
     * null.
     */
    private fun getRoomId(): String? {
        return (currentCard).takeIf { it?.cardType == 15 }?.esportExt?.roomId?.toString()
    }

    private val scmid: String = java.util.Random().nextLong().toString()

    /**
     * The same bus is registered in onResume and passed to the player in renderLiveCard.
     */
    private var eventBus: PlayerEventBus = PlayerEventBus()

    /**
     * At most one request is tracked. A new request cancels the old one, and onDestroy cancels
     * whatever is pending.
     */
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null

    private fun scheduleLoopDefault() = scheduleLoop(false)

    /**
     * The switch is read on every call and is parsed strictly. Only the exact string "true"
     * enables it; "TRUE", a missing value or "yes" select the full reload loop.
     */
    private fun scheduleLoop(immediate: Boolean) {
        val lightLoopSwitch = ConfigManager.config()
            .get("yst.open_light_live_loop", "false")?.toBooleanStrictOrNull() == true
        if (lightLoopSwitch) {
            startLiveDetailLoop(immediate)
        } else {
            startLoopRefresh(immediate)
        }
    }

    /**
     * An immediate start clears every callback on the handler, including the buffer check, and
     * runs a poll now. A delayed start replaces any pending poll with one 4 to 6 minutes away.
     * Each run reposts itself while the activity is active, which stops the chain once it is not.
     */
    private fun startLiveDetailLoop(immediate: Boolean) {
        if (!isActive()) return
        // pollRunnable is shared with startLoopRefresh. Whichever path creates it first keeps its
        // behaviour, even if the config switch changes later.
        if (pollRunnable == null) {
            pollRunnable = object : Runnable {
                override fun run() {
                    if (isActive()) {
                        requestLiveDetail(true)
                        handler.postDelayed(this, randomDelayMillis())
                    }
                }
            }
        }
        if (immediate) {
            handler.removeCallbacksAndMessages(null)
            handler.post(pollRunnable!!)
        } else {
            handler.removeCallbacks(pollRunnable!!)
            handler.postDelayed(pollRunnable!!, randomDelayMillis())
        }
    }

    /**
     * The full reload variant. An immediate start posts even when the activity is inactive, but
     * the runnable returns without reposting once the activity is finishing or destroyed.
     */
    private fun startLoopRefresh(immediate: Boolean) {
        if (pollRunnable == null) {
            pollRunnable = object : Runnable {
                override fun run() {
                    if (isFinishing || TvUtils.isActivityDestroy(this@EgLiveActivity)) return
                    loadData2(true, true)
                    handler.postDelayed(this, randomDelayMillis())
                }
            }
        }
        if (immediate) {
            handler.removeCallbacksAndMessages(null)
            handler.post(pollRunnable!!)
        } else if (isActive()) {
            handler.removeCallbacks(pollRunnable!!)
            handler.postDelayed(pollRunnable!!, randomDelayMillis())
        }
    }

    private fun runLoopLoadData() {
        loadData2(true, false)
    }

    private fun runLightLoopRequest() {
        requestLiveDetail(false)
    }

    /**
     * Arms a one-shot check after the number of seconds from getLiveBufferCheck; for example, 15
     * gives 15000 ms. Like pollRunnable, loopRunnable keeps the variant that created it first.
     */
    private fun startLightLoopPolling() {
        val lightLoopSwitch = ConfigManager.config()
            .get("yst.open_light_live_loop", "false")?.toBooleanStrictOrNull() == true
        if (lightLoopSwitch) {
            if (currentCard?.cardType != 15) return
            if (loopRunnable == null) {
                loopRunnable = Runnable { runLightLoopRequest() }
            }
            handler.removeCallbacks(loopRunnable!!)
            handler.postDelayed(loopRunnable!!, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
        } else {
            startLoopBufferCheck()
        }
    }

    /**
     * Only type 15 cards are checked. Rescheduling removes any pending check first, so repeated
     * render starts leave only one check pending.
     */
    private fun startLoopBufferCheck() {
        if (currentCard?.cardType != 15) return
        if (loopRunnable == null) {
            loopRunnable = Runnable { runLoopLoadData() }
        }
        handler.removeCallbacks(loopRunnable!!)
        handler.postDelayed(loopRunnable!!, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
    }

    /**
     * Cancels any earlier request, then asks for the room's live detail using the current access
     * key. The buffer check passes play false and the repeating poll passes true. Results that
     * arrive after the activity stops being active are dropped.
     */
    private fun requestLiveDetail(play: Boolean) {
        val perfParams = BusinessPerfParams().apply { viewApiNode.start() }
        cancelLiveDetailCall()
        liveDetailCall = ServiceGenerator.createService(BiliApiApiService::class.java)
            .liveDetail(getRoomId(), BangumiHelper.getAccessKey(this))
        liveDetailCall?.enqueueSafe(object : DataResultCallback<NormalLiveDetail>() {
            override fun onResult(result: Result<NormalLiveDetail>) {
                perfParams.viewApiNode.end()
                if (!isActive()) return
                handleLightLoopCallback(result, play)
            }
        })
    }

    /**
     * Every exception from the cancel call is swallowed.
     */
    private fun cancelLiveDetailCall() {
        try {
            liveDetailCall?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the cards and flags before readIntentExtras fills them again from a new intent.
     */
    private fun resetPlaybackState() {
        currentCard = null
        seasonCard = null
        needReconnect = false
        backHome = false
    }

    private fun isActive(): Boolean = !isFinishing && !TvUtils.isActivityDestroy(this)

    // Random delay between 4 and 6 minutes
    private fun randomDelayMillis(): Long = (240000 + Math.random() * 120000).toLong()

    /**
     * Null ids are ignored. Each id enters two room URIs, and onStop and playWholeVideo leave
     * rooms using the same two prefixes.
     */
    private fun enterLiveRooms(roomId: String?) {
        roomId ?: return
        BbcLiveClient.enterLiveRoom("ott://$roomId")
        BbcLiveClient.enterLiveRoom("contest://$roomId")
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context is passed through Hooks.hookAttachContext before it reaches the
        // framework.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

}
