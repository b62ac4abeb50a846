/*
 * Builds one RetryBackoff once from fixed values, and getDefaultParams returns that same shared
 * instance to every caller.
 */
package app.core

/**
 * Default retry backoff parameters.
 */
object BackoffDefaults {
    private val DEFAULT_PARAMS: RetryBackoff = RetryBackoff(
        baseSeconds = 3,
        targetSeconds = 120,
        growthCoefficient = 1.6f,
        jitterCoefficient = 0.2f
    )

    @JvmStatic
    fun getDefaultParams(): RetryBackoff {
        return DEFAULT_PARAMS
    }
}
