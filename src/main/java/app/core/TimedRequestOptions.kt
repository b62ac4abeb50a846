/*
 * Immutable options are built only through Builder. The timeout falls back to 10000 ms when unset.
 * Builder has no setters for retryPolicy or isEnabled, so built options always carry a null retry
 * policy and true.
 */
package app.core

class TimedRequestOptions private constructor(
    val timeoutMillis: Long,
    val retryPolicy: CompletionCallback2?,
    private val isEnabled: Boolean?,
) {


    class Builder {

        private var timeoutMillis: Long? = null

        private var retryPolicy: CompletionCallback2? = null

        private var isEnabled: Boolean? = true

        fun setTimeoutMillis(timeoutMillis: Long): Builder {
            this.timeoutMillis = timeoutMillis
            return this
        }

        companion object

        fun build(): TimedRequestOptions {
            return TimedRequestOptions(
                timeoutMillis = timeoutMillis ?: 10000L,
                retryPolicy = retryPolicy,
                isEnabled = isEnabled,
            )
        }
    }

}
