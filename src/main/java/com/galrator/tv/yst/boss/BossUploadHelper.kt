/*
 * Compresses a list of files into a zip archive under a cache directory and uploads that archive.
 * uploadFiles builds the archive, then wraps the upload step with a dispatcher that forwards
 * events to UploadResultListener. It runs the step on the HTTP client's executor.
 * UploadResultListener deletes the archive and notifies the caller's listener once the upload
 * succeeds or fails; other upload events are ignored.
 */
package com.galrator.tv.yst.boss

import android.content.Context
import app.core.HttpClientFactory
import app.core.UploadCallbackDispatcher
import app.core.UploadListener
import app.core.UploadStep
import app.core.UploadTaskFactory
import app.core.ZipArchiver
import com.common.bili.upload.UploadTaskInfo
import com.common.bili.upload.callback.UploadCallback
import java.io.File
import tv.danmaku.android.log.BLog

/**
 * 日志上传辅助类：将目标文件压缩成zip文件，然后上传
 */
object BossUploadHelper {

    /**
     * 文件的上传
     */
    fun uploadFiles(context: Context, cacheDir: String, files: List<File>, listener: IBossUploadListener?) {

        // 将指定文件压缩打包到cacheDir下的zip文件中
        val dsc: File? = ZipArchiver.zipAttachments(cacheDir, files)
        // A null archive means compression failed; the listener is told of the failure then.
        if (dsc == null) {
            BLog.e("BossUploadHelper", "uploadFiles(), compress files failed")
            listener?.onFailed()
            return
        }

        // The task refers to the archive by its absolute path, and the archive stays on disk until
        // a success or failure callback deletes it.
        val uploadTaskInfo = UploadTaskInfo(context, dsc.absolutePath)
        val mStepTask = UploadTaskFactory.createTask(context, uploadTaskInfo)

        // Events travel from the step's UploadListener through the dispatcher to
        // UploadResultListener, which holds the archive to clean up.
        val callbackHolder = UploadCallbackDispatcher()
        callbackHolder.setCallback(UploadResultListener(dsc, listener))
        mStepTask.setUploadListener(UploadListener(callbackHolder))

        // 在后台线程中启动上传任务
        HttpClientFactory.getInstance(context).getExecutor().execute { startTask(mStepTask) }
    }

    /**
     * Runs on the executor thread, so uploadFiles returns without waiting for the upload to start.
     */
    private fun startTask(stepTask: UploadStep) {
        stepTask.start()
    }

    private class UploadResultListener(private val file: File, private val listener: IBossUploadListener?) : UploadCallback {
        override fun onStart(p0: UploadTaskInfo?) {}

        override fun onProgress(p0: UploadTaskInfo?, p1: Float) {}

        override fun onSpeed(p0: UploadTaskInfo?, p1: Long, p2: Long) {}

        override fun onPause(p0: UploadTaskInfo?) {}

        override fun onResume(p0: UploadTaskInfo?) {}

        override fun onSuccess(uploadTaskInfo: UploadTaskInfo?, resultFile: String?) {
            // 文件上传成功
            BLog.i("BossUploadHelper", "uploadFiles(), upload success, resultFile: $resultFile")
            // The archive is deleted before the listener is called; the result of delete is not
            // checked.
            file.delete()
            listener?.onSuccess(resultFile)
        }

        /**
         * Cancellation leaves the archive on disk and tells the listener nothing.
         */
        override fun onCancel(p0: UploadTaskInfo?) {}

        override fun onFail(uploadTaskInfo: UploadTaskInfo?, errorCode: Int) {
            // 文件上传失败
            BLog.i("BossUploadHelper", "uploadFiles(), upload failed, error: $errorCode")
            file.delete()
            listener?.onFailed()
        }
    }
}
