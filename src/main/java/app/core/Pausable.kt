/*
 * Contract for a component with start/stop calls plus pause, resume and a paused query.
 */
package app.core

interface Pausable {
    fun onStart()
    fun onStop()

    fun isPaused(): Boolean
    fun pause()
    fun resume()
}
