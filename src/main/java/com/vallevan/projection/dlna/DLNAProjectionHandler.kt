/*
 * Runs a cast on the TV player and keeps the sender in step with it, in two directions. Inbound,
 * the DMR service picked by serviceClass gets controller in onServiceBound. Its AIDL calls, and
 * the session commands decoded by SessionRequestListener, are posted to the main thread against
 * the player. Outbound, the player observers push every state, progress and danmaku change to the
 * remote stateObserver and, through send, as JSON notifications to each entry of sessions.
 * sessions stays empty until flag is set, and setMuted undoes the binding, observers, listeners
 * and scope in one pass.
 */
package com.vallevan.projection.dlna

import android.app.Service
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import androidx.annotation.Keep
import app.core.BaseProjectionService
import app.core.ProjectionReporter
import app.core.QnDescriptionBuilder
import app.core.mapQualityIndex
import com.alibaba.fastjson.JSON
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerController
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerService
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerStateObserver
import com.bilibili.lib.nirvana.dmr.ProjectionService
import com.bilibili.lib.nirvana.dmr.link.INvaReqMessage
import com.bilibili.lib.nirvana.dmr.link.INvaRespMessage
import com.bilibili.lib.nirvana.dmr.link.INvaSession
import com.bilibili.lib.nirvana.dmr.link.INvaSessionListener
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.google.gson.annotations.SerializedName
import com.vallevan.projection.nvalink.ConnectionState
import com.vallevan.projection.nvalink.DanmakuState
import com.vallevan.projection.nvalink.EpSwitchInfo
import com.vallevan.projection.nvalink.ErrorInfo
import com.vallevan.projection.nvalink.ListInfo
import com.vallevan.projection.nvalink.NvaPlayInfo
import com.vallevan.projection.nvalink.PlayItem
import com.vallevan.projection.nvalink.PlayerStateInfo
import com.vallevan.projection.nvalink.ProgressInfo
import com.vallevan.projection.nvalink.QnInfo
import com.vallevan.projection.nvalink.SeekInfo
import com.vallevan.projection.nvalink.SpeedInfo
import com.vallevan.projection.nvalink.SwitchSpeedAction
import com.vallevan.projection.service.LocalProjectionService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.Request
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task

/**
 * Plays a DLNA/NVA cast. It binds the DMR service of the nirvana renderer, hands it a controller
 * that drives the player (UPnP AVTransport actions from the sender), reports the player state back
 * to it, and keeps the NVA link sessions of the sender's app informed.
 */
class DLNAProjectionHandler(initParams: DLNAProjectionParams) :
    BaseProjectionService<DLNAProjectionParams>(initParams) {

    /**
     * Main-thread handler that every player call from binder threads goes through; setMuted clears
     * all its pending messages, including a HideControlsAction still waiting and any posted
     * transport action.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Main-dispatcher scope used only for the delayed start; setMuted cancels it, which also drops
     * a DelayedStartAction still waiting, and a cancelled scope launches nothing more.
     */
    private val scope = MainScope()
    /**
     * The bound DMR service: set in onServiceBound, null before that and again after
     * onServiceLost.
     */
    private var playerService: IProjectionPlayerService? = null
    /**
     * Volatile because observePlayerState writes it on a binder thread while the player observers
     * read it on the main thread; it returns to null when a remote call on it fails, or on
     * release.
     */
    @Volatile
    private var stateObserver: IProjectionPlayerStateObserver? = null

    /** The NVA sessions told about the player; empty until the start delay has passed. */
    @Volatile
    private var sessions: List<INvaSession> = emptyList()

    /** 回调请求失败后还可以重试的次数 */
    var retryCount = 1

    // Collects the NVA sessions the renderer announces (and answers their connect handshake).
    private val connection = object : DlnaServiceConnection() {
        // Until flag is set, announced sessions are kept only in connection.sessions and sessions
        // is left as it is, so no notification goes out early.
        override fun onConnected(state: ConnectionState) {
            BLog.i(TAG, "nva connected: ${state.name}")
            if (flag.get()) setSessions(backupSessions)
        }

        // Emptying sessions turns every later send into a no-op; listeners already added stay
        // recorded in listenerKeys until setMuted removes them.
        override fun onDisconnected(state: ConnectionState) {
            BLog.i(TAG, "nva disconnected: ${state.name}")
            setSessions(emptyList())
        }
    }

    /** All sessions the renderer has announced so far. */
    private val backupSessions: List<INvaSession>
        get() = synchronized(connection.sessions) { connection.sessions.toList() }

    // Key of our request listener on each session, to take it off on release.
    private val listenerKeys = HashMap<INvaSession, String>()

    /**
     * Gives each session not yet in listenerKeys one SessionRequestListener, so a session passed
     * again in a later call is skipped, then swaps in the whole list; sessions dropped from the
     * list keep their listener until release.
     */
    fun setSessions(list: List<INvaSession>) {
        synchronized(listenerKeys) {
            list.filter { it !in listenerKeys }.forEach {
                try {
                    // A null key is not recorded, so the same session gets another attempt on the
                    // next call.
                    it.addINvaLinkListener(SessionRequestListener(it))?.let { key -> listenerKeys[it] = key }
                } catch (e: RemoteException) {
                    BLog.w(TAG, "add session listener fail", e)
                }
            }
        }
        // Assigned outside the lock; sessions is volatile, and send reads it once per
        // notification.
        sessions = list
    }

    /**
     * Called from setMuted; exceptions are caught per session so one dead binder does not leave
     * the other listeners attached, and the map is emptied either way.
     */
    private fun removeSessionListeners() {
        synchronized(listenerKeys) {
            listenerKeys.forEach { (session, key) ->
                try {
                    session.removeINvaLinkListener(key)
                } catch (e: Exception) {
                    BLog.w(TAG, "remove session listener fail", e)
                }
            }
            listenerKeys.clear()
        }
    }

    /**
     * Uses the renderer service in its own process when multi-process is on, otherwise the
     * in-process LocalProjectionService.
     */
    override val serviceClass: Class<out Service>
        get() = if (AppConfigManager.enableMultiProcess()) {
            ProjectionService::class.java
        } else {
            LocalProjectionService::class.java
        }

    override fun onServiceBound(binder: IBinder) {
        super.onServiceBound(binder)
        // asInterface returns the service object itself when it lives in this process and a proxy
        // otherwise, so the same code serves both serviceClass choices.
        val service = IProjectionPlayerService.Stub.asInterface(binder)
        playerService = service
        try {
            // A failed bind is only logged; playback still goes on, but the sender's transport
            // actions then have no controller to reach.
            service.bindController(controller)
        } catch (e: RemoteException) {
            BLog.w(TAG, "bind controller fail", e)
        }
        // connection gets the same binder with a null component name, as if it had bound the
        // service itself, and starts collecting announced sessions.
        connection.onServiceConnected(null, binder)
        // Once any handler in this process has passed the start delay, sessions are taken over at
        // once; otherwise the wait runs in scope.
        if (flag.get()) {
            setSessions(backupSessions)
        } else {
            // The renderer (on some sets) needs a while after launch before its sessions settle.
            scope.launch { DelayedStartAction(this@DLNAProjectionHandler).invoke() }
        }
        // The sender's app asked for a link back to it.
        val callbackUrl = params.nvaCallbackUrl
        // The link back is requested only for a non-empty callback url, and is posted so it runs
        // after this callback returns.
        if (!callbackUrl.isNullOrEmpty()) {
            mainHandler.post(NvaLinkRequestTask(service, callbackUrl, 3, this, params))
        }
    }

    /**
     * Drops the sessions and the service but keeps listenerKeys; their listeners are removed only
     * by setMuted.
     */
    override fun onServiceLost() {
        BLog.i(TAG, "DMR service lost")
        connection.unbind()
        sessions = emptyList()
        playerService = null
    }

    override fun onUpdateSource(params: DLNAProjectionParams, isPlaying: Boolean) {
        BLog.i(TAG, "onUpdateSource, isPlaying = $isPlaying")
        // Without a player the update cannot be applied: the failure is tracked with code "6" and
        // the host is finished.
        if (!hasPlayer()) {
            ProjectionReporter.trackProjectionFail("6", params, "mPlayer is not inited")
            host?.finish()
            return
        }
        // setParams runs before the commonData check, so it takes effect even when the method then
        // returns without touching the player.
        setParams(params)
        val data = params.commonData ?: return
        // seekTs is in seconds and progress in milliseconds: seekTs 90 gives 90000. The start
        // point is set only when nothing is playing, so a source that arrives during play keeps
        // the progress already in its data.
        if (!isPlaying && params.seekTs > 0) data.progress = params.seekTs * 1000
        player.updateDataSource(data)
        // Tells the sessions the new episode, title and quality.
        notifyEpisode()
    }

    /** Going back to earlier params: they keep the speed that was chosen since. */
    override fun updateParams(old: DLNAProjectionParams, new: DLNAProjectionParams) {
        // Only an explicitly chosen speed is carried over; otherwise old keeps its own.
        if (new.hasUserDesireSpeed) old.setUserDesireSpeed(new.playbackSpeed)
    }

    /**
     * First start of this handler: binds the DMR service (base) and plays the params.
     * [freshStart] false means the manager queued this as a new start after an end page.
     */
    override fun setControls(freshStart: Boolean, highQuality: Boolean) {
        // super runs first because it binds the DMR service; the player setup below does not wait
        // for that binding.
        super.setControls(freshStart, highQuality)
        if (!hasPlayer()) {
            BLog.i(TAG, "mPlayer is not inited")
            ProjectionReporter.trackProjectionFail("6", params, "mPlayer is not inited")
            host?.finish()
            return
        }
        val data = params.commonData
        if (data == null) {
            BLog.e(TAG, "no common data, url = ${params.url}")
            host?.finish()
            return
        }
        // Unlike onUpdateSource, any positive seekTs applies here: seekTs 15 starts at 15000 ms.
        if (params.seekTs > 0) data.progress = params.seekTs * 1000
        // Speed control is offered only when the sender picked a speed.
        val playerParams = PlayerParamsV2().apply {
            config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
            config.supportSpeedPlay = params.hasUserDesireSpeed
            config.isDecouplingPlayer = false
            config.isProjection = true
        }
        // a plain URL, or a cast played without its card (the activity's fallback play marks its source simple), plays
        // through its own source
        val source = params.getDataSource()?.takeIf { it.isSimpleUrl || data.mType == BusinessType.TYPE_PROJECTION_URL }
            ?.apply { reportData = data.reportData }
        // A ready player is reused: it is stopped and given the new source, and the observers are
        // registered here because onReady will not fire again. Otherwise readyObserver registers
        // them once the new player is ready.
        if (player.isReady) {
            player.stop()
            if (source != null) player.updateSimplePlay(source, data) else player.updateDataSource(data)
            registerObservers()
        } else {
            // Added before play starts so an onReady that comes during play is not missed.
            player.addNormalPlayerObserver(readyObserver)
            if (source != null) player.simplePlay(source, data, playerParams) else player.play(data, playerParams)
        }
        // Controls hide after CONTROLS_HIDE_DELAY unless setMuted clears the handler first.
        mainHandler.postDelayed(HideControlsAction(this), CONTROLS_HIDE_DELAY)
    }

    override fun start() {
        // hasPlayer is checked when the message runs, not when it is posted, since the player can
        // be gone by then; stop and pause follow the same rule.
        mainHandler.post { if (hasPlayer()) player.resume() }
    }

    override fun stop() {
        mainHandler.post { if (hasPlayer()) player.stop() }
    }

    override fun pause() {
        mainHandler.post { if (hasPlayer()) player.pause() }
    }

    /** Player event 10016 carries the picked speed. */
    override fun setVolume(volume: Float) {
        // The speed is stored first so RefreshTopMenuAction and later play info read it; the
        // sessions get the full speed list along with it.
        params.setUserDesireSpeed(volume)
        mainHandler.post(RefreshTopMenuAction(this))
        send("OnSpeedChanged", SpeedInfo(TvUtils.PLAYBACK_SPEED.toList(), volume))
    }

    override fun switchQuality(quality: Int) {
        // The index is mapped for both the base call and the quality description, so the
        // description names the quality the base switched to.
        super.switchQuality(quality.mapQualityIndex())
        if (hasPlayer()) send("OnQnChanged", QnDescriptionBuilder.build(player.mediaResource, quality.mapQualityIndex()))
    }

    override fun onEpisodeChanged() {
        super.onEpisodeChanged()
        notifyEpisode()
    }

    /**
     * Without an error code the sessions receive a default ErrorInfo; the overload below passes
     * the resolver's code on.
     */
    override fun onResolveFailed(video: Video, params: Video.PlayableParams, tasks: List<Task<*, *>>) {
        send("OnError", ErrorInfo())
    }

    override fun onResolveFailed(video: Video, params: Video.PlayableParams, info: AbsMediaResourceResolveTask.ErrorInfo) {
        send("OnError", ErrorInfo(info.errorCode))
    }

    /**
     * The release path (also before the manager replaces this handler): stops reporting to the
     * renderer and the sessions, then unbinds. [muted] (on destroy) tells them playback stopped.
     */
    override fun setMuted(muted: Boolean) {
        // Observers come off first so no player callback sends during teardown; the handler queue
        // is cleared next, dropping any action still pending.
        unregisterObservers()
        mainHandler.removeCallbacksAndMessages(null)
        // The stopped state is reported before stateObserver and sessions are cleared below, since
        // after that neither channel is left.
        if (muted) {
            stateObserver?.let { safeRemote { it.onPlayerStateChanged(STATE_STOPPED) } }
            send("OnPlayState", PlayerStateInfo(STATE_STOPPED))
        }
        // The rest runs whether or not muted is set; super.setMuted comes last, after every link
        // to the renderer is cut.
        scope.cancel()
        stateObserver = null
        removeSessionListeners()
        sessions = emptyList()
        connection.unbind()
        super.setMuted(muted)
    }

    private val readyObserver = object : INormalPlayerObserver {
        // Fires once the player started by play or simplePlay is ready; setControls adds this
        // observer only on that path.
        override fun onReady(player: IPlayerController) {
            registerObservers()
        }
    }

    private val playStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, cause: PlayCause) {
            // The player's state value goes unchanged to the renderer and the sessions; a dead
            // remote observer is dropped by safeRemote.
            stateObserver?.let { safeRemote { it.onPlayerStateChanged(state) } }
            send("OnPlayState", PlayerStateInfo(state))
        }
    }

    private val progressObserver = object : IProgressObserver {
        override fun onProgressChanged(adjustedPosition: Int, duration: Int, percent: Float) {
            // Position and duration are widened to Long for the AIDL call and sent unchanged to
            // the sessions.
            stateObserver?.let { safeRemote { it.onPositionChanged(adjustedPosition.toLong(), duration.toLong()) } }
            send("OnProgress", ProgressInfo(adjustedPosition, duration))
        }
    }

    private val danmakuObserver = object : DanmakuVisibleObserver {
        override fun onDanmakuVisibleChanged(visible: Boolean) {
            // The visibility is written back to params before the sessions hear of it.
            params.danmakuSwitch = visible
            send("OnDanmakuSwitch", DanmakuState(visible))
        }
    }

    private fun registerObservers() {
        player.addPlayStateObserver(playStateObserver)
        player.addProgressObserver(progressObserver)
        player.observeDanmakuVisibleChange(danmakuObserver)
    }

    private fun unregisterObservers() {
        // Does nothing without a player; readyObserver is removed too, in case onReady never came.
        if (!hasPlayer()) return
        player.removeNormalPlayerObserver(readyObserver)
        player.removePlayStateObserver(playStateObserver)
        player.removeProgressObserver(progressObserver)
    }

    private fun currentPlayItem(): PlayItem? {
        // Null without a player or without current playable params.
        val p = if (hasPlayer()) player.currentPlayableParams else null
        return p?.let {
            // seasonId is text here: "123" becomes 123, and null or non-numeric text becomes 0.
            PlayItem(it.avid.toLong(), it.cid.toLong(), it.epId.toLong(), it.seasonId?.toLongOrNull() ?: 0, it.roomId.toLong(), params.contentType)
        }
    }

    private fun notifyEpisode() {
        // Quality falls back to 0 without commonData; without a player qn is null and the
        // notification goes out without it.
        val qn = if (hasPlayer()) QnDescriptionBuilder.build(player.mediaResource, params.commonData?.userDesireQn ?: 0) else null
        send("OnEpSwitch", EpSwitchInfo(currentPlayItem(), params.title, qn))
    }

    private fun playInfo(): NvaPlayInfo {
        // Without a player only the title is filled and the other fields keep NvaPlayInfo's
        // defaults.
        if (!hasPlayer()) return NvaPlayInfo(title = params.title)
        return NvaPlayInfo(
            playState = player.playerState,
            position = player.progress,
            duration = player.duration,
            danmakuState = player.danmakuIsShown(),
            playItem = currentPlayItem(),
            listInfo = params.getDataSource()?.let { ListInfo(it.bizId, it.listType) },
            qn = QnDescriptionBuilder.build(player.mediaResource, params.commonData?.userDesireQn ?: 0),
            title = params.title,
            speedInfo = SpeedInfo(TvUtils.PLAYBACK_SPEED.toList(), player.speed)
        )
    }

    /** Sends a notification to every session the sender's app linked; failures are only logged. */
    private fun send(command: String, body: Any?) {
        // One read of the volatile list, so a setSessions during the loop does not change who gets
        // this notification; with no sessions or a null body nothing is serialized.
        val current = sessions
        if (current.isEmpty() || body == null) return
        val bytes = try {
            // Serialized once with fastjson, and the same bytes go to every session; a
            // serialization failure drops the notification.
            JSON.toJSONString(body).toByteArray()
        } catch (e: Exception) {
            BLog.e("toJson", body.javaClass.canonicalName + " json parse error", e)
            return
        }
        current.forEach { session ->
            try {
                // The command name travels as the Command attribute and the JSON as the body; a
                // failing session is logged and the next one still receives it.
                session.send(hashMapOf("Command" to command), bytes)
            } catch (e: Exception) {
                BLog.w(TAG, "send $command fail", e)
            }
        }
    }

    /**
     * Only RemoteException is caught; the observer is then dropped, so later events skip the
     * remote side until observePlayerState sets a new one.
     */
    private inline fun safeRemote(block: () -> Unit) {
        try {
            block()
        } catch (e: RemoteException) {
            BLog.w(TAG, "remote observer gone", e)
            stateObserver = null
        }
    }

    /**
     * Any parse exception is logged and yields null, which makes the callers skip the command.
     */
    private inline fun <reified T> parse(body: ByteArray?): T? = try {
        JSON.parseObject(String(body ?: byteArrayOf()), T::class.java)
    } catch (e: Exception) {
        BLog.e("fromJson", "fromJson parse failed!!!", e)
        null
    }

    /** GET to the sender's callback url; NvaLinkCallback retries while retryCount lasts. */
    private fun sendCallbackRequest(url: String, nvaCode: String, sourceFrom: String) {
        // Gives up only once retryCount is below zero, so a count of 0 still allows one more
        // request.
        if (retryCount < 0) {
            BLog.w(TAG, "nva link callback gave up: $url")
            return
        }
        val request = Request.Builder().url(url).get().build()
        // enqueue returns at once; OkHttp calls NvaLinkCallback on its own thread with the
        // response or the failure.
        OkHttpClientWrapper.get().newCall(request).enqueue(NvaLinkCallback(nvaCode, sourceFrom, this, url))
    }

    /**
     * The player side of the renderer: UPnP actions from the sender arrive here on binder threads
     * and run on the main thread.
     */
    private val controller = object : IProjectionPlayerController.Stub() {
        // Each transport action is posted to the main thread and run on whatever player playerRef
        // holds at that moment; if it holds none, the action is dropped.
        override fun play() = post { resume() }

        override fun pause() = post { pause() }

        override fun stop() = post { stop() }

        // The position arrives in milliseconds as a Long and is narrowed to Int for seekTo.
        override fun seek(position: Long) = post { seekTo(position.toInt()) }

        // The speed is stored at once on the binder thread; applying it to the player and
        // refreshing the top menu happen later on the main thread.
        override fun setPlayRate(rate: Float) {
            params.setUserDesireSpeed(rate)
            post { setSpeed(rate, false) }
            mainHandler.post(RefreshTopMenuAction(this@DLNAProjectionHandler))
        }

        override fun next() = post { playNext(false) }

        override fun previous() = post { playPrev(false) }

        // Read straight from the binder thread, not posted, so the caller gets its answer
        // synchronously; 0 without a player, as in getDuration.
        override fun getPosition(): Long = if (hasPlayer()) player.progress.toLong() else 0L

        override fun getDuration(): Long = if (hasPlayer()) player.duration.toLong() else 0L

        // Replaces any earlier observer; null turns reporting to the renderer off.
        override fun observePlayerState(observer: IProjectionPlayerStateObserver?) {
            stateObserver = observer
        }

        override fun switchDanmaku(open: Boolean) {
            val state = DanmakuState(open)
            // open selects the show action, otherwise the hide action; both get the same
            // DanmakuState.
            mainHandler.post(if (open) ShowDanmakuAction(this@DLNAProjectionHandler, state) else HideDanmakuAction(this@DLNAProjectionHandler, state))
        }

        override fun switchQuality(qn: Int) {
            // The player switch is posted, while the handler's own switchQuality, which notifies
            // the sessions, runs at once on the calling thread.
            post { changeQuality(qn) }
            this@DLNAProjectionHandler.switchQuality(qn)
        }

        override fun appendDanmaku(
            danmaku: String?,
            dmpmode: Int,
            textColorited: Int,
            danmakuTextSize: Int,
            danmakuTextShadow: String?,
            danmakuStyleDrawableId: String?
        ) {
            // Danmaku without text is ignored; a missing style or shadow is passed as an empty
            // string.
            val content = danmaku ?: return
            post { sendFakeDanmaku(content, dmpmode, danmakuTextSize, textColorited, danmakuStyleDrawableId ?: "", danmakuTextShadow ?: "") }
        }

        // param is not used; if serialization fails the caller gets an empty string instead of an
        // exception.
        override fun getPlayInfo(param: String?): String = try {
            JSON.toJSONString(playInfo())
        } catch (e: Exception) {
            BLog.e(TAG, "play info to json fail", e)
            ""
        }

        // Shared by the actions above; action runs with the player as receiver.
        private fun post(action: com.galrator.tv.yst.player.transition.IVideoPlayer.() -> Unit) {
            mainHandler.post { playerRef.get()?.action() }
        }
    }

    /** Requests of the sender's app over an NVA session (the renderer answers Play, volume and the connect handshake itself). */
    private inner class SessionRequestListener(private val session: INvaSession) : INvaSessionListener.Stub() {
        /**
         * Returns true for every command handled here, even when its body fails to parse and
         * nothing is done; null messages and other commands return false. Seek carries seconds:
         * seekTs 42 reaches controller.seek as 42000 ms.
         */
        override fun onRecvReqMessage(msg: INvaReqMessage?): Boolean {
            if (msg == null) return false
            when (msg.getAttribute("Command")) {
                "Pause" -> controller.pause()
                "Resume" -> controller.play()
                "Stop" -> controller.stop()
                "Seek" -> parse<SeekInfo>(msg.body)?.let { controller.seek(it.seekTs * 1000L) }
                "SwitchDanmaku" -> parse<DanmakuState>(msg.body)?.let { controller.switchDanmaku(it.open) }
                "SwitchSpeed" -> parse<SwitchSpeedAction>(msg.body)?.let { controller.setPlayRate(it.speed) }
                "SwitchQn" -> parse<QnInfo>(msg.body)?.let { controller.switchQuality(it.qn) }
                "GetPlayInfo" -> {
                    try {
                        // The reply reuses the request's seq and Command so the sender can pair it
                        // with its request.
                        session.reply(msg.seq, hashMapOf("Command" to "GetPlayInfo"), controller.getPlayInfo(null).toByteArray())
                    } catch (e: RemoteException) {
                        BLog.w(TAG, "reply play info fail", e)
                    }
                }
                else -> return false
            }
            return true
        }

        /**
         * Responses, serve failures and status changes are ignored; only a failed send is logged.
         */
        override fun onRecvRespMessage(req: INvaReqMessage?, resp: INvaRespMessage?) {}

        override fun onServeReqFailed(msg: INvaReqMessage?, errCode: Int) {}

        override fun onSendReqFailed(req: INvaReqMessage?, errCode: Int) {
            BLog.i(TAG, "onSendReqFailed: errorCode = $errCode")
        }

        override fun onStatusChanged(status: Int) {}
    }

    /** The sender's link request: its link address, where the cast came from, our buvid and its code. */
    @Keep
    class NvaLinkReq(val linkAddress: String, val from: String?, val buvid: String?, val code: String)

    /** nvaLink of the cast: where to call back and the code to call back with. */
    @Keep
    class NvaLink {
        var callbackUrl: String? = null
        var code: String? = null
        override fun toString() = "NvaLink(callbackUrl=$callbackUrl, code=$code)"
    }

    /** nva_ext of the cast url: version and content. */
    @Keep
    class NvaExt {
        /**
         * content starts as an empty NvaExtContent rather than null.
         */
        var ver: Int = 0
        var content: NvaExtContent = NvaExtContent()
        override fun toString() = "NvaExt(ver=$ver, content=$content)"
    }

    /** What the sender put in nva_ext (long keys, or their short aliases). */
    @Keep
    class NvaExtContent {
        var aid: Long = 0
        var cid: Long = 0
        @SerializedName(value = "contentType", alternate = ["ct"])
        var contentType: Int = 0
        @SerializedName(value = "isOpen", alternate = ["io"])
        var isOpen: Boolean? = null
        @SerializedName(value = "seasonId", alternate = ["sid"])
        var seasonId: Long = 0
        @SerializedName(value = "epId", alternate = ["eid"])
        var epId: Long = 0
        @SerializedName(value = "autoNext", alternate = ["an"])
        var autoNext: Boolean = false
        @SerializedName(value = "sessionId", alternate = ["sed"])
        var sessionId: String? = null
        @SerializedName("biz_session_id")
        var bizSessionId: String? = null
        var roomId: Long? = null
        @SerializedName(value = "accessKey", alternate = ["key"])
        var accessKey: String? = null
        var accessCode: String? = null
        @SerializedName(value = "mobileVersion", alternate = ["mv"])
        var mobileVersion: Int = 0
        /**
         * seekTs is kept as text here, while the handler's params hold a number of seconds.
         */
        @SerializedName(value = "seekTs", alternate = ["sk"])
        var seekTs: String? = null
        @SerializedName(value = "danmakuSwitchSave", alternate = ["dss"])
        var danmakuSwitchSave: Boolean? = null
        var userDesireSpeed: Float? = null
        var deviceName: String? = null
        @SerializedName("proj_type")
        var projType: Int? = null
        @SerializedName(value = "nvaLink", alternate = ["nl"])
        var nvaLink: NvaLink? = null
        @SerializedName(value = "type", alternate = ["tp"])
        var listType: Int? = null
        @SerializedName(value = "biz_id", alternate = ["bid"])
        var bizId: Long? = null
        var oid: Long? = null
        var desc: Int? = null
        @SerializedName(value = "direction", alternate = ["dt"])
        var direction: Boolean? = null
        @SerializedName(value = "bvid", alternate = ["bd"])
        var bvid: String? = null
        @SerializedName(value = "with_current", alternate = ["wc"])
        var withCurrent: Boolean? = null
        @SerializedName("sort_field")
        var sortField: Int? = null
        var offset: Int? = null
        var otype: Int? = null
        /**
         * Defaults to -1 when the key is absent, unlike the other numbers, which default to 0 or
         * null.
         */
        var userDesireQn: Int = -1
        var startKey: String? = null
        @SerializedName("projection_buried_extra")
        var dlnaBuriedExtra: BuriedData? = null

        /**
         * Prints ids, type and link fields only; keys, session ids and the buried data are left
         * out.
         */
        override fun toString() = "NvaExtContent(aid=$aid, cid=$cid, contentType=$contentType, seasonId=$seasonId, " +
            "epId=$epId, roomId=$roomId, autoNext=$autoNext, listType=$listType, bizId=$bizId, nvaLink=$nvaLink)"
    }

    /** 投屏打点数据 (projection_buried_extra). */
    @Keep
    class BuriedData {
        /**
         * Each field maps to a snake_case key of projection_buried_extra; all are strings and stay
         * null when absent.
         */
        @SerializedName("screencast_session_id")
        var screencastSessionId: String? = null
        @SerializedName("enter_source")
        var enterSource: String? = null
        @SerializedName("screencast_type")
        var screencastType: String? = null
        @SerializedName("client_platform")
        var clientPlatform: String? = null
        @SerializedName("os_version")
        var osVersion: String? = null
        @SerializedName("client_version")
        var clientVersion: String? = null
        @SerializedName("network_type")
        var networkType: String? = null
        @SerializedName("panel_state")
        var panelState: String? = null
        @SerializedName("device_id_hash")
        var deviceIdHash: String? = null
        @SerializedName("tune_up_type")
        var tuneUpType: String? = null
        @SerializedName("content_type")
        var contentType: String? = null
        @SerializedName("is_login")
        var login: String? = null
        @SerializedName("content_id")
        var contentId: String? = null
    }

    companion object {
        private const val TAG = "DLNAProjectionHandler"
        /**
         * The player state reported to the renderer and the sessions when setMuted runs with muted
         * true.
         */
        private const val STATE_STOPPED = 7
        private const val CONTROLS_HIDE_DELAY = 3000L

        /** Set once the renderer's start delay has passed in this process; later handlers don't wait again. */
        private val flag = AtomicBoolean(false)

        /**
         * Exposes the process-wide flag; once it is set, onServiceBound and onConnected take
         * sessions over without waiting.
         */
        fun flag(): AtomicBoolean = flag

        /**
         * A copy taken under the lock on connection.sessions, so the caller can iterate it while
         * the renderer keeps adding.
         */
        fun getBackupSessions(handler: DLNAProjectionHandler): List<INvaSession> = handler.backupSessions

        /**
         * These let code outside the instance reach its main handler and start a callback request,
         * which still respects retryCount.
         */
        fun getMainHandler(handler: DLNAProjectionHandler): Handler = handler.mainHandler

        fun sendCallbackRequestFor(handler: DLNAProjectionHandler, url: String, nvaCode: String, sourceFrom: String) {
            handler.sendCallbackRequest(url, nvaCode, sourceFrom)
        }
    }
}
