package app.core

/**
 * The log ids that neuron events are filed under: one for the app's own events (page views,
 * clicks, exposures, player and system events, and the infra tracks) and one for the trackers
 * that [com.bilibili.lib.neuron.api.Neurons.trackT] reports. Other log ids (player core,
 * heartbeat) are passed in by their callers.
 */
object ConfigRegistry {
    private const val LOG_ID = "app.general"
    private const val TRACK_LOG_ID = "app.tracker"

    /** Kotlin callers write `ConfigRegistry.instance`, Java ones `INSTANCE` or `defaults`. */
    val instance: ConfigRegistry
        get() = this

    @JvmField
    val defaults: ConfigRegistry = this

    fun getLogId(): String = LOG_ID

    fun getTrackLogId(): String = TRACK_LOG_ID

    fun getDefaultLogId(): String = LOG_ID

    fun getDefaultKey(): String = LOG_ID
}
