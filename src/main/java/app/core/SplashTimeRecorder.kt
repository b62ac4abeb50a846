package app.core

/**
 * When the ad SDK was last set up (elapsedRealtime, ms; 0 before): a splash acquired within 30 s
 * of it counts as part of the same cold start.
 */
object SplashTimeRecorder {
    @Volatile
    private var timestamp = 0L

    @JvmStatic
    fun record(elapsedRealtime: Long) {
        timestamp = elapsedRealtime
    }

    @JvmStatic
    fun lastTimestamp(): Long = timestamp
}
