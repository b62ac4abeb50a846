/*
 * Initializes SoLoader either on the calling thread or on the bolts background executor. On any
 * throwable it logs the error, keeps the message and clears a readiness flag. isReady waits for
 * the background task before reading that flag, so callers see the outcome of the async init.
 * reportLoadError sends the kept message to the image report config.
 */
package com.bilibili.lib.image2

import android.app.Application
import android.util.Log
import bolts.Task
import com.facebook.soloader.SoLoader
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Future

object SoLoaderCompat {
    private var errorMessage: String? = null

    /**
     * Starts true, so isReady reports true before any init has run. Only a failed init sets it to
     * false, and nothing sets it back.
     */
    private var soLoaderReady = true
    private var initTask: Future<Void?>? = null

    private fun loadSoLoaderWithPriority(app: Application): Void? {
        val thread = Thread.currentThread()
        val originPriority = thread.priority
        // Priority is raised only for the duration of the init. The finally block restores it even
        // when init throws.
        thread.priority = Thread.MAX_PRIORITY
        try {
            SoLoader.init(app, 0)
        } catch (t: Throwable) {
            Log.e("SoLoaderCompat", "Prepare SoLoader failure!", t)
            errorMessage = t.message
            soLoaderReady = false
        } finally {
            thread.priority = originPriority
        }
        // Returns null to satisfy the Callable<Void?> result type.
        return null
    }

    fun initSoLoader(app: Application) {
        try {
            SoLoader.init(app, 0)
        } catch (t: Throwable) {
            Log.e("SoLoaderCompat", "Prepare SoLoader failure!", t)
            errorMessage = t.message
            soLoaderReady = false
        }
    }

    fun isReady(): Boolean {
        // The wait happens only while the flag is still true, so after a failure this returns
        // false without blocking. Any exception from get is swallowed, and the result depends only
        // on the flag.
        if(soLoaderReady) {
            try {
                initTask!!.get()
            } catch (t: Throwable) {
            }
        }
        return soLoaderReady
    }

    fun reportLoadError() {
        // A failure while reporting is only logged, so this call never throws.
        try {
            BiliImageLoader2.imageConfig.imageReportConfig
                .loadImage(
                    "public.image.compat-mode.track",
                    HashMap<String, String>().also {
                        it["error"] = errorMessage ?: "no error msg"
                    },
                    true,
                    BiliImageLoader.soLoderCompatSampler?.toInt() ?: 100
                )
        } catch (t: Throwable) {
            Log.e("SoLoaderCompat", t.message ?: "report fail")
        }
    }

    // Initializes SoLoader on a background thread
    fun initAsync(app: Application) {
        // The Future is kept so isReady can block on it. Calling this again replaces the stored
        // task.
        initTask = Task.BACKGROUND_EXECUTOR.submit(Callable { loadSoLoaderWithPriority(app) })
    }
}
