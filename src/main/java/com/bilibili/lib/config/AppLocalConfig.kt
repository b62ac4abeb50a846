/*
 * In-memory string overrides that are checked before remote config; each value is stored via
 * toString and parsed back on every read.
 */
package com.bilibili.lib.config

/**
 * 本地覆盖配置，优先于远程配置
 */
object AppLocalConfig {
    private val values = mutableMapOf<String, String>()

    fun set(key: String, value: Any?) {
        // Null clears the key, so reads fall back to remote.
        if (value == null) {
            values.remove(key)
        } else {
            values[key] = value.toString()
        }
    }

    fun getBoolean(key: String) = values[key]?.toBoolean()

    fun getFloat(key: String) = values[key]?.toFloat()

    fun getInt(key: String) = values[key]?.toInt()

    fun getString(key: String) = values[key]
}
