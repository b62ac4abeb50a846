/*
 * Holds a card item, its position and its RecyclerView together in one mutable value.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.schedule

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessCardItemModel

data class BookRequestTmpViewData(
    var item: ChoicenessCardItemModel?,
    var position: Int,
    var parent: RecyclerView?,
)
