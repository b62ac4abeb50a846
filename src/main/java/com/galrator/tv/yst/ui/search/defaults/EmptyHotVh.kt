/*
 * Holds one item of the empty-state hot search list and places it in a three-column grid by
 * adjusting its margins. The caller binds content through the image, title and badge views it
 * exposes, and calls applyMargins with the item's adapter position. Focus on the item is mirrored
 * into the title's selected state.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView

/**
 * @Description 空态热门搜索item
 **/

class EmptyHotVh(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    /**
     * The cast relies on create inflating with the parent, so the view already carries
     * RecyclerView layout params; applyMargins edits this same object.
     */
    private val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

    private val imageView: ScalableImageView = itemView.findViewById(R.id.img)
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val badgeView: BadgeView = itemView.findViewById(R.id.tv_badge)

    init {
        itemView.onFocusChangeListener = this
    }

    fun getBadgeView(): BadgeView {
        return badgeView
    }

    fun getImageView(): ScalableImageView {
        return imageView
    }

    fun getTitleView(): TextView {
        return titleView
    }

    /**
     * Column is position % 3 and row is position / 3. Position 4 is column 1 in row 1, giving left
     * px_41 and bottom px_56. Position 2 is column 2 in row 0, giving left -px_23 and bottom
     * px_47. The right margin is reset first, so only column 0 keeps a negative right margin.
     */
    fun applyMargins(position: Int) {
        layoutParams.rightMargin = 0
        when (position % 3) {
            1 -> layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_41)
            0 -> {
                layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_105)
                layoutParams.rightMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_23)
            }
            2 -> layoutParams.leftMargin = -TvUtils.getDimensionPixelSize(R.dimen.px_23)
        }
        if (position / 3 >= 1) {
            layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_56)
        } else {
            layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_47)
        }
    }

    /**
     * Selection follows focus both ways, so leaving the item clears it again.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        titleView.isSelected = hasFocus
    }

    companion object {
        /**
         * The view is not attached here because RecyclerView adds it itself.
         */
        fun create(parent: ViewGroup): EmptyHotVh {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_search_empty_hot, parent, false)
            return EmptyHotVh(view)
        }
    }

}
