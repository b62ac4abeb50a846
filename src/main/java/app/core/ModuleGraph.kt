/*
 * Builds and walks a dependency graph of router modules keyed by module name. addModules creates
 * nodes for new modules and links them to their dependencies, creating missing dependency nodes
 * recursively; each dependency records its dependents. releaseDependentsByStatus lowers the
 * pending counts of dependents, and countLeaves walks down from a node, collecting ready nodes.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleStatus
import com.bilibili.lib.blrouter.internal.module.RouteModule

internal fun addModules(
    nodes: MutableMap<String, ModuleNode>,
    targetModules: Collection<RouteModule>,
    force: Boolean
) {
    for (module in targetModules) {
        val key = module.meta.name
        if (!nodes.containsKey(key)) {
            // 初始化节点
            val node = ModuleNode(module).apply {
                // force can only set init; it never clears an init value that is already true.
                init = init or force
            }
            nodes[key] = node

            node.linkDependencies(nodes)
        }
    }
}

private fun ModuleNode.linkDependencies(nodes: MutableMap<String, ModuleNode>) {
    module.dependencies.forEach { dep ->
        val depKey = dep.meta.name
        // getOrPut gives a module shared by several dependents a single node, to which each
        // dependent is added.
        val dependency = nodes.getOrPut(depKey) {
            ModuleNode(dep).also { newNode ->
                newNode.linkDependencies(nodes)
            }
        }

        dependency.addDependent(this)
    }
}

// After init module, release dependent modules.
internal fun releaseDependentsByStatus(
    nodes: MutableMap<String, ModuleNode>,
    status: ModuleStatus
) {
    // Each module at or past the status decrements every dependent once, so repeating the call
    // decrements again.
    nodes.values
        .filter { it.module.status >= status }
        .flatMap { it.dependents }
        .forEach { it.pendingCount.decrementAndGet() }
}

// Collects ready nodes into leafs, marks unmarked dependencies below targetStatus and
// returns the number of nodes visited.
internal fun countLeaves(
    nodes: MutableMap<String, ModuleNode>,
    node: ModuleNode,
    leafs: MutableCollection<in ModuleNode>,
    targetStatus: ModuleStatus
): Int {
    var acc = 0
    if (node.pendingCount.get() <= 0) {
        leafs.add(node)
    }

    node.module.dependencies.forEach { dep ->
        val dependency = nodes[dep.meta.name]!!
        if (!dependency.init && dependency.module.status < targetStatus) {
            dependency.init = true
            acc += countLeaves(nodes, dependency, leafs, targetStatus)
        }
    }

    // Counts this node plus every node reached; e.g. A with unmarked dependencies B and C, both
    // leaves, returns 3.
    return ++acc
}
