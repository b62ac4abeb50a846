/*
 * Binds a collapsible group header row. A click toggles the AttentionGroup held in the item view's
 * tag, swaps the arrow, reports the click and calls the listener. Focus bolds and selects the
 * title and schedules a marquee a second later; losing focus cancels it and restores end ellipsis.
 */
package com.galrator.tv.yst.widget.side

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.attention.AttentionGroup
import com.galrator.tv.yst.report.NeuronReportHelper

class UpGroupVH(itemView: View, val listener: OnExpandGroupListener) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup, listener: OnExpandGroupListener): UpGroupVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_up_group, parent, false)
            return UpGroupVH(itemView, listener)
        }
    }
    var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    var ivArrow: ImageView  = itemView.findViewById(R.id.iv_arrow)
    var rootView: RelativeLayout = itemView.findViewById(R.id.root)
    init {
        itemView.setOnClickListener {
            val tag = it.tag
            if (tag is AttentionGroup) {
                val expand = tag.isExpand
                // Option reflects the state before the click: 2 when collapsing an expanded group,
                // 1 when expanding.
                val params = mapOf("option" to if (expand) "2" else "1")
                NeuronReportHelper.reportClick("ott-platform.ott-follow.follow-list.all.click", params)
                if (expand) {
                    ivArrow.setImageResource(R.drawable.icon_up_group_arrow_down)
                } else {
                    ivArrow.setImageResource(R.drawable.icon_up_group_arrow_up)
                }
                // Flipped only after the report and icon change, which both read the old state.
                tag.isExpand = !expand
            }
            // Runs even when the tag is not an AttentionGroup, so the listener must cope with
            // untoggled views.
            listener.onExpandGroup(it)
        }
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                HandlerThreads.postDelayed(0, delayMarquee, 1000)
            } else {
                // Drops a pending marquee switch so a quick focus change leaves end ellipsis in
                // place.
                HandlerThreads.remove(0, delayMarquee)
                tvTitle.ellipsize = TextUtils.TruncateAt.END
            }
            // A TextView marquee only scrolls while selected, so selection tracks focus.
            tvTitle.isSelected = hasFocus
            tvTitle.paint.isFakeBoldText = hasFocus

        }

        // The row becomes focusable only after a short delay.
        rootView.postDelayed({
            rootView.isFocusable = true
            rootView.isFocusableInTouchMode = true
        }, 250)
    }

    // Switches the title to marquee scrolling once focus has been held for a while.
    val delayMarquee = Runnable {
        tvTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

}
