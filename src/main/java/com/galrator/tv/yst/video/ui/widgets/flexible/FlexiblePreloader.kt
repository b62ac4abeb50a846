/*
 * Preloads flexible overlay configuration files and their images for the autoplay card now
 * playing. startPreload cancels any earlier job, picks the live or on-demand config list and runs
 * tryPreloadOne for each entry in parallel. tryPreloadOne first checks the shared
 * FlexibleWidgetController.configCache by key; on a miss it downloads and parses the file, stores
 * the result there, then starts image preloading through preloadImages, which gets its URLs from
 * collectImageUrls.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 弹性浮层预加载：配置文件、图片资源
 */
object FlexiblePreloader {

    /**
     * Gathers every image a config might show: each page view's background and main image, each
     * segment image, and the "image_url" entry of every dynamic view.
     */
    private fun collectImageUrls(
        flexibleConfig: FlexibleWidgetController.FlexibleShowConfig,
    ): List<String> {
        val urls = mutableListOf<String?>()
        flexibleConfig.model?.pages?.forEach { page ->
            page.views?.forEach { view ->
                urls.add(view.bgImgUrl)
                urls.add(view.imageUrl)
                view.segments?.forEach { segment ->
                    urls.add(segment.imageUrl)
                }
            }
        }
        flexibleConfig.config?.dynamicViews?.values?.forEach { dynamic ->
            urls.add(dynamic["image_url"])
        }
        // Drops null and empty entries, then removes duplicates while keeping first-seen order,
        // e.g. [a, null, "", a, b] becomes [a, b].
        return urls.filterNot { it.isNullOrEmpty() }.filterNotNull().distinct()
    }

    /**
     * 下载文件，返回本地路径（失败返回 null）
     */
    private suspend fun downloadFile(url: String, md5: String): String? =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
            }
            // Turns the downloader's callback into a suspension; failures resume with null instead
            // of throwing, so callers only need a null check.
            FlexibleTemplateDownloader.download(
                url, md5,
                callback = object : FlexibleTemplateDownloader.DownloadCallback {
                    override fun onSuccess(url: String, filePath: String, fileSize: Long, isCache: Boolean, durations: List<Long>) {
                        BLog.i("FlexibleViewTAG", "下载成功,url=$url, md5=$md5, path=$filePath, size=$fileSize, useCache=$isCache, costs=$durations")
                        continuation.resume(filePath)
                    }

                    override fun onFailure(url: String, error: Throwable?) {
                        BLog.e("FlexibleViewTAG", "下载失败,url=$url, md5=$md5, error = $error")
                        continuation.resume(null)
                    }
                }
            )
        }

    /**
     * 预加载图片资源
     */
    fun preloadImages(scope: CoroutineScope, flexibleConfig: FlexibleWidgetController.FlexibleShowConfig) {
        val imageUrls = collectImageUrls(flexibleConfig)
        if (imageUrls.isEmpty()) return

        // Starts one IO coroutine per URL, so a slow or failing image does not hold up the others.
        imageUrls.forEach { url ->
            scope.launch(Dispatchers.IO) {
                // Catches errors thrown by the loader call itself and only logs them, so one bad
                // URL cannot fail the caller's scope.
                runCatching {
                    BiliImageLoader.acquirePreloadOnly(FoundationAlias.getFapp().applicationContext, null)
                        .useOrigin()
                        .url(url)
                        .fetchToDiskCache()
                }.onFailure { e ->
                    BLog.w("FlexibleViewTAG", "preloadImage failed, url=$url", e)
                }
            }
        }
    }

    /**
     * 尝试预加载指定的一个弹性浮层配置（配置下载+解析+图片预加载）
     */
    suspend fun tryPreloadOne(config: GuideData.GuideComponentConfig, container: PlayerContainer): Boolean {
        // 判断是自动播放推荐弹性浮层
        val currentExtra = container.videoPlayDirectorService.currentVideo?.extra ?: return false
        // Only autoplay recommendation cards carry flexible overlays; any other extra reports
        // failure.
        if (currentExtra !is AutoPlayCard) return false

        val configKey = FlexibleWidgetController.buildConfigKey(config, container)
        val cacheConfig = FlexibleWidgetController.configCache[configKey]
        // A cache hit counts as success with no download, so repeated preloads of the same key are
        // cheap.
        if (cacheConfig != null) {
            // 本地缓存已含此弹性浮层，不再重复下载
            return true
        }

        // A failed download becomes an empty string, so the single check below covers it.
        val localFilePath = downloadFile(config.configUrl, config.configMd5).orEmpty()
        if (localFilePath.isEmpty()) return false
        // If parsing fails, false is returned and nothing is cached.
        val model = FlexibleJsonLoader.parseJsonFile(localFilePath) ?: return false

        val newCacheConfig = FlexibleWidgetController.FlexibleShowConfig().apply {
            id = configKey
            this.model = model
            filePath = localFilePath
            this.config = config
        }
        // The cache is written before images are requested, so concurrent or later calls with this
        // key hit the cache.
        FlexibleWidgetController.configCache[configKey] = newCacheConfig
        BLog.i("FlexibleViewTAG", "tryPreloadOne success, id=$configKey")

        // 预加载可能使用到的图片资源
        preloadImages(CoroutineScope(coroutineContext), newCacheConfig)

        // Image preloads run as children of the caller's job, so this returns without waiting for
        // them, and cancelling that job also cancels them.
        return true
    }

    fun startPreload(playerContainer: PlayerContainer) {
        // Cancelling the previous job also cancels its child preloads, so only the latest call's
        // work continues.
        FlexibleWidgetController.pendingJob?.cancel()
        FlexibleWidgetController.pendingJob = CoroutineScope(Dispatchers.IO).launch {
            val tvParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            // Missing or non-TV playable params are treated as not live.
            val isLive = tvParams?.isLive == true

            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra
            if (card !is AutoPlayCard) return@launch
            if (isLive) {
                if (!FlexibleWidgetController.isLiveShowEnabled) return@launch
                // Each config gets its own child coroutine; the Boolean results are ignored.
                card.flexibleListLive.forEach { config ->
                    launch {
                        tryPreloadOne(config, playerContainer)
                    }
                }
            } else {
                if (!FlexibleWidgetController.isDemandShowEnabled) return@launch
                card.flexibleListDemand.forEach { config ->
                    launch {
                        tryPreloadOne(config, playerContainer)
                    }
                }
            }
        }
    }

}
