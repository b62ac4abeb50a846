/*
 * Reports whether a prompt popup has been shown by delegating Overlay to proxy; the default proxy
 * keeps a single boolean flag in a BLKV preference file.
 */
package app.core

import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias

// 默认实现把弹窗是否已展示记录在 BLKV 中
class PopupGate (
    private val proxy: Overlay = object : Overlay {
        override fun dismiss() {
            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "yst-cfg-prompt-popup").edit().putBoolean(
                "yst:top_bar_hisfav_popup_shown",
                true
            ).apply()
        }

        override val isShown: Boolean get() {
            // Reads false until dismiss has stored true.
            return BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "yst-cfg-prompt-popup").getBoolean(
                "yst:top_bar_hisfav_popup_shown",
                false
            )
        }
    }
) : Overlay by (proxy) {
    companion object
}
