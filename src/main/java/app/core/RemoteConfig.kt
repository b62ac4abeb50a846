package app.core

import com.bilibili.lib.blconfig.ConfigManager

/**
 * The online sampling rules of the network reporters (SampleFilter): each getter returns the raw
 * config string, null when the key is not set, so the caller's default applies.
 */
object RemoteConfig {
    fun getBizSampleConfig(): String? = ConfigManager.config().get("net.biz_sample")

    fun getProtocolSampleConfig(): String? = ConfigManager.config().get("net.protocol_sample")

    fun getDefaultSample(): String? = ConfigManager.config().get("net.default_sample")
}
