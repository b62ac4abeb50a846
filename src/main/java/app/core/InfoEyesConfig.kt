package app.core

/**
 * Settings of the InfoEyes event pipeline. The handler batches at least max(batchSize, 20)
 * events and uploads every intervalSeconds, kept within 10..60.
 */
class InfoEyesConfig(
    @JvmField val debug: Boolean = false,
    @JvmField val batchingEnabled: Boolean = true,
    @JvmField val batchSize: Int = 20,
    @JvmField val intervalSeconds: Int = 30,
    /** When set, events are handled on the InfoEyes thread, not on the caller's. */
    @JvmField val strictThread: Boolean = true
)
