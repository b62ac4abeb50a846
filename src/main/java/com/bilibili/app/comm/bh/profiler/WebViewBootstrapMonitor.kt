/*
 * Central registry that hands out one startup analyzer per WebView identifier and receives
 * process-level component milestones before any WebView exists. Component callbacks go to a
 * ComponentAware cached per LogLevel mode, and new analyzers reuse that cached object and its
 * WebViewTimeData, so early timings end up in the analyzer's record. Analyzer lookups and releases
 * run under one write lock. Released identifiers stay blocked, so later lookups for them return
 * null.
 */
package com.bilibili.app.comm.bh.profiler

import app.core.LogLevel
import com.bilibili.app.comm.bh.profiler.bean.WebViewTimeData
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import tv.danmaku.android.log.BLog

object WebViewBootstrapMonitor {

    private var analyzerDelegate: WebViewBootstrapAnalyze? = null

    private var mode = LogLevel.B_NEURON

    private val analyzers = mutableMapOf<String, WebViewBootstrapAnalyze>()

    private val componentAwares = mutableMapOf<LogLevel, WebViewBootstrapAnalyze.ComponentAware>()

    private val blockedIdentifiers = mutableSetOf<String>()

    private val lock = ReentrantReadWriteLock(true)


    /**
     * Creates and caches the ComponentAware on first use; this step is not guarded by the lock.
     */
    private fun getOrCreateComponentAware(): WebViewBootstrapAnalyze.ComponentAware {
        return componentAwares[mode] ?: NeuronReportComponentAware(WebViewTimeData())
                .apply { componentAwares[mode] = this }
    }

    fun findAnalyzer(hashIdentifier: String): WebViewBootstrapAnalyze? {
        // This check runs before the lock is taken. With 20 analyzers a 21st identifier is still
        // created, but once 21 exist every call returns null, even for a known identifier.
        if (analyzers.size > 20) {
            BLog.w("WebViewBootstrapMonitor", "WebViews over budget!!!")
            return null
        }
        return lock.write {
            // 已释放的 identifier 不再创建 analyzer
            if (blockedIdentifiers.contains(hashIdentifier)) {
                return@write null
            }
            return@write analyzers[hashIdentifier] ?: run {
                // A set delegate is returned and cached for every new identifier instead of a
                // freshly built analyzer.
                analyzerDelegate ?: run {
                    val data = if (componentAwares[mode] is NeuronReportComponentAware) (componentAwares[mode] as NeuronReportComponentAware).timeData else WebViewTimeData()
                    // With no cached ComponentAware, the new one is not stored in the map and
                    // attach is false.
                    NeuronReportWebViewBootstrapAnalyzer(
                            componentAware = if (hasComponentAware()) componentAwares[mode]!! else NeuronReportComponentAware(data),
                            scaffoldAware = NeuronReportScaffoldAware(data),
                            attach = hasComponentAware(),
                            timeData = data,
                            traceId = hashIdentifier
                    )
                }.also {
                    analyzers[hashIdentifier] = it
                }
            }
        }
    }

    /**
     * Leaves blockedIdentifiers untouched, so released identifiers are still refused.
     */
    fun releaseAll() {
        lock.write {
            analyzers.clear()
        }
    }

    fun releaseAnalyzer(hashIdentifier: String) {
        lock.write {
            blockedIdentifiers.add(hashIdentifier)
            analyzers.remove(hashIdentifier)
        }
    }

    private fun hasComponentAware(): Boolean {
        return componentAwares[mode] != null
    }

    fun isReportMode() = mode == LogLevel.B_NEURON

    fun onHybridInitEnd() {
        getOrCreateComponentAware().onHybridInitEnd()
    }

    fun onHybridInitStart() {
        getOrCreateComponentAware().onHybridInitStart()
    }

    fun onWebViewCreateIntentAppear() {
        getOrCreateComponentAware().onCreateIntentAppear()
    }

    fun onWebViewInit() {
        getOrCreateComponentAware().onWebViewInit()
    }

    fun onWebViewInitEnd() {
        getOrCreateComponentAware().onWebViewInitEnd()
    }

    fun setWebViewBootstrapAnalyzeDelegate(delegate: WebViewBootstrapAnalyze) {
        analyzerDelegate = delegate
    }
}
