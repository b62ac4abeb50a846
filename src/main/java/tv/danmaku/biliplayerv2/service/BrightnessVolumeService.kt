/*
 * Keeps three observer lists and forwards brightness visibility, volume visibility and enable-flag
 * changes to them. It also remembers the last enable flags. Registering ignores duplicates, onStop
 * clears all three lists, and bindPlayerContainer and onStart do nothing.
 */
package tv.danmaku.biliplayerv2.service

import java.util.ArrayList
import java.util.Collections
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle

class BrightnessVolumeService: IBrightnessVolumeService {

    /**
     * The lists are wrapped with Collections.synchronizedList, so each single add, remove or
     * contains runs under the list's lock.
     */
    private val brightnessObservers: MutableList<BrightnessVisibleObserver> = Collections.synchronizedList(ArrayList())
    private val volumeObservers: MutableList<VolumeVisibleObserver> = Collections.synchronizedList(ArrayList())
    private val enableObservers: MutableList<BrightnessVolumeEnableObserver> = Collections.synchronizedList(ArrayList())

    /**
     * Both flags start true and change only through setBrightnessVolumeEnable.
     */
    var mBrightnessEnable = true
        private set

    var mVolumeEnable = true
        private set

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {

    }

    override fun onStart(bundle: PlayerSharingBundle?) {
    }

    /**
     * Every observer is dropped, so anything that still wants updates after a restart must
     * register again.
     */
    override fun onStop() {
        brightnessObservers.clear()
        volumeObservers.clear()
        enableObservers.clear()
    }

    override fun registerBrightnessVisibleObserver(observer: BrightnessVisibleObserver) {
        // Because of the contains check, registering the same observer twice still gives it only
        // one callback per change.
        if (!brightnessObservers.contains(observer)) {
            brightnessObservers.add(observer)
        }
    }

    override fun unregisterBrightnessVisibleObserver(observer: BrightnessVisibleObserver) {
        brightnessObservers.remove(observer)
    }

    override fun registerVolumeVisibleObserver(observer: VolumeVisibleObserver) {
        if (!volumeObservers.contains(observer)) {
            volumeObservers.add(observer)
        }
    }

    override fun unregisterVolumeVisibleObserver(observer: VolumeVisibleObserver) {
        volumeObservers.remove(observer)
    }

    override fun registerEnableObserver(observer: BrightnessVolumeEnableObserver) {
        if (!enableObservers.contains(observer)) {
            enableObservers.add(observer)
        }
    }

    override fun unregistereEnableObserver(observer: BrightnessVolumeEnableObserver) {
        enableObservers.remove(observer)
    }

    /**
     * Nothing is stored, so an observer that registers later does not learn the current visibility
     * until the next call.
     */
    override fun setBrightnessShown(show: Boolean) {
        brightnessObservers.forEach { observer ->
            observer.onVisibleChanged(show)
        }
    }

    override fun setBrightnessVolumeEnable(brightnessEnable: Boolean, volumeEnable: Boolean) {
        // The flags are stored before observers are notified, so an observer that reads them
        // during its callback sees the new values.
        mBrightnessEnable = brightnessEnable
        mVolumeEnable = volumeEnable
        enableObservers.forEach { enableObserver ->
            enableObserver.onEnableChange(brightnessEnable, volumeEnable)
        }
    }

    override fun setVolumeShown(show: Boolean) {
        volumeObservers.forEach { observer ->
            observer.onVisibleChanged(show)
        }
    }
}
