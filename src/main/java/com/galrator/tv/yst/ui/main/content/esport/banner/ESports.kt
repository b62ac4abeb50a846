/*
 * Looks up integer size pairs by group type 1 to 4 from two tables. In one table the first value
 * is -1 for every key; the other holds concrete first values. Any other type, such as 6, gets the
 * pair of DimenRes5.px_426 and DimenRes5.px_248 from both lookups.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import androidx.collection.ArrayMap
import app.core.DimenRes5
import com.vallevan.lib.util.res2Dimension

object ESports {
    private val sItemSizeMap = ArrayMap<Int, Pair<Int, Int>>().apply {
        set(
            1,
            -1 to res2Dimension(DimenRes5.px_418)
        )
        set(
            2,
            -1 to res2Dimension(DimenRes5.px_418)
        )
        set(
            3,
            -1 to res2Dimension(DimenRes5.px_330)
        )
        set(
            4,
            -1 to res2Dimension(DimenRes5.px_248)
        )
    }

    /**
     * Key 1's first value is twice DimenRes5.px_879.
     */
    private val sItemExpectSizeMap = ArrayMap<Int, Pair<Int, Int>>().apply {
        set(
            1,
            res2Dimension(DimenRes5.px_879) * 2 to res2Dimension(DimenRes5.px_418)
        )
        set(
            2,
            res2Dimension(DimenRes5.px_870) to res2Dimension(DimenRes5.px_418)
        )
        set(3, res2Dimension(DimenRes5.px_574) to res2Dimension(DimenRes5.px_330))
        set(4, res2Dimension(DimenRes5.px_426) to res2Dimension(DimenRes5.px_248))
    }

    fun getItemExpectSize(type: Int): Pair<Int, Int> {
        return sItemExpectSizeMap[type] ?: (res2Dimension(DimenRes5.px_426) to res2Dimension(DimenRes5.px_248))
    }

    /**
     * getItemSize(4) gives -1 with px_248, while getItemSize(5) gives the fallback pair.
     */
    fun getItemSize(type: Int): Pair<Int, Int> {
        return sItemSizeMap[type] ?: (res2Dimension(DimenRes5.px_426) to res2Dimension(DimenRes5.px_248))
    }
}
