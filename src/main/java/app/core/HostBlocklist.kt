package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * Hosts whose requests are never sampled for reports: the "net.sample_host_blocklist" config, hosts
 * separated by "|". Read on each call, so a config update applies at once.
 */
object HostBlocklist {
    fun isBlocked(host: String): Boolean =
        ConfigManager.config().get("net.sample_host_blocklist")?.split('|')?.any { it.trim() == host } ?: false
}
