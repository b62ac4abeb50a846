/*
 * Static helpers around the Fresco pipeline: building asset, file and resource URI strings,
 * evicting and probing memory and disk caches, locating cached files, and producing thumbnail
 * URLs. The synchronous disk lookups call assertNotMainThread first, which throws only when the
 * debug supplier in frescoConfig reports true. The URL builders configure a thumbnail
 * transformation and pass it through the resolver held by BiliImageLoader2.imageConfig. They
 * return the input url unchanged whenever parsing or resolution yields nothing.
 */
package com.bilibili.lib.image2

import android.net.Uri
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.facebook.binaryresource.BinaryResource
import com.facebook.imagepipeline.cache.InstrumentedMemoryCache
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.binaryresource.FileBinaryResource
import app.core.ThumbnailStyleTransformation
import app.core.UrlTransformation
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.image2.bean.IThumbnailSizeController
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.image2.common.thumbnail.size.StyleThumbnailSizeController
import com.facebook.cache.common.CacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.CountingMemoryCache
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File

object BiliImageLoaderHelper {

fun assetToUri(path: String): String {
    return "asset://android_asset/$path"
}

fun fileToUri(file: File): String {
    return "file://" + file.absolutePath
}

@JvmOverloads
fun resourceToUri(pkg: String = Foundation.instance().app.packageName, resId: Int): String {
    return "res://$pkg/$resId"
}

fun evictFromCacheImmediately(uri: Uri) {
    val imagePipeline = Fresco.getImagePipeline()
    imagePipeline.evictFromCache(uri)
}

private fun getImageLoader(): ImageUriResolver {
    // The configured URL transformation also serves as the resolver for both concat methods.
    return BiliImageLoader2.imageConfig.imageUrlTransformation
}

/**
 * 获取缓存文件
 *
 * @param smallCache  是否使用二级小图缓存
 */
@JvmOverloads
@WorkerThread
fun getDiskCacheFile(url: String?, smallCache: Boolean = false): File? {
    assertNotMainThread()
    var result: File? = null
    if (url != null) {
        try {
            // If fromUri returns null, no cache is consulted and the result stays null.
            val request = ImageRequest.fromUri(url)
            if (request != null) {
                val cacheKey: CacheKey =
                    DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null)
                val imagePipelineFactory: ImagePipelineFactory =
                    Fresco.getImagePipelineFactory()
                // smallCache chooses between the small-image disk cache and the main one; a hit
                // counts only when the resource is a FileBinaryResource.
                val resource: BinaryResource? = if (smallCache) {
                    imagePipelineFactory.smallImageFileCache.getResource(cacheKey)
                } else {
                    imagePipelineFactory.mainFileCache.getResource(cacheKey)
                }
                if (resource is FileBinaryResource) {
                    result = resource.file
                }
            }
        } catch (e: Exception) {
            // Errors are logged instead of thrown, and the method then returns null, as it does
            // for a miss or a null url.
            ImageLogger.instance.error("getDiskCacheFile", "error: " + e.message)
        }
    }
    return result
}

/**
 * 获取 bitmap memory cahce 的内存使用大小，仅用于测试
 */
@VisibleForTesting
@WorkerThread
fun getMemoryCacheSizeInMBytes(): Int {
    // Reads the private field "a" of InstrumentedMemoryCache by reflection to reach the
    // CountingMemoryCache. The byte size is shifted right by 20 to give whole MiB rounded down, so
    // 5,767,168 bytes gives 5. Any failure returns -1.
    return try {
        val holderField = InstrumentedMemoryCache::class.java.getDeclaredField("a")
        holderField.isAccessible = true
        val cache: CountingMemoryCache<*, *> =
            holderField[Fresco.getImagePipeline().bitmapMemoryCache] as CountingMemoryCache<*, *>
        (cache.sizeInBytes shr 20).toInt()
    } catch (e: Throwable) {
        -1
    }
}

@WorkerThread
@JvmOverloads
fun isInDiskCacheSync(uri: Uri?, smallCache: Boolean = false): Boolean {
    assertNotMainThread()
    var request: ImageRequest? = null
    if (uri != null) {
        // smallCache makes the probe use CacheChoice.SMALL instead of DEFAULT. A null uri leaves
        // request null, so the method returns false without querying Fresco.
        request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
            .setCacheChoice(if (smallCache) ImageRequest.CacheChoice.SMALL else ImageRequest.CacheChoice.DEFAULT)
            .build()
    }
    return request != null && Fresco.getImagePipeline().isInDiskCacheSync(request)
}

fun isInBitmapMemoryCache(uri: Uri?): Boolean {
    // The uri is passed to Fresco as is, including null.
    return Fresco.getImagePipeline().isInBitmapMemoryCache(uri)
}

@WorkerThread
@JvmOverloads
fun isInDiskCacheSync(url: String?, smallCache: Boolean = false): Boolean {
    // A null url becomes a null uri, which makes the Uri overload return false; parseUri may also
    // yield null for text it cannot parse.
    return isInDiskCacheSync(if (url == null) null else url.parseUri(), smallCache)
}

fun isInBitmapMemoryCache(url: String?): Boolean {
    return isInBitmapMemoryCache(if (url == null) null else url.parseUri())
}

@JvmOverloads
fun concatDefaultUrl(
    url: String,
    width: Int,
    height: Int,
    sizeEnabled: Boolean = true,
    usingSuffix: Boolean = false,
    sizeController: IThumbnailSizeController? = null,
    category: Int = 0
): String {
    val uri = url.parseUri()
    var ret: String? = null
    if (uri != null) {
        // A null sizeController falls back to the shared default controller, and category is
        // passed on as sizeFallbackCategory.
        val transformation = UrlTransformation()
        transformation.setSizeEnabled(sizeEnabled)
        transformation.sizeController = sizeController ?: ThumbUrlTransformStrategyUtils.defaultThumbnailSizeController
        transformation.setSuffixForced(usingSuffix)
        val resolved: ImageUriResolver.ImageUri? =
            getImageLoader().resolve(
                uri,
                width,
                height,
                ImageUriResolver.ImageParams(thumbnailUrlTransformation = transformation, sizeFallbackCategory = category)
            )
        ret = resolved?.requestUri?.toString()
    }
    // Falls back to the original string when the url cannot be parsed or the resolver gives no
    // request uri.
    return ret ?: url
}

@JvmOverloads
fun concatStyleUrl(
    style: String,
    url: String,
    width: Int,
    height: Int,
    sharpenEnabled: Boolean = false
): String {
    val uri = url.parseUri()
    var ret: String? = null
    if (uri != null) {
        val transformation = ThumbnailStyleTransformation(style)
        // Each call gets a new StyleThumbnailSizeController tagged "concatStyleUrl"; width and
        // height go to the resolver, not to the transformation.
        transformation.sizeController = StyleThumbnailSizeController("concatStyleUrl")
        transformation.setSharpenEnabled(sharpenEnabled)
        ret = getImageLoader().resolve(uri, width, height, ImageUriResolver.ImageParams(thumbnailUrlTransformation = transformation))?.requestUri?.toString()
    }
    return ret ?: url
}

private fun assertNotMainThread() {
    val enabled = isThreadCheckEnabled
    // Throws only when the check is enabled and the caller is on the main looper; with the check
    // off, main-thread calls go ahead.
    if (enabled && Looper.getMainLooper() == Looper.myLooper()) {
        throw RuntimeException("Warning, please call this function in work thread, not in main thread!!!")
    }
}

private val isThreadCheckEnabled: Boolean
    get() {
        return try {
            // Enabled only if a debugSupplier exists and returns true; any throwable while reading
            // it is printed and treated as disabled.
            BiliImageLoader2.frescoConfig.debugSupplier?.get() == true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
