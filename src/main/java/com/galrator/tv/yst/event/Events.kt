/*
 * Extension helpers that build Event values and derive new ones by filtering or merging
 * parameters, or by converting an EventModel.
 */
package com.galrator.tv.yst.event

import com.galrator.tv.yst.api.main.EventModel

fun String.evt(params: Map<String, String>?): Event {
    return Event(this, params ?: emptyMap())
}

/**
 * Returns a new Event and leaves the receiver's params untouched; pick below does the same with
 * the opposite filter.
 */
fun Event.exclude(vararg keys: String): Event {
    val params = this.params.filter {
        !keys.contains(it.key)
    }
    return Event(this.eventId, params)
}

fun Event.pick(vararg keys: String): Event {
    val params = this.params.filter {
        keys.contains(it.key)
    }
    return Event(this.eventId, params)
}

/**
 * Unlike exclude and pick, this replaces the receiver's params and returns the same instance. For
 * a key already present, func(key, old, new) decides the value, and a null result removes the key;
 * for example, old a=1, incoming a=2 and a func that concatenates gives a=12.
 */
fun Event.join(params: Map<String, String>, func: ((String, String, String?) -> String?)? = null): Event {
    if (params.isEmpty()) return this
    val map = this.params.toMutableMap()
    params.keys.forEach {
        val old = this.params[it]
        var new: String? = params[it]
        if (old != null && func != null) {
            new = func(it, old, new)
        }
        // Without func, the incoming value always overwrites, because the incoming map holds no
        // nulls.
        if (new == null) {
            map.remove(it)
        } else {
            map[it] = new
        }
    }
    this.params = map.toMap()
    return this
}

fun Event.join(vararg params: Pair<String, String>, func: ((String, String, String?) -> String?)? = null): Event {
    return join(params.toMap(), func)
}

fun EventModel?.toEvent(eventId: String): Event {
    // Entries with a null key or a null value are dropped; a null model or null params gives an
    // empty map.
    val params = this?.params?.mapNotNull {
        if (it.key != null && it.value != null) {
            it.key!! to it.value!!
        } else {
            null
        }
    }?.toMap() ?: emptyMap()
    return Event(eventId, params)
}

/**
 * Call form `toEvent(model, eventId)` of the extension above.
 */
@JvmName("toEventOf")
fun toEvent(event: EventModel?, eventId: String): Event = event.toEvent(eventId)
