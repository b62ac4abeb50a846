/*
 * Callback receiving the new brightness visibility flag from setBrightnessShown.
 */
package tv.danmaku.biliplayerv2.service

interface BrightnessVisibleObserver {
    fun onVisibleChanged(isBrightnessVisible: Boolean)
}
