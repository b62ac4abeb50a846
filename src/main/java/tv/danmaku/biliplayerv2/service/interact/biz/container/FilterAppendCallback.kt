/*
 * Event reporter that turns each reported prefix and keyword into a filter on the container's
 * danmaku service. It passes a lambda that notifies the interact layer that filters changed. The
 * start and end times are ignored.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import app.core.EventReporter
import tv.danmaku.biliplayerv2.service.interact.biz.InteractLayerService

internal class FilterAppendCallback(private val container: InteractContainer) : EventReporter {

    override fun report(prefix: String?, keyword: String?, startTime: Long, endTime: Int) {
        container.danmakuService.appendFilters(keyword, prefix) {
            InteractLayerService.notifyFiltersChanged(container.playerContainer)
        }
    }
}
