/*
 * Holds the views of one favorite row, inflated from recycler_view_item_pgc_history by the
 * companion factory that the adapter calls. The row listens to its own focus. Gaining focus
 * selects the title and runs FocusAnimHelper's focus animation. Losing focus clears the selection
 * and calls the same helper with false.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.FocusAnimHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

class VideoFavoriteVHEx(itemView: View): RecyclerView.ViewHolder(itemView)
    , View.OnFocusChangeListener
{
    companion object ViewHolderFactory {
        fun create(parent: ViewGroup): VideoFavoriteVHEx {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_pgc_history, parent,
                    false
                )
            return VideoFavoriteVHEx(
                itemView
            )
        }
    }

    val title: TextView = itemView.findViewById(R.id.title)
    val badge: BadgeView = itemView.findViewById(R.id.tv_badge_5)

    val cover: ScalableImageView = itemView.findViewById(R.id.img)

    init {
        itemView.setOnFocusChangeListener(this)
    }


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        title.isSelected = hasFocus
        FocusAnimHelper.animateFocus(v, hasFocus)
    }
}
