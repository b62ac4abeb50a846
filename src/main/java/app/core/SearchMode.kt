package app.core

import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.event.Event

/**
 * The home mode that search runs in, as its reports name it: "kid" (home mode 5), "default"
 * (home mode 1) or "family" (any other).
 */
object SearchMode {
    fun isChildMode(): Boolean = BiliConfig.getHomeModeStorage() == 5

    fun currentMode(): String = when (BiliConfig.getHomeModeStorage()) {
        5 -> "kid"
        1 -> "default"
        else -> "family"
    }

    /**
     * The click event to report for an item: the given event id with the item's event params and
     * the current mode.
     */
    fun withEvent(event: Event?, eventId: String): Event =
        Event(eventId, (event?.params ?: emptyMap()) + ("mode" to currentMode()))
}
