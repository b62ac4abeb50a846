/*
 * Single-method callback taking an event name and string parameters.
 */
package app.core

fun interface EventListener4 {
    fun onEvent(event: String, params: Map<String, String>)
}
