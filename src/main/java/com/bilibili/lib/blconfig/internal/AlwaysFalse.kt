/*
 * Constant predicate object: its no-argument invoke returns false on every call.
 */
package com.bilibili.lib.blconfig.internal

internal object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
