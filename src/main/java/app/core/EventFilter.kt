/*
 * Tells whether an event id exactly equals one of two crash event ids; any other string is false.
 */
@file:JvmName("EventFilter")

package app.core

fun isCrashEvent(eventId: String): Boolean {
    return eventId == "infra.crash" || eventId == "infra.crash.misaka"
}
