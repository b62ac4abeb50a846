package app.core

import com.bilibili.lib.blrouter.Runtime
import com.bilibili.lib.blrouter.internal.RouteRegistry
import com.bilibili.lib.blrouter.model.StubModuleMeta

/**
 * Registers the routes a module that is not installed yet declares: each answers with the stub
 * target, so a request for it finds the module missing.
 */
object RouteRegistrar {
    fun registerRoutes(stub: StubModuleMeta, registry: RouteRegistry, ext: Any) {
        stub.routes?.forEach {
            val ordinaler = if (it.ordinal < 0) CompatOrdinaler else Runtime.values()[it.ordinal]
            registry.registerRoutes(
                com.bilibili.lib.blrouter.internal.routes.StubRoutes(
                    it.routeName, it.routes, ordinaler, it.attributes, stub.name, ext
                )
            )
        }
    }
}
