/*
 * Downloads thumbnail sprite sheets and crops single tiles out of them, and reads binary index
 * files that map playback time to tile positions. downloadImage streams an image into
 * cacheDir/download/<dirName> through a ".downloading" file. That file also acts as the
 * in-progress marker that startDownload checks. getCachedThumbnailFile looks only under the
 * "thumnail" download directory, and cropThumbnail decodes one grid cell from that file and posts
 * it to the main thread. Index files are cached under binDirPath, named by the MD5 of their URL,
 * then parsed into 16-bit offsets that findSegmentIndex searches. The only shared state is
 * cachedBitmap, which cropThumbnail reuses as decode memory while holding the object's lock.
 */
package com.galrator.tv.yst.video.widget.function.seek

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.text.TextUtils
import app.core.ThumbnailInfo
import com.bilibili.base.MainThread
import com.bilibili.commons.io.IOUtils
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

object ThumbnailCache {

    /**
     * Holds the last decoded tile so the next decode can write into its memory; the soft reference
     * lets the collector reclaim it, and clearBitmapCache drops it.
     */
    private var cachedBitmap: SoftReference<Bitmap>? = null

    // Index of the last offset that is not greater than time, clamped to the list bounds.
    @JvmStatic
    fun findSegmentIndex(offsets: List<Int?>?, time: Int): Int {
        // A null or empty list yields 0. The list must be sorted ascending for the binary search,
        // and a null first or last element throws.
        if (offsets.isNullOrEmpty()) return 0
        val first = offsets[0]
        if (time <= first!!) return 0
        val lastIndex = offsets.size - 1
        if (time >= offsets[lastIndex]!!) return lastIndex
        val foundKeyIndex = Collections.binarySearch(offsets, time)
        return if (foundKeyIndex >= 0) {
            foundKeyIndex
        } else {
            -foundKeyIndex - 1 - 1
        }
    }

    // Reads a big-endian unsigned 16-bit value.
    private fun readShort(bytes: ByteArray, offset: Int): Int {
        // shl keeps the sign extension of a negative byte, so the next line masks it off to bits 8
        // to 15.
        var high = (bytes[offset].toInt() shl 8).toInt()
        var result = (high and 0xFF00).toInt()
        var low = bytes[offset + 1].toInt()
        // The 0xFF mask undoes sign extension: byte 0xF4 becomes -12 as an Int and would otherwise
        // set every high bit. Bytes 0x01, 0xF4 give 256 + 244 = 500.
        result = (result or (low and 0xFF))
        return result
    }

    @JvmStatic
    fun clearBitmapCache() {
        cachedBitmap?.clear()
        cachedBitmap = null
    }

    @JvmStatic
    fun downloadImage(imgUrl: String?, dirName: String?, fileName: String, callback: ThumbnailLoader.ThumbnailCallback?) {
        // An empty URL returns without calling the callback at all.
        if (imgUrl.isNullOrEmpty()) {
            return
        }
        val request = Request.Builder().url(imgUrl).build()
        val call = OkHttpClientWrapper.get().newBuilder().readTimeout(10, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).build().newCall(request)
        // enqueue runs the callbacks on OkHttp's threads, so onProgress, onSuccess and onFailure
        // are not called on the main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Deleting the marker lets a later startDownload for the same name try again.
                File(getDownloadDir(dirName) ?: "", "$fileName.downloading").delete()
                callback?.onFailure()
            }

            override fun onResponse(call: Call, response: Response) {
                var bis: InputStream? = null
                var fos: FileOutputStream? = null
                val buf = ByteArray(2048)
                var totalExceed = 0L
                val dir = getDownloadDir(dirName) ?: ""
                try {
                    val responseBody = response.body()!!
                    bis = responseBody.byteStream()
                    // The status is checked after the stream is taken so the finally block still
                    // closes it.
                    if (!response.isSuccessful) throw IOException("Unexpected code " + response.code())
                    val contentLength = responseBody.contentLength()
                    val downloadingFile = File(dir, "$fileName.downloading")
                    if (!downloadingFile.exists()) {
                        downloadingFile.createNewFile()
                    }
                    fos = FileOutputStream(downloadingFile)
                    var len: Int
                    while (bis!!.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        totalExceed += len.toLong()
                        if (contentLength > 0) {
                            // Progress is only reported when the length is known. Example: 512 of
                            // 2048 bytes gives 25.
                            val progress = (totalExceed * 1.0f / contentLength * 100).toInt()
                            callback?.onProgress(progress)
                        }
                    }
                    fos!!.flush()
                    // Data goes to the ".downloading" file first, so the final name appears only
                    // once every byte has been written.
                    downloadingFile.renameTo(File(dir, fileName))
                    // contentLength may be -1 when the server sends no length.
                    callback?.onSuccess(imgUrl, contentLength)
                } catch (e: Exception) {
                    // Any failure, including a non-2xx status thrown above, removes the partial
                    // file.
                    File(dir, "$fileName.downloading").delete()
                    callback?.onFailure()
                } finally {
                    try {
                        bis?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    /**
     * Prefers external cache storage and falls back to the internal cache dir; the "bin" subfolder
     * holds index files.
     */
    private val binDirPath: String
        get() {
            val appContext = FoundationAlias.getFapp().applicationContext
            var externalCacheDir = appContext.externalCacheDir
            if (externalCacheDir == null) {
                externalCacheDir = appContext.cacheDir
            }
            return externalCacheDir.absolutePath + "/bin"
        }

    @JvmStatic
    fun getCachedThumbnailFile(imagPath: String): File? {
        // Returns null if the file is missing or unreadable.
        val imgFile = File(FoundationAlias.getFapp().cacheDir.absolutePath + "/download/thumnail", imagPath)
        return if (!imgFile.exists() || !imgFile.canRead()) {
            null
        } else imgFile
    }

    private fun openNetworkStream(url: String): InputStream? {
        // execute blocks, so this must run off the main thread. The caller owns the returned body
        // stream, and closing it releases the response. An IOException yields null.
        val call = OkHttpClientWrapper.get().newBuilder().readTimeout(10, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS).build().newCall(Request.Builder().url(url).get().build())
        var fis: InputStream? = null
        try {
            val response = call.execute()
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            val body = response.body() ?: return null
            fis = body.byteStream()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return fis
    }

    @Throws(IOException::class)
    private fun openCachedStream(url: String): InputStream? {
        var fis: InputStream? = null
        val binPath = binDirPath
        if (TextUtils.isEmpty(binPath)) {
            return openNetworkStream(url)
        }
        // The URL's MD5 digest serves as the cache file name, so each URL maps to one file.
        val binHash = DigestUtils.md5(url)
        val dirFile = File(binPath)
        try {
            if (!dirFile.exists()) {
                // mkdir creates only the last folder level; any failure falls back to an uncached
                // network stream.
                if (!dirFile.mkdir()) throw IOException("Create cache dir error!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return openNetworkStream(url)
        }
        val files = dirFile.listFiles()
        for (file in files!!) {
            if (file.name == binHash) {
                fis = FileInputStream(file)
                break
            }
        }
        if (fis == null) {
            val stream = openNetworkStream(url)
            if (stream != null) {
                val path = dirFile.absolutePath + File.separator + binHash
                // Copying into ".tmp" and renaming means a half-written copy never matches the
                // hash on a later lookup.
                val tmpFile = File("$path.tmp")
                stream.use { src -> FileOutputStream(tmpFile).use { IOUtils.copy(src, it) } }
                // A failed rename throws to the caller instead of returning a stream.
                if (!tmpFile.renameTo(File(path))) throw IOException("Save index file error!")
                fis = FileInputStream(path)
            }
        }
        return fis
    }

    @JvmStatic
    @Synchronized
    fun cropThumbnail(imagePath: String?, info: ThumbnailInfo?, page: Int, row: Int, column: Int, bitmapCallback: ThumbnailLoader.BitmapCallback?): Boolean {
        if (imagePath == null || info == null) {
            BLog.i("thumnail", "index :" + page + "为 null!")
            return false
        } else {
            val files: List<String?>? = info.imgs

            // 索引越界, 超过索引限制了
            if (files == null || page < 0 || page >= files.size) {
                BLog.i("thumnail", "index :" + page + "为 null!")
                return false
            }
            var decoder: BitmapRegionDecoder? = null
            var input: FileInputStream? = null
            // imagePath is relative to the "thumnail" download folder; if no file is there,
            // nothing is delivered.
            val imgFile = getCachedThumbnailFile(imagePath)
            if (imgFile != null) {
                var thumbnailBitmap: Bitmap?
                try {
                    input = FileInputStream(imgFile)
                    decoder = BitmapRegionDecoder.newInstance(input, true)!!
                    // Tile size is the image size divided by the grid counts. Example: 1600x900
                    // with xCount 10 and yCount 10 gives 160x90, so row 2 column 3 becomes
                    // Rect(480, 180, 640, 270).
                    val widthPacked = (decoder.width * 1.0f / info.xCount).toInt()
                    val heightPacked = (decoder.height * 1.0f / info.yCount).toInt()
                    val rect = Rect(column * widthPacked, row * heightPacked,
                            (column + 1) * widthPacked, (row + 1) * heightPacked)
                    // A rect that falls outside the image is only logged.
                    if (!decoder.isRecycled && Rect(0, 0, decoder.width, decoder.height).contains(rect)) {
                        val options = BitmapFactory.Options()
                        // RGB_565 uses two bytes per pixel instead of four and has no alpha.
                        options.inPreferredConfig = Bitmap.Config.RGB_565
                        if (cachedBitmap?.get() != null && cachedBitmap?.get()?.isRecycled == false) {
                            options.inMutable = true
                            // When reuse succeeds, decodeRegion writes into this bitmap and
                            // returns it, so a tile delivered earlier can be overwritten by the
                            // next call. inMutable is required for reuse.
                            options.inBitmap = cachedBitmap?.get()
                        }
                        val start = System.currentTimeMillis()
                        thumbnailBitmap = decoder.decodeRegion(rect, options)
                        BLog.i("Thumnail", "call decodeRegion and get thumbnailBitmap:" + thumbnailBitmap
                                + ", time cost = " + (System.currentTimeMillis() - start))
                        // The reference is replaced only when it is empty or recycled, so one
                        // bitmap keeps being reused.
                        if (cachedBitmap?.get() == null) {
                            cachedBitmap = SoftReference(thumbnailBitmap)
                        } else if (cachedBitmap?.get()?.isRecycled == true) {
                            cachedBitmap = SoftReference(thumbnailBitmap)
                        }
                        BLog.d("thumnail", "get bitmap success")
                        if (thumbnailBitmap != null) {
                            notifyBitmapReady(bitmapCallback, page, thumbnailBitmap)
                        }
                    } else {
                        BLog.e("thumnail", "crop thumbnail rect error -> " + rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom)
                        BLog.i("thumnail", "index :" + page + "已经被回收!")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // A new decoder is opened and recycled on every call.
                    decoder?.recycle()
                    try {
                        input?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return false
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readIndexOffsets(info: ThumbnailInfo): List<Int> {
        // A null pvdata throws a NullPointerException here.
        val url = info.pvdata!!
        val fis = openCachedStream(url)
                ?: throw IOException("Open index file error!")

        // use closes the stream even if parsing throws.
        val offsets = fis.use { parseOffsets(it) }
        return offsets ?: emptyList()
    }

    private fun getDownloadDir(dirName: String?): String? {
        val context = FoundationAlias.getFapp()
        val dirFile = File(context.cacheDir.absolutePath + "/download/", dirName)
        // mkdirs returns false when the folder already exists, and the absolute path is returned
        // in every case.
        if (!dirFile.mkdirs()) {
            dirFile.createNewFile()
        }
        return dirFile.absolutePath
    }

    private fun parseOffsets(indexStream: InputStream?): List<Int>? {

        if (indexStream == null) {
            return null
        }

        var len: Int
        val last = ByteArray(2)
        val offsets = ArrayList<Int>()
        // Values are read two bytes at a time; a short read of one byte is completed from the
        // stream below.
        while (indexStream.read(last).also { len = it } != -1) {
            if (len == 0) {
                continue
            } else if (len == 1) {
                // An odd trailing byte, with no second byte before the end of stream, ends the
                // loop.
                val next = indexStream.read()
                if (next == -1) {
                    break
                }
                last[1] = next.toByte()
            }
            // Each pair is a big-endian unsigned value from 0 to 65535.
            val offset = readShort(last, 0)
            offsets.add(offset)
        }
        // Drop the first entry
        if (offsets.isNotEmpty()) {
            // After this, element i holds the file's value at index i + 1. Example: values [5, 0,
            // 40] return [0, 40].
            offsets.removeAt(0)
        }
        return offsets
    }

    /**
     * The ".downloading" file is the in-progress marker: if it exists the call returns, otherwise
     * it is created here and then overwritten by downloadImage. Any exception deletes it.
     */
    fun startDownload(url: String?, dirName: String?, fileName: String, callback: ThumbnailLoader.ThumbnailCallback?) {
        var pendingFile: File? = null
        try {
            if (url.isNullOrEmpty()) return
            val dir = getDownloadDir(dirName) ?: ""
            pendingFile = File(dir, "$fileName.downloading")
            if (pendingFile.exists()) {
                BLog.i("thumb", "downloadByFilter: 正在下载")
                return
            }
            pendingFile.createNewFile()
            downloadImage(url, dirName, fileName, callback)
        } catch (e: Exception) {
            pendingFile?.delete()
            BLog.e("thumb", "downloadByFilter: exception = " + e.message)
        }
    }

    @JvmStatic
    fun getFileNameFromUrl(url: String): String? {
        // lastIndexOf returns -1 when there is no slash, so the whole string is returned; a
        // trailing slash gives an empty string.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    @JvmStatic
    fun hasValidThumbnails(info: ThumbnailInfo?): Boolean
    {
        if (info == null) return false

        val imgs = info.imgs
        // Both counts must be positive because cropThumbnail divides the image size by them.
        return !imgs.isNullOrEmpty() && info.xCount > 0 && info.yCount > 0
    }

    @JvmStatic
    fun notifyBitmapReady(cb: ThumbnailLoader.BitmapCallback?, index: Int, bmp: Bitmap?) {
        // Posts to the main thread and always reports success.
        MainThread.runOnMainThread { cb?.onBitmap(true, index, bmp) }
    }

    fun isNewThumbStrategy(): Boolean {
        // The comparison with true also treats a null config value as false.
        return ConfigManager.ab().get("playerbusiness.new_thumb_strategy", false) == true
    }
}
