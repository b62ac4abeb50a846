package tv.danmaku.biliplayerimpl.report

import com.bilibili.lib.neuron.api.Neurons
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.report.IReporterService
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.biliplayerv2.service.report.ReporterDataManager
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Reports the player's events: each event's fields plus the play session and what is playing
 * (from the [reporterDataManager]) go out as a click event.
 */
class PlayerReporterService : IReporterService {

    private lateinit var playerContainer: PlayerContainer

    override lateinit var reporterDataManager: ReporterDataManager

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        reporterDataManager = ReporterDataManager(playerContainer)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        reporterDataManager.init()
    }

    override fun onStop() {
        reporterDataManager.release()
        resetSession()
    }

    override fun report(event: NeuronsEvents.Event) {
        val data = reporterDataManager
        val extras = HashMap<String, String>(event.extras())
        extras["session_id"] = NeuronsEvents.getSessionId(sessionKey())
        data.avid?.let { extras.putIfAbsent("avid", it.toString()) }
        data.cid?.let { extras.putIfAbsent("cid", it.toString()) }
        data.seasonId?.let { extras.putIfAbsent("season_id", it.toString()) }
        data.epId?.let { extras.putIfAbsent("epid", it) }
        data.spmid?.let { extras.putIfAbsent("spmid", it) }
        data.fromSpmid?.let { extras.putIfAbsent("from_spmid", it) }
        PlayerLog.d(TAG, "report ${event.eventId}")
        Neurons.reportClick(false, event.eventId, extras)
    }

    override fun resetSession() {
        NeuronsEvents.clear(sessionKey())
    }

    private fun sessionKey(): Int = System.identityHashCode(playerContainer)

    companion object {
        private const val TAG = "PlayerReporterService"
    }
}
