/*
 * Supplies the fixed button types 1 and 2 as a new array on each call.
 */
package com.galrator.tv.yst.video.ui.unite

internal object ButtonTypesProvider : () -> IntArray {
    override fun invoke(): IntArray {
        return intArrayOf(1, 2)
    }
}
