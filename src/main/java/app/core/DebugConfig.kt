package app.core

/**
 * Debug switch of the web resource interceptor: when on, each local-cache hit is logged with its
 * file, mime type, size and lookup time. Off in release builds.
 */
object DebugConfig {
    @JvmField
    var DEBUG = false
}
