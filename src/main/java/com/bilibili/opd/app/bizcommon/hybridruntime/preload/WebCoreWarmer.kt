/*
 * Warms the WebView core on a background thread once, and lets callers wait a bounded time for it
 * to finish. startWarmCore submits WarmCoreTask to a one-thread executor, and awaitWarmCore blocks
 * on a shared one-shot latch. The task or cancelWarmCore releases that latch. warmCompleted is
 * null before any attempt, false while running or after failure, and true once warming succeeds.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.preload

import android.webkit.WebSettings
import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

object WebCoreWarmer {
    /**
     * Count of one: after the first countDown, every later await returns true at once, even across
     * new warm attempts.
     */
    private val latch by lazy { CountDownLatch(1) }
    private val awaitInterval by lazy {
        // A non-numeric config value makes toLong throw; awaitWarmCore then returns false.
        ConfigManager.config().get(
            "performance.web_core_await_interval"
        )?.toLong() ?: 3000L
    }
    private var preloadFuture: Future<*>? = null

    /**
     * 设置结束信号标志位
     */
    @Volatile
    private var warmCompleted: Boolean? = null
    fun awaitWarmCore(): Boolean {
        return runCatching {
            WebLog.d("WebViewBootstrapAnalyze", "warmCore await start")
            // Returns true if released within awaitInterval, false on timeout; an interruption
            // also yields false.
            latch.await(awaitInterval, TimeUnit.MILLISECONDS)
        }.onFailure {
            WebLog.e("WebViewBootstrapAnalyze", "warmCore await failure")
        }.onSuccess {
            WebLog.d("WebViewBootstrapAnalyze", "warmCore await end")
        }.getOrDefault(false)
    }

    /**
     * 取消预热
     */
    fun cancelWarmCore() {
        try {
            WebLog.e("WebViewBootstrapAnalyze", "warmCore cancel")
            preloadFuture?.cancel(true)
        } finally {
            kotlin.runCatching {
                // Released even when no task was started, so waiters never sit out the full
                // timeout after a cancel.
                latch.countDown()
                preloadFuture = null
            }
        }
    }

    fun startWarmCore() {
        if (hasWarmCompleted()) {
            WebLog.e("WebViewBootstrapAnalyze", "warmCore hasWarmCompleted")
            return
        }
        val executor = Executors.newSingleThreadExecutor { newPreloadThread(it) }
        // Each call builds its own executor; shutdown still runs the submitted task, then lets the
        // thread end.
        preloadFuture = executor.submit(WarmCoreTask(latch))
        executor.shutdown()
    }

    private fun newPreloadThread(r: Runnable): Thread {
        return Thread(r, "WebViewPioneer_PreloadTask")
    }

    fun isWarmCoreResultSet(): Boolean = warmCompleted != null

    fun hasWarmCompleted(): Boolean = warmCompleted == true

    @JvmStatic
    fun setWarmCompleted(completed: Boolean?) {
        this.warmCompleted = completed
    }

    class WarmCoreTask(private val latch: CountDownLatch) : Runnable {

        override fun run() {
            kotlin.runCatching {
                setWarmCompleted(false)
                WebLog.d("warmCore start")
                val current = System.currentTimeMillis()
                // Fetching the default user agent forces the WebView core to load; if it throws,
                // warmCompleted stays false.
                WebSettings.getDefaultUserAgent(BiliContext.application())
                WebLog.d("warmCore cost:${System.currentTimeMillis() - current}")
                setWarmCompleted(true)
                WebViewPreloadService.onWarmCoreCompleted()
            }
            WebLog.d("WebViewBootstrapAnalyze", "PreloadTask end")
            // Outside runCatching, so the latch is released on success and failure alike.
            latch.countDown()
        }

    }
}
