/*
 * Downloads an upgrade APK over HTTP or HTTPS on a background thread, writes it to a locally
 * resolved path, then checks its length and optional MD5 before reporting the result. onPreExecute
 * resolves the target path and checks storage and network; doInBackground connects, checks the
 * status and content type, streams the body through saveStream and verifies the file. Progress and
 * outcome reach the caller only as Handler messages: 1 start, 2 percent, 3 success with the path,
 * 4 failure with text. Posting a 4 also sets the shared volatile stopped flag, which later stages
 * check so that they skip their work.
 */
package com.galrator.tv.yst.util

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import app.core.AppUpgradeReporter
import app.core.UpgradeFileUtil
import com.bilibili.commons.StringUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.upgrade.BaseBiliUpgradeInfo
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

class ApkDownloadTask(private val upgradeInfo: BaseBiliUpgradeInfo, private var downloadCallback: Handler) : AsyncTask<Any, Any, Any?>() {
    class DownloadException(message: String?) : Exception(message)

    /**
     * Set in onPreExecute and read in doInBackground; when it is null or empty, doInBackground
     * returns without downloading.
     */
    private var filePath: String? = null
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Written by cancelDownload and by every failure message, and read by the worker between
     * stages and on each pass of the write loop, so it must be visible across threads.
     */
    @Volatile
    private var stopped: Boolean = false

    private fun verifyMd5(file: File, md5Compare: String?): Boolean {
        // An empty expected hash counts as a pass, so upgrades without a hash skip the check.
        if (TextUtils.isEmpty(md5Compare)) {
            return true
        }
        if (!file.exists()) {
            return false
        }
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream(file)
            val md5 = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(128)
            var len: Int
            while (`in`.read(buffer).also { len = it } >= 0) {
                md5.update(buffer, 0, len)
            }

            // The hex digest is compared ignoring case, so upper- and lower-case expected hashes
            // both match.
            return md5Compare.equals(StringUtils.toHexString(md5.digest()), ignoreCase = true)

        } catch (e: IOException) {
            BLog.e("DownloadTask", e.toString())
            return false
        } catch (e: NoSuchAlgorithmException) {
            BLog.e("DownloadTask", e.toString())
            return false
        } finally {
            try {
                `in`?.close()
            } catch (ignored: Exception) {
            }

        }
    }

    private fun postMessage(what: Int, obj: Any?) {
        // What 4 is the failure message; setting stopped here ends any running write loop and
        // makes later stages return early.
        if (what == 4) {
            BLog.d("DownloadTask", "stop send message " + obj?.toString())
            stopped = true
        }
        val message = Message.obtain()
        message.what = what
        // arg1 carries the info's isPush value, so the receiver can tell the two kinds of upgrade
        // apart.
        message.arg1 = upgradeInfo.isPush
        message.obj = obj
        downloadCallback.sendMessage(message)
    }

    /**
     * Returns null on success, or the exception text on an I/O failure; the caller treats any
     * non-empty result as a failed transfer.
     */
    private fun saveStream(filePath: String, bufferedInputStream: BufferedInputStream, fileSizeCompare: Long): String? {
        var accessFile: RandomAccessFile? = null
        var fileLock: FileLock? = null
        val cache = ByteArray(16384)
        var fileSize = 0L
        // save to file
        try {
            accessFile = RandomAccessFile(filePath, "rwd")
            // Holds an exclusive lock on the file for the whole write; "rwd" makes each content
            // write go synchronously to storage.
            fileLock = accessFile.channel.lock()
            var lastTime = System.nanoTime()
            // Appends after any existing bytes; doInBackground deletes the file first, so writing
            // normally starts at offset zero.
            accessFile.seek(accessFile.length())
            var read: Int
            // Ends at end of stream or once stopped is set; a stopped transfer still returns null,
            // leaving a short file that the caller's length check rejects.
            while ((bufferedInputStream.read(cache).also { read = it }) != -1 && !stopped) {
                accessFile.write(cache, 0, read)
                fileSize += read.toLong()
                // post progress once more than 900 ns have passed since the last post
                val curTime = System.nanoTime()
                if (curTime - lastTime > 900) {
                    if (fileSizeCompare > 0) {
                        // Percent is computed in Long before narrowing, e.g. 5,000,000 of
                        // 20,000,000 bytes gives 25; no progress is sent when the expected size is
                        // zero or negative.
                        postMessage(2, ((fileSize * 100 / fileSizeCompare).toInt()))
                    }
                    lastTime = curTime
                }
            }
            // The final 100 is only sent for a transfer that was not stopped.
            if (!stopped) {
                postMessage(2, 100)
            }
        } catch (e: InterruptedIOException) {
            BLog.i("DownloadTask", "skip write file!")
            return e.toString()
        } catch (e: IOException) {
            BLog.e("DownloadTask", e.toString())
            return e.toString()
        } finally {
            TvUtils.closeQuietly(bufferedInputStream)
            TvUtils.closeQuietly(accessFile)
            TvUtils.closeQuietly(fileLock)
        }
        return null
    }

    fun cancelDownload() {
        // The flag is set before cancel so that the stage checks and the write loop stop even if a
        // blocking read does not react to the interrupt.
        stopped = true
        cancel(true)
    }

    override fun onPreExecute() {
        // Runs on the UI thread before doInBackground; a storage failure in the callback posts
        // message 4, which sets stopped.
        AppUpgradeReporter.setEnabled(true)
        // Get save file path
        filePath = UpgradeFileUtil.getApkPath(upgradeInfo) { isAvailable, length ->
            if (!isAvailable) {
                postMessage(4, "存储不可用\n请尝试重启设备后重试")
                AppUpgradeReporter.reportDownloadFail("storage_not_available")
            } else if (length == 0L) {
                postMessage(4, "无外置磁盘\n请尝试重启设备后重试")
                AppUpgradeReporter.reportDownloadFail("storage_not_enough")
                BLog.e("DownloadTask", "getFilePath length == 0")
            } else if (length <= 100 * 1024 * 1024) {
                postMessage(4, "空间不足\n请清理后重试")
                AppUpgradeReporter.reportDownloadFail("storage_not_enough")
                BLog.e("DownloadTask", "getFilePath length <= 104857600")
            }

        }
        // Get network information
        connectivityManager = (FoundationAlias.getFapp().getSystemService("connectivity") as ConnectivityManager)
        // A null active network gives a null state, which also counts as not connected.
        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo?.state != NetworkInfo.State.CONNECTED) {
            postMessage(4, "网络连接不可用\n请连接后重试")
            AppUpgradeReporter.reportDownloadFail("network_not_available")
            BLog.e("DownloadTask", "network not available")
        }
    }

    /**
     * Always returns null; results travel only through Handler messages.
     */
    override fun doInBackground(vararg params: Any): Any? {
        if (stopped) {
            BLog.d("DownloadTask", "stop pre request")
            return null
        }

        val apkPath = filePath
        if (apkPath.isNullOrEmpty()) {
            return null
        }

        postMessage(1, null)
        BLog.i("DownloadTask", "start download")

        var `is`: BufferedInputStream? = null
        var conn: HttpURLConnection? = null

        // Removing a leftover file keeps stale bytes from being appended to or passing the length
        // check.
        val file = File(apkPath)
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete()
        }

        try {
            val urlObj = URL(upgradeInfo.url)
            val protocol = urlObj.protocol

            // Any protocol other than http or https leaves conn null and ends in a
            // DownloadException, whose text becomes the failure message.
            if (TextUtils.equals(protocol, "https")) {
                conn = urlObj.openConnection() as HttpsURLConnection
            } else if (TextUtils.equals(protocol, "http")) {
                conn = urlObj.openConnection() as HttpURLConnection
            }

            if (conn == null) {
                BLog.i("DownloadTask", "invalid connect")
                AppUpgradeReporter.reportDownloadFail("server_connect_fail", "establish error")
                throw DownloadException("无效的网络连接")
            }
            if (stopped) {
                BLog.d("DownloadTask", "stop connect")
                return null
            }
            conn.requestMethod = "GET"
            conn.connectTimeout = 10000
            conn.readTimeout = 10000
            conn.instanceFollowRedirects = true
            conn.doInput = true
            conn.doOutput = false

            // Reading the response code performs the request, so the stopped check below comes
            // after the network round trip.
            val responseCode = conn.responseCode
            if (stopped) {
                BLog.d("DownloadTask", "stop get response")
                return null
            }

            // Only status 200 is accepted; the content type must equal one of the two APK or
            // binary types exactly.
            if (responseCode == 200) {
                val contentType = conn.contentType
                if (!TextUtils.equals("application/vnd.android.package-archive", contentType) &&
                    !TextUtils.equals("application/octet-stream", contentType)) {
                    AppUpgradeReporter.reportDownloadFail("server_response_fail", "contentType error")
                    throw DownloadException("下载文件类型异常")
                }
            } else {
                AppUpgradeReporter.reportDownloadFail("server_response_fail", "responseCode error")
                throw DownloadException("网络连接失败$responseCode")
            }

            try {
                `is` = BufferedInputStream(conn.inputStream)
            } catch (e: IOException) {
                AppUpgradeReporter.reportDownloadFail("server_connect_fail", "inputStream error")
                throw DownloadException("获取网络数据流失败$e")
            }

            if (stopped) {
                BLog.d("DownloadTask", "stop pre write")
                return null
            }
            BLog.d("静默下载开始")
            // The expected size is passed only for computing progress percent.
            val saveFileResult = saveStream(apkPath, `is`, upgradeInfo.size)
            BLog.d("静默下载完成")

            // A non-empty result is an I/O error text, so the partial file is removed before the
            // failure is reported.
            if (!TextUtils.isEmpty(saveFileResult)) {
                AppUpgradeReporter.reportDownloadFail("transfer_file_fail", saveFileResult!!)
                val file0 = File(apkPath)
                if (file0.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file0.delete()
                }
                postMessage(4, "下载失败")
                return null
            }

            val length = file.length()
            // The file must match the expected size exactly, e.g. 19,999,000 of 20,000,000 bytes
            // fails; this also rejects a transfer that stopped midway.
            if (length != upgradeInfo.size) {
                AppUpgradeReporter.reportDownloadFail("transfer_file_fail", "fileSize error")
                BLog.d("DownloadTask", "download not complete")
                val file0 = File(apkPath)
                if (file0.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file0.delete()
                }
                postMessage(4, "下载失败")
                return null
            }

            if (!verifyMd5(file, upgradeInfo.hash)) {
                val file0 = File(apkPath)
                if (file0.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file0.delete()
                }
                AppUpgradeReporter.reportDownloadFail("transfer_file_fail", "md5Verify error")
                postMessage(4, "md5校验失败")
                return null
            }
            AppUpgradeReporter.reportDownloadSuccess()
            postMessage(3, apkPath)

        } catch (e: MalformedURLException) {
            postMessage(4, "下载链接异常")
            BLog.e("DownloadTask", "MalformedURLException e: $e")
            AppUpgradeReporter.reportDownloadFail("server_connect_fail", "malformedURL error")
        } catch (e: IOException) {
            AppUpgradeReporter.reportDownloadFail("server_connect_fail", "IO error")
            postMessage(4, "出错啦！稍后再试试吧～")
            BLog.e("DownloadTask", "IOException e: $e")
        } catch (e: DownloadException) {
            postMessage(4, e.message)
            BLog.e("DownloadTask", e.message)
        } finally {
            // Runs on every exit, including the early stopped returns, so the stream and
            // connection are always released.
            TvUtils.closeQuietly(`is`)
            conn?.disconnect()
        }
        return null
    }

    companion object
}
