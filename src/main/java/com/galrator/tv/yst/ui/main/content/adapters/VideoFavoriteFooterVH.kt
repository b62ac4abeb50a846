/*
 * View holder with no fields, used for a footer entry. create inflates the video favorite footer
 * layout without attaching it to the parent, and the holder listens to its own item view's focus
 * so that FocusScaleHelper can scale the view as focus enters and leaves.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper

class VideoFavoriteFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {


    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): VideoFavoriteFooterVH {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_my_info_video_favorite_footer, parent, false)
            return VideoFavoriteFooterVH(view)
        }
    }
}
