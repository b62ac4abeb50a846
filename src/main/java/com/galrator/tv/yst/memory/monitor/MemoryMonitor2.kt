package com.galrator.tv.yst.memory.monitor

import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import com.galrator.tv.yst.memory.IMemoryTrim
import com.galrator.tv.yst.memory.utils.AppLifecycleManager
import com.galrator.tv.yst.memory.utils.MemoryUtil
import tv.danmaku.android.log.BLog

/**
 * Drives MemoryMonitor: takes a memory sample every SAMPLE_INTERVAL_MS on a thread of its own,
 * lets IMemoryTrim evaluate the samples, and when the app goes to the background reports the
 * window's averages with the pages, threads, fds and GC counts of the moment.
 */
object MemoryMonitor2 {
    private const val TAG = "MemoryMonitor2"
    private const val SAMPLE_INTERVAL_MS = 10_000L
    /**
     * The thread names go into the report only from this many threads up.
     */
    private const val THREAD_LIST_MIN_COUNT = 300

    class PageData(val visiblePages: String, val allPages: String)

    class ThreadData(val threadCount: Int, val threadList: String?, val threadLimit: Int)

    class GcStats(val gcCount: String, val blockGcCount: String)

    private var started = false
    private lateinit var handler: Handler

    private val sampleTask = object : Runnable {
        override fun run() {
            MemoryMonitor.recordSample()
            handler.postDelayed(this, SAMPLE_INTERVAL_MS)
        }
    }

    @JvmStatic
    @Synchronized
    fun start() {
        if (started) {
            return
        }
        started = true
        val thread = HandlerThread("memory_monitor")
        thread.start()
        handler = Handler(thread.looper)
        MemoryMonitor.collectEnabled = true
        MemoryMonitor.evaluateEnabled = true
        IMemoryTrim.instance?.startMonitor()
        AppLifecycleManager.addListener(object : AppLifecycleManager.Listener {
            override fun onForegroundChanged(isForegroundApp: Boolean) {
                handler.removeCallbacks(sampleTask)
                if (isForegroundApp) {
                    handler.post(sampleTask)
                } else {
                    handler.post { report() }
                }
            }
        })
        handler.post(sampleTask)
        BLog.i(TAG, "memory monitor started")
    }

    private fun report() {
        val sample = MemoryMonitor.takeSample() ?: return
        val pageData = PageData(
            AppLifecycleManager.getCurrentPageName(),
            AppLifecycleManager.getActivityNames().joinToString(",")
        )
        MemoryReporter.reportMemory(sample, pageData, threadData(), MemoryUtil.getOpenFdCount(), gcStats())
    }

    private fun threadData(): ThreadData {
        val count = MemoryUtil.getThreadCount()
        // Names are grouped without their trailing numbers, e.g. "pool-1-thread-3" counts under
        // "pool-thread", busiest first.
        val list = if (count >= THREAD_LIST_MIN_COUNT) {
            Thread.getAllStackTraces().keys
                .groupingBy { it.name.replace(Regex("[-#_]?\\d+"), "") }
                .eachCount()
                .entries.sortedByDescending { it.value }
                .joinToString(",") { "${it.key}:${it.value}" }
        } else {
            null
        }
        return ThreadData(count, list, MemoryUtil.getThreadsMax())
    }

    private fun gcStats(): GcStats? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null
        }
        val count = Debug.getRuntimeStat("art.gc.gc-count") ?: return null
        val blocking = Debug.getRuntimeStat("art.gc.blocking-gc-count") ?: return null
        return GcStats(count, blocking)
    }
}
