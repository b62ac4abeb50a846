/*
 * Holds app-wide web setup: it initialises the KFCHybridV2 runtime once under the "default" name,
 * reads and caches the A/B flag for preloading mode, and passes through the current web core mode.
 */
package com.galrator.tv.yst.ui.web.manager

import android.content.Context
import com.bilibili.app.comm.bh.utils.WebConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.KFCHybridV2
import tv.danmaku.android.log.BLog
import java.util.concurrent.atomic.AtomicBoolean

object WebViewManager {

    private val preloadingModeValue by lazy {
        // This is read from the A/B config on the first call to getPreloadingMode, and later calls
        // reuse that value.
        ConfigManager.ab().get("webview_preloading_mode", false) as Boolean?
    }

    private var kfcInitialized = AtomicBoolean(false)

    fun initKFCHybridV2() {
        // compareAndSet lets only the first caller run init, even across threads. The flag stays
        // true if init throws, so a failed init is not tried again.
        if (kfcInitialized.compareAndSet(false, true)) {
            try {
                KFCHybridV2.init(
                    "default",
                    KFCHybridV2.Configuration.create()
                        .debug(false)
                )
            } catch (e: IllegalArgumentException) {
                BLog.e("WebViewManagerTag", "WebViewManager initKFCHybridV2, IllegalArgumentException: ${e.stackTraceToString()}")
            } catch (e: IllegalStateException) {
                BLog.e("WebViewManagerTag", "WebViewManager initKFCHybridV2, IllegalStateException: ${e.stackTraceToString()}")
            }
        }
    }

    fun getPreloadingMode(): Boolean? {
        return preloadingModeValue
    }

    fun getCoreMode(context: Context): String {
        return WebConfig.getCurrentCoreMode(context).toString()
    }
}
