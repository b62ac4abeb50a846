package com.vallevan.lib.base

import android.view.View

/**
 * Same callbacks as ItemActionListener, plus the parent item's data and position for items nested
 * inside another list. There is no long-click callback.
 */
interface NestedItemActionListener<in Data, in PData> {
    /**
     * Item 被点击了
     */
    fun onItemClick(data: Data, position: Int, parentData: PData, parentPosition: Int)

    /**
     * Item 曝光了
     */
    fun onItemExposed(itemView: View?, data: Data, position: Int, parentData: PData, parentPosition: Int) {
    }

    /**
     * Item 中的 子View/ViewHolder onClick(view) 调用
     */
    fun onItemChildClick(view: View?, data: Data, position: Int, parentData: PData, parentPosition: Int) {
    }

    /**
     * item 中子 View focus change
     */
    fun onItemChildFocusChanged(
        view: View?,
        data: Data,
        position: Int,
        hasFocus: Boolean,
        parentData: PData,
        parentPosition: Int
    ) {

    }

    /**
     * item focus change
     */
    fun onItemFocusChanged(data: Data, position: Int, hasFocus: Boolean, parentData: PData, parentPosition: Int) {

    }

    /**
     * Item 达到边缘了
     */
    fun onItemEdgeTouched(itemView: View?) {
    }
}
