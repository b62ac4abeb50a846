/*
 * Callback taking an adapter position and nullable GroupItemViewData; lambda-convertible.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

fun interface OnGroupItemFocusedCallBack {
    fun invoke(
        position: Int,
        item: GroupItemViewData?
    )
}
