/*
 * Records WebView startup milestones as wall-clock milliseconds into one shared WebViewTimeData.
 * It acts as a ComponentAware that first forwards each callback to an optional delegate, so
 * several observers can be chained.
 */
package com.bilibili.app.comm.bh.profiler

import com.bilibili.app.comm.bh.profiler.WebViewBootstrapAnalyze.ComponentAware
import com.bilibili.app.comm.bh.profiler.bean.WebViewTimeData

class NeuronReportComponentAware(
    val timeData: WebViewTimeData,
    val delegate: ComponentAware? = null
) : ComponentAware {

    override fun onCreateIntentAppear() {
        delegate?.onCreateIntentAppear()
        timeData.webViewIntention = System.currentTimeMillis()
    }

    /**
     * Besides the end time, this also marks that a WebView was actually built.
     */
    override fun onWebViewInitEnd() {
        delegate?.onWebViewInitEnd()
        timeData.webViewMakeEnd = System.currentTimeMillis()
        timeData.webViewInit = true
    }

    override fun onHybridInitEnd() {
        delegate?.onHybridInitEnd()
        timeData.webViewInitEnd= System.currentTimeMillis()
    }

    /**
     * Hybrid setup times go to webViewInitStart and webViewInitEnd, while WebView creation uses
     * the webViewMake fields.
     */
    override fun onHybridInitStart() {
        delegate?.onHybridInitStart()
        timeData.webViewInitStart = System.currentTimeMillis()
    }

    override fun onWebViewInit() {
        delegate?.onWebViewInit()
        timeData.webViewMakeStart = System.currentTimeMillis()
    }
}
