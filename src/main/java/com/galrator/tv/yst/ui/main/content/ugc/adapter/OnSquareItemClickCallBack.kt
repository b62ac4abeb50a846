/*
 * Callback taking a nullable GroupItem; a fun interface, so lambdas convert.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem

fun interface OnSquareItemClickCallBack {
    fun invoke(item: GroupItem?)
}
