/*
 * Gives each thread its own RegistryDelegate, created on that thread's first get() from a new
 * ServiceTable over central and a RouteTable using the shared matcher. Every delegate created this
 * way is also added to the shared tables set, so the holder of that set can reach the delegates of
 * all threads.
 */
package app.core

import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.table.RouteTable
import com.bilibili.lib.blrouter.internal.table.ServiceTable

internal class RouteTableThreadLocal(
    private val central: RouterService,
    private val tables: MutableSet<RegistryDelegate>,
    private val matcher: AttributeMatchFilter<IRoutes>
) : ThreadLocal<RegistryDelegate>() {
    override fun initialValue(): RegistryDelegate {
        val delegate = RegistryDelegate(
            ServiceTable(central),
            RouteTable(matcher)
        )
        tables.add(delegate)
        return delegate
    }
}
