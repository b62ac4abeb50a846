/*
 * Binds ChildRegionHorizontalCardItem into ChildRegionHorizontalCardVH. It applies a start padding
 * on every bind and forwards clicks to the nested listener. scmid, regionScenePage and meta are
 * mutable fields that outside code sets.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.base.NestedItemActionListener

internal class ChildRegionHorizontalCardBinder(private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) :
    ItemViewDelegate<ChildRegionHorizontalCardItem, ChildRegionHorizontalCardVH>() {
    var scmid: String? = null
    var regionScenePage: String? = null
    var meta: CategoryMeta? = null

    override fun onBindViewHolder(
        holder: ChildRegionHorizontalCardVH,
        item: ChildRegionHorizontalCardItem,
    ) {
        val paddingStart = childRegionHorizontalStartOffset()
        // Top, end and bottom padding are reset to 0 on every bind.
        holder.itemView.setPadding(paddingStart, 0, 0, 0)

        holder.bind(item) {
            // bindingAdapterPosition is read when the click happens, not when the row is bound.
            // With no listener, a click does nothing.
            nestedListener?.onItemClick(
                item.card,
                item.index,
                item.module,
                holder.bindingAdapterPosition,
            )
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): ChildRegionHorizontalCardVH = ChildRegionHorizontalCardVH.create(parent)
}
