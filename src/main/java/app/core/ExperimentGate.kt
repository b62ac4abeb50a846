package app.core

import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.api.main.EventModel
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.support.TvUtils

/**
 * The search card experiment: on when the "search_show_card_ab_174" value of the common ab
 * config is above 0. The config is read on every call.
 */
object ExperimentGate {

    @JvmStatic
    fun isEnabled(): Boolean = TvUtils.commonAbModel.searchAb174 > 0

    /** The item's report event under the given event id. */
    @JvmStatic
    fun withEventId(event: EventModel?, eventId: String): Event = event.toEvent(eventId)
}
