package com.galrator.tv.yst.memory.monitor

import androidx.annotation.Keep
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper

@Keep
fun reportStreamOverLimit(path: String?, host: String?, streamCount: String?) {
    // Events raised before the Neuron runtime is initialised are dropped, not queued.
    if (NeuronRuntimeHelper.isInitInstance()) {
        Neurons.trackT(
            true,
            "ott.http2.oom",
            mapOf("path" to path, "host" to host, "stream_count" to streamCount),
        ) {
            true
        }
    }
}
