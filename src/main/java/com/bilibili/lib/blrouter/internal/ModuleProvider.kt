package com.bilibili.lib.blrouter.internal

import app.core.RouteModule
import com.bilibili.lib.blrouter.ModularProvider
import javax.inject.Provider

/**
 * Never null
 */
internal class ModuleProvider<T>(
        private val provider: Provider<T>,
        private val module: ModuleWrapper
) : ModularProvider<T> {
    /**
     * Ensures the module exists before fetching. A null service throws IllegalArgumentException.
     */
    override fun get(): T {
        module.maybeCreate()
        return requireNotNull(provider.get()) { "Return's null service!" }
    }

    override fun getModule(): RouteModule {
        return module.maybeCreate()
    }
}
