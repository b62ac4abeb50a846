/*
 * Keeps one boolean per account mid in its own preferences file, under the key
 * bound_history_<mid>. Mark, check and clear all ignore non-positive mids, so mid 0 is never
 * written and always reads as unbound.
 */
package com.galrator.tv.yst.tvassistant

import com.bilibili.base.TVSharedPreferenceHelper

/**
 * 按 mid 记录本设备是否曾成功绑定的本地缓存，存储在 [TVSharedPreferenceHelper] 中。
 */
object ReconnectHistoryStore {

    private const val PREFS_NAME = "tv_assistant_reconnect"

    /**
     * Opened lazily on first use.
     */
    private val prefs: TVSharedPreferenceHelper by lazy {
        TVSharedPreferenceHelper.getInstance(PREFS_NAME)
    }

    private fun historyKey(mid: Long): String = "bound_history_$mid"

    /** 清空指定 mid 的 bound 记录。 */
    fun clearBound(mid: Long) {
        if (mid <= 0L) return
        prefs.edit().remove(historyKey(mid)).apply()
    }

    /** 该 mid 是否已记录为曾在本设备绑定过。 */
    fun isBound(mid: Long): Boolean =
        mid > 0L && prefs.optBoolean(historyKey(mid), false)

    /** 记录该 mid 曾在本设备绑定过。 */
    fun markBound(mid: Long) {
        if (mid <= 0L) return
        prefs.edit().putBoolean(historyKey(mid), true).apply()
    }
}
