/*
 * Default analyzer for one WebView: when recording starts it tags the shared WebViewTimeData with
 * its trace id and creation time, and when recording ends it runs an optional callback, each after
 * forwarding to the inner analyzer.
 */
package com.bilibili.app.comm.bh.profiler

import com.bilibili.app.comm.bh.profiler.bean.WebViewTimeData

class NeuronReportWebViewBootstrapAnalyzer(
    override var componentAware: WebViewBootstrapAnalyze.ComponentAware,
    override var scaffoldAware: WebViewBootstrapAnalyze.ScaffoldAware,
    override var inner: WebViewBootstrapAnalyze? = null,
    override var attach: Boolean = false,
    val timeData: WebViewTimeData,
    val traceId: String
) : WebViewBootstrapAnalyze {


    private var recordEndListener: (() -> Unit)? = null

    override fun onRecordEnd() {
        inner?.onRecordEnd()
        recordEndListener?.invoke()
    }

    override fun onRecordStart() {
        inner?.onRecordStart()
        timeData.traceId = traceId
        timeData.webViewOnCreate = System.currentTimeMillis()
    }

    /**
     * Holds only one listener; a second call replaces the first.
     */
    fun addRecordEndListener(onRecordEnd:() -> Unit) {
        this.recordEndListener = onRecordEnd
    }

    fun releaseRecordEndListener () {
        this.recordEndListener = null
    }

}
