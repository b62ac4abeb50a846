/*
 * Reports whether the app is resumed and when it last paused. create() fetches the "default"
 * implementation from BLRouter and throws if none is registered.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.BLRouter

interface IApplicationStateProvider {
    fun isResumed(): Boolean

    fun lastPausedTime(): Long

    companion object {
        fun create(): IApplicationStateProvider {
            return BLRouter.get(IApplicationStateProvider::class.java, "default")!!
        }
    }
}
