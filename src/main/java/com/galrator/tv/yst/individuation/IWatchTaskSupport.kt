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

    /**
     * The feed's tab switches. null: this support holds no such switch, and the feed keeps its
     * own defaults (dynamic tab shown, feed not first).
     */
    fun needDynamicTab(): Boolean? = null

    fun needFeedTabOp(): Boolean? = null

    fun isFirstInFeed(): Boolean? = null
}
