/*
 * Binds a hot-play card for the child region on top of the shared OGV sub-zone binder, supplying
 * its own layout, cover size and card content through an anonymous CardInfoProvider. After the
 * base bind, onBindViewHolder sets the title and subtitle margins and the info-area height, then
 * chains a focus listener so each focus change redraws the card through onFocusChanged.
 * onFocusChanged switches the outer stroke, the info-area fill, the cover corner rounding and the
 * text colors between the focused and normal looks. It also runs once at bind time, so a recycled
 * view matches its current focus.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.ViewGroup
import app.core.DimenRes
import app.core.LayoutRes
import app.core.ResourceIds
import com.facebook.drawee.generic.RoundingParams
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.BaseOGVSubZoneCardBinder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder.CardHolder
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import java.lang.ref.WeakReference

/**
 * Items that are not MainRecommendV3.Data get a null cover and subtitle, and this provider never
 * returns a portrait or info text and always hides the label.
 */
class ChildRegionHotPlayCardBinder(
    mWeakReference: WeakReference<AdapterListener>? = null,
) : BaseOGVSubZoneCardBinder(mWeakReference, cardInfoProvider = object : CardInfoProvider {
    override fun getCardCover(item: ICardInfo): String? {
        return (item as? MainRecommendV3.Data)?.verticalCover
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return null
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return (item as? MainRecommendV3.Data)?.subTitle
    }

    override fun showCardLabel(item: ICardInfo): Boolean? {
        return false
    }

    override fun getCardInfo(item: ICardInfo): String? {
        return null
    }
}) {
    // Fill for the info area while focused; when null a fixed fallback color is used, and it is
    // read on each focus change, so a later assignment affects only cards redrawn afterwards.
    var cardSelectedBackgroundColor: Int? = null
    override val binderName: String = "ChildRegionHotPlayCardBinder"

    override fun getLayoutRes(): Int {
        return LayoutRes.tab_item_ogv_subzone_hot_play_card
    }

    override fun onBindViewHolder(holder: CardHolder, item: ICardInfo) {
        super.onBindViewHolder(holder, item)
        // Single line with a repeat limit of -1, which makes the marquee repeat without end; a
        // marquee only scrolls while the view is selected, and onFocusChanged ties selection to
        // focus.
        holder.tvTitle.isSingleLine = true
        holder.tvTitle.marqueeRepeatLimit = -1

        (holder.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
            params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_14)
            // Reassigning layoutParams is what makes the changed margin take effect on the next
            // layout.
            holder.tvTitle.layoutParams = params
        }
        (holder.tvSubTitle.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
            params.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_4)
            holder.tvSubTitle.layoutParams = params
        }
        // Forces the info area to infoAreaHeight; this is skipped when the holder has no
        // background container or the container has no layout params yet.
        holder.clBackground?.let { clBackground ->
            clBackground.layoutParams?.let { lp ->
                lp.height = infoAreaHeight
                clBackground.layoutParams = lp
            }
        }

        // The listener already on the item view is captured and called first, so replacing it does
        // not drop its behavior.
        val existingListener = holder.itemView.onFocusChangeListener
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            existingListener?.onFocusChange(v, hasFocus)
            onFocusChanged(holder, hasFocus)
        }
        // A focus listener fires only on changes, so the current state is applied right away;
        // without this, a recycled view that is already focused would keep the look it had before.
        onFocusChanged(holder, holder.itemView.isFocused)
    }

    private fun onFocusChanged(holder: CardHolder, focused: Boolean) {
        // The fill is transparent in both states, so the outer card background only ever shows the
        // stroke, drawn in the white text color and only while focused.
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = this@ChildRegionHotPlayCardBinder.cornerRadius
            if (focused) {
                setColor(Color.TRANSPARENT)
                setStroke(strokeWidth, TvUtils.getColor(ResourceIds.white_text))
            } else {
                setColor(Color.TRANSPARENT)
                setStroke(0, Color.TRANSPARENT)
            }
        }

        // Both paddings come from the same dimension, so the inset stays the same on focus and
        // keeps the content inside the edge where the stroke is drawn.
        val padding = if (focused) paddingFocused else paddingNormal
        holder.itemView.setPadding(padding, padding, padding, padding)

        holder.clBackground?.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the four leading zeros square the top and only the bottom corners are rounded by
            // coverCornerRadius.
            val bottomRadius = coverCornerRadius
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
            val focusedBgColor = if (focused) {
                // Transparent when unfocused, so the info area shows a fill only under a focused
                // card.
                cardSelectedBackgroundColor ?: Color.parseColor("#333333")
            } else {
                Color.TRANSPARENT
            }
            setColor(focusedBgColor)
        }

        val coverCornerRadius = coverCornerRadius
        // When focused only the top corners of the cover stay rounded; the info area below continues it
        val cornersRadii = if (focused) {
            floatArrayOf(coverCornerRadius, coverCornerRadius, coverCornerRadius, coverCornerRadius, 0f, 0f, 0f, 0f)
        } else {
            floatArrayOf(
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius,
                coverCornerRadius
            )
        }
        // The existing rounding params are reused so only the corner radii change, and assigning
        // them back to the hierarchy applies the new radii.
        holder.ivCover.hierarchy.roundingParams = (holder.ivCover.hierarchy.roundingParams ?: RoundingParams()).apply {
            this.setCornersRadii(cornersRadii)
        }

        // Focused titles are white and scroll as a marquee once selected; unfocused titles are
        // gray and end with an ellipsis.
        holder.tvTitle.setTextColor(TvUtils.getColor(if (focused) ResourceIds.white_text else ResourceIds.grey_70))
        holder.tvTitle.ellipsize = if (focused) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
        holder.tvTitle.isSelected = focused

        // Subtitle, info and label share one color, lighter while focused.
        val infoColor = TvUtils.getColor(if (focused) ResourceIds.grey_70 else ResourceIds.grey_40)
        holder.tvSubTitle.setTextColor(infoColor)
        holder.tvInfo.setTextColor(infoColor)
        holder.tvLabel.setTextColor(infoColor)
    }

    // Clears the info area's color and the cover's background and padding; the focused variant
    // below does exactly the same.
    override fun bindViewForNormal(holder: CardHolder, isBottom: Boolean?) {
        holder.clBackground?.setBackgroundColor(0)
        holder.ivCover.background = null
        holder.ivCover.setPadding(0, 0, 0, 0)
    }

    override fun bindViewForCardFocused173(holder: CardHolder, isBottom: Boolean?) {
        holder.clBackground?.setBackgroundColor(0)
        holder.ivCover.background = null
        holder.ivCover.setPadding(0, 0, 0, 0)
    }

    // Getters, so the size is looked up from resources on every access rather than stored.
    override val coverWidth: Int get() {
        return TvUtils.getDimensionPixelSize(DimenRes.px_260)
    }

    override val coverHeight: Int get() {
        return TvUtils.getDimensionPixelSize(DimenRes.px_347)
    }

    private val infoAreaHeight: Int = TvUtils.getDimensionPixelSize(DimenRes.px_110)

    private val cornerRadius: Float = TvUtils.getDimensionPixelSize(DimenRes.px_12).toFloat()

    private val coverCornerRadius: Float = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()

    private val strokeWidth: Int = TvUtils.getDimensionPixelSize(DimenRes.px_5)

    private val paddingNormal: Int = TvUtils.getDimensionPixelSize(DimenRes.px_9)

    private val paddingFocused: Int = TvUtils.getDimensionPixelSize(DimenRes.px_9)
}
