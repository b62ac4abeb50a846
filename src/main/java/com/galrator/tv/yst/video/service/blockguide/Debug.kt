/*
 * Debug hook that, when enabled, listens for one broadcast action and hands it to a weakly held
 * BlockGuideService through DebugReceiver. Enablement is fixed to false here, so register and
 * unregister return without touching the application context.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.content.IntentFilter
import com.bilibili.lib.foundation.FoundationAlias
import java.lang.ref.WeakReference

class Debug(
    val serviceRef: WeakReference<BlockGuideService>
) {
    private val debugEnabled by lazy { false }
    private val receiver by lazy { DebugReceiver(this) }

    fun register() {
        if (isDebugEnabled) {
            FoundationAlias.getFapp().registerReceiver(receiver, IntentFilter().apply {
                addAction("yst.galrator.block.debug")
            })
        }
    }

    fun unregister() {
        if (isDebugEnabled) {
            FoundationAlias.getFapp().unregisterReceiver(receiver)
        }
    }

    private val isDebugEnabled: Boolean
        get() = debugEnabled
}
