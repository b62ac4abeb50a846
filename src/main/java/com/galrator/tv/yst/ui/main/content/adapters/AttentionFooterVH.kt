/*
 * View holder for the head tile of the followed-uploaders row. It exposes title and icon views for
 * the adapter to fill, and scales the tile through FocusScaleHelper whenever it gains or loses
 * focus.
 */
package com.galrator.tv.yst.ui.main.content.adapters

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
        itemView.onFocusChangeListener = this

    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): AttentionFooterVH {
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_my_info_atten_header, parent, false)
            return AttentionFooterVH(view)
        }
    }

}
