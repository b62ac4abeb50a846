package com.galrator.tv.yst.player.compatible

import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.ACompatibleParam

/**
 * The episode switching and event-bus hooks of a compatible player wrapper.
 */
interface PlayerEventListener {
    /** Moves to the next episode; false when there is none or the move is refused. */
    fun playNext(perfReportParams: BusinessPerfParams?): Boolean

    /** Moves to the previous episode; false when there is none. */
    fun playPrev(perfReportParams: BusinessPerfParams?): Boolean

    fun setPlayParam(compatibleParam: ACompatibleParam, continuePosition: Int)

    fun registEventBus()

    fun unRegistEventBus()
}
