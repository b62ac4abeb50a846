/*
 * Provider that makes sure the owning module is created before it hands out the module's service,
 * and rejects a null service.
 */
package com.bilibili.lib.blrouter.internal

import app.core.RouteModule
import com.bilibili.lib.blrouter.ModularProvider
import javax.inject.Provider

/**
 * Never null
 */
internal class ModuleProvider<T>(
        private val provider: Provider<T>,
        private val wrapper: ModuleWrapper
) : ModularProvider<T> {
    /**
     * The module is created first so that the service is never produced before its module; a null
     * service throws IllegalArgumentException.
     */
    override fun get(): T {
        wrapper.maybeCreate()
        return requireNotNull(provider.get()) { "Return's null service!" }
    }

    override val module: RouteModule
        get() = wrapper.maybeCreate()
}
