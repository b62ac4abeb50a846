/*
 * Orders danmaku by ascending getProgress so updateProgress can scan forward from offset.
 */
package com.vallevan.dynamic.danmaku.core

import java.util.Comparator

internal class ProgressComparator<T : InteractDanmaku> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.getProgress(), o2.getProgress())
    }
}
