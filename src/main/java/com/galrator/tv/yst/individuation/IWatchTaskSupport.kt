package com.galrator.tv.yst.individuation

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter

interface IWatchTaskSupport {
    companion object {
        /**
         * Returns null when no implementation is routed under "default", so callers must check for
         * it.
         */
        fun getInstance(): IWatchTaskSupport? {
            return BLRouter.get(IWatchTaskSupport::class.java, "default")
        }
    }
    fun resetWatchTask(context: Context)

    fun saveWatchInfo(startWatchTaskTime: Int, videoPlayTime: Int)

    fun getWatchProgress(): Int

    fun getStartTime(): Int

    fun handleReturnWindow(fromPlaying: Boolean, context: Context?, delayMillis: Long): Boolean

    fun hideWatchWindow(context: Context?)
}
