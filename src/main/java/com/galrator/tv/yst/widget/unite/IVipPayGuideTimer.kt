/*
 * Contract for a pausable countdown with tick and finish callbacks, a settable duration and
 * interval, and start, pause, resume, reset and release.
 */
package com.galrator.tv.yst.widget.unite

interface IVipPayGuideTimer {

    fun config(timeTickCallback: ((remainingTime: Long) -> Unit)?, timeFinishCallback : (()-> Unit)?)

    fun start()

    val remainingTime: Long

    fun pause()

    fun continueCount()

    fun release()

    fun reset()

    fun setDuration(millis: Long?)

    fun setInterval(millis: Long?)
}
