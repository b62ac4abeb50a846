/*
 * Fetches a zipped dynamic template over HTTP into the app's private "local_server_template"
 * directory and unpacks it into its "debug" subdirectory. It then builds a DynamicTemplate from
 * template.json plus the optional app.js and expression.js. requestTemplate switches to the IO
 * dispatcher and suspends until a download listener callback resumes it. On success the callback
 * extracts and then reads the files; any failure resumes with null. templateDirectly never
 * supplies a template.
 */
package com.galrator.tv.ystdynamicview.pm

import android.content.Context
import bl.DownloadHelper
import bl.DownloadListener
import bl.ErrorReporter
import com.bilibili.app.comm.dynamicview.template.DynamicTemplate
import com.bilibili.base.BiliContext
import com.bilibili.droid.ToastHelper
import app.core.ZipExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import tv.danmaku.android.log.BLog
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

class DebugTemplateFetch(private val templateDescriptor: TemplateDescriptor) : TemplateProvider {

    val url: String = "http://203.0.113.70:8080/pgcdynamic-yst-booking-0.0.1.zip"
    private var fileName: String = ""

    override var style: String = defaultStyle

    /**
     * Construction throws if BiliContext.application() returns null.
     */
    private val downloadDir: File = BiliContext.application()?.getDir("local_server_template", Context.MODE_PRIVATE)!!
    private val debugDir: File = File(downloadDir, "debug")

    /**
     * A plain file named "debug" would stop mkdirs from creating the directory, so it is removed
     * first.
     */
    init {
        if (debugDir.exists() && !debugDir.isDirectory) {
            debugDir.deleteRecursively()
        }
        debugDir.mkdirs()
    }

    override suspend fun requestTemplate(): DynamicTemplate? {
        // style starts as defaultStyle, "yst-booking". A descriptor with any other style returns
        // null before any download starts.
        if (templateDescriptor.style != style) {
            return null
        }
        return withContext(Dispatchers.IO) {
            fetchTemplate()
        }
    }

    /**
     * Each listener callback resumes the continuation. If neither callback fires, the caller stays
     * suspended.
     */
    private suspend fun fetchTemplate(): DynamicTemplate? = suspendCoroutine {
        // This yields "pgcdynamic-yst-booking-0.0.1.zip". extractArchive reads this field, so it
        // must be set before extraction runs.
        fileName = url.substringAfterLast("/")
        val builder = DownloadHelper.getInstance(BiliContext.application()!!).newTask(url)
        builder.dir(downloadDir.absolutePath)
            .fileName(fileName)
            .priority(1)
            .tempSuffix(".temp")
            .overwrite(false)
            .retryCount(3)
            .listener(object : DownloadListener {
                override fun onFinish(taskId: String, dir: String?, fileName: String?) {
                    super.onFinish(taskId, dir, fileName)
                    // The template is read only after extraction succeeds. Both branches resume
                    // exactly once.
                    if (extractArchive()) {
                        it.resume(readTemplate())
                    } else {
                        it.resume(null)
                    }
                }

                // On a failed download the user sees a long toast and the caller gets null.
                override fun onError(taskId: String, errorCodes: List<Int>?, totalSize: Long, loadedSize: Long) {
                    super.onError(taskId, errorCodes, totalSize, loadedSize)
                    ToastHelper.showToastLong(BiliContext.application(), "下载动态化包失败，请检查服务!")
                    it.resume(null)
                }
            })
            .build()
            .execute()
    }

    override val templateDirectly: DynamicTemplate?
        get() = null

    /**
     * template.json is required: if it is missing, the stream is null and the !! below throws.
     * That error is reported and null is returned. app.js and expression.js are optional and
     * become null when absent.
     */
    private fun readTemplate(): DynamicTemplate? {
        val appFile = File(debugDir, "app.js")
        val appPath = if (appFile.exists()) appFile.absolutePath else null
        val templateCache = runCatching { FileInputStream(File(debugDir, "template.json")) }.getOrNull()
        val expressionCache = File(debugDir, "expression.js").run {
            if (exists()) FileInputStream(this)
            else null
        }
        try {
            val templateJson = templateCache!!.readBytes().toString(Charsets.UTF_8)
            val expressionJs = expressionCache?.readBytes()?.toString(Charsets.UTF_8)
            // appFile.parent is debugDir, so the template points at the extracted folder.
            return DynamicTemplate(
                templateJson,
                appFile.parent ?: "",
                style,
                appPath,
                true,
                "--",
                expressionJs
            )
        } catch (e: Exception) {
            ErrorReporter.report(
                mapOf(
                    "errorDomain" to "ReadTemplateException",
                    "errorDescription" to "path = ${debugDir.path}, errMsg = ${e.message}"
                )
            )
            return null
        } finally {
            // Whichever streams were opened get closed on both the success path and the failure
            // path.
            templateCache?.close()
            expressionCache?.close()
        }
    }

    // Reports whether extraction succeeded.
    private fun extractArchive(): Boolean {
        val outDir = debugDir
        BLog.i("TemplateFetcher", "extract not complete")
        return try {
            // Clearing old output keeps files from an earlier archive from mixing with the new
            // extraction.
            if (outDir.exists()) {
                outDir.deleteRecursively()
            }
            outDir.mkdirs()
            ZipInputStream(FileInputStream(File(downloadDir, fileName))).let {
                ZipExtractor.unzip(it, debugDir)
            }
            // The marker file is written only after unzip has returned without throwing.
            File(outDir, ".___complete_flag___").createNewFile()
            BLog.i("TemplateFetcher", "extract finish")
            true
        } catch (e: Exception) {
            BLog.e("TemplateFetcher", "extract failed, errorMsg = ${e.message}, e = $e")
            false
        }
    }

    companion object {
        val isDebugEnabled: Boolean = false
        /**
         * This is the initial value of style and the only style that requestTemplate accepts until
         * style is changed.
         */
        val defaultStyle: String = "yst-booking"
    }
}
