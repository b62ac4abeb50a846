/*
 * Holds one favorite video card. Its cover, title and badge views are looked up once from the
 * history row layout and filled in by FavoriteRvAdapter. Focus both scales the card and sets the
 * title's selected state.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

@Deprecated("已去除")
class VideoFavoriteVH(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnFocusChangeListener {

    /**
     * These casts throw ClassCastException if the inflated layout holds other view types under
     * these ids.
     */
    val coverView: ScalableImageView = itemView.findViewById<View>(R.id.img) as ScalableImageView
    val titleView: TextView = itemView.findViewById<View>(R.id.title) as TextView
    val badgeView: BadgeView = itemView.findViewById<View>(R.id.tv_badge_5) as BadgeView

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // A TextView scrolls as a marquee only while selected, if its layout enables marquee.
        titleView.isSelected = hasFocus

        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {

        fun create(parent: ViewGroup): VideoFavoriteVH {
            // Reuses the pgc history row layout, so that layout must contain the img, title and
            // tv_badge_5 ids.
            return VideoFavoriteVH(LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_pgc_history, parent, false))
        }
    }

}
