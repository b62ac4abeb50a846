/*
 * Child-region variant of the OGV subzone binder. Each card binder it creates receives
 * cardSelectedBackgroundColor. After the base bind, it sets the title's bottom margin and the card
 * list's start padding.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.view.ViewGroup

import app.core.DimenRes

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.BaseOGVSubZoneBinder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneModuleViewHolder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

import java.lang.ref.WeakReference

internal class ChildRegionHotPlayBinder(
    listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? =
        null
) : BaseOGVSubZoneBinder(listener) {

    /**
     * The value is copied into each card binder when that binder is created, so a later change
     * reaches only card binders created afterwards.
     */
    var cardSelectedBackgroundColor: Int? = null

    override fun createCardBinder(listener: WeakReference<AdapterListener>?): ChildRegionHotPlayCardBinder {
        return ChildRegionHotPlayCardBinder(listener).apply {
            cardSelectedBackgroundColor = this@ChildRegionHotPlayBinder.cardSelectedBackgroundColor
        }
    }

    override fun onBindViewHolder(
        holder: OGVSubZoneModuleViewHolder,
        item: MainRecommendV3
    ) {
        // The base bind runs first, so the margin and padding set below take effect over those it
        // sets.
        super.onBindViewHolder(holder, item)
        // A holder whose binding is a different type keeps the base layout unchanged.
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.px_22)
        }.also(binding.tvTitle::setLayoutParams)
        val paddingStart = TvUtils.getDimensionPixelSize(DimenRes.px_81)
        // Only the start padding changes; the top, end and bottom padding keep their current
        // values.
        binding.rvCards.setPaddingRelative(
            paddingStart,
            binding.rvCards.paddingTop,
            binding.rvCards.paddingEnd,
            binding.rvCards.paddingBottom
        )
    }
}
