/*
 * Carries an event ID with its map of non-null parameter values.
 */
package app.core

data class PvInfo(
    val eventId:String,
    val paramsMap: Map<String,Any>
)
