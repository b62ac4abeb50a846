/*
 * Installs a bundle file through Tribe and wraps the caller's callback so that each outcome is
 * logged, timed and reported to the event listener. installStart fires before the install begins.
 * On either outcome the wrapper calls the caller first, then reports the elapsed time, deletes the
 * file when not in debug mode, and calls finish last.
 */
package app.core

import android.os.SystemClock

import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.tribe.extra.EventListener
import com.bilibili.tribe.extra.TribeFawkesImpl

import java.io.File
import java.io.IOException

object BundleInstaller {

    @JvmStatic
    fun install(
        tribeFawkes: TribeFawkesImpl,
        eventListener: EventListener,
        file: File,
        bundleName: String,
        bundleVer: Long,
        callback: Tribe.InstallCallback
    ) {
        // The uptime clock is monotonic, so changes to the wall-clock time do not skew the
        // measured install duration.
        val start = SystemClock.uptimeMillis()

        eventListener.installStart(bundleName, bundleVer)
        Tribe.installBundle(
            file,
            object : Tribe.InstallCallback {
                override fun onFailure(e: IOException) {
                    tribeFawkes.log("TribeFawkes", "install failed for bundle " + bundleName + ": " + e.message)

                    callback.onFailure(e)

                    // Failure reports code 401 and success reports 400, each with the milliseconds
                    // since start.
                    eventListener.installEnd(
                        401,
                        SystemClock.uptimeMillis() - start
                    )

                    // In debug mode the file is kept for both outcomes.
                    if (!tribeFawkes.isDebug()) {
                        file.delete()
                    }
                    eventListener.finish("install failed for bundle " + bundleName, e)
                }

                override fun onSuccess(result: BundleInfo) {
                    tribeFawkes.log("TribeFawkes", "install success for bundle " + bundleName)

                    callback.onSuccess(result)

                    eventListener.installEnd(
                        400,
                        SystemClock.uptimeMillis() - start
                    )

                    if (!tribeFawkes.isDebug()) {
                        file.delete()
                    }

                    eventListener.finish("install success for bundle " + bundleName)
                }
            }
        )
    }
}
