/*
 * Implements Registry by forwarding service registrations and deferred() to serviceTable and route
 * registrations to routeTable. It holds no state of its own, so each call's behaviour is that of
 * the table it reaches.
 */
package app.core

import com.bilibili.lib.blrouter.ModularProvider
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.Registry
import com.bilibili.lib.blrouter.internal.ServiceCentral

class RegistryDelegate(
    val serviceTable: com.bilibili.lib.blrouter.internal.table.ServiceTable,
    val routeTable: com.bilibili.lib.blrouter.internal.table.RouteTable
) : Registry {
    override fun <T> registerService(clazz: Class<T>, name: String, modularProvider: ModularProvider<out T>) {
        serviceTable.registerService(clazz, name, modularProvider)
    }

    override fun registerRoutes(routes: IRoutes) {
        routeTable.registerRoutes(routes)
    }

    /**
     * The deferred ServiceCentral comes from the service table alone, and the route table plays no
     * part.
     */
    override fun deferred(): ServiceCentral {
        return serviceTable.deferred()
    }
}
