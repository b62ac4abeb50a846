/*
 * Player service contract for registering brightness-visibility, volume-visibility and enable
 * observers, and for pushing new values to them.
 */
package tv.danmaku.biliplayerv2.service

interface IBrightnessVolumeService : IPlayerService {

    fun registerBrightnessVisibleObserver(observer: BrightnessVisibleObserver)

    fun unregisterBrightnessVisibleObserver(observer: BrightnessVisibleObserver)

    fun registerVolumeVisibleObserver(observer: VolumeVisibleObserver)

    fun unregisterVolumeVisibleObserver(observer: VolumeVisibleObserver)

    fun registerEnableObserver(observer: BrightnessVolumeEnableObserver)

    fun unregistereEnableObserver(observer: BrightnessVolumeEnableObserver)

    fun setBrightnessShown(visible: Boolean)

    /**
     * Both flags are set together, so changing one means passing the current value of the other.
     */
    fun setBrightnessVolumeEnable(brightnessEnable: Boolean, volumeEnable: Boolean)

    fun setVolumeShown(visible:Boolean)
}
