/*
 * Lazily builds a shared array of button ids the first time it is read.
 */
package com.galrator.tv.yst.video.ui.unite

internal val buttonIds by lazy(object : () -> IntArray {
        override fun invoke(): IntArray {
            return intArrayOf(1, 2)
        }
    })
