/*
 * View holder for the home category item layout that also carries an adjustPosition fixed at
 * construction.
 */
package com.galrator.tv.yst.ui.setting.category.sub

import android.view.View
import com.galrator.tv.yst.databinding.YstuiSettingsHomeCategoryItemBinding
import com.galrator.tv.yst.widget.BaseViewHolder

class RegionAdjustViewHolder(itemView: View, val adjustPosition: Int) : BaseViewHolder<YstuiSettingsHomeCategoryItemBinding>(
    itemView,
    YstuiSettingsHomeCategoryItemBinding::class.java
)
