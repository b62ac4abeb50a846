/*
 * Wraps the favorites footer layout as a tile that scales on focus. FavoriteRvAdapter creates it
 * for position 0 and only attaches a click listener to it.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper

class VideoFavoriteFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    init {
        // Every focus change goes to onFocusChange, which hands it to FocusScaleHelper.
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {

        fun create(parent: ViewGroup): VideoFavoriteFooterVH {
            return VideoFavoriteFooterVH(LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_my_info_video_favorite_footer, parent, false))
        }
    }

}
