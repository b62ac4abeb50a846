/*
 * Supplies a dynamic template by downloading a zip archive from dmUrl, unpacking it into a private
 * debug directory and reading template.json and app.js from it. loadTemplate first checks that the
 * descriptor's style equals dmStyle, then runs downloadTemplate on the IO dispatcher, which stays
 * suspended until the download listener reports failure or completion. On completion,
 * extractArchive and then readTemplate run, sharing fileName (set when the download starts) and
 * debugDir. Failures along this path end in a null template rather than a thrown exception.
 */
package com.galrator.tv.ystdynamicview.pm

import android.content.Context
import app.core.DownloadListener
import app.core.DynamicTemplateProvider
import app.core.ZipExtractor
import com.bilibili.base.BiliContext
import com.bilibili.droid.ToastHelper
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.bilibili.lib.okdownloader.OkDownloader
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

class ConfigZipTemplateFetcher(private val templateDescriptor: TemplateDescriptor) : DynamicTemplateProvider {

    companion object {
    }

    /**
     * Captured once at construction; both the style check in loadTemplate and every built template
     * use this value.
     */
    private val styleValue = dmStyle
    /**
     * The downloaded archive is saved in this private app directory, under the name taken from the
     * URL.
     */
    private val templateDir: File = BiliContext.application()!!.getDir("local_server_template", Context.MODE_PRIVATE)
    private val debugDir = File(templateDir, "debug")
    /**
     * Passed as the last template argument and incremented by each read that gets that far, so
     * successive templates receive 1, 2, 3 and so on.
     */
    private var counter: Int = 1
    /**
     * Set by downloadTemplate before the task runs and read by extractArchive to find the archive,
     * so extraction depends on a prior download.
     */
    private var fileName: String = ""

    init {
        // A plain file at this path would make mkdirs fail, so it is removed first.
        if (debugDir.exists() && !debugDir.isDirectory) {
            debugDir.deleteRecursively()
        }
        debugDir.mkdirs()
    }

    /**
     * Turns the callback-based downloader into a suspending call: the caller stays suspended until
     * onDownloadFailed or onDownloadFinished resumes it.
     */
    private suspend fun downloadTemplate() = suspendCoroutine<DynamicTemplate?> { cont ->
        fileName = dmUrl.substringAfterLast("/")
        val task = OkDownloader.getDownloadService(BiliContext.application()!!).newTask(dmUrl)
                .setDir(templateDir.absolutePath)
                .setFileName(fileName)
                .setRetryTime(1)
                .setSuffix(".temp")
                .setIntercept(false)
                .setFlags(3)
                .setListener(object : DownloadListener {
                    override fun onTaskCreated(taskId: String, fileName: String?, dir: String?) {
                        super.onTaskCreated(taskId, fileName, dir)
                    }

                    override fun onDownloadFailed(taskId: String, codes: List<Int>?, current: Long, total: Long) {
                        super.onDownloadFailed(taskId, codes, current, total)
                        // A failed download shows a long toast and resumes with null, so
                        // loadTemplate returns null.
                        ToastHelper.showToastLong(BiliContext.application(), "下载动态化包失败，请检查服务!")
                        cont.resume(null)
                    }

                    override fun onDownloadProgress(taskId: String, current: Long, total: Long) {
                        super.onDownloadProgress(taskId, current, total)
                    }

                    override fun onDownloadFinished(taskId: String) {
                        super.onDownloadFinished(taskId)
                        // Reading happens only after extraction reports success; otherwise the
                        // caller gets null.
                        cont.resume(if (extractArchive()) readTemplate() else null)
                    }

                    override fun onRetry(taskId: String, retryCount: Int) {
                        super.onRetry(taskId, retryCount)
                    }

                    override fun onDownloadPaused(taskId: String) {
                        super.onDownloadPaused(taskId)
                    }

                    override fun onDownloadResumed(taskId: String) {
                        super.onDownloadResumed(taskId)
                    }

                    override fun onSpeedUpdate(taskId: String, speed: Long, current: Long, total: Long, remain: Int) {
                        super.onSpeedUpdate(taskId, speed, current, total, remain)
                    }

                    override fun onDownloadCancelled(taskId: String) {
                        super.onDownloadCancelled(taskId)
                    }
                })
                .build()
        task.execute()
    }

    private fun readTemplate(): DynamicTemplate? {
        // Both files are expected at the top level of the extracted archive.
        val appJs = File(debugDir, "app.js")
        val tmplJson = File(debugDir, "template.json")
        try {
            FileInputStream(tmplJson).use {
                val json = String(it.readBytes(), Charsets.UTF_8)
                // The directory argument is debugDir's path, which is the parent of app.js.
                return DynamicTemplate(
                        json,
                        appJs.parent ?: "",
                        styleValue,
                        appJs.readText(),
                        "${counter++}"
                )
            }
        } catch (e: Exception) {
            // A missing or unreadable template.json or app.js ends in null.
            return null
        }
    }

    /**
     * 解压缩本地zip包
     */
    private fun extractArchive(): Boolean {
        val destDir = debugDir
        BLog.i("DebugTemplateFetch1", "extract start")
        try {
            // Clearing the directory first removes files left by an earlier archive, so only the
            // new package's contents remain.
            if (destDir.exists()) destDir.deleteRecursively()
            destDir.mkdirs()
            ZipExtractor.unzip(ZipInputStream(FileInputStream(File(templateDir, fileName))), debugDir)
            // This marker is written only after unzip returns without throwing.
            File(destDir, ".___complete_flag___").createNewFile()
            BLog.i("DebugTemplateFetch1", "extract finish")
        } catch (e: Exception) {
            BLog.e("DebugTemplateFetch1", "extract failed, errorMsg = ${e.message}, e = $e")
            return false
        }
        return true
    }

    /**
     * A descriptor whose style differs from dmStyle gets null without any download.
     */
    override suspend fun loadTemplate(): DynamicTemplate? = if (templateDescriptor.style != style) {
        // 如果样式id不匹配直接返回
        null
    } else {
        withContext(Dispatchers.IO) { downloadTemplate() }
    }

    /**
     * No cached template is offered, so callers must go through loadTemplate.
     */
    override val template: DynamicTemplate? get() = null

    override val style: String get() = styleValue
}
