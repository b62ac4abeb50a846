/*
 * Coordinates WebView core warm-up and page pre-creation for a boot session, and defers each
 * request until a BootContext is bound. The warm-core, pre-create, scroll and cancel entry points
 * go through runWhenBound, which either runs the action under the write lock or queues it. bind
 * stores the context and replays that queue under the same lock. preCreate reads the context's
 * preload strategy and, unless boot has ended, launches a Main-dispatcher coroutine that runs
 * preloadUrl while it decides whether to proceed, wait for the warm core, or abort. Outcomes are
 * written into the bound context's per-URL analytic data.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.content.Context
import app.core.WebViewContext
import app.core.WebViewPreloadHelper
import kotlinx.coroutines.yield
import com.bilibili.base.BiliContext
import com.bilibili.opd.app.bizcommon.hybridruntime.web.HybridWebViewV2
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebConnectionManager
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object WebViewPreloadService :
    IMarketingPreloadSession,
    InsertionWebPreloadSession {
    
    /**
     * Null until bind. Queued actions dereference it with !! safely only because runWhenBound runs
     * them after it is set.
     */
    private var bootContext: BootContext? = null
    
    /**
     * Set only by onBootEnd and never reset here. Once true, both warm core and pre-create are
     * skipped. It is read and written without the lock.
     */
    private var bootEnd = false
    
    /**
     * Only write locking is used here, so the lock acts as a mutex that serialises queueing
     * against bind.
     */
    private val stateLock = ReentrantReadWriteLock(true)
    
    /**
     * Actions requested before bind. bind replays them in arrival order.
     */
    private val pendingActions = mutableListOf<() -> Unit>()
    
    /**
     * Holds only the latest launch. Each preCreate overwrites it, so onPreCreateCancel can reach
     * only the most recent job.
     */
    private var preCreateJob: Job? = null
    
    fun onWarmCore() {
        runWhenBound {
            val context = bootContext!!
            if (context.currentPreloadStrategy().warmCore() && !bootEnd) {
                WebLog.d("WebViewPreloadService#onWarmCore")
                // Read before startWarmCore, so the flag reflects the state before this call. For
                // example, a call made after an earlier warm-up completed records true.
                val warmedBefore = WarmCoreController.isWarmCoreCompleted()
                WarmCoreController.startWarmCore()
                // Marks whether this run uses a previously warmed core. onWarmCoreCompleted sets
                // it to true.
                context.originAnalyticData.cachedFlag = warmedBefore
            } else {
                WebLog.d("WebViewPreloadService warmCore:${context.currentPreloadStrategy().warmCore()} bootEnd:$bootEnd")
            }
        }
    }
    
    fun onWarmCoreCompleted() = runWhenBound {
        WebLog.d("WebViewPreloadService#onWarmCoreCompleted")
        bootContext!!.originAnalyticData.cachedFlag = true
    }
    
    override fun onPreCreate(url: String, referFrom: String, endBlock: (() -> Unit)?) {
        runWhenBound {
            WebLog.d("WebViewPreloadService#onPreCreate referFrom:$referFrom")
            // Both strategy flags are evaluated when the action actually runs, against the bound
            // context.
            preCreate(url, shouldAbortWhenCoreNotReady(), isAwaitingCoreReady(), referFrom, endBlock)
        }
    }
    
    override fun onPreCreateCancel(url: String) {
        runWhenBound {
            WebLog.d("WebViewPreloadService#onPreCreateCancel job isActive:${preCreateJob?.isActive == true}")
            // The fail reason is recorded only when an active job was cancelled. A finished or
            // absent job leaves the analytics unchanged.
            if (preCreateJob?.isActive == true) {
                preCreateJob!!.cancel()
                bootContext!!.findBootAnalyticDataByUrl(url).failReason = "WebViewPreloadService#onPreCreateCancel"
            }
        }
    }
    
    /**
     * 提供全新的 webView 对象
     */
    suspend fun provideFreshWebView(
        context: Context,
        url: String,
        businessForKey: String?,
    ): HybridWebViewV2 {
        // Not routed through runWhenBound, so this does not wait for bind and may pass a null
        // context.
        return PreloadWebViewPoolV2.createWebViewByUrl(context, url, businessForKey, bootContext)
    }
    
    override fun onScrollCloseToWebTab(
        url: String,
        offlineRender: Boolean,
    ) {
        runWhenBound {
            WebLog.d("WebViewPreloadService#onScrollCloseToWebTab")
            val bootContext = bootContext!!
            // The previous state is saved so endBlock can restore it once the pre-create completes
            // or aborts.
            val old = bootContext.preLoadHarshState
            bootContext.preLoadHarshState =
                if (offlineRender) {
                    PreloadHarshState.HighHarshState
                } else {
                    PreloadHarshState.LowHarshState
                }
            preCreate(
                url,
                abortWhenCoreNotReady = shouldAbortWhenCoreNotReady(),
                awaitCoreReady = isAwaitingCoreReady(),
                referFrom = "onScrollCloseToWebTab",
                endBlock = {
                    if (bootContext.preLoadHarshState != old) {
                        // Restored only if the state still differs. endBlock is skipped on
                        // cancellation or error, so the raised state then stays in place.
                        bootContext.preLoadHarshState = old
                    }
                },
            )
        }
    }
    
    /**
     * 绑定 BootContext，并执行等待中的任务
     */
    fun bind(context: BootContext) = stateLock.write {
        WebLog.d("WebViewPreloadService#bind")
        bootContext = context
        context.originAnalyticData.isReported = true
        if (pendingActions.isNotEmpty()) {
            // Actions run while the write lock is held. The lock is reentrant, so an action that
            // locks again does not deadlock.
            pendingActions.forEach {
                it.invoke()
            }
        }
        // Cleared after the replay, so each queued action runs once.
        pendingActions.clear()
    }
    
    fun currentContext(): BootContext? {
        return bootContext
    }
    
    fun onBootEnd() {
        bootEnd = true
    }
    
    /**
     * 避免时序问题导致没有上下文，延迟执行帮助函数
     */
    private fun runWhenBound(action: () -> Unit) {
        stateLock.write {
            // The check and the add happen under the same lock as bind. This prevents an action
            // from being queued after bind has already drained the list.
            if (bootContext == null) {
                pendingActions.add(action)
                return
            }
            action.invoke()
        }
    }
    
    /**
     * Unbound defaults to aborting, while isAwaitingCoreReady defaults to false.
     */
    private fun shouldAbortWhenCoreNotReady() =
        bootContext == null || bootContext!!.currentPreloadStrategy().abortWhenCoreNotReady()
    
    private fun isAwaitingCoreReady() = bootContext?.currentPreloadStrategy()?.awaitCoreReady() == true
    
    /**
     * 开启预渲染
     */
    private fun preCreate(
        url: String,
        abortWhenCoreNotReady: Boolean,
        awaitCoreReady: Boolean,
        referFrom: String,
        endBlock: (() -> Unit)? = null,
    ) {
        // Runs before the strategy check, so it happens even when pre-create is then skipped.
        WebConnectionManager.doPrepare()
        WebLog.d("PreloadWebViewPoolV2 awaitCoreReady:$awaitCoreReady abortWhenCoreNotReady:$abortWhenCoreNotReady")
        bootContext!!.findBootAnalyticDataByUrl(url).referFrom = referFrom
        if (bootContext!!.currentPreloadStrategy().webViewPreCreate() && !bootEnd) {
            preCreateJob =
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        // runCatching also catches cancellation and preload errors, so endBlock
                        // runs only when every step finishes normally or the pre-create aborts.
                        runCatching {
                            // The preload is started as a child before the core check, so it can
                            // load in parallel with any wait for warm-up.
                            val preloadDeferred =
                                this.async {
                                    preloadUrl(
                                        url = url,
                                    )
                                }
                            when {
                                // Cases are checked in order. A completed warm-up proceeds, and so
                                // does a missing warm result. Otherwise the abort flag wins over
                                // the await flag, and if neither flag is set, the code proceeds
                                // without waiting.
                                WarmCoreController.isWarmCoreCompleted() -> {
                                    WebLog.d("PreloadWebViewPoolV2 warm completed, startCreate")
                                }
                                !WarmCoreController.hasWarmCoreResult() -> {
                                    WebLog.w("WebViewPioneer has not start warm")
                                }
                                abortWhenCoreNotReady -> {
                                    WebLog.w("PreloadWebViewPoolV2 preCreate cancel, abortWhenCoreNotReady is true")
                                    // This return skips the await. It does not cancel
                                    // the async child started above.
                                    endBlock?.invoke()
                                    return@launch
                                }
                                awaitCoreReady -> {
                                    WebLog.d("PreloadWebViewPoolV2 warm not Completed, await warm Completed")
                                    // Yields the Main thread so the queued preload child can start
                                    // before this coroutine suspends on the warm core.
                                    yield()
        
                                    WarmCoreController.awaitWarmCore()
                                }
                            }
                            // Rethrows any preloadUrl failure. runCatching swallows it, so
                            // endBlock is not invoked.
                            preloadDeferred.await()
                            endBlock?.invoke()
                        }
                    }
        } else {
            bootContext!!.apply {
                WebLog.d("WebViewPreloadService preCreate cancel ! webViewPreCreate:${currentPreloadStrategy().webViewPreCreate()} bootEnd:$bootEnd")
                // Records both the strategy flag and bootEnd, so the analytics show which of the
                // two blocked pre-create.
                findBootAnalyticDataByUrl(url).failReason =
                    "PreloadStrategy[webViewPreCreate:${currentPreloadStrategy().webViewPreCreate()}], bootEnd:$bootEnd"
            }
        }
    }
    
    private suspend fun preloadUrl(
        url: String,
    ) {
        // When preloading is disabled, startPreload and resetPendingClear are both skipped.
        if (!WebViewPreloadHelper.canPreload(bootContext!!.preloadConfig)) {
            WebLog.d("PreloadWebViewPoolV2#canPreload disable")
            bootContext!!.findBootAnalyticDataByUrl(url).failReason = "PreloadWebViewPoolV2#canPreload disable"
            return
        }
        WebLog.d("PreloadWebViewPoolV2#startCreate")
        val result =
            PreloadWebViewPoolV2.startPreload(
                listOf(PreloadPriorityUrl("default", url, 10)),
                context = WebViewContext(BiliContext.application()!!.applicationContext),
                bootContext!!,
            )
        val success = result.success
        val reason = result.reason
        val loadUrlStartTimeStamp = result.loadUrlStartTimeStamp
        bootContext!!.findBootAnalyticDataByUrl(url).preCreateSuccess = success
        // A success records the load start timestamp, and a failure records the pool's reason.
        if (success) {
            bootContext!!.findBootAnalyticDataByUrl(url).startTime = loadUrlStartTimeStamp
        } else {
            bootContext!!.findBootAnalyticDataByUrl(url).failReason = reason
        }
        // Runs after every attempt that passed canPreload, whether it succeeded or failed.
        WebViewPreloadHelper.resetPendingClear(bootContext!!.preloadConfig)
    }
}
