/*
 * Single-method callback that receives the new playback speed as a Float.
 */
package tv.danmaku.biliplayerv2.service

interface IPlayerSpeedChangedObserver {
    fun onChanged(speed: Float)
}
