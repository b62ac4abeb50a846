package bl

import com.bilibili.lib.neuron.api.Neurons

/**
 * Sends APM records through Neurons, each kind under its own event id, after the record's own sampler. setEnabled
 * installs the main switch (ApmMainHelper: ff_misaka_main_enable); while it answers false nothing is sent.
 */
object ApmReporter {

    // Event ids of the API and image records (my names; the biz records name theirs at the call).
    private const val EVENT_API = "infra.net.api"
    private const val EVENT_IMAGE = "infra.net.image"
    private const val EVENT_CRASH = "infra.crash.report"

    @Volatile
    private var enabled: () -> Boolean = { true }

    fun setEnabled(enabled: () -> Boolean) {
        this.enabled = enabled
    }

    fun report(force: Boolean, eventId: String, extras: Map<String, String>, sampler: () -> Boolean) {
        if (!enabled()) return
        Neurons.trackT(force, eventId, extras, sampler = sampler)
    }

    fun reportApi(extras: Map<String, String>, sampler: () -> Boolean) = report(false, EVENT_API, extras, sampler)

    fun reportImage(extras: Map<String, String>, sampler: () -> Boolean) = report(false, EVENT_IMAGE, extras, sampler)

    fun reportCrash(extras: Map<String, String>, sampler: () -> Boolean) = report(true, EVENT_CRASH, extras, sampler)
}
