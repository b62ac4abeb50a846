/*
 * Downloads an external app's APK on a worker thread and reports each stage to an
 * ApkDlDialogHandler as numbered messages. onPreExecute picks a directory, builds filePath from
 * the app name, and checks network and free space. Any failure there posts status 4, which sets
 * the aborted flag that doInBackground checks before it starts. doInBackground opens a GET
 * connection, checks the response code and content type, and hands the stream to writeStream,
 * which appends it to the file and posts progress. The finished file must match the expected size
 * and MD5, or it is deleted and a failure is posted.
 */
package com.galrator.tv.yst.ui.thirds

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Environment
import android.os.Message
import android.text.TextUtils
import app.core.ModuleException
import com.bilibili.commons.StringUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getAvailableLength
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.net.ssl.HttpsURLConnection
import tv.danmaku.android.log.BLog

/**
 * info supplies the download URL, expected size, hash and app name; when handler is null,
 * postStatus sends nothing and never sets aborted.
 */
internal class ApkDownloadTask(
    private val info: MainRecommendV3.ExternalPage,
    private val handler: ApkDlDialogHandler?
) : AsyncTask<Any?, Any?, Any?>() {
    /**
     * Set only in onPreExecute and read in doInBackground, which dereferences it with !!.
     */
    private var filePath: String? = null
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Volatile so that a status-4 post made on another thread is seen by the worker thread polling
     * this flag in doInBackground and writeStream.
     */
    @Volatile
    private var aborted = false

    /**
     * Returns true without reading the file when md5 is null or empty, so a missing hash skips the
     * check; an IOException or missing algorithm is logged and yields false.
     */
    private fun verifyMd5(file: File, md5: String?): Boolean {
        if (TextUtils.isEmpty(md5)) {
            return true
        }
        var passed = false
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            val messDigest = MessageDigest.getInstance("MD5")
            val data = ByteArray(128)
            var len: Int
            // read returns -1 at end of stream, which ends the loop; each chunk holds at most 128
            // bytes and is fed to the digest as it arrives.
            while (fis.read(data).also { len = it } >= 0) {
                messDigest.update(data, 0, len)
            }
            passed = md5.equals(StringUtils.toHexString(messDigest.digest()), ignoreCase = true)
        } catch (e: IOException) {
            BLog.e("DownloadTask", e.toString())
        } catch (e: NoSuchAlgorithmException) {
            BLog.e("DownloadTask", e.toString())
        } finally {
            try {
                fis?.close()
            } catch (ignored: Exception) {
            }
        }
        return passed
    }

    /**
     * Returns null on success or the exception text on an I/O error, which the caller treats as
     * failure; bis, raf and the lock are closed in every case.
     */
    private fun writeStream(filePath: String, bis: BufferedInputStream?, contentLength: Long): String? {
        val buffer = ByteArray(16 * 1024)
        var downloadedLength: Long = 0
        var raf: RandomAccessFile? = null
        var lock: FileLock? = null
        var err: String? = null
        try {
            // In "rwd" mode every content update is written synchronously to the device, and the
            // exclusive channel lock is held until the finally block.
            raf = RandomAccessFile(filePath, "rwd")
            lock = raf.channel.lock()
            // Seeking to the end makes writes append; doInBackground deletes any old file first,
            // so this normally starts at offset 0.
            raf.seek(raf.length())
            var begin = System.nanoTime()
            var length: Int
            // The abort flag is checked after each read, so an abort stops the copy before the
            // chunk just read is written.
            while (bis!!.read(buffer).also { length = it } != -1 && !aborted) {
                raf.write(buffer, 0, length)
                downloadedLength += length.toLong()
                val fine = System.nanoTime()
                // Progress is posted only when the nanoTime gap exceeds 900 and the size is
                // positive, which also avoids division by zero; e.g. 4194304 of 16777216 bytes
                // gives 25.
                if (fine - begin > 900L && contentLength > 0) {
                    begin = fine
                    val percent = (downloadedLength * 100 / contentLength).toInt()
                    postStatus(2, percent)
                }
            }
            // 100 is posted even when the stream ended short; the length check in doInBackground
            // catches that case.
            if (!aborted) {
                postStatus(2, 100)
            }
        } catch (e: InterruptedIOException) {
            BLog.i("DownloadTask", "skip write file!")
            err = e.toString()
        } catch (e: IOException) {
            BLog.e("DownloadTask", e.toString())
            err = e.toString()
        } finally {
            TvUtils.closeQuietly(bis)
            TvUtils.closeQuietly(raf)
            TvUtils.closeQuietly(lock)
        }
        return err
    }

    // Status codes: 1 start, 2 progress, 3 success, 4 failure (also aborts the task)
    fun postStatus(progress: Int, odj: Any?) {
        if (handler == null) {
            return
        }
        if (progress == 4) {
            aborted = true
        }
        val message = Message.obtain()
        message.what = progress
        message.obj = odj
        handler.sendMessage(message)
    }

    /**
     * Always returns null; the outcome reaches the handler only through postStatus.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        var bis: BufferedInputStream? = null
        var conn: HttpURLConnection? = null
        if (aborted || isCancelled) {
            return null
        }
        postStatus(1, null)
        val file = File(filePath!!)
        // Removing an earlier file keeps writeStream's append from adding to old content.
        if (file.exists()) {
            file.delete()
        }
        try {
            val url = URL(info.appInfo.downloadUrl)
            val protocol = url.protocol
            // Any scheme other than http or https leaves conn null, which becomes a
            // ModuleException below.
            conn = when {
                TextUtils.equals(protocol, "https") -> url.openConnection() as HttpsURLConnection
                TextUtils.equals(protocol, "http") -> url.openConnection() as HttpURLConnection
                else -> null
            }
            if (conn == null) {
                throw ModuleException("无效的网络连接")
            }
            // These abort checks return without posting, since the code that aborted has already
            // posted status 4.
            if (aborted) return null
            conn.requestMethod = "GET"
            conn.connectTimeout = 10 * 1000
            conn.readTimeout = 10 * 1000
            conn.instanceFollowRedirects = true
            conn.doInput = true
            conn.doOutput = false
            val responseCode = conn.responseCode
            if (aborted) return null
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw ModuleException("网络连接失败$responseCode")
            }
            val contentType = conn.contentType
            // Content types are compared exactly, so a value carrying extra parameters such as a
            // charset fails.
            if (!TextUtils.equals("application/vnd.android.package-archive", contentType) &&
                !TextUtils.equals("application/octet-stream", contentType)) {
                throw ModuleException("下载文件类型异常")
            }
            try {
                bis = BufferedInputStream(conn.inputStream)
            } catch (e: IOException) {
                throw ModuleException("获取网络数据流失败$e")
            }
            if (aborted) {
                return null
            }
            // The expected size from info drives the progress percentage and the length check that
            // follows.
            val errMsg = writeStream(filePath ?: "", bis, info.appInfo.size.toLong())
            if (!TextUtils.isEmpty(errMsg)) {
                val tmpFile = File(filePath!!)
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                postStatus(4, "下载失败")
                return null
            }
            val dlLen = file.length()
            // The length must match exactly; e.g. an expected 1000 bytes with 900 written deletes
            // the file and posts failure.
            if (dlLen != info.appInfo.size.toLong()) {
                val tmpFile = File(filePath!!)
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                postStatus(4, "下载失败")
                return null
            }
            if (!verifyMd5(file, info.appInfo.hash)) {
                val tmpFile = File(filePath!!)
                if (tmpFile.exists()) {
                    tmpFile.delete()
                }
                postStatus(4, "md5校验失败")
                return null
            }
            postStatus(3, filePath)
        } catch (e: ModuleException) {
            postStatus(4, e.message)
        } catch (e: MalformedURLException) {
            postStatus(4, "下载链接异常")
        } catch (e: IOException) {
            postStatus(4, "出错啦！稍后再试试吧～")
        } finally {
            TvUtils.closeQuietly(bis)
            conn?.disconnect()
        }
        return null
    }

    /**
     * Tries the app's external "thirdApks" directory, then the public Downloads directory, and
     * falls back to the cache directory when the choice is missing or reports 0 available bytes.
     */
    override fun onPreExecute() {
        val thirdDownloadDir = FoundationAlias.getFapp().getExternalFilesDir("thirdApks")
        var files: File? = thirdDownloadDir
        if (files == null || TextUtils.isEmpty(files.absolutePath)) {
            files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        }
        if (files != null) {
            if (getAvailableLength(files.absolutePath) == 0L) {
                files = null
            }
        }
        if (files == null || TextUtils.isEmpty(files.absolutePath)) {
            files = FoundationAlias.getFapp().cacheDir
        }
        if (files == null) {
            postStatus(4, "存储不可用\n请尝试重启设备后重试")
            return
        }

        if (!files.exists()) {
            files.mkdirs()
        }
        val root = files.absolutePath
        // Avoids a doubled separator when the root already ends with "/".
        filePath = if (root.endsWith("/")) {
            root + info.appInfo.appName +".apk"
        } else {
            root + File.separator + info.appInfo.appName + ".apk"
        }

        connectivityManager = FoundationAlias.getFapp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = connectivityManager?.activeNetworkInfo
        // A null activeNetworkInfo also fails here, because its null state is not CONNECTED.
        if (mNetworkInfo?.state != NetworkInfo.State.CONNECTED) {
            postStatus(4, "网络连接不可用\n请连接后重试")
            return
        }

        val available = getAvailableLength(files.absolutePath)
        if (available == 0L) {
            postStatus(4, "无外置磁盘\n请尝试重启设备后重试")
            return
        }

        // The threshold is 104857600 bytes; reaching it posts failure, and because this is the
        // last step no return is needed.
        if (available <= (100 * 1024 * 1024)) {
            postStatus(4, "空间不足\n请清理后重试")
        }
    }

    companion object
}
