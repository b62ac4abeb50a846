/*
 * Loads an image from a URL and sets it as a view's background. A bitmap carrying a valid
 * nine-patch chunk becomes a stretchable NinePatchDrawable, and any other bitmap becomes a
 * RoundedBitmapDrawable. loadNinePatch first asks BiliImageLoader for a download-only copy and
 * decodes the file it reports. A loader failure, a null result, a null decode or an exception
 * while decoding each passes the same context, URL and view to fallbackDownload. That function
 * fetches and decodes the bytes on the IO dispatcher, then applies the same chunk check on the
 * main thread, and no failure path changes the view's background.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.galrator.tv.yst.support.TvUtils
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

object PhotoNinePathHelperCopy {
    private const val TAG_NINE_PATH_HELPER = "PhotoNinePathHelper"

    /**
     * 使用 BiliImageLoader 的磁盘缓存来加载九宫格图片
     */
    fun loadNinePatch(context: Context, url: String?, view: View?) {
        // A null view or a null or empty URL returns before any request, leaving the background as
        // it was; after this check url is smart-cast to a non-null String for the fallback calls.
        if (view == null || url.isNullOrEmpty()) {
            return
        }

        // The loader request uses view.context, while every drawable below takes its resources
        // from the context argument.
        BiliImageLoader.acquireDownloadOnly(view.context, null)
            .useOrigin()
            .url(url)
            .submit()
            .subscribe(object : ImageDataSubscriber<DownloadOnlyResponse?> {
                // A loader failure is retried once through a direct connection; the loader itself
                // is not asked again.
                override fun onFailure(source: ImageDataSource<DownloadOnlyResponse?>?) {
                    BLog.w(
                        TAG_NINE_PATH_HELPER,
                        "nine path download failure, fallback to direct download"
                    )
                    fallbackDownload(context, url, view)
                }

                // Each way this callback can end without a usable bitmap (null result, null
                // decode, exception) leads to fallbackDownload with the same arguments.
                override fun onResult(source: ImageDataSource<DownloadOnlyResponse?>?) {
                    val result = source?.getResult()
                    if (result != null) {
                        try {
                            // 从缓存的文件读取并解码
                            val bitmap = BitmapFactory.decodeFile(result.file.path)
                            if (bitmap != null) {
                                // ninePatchChunk holds stretch and padding data only when the
                                // decoded PNG carries it; isNinePatchChunk checks it before it
                                // reaches NinePatchDrawable, and a failed check takes the
                                // rounded-bitmap branch.
                                val chunk = bitmap.ninePatchChunk
                                val isNinePatch = NinePatch.isNinePatchChunk(chunk)
                                if (isNinePatch) {
                                    // Empty Rect given to NinePatchDrawable as its padding
                                    // argument; it is not read again here.
                                    val out = Rect()
                                    val drawable = NinePatchDrawable(
                                        context.resources,
                                        bitmap,
                                        chunk,
                                        out,
                                        null
                                    )
                                    view.background = drawable
                                    BLog.i(
                                        TAG_NINE_PATH_HELPER,
                                        "nine path load success (disk cache), isNinePatchChunk=true"
                                    )
                                } else {
                                    // 不是九宫格图片,作为普通圆角图片加载
                                    view.background = RoundedBitmapDrawableFactory.create(
                                        context.resources,
                                        bitmap
                                    )
                                    BLog.w(
                                        TAG_NINE_PATH_HELPER,
                                        "nine path load success (disk cache), but isNinePatchChunk=false"
                                    )
                                }
                            } else {
                                BLog.w(
                                    TAG_NINE_PATH_HELPER,
                                    "bitmap decode failed from cache file, fallback to direct download"
                                )
                                fallbackDownload(context, url, view)
                            }
                        } catch (e: Exception) {
                            BLog.w(
                                TAG_NINE_PATH_HELPER,
                                "Error decoding cached file, fallback to direct download: " + e.message
                            )
                            fallbackDownload(context, url, view)
                        }
                    } else {
                        BLog.w(
                            TAG_NINE_PATH_HELPER,
                            "BiliImageLoader.acquireDownloadOnly() response is null, fallback to direct download"
                        )
                        fallbackDownload(context, url, view)
                    }
                }

                // Cancellation only logs, and unlike onFailure it starts no fallback, so the view
                // keeps its previous background.
                override fun onCancellation(source: ImageDataSource<DownloadOnlyResponse?>?) {
                    BLog.w(TAG_NINE_PATH_HELPER, "nine path download cancelled")
                }
            })
    }

    /**
     * 兜底方案: 直接下载(当磁盘缓存失败时使用)
     */
    private fun fallbackDownload(context: Context, url: String, view: View) {
        // Launching on Dispatchers.Main lets the view be updated directly after downLoadImage has
        // done its network work on the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Suspends while the download runs on IO and resumes on the main thread; null
                // means the request or decode failed and was already logged inside downLoadImage.
                val bitmap = downLoadImage(url)
                if (bitmap != null) {
                    val chunk = bitmap.ninePatchChunk
                    val isNinePatch = NinePatch.isNinePatchChunk(chunk)
                    if (isNinePatch) {
                        val out = Rect()
                        val drawable = NinePatchDrawable(context.resources, bitmap, chunk, out, null)
                        view.background = drawable
                        BLog.i(TAG_NINE_PATH_HELPER, "nine path load success (fallback)")
                    } else {
                        view.background =
                            RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        BLog.i(
                            TAG_NINE_PATH_HELPER,
                            "nine path load success (fallback, not ninePatchChunk)"
                        )
                    }
                } else {
                    BLog.e(
                        TAG_NINE_PATH_HELPER,
                        "fallback download failed, download bitmap is null"
                    )
                }
            } catch (e: Exception) {
                // Catches exceptions from building or assigning the drawable, since errors during
                // the download are already handled inside downLoadImage.
                BLog.e(TAG_NINE_PATH_HELPER, "fallback download failed: " + e.message)
            }
        }
    }

    /**
     * Returns the decoded bitmap or null: any exception from parsing the URL, connecting, casting
     * or decoding is logged and leaves bitmap null, and bytes BitmapFactory cannot decode also
     * give null.
     */
    private suspend fun downLoadImage(imageUrl: String): Bitmap? = withContext(Dispatchers.IO) {
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        var urlConnection: HttpURLConnection? = null

        try {
            val url = URL(imageUrl)

            // Only the protocol "https" takes the HTTPS cast; every other protocol is cast to
            // HttpURLConnection, and a connection of another type makes the cast throw, which the
            // catch turns into a null result.
            urlConnection = if (TextUtils.equals(url.protocol, "https")) {
                url.openConnection() as HttpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }

            urlConnection.doInput = true
            urlConnection.connect()
            inputStream = urlConnection.inputStream
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            BLog.e(TAG_NINE_PATH_HELPER, "Error downloading image: " + e.message)
        } finally {
            // Runs after success and failure alike; urlConnection is still null if URL parsing or
            // openConnection threw, hence the safe call.
            try {
                TvUtils.closeQuietly(inputStream)
                urlConnection?.disconnect()
            } catch (e: Exception) {
                BLog.e(TAG_NINE_PATH_HELPER, "Error closing input stream: " + e.message)
            }
        }

        bitmap
    }
}
