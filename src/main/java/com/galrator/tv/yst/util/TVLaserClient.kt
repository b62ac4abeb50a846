/*
 * Uploads the player's log files, plus any caller-supplied files, through LaserManager and passes
 * the result to one caller callback. upload allows one request at a time: uploading is set before
 * submitting. It is cleared only when this object's onSuccess or onFailed runs, which also
 * forwards the result to the stored callback and drops it. onReceiveLaserBody attaches the same
 * log files to a received body, but leaves the busy flag and the stored callback alone.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.common.bili.laser.api.LaserManager
import com.common.bili.laser.api.LaserRequest
import com.common.bili.laser.internal.LaserUposCallback
import com.common.bili.laser.model.LaserBody
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.core.api.media.IPlayerInitModule

/**
 * TV端日志上传客户端。
 *
 */
object TVLaserClient : LaserUposCallback {
    const val ERROR_TASK_BUSY = -1000
    private var callback: LaserUposCallback? = null

    @Volatile
    private var uploading = false

    /**
     * Flushes the player log first so pending lines reach disk, then gathers every file under
     * logDir. An empty path or a missing directory gives an empty list.
     */
    private fun collectLogFiles(): ArrayList<File> {
        val list = ArrayList<File>()
        BLog.i("feedback", "report flushLog")
        IPlayerInitModule.INSTANCE.flushLog()
        BLog.i("feedback", "report logDir")
        val logDir: String = IPlayerInitModule.INSTANCE.logDir
        if (logDir.isEmpty()) {
            return list
        }
        val file = File(logDir)
        if (!file.exists()) {
            return list
        }

        // 递归收集日志目录下的所有文件
        addFilesRecursively(list, file)
        return list
    }

    /**
     * A plain file path is added as is; for a directory, its files are added and its
     * subdirectories are walked depth-first.
     */
    private fun addFilesRecursively(list: ArrayList<File>, file: File) {
        if (!file.isDirectory) {
            list.add(file)
            return
        }
        file.listFiles().forEach {
            if (it.isFile) {
                list.add(it)
            } else if (it.isDirectory) {
                addFilesRecursively(list, it)
            }
        }
    }

    fun onReceiveLaserBody(
        body: LaserBody?,
        resourceId: Int,
        list: List<File>?,
        laserCallback: LaserUposCallback?
    ) {
        val fileList = collectLogFiles()
        list?.let {
            fileList.addAll(it)
        }
        LaserManager.onReceiveBody(body, resourceId, fileList, laserCallback)
    }

    /**
     * submit report request
     *
     * @param files      additional files to upload
     * @param uploadCallback response listener
     * @param extra      extra info, only set when not empty
     */
    fun upload(
        files: List<File>?,
        uploadCallback: LaserUposCallback?,
        extra: String? = null
    ) {
        // A second call while a request is in flight fails at once with ERROR_TASK_BUSY and leaves
        // the stored callback unchanged.
        if (uploading) {
            BLog.w("TVLaserClient", "upload(), task is busy, wait a minute")
            uploadCallback?.onFailed(ERROR_TASK_BUSY, "请稍后再试")
            return
        }
        uploading = true
        this.callback = uploadCallback

        val fileList = collectLogFiles()
        files?.let {
            fileList.addAll(it)
        }
        val requestBuilder = LaserRequest.Builder()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val buvid = TvUtils.getBuvid()

        // This object is the request's callback, so every result clears uploading before it
        // reaches uploadCallback.
        requestBuilder.setMid(account.mid()).setAccessKey(account.accessKey).setBuvid(buvid)
            .setFiles(fileList).setCallback(this)
        // A null or empty extra leaves the builder's extra unset.
        extra?.let {
            if (it.isNotEmpty()) {
                requestBuilder.setExtra(it)
            }
        }
        LaserManager.submitRequest(requestBuilder.build())
    }

    override fun onSuccess(code: Int, message: String?) {
        uploading = false
        callback?.onSuccess(code, message)
        callback = null
    }

    override fun onFailed(code: Int, message: String?) {
        uploading = false
        callback?.onFailed(code, message)
        callback = null
    }
}
