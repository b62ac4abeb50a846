/*
 * Outside release builds, registers a broadcast receiver on the application context for two debug
 * actions. A broadcast can then drive a BlockGuideLoginObserver's buffering or render-start
 * callbacks. The observer is held weakly, so this hook does not keep it alive. register and
 * unregister should be called in pairs, and both return at once in release builds.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.content.IntentFilter
import com.bilibili.lib.foundation.FoundationAlias
import tv.danmaku.app.EnvConfig
import java.lang.ref.WeakReference

internal class BlockGuideLoginDebug(
    val serviceRef: WeakReference<BlockGuideLoginObserver>
) {
    companion object {
        internal const val ACTION_DEBUG_UNEXPECTED_STUCK =
            "yst.galrator.block_lag.debug"
        internal const val ACTION_DEBUG_EXPECTED_USUAL =
            "yst.galrator.block_usual.debug"
    }

    /**
     * Evaluated once, on the first register or unregister call.
     */
    private val debugEnabled by lazy { !EnvConfig.isBuildRelease() }
    /**
     * Lazy, so register and unregister pass the same receiver instance, which unregisterReceiver
     * needs to match.
     */
    private val receiver by lazy { LoginDebugReceiver(this) }

    fun register() {
        if (isDebugEnabled) {
            FoundationAlias.getFapp().registerReceiver(receiver, IntentFilter().apply {
                addAction(ACTION_DEBUG_UNEXPECTED_STUCK)
                addAction(ACTION_DEBUG_EXPECTED_USUAL)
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
