/*
 * Turns each memory sample into degrade levels, reports changes in the degraded state and forces
 * Java garbage collection under heap pressure. startMonitor registers with MemoryMonitor, which
 * then calls onMemorySample; each call checks the Java heap and process PSS rates against four
 * configured thresholds and stores the result in degradeLevel, degradeFlags and degraded.
 * isDegradePlay reads that stored state, and stopMonitor unregisters and, if degraded, resets it
 * and reports status 0.
 */
package com.galrator.tv.yst.memory.monitor

import android.os.SystemClock
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.memory.IMemoryTrim
import com.galrator.tv.yst.memory.utils.MemoryUtil
import javax.inject.Singleton
import tv.danmaku.android.log.BLog

@Singleton
class MemoryTrimMonitor : MemoryMonitor.MemorySampleListener,IMemoryTrim {
    private val tag = "MemoryTrimImpl"
    /**
     * Thresholds come from ConfigManager on first use, with a default when the key is absent; a
     * value that fails toLong or toFloat throws, and lazy retries it on the next access.
     */
    private val gcIntervalLazy = lazy {
        ConfigManager.config().get("performance.mem_trigger_gc_interval")?.toLong() ?: 30000L
    }
    private val lowMemLazy = lazy {
        ConfigManager.config().get("performance.mem_java_low_mem_rate")?.toFloat() ?: 0.8f
    }
    private val processLowMemLazy = lazy {
        ConfigManager.config().get("performance.mem_process_low_mem_rate")?.toFloat() ?: 1.5f
    }
    private val javaDegradeLazy = lazy {
        ConfigManager.config().get("performance.mem_java_degrade_mem_rate")?.toFloat() ?: 0.6f
    }
    private val processDegradeLazy = lazy {
        ConfigManager.config().get("performance.mem_process_degrade_mem_rate")?.toFloat() ?: 0.8f
    }
    // 降级等级
    private var degradeLevel = 0
    // 降级等级
    private var degradeFlags = 0
    // 是否降级
    private var degraded = false
    // 上次 gc 的时间
    private var lastGcTime = 0L


    override fun onMemorySample(
        javaUsedRate: Float,
        procPssRate: Float,
        javaUsedMb: Float,
        procPssMb: Float,
        sysAvailMb: Float,
        vmSize: Int,
        vmRss: Int
    ) {
        var needDegrade = false
        var javaLevel = 0
        var processLevel = 0
        // Each rate has two bands: the low-memory threshold (Java 0.8, process 1.5 by default)
        // sets needDegrade, while the lower degrade threshold (0.6, 0.8) only sets a level. Levels
        // are distinct bits, so Java 0.85 and process 0.9 give 1 or 8 = 9.
        if (javaUsedRate >= javaLowMemRate()){
            needDegrade = true
            javaLevel = 1
        } else if (javaUsedRate >= javaDegradeRate()) {
            javaLevel = 4
        }
        if (procPssRate >= processLowMemRate()){
            needDegrade = true
            processLevel = 2
        } else if (procPssRate >= processDegradeRate()) {
            processLevel = 8
        }
        BLog.i(
            tag,
            "java: $javaUsedRate $javaLevel pss: $procPssMb  $procPssRate vmSize: $vmSize vmRss: $vmRss"
        )
        val newLevel = javaLevel or processLevel
        // 降级状态改变，上报一次
        if (needDegrade != degraded){
            MemoryReporter.reportStatus(newLevel,javaUsedMb,procPssMb,sysAvailMb,vmSize,vmRss)
        }
        // GC runs in either Java band at most once per interval (default 30000 ms); lastGcTime is
        // stamped after gc returns.
        if (javaLevel > 0) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastGcTime > gcIntervalLazy.value) {
                BLog.i(tag, "trigger gc $javaUsedMb")
                Runtime.getRuntime().gc()
                lastGcTime = SystemClock.elapsedRealtime()
            }
        }
        degradeLevel = javaLevel
        degradeFlags = processLevel
        degraded = needDegrade

    }

    /**
     * 是否降级
     */
    override fun isDegradePlay(): Boolean{
        // Only the process bands (2 or 8) count; Java-only pressure leaves this false.
        return degradeFlags > 0
    }

    private fun javaLowMemRate(): Float {
        return lowMemLazy.value
    }

    private fun processLowMemRate(): Float {
        return processLowMemLazy.value
    }

    private fun javaDegradeRate(): Float {
        return javaDegradeLazy.value
    }

    private fun processDegradeRate(): Float {
        return processDegradeLazy.value
    }

    override fun startMonitor(){
        MemoryMonitor.addListener(this)
    }
    override fun stopMonitor(){
        MemoryMonitor.removeListener(this)
        // Reset runs only while degraded is set; levels 4 or 8 alone stay stored after stopping.
        if (degraded){
            degraded = false
            degradeLevel = 0
            degradeFlags = 0
            val (vmSize,vmRss) = MemoryUtil.getVmSizeAndRssMb()
            MemoryReporter.reportStatus(
                0,
                MemoryUtil.getUsedHeapMb(),
                MemoryUtil.getTotalPssMb(),
                MemoryUtil.getAvailableSystemMemMb(),
                vmSize,
                vmRss
            )
        }
    }

    companion object
}
