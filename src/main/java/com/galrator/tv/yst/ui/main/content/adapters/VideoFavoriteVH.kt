/*
 * Wraps one row view inflated from recycler_view_item_pgc_history, keeping its image, title and
 * badge views, and listens for focus on the whole row. On each focus change the title's selected
 * state follows the focus, and FocusScaleHelper scales the row.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

class VideoFavoriteVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    var imageView: ScalableImageView = itemView.findViewById(R.id.img)

    var titleView: TextView = itemView.findViewById(R.id.title)
    var badgeView: BadgeView = itemView.findViewById(R.id.tv_badge_5)

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Selected follows focus both ways, so the title is cleared again when focus leaves the
        // row.
        titleView.isSelected = hasFocus
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): VideoFavoriteVH =
                VideoFavoriteVH(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_pgc_history, parent, false))
    }
}
