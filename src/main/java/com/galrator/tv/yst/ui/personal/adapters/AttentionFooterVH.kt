/*
 * View holder for the entry row that opens the full attention list. It inflates its layout without
 * attaching it to the parent and exposes the title and icon views for the adapter to fill. At
 * construction it registers itself as the row's focus listener, so every focus change scales the
 * row through FocusScaleHelper.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper

class AttentionFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    val title: TextView = itemView.findViewById<TextView>(R.id.my_bangumi_head)
    val icon = itemView.findViewById<ImageView>(R.id.icon)

    init {
        itemView.setOnFocusChangeListener(this)
    }

    override fun onFocusChange(v: View, isFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, isFocus)
    }

    companion object {
        fun create(parent: ViewGroup): AttentionFooterVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_my_info_atten_header, parent, false)
            return AttentionFooterVH(itemView)
        }
    }
}
