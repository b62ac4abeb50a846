/*
 * Runs one route table merge as a fork/join task with no result value.
 */
package com.bilibili.lib.blrouter.internal.table

import java.util.concurrent.ForkJoinTask

internal class MergeRoute(private val table1: RouteTable, private val table2: RouteTable) : ForkJoinTask<Unit>() {
    override fun getRawResult() {
    }

    override fun setRawResult(value: Unit) {
    }

    /**
     * Returning true marks the task done.
     */
    override fun exec(): Boolean {
        table1.merge(table2)
        return true
    }
}
