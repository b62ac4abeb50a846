/*
 * Fetches named mods from a pool through the mod resource client, suspending until a ModResult is
 * available, and moves native library files out of a mod's resource directory into the app's
 * private lib directory. getResource returns the cached copy when it passes every check and
 * otherwise falls back to updateResource. updateResource turns the client's callback API into a
 * coroutine through UpdateCallback, which resumes the continuation and can report the outcome.
 * initModManager sets up the provider at most once, guarded by the shared initialized flag.
 */
package com.galrator.tv.ystdynamicview.mod

import android.content.Context
import app.core.DynamicErrorReporter
import app.core.ModResourceChecker
import com.bilibili.base.BiliContext
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.mod.ModConfig
import com.bilibili.lib.mod.ModErrorInfo
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.ModResourceProvider
import com.bilibili.lib.mod.request.ModUpdateRequest
import com.galrator.tv.yst.mod.ModResourceSentry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume
import tv.danmaku.android.log.BLog

object ModResourceHelper {
    /**
     * Set to true inside initModManager before the provider is set up, so every later call returns
     * early.
     */
    var initialized = false

    suspend fun updateResource(
        poolName: String, modName: String,
        expectVersion: String,
        isAcceptable: (ModResource) -> Boolean = { true },
        reportAble: Boolean = false
    ): ModResult<ModResource> {
        BLog.i("ModResourceHelper", "updateResource(${poolName}, ${modName}, ${expectVersion})")
        // Suspends until UpdateCallback resumes cont with a success or a failure; if the coroutine
        // is cancelled first, the callback's isActive checks discard the late result.
        return suspendCancellableCoroutine { cont ->
            val modUpdateRequest =
                ModUpdateRequest.Builder(poolName, modName).isImmediate(true).build()
            ModResourceClient.getInstance().update(
                FoundationAlias.getFapp(),
                modUpdateRequest,
                UpdateCallback(cont, isAcceptable, reportAble, modName, expectVersion)
            )
        }
    }

    fun initModManager() {
        if (initialized) {
            return
        }
        BLog.d("ModResourceHelper", "initModManager")
        initialized = true
        // The boolean given to the config builder is true for any environment except PROD, and
        // library report events are routed to ReportDelegate.
        ModResourceProvider.init(
            ModConfig.Builder(EnvManager.getCurrent() != Env.PROD)
                .setReportConfigDelegate(ReportDelegate())
                .build()
        )
        // Startup runs after init so the provider uses the config above; the sentry hooks are
        // registered before updateAll asks the client to update all mods.
        ModResourceProvider.startup(FoundationAlias.getFapp())
        ModResourceSentry.onModFakeInitComplete()
        ModResourceSentry.recordResUpdate(::getAppContext)
        ModResourceClient.getInstance().updateAll(FoundationAlias.getFapp())
    }

    /**
     * @see ModResourceClient.get
     *
     * 取缓存资源，优先取缓存资源，如果资源可用且未过期，则返回之。否则调用 [updateResource]
     */
    suspend fun getResource(
        poolName: String, modName: String,
        expectVersion: String,
        isAcceptable: (ModResource) -> Boolean = { true },
        reportAble: Boolean = false
    ): ModResult<ModResource> {
        BLog.i("ModResourceHelper", "getResource(${poolName}, ${modName}, ${expectVersion})")
        // The cache is used only if it is available, its version is not lower than expectVersion,
        // and isAcceptable accepts it; the checks short-circuit, so the predicate runs only on an
        // available cache that is not too old. If any check fails, a full update is made.
        val cache = ModResourceClient.getInstance().get(FoundationAlias.getFapp(), poolName, modName)
        return if (cache.isAvailable && !ModResourceChecker.isVersionLower(
                cache,
                expectVersion
            ) && isAcceptable(cache)
        ) {
            BLog.i("ModResourceHelper", "modResource is available and not expired")
            ModResult.success(cache)
        } else {
            // The same predicate and report flag are passed on, so a downloaded mod is judged in
            // UpdateCallback.onSuccess by the same rule as the cache.
            updateResource(poolName, modName, expectVersion, isAcceptable, reportAble)
        }
    }

    /**
     * Runs on the IO dispatcher and returns true only when the rename succeeds; a false return
     * from renameTo and a thrown error both yield false, and each is reported under its own
     * errorDomain.
     */
    suspend fun moveSoToAppLib(soMod: ModResource, soFileName: String): Boolean =
        withContext(Dispatchers.IO) {
            // 移动文件到内部
            val dst = FoundationAlias.getFapp().getDir("lib", Context.MODE_PRIVATE)
            // Creates the lib directory when it is absent, so the rename has a parent to land in.
            if (dst != null && !dst.exists()) {
                dst.mkdirs()
            }
            val resPath = soMod.resourceDirPath
            // When resourceDirPath is null the parent is null, and File then resolves soFileName
            // on its own as a relative path.
            val resFile = File(resPath?.let { File(it) }, soFileName)
            val dstPath = dst.path + File.separator + soFileName
            try {
                BLog.i("ModResourceHelper", "move ${soFileName} to app_lib start")
                // 删除掉降级之后老的文件
                deleteDeprecatedSo(soFileName)
                // renameTo signals failure by returning false rather than throwing, which is why
                // this branch is kept apart from the catch below.
                val result = resFile.renameTo(File(dstPath))
                if (result) {
                    BLog.i("ModResourceHelper", "move ${soFileName} to app_lib success, well done")
                } else {
                    BLog.e("ModResourceHelper", "move ${soFileName} to app_lib failed,")
                    DynamicErrorReporter.reportWithStackTrace(
                        mapOf(
                            "errorDomain" to "SoRenameToFail",
                            "errorDescription" to "ENGINE_RES_NAME = $soFileName, errMsg = renameTo app_lib fail",
                            "resourceName" to soFileName
                        )
                    )
                }
                result
            } catch (e: Throwable) {
                BLog.e("ModResourceHelper", "io maybe occurred error", e)
                e.printStackTrace()
                DynamicErrorReporter.reportWithStackTrace(
                    mapOf(
                        "errorDomain" to "SoRenameToError",
                        "errorDescription" to "ENGINE_RES_NAME = $soFileName, errMsg = renameTo app_lib error",
                        "resourceName" to soFileName
                    ),
                    e
                )
                false
            }
        }

    private fun deleteDeprecatedSo(resName: String) {
        // Resolves to the same path that moveSoToAppLib builds as dstPath. deleteRecursively
        // removes either a file or a whole directory, and a failed delete is only logged, so the
        // rename is still attempted.
        val realAppDir = File(FoundationAlias.getFapp().getDir("lib", Context.MODE_PRIVATE), resName)
        if (realAppDir.exists()) {
            BLog.i("ModResourceHelper", "$resName exist,start delete deprecated so")
            val deleteResult = realAppDir.deleteRecursively()
            if (deleteResult) {
                BLog.i(
                    "ModResourceHelper",
                    "dispose downgrade really , delete $resName succeed"
                )
            } else {
                BLog.e("ModResourceHelper", "dispose downgrade really, fail")
            }
        } else {
            BLog.i("ModResourceHelper", "$resName dir does not exist, does not need delete")
        }
    }

    /**
     * Passed by reference to the sentry so it can fetch the application context later; the result
     * may be null.
     */
    private fun getAppContext(): Context? = BiliContext.application()
}

/**
 * Built once per update request and holds that request's continuation. Every callback checks
 * isActive before resuming, so a cancelled or already resumed continuation is left untouched.
 * Where reporting is enabled, the report is sent after the resume.
 */
private class UpdateCallback(
    private val cont: CancellableContinuation<ModResult<ModResource>>,
    private val isAcceptable: (ModResource) -> Boolean,
    private val reportable: Boolean,
    private val modName: String,
    private val expectVersion: String
) : ModResourceClient.OnUpdateCallback {
    override fun onFail(modUpdateRequest: ModUpdateRequest?, modErrorInfo: ModErrorInfo?) {
        super.onFail(modUpdateRequest, modErrorInfo)
        if (!cont.isActive) return
        // errorCode and modVersion are read through safe calls, so a null modErrorInfo shows up as
        // "null" in the message instead of throwing.
        val error = "$modName load failed: download failed, errorCode ${modErrorInfo?.errorCode}, modVersion ${modErrorInfo?.modVersion}"
        BLog.e("ModResourceHelper", error)
        cont.resume(ModResult.failure(RuntimeException(error)))
        if (reportable) DynamicErrorReporter.reportResourceError(
            "DownloadFail",
            "so_res_name = $modName, errMsg = download failed",
            modName
        )
    }

    override fun onRemove(poolName: String, modName: String) {
        super.onRemove(poolName, modName)
        if (!cont.isActive) return
        // Uses the callback's own modName instead of the modName parameter the client passes in.
        val error = "${this.modName} load failed: mod on remove"
        BLog.e("ModResourceHelper", error)
        cont.resume(ModResult.failure(RuntimeException(error)))
        if (reportable) DynamicErrorReporter.reportResourceError(
            "DownloadRemove",
            "so_res_name = ${this.modName}, errMsg = mod on remove",
            this.modName
        )
    }

    override fun onSuccess(mod: ModResource) {
        if (!cont.isActive) return
        // The local named initialized holds the mod's availability; an unavailable mod fails with
        // the expected and received versions in the message.
        val initialized = mod.isAvailable
        if (!initialized) {
            val error = "$modName load error: is not Available, maybe version not match, need $expectVersion, got ${mod.modVersion}"
            BLog.e("ModResourceHelper", error)
            cont.resume(ModResult.failure(RuntimeException(error)))
            if (reportable) DynamicErrorReporter.reportResourceError(
                "DownloadError",
                "so_res_name = $modName, errMsg = is not Available, maybe version not match",
                modName
            )
            return
        }
        BLog.i(
            "ModResourceHelper",
            "update modeRes success, name = ${mod.modName}, version = ${mod.modVersion}"
        )
        // The caller's predicate decides acceptance here; a rejection is always worded as an md5
        // check failure, whatever the predicate tests.
        val accepted = isAcceptable(mod)
        if (accepted) {
            cont.resume(ModResult.success(mod))
            if (reportable) DynamicErrorReporter.reportResourceError(
                "DownloadSuccess",
                "so_res_name = $modName, errMsg = download success",
                modName
            )
        } else {
            cont.resume(
                ModResult.failure(
                    RuntimeException("Mod resource load error! errMsg = md5 check fail")
                )
            )
            if (reportable) DynamicErrorReporter.reportResourceError(
                "DownloadError",
                "so_res_name = $modName, errMsg = md5 check fail",
                modName
            )
        }
    }
}
