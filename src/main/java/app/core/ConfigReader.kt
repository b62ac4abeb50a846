/*
 * Wraps ConfigManager reads: ab switches default to true, string configs default to the caller's
 * value, and both are asserted non-null.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager

object ConfigReader {
    /**
     * 读取 ab 实验/配置开关（不存在 key 时默认 true）。
     */
    fun getBoolean(key: String): Boolean =
        ConfigManager.ab().get(key, true)!!

    /**
     * 读取普通字符串配置（不存在时返回调用方给定的默认值）。
     */
    fun getString(key: String, default: String = ""): String =
        ConfigManager.config().get(key, default)!!
}
