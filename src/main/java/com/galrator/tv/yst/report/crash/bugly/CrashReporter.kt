/*
 * Sends one crash, with its type, title, message and detail, to the Neurons tracker, building the
 * payload with CrashInfoCollector.
 */
package com.galrator.tv.yst.report.crash.bugly

import app.core.CrashInfoCollector
import com.bilibili.lib.neuron.api.Neurons

object CrashReporter {
    fun reportCrash(type: Int, title: String?, message: String?, detailMessage: String?) {
        // Every crash is reported, at full sampling rate
        val shouldReport = true
        val samplingRate = 1.0f
        val hitReportSampling = Pair(shouldReport, samplingRate)
        // The lambda returns the pair's first value, so the decision to report matches the rate
        // put in the payload.
        Neurons.trackCrash(
            CrashInfoCollector.collectCrashInfo(
                type,
                title,
                message,
                detailMessage,
                hitReportSampling.second
            ),
        ) { hitReportSampling.first }
    }
}
