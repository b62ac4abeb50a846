/*
 * Builds and binds one card cell for a child-region horizontal row. create inflates the shared
 * horizontal card, wraps it in a container and adds a plain TextView after it, so the title can be
 * drawn on the card or below it. bind fills the card with bindSubContentHorizontalVHNew, tags the
 * card view and wires click and focus. It then uses the module's resolved title position to choose
 * which title shows. On each focus change, the card holder's own handler runs first, and then both
 * title views are restyled.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.bindSubContentHorizontalVHNew

/**
 * Owns the wrapping item view, the SubContentHorizontalVH built on the inner card, and the extra
 * title view added by create.
 */
internal class ChildRegionHorizontalCardVH(
    itemView: View,
    private val cardHolder: SubContentHorizontalVH,
    private val belowTitle: TextView
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: ChildRegionHorizontalCardItem, onClick: (ChildRegionHorizontalCardItem) -> Unit) {
        // Picks the first non-blank value in order: reportName, then the module title, then the
        // literal "NULL". For example, a reportName of "  " with a title of "Kids" gives "Kids".
        item.card.reportTitle = item.module.reportName?.takeIf { !it.isBlank() }
            ?: item.module.title?.takeIf { !it.isBlank() }
            ?: "NULL"
        bindSubContentHorizontalVHNew(cardHolder, item.card, item.index)
        // The card, the scene module and the index are stored as tags on the card view, so other
        // code can read them from the view alone.
        cardHolder.itemView.setTag(item.card)
        cardHolder.itemView.setTag(IdRes.region_scene_module, item.module.regionSceneModule)
        cardHolder.itemView.setTag(IdRes.autoplay_tag_key, item.index)
        cardHolder.itemView.setOnClickListener { onClick(item) }
        applyTitlePosition(item)
        // Forwards to cardHolder.onFocusChange before restyling, so the card's own focus behaviour
        // still runs.
        cardHolder.itemView.setOnFocusChangeListener { view, hasFocus ->
            cardHolder.onFocusChange(view, hasFocus)
            applyTitleStyle(item, hasFocus)
        }
        // The listener fires only when focus changes, so a recycled view that already has focus is
        // styled here.
        applyTitleStyle(item, cardHolder.itemView.hasFocus())
    }

    /**
     * Position 1 places the title below the card, while any other value keeps it on the card.
     */
    private fun applyTitlePosition(item: ChildRegionHorizontalCardItem) {
        // 1: the title is shown below the card
        val position = item.module.resolvedChildRegionTitlePosition()
        val cardHeight = TvUtils.getDimensionPixelSize(DimenRes.px_248)
        val belowTitleHeight = TvUtils.getDimensionPixelSize(DimenRes.px_38)
        val belowTitleTopMargin = TvUtils.getDimensionPixelSize(DimenRes.px_3)
        // Multiplying before dividing limits integer truncation: a top margin of 3 px gives 3*13/3
        // = 13 px, and 4 px gives 52/3 = 17 px.
        val belowTitleStartMargin = belowTitleTopMargin * 13 / 3

        cardHolder.itemView.layoutParams = cardHolder.itemView.layoutParams.apply {
            height = cardHeight
        }
        // When the title is blank, INVISIBLE keeps the on-card text area's space, while GONE
        // removes it when the title sits below.
        cardHolder.textLayout3.visibility = if (position == 1) {
            View.GONE
        } else if (item.card.title.isNullOrBlank()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        belowTitle.text = item.card.title.orEmpty()
        // The title below is shown only when position is 1 and the title is non-blank.
        belowTitle.visibility = if (position == 1 && !item.card.title.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val layoutParams = belowTitle.layoutParams as LinearLayout.LayoutParams
        // When the title is not below, its height and top margin drop to 0, so the view takes no
        // room; the left margin is set in every case.
        layoutParams.height = if (position == 1) belowTitleHeight else 0
        layoutParams.topMargin = if (position == 1) belowTitleTopMargin else 0
        layoutParams.leftMargin = belowTitleStartMargin
        belowTitle.layoutParams = layoutParams
    }

    /**
     * Both title views are styled on each call, because either one may be the visible title.
     */
    private fun applyTitleStyle(item: ChildRegionHorizontalCardItem, hasFocus: Boolean) {
        val position = item.module.resolvedChildRegionTitlePosition()
        applyChildRegionTitleTextStyle(cardHolder.title, position, hasFocus)
        applyChildRegionTitleTextStyle(belowTitle, position, hasFocus)
    }

    companion object {
        fun create(parent: ViewGroup): ChildRegionHorizontalCardVH {
            val cardContainer = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.recycler_view_item_main_horizontal, parent, false) as FrameLayout
            val itemContainer = wrapChildRegionHorizontalCard(parent, cardContainer)

            // The title view is not focusable, so D-pad focus stays on the card; its height of 0
            // is replaced by applyTitlePosition at bind.
            val belowTitle = TextView(parent.context).apply {
                isFocusable = false
                isFocusableInTouchMode = false
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                typeface = Typeface.DEFAULT
                setTextColor(TvUtils.getColor(ColorRes.white))
                setTextSize(
                    android.util.TypedValue.COMPLEX_UNIT_PX,
                    TvUtils.getDimensionPixelSize(DimenRes.px_28).toFloat()
                )
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
                )
            }
            itemContainer.addView(belowTitle)

            // The card holder is built on the inflated card, not on the outer container, so focus
            // and clicks attach to the card.
            return ChildRegionHorizontalCardVH(
                itemContainer,
                SubContentHorizontalVH(cardContainer, false),
                belowTitle
            )
        }
    }

    /**
     * The card view, not the outer container, is the view that takes focus.
     */
    val focusView: View
        get() = cardHolder.itemView
}
