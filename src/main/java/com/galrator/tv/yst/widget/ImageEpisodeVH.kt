/*
 * Holds an image episode card's cover, its play overlay and the cover size read from the px_238 by
 * px_134 dimensions, which EpisodeAdapter uses to request a sized cover. On focus change the card
 * scales to 1.05.
 */
package com.galrator.tv.yst.widget

import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ScaleUtils

internal class ImageEpisodeVH(itemView: View): BaseEpisodeVh(itemView) {
    var svCover: SimpleDraweeView = itemView.findViewById(R.id.ui_sv_cover)
    var flPlay: FrameLayout = itemView.findViewById(R.id.ui_fl_play)
    var imageWidth: Int
    var imageHeight: Int

    init {
        val resources = itemView.context.resources
        imageWidth = resources.getDimensionPixelOffset(R.dimen.px_238)
        imageHeight = resources.getDimensionPixelOffset(R.dimen.px_134)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        super.onFocusChange(v, hasFocus)
        ScaleUtils.onScaleViewWithFocus(v, 1.05f, hasFocus)
    }
}
