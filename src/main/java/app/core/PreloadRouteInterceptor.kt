package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebConnectionManager

import javax.inject.Singleton

/**
 * Prepares the web template for the routed "url" extra when the current preload
 * strategy has URL preloading turned off, then continues the route chain.
 */
@Singleton
class PreloadRouteInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val request = chain.request
        val url = request.extras.get("url")
        // Runs before the chain continues, so routes without a "url" extra are passed on
        // untouched.
        prepareTemplateIfNeeded(url)
        return chain.next(request)
    }

    private fun prepareTemplateIfNeeded(url: String?) {
        if (url == null) {
            return
        }
        // Only an explicit false from urlPreLoad() prepares the template. A missing context, a
        // missing strategy or a missing flag all mean nothing is prepared.
        val shouldPerform = WebViewPreloadService.currentContext()
            ?.currentPreloadStrategy()
            ?.urlPreLoad()
            ?.let { !it }
            ?: false
        if (shouldPerform) {
            WebConnectionManager.doTemplatePrepare(url)
        }
    }
}
