/*
 * Keeps splash images named by the splash API cached in local storage and feeds them to the image
 * loader. scheduleDownload waits 5000 ms, then a background task builds a new SplashHelper and
 * calls requestSplash, which fetches splash data synchronously. For the normal and VIP picture
 * URLs separately, it downloads through downloadFile when the stored path differs from the
 * computed one. Local paths come from the companion's path helpers, which pick a storage directory
 * and append the MD5 of the URL, so a URL maps to a fixed file name within a directory. The
 * preferences "first_splash" and "first_vip_splash" hold the current local paths.
 */
package app.core

import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import bolts.Task

import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstPrimaryApiServices
import com.galrator.tv.yst.support.Md5Utils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getAvailableLength

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileLock

import okhttp3.Request
import okhttp3.Response

import tv.danmaku.android.log.BLog

class SplashHelper {

    /**
     * Target size passed to every preload request in preloadImages.
     */
    private val itemWidth: Int =
        TvUtils.getDimensionPixelSize(R.dimen.px_220)
    private val itemHeight: Int =
        TvUtils.getDimensionPixelSize(R.dimen.px_60)

    /**
     * The result of delete is ignored, and the debug log is written even when no file existed.
     */
    private fun deleteFile(filePathName: String?) {
        if (TextUtils.isEmpty(filePathName)) {
            return
        }
        val fileToDelete = File(filePathName!!)
        fileToDelete.delete()
        BLog.d("SplashHelper", "delete old file :$filePathName")
    }

    /**
     * Returns the local path for imageUrl and downloads only when that file is missing. It returns
     * null on an empty URL, when no directory is usable, when free space is below the threshold,
     * or on any failed or empty download. Bytes go to a sibling ".tmp" file, which is renamed to
     * the final name only after a non-empty write, so the final name appears only for a finished
     * download.
     */
    private fun downloadFile(imageUrl: String?): String? {
        BLog.d("SplashHelper", "download url: $imageUrl")
        if (TextUtils.isEmpty(imageUrl)) {
            return null
        }
        // Passing true makes the helper return null when free space is low, so no download starts.
        val filePathName = getSplashFilePathChecked(imageUrl, true)
        if (TextUtils.isEmpty(filePathName)) {
            return null
        }
        BLog.d("SplashHelper", "download path: $filePathName")
        val finalFile = File(filePathName!!)
        if (finalFile.exists()) {
            return finalFile.getPath()
        }
        // A leftover .tmp is removed because RandomAccessFile does not truncate, and old bytes
        // could otherwise remain past the new content.
        val tmpFile = File(finalFile.absolutePath + ".tmp")
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        var resultPathName: String? = null
        var raf: RandomAccessFile? = null
        var lock: FileLock? = null
        var response: Response? = null
        var inputStream: InputStream? = null
        try {
            // "rwd" writes each change to the file content synchronously to storage.
            raf = RandomAccessFile(tmpFile, "rwd")

            // FileChannel.lock blocks until an exclusive lock over the whole file is acquired.
            lock = raf.channel.lock()
            raf.seek(0)
            val request: Request = Request.Builder().url(imageUrl!!).build()
            // execute is synchronous and blocks the calling thread until the response arrives.
            // Every caller shown runs off a background task.
            response = OkHttpClientWrapper.get().newCall(request).execute()
            BLog.d("SplashHelper", "download response code: ${response.code()}")
            if (response.isSuccessful()) {
                inputStream = response.body()?.byteStream()
                if (inputStream != null) {
                    val buff = ByteArray(1024)
                    var readLen: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((inputStream.read(buff).also {
                            readLen = it
                        }) > 0) {
                        raf.write(buff, 0, readLen)
                    }
                    // An empty body leaves resultPathName null, so the finally block deletes the
                    // .tmp file.
                    if (tmpFile.length() > 0) {
                        if (tmpFile.renameTo(finalFile)) {
                            resultPathName = finalFile.getPath()
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here. Other exceptions propagate to the caller once
            // finally has run.
            e.printStackTrace()
        } finally {
            // Success means only that the rename produced a path. A failed rename also deletes the
            // .tmp file.
            val success = resultPathName != null
            if (!success) {
                tmpFile.delete()
            }
            BLog.d("SplashHelper", "download success: $success")
            response?.body()?.close()

            TvUtils.closeQuietly(lock)
            TvUtils.closeQuietly(raf)
            TvUtils.closeQuietly(inputStream)
        }

        return resultPathName
    }

    /**
     * Tip URLs whose file already exists are skipped. The rest are downloaded one after another on
     * the calling thread, and failures log null.
     */
    fun downloadTips(tips: List<String>?) {
        if (tips.isNullOrEmpty()) {
            return
        }
        for (item in tips) {
            val tipsPath = getSplashFilePath(item)
            if (!tipsPath.isNullOrEmpty() && File(tipsPath).exists()) {
                continue
            }
            BLog.i("SplashHelper", "ad tip download:${downloadFile(item)}")
        }
    }

    /**
     * Does nothing for a null activity or an empty list. Each image gets its own preload request
     * fetched into the image loader's disk cache.
     */
    fun preloadImages(activity: FragmentActivity?, images: List<String>?) {
        if (images.isNullOrEmpty()) {
            return
        }
        if (activity == null) {
            return
        }
        for (item in images) {
            val requestBuilder = BiliImageLoader.acquire(activity).with(itemWidth, itemHeight).preload()
            val path = getSplashFilePath(item)
            // A file already saved by downloadFile is loaded from its file URI instead of the
            // network URL.
            if (path != null && path.isNotEmpty() && File(path).exists()) {
                val uri = Uri.fromFile(File(path))
                requestBuilder.url(uri)
            } else {
                requestBuilder.url(item)
            }
            requestBuilder.thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
                .fetchToDiskCache()
        }
    }

    /**
     * Any exception, including a network failure, is caught and printed. Preference writes already
     * committed before the failure stay in place.
     */
    fun requestSplash() {
        try {
            val apiService =
                ServiceGenerator.createService(YstPrimaryApiServices::class.java)
            val call =
                apiService.getSplash(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            val response = call.execute()
            // Both stored paths are read before the response is examined, and they default to null
            // when unset.
            val localImagePath = TVSharedPreferenceHelper.getInstance().optString("first_splash", null)
            val vipLocalImagePath = TVSharedPreferenceHelper.getInstance().optString("first_vip_splash", null)
            val data = response.body()
            if (data != null) {
                if (data.data != null) {
                    // The file is removed here and the "first_splash" preference is cleared.
                    if (data.data.picUrl.isNullOrEmpty()) {
                        deleteFile(localImagePath)
                        TVSharedPreferenceHelper.getInstance()
                            .edit().putString("first_splash", null)
                            .commit()
                    } else {
                        // The size check is off, so the comparison depends only on the directory
                        // choice. For example, if the stored path is the file for URL A and the
                        // response still names A, nothing happens. If it names B, B is downloaded,
                        // its path (null if the download failed) is stored, and A's file is
                        // deleted.
                        if (localImagePath != getSplashFilePathChecked(data.data.picUrl, false)) {
                            val filePathName = downloadFile(data.data.picUrl)
                            TVSharedPreferenceHelper.getInstance()
                                .edit().putString("first_splash", filePathName)
                                .commit()
                            // The old file is deleted only after the commit, so the preference
                            // never points at a removed file while the new one exists.
                            deleteFile(localImagePath)
                        }
                    }
                    // The VIP picture follows the same rules independently under its own
                    // preference key.
                    if (data.data.vipPicUrl.isNullOrEmpty()) {
                        deleteFile(vipLocalImagePath)
                        TVSharedPreferenceHelper.getInstance()
                            .edit().putString("first_vip_splash", null)
                            .commit()
                    } else {
                        if (vipLocalImagePath != getSplashFilePathChecked(data.data.vipPicUrl, false)) {
                            val fileVIPPathName = downloadFile(data.data.vipPicUrl)
                            TVSharedPreferenceHelper.getInstance().edit()
                                .putString("first_vip_splash", fileVIPPathName)
                                .commit()
                            deleteFile(vipLocalImagePath)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var screenWidth: Int = 0
        private var screenHeight: Int = 0

        // Real screen size, falling back to dimension resources when it cannot be read
        init {
            var display: Display? = null
            val windowManager = FoundationAlias.getFapp().getSystemService("window") as WindowManager?
            if (windowManager != null) {
                display = windowManager.defaultDisplay
            }
            val metrics = DisplayMetrics()
            display?.getRealMetrics(metrics)
            val widthPixels = metrics.widthPixels
            screenWidth = if (widthPixels <= 0) {
                TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_920)
            } else {
                widthPixels
            }
            val heightPixels = metrics.heightPixels
            screenHeight = if (heightPixels <= 0) {
                TvUtils.getDimensionPixelSize(R.dimen.px_1000) + TvUtils.getDimensionPixelSize(R.dimen.px_80)
            } else {
                heightPixels
            }
        }

        /**
         * Exceptions raised while submitting the task are caught here. Failures inside the task
         * are handled by requestSplash.
         */
        private fun startDownloadSplash() {
            try {
                BLog.d("SplashHelper", "downloadSplash start")
                Task.callInBackground { downloadSplashTask() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun downloadSplashTask() {
            SplashHelper().requestSplash()
        }

        /**
         * Entry point. After a 5000 ms delay it posts startDownloadSplash, which only queues the
         * work on a background task so the handler thread never blocks on network.
         */
        fun scheduleDownload() {
            HandlerThreads.postDelayed(0, { startDownloadSplash() }, 5000L)
        }

        /**
         * Picks the app's external "splash" directory, else the public Downloads directory. A
         * directory for which getAvailableLength reports 0 is dropped in favour of the app cache
         * directory. Returns null only when none is available. Unlike the checked variant, it
         * neither creates the directory nor checks free space.
         */
        fun getSplashFilePath(imageUrl: String?): String? {
            if (TextUtils.isEmpty(imageUrl)) {
                return null
            }
            var targetDir: File? = FoundationAlias.getFapp().getExternalFilesDir("splash")
            if (targetDir == null || TextUtils.isEmpty(targetDir.absolutePath)) {
                targetDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
            if (targetDir != null && getAvailableLength(targetDir.absolutePath) == 0L) {
                targetDir = null
            }
            if (targetDir == null || TextUtils.isEmpty(targetDir.absolutePath)) {
                targetDir = FoundationAlias.getFapp().getCacheDir()
            }
            if (targetDir == null) {
                return null
            }

            val filePathName: String = if (targetDir.absolutePath.endsWith("/")) {
                targetDir.absolutePath + Md5Utils.encoderByMd5(imageUrl)
            } else {
                targetDir.absolutePath + File.separator + Md5Utils.encoderByMd5(
                    imageUrl
                )
            }

            return filePathName
        }

        /**
         * Uses the same directory choice and naming as getSplashFilePath, and also creates the
         * directory. When needCheckSize is true, it returns null if available length is below 20 *
         * 1024 * 1024 = 20,971,520.
         */
        fun getSplashFilePathChecked(imageUrl: String?, needCheckSize: Boolean): String? {
            if (TextUtils.isEmpty(imageUrl)) {
                return null
            }
            var targetDir: File? = FoundationAlias.getFapp().getExternalFilesDir("splash")
            if (targetDir == null || TextUtils.isEmpty(targetDir.absolutePath)) {
                targetDir =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
            if (targetDir != null && getAvailableLength(targetDir.absolutePath) == 0L) {
                targetDir = null
            }
            if (targetDir == null || TextUtils.isEmpty(targetDir.absolutePath)) {
                targetDir = FoundationAlias.getFapp().getCacheDir()
            }
            if (targetDir == null) {
                return null
            }
            // The result of mkdirs is not checked, so a failed creation surfaces later as a write
            // error in downloadFile.
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            val targetDirFilePath = targetDir.absolutePath

            if (needCheckSize) {
                val availableLength = getAvailableLength(targetDirFilePath)
                if (availableLength < 20L * 1024 * 1024) {
                    BLog.e(
                        "SplashHelper",
                        "disk space insufficient\uff0c insufficient: $availableLength"
                    )
                    return null
                }
            }

            // A separator is added only when missing. "/a/splash" gives "/a/splash/" plus the MD5,
            // and "/a/" gives "/a/" plus the MD5 with no doubled slash.
            val filePathName: String = if (targetDirFilePath.endsWith("/")) {
                targetDirFilePath + Md5Utils.encoderByMd5(imageUrl)
            } else {
                targetDirFilePath + File.separator + Md5Utils.encoderByMd5(imageUrl)
            }

            return filePathName
        }
    }
}
