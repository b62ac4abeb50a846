package com.vallevan.lib.tribe

import com.galrator.tv.yst.ui.base.IAdFinished

/**
 * Children-mode watch timer, registered with the router under "default".
 */
interface IChildrenModeManager {
    /**
     * Starts counting watch time; with [finished] the start may wait until its ad is over.
     */
    fun startTimer(finished: IAdFinished? = null)
    fun stopTimer()
    fun clearOnceCost()
    fun onInteractedWithPlayer()
    /**
     * Seconds left of the video being played, -1 when none is playing.
     */
    fun setCurrentPlayingVideoRemaining(playingVideoRemaining: Int)
    fun isInRest(): Boolean
}
