/*
 * Supplies a fixed host list for HTTP DNS and reads whether it is enabled from the
 * "httpdns_enable" AB config key.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

object HttpDnsConfig {
    private val hosts: Array<out String> = arrayOf("app.host.example", "api.host.example")

    private val defaultHosts: Array<out String> = hosts

    fun getHttpDnsHosts(): Array<out String> = hosts

    fun isHttpDnsEnabled(): Boolean? = ConfigManager.ab().get("httpdns_enable")
}
