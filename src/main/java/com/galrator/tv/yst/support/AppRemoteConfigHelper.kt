/*
 * Reads feature flags from the remote config string proj_features, which is parsed as a JSON
 * object on every call without caching. Each method checks one boolean key in that object, and the
 * caller gets false when the key is absent or the parse gives null.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager

object AppRemoteConfigHelper {

    /**
     * bili link
     */
    fun isSupportBiliLink(): Boolean {
        // Parsed fresh each time, so a changed config value is seen by the next call.
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        // getBooleanValue gives false for an absent key, and the elvis covers a null object.
        return features?.getBooleanValue("bili_link") ?: false
    }

    /**
     * 是否支持直播弹幕
     */
    fun isSupportLiveDm(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("live_dm") ?: false
    }

    /**
     * 是否支持直播参数
     */
    fun isSupportLiveParams(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("proj_live") ?: false
    }

    /**
     * 是否支持多媒体能力
     */
    fun isSupportMedia(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("media") ?: false
    }

    /**
     * 是否支持多P
     */
    fun isSupportMultiPart(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("multi_part") ?: false
    }

    /**
     * 是否支持投屏倍速调节
     */
    fun isSupportSpeed(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("speed") ?: false
    }

    /**
     * 是否支持UGC合集
     */
    fun isSupportUgcSeason(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("ugc_season") ?: false
    }

    /**
     * 是否支持点播弹幕
     */
    fun isSupportVodDm(): Boolean {
        val features = JSON.parseObject(BLConfigManager.getStringLatency("proj_features"))

        return features?.getBooleanValue("voc_dm") ?: false
    }
}
