package com.galrator.tv.yst.video.controller

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.ContentType2
import app.core.HaierVoiceReceiverManager
import app.core.JimiVoiceReceiverManager
import app.core.ModuleService
import app.core.PlaybackStats
import app.core.PlayerParamsResolver
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.search.SearchSaveData
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.search.VideoConsumptions
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.other.InteractionObserver
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.CloudsLiveHeartsService
import com.galrator.tv.yst.video.service.NetworkSwitchAlertService
import com.galrator.tv.yst.video.service.YstMediaService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.serial.SerialEpisodeService
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {
    companion object

    private var interactionObserver: InteractionObserver? = null
    private var lastTitle: String? = null
    private var playerContainer: IPlayerContainer? = null
    private var activity: FragmentActivity? = null
    private var jimiVoiceReceiverManager: JimiVoiceReceiverManager? = null
    private var networkHelper: HaierVoiceReceiverManager? = null
    private var mediaServiceBound = false

    private var autoStartEnabled = true

    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()
    private val qualityClient = PlayerServiceManager.Client<PlayerQualityService>()
    private val maskClient = PlayerServiceManager.Client<WaterMarkService>()
    private val bottomProgressClient = PlayerServiceManager.Client<BottomProgressService>()
    private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
    private val moduleServiceClient = PlayerServiceManager.Client<ModuleService>()
    private val serialClient = PlayerServiceManager.Client<SerialEpisodeService>()
    /**
     * JsServiceClientProvider is not touched until this value is first read.
     */
    private val cardServiceLazy = lazy { JsServiceClientProvider }
    private val cloudsLiveHeartsClient = PlayerServiceManager.Client<CloudsLiveHeartsService>()
    private val networkSwitchAlertClient = PlayerServiceManager.Client<NetworkSwitchAlertService>()

    /**
     * The broadcast sends media actions back to this player through MediaActionListener.
     */
    private var mediaBroadcast = YstMediaBroadcast(this@AbsNormalPlayer)
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    private fun initHelpers() {
        val ctx = getHostActivity()
        // Each voice helper is created only once, and only while a host activity exists. It gets
        // the container and controller before it registers, so its receivers start with both in
        // place.
        if (jimiVoiceReceiverManager == null && ctx != null) {
            jimiVoiceReceiverManager = JimiVoiceReceiverManager(ctx).also {
                it.setPlayerContainer(playerContainer)
            }
            jimiVoiceReceiverManager?.setPlayerController(this)
            jimiVoiceReceiverManager?.register()
        }
        if (networkHelper == null && ctx != null) {
            networkHelper = HaierVoiceReceiverManager(ctx).also {
                it.setPlayerContainer(playerContainer)
            }
            networkHelper?.setPlayerController(this)
            networkHelper?.registerReceiver()
        }
    }

    /**
     * 上报详情页启动到播放的耗时，只上报一次。
     */
    private fun reportDetailPageTime() {
        // This flag makes the start-to-play time report once per player. It is cleared only after
        // the event is tracked, so an early return leaves the report pending for a later call.
        if (!autoStartEnabled) return
        if (getHostActivity() !is VideoPlayActivity) return
        val activity = (getHostActivity() as VideoPlayActivity)
        val startTime2 = activity.getStartTime2()
        // A start time of zero or less means the detail page recorded none, so there is nothing to
        // measure.
        if (startTime2 <= 0L) return
        // Both values are on the elapsedRealtime clock, for example 15000 - 12500 gives a cost of
        // 2500 ms.
        val cost = SystemClock.elapsedRealtime() - startTime2
        val params = playerContainer?.videoPlayDirectorService?.let { directorService ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        }
        val videoType = VideoConsumptions.getVideoType(params)
        // 没有 avid 时退回到 cardId
        val aid = if (params != null && params.avid.toString().isNotEmpty()) {
            params.avid.toString()
        } else {
            params?.cardId?.toString()
        }
        // When params or a field is null, toString() puts the text "null" into the map. The epid,
        // roomId and fromSpmid entries can hold a real null instead.
        val mapOf = mapOf(
            Pair<String, String>("cost", cost.toString()),
            Pair("aid", aid.toString()),
            Pair("seasonId", params?.seasonId.toString()),
            Pair("epid", params?.epId?.toString()),
            Pair("spmid", params?.spmid.toString()),
            Pair("fromSpmid", params?.fromSpmid),
            Pair("videoType", videoType),
            Pair("fromScene", VideoConsumptions.getFromScene(params?.fromPage).toString()),
            Pair("roomId", params?.roomId?.toString()),
            Pair("devide", TvUtils.getAb169Divide().toString())
        )
        Neurons.trackT(
            false,
            "ott.player.detail.time",
            mapOf
        )
        autoStartEnabled = false
        BLog.i("AbsNormalPlayer", "video detail page start time report : $mapOf")
    }

    private fun saveP2PRealUpload() {
        val context = FoundationAlias.getFapp()
        // The stored flag is one-way. Once it is set, the core service is not asked again, and it
        // is never cleared here.
        if (TvPreferenceHelper.hasP2PRealUpload(context)) return
        // A missing container or core service counts as no real upload.
        val realUpload = playerContainer?.playerCoreService?.hasP2PRealUpload() ?: false
        if (realUpload) {
            TvPreferenceHelper.setP2PRealUpload(context)
        }
    }

    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldIndex: CurrentVideoPointer?,
            pointer: CurrentVideoPointer,
            video: Video
        ) {
            val temp = getPlayerContainer2()?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val playableParams = getPlayerContainer2()?.videoPlayDirectorService?.let { directorService ->
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                directorService.currentPlayableParamsV2 as? TvPlayableParams
            }
            // Search data is kept only for a non-projection, full-window autoplay card whose
            // fromPage passes checkRetryableCode.
            if ((playableParams?.isProjection() != true) && temp != null && !temp.isSmallWindow && checkRetryableCode(playableParams?.fromPage)) {
                val videoType = VideoConsumptions.getVideoType(playableParams)
                // 没有 avid 时退回到 cardId
                val aid = if (playableParams != null && playableParams.avid.toString().isNotEmpty()) {
                    playableParams.avid.toString()
                } else {
                    playableParams?.cardId?.toString()
                }
                SearchStoreManager.getInstance().putSearchSaveData(
                    SearchSaveData(
                        aid,
                        playableParams?.seasonId,
                        playableParams?.epId?.toString(),
                        playableParams?.spmid,
                        playableParams?.fromSpmid,
                        videoType,
                        VideoConsumptions.getFromScene(playableParams?.fromPage),
                        playableParams?.roomId?.toString()
                    )
                )
            }
            // The card callback runs before isPreviewVideo is cleared, so it still sees the old
            // preview flag.
            invokePlayAutoPlayCard(temp, playableParams)
            playableParams?.isPreviewVideo = false
            getItemWillChangeListener()?.onItemWillChange()
            // The live request id is set to one more than the current play state, once for every
            // item change.
            setLiveRequestId(getPlayState() + 1)
        }

    }

    private val playParamsProvider = object : PlayerParamsResolver {
        override fun resolve(params: Video.PlayableParams): PlaybackStats {
            val businessType = invokeBusinessType()
            // Business types not listed here map to ContentType2.NONE.
            val contentType = when (businessType) {
                BusinessType.TYPE_UGC -> ContentType2.UGC
                BusinessType.TYPE_PGC -> ContentType2.OGV
                BusinessType.TYPE_LIVE,
                BusinessType.TYPE_PROJECTION_LIVE -> ContentType2.LIVE

                else -> ContentType2.NONE
            }
            val stats = PlaybackStats(contentType).apply {
                setPositionMs(params.avid)
                setDurationMs(params.cid)
                // A missing or non-numeric seasonId is recorded as 0.
                setBufferedMs(params.seasonId?.toLongOrNull() ?: 0L)
                setStallMs(params.epId)
            }
            return stats
        }
    }
    private val mediaServiceConnection = object:ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Only YstMediaService's local binder is wired up. Any other binder is ignored.
            if (service is YstMediaService.LocalBinder) {
                service.getService()?.setPlayerContainer(getPlayerContainer2())
                service.getService()?.setPlayerController(this@AbsNormalPlayer)
            }
        }

        // Nothing is held from the connection, so there is nothing to drop here.
        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    private fun unbindPlayerService() {
        // Only the network switch alert client is unbound here. All other clients are left as they
        // are.
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(NetworkSwitchAlertService::class.java),
            networkSwitchAlertClient
        )
    }

    private fun unbindMediaService() {
        try {
            // Unbinding only happens on TCL devices after a successful bind. This stops a second
            // unbindService call for a connection that is already gone.
            if (LauncherManager.isTcl() && mediaServiceBound) {
                getHostActivity()?.apply {
                    unbindService(mediaServiceConnection)
                    // The bound flag is cleared before the broadcast is unregistered. If that
                    // unregister fails, it is only logged and does not block a later bind.
                    mediaServiceBound = false
                    try {
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(mediaBroadcast)
                    } catch (e: Exception) {
                        PlayerLog.w(
                            "AbsNormalPlayer",
                            "unbindMediaService requireContext error, message: ${e.message}"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun releaseHelpers() {
        jimiVoiceReceiverManager?.let {
            // The helper is unregistered first and then cleared to null, so initHelpers can build
            // a fresh one later.
            it.unregister()
            jimiVoiceReceiverManager = null
        }
        networkHelper?.let {
            it.unregisterReceiver()
            networkHelper = null
        }
    }

}
