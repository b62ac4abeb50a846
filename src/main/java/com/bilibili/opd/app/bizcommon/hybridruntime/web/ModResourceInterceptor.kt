/*
 * Serves WebView requests from files inside downloaded mods and redirects page loads that a cache
 * entry rewrites. shouldOverrideUrlLoading records the last navigated URL, which interceptRequest
 * passes to the WebCacheProvider when it resolves a request to a local file. A hit is answered
 * with a lazily opened file stream, a MIME type taken from the file extension and, when the
 * request carries an Origin, CORS headers. A miss is handed to WebConnectionManager when
 * RedirectSniffer enables it, or otherwise left to the WebView. hitUrls and requestedUrls collect
 * URLs in synchronized sets.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web

import android.os.Build
import android.os.SystemClock
import android.util.Log
import app.core.DebugConfig
import app.core.ExcludedRequestDescriptor
import app.core.MimeTypeResolver
import app.core.RequestDescriptor
import app.core.WebCacheProvider
import app.core.WebResponse
import app.core.WebViewUrlHandler
import com.bilibili.app.comm.bh.BiliWebView
import java.util.Collections

class ModResourceInterceptor @JvmOverloads constructor (
    private val config: WebCacheProvider = ModConfigurationsHolderV2.config
): WebViewUrlHandler {

    private val TAG = "ModResourceInterceptor"

    val hitUrls: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    val requestedUrls: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Written on each navigation and read during interception, where the provider compares it with
     * the request URL.
     */
    private var lastUrl: String? = null

    private fun transformRequest(gc: RequestDescriptor): WebResponse? {
        // Excluded requests return null, so the WebView loads them itself.
        return if (gc is ExcludedRequestDescriptor) {
            null
        } else {
            val requestUrl = gc.url?.toString() ?: ""
            RedirectSniffer.onProbe(requestUrl)
            WebConnectionManager.transform(gc)
        }
    }

    override fun shouldOverrideUrlLoading(view: BiliWebView, url: String): Boolean {
        lastUrl = url
        val entry = config.getCacheEntry(url)
        // No-scheme entries are served through interceptRequest instead; other entries redirect
        // only when resolving changes the URL, which avoids reloading the same URL again and
        // again.
        if (entry != null && !entry.isNoScheme) {
            val redirect = entry.resolve(url)
            if (redirect != url) {
                view.loadUrl(redirect)
                Log.i(TAG, "[interceptor] redirect $url\n => $redirect")
                return true
            }
        }
        return false
    }

    override fun interceptRequest(view: BiliWebView, request: RequestDescriptor): WebResponse? {
        val url = request.url
        val headers = request.headers
        requestedUrls.add(url?.toString()?.takeIf { it.isNotBlank() }!!)
        val startTime = SystemClock.elapsedRealtime()
        // Any lookup failure is logged and treated as a miss rather than failing the request.
        val localFile = try {
            if (view.context != null)
                config.resolveCacheFile(view.context.applicationContext, url!!, lastUrl)
            else null
        } catch (e: Exception) {
            WebLog.e(TAG, "error getting local file of \"$url\"", e)
            null
        }
        // A file resolved from the cache but no longer on disk also counts as a miss.
        if (localFile == null || !localFile.exists()) {
            WebLog.d(TAG, "request original \"$url\", no matched file was find in local cache")
            return if(isRedirectEnabled()) {
                WebLog.d(TAG, "shouldForward2Native enable")
                transformRequest(request)
            } else {
                WebLog.d(TAG, "shouldForward2Native disable")
                null
            }
        }
        hitUrls.add(url.toString())
        val (mime, encode) = MimeTypeResolver.parse(localFile.extension)
        // The stream opens the file only when the WebView starts reading the body.
        val response = WebResponse(mime, encode, LazyFileInputStream(localFile))
        // Status and headers are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            response.setStatus(200, "OK")
            val origin = headers?.get("Origin")
            if (origin != null) {
                Log.d(TAG, "Add Origin headers for $origin")

                // The request's own Origin is echoed back rather than "*", because CORS forbids a
                // wildcard origin when credentials are allowed, as CORS_HEADERS allows them.
                val responseHeaders = HashMap<String, String>().apply {
                    put("Access-Control-Allow-Origin", origin)
                    putAll(CORS_HEADERS)
                }
                response.responseHeaders = responseHeaders
            }
        }

        if (DebugConfig.DEBUG) {
            Log.i(
                TAG, "[interceptor] hit \"$url\"\n" +
                        " => $localFile\n" +
                        " mime = $mime\n" +
                        " size = ${localFile.length()}\n" +
                        " cost = ${SystemClock.elapsedRealtime() - startTime} ms"
            )
        }
        return response
    }

    private fun isRedirectEnabled(): Boolean {
        return RedirectSniffer.redirectEnable()
    }

    companion object {

        val CORS_HEADERS = mapOf(
            "Access-Control-Allow-Credentials" to "true",
            "Access-Control-Allow-Headers" to "Origin,No-Cache,X-Requested-With,If-Modified-Since,Pragma,Last-Modified,Cache-Control,Expires,Content-Type,Access-Control-Allow-Credentials",
            "Timing-Allow-Origin" to "*"
        )

    }

}
