/*
 * Chain step that delegates to CardElementFindTool with the containing item and direction. Without
 * a tool it yields null, so the chain moves on.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CardElementFinder(
    val recyclerView: RecyclerView?,
    private val containingItem: View?,
    val direction: Int,
    val focused: View?,
    private val mTool: CardElementFindTool?
) : AbstractFocusFinder() {

    override fun find(): FocusAssistant? =
        // 历史模块和课程模块匹配
        mTool?.findNextFocus4ChildOfCard(containingItem, direction)
}
