/*
 * Callback receiving both brightness and volume enable flags in one call.
 */
package tv.danmaku.biliplayerv2.service

interface BrightnessVolumeEnableObserver {
    fun onEnableChange(brightnessEnable: Boolean, volumeEnable: Boolean)
}
