/*
 * Contract for a listener that receives an auto-play display change or reset.
 */
package app.core

import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay

interface AutoPlayListener2 {
    fun onDisplayChanged(autoPlayDisplay: AutoPlayDisplay)

    fun onDisplayReset()
}
