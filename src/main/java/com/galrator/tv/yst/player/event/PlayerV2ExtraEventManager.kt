/*
 * Process-wide, deprecated registry that fans player events and activity results out to each
 * registered LegacyPlayerEventHandler in the order they were added.
 */
package com.galrator.tv.yst.player.event

import android.content.Intent
import app.core.LegacyPlayerEventHandler
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

/**
 * @deprecated 弃用单例事件传递机制
 */
@Deprecated("弃用单例事件传递机制")
object PlayerV2ExtraEventManager {
    private val listeners = CopyOnWriteArrayList<LegacyPlayerEventHandler>()
    /**
     * Removing and re-adding moves an already registered listener to the end of the list, so it is
     * never held twice.
     */
    fun addListener(listener: LegacyPlayerEventHandler) {
        if (listeners.contains(listener)) {
            removeListener(listener)
        }
        listeners.add(listener)
    }

    fun removeListener(listener: LegacyPlayerEventHandler) {
        if (!listeners.contains(listener)) {
            BLog.i(TAG, "result listeners no such item.")
            return
        }

        listeners.remove(listener)
    }

    /**
     * The copy-on-write list lets a listener add or remove listeners during dispatch without a
     * ConcurrentModificationException; such changes take effect from the next dispatch.
     */
    fun dispatchExtraEvent(event: Int, vararg args: Any) {
        for (listener in listeners) {
            listener.onPlayerEvent(event, *args)
        }
    }

    fun dispatchActivityResultEvent(requestCode: Int, resultCode: Int, data: Intent?) {
        for (listener in listeners) {
            listener.onActivityResult(requestCode, resultCode, data)
        }
    }

    const val TAG = "PlayerV2ExtraEventManager"
}
