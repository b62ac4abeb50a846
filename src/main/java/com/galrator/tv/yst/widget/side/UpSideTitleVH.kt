/*
 * Holds an uploader row of a side list, with avatar, title, verify icon and indicator, inflated by
 * create. onFocusPadding drives its focus look: focus selects and bolds the title, selects the
 * indicator and avatar, and schedules a marquee one second later; losing focus undoes these.
 */
package com.galrator.tv.yst.widget.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleWithIconImageView

class UpSideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var upAvatar: CircleWithIconImageView
    var tvTitle: TextView
    var upVerify: ImageView
    var indicator: View

    init {
        upAvatar = itemView.findViewById(R.id.up_avatar)
        tvTitle = itemView.findViewById(R.id.title)
        upVerify = itemView.findViewById(R.id.up_verify)
        indicator = itemView.findViewById(R.id.indicator)
    }

    val px20 = TvUtils.getDimensionPixelSize(R.dimen.px_20)
    val px90 = TvUtils.getDimensionPixelSize(R.dimen.px_90)
    val px36 = TvUtils.getDimensionPixelSize(R.dimen.px_39)
    val delayMarquee = Runnable {  tvTitle?.ellipsize = TextUtils.TruncateAt.MARQUEE }


    fun onFocusPadding(hasFocus: Boolean) {
        if (hasFocus) {
            // Marquee starts only if focus lasts 1000 ms, and posting the shared Runnable lets the
            // else branch cancel it.
            HandlerThreads.postDelayed(0, delayMarquee, 1000L)
        } else {
            // Cancels a pending marquee switch first, so a late post cannot restart scrolling on
            // an unfocused row.
            HandlerThreads.remove(0, delayMarquee)
            tvTitle?.ellipsize = TextUtils.TruncateAt.END
        }
        // Runs in both branches; a TextView marquee scrolls only while the view is selected.
        tvTitle?.isSelected = hasFocus
        indicator?.isSelected = hasFocus
        tvTitle?.paint?.isFakeBoldText = hasFocus
        upAvatar.setStateFocus(hasFocus)
    }

    companion object {

        fun create(parent: ViewGroup): UpSideTitleVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_sider_left_up, parent, false)
            return UpSideTitleVH(itemView)
        }
    }

}
