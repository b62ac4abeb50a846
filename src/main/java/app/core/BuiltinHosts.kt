package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * The hosts that httpdns resolves from the start: the "net.httpdns_list" config, hosts split by "|"
 * (NetworkInitializer reads the same key). No config gives none.
 */
object BuiltinHosts {
    fun hosts(): Array<String> =
        ConfigManager.config().get("net.httpdns_list")?.split("|")?.filter { it.isNotBlank() }?.toTypedArray()
            ?: emptyArray()
}
