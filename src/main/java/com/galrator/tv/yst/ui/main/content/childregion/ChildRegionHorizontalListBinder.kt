/*
 * Outer multitype delegate that binds each MainRecommendV3 module row to a
 * ChildRegionHorizontalListVH. It hands over the meta, scmid and regionScenePage values held at
 * bind time, together with the constructor's listener.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.base.NestedItemActionListener

/**
 * 子分区模块的外层横向楼层 item。
 * 这里承接 nested 内层的 cell click。
 */
class ChildRegionHorizontalListBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : ItemViewDelegate<MainRecommendV3, ChildRegionHorizontalListVH>() {

    /**
     * These values are read on each bind, so a change affects only rows bound afterwards.
     */
    var meta: CategoryMeta? = null
    var scmid: String? = null
    var regionScenePage: String? = null

    override fun onBindViewHolder(holder: ChildRegionHorizontalListVH, item: MainRecommendV3) {
        holder.bind(item, meta, scmid, regionScenePage, nestedListener)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ChildRegionHorizontalListVH {
        return ChildRegionHorizontalListVH.create(parent)
    }

    /**
     * Clears the module background from the item view before the base recycle, so a reused row
     * does not show the old module's background.
     */
    override fun onViewRecycled(holder: ChildRegionHorizontalListVH) {
        (holder.itemView as? ViewGroup)?.let { clearChildRegionModuleBackground(it) }
        super.onViewRecycled(holder)
    }
}
