/*
 * Binds the "my tab" video cards in two styles chosen by showUpFilter. That flag selects the
 * layout resource, the cover size, the item size and the focus styling. isAllFilter picks the item
 * height and decides whether the subtitle and portrait stay visible. getLayoutRes reads the flags
 * when a view is created, so they should be set before views are inflated. In the filter style,
 * the focused bind runs bindViewForNormal and then adds a focus listener to each item view once,
 * keeping any listener that was already there.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutRes3
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.vallevan.lib.util.res2Dimension
import java.lang.ref.WeakReference

class MyTabCardItemBinder(override val listener: WeakReference<AdapterListener>? = null) : BaseVideoInfoItemBinder(listener) {

    /**
     * Read on every bind and on every size or layout query, so a holder inflated under the other
     * value keeps its old layout.
     */
    var showUpFilter = false
    /**
     * When false together with showUpFilter, items use the shorter px_344 height and hide the
     * subtitle and portrait.
     */
    var isAllFilter = true

    /**
     * fromCornersRadii takes topLeft, topRight, bottomRight, bottomLeft, so only the top corners
     * are rounded.
     */
    private fun setTopRoundedBottomStraight(spv: SimpleDraweeView, r: Float) {
        val roundingParams = RoundingParams.fromCornersRadii(r, r, 0f, 0f)
        spv.hierarchy.roundingParams = roundingParams
    }

    override fun bindViewForCardFocused173(holder: CardHolder, show: Boolean?) {
        if (showUpFilter) {
            bindViewForNormal(holder, show)
            val r = res2Dimension(DimenRes5.px_8).toFloat()
            // Sets the rounding from the current focus state, because the listener below reacts
            // only to later focus changes.
            var hasFocus = holder.itemView.hasFocus()
            val roundingParams =
                if (hasFocus)
                    RoundingParams.fromCornersRadii(
                        r, r,
                        0f, 0f
                    )
                else
                    RoundingParams.fromCornersRadii(
                        r, r,
                        r, r
                    )
            holder.ivCover.hierarchy.roundingParams = roundingParams
            // The tag marks a view that already has the wrapping listener, so a recycled view does
            // not wrap its own wrapper again on each bind. The listener keeps the r value from its
            // first bind.
            if (holder.itemView.getTag(IdRes6.tab_cover_round_focus_tag) == null) {
                holder.itemView.setTag(IdRes6.tab_cover_round_focus_tag, true)
                // Captured so the existing focus behaviour still runs before the rounding is
                // updated.
                val focusChangeListener = holder.itemView.onFocusChangeListener
                holder.itemView.setOnFocusChangeListener { v, hasFocus ->
                    focusChangeListener?.onFocusChange(v, hasFocus)
                    val rp = if (hasFocus)
                        RoundingParams.fromCornersRadii(
                            r, r,
                            0f, 0f
                        )
                    else
                        RoundingParams.fromCornersRadii(
                            r, r,
                            r, r
                        )
                    holder.ivCover.hierarchy.roundingParams = rp
                    // When focused, the title background gets the selector and the cover's bottom
                    // is flat, so the two join; when unfocused, the background is transparent
                    // under a fully rounded cover.
                    if (hasFocus) {
                        holder.clBackground.setBackgroundResource(DrawableResources.lib_selector_card_title_bg)
                    } else {
                        holder.clBackground.setBackgroundColor(TvUtils.getColor(ColorRes2.transparent))
                    }
                }
            }
        } else {
            val background = holder.clBackground
            // Lifts the title background by px_9. bindViewForNormal sets this back to 0.
            background.translationY = -res2Dimension(DimenRes5.px_9).toFloat()
            background.setBackgroundResource(DrawableResources.lib_selector_card_title_bg)
            val padding = DimenRes5.px_16
            background.setPadding(
                res2Dimension(padding),
                res2Dimension(DimenRes5.px_10),
                res2Dimension(padding),
                0
            )
            val lp = background.layoutParams
            lp.height = res2Dimension(DimenRes5.px_197)
            background.layoutParams = lp

            val text = holder.tvInfo
            // The bottom margin is set only when the params are MarginLayoutParams.
            val mlp = holder.tvInfo.layoutParams as? ViewGroup.MarginLayoutParams
            mlp?.bottomMargin = res2Dimension(padding)
            text.layoutParams = mlp

            val r = res2Dimension(DimenRes5.px_12).toFloat()
            setTopRoundedBottomStraight(holder.ivCover, r)
            holder.ivCover.background = null

            // The border selector's 12 corners match the px_12 cover radius set just above.
            holder.itemView.setBackgroundResource(DrawableResources.selector_border_12corner)
            if (holder.itemView.layoutParams != null) {
                holder.itemView.layoutParams.also {
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                holder.itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * In the filter style the size is px_338 wide, and the height is px_384 when isAllFilter is
     * true or px_344 when it is false. Otherwise both sides wrap content.
     */
    override fun bindViewForNormal(holder: CardHolder, show: Boolean?) {
        super.bindViewForNormal(holder, show)
        val itemWidth = res2Dimension(if (isAllFilter) DimenRes5.px_384 else DimenRes5.px_344)
        // The fallback params get the same values that the let block then assigns, so the result
        // does not depend on whether params already existed.
        val lp = holder.itemView.layoutParams
                ?: ViewGroup.LayoutParams(
                        if (showUpFilter) res2Dimension(DimenRes5.px_338) else ViewGroup.LayoutParams.WRAP_CONTENT,
                        if (showUpFilter) itemWidth else ViewGroup.LayoutParams.WRAP_CONTENT
                )
        lp.let {
            it.width = if (showUpFilter) res2Dimension(DimenRes5.px_338) else ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = if (showUpFilter) itemWidth else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.itemView.layoutParams = lp
        // Clears the px_9 lift that the non-filter focused path may have left on a recycled
        // holder.
        holder.clBackground.translationY = 0f
        if (showUpFilter) {
            holder.ivCover.background = null
        }
    }

    override fun getLayoutRes(): Int {
        return if (showUpFilter) {
            LayoutRes3.item_my_tab_update_card
        } else {
            LayoutRes3.item_my_tab_card
        }
    }

    /**
     * Cover is px_338 by px_180 in the filter style, and px_391 by px_228 otherwise.
     */
    override val coverWidth: Int get() {
        return TvUtils.getDimensionPixelSize(if (showUpFilter) DimenRes5.px_338 else DimenRes5.px_391)
    }

    override val coverHeight: Int get() {
        return TvUtils.getDimensionPixelSize(if (showUpFilter) DimenRes5.px_180 else DimenRes5.px_228)
    }

    /**
     * Returning null means no label text for any card.
     */
    override fun getLabelText(item: ICardInfo): String? {
        return null
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        // AutoPlayCard items show their own subtitle; all other cards use the base class's
        // subtitle.
        return if (item is AutoPlayCard) {
            item.subtitle
        } else {
            super.getCardSubTitle(item)
        }
    }

    override fun getCardInfo(item: ICardInfo): String? {
        return if (item is AutoPlayCard) {
            item.subtitle2
        } else {
            super.getCardInfo(item)
        }
    }

    override fun onBindViewHolder(holder: CardHolder, mCardInfo: ICardInfo) {
        super.onBindViewHolder(holder, mCardInfo)
        // Runs after the base bind, so it overrides any visibility the base set, and only in the
        // filter style when isAllFilter is false.
        if (showUpFilter && !isAllFilter) {
            holder.tvSubTitle.visibility = View.GONE
            holder.ivPortrait.visibility = View.GONE
        }
    }
}
