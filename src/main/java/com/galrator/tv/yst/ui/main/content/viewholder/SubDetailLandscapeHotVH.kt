/*
 * Holds a landscape card whose look follows focus. When focused, the title wraps to two lines, the
 * card is scaled by 1.14 through ScaleUtils, and the image's last two corner radii drop to zero.
 * When unfocused, the title returns to one ellipsized line and all four image corners use
 * roundRadius.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

/**
 * The ViewHolder for displaying a landscape hot season
 */
class SubDetailLandscapeHotVH protected constructor() : RecyclerView.ViewHolder(null as View?), View.OnFocusChangeListener {

    lateinit var img: ScalableImageView
        private set
    lateinit var title: TextView
        private set
    lateinit var badge: BadgeView
        private set

    /**
     * The same radius is used in both focus states. Only the last two corner arguments change.
     */
    private var roundRadius: Float = 0f

    companion object

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Turning off single-line mode before setting maxLines lets a focused title show a
            // second line.
            title.isSingleLine = false
            title.maxLines = 2
            title.ellipsize =  TextUtils.TruncateAt.END
        } else {
            title.isSingleLine = true
            title.ellipsize = TextUtils.TruncateAt.END
            title.setMarqueeRepeatLimit(-1)
        }
        // The title's selected state follows focus.
        title.isSelected = hasFocus
        ScaleUtils.onScaleViewWithFocusForHorizontal(v, 1.14f, hasFocus)
        if (hasFocus) img.setRoundRadius(roundRadius, roundRadius, 0f, 0f)
        else img.setRoundRadius(roundRadius, roundRadius, roundRadius, roundRadius)
    }

}
