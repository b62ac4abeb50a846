package app.tv

import app.core.PlayControlReporter
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * Exposure reports of the play-control panel's elements.
 */
object ExposureReporter {

    /**
     * Reports the exposure [eventId] with [params] plus the playing video's common play-control
     * params (ids, spmids, user type, quality).
     */
    @JvmStatic
    fun reportShow(eventId: String, params: MutableMap<String, String>, container: PlayerContainer?) {
        val all = HashMap(params)
        PlayControlReporter.appendCommonParams(all, container)
        NeuronReportHelper.reportExposure(eventId, all)
    }
}
