/*
 * ViewHolder for a loading cell: create inflates the zone loading layout without attaching it to
 * the parent, and construction attaches a LoadingImageView into the layout's loading frame.
 */
package com.galrator.tv.yst.ui.index.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Layouts
import com.galrator.tv.yst.ui.base.LoadingImageView

class ZoneLoadingViewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val frame = itemView.findViewById<FrameLayout>(Ids.loading_view)

    /**
     * Attached once when the holder is built, so a recycled holder keeps reusing the same loading
     * view; only this class can replace it.
     */
    var loadingImageView: LoadingImageView? = LoadingImageView.attachTo(frame, false)
        private set


    companion object Creator {
        fun create(parent: ViewGroup): ZoneLoadingViewVH {
            return ZoneLoadingViewVH(
                LayoutInflater.from(parent.context)
                    .inflate(Layouts.zone_custom_loading_view, parent, false)
            )
        }
    }
}
