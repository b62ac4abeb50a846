/*
 * Parses the header's JSON for an "h5" version and an "allow_times" value, and stores each in
 * ModConfigurationsHolderV2 when it differs from the saved one. Only a changed h5 version
 * schedules ModConfigurationsHolderV2.update to run within the allowed time areas. Null or
 * malformed input becomes a pair of empty strings, which skips every step. HeaderVersionDispatcher
 * runs this listener before ForcePopVersionListener, which reads the allow areas stored here.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.getRandomRange
import com.vallevan.lib.tribe.IHeaderVersion
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class OfflineVersionListener : IHeaderVersion {
    override fun onHeaderVersion(offlineResourceInfo: String?) {
        val (h5Version, allowAreas) = parseOfflineVersion(offlineResourceInfo)
        var isH5Changed = false

        // An empty h5 value, from a missing key or a failed parse, leaves the stored version
        // unchanged and schedules nothing.
        if (h5Version.isNotEmpty()) {
            val oldVersion = ModConfigurationsHolderV2.getVersion()
            if (h5Version != oldVersion) {
                BLog.i("HeaderVersionListenerInterceptor", "offlineVersionChange new:$h5Version, old:$oldVersion")
                ModConfigurationsHolderV2.saveVersion(h5Version)
                isH5Changed = true
            }
        }

        // Allow areas are saved on their own, so a change in them alone is stored but queues no
        // task.
        if (allowAreas.isNotEmpty()) {
            val oldAllowAreas = ModConfigurationsHolderV2.getAllowAreas()
            if (allowAreas != oldAllowAreas) {
                BLog.i("HeaderVersionListenerInterceptor", "AllowTimeChange new:$allowAreas, old:$oldAllowAreas")
                ModConfigurationsHolderV2.saveAllowAreas(allowAreas)
            }
        }

        if (isH5Changed) {
            // 构建任务
            val allowDateList = mutableListOf<AllowTime>().apply {
                // Builds the window from this header's allow areas rather than the previously
                // stored ones.
                for (timeItem in allowAreas.str2AllowTime()) {
                    add(timeItem.getRandomRange())
                }
            }

            // Removing first leaves only one pending update under this class's name, so a second
            // version change replaces the earlier task.
            ModeTaskScheduler.removeTask(OfflineVersionListener::class.java.simpleName)
            ModeTaskScheduler.putTask(OfflineVersionListener::class.java.simpleName,allowDateList) {
                ModConfigurationsHolderV2.update(FoundationAlias.getFapp())
            }

        }
    }

    private fun parseOfflineVersion(offlineResourceInfo: String?): Pair<String, String> {
        return runCatching {
            if (offlineResourceInfo == null) {
                return Pair("", "")
            }
            val jsonObject = JSONObject(offlineResourceInfo)
            val h5Version = jsonObject.optString("h5")
            val allowAreas = jsonObject.optString("allow_times")
            Pair(h5Version, allowAreas)
        }.getOrElse {
            BLog.e("HeaderVersionListenerInterceptor", "getOfflineVersion fail: ${it.message}")
            return Pair("", "")
        }
    }
}
