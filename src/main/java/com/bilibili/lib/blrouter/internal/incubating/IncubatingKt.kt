/*
 * Gives outside callers the router's global manager and one shared thread pool. Stubs that have
 * routes and module container classes are handed to BLRouter.manager, and the pool is created on
 * first use.
 */
package com.bilibili.lib.blrouter.internal.incubating

import app.core.ModuleRegistry
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.internal.module.ModuleContainer
import com.bilibili.lib.blrouter.model.StubModuleMeta
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private val sharedExecutor: ExecutorService by lazy {
    // Core and maximum sizes are both the processor count. The queue is unbounded, so extra tasks
    // wait instead of being rejected.
    val core = Runtime.getRuntime().availableProcessors()
    ThreadPoolExecutor(
        core, core, 15, TimeUnit.SECONDS, LinkedBlockingQueue(), RouterThreadFactory.INSTANCE
    )
}

fun registerStubs(stubs: Collection<StubModuleMeta>, ext: Any) {
    stubs.forEach { meta ->
        if (meta.routes != null) {
            BLRouter.manager.addStub(meta, ext)
        }
    }
}

fun registerModules(clazz: Collection<Class<out ModuleContainer>>) {
    return BLRouter.manager.addModules(clazz)
}

fun getRouterManager(): ModuleRegistry = BLRouter.manager

fun getExecutor(): ExecutorService = sharedExecutor
