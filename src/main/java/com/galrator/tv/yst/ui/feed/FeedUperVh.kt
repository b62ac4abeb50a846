/*
 * Shows one up avatar item and reacts to its focus. Gaining focus schedules a name marquee, may
 * report the tagged up, and sets full opacity. Losing focus cancels the marquee and dims the item
 * according to the layout state.
 */
package com.galrator.tv.yst.ui.feed

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.ui.feed.widget.FeedAndUpList
import com.galrator.tv.yst.widget.CircleWithIconImageView

class FeedUperVh(
    itemView: View,
    feedUpChangeListener: FeedUpChangeListener,
    dynamicLayout: FeedAndUpList
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
    private val listener = feedUpChangeListener
    val avatarView: CircleWithIconImageView = itemView.findViewById(IdRes.circleWithIconImageView)
    val nameView: TextView = itemView.findViewById(IdRes.upname)
    private val logTag = "FeedV2"
    private val dynamicList = dynamicLayout
    private val marqueeRunnable = Runnable {
        startMarquee(this)
    }

    private fun startMarquee(vh: FeedUperVh?) {
        vh?.nameView?.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    override fun onClick(v: View?) {
    }

    init{
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
        // New holders start dimmed when the layout is idle; updateAlpha during bind sets the final
        // value.
        if (dynamicLayout.state == FeedAndUpList.getStateIdle()) {
            itemView.alpha = 0.3f
        }
    }

    fun updateAlpha(){
        // The item uses 0.3 alpha when the layout is idle or focus is on the right, and 0.7 in any
        // other state.
        if (dynamicList.state == FeedAndUpList.getStateIdle() || dynamicList.state == FeedAndUpList.getStateRightFocus()) {
            itemView.alpha = 0.3f
        } else {
            itemView.alpha = 0.7f
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Posted with a 1000 ms delay and removed on focus loss, so only an item that stays
            // focused that long starts scrolling.
            HandlerThreads.postDelayed(0, marqueeRunnable, 1000)
            (v?.tag as? DynamicUpers.UpInfo)?.let {
                // In default mode every focus reports the up; in other modes it is reported only
                // while the layout state is left focus.
                if (dynamicList.mode == FeedAndUpList.getModeDefault()) {
                    listener.onUpFocused(it)
                } else if (dynamicList.state == FeedAndUpList.getStateLeftFocus()) {
                    listener.onUpFocused(it)
                }
            }
        } else {
            HandlerThreads.remove(0, marqueeRunnable)
            nameView?.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee scrolls only while the view is selected, so selection follows focus.
        nameView?.isSelected = hasFocus
        if (hasFocus) {
            v?.alpha = 1f
        } else {
            if (dynamicList.state == FeedAndUpList.getStateIdle() || dynamicList.state == FeedAndUpList.getStateRightFocus()) {
                v?.alpha = 0.3f
            } else {
                v?.alpha = 0.7f
            }
        }

        avatarView?.setStateFocus(hasFocus)
    }

}
