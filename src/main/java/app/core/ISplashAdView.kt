package app.core

import android.view.View
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.splash.SplashAdReport
import com.galrator.tv.yst.api.splash.SplashOperate
import com.galrator.tv.yst.api.splash.SplashUriOperate
import com.galrator.tv.yst.support.ad.IQrCodeView

/**
 * The splash ad overlay that the splash controller drives: countdown, skip tip, QR code and the
 * container that the ad player is attached to.
 */
interface ISplashAdView {
    /** The container the ad host attaches its player view to. */
    val view: View

    fun bindOperate(params: SplashOperate?, splashUriOperate: SplashUriOperate?, operate: SplashAdReport?)

    fun setCountdown(seconds: Int)

    fun setSkipVisible(visible: Boolean)

    fun showQrCode(ad: SplashAd?, listener: IQrCodeView.QrListener)

    fun showAd(adData: SplashAd?, showBack: Boolean, skipConfig: Boolean, newStyle: Boolean)

    fun onAdProgress(time: Int, showBack: Boolean, lastAdTime: Int, cost: Long)

    fun hideAd()

    fun showSplash()
}
