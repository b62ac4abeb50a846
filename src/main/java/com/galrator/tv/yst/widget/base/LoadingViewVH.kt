/*
 * Holds a list row that shows a loading indicator: create inflates the row, and the init block
 * finds its frame and attaches a LoadingImageView to it.
 */
package com.galrator.tv.yst.widget.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import bl.IdRes2
import bl.LayoutIds
import com.galrator.tv.yst.ui.base.LoadingImageView

class LoadingViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val frame: FrameLayout
    var loadingView: LoadingImageView?

    init {
        frame = itemView.findViewById(IdRes2.fl_frame)
        loadingView = LoadingImageView.attachTo(frame, false)
    }

    companion object {
        fun create(parent: ViewGroup): LoadingViewVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_loading_item, parent, false)
            return LoadingViewVH(view)
        }
    }
}
