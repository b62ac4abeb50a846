/*
 * Keeps a pool of HybridWebViewV2 instances that can be prepared ahead of time, so a page opening
 * later can take a ready view instead of building a new one. startPreload sends high-priority URLs
 * straight to doPreload and puts the rest in a three-slot candidate queue. doPreload builds a
 * view, may load the URL off screen, and stores it through cacheWebView in preloadedUrls (oldest
 * first) and preloadedWebViews (keyed by URL). onPreloadFinish releases a preloading slot and
 * drains the next candidate on the main thread. consumeWebViewByUrl hands out a cached view,
 * falling back to views recycled by reCacheWebView, and bootContext must be set by startPreload or
 * createWebViewByUrl before eviction, recycling or onPreloadFinish run.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.core.PreloadResponse
import app.core.applyLinkData
import app.core.WebViewPreloadHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.utils.MemUtil
import com.bilibili.opd.app.bizcommon.hybridruntime.web.HybridWebViewV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import java.util.ArrayDeque
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object PreloadWebViewPoolV2 {
    const val TAG_WEBVIEW_PRELOAD = "webview_preload"
    /**
     * URLs whose preload has started but has not been finished through onPreloadFinish; its size
     * is compared with maxPreloadingNum to decide whether a candidate may start.
     */
    private val preloadingUrls: MutableList<PreloadPriorityUrl> = mutableListOf()

    @Synchronized
    private fun addWebViewToPool(
        url: PreloadPriorityUrl,
        v: HybridWebViewV2
    ) {
        // Called only from cacheWebView, which has already handled duplicates and eviction, so
        // this just appends to the order list and the map.
        WebLog.d("addWebViewToPool url:$url")
        preloadedUrls.add(url)
        preloadedWebViews[url] = v
    }

    /**
     * WebView池中的url
     */
    internal val preloadedUrls: MutableList<PreloadPriorityUrl> = mutableListOf()

    /**
     * WebView池: key 为url
     */
    internal val preloadedWebViews: MutableMap<PreloadPriorityUrl, HybridWebViewV2> = HashMap(8)
    /**
     * Views returned by reCacheWebView; consumeWebViewByUrl takes from the front when no URL
     * matches.
     */
    private val freeWebViewQueue: MutableList<HybridWebViewV2> = mutableListOf()
    private var bootContext: BootContext? = null
    private var maxPreloadingNum = 1
    /**
     * Normal-priority URLs waiting for a free preloading slot, capped at three by startPreload.
     */
    private val candidateNormalPriorityUrlQueue = ArrayDeque<PreloadPriorityUrl>()

    private fun isSameUrlIgnoringQuery(url1: String, url2: String): Boolean {
        return try {
            val uri1 = Uri.parse(url1)
            val uri2 = Uri.parse(url2)

            uri1.buildUpon().clearQuery().build() == uri2.buildUpon().clearQuery().build()
        } catch (e: Throwable) {
            false
        }
    }

    private suspend fun doPreload(
        context: Context,
        bootContext: BootContext,
        url: PreloadPriorityUrl
    ): PreloadResponse {
        // Both sides are compared as numbers; a missing or non-numeric config value falls back to
        // 2048.
        val memoryLimit = MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toInt()
        val minMemoryFromConfig =
            ConfigManager.config()["webview.preload_page_min_memory"]?:"2048"
        val minMemory = minMemoryFromConfig.toLongOrNull() ?: 2048
        if (memoryLimit < minMemory) {
            WebLog.e("PreloadWebViewPool", "内存过低，webview预加载禁用，当前内存：$memoryLimit")
            // The URL is dropped from both pool structures even if it was never cached, so a stale
            // entry cannot be consumed.
            WebViewPreloadHelper.destroyWebView(preloadedWebViews.remove(url))
            preloadedUrls.remove(url)
            return PreloadResponse(false, "lowMemory")
        }
        WebLog.d("doPreload  url:$url")
        val urlFromKey = url.url
        val preloadedWebView = freeWebViewQueue.getOrNull(0)

        // 已有空闲的预创建webView
        preloadedWebView?.let {
            WebLog.i("PreloadWebViewPool", "find free webView")
            return PreloadResponse(true, "")
        }
        // 没有预创建webView ！！！！
        // 匹配缓存
        val matchedKey: PreloadPriorityUrl? = preloadedUrls.find {
            it == url
        }
        val matchedPreloadedWebView = matchedKey?.let { preloadedWebViews[it] }
        matchedKey?.let {
            WebLog.i("PreloadWebViewPool", "key:$matchedKey match preloadedWebView!!!!!")
            return PreloadResponse(true, "")
        }
        // 新增需要预加载的url
        try {
            // Registered before creation so the slot stays taken while loading; every failure path
            // below removes it again.
            preloadingUrls.add(url)
            WebLog.i("PreloadWebViewPool", "Not find in pool ! add url: $urlFromKey")
            WebLog.i("PreloadWebViewPool", "preloadIngNumAdd:  ${preloadingUrls.size}")
            val loadTimeoutFromConfig =
                ConfigManager.config()["webview.preload_page_timeout"]?:"1900"
            val loadTimeout = loadTimeoutFromConfig.toLongOrNull() ?: 1900
            // 新建一个空webView，创建失败时为null
            val webView = withTimeoutOrNull(loadTimeout) {
                   // A failed constructor and an expired timeout both end up as null and share the
                   // timeout response.
                   runCatching { HybridWebViewV2(context,url.module) }.getOrNull()
                }
            if (webView == null) {
                WebLog.e("PreloadWebViewPool", "webview预加载失败或超时，当前预加载超时时间：$loadTimeout")
                preloadedWebViews.remove(url)
                preloadedUrls.remove(url)
                preloadingUrls.remove(url)
                return PreloadResponse(false, "timeout")
            }
            // If the web engine crashes later, the cached entry is removed from the pool so
            // consumers never receive the dead view; returning true is the callback's result.
            webView.mBiliWebView?.rebuildCallback = {
                try {
                    WebLog.e("PreloadWebViewPool", "webview内核崩溃，预加载失败，清除预加载的webview")
                    preloadedWebViews.remove(url)
                    preloadedUrls.remove(url)
                } catch (e: Throwable) {
                    WebLog.e("PreloadWebViewPool", "webview内核崩溃，预加载失败，清除预加载的webview失败，$e")
                }
                true
            }
            // 执行真正的预加载逻辑
            var loadStartTime = -1L
            WebLog.i("PreloadWebViewPool", "PreloadStrategy.urlPreLoad: ${bootContext.currentPreloadStrategy().urlPreLoad()}")
            if (!isFreeUrl(urlFromKey) && bootContext.hostContainer() != null && bootContext.highPreloadHarshState() && bootContext.currentPreloadStrategy().urlPreLoad()) {
                WebLog.i("PreloadWebViewPool", "start to load url without render on screen")
                webView.freeAttach(bootContext.hostContainer(), urlFromKey)
                loadStartTime = System.currentTimeMillis()
                webView.preloadUrl(urlFromKey)
            } else {
                WebLog.i("PreloadWebViewPool", "offline load url is disable!")
                if (bootContext.hostContainer() == null) {
                    WebLog.w("PreloadWebViewPool", "offline render disable with null host container!!!")
                }
                // Without a real load there is no later finish event, so the slot is released here
                // and the next candidate is scheduled at once.
                onPreloadFinish(context, url.module, urlFromKey)
            }

            cacheWebView(context, url, webView)

            // loadStartTime stays -1 when the page was not actually loaded.
            return PreloadResponse(true, "",loadStartTime)
        } catch (e: Exception) {
            WebLog.e("PreloadWebViewPool", "create preload webView fail", e)
            preloadingUrls.remove(url)
            return PreloadResponse(false, e.message.toString())
        }
    }

    private suspend fun preloadFromCandidateQueue(context: Context, bootContext: BootContext): PreloadResponse {
        if (candidateNormalPriorityUrlQueue.isEmpty()) {
            return PreloadResponse(false, "candidateNormalPriorityUrlQueue isEmpty")
        }

        // With maxPreloadingNum at 1 the loop runs only when nothing is preloading; otherwise it
        // is empty and the wrong-size response is returned. At most one candidate is started per
        // call.
        for (index in preloadingUrls.size until maxPreloadingNum) {
            if (candidateNormalPriorityUrlQueue.size > 0) {
                val nextUrl = candidateNormalPriorityUrlQueue.poll()
                return doPreload(context, bootContext, nextUrl!!)
            }
        }

        return PreloadResponse(false, "candidateNormalPriorityUrlQueue wrong size")
    }

    /**
     * 缓存预加载的WebView，并根据需要更新缓存。
     */
    @Synchronized
    fun cacheWebView(context: Context, url: PreloadPriorityUrl, webview: HybridWebViewV2) {
        WebLog.d("cacheWebView url:$url")
        // 如果URL已经存在于缓存中，则更新其位置
        if (preloadedWebViews[url] != null) {
            preloadedUrls.remove(url)
            preloadedUrls.add(url)
            return
        }

        // 缓存大小控制
        if (preloadedUrls.size > 0 && preloadedUrls.size == (bootContext!!.preloadConfig.maxPoolSize)) {
            val removedUrl = preloadedUrls.removeAt(0)
            val removedWebView = preloadedWebViews.remove(removedUrl)

            // 清理资源
            val module = removedUrl.module
            val url = removedUrl.url
            // Releases any preloading slot still held by the evicted URL before its view is
            // destroyed.
            onPreloadFinish(context, module, url)
            WebViewPreloadHelper.destroyWebView(removedWebView)
        }

        // 添加新的URL和WebView
        addWebViewToPool(url, webview)
    }

    /**
     * 清除WebViewPool
     */
    fun clearWebViewPool() {
        WebLog.d("clearWebViewPool")
        preloadedUrls.clear()
        // Every pooled and recycled view is destroyed before the collections are cleared; the
        // candidate queue and bootContext are left as they are.
        preloadedWebViews.forEach { (_, webView) ->
            WebViewPreloadHelper.destroyWebView(webView)
        }
        preloadedWebViews.clear()
        preloadingUrls.clear()
        freeWebViewQueue.forEach {
            WebViewPreloadHelper.destroyWebView(it)
        }
        freeWebViewQueue.clear()
    }

    /**
     * 返回预加载好的WebView
     * 1、匹配URL，匹配成功找到URL对应的WebView再返回
     * 2、未匹配到时从预创建池中拿取
     */
    fun consumeWebViewByUrl(module: String, url: String?): HybridWebViewV2? {
        WebLog.d("consumeWebViewByUrl  module:$module url:$url")
        if (TextUtils.isEmpty(url)) return null
        var target: HybridWebViewV2? = null
        val it = preloadedUrls.iterator()
        while (it.hasNext()) {
            var preloadedUrl = it.next()

            if (preloadedUrl.module == module && isSameUrlIgnoringQuery(preloadedUrl.url, url!!)) {
                val v = preloadedWebViews[preloadedUrl]
                target = v
                if (v != null) {
                    // A matching entry is taken out of the pool whether or not it is usable, so a
                    // view is never handed out twice.
                    preloadedWebViews.remove(preloadedUrl)
                    it.remove()
                    // A view in load state 3 is destroyed and the search goes on to the next
                    // matching entry.
                    if (v.loadState == 3) {
                        WebViewPreloadHelper.destroyWebView(v)
                        target = null // 继续遍历来获取下一个
                        continue
                    }
                    break
                }
            }
        }

        // 从预创建池中拿取
        if (target == null) {
            var preloadedWebView: HybridWebViewV2? = freeWebViewQueue.removeFirstOrNull()
            preloadedWebView?.let {
                target = preloadedWebView
                // Recycled views must be reconfigured and prepared again before reuse.
                target?.reConfigInnerView()
                target?.prepare()
                WebLog.d("consume webView from freeWebViewQueue success!!!")
            }
        } else {
            WebLog.d("consume webView from preloadedWebViewsMap success!!!")
        }
        bootContext?.let {
            WebViewPreloadHelper.resetPendingClear(it.preloadConfig)
        }
        if (target != null) {
            // Analytics for this URL record the outcome either way and are cleared afterwards, so
            // each boot record is applied only once.
            var clientBootData = bootContext?.findBootAnalyticDataByUrl(url!!)
            clientBootData?.consumeSuccess = true
            WebLog.d("consume first link:${bootContext?.findBootAnalyticDataByUrl(url!!)}")
            target!!.analytic().apply {
                applyLinkData(bootContext?.findBootAnalyticDataByUrl(url!!))
            }
        } else {
            var clientBootData = bootContext?.findBootAnalyticDataByUrl(url!!)
            clientBootData?.consumeFailedReason = "consume webView from nothing cached!!"
            WebLog.d("consume webView from nothing cached!!")
        }

        bootContext?.clearBootAnalyticDataByUrl(url!!)

        return target
    }

    fun createWebViewByUrl(
        context: Context,
        module: String,
        url: String?,
        bootContext: BootContext?
    ): HybridWebViewV2 {
        // Sets the shared bootContext even when this call builds a fresh view and uses no pool.
        this.bootContext = bootContext
        val webView = HybridWebViewV2(
            context, module
        )
        WebLog.d("create a fresh WebView")
        if (url != null) {
            webView.analytic().apply {
                applyLinkData(bootContext?.findBootAnalyticDataByUrl(url!!))
            }
            bootContext?.clearBootAnalyticDataByUrl(url!!)
        }
        return webView
    }

    fun onPreloadFinish(context: Context, module: String, url: String) {
        WebLog.d("onPreloadFinish  module:$module url:$url")
        // With an empty module or URL nothing is released and no further preloading is scheduled.
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(url)) {
            val it = preloadingUrls.iterator()
            while (it.hasNext()) {
                var preloadingUrl = it.next()
                if (preloadingUrl.module == module && preloadingUrl.url == url) {
                    // Removes every preloading entry with this module and URL, not just the first.
                    it.remove()
                }
            }

            WebLog.i("PreloadWebViewPool", "finish url: $url")
            WebLog.i("PreloadWebViewPool", "preloadIngNumDec: ${preloadingUrls.size}")

            // 在主线程继续预加载候选队列中的url
            CoroutineScope(Dispatchers.Main)
                .launch {
                    preloadFromCandidateQueue(context, bootContext!!)
                }
        }
    }

    /**
     * 重新将WebView回收利用
     */
    @Synchronized
    fun reCacheWebView(webview: HybridWebViewV2?): Boolean {
        // Recycling is refused unless the current strategy allows view reuse; a null bootContext
        // also counts as refusal.
        if (!(bootContext?.currentPreloadStrategy()?.viewReuse() ?: false)) {
            WebLog.d("reCacheWebView not enable")
            return false
        }
        WebLog.d("reCacheWebView webview:$webview")
        webview?.let {
            // A full free queue rejects the view, and the caller keeps ownership of it.
            if (freeWebViewQueue.size == bootContext!!.preloadConfig.maxFreePoolSize) {
                return false
            }
            it.recycle()
            // Marks the view's analytics as recycled so a later consumer can tell it came from the
            // free queue.
            it.analytic().recycled = true
            WebLog.d("webview:$it add in freeWebViewQueue!")
            freeWebViewQueue.add(it)
            return true
        }
        return false
    }

    suspend fun startPreload(
        preLoadUrlList: List<PreloadPriorityUrl>,
        context: Context,
        bootContext: BootContext
    ): PreloadResponse {
        if (preLoadUrlList.isEmpty()) {
            return PreloadResponse(false, "preLoadUrlList isEmpty")
        }
        this.bootContext = bootContext

        // The first URL with priority 10 or more ends the call through doPreload, so later entries
        // in the list are not queued.
        preLoadUrlList.forEach { url ->
            if (url.priority >= 10) {
                return doPreload(context, bootContext, url)
            } else {
                // When the queue already holds three URLs the oldest is dropped; for example [a,
                // b, c] plus d becomes [b, c, d].
                if (candidateNormalPriorityUrlQueue.size == 3) {
                    candidateNormalPriorityUrlQueue.poll()
                }

                candidateNormalPriorityUrlQueue.add(url)
            }
        }

        return preloadFromCandidateQueue(context, bootContext)
    }

    private fun isFreeUrl(url: String): Boolean {
        // URLs with this prefix mark views created without a real page, and doPreload never loads
        // them off screen.
        return url.startsWith("free://")
    }

    fun makeFreeUrl(): String {
        return "free://" + UUID.randomUUID() + ".hybridruntime.tv"
    }
}
