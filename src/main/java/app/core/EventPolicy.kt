package app.core

import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.policy.PolicyConfig

/**
 * How an event is sent, stored as NeuronEvent.policy: 0 in the next batch, 1 at once (realtime),
 * 2 with the timed reports. The host may set a policy per log id and event id (a JSON list of
 * PolicyConfig); otherwise a forced event is sent at once and the rest are batched.
 */
object EventPolicy {
    const val BATCH = 0
    const val FORCE = 1
    const val TIMED = 2

    /** Read once, on the first event. The host's policy list comes through its getUserKey(). */
    private val configs: List<PolicyConfig> by lazy {
        val json = AnalyticsHost.getInstance().userKey
        if (json.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                AnalyticsHost.getInstance().parseList(json, PolicyConfig::class.java) ?: emptyList()
            } catch (e: Exception) {
                Logger.error("neuron.policy", "Bad policy config $json", e)
                emptyList()
            }
        }
    }

    @JvmStatic
    fun resolve(enabled: Boolean, event: NeuronEvent): Int {
        val config = configs.firstOrNull {
            it.eventId == event.eventId && (it.logId.isEmpty() || it.logId == event.logId)
        }
        if (config != null) {
            return config.policy
        }
        return if (enabled) FORCE else BATCH
    }
}
