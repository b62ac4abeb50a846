package com.galrator.tv.yst.ui.main.content.childregion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

/**
 * The outer row of a child-region horizontal module (type 6): the module title, the themed module
 * background when the module has one, and its cards in a horizontal list.
 */
class ChildRegionHorizontalListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TabItemOgvSubzoneBinderBinding.bind(itemView)
    private val innerAdapter = ChildRegionHorizontalInnerAdapter()

    init {
        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCards.adapter = innerAdapter
    }

    fun bind(
        item: MainRecommendV3,
        meta: CategoryMeta?,
        scmid: String?,
        regionScenePage: String?,
        nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?,
    ) {
        val cards = item.data?.filterNotNull().orEmpty()
        binding.tvTitle.setVisible(!item.title.isNullOrEmpty())
        binding.tvTitle.text = item.title ?: ""
        applyChildRegionModuleTitleLayout(itemView, item)
        (itemView as? ViewGroup)?.let {
            applyChildRegionModuleBackground(it, item, resolveChildRegionPageBackgroundColor(meta?.pageBackgroundColor))
        }
        binding.rvCards.setVisible(cards.isNotEmpty())
        innerAdapter.module = item
        innerAdapter.items = cards
        innerAdapter.meta = meta
        innerAdapter.scmid = scmid
        innerAdapter.regionScenePage = regionScenePage
        innerAdapter.nestedListener = nestedListener
        innerAdapter.notifyDataSetChanged()
    }

    companion object {
        fun create(parent: ViewGroup): ChildRegionHorizontalListVH =
            ChildRegionHorizontalListVH(
                LayoutInflater.from(parent.context).inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
            )
    }
}
