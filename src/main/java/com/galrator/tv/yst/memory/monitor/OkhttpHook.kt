/*
 * Sends an analytics event with a path, host and stream count, doing nothing until AnalyticsHost
 * is initialized.
 */
package com.galrator.tv.yst.memory.monitor

import androidx.annotation.Keep
import com.bilibili.lib.neuron.api.Neurons
import app.core.AnalyticsHost

@Keep
fun reportStreamOverLimit(path: String?, host: String?, streamCount: String?) {
    if (AnalyticsHost.isInitialized()) {
        // A null path, host or count is sent as an empty string, so no map value is ever null.
        Neurons.trackT(
            true,
            "ott.http2.oom",
            mapOf("path" to path.orEmpty(), "host" to host.orEmpty(), "stream_count" to streamCount.orEmpty()),
        ) {
            true
        }
    }
}
