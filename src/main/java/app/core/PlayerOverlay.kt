/*
 * Declares callbacks for an overlay that hosts a player view and an optional cover.
 */
package app.core

import android.view.View

interface PlayerOverlay {
    fun attachPlayerView(playerView: View)
    fun onMinorInfoVisible(visible: Boolean)
    fun onCornermarkShow(show: Boolean)
    fun onPlayAnimationChange(play: Boolean)
    fun getCover(): View?
}
