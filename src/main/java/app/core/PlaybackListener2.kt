/*
 * Listener for playback start, stop and source changes; the new URL may be null.
 */
package app.core

interface PlaybackListener2 {
    fun onStart()
    fun onStop()
    fun onSourceChanged(url: String?)
}
