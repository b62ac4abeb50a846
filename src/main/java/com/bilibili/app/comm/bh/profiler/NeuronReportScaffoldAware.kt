/*
 * Copies page-loading milestones into a shared WebViewTimeData as one ScaffoldAware link,
 * forwarding every callback to the inner link before recording. Callbacks that carry a time store
 * that caller-supplied value, while the load-url callbacks stamp the current clock instead. Errors
 * are passed along but not recorded.
 */
package com.bilibili.app.comm.bh.profiler

import com.bilibili.app.comm.bh.profiler.WebViewBootstrapAnalyze.ScaffoldAware
import com.bilibili.app.comm.bh.profiler.bean.WebViewTimeData

class NeuronReportScaffoldAware(
    private val timeData: WebViewTimeData,
    override var inner: ScaffoldAware? = null
) : ScaffoldAware{
    override fun onDomComplete(time: Long, error: Error?) {
        inner?.onDomComplete(time, error)
        timeData.h5DomComplete = time
    }

    override fun onDomLoading(time: Long) {
        inner?.onDomLoading(time)
        timeData.h5DomLoading = time
    }

    /**
     * The template load start is stored as h5ConnectStart.
     */
    override fun onLoadTemplateStart(time: Long) {
        inner?.onLoadTemplateStart(time)
        timeData.h5ConnectStart = time
    }

    override fun onRemoteResourceLoadEnd(time: Long, error: Error?) {
        inner?.onRemoteResourceLoadEnd(time, error)
        timeData.h5PageLoadComplete = time
    }

    override fun onWebViewLoadUrlEnd() {
        inner?.onWebViewLoadUrlEnd()
        timeData.webViewOnPageFinish = System.currentTimeMillis()
    }

    override fun onWebViewLoadUrlStart() {
        inner?.onWebViewLoadUrlStart()
        timeData.webViewLoadUrlStart = System.currentTimeMillis()
    }

    /**
     * Template end and remote-resource start are only forwarded and set no field in timeData.
     */
    override fun onLoadTemplateEnd(time: Long, error: Error?) {
        inner?.onLoadTemplateEnd(time, error)
    }

    override fun onRemoteResourceLoadStart(time: Long) {
        inner?.onRemoteResourceLoadStart(time)
    }
}
