/*
 * Collects periodic memory readings for two independent consumers. Each recordSample call reads
 * total PSS and used Java heap. When collectEnabled is set, it also stores native PSS and tracks
 * the PSS minimum and peak for takeSample, which averages that window into a MemorySample. When
 * evaluateEnabled is set, it advances a counter that every collectTime ticks computes heap and PSS
 * usage ratios and pushes them to listeners. Sample state lives in plain ArrayLists and vars with
 * no locking; only the listener list is copy-on-write.
 */
package com.galrator.tv.yst.memory.monitor

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.galrator.tv.yst.memory.utils.MemoryUtil
import java.util.concurrent.CopyOnWriteArrayList

object MemoryMonitor {

    private val stringBuilderLazy by lazy { StringBuilder() }
    private val memSamples = ArrayList<Float>()
    private val evaluateMemSamples = ArrayList<Float>()
    private val auxSamples = ArrayList<Float>()
    private val qualitySamples = ArrayList<Float>()
    private val evaluateQualitySamples = ArrayList<Float>()
    /**
     * Ticks since the last evaluation report; set back to 0 after each notification.
     */
    private var sampleCount = 0
    private var peakValue = 0f
    /**
     * Starts at Float.MAX_VALUE so the first recorded PSS always replaces it.
     */
    private var minValue = Float.MAX_VALUE

    private val listeners = CopyOnWriteArrayList<MemorySampleListener>()

    /**
     * Number of evaluate ticks per report, defaulting to 5 when the key is absent; read once on
     * first use.
     */
    private val collectTime by lazy { ConfigManager.config().get<String>("performance.mem_evaluate_state_collect_time")?.toInt() ?: 5 }
    /**
     * Minimum number of collected points before takeSample can produce a result.
     */
    private val reportMinTime by lazy { ConfigManager.config().get<String>("performance.mem_report_min_collect_time")?.toInt() ?: 5 }

    var evaluateEnabled = false

    var collectEnabled = false

    /**
     * Returns null and keeps the data until reportMinTime points exist. Once that count is
     * reached, the window is cleared whether or not the averages are valid, so an invalid window
     * is dropped rather than retried.
     */
    fun takeSample(): MemorySample? {
        var sample: MemorySample? = null
        // 至少需要收集 reportMinTime 个点的数据
        if (memSamples.size >= reportMinTime) {
            val pssAvg = memSamples.average().toFloat()
            val nativeHeapAvg = auxSamples.average().toFloat()
            val usedHeapAvg = qualitySamples.average().toFloat()

            if (MemoryUtil.isValidValue(pssAvg)
                && MemoryUtil.isValidValue(nativeHeapAvg)
                && MemoryUtil.isValidValue(usedHeapAvg)
            ) {
                sample = MemorySample().apply {
                    this.memAvg = pssAvg
                    this.auxAvg = nativeHeapAvg
                    this.qualityAvg = usedHeapAvg
                    peak = peakValue
                    min = minValue
                }
                peakValue = 0f
                minValue = Float.MAX_VALUE
            }
            resetSamples()
        }
        return sample
    }

    /**
     * PSS and heap are read even when both flags are off; native PSS is read only while
     * collecting.
     */
    fun recordSample() {
        val pss = MemoryUtil.getTotalPssMb()
        val javaHeap = MemoryUtil.getUsedHeapMb()

        if (collectEnabled) {
            memSamples.add(pss)
            qualitySamples.add(javaHeap)

            minValue = minOf(minValue, pss)
            peakValue = maxOf(peakValue, pss)

            val nativePss = MemoryUtil.getNativePssMb()

            auxSamples.add(nativePss)
        }

        if (evaluateEnabled) {
            evaluateMemSamples.add(pss)
            evaluateQualitySamples.add(javaHeap)

            onEvaluateTick()
        }
    }

    fun addListener(listener: MemorySampleListener) {
        // Ignored while evaluateEnabled is false, so listeners must be added after evaluation is
        // enabled; duplicates are skipped.
        if (!evaluateEnabled) return
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MemorySampleListener) {
        // Also ignored while evaluation is disabled, so turning evaluation off first leaves an
        // earlier listener registered.
        if (!evaluateEnabled) return
        listeners.remove(listener)
    }

    /**
     * For example, a used-heap average of 128 MB against a 512 MB max heap gives qualityRate 0.25;
     * memRate divides the PSS average by getAvailableSystemMemMb. Both evaluate lists are cleared,
     * so each report covers only the latest collectTime ticks.
     */
    private fun onEvaluateTick() {
        sampleCount++
        if (sampleCount >= collectTime) {
            // Java 堆利用率计算
            val usedHeapAvg = evaluateQualitySamples.average()
            val maxHeap = MemoryUtil.getMaxHeapMb() // Java堆最大值
            val qualityRate = usedHeapAvg / maxHeap

            evaluateQualitySamples.clear()

            // PSS占有率计算
            val pssAvg = evaluateMemSamples.average()
            val systemTotalMb = MemoryUtil.getAvailableSystemMemMb().toDouble()
            val memRate = pssAvg / systemTotalMb

            evaluateMemSamples.clear()

            val pair = MemoryUtil.getVmSizeAndRssMb()

            // 通知监听者
            notifyListeners(
                qualityRate.toFloat(),
                memRate.toFloat(),
                usedHeapAvg.toFloat(),
                pssAvg.toFloat(),
                systemTotalMb.toFloat(),
                pair.first,
                pair.second
            )

            sampleCount = 0
        }
    }

    private fun notifyListeners(
        qualityRate: Float,
        memRate: Float,
        usedHeapAvg: Float,
        pssAvg: Float,
        systemTotalMb: Float,
        virtualMem: Int,
        rss: Int
    ) {
        // Listeners run synchronously on the thread calling recordSample, in registration order.
        listeners.forEach {
            it.onMemorySample(qualityRate, memRate, usedHeapAvg, pssAvg, systemTotalMb, virtualMem, rss)
        }
    }

    /**
     * Clears only the collect window; the evaluate lists are cleared in onEvaluateTick.
     */
    private fun resetSamples() {
        memSamples.clear()
        auxSamples.clear()
        qualitySamples.clear()
        peakValue = 0f
        minValue = Float.MAX_VALUE
    }

    /**
     * Summary of one collect window; peak and min are the PSS extremes recorded during it.
     */
    class MemorySample {
        var memAvg: Float = 0f
        var auxAvg: Float = 0f
        var qualityAvg: Float = 0f
        var peak: Float = 0f
        var min: Float = 0f
    }

    interface MemorySampleListener {
        fun onMemorySample(qualityRate: Float, memRate: Float, usedHeapAvg: Float, pssAvg: Float, systemTotalMb: Float, virtualMem: Int, rss: Int)
    }
}
