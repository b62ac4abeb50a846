/*
 * Downloads remote resources into a fixed folder under the app cache directory, naming each file
 * after the MD5 of its URL, so any URL maps to one stable local path. The two public download
 * methods start an IO coroutine on MainScope, skip URLs whose file already exists and pass the
 * rest to downloadFile. downloadFile writes to a ".tmp" sibling and renames it only after an MD5
 * check passes. The getCached methods rebuild the same path and return it only when that file
 * exists.
 */
package com.galrator.tv.yst.video.util

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.VipVision
import com.galrator.tv.yst.support.Md5Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import tv.danmaku.android.log.BLog

/**
 * 会员专享资源下载器
 *
 * 下载 qnList 中每个清晰度的 switchMotion 资源，
 * 存储到本地缓存目录，并下载 bgsvga 资源。
 */
object VipVisionDownloader {

    private const val TAG = "VipVisionDownloader"
    private const val CACHE_DIR_NAME = "vip_vision"

    /**
     * Set before the coroutine starts and cleared at its end. A call made while a run is in
     * progress returns at once, and its arguments are not queued, so those resources wait for a
     * later call.
     */
    @Volatile
    private var downloadingVipVision = false

    @Volatile
    private var downloadingSponsor = false

    /**
     * 下载会员专享资源
     *
     * 异步下载所有 switchMotion 和可选的 bgsvga 资源。
     */
    fun downloadVipVisionResources(
        qnList: ArrayList<VipVision.QnInfo>?,
        bgsvga: String?,
        bgSvgaMd5: String?,
    ) {
        if (downloadingVipVision) return
        downloadingVipVision = true

        MainScope().launch(Dispatchers.IO) {
            // This is null for a null or empty input; otherwise it holds only entries with a
            // non-empty URL whose cache file is missing.
            val listToDownload = filterUncached(qnList)
            if (!listToDownload.isNullOrEmpty()) {
                // The folder must exist before downloadFile creates its temp file in it; otherwise
                // createNewFile throws an IOException and the item fails with code 3.
                getVipVisionCacheDir().mkdirs()
                for (qn in listToDownload) {
                    downloadFile(qn.switchMotion, buildCachePath(qn.switchMotion), qn.md5)
                }
            }
            // 下载 bgsvga
            if (!bgsvga.isNullOrEmpty() && isNotCached(bgsvga)) {
                getVipVisionCacheDir().mkdirs()
                downloadFile(bgsvga, buildCachePath(bgsvga), bgSvgaMd5)
            }
            downloadingVipVision = false
        }
    }

    /**
     * 下载赞助商资源
     */
    fun downloadSponsorResources(
        qnList: ArrayList<MediaResource.SponsorQnInfo>?,
        bgsvga: String?,
    ) {
        if (downloadingSponsor) return
        downloadingSponsor = true

        MainScope().launch(Dispatchers.IO) {
            // 下载 switchMotion
            if (qnList != null && qnList.isNotEmpty()) {
                getVipVisionCacheDir().mkdirs()
                for (qn in qnList) {
                    val path = buildCachePath(qn.switchMotion)
                    // Checks the cache inline instead of using filterUncached, with the same rule:
                    // an entry with an empty URL gives a null path and is skipped.
                    if (!path.isNullOrEmpty() && !File(path).exists()) {
                        downloadFile(qn.switchMotion, path, null)
                    }
                }
            }
            // 下载 bgsvga
            if (!bgsvga.isNullOrEmpty() && isNotCached(bgsvga)) {
                getVipVisionCacheDir().mkdirs()
                // No checksum is passed here, unlike the VIP path, which passes bgSvgaMd5.
                downloadFile(bgsvga, buildCachePath(bgsvga), null)
            }
            downloadingSponsor = false
        }
    }

    /**
     * 获取已下载的本地缓存路径。
     * 如果文件已存在则返回本地路径，否则返回 null。
     */
    fun getCachedPath(url: String?): String? {
        // Uses the same buildCachePath as the download, so a URL found here is exactly the file
        // the downloaders wrote.
        val cachePath = buildCachePath(url)
        if (cachePath.isNullOrEmpty()) return null
        return if (File(cachePath).exists()) cachePath else null
    }

    /**
     * 根据 SponsorQnInfo 查找缓存（按 switchMotion URL）
     */
    fun getCachedSponsorPath(qnInfo: MediaResource.SponsorQnInfo?): String? {
        val path = buildCachePath(qnInfo?.switchMotion)
        if (path.isNullOrEmpty()) return null
        return if (File(path).exists()) path else null
    }

    /**
     * 根据 VipVision.QnInfo 查找缓存（按 switchMotion URL）
     */
    fun getCachedQnPath(qnInfo: VipVision.QnInfo?): String? {
        val path = buildCachePath(qnInfo?.switchMotion)
        if (path.isNullOrEmpty()) return null
        return if (File(path).exists()) path else null
    }

    /**
     * 过滤掉已缓存的项
     */
    private fun filterUncached(
        list: ArrayList<VipVision.QnInfo>?
    ): List<VipVision.QnInfo>? {
        // Returns null rather than an empty list; the caller treats both the same through
        // isNullOrEmpty.
        if (list.isNullOrEmpty()) return null
        val filtered = ArrayList<VipVision.QnInfo>()
        for (qn in list) {
            val path = buildCachePath(qn.switchMotion)
            if (!path.isNullOrEmpty() && !File(path).exists()) {
                filtered.add(qn)
            }
        }
        return filtered
    }

    /**
     * 检查 URL 是否未缓存
     */
    private fun isNotCached(url: String?): Boolean {
        val path = buildCachePath(url)
        // A null or empty URL has no path, so it counts as not needing a download.
        return !path.isNullOrEmpty() && !File(path).exists()
    }

    /**
     * 下载文件到本地
     * 使用 .tmp 临时文件 + 原子重命名，防止下载中断产生不完整文件
     */
    private fun downloadFile(url: String, destPath: String?, md5: String?): Int {
        // Result codes are 0 for success or an already valid file, 1 for too little space, 2 for
        // an HTTP failure or a non-positive length, 3 for an IOException, 4 for an MD5 or rename
        // failure, and 5 for other failures. Both callers ignore the code.
        BLog.i(TAG, "download url: $url path: $destPath")
        if (destPath.isNullOrEmpty()) {
            return 5
        }
        val target = File(destPath)
        // An existing target that passes the MD5 check is kept and not fetched again.
        if (target.exists() && com.galrator.tv.yst.support.TvUtils.checkSignMD5(target, md5)) {
            return 0
        }

        val tempFile = File(target.absolutePath + ".tmp")
        // A leftover temp file from an interrupted run is removed so writing starts fresh.
        if (tempFile.exists()) {
            tempFile.delete()
        }

        var fos: FileOutputStream? = null
        var inputStream: InputStream? = null
        var response: Response? = null
        var result = 0
        var success = false
        try {
            tempFile.createNewFile()
            fos = FileOutputStream(tempFile, false)
            val request = Request.Builder().url(url).build()

            response =
                com.bilibili.lib.okhttp.OkHttpClientWrapper.get().newCall(request).execute()
            BLog.i(TAG, "download response code: ${response!!.code()}")
            // A missing body, or an unknown length reported as -1, falls to 0 or below and is
            // refused with code 2, even if data would follow.
            val fileLength = response.body()?.contentLength() ?: 0L
            if (!response.isSuccessful || fileLength <= 0) {
                result = 2
                success = false
                return result
            }

            // 检查可用空间，保留20%缓冲
            val cacheDir = getVipVisionCacheDir().absolutePath
            val availableLength = com.galrator.tv.yst.support.getAvailableLength(cacheDir)
            BLog.i(TAG, "download fileLength: $fileLength availableLength: $availableLength")
            // With 100 MB free the limit is 80 MB, so a 90 MB file is refused with code 1 before
            // any bytes are read.
            if (fileLength > availableLength * 0.8) {
                BLog.i(TAG, "download free space not enough")
                result = 1
                success = false
                return result
            }

            inputStream = response.body()?.byteStream()
            if (inputStream == null) {
                result = 5
                success = false
                return result
            }
            val byteArray = ByteArray(1024)
            var len: Int
            // Copies 1 KB at a time until read returns -1 at end of stream.
            while (inputStream.read(byteArray).also { len = it } > 0) {
                fos.write(byteArray, 0, len)
            }
            if (tempFile.length() <= 0L) {
                success = false
                result = 5
                return result
            }
            // The && means the rename runs only after the checksum passes, so a file that fails
            // the check never replaces the target.
            if (com.galrator.tv.yst.support.TvUtils.checkSignMD5(tempFile, md5) &&
                tempFile.renameTo(target)
            ) {
                success = true
                result = 0
                return result
            } else {
                success = false
                result = 4
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BLog.e(TAG, "download error: $e")
            success = false
            // IOException covers network and disk errors (code 3); any other exception gives code
            // 5.
            result = if (e is IOException) 3 else 5
        } finally {
            // finally runs after each return inside try, so every failed path deletes the temp
            // file. On success it has already been renamed, so nothing is left behind.
            if (!success) {
                tempFile.delete()
            }
            BLog.i(TAG, "download success: $success")
            response?.body()?.close()
            com.galrator.tv.yst.support.TvUtils.closeQuietly(fos)
            com.galrator.tv.yst.support.TvUtils.closeQuietly(inputStream)
        }
        return result
    }

    /**
     * 获取缓存目录
     */
    private fun getVipVisionCacheDir(): File {
        return File(FoundationAlias.getFapp().cacheDir, CACHE_DIR_NAME)
    }

    /**
     * 构建缓存文件路径
     */
    private fun buildCachePath(url: String?): String? {
        val dir = getVipVisionCacheDir().absolutePath
        val key = hashKey(url)
        // A null or empty URL yields no key, so the method returns null.
        if (dir.isEmpty() || key.isNullOrEmpty()) return null

        // 返回目录 + 文件名（不加 file:// 前缀）
        return if (dir.endsWith("/")) {
            dir + key
        } else {
            dir + File.separator + key
        }
    }

    /**
     * 使用 MD5 生成缓存键
     */
    private fun hashKey(url: String?): String? {
        return if (!url.isNullOrEmpty()) {
            // Hashing the whole URL string means two URLs that differ only in their query give
            // different cache files.
            Md5Utils.encoderByMd5(url)
        } else {
            null
        }
    }
}
