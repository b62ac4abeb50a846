/*
 * Pause-ad handler that keeps the base refresh, show and reset behaviour and restarts a timer on
 * every refresh. It never consumes or blocks key events, and preloading does nothing.
 */
package app.core

import android.view.KeyEvent
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.video.service.pauseAd.service.AbsPauseAdHandle
import com.galrator.tv.yst.video.service.pauseAd.service.MixPauseAdService

class PauseAdController(service: MixPauseAdService) : AbsPauseAdHandle(service) {

    override fun refreshAd(entity: PauseAdEntity, force: Boolean) {
        super.refreshAd(entity, force)
        // The running timer is stopped before a new one starts from the entity's
        // firstEmptyLoopTime, so each refresh restarts the timer from that value.
        stopTimer()
        startTimer(entity.firstEmptyLoopTime)
    }

    override fun showAd(entity: PauseAdEntity, force: Boolean) {
        super.showAd(entity, force)
    }

    override fun reset(fromLeftPause: Boolean) {
        super.reset(fromLeftPause)
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun isKeyBlocking(): Boolean {
        return false
    }

    override fun preloadAd(entity: PauseAdEntity) {
    }

    companion object {

    }
}
