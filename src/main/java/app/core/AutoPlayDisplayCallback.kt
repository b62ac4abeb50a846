/*
 * Declares a single-method callback that receives an auto-play display together with its list
 * position.
 */
package app.core

import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay

fun interface AutoPlayDisplayCallback {
    fun onDisplay(display: AutoPlayDisplay, position: Int)
}
