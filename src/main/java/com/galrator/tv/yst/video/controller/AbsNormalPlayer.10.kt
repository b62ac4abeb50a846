package com.galrator.tv.yst.video.controller

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.PlayerAuxService
import app.core.PlayerMediaControl
import app.core.VoiceControl
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.obbetia.angel.voice.api.VoiceScenesClient
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.thirdparty.CollectListener
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.lang.ref.WeakReference
import kotlin.math.abs
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.DanmakuLotteryParam
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.interact.helper.EmojiCache
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    companion object {
        private const val TAG = "AbsNormalPlayer"
    }

    private var eventBus: PlayerEventBus? = null
    private var isPrepared = false
    private var errorHandler: PlayErrorHandler? = null
    private var playerContainer: IPlayerContainer? = null
    private var fragmentActivity: FragmentActivity? = null
    private var isPaused = false
    private var isBuffering = false
    private var counter = 0
    private var liveDetailCall: BiliCall<GeneralResponse<NormalLiveDetail>>? = null
    private var functionWidgetToken: FunctionWidgetToken? = null
    private var cachedValue: Int? = null
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val auxServiceClient = PlayerServiceManager.Client<PlayerAuxService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    private var currentVideo = -1
    private var previousVideo = -1
    private var autoNext = true
    /**
     * The receiver holds this player through a WeakReference, so it does not keep the player
     * alive.
     */
    private var liveRoomReceiver = LiveRoomClientReceiver(WeakReference(this))

    protected fun handleFragmentPause() {
        PlayerLog.i(TAG, "handlePlayerFragmentPause(), $this")
        playerContainer?.onPause()
        errorHandler?.dismissDialog()
        // The receiver is registered only while this flag is true, so the check keeps pause from
        // unregistering a receiver that resume never registered, which Android rejects with an
        // exception.
        if (isBuffering) {
            getHostActivity()?.unregisterReceiver(liveRoomReceiver)
        }
        if (BiliConfig.isKukaiBrand()) {
            VoiceScenesClient.getApi().quit()
        }
        SelsarixVoiceControlManager.setCollectListener(null)
        // Cleared after unregistering, so a second pause with no resume in between skips the
        // unregister call.
        isBuffering = false
    }

    protected fun handleFragmentResume() {
        PlayerLog.i(TAG, "handlePlayerFragmentResume(), $this")
        // Without a host activity, resume stops before registering anything and the flag stays
        // false, so the next pause does no teardown for the receiver.
        val activity = getHostActivity() ?: return
        playerContainer?.onResume()
        // Listen for live room client broadcasts
        val intentFilter = IntentFilter("action_live_room_client_broadcast")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(activity, liveRoomReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // 恢复语音控制
        if (BiliConfig.isKukaiBrand()) {
            VoiceScenesClient.getApi()
                .registVoiceCallback(VoiceControl(activity, playerContainer), PlayerMediaControl(activity, playerContainer))
        }
        // Set only after the register call, so pause unregisters exactly what resume registered.
        isBuffering = true
        val mDefaultCollectListener = object : CollectListener {
            override fun collectVideoForVoiceControl(visible: Boolean) {
                if (visible) {
                    decouplingClient.getService()?.let { service ->
                        service.collectPlayingVideoForVoiceControl(true)
                    }
                } else {
                    decouplingClient.getService()?.let { service ->
                        service.cancelCollectForVoiceControl(false, true)
                    }
                }
            }

            override fun collectVideo(visible: Boolean) {
                decouplingClient.getService()?.let { service ->
                    service.collectPlayingVideo(visible)
                }
            }
        }
        // Pause sets this listener back to null, so voice collect commands reach the decoupling
        // service only between resume and pause.
        SelsarixVoiceControlManager.setCollectListener(mDefaultCollectListener)
        initHelpers()
    }

    protected fun handleFragmentStart() {
        PlayerLog.i(TAG, "handlePlayerFragmentStart(), $this")
        playerContainer?.onStart()
        bindMediaService()

        // A replay happens only once both indices have been set (they start at -1) and the player
        // is prepared. The autoNext setting is restored after play.
        if (previousVideo >= 0 && currentVideo >= 0 && isPrepared) {
            play(currentVideo, previousVideo)

            setAutoNext(autoNext)
        }
    }

    protected fun handleFragmentStop() {
        PlayerLog.i(TAG, "handlePlayerFragmentStop(), $this")
        isPaused = true
        playerContainer?.onStop()
        releaseHelpers()
        unbindMediaService()
    }

    protected fun handleViewCreated(view: View, savedInstanceState: Bundle?, isPip: Boolean) {
        PlayerLog.i(TAG, "handlePlayerViewCreated")
        playerContainer?.onViewCreated(view, savedInstanceState)
        // The event bus is handed over before the business and player services start.
        eventBus?.let {
            setPlayerEventBus(it)
        }
        launchBusinessService()
        bindPlayerServices(isPip)
        // Goes through the same readiness check, so stateObserver is registered only if the player
        // is ready at view creation.
        observePlayerState(stateObserver)
    }

    override fun observeControllerTypeChanged(observer: ControlContainerObserver) {
        // Like the other observe methods, this one drops the observer silently when the player is
        // not ready. The observer is not queued for later.
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.controlContainerService?.registerState(observer)
    }

    override fun observeControllerVisibleChanged(observer: ControlContainerVisibleObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.controlContainerService?.registerControlContainerVisible(
            observer
        )
    }

    override fun observeDanmakuVisibleChange(observer: DanmakuVisibleObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.danmakuProxyService?.registerDanmakuVisibleObserver(
            observer
        )
    }

    override fun observePlayerRelease(observer: IPlayerReleaseObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.playerCoreService?.addPlayerReleaseObserver(observer)
    }

    override fun observePlayerState(observer: PlayerStateObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.playerCoreService?.registerState(observer, 3, 2, 4, 5, 6, 8, 7)
    }

    override fun observeRenderStart(observer: IRenderStartObserver) {
        val ready = isReady()
        if (!ready) {
            return
        }
        playerContainer?.playerCoreService?.addRenderStartObserver(
            observer
        )
    }

    override fun onActivityResultBeta(requestCode: Int, resultCode: Int, data: Intent?) {
        PlayerLog.i(TAG, "onActivityResultBeta: requestCode:$requestCode,resultCode:$resultCode")
        // The result always goes to the event bus. The dynamic interact service gets it only while
        // its interaction is showing.
        eventBus?.dispatchEvent(10047, requestCode, resultCode, data)
        val service = dynamicInteractClient.getService()
        if (service != null){
            if (service.isInteractShowing()){
                service.onActivityResult(requestCode, resultCode)
            }
        }
    }


    override fun onDMArrival(intent: Intent?) {
        if (intent == null) return
        var msgList: List<DmLiveElemData> = intent.getParcelableArrayListExtra<DmLiveElemData>("msg") ?: emptyList()
        if (msgList.isEmpty()) {
            // An empty intent falls back to messages cached in preferences, but only while the
            // stored "time" is within getTimeoutMillis of now. For example, with time 10000, now
            // 12000 and timeout 3000, the gap is 2000 and the cache is used. At now 14000 the gap
            // is 4000 and the method returns.
            if (abs(getPreferences().getLong("time", 0L) - SystemClock.elapsedRealtime()) > getTimeoutMillis()) {
                BLog.i(TAG, "onDMArrival overtime return")
                return
            }
            msgList = JSON.parseArray(getPreferences().getString("msg", ""), DmLiveElemData::class.java) ?: emptyList<DmLiveElemData>()
            BLog.i(TAG, "onDMArrival liveDmSp elemList ${msgList.size}")
        }
        val interactionDolby =
            InteractionDolbyLiveData.instance?.getValue() as? InteractionDolby
        // A missing or non-InteractionDolby value does not block danmaku. Only an explicit false
        // danmukuButton drops the batch.
        if (interactionDolby != null && !interactionDolby.danmukuButton) {
            BLog.i(TAG, "onDMArrival danmukuButton ${(InteractionDolbyLiveData.instance?.getValue() as? InteractionDolby)?.danmukuButton} return")
            return
        }
        val params = this.getCurrentPlayableParams()
        val dmElemList =
            msgList.filter { params != null && it.roomId == params.cid }
        val appendList = dmElemList.map {
            // Emoji entries are cached before the lookup below, so a message's own emoticon can
            // already be resolved for dmType 1.
            it.emots?.let { emots ->
                for ((key, value) in emots) {
                    EmojiCache.putEmoji(key, value?.url, false, null)
                }
            }
            it.emoticons?.let { emoticons ->
                EmojiCache.putEmoji(emoticons.text, emoticons.url, true, emoticons.id)
            }
            if (it.dmType == 1) {
                val emoji = EmojiCache.getEmoji(it.content, true, it.emoticons?.id)
                if (emoji.isNotEmpty()) {
                    it.emoticon = DmLiveElemData.Emoticon(emoji)
                }
            }
            // Falls back to the current time in millis when idStr is null. The serialized payload
            // is built after emoticon is set, so it carries the resolved emoji.
            IDanmakuProxyService.LiveDanmakuElem(it.content, it.color, it.idStr ?: System.currentTimeMillis().toString(), JSON.toJSONString(it))
        }
        BLog.i(TAG, "onDMArrival elemList size: ${msgList.size} appendList size: ${appendList.size}")
        // Empty batches never reach the danmaku service.
        if (appendList.isNotEmpty()) {
            playerContainer?.danmakuProxyService?.appendDanmaku(appendList)
        }
    }

    override fun onDmActivity(intent: Intent?) {
        if (intent == null) return
        // Only the live room client action is accepted, and intents without a "data" extra are
        // ignored.
        if (intent.action != "action_live_room_client_broadcast") return
        val data = intent.getStringExtra("data") ?: return
        BLog.i(TAG, "onDmActivity: received data = $data")
        playerContainer?.danmakuProxyService?.refreshLiveDmActivity(data)
    }

    override fun onReceiveCommon(intent: Intent?) {
        if (intent == null) return
        if (intent.action != "action_live_room_client_broadcast") return
        val cmd = intent.getStringExtra("cmd")
        val data = intent.getStringExtra("data")
        if ("#tianxuan#" == cmd) {
            if (data == null) return
            // roomId and competitionId stay null when there are no current playable params.
            val projectedInfo = DanmakuLotteryParam()
            val params =
                playerContainer?.videoPlayDirectorService?.getCurrentPlayableParamsV2()
            projectedInfo.data = data
            projectedInfo.roomId = params?.roomId
            projectedInfo.competitionId = params?.egId
            // The lottery payload is dropped unless the container uses dynamic interaction.
            if (playerContainer?.useDynamicInteract() == true) {
                dynamicInteractClient.getService()?.openLotteryDanmaku(projectedInfo)
            }
        } else if ("OpenShareQr" == cmd) {
            val projectionService = decouplingClient.getService()
            projectionService?.uniteControlWidget?.openShareQr()
        } else {
            if (playerContainer?.useDynamicInteract() == true) {
                dynamicInteractClient.getService()?.onReceiveDanmaku(cmd!!, data!!)
            }
        }
    }

    override fun pause() {
        val ready = isReady()
        if (!ready) {
            return
        }
        PlayerLog.i(TAG, "pause()")
        val playerCoreService = playerContainer?.playerCoreService
        playerCoreService?.pause()
    }

}
