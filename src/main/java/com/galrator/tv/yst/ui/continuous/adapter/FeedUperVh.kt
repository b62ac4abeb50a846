/*
 * Holds one uploader item and reacts to focus changes. A focused item becomes fully opaque,
 * schedules a name marquee and may report its uploader to the listener; an unfocused one cancels
 * the marquee and fades. Transparency follows the FeedAndUpList state: 0.3 in the init or feed
 * state and 0.7 otherwise. The uploader is read from the item view's tag, which the adapter sets
 * when binding.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.feed.DynamicUpers
import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList
import com.galrator.tv.yst.widget.CircleWithIconImageView
import com.vallevan.cts.R

class FeedUperVh internal constructor(
    itemView: View,
    val feedUpChangeListener: FeedDataListener,
    val dynamicLayout: FeedAndUpList
) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

    private val ellipsizeTask = Runnable { upName.ellipsize = TextUtils.TruncateAt.MARQUEE }

    val circleImage: CircleWithIconImageView = itemView.findViewById(R.id.circleWithIconImageView)
    val upName: TextView = itemView.findViewById(R.id.upname)

    init {
        itemView.setOnFocusChangeListener(this)
        itemView.setOnClickListener(this)
        // New holders start dimmed only in the init state; in other states alpha stays as it is
        // until updateAlpha runs on bind.
        if (dynamicLayout.getState() == FeedAndUpList.STATE_INIT) {
            itemView.alpha = 0.3f
        }
    }

    fun updateAlpha() {

        if (dynamicLayout.getState() != FeedAndUpList.STATE_INIT
            && dynamicLayout.getState() != FeedAndUpList.STATE_FEED
        ) {
            itemView.alpha = 0.7f
        } else {
            itemView.alpha = 0.3f
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // start the name marquee once focus has been held for a second
            HandlerThreads.postDelayed(0, ellipsizeTask, 1000)
            val upInfo = v?.tag as? DynamicUpers.UpInfo
                // Outside upper mode, focus reports the uploader only while the upper-list state
                // is active; in upper mode any focus reports it, and a missing tag reports
                // nothing.
                if (dynamicLayout.getMode() != FeedAndUpList.MODE_UPPER) {
                    if (dynamicLayout.getState() == FeedAndUpList.STATE_UPPER_LIST) {
                        if (upInfo != null) {
                            feedUpChangeListener.onUpperClick(upInfo)
                        }
                    }
                } else {
                    if (upInfo != null) {
                        feedUpChangeListener.onUpperClick(upInfo)
                    }
                }
        } else {
            // Cancels a pending marquee start, so quickly passing over the item does not set its
            // name scrolling later.
            HandlerThreads.remove(0, ellipsizeTask)
            upName.ellipsize = TextUtils.TruncateAt.END
        }
        // A marquee TextView scrolls only while selected, so this selection has to follow focus.
        upName.isSelected = hasFocus

        if (hasFocus) {
            v?.alpha = 1.0f
        } else {
            if (dynamicLayout.getState() == FeedAndUpList.STATE_INIT){
                v?.alpha = 0.3f
            } else if (dynamicLayout.getState() == FeedAndUpList.STATE_FEED) {
                v?.alpha = 0.3f
            } else {
                v?.alpha = 0.7f
            }
        }
        circleImage.setStateFocus(hasFocus)
    }

    override fun onClick(v: View?) {

    }
}
