/*
 * Holds the request, response class and headers for a sync call.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

class SyncMessage<T, U> {

    var requestJson: T? = null

    lateinit var response: Class<U>

    var headers: Map<String, ByteArray>? = null

    /**
     * Missing or non-numeric config falls back to 0.1.
     */
    val syncTimeout = (ConfigManager
        .config()
        .get("chronos.sync_message_timeout") as String?)
        ?.toFloatOrNull()
        ?: 0.1f
}
