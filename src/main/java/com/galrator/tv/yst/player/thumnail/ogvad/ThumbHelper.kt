/*
 * Supplies the player's thumbnail helpers: it loads a binary index of positions, maps a value onto
 * that index, downloads sprite-sheet images into the cache, and crops one tile from a downloaded
 * sheet. getThumnailListIndex goes through openCachedStream, which reuses a file named by the MD5
 * of the URL or fetches and stores it, and then readIndexList parses 16-bit big-endian values.
 * binarySearch then picks an entry from that list. downloadByFilter marks a ".downloading" file
 * and calls download, whose async callback fills that file and renames it; getExistImg later finds
 * sheets in the download/thumnail folder for getSmallBmpFromBigBnp. That synchronized crop shares
 * bitmapCacheRef, a soft-held bitmap offered for reuse, which clearSR drops.
 */
package com.galrator.tv.yst.player.thumnail.ogvad

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.text.TextUtils
import com.bilibili.commons.io.IOUtils
import com.bilibili.commons.security.DigestUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo
import com.galrator.tv.yst.player.thumnail.ThumnailCache
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.chromium.base.ThreadUtils
import tv.danmaku.android.log.BLog

object ThumbHelper {

    /**
     * Soft reference so the GC may reclaim the tile bitmap under memory pressure; only
     * getSmallBmpFromBigBnp sets it and only clearSR clears it.
     */
    private var bitmapCacheRef:SoftReference<Bitmap>? = null

    /**
     * Returns the index of the last entry not greater than des, clamped to 0..size-1, and expects
     * src sorted ascending. For example, [0,10,20] with des 15 gives 1. Null or empty input also
     * returns 0.
     */
    @JvmStatic
    fun binarySearch(src: List<Int>?, des: Int): Int {
        if (src == null || src.isEmpty()) {
            return 0
        }
        if (des <= src[0]) {
            return 0
        }
        if (des >= src[src.size - 1]) {
            return src.size - 1
        }
        val index = Collections.binarySearch(src, des)
        // A miss returns -(insertionPoint)-1, so -index-1 is the insertion point and one less is
        // the entry just below des: for 15 in [0,10,20], -3 becomes 2 and then 1.
        return if (index < 0) { //没找到
            -index - 1 - 1
        } else
            index
    }

    /**
     * Falls back to the internal cache dir when external storage is unavailable and
     * externalCacheDir is null.
     */
    private fun getBinCacheDir(): String {
        var file =  FoundationAlias.getFapp().applicationContext.externalCacheDir
        if (file == null) {
            file = FoundationAlias.getFapp().applicationContext.cacheDir
        }
        return file!!.absolutePath + "/bin"
    }

    /**
     * The masks undo the sign extension of the bytes, giving an unsigned value from 0 to 65535;
     * bytes 0x01, 0xF4 give 256+244 = 500.
     */
    private fun readBigEndianShort(bs: ByteArray, i: Int):Int {
        val s = (bs[i].toInt() shl 8 and 0xff00) or (bs[i + 1].toInt() and 0xff)
        return s
    }

    /**
     * Blocking call with 10 s timeouts, so it must run off the main thread. It returns null when
     * there is no body or an IOException occurs, and the caller must close the returned stream.
     */
    private fun openRemoteStream(url: String): InputStream? {
        var stream: InputStream? = null
        val call = OkHttpClientWrapper.newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
                .newCall((Request.Builder()
                        .url(url)
                        .get()
                        .build()))
        try {
            val body = call.execute().body() ?: return null
            stream = body.byteStream()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stream
    }

    @JvmStatic
    fun clearSR(){
        bitmapCacheRef?.clear()
        bitmapCacheRef = null
    }


    /**
     * Cache key is the MD5 of the URL, stored under the bin dir. Downloads go to a ".tmp" file
     * that is renamed afterwards, so a half-written file never carries the final name. It returns
     * null when the remote fetch fails.
     */
    private fun openCachedStream(pvdata: String): InputStream? {
        var stream: FileInputStream? = null
        var okStream: InputStream? = null
        var fileName: String? = null
        var binPath = getBinCacheDir()
        if (TextUtils.isEmpty(binPath)) okStream = openRemoteStream(pvdata) else {
            fileName = DigestUtils.md5(pvdata)
            val dir = File(binPath)
            try {
                if (!dir.exists()) {
                    // mkdir creates only the last level, which relies on the cache dir already
                    // existing.
                    if (!dir.mkdir()) throw IOException("Create cache dir error!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // With no usable cache dir, the index is streamed straight from the network and is
                // not stored.
                okStream = openRemoteStream(pvdata)
                return okStream
            }
            val caches = dir.listFiles()
            for (f in caches!!) {
                if (f.name == fileName) {
                    stream = FileInputStream(f)
                    break
                }
            }
            if (stream == null) {
                val input = openRemoteStream(pvdata)
                input?.run {
                    binPath = dir.absolutePath + File.separator + fileName
                    val tmpFile = File(binPath + ".tmp")
                    // use closes both the network stream and the file stream, even when the copy
                    // throws.
                    this.use { src -> FileOutputStream(tmpFile).use { IOUtils.copy(src, it) } }
                    // A failed rename propagates as IOException out of getThumnailListIndex, which
                    // declares it.
                    if (!tmpFile.renameTo(File(binPath))) throw IOException("Save index file error!")
                    stream = FileInputStream(binPath)
                }
            }
            okStream = stream
        }
        return okStream
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getThumnailListIndex(info: ThumbnailInfo): List<Int> {
        // The stream is closed by use once parsing ends, whether it came from disk or from the
        // network.
        val binStream = openCachedStream(info.pvdata) ?: throw IOException("Open index file error!");
        val indexList = binStream.use { readIndexList(it) }
        return indexList ?: emptyList()
    }

    /**
     * Each pair of bytes becomes one unsigned big-endian value, and the first value is then
     * dropped. For example, bytes 00 05 00 00 00 0A give [5,0,10], which becomes [0,10].
     */
    private fun readIndexList(stream: InputStream?): List<Int>? {
        if (stream == null) return null
        var rc = 0
        val bs = ByteArray(2)
        val indexList:MutableList<Int> = ArrayList()
        //默认读取2个字节
        while (stream.read(bs).also { rc = it } != -1) {
            if (rc == 0) continue
            if (rc == 1) { //读取1个字节，必再次读取一个字节，否则，单个字节没去，会使2字节解析出问题
                val next = stream.read()
                // An odd trailing byte at end of stream is discarded.
                if (next == -1)
                    break
                bs[1] = next.toByte()
            }
            indexList.add(readBigEndianShort(bs, 0))
        }
        // the first entry is not an index
        if (!indexList.isEmpty())
            indexList.removeAt(0)
        return indexList
    }

    /**
     * Positive xCount and yCount matter because the crop divides the sheet size by them.
     */
    @JvmStatic
    fun hasThumbnails(info: ThumbnailInfo?): Boolean {
        if (info == null || info.imgs == null || info.imgs.isEmpty() || info.xCount <= 0 || info.yCount <= 0) {
            return false
        }
        return true
    }

    /**
     * Runs asynchronously, and OkHttp invokes the Callback on its own dispatcher thread, so
     * DownloadCallback methods are not called on the UI thread. A null or empty URL returns
     * without any callback.
     */
    @JvmStatic
    fun download(
        url: String?,
        dirFilter: String?,
        fileName: String,
        callback: ThumnailCache.DownloadCallback?,
    ) {
        if (url == null || url.isEmpty()) return
        val request: Request = Request.Builder()
            .url(url)
            .build()

        OkHttpClientWrapper.newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // The ".downloading" marker is deleted on failure so downloadByFilter can
                        // start again later.
                        File(getDownloadDir(dirFilter), fileName + ".downloading").delete()
                        callback?.onDownloadFailed();
                    }

                    override fun onResponse(call: Call, response: Response) {
                        var inputStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        val bytes = ByteArray(1024 * 2)
                        var count = 0L
                        var progress: Int
                        val targetPath = getDownloadDir(dirFilter);
                        try {
                            inputStream = response.body()!!.byteStream();
                            // The success check comes after obtaining the body; a non-2xx code
                            // throws into the catch, which deletes the temp file and reports
                            // failure.
                            if (!response.isSuccessful) throw IOException("Unexpected code " + response.code())
                            // contentLength is -1 when the length is unknown; progress is then
                            // never reported, and onDownloadSuccess receives -1.
                            val total  = response.body()!!.contentLength()
                            val tmpfile = File(targetPath, fileName + ".downloading")
                            if (!tmpfile.exists()) {
                                tmpfile.createNewFile()
                            }
                            fos = FileOutputStream(tmpfile)
                            var len = 0
                            while (inputStream.read(bytes).also { len = it } != -1) {
                                fos.write(bytes, 0, len)
                                count += len
                                if (total > 0) {
                                    // Percentage of bytes received: 512 of 2048 gives 25.
                                    progress = (count * 1.0f / total * 100f).toInt()
                                    callback?.onDownloadProgress(progress)
                                }
                            }
                            fos.flush()
                            tmpfile.renameTo(File(targetPath, fileName))
                            callback?.onDownloadSuccess(url, total)
                        } catch (e: Exception){
                            File(targetPath, fileName + ".downloading").delete()
                            callback?.onDownloadFailed()
                        } finally {
                            // Each stream is closed in its own try so a failure closing one still
                            // closes the other.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            } catch (e: IOException) {
                            }
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (e: IOException) {
                            }
                        }
                    }
                })
    }

    /**
     * mkdirs returns false both when the directory already exists and when creation fails;
     * createNewFile then does nothing if the path already exists.
     */
    private fun getDownloadDir(dirFilter: String?): String {
        var targetDir = File(FoundationAlias.getFapp().cacheDir.absolutePath + "/download/", dirFilter)
        if(!targetDir.mkdirs()){
            targetDir.createNewFile()
        }
        return targetDir.absolutePath
    }

    /**
     * Looks only in download/thumnail, so it finds only files downloaded with dirFilter
     * "thumnail". It returns null when the file is missing or unreadable.
     */
    @JvmStatic
    fun getExistImg(imagPath: String): File? {
        val file = File(FoundationAlias.getFapp().cacheDir.absolutePath + "/download/thumnail", imagPath)
        if (file.exists() && file.canRead()) return file
        return null
    }

    /**
     * With no slash, lastIndexOf gives -1 and the whole string is returned; "a/b/c.jpg" gives
     * "c.jpg", and a trailing slash gives an empty string.
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String? {
        return url.substring(url.lastIndexOf("/") + 1)
    }

    /**
     * Posting to the UI handler makes BitmapCallback run on the main thread, and notifyListener
     * always passes true as the first argument.
     */
    @JvmStatic
    fun inotyfyBitmapgetForUiThread(callback: ThumnailCache.BitmapCallback?, index: Int, bitmap: Bitmap?) {
        ThreadUtils.getUiThreadHandler().post(Runnable { notifyListener(callback, index, bitmap) })
    }

    private fun notifyListener(callback: ThumnailCache.BitmapCallback?, index: Int, thumbnailBitmap: Bitmap?) {
        callback?.notify(true, index, thumbnailBitmap)
    }

    @JvmStatic
    @Synchronized
    fun getSmallBmpFromBigBnp(imgPath: String?, info: ThumbnailInfo?, index: Int, i: Int, j: Int, callback: ThumnailCache.BitmapCallback?): Boolean {
        var thumbnailBitmap: Bitmap? = null
        if (imgPath == null || info == null || info.imgs == null
            || index < info.imgs.indices.first || index > info.imgs.indices.last) {
            BLog.i("thumnail", "index :$index" + "为 null!")
            return false
        }
        val file = getExistImg(imgPath)
        if (file != null) {
            var bitmapRegionDecoder: BitmapRegionDecoder? = null
            var inputStream: InputStream? = null
            try {
                inputStream = FileInputStream(file)
                bitmapRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, true)
                // Tile size is the sheet size divided by the grid counts, truncated. For example,
                // a 1600x900 sheet with a 10x10 grid gives 160x90 tiles, and i=2, j=3 gives
                // Rect(480,180,640,270).
                val itemWidth = (1.0f * bitmapRegionDecoder.width / info.xCount).toInt()
                val itemHeight = (1.0f * bitmapRegionDecoder.height / info.yCount).toInt()
                val rc = Rect(itemWidth * j, itemHeight * i, itemWidth * (j + 1), itemHeight * (i + 1))
                // A rectangle outside the sheet, such as i >= yCount, is only logged, and no
                // callback is made.
                if (bitmapRegionDecoder.isRecycled || !Rect(0, 0, bitmapRegionDecoder.width, bitmapRegionDecoder.height).contains(rc)) {
                    BLog.e("thumnail", "crop thumbnail rect error -> ${rc.left},${rc.top},${rc.right},${rc.bottom}")
                    BLog.i("thumnail", "index :$index" + "已经被回收!")
                } else {
                    val opts = BitmapFactory.Options()
                    // RGB_565 uses two bytes per pixel and has no alpha channel.
                    opts.inPreferredConfig = Bitmap.Config.RGB_565
                    // When reused as inBitmap, decodeRegion writes into that same bitmap, so tiles
                    // delivered earlier share its pixels.
                    if (bitmapCacheRef?.get() != null){
                        if(bitmapCacheRef?.get()?.isRecycled == false){
                            opts.inMutable = true
                            opts.inBitmap = bitmapCacheRef?.get()
                        }

                    }
                    val startTime = System.currentTimeMillis()
                    thumbnailBitmap = bitmapRegionDecoder.decodeRegion(rc, opts)
                    BLog.i("Thumnail", "call decodeRegion and get thumbnailBitmap:$thumbnailBitmap, time cost = ${System.currentTimeMillis() - startTime}")
                    // keep the decoded bitmap for reuse when there is none or the cached one was recycled
                    if(bitmapCacheRef?.get() == null || bitmapCacheRef?.get()?.isRecycled == true){
                        bitmapCacheRef = SoftReference(thumbnailBitmap)
                    }
                    BLog.d("thumnail", "get bitmap success")
                    if (thumbnailBitmap != null){
                        inotyfyBitmapgetForUiThread(callback, index, thumbnailBitmap)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The decoder is recycled and the file closed even when decoding throws.
                bitmapRegionDecoder?.recycle()
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }
        return false
    }

    /**
     * Uses the existence of the ".downloading" file as an in-progress marker: if it is present the
     * call returns, and otherwise the method creates it before download writes into it. Exceptions
     * are only logged, and no callback is made.
     */
    fun downloadByFilter(
        url: String?,
        dirFilter: String?,
        fileName: String,
        callback: ThumnailCache.DownloadCallback?,
    ) {
        try {
            if (url == null || url.isEmpty()) return
            val targetPath = getDownloadDir(dirFilter)
            val tmpfile = File(targetPath, fileName + ".downloading")
            if (tmpfile.exists()) {
                BLog.i("thumb", "downloadByFilter: 正在下载")
                return
            }
            tmpfile.createNewFile()
            download(url, dirFilter, fileName, callback)
        } catch (e: java.lang.Exception) {
            BLog.e("thumb", "downloadByFilter: exception = " + e.message)
        }
    }

    fun isNewThumbStrategy(): Boolean {
        // Comparing with == true makes a null or non-Boolean config result count as false.
        return ConfigManager.ab().get("playerbusiness.new_thumb_strategy", false) == true
    }


}
