/*
 * Sets up app-wide routing once and, in the main process only, the bundle manager. setUp first
 * gives the router a request-logging interceptor before matching, a route-logging one after
 * matching, a global launcher, a logger, a worker pool and a reactor that rewrites requests whose
 * module is missing. It then installs a bundle manager fed by lambdas that supply query
 * parameters, headers, query signing, event trackers, config defaults and error logging. Bundles
 * are checked right after the manager is installed, and the bundle reporter is registered later on
 * a handler thread.
 */
package com.galrator.tv.tribe

import android.app.Application
import android.content.Intent
import app.core.BundleManager
import app.core.BundleReporter
import app.core.ModuleMissingReactor
import app.core.Route
import app.core.RouterGlobalLauncher
import app.core.RouterLogger
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.droid.thread.ThreadPoolProvider
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.nativelibrary.LibBili
import com.bilibili.tribe.extra.FawkesBundleManager
import com.bilibili.tribe.extra.TribeHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog
import tv.danmaku.android.util.CpuUtils

object ApplicationHolder {

    /**
     * Becomes true after router setup in every process, so any later call skips both router and
     * bundle setup.
     */
    private var initialized = false

    @JvmStatic
    fun setUp(app: Application) {
        if (initialized) {
            return
        }
        BLRouter.setUp(app) {
            // Pre-match interceptors see the raw request and post-match ones see the matched
            // route. The executor has no core threads, lets idle threads end after 10 seconds and
            // holds waiting tasks in an unbounded queue.
            it.addPreMatchInterceptor(LogRequestInterceptor())
                .addPostMatchInterceptor(LogRouteInterceptor())
                .setGlobalLauncher(RouterGlobalLauncher())
                .setLogger(RouterLogger())
                .setExecutor(
                    ThreadPoolExecutor(
                        0, Runtime.getRuntime().availableProcessors(),
                        10, TimeUnit.SECONDS, LinkedBlockingQueue(), object : ThreadFactory {
                            // Starts at 1, so the first thread is named Router#1, and each new
                            // thread takes the next number, including one created after an idle
                            // thread has ended.
                            private val counter = AtomicInteger(1)

                            override fun newThread(r: Runnable): Thread {
                                return Thread(r, "Router#" + counter.getAndIncrement())
                            }
                        }
                    )
                )
            // Rewrites a request whose target module is not present, logging ext and storing it as
            // the bundle name.
            it.setModuleMissingReactor(object : ModuleMissingReactor {
                override fun interceptRoute(
                    moduleName: String,
                    ext: Any,
                    route: Route,
                    request: RouteRequest
                ): RouteRequest {
                    BLog.i(
                        "Module Missing: $moduleName, " +
                                "Belongs Bundle: $ext, Target: ${request.targetUri}"
                    )
                    // The replacement request targets a fixed fallback URI and keeps the caller's
                    // request code. It forwards the original request with prev cleared, request
                    // code -1 and FLAG_ACTIVITY_FORWARD_RESULT, the Android flag that passes a
                    // result through to the original caller. For example, a request with code 7
                    // yields an outer request with code 7 that wraps the original with code -1.
                    return RouteRequest.Builder("bilibili://module/missing")
                        .props {
                            put("blrouter.bundle.name", ext.toString())
                        }
                        .requestCode(request.requestCode)
                        .forward(
                            request
                                .newBuilder()
                                .prev(null)
                                .requestCode(-1)
                                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                                .build()
                        )
                        .build()
                }

            })
        }
        // Set only after the router setup returns, so if that setup throws, the flag stays false
        // and a later call tries again.
        initialized = true

        //init bundle sdk
        if (BiliContext.isMainProcess()) {
            // The two maps are rebuilt each time their lambda runs, so values such as network type
            // and env are read at that moment rather than at setUp. The config lambda ignores the
            // key and returns the given default.
            TribeHelper.setTribeFawkes(
                FawkesBundleManager(
                    app,
                    false,
                    false,
                    FoundationAlias.getFapps().fawkesBuildSN,
                    FoundationAlias.getFapps().fawkesAppKey,
                    ThreadPoolProvider.create("TribeFawkes"),
                    OkHttpClientWrapper.get(),
                    { mutableMapOf(
                        "appkey" to BiliConfig.getAppKey(),
                        "abi" to CpuUtils.getMyCpuArch2(app).value,
                        "mobi_app" to FoundationAlias.getFapps().mobiApp,
                        "appid" to FoundationAlias.getFapps().appId,
                        "host_ver" to FoundationAlias.getFapps().fawkesBuildSN,
                        "vn" to FoundationAlias.getFapps().versionName,
                        "iv" to FoundationAlias.getFapps().internalVersionCode.toString(),
                        "build" to FoundationAlias.getFapps().versionCode.toString(),
                        "screen" to FoundationAlias.getFdevices().screen,
                        "brand" to FoundationAlias.getFdevices().brand,
                        "model" to FoundationAlias.getFdevices().model,
                        "env" to EnvManager.getCurrent().label,
                        "ov" to FoundationAlias.getFdevices().osVersion.toString(),
                        "channel" to BiliConfig.getChannel(),
                        "nt" to ConnectivityMonitor.getInstance().network.toString()
                    ) },
                    { mutableMapOf(
                        "buvid" to BuvidHelper.getInstance().buvid,
                        "app-key" to FoundationAlias.getFapps().fawkesAppKey,
                        "env" to EnvManager.getCurrent().label,
                        "User-Agent" to BiliConfig.getAppDefaultUA()
                    ) },
                    { LibBili.signQuery(it).toString() },
                    TribeEventTracker.Factory(),
                    { _, defaultValue -> defaultValue },
                    { tag, message, throwable -> BLog.e(tag, message, throwable) }
                )
            )
            // Called only after the manager has been installed just above.
            TribeHelper.checkBundles()

            // Posted, so the reporter is registered later on that handler's thread rather than
            // during setUp.
            HandlerThreads.getHandler(2).post {
                registerBundleReporter()
            }
        }
    }

    /**
     * Returns the foundation layer's application, not the argument passed to setUp.
     */
    @JvmStatic
    fun app(): Application = FoundationAlias.getFapp()

    private fun registerBundleReporter() {
        // Each bundle event is passed to Neurons.trackT unchanged, with false as the first
        // argument and a predicate that always returns true.
        BundleManager.registerReporter(object : BundleReporter {
            override fun report(eventId: String, params: Map<String, String>) {
                Neurons.trackT(
                    false, eventId, params
                ) { true }
            }

        })
    }

}
