/*
 * Reacts to a version JSON by reading its "cny_live" field and, when that value is newer than the
 * locally held version, schedules resource handling. The handling runs at random delays drawn from
 * the configured allowed time windows. Removing any task under the class's simple name before
 * adding the new one leaves at most one task pending.
 */
package com.galrator.tv.yst.util

import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.getRandomRange
import com.vallevan.lib.tribe.IHeaderVersion
import com.vallevan.lib.util.CnyLiveHelper
import com.vallevan.lib.util.getTAG
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class CnyLiveVersionChecker : IHeaderVersion {
    /**
     * Any exception, including from malformed or null JSON, yields an empty string; a missing key
     * also gives empty through optString.
     */
    private fun parseCnyLiveVersion(versionJson: String?): String {
        return runCatching {
            JSONObject(versionJson).optString("cny_live")
        }.getOrElse {
            BLog.e(getTAG(this), "getCnyLiveVersion fail: ${it.message}")
            ""
        }
    }

    /**
     * Empty new means not newer and empty current means newer; two numbers compare numerically, so
     * "12" beats "9", while any other differing pair counts as newer, e.g. "a" against "b".
     */
    private fun isNewerVersion(newVer: String?, currentVer: String?): Boolean {
        if (newVer.isNullOrEmpty()) {
            return false
        }
        if (currentVer.isNullOrEmpty()) {
            return true
        }
        val newLong = newVer.toLongOrNull()
        val curLong = currentVer.toLongOrNull()
        return if (newLong != null && curLong != null) {
            newLong > curLong
        } else {
            newVer != currentVer
        }
    }

    override fun onHeaderVersion(versionJson: String?) {
        val newVer = parseCnyLiveVersion(versionJson)
        if (newVer.isNullOrEmpty()) {
            return
        }
        val curVer = CnyLiveHelper.getVer()
        if (isNewerVersion(newVer, curVer)) {
            BLog.i(getTAG(this), "onVersionChange new:$newVer, old:$curVer")
            // Each allowed window becomes one random delay, so the task may run once per window.
            val delays = str2AllowTime(ModConfigurationsHolderV2.getAllowAreas())
                .map { getRandomRange(it) }
            ModeTaskScheduler.removeTask(javaClass.simpleName)
            ModeTaskScheduler.putTask(javaClass.simpleName, delays) { CnyLiveHelper.handleCnyLiveResource() }
        }
    }
}
