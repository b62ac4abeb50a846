/*
 * Static entry point for the library. It builds a new media controller or renderer from a Context
 * on each call, exposes the native DIDL provider, and sets the minimum Android log priority for
 * native log lines.
 */
package com.bilibili.lib.nirvana.core

import android.content.Context
import app.core.NativeDidlProvider
import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.api.NvaMediaController
import com.bilibili.lib.nirvana.api.NvaMediaRenderer
import com.bilibili.lib.nirvana.core.internal.bridge.JvmBridge
import com.bilibili.lib.nirvana.core.internal.controller.NvaMediaControllerImpl
import com.bilibili.lib.nirvana.core.internal.renderer.NativeMediaRenderer

/**
 * JVM Entry
 */
object NirvanaManager {
    fun createMediaController(context: Context): NvaMediaController {
        return NvaMediaControllerImpl(context)
    }

    fun createMediaRenderer(context: Context, enableHeartBeat: Boolean): NvaMediaRenderer {
        return NativeMediaRenderer(context, mEnableHeartBeat = enableHeartBeat)
    }

    val didl: Didl
        get() = NativeDidlProvider

    /**
     * level is an android.util.Log priority such as Log.WARN. JvmBridge.onLog drops any native
     * line whose mapped priority is below it.
     */
    fun setLogFilter(level: Int) {
        JvmBridge.setLogFilter(level)
    }
}
