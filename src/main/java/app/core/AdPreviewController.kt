package app.core

import android.view.KeyEvent
import com.galrator.tv.yst.ad.bili.resource.SplashAdFetcher
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import java.lang.ref.WeakReference
import com.galrator.tv.yst.ad.AdPreviewController as SplashPreview

/**
 * The home page's side of the start-up ad: it keeps the page's callback while an ad can show and
 * passes the player, keys and the insert ad on to the splash preview controller.
 */
object AdPreviewController {
    private var hostRef: WeakReference<AdPlayerCallback>? = null

    @Volatile
    private var showing = false

    /**
     * fromBg is true when the page comes back from the background with a new intent.
     */
    fun attach(callback: AdPlayerCallback, fromBg: Boolean) {
        hostRef = WeakReference(callback)
        showing = !fromBg || SplashPreview.isPreviewing()
        // The page hears once the ad is over, and drops its focus and visibility hold.
        callback.setAdFinishedListener { onFinished() }
    }

    private fun onFinished() {
        if (showing) {
            showing = false
            hostRef?.get()?.onAdVisibilityChanged(false)
        }
    }

    fun isShowing(): Boolean = showing && (SplashPreview.isPreviewing() || getAdPlayer() != null)

    fun dispatchKeyEvent(event: KeyEvent): Boolean = showing && SplashPreview.dispatchKeyEvent(event)

    fun getAdPlayer(): ICompatiblePlayer? = SplashPreview.getAdPlayer()

    fun getInsertAd(): SplashAdFetcher.HitAdResult? = SplashPreview.getInsertAd()

    fun hasInsertAd(): Boolean = getInsertAd()?.hitAd != null

    fun pause() {
        SplashPreview.pauseAd()
    }

    /**
     * The page went to the background while the ad showed.
     */
    fun hide() {
        SplashPreview.onEnterBg()
    }

    fun remove() {
        SplashPreview.resetAd()
        onFinished()
    }

    fun release() {
        SplashPreview.destroyAd()
        showing = false
        hostRef = null
    }
}
