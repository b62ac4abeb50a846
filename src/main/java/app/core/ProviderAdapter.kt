package app.core

import com.bilibili.lib.blrouter.ModularProvider
import javax.inject.Provider

/**
 * A service added at run time with a plain provider: it belongs to no module of its own.
 */
class ProviderAdapter<T>(private val provider: Provider<out T>) : ModularProvider<T> {
    override fun get(): T = provider.get()

    override val module: RouteModule
        get() = RouterModule
}
