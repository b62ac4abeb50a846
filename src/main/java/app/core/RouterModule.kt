/*
 * Singleton router module wrapper with status POST_CREATED, default attributes and no
 * interceptors. maybeCreate always returns this same object rather than a new one.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.internal.ModuleWrapper

object RouterModule : ModuleWrapper() {
    override val status = PlayerLifecycleState.POST_CREATED
    override val meta = AttributedElementSingleton
    override val attributes = AttributeFactory.defaultAttributes()
    override val moduleInterceptors = emptyList<RouteInterceptor>()

    override fun maybeCreate(): AttributeHolder2 {
        return RouterModule
    }
}
