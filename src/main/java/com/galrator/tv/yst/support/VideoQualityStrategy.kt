/*
 * Applies server-pushed quality overrides to the stored video and live quality preferences, and
 * re-acquires both when the top-speed status enters a top-speed mode. handleStrongPlayQuality runs
 * two passes through handleQualityControl, each gated by a version number saved in preferences. It
 * then forces auto quality on low-end devices. handleVideoQuality and handleSwitchQuality return
 * fixed results.
 */
package com.galrator.tv.yst.support

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.preference.TvPreferenceHelper

import tv.danmaku.android.log.BLog

object VideoQualityStrategy : TopSpeedHelper.TopSpeedChangeListener {
    /**
     * Skips when a positive version is stored and equals the server's. Otherwise it reads the
     * config text, parses it into a map and passes that to handler. Empty text or a null parse
     * result ends the call without changes.
     */
    private fun handleQualityControl(localVersion: Long, serverVersion: Long, remoteConfig: BLConfigManager, configKey: String, handler: (HashMap<*, *>) -> Unit){

        if (localVersion > 0 && localVersion == serverVersion) {
            return
        }

        // 更新强制画质控制
        val controlQnStr = remoteConfig.getStringLatency(configKey)
        BLog.i("initStrongPlayQuality", "controlQnStr: $controlQnStr")
        if (controlQnStr.isNullOrEmpty()) {
            return
        }

        val controlQnObj = JSON.parseObject(controlQnStr, HashMap::class.java) ?: return
        handler(controlQnObj)
    }

    fun handleStrongPlayQuality(remoteConfig: BLConfigManager) {
        // 强制画质是否已经设置过
        val strongPlayQualityVersion = TvPreferenceHelper.strongPlayQualityVersion
        val qnControlVersion = remoteConfig.getIntLatency("qn_control_version").toLong()
        // The map is keyed by the current quality as a string. For example, {"80":64} turns a
        // stored 80 into 64. The version is saved only when a positive Int target is found, so
        // otherwise the check repeats on the next call.
        handleQualityControl(strongPlayQualityVersion, qnControlVersion, remoteConfig, "force_control_qn") {
            val playQuality = TvPreferenceHelper.getVideoPlayQuality(FoundationAlias.getFapp())
            val historyQn = playQuality.toString()
            val targetQn = it.get(historyQn)
            if (targetQn is Int && targetQn > 0) {
                TvPreferenceHelper.setVideoPlayQuality(FoundationAlias.getFapp(), targetQn)
                val localVersion = qnControlVersion
                TvPreferenceHelper.strongPlayQualityVersion = localVersion
            }
            BLog.i("initStrongPlayQuality", "historyQn: $historyQn targetQn: $targetQn")
        }

        val strongLiveQualityVersion = TvPreferenceHelper.strongLiveQualityVersion
        val liveQnControlVersion = remoteConfig.getIntLatency("live_qn_control_version").toLong()
        handleQualityControl(strongLiveQualityVersion, liveQnControlVersion, remoteConfig, "live_force_control_qn") {
            val historyQn = TvPreferenceHelper.getLivePlayQuality(FoundationAlias.getFapp()).toString()
            val targetQn = it.get(historyQn)
            if (targetQn is Int && targetQn > 0) {
                TvPreferenceHelper.setLivePlayQuality(FoundationAlias.getFapp(), targetQn)
                val localVersion = liveQnControlVersion
                TvPreferenceHelper.strongLiveQualityVersion = localVersion
            }
            BLog.i("initStrongPlayQuality", "live historyQn: $historyQn targetQn: $targetQn")
        }


        // 低端机默认为自动
        TvPreferenceHelper.forceAutoQnForLowQuality(FoundationAlias.getFapp())
    }

    /**
     * Returns targetQuality as passed. from does not affect the result.
     */
    fun handleVideoQuality(from: Boolean, targetQuality: Int): Int {
        return targetQuality
    }

    fun handleSwitchQuality(from: Boolean, playedQn: Int): Boolean =
        false

    /**
     * @param oldStatus 切换前状态
     * @param newStatus 切换后状态
     */
    override fun onChanged(oldStatus: Int, newStatus: Int) {
        // Only a move from NORMAL to a status at or above TOPSPEED_SWITCH, other than
        // TOPSPEED_PRODUCT_TEST, re-acquires both the video and live qualities.
        if (oldStatus == TopSpeedHelper.TopSpeedEnum.NORMAL.status
            && newStatus >= TopSpeedHelper.TopSpeedEnum.TOPSPEED_SWITCH.status
            && newStatus != TopSpeedHelper.TopSpeedEnum.TOPSPEED_PRODUCT_TEST.status
        ) {
            // 从NORMAL状态切换到极速状态，重新获取画质
            TvPreferenceHelper.reAcquireVideoQuality(FoundationAlias.getFapp())
            TvPreferenceHelper.reAcquireLiveQuality(FoundationAlias.getFapp())
        }
    }
}
