/*
 * Merges route table holders by halving the list under fork/join until single holders remain, then
 * folding each right result's route and service tables into the left holder.
 */
package com.bilibili.lib.blrouter.internal.table

import java.util.concurrent.RecursiveTask

internal class ForkJoinMergeTable(val list: List<RouteTableHolder>) :
    RecursiveTask<RouteTableHolder>() {
    override fun compute(): RouteTableHolder {
        return if (list.size == 1) {
            list[0]
        } else {
            val mid = list.size / 2
            val leftTask = ForkJoinMergeTable(list.subList(0, mid))
            val rightTask = ForkJoinMergeTable(list.subList(mid, list.size))
            // The right half runs in another task while this thread computes the left half.
            rightTask.fork()
            val left = leftTask.compute()
            val right = rightTask.join()
            // Route tables are merged in a forked task while the other tables are merged here
            val task = MergeRoute(left.routeTable(), right.routeTable()).also {
                it.fork()
            }
            left.serviceTable().merge(right.serviceTable())
            task.join()
            // The left holder is returned as the merged result for both halves.
            left
        }
    }
}
