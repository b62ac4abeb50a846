/*
 * Stores a content filter choice as a string flag in a BLKV preferences file and maps it to button
 * text from remote config. switchFilter writes the flag, and getSwitchFilter reads it back with
 * SWITCH_FLAG_DEFAULT as the fallback. clearSwitchFilter wipes the file. getFilterButtonText uses
 * the flag as an index into a comma-separated config list.
 */
package com.galrator.tv.yst.api.history

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

object ContentFilterSwitch {

    private const val FILE_NAME = "content_filter"
    private const val KEY_NAME_SWITCH_FLAG = "switch_flag"

    const val SWITCH_FLAG_DEFAULT: String = "0"
    const val SWITCH_FLAG_LOGIN = "1"
    const val SWITCH_FLAG_VISITOR = "2"

    fun getFilterButtonText(): String {
        // The default string has three entries, so flags 0, 1 and 2 each have a text; a null
        // config leaves showButtonList null.
        val showButtonString = ConfigManager.config().get("filter_context", "显示登录账号内容,显示登录账号内容,显示游客账号内容") as String?

        val showButtonList = showButtonString?.split(",")

        val id = getSwitchFilter().toIntOrNull()
        BLog.d(getTAG(this), "getFilterButtonText $id")
        // For example, flag "2" with the default list gives its third entry; a non-numeric flag, a
        // missing config or an index past the list gives an empty string.
        return if (id != null && showButtonList != null && showButtonList.indices.contains(id)) showButtonList[id] else ""
    }

    fun getSwitchFilter(): String {
        return BLKV.getBLSharedPreferences(
            FoundationAlias.getFapp(),
            FILE_NAME
        )
            .getString(KEY_NAME_SWITCH_FLAG, SWITCH_FLAG_DEFAULT) ?: SWITCH_FLAG_DEFAULT
    }

    fun switchFilter(flag: String) {
        BLog.d(getTAG(this), "filterChange $flag")
        BLKV.getBLSharedPreferences(
            FoundationAlias.getFapp(),
            FILE_NAME
        )
            .edit()
            .putString(KEY_NAME_SWITCH_FLAG, flag)
            .apply()
    }

    fun clearSwitchFilter() {
        BLKV.getBLSharedPreferences(
            FoundationAlias.getFapp(),
            FILE_NAME
        )
            .edit()
            .clear()
            .apply()
    }


}
