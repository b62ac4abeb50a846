/*
 * Supplies the template for one style, preferring a downloaded mod resource and falling back to a
 * zip packed in the app assets. The asset zip is extracted into a private directory keyed by
 * internal version code and style. A flag file written after unzipping marks the extraction as
 * finished, and a flag without both the template and JS files causes the directory to be wiped.
 * The asset result is held in a SuspendCache, while the mod is looked up on each call to template
 * or loadTemplate. loadTemplate suspends until the asset load finishes, whereas template only
 * reads what the cache already holds.
 */
package com.galrator.tv.ystdynamicview.pm

import android.content.Context

import app.core.DynamicErrorReporter
import app.core.DynamicTemplateProvider
import app.core.ModResourceChecker
import app.core.ZipExtractor

import com.bilibili.base.BiliContext
import com.bilibili.commons.io.FileUtils
import com.bilibili.dynamicview2.template.DynamicTemplate
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.mod.ModResourceClient
import com.galrator.tv.ystdynamicview.util.SuspendCache

import java.io.File
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tv.danmaku.android.log.BLog

class TemplateFetcher(
    private val descriptor: TemplateDescriptor,
) : DynamicTemplateProvider {

    companion object {
        private const val TAG = "TemplateFetcher"
        /**
         * Written only after a successful unzip, and its presence is the first thing
         * isExtractComplete checks.
         */
        private const val COMPLETE_FLAG = ".___complete_flag___"
    }

    override val style: String = descriptor.style
    private val templateCache = SuspendCache<DynamicTemplate?> { loadTemplateFromAsset() }

    /**
     * The path includes the internal version code, so a different app build points at a fresh
     * directory and triggers a new extraction.
     */
    private val styleDir = File(
        BiliContext.application()?.getDir("ott_dynamic_template", Context.MODE_PRIVATE),
        "${FoundationAlias.getFapps().internalVersionCode}${File.separator}${style}"
    ).apply {
        // A plain file sitting at this path would make mkdirs fail, so it is removed first.
        if (exists() && !isDirectory) {
            deleteRecursively()
        }
        mkdirs()
    }

    private fun isExtractComplete(): Boolean {
        val completeFlagFile = File(styleDir, COMPLETE_FLAG)
        if (!completeFlagFile.exists()) return false
        val templateFile = File(styleDir, descriptor.nameInZip)
        val jsFile = File(styleDir, descriptor.jsNameInZip)
        // Flag plus both files is the only true case; a flag with either file missing falls
        // through to cleanup.
        if (templateFile.exists() && jsFile.exists()) return true

        BLog.i(TAG, "check extract not complete and clean")
        try {
            FileUtils.cleanDirectory(styleDir)
        } catch (e: Exception) {
            DynamicErrorReporter.reportWithStackTrace(mapOf(
                "errorDomain" to "CleanTemplateException",
                "errorDescription" to "path = ${styleDir.absolutePath}, errMsg = ${e.message}",
                "resourceName" to style
            ))
            BLog.e(TAG, "clean extract failed, errorMsg = ${e.message}, e = $e")
        }

        // The flag is removed even if cleanDirectory failed, so the next extractBuiltIn reruns the
        // unzip.
        deleteCompleteFlag()
        DynamicErrorReporter.reportWithStackTrace(mapOf(
            "errorDomain" to "CheckExtractCompleteException",
            "errorDescription" to "path = ${templateFile.path}, templateFile.exists = ${templateFile.exists()}, jsFile.exists = ${jsFile.exists()}, errMsg = templateFile or jsFile is not exists",
            "resourceName" to style
        ))
        return false
    }

    private fun readTemplate(templateFile: File, isBuiltIn: Boolean, latestKnownVersion: String): DynamicTemplate? {
        val jsFile = File(templateFile.parent, descriptor.jsNameInZip)
        try {
            val template = templateFile.readText()
            val js = jsFile.readText()
            // Either file being empty counts as a failure, and the report includes both contents.
            if (template.isEmpty() || js.isEmpty()) {
                DynamicErrorReporter.reportWithStackTrace(mapOf(
                    "errorDomain" to "ReadTemplateException",
                    "errorDescription" to "path = ${templateFile.path}, template = ${template}, js = ${js}, errMsg = readText is empty",
                    "resourceName" to style
                ))
                return null
            }
            return DynamicTemplate(
                template,
                templateFile.parent ?: "",
                style,
                js,
                latestKnownVersion
            )
        } catch (e: Exception) {
            DynamicErrorReporter.reportWithStackTrace(mapOf(
                "errorDomain" to "ReadTemplateException",
                "errorDescription" to "path = ${templateFile.path}, errMsg = ${e.message}",
                "resourceName" to style
            ))
        }
        return null
    }

    private fun loadModTemplate(): DynamicTemplate? {
        if (descriptor.modName.isEmpty()) return null
        // The mod client is queried on every template access; nothing from it is cached in this
        // class.
        val modInfo = ModResourceClient.getInstance().get(FoundationAlias.getFapp(), "new_ott_dynamic", descriptor.modName)
        val resourceDirPath = modInfo.resourceDirPath
        if (!modInfo.isAvailable() || resourceDirPath == null) return null

        // The mod is used only if it contains the template file and its version is not lower than
        // latestKnownVersion; otherwise null is returned and callers fall back to the built-in
        // copy.
        if (ModResourceChecker.isModFileLegal(modInfo, descriptor.nameInZip) &&
            !ModResourceChecker.isVersionLower(modInfo, descriptor.latestKnownVersion)
        ) {
            BLog.i(TAG, "use mod template, version = ${modInfo.modVersion}")
            return readTemplate(File(resourceDirPath, descriptor.nameInZip), false, modInfo.modVersion ?: "")
        }
        return null
    }

    override val template: DynamicTemplate? get() {
        // Does not await the asset load: this returns null when no mod applies and the cache holds
        // no result yet.
        return loadModTemplate() ?: templateCache.result?.getOrNull()
    }

    override suspend fun loadTemplate(): DynamicTemplate? {
        return loadModTemplate() ?: templateCache.await()
    }

    private suspend fun loadTemplateFromAsset(): DynamicTemplate? = withContext(Dispatchers.IO) {
        // A failed extraction yields null, while a null assetsPath counts as success and passes
        // through to the file check below.
        if (!extractBuiltIn()) return@withContext null

        BLog.i(TAG, "use built-in template")
        val latestKnownVersion = descriptor.latestKnownVersion
        val builtInTemplateFile = File(styleDir.absolutePath, descriptor.nameInZip)
        // If the template file is missing after a reported-complete extraction, the flag is
        // cleared so the next load extracts again.
        if (!builtInTemplateFile.exists()) {
            FileUtils.deleteQuietly(builtInTemplateFile)
            deleteCompleteFlag()
            return@withContext null
        }
        return@withContext readTemplate(builtInTemplateFile, true, latestKnownVersion)
    }

    private suspend fun extractBuiltIn(): Boolean = withContext(Dispatchers.IO) {
        val assetsPath = descriptor.assetsPath
        if (assetsPath == null) {
            return@withContext true
        }
        val targetDir = styleDir
        if (isExtractComplete()) {
            BLog.i(TAG, "extract already completed")
            return@withContext true
        }
        BLog.i(TAG, "extract not complete")

        try {
            // Wiping first removes any partial output left by an earlier interrupted unzip.
            targetDir.deleteRecursively()
            targetDir.mkdirs()
            val zipInput = BiliContext.application()?.assets?.open(assetsPath)
            ZipExtractor.unzip(ZipInputStream(zipInput), styleDir)
            // Created last, so an exception anywhere above leaves no flag and the next call
            // retries.
            File(targetDir, COMPLETE_FLAG).createNewFile()
            BLog.i(TAG, "extract finish")
            return@withContext true
        } catch (e: Exception) {
            DynamicErrorReporter.reportWithStackTrace(mapOf(
                "errorDomain" to "ExtractBuiltInTemplateException",
                "errorDescription" to "assetsPath = $assetsPath, errMsg = ${e.message}, cause = ${e.cause}",
                "resourceName" to style
            ))
            BLog.e(TAG, "extract failed, errorMsg = ${e.message}, e = $e")
            return@withContext false
        }
    }

    private fun deleteCompleteFlag() {
        FileUtils.deleteQuietly(File(styleDir, COMPLETE_FLAG))
    }
}
