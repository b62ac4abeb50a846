/*
 * Holds three distinct integer codes, 0 to 2, named for text ellipsize modes.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.type

object EllipsizeType {
    val NORMAL = 0
    val END = 1
    val MARQUEE = 2
}
