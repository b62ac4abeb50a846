/*
 * Wraps the custom loading layout in a RecyclerView view holder. create inflates the row without
 * attaching it, and construction attaches a LoadingImageView into the row's loading frame, which
 * getLoadingImageView then exposes.
 */
package com.galrator.tv.yst.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R

class LoadingViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val loadingFrame: FrameLayout = itemView.findViewById(R.id.loading_view)
    private var loadingImageView: LoadingImageView? = null

    init {
        loadingImageView = LoadingImageView.attachTo(loadingFrame, false)
    }

    companion object {
        fun create(parent: ViewGroup): LoadingViewVH {
            // attachToRoot false leaves adding the row to the RecyclerView itself.
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_loading_view, parent, false)

            return LoadingViewVH(root)
        }
    }

    fun getLoadingImageView(): LoadingImageView? {
        return loadingImageView
    }
}
