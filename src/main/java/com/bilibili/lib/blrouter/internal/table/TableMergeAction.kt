/*
 * Runs the merge of table2 into table1 as a result-less ForkJoinTask, so a caller can fork it and
 * join it later.
 */
package com.bilibili.lib.blrouter.internal.table

import java.util.concurrent.ForkJoinTask

internal class TableMergeAction(private val table1: RouteTable, private val table2: RouteTable) :
    ForkJoinTask<Unit>() {

    override fun getRawResult() = Unit

    override fun setRawResult(value: Unit) {}

    /**
     * Returning true marks the task as completed normally.
     */
    override fun exec(): Boolean {
        table1.merge(table2)
        return true
    }
}
