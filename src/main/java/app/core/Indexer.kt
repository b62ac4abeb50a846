package app.core

import androidx.annotation.IntRange

/**
 * 处理item在final RecyclerView中的index
 */
interface Indexer<T> {
    /**
     * 传入当前位置及item数据，获得当前数据应该被放入最终展示列表的位置
     *
     * @param position    当前position值
     * @param item        当前展示的数据
     * @return 放入数组的index
     */
    @IntRange(from = 0)
    fun indexOf(position: Int, item: T): Int
}
