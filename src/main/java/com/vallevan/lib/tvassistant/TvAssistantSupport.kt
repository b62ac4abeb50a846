/*
 * Decides whether the assistant may run by checking five conditions in a fixed order and returning
 * false at the first one that fails, with a log naming it. The checks are the remote flag, a
 * registered ITvAssistantMainInit, moss broadcast being enabled, long connections not being
 * forbidden, and the device not being low-performance. Nothing is cached, so every call checks
 * everything again.
 */
package com.vallevan.lib.tvassistant

import app.core.MossBroadcastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.support.longconn.LongConnForbidChecker
import com.vallevan.lib.tribe.ITvAssistantMainInit
import tv.danmaku.android.log.BLog

object TvAssistantSupport {

    @JvmStatic
    fun isSupported(): Boolean {
        if (!isRemoteConfigEnabled()) {
            BLog.i("TvAssistantSupport", "blocked by remote config enable_tv_assistant=false")
            return false
        }
        if (!isMainInitReady()) {
            BLog.i("TvAssistantSupport", "blocked by assistant module not ready")
            return false
        }
        if (!isMossBroadcastEnabled()) {
            BLog.i("TvAssistantSupport", "blocked by moss broadcast disabled/downgraded")
            return false
        }
        if (isLongConnForbidden()) {
            BLog.i("TvAssistantSupport", "blocked by forbidLongConnection")
            return false
        }
        if (isLowPerfDevice()) {
            BLog.i("TvAssistantSupport", "blocked by low-perf device")
            return false
        }
        return true
    }

    /**
     * This counts as ready whenever BLRouter returns any non-null ITvAssistantMainInit.
     */
    private fun isMainInitReady(): Boolean =
        BLRouter.get(ITvAssistantMainInit::class.java) != null

    /**
     * The flag defaults to true, so a missing config entry does not block the assistant.
     */
    private fun isRemoteConfigEnabled(): Boolean =
        BLConfigManager.getBoolean("enable_tv_assistant", true)

    private fun isLowPerfDevice(): Boolean {
        // 低性能设备拦截占位，当前返回 false 放行所有设备。
        return false
    }

    private fun isMossBroadcastEnabled(): Boolean =
        MossBroadcastHelper.isBizEnabled()

    private fun isLongConnForbidden(): Boolean =
        LongConnForbidChecker.isForbidden()
}
