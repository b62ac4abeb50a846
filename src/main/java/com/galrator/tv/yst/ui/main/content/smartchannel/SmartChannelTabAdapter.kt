package com.galrator.tv.yst.ui.main.content.smartchannel

import androidx.recyclerview.widget.RecyclerView

/**
 * The fraction is truncated, so 12.7 becomes 12.
 */
internal fun RecyclerView.ViewHolder.px(dimenRes: Int): Int = itemView.resources.getDimension(dimenRes).toInt()
