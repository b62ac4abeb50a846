/*
 * Holds an event id with string parameters; create treats null params as an empty map.
 */
package com.galrator.tv.yst.event

data class Event(var eventId: String = "", var params: Map<String, String> = emptyMap()) {
    companion object {
        fun create(eventId: String, params: Map<String, String>?): Event = eventId.evt(params ?: emptyMap())
    }
}
