/*
 * Decides whether native HTTP DNS is enabled and exposes the native resolver's value. When the
 * developer tool is on, its test switch decides; otherwise the config flag must be true and the
 * device must not be downgraded, and each check is logged.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.lib.httpdns.impl.NativeHttpDns
import com.bilibili.lib.moss.api.test.Dev

object HttpDnsSwitch {
    val isNativeHttpDnsEnabled: Boolean
        get() = if (Dev.isToolEnable()) {
            Dev.isTestNativeHttpDnsEnable()
        } else {
            checkNativeHttpDnsEnabled()
        }

    /**
     * Returns the real value only when the session's resolver is a NativeHttpDns; any other
     * resolver yields 0.
     */
    val nativeHttpDnsReal: Long
        get() {
            val httpDns = SessionManager.getHttpDns()
            return if (httpDns is NativeHttpDns) {
                httpDns.real
            } else {
                0
            }
        }

    private fun checkNativeHttpDnsEnabled(): Boolean {
        // A null config flag counts as disabled.
        val enabled = (GrpcFallbackConfig.isCronetNativeHttpdnsEnabled ?: false)
                && !MossDowngradeUtils.isDeviceDowngraded()
        if (enabled) {
            ApplicationLogger.error("moss.channel.httpdns", "Moss native httpdns enabled.")
        } else {
            ApplicationLogger.info("moss.channel.httpdns", "Moss native httpdns disabled.")
        }
        return enabled
    }
}
