/*
 * Resolves Chronos packages for a service: it asks either the polymer ChronosService or the View
 * endpoint for a url, md5 and sign, then loads the package from an in-memory cache keyed by md5,
 * from a file already on disk, or by a download through PackageLoader. Every public path first
 * checks the Chronos switch and then DebugGate, which can substitute its current package for a
 * service key. The suspend wrappers share one Mutex, so calls through them run one at a time,
 * while the plain @WorkerThread methods take no lock. Fetch outcomes are reported to Neurons from
 * a HandlerThreads post.
 */
package com.bilibili.common.chronoscommon

import androidx.annotation.WorkerThread
import app.core.ChronosLogger
import app.core.RandomUtil
import app.core.StringCache
import com.fenrafen.bilibili.app.view.v1.ChronosPkgReq
import com.fenrafen.bilibili.app.view.v1.ViewMoss
import com.fenrafen.bilibili.polymer.chronos.v1.ChronosServiceMoss
import com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq
import com.bilibili.base.BiliContext
import com.bilibili.common.chronosinterface.IChronosPackage
import com.bilibili.common.chronoscommon.debug.DebugGate
import com.bilibili.common.chronoscommon.pkg.FileManager
import com.bilibili.common.chronoscommon.pkg.PackageLoader
import com.bilibili.common.chronoscommon.pkg.createPackage
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChronosPackageManager {

    private const val TAG = "ChronosPackageManager"

    /**
     * Package cache keyed by md5. Only obtainPackageFromUrl reads and writes it, and a package
     * fetched without an md5 is never stored here.
     */
    private val cache by lazy { StringCache<String>() }
    /**
     * Shared by all three Safe functions, so a findPackageSafe call waits for a running
     * obtainPackageSafe and the reverse. Mutex is not reentrant, so code running under the lock
     * must not call another Safe function.
     */
    private val fetchMutex = Mutex()

    /**
     * 通过 ChronosService 获取包信息，并上报获取结果
     */
    @WorkerThread
    private fun obtainPackage(
        service: ServiceTag,
        bizId: String?,
    ): Pair<IChronosPackage?, String?>? {
        // A null bizId is sent as an empty string, and the same empty value is reported as
        // unique_id.
        val req = ObtainChronosPackageReq.newBuilder()
            .setServiceKey(service.key)
            .setBizId(bizId ?: "")
            .setEngineVersion(ChronosPackageRunner.viewVersion)
            .build()
        return try {
            val client = ChronosServiceMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443)
            val rsp = client.obtainChronosPackage(req)
            if (rsp != null) {
                val md5 = rsp.md5
                // The http scheme is rewritten to https before download; replace acts on every
                // occurrence in the string, not only the prefix.
                val url = rsp.url.run { replace("http://", "https://") }
                val sign = rsp.sign
                val argsMap = mutableMapOf(
                    "service_key" to service.key,
                    "unique_id" to (bizId ?: "")
                )
                // If any of url, md5 or sign is empty, status -2 is reported and null is returned
                // with no download. Otherwise status 0 goes through the sampled reporter and the
                // download runs even if it then fails, so callers can receive Pair(null, md5).
                when {
                    (url.isEmpty() || md5.isEmpty() || sign.isEmpty()) -> {
                        // url、md5 和 sign 不能为空
                        val error = "package info is empty, url:$url, md5:$md5, sign:$sign"
                        argsMap["status_code"] = "-2"
                        argsMap["error_description"] = error
                        HandlerThreads.post(1) { trackFetchResult(argsMap) }
                        return null
                    }
                    else -> {
                        argsMap["status_code"] = "0"
                        HandlerThreads.post(1) { trackSampledResult(argsMap) }
                        val pkg = obtainPackageFromUrl(url, md5, sign, service)
                        return Pair(pkg, md5)
                    }
                }
            } else {
                null
            }
        } catch (ex: Exception) {
            // Exceptions from the request and from obtainPackageFromUrl are both caught here,
            // reported with status -1 and turned into a null result.
            HandlerThreads.post(1) {
                Neurons.trackT(
                    false,
                    "chronos.polymer.package.fetch.result",
                    mapOf(
                        "service_key" to service.key,
                        "unique_id" to bizId.orEmpty(),
                        "status_code" to "-1",
                        "error_description" to ex.message.orEmpty()
                    )
                )
            }
            null
        }
    }

    /**
     * 通过 View 接口获取包信息
     */
    @WorkerThread
    private fun fetchViewPackage(service: ServiceTag): Pair<IChronosPackage?, String?>? {
        // Unlike obtainPackage, empty url, md5 or sign are not checked here and nothing is
        // reported on success; the values go straight to obtainPackageFromUrl.
        val req = ChronosPkgReq.newBuilder()
            .setServiceKey(service.key)
            .setMessageProtocol("")
            .setEngineVersion(ChronosPackageRunner.viewVersion)
            .build()
        return try {
            val client = ViewMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443)
            val rsp = client.chronosPkg(req)
            if (rsp != null) {
                val md5 = rsp.md5
                val url = rsp.file.run { replace("http://", "https://") }
                val sign = rsp.sign
                val pkg = obtainPackageFromUrl(url, md5, sign, service)
                Pair(pkg, md5)
            } else {
                null
            }
        } catch (ex: Exception) {
            // The failure event has no unique_id because this request carries no bizId.
            HandlerThreads.post(1) {
                Neurons.trackT(
                    false,
                    "chronos.polymer.package.fetch.result",
                    mapOf(
                        "service_key" to service.key,
                        "status_code" to "-1",
                        "error_description" to ex.message.orEmpty()
                    )
                )
            }
            null
        }
    }

    /**
     * Resolves a package by priority: switch off gives null, an enabled DebugGate for
     * debugServiceTag gives the debug package, then the memory cache, then an existing file for
     * md5, then a download. Without md5 both caches are skipped and the download gets a null
     * target file.
     */
    @WorkerThread
    fun obtainPackageFromUrl(
        url: String,
        md5: String? = null,
        sign: String? = null,
        debugServiceTag: ServiceTag = ServiceTag.DFM,
    ): IChronosPackage? {
        // 关闭开关
        if (!ChronosConfigManager.isChronosEnabled()) {
            ChronosLogger.error(TAG, "obtain not available")
            return null
        }
        // 调试开关启用对应服务时返回调试包
        with(DebugGate) {
            if (isEnabledFor(debugServiceTag.key)) {
                ChronosLogger.error(TAG, "obtain needHook")
                return currentPackage()
            }
        }
        // Returns null without logging when no application context is available.
        val application = BiliContext.application()?.applicationContext ?: return null
        var targetFile: File? = null
        if (md5 != null) {
            val chronosPackage = cache.get(md5)
            if (chronosPackage != null) return chronosPackage
            // The md5 is passed as both of the first two arguments, together with sign.
            targetFile = FileManager.obtainPackageFile(
                application,
                md5,
                md5,
                sign,
            )
            // A file that exists but fails createPackage is not removed here; the code falls
            // through and hands the same file to PackageLoader for a download.
            if (targetFile.exists()) {
                val p = createPackage(targetFile, application)
                if (p != null) {
                    cache[md5] = p
                    return p
                }
            }
        }
        val chronosPackage = PackageLoader
            .forUrl(url = url)
            .file(targetFile)
            .md5(md5)
            .sign(sign)
            .build3().download()
        if (chronosPackage != null) {
            // Only packages with a known md5 are cached, so repeated calls with md5 null download
            // again each time.
            if (md5 != null) cache[md5] = chronosPackage
            return chronosPackage
        }
        return null
    }

    @WorkerThread
    fun findPackage(
        service: ServiceTag,
        bizId: String?,
    ): IChronosPackage? {
        if (!ChronosConfigManager.isChronosEnabled()) return null
        with(DebugGate) {
            if (isEnabledFor(service.key)) return currentPackage()
        }
        // The backend is chosen on every call from the config switch; the View route ignores
        // bizId.
        val ret = if (ChronosConfigManager.isPolymerServiceEnabled())
            obtainPackage(service, bizId)
        else
            fetchViewPackage(service)
        // The md5 half of the pair is dropped; fetchPackageAndHash keeps it for callers that need
        // the hash.
        return ret?.run { first }
    }

    @WorkerThread
    fun fetchPackageAndHash(
        service: ServiceTag,
        bizId: String?,
    ): Pair<IChronosPackage?, String?>? {
        if (!ChronosConfigManager.isChronosEnabled()) return null
        with(DebugGate) {
            // A debug package has no hash, so the second element is null.
            if (isEnabledFor(service.key)) return Pair(currentPackage(), null)
        }
        return if (ChronosConfigManager.isPolymerServiceEnabled())
            obtainPackage(service, bizId)
        else
            fetchViewPackage(service)
    }

    /**
     * 持有互斥锁串行调用 [findPackage]
     */
    suspend fun findPackageSafe(
        service: ServiceTag,
        bizId: String? = null,
    ): IChronosPackage? {
        return fetchMutex.withLock {
            findPackage(service, bizId)
        }
    }

    /**
     * 持有互斥锁串行调用 [obtainPackageFromUrl]
     */
    suspend fun obtainPackageSafe(
        url: String,
        md5: String? = null,
        sign: String? = null,
        debugServiceTag: ServiceTag = ServiceTag.DFM,
    ): IChronosPackage? {
        return fetchMutex.withLock {
            obtainPackageFromUrl(url, md5, sign, debugServiceTag)
        }
    }

    /**
     * 持有互斥锁串行调用 [fetchPackageAndHash]
     */
    suspend fun fetchPackageAndHashSafe(
        service: ServiceTag,
        bizId: String?,
    ): Pair<IChronosPackage?, String?>? {
        return fetchMutex.withLock {
            fetchPackageAndHash(service, bizId)
        }
    }

    /**
     * Service identifiers whose key strings go to the backend as serviceKey, to DebugGate and into
     * tracking events.
     */
    enum class ServiceTag(val key: String) {
        DFM("service_danmaku"),
        BILI_LIVE_DFM("service_bili_live_dm"),
        COMMENT("service_comment"),
        BILI_ROOM("service_bili_room"),
        AD("service_ad"),
        SPECIAL("service_special"),
        BENCHMARK("service_benchmark");

        companion object {
            /**
             * Reverse lookup by exact string match; unknown keys, including ones that differ only
             * in case, give null.
             */
            fun findByKey(key: String): ServiceTag? {
                return when (key) {
                    DFM.key -> DFM
                    BILI_LIVE_DFM.key -> BILI_LIVE_DFM
                    COMMENT.key -> COMMENT
                    BILI_ROOM.key -> BILI_ROOM
                    AD.key -> AD
                    SPECIAL.key -> SPECIAL
                    BENCHMARK.key -> BENCHMARK
                    else -> null
                }
            }
        }
    }

    /**
     * Reports the event unconditionally; used for the -2 case of missing package fields.
     */
    private fun trackFetchResult(args: Map<String, String>) {
        Neurons.trackT(false, "chronos.polymer.package.fetch.result", args)
    }

    /**
     * Same event, but the trailing lambda gates it on RandomUtil.chance, so success reports are
     * sampled instead of all being sent.
     */
    private fun trackSampledResult(args: Map<String, String>) {
        Neurons.trackT(
            false,
            "chronos.polymer.package.fetch.result",
            args
        ) { RandomUtil.chance(0.1f, 100) }
    }
}
