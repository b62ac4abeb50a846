/*
 * Footer row for an Individuation2Listener with a refresh icon above its title; a click reports
 * position -1 and no item.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import bl.R

class RefreshFooter2(item: View, listener: Individuation2Listener) :
    RecyclerView.ViewHolder(item) {

    init {
        item.resources?.let {
            val size = it.getDimensionPixelOffset(R.dimen.px_70)
            val drawable = it.getDrawable(R.drawable.btn_refresh2)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to px_70
            // square first.
            drawable.setBounds(0, 0, size, size)
            item.findViewById<TextView>(R.id.tv_title)
                .setCompoundDrawables(null, drawable, null, null)
        }
        item.setOnClickListener {
            listener.onItemClick(-1, null)
        }
    }
}
