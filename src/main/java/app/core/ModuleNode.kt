/*
 * Graph node wrapping a RouteModule for dependency-ordered startup: pendingCount starts at the
 * module's dependency count, dependents lists nodes that depend on this one, and nodes compare by
 * meta priority.
 */
package app.core

import com.bilibili.lib.blrouter.BootStrapMode
import com.bilibili.lib.blrouter.ModuleStatus
import com.bilibili.lib.blrouter.internal.module.RouteModule
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class ModuleNode(val module: RouteModule) : Comparable<ModuleNode> {

    var init = module.meta.mode == BootStrapMode.ON_INIT || module.status >= ModuleStatus.CREATED
    val pendingCount = AtomicInteger(module.dependencies.size)
    val dependents = ArrayList<ModuleNode>()

    fun addDependent(node: ModuleNode) {
        dependents.add(node)
    }

    override fun compareTo(other: ModuleNode): Int {
        // Smaller priority sorts first; priorities 1 and 5 give -4.
        return module.meta.priority - other.module.meta.priority
    }

}
