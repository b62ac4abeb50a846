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
    @JvmField val strictThread: Boolean = true,
    /** Upload over https (not while testing). */
    @JvmField val useHttps: Boolean = true,
    /** Upload to the alternative collector host. */
    @JvmField val useAltHost: Boolean = false,
    /** Upload to the uat collector host. */
    @JvmField val useUat: Boolean = false,
    /** How a batch body is sent: BaseInfoEyesBatch.REPORT_POLICY_PLAIN (0) or REPORT_POLICY_GZIP (1). */
    @JvmField val reportPolicy: Int = 0
)
