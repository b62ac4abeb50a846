package app.core

import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.ad.IAdBiz
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

/**
 * Load state of the ad code, which ships in the "primary" bundle (its IAdBiz is registered by
 * that bundle's router module).
 */
object AdTribeStatus {
    private const val TAG = "tribeFawkes"
    private const val AD_BUNDLE = "primary"

    /** 0: not yet, 1: loaded, -1: the bundle failed to install. */
    @JvmField
    val AD_DEX_LOADED: AtomicInteger = AtomicInteger(0)

    /**
     * Runs [onLoaded] once the ad code can be reached: at once when IAdBiz is already registered
     * (the bundle is part of the base), otherwise after the bundle installs. On a failed install
     * [onLoaded] is not called, so calls queued for the ad module stay queued.
     */
    @JvmStatic
    fun loadDex(onLoaded: () -> Unit) {
        if (IAdBiz.getInstance() != null) {
            AD_DEX_LOADED.set(1)
            onLoaded()
            return
        }
        TribeHelper.getAndInstall(AD_BUNDLE, object : BundleCallback {
            override fun onSuccess() {
                AD_DEX_LOADED.set(1)
                onLoaded()
            }

            override fun onError(t: Throwable) {
                AD_DEX_LOADED.set(-1)
                BLog.e(TAG, "load ad bundle error: " + t.message)
            }
        })
    }
}
