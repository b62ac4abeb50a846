/*
 * Callbacks for a playback view's focus, requestFakeFocus and visibility.
 */
package app.core

interface PlaybackViewCallback {
    fun onFocusChanged(hasFocus: Boolean)
    fun requestFakeFocus()
    fun onShown()
    fun onHidden()
}
