/*
 * Finds the pixel width and height of remote images without decoding their pixels. requestSize
 * answers from an in-memory cache of up to 200 URLs, or hands the work to a background executor
 * where fetchSize reads only the image bounds from the stream. Each answer is posted to the main
 * thread, and a failure is reported as 0x0. release stops the executor, drops pending callbacks
 * and clears the cache.
 */
package com.galrator.tv.yst.ui.rank.view.util

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.vallevan.lib.util.traceReport
import java.net.URL

/**
 * 用于获取远程图片的宽高
 */
class ImageSizeFetcher {

    private val executor = BThreadPoolExecutor("yst.rank.image.size.fetcher")

    private val sizeCache = LruCache<String, Pair<Int, Int>>(200)

    /**
     * 主线程Handler
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * 请求图片宽高
     * @param url 图片远程地址
     * @param callback 获取到图片尺寸的回调，width height 可能为0
     */
    fun requestSize(url: String?, callback: ((width: Int, height: Int, url: String?) -> Unit)?) {
        // Null or empty URLs get no callback at all, unlike failed fetches, which report 0x0.
        if (url.isNullOrEmpty()) {
            return
        }
        // A cache hit is still posted rather than invoked directly, so the callback runs on the
        // main thread after requestSize has returned, the same as on the fetch path.
        sizeCache.get(url)?.apply {
            // 优先走缓存
            mainHandler.post(SizeCallbackTask(callback, first, second, url))
            return
        }
        executor.execute {
            fetchSize(url, callback)
        }
    }

    private fun fetchSize(url: String, callback: ((width: Int, height: Int, url: String?) -> Unit)?) {
        try {
            val inputStream = URL(url).openConnection().getInputStream()
            inputStream.use {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // 只解码图片尺寸
                BitmapFactory.decodeStream(it, null, options)
                // A stream that is not a decodable image leaves the out sizes negative; that case
                // reports 0x0 and is not cached, so a later request for the same URL goes to the
                // network again.
                if (options.outWidth < 0 || options.outHeight < 0) {
                    mainHandler.post(SizeCallbackTask(callback, 0, 0, url))
                    return
                }
                sizeCache.put(url, Pair(options.outWidth, options.outHeight))
                mainHandler.post(
                    SizeCallbackTask(callback, options.outWidth, options.outHeight, url)
                )
            }
        } catch (e: Exception) {
            mainHandler.post(SizeCallbackTask(callback, 0, 0, url))
            traceReport("Here happens an error on fetching image size.", e)
        }
    }

    /**
     * 释放管理的资源
     */
    fun release() {
        executor.shutdownNow()
        mainHandler.removeCallbacksAndMessages(null)
        sizeCache.evictAll()
    }

    inner class SizeCallbackTask(
        private var callback: ((width: Int, height: Int, url: String?) -> Unit)?,
        private var width: Int,
        private var height: Int,
        private var url: String?
    ) : Runnable {

        override fun run() {
            callback?.invoke(width, height, url)
        }
    }
}
