/*
 * Exposes top-level entry points that forward to the router from ServicesProvider: registering
 * module container classes and service stubs, returning that router as a RouteDefinition, and a
 * lazily built shared thread pool.
 */
@file:JvmName("InternalApi")

package com.bilibili.lib.blrouter.internal.incubating

import bl.ServiceStub
import com.bilibili.lib.blrouter.ServicesProvider
import com.bilibili.lib.blrouter.internal.module.ModuleContainer
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun registerModules(clazz: Collection<Class<out ModuleContainer>>) {
    ServicesProvider.router().addModules(clazz)
}

fun registerStubs(stubs: Collection<ServiceStub>) {
    stubs.forEach { stub ->
        if (stub.service() != null)
            ServicesProvider.router().addStub(stub)
    }
}

fun getRouter(): RouteDefinition {
    return ServicesProvider.router()
}

/**
 * Built on first access; with zero core threads, idle threads end after 15 seconds, and the pool
 * allows at most one thread per processor.
 */
val commonPool: ExecutorService by lazy {
    val core = Runtime.getRuntime().availableProcessors()
    ThreadPoolExecutor(
        0,
        core,
        15L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        PoolRejectionPolicy.DEFAULT
    )
}
