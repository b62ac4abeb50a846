/*
 * Listener that RapidModeDataHolder notifies after a bulk add, a single insert or a full
 * replacement of its card list.
 */
package com.galrator.tv.yst.individuation

import com.galrator.tv.yst.api.AutoPlayCard

interface RapidDataCallback {
    /**
     * 通用的添加数据
     * */
    fun onDataAdded(list: List<AutoPlayCard>?)

    /**
     * 因为单个添加而导致的改变
     * */
    fun onDataAdded(index: Int, card: AutoPlayCard?)

    /**
     * 因为完全设置而导致的更改
     * */
    fun onDataSet(list: List<AutoPlayCard>?)
}
