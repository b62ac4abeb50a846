package tv.danmaku.bili.report.platform.misaka.apm.api

import com.bilibili.lib.neuron.api.Neurons

/**
 * Reports APM records (crashes, network events) under their own log id. report goes through the
 * given sampler and is queued; reportNow skips sampling and asks for an immediate send, for a
 * crash that may end the process.
 */
object MisakaApm {

    private const val EVENT_ID = "infra.misaka.apm"

    @JvmStatic
    fun report(logId: Long, extras: Map<String, String>, sampler: () -> Boolean) {
        if (!sampler()) return
        Neurons.report(false, 5, EVENT_ID, extras, logId.toString())
    }

    @JvmStatic
    fun report(logId: Long, extras: Map<String, String>, sample: Boolean) {
        report(logId, extras) { sample }
    }

    @JvmStatic
    fun reportNow(logId: Long, extras: Map<String, String>) {
        Neurons.report(true, 5, EVENT_ID, extras, logId.toString())
    }
}
