/*
 * Implements IAdBiz for a singleton by passing almost every call straight to AdPreviewController,
 * which holds the ad state. The only work done here is splash preloading and insert-ad conversion.
 * Preloading reads the splash image list from SplashAdStore.shared and hands it to SplashHelper on
 * a bolts background thread. getInsertAd and getSplashInlineConfig both read the controller's
 * current insert ad, and both branch on its hitAd's isTopLive and isTopVideo flags.
 */
package app.core

import android.os.SystemClock
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import bolts.Task
import com.galrator.tv.yst.ad.AdPreviewController
import com.galrator.tv.yst.ad.IAdBiz
import com.galrator.tv.yst.ad.IPreviewView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.util.SplashAdStore
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

/** IAdBiz 实现 — 对接 AdPreviewController + SplashHelper。 */
@Singleton
class AdBizImpl : IAdBiz {

    /**
     * Installs the screen-off ad controller before recording the init time;
     * SystemClock.elapsedRealtime is counted from boot, so wall-clock changes do not shift it.
     */
    override fun initAd() {
        CarouselAdReporter.installScreenOffAdController()
        AdInitTimeRecorder.record(SystemClock.elapsedRealtime())
    }

    /**
     * The start is logged even when activity is null; a null activity skips all preloading.
     */
    override fun preloadImage(activity: FragmentActivity?) {
        BLog.d("SplashHelper", "downloadSplash start")
        activity ?: return
        // The lambda returns Unit so it can serve as the Callable that Task.callInBackground
        // expects; no caller waits on the returned Task.
        Task.callInBackground {
            preloadSplashImages(activity)
            Unit
        }
    }

    /**
     * imgList is null when the store has no splash URI operate, and that null is passed unchanged
     * to both SplashHelper calls. Each call uses its own new SplashHelper.
     */
    private fun preloadSplashImages(activity: FragmentActivity) {
        val splashUriOperate = SplashAdStore.shared.getSplashUriOperate()
        val imgList = splashUriOperate?.imgList
        SplashHelper().preloadImages(activity, imgList)
        SplashHelper().downloadTips(imgList)
    }

    override fun acquireSplash() = SplashHelper.scheduleDownload()

    override fun saveAdConfig(data: SessionRefreshData?) {
        SplashAdStore.shared.saveSessionRefresh(data)
    }

    override fun addFetchListener(listener: () -> Unit) {
        AdPreviewController.addPreparedListener(listener)
    }

    override fun isFetchAdEnd(): Boolean = AdPreviewController.isFetchAdEnd()

    override fun initAndPrepare(view: IPreviewView?, fromBg: Boolean) {
        AdPreviewController.prepare(view, fromBg)
    }

    @Throws(InterruptedException::class)
    override fun startPreview(): Boolean = AdPreviewController.startPreview()

    override fun resetAd() = AdPreviewController.resetAd()

    override fun onEnterBg() = AdPreviewController.onEnterBg()

    override fun pauseAd() = AdPreviewController.pauseAd()

    override fun needForceFeed(): Boolean = AdPreviewController.needForceFeed()

    override fun getAdPlayer(): ICompatiblePlayer? = AdPreviewController.getAdPlayer()

    override fun hasGotoScheme(): Boolean = AdPreviewController.hasGotoScheme()

    override fun haveLaunchAdInSession(): Boolean = AdPreviewController.haveLaunchAdInSession()

    override fun isPreviewing(): Boolean = AdPreviewController.isPreviewing()

    override fun destroyAd() = AdPreviewController.destroyAd()

    override fun recordLaunchAdInSession() = AdPreviewController.recordLaunchAdInSession()

    /**
     * Returns null when the controller has no insert ad or the ad has no hitAd. A TopLive or
     * TopVideo hit is built by prepareInlineCard with the ad's trackId, and that result may also
     * be null. Any other hit is converted from the whole insert ad, not from hitAd alone.
     */
    override fun getInsertAd(): AutoPlayCard? {
        val splashInsertAd = AdPreviewController.getInsertAd()
        if (splashInsertAd == null) {
            BLog.i("AdBiz", "getInsertAd hitResult null (isInsertHome may be false)")
            return null
        }
        val hitAd = splashInsertAd.hitAd
        if (hitAd == null) {
            BLog.i("AdBiz", "getInsertAd hitAd null")
            return null
        }
        BLog.i(
            "AdBiz",
            "getInsertAd cardType=${hitAd.cardType}, isTopLive=${hitAd.isTopLive}, " +
                "isTopVideo=${hitAd.isTopVideo}, inlineCard=${hitAd.inlineCard != null}",
        )
        if (hitAd.isTopLive || hitAd.isTopVideo) {
            val prepareInlineCard = SplashAdHelper.prepareInlineCard(hitAd, splashInsertAd.trackId)
            BLog.i("AdBiz", "getInsertAd TopLive/TopVideo prepareInlineCard result=${prepareInlineCard != null}")
            return prepareInlineCard
        }
        return SplashAdHelper.toAutoPlayCard(splashInsertAd)
    }

    /**
     * Returns topLive, then topVideo, then topView. isTopLive wins if both flags are set, so the
     * order matches getInsertAd's check.
     */
    override fun getSplashInlineConfig(): Any? {
        val splashInsertAd = AdPreviewController.getInsertAd() ?: return null
        val hitAd = splashInsertAd.hitAd ?: return null
        return when {
            hitAd.isTopLive -> hitAd.topLive
            hitAd.isTopVideo -> hitAd.topVideo
            else -> hitAd.topView
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return AdPreviewController.dispatchKeyEvent(event)
    }
}
