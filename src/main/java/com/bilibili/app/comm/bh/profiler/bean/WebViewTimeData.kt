/*
 * Holds one WebView page-load profiling record and turns it into a flat report. The record carries
 * timestamps for creation, init, URL load and H5 milestones, plus pre-create, pre-render and
 * consume outcomes, load errors, and memory and CPU samples. Every property is a mutable var with
 * a default, so a caller can create an empty instance and fill fields in as each stage happens.
 * equals and hashCode compare the whole record by value. toMap turns it into an ordered string map
 * for reporting, and toString prints a shorter log summary.
 */
package com.bilibili.app.comm.bh.profiler.bean

/**
 * Defaults act as placeholders until a stage writes its value: Longs start at 0, Strings at "",
 * Floats at 0.0f, topSpeedType at -1, and warmCoreSuccess at null as a third state beside true and
 * false. As a data class it still gets copy and componentN, but the explicit equals, hashCode and
 * toString below replace the generated ones. A new property therefore needs its own line in
 * equals, in hashCode and, to be reported, in toMap.
 */
data class WebViewTimeData(
    var traceId: String = "",
    var bindSuccess: Boolean = false,
    var warmCoreSuccess: Boolean? = null,
    var preCreateSuccess: Boolean = false,
    var preCreateReferFrom: String = "",
    var preCreateFailedReason: String = "",
    var preRenderSuccess: Boolean = false,
    var consumeSuccess: Boolean = false,
    var consumeFailedReason: String = "",
    var recycled: Boolean = false,
    var webViewOnCreate: Long = 0,//WebView的onCreate调用时间
    var webViewInitStart: Long = 0,//开始初始化WebView时间
    var webViewInitEnd: Long = 0,//WebView初始化结束时间
    var webViewIntention: Long = 0,//意图使用时间，大部分情况下是页面展示时间
    var webViewMakeStart: Long = 0,
    var webViewMakeEnd: Long = 0,
    var webViewLoadUrlStart: Long = 0,//开始加载URL时间
    var webViewOnPageFinish: Long = 0,//页面加载完毕时间
    var h5ConnectStart: Long = 0,//H5的连接开始时间
    var h5DomLoading: Long = 0,//h5的dom加载时间
    var h5DomComplete: Long = 0,//h5的domComplete时间
    var h5PageLoadComplete: Long = 0,//h5的pageLoadComplete时间
    var h5TypeUrl: String = "",
    var internalLink: String = "",
    var pidMemory: Float = 0.0f,
    var sysMemory: Float = 0.0f,
    var topSpeedType: Int = -1,
    var webViewInit: Boolean = false,
    var onLoadErrorTime: Long = 0,
    var onLoadError: String = "",
    var onLoadSSLErrorTime: Long = 0,
    var onLoadSSLError: String = "",
    var onLoadHttpErrorTime: Long = 0,
    var onLoadHttpError: String = "",
    var onLoadOriginErrorTime: Long = 0,
    var onLoadOriginError: String = "",
    var cpuUseRate: Float = 0.0f,
    var cpuMaxFreq: Float = 0.0f,
    var webviewCore: String = "", // core版本
    var isOffline: Int = 0,
    var wholeBootRequestCount: Int = 0,
    var offlineBootRequestCount: Int = 0,
    var fitNotchWindowStart: Long = 0,
    var attachStart: Long = 0,
    var attachEnd: Long = 0,
    var onPageLoadTo100Progress: Long = 0,
    var isNewUrlLoad: Int = 0,
    var loadUrlImmediately: Boolean = false,
    var loadWebViewByCoroutines: Boolean = false,
    var forward2NativeEnable: Boolean = false,
    var preRenderComplete: Boolean = false
) {

    // Checks identity first, then type, then compares each property in declaration order,
    // returning false at the first mismatch.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also returns false for null, so no separate null test is needed.
        if (other !is WebViewTimeData) return false
        if (traceId != other.traceId) return false
        if (bindSuccess != other.bindSuccess) return false
        // warmCoreSuccess is nullable: two nulls count as equal, while null against false counts
        // as different.
        if (warmCoreSuccess != other.warmCoreSuccess) return false
        if (preCreateSuccess != other.preCreateSuccess) return false
        if (preCreateReferFrom != other.preCreateReferFrom) return false
        if (preCreateFailedReason != other.preCreateFailedReason) return false
        if (preRenderSuccess != other.preRenderSuccess) return false
        if (consumeSuccess != other.consumeSuccess) return false
        if (consumeFailedReason != other.consumeFailedReason) return false
        if (recycled != other.recycled) return false
        if (webViewOnCreate != other.webViewOnCreate) return false
        if (webViewInitStart != other.webViewInitStart) return false
        if (webViewInitEnd != other.webViewInitEnd) return false
        if (webViewIntention != other.webViewIntention) return false
        if (webViewMakeStart != other.webViewMakeStart) return false
        if (webViewMakeEnd != other.webViewMakeEnd) return false
        if (webViewLoadUrlStart != other.webViewLoadUrlStart) return false
        if (webViewOnPageFinish != other.webViewOnPageFinish) return false
        if (h5ConnectStart != other.h5ConnectStart) return false
        if (h5DomLoading != other.h5DomLoading) return false
        if (h5DomComplete != other.h5DomComplete) return false
        if (h5PageLoadComplete != other.h5PageLoadComplete) return false
        if (h5TypeUrl != other.h5TypeUrl) return false
        if (internalLink != other.internalLink) return false
        // Floats are compared with compareTo rather than ==, so NaN equals NaN, while 0.0f and
        // -0.0f are treated as different.
        if (pidMemory.compareTo(other.pidMemory) != 0) return false
        if (sysMemory.compareTo(other.sysMemory) != 0) return false
        if (topSpeedType != other.topSpeedType) return false
        if (webViewInit != other.webViewInit) return false
        if (onLoadErrorTime != other.onLoadErrorTime) return false
        if (onLoadError != other.onLoadError) return false
        if (onLoadSSLErrorTime != other.onLoadSSLErrorTime) return false
        if (onLoadSSLError != other.onLoadSSLError) return false
        if (onLoadHttpErrorTime != other.onLoadHttpErrorTime) return false
        if (onLoadHttpError != other.onLoadHttpError) return false
        if (onLoadOriginErrorTime != other.onLoadOriginErrorTime) return false
        if (onLoadOriginError != other.onLoadOriginError) return false
        if (cpuUseRate.compareTo(other.cpuUseRate) != 0) return false
        if (cpuMaxFreq.compareTo(other.cpuMaxFreq) != 0) return false
        if (webviewCore != other.webviewCore) return false
        if (isOffline != other.isOffline) return false
        if (wholeBootRequestCount != other.wholeBootRequestCount) return false
        if (offlineBootRequestCount != other.offlineBootRequestCount) return false
        if (fitNotchWindowStart != other.fitNotchWindowStart) return false
        if (attachStart != other.attachStart) return false
        if (attachEnd != other.attachEnd) return false
        if (onPageLoadTo100Progress != other.onPageLoadTo100Progress) return false
        if (isNewUrlLoad != other.isNewUrlLoad) return false
        if (loadUrlImmediately != other.loadUrlImmediately) return false
        if (loadWebViewByCoroutines != other.loadWebViewByCoroutines) return false
        if (forward2NativeEnable != other.forward2NativeEnable) return false
        if (preRenderComplete != other.preRenderComplete) return false

        return true
    }

    // Folds the same properties, in the same order as equals, into a 31-based polynomial; Int
    // overflow simply wraps. All fields are vars, so the hash changes after any mutation, and an
    // instance stored as a key in a HashMap or HashSet must not be modified while it is stored.
    override fun hashCode(): Int {
        var result = traceId.hashCode()
        result = 31 * result + bindSuccess.hashCode()
        // A null warmCoreSuccess contributes 0 to the hash.
        result = 31 * result + (warmCoreSuccess?.hashCode() ?: 0)
        result = 31 * result + preCreateSuccess.hashCode()
        result = 31 * result + preCreateReferFrom.hashCode()
        result = 31 * result + preCreateFailedReason.hashCode()
        result = 31 * result + preRenderSuccess.hashCode()
        result = 31 * result + consumeSuccess.hashCode()
        result = 31 * result + consumeFailedReason.hashCode()
        result = 31 * result + recycled.hashCode()
        result = 31 * result + webViewOnCreate.hashCode()
        result = 31 * result + webViewInitStart.hashCode()
        result = 31 * result + webViewInitEnd.hashCode()
        result = 31 * result + webViewIntention.hashCode()
        result = 31 * result + webViewMakeStart.hashCode()
        result = 31 * result + webViewMakeEnd.hashCode()
        result = 31 * result + webViewLoadUrlStart.hashCode()
        result = 31 * result + webViewOnPageFinish.hashCode()
        result = 31 * result + h5ConnectStart.hashCode()
        result = 31 * result + h5DomLoading.hashCode()
        result = 31 * result + h5DomComplete.hashCode()
        result = 31 * result + h5PageLoadComplete.hashCode()
        result = 31 * result + h5TypeUrl.hashCode()
        result = 31 * result + internalLink.hashCode()
        // Float.hashCode is derived from the bit pattern, so 0.0f and -0.0f hash differently,
        // which matches the compareTo check in equals.
        result = 31 * result + pidMemory.hashCode()
        result = 31 * result + sysMemory.hashCode()
        // An Int hashes to itself, so it is added directly; for example, the default topSpeedType
        // of -1 adds -1.
        result = 31 * result + topSpeedType
        result = 31 * result + webViewInit.hashCode()
        result = 31 * result + onLoadErrorTime.hashCode()
        result = 31 * result + onLoadError.hashCode()
        result = 31 * result + onLoadSSLErrorTime.hashCode()
        result = 31 * result + onLoadSSLError.hashCode()
        result = 31 * result + onLoadHttpErrorTime.hashCode()
        result = 31 * result + onLoadHttpError.hashCode()
        result = 31 * result + onLoadOriginErrorTime.hashCode()
        result = 31 * result + onLoadOriginError.hashCode()
        result = 31 * result + cpuUseRate.hashCode()
        result = 31 * result + cpuMaxFreq.hashCode()
        result = 31 * result + webviewCore.hashCode()
        result = 31 * result + isOffline.hashCode()
        result = 31 * result + wholeBootRequestCount
        result = 31 * result + offlineBootRequestCount
        result = 31 * result + fitNotchWindowStart.hashCode()
        result = 31 * result + attachStart.hashCode()
        result = 31 * result + attachEnd.hashCode()
        result = 31 * result + onPageLoadTo100Progress.hashCode()
        result = 31 * result + isNewUrlLoad.hashCode()
        result = 31 * result + loadUrlImmediately.hashCode()
        result = 31 * result + loadWebViewByCoroutines.hashCode()
        result = 31 * result + forward2NativeEnable.hashCode()
        result = 31 * result + preRenderComplete.hashCode()
        return result
    }

    // Builds a LinkedHashMap, so keys come out in insertion order, and every value is a String.
    // Each key is written once, and most keys are renamed from the property names. A fresh record
    // sends "0" for every timestamp, "" for every text field, "0.0" for memory and CPU, and "-1"
    // for both top_speed_version and warm_core_success.
    fun toMap(): Map<String, String> {
        return linkedMapOf<String, String>().apply {
            // The report version is a constant and does not depend on any field.
            put("report_version", "10")
            put("trace_id", traceId)
            // Float.toString yields the decimal form, for example 0.0f becomes "0.0".
            put("sys_memory", sysMemory.toString())
            put("pid_memory", pidMemory.toString())
            put("top_speed_version", topSpeedType.toString())
            put("h5_type", h5TypeUrl)
            // The same internalLink value is sent under both internal_link and internal_link_id.
            put("internal_link", internalLink)
            put("internal_link_id", internalLink)
            // webViewInit is mapped to "1" or "0" inline, while the preload flags further down go
            // through reportString.
            put("is_need_init", if (webViewInit) "1" else "0")
            // Keys are not named after the properties: webViewOnCreate is sent as page_create and
            // webViewIntention as page_display.
            put("page_create", webViewOnCreate.toString())
            put("page_display", webViewIntention.toString())
            put("init_time_start", webViewInitStart.toString())
            put("init_time_end", webViewInitEnd.toString())
            put("make_time_start", webViewMakeStart.toString())
            put("make_time_end", webViewMakeEnd.toString())
            put("start_load_url", webViewLoadUrlStart.toString())
            put("h5_connect_start", h5ConnectStart.toString())
            put("h5_dom_loading", h5DomLoading.toString())
            put("h5_dom_complete", h5DomComplete.toString())
            put("h5_page_load_complete", h5PageLoadComplete.toString())
            // webViewOnPageFinish is sent under start_load_page_finish, after the H5 timings
            // rather than next to start_load_url.
            put("start_load_page_finish", webViewOnPageFinish.toString())
            put("load_page_fail_time", onLoadErrorTime.toString())
            put("load_page_fail", onLoadError)
            put("load_page_ssl_fail_time", onLoadSSLErrorTime.toString())
            put("load_page_ssl_fail", onLoadSSLError)
            put("load_page_http_fail_time", onLoadHttpErrorTime.toString())
            put("load_page_http_fail", onLoadHttpError)
            put("load_page_origin_fail_time", onLoadOriginErrorTime.toString())
            put("load_page_origin_fail", onLoadOriginError)
            put("cpu_use_rate", cpuUseRate.toString())
            put("cpu_max_freq", cpuMaxFreq.toString())
            put("webview_core", webviewCore)
            put("is_offline", isOffline.toString())
            put("whole_boot_request_count", wholeBootRequestCount.toString())
            put("offline_boot_request_count", offlineBootRequestCount.toString())
            put("attach_start", attachStart.toString())
            put("attach_end", attachEnd.toString())
            // fitNotchWindowStart is sent under the key fit_window_start.
            put("fit_window_start", fitNotchWindowStart.toString())
            put("on_load_progress_100", onPageLoadTo100Progress.toString())
            put("is_new_url", isNewUrlLoad.toString())

            // 预加载
            put("bind_success", bindSuccess.reportString())
            // A null warmCoreSuccess is sent as "-1", which keeps "never set" apart from whatever
            // reportString gives for true or false.
            put("warm_core_success", warmCoreSuccess?.reportString() ?: "-1")
            put("pre_create_success", preCreateSuccess.reportString())
            put("pre_create_refer_from", preCreateReferFrom)
            put("pre_create_failure_reason", preCreateFailedReason)
            put("pre_render_success", preRenderSuccess.reportString())
            put("consume_success", consumeSuccess.reportString())
            put("consume_failed_reason", consumeFailedReason)
            put("recycled", recycled.reportString())

            put("load_url_immediately", loadUrlImmediately.reportString())
            put("load_webview_by_coroutines", loadWebViewByCoroutines.reportString())
            // forward2NativeEnable is sent under the key redirect_web_http_to_okhttp.
            put("redirect_web_http_to_okhttp", forward2NativeEnable.reportString())
            put("pre_render_complete", preRenderComplete.reportString())
        }
    }

    // Prints only a subset of the properties. traceId, preRenderSuccess, internalLink, the SSL,
    // HTTP and origin errors, the attach and fit-window timestamps, onPageLoadTo100Progress,
    // isNewUrlLoad and the trailing load-mode flags are not shown, so read toMap when the full
    // record matters.
    override fun toString(): String {
        // Some labels differ from the property names (pageCreate, pageDisplay, core). Values from
        // isOffline onward are wrapped in single quotes even when they are numbers, so a null
        // warmCoreSuccess prints as 'null'.
        return "WebViewTimeData(" +
                "pageCreate=$webViewOnCreate, " +
                "pageDisplay=$webViewIntention, " +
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
                "cpuMaxFreq=$cpuMaxFreq, " +
                "core='$webviewCore', " +
                "isOffline='$isOffline', " +
                "wholeBootRequestCount='$wholeBootRequestCount', " +
                "offlineBootRequestCount='$offlineBootRequestCount', " +
                "bindSuccess='$bindSuccess', " +
                "warmCoreSuccess='$warmCoreSuccess', " +
                "preCreateSuccess='$preCreateSuccess', " +
                "preCreateReferFrom='$preCreateReferFrom', " +
                "preCreateFailedReason='$preCreateFailedReason', " +
                "consumeSuccess='$consumeSuccess', " +
                "consumeFailedReason='$consumeFailedReason', " +
                "recycled='$recycled'" +
                ")"
    }
}
