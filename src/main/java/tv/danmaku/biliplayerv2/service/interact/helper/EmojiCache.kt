/*
 * Keeps a size-limited disk cache of danmaku emoji images, one file per key named by the MD5 of
 * the emoji text, optionally prefixed with a group name. putEmoji queues a download on a dedicated
 * executor, and the result is written through processEmojiFile, which sorts the file into a big or
 * small pool by size, adds its bytes to that pool's running total in SharedPreferences and stamps
 * the key with the current time. Each pool also has an in-memory, access-ordered map of keys,
 * rebuilt from those timestamps on first use, which trimCache walks oldest-first to delete files
 * once the total exceeds the limit. getEmoji returns the cached file name and refreshes its
 * position.
 */
package tv.danmaku.biliplayerv2.service.interact.helper

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import app.core.BaseDataSubscriber
import com.facebook.common.memory.PooledByteBuffer
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TreeSet
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.utils.Md5Utils

object EmojiCache {

    const val TAG = "EmojiCache"

    // 默认是否开启动态表情
    private val emojiDanmakuEnabled = BLConfigManager.getBoolean("enable_emoji_danmaku", true)

    // 默认是否开启动图原始数据，开启的话会使用fetchImage来拉，而不是downloadImage
    private val emojiOriginDataEnabled = BLConfigManager.getBoolean("enable_emoji_origin_data", false)

    /**
     * Creates the emoji directory under the app cache directory on first access; the mkdirs result
     * is not checked.
     */
    private val cacheDirLazy = lazy {
        val dir = File(FoundationAlias.getFapp().cacheDir, "emoji")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir.absolutePath ?: ""
    }

    // 阈值，大于等于该阈值属于大表情，否则属于小表情
    private val bigEmojiThreshold by lazy {
        // A missing or non-numeric config value falls back to 15 * 1024 = 15360 bytes.
        ConfigManager.config().get("danmaku.big_emoji_threshold")?.toLongOrNull() ?: 15 * 1024L
    }

    /**
     * The default is 2 * 1000 * 1024 = 2,048,000 bytes, the big pool's total before trimming
     * starts.
     */
    private val bigEmojiMaxCache by lazy {
        ConfigManager.config().get("danmaku.big_emoji_max_cache")?.toLongOrNull()
            ?: 2 * 1000 * 1024L
    }

    /**
     * Holds "big_total" (the pool's byte count) plus one Long entry per big emoji key, holding its
     * last access time in milliseconds.
     */
    private val bigEmojiSpLazy = lazy {
        SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            "big_emoji_preference", true
        ).sharedPreferences
    }

    /**
     * Same layout as the big pool, with "small_total" as the byte count.
     */
    private val smallEmojiSpLazy = lazy {
        SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            "small_emoji_preference", true
        ).sharedPreferences
    }

    // 线程池
    private val executorLazy = lazy {
        // Runs the queued putEmoji work and the image loaders' result callbacks.
        BThreadPoolExecutor("danmaku_emoji")
    }

    /**
     * The default is 1000 * 1024 = 1,024,000 bytes.
     */
    private val smallEmojiMaxCache by lazy {
        ConfigManager.config().get("danmaku.small_emoji_max_cache")?.toLongOrNull()
            ?: 1000 * 1024L
    }

    private val smallLruCacheLazy = lazy {
        // accessOrder = true moves a key to the end on every get or put, so iteration yields the
        // least recently used key first; values are always null and only the order matters.
        Collections.synchronizedMap(LinkedHashMap<String, Any?>(16, 0.75f, true))
    }

    private val bigLruCacheLazy = lazy {
        Collections.synchronizedMap(LinkedHashMap<String, Any?>(16, 0.75f, true))
    }

    /**
     * Fraction of the max cache that trimming shrinks down to; the default is 0.8.
     */
    private val trimFactorLazy = lazy {
        ConfigManager.config().get("danmaku.emoji_trim_factor")?.toFloatOrNull() ?: 0.8f
    }

    /**
     * Runs on first access to the object, and only when emoji danmaku is enabled; a failure is
     * logged, and the maps keep whatever was restored before it.
     */
    init {
        if (emojiDanmakuEnabled) {
            try {
                kotlin.run {
                    getBigEmojiSp().restoreLruEntries(
                        "big_total",
                        getBigEmojiLruCache()
                    )
                }
                kotlin.run {
                    getSmallEmojiSp().restoreLruEntries(
                        "small_total",
                        getSmallEmojiLruCache()
                    )
                }
            } catch (e: Exception) {
                BLog.e(TAG, "init", e)
            }
        }
    }

    /**
     * Fetches the original image as a file; on success the file is copied to the cache path and
     * the downloaded copy is deleted. A failure is only logged, with no retry.
     */
    private fun downloadEmojiImage(emojiKey: String, emojiUrl: String?) {
        BLog.i(TAG, "fetchDownloadImage emojiKey $emojiKey")
        BiliImageLoader.acquireDownloadOnly(FoundationAlias.getFapp(), null)
            .useOrigin()
            .url(emojiUrl)
            .submit()
            .subscribe(object : BaseImageDataSubscriber<DownloadOnlyResponse>() {
                override fun onFailureImpl(dataSource: ImageDataSource<DownloadOnlyResponse>?) {
                    BLog.i(
                        TAG,
                        "putEmoji onFailureImpl emojiKey $emojiKey failureCause ${dataSource?.failureCause}"
                    )
                }

                override fun onNewResultImpl(dataSource: ImageDataSource<DownloadOnlyResponse>?) {
                    // A missing result or file ends the callback without touching the cache.
                    val originFile = dataSource?.result?.file ?: return
                    processEmojiFile(emojiKey) { emojiCacheFile ->
                        copyFile(originFile, emojiCacheFile)
                        originFile.delete()
                    }
                }
            }, getEmojiExecutor())
    }

    /**
     * Used when the origin-data flag is on: takes the encoded bytes from the Fresco pipeline
     * instead of a downloaded file. A null URL yields a null Uri.
     */
    private fun fetchEncodedEmoji(emojiKey: String, emojiUrl: String?) {
        BLog.i(TAG, "fetchEncodedImage emojiKey $emojiKey")
        val imageUri = emojiUrl?.let { Uri.parse(it) }
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build()
        val imagePipeline = Fresco.getImagePipeline()
        val dataSource =
            imagePipeline.fetchEncodedImage(imageRequest, null)
        dataSource?.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            override fun handleFailure(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                BLog.i(
                    TAG,
                    "fetchEncodedImage onFailureImpl",
                    dataSource.failureCause
                )
                if (!dataSource.isClosed) {
                    dataSource.close()
                }
            }

            override fun handleNewResult(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                // Intermediate results are ignored; only the final result is written to disk.
                if (!dataSource.isFinished) {
                    BLog.i(TAG, "fetchEncodedImage dataSource isFinished false")
                    return
                }
                val byteBufferRef: CloseableReference<PooledByteBuffer> =
                    dataSource.result ?: run {
                        BLog.i(TAG, "fetchEncodedImage byteBufferRef is null")
                        return
                    }
                try {
                    // Copies the whole pooled buffer into one byte array of its exact size before
                    // writing it.
                    processEmojiFile(emojiKey) { emojiCacheFile ->
                        val buffer: PooledByteBuffer = byteBufferRef.get()
                        val size = buffer.size()
                        val outByte = ByteArray(size)
                        buffer.read(0, outByte, 0, size)
                        writeBytesToFile(outByte, emojiCacheFile)
                    }
                } catch (e: Exception) {
                    BLog.i(TAG, "fetchEncodedImage", e)
                } finally {
                    // Runs whether processEmojiFile skipped the key, wrote it or threw, so the
                    // buffer reference and data source are always released.
                    CloseableReference.closeSafely(byteBufferRef)
                    if (!dataSource.isClosed) {
                        dataSource.close()
                    }
                }
            }

        }, getEmojiExecutor())
    }

    /**
     * Example: for a directory ".../cache/emoji" the result is ".../cache/emoji/" followed by the
     * key's MD5; the separator is added only when the path lacks one.
     */
    private fun getEmojiFilePath(emojiKey: String): String {
        val encodeKey = Md5Utils.encoderByMd5(emojiKey)
        return if (getEmojiCacheDirPath().endsWith("/")) {
            "${getEmojiCacheDirPath()}${encodeKey}"
        } else {
            "${getEmojiCacheDirPath()}${File.separator}${encodeKey}"
        }
    }

    /**
     * Rebuilds access order from stored timestamps. It skips the total key and any non-Long value,
     * sorts ascending by time with ties broken by key, then inserts in that order. Example: a=200
     * and b=100 insert b then a, so a ends as most recent.
     */
    private fun SharedPreferences.restoreLruEntries(keyTotal: String, map: MutableMap<String, Any?>) {
        val entrySet = all?.entries
        BLog.i(TAG, "init keyTotal $keyTotal entrySet ${entrySet?.size}")
        if (!entrySet.isNullOrEmpty()) {
            // 新建一个set，根据访问时间从小到大排序，访问的时间即get/put的时间
            val set = TreeSet<Pair<String, Any>>(Comparator{ o1, o2 ->
                val byTime = (o1.second as Long).compareTo(o2.second as Long)
                if (byTime != 0) byTime else o1.first.compareTo(o2.first)
            })
            entrySet.forEach { entryItem ->
                if (entryItem.key != null && entryItem.key != keyTotal) {
                    if (entryItem.value is Long) {
                        val pair = Pair(entryItem.key, entryItem.value as Long)
                        set.add(pair)
                    }
                }
            }
            // 按访问顺序放入LRU缓存
            set.forEach {
                // Null values are enough here; the file on disk is the data, and the map keeps
                // only order.
                map[it.first] = null
            }
        }
    }

    /**
     * The first call creates the cache directory.
     */
    fun getEmojiCacheDirPath(): String = cacheDirLazy.value

    // 处理动态表情图标文件
    @Synchronized
    private fun processEmojiFile(emojiKey: String, callback: (File) -> Unit) {
        // Synchronized on EmojiCache, the same lock as getEmoji. Returning early for an already
        // valid file means two fetches of one key add its size to the total only once.
        val emojiCacheFile = File(getEmojiFilePath(emojiKey))
        if (isValidEmojiFile(emojiCacheFile)) {
            return
        }
        // The callback writes the cache file; its own failures delete or skip the file instead of
        // throwing.
        callback(emojiCacheFile)
        BLog.i(TAG, "processEmojiFile emojiKey $emojiKey emojiCacheFile $emojiCacheFile")
        // Only a non-empty file is counted, so a failed write leaves totals and order unchanged.
        if (isValidEmojiFile(emojiCacheFile)) {
            val emojiSize = emojiCacheFile.length()
            // Example with the default threshold 15360: a 20,000-byte file joins the big pool, and
            // a 10,000-byte file joins the small pool.
            if (emojiSize >= bigEmojiThreshold) {
                // 大于等于阈值，处理大表情
                val newSize = getBigEmojiSp().getLong("big_total", 0) + emojiSize
                getBigEmojiSp().edit {
                    putLong("big_total", newSize)
                }
                touchEmojiEntry(emojiKey, true)
                BLog.i(
                    TAG,
                    "processEmojiFile emojiKey $emojiKey emojiSize $emojiSize newSize $newSize"
                )
                // Trimming comes after touchEmojiEntry, so the new key is the most recent one and
                // the last to be evicted.
                trimCache(newSize, true)
            } else {
                // 小于阈值，处理小表情
                val newSize = getSmallEmojiSp().getLong("small_total", 0) + emojiSize
                getSmallEmojiSp().edit {
                    putLong("small_total", newSize)
                }
                touchEmojiEntry(emojiKey, false)
                BLog.i(
                    TAG,
                    "processEmojiFile emojiKey $emojiKey emojiSize $emojiSize newSize $newSize"
                )
                trimCache(newSize, false)
            }
        }
    }

    /**
     * Exceptions thrown while starting a request are logged and dropped.
     */
    private fun putEmojiAsync(emojiKey: String, emojiUrl: String?) {
        BLog.i(TAG, "putEmoji emojiKey $emojiKey emojiUrl $emojiUrl")
        try {
            if (emojiOriginDataEnabled) {
                fetchEncodedEmoji(emojiKey, emojiUrl)
            } else {
                downloadEmojiImage(emojiKey, emojiUrl)
            }
        } catch (e: Exception) {
            BLog.i(TAG, "putEmoji emojiKey $emojiKey", e)
        }
    }

    /**
     * Only acts when the total exceeds the max. Example: max 1,024,000 with factor 0.8 gives
     * trimSize 819,200.0; from a total of 1,100,000, the oldest files are deleted until the total
     * is 819,200 or less.
     */
    private fun trimCache(cacheSize: Long, isBigEmoji: Boolean) {
        val maxCache = if (isBigEmoji) bigEmojiMaxCache else smallEmojiMaxCache
        if (cacheSize > maxCache) {
            val trimSize = maxCache * getTrimFactor()
            val emojiLruCache = if (isBigEmoji) getBigEmojiLruCache() else getSmallEmojiLruCache()
            val keyTotal = if (isBigEmoji) "big_total" else "small_total"
            val sp = if (isBigEmoji) getBigEmojiSp() else getSmallEmojiSp()
            try {
                val iterator = emojiLruCache.iterator()
                BLog.i(
                    TAG,
                    "trimCache cacheSize $cacheSize isBigEmoji $isBigEmoji trimSize $trimSize"
                )
                while (iterator.hasNext()) {
                    val needTrimKey = iterator.next().key
                    val needTrimFile = File(getEmojiFilePath(needTrimKey))
                    // A key whose file is missing or empty stays in the map and preferences, and
                    // nothing is subtracted for it.
                    if (isValidEmojiFile(needTrimFile)) {
                        val needTrimFileSize = needTrimFile.length()
                        needTrimFile.delete()
                        val newSize = sp.getLong(keyTotal, 0) - needTrimFileSize
                        sp.edit {
                            putLong(keyTotal, newSize)
                        }
                        // Removing through the iterator keeps the map consistent during the walk.
                        iterator.remove()
                        sp.edit {
                            remove(needTrimKey)
                        }
                    }
                    val currentSize = sp.getLong(keyTotal, 0)
                    BLog.i(
                        TAG,
                        "trimCache delete $needTrimKey currentSize $currentSize"
                    )
                    // Stops at the first point where the total reaches trimSize; otherwise the
                    // loop ends when the map runs out of keys.
                    if (currentSize <= trimSize) {
                        // 删到小于配置的trimFactor倍的maxCache便不继续删了
                        return
                    }
                }
            } catch (e: Exception) {
                BLog.i(TAG, "trimCache e: $e")
            }
        }
    }

    /**
     * The timestamp persists the order for the next restore, and the map write moves the key to
     * the most recent end right away.
     */
    private fun touchEmojiEntry(emojiKey: String, isBig: Boolean) {
        val sp = if (isBig) getBigEmojiSp() else getSmallEmojiSp()
        sp.edit {
            putLong(emojiKey, System.currentTimeMillis())
        }
        val emojiLruCache = if (isBig) getBigEmojiLruCache() else getSmallEmojiLruCache()
        emojiLruCache[emojiKey] = null
    }

    /**
     * Returns only the file name (the key's MD5), or "" when emoji danmaku is disabled or no
     * non-empty file exists. The pool to touch is chosen from the file's current length.
     */
    @Synchronized
    fun getEmoji(emojiText: String, appendGrounName: Boolean = false, grounpName: String? = null): String {
        if (!emojiDanmakuEnabled) return ""
        // Example: group "g" and text "smile" give "g-smile". The group is used only when the flag
        // is true and the name is non-empty, the same rule putEmoji uses, so both compute the same
        // file path.
        val emojiKey = if (appendGrounName && !grounpName.isNullOrEmpty()) "$grounpName-$emojiText" else emojiText
        val file = File(getEmojiFilePath(emojiKey))
        if (isValidEmojiFile(file)) {
            touchEmojiEntry(emojiKey, file.length() >= bigEmojiThreshold)
            return file.name ?: ""
        }
        return ""
    }

    /**
     * Returns at once for empty text or URL, disabled emoji or an existing file. The check is not
     * under the lock, which is why processEmojiFile checks again.
     */
    fun putEmoji(emojiText: String?, emojiUrl: String?, appendGrounName: Boolean, grounpName: String?) {
        if (emojiText.isNullOrEmpty() || emojiUrl.isNullOrEmpty() || !emojiDanmakuEnabled) return
        val emojiKey = if (appendGrounName && !grounpName.isNullOrEmpty()) "$grounpName-$emojiText" else emojiText
        val path = getEmojiFilePath(emojiKey)
        val file = File(path)
        if (isValidEmojiFile(file)) return

        getEmojiExecutor().execute {
            putEmojiAsync(emojiKey, emojiUrl)
        }
    }

    /**
     * A zero-length file counts as absent throughout the cache.
     */
    private fun isValidEmojiFile(file: File?) = file?.exists() == true && file.length() > 0

    /**
     * Streams the file in 8 KiB chunks. On IOException the partial cache file is deleted, so it
     * never counts as valid.
     */
    private fun copyFile(file: File?, cacheFile: File) {
        if (file == null || !isValidEmojiFile(file)) return

        var fileInput: FileInputStream? = null
        var fileOutput: FileOutputStream? = null
        try {
            fileInput = FileInputStream(file)
            fileOutput = FileOutputStream(cacheFile)
            var byteArray = ByteArray(8 * 1024)
            var readSize: Int
            while (true) {
                readSize = fileInput.read(byteArray)
                if (readSize == -1) {
                    break
                }
                fileOutput.write(byteArray, 0, readSize)
            }
        } catch (e: IOException) {
            cacheFile.delete()
            e.printStackTrace()
        } finally {
            runCatching { fileInput?.close() }
            runCatching { fileOutput?.close() }
        }
    }

    /**
     * An empty array creates no file, so processEmojiFile counts nothing for it.
     */
    private fun writeBytesToFile(byteArray: ByteArray, file: File) {
        if (byteArray.isNotEmpty()) {
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                outputStream.write(byteArray)
            } catch (e: IOException) {
                file.delete()
                e.printStackTrace()
            } finally {
                runCatching { outputStream?.close() }
            }
        }
    }

    /**
     * Each accessor forces its lazy value on first call.
     */
    private fun getBigEmojiLruCache() = bigLruCacheLazy.value
    private fun getSmallEmojiLruCache() = smallLruCacheLazy.value
    private fun getBigEmojiSp() = bigEmojiSpLazy.value
    private fun getSmallEmojiSp() = smallEmojiSpLazy.value
    private fun getEmojiExecutor() = executorLazy.value
    private fun getTrimFactor() = trimFactorLazy.value
}
