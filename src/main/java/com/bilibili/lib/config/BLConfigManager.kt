/*
 * Reads configuration by key, first from the local overrides in AppLocalConfig and, when a key has
 * no override, from RemoteConfigFacade with the caller's default. The Latency getters use the
 * facade's string-parsing or gated reads instead of its typed ones. init hands the facade a
 * Context and ConfigDelegate, and update and the observer methods pass straight through to it.
 */
package com.bilibili.lib.config

import android.content.Context
import com.alibaba.fastjson.JSON

object BLConfigManager : IRemoteConfig {
    private val remoteConfig: RemoteConfigFacade = RemoteConfigFacade

    fun get(parentKey: String, key: String): Any? {
        return try {
            // Fetches parentKey's raw string with an empty default, parses it as a JSON object and
            // reads one field; any parse failure yields null instead of throwing.
            JSON.parseObject(remoteConfig.getRawString(parentKey, ""))?.get(key)
        } catch (e: Exception) {
            null
        }
    }

    fun getFloatLatency(key: String, defaultValue: Float = 0f): Float {
        // An override such as "1.5" wins over remote; only a missing override (null) reaches the
        // facade.
        return AppLocalConfig.getFloat(key) ?: remoteConfig.getStringAsFloat(key, defaultValue)
    }

    fun getIntLatency(key: String, defaultValue: Int = 0): Int {
        return AppLocalConfig.getInt(key) ?: remoteConfig.getStringAsInt(key, defaultValue)
    }

    fun getLongLatency(key: String, defaultValue: Long = 0): Long {
        return remoteConfig.getStringAsLong(key, defaultValue)
    }

    fun getStringLatency(key: String, defVal: String = ""): String {
        return AppLocalConfig.getString(key) ?: remoteConfig.getRawString(key, defVal)
    }

    /**
     * 新增 UpdateObserver 监听
     */
    fun addUpdateObserver(observer: IRemoteConfig.UpdateObserver) {
        remoteConfig.addUpdateObserver2(observer)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return AppLocalConfig.getBoolean(key) ?: remoteConfig.getBoolean(key, defaultValue)
    }

    fun getBooleanLatency(key: String, defaultValue: Boolean): Boolean {
        // Same override rule as getBoolean, but the remote value comes from the facade's gated
        // lookup.
        return AppLocalConfig.getBoolean(key) ?: remoteConfig.getGatedBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return AppLocalConfig.getFloat(key) ?: remoteConfig.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return AppLocalConfig.getInt(key) ?: remoteConfig.getInt(key, defaultValue)
    }

    override fun getString(key: String, defVal: String): String {
        return AppLocalConfig.getString(key) ?: remoteConfig.getString(key, defVal)
    }

    fun init(context: Context, delegate: ConfigDelegate) {
        remoteConfig.init(context, delegate)
    }

    /**
     * 移除 UpdateObserver 监听
     */
    fun removeUpdateObserver(observer: IRemoteConfig.UpdateObserver) {
        remoteConfig.removeUpdateObserver2(observer)
    }

    fun update() {
        remoteConfig.update2()
    }
}
