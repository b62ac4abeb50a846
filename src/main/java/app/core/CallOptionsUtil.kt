/*
 * Static helpers that pass header, host and origin lookups straight to SessionManager, and set or
 * read one boolean gRPC call option.
 */
package app.core

import io.grpc.CallOptions

object CallOptionsUtil {
    /**
     * The option defaults to false, so any CallOptions not passed through withHassanEnabled reads
     * as false.
     */
    private val hassanKey = CallOptions.Key.createWithDefault("hassan", false)

    @JvmStatic
    fun getHeaders(): Map<String, String> = SessionManager.getHeaders()
    @JvmStatic
    fun isHostExempt(host: String): Boolean = SessionManager.isHostAllowed(host)
    @JvmStatic
    fun resolveHost(host: String): String = SessionManager.resolveOrigin(host)

    @JvmStatic
    fun withHassanEnabled(option: CallOptions): CallOptions = option.withOption(hassanKey, true)

    @JvmStatic
    fun isHassanEnabled(option: CallOptions): Boolean = option.getOption(hassanKey)
}
