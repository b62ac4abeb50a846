/*
 * Downloads a zipped template package from a debug server, unpacks it into a private app directory
 * and reads it back as a DynamicTemplate. loadTemplate first checks that the requested style
 * matches, then runs downloadTemplate on the IO dispatcher, which suspends until the download
 * listener reports success or failure. On success, extractArchive runs before readTemplate,
 * because readTemplate reads the app.js and template.json files that extraction writes into
 * debugDir. fileName and nextId are mutable state shared across these steps.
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

class DebugTemplateFetcher(private val templateDescriptor: TemplateDescriptor) : DynamicTemplateProvider {
    companion object {
    }
    /**
     * Underscores in the card name become hyphens in the URL, so a card "a_b" gives a path ending
     * in "pgcdynamic-a-b-0.0.1.zip".
     */
    private val url = "http://${DebugConfig.SERVER_IP}:8080/pgcdynamic-${DebugConfig.SERVER_CARD.replace("_", "-")}-0.0.1.zip"
    private val styleValue = DebugConfig.SERVER_CARD

    /**
     * Stays empty until downloadTemplate sets it; extractArchive opens the archive under this name
     * in templateDir.
     */
    private var fileName: String = ""
    /**
     * Gives each template that is read a distinct id string, starting at "1" and incremented after
     * each use.
     */
    private var nextId: Int = 1
    private val templateDir: File = BiliContext.application()!!.getDir("local_server_template", Context.MODE_PRIVATE)
    private val debugDir = File(templateDir, "debug")

    init {
        // A plain file at the debug path would make mkdirs fail, so it is removed before the
        // directory is created.
        if (debugDir.exists() && !debugDir.isDirectory) {
            debugDir.deleteRecursively()
        }
        debugDir.mkdirs()
    }

    /**
     * Only the failure and finished callbacks resume the continuation; the other callbacks just
     * delegate to the listener's defaults.
     */
    private suspend fun downloadTemplate() = suspendCoroutine<DynamicTemplate?> { cont ->
        fileName = url.substringAfterLast("/")
        val task = OkDownloader.getDownloadService(BiliContext.application()!!).newTask(url)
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
                        // The toast tells the user the package download failed and asks them to
                        // check the server.
                        ToastHelper.showToastLong(BiliContext.application(), "下载动态化包失败，请检查服务!")
                        cont.resume(null)
                    }

                    override fun onDownloadProgress(taskId: String, current: Long, total: Long) {
                        super.onDownloadProgress(taskId, current, total)
                    }

                    override fun onDownloadFinished(taskId: String) {
                        super.onDownloadFinished(taskId)
                        // Extraction must succeed before reading; if it fails, the caller gets
                        // null.
                        if (extractArchive()) {
                            cont.resume(readTemplate())
                        } else {
                            cont.resume(null)
                        }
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
        val appJs = File(debugDir, "app.js")
        val tmplJson = File(debugDir, "template.json")
        try {
            FileInputStream(tmplJson).use {
                val json = String(it.readBytes(), Charsets.UTF_8)
                // Arguments are the JSON text, the directory holding app.js (debugDir), the style,
                // the script text and the next id.
                return DynamicTemplate(
                        json,
                        appJs.parent ?: "",
                        styleValue,
                        appJs.readText(),
                        "${nextId++}"
                )
            }
        } catch (e: Exception) {
            // Any exception, such as a missing app.js or template.json, is logged and turned into
            // a null result.
            BLog.e("DebugTemplateFetch", "read template failed, errorMsg = ${e.message}, e = $e")
            return null
        }
    }

    /**
     * 解压缩本地zip包
     */
    private fun extractArchive(): Boolean {
        val destDir = debugDir
        BLog.i("DebugTemplateFetch", "extract not complete")
        try {
            // Clears files from an earlier extraction so stale entries do not mix with the new
            // package.
            if (destDir.exists()) destDir.deleteRecursively()
            destDir.mkdirs()
            ZipExtractor.unzip(ZipInputStream(FileInputStream(File(templateDir, fileName))), debugDir)
            // The marker file is created only after unzip returns without throwing.
            File(destDir, ".___complete_flag___").createNewFile()
            BLog.i("DebugTemplateFetch", "extract finish")
        } catch (e: Exception) {
            BLog.e("DebugTemplateFetch", "extract failed, errorMsg = ${e.message}, e = $e")
            return false
        }
        return true
    }

    override val style: String get() = styleValue

    /**
     * On a style mismatch, null is returned without any network access.
     */
    override suspend fun loadTemplate(): DynamicTemplate? = if (templateDescriptor.style != style) {
        // 如果样式id不匹配直接返回
        null
    } else {
        withContext(Dispatchers.IO) { downloadTemplate() }
    }

    /**
     * Nothing is cached here, so callers can only get a template through loadTemplate.
     */
    override val template: DynamicTemplate? get() = null
}
