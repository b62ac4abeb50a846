/*
 * Callback contract for receiving a playback position together with the total duration.
 */
package com.galrator.tv.yst.player.facade

interface IPlayProgressObserver {
    fun onProgressUpdate(progress: Long, duration: Long)
}
