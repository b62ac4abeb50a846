/*
 * Shows one index item by setting its title and choosing a left-logo background from the category.
 * It forwards clicks to an optional listener. Every binding access uses safe calls, so any missing
 * view is just skipped.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.DrawableResources
import app.core.LayoutIds

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabMainOtherItemIndexBinding

class MainOtherIndexViewHolder(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.tab_main_other_item_index, parent, false),
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : BaseViewHolder<TabMainOtherItemIndexBinding>(
    itemView,
    TabMainOtherItemIndexBinding::class.java
) {

    fun onBind(data: MainRecommendV3.Data?, v: MainRecommendV3?, meta: CategoryMeta?) {
        binding?.tvItemTitle?.text = data?.title
        // Category 125 uses the course-style index icon
        binding?.viewLefLogo?.setBackgroundResource(
            if (meta?.realId == 125) {
                DrawableResources.tab_main_other_course_index_shade_icon_selector
            } else {
                DrawableResources.tab_main_other_index_shade_icon_selector
            }
        )
        itemView.setOnClickListener {
            // Passes the bound data, the adapter position at the moment of the click and the v
            // given to onBind, with -1 as the last argument.
            listener?.onItemClick(data,bindingAdapterPosition,v,-1)
        }
    }
}
