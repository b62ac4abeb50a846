/*
 * Reads an "allow_times" string from a JSON header version, compares it with the value stored
 * under "globalAllowArea", and reschedules work only when the two differ. On a change the new
 * value is saved first, then turned into allowed times with str2AllowTime. Each handler in the
 * list then has its scheduled task, keyed by its handler name, replaced with one built from those
 * times. The companion pair reads and writes the same preference key, so what is saved here is
 * what the next call compares against.
 */
package app.core

import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.ModeTaskScheduler
import com.bilibili.opd.app.bizcommon.hybridruntime.mod.str2AllowTime
import com.bilibili.opd.app.bizcommon.hybridruntime.web.getRandomRange
import com.galrator.tv.yst.util.RemoteModFontHandler
import com.vallevan.lib.tribe.IHeaderVersion
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class LargeFileHeaderHandler : IHeaderVersion {
    private val logTag = "CommonModLargeFileHandler"
    private val handlers = listOf<RemoteResourceHandler>(RemoteModFontHandler())

    override fun onHeaderVersion(ver: String?) {
        BLog.i(logTag, "onHeaderVersion versionStr:$ver")
        val remoteAllowAreas = getRemoteAllowAreas(ver)
        // An empty remote value never counts as a change, so a null, malformed or key-less header
        // leaves both the stored value and the schedule untouched.
        var allowChanged = false
        if (remoteAllowAreas.isNotEmpty()) {
            val old = loadAllowAreas()
            if (remoteAllowAreas != old) {
                BLog.i(logTag, "AllowTimeChange new:$remoteAllowAreas, old:$old")
                saveAllowAreas(remoteAllowAreas)
                allowChanged = true
            }
        }
        if (allowChanged) {
            val allowTimes = str2AllowTime(remoteAllowAreas)
            handlers.forEach {
                // The ranges are mapped inside the loop, so getRandomRange is called again for
                // every handler rather than once for all.
                val f = allowTimes.map { range -> getRandomRange(range) }
                ModeTaskScheduler.apply {
                    // Removing before putting keeps at most one task per handler name, so repeated
                    // changes replace the task instead of adding another.
                    removeTask(it.handlerName())
                    putTask(it.handlerName(), f, it.updateTask())
                }
            }
        }
    }

    private fun getRemoteAllowAreas(remote: String?): String {
        try {
            // A null input gives "", a missing key gives "" from optString, and invalid JSON
            // throws into the catch, which also ends in "".
            return remote?.run { JSONObject(this)?.optString("allow_times") }?: ""
        } catch (e: Throwable) {
            BLog.e(logTag, "getRemoteAllowAreas fail: ${e.message}")
        }
        return ""
    }

    companion object {
        fun saveAllowAreas(allowTimes: String) {
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "global_config")
                    .edit().putString("globalAllowArea", allowTimes).apply()
        }

        fun loadAllowAreas(): String {
            return BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "global_config")
                    .get("globalAllowArea", "") ?: ""
        }
    }
}
