/*
 * View holder for the home category item layout, with its views reached through the generated
 * binding class and its position fixed when the holder is created.
 */
package com.galrator.tv.yst.ui.settingsecondary.category.sub

import android.view.View
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.YstuiSettingsHomeCategoryItemBinding

class RegionAdjustViewHolder(itemView: View, val itemPosition: Int) :
  BaseViewHolder<YstuiSettingsHomeCategoryItemBinding>(itemView, YstuiSettingsHomeCategoryItemBinding::class.java)
