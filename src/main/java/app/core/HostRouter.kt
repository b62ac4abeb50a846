package app.core

/**
 * Which moss hosts the app sends through its test proxy (the "hassan" call option), where, and
 * with which extra headers. The app sets no test proxy up, so every host keeps its own origin,
 * and a local server is reached through BiliConfig's gRPC override instead.
 */
object HostRouter {
    @JvmStatic
    fun getHeaders(): Map<String, String> = emptyMap()

    @JvmStatic
    fun resolveOrigin(host: String): String = host

    @JvmStatic
    fun isHostAllowed(host: String): Boolean = false
}
