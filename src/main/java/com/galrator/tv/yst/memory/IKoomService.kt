/*
 * Router-provided service for dumping the Java heap; instance is nullable, so callers must
 * null-check.
 */
package com.galrator.tv.yst.memory

import com.bilibili.lib.blrouter.BLRouter

interface IKoomService {

    companion object {
         val instance: IKoomService?
        get() = BLRouter.get(IKoomService::class.java, "default")
    }

    fun dumpJavaHeap()

    fun registerDumpReceiver()
}
