package app.core

/**
 * Default retry backoff parameters.
 */
object BackoffDefaults {
    /**
     * Every getDefaultParams call returns this one shared instance.
     */
    private val DEFAULT_PARAMS: RetryBackoff = RetryBackoff(
        maxRetries = 3,
        initialBackoffMills = 120,
        multiplier = 1.6f,
        proportionalJitter = 0.2f
    )

    @JvmStatic
    fun getDefaultParams(): RetryBackoff {
        return DEFAULT_PARAMS
    }
}
