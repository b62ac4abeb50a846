/*
 * Builds a player performance event when playback stops and sends it through Neurons with a random
 * gate whose rate comes from remote config. reportStop2 reads the current TvPlayableParams and
 * starts from buildBaseParams. That map fills the identity, codec, quality, format and speed
 * fields and sets every timing key to "0". reportStop2 then overwrites the timing keys from the
 * player's and the business layer's timing records. controllerToInvokeTime and getTotalTime derive
 * two durations and clamp negative gaps to zero, and trackWithSampling sends the finished map.
 */
package com.galrator.tv.yst.video.service.helpers

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TopSpeedHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.PlayerPerfParams
import kotlin.random.Random

class PlayerPerfReporter(private val playerContainer: PlayerContainer) {
    companion object {
        private const val TAG = "PlayerPerfReporter"
    }

    /**
     * The fraction of reports that pass the random gate; it is read once, at construction.
     */
    private val perfSampleRate: Float

    init {
        val sampleValue = ConfigManager.config().get("player.player_perf_sample")
        // Missing config gives 0.05, about one report in twenty, while a value that is not a
        // number makes String.toFloat throw here.
        perfSampleRate = sampleValue?.toFloat() ?: 0.05f
    }

    fun reportStop2() {
        // If the current params are absent or of another type, the report is skipped.
        val playableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        if (playableParams == null) {
            BLog.w(TAG, "reportStop(), playableParams is null, do nothing")
            return
        }
        BLog.i(TAG, "reportStop(), PlayerInfo:" + playableParams.logDescription)
        val playerPerfParams = playableParams.playerPerfParams
        // Without playFrom nothing is sent.
        if (playerPerfParams.playFrom == null) {
            BLog.e(TAG, "reportStop(), playFrom is null")
            return
        }
        val businessPerfParams = playableParams.businessPerfParams
        // The base map already holds every key, so each assignment below only replaces a zero
        // default.
        val params: MutableMap<String, String> = buildBaseParams(playableParams)
        params["error"] = playerPerfParams.error ?: ""
        params["total_time"] = getTotalTime(businessPerfParams, playerPerfParams).toString()
        // When the business timings are absent as a whole, each of these keys is reported as 0.
        params["key_event_to_goplay_time"] = (businessPerfParams?.getKeyEventToGoPlayTime() ?: 0).toString()
        params["req_view_time"] = (businessPerfParams?.getViewApiTime() ?: 0).toString()
        params["view_to_goplay_time"] = (businessPerfParams?.getViewApiEndToPlayTime() ?: 0).toString()
        params["goplay_to_controller_time"] = (businessPerfParams?.getGoPlayToControllerPlayTime() ?: 0).toString()
        params["controller_prepare_time"] = (businessPerfParams?.getPlayerControllerPrepareTime() ?: 0).toString()
        params["controller_to_invoke_time"] = controllerToInvokeTime(businessPerfParams, playerPerfParams).toString()
        params["invoke_to_resolve_time"] = playerPerfParams.invokeToResolveTime.toString()
        params["resolve_time"] = playerPerfParams.resolveTime.toString()
        params["resolve_end_to_set_resource_time"] = playerPerfParams.resolveEndToSetResourceTime.toString()
        params["set_resource_to_set_item_time"] = playerPerfParams.setResourceToSetItemTime.toString()
        params["set_item_to_prepare_time"] = playerPerfParams.setItemToPrepareTime.toString()
        params["prepare_time"] = playerPerfParams.prepareTime.toString()
        params["native_first_video_time"] = playerPerfParams.nativeFirstVideoTime.toString()
        // Display time is the consume value of the dispatch render start node.
        params["disp_first_video_time"] = playerPerfParams.dispatchRenderStartNode.consume.toString()
        trackWithSampling(params)
    }

    private fun controllerToInvokeTime(businessPerfParams: BusinessPerfParams?, perfParams: PlayerPerfParams): Long {
        var controllerToInvokeTime: Long = 0
        // Example: controller start 1200 and invoke start 1500 give 300; an invoke start of 1100
        // gives -100, which is reported as 0, and a controller start of 0 also gives 0.
        if (businessPerfParams != null && businessPerfParams.playerControllerPlayNode.startTime > 0) {
            val controllerToInvoke = perfParams.invokePlayNode.startTime - businessPerfParams.playerControllerPlayNode.startTime
            if (controllerToInvoke > 0) {
                controllerToInvokeTime = controllerToInvoke
            }
        }
        return controllerToInvokeTime
    }

    private fun buildBaseParams(playableParams: Video.PlayableParams): MutableMap<String, String> {
        val playerCodecConfig = playerContainer.playerCoreService.getPlayerCodecConfig()
        var playerType = 0
        if (playerCodecConfig != null) {
            // player_type is 1 for the Android player, 2 for IJK, and 0 for any other player or
            // when there is no codec config.
            when (playerCodecConfig.mPlayer) {
                PlayerCodecConfig.Player.ANDROID_PLAYER -> playerType = 1
                PlayerCodecConfig.Player.IJK_PLAYER -> playerType = 2
                else -> {}
            }
        }
        val playerCoreService = playerContainer.playerCoreService
        val quality = playerCoreService.getCurrentQuality()
        val speed = playerCoreService.getPlaySpeed()
        val mediaResource = playerCoreService.mediaResource
        val isTopSpeed = if (TopSpeedHelper.isTopSpeed()) 1 else 0
        val isPreDownload = if (BLConfigManager.getBooleanLatency("pre_download", false)) 1 else 0
        val params = mutableMapOf<String, String>()
        params["spmid"] = playableParams.spmid ?: ""
        params["from_spmid"] = playableParams.fromSpmid ?: ""
        params["aid"] = "${playableParams.avid}"
        params["cid"] = "${playableParams.cid}"
        // A null season id is sent as "0", while null spmids are sent as empty strings.
        params["sid"] = playableParams.seasonId ?: "0"
        params["epid"] = "${playableParams.epId}"
        params["roomid"] = "${playableParams.roomId}"
        params["player_type"] = "$playerType"
        params["quality"] = "$quality"
        params["format"] = getFormat(mediaResource)
        params["speed"] = "$speed"
        // These zero entries give every report the same key set; reportStop2 overwrites each one.
        params["error"] = "0"
        params["top_speed"] = "$isTopSpeed"
        params["preload"] = "$isPreDownload"
        params["total_time"] = "0"
        params["key_event_to_goplay_time"] = "0"
        params["req_view_time"] = "0"
        params["view_to_goplay_time"] = "0"
        params["goplay_to_controller_time"] = "0"
        params["controller_prepare_time"] = "0"
        params["controller_to_invoke_time"] = "0"
        params["invoke_to_resolve_time"] = "0"
        params["resolve_time"] = "0"
        params["resolve_end_to_set_resource_time"] = "0"
        params["set_resource_to_set_item_time"] = "0"
        params["set_item_to_prepare_time"] = "0"
        params["prepare_time"] = "0"
        params["native_first_video_time"] = "0"
        params["disp_first_video_time"] = "0"
        return params
    }

    private fun getFormat(mediaResource: MediaResource?): String {
        if (mediaResource == null) {
            return "none"
        }
        // Dash is chosen when its video list is non-empty; otherwise the play index format is
        // used, or "none" when the resource or that format is absent.
        val isDash = mediaResource.dashResource?.videoList?.isNotEmpty() == true
        return if (isDash) {
            "dash"
        } else {
            mediaResource.playIndex?.mFormat ?: "none"
        }
    }

    private fun getTotalTime(businessPerfParams: BusinessPerfParams?, perfParams: PlayerPerfParams): Long {
        // With no business start time, the player's own first-video time is used as the total.
        if (businessPerfParams == null) {
            return perfParams.firstVideoTime
        }
        if (businessPerfParams.getStartTime() <= 0) {
            return perfParams.firstVideoTime
        }
        // Example: a start of 1000 and an end of 3400 give 2400, and an end before the start gives
        // 0.
        val totalTime = perfParams.endTime - businessPerfParams.getStartTime()
        return if (totalTime > 0) totalTime else 0
    }

    private fun trackWithSampling(params: Map<String, String>) {
        Neurons.trackT(false, "ott.perf.play.tracker", params) {
            // Random.nextFloat is in [0, 1), so the predicate returns true for about 5% of calls
            // at a rate of 0.05, for every call at 1 or more, and for none at 0 or less.
            Random.nextFloat() < perfSampleRate
        }
    }
}
