/*
 * Shows a one-time hint toast, at most once per process and once per stored install state.
 * showGuide first asks isGuideDue, which checks an in-memory flag and only then reads a boolean
 * from a SharedPreferences file opened lazily from the application context. When the hint is due,
 * both flags are set before the toast is shown. A delayed task on HandlerThreads handler 0 then
 * cancels the toast after the caller's duration.
 */
package com.galrator.tv.yst.support

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.android.log.BLog

/**
 * 一次性长按确认键（OK 键）引导提示控制器。
 *
 * 只弹一次并复用现有 [TvToastHelper] toast。
 */
object LongPressOkGuide {

    private const val LONG_PRESS_OK_GUIDE_SHOWN_KEY = "long_press_ok_guide_shown"

    // 运行期兜底：同一进程内只真正展示一次（volatile 保证可见性）。
    @Volatile
    private var shownInProcess = false

    // Lazy：属性委托默认 SYNCHRONIZED，天然保证双重检查锁定（应用级生命周期一次性初始化）。
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        SharedPreferencesHelper(FoundationAlias.getFapp(), "LONG_PRESS_OK_GUIDE_TIP")
            .getSharedPreferences()
    }

    private fun getPrefs(): SharedPreferences = prefsLazy.value

    /**
     * 本进程未展示过、且 SP 中没有"已显示"标记时返回 true。
     */
    private fun isGuideDue(): Boolean {
        return when {
            // 同一进程已弹过一次：兜底保证进程内仅一次。
            shownInProcess -> false
            // 仅当未展示过再读 SP。有值则已展示过 → 不再弹。
            getPrefs().getBoolean(LONG_PRESS_OK_GUIDE_SHOWN_KEY, false) -> false
            else -> true
        }
    }

    /**
     * 若满足条件（文案非空、[isGuideDue] 为 true），弹一个 toast，并写入"已显示"标记。
     * 返回是否已显示。
     *
     * @param durationSeconds 展示时长（秒），到点后主动 cancel。
     */
    fun showGuide(context: Context, text: String, durationSeconds: Int): Boolean {
        // 空文案不展示也不落盘。
        if (text.isEmpty()) return false
        if (!isGuideDue()) return false

        // 先置位再展示：本进程内不会再弹第二次。
        shownInProcess = true
        // apply() writes asynchronously, so a second call made before the write reaches disk is
        // blocked by shownInProcess rather than by this value.
        getPrefs().edit().putBoolean(LONG_PRESS_OK_GUIDE_SHOWN_KEY, true).apply()

        // 显示时长由调用方传入（秒 → 毫秒）；到点主动 cancel。
        val durationMs = durationSeconds * 1000L
        val toast = TvToastHelper.getTvToast(context, text, Toast.LENGTH_LONG)
        toast.show()
        HandlerThreads.getHandler(0).postDelayed({
            cancelToast(toast)
        }, durationMs)
        BLog.i("LongPressOkGuideTip", "show long press ok guide tip, durationMs=$durationMs")
        return true
    }

    private fun cancelToast(toast: Toast) {
        toast.cancel()
    }
}
