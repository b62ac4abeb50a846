/*
 * Implements TribeFawkes as a no-op: every bundle request fails at once through its callback, A/B
 * and debug queries answer false, and progress, logging, debug toggling and bundle checks are
 * ignored.
 */
package app.core

import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeFawkes

class DisabledTribeFawkes : TribeFawkes {
    override fun getAndInstall(
        bundleName: String,
        callback: BundleCallback,
    ) {
        // The failure reaches the caller's callback synchronously, on the calling thread, instead
        // of being thrown.
        callback.onError(Throwable("Tribe has disabled"))
    }

    override fun ab(key: String, defaultValue: Boolean) =
        false

    override fun checkBundles(includes: Set<String>) {
        // empty
    }

    override fun notifyProgress(
        bundleName: String,
        totalSize: Long,
        loadedSize: Long,
        progress: Int,
        speed: Long,
    ) {
        // empty
    }

    override fun isDebug() =
        false

    override fun setDebug(debug: Boolean) {
        // empty
    }

    override fun log(tag: String, message: String, error: Throwable?) {
        // empty
    }

    /**
     * Returns null, since this class never stores any callback.
     */
    override fun removeBundleCallback(
        bundleName: String,
        callback: BundleCallback,
    ): BundleCallback? =
        null
}
