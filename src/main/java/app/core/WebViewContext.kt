package app.core

import android.content.Context
import android.content.MutableContextWrapper
import com.bilibili.lib.blconfig.ConfigManager

/**
 * Context of a pooled WebView. A preloaded view is built on the application context; the page
 * that consumes it swaps its own context in, and recycling puts the application context back.
 */
class WebViewContext(base: Context) : MutableContextWrapper(base) {

    fun replaceContext(context: Context) {
        setBaseContext(context)
    }

    companion object {
        // The same remote switch that turns H5 preloading on for the offline mods.
        @JvmStatic
        fun isPreloadEnabled(): Boolean = ConfigManager.ab().get("yst.h5_preload") == true
    }
}
