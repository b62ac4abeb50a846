/*
 * Callback that receives a new playback speed together with a clock value.
 */
package tv.danmaku.biliplayerv2.service

interface IPlayerClockChangedObserver {
    fun onPlayerClockChanged(speed: Float, clock: Long)
}
