/*
 * Compares an integer with a string operand under an operator code: eq, ex (not equal), gt, lt or
 * in; unknown codes throw IllegalStateException.
 */
package com.bilibili.lib.blconfig.internal

internal object IntCompare : (Int, String, String) -> Boolean {
    override fun invoke(i: Int, value: String, op: String) = when (op) {
        "eq" -> i == value.toInt()
        "ex" -> i != value.toInt()
        "gt" -> i > value.toInt()
        "lt" -> i < value.toInt()
        "in" -> value.split(',').any {
            // Each comma-separated item is an inclusive "low~high" range or one value, e.g. 5
            // matches "1~3,5"; more than one "~" throws.
            val range = it.split('~')
            when (range.size) {
                2 -> i >= range[0].toInt() && i <= range[1].toInt()
                1 -> i == range[0].toInt()
                else -> throw IllegalStateException("Illegal range: $value")
            }
        }
        else -> throw IllegalStateException("Illegal op: $op")
    }

}
