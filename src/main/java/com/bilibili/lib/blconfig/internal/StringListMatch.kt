/*
 * Checks, ignoring case, whether a string equals one item of a comma-separated list; "in" is the
 * only accepted op.
 */
package com.bilibili.lib.blconfig.internal

import java.util.Locale

internal object StringListMatch : (String, String, String) -> Boolean {
    /**
     * Items keep any spaces, so " b" and "b" differ.
     */
    override fun invoke(toCheck: String, value: String, op: String): Boolean = when (op) {
        "in" ->
            toCheck.lowercase(Locale.getDefault()) in value.lowercase(Locale.getDefault()).split(',')
        else -> throw IllegalArgumentException("Illegal op: $op")
    }


}
