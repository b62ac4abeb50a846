/*
 * Collects memory, page, thread, file-descriptor, storage and feature-switch readings into one
 * string map and sends it through Neurons.trackT. reportMemory sends the full snapshot as
 * "ott.app_mem.collect", and reportStatus sends a smaller record as "ott.app_mem.status". Both
 * reuse statusMap and clear it first, so each event carries only keys set in that call.
 */
package com.galrator.tv.yst.memory.monitor

import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.memory.utils.MemoryUtil
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.toFixedStr
import com.galrator.tv.ystdynamicview.YstDynamicManager
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuDynamicSwitch

object MemoryReporter {
    /**
     * Shared by both report methods; reportMemory reaches it through the evenMap alias, so its
     * contents last only until the next report call clears it.
     */
    private val statusMap = HashMap<String, String>()
    /**
     * Read once on first use and then cached, so later changes to the danmaku switch are not
     * reflected in reports.
     */
    private val danmakuOpenLazy = lazy { IDanmakuDynamicSwitch.danmakuDynamicSwitch.dynamicDanmakuOpen() }

    fun reportMemory(
        memory: MemoryMonitor.MemorySample,
        pageData: MemoryMonitor2.PageData,
        threadData: MemoryMonitor2.ThreadData,
        fdCount: Int,
        gcStats: MemoryMonitor2.GcStats?
    ) {
        val evenMap = statusMap
        evenMap.clear()
        evenMap["proc_total_pss"] = formatMb(memory.memAvg)
        evenMap["max_total_pss"] = formatMb(memory.peak)
        evenMap["min_total_pss"] = formatMb(memory.min)
        evenMap["proc_native_pss"] = formatMb(memory.auxAvg)
        evenMap["java_used_mem"] = formatMb(memory.qualityAvg)
        evenMap["java_max_mem"] = formatMb(MemoryUtil.getMaxHeapMb())
        evenMap["sys_total_mem"] = formatMb(MemoryUtil.getTotalSystemMemMb())
        evenMap["sys_avail_mem"] = formatMb(MemoryUtil.getAvailableSystemMemMb())
        evenMap["visible_page"] = pageData.visiblePages
        evenMap["all_page"] = pageData.allPages
        evenMap["thread_count"] = threadData.threadCount.toString()
        // Optional keys are left out rather than sent empty: thread_list only when non-null and
        // non-empty, thread_limit only when positive, gc keys only when gcStats is given.
        if (!threadData.threadList.isNullOrEmpty()) {
            evenMap["thread_list"] = threadData.threadList!!
        }
        if (threadData.threadLimit > 0) {
            evenMap["thread_limit"] = threadData.threadLimit.toString()
        }
        evenMap["fd_count"] = fdCount.toString()
        evenMap["top_speed"] = if (TopSpeedHelper.isTopSpeed()) "1" else "0"
        // Storage sizes arrive in bytes and are divided by 1024 before sending.
        evenMap["internal_total_mem"] = (MemoryUtil.getTotalStorageBytes() / 1024).toString()
        evenMap["internal_avail_mem"] = (MemoryUtil.getAvailableStorageBytes() / 1024).toString()
        if (gcStats != null) {
            evenMap["gc_count"] = gcStats.gcCount
            evenMap["block_gc_count"] = gcStats.blockGcCount
        }
        evenMap["danmaku_dynamic_open"] = if (isDanmakuOpen()) "1" else "0"
        evenMap["dynamic_loaded"] = if (YstDynamicManager.isDynamicLoaded()) "1" else "0"
        Neurons.trackT(true, "ott.app_mem.collect", evenMap)
    }

    fun reportStatus(
        currentStatus: Int,
        javaUsed: Float,
        procPss: Float,
        sysAvail: Float,
        vmSize: Int,
        vmRss: Int
    ) {
        statusMap.clear()
        statusMap["current_status"] = currentStatus.toString()
        statusMap["java_used_mem"] = formatMb(javaUsed)
        statusMap["proc_total_pss"] = formatMb(procPss)
        statusMap["sys_avail_mem"] = formatMb(sysAvail)
        statusMap["vm_size"] = vmSize.toString()
        statusMap["vm_rss"] = vmRss.toString()
        Neurons.trackT(true, "ott.app_mem.status", statusMap)
    }

    /**
     * Every MB figure goes through here, so all share the same toFixedStr argument of 1.
     */
    private fun formatMb(mb: Float): String {
        return mb.toFixedStr(1)
    }

    private fun isDanmakuOpen(): Boolean {
        return danmakuOpenLazy.value
    }
}
