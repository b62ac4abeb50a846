/*
 * Holds the view binding for one action-area row in the category settings list, plus an optional
 * exposure helper that stays null until something assigns it.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import android.view.View
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.YstuiSettingsCategoryActionAreaItemLayoutBinding

class ModuleViewHolder(itemView: View) : BaseViewHolder<YstuiSettingsCategoryActionAreaItemLayoutBinding>(itemView, YstuiSettingsCategoryActionAreaItemLayoutBinding::class.java) {
    var exposeHelper: RecyclerViewItemExposeHelper? = null
}
