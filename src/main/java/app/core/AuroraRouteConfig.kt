package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * Aurora Route configuration helper.
 *
 * Provides access to Aurora Route-related configs from BLConfig.
 */
object AuroraRouteConfig {

    /**
     * Get Aurora Route enabled state from A/B test config.
     *
     * @return true/false if A/B config exists, null if not set in A/B config
     */
    fun isAuroraRouteEnabled(): Boolean? {
        // Null means the A/B config has no value, so callers can fall back.
        return ConfigManager.ab().get("net_aurora_route_enabled")
    }

    /**
     * Get Aurora Route skip hosts from config center.
     *
     * @return The skip hosts string, or null if not set
     */
    fun getAuroraRouteSkipHosts(): String? {
        // Read from the config center, not the A/B source, under a dot-separated key.
        return ConfigManager.config().get("net.aurora_route_skip_hosts")
    }
}
