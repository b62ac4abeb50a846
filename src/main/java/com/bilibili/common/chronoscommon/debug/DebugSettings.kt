/*
 * Holds the Chronos debug toggles and reads them from the private "chronos-settings" preferences
 * file.
 */
package com.bilibili.common.chronoscommon.debug

import android.content.Context
import com.bilibili.base.BiliContext

data class DebugSettings(val enable: Boolean = false, val url: String? = null, val service: String? = null) {
    companion object {
        fun load(): DebugSettings {
            // With no application context, every field keeps its default (disabled, no URL, no
            // service); otherwise each missing key falls back to false or null on its own.
            return BiliContext.application()?.applicationContext
                    ?.getSharedPreferences("chronos-settings", Context.MODE_PRIVATE)
                    ?.run {
                        DebugSettings(
                                enable = getBoolean("chronos-enable", false),
                                url = getString("chronos-url", null),
                                service = getString("chronos-service", null))
                    } ?: DebugSettings()
        }
    }
}
