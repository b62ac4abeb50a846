/*
 * Keeps one process-wide record of a web page load, filled in through setters and
 * errorTypeFromCode, and sends it as a string map through Neurons. reportOnClose and
 * reportWithParams, both synchronized on the instance, write the same fields; the first also
 * stamps close_time and lets a caller message replace error_type, while the second merges caller
 * params and may pick another event id. Each sends only when shouldReport passes, and the record
 * is cleared only after a send, so an incomplete record stays for later setters.
 */
package app.core

import com.bilibili.lib.neuron.api.Neurons

class H5PerformanceTracker private constructor() {

    /**
     * The numeric fields stay 0 and the nullable ones stay null until set, and reset puts all of
     * them back to these values.
     */
    private var originUrl = ""
    private var isRedirect = false
    private var errorType: String? = null
    private var webviewType = 0
    private var containerInitStart: Long = 0
    private var containerInitEnd: Long = 0
    private var webviewInitStart: Long = 0
    private var webviewInitEnd: Long = 0
    private var loadStart: Long = 0
    private var loadEnd: Long = 0
    private var extra: String? = null
    private var logicStart: Long = 0
    private var logicEnd: Long = 0
    private var isOffline = 0
    /**
     * Set right after a send, and reset clears it again within the same call, so it is true only
     * between the send and that reset.
     */
    private var reported = false

    companion object {

        fun getInstance(): H5PerformanceTracker {
            return InstanceHolder.instance
        }
    }

    /**
     * The single instance is built on first access to getInstance.
     */
    private object InstanceHolder {
        val instance = H5PerformanceTracker()
    }

    @Synchronized
    fun reportOnClose(errorMsg: String?) {
        if (shouldReport()) {
            val report = LinkedHashMap<String, String>()
            report["origin_url"] = originUrl
            report["is_redirect"] = isRedirect.toString()
            // A non-blank caller message wins; otherwise the tracked type is used, and a null type
            // is written as the text "null", since Kotlin's toString on null gives that.
            report["error_type"] = if (errorMsg.isNullOrBlank()) errorType.toString() else errorMsg
            report["webview_type"] = webviewType.toString()
            report["container_init_start"] = containerInitStart.toString()
            report["container_init_end"] = containerInitEnd.toString()
            report["webview_init_start"] = webviewInitStart.toString()
            report["webview_init_end"] = webviewInitEnd.toString()
            report["load_start"] = loadStart.toString()
            report["load_end"] = loadEnd.toString()
            report["logic_start"] = logicStart.toString()
            report["logic_end"] = logicEnd.toString()
            report["extra"] = extra.orEmpty()
            report["is_offline"] = isOffline.toString()
            report["close_time"] = System.currentTimeMillis().toString()
            Neurons.reportH5Tracker(false, "public.webview.bhperformance.track", report.mapValues { it.value.orEmpty() })
            reported = true
        }

        // When nothing was sent the record is kept, so a later call can still report it once it is
        // complete.
        if (reported) reset()
    }

    @Synchronized
    fun reportWithParams(biz: String?, params: Map<String, String>) {
        if (shouldReport()) {
            val report = LinkedHashMap<String, String>()
            report["origin_url"] = originUrl
            report["is_redirect"] = isRedirect.toString()
            report["error_type"] = errorType.toString()
            report["webview_type"] = webviewType.toString()
            report["container_init_start"] = containerInitStart.toString()
            report["container_init_end"] = containerInitEnd.toString()
            report["webview_init_start"] = webviewInitStart.toString()
            report["webview_init_end"] = webviewInitEnd.toString()
            report["load_start"] = loadStart.toString()
            report["load_end"] = loadEnd.toString()
            report["logic_start"] = logicStart.toString()
            report["logic_end"] = logicEnd.toString()
            report["extra"] = extra.orEmpty()
            report["is_offline"] = isOffline.toString()
            // Caller params go in last, so a key such as load_end in params replaces the tracked
            // value.
            report.putAll(params)

            // Check if biz is valid, otherwise use default
            val bizKey = if (biz?.isNotBlank() == true) biz else "public.webview.bhperformance.track"
            Neurons.reportH5T(false, bizKey, report.mapValues { it.value.orEmpty() })
            reported = true
        }

        if (reported) reset()
    }


    /**
     * With an error type set, a non-blank URL is enough; otherwise loadStart must be set too.
     * Example: URL set, loadStart 0 and errorType null gives false, and setting errorType to
     * error_timeout makes it true.
     */
    private fun shouldReport(): Boolean {
        return if (errorType?.isNotBlank() == true) {
            originUrl.isNotBlank()
        } else {
            originUrl.isNotBlank() && loadStart != 0L
        }
    }

    fun reset() {
        originUrl = ""
        isRedirect = false
        errorType = null
        webviewType = 0
        containerInitStart = 0
        containerInitEnd = 0
        webviewInitStart = 0
        webviewInitEnd = 0
        loadStart = 0
        loadEnd = 0
        extra = null
        logicStart = 0
        logicEnd = 0
        isOffline = 0
        reported = false
    }

    fun errorTypeFromCode(code: Int?) {
        // Codes -1 to -16 map to names; any other code, and null, set the error type back to null.
        errorType = when (code) {
            -1 -> "error_unknown"
            -2 -> "error_host_lookup"
            -3 -> "error_unsupported_auth_scheme"
            -4 -> "error_authentication"
            -5 -> "error_proxy_authentication"
            -6 -> "error_connect"
            -7 -> "error_io"
            -8 -> "error_timeout"
            -9 -> "error_redirect_loop"
            -10 -> "error_unsupported_scheme"
            -11 -> "error_failed_ssl_handshake"
            -12 -> "error_bad_url"
            -13 -> "error_file"
            -14 -> "error_file_not_found"
            -15 -> "error_too_many_requests"
            -16 -> "error_unsafe_resource"
            else -> null
        }
    }

    /**
     * Sends with the tracked error type, since a null message never replaces it.
     */
    fun reportDefault() {
        reportOnClose(null)
    }

    fun getOriginUrl(): String {
        return originUrl
    }

    fun setErrorType(errorType: String?) {
        this.errorType = errorType
    }

    fun setLoadEnd(loadEnd: Long) {
        this.loadEnd = loadEnd
    }

    fun setLoadStart(loadStart: Long) {
        this.loadStart = loadStart
    }

    fun setOriginUrl(originUrl: String) {
        this.originUrl = originUrl
    }

    fun setRedirect(redirect: Boolean) {
        isRedirect = redirect
    }

    fun setWebviewInitEnd(webviewInitEnd: Long) {
        this.webviewInitEnd = webviewInitEnd
    }

    fun setWebviewInitStart(webviewInitStart: Long) {
        this.webviewInitStart = webviewInitStart
    }
}
