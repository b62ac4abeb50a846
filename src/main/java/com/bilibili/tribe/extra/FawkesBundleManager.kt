/*
 * Keeps app bundles current by checking a remote list, then downloading and installing any bundle
 * that is out of date. reset() checks every local package in one background call on the executor.
 * addCallback() checks one bundle and registers a waiter for it. Both paths feed bundles into
 * startDownload(), which downloads and then installs. Its install result, or a failed download,
 * goes to notifyCallbacks(). Two shared structures link the paths: pendingBundles holds the
 * bundles in flight so each is started once, and the callbacks map, guarded by its own lock, holds
 * per-name waiters until a final result arrives.
 */
package com.bilibili.tribe.extra

import android.app.Application
import app.core.BuiltinBundleInfo
import app.core.BundleDownloader
import app.core.BundleEventListener
import app.core.BundleInstaller
import app.core.BundleManager
import app.core.BundleManager2
import app.core.DynamicBundleInfo
import app.core.RemoteBundle
import app.core.RemoteBundleApi
import com.bilibili.lib.tribe.core.api.BundleInfo
import bolts.Task
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executor

private const val TAG = "TribeFawkes"

/**
 * Network, signing, A/B and logging behaviour all come from host-supplied functions, so this class
 * holds no configuration of its own beyond the CI flag, build serial and app key.
 */
internal class FawkesBundleManager(
    private val app: Application,
    private var debug: Boolean,
    private val ciEnabled: Boolean,
    private val buildSn: String,
    private val appKey: String,
    private val executor: Executor,
    private val okClient: OkHttpClient,
    private val queriesFunc: () -> Map<String, String>,
    private val headersFunc: () -> Map<String, String>,
    private val signQueryFunc: (Map<String, String>) -> String,
    private val eventLisFactory: BundleEventListener.Factory,
    private val abFunc: (String, Boolean) -> Boolean,
    private val loggerFunc: (String, String, Throwable?) -> Unit,
) : BundleManager2 {

    /**
     * Holds bundles whose download or install has started. An entry is added before
     * startDownload() and removed when the install succeeds or fails, or when the download returns
     * no file. Whether a match is found depends on how RemoteBundle defines equality.
     */
    private val pendingBundles: MutableList<RemoteBundle> =
        Collections.synchronizedList(
            ArrayList<RemoteBundle>()
        )
    /**
     * A plain map, so every read and write is wrapped in synchronized(callbacks).
     */
    private val callbacks = mutableMapOf<String, MutableList<BundleCallback>>()

    /**
     * Returns null when the CI build is off, which reset() treats the same as an empty list.
     * Otherwise it returns a CI download entry for each bundle that is still a stub and has a
     * positive priority.
     */
    private fun collectStubBundles(): MutableList<RemoteBundle>? {
        if (ciEnabled && buildSn != "0") {
            val result = mutableListOf<RemoteBundle>()
            for (bundleInfo in BundleManager.getBundleInfos()) {
                val remoteBundle = if (bundleInfo.priority > 0 &&
                    getBundleType(bundleInfo) == BundleType.STUB
                ) {
                    createRemoteBundle(bundleInfo.name, bundleInfo.priority)
                } else null
                if (remoteBundle != null) {
                    result.add(remoteBundle)
                }
            }
            return result
        }
        return null
    }

    /**
     * Removing the list before invoking it means each waiter fires at most once, and a later
     * addCallback starts a new list. Callbacks run while the lock is held. The failure branch
     * dereferences error with !!, so failing callers must pass a non-null throwable.
     */
    private fun notifyCallbacks(isSuccess: Boolean, bundleName: String, error: Throwable?) {
        synchronized(callbacks) {
            val localCallbacks = callbacks.remove(bundleName)
            if (isSuccess) {
                log(TAG, "final success, notified $bundleName, callback:$this", null)
                localCallbacks?.forEach { callback ->
                    callback.onSuccess()
                }
            } else {
                log(TAG, "final failed, notified $bundleName, callback:$this", error)
                localCallbacks?.forEach { callback ->
                    callback.onError(error!!)
                }
            }
        }
    }

    private fun createRemoteBundle(bundleName: String, priority: Int): RemoteBundle? {
        return if (ciEnabled && buildSn != "0") {
            val remoteBundle = RemoteBundle()
            remoteBundle.name = bundleName
            // Scales the build serial so the CI version sorts above it: "1234" gives 123400, and a
            // non-numeric serial gives 0.
            remoteBundle.version = (buildSn.toLongOrNull() ?: 0L) * 100
            remoteBundle.url =
                "https://ci.example/archive/fawkes/tribe/$appKey/${remoteBundle.name}/$buildSn/main.apk"
            remoteBundle.priority = priority
            remoteBundle
        } else null
    }

    /**
     * Anything that is neither dynamic (downloaded) nor builtin counts as a stub placeholder.
     */
    private fun getBundleType(bundleInfo: BundleInfo): BundleType {
        return when (bundleInfo) {
            is DynamicBundleInfo -> BundleType.DYNAMIC
            is BuiltinBundleInfo -> BundleType.BUILTIN
            else -> BundleType.STUB
        }
    }

    /**
     * Unlike notifyCallbacks, this reads the list without removing it, so waiters stay registered
     * through repeated progress updates.
     */
    fun dispatchProgress(
        bundleName: String,
        totalSize: Long,
        loadedSize: Long,
        progress: Int,
        speed: Long
    ) {
        synchronized(callbacks) {
            val localCallbacks = callbacks[bundleName]
            localCallbacks?.forEach { callback ->
                callback.onProgress(totalSize, loadedSize, progress, speed)
            }
        }
    }

    override fun reset() {
        Task.call({
            val localPackages = BundleManager.getPackages()
            if (isDebug()) {
                for (localPackage in localPackages) {
                    log(
                        TAG,
                        "disk[name=${localPackage.name}, ver=${localPackage.versionCode}], apk=${localPackage.apkFile.absolutePath}",
                        null
                    )
                }
            }
            // Name and version pairs share one separator, so packages a v3 and b v7 give
            // "a|3|b|7".
            val dataStr = localPackages.joinToString(separator = "|") {
                "${it.name}|${it.versionCode}"
            }
            val bundleInfoList = RemoteBundleApi.fetchBundles(
                this,
                createEventListener("api"),
                null,
                dataStr
            )
            (if (bundleInfoList.isNullOrEmpty()) collectStubBundles() else bundleInfoList).apply {
                if (this.isNullOrEmpty()) {
                    log(TAG, "empty data for bundle: all", null)
                    error("empty data")
                }
            }
        }, executor).onSuccess({ task ->
            task.result?.forEach { newBundleInfo ->
                log(
                    TAG,
                    "RemoteBundle[name=${newBundleInfo.name}, version=${newBundleInfo.version}, " +
                        "priority=${newBundleInfo.priority}]",
                    null
                )
                // Remote names with no local bundle entry are only logged, never downloaded.
                BundleManager.getBundle(newBundleInfo.name)?.let { localBundleInfo ->
                    val bundleType = getBundleType(localBundleInfo)
                    log(
                        TAG,
                        "LocalBundle[name=${localBundleInfo.name}, version=${localBundleInfo.versionCode}, " +
                            "bundleType=${bundleType.name}]",
                        null
                    )
                    // A stub with positive priority is fetched whatever its version. An installed
                    // bundle updates only on a strictly greater version: local 5 with remote 5
                    // does nothing, and remote 6 downloads.
                    val isHighPriority = bundleType == BundleType.STUB &&
                        newBundleInfo.priority > 0
                    val needUpdate = bundleType != BundleType.STUB &&
                        newBundleInfo.version > localBundleInfo.versionCode
                    log(TAG, "isHighPriority: $isHighPriority, needUpdate: $needUpdate", null)
                    if (isHighPriority || needUpdate) {
                        // The check and the add share one lock, so overlapping resets cannot start
                        // the same bundle twice.
                        val added = synchronized(pendingBundles) {
                            if (pendingBundles.contains(newBundleInfo)) false
                            else pendingBundles.add(newBundleInfo)
                        }
                        if (added) {
                            startDownload(newBundleInfo)
                        } else {
                            log(TAG, "reset - ${newBundleInfo.name} already in task queue", null)
                        }
                    }
                } ?: log(TAG, "unknown bundle: ${newBundleInfo.name}", null)
            }
        })
    }

    /**
     * The existing local package is passed to the downloader along with the remote entry. Both the
     * download and the install report through one event listener of type "download_install".
     */
    private fun startDownload(bbrInfo: RemoteBundle) {
        val eventListener = createEventListener("download_install")
        Task.call({
            BundleDownloader.download(
                app,
                this,
                eventListener,
                bbrInfo,
                BundleManager.findPackage(bbrInfo.name)
            )
        }, executor).onSuccess({ downloadTask ->
            downloadTask.result?.let { apkFile ->
                BundleInstaller.install(
                    this,
                    eventListener,
                    apkFile,
                    bbrInfo.name,
                    bbrInfo.version,
                    object : BundleManager.BundleCallback2 {
                        // The bundle leaves the pending list before waiters are notified, so a
                        // callback that triggers a new addCallback is not treated as already
                        // queued.
                        override fun onSuccess(result: BundleInfo) {
                            pendingBundles.remove(bbrInfo)
                            notifyCallbacks(true, bbrInfo.name, null)
                        }

                        override fun onError(e: IOException) {
                            pendingBundles.remove(bbrInfo)
                            notifyCallbacks(false, bbrInfo.name, e)
                        }
                    }
                )
            } ?: Task.call({
                pendingBundles.remove(bbrInfo)
                notifyCallbacks(false, bbrInfo.name, IllegalStateException("download failed"))
            }, Task.UI_THREAD_EXECUTOR)
        })
    }

    /**
     * A bundle that is already dynamic reports success at once and is never registered. Any other
     * waiter is registered first, so it receives the result even when a download is already
     * running.
     */
    override fun addCallback(bundleName: String, callback: BundleCallback) {
        BundleManager.getBundle(bundleName)?.let { bundle ->
            if (bundle is DynamicBundleInfo) {
                callback.onSuccess()
                return
            }
        }
        synchronized(callbacks) {
            callbacks.getOrPut(bundleName) { mutableListOf() }.add(callback)
        }
        if (pendingBundles.contains(RemoteBundle(bundleName))) {
            log(TAG, "getAndInstall - $bundleName already in task queue", null)
        } else Task.call({
            val localPackage = BundleManager.findPackage(bundleName)?.also {
                log(
                    TAG,
                    "disk[name=${it.name}, ver=${it.versionCode}], apk=${it.apkFile.absolutePath}",
                    null
                )
            }
            // If several entries share the name, the last one wins. With no match it falls back to
            // a CI URL at priority 0, or to null when the CI build is off.
            RemoteBundleApi.fetchBundles(
                this,
                createEventListener("api"),
                bundleName,
                localPackage?.let { "${it.name}|${it.versionCode}" }
            )?.lastOrNull { it.name == bundleName } ?: createRemoteBundle(bundleName, 0)
        }, executor).continueWith({ task ->
            val remoteBundle = task.result
            if (remoteBundle == null) {
                log(TAG, "empty data for bundle: $bundleName", null)
                notifyCallbacks(false, bundleName, Throwable("Empty data for bundle $bundleName."))
            } else if (pendingBundles.contains(remoteBundle)) {
                log(TAG, "getBundleInfo success - $bundleName already in task queue", null)
            } else {
                pendingBundles.add(remoteBundle)
                startDownload(remoteBundle)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Removes the given waiter. The same instance comes back only if it was registered, otherwise
     * null.
     */
    override fun replaceCallback(bundleName: String, callback: BundleCallback): BundleCallback? {
        val success = synchronized(callbacks) {
            callbacks[bundleName]?.remove(callback)
        } ?: false
        return if (success) callback else null
    }

    override fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    override fun isDebug(): Boolean {
        return debug
    }

    /**
     * Every log line, including failure details, is dropped unless debug is on; setDebug can
     * switch it at runtime.
     */
    override fun log(tag: String, message: String, error: Throwable?) {
        if (debug) loggerFunc(tag, message, error)
    }

    private fun createEventListener(type: String): BundleEventListener {
        return eventLisFactory.create(type)
    }

    /**
     * These accessors call the host lambdas again on every use, so headers, queries and A/B values
     * reflect the current state rather than a cached copy.
     */
    fun getOkClient(): OkHttpClient = okClient

    fun getHeaders(): Map<String, String> = headersFunc()

    fun getQueries(): Map<String, String> = queriesFunc()

    fun signQuery(queryParams: Map<String, String>) = signQueryFunc(queryParams)

    fun isAbEnabled(key: String, defaultValue: Boolean) = abFunc(key, defaultValue)
}
