/*
 * Callback with no arguments; as a fun interface it accepts a lambda.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

fun interface OnSquareItemFocusedCallBack {
    fun invoke()
}
