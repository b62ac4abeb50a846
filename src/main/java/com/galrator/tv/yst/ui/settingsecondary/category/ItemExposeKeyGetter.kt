/*
 * Builds exposure keys for a category module's sub-items from the row's position, the sub-item's
 * name and its index.
 */
package com.galrator.tv.yst.ui.settingsecondary.category

import app.core.CategoryAdjustViewData
import app.core.CategoryItemViewData
import app.core.CategoryOperateViewData
import com.galrator.tv.yst.exposure.IExposeKeyGetter

class ItemExposeKeyGetter(
    private val item: CategoryOperateViewData,
    private val holder: ModuleViewHolder
) : IExposeKeyGetter {
    override fun getKey(position: Int): String {
        val data = (item.subViewData as? List<Any>)?.getOrNull(position)
        val name = when (data) {
            is CategoryAdjustViewData -> data.categoryName
            is CategoryItemViewData -> data.name
            else -> ""
        }
        // The row position is read at call time. A row at 2 with sub-item "Movies" at 3 gives
        // "module2-Movies3".
        return "module${holder.bindingAdapterPosition}" + "-${name}${position}"
    }

}
