/*
 * Shows one recommendation title that opens its target on click and reacts to focus. bindData sets
 * the text and zone id, but the click handler reads its data from the item view's tag, which
 * bindData does not set. Focus changes zoom the item, and with showHighlight they also add a
 * highlight and a delayed title marquee.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.jump

class TextForRecommendVH(
    itemView: View,
    private val showHighlight: Boolean = false,
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    View.OnFocusChangeListener {
    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): TextForRecommendVH {
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.recycler_view_item_text_recommend,
                    parent,
                    false,
                )
            return TextForRecommendVH(itemView, showHighlight)
        }
    }

    val name: TextView = itemView.findViewById(IdRes6.name)
    /**
     * Stays null until bindData runs, so a click before that jumps with zone 0.
     */
    var mZoneId: Int? = null
    val delayMarquee = Runnable { name.ellipsize = TextUtils.TruncateAt.MARQUEE }

    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    fun bindData(
        data: MainRecommendV3.Data?,
        zoneId: Int,
    ) {
        name.text = data?.title
        mZoneId = zoneId
    }

    override fun onClick(v: View) {
        val data = v.tag
        val activity: Activity = TvUtils.getWrapperActivity(v.context) ?: return
        // A NewSection tag contributes its content, and a MainRecommendV3.Data tag is used as it
        // is. Any other tag, or a context with no wrapped Activity, makes the click do nothing.
        val mData = if (data is NewSection) {
            data.content
        } else if (data is MainRecommendV3.Data) {
            data
        } else {
            null
        }

        if (mData != null) {
            mData.jump(activity, mZoneId ?: 0)
        }
    }

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        ScaleUtils.onScaleViewWithFocus(v, hasFocus)
        // Without showHighlight the name never switches to marquee, though it is still selected
        // below.
        if (showHighlight) {
            if (hasFocus) {
                HandlerThreads.postDelayed(0, delayMarquee, 1000)
                HighlightUtils.showHighlight(v)
            } else {
                HandlerThreads.remove(0, delayMarquee)
                name.ellipsize = TextUtils.TruncateAt.END
                HighlightUtils.hideHighlight(v)
            }
        }
        name.isSelected = hasFocus
    }
}
