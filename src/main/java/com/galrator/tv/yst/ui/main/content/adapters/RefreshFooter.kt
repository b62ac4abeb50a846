/*
 * Footer row whose title carries a refresh icon on its left; a click reports position -1 and no
 * item to the IndividuationListener.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import bl.R

class RefreshFooter(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {

    init {
        item.resources?.let {
            val size = it.getDimensionPixelOffset(R.dimen.px_36)
            val drawable = it.getDrawable(R.drawable.btn_refresh_change)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to px_36
            // square first.
            drawable.setBounds(0, 0, size, size)
            item.findViewById<TextView>(R.id.tv_title).setCompoundDrawables(drawable, null, null, null)
        }
        item.setOnClickListener {
            listener.onItemClick(-1, null)
        }
    }
}
