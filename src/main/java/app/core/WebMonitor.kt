/*
 * Injects a page-load reporting script into WebViewCore pages and reports WebView open and error
 * events, all gated by an AB switch. inject takes the script from a module file, or failing that
 * from an app asset. It reads the script to a string on a background thread and then evaluates it
 * on the UI thread. The companion supplies the single shared instance and the tracking calls,
 * which each build a key/value map for the configured reporter.
 */
package app.core

import android.os.Build
import android.text.TextUtils
import android.util.Log
import bolts.Continuation
import bolts.Task
import com.bilibili.app.comm.bh.WebViewCore
import com.bilibili.app.comm.bh.utils.TrackHelper
import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.foundation.Foundation
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

class WebMonitor private constructor() {
    var reportUrl: String? = null

    fun inject(webView: WebViewCore) {
        if (canTrack()) {
            Log.d("BiliWebMonitor", "Inject, start")
            evaluateScript(webView, openScript())
        }
    }

    /**
     * Prefers the module file when the config delegate returns one; otherwise it opens the bundled
     * asset. Any exception, such as a missing asset, is logged and yields null, which
     * evaluateScript treats as nothing to inject.
     */
    private fun openScript(): InputStream? {
        try {
            val module = WebConfig.configDelegate.getModuleFile("fe", "app-load-report", "app-load-report.js")
            if (module != null) {
                return FileInputStream(module)
            }
            return Foundation.instance().app.assets.open("app-load-report.js")
        } catch (localException: Exception) {
            localException.printStackTrace()
            Log.e("BiliWebMonitor", "get js input stream failed, " + localException.localizedMessage)
        }
        return null
    }

    private fun evaluateScript(core: WebViewCore, script: InputStream?) {
        script ?: return
        // Reading runs off the main thread, and the continuation runs on Task.UI_THREAD_EXECUTOR
        // because the WebView is touched there.
        Task.callInBackground<String?> { readScript(script) }.continueWith<Void?>(Continuation<String?, Void?> { t -> this.evaluateResult(core, t) }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Closes the stream on every path: after a successful read, after an IOException (which
     * returns null), and before rethrowing any other throwable. Failures of close itself are
     * ignored.
     */
    private fun readScript(script: InputStream): String? {
        try {
            val string: String? = StreamUtils.readString(script, "UTF-8")
            try {
                script.close()
            } catch (e: IOException) {
            }
            return string
        } catch (e: IOException) {
            Log.e("BiliWebMonitor", "convert input stream to string failed, " + e.localizedMessage)
        } catch (error: Throwable) {
            try {
                script.close()
            } catch (e: IOException) {
            }
            throw error
        }
        try {
            script.close()
        } catch (e: IOException) {
        }
        return null
    }

    private fun evaluateResult(core: WebViewCore, t: Task<String?>): Void? {
        val source = t.getResult()
        // A null or empty script is skipped. evaluateJavascript is called only on KitKat and
        // above, so older devices get no injection.
        if (!TextUtils.isEmpty(source)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    core.evaluateJavascript(source!!, null)
                }
            } catch (e: Exception) {
                Log.e("BiliWebMonitor", "evaluateJavascript fail!" + e.localizedMessage)
                e.printStackTrace()
            }
        }
        return null
    }

    companion object TrackReporter {
        private val isEnabled = true

        @JvmStatic
        fun getInstance(): WebMonitor {
            return SingletonHolder.instance
        }

        /**
         * Reads the ff_webview_monitor_enable switch with false as its default; the non-null
         * assertion relies on the ab lookup returning a value.
         */
        private fun isMonitorEnabled(): Boolean {
            val ab = WebConfig.ab
            val value = false
            return ab.invoke("ff_webview_monitor_enable", value)!!
        }

        /**
         * inject and both tracking methods check this on each call, so a change of the AB switch
         * applies without recreating the instance.
         */
        private fun canTrack(): Boolean {
            return isMonitorEnabled() && isEnabled
        }

        /**
         * Reports under the same track id as trackOpen, told apart by the event entry; nothing is
         * sent while canTrack is false.
         */
        fun trackError(url: String, type: String, category: String, code: String, message: String) {
            if (canTrack()) {
                val map = HashMap<String, String>()
                map.put("event", "webview_error")
                map.put("type", type)
                map.put("url", url)
                map.put("category", category)
                map.put("error_code", code)
                map.put("message", message)
                with(TrackHelper) {
                    WebConfig.configDelegate.reportTrack("public.webview.bhperformance.track", map)
                }
            }
        }

        fun trackOpen(url: String, type: String) {
            if (canTrack()) {
                val map = HashMap<String, String>()
                map.put("event", "webview_open")
                map.put("type", type)
                map.put("url", url)
                map.put("tbs_core_version", "0")
                with(TrackHelper) {
                    WebConfig.configDelegate.reportTrack("public.webview.bhperformance.track", map)
                }
            }
        }
    }

    /**
     * Holds the instance created once, on first access through getInstance, since the constructor
     * is private.
     */
    private object SingletonHolder {
        val instance = WebMonitor()
    }
}
