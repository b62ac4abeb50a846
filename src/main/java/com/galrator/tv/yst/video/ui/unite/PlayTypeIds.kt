/*
 * A singleton supplier that returns a new array holding 1 and 2 on each call.
 */
package com.galrator.tv.yst.video.ui.unite

internal object PlayTypeIds : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(1, 2)
}
