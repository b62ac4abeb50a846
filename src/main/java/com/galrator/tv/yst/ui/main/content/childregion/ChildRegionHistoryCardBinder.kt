/*
 * Reuses OGVHistoryCardBinder for view holder creation and binding, then forces a fixed card size
 * and shifts the text lines. For data types 2 and 25 it also swaps the subtitle and info text for
 * history titles. Each bind wraps the item view's current focus listener, so borderView gets a
 * rounded background. That background is filled while the item has focus and transparent when it
 * does not. The fill uses cardSelectedBackgroundColor, or #333333 when that is null.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import app.core.DimenRes2

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVHistoryCardBinder
import com.galrator.tv.yst.widget.itembinder.AdapterListener

import java.lang.ref.WeakReference

class ChildRegionHistoryCardBinder(
    reference: WeakReference<AdapterListener>? = null,
) : ItemViewBinder<MainRecommendV3.Data, OGVHistoryCardBinder.ViewHolder>() {

    private companion object {
        @Suppress("UNUSED")
        const val TYPE_CLASS = 25
    }

    private val delegate = OGVHistoryCardBinder(reference)

    private val cardWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_338)
    private val cardHeight = TvUtils.getDimensionPixelSize(DimenRes2.px_348)

    private val cornerRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_12).toFloat()
    private val defaultFocusColor = Color.parseColor("#333333")

    var cardSelectedBackgroundColor: Int? = null

    /**
     * In cornerRadii, values are x/y pairs for top-left, top-right, bottom-right and bottom-left.
     * With the zeros first, the top corners stay square and the two bottom corners round by px_12.
     */
    private fun updateTextBackground(holder: OGVHistoryCardBinder.ViewHolder, hasFocus: Boolean) {
        val topRadius = cornerRadius
        val bottomRadius = cornerRadius
        holder.borderView.background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii =
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        topRadius,
                        topRadius,
                        bottomRadius,
                        bottomRadius,
                    )
                setColor(if (hasFocus) cardSelectedBackgroundColor ?: defaultFocusColor else Color.TRANSPARENT)
            }
    }

    override fun onBindViewHolder(
        holder: OGVHistoryCardBinder.ViewHolder,
        item: MainRecommendV3.Data,
    ) {
        delegate.onBindViewHolder(holder, item)
        // px_2 resolves to pixels. The title moves down by it, while label and info move up by it.
        // The subtitle is reset to 0, so a recycled holder keeps no stale offset.
        val offset = holder.itemView.resources.getDimension(DimenRes2.px_2)
        holder.tvTitle.translationY = offset
        holder.tvSubtitle.translationY = 0f
        holder.tvLabel.translationY = -offset
        holder.tvInfo.translationY = -offset

        // Only these two types take their text from viewHistoryTitles. The first entry fills the
        // subtitle and the second fills the info line. A missing entry or null text leaves the
        // delegate's text in place.
        if (item.dataType == 2 || item.dataType == 25) {
            val titles = item.viewHistoryTitles
            titles?.getOrNull(0)?.text?.let {
                holder.tvSubtitle.text = it
            }
            titles?.getOrNull(1)?.text?.let {
                holder.tvInfo.text = it
            }
        }

        // The existing listener still runs first, then the background follows the new focus state.
        val existing = holder.itemView.onFocusChangeListener
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            existing?.onFocusChange(v, hasFocus)
            updateTextBackground(holder, hasFocus)
        }
        // Paints immediately so the card matches its focus before the next focus event.
        updateTextBackground(holder, holder.itemView.isFocused)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): OGVHistoryCardBinder.ViewHolder {
        val holder = delegate.onCreateViewHolder(inflater, parent)
        val itemView = holder.itemView
        val lp = itemView.layoutParams
        // Overrides the delegate's size with a fixed 338 by 348 dimension-unit card.
        lp.width = cardWidth
        lp.height = cardHeight
        itemView.layoutParams = lp
        return holder
    }
}
