/*
 * Shows a live room in a full-screen player: it reads the room id and tracking extras from the
 * launching intent, requests the room detail through the secondary video provider, and loads the
 * resulting card into an ICompatiblePlayer. Detail results come back through playWholeLive, which
 * uses the attached LiveLogicData flags to route them to the initial-load path
 * (handleSeasonCallback) or the polling path (handleLoopCallback). One main-thread Handler carries
 * the periodic polling runnable, the first-frame buffer check and the delayed live-to-video jump,
 * so clearing all of its callbacks cancels all of them at once. A remote config flag picks the
 * polling style: either the full detail reload, or a lighter room-detail call whose result only
 * restarts the stream or shows an end message. Callbacks from LiveStatusHelper (livePlay,
 * liveStop, liveToVideo) and results from purchase screens lead back into the same load and replay
 * paths.
 */
package com.galrator.tv.yst.ui.livedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringRes
import com.bilibili.api.BiliConfig
import com.bilibili.base.keyEvent.KeyEventTransmitter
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
import com.vallevan.lib.route.LiveJumpTemp
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.PageEventsPool
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

class NormalLiveActivity : BaseActivity(), PlayerEventReceiver,
    IPvTracker, IVideoPrimary, PlayerKeyEventDelegate.Callback, ILiveStatus,
    IVideoFullScreenPlay, IPlayerStyleController, IScmidProvider {

    /**
     * Holds the in-flight lightweight room-detail request. It is cancelled before each new one is
     * issued and again on destroy, so at most one is pending.
     */
    private var liveCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    /**
     * Replaced from the player on every loadCardIntoPlayer call. onActivityResult releases it or
     * shows it again, depending on the request and result codes.
     */
    private var vipGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null // 开通VIP服务
    /**
     * Taken from LiveJumpTemp during creation and passed to the player's extra info on each load.
     */
    private var liveDetail: NormalLiveDetail? = null
    private var zoneId: String? = null
    private var spmidFrom: String? = null
    private var seasonId: String? = null
    private var from: String? = null
    private var fromOutside = false
    private var backHome = false
    /**
     * When set, playNext routes to the main screen and finishes instead of continuing playback.
     */
    private var downBack = false
    /**
     * Set only by requestFail when nothing is playing, and cleared at the start of every loadData.
     * While it is set, inFullPlay reports false and a confirm key press retries the load.
     */
    private var requestFailed = false
    /**
     * Set by liveStop after it stops the player. The next result that carries play then rebuilds
     * the stream, even if the player state alone would not call for it.
     */
    private var liveStopped = false
    private var player: ICompatiblePlayer? = null
    private var currentCard: AutoPlayCard? = null
    private var isAd = false
    private lateinit var loadingView: LoadingImageView
    private lateinit var errorTip: TextView
    /**
     * startLightLoop and startLoopTimer share this one runnable and create it only when it is
     * null. Whichever of them runs first fixes what the loop does for the rest of this activity's
     * life.
     */
    private var loopRunnable: Runnable? = null // 不管是有没有收到信号都需要开启轮询
    /**
     * Also created once, either by scheduleLoopReload or by startBufferCheckTimer, whichever runs
     * first, and then reused.
     */
    private var bufferCheckRunnable: Runnable? = null // 只有收到首帧信号后才开启轮询
    /**
     * Rebuilt in handleSeasonCallback on the first result and whenever isCardChanged reports a
     * change; it is reset on destroy.
     */
    private var autoJumpController: LiveToDemandTimer? = null
    private lateinit var uniteCoverLayout: UniteTitleCoverLayout
    private var neuronFrom: String? = null
    private var neuronResourceId: String? = null
    private var neuronResource: String? = null
    private var neuronDrawerName: String? = null
    /**
     * Gets the first chance at key events in handleKeyEvent, before they fall back to the
     * Activity.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Resolved through the router on first use. If no IVideoPlaySecondaryProvider is registered
     * this yields null, and every call made through getVideoSecondary is skipped.
     */
    private val secondaryLazy = lazy {
        BLRouter[IVideoPlaySecondaryProvider::class.java]?.create(
            this
        )
    }

    /**
     * Parses liveSkip time strings written as hyphen-separated year, month, day, hour, minute and
     * second fields. SimpleDateFormat is not thread-safe; in this class only isCardChanged uses
     * it.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity, so every
     * runnable posted here runs on the UI thread.
     */
    private var handler = Handler()
    /**
     * A random value fixed for each activity instance, sent in the player report data and returned
     * by getScmid.
     */
    private val scmid = Random().nextLong().toString()
    /**
     * Registered in onResume and unregistered in onPause, so player events reach onEvent only
     * while the activity is resumed.
     */
    private var eventBus = PlayerEventBus()
    private val statusLazy = lazy { LiveStatusHelper(true, this) }
    /**
     * True until the first loadCardIntoPlayer call. Combined with fromOutside, it passes the
     * outside-launch flag to the player for the first load only.
     */
    private var ready = true
    /**
     * Created once and handed to the player on every load, so render and buffering callbacks keep
     * reaching this activity after the player is reconfigured.
     */
    private val observer = PlayerObserver()

    /**
     * 检查数据变化,判断是否需要重新拉流
     */
    private fun isCardChanged(old: AutoPlayCard?, new: AutoPlayCard?): Boolean {
        // Returns true when the live content ids differ, or when the ids match but the end time
        // changed and more than 180010 ms still remain before that new end time. Example: etime
        // moved and curTime is 4 minutes before it, so 240000 > 180010 and the result is true;
        // with 2 minutes left it is false. A null card on either side gives false.
        if (old != null && new != null) {
            val liveId1 = old.liveExt?.liveSkip?.contentId
            val liveId2 = new.liveExt?.liveSkip?.contentId
            if (liveId1 != liveId2) {
                return true
            } else if (liveId1 == liveId2) {
                try {
                    //计算距离直播点播时间间隔
                    val endTimeText = new.liveExt?.liveSkip?.etime ?: ""
                    // A missing time becomes an empty string, and parse throws on it. The catch
                    // then falls through to false, so times that cannot be parsed never count as a
                    // change.
                    val endTime = dateFormat.parse(endTimeText).time
                    val curTimeText = new.liveExt?.liveSkip?.curTime ?: ""
                    val curTime = dateFormat.parse(curTimeText).time
                    // 不等于属于异常数据-需要重新获取正确数据
                    if (old.liveExt?.liveSkip?.etime != new.liveExt?.liveSkip?.etime) {
                        // 间隔超过3min-说明需要请求新数据
                        if (endTime - curTime > 180010) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * The delegate's perf node is started here and ended only when the delegate consumes the key.
     * Unconsumed keys go to the Activity's normal dispatch.
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        val bp = BusinessPerfParams()
        bp.keyEventNode.start()
        if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), bp, BiliConfig.isNewFullScreenStyle)) {
            bp.keyEventNode.end()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The LiveLogicData built here comes back to playWholeLive as requestExtraData, where its loop
     * and play flags pick the handler.
     */
    private fun buildRequestData(loop: Boolean, play: Boolean): DetailApiModel.RequestExtraData {
        val data = DetailApiModel.RequestExtraData()
        data.extra = LiveLogicData(loop, play)
        data.isAd = isAd
        data.fromSpmid = spmidFrom
        return data
    }

    /**
     * Returns true, after showing a toast and finishing, when seasonId is null, not numeric or not
     * positive; for example both "0" and "abc" become 0 through toIntOrNull. A true result tells
     * continueCreate to stop setup.
     */
    private fun checkLiveIdValid(): Boolean {
        try {
            if ((seasonId?.toIntOrNull() ?: 0) <= 0) {
                TvToastHelper.showToastShort(this@NormalLiveActivity, "找不到该直播噢")
                finish()
                return true
            }
            return false
        } catch (e: NumberFormatException) {
            finish()
            TvToastHelper.showToastShort(this@NormalLiveActivity, "找不到该直播噢")
            return true
        }
    }

    private fun routeToMain() {
        // The backHome extra is passed to the main screen as the string "true".
        val request =
            RouteRequest.Builder(schemeUri("/main")).extras { put("backHome", "true") }.build()
        BLRouter.routeTo(request, this)
    }

    private fun replayAfterVipPay() {
        // Divides the player progress by 1000 (e.g. 125400 becomes 125), then clears the shared
        // media cache before replaying with reload set.
        val progress = (getCompactPlayer()?.getProgress() ?: 0) / 1000
        IMediaCacheManager.Factory.INSTANCE.clear()
        replayCurrentVideo(true, "ott-vip.single-pay.0.0", progress)
    }

    private fun scheduleAutoJump(contentId: Long, data: AutoPlayDisplay) {
        // After a 5000 ms delay it opens the video player for contentId and finishes this
        // activity. videoType 1 passes the id under bundle_avid together with fromoutside; any
        // other type passes it as a season id. The jump sits on the shared handler, so
        // removeCallbacksAndMessages(null) in the immediate polling starters, in playWholeVideo or
        // in onDestroy drops a pending jump.
        if (isFinishing || TvUtils.isActivityDestroy(this)) {
            return
        }
        BLog.i("LiveToDemandTimer", "10 s后跳转")
        handler.postDelayed({
            BLog.i("LiveToDemandTimer", "跳转:" + data.videoType)
            if (data.videoType == 1) {
                val routeRequest =
                    RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                        put("bundle_avid", contentId.toString())
                        put("fromoutside", "true")
                        put("bundle_back_home", "true")
                        put("bundle_is_full", "true")
                        put("from", "ott-platform.ott-live-ok.livetoplay.0")
                    }
                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build()
                BLRouter.routeTo(routeRequest)
                finish()
            } else {
                val routeRequest =
                    RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                        put("bundle_season_id", contentId.toString())
                        put("bundle_back_home", "true")
                        put("bundle_is_full", "true")
                        put("from", "ott-platform.ott-live-ok.livetoplay.0")
                    }
                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build()
                BLRouter.routeTo(routeRequest)
                finish()
            }
        }, 5000)
    }

    private fun handleBackPressed() {
        // An explicit false from onBackFullScreen ends handling here. A true result, or a missing
        // secondary, falls through to backProcess.
        if (getVideoSecondary()?.onBackFullScreen() == false) {
            return
        }
        backProcess()
    }


    override fun continueCreate(savedInstanceState: Bundle?) {
        // The order matters. Extras must be read before validation, and the views must be bound
        // before loadData, because the result path writes to loadingView, errorTip and
        // uniteCoverLayout, which are lateinit.
        extractIntent()
        if (checkLiveIdValid()) {
            BLog.e("NormalLiveActivity", "params invalid cId = $seasonId")
            return
        }
        // A placeholder card with the requested id, so getNeuronMap and getPvExtra have a card
        // before the first detail result arrives.
        val card = AutoPlayCard()
        card.cardType = 4
        card.cardId = seasonId?.toLongOrNull() ?: 0L
        currentCard = card
        loadingView = LoadingImageView.attachTo(findViewById<FrameLayout>(IdRes.ui_fl_video))
        loadingView.setRefreshing()
        errorTip = findViewById(IdRes.tv_error_tips)
        reloadPending = false
        uniteCoverLayout = findViewById(IdRes.unite_cover_layout)
        // The title cover's visibility is forwarded to the player as a flag saying whether the
        // player is at the top.
        uniteCoverLayout.setTitleVisibleListener(object : UniteTitleCoverLayout.TitleVisibleListener {
            override fun onChange(visibility: Int) {
                //用于处理判断是否是顶部播放
                player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(visibility == View.VISIBLE)
            }
        })
        // With loop false, the result goes to handleSeasonCallback, which loads the player and
        // starts polling.
        loadData(loop = false, play = true)
        InfoEyesReportHelper.reportVisit("tv_detail_view", from)
        getLiveStatusHelper().bind(this)
        ready = true
        // The handed-over detail is read once and its holder is cleared, so the same value is not
        // picked up again from there.
        this.liveDetail = LiveJumpTemp.liveDetail
        LiveJumpTemp.liveDetail = null

    }

    /**
     * 处理循环轮询的数据结果回调
     * @param response 回调结果
     * @param play true 恢复播放或拉流使用
     */
    private fun handleLoopCallback(response: AutoPlayCard?, play: Boolean) {
        BLog.i("NormalLiveActivity", "handleLoopCallback")
        // currentCard is replaced even by null, so getPvExtra returns null until a later result
        // arrives.
        this.currentCard = response
        if (response == null) {
            return
        }
        BLog.e(
            "NormalLiveActivity",
            "play=" + play + ", mNewPlayer=" + player + ", idle=" + player?.isIdle() + ", error=" + player?.isError() + ", complete=" + player?.isCompleted
                    + ", isPreparing=" + player?.isPreparing() + ", isPrepared=" + player?.isPrepared + ", isPlaying=" + player?.isPlaying() + ", isPaused=" + player?.isPaused()
        )
        errorTip.visibility = View.GONE
        // The stream is rebuilt only when play is requested and the player is missing, idle, in
        // error or completed, or was stopped by liveStop. A stream that is playing normally is
        // left running, so polling does not interrupt it.
        if (play) {
            val p = player
            val needStart = liveStopped || p == null || p.isIdle() || p.isError() || p.isCompleted
            if (needStart) {
                liveStopped = false
                BLog.i("NormalLiveActivity", "恢复直播， 开始拉流")
                p?.showLiveMsg("")
                loadCardIntoPlayer(response)
                BbcLiveClient.enterLiveRoom("ott://" + response.cardId)
            }
        }
        BLog.i(
            "NormalLiveActivity", "handleLoopCallback isLive = " + AutoPlayUtils.isLive(
                response.cardType
            ) + ", isTvBlock = " + AutoPlayUtils.isTvBlock(response)
        )
    }

    override fun requestFail(response: GeneralResponse<Any>?) {
        // A -689 code shows the not-allowed dialog with the server message and leaves
        // requestFailed unset. Other failures are ignored while the player is still playing, so a
        // failed poll does not cover working playback. Otherwise the error view is shown and
        // requestFailed turns on the confirm-key retry.
        if (response != null && response.code == -689) {
            BLog.i("NormalLiveActivity", "handleSeasonCallback response?.code == -689")
            loadingView.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference(this), true, response.message)
        } else {
            reloadPending = false
            if (getCompactPlayer()?.isPlaying() == true) {
                return
            }
            loadingView.setRefreshError()
            requestFailed = true
        }
    }

    /**
     * Set by liveToVideo and read in handleSeasonCallback. While it is set and a player exists,
     * the new card is stored but not loaded into the player.
     */
    private var reloadPending =
        false   //用户快到点触发，播放影片时此字段会被设置为true,刷新数据时，处理完数据要恢复为false

    private fun handleSeasonCallback(response: AutoPlayCard?) {
        BLog.i("NormalLiveActivity", "handleSeasonCallback")
        // A null result releases and drops the player and shows the empty state. This path starts
        // no polling.
        if (response == null) {
            BLog.i("NormalLiveActivity", "handleSeasonCallback response?.data == null")
            player?.release()
            player = null
            loadingView.setRefreshNothing()
            loadingView.showEmptyTips("")
            return
        }
        // Compared before currentCard is overwritten, because isCardChanged needs the previous
        // card.
        val changed = isCardChanged(currentCard, response)
        this.currentCard = response
        if (reloadPending && player != null) {
            //do nothing
        } else {
            // A blocked card stops the player and shows the block message instead of loading the
            // stream.
            if (AutoPlayUtils.isTvBlock(response)) {
                showEsportMessage(response)
            } else {
                loadCardIntoPlayer(response)
            }
        }
        reloadPending = false
        // The jump timer is rebuilt only on the first result or when the live id or end time
        // changed. The old timer is reset first so its pending schedule is dropped.
        if (autoJumpController == null || changed) {
            val curTime = response.liveExt?.liveSkip?.curTime
            val etime = response.liveExt?.liveSkip?.etime
            var cId = response.liveExt?.liveSkip?.contentId ?: 0
            val type = response.liveExt?.liveSkip?.type ?: 0
            autoJumpController?.reset()
            autoJumpController = LiveToDemandTimer()
            // The listener and the check are installed only when initTimer returns true. The
            // listener posts the jump and resets the timer.
            if (autoJumpController?.initTimer(this, curTime, etime, cId, type) == true) {
                autoJumpController?.setListener { contentId, videoType, cover, title ->
                    val data = AutoPlayDisplay()
                    data.cover = cover
                    data.videoType = videoType
                    data.title = title
                    scheduleAutoJump(contentId, data)
                    autoJumpController?.reset()
                }
                //点播任务
                autoJumpController?.scheduleCheck()
            }
        }
        loadingView.setRefreshComplete()
        // Not immediate, so the first poll comes after a random 240 to 360 second delay.
        startLoopByConfig(false)
    }


    override fun livePlay(quality: Int, currentPlayLive: AutoPlayCard) {
        // Calls handleLiveEndPage(false) when the live feature is enabled. Then, if a card exists,
        // it clears the player message and restarts polling at once, which also removes any
        // pending buffer check or jump runnable.
        if (TvUtils.getLiveFeatureEnable()) {
            player?.handleLiveEndPage(false)
        }
        if (currentCard != null) {
            player?.showLiveMsg("")
            startLoopByConfig(true)
        }
    }

    override fun liveStop(dropReason: String, reason: Int) {
        // Ignored unless the player is currently playing. Marks liveStopped so that the next poll
        // carrying play rebuilds the stream.
        if (player?.isPlaying() != true) {
            return
        }
        liveStopped = true
        val enable = TvUtils.getLiveFeatureEnable()
        if (!enable) {
            // A blank drop reason clears the message; otherwise the reason is shown behind a
            // "10000:" prefix.
            if (dropReason.isBlank()) {
                player?.showLiveMsg("")
            } else {
                player?.showLiveMsg("10000" + ":" + dropReason)
            }
        } else {
            player?.handleLiveEndPage(true)
        }
        player?.stop()
        // The title cover is hidden along with the stopped player.
        uniteCoverLayout.visibility = View.GONE
    }

    override fun liveToVideo() {
        // Requests detail with loop false, so the result reaches handleSeasonCallback. Because
        // reloadPending is set, it only updates currentCard and the jump timer and leaves the
        // existing player alone.
        reloadPending = true
        loadData(loop = false, play = false)
    }

    override fun onDestroy() {
        // Cancels the request and every runnable on the handler (poll, buffer check, pending jump)
        // before teardown, so none of them runs after destroy.
        cancelLiveRequest()
        handler.removeCallbacksAndMessages(null)
        autoJumpController?.reset()
        getLiveStatusHelper().unBind()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
        eventBus.unregister(this)
        // The player is released only when the activity is finishing, so an activity that is
        // paused but kept holds on to its player.
        if (isFinishing) {
            player?.releaseIfNeed()
        }
    }

    override fun onResume() {
        eventBus.register(this, PageEventsPool.NORMAL_LIVE_EVENTS)
        super.onResume()
    }


    override fun onEvent(event: Int, vararg args: Any) {
        // Only events from the bus registered in onResume arrive here. One event code leads to
        // back handling and another to playNext with no perf params.
        when (event) {
            10024 -> handleBackPressed()
            10012 -> playNext(null)
            else -> {}
        }
    }

    override fun changeVideoEpisode(card: AutoPlayCard, position: Int) {
        loadCardIntoPlayer(card)
    }

    override fun playNext(bp: BusinessPerfParams?) {
        // With downBack set, the next-item action returns to the main screen and does not hand off
        // to the secondary.
        if (downBack) {
            routeToMain()
            finish()
        } else {
            getVideoSecondary()?.onContinuousPlay(bp, this)
        }
    }

    override fun playPrev(bp: BusinessPerfParams?) {
        getVideoSecondary()?.onPlayPrev(bp, this)
    }

    /**
     * Reports false after a failed detail request until the next loadData clears the flag.
     */
    override fun inFullPlay() = !requestFailed

    override fun playWholeVideo(
        card: AutoPlayCard,
        upEpPos: Pair<Int, Long>?
    ) {
        // Clearing renderStarted stops the first-frame callback from scheduling the buffer check
        // during on-demand video.
        observer.setRenderStarted(false)
        currentCard = card
        //视频播放的时候需要暂停轮询
        handler.removeCallbacksAndMessages(null)
        loadCardIntoPlayer(card)
    }

    override fun playWholeLive(
        card: AutoPlayCard,
        requestExtraData: DetailApiModel.RequestExtraData?,
        fromContinueEp: Boolean
    ) {
        // Setting renderStarted lets the next first frame of the live stream schedule the buffer
        // check through scheduleLoopReload.
        observer.setRenderStarted(true)
        val data = requestExtraData?.extra
        // Extra data of any other type, or none, counts as a plain load with no polling logic.
        val extra = if (data is LiveLogicData) data else null
        if (extra == null) {
            // 更新播放数据--可用于恢复播放
            loadCardIntoPlayer(card)
        } else if (extra.loop) {
            // Poll results clear the flag left by liveToVideo before they are handled.
            reloadPending = false
            handleLoopCallback(card, extra.play)
        } else {
            handleSeasonCallback(card)
        }
    }

    override fun replayCurrentVideo(reload: Boolean, fromSpmid: String?, progress: Int?) {
        // Both calls are skipped when no player exists yet.
        player?.replay(reload, progress)
        player?.setFromSpmid(fromSpmid)
    }

    private fun loadCardIntoPlayer(card: AutoPlayCard?) {
        // seasonId follows the played card, so later loadData calls and polls request this card. A
        // null card leaves an empty string, which loadData still sends.
        this.seasonId = card?.cardId?.toString() ?: ""
        uniteCoverLayout.renderLayout(
            card,
            null,
            0,
            spmid = "ott-platform.live-play.0.0",
            spmidFrom = spmidFrom
        )
        errorTip.visibility = View.GONE
        // One ICompatiblePlayer is created lazily and reused. Each call rebuilds the parameters
        // from the card and the tracking fields and calls goPlay again.
        if (player == null) {
            player = ICompatiblePlayer.create()
        }
        player?.apply {
            buildParams {
                val params = AutoPlayParams().apply {
                    this.container = IdRes.ui_fl_video
                    this.activity = this@NormalLiveActivity
                    // This sets fromPage on the card object passed in, not on the params.
                    card?.fromPage = 25
                    this.videoDetail = card
                    this.observer = this@NormalLiveActivity.observer
                    this.param = PlayerParamsV2().apply {
                        config.initialControlContainerType =
                            ControlContainerType.LANDSCAPE_FULLSCREEN
                        config.defaultDisplayPanel = 0
                    }
                    this.playerEventBus = this@NormalLiveActivity.eventBus
                    this.reportData = CommonData.ReportData().apply {
                        lFrom = neuronFrom
                        lResource = neuronResource
                        lResourceId = neuronResourceId
                        lDrawerName = neuronDrawerName
                        liveSpmid = getSpmidFrom()
                        spmid = "ott-platform.live-play.0.0"
                        fromSpmid = getSpmidFrom()
                        perfParams = card?.perfParams
                        scmid = this@NormalLiveActivity.scmid
                    }
                    this.extraInfoParam = PlayerExtraInfoParam().apply {
                        // True only on the first load after creation, because ready is cleared
                        // below.
                        this.fromOutSide = fromOutside && ready
                        // Taken from the title cover at load time; later changes reach the player
                        // through the title visibility listener.
                        this.isPlayerNotInTop = uniteCoverLayout.isTitleVisible()
                        this.liveDetail = this@NormalLiveActivity.liveDetail
                    }
                }
                goPlay(params)
                // The guide service is replaced on every load, so onActivityResult acts on the one
                // from the latest card.
                vipGuideService = player?.addLivePayGuideCallBack(null)
            }
        }
        ready = false
        // Keeps LiveStatusHelper informed of the card now playing, including null.
        getLiveStatusHelper().onChangePlay(card)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1004, RESULT_OK and result code 200 behave the same: if TvUtils.isTvVip() is
        // now true, the guide is released and the detail reloaded, otherwise the guide is shown
        // again. For 1016, OK and 200 release the guide and replay from the current position.
        // Request 1017 replays for any result code.
        when (requestCode) {
            1004 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        if (TvUtils.isTvVip()) {
                            vipGuideService?.release()
                            loadData(loop = false, play = true)
                        } else {
                            vipGuideService?.show()
                        }
                    }

                    Activity.RESULT_CANCELED -> vipGuideService?.show()
                    200 -> {
                        if (TvUtils.isTvVip()) {
                            vipGuideService?.release()
                            loadData(loop = false, play = true)
                        } else {
                            vipGuideService?.show()
                        }
                    }
                }
            }

            1016 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        vipGuideService?.release()
                        replayAfterVipPay()
                    }

                    Activity.RESULT_CANCELED -> vipGuideService?.show()
                    200 -> {
                        vipGuideService?.release()
                        replayAfterVipPay()
                    }
                }
            }

            1017 -> {
                replayAfterVipPay()
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Forwards keys to the player only in full screen, and the Activity still receives them in
        // every case.
        getCompactPlayer()?.let {
            if (it.isFullScreen()) {
                it.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        getCompactPlayer()?.let {
            if (it.isFullScreen()) {
                it.onKeyUp(keyCode, event)
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun getNeuronMap(): Map<String, String> {
        // Reads currentCard at call time; is_live is "1" or "0" based on its cardType.
        val card = currentCard
        return mapOf(
            "is_live" to if (AutoPlayUtils.isLive(card?.cardType)) "1" else "0",
            "resources_id" to AutoPlayUtils.getResourcesId(card),
            "page_spmid" to getPvEventId(),
            "is_serial_page" to "0"
        )
    }

    override fun getPvEventId(): String = "ott-platform.live-play.0.0.pv"

    override fun getPvExtra(): Bundle? {
        // Returns no extras until a card exists, which continueCreate sets before anything else
        // can report.
        val card = currentCard ?: return null
        val bundle = Bundle()
        bundle.putString("roomid", AutoPlayUtils.getRoomID(card))
        bundle.putString("chidfrom", from)
        return bundle
    }

    override fun setUserHandle(isInOut: Boolean) {
    }

    override fun getCompactPlayer(): ICompatiblePlayer? = player

    override fun isRunning(): Boolean {
        // Same test as isActive, which guards the polling runnables and request callbacks.
        return !isFinishing && !TvUtils.isActivityDestroy(this)
    }

    override fun getFrom() = 0

    override fun getScmid() = scmid

    override fun forbidNewStyle(): Boolean = true

    override fun getContentLayoutId(): Int = LayoutRes.activity_normal_live

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by Hooks before the Activity attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Every key event, null included, passes through the transmitter before this activity's
        // own routing.
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return originDispatchKeyEvent(event)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        // Null events and volume keys skip all custom handling. For other keys the order is: a
        // confirm-key down while requestFailed retries the load and is consumed; otherwise the
        // title cover, then the player key delegate, then the Activity get it.
        val notVolumeKey =
            event != null && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
        if (notVolumeKey) {
            // 请求失败时按确认键重新加载
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (arrayOf(
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_ENTER,
                        KeyEvent.KEYCODE_NUMPAD_ENTER,
                        KeyEvent.KEYCODE_NUMPAD_ENTER
                    ).contains(event.keyCode) && requestFailed
                ) {
                    loadData(false, true)
                    return true
                }
            }
            if (uniteCoverLayout.dispatchKeyEvent(event)) {
                return true
            }
            return handleKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    private fun handleLightLoopCallback2(result: Result<NormalLiveDetail>, play: Boolean) {
        // Failed results are ignored, and the next scheduled poll tries again. A room that is live
        // and not blocked triggers a full reload only when play is set and the player needs
        // restarting.
        BLog.i("NormalLiveActivity", "handleLightLoopCallback() called with: result = $result, play = $play")
        if (result.isSuccess) {
            result.data?.let { liveDetail ->
                //直播且没有天权屏蔽
                if (liveDetail.isLive() && !liveDetail.isTvBlock()) {
                    if(play){
                        val p = player
                        val needStart = liveStopped || p == null || p.isIdle() || p.isError() || p.isCompleted
                        if(needStart){
                            // 检测直播结束则重拉流
                            loadData(true, play)
                        }
                    }
                }else{
                    // Without a player the message goes into errorTip, keeping the old text when
                    // the message is blank. With a player the message is shown on the player
                    // behind a "10000:" prefix and playback stops.
                    if (player == null) {
                        errorTip.visibility = View.VISIBLE
                        if(!liveDetail.msg.isNullOrBlank()){
                            errorTip.text = liveDetail.msg
                        }
                    } else {
                        errorTip.visibility = View.GONE
                        if (liveDetail.msg.isNullOrBlank()) {
                            showLiveMessage("")
                        } else {
                            showLiveMessage("10000" + ":" + liveDetail.msg)
                        }
                        player?.stop()
                    }
                }
            }
        }
    }

    private fun showLiveMessage(msg: String) {
        player?.showLiveMsg(msg)
    }

    private fun startLoopByConfig(play: Boolean) {
        // The remote value is compared as the string "true"; a missing key defaults to "false" and
        // uses the full-reload loop.
        val enable = ConfigManager.config().get(
            "yst.open_light_live_loop", "false"
        ) == "true"
        if (enable) {
            startLightLoop(play)
        } else {
            startLoopTimer(play)
        }
    }

    private fun startLightLoop(play: Boolean) {
        // Each run requests the room detail with play true and then reposts itself with a fresh
        // random delay, so requests are 240 to 360 seconds apart.
        if (!isActive()) {
            return
        }
        if (loopRunnable == null) {
            loopRunnable = object : Runnable {
                override fun run() {
                    if (!isActive()) {
                        return
                    }
                    requestLiveDetail(true)
                    handler.postDelayed(this, computeRandomDelay())
                }
            }
        }
        // With play, the handler is emptied and the loop runs now. Without play, only this
        // runnable is rescheduled and other posted work survives.
        if (play) {
            handler.removeCallbacksAndMessages(null)
            handler.post(loopRunnable!!)
        } else {
            handler.removeCallbacks(loopRunnable!!)
            handler.postDelayed(loopRunnable!!, computeRandomDelay())
        }
    }

    private fun isActive() = !isFinishing && !TvUtils.isActivityDestroy(this@NormalLiveActivity)

    /**
     * 开始轮询
     * @param immediately 是否立即执行
     */
    private fun startLoopTimer(
        immediately: Boolean
    ) {
        // Each tick clears reloadPending and reloads with loop and play set, so the result goes to
        // handleLoopCallback. Once the activity is finishing or destroyed, a tick returns without
        // reposting, which ends the chain.
        if (loopRunnable == null) {
            loopRunnable = object : Runnable {
                override fun run() {
                    if (isFinishing || TvUtils.isActivityDestroy(
                            this@NormalLiveActivity
                        )
                    ) return

                    reloadPending = false
                    loadData(loop = true, play = true)
                    handler.postDelayed(
                        this,
                        computeRandomDelay()
                    )
                }
            }
        }
        // The immediate branch empties the whole handler, which drops a pending jump and buffer
        // check as well.
        if (immediately) {
            handler.removeCallbacksAndMessages(null)
            handler.post(loopRunnable!!)
        } else if (isActive()) {
            handler.removeCallbacks(loopRunnable!!)
            handler.postDelayed(loopRunnable!!, computeRandomDelay())
        }
    }

    // 首帧之后按配置选择轻量轮询或重新拉取详情
    private fun scheduleLoopReload() {
        // Runs only from the first-frame callback while renderStarted is set. The check fires
        // after the online buffer-check value in seconds (e.g. 15 becomes 15000 ms), unless
        // onBufferingEnd removes it first. The light variant requests detail without play, so it
        // can stop the player or show a message but never restarts the stream.
        val enable = ConfigManager.config().get(
            "yst.open_light_live_loop", "false"
        ) == "true"
        if (enable) {
            if (bufferCheckRunnable == null) {
                bufferCheckRunnable = Runnable { requestLiveDetail(false) }
            }
            handler.removeCallbacks(bufferCheckRunnable!!)
            handler.postDelayed(bufferCheckRunnable!!, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
        } else {
            startBufferCheckTimer()
        }
    }

    private fun startBufferCheckTimer() {
        if (bufferCheckRunnable == null) {
            // loop true with play false: handleLoopCallback updates currentCard and hides errorTip
            // but does not restart the stream.
            bufferCheckRunnable = Runnable { loadData(loop = true, play = false) }
        }
        handler.removeCallbacks(bufferCheckRunnable!!)
        handler.postDelayed(bufferCheckRunnable!!, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
    }

    private fun loadData(loop: Boolean, play: Boolean) {
        // Does nothing when seasonId is null. requestFailed is cleared before the request, and the
        // perf node covers only the call that issues it.
        BLog.i("NormalLiveActivity", "loadData cId = $seasonId, loop = $loop")
        val bp = BusinessPerfParams()
        bp.keyEventNode.start()
        requestFailed = false
        seasonId?.let {
            getVideoSecondary()?.acquireDetail(
                "4",
                it,
                buildRequestData(loop, play),
                bp,
                this
            )
        }
        bp.keyEventNode.end()
    }

    private fun cancelLiveRequest() {
        try {
            // Exceptions from cancel are swallowed, so teardown and new requests go ahead
            // regardless.
            liveCall?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * 请求直播间详情数据
     */
    private fun requestLiveDetail(play: Boolean) {
        // Cancels any earlier call, then requests the room by currentCard's id with the user's
        // access key. The callback drops results once the activity is finishing or destroyed.
        val bp = BusinessPerfParams()
        bp.viewApiNode.start()
        cancelLiveRequest()
        val service =
            ServiceGenerator.createService(BiliApiApiService::class.java)
        liveCall = service.liveDetail(
            currentCard?.cardId.toString(), BangumiHelper.getAccessKey(this)
        )
        liveCall?.enqueueSafe(object : DataResultCallback<NormalLiveDetail>() {
            override fun onResult(result: Result<NormalLiveDetail>) {
                bp.viewApiNode.end()
                if (!isActive()) {
                    return
                }
                handleLightLoopCallback2(result, play)
            }
        })
    }

    private fun extractIntent() {
        val bundle = intent.extras
        // Without extras the activity finishes but seasonId stays null, so checkLiveIdValid then
        // returns true as well and setup stops.
        if (bundle == null) {
            TvToastHelper.showToastShort(this, StringRes.live_not_exist)
            finish()
            return
        }
        seasonId = BundleUtil.getString(bundle, "bundle_season_id")
        from = BundleUtil.getString(bundle, "from")
        fromOutside = BundleUtil.getBoolean(bundle, "fromoutside", false)
        backHome = BundleUtil.getBoolean(bundle, "bundle_back_home", false)
        downBack = BundleUtil.getBoolean(bundle, "bundle_down_back", false)
        neuronFrom = BundleUtil.getString(bundle, "BUNDLE_LIVE_NEURON_FROM")
        neuronResourceId = BundleUtil.getString(bundle, "BUNDLE_LIVE_NEURON_RESOURCE_ID")
        neuronResource = BundleUtil.getString(bundle, "BUNDLE_LIVE_NEURON_RESOURCE")
        neuronDrawerName = BundleUtil.getString(bundle, "BUNDLE_LIVE_NEURON_DRAWER_NAME")
        // These two default to an empty string rather than null.
        zoneId = BundleUtil.getString(bundle, "bundle_zone_id", "")
        spmidFrom = BundleUtil.getString(bundle, "BUNDLE_LIVE_NEURON_SPMID_FROM", "")
        isAd = BundleUtil.getBoolean(bundle, "bundle_is_ad", false)
        BLog.i("NormalLiveActivity", "extractIntent cId = $seasonId")
    }

    private fun showEsportMessage(currentVideoInfo: AutoPlayCard?) {
        // A null card changes nothing.
        if (currentVideoInfo == null) return

        if (player == null) {
            errorTip.visibility = View.VISIBLE
            // errorTip text is replaced only by a non-empty message; otherwise the earlier text
            // stays.
            if (currentVideoInfo.esportExt?.message?.length ?: 0 > 0) {
                errorTip.text = currentVideoInfo.esportExt?.message
            }
        } else {
            errorTip.visibility = View.GONE
            if (currentVideoInfo.esportExt?.message.isNullOrBlank()) {
                player?.showLiveMsg("")
            } else {
                player?.showLiveMsg("10000" + ":" + currentVideoInfo.esportExt?.message)
            }
            player?.stop()
        }
    }

    // 计算随机时间，240s ~ 360s
    private fun computeRandomDelay(): Long = (240 * 1000 + 120 * 1000 * Math.random()).toLong()

    /**
     * Null when no secondary provider is registered.
     */
    private fun getVideoSecondary(): IVideoPlaySecondary? = secondaryLazy.value

    /**
     * Created on first use with true and this activity; bound in continueCreate and unbound in
     * onDestroy.
     */
    private fun getLiveStatusHelper(): LiveStatusHelper = statusLazy.value

    /**
     * Null until extractIntent runs, then the intent value or an empty string.
     */
    fun getSpmidFrom(): String? = spmidFrom

    /**
     * Handed to the player with every load. It wires the render, buffering, control-visibility and
     * prepare callbacks when the player reports ready.
     */
    internal inner class PlayerObserver : INormalPlayerObserver, VideoPrepareListener,
        ControlContainerVisibleObserver {

        /**
         * True only during live playback: playWholeLive sets it and playWholeVideo clears it.
         */
        private var mRenderStarted = false
        override fun onPlayerCreate(player: IPlayerController) {

        }

        override fun onReady(player: IPlayerController) {
            // The prepare and render hooks are installed each time the player reports ready, all
            // pointing back at this activity.
            player.setPrepareListener(this)
            player.disableLongPlayMsg(false)
            player.observeRenderStart(object : IRenderStartObserver {
                override fun onVideoRenderStart(cause: PlayCause) {
                    super.onVideoRenderStart(cause)
                    // Schedules the buffer check on a first video frame only in live mode.
                    if (mRenderStarted) {
                        scheduleLoopReload()
                    }
                }

                override fun onAudioRenderStart(cause: PlayCause) {
                    super.onAudioRenderStart(cause)
                }
            })
            player.observeControllerVisibleChanged(this)
            player.registerBufferingState(object : BufferingObserver {
                override fun onBufferingEnd() {
                    // Once buffering ends, the pending buffer check is cancelled.
                    bufferCheckRunnable?.let { handler.removeCallbacks(it) }
                }

                override fun onBufferingStart(type: Int) {
                    super.onBufferingStart(type)
                }
            })
        }

        override fun onPlayerDestroy(player: IPlayerController) {

        }

        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // Only the visible case is forwarded to the title cover.
            if (visible) {
                uniteCoverLayout.notifyOuterViewVisible(View.VISIBLE)
            }
        }

        override fun onPrepared(isNewCreated: Boolean) {
            // Tells the secondary that playback started and fades out the cover once the stream is
            // prepared.
            getVideoSecondary()?.onVideoStart(player)
            uniteCoverLayout.fadeOutCover()
        }

        fun getRenderStarted(): Boolean {
            return mRenderStarted
        }

        fun setRenderStarted(renderStarted: Boolean) {
            mRenderStarted = renderStarted
        }

    }

    // 随详情请求传递的轮询/拉流标记
    class LiveLogicData(val loop: Boolean, val play: Boolean) {
        /**
         * 比较数据
         * @param other Any
         * @return Boolean
         */
        override fun equals(other: Any?): Boolean {
            // Value equality on both flags, consistent with hashCode.
            if (this === other) return true
            if (other !is LiveLogicData) return false

            if (loop != other.loop) return false
            if (play != other.play) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two flag hashes with the usual multiplier of 31, so equal instances
            // hash the same.
            var result = loop.hashCode()
            result = 31 * result + play.hashCode()
            return result
        }

        override fun toString(): String {
            return "LiveLogicData(loop=$loop, play=$play)"
        }


    }

    companion object

}
