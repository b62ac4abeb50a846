package com.galrator.tv.yst.util

import android.os.SystemClock
import app.core.PlayerState
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.bilibili.lib.foundation.FoundationAlias
import kotlin.jvm.internal.Ref
import tv.danmaku.android.log.BLog

/**
 * Player reports: the time from a play click (clickStart) to the first video frame, the outcome
 * of each play (first frame, or an error with its what/extra codes), and the codec set on this
 * device.
 */
object PlayerTracker {
    private const val TAG = "PlayerTracker"

    // The page that started the pending play (1 pgc detail, 2 ugc detail, 3 continuous, 7 feed,
    // 8 home play view) and when; 0 when no click waits for its first frame.
    private var clickFrom = 0
    private var clickTime = 0L
    private var defaultTypeReported = false

    fun clickStart(from: Int) {
        clickFrom = from
        clickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Called at the first video frame; reports once per clickStart.
     */
    fun recordFirstFrameCostV2(player: PlayerCodecConfig.Player, resource: MediaResource?) {
        if (clickTime == 0L) return
        val cost = SystemClock.elapsedRealtime() - clickTime
        val from = clickFrom
        clickTime = 0L
        clickFrom = 0
        BLog.i(TAG, "first frame cost=$cost from=$from player=$player")
        if (cost !in 1..119999) return
        Neurons.trackT(
            false, "ott.player.first_frame.cost", mapOf(
                "cost" to cost.toString(),
                "from" to from.toString(),
                "player" to player.name,
                "quality" to (resource?.playIndex?.mQuality ?: 0).toString()
            )
        )
    }

    /**
     * status "0" is a first frame, "-1" an error; errorType says where it failed ("codec",
     * "playurl") and errorMsg carries the resolver's message.
     */
    @JvmOverloads
    fun reportPlayer(
        params: TvPlayableParams?,
        status: String,
        codecConfig: PlayerCodecConfig?,
        what: Int,
        extra: Int,
        enableLog: Boolean,
        audioFilterMode: Int,
        errorType: String = "",
        errorMsg: String = ""
    ) {
        Neurons.trackT(
            false, "ott.player.play.status", mapOf(
                "status" to status,
                "avid" to (params?.avid ?: 0L).toString(),
                "cid" to (params?.cid ?: 0L).toString(),
                "epid" to (params?.epId ?: 0L).toString(),
                "room_id" to (params?.roomId ?: 0L).toString(),
                "from_page" to (params?.fromPage ?: 0).toString(),
                "player" to (codecConfig?.mPlayer ?: PlayerCodecConfig.Player.NONE).name,
                "ijk_media_codec" to if (codecConfig?.mUseIJKMediaCodec == true) "1" else "0",
                "what" to what.toString(),
                "extra" to extra.toString(),
                "upload_log" to if (enableLog) "1" else "0",
                "audio_filter" to audioFilterMode.toString(),
                "error_type" to errorType,
                "error_msg" to errorMsg
            )
        )
    }

    fun reportPlayerErrorFeedback(codecConfig: PlayerCodecConfig?, what: Int, extra: Int) {
        BLog.e(TAG, "player error what=$what extra=$extra player=${codecConfig?.mPlayer}")
        Neurons.trackT(
            false, "ott.player.error.feedback", mapOf(
                "player" to (codecConfig?.mPlayer ?: PlayerCodecConfig.Player.NONE).name,
                "what" to what.toString(),
                "extra" to extra.toString()
            )
        )
    }

    /**
     * The codec format chosen in the settings (-1 when the user never chose one); once per
     * process.
     */
    fun reportDefaultPlayerType() {
        if (defaultTypeReported) return
        defaultTypeReported = true
        val format = TvPreferenceHelper.getSettingsCodecFormat(FoundationAlias.getFapp())
        Neurons.trackT(false, "ott.player.default.type", mapOf("codec_format" to format.toString()))
    }

    /**
     * One run of a probe over a playing title: counts the run and logs what it found so far.
     */
    fun runFourthOctetProbe(
        state: Ref.ObjectRef<PlayerState>,
        pos: Int,
        detectedTitle: Ref.ObjectRef<String>?,
        detectedUrl: Ref.ObjectRef<String>,
        probeRunCount: Ref.IntRef,
        sessionCurrentMs: Ref.ObjectRef<Long>
    ) {
        probeRunCount.element++
        sessionCurrentMs.element = System.currentTimeMillis()
        BLog.i(
            TAG, "probe #${probeRunCount.element} pos=$pos state=${state.element} " +
                "title=${detectedTitle?.element} url=${detectedUrl.element}"
        )
    }
}
