/*
 * Keeps a local cache of the images listed by the remote "cny_live" material list, stored in a
 * cny_live folder under the app cache directory. handleCnyLiveResource is gated by an AB flag and
 * a running flag. On the executor, it fetches the list, saves its version and starts the
 * downloads. It then deletes local files that are absent from the list, and files whose encoded
 * expiry has passed. DownloadSubscriber copies each finished download into an md5_expireTime file,
 * and getPreDownloadFilePath finds these files by url.
 */
package com.vallevan.lib.util

import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MaterialItem
import com.galrator.tv.yst.support.Md5Utils
import com.galrator.tv.yst.support.ServerClock
import tv.danmaku.android.log.BLog
import java.io.File

object CnyLiveHelper {

    // 是否正在预下载
    private var preDownloading: Boolean = false

    /**
     * Lazily created pool that runs the cleanup task and also receives the download callbacks, so
     * file copying happens on its threads.
     */
    private val executor by lazy {
        BThreadPoolExecutor("cny_live")
    }

    /**
     * Handles the result of one download-only image request: on success it passes the downloaded
     * file to copyAndRenameFile, together with the url and expireTime captured when the request
     * was submitted.
     */
    private class DownloadSubscriber(
        private val url: String,
        private val expireTime: String // 移交给DownloadSubscriber处理expireTime
    ) : ImageDataSubscriber<DownloadOnlyResponse> {
        override fun onResult(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.d(
                TAG,
                "downloadImages success: $url, thread: ${Thread.currentThread().name}"
            )
            copyAndRenameFile(source?.result?.file, url, expireTime)
        }

        override fun onCancellation(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.e(TAG, "downloadImages cancel: $url")
        }

        override fun onFailure(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.e(TAG, "downloadImages fail: $url")
        }
    }


    /**
     * 复制文件
     * @param url 用于存储文件名
     * @param expireTime 到期时间，用于存储文件名
     * */
    private fun copyAndRenameFile(src: File?, url: String?, expireTime: String?) {
        if (src == null) return
        if (url == null) return

        try {
            // 生成“/data/user/0/$applicationId/cache/cny_live/md5_expireTime”文件
            val fileName = buildFileName(url, expireTime)
            val finalPath = getCnyLiveDir() + fileName
            // The copy goes to a .temp sibling and is renamed afterwards, so the exact
            // md5_expireTime path that the exact-name checks look for appears only once the copy
            // has finished.
            val tmpFile = File("$finalPath.temp")
            tmpFile.createNewFile()
            src.copyTo(tmpFile, true)
            // When renameTo returns false, only an error is logged and the .temp file stays in the
            // folder.
            if (tmpFile.renameTo(File(finalPath))) {
                BLog.d(TAG, "copyAndRenameCnyLive success: $finalPath")
            } else {
                BLog.e(TAG, "copyAndRenameCnyLive fail: $finalPath")
            }

        } catch (e: Throwable) {
            val msg = e.message ?: ""
            traceReport("copyAndRenameCnyLive exception: $msg")
            BLog.e(TAG, "copyAndRenameCnyLive exception: $msg")
        }
    }


    /**
     * 清除过期的图片
     * */
    private fun deleteInvalidPics() {
        BLog.d(TAG, "deleteInvalidPic() called")
        try {
            // A name that yields no timestamp is never removed here, for example md5_ (empty
            // expireTime) or md5_123.temp.
            File(getCnyLiveDir()).listFiles()?.forEach { file ->
                val expireTime = getFileTimestamp(file)
                if (expireTime != null) {
                    BLog.d(TAG, "deleteInvalidPic file:${file.absolutePath}, current: ${ServerClock.now()}, file time: ${expireTime * 1000}s")
                    // expireTime is in seconds and is scaled by 1000 before the comparison; for
                    // example, a name ending in _1000 is deleted once ServerClock.now() exceeds
                    // 1000000.
                    if (ServerClock.now() > expireTime * 1000) {
                        if (file.delete()) {
                            BLog.d(TAG, "deleteInvalidPic delete success: ${file.absolutePath}")
                        } else {
                            BLog.e(TAG, "deleteInvalidPic delete fail: ${file.absolutePath}")
                        }
                    }
                }

            }
        } catch (e: Throwable) {
            BLog.e(TAG, "deleteInvalidPic exception: ${e.message}")
        }
    }

    /**
     * Items with a null or empty imageList are skipped. A null imgExpireTime becomes an empty
     * expireTime, so that item's file names end in a bare underscore.
     */
    private fun downloadImages2(materialItems: List<MaterialItem>?) {
        BLog.d(TAG, "downloadImages() called with: materialItems = $materialItems")
        materialItems?.forEach { item ->
            val imageList = item.imageList
            if (imageList.isNullOrEmpty()) {
                BLog.d(TAG, "downloadImages imageList is empty for item: ${item.id}")
                return@forEach
            }
            val expireTime = item.imgExpireTime?.toString() ?: ""

            for (url in imageList) {
                if (url.isNullOrEmpty()) continue
                val md5FileName = Md5Utils.encoderByMd5(url)
                // The skip matches the full md5_expireTime name, so a file with a different
                // expireTime is downloaded again.
                if (File(getCnyLiveDir() + buildFileName(url, expireTime)).exists()) {
                    BLog.d(TAG, "downloadImages file already exists, skip: $url")
                    continue
                }
                val fileName =
                    "$md5FileName" + "_" + "$expireTime"  // 用md5_expireTime的格式作为文件名(md5开头方便查找，再加上expireTime用于清除到期的文件)
                BLog.d(TAG, "downloadImages start downloading: $url, fileName: $fileName")
                // The call returns immediately; the file appears only after DownloadSubscriber's
                // callback on executor has copied it.
                BiliImageLoader.acquireDownloadOnly(fapp, null)
                    .useOrigin()
                    .url(url)
                    .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
                    .submit()
                    .subscribe(
                        DownloadSubscriber(url, expireTime),
                        executor
                    )
            }
        }
    }

    /**
     * 返回“/data/user/0/$applicationId/cache/cny_live/” 目录下的所有文件路径
     * */
    private fun listCnyLiveFilePaths(): List<String>? {
        // Absolute paths are compared directly with the paths built in fetchRemoteFilePaths; null
        // means the folder could not be listed.
        return try {
            File(getCnyLiveDir()).listFiles()?.map {
                it.absolutePath
            }
        } catch (e: Exception) {
            BLog.e(TAG, "getCnyLiveFilePath fail: ${e.message}")
            null
        }
    }

    /**
     * 获取 /data/user/0/$applicationId/cache/cny_live/
     * */
    private fun getCnyLiveDir(): String {
        // Creates the folder on each call if it is missing; the trailing slash lets a file name be
        // appended directly.
        val cnyLiveDir = "${fapp.cacheDir.absolutePath}/cny_live/"
        val dir = File(cnyLiveDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return cnyLiveDir
    }

    /**
     * 从文件名获取时间戳（格式：md5_expireTime）
     * */
    private fun getFileTimestamp(file: File): Long? {
        // Requires exactly two parts: abc_123 gives 123, while abc_x and a_b_c give null.
        return if (file.name.contains("_")) {
            // 文件名格式为 md5_expireTime，我们需要提取expireTime部分
            val parts = file.name.split("_")
            if (parts.size == 2) {
                parts[1].toLongOrNull()
            } else null
        } else null
    }

    /**
     * Gated by the preload flag, which is a different key from the pre-download flag that gates
     * handleCnyLiveResource.
     */
    fun getPreDownloadFilePath(url: String?, expireTime: String? = null): String? {
        if (url.isNullOrEmpty() || !isPreloadEnabled()) {
            return null
        }

        // 如果提供了expireTime，使用精确匹配
        if (expireTime != null) {
            val filePath = getCnyLiveDir() + buildFileName(url, expireTime)
            val file = File(filePath)
            if (file.exists()) {
                BLog.e(TAG, "Found preloaded file (exact match): ${file.absolutePath}")
                return file.absolutePath
            } else {
                BLog.e(TAG, "Exact match failed, no file found for: $url with expireTime: $expireTime")
            }
        }

        // 如果没有expireTime或精确匹配失败，使用前缀匹配
        val md5Filename = Md5Utils.encoderByMd5(url)
        try {
            // Any name starting with the url's md5 and an underscore matches, whatever its expiry.
            // listFiles guarantees no order, so with several matches it is not defined which one
            // is returned.
            val matchingFiles = File(getCnyLiveDir()).listFiles()
                ?.filter { it.name.startsWith("${md5Filename}_") }
            val file = matchingFiles?.firstOrNull()
            if (file != null) {
                BLog.e(TAG, "Found preloaded file (prefix match): ${file.absolutePath}")
            } else {
                BLog.e(TAG, "Prefix match failed, no file found for: $url")
            }
            return file?.absolutePath
        } catch (e: Exception) {
            BLog.e(TAG, "getPreDownloadFilePathByPrefix fail: ${e.message}")
            return null
        }
    }


    /**
     * 清除到期的资源
     * */
    fun handleCnyLiveResource() {
        // Returns at once if the pre-download flag is off or if the previous run's task has not
        // yet finished.
        if (!isPreDownloadEnabled()) {
            BLog.e(TAG, "handlePopupResource 预下载关闭")
            return
        }

        if (isRunning()) return
        setRunning(true)
        // setRunning(false) is in finally, so an exception in the task does not block all later
        // runs.
        executor.execute {
            try {
            // 找到过期资源
            val oldFilePaths = listCnyLiveFilePaths()
            BLog.d(TAG, "handleCnyLiveResource old files: $oldFilePaths")
            val newFilePaths = fetchRemoteFilePaths()

            //删除不在线上资源列表中的本地文件

            if (!newFilePaths.isNullOrEmpty()) {
                // Runs only when the remote list is non-empty, so a failed request keeps every
                // file; a remote path dir/abc_100 keeps dir/abc_100 but not dir/abc_200.
                oldFilePaths?.forEach { oldPath ->
                    if (!newFilePaths.contains(oldPath)) {
                        //删除本地资源
                        try {
                            BLog.d(TAG, "handlePopupResource delete old file: $oldPath")
                            File(oldPath).delete()
                            BLog.d(TAG, "handlePopupResource delete old file success: $oldPath")
                        } catch (e: Throwable) {
                            val msg = e.message ?: ""
                            BLog.e(TAG, "handlePopupResource delete old file fail: $msg")
                        }
                    }
                }
            }

            //删除过期的文件
            deleteInvalidPics()
            } finally {
                setRunning(false)
            }
        }
    }

    //获取线上资源文件路径
    private fun fetchRemoteFilePaths(): List<String>? {
        // 请求api 获取数据
        val response = ServiceGenerator.createService(BiliApiApiService::class.java)
            .materialLoad("cny_live").execute()
        // The request uses a blocking execute on the calling thread, which here is the executor.
        if (response.isSuccessful) {
            val data = response.body()?.data ?: return null
            BLog.d(TAG, "cny picPreDownload request api success: ${Thread.currentThread().name}")
            // The version is saved as soon as data is present, before any download starts.
            saveVersion(data.ver)

            // Built with the same naming as the downloads, so the whole-path contains check in
            // handleCnyLiveResource matches them.
            val newFilePaths =
                data.list?.flatMap { item ->
                    val imageUrls = item.imageList ?: emptyList()
                    val expireTime = item.imgExpireTime?.toString() ?: ""
                    imageUrls.map { url ->
                        getCnyLiveDir() + buildFileName(url, expireTime)
                    }
                }
            //下载
            downloadImages2(data.list)
            return newFilePaths
        }

        BLog.e(TAG, "cny picPreDownload request api fail: ${response.message()}")
        return null
    }

    /**
     * The single naming rule used for writing, lookup and cleanup.
     */
    private fun buildFileName(url: String, expireTime: String?): String =
        Md5Utils.encoderByMd5(url) + "_" + expireTime

    private fun isPreDownloadEnabled(): Boolean {
        return ConfigManager.ab()
            .get("yst.message_dialog.pre_download") == true
    }

    private fun isPreloadEnabled(): Boolean {
        return ConfigManager.ab()
            .get("yst.message_dialog.preload") == true
    }

    // 是否正在预下载中
    @Synchronized
    private fun isRunning(): Boolean {
        return preDownloading
    }

    // 设置正在预下载中
    @Synchronized
    private fun setRunning(running: Boolean) {
        preDownloading = running
    }

    private const val cnyLiveSpName = "cnyLiveSpName"
    private const val cnyLiveSpKeyVersion = "cnyLiveSpKeyVersion"

    //存储当前版本的ver
    private fun saveVersion(ver: String?) {
        BLog.d(TAG, "saveVer: $ver")
        val prefs = fapp.getBLSharedPreferences(cnyLiveSpName)
        // A null ver is stored as an empty string.
        prefs.edit().putString(cnyLiveSpKeyVersion, ver.orEmpty()).apply()
    }

    //获取当前版本的ver
    fun getVer(): String {
        val prefs = fapp.getBLSharedPreferences(cnyLiveSpName)
        return prefs.get(cnyLiveSpKeyVersion, "") ?: ""
    }
}
