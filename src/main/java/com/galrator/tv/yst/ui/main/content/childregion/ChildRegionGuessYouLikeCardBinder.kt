/*
 * Adapts the shared guess-you-like card for the child region by letting OGVGuessYouLikeCardBinder
 * create and bind the holder, then adjusting the result. Creation fixes the card height, lifts
 * four text lines and adds a rounded background on view_card_bg that is filled while the item has
 * focus and transparent otherwise. Creation and each bind repaint that background from the current
 * focus state, so a recycled holder shows the right state. cardSelectedBackgroundColor is read at
 * every repaint, so a new value takes effect on the next focus change or bind.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.DimenRes2
import app.core.DimenRes5
import app.core.IdRes6

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardBinder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem
import com.galrator.tv.yst.ui.main.content.svip.GuessYouLikeVH
import com.vallevan.lib.base.NestedItemActionListener

class ChildRegionGuessYouLikeCardBinder(
    listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : ItemViewDelegate<OGVGuessYouLikeCardItem, GuessYouLikeVH>() {
    /**
     * Holder creation and data binding both go through this delegate, which also receives the
     * click listener.
     */
    private val delegate = OGVGuessYouLikeCardBinder(listener)

    private val cornerRadius = TvUtils.getDimensionPixelSize(DimenRes2.px_8).toFloat()
    private val defaultFocusColor = Color.parseColor("#333333")

    /**
     * When null, a focused card uses defaultFocusColor.
     */
    var cardSelectedBackgroundColor: Int? = null

    /**
     * Builds a new GradientDrawable on each call, so focused and unfocused cards share the same
     * rounded shape and differ only in fill. The call returns early and does nothing when the
     * layout has no view_card_bg.
     */
    private fun updateCardBackground(vh: GuessYouLikeVH, hasFocus: Boolean) {
        val target = vh.itemView.findViewById<View>(IdRes6.view_card_bg) ?: return
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = this@ChildRegionGuessYouLikeCardBinder.cornerRadius
            setColor(if (hasFocus) cardSelectedBackgroundColor ?: defaultFocusColor else Color.TRANSPARENT)
        }
        target.background = drawable
    }

    override fun onBindViewHolder(
        holder: GuessYouLikeVH,
        item: OGVGuessYouLikeCardItem,
    ) {
        delegate.onBindViewHolder(holder, item)
        // Repaints from live focus because a recycled holder may still carry the previous item's
        // background.
        updateCardBackground(holder, holder.itemView.isFocused)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): GuessYouLikeVH {
        val vh = delegate.onCreateViewHolder(context, parent)
        val itemView = vh.itemView
        // This cast requires the delegate's inflated view to already have layout params.
        val lp = itemView.layoutParams as ViewGroup.LayoutParams
        lp.height = TvUtils.getDimensionPixelSize(DimenRes5.px_472)
        itemView.layoutParams = lp
        // Negative translations move text upward, by 3, 6, 5 and 5 dimension units. The safe calls
        // skip any TextView the layout lacks.
        vh.itemView.findViewById<TextView>(IdRes6.tv_title)?.translationY =
            -TvUtils.getDimensionPixelSize(DimenRes5.px_3).toFloat()
        vh.itemView.findViewById<TextView>(IdRes6.tv_type)?.translationY =
            -TvUtils.getDimensionPixelSize(DimenRes5.px_6).toFloat()
        vh.itemView.findViewById<TextView>(IdRes6.tv_label)?.translationY =
            -TvUtils.getDimensionPixelSize(DimenRes5.px_5).toFloat()
        vh.itemView.findViewById<TextView>(IdRes6.tv_ep_counts)?.translationY =
            -TvUtils.getDimensionPixelSize(DimenRes5.px_5).toFloat()
        // The delegate's listener is kept and called first, so its focus behaviour survives.
        // Replacing it outright would drop that behaviour.
        val existing = vh.itemView.onFocusChangeListener
        vh.itemView.setOnFocusChangeListener { v, hasFocus ->
            existing?.onFocusChange(v, hasFocus)
            updateCardBackground(vh, hasFocus)
        }
        // Gives the card its first background before any focus event arrives.
        updateCardBackground(vh, vh.itemView.isFocused)
        return vh
    }
}
