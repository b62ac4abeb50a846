/*
 * Abstract network settings holding mutable session strings and fixed timeouts, with subclasses
 * supplying threading, retries and the base URL.
 */
package app.core

import java.util.concurrent.Executor
import org.json.JSONArray

abstract class NetworkConfig3 {
    var token: String? = ""
    var userAgent: String = ""
    val osName = "android"
    private val deviceType = "android"
    var language = ""
    /**
     * Readable from outside, but only this class can replace the array.
     */
    var extras: JSONArray = JSONArray()
        private set
    val isEnabled = true
    val connectTimeout = 2000
    val readTimeout = 6000
    abstract fun reset()
    abstract val threadCount: Int
    abstract val executor: Executor
    abstract val maxRetries: Int
    abstract val baseUrl: String
}
