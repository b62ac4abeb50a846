/*
 * Receives enter and exit events for a key, plus changes of a key's value.
 */
package app.core

interface TrackerCallback {
    fun onEnter(key: String)
    fun onExit(key: String)
    fun onChange(key: String, value: String)
}
