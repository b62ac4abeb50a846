/*
 * Adapter for the cards inside one child-region row: every position gets a
 * ChildRegionHorizontalCardVH. At bind time, the adapter sets spacing, packs the module, card,
 * index and list size into a ChildRegionHorizontalCardItem, and sends clicks to nestedListener.
 * module must be set before binding.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import androidx.recyclerview.widget.RecyclerView

import android.view.ViewGroup

import app.core.DimenRes

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.res2Dimension

internal class ChildRegionHorizontalInnerAdapter : RecyclerView.Adapter<ChildRegionHorizontalCardVH>() {

    var module: MainRecommendV3? = null
    var items: List<MainRecommendV3.Data> = emptyList()
    var nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
    var meta: CategoryMeta? = null
    var scmid: String? = null
    var regionScenePage: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildRegionHorizontalCardVH {
        return ChildRegionHorizontalCardVH.create(parent)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChildRegionHorizontalCardVH, position: Int) {
        // Without a module, binding stops here, and the holder keeps whatever it showed before.
        val moduleValue = module ?: return
        val lp = holder.itemView.layoutParams
        // Existing RecyclerView params are reused; otherwise new wrap-content params are created.
        val lpp = if (lp is RecyclerView.LayoutParams) lp else RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With 5 items, positions 0 to 3 get a px_18 gap on the right and position 4 gets 0.
        lpp.rightMargin = if (position == itemCount - 1) 0 else res2Dimension(DimenRes.px_18)
        holder.itemView.layoutParams = lpp
        holder.itemView.setPadding(0, 0, 0, 0)
        // Clicks pass the card, its index and the module, with -1 as the final argument.
        holder.bind(ChildRegionHorizontalCardItem(moduleValue, items[position], position, items.size)) { item ->
            nestedListener?.onItemClick(item.card, item.index, item.module, -1)
        }
    }
}
