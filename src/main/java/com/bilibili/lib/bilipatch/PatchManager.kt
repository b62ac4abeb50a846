/*
 * Downloads a patch file and merges it into an old file to produce a new one, trying patch types
 * in the order a PatchSwitch strategy gives and moving on to the next type whenever a step fails.
 * A call to patch() first runs startPatch to reset the strategy, then runs patchInternal, which
 * calls itself once per attempted type. Each attempt chooses a URL and md5 with adjustPatchInfo,
 * can rewrite the URL through transformUrl, downloads with executeDownload, merges with
 * PatchEngine.applyPatch and compares the merged file's md5 with the expected one. Each failure is
 * stored in lastResult, so when the strategy reports type -1 the most recent failure is sent to
 * the listener and returned.
 */
package com.bilibili.lib.bilipatch

import android.content.Context
import android.util.Log
import app.core.DefaultPatchListener
import app.core.DownloadCallback
import app.core.DownloadListener
import app.core.DownloadTaskListener2
import app.core.LoadCallback
import app.core.Md5Utils3
import app.core.PatchEngine
import app.core.PatchEventAdapter
import app.core.PatchResult
import app.core.PatchSwitch
import app.core.Result2
import app.core.UrlFetcher
import com.bilibili.lib.okdownloader.Dispatcher2
import com.bilibili.lib.okdownloader.OkDownloader
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.danmaku.android.log.BLog
import java.io.File
import java.io.IOException

/**
 * The instance keeps state between patch calls: the strategy object and the chosen listener are
 * created on first use and then reused.
 */
public class PatchManager(
    private val context: Context,
    private val listener: DownloadTaskListener2?,
    private val strategy: List<String>?
) {

    /**
     * Created in startPatch, which patch() always runs before patchInternal reads it.
     */
    private lateinit var switchStrategy: PatchSwitch

    /**
     * Holds the most recent failed attempt; startPatch clears it so one run's failures never leak
     * into the next.
     */
    private var lastResult: PatchResult? = null

    /**
     * Set once, to the constructor listener or a DefaultPatchListener, and never replaced
     * afterward.
     */
    private var activeListener: DownloadTaskListener2? = null

    /**
     * When null, transformUrl returns the URL unchanged without suspending.
     */
    private var urlTransformer: UrlFetcher? = null

    /**
     * When set, it is passed to the download task as its verifier.
     */
    private var downloadInterceptor: DownloadCallback? = null

    /**
     * Two modes: with a non-empty items list it picks the first item matching the type, and
     * without one it rewrites the URL's extension. For example, url "x/p.a" with ".a" among the
     * extensions and a suffix of ".b" gives "x/p.b", and the file name is changed the same way.
     */
    private fun adjustPatchInfo(patchInfo: PatchInfo, currentType: Int): PatchInfo? {
        val suffix = PatchEngine.getPatchSuffix(currentType)
        val items = patchInfo.items
        if (!items.isNullOrEmpty()) {
            for (item in items) {
                // A substring test, so an item type written without the leading dot still matches
                // the suffix.
                if (suffix.contains(item.type)) {
                    return PatchInfo(
                        item.url,
                        item.patchFileName,
                        patchInfo.destDir,
                        item.md5,
                        tag = patchInfo.tag
                    )
                }
            }
            // Items exist but none fit this type; patchInternal sees hasItems and moves to the
            // next type.
            return null
        }
        val url = patchInfo.url
        val extensions = PatchEngine.getPatchExtensions()
        val desMd5 = getDesMd5(currentType, patchInfo)
        var ext = ""
        if (url.endsWith(suffix)) {
            ext = suffix
        } else {
            // The loop does not break, so when several extensions match, the last one in the list
            // wins.
            for (tempExt in extensions) {
                if (url.endsWith(tempExt)) {
                    ext = tempExt
                }
            }
        }
        // If either value is empty, it returns null; with no items, patchInternal then ends the
        // whole run instead of trying other types.
        if (ext.isNotEmpty() && suffix.isNotEmpty()) {
            val newPatchInfo = PatchInfo(
                url.removeSuffix(ext) + suffix,
                patchInfo.patchFileName.removeSuffix(ext) + suffix,
                patchInfo.destDir,
                desMd5,
                tag = patchInfo.tag
            )
            Log.d(TAG, "url == " + newPatchInfo.url)
            return newPatchInfo
        }
        BLog.e(TAG, "adjustPatchInfo error")
        return null
    }

    private fun executeDownload(
        context: Context,
        patchInfo: PatchInfo,
        listener: DownloadListener
    ): Result2<Boolean> {
        val builder = OkDownloader.getDownloadService(context)
            .newTask(patchInfo.url)
            .setFileName(patchInfo.patchFileName)
            .setDir(patchInfo.destDir)
            .setMd5(patchInfo.md5)
            .setTag(patchInfo.tag)
            .setDispatchers(Dispatcher2.UNCONFINED)
            .setListener(listener)
        // Copied to a local so the null check smart-casts.
        val interceptor = downloadInterceptor
        if (interceptor != null) {
            builder.setVerifier(interceptor)
        }
        val task = builder.build()
        // The Result2 is returned as is; patchInternal checks isSuccess and reads error and HTTP
        // codes from it.
        return task.execute()
    }

    /**
     * Looks up the md5 in md5Map, keyed by the type's suffix without its dot (".x" becomes "x").
     * Only type 102 falls back to patchInfo.md5; other types return null when the map lacks the
     * key.
     */
    private fun getDesMd5(currentType: Int, patchInfo: PatchInfo): String? {
        activeListener?.onMessage("getDesMd5 currentType = " + currentType + ", patchInfo = " + patchInfo)
        var md5: String? = null
        if (!patchInfo.md5Map.isNullOrEmpty()) {
            val type =
                PatchEngine.getPatchSuffix(currentType).removePrefix(".")
            md5 = patchInfo.md5Map?.get(type)
        }
        if (md5.isNullOrEmpty() && currentType == 102) {
            md5 = patchInfo.md5
        }
        activeListener?.onMessage("getDesMd5 = " + md5)
        return md5
    }

    /**
     * The constructor strategy is applied once, when the switch is created, and a non-empty custom
     * strategy is applied on top on every call. reset() and clearing lastResult make each run
     * start from the first type.
     */
    private fun startPatch(customStrategy: List<String>?) {
        Log.d(TAG, "patch")
        if (!this::switchStrategy.isInitialized) {
            switchStrategy = PatchSwitch()
            switchStrategy.applyCustomStrategy(strategy)
        }
        if (customStrategy != null && !customStrategy.isEmpty()) {
            switchStrategy.applyCustomStrategy(customStrategy)
        }
        if (activeListener == null) {
            activeListener = if (listener != null) listener else DefaultPatchListener()
        }
        switchStrategy.reset()
        lastResult = null
    }

    /**
     * Each failure records lastResult, calls switchToNext and calls this method again. A run ends
     * on success, on an empty expected md5, or when no usable type remains.
     */
    private suspend fun patchInternal(
        oldFilePath: String,
        patchInfo: PatchInfo,
        newFilePath: String,
        newFileMd5: String
    ): PatchResult {
        BLog.i(TAG, "patchInternal")
        val currentType = switchStrategy.getCurrentType()
        activeListener?.onMessage("patchInternal patchType = " + currentType + ", newFileMd5 = " + newFileMd5)
        Log.d(TAG, "currentIndex = " + switchStrategy.currentIndex + ", patchType = " + currentType)
        if (currentType == -1) {
            // If the strategy ran out before any attempt failed, a plain code 101 result is
            // reported.
            val result = lastResult ?: PatchResult(101)
            activeListener?.onPatchEnd(
                currentType,
                result.code,
                result.value,
                result.fileMd5,
                result.throwable
            )
            return result
        }
        val realPatchInfo = adjustPatchInfo(patchInfo, currentType)
        if (realPatchInfo == null) {
            if (hasItems(patchInfo)) {
                activeListener?.onMessage("hasn't patchInfo in patchType: $currentType")
                lastResult = PatchResult(101)
                switchStrategy.switchToNext()
                return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
            }
            val result = lastResult ?: PatchResult(101)
            activeListener?.onPatchEnd(
                currentType,
                result.code,
                result.value,
                result.fileMd5,
                result.throwable
            )
            return result
        }
        val url = transformUrl(realPatchInfo.url)
        // An empty URL from the transformer counts as a failed attempt with code 103.
        if (url.isEmpty()) {
            activeListener?.onMessage("transformUrl failed")
            lastResult = PatchResult(103, "transformUrl failed")
            switchStrategy.switchToNext()
            return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
        } else {
            realPatchInfo.url = url
            activeListener?.onMessage("patchInternal patchInfo = $realPatchInfo")
            // The listener hears onTypeChanged if the strategy has not switched yet, and
            // onNetworkChanged after it has.
            if (!switchStrategy.hasSwitched()) {
                activeListener?.onTypeChanged(currentType)
            } else {
                activeListener?.onNetworkChanged(currentType)
            }
            val result =
                executeDownload(context, realPatchInfo, PatchEventAdapter(activeListener))
            if (result.isSuccess) {
                val patchFilePath = File(realPatchInfo.destDir, realPatchInfo.patchFileName).absolutePath
                activeListener?.onMessage("download success, patchFileName = " + realPatchInfo.patchFileName)
                // The engine is given a scratch file named "temp" in the download directory.
                val tempFilePath = File(realPatchInfo.destDir, "temp").absolutePath
                try {
                    val engineResult = PatchEngine.applyPatch(
                        currentType,
                        oldFilePath,
                        patchFilePath,
                        newFilePath,
                        tempFilePath
                    )
                    val code = engineResult.getCode()
                    // An engine code other than 100 is stored as the result value, together with
                    // the downloaded patch's md5, and the next type is tried.
                    if (code != 100) {
                        activeListener?.onMessage("patch Error, result = $code")
                        switchStrategy.switchToNext()
                        val patchMd5 = Md5Utils3.fileMd5(File(patchFilePath))
                        lastResult = PatchResult(
                            101,
                            "fail to apply patch, result = $code",
                            code,
                            fileMd5 = patchMd5
                        )
                        return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
                    } else if (newFileMd5.isEmpty()) {
                        activeListener?.onPatchEnd(
                            currentType,
                            101,
                            501
                        )
                        return PatchResult(101, "new file md5 is null")
                    } else {
                        // These md5 lines only feed the log; the decision uses mergedFileMd5
                        // alone.
                        BLog.i(TAG, "old, name: $oldFilePath, md5: " + Md5Utils3.fileMd5(File(oldFilePath)))
                        BLog.i(
                            TAG,
                            "patch, name: $patchFilePath, md5: " + Md5Utils3.fileMd5(File(patchFilePath))
                        )
                        val mergedFileMd5 = Md5Utils3.fileMd5(File(newFilePath))
                        BLog.i(TAG, "merged, name: $newFilePath, md5: $mergedFileMd5")
                        BLog.i(TAG, "remote, md5: $newFileMd5")
                        // An empty local md5 counts as a mismatch even when the expected md5 is
                        // set.
                        if (mergedFileMd5.isNotEmpty() && mergedFileMd5 == newFileMd5) {
                            activeListener?.onMessage("patch Success")
                            activeListener?.onPatchEnd(
                                currentType,
                                100
                            )
                            // For type 103 the success message is the engine's mode rather than
                            // fixed text.
                            return if (currentType == 103) PatchResult(
                                100,
                                engineResult.getMode().toString()
                            ) else PatchResult(
                                100,
                                "apply patch success"
                            )
                        } else {
                            activeListener?.onMessage("md5 not equals, remote: $newFileMd5, local: $mergedFileMd5")
                            lastResult = PatchResult(
                                102,
                                "md5 not equals, remote: $newFileMd5, local: $mergedFileMd5"
                            )
                            switchStrategy.switchToNext()
                            return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
                        }
                    }
                } catch (e: IOException) {
                    activeListener?.onMessage("patch Error catch Exception e.msg = " + e.message)
                    lastResult = PatchResult(101, "fail to apply patch", 502, e)
                    switchStrategy.switchToNext()
                    return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
                }
            } else {
                val errorCodes = result.findErrorCodes()
                val httpCodes = result.findHttpCodes()
                activeListener?.onMessage("fail to download patch, error codes: $errorCodes, http codes: $httpCodes")
                // The first reported error code is kept, or 0 when there is none.
                var errorCode = 0
                if (errorCodes != null && errorCodes.isNotEmpty()) {
                    errorCode = errorCodes[0]
                }
                lastResult =
                    PatchResult(101, "fail to download patch", errorCode)
                switchStrategy.switchToNext()
                return patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5)
            }
        }
    }

    /**
     * Suspends until the transformer calls back. A failure cancels the continuation, so the
     * awaiting call throws instead of returning, and an empty string arises only if the
     * transformer supplies one.
     */
    private suspend fun transformUrl(url: String): String {
        val transformer = urlTransformer ?: return url
        return suspendCancellableCoroutine { continuation ->
            val callback = ContinuationCallback(continuation)
            transformer.fetch(url, callback)
        }
    }

    private fun hasItems(patchInfo: PatchInfo): Boolean {
        return !patchInfo.items.isNullOrEmpty()
    }

    @Synchronized
    @JvmOverloads
    @Throws(InterruptedException::class)
    fun patch(
        oldFilePath: String,
        patchInfo: PatchInfo,
        newFilePath: String,
        newFileMd5: String,
        customStrategy: List<String>? = null
    ): PatchResult {
        startPatch(customStrategy)
        return runBlocking { patchInternal(oldFilePath, patchInfo, newFilePath, newFileMd5) }
    }

    /**
     * The isActive checks drop any callback that arrives after cancellation or after an earlier
     * callback, so the continuation is resumed at most once.
     */
    private class ContinuationCallback(private val continuation: CancellableContinuation<String>) :
        LoadCallback {
        override fun onSuccess(result: String) {
            if (continuation.isActive) continuation.resumeWith(kotlin.Result.success(result))
        }

        override fun onFailure(error: Throwable?) {
            if (continuation.isActive) continuation.cancel(error)
        }
    }

    companion object {
        private const val TAG = "BiliPatch"
    }
}
