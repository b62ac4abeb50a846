package app.core

object EventIdFilter {
// Event IDs parsed from the stored JSON list
private val eventIds = loadEventIds()

/**
 * Parses the stored JSON list of event IDs.
 * Returns an empty list when nothing can be parsed.
 */
private fun loadEventIds(): List<String> {
    // A missing stored value is treated as "[]". A parse failure or a null result gives an empty
    // list, so no event matches.
    val accessKey = AnalyticsHost.getInstance().accessKey ?: "[]"
    return try {
        AnalyticsHost.getInstance().parseList(accessKey, String::class.java) ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }
}

/**
 * Checks whether an event ID is in the loaded list.
 */
fun containsEvent(eventId: String): Boolean {
    // The list is loaded once on first use, so later changes to the stored value are not seen.
    return eventIds.contains(eventId)
}
}
