/*
 * Holds a row that shows a loading animation. create inflates the custom loading layout without
 * attaching it to the parent. The constructor then attaches a LoadingImageView to the layout's
 * loading_view frame.
 */
package com.galrator.tv.yst.ui.index

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import com.galrator.tv.yst.ui.base.LoadingImageView

class LoadingViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val frameLayout = itemView.findViewById<FrameLayout>(ViewIds.loading_view)

    var loadingImageView: LoadingImageView? = LoadingImageView.attachTo(frameLayout, false)
        private set

    companion object Factory {
        fun create(parent: ViewGroup): LoadingViewVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.custom_loading_view, parent, false)
            return LoadingViewVH(view)
        }
    }

}
