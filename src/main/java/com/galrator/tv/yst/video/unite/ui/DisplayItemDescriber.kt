/*
 * Turns a display module into a short log label: its kind plus one key detail, such as a tab's
 * joined listTypes, a text or button module's count, or a rank list name. Unknown kinds fall back
 * to the class's simple name. describeItems uses it.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.BottomButtonsItem
import app.core.FlattenItem
import app.core.ModuleData2
import app.core.RankModuleData
import app.core.RecommendItem
import app.core.TabModuleData
import app.core.TextModuleData

internal object DisplayItemDescriber : (ModuleData2) -> CharSequence {
    override fun invoke(item: ModuleData2): CharSequence = when (item) {
        is TabModuleData -> "Tab(${item.itemData?.mapNotNull { it.play?.listType }?.joinToString() ?: ""})"
        is RecommendItem -> "Module(${item.play?.listType})"
        is FlattenItem -> "Flatten(${item.recommendItem.play?.listType})"
        is TextModuleData -> "Text(${item.recommendData?.size ?: 0})"
        is RankModuleData -> "Rank(${item.listName ?: ""})"
        is BottomButtonsItem -> "Buttons(${item.bottomButtons?.size ?: 0})"

        else -> item.javaClass.simpleName
    }
}
