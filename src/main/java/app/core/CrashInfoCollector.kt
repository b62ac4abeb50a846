/*
 * Assembles a flat string map describing a crash: process, thread, activity names, error details
 * and sample rate, with null inputs stored as empty strings. Only when errorType is exactly the
 * OutOfMemoryError class name does it add heap, VM size, thread count and file-descriptor count.
 * An exception while gathering those is logged, and the map is returned with whatever entries were
 * already filled in.
 */
package app.core

import com.bilibili.base.BiliContext
import com.galrator.tv.yst.memory.utils.MemoryUtil
import tv.danmaku.android.log.BLog

object CrashInfoCollector {
    fun collectCrashInfo(
        crashType: Int,
        errorType: String?,
        errorMsg: String?,
        errorStack: String?,
        rate: Float
    ): Map<String, String> {
        val info = mutableMapOf(
            "process" to BiliContext.currentProcessName(),
            "thread" to Thread.currentThread().name,
            "crash_type" to crashType.toString(),
            "error_type" to (errorType ?: ""),
            "error_msg" to (errorMsg ?: ""),
            "error_stack" to (errorStack ?: ""),
            "last_activity" to BiliContext.lastActivityName(),
            "top_activity" to ((BiliContext.topActivitiy()?.javaClass?.name) ?: ""),
            "rate" to rate.toString()
        )

        if(errorType == "java.lang.OutOfMemoryError"){
            try {
                // Formatted as used/max in whole megabytes, truncated: 180.7 and 256.0 become
                // "180/256".
                info["java_heap"] = "${MemoryUtil.getUsedHeapMb().toInt()}/${MemoryUtil.getMaxHeapMb().toInt()}"
                info["vm_size"] = MemoryUtil.getVmSizeAndRssMb().first.toInt().toString()
                info["thread_count"] = MemoryUtil.getThreadCount().toString()
                info["fd_count"] = MemoryUtil.getOpenFdCount().toString()
            }catch (e:Exception){
                BLog.e("toCrash e:$e")
            }
        }
        return info
    }
}
