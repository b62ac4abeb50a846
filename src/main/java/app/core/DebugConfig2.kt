/*
 * Picks the heartbeat, port, retry and timeout settings for the broadcast stream. When
 * Dev.isToolEnable() is true, each value comes from debug shared preferences or a fixed number;
 * otherwise it comes from the caller's default or, for the port, from remote config. The tool flag
 * and the preferences are read again on every call.
 */
package app.core

import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.moss.api.test.Dev

internal object DebugConfig2 {
    /**
     * Built on first access of the object; the !! throws if the application is not yet available.
     */
    private val prefs = SharedPreferencesHelper(BiliContext.application()!!)

    fun heartbeatEnabled(defValue: Boolean): Boolean {
        return if (Dev.isToolEnable()) {
            // Under the debug tool defValue is ignored and the stored preference is used, true
            // when absent.
            prefs.optBoolean("moss_debug_test_broadcast_heartbeat_enable", true)
        } else {
            defValue
        }
    }

    fun heartbeatSeconds(defValue: Int): Int {
        return if (Dev.isToolEnable()) {
            prefs.optInteger("moss_debug_test_broadcast_heartbeat_seconds", 60)
        } else {
            defValue
        }
    }

    fun heartbeatRetrySeconds(defValue: Int): Int {
        return if (Dev.isToolEnable()) {
            prefs.optInteger("moss_debug_test_broadcast_heartbeat_retry_seconds", 15)
        } else {
            defValue
        }
    }

    fun broadcastPort(): Int {
        return if (Dev.isToolEnable()) {
            prefs.optInteger("moss_debug_test_broadcast_port", 7824)
        } else {
            val configPort = ConfigManager.config().get("grpc.broadcast_stream_port", "7824")
            // The config value is text, so toInt throws on non-numeric input; 7824 is used only
            // when get returns null.
            configPort?.toInt() ?: 7824
        }
    }

    fun broadcastRetryCount(defValue: Int): Int {
        return if (Dev.isToolEnable()) {
            // Debug mode fixes the retry count at 2 whatever defValue is.
            2
        } else {
            defValue
        }
    }

    fun broadcastTimeoutSeconds(defValue: Int): Int {
        return if (Dev.isToolEnable()) {
            10
        } else {
            defValue
        }
    }
}
