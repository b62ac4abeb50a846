package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * The remote switches of HostBalancer (image host load balancing). Each gives null when the key
 * is not set, so the caller's default applies.
 */
object RemoteConfigStore {

    private const val KEY_ENABLED = "net.lb_enable"
    private const val KEY_LB_RULE = "net.lb_rule"
    private const val KEY_HOST_REGEX = "net.lb_host_regex"

    fun enabledFlag(): Boolean? = ConfigManager.ab()[KEY_ENABLED]

    fun lbRuleJson(): String? = ConfigManager.config()[KEY_LB_RULE]?.takeIf { it.isNotBlank() }

    fun hostRegex(): String? = ConfigManager.config()[KEY_HOST_REGEX]
}
