/*
 * Keeps plugin bundles current by asking a remote service which bundles to fetch, choosing which
 * ones to download and install, and reporting each result to registered callbacks. checkBundles
 * sends the name and version of every bundle on disk and filters the reply, while getAndInstall
 * does the same on demand for one bundle after registering a callback. Both pass each chosen item
 * to enqueueInstall, which downloads it, installs it, and then calls notifyCallbacks.
 * pendingBundles holds items whose download or install is still running, and bundleCallbacks holds
 * the waiting callbacks for each bundle name. Network and install work runs on executor, and
 * getAndInstall makes its follow-up decision on the UI thread.
 */
package com.bilibili.tribe.extra

import android.app.Application
import app.core.BBrItem
import app.core.BundleInstaller
import app.core.FawkesBundleRequest
import app.core.ManagedThreadPool
import app.core.TribeBundleUpdater
import bolts.Task
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.BuiltInBundleInfo
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executor
import okhttp3.OkHttpClient

class TribeFawkesImpl(
    private val app: Application,
    private var debug: Boolean = false,
    private val ciEnabled: Boolean = false,
    private val buildSn: String = "0",
    private val appKey: String,
    private val executor: Executor = ManagedThreadPool(),
    okClient: OkHttpClient,
    private val queriesFunc: () -> Map<String, String>,
    private val headersFunc: () -> Map<String, String>,
    private val signQueryFunc: (Map<String, String>) -> String,
    private val eventLisFactory: EventListener.Factory,
    private val abFunc: (String, Boolean) -> Boolean,
    private val loggerFunc: (String, String, Throwable?) -> Unit
) : TribeFawkes {
    internal val okHttpClient: OkHttpClient = okClient

    /**
     * Synchronized because items are added and removed from the executor, the UI thread and the
     * install callbacks.
     */
    private val pendingBundles = Collections.synchronizedList(mutableListOf<BBrItem>())
    /**
     * A plain map, so every read and write in this class happens inside
     * synchronized(bundleCallbacks).
     */
    private val bundleCallbacks = mutableMapOf<String, MutableList<BundleCallback>>()

    /**
     * Each call evaluates the supplied function again, so queries, headers and signatures are
     * never cached here.
     */
    internal fun queries(): Map<String, String> {
        return queriesFunc()
    }

    internal fun headers(): Map<String, String> {
        return headersFunc()
    }

    internal fun signQuery(queryParams: Map<String, String>): String {
        return signQueryFunc(queryParams)
    }

    // Points at the CI artifact of the current build serial; only available for CI builds.
    private fun createRemoteBundle(bundleName: String, priority: Int): BBrItem? {
        // Non-CI builds, and builds left at the default serial "0", get no fallback item.
        if (!ciEnabled || buildSn == "0") {
            return null
        }
        return BBrItem().apply {
            // name must be set before url, because the template's $name reads this.name inside
            // apply.
            this.name = bundleName
            // Serial "1234" gives version 123400; a serial that is not a number gives 0.
            this.version = buildSn.toLongOrNull()?.let { it * 100 } ?: 0L
            this.url =
                "https://builds.example/archive/fawkes/tribe/$appKey/$name/$buildSn/main.apk"
            this.priority = priority
        }
    }

    /**
     * STUB is the fallback for any BundleInfo that is neither dynamic nor built-in.
     */
    private fun resolveBundleType(bundleInfo: BundleInfo): BundleType {
        return when (bundleInfo) {
            is DynamicBundleInfo -> BundleType.DYNAMIC
            is BuiltInBundleInfo -> BundleType.BUILTIN
            else -> BundleType.STUB
        }
    }

    /**
     * Only bundles Tribe already knows can be queued, and the filter step does not check
     * pendingBundles for duplicates.
     */
    override fun checkBundles(includes: Set<String>) {
        Task.call({
            log("TribeFawkes", "include bundles: $includes")
            val eus = Tribe.getAllDiskBundle()
            if (isDebug()) {
                eus.forEach {
                    log(
                        "TribeFawkes",
                        "disk[name=${it.name}, ver=${it.versionCode}], apk=${it.bundleFile.absolutePath}"
                    )
                }
            }
            // Pairs are flattened with the same separator, so bundles a v3 and b v5 give
            // "a|3|b|5".
            val cursor = eus.joinToString(separator = "|") { "${it.name}|${it.versionCode}" }
            var list = FawkesBundleRequest.fetchBundles(
                this,
                createListener("api"),
                bundleName = null,
                include = cursor
            )
            // An empty server reply falls back to the stub bundles' CI artifacts, which exist only
            // on CI builds.
            if (list.isNullOrEmpty()) {
                list = listStubBundles()
            }
            if (list.isNullOrEmpty()) {
                log("TribeFawkes", "empty data for bundle: all")
                // Throwing faults the task, so onSuccess is skipped and no callback is notified.
                error("empty data")
            }
            list
        }, executor).onSuccess {
            it.result.forEach { remoteBundle ->
                log(
                    "TribeFawkes",
                    "RemoteBundle[name=${remoteBundle.name}, version=${remoteBundle.version}, priority=${remoteBundle.priority}]"
                )
                val localBundle = Tribe.get(remoteBundle.name)
                if (localBundle == null) {
                    log("TribeFawkes", "unknown bundle: ${remoteBundle.name}")
                    return@forEach
                }
                val bundleType = resolveBundleType(localBundle)
                log(
                    "TribeFawkes",
                    "LocalBundle[name=${localBundle.name}, version=${localBundle.versionCode}, bundleType=${bundleType.name}]"
                )
                // An empty includes set filters nothing, so every remote bundle is considered.
                val ignored = includes.isNotEmpty() && remoteBundle.name !in includes
                // Stubs are installed only when the remote priority is positive, and they never
                // count as needing an update.
                val isHighPriority = bundleType == BundleType.STUB && remoteBundle.priority > 0
                // A strictly newer version is required: local 5 with remote 5 is skipped, and
                // remote 6 is queued.
                val needUpdate =
                    bundleType != BundleType.STUB && remoteBundle.version > localBundle.versionCode
                log(
                    "TribeFawkes",
                    "ignored: $ignored, isHighPriority: $isHighPriority, needUpdate: $needUpdate"
                )
                if (ignored || (!isHighPriority && !needUpdate)) {
                    return@forEach
                }
                // The item is added before installing so that getAndInstall sees it as in flight.
                pendingBundles.add(remoteBundle)
                enqueueInstall(remoteBundle)
            }
        }
    }

    /**
     * The same listener follows both the download and the install, and every outcome removes the
     * item from pendingBundles before notifying.
     */
    private fun enqueueInstall(bbrInfo: BBrItem) {
        val listener = createListener("download_install")
        Task.call({
            // The bundle already on disk, possibly null, is passed to the updater along with the
            // remote item.
            val eu = Tribe.getDiskBundle(bbrInfo.name)
            val zip = TribeBundleUpdater.updateBundle(
                app,
                this,
                listener,
                bbrInfo,
                eu
            )
            if (zip == null) {
                // A failed download is reported on the UI thread.
                Task.call({
                    pendingBundles.remove(bbrInfo)
                    notifyCallbacks(false, bbrInfo.name, IllegalStateException("download failed"))
                }, Task.UI_THREAD_EXECUTOR)
            } else {
                BundleInstaller.install(
                    this,
                    listener,
                    zip,
                    bbrInfo.name,
                    bbrInfo.version,
                    object : Tribe.InstallCallback {
                        override fun onFailure(e: IOException) {
                            pendingBundles.remove(bbrInfo)
                            notifyCallbacks(false, bbrInfo.name, e)
                        }

                        override fun onSuccess(result: BundleInfo) {
                            pendingBundles.remove(bbrInfo)
                            notifyCallbacks(true, bbrInfo.name, null)
                        }

                    })
            }
        }, executor)
    }

    /**
     * An already loaded dynamic bundle succeeds at once and its callback is never stored.
     */
    override fun getAndInstall(bundleName: String, callback: BundleCallback) {
        val localBundle = Tribe.get(bundleName)
        if (localBundle is DynamicBundleInfo) {
            callback.onSuccess()
            return
        }
        // The callback is registered before the pending check, so an install already running will
        // notify it too.
        synchronized(bundleCallbacks) {
            bundleCallbacks.getOrPut(bundleName) { mutableListOf() }.add(callback)
        }
        // The probe item carries only a name, so this matches an in-flight item only if BBrItem
        // equality compares by name.
        if (pendingBundles.contains(BBrItem(name = bundleName))) {
            log("TribeFawkes", "getAndInstall - $bundleName already in task queue")
            return
        }
        Task.call({
            val diskBundle = Tribe.getDiskBundle(bundleName)
            var include: String? = null
            if (diskBundle != null) {
                log(
                    "TribeFawkes",
                    "disk[name=${diskBundle.name}, ver=${diskBundle.versionCode}], apk=${diskBundle.bundleFile.absolutePath}"
                )
                // When no bundle is on disk, include stays null; otherwise it is one pair such as
                // "foo|7".
                include = "${diskBundle.name}|${diskBundle.versionCode}"
            }
            val list = FawkesBundleRequest.fetchBundles(
                this, createListener("api"), bundleName = bundleName,
                include = include
            )
            // If the reply lists the name more than once, the last entry wins.
            val bundleInfo = list?.findLast { it.name == bundleName }
            // With no server entry, a CI build falls back to its artifact at priority 0; other
            // builds get null.
            bundleInfo ?: createRemoteBundle(bundleName, 0)
        }, executor).continueWith({
            val bundleInfo = it.result
            if (bundleInfo == null) {
                log("TribeFawkes", "empty data for bundle: $bundleName")
                notifyCallbacks(
                    false,
                    bundleName,
                    Throwable("Empty data for bundle $bundleName.")
                )
            } else if (pendingBundles.contains(bundleInfo)) {
                log("TribeFawkes", "getBundleInfo success - $bundleName already in task queue")
            } else {
                pendingBundles.add(bundleInfo)
                enqueueInstall(bundleInfo)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun notifyProgress(
        bundleName: String,
        totalSize: Long,
        loadedSize: Long,
        progress: Int,
        speed: Long
    ) {
        // Progress goes to every callback registered for the name, and they are called while the
        // lock is held.
        synchronized(bundleCallbacks) {
            bundleCallbacks[bundleName]?.forEach {
                it.onProgress(totalSize, loadedSize, progress, speed)
            }
        }
    }

    /**
     * Returns the callback only if it was registered; an emptied list stays in the map.
     */
    override fun removeBundleCallback(bundleName: String, callback: BundleCallback): BundleCallback? {
        synchronized(bundleCallbacks) {
            if (bundleCallbacks[bundleName]?.remove(callback) == true) {
                return callback
            }
        }
        return null
    }

    override fun ab(key: String, defaultValue: Boolean): Boolean {
        return abFunc(key, defaultValue)
    }

    /**
     * For each known stub with a positive priority, builds its CI artifact item with that
     * priority; a stub with priority 0 is left out.
     */
    private fun listStubBundles(): List<BBrItem>? {
        if (!ciEnabled || buildSn == "0") {
            return null
        }
        return Tribe.getAllBundles().mapNotNull { bundle ->
            if (bundle.priority <= 0 || resolveBundleType(bundle) != BundleType.STUB) {
                null
            } else {
                createRemoteBundle(bundle.name, bundle.priority)
            }
        }
    }

    /**
     * The whole list is removed first, so each callback hears at most one outcome per
     * registration.
     */
    private fun notifyCallbacks(isSuccess: Boolean, bundleName: String, error: Throwable?) {
        synchronized(bundleCallbacks) {
            val callbacks = bundleCallbacks.remove(bundleName)
            if (isSuccess) {
                log("TribeFawkes", "final success, notified $bundleName, callback:$this")
                callbacks?.forEach { callback ->
                    callback.onSuccess()
                }
            } else {
                log(
                    "TribeFawkes",
                    "final failed, notified $bundleName, callback:$this",
                    error
                )
                callbacks?.forEach { callback ->
                    callback.onError(error!!)
                }
            }
        }
    }

    /**
     * A new listener is created for each request type, "api" or "download_install".
     */
    private fun createListener(type: String): EventListener {
        return eventLisFactory.createListener(type)
    }

    override fun isDebug(): Boolean {
        return debug
    }

    /**
     * Messages are dropped unless debug is on, and setDebug can change that at runtime.
     */
    override fun log(tag: String, message: String, error: Throwable?) {
        if (debug) {
            loggerFunc(tag, message, error)
        }
    }

    override fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
