/*
 * Merges registry delegates by splitting the list in halves in a fork-join pool, folding each
 * right half's route and service tables into the left half's result. It returns the list's first
 * delegate, which ends up holding every table.
 */
package com.bilibili.lib.blrouter.internal.table

import app.core.RegistryDelegate
import java.util.concurrent.RecursiveTask

internal class TableMergeTask(val list: List<RegistryDelegate>) : RecursiveTask<RegistryDelegate>() {

    override fun compute(): RegistryDelegate {
        // At least one delegate is required; a single one is returned unmerged.
        if (list.size == 1) return list[0]
        val middle: Int = list.size / 2

        val left = TableMergeTask(list.subList(0, middle))
        val right = TableMergeTask(list.subList(middle, list.size))
        // The right half runs in the pool while this thread computes the left half; with [a, b,
        // c], b and c merge into b, then b into a.
        right.fork()

        val ld = left.compute()
        val rd = right.join()

        val mergeRouteAction = TableMergeAction(ld.routeTable, rd.routeTable)
        // The route merge is forked so it runs alongside the service merge, and it is joined
        // before ld is returned.
        mergeRouteAction.fork()
        ld.serviceTable.merge(rd.serviceTable)
        mergeRouteAction.join()

        return ld
    }
}
