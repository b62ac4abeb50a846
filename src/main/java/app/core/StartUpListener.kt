/*
 * Listener given a flag telling whether a change came from start-up.
 */
package app.core

interface StartUpListener {
    fun onStartUpChanged(isFromStartUp: Boolean)
}
