/*
 * View holder for the item at position 0 of FollowBangumiRvAdapter. create inflates the follow
 * header layout without attaching it to the parent, and the holder registers itself as the item's
 * focus listener so that FocusScaleHelper scales the view as focus enters and leaves.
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

class FollowBangumiFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    /**
     * Public so the adapter can set the label text when it binds this holder.
     */
    val headerText = itemView.findViewById<TextView>(R.id.my_bangumi_head)
    private val iconView = itemView.findViewById<ImageView>(R.id.icon)

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): FollowBangumiFooterVH {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_my_info_follow_header, parent, false)
            return FollowBangumiFooterVH(view)
        }
    }
}
