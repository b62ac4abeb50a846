/*
 * Constant predicate object whose no-argument invoke returns true on every call.
 */
package com.bilibili.lib.blconfig.internal

internal object AlwaysTrue : () -> Boolean {
    override fun invoke() = true
}
