/*
 * Measures the time from video render start to a specific player info event and, when it exceeds a
 * configurable threshold, seeks to the current position once per instance. Buffering state comes
 * from another info event, and state changes reset the measurement. Live and projection-live
 * content, buffering and a missing render start skip the seek, but every such info event is
 * reported to Neurons either way. Observers are added in onStart and removed in onStop, so
 * bindPlayerContainer has to run first.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.safeToLong
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

/**
 * 音画不同步问题检测服务
 */
class UnsyncDetectorService : IPlayerService, PlayerStateObserver, IOnInfoObserver,
    IRenderStartObserver {
    /**
     * Any use before bindPlayerContainer throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Set after the first correction and never cleared in this class, so an instance seeks at most
     * once.
     */
    private var unsyncCorrected = false
    private var buffering = false
    /**
     * -1 means no render start since the last reset; onInfo skips correction while it is zero or
     * less.
     */
    private var renderStartTime = -1L

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        mPlayerContainer.playerCoreService.addRenderStartObserver(this)
        mPlayerContainer.playerCoreService.addOnInfoObserver(this)
        mPlayerContainer.playerCoreService.registerState(
            this,
            2,
            8,
            6
        )
    }

    override fun onStop() {
        mPlayerContainer.playerCoreService.removeRenderStartObserver(this)
        mPlayerContainer.playerCoreService.removeOnInfoObserver(this)
        mPlayerContainer.playerCoreService.unregisterState(this)
    }

    override fun onVideoRenderStart(playCause: PlayCause) {
        renderStartTime = System.currentTimeMillis()
    }

    override fun onInfo(what: Int, extra: Int) {
        when (what) {
            // An extra of 0 sets buffering, and any other extra clears it.
            10109 -> buffering = extra == 0
            10110 -> {
                val unsyncThreshold =
                    ConfigManager.config().get("player.unsync_detect_threshold")?.safeToLong() ?: 60000L
                // Example: a render start 70000 ms before this event gives a cost of 70000, which
                // is above the default 60000, so the seek can run.
                val cost = System.currentTimeMillis() - renderStartTime
                val params =
                    mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
                // Any of these conditions leads to a report only; the renderStartTime check stops
                // a reset value of -1 from producing a huge cost that would trigger a seek.
                if (params?.isLive == true ||
                    params?.isProjectionLive() == true ||
                    buffering || unsyncCorrected || renderStartTime <= 0 || cost <= unsyncThreshold
                ) {
                    reportUnsync(cost)
                    return
                }
                unsyncCorrected = true
                val currentPosition = mPlayerContainer.playerCoreService.getCurrentPosition()
                BLog.i("UnsyncDetectorService", "onInfo(), detected unsync, correct once")
                // Seeking to the position already playing is the correction itself.
                mPlayerContainer.playerCoreService.seekTo(currentPosition)
                reportUnsync(cost)
            }
        }
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        // Every state other than 4 and 5 clears the render time and the buffering flag, so the
        // next render start begins a fresh measurement.
        if (state != 4 && state != 5) {
            renderStartTime = -1L
            buffering = false
        }
    }

    private fun reportUnsync(cost: Long) {
        val params = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
        // Missing params or ids are sent as "0".
        val cid = params?.cid?.toString() ?: "0"
        val epid = params?.epId?.toString() ?: "0"
        val liveId = params?.roomId?.toString() ?: "0"
        val speed = mPlayerContainer.playerCoreService.getPlaySpeed(true)
        // Both the corrected and the skipped paths send the same fields, so the report does not
        // show whether a seek was made.
        Neurons.trackT(
            false,
            "ott.player.unsync.tracker",
            mapOf(
                "render_start" to renderStartTime.toString(),
                "event_time" to cost.toString(),
                "cid" to cid,
                "epid" to epid,
                "liveid" to liveId,
                "speed" to speed.toString(),
                "cpu" to BiliConfig.getCpuInfo(),
                "mpi_id" to BiliConfig.getMpiId(),
                "mpi_type" to BiliConfig.getMpiType(),
                "mpi_model" to BiliConfig.getMpiModel()
            )
        )
    }


    companion object {
    }
}
