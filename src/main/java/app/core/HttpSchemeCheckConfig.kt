/*
 * Exposes two remote settings, an A/B switch and a rules string. Both are read anew on every
 * access and may be null.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

object HttpSchemeCheckConfig {

    /**
     * HTTP Scheme 检测开关（ABTest 配置）
     */
    val isSchemeCheckEnabled: Boolean?
        get() = ConfigManager.ab().get("net_http_scheme_check_enable")

    /**
     * HTTP Scheme 检测规则（在线配置）
     */
    val schemeCheckRules: String?
        get() = ConfigManager.config().get("net.http_scheme_check_rules")
}
