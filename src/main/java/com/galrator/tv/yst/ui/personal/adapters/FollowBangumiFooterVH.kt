/*
 * Holds the header tile that opens the full followed-season list. It scales itself on focus and
 * exposes its text so the adapter can pick the label by season type.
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

class FollowBangumiFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {

    private val iconView: ImageView =
            itemView.findViewById<View>(R.id.icon) as ImageView
    /**
     * Public so FollowBangumiRvAdapter can switch it between its two labels.
     */
    val headerText: TextView = itemView.findViewById<View>(R.id.my_bangumi_head) as TextView


    init {
        // Routes this item's focus changes to onFocusChange, which scales the tile through
        // FocusScaleHelper.
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): FollowBangumiFooterVH {
            return FollowBangumiFooterVH(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_my_info_follow_header, parent, false))
        }
    }
}
