package app.core

import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy
import com.galrator.tv.yst.ui.web.manager.WebViewManager

/**
 * The web warm-up strategy of the app's start: the WebView core is always warmed without holding
 * up the page; view reuse, page preloading and pre-created views follow the
 * "webview_preloading_mode" experiment.
 */
class WebPreloadConfig : PreloadStrategy {
    private val preloading: Boolean by lazy { WebViewManager.getPreloadingMode() == true }

    override fun abortWhenCoreNotReady(): Boolean = false

    override fun warmCore(): Boolean = true

    override fun awaitCoreReady(): Boolean = false

    override fun viewReuse(): Boolean = preloading

    override fun urlPreLoad(): Boolean = preloading

    override fun webViewPreCreate(): Boolean = preloading
}
