/*
 * Router-provided memory monitor with start/stop control and a degrade-play query; instance is
 * nullable and is looked up again on every access.
 */
package com.galrator.tv.yst.memory

import com.bilibili.lib.blrouter.BLRouter

interface IMemoryTrim {
    fun startMonitor()

    fun stopMonitor()

    fun isDegradePlay(): Boolean

    companion object {
         val instance: IMemoryTrim?
        get() = BLRouter.get(IMemoryTrim::class.java, "default")
    }
}
