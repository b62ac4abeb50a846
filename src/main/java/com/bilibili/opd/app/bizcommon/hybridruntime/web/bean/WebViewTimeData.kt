/*
 * Holds one WebView page load's timing marks, memory and CPU readings, error text and load flags
 * as mutable fields, defaulting to zero, empty, false or -1. Callers fill the fields as the load
 * goes on, read them all out with toMap as string pairs keyed for a report, and call recovery to
 * clear them before the next load. The creation time and CPU figures stay in place across
 * recovery. toString gives a shorter text form.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web.bean

data class WebViewTimeData(
        var webViewOnCreate: Long = 0,
        var webViewInitStart: Long = 0,
        var webViewInitEnd: Long = 0,
        var webViewMakeStart: Long = 0,
        var webViewMakeEnd: Long = 0,
        var webViewLoadUrlStart: Long = 0,
        var webViewOnPageFinish: Long = 0,
        var h5ConnectStart: Long = 0,
        var h5DomLoading: Long = 0,
        var h5DomComplete: Long = 0,
        var h5PageLoadComplete: Long = 0,

        var h5TypeUrl: String = "",
        var pidMemory: Float = 0.0f,
        var sysMemory: Float = 0.0f,
        var topSpeedType: Int = -1,
        var webViewInit: Boolean = false,
        var onLoadErrorTime: Long = 0,
        var onLoadError: String? = "",
        var cpuUseRate: Float = 0.0f,
        var cpuMaxFreq: Float = 0.0f,
        var webviewCore: String = "",
        var isOffline: Int = 0,
        var fitNotchWindowStart: Long = 0,
        var attachStart: Long = 0,
        var attachEnd: Long = 0,
        var onPageLoadTo100Progress: Long = 0,
        var isNewUrlLoad: Int = 0

) {
    // Clears the per-load values; webViewOnCreate and the CPU stats are kept.
    fun recovery() {
        // Each reset matches the constructor default, so these fields read the same as in a new
        // instance; topSpeedType goes back to -1, not 0.
        webViewInitStart = 0
        webViewInitEnd = 0
        webViewMakeStart = 0
        webViewMakeEnd = 0
        webViewLoadUrlStart = 0
        webViewOnPageFinish = 0
        h5ConnectStart = 0
        h5DomLoading = 0
        h5DomComplete = 0
        h5PageLoadComplete = 0
        h5TypeUrl = ""
        pidMemory = 0.0f
        sysMemory = 0.0f
        topSpeedType = -1
        webViewInit = false
        onLoadErrorTime = 0
        // onLoadError is nullable but is reset to an empty string, so after recovery toMap gives
        // an empty load_page_fail rather than the text "null".
        onLoadError = ""
        webviewCore = ""
        isOffline = 0
        fitNotchWindowStart = 0
        attachStart = 0
        attachEnd = 0
        onPageLoadTo100Progress = 0
        isNewUrlLoad = 0
    }


    /**
     * Turns every field into a string entry under a fixed report key, plus a constant
     * report_version of "5". Numbers use Kotlin's toString, so a Float 0.0f becomes "0.0" and an
     * unset Long timestamp becomes "0". mapOf keeps insertion order, so keys iterate in the order
     * written here.
     */
    fun toMap(): Map<String, String> {
        // webViewInit is sent as "1" or "0" instead of true or false; a null onLoadError becomes
        // the text "null" through toString.
        return mapOf(
                "report_version" to "5",
                "sys_memory" to sysMemory.toString(),
                "pid_memory" to pidMemory.toString(),
                "top_speed_version" to topSpeedType.toString(),
                "h5_type" to h5TypeUrl,
                "is_need_init" to if (webViewInit) "1" else "0",
                "page_create" to webViewOnCreate.toString(),

                "init_time_start" to webViewInitStart.toString(),
                "init_time_end" to webViewInitEnd.toString(),
                "make_time_start" to webViewMakeStart.toString(),
                "make_time_end" to webViewMakeEnd.toString(),
                "start_load_url" to webViewLoadUrlStart.toString(),
                "h5_connect_start" to h5ConnectStart.toString(),
                "h5_dom_loading" to h5DomLoading.toString(),
                "h5_dom_complete" to h5DomComplete.toString(),
                "h5_page_load_complete" to h5PageLoadComplete.toString(),
                "start_load_page_finish" to webViewOnPageFinish.toString(),
                "load_page_fail_time" to onLoadErrorTime.toString(),
                "load_page_fail" to onLoadError.toString(),
                "cpu_use_rate" to cpuUseRate.toString(),
                "cpu_max_freq" to cpuMaxFreq.toString(),
                "webview_core" to webviewCore,
                "is_offline" to isOffline.toString(),
                "attach_start" to attachStart.toString(),
                "attach_end" to attachEnd.toString(),
                "fit_window_start" to fitNotchWindowStart.toString(),

                "on_load_progress_100" to onPageLoadTo100Progress.toString(),
                "is_new_url" to isNewUrlLoad.toString()
        )
    }

    /**
     * Replaces the data-class form and covers only some fields: isOffline, fitNotchWindowStart,
     * attachStart, attachEnd, onPageLoadTo100Progress and isNewUrlLoad are left out, and
     * webviewCore is labelled core.
     */
    override fun toString(): String {
        // h5TypeUrl and webviewCore are wrapped in single quotes, while onLoadError prints bare,
        // so a null shows as null.
        return "WebViewTimeData(" +
                "webViewOnCreate=$webViewOnCreate, " +
                "webViewInitStart=$webViewInitStart, " +
                "webViewInitEnd=$webViewInitEnd, " +
                "webViewMakeStart=$webViewMakeStart, " +
                "webViewMakeEnd=$webViewMakeEnd, " +
                "webViewLoadUrlStart=$webViewLoadUrlStart, " +
                "webViewOnPageFinish=$webViewOnPageFinish, " +
                "h5ConnectStart=$h5ConnectStart, " +
                "h5DomLoading=$h5DomLoading, " +
                "h5DomComplete=$h5DomComplete, " +
                "h5PageLoadComplete=$h5PageLoadComplete, " +
                "h5TypeUrl='$h5TypeUrl', " +
                "pidMemory=$pidMemory, " +
                "sysMemory=$sysMemory, " +
                "topSpeedType=$topSpeedType, " +
                "webViewInit=$webViewInit, " +
                "onLoadErrorTime=$onLoadErrorTime, " +
                "onLoadError=$onLoadError, " +
                "cpuUseRate=$cpuUseRate, " +
                "cpuMaxFreq=$cpuMaxFreq" +
                ", core='$webviewCore'" +
                ")"
    }
}
