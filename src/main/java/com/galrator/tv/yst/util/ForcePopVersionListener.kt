/*
 * Turns the header's "notify" field into a scheduled popup-resource job. When that field differs
 * from the version ForcePopupHelper has saved, ForcePopupHelper.handlePopupResource is queued to
 * run inside the stored allowed time areas. Any task queued earlier under this class's simple name
 * is removed first, so only the newest change stays pending.
 */
package com.galrator.tv.yst.util

import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.getRandomRange
import com.galrator.tv.yst.ui.messagedialog.ForcePopupHelper
import com.vallevan.lib.tribe.IHeaderVersion
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class ForcePopVersionListener : IHeaderVersion {
    override fun onHeaderVersion(text: String?) {
        val forcePopVersion = parseNotify(text)
        // A missing "notify" key gives an empty string from optString, and a parse failure also
        // returns an empty string, so both end here without scheduling anything.
        if (forcePopVersion.isNullOrEmpty()) {
            return
        }
        val oldVersion = ForcePopupHelper.getSavedVersion()
        if (forcePopVersion != oldVersion){
            BLog.i("HeaderVersionListenerInterceptor", "onVersionChange new:$forcePopVersion, old:${oldVersion}")
            // 构建任务
            val allowDateList = mutableListOf<AllowTime>().apply {
                // Reads the allow areas already stored in ModConfigurationsHolderV2, not any from
                // this header, and narrows each one with getRandomRange.
                for (timeItem in ModConfigurationsHolderV2.getAllowAreas().str2AllowTime()) {
                    add(timeItem.getRandomRange())
                }
            }
            ModeTaskScheduler.removeTask(ForcePopVersionListener::class.java.simpleName)
            ModeTaskScheduler.putTask(ForcePopVersionListener::class.java.simpleName,allowDateList){
                ForcePopupHelper.handlePopupResource()
            }
        }
    }

    private fun parseNotify(text: String?): String? {
        return runCatching {
            return JSONObject(text).optString("notify")
        }.getOrElse {
            BLog.e("HeaderVersionListenerInterceptor", "getForcePopVersion fail: ${it.message}")
            return ""
        }
    }

}
