/*
 * Folds any position, negatives included, into a data index with (position % size + size) % size.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

object TopicLoopHelper {
    fun transformDataPosition(position: Int, dataListSize: Int): Int {
        return (position % dataListSize + dataListSize) % dataListSize
    }
}
