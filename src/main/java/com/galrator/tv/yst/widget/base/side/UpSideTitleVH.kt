/*
 * Holds a side-list row showing an avatar, a title, a verify badge and an indicator.
 * onFocusPadding switches the row between its focused and unfocused look. On gain, it schedules
 * delayMarquee through HandlerThreads after a delay of 1000. On loss, it cancels that pending
 * Runnable and ellipsizes the title at the end. Selection of the title and indicator, a fake-bold
 * title and the avatar's focus state all follow the same flag.
 */
package com.galrator.tv.yst.widget.base.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.DimenIds
import bl.IdRes2
import bl.LayoutIds
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleWithIconImageView

/**
 * UP 主头像与标题的选择 Item
 *
 */
class UpSideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var upAvatar: CircleWithIconImageView = itemView.findViewById(IdRes2.up_avatar)
    var tvTitle: TextView = itemView.findViewById(IdRes2.tv_title)
    var upVerify: ImageView = itemView.findViewById(IdRes2.up_verify)
    var indicator: View = itemView.findViewById(IdRes2.indicator)
    val px20: Int = TvUtils.getDimensionPixelSize(DimenIds.px_20)
    val px90: Int = TvUtils.getDimensionPixelSize(DimenIds.px_90)
    val px36: Int = TvUtils.getDimensionPixelSize(DimenIds.px_36)
    /**
     * Kept as one field so that the instance posted on focus gain is the same one removed on focus
     * loss.
     */
    val delayMarquee = Runnable {
        if (tvTitle != null) {
            tvTitle!!.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }

    fun onFocusPadding(gainFocus: Boolean) {
        if (gainFocus) {
            HandlerThreads.postDelayed(0, delayMarquee, 1000)
        } else {
            // Cancels a marquee still waiting to start, so a quick focus pass never leaves a
            // scrolling title on an unfocused row.
            HandlerThreads.remove(0, delayMarquee)
            if (tvTitle != null) {
                tvTitle!!.ellipsize = TextUtils.TruncateAt.END
            }
        }
        if (tvTitle != null) {
            // Selection is what makes a marquee TextView actually scroll, so the marquee switches
            // on only while the row has focus.
            tvTitle!!.isSelected = gainFocus
        }
        if (indicator != null) {
            indicator!!.isSelected = gainFocus
        }
        if (tvTitle != null) {
            tvTitle!!.paint.isFakeBoldText = gainFocus
        }

        upAvatar.setStateFocus(gainFocus)
    }

    companion object {
        fun create(parent: ViewGroup): UpSideTitleVH {
            return UpSideTitleVH(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_card_up, parent, false)
            )
        }
    }
}
