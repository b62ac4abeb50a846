/*
 * Holds the cover, title and badge views of one favorite row and reacts to focus on the whole row.
 * Gaining focus bolds and selects the title, scales the row and, after a one-second delay,
 * switches the title to marquee scrolling. Losing focus cancels that pending switch, restores end
 * ellipsizing and undoes the bold, the selection and the scale. The adapter fills the views
 * through the getters.
 */
package com.galrator.tv.yst.ui.favorite.revision

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import tv.danmaku.android.log.BLog

class VideoFavoriteVHV3(
    itemView: View
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    private val imageView: ScalableImageView
    private val titleView: TextView
    private val badgeView: BadgeView

    init {
        imageView = itemView.findViewById(R.id.img)
        titleView = itemView.findViewById(R.id.title)
        badgeView = itemView.findViewById(R.id.tv_badge_5) //角标

        itemView.onFocusChangeListener = this
    }

    companion object {
        fun create(parent: ViewGroup): VideoFavoriteVHV3 = VideoFavoriteVHV3(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_view_item_pgc_history,
                parent, false
            )
        )
    }


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        BLog.e("zhaomy", "VideoFavoriteVHV3 hasFocus=$hasFocus")
        if (hasFocus) {
            // Selection is set below at once, but scrolling starts only when the delayed runnable
            // sets MARQUEE ellipsizing.
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000L)
        } else {
            // Removing the runnable stops a pending marquee switch from firing after focus has
            // left.
            HandlerThreads.remove(0, marqueeRunnable)
            titleView?.ellipsize = TextUtils.TruncateAt.END
        }
        titleView?.isSelected = hasFocus
        titleView?.paint?.isFakeBoldText = hasFocus
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    fun getTitleView(): TextView = titleView

    fun getImageView(): ScalableImageView = imageView

    private val marqueeRunnable = Runnable { titleView?.ellipsize = TextUtils.TruncateAt.MARQUEE }

    fun getBadgeView(): BadgeView = badgeView
}
