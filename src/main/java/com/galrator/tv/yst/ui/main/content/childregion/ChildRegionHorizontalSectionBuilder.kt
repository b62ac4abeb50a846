/*
 * Maps one card item to a NewSection that carries the module as title and the card as content,
 * with its place in the module.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.ui.main.content.NewSection

internal object ChildRegionHorizontalSectionBuilder {

    fun buildCardSection(item: ChildRegionHorizontalCardItem, regionScenePage: String?): NewSection {
        return NewSection().apply {
            type = item.module.type
            viewType = 6
            title = item.module
            content = item.card
            position = item.index
            size = item.size
            hasMore = item.module.hasMore()
            // True only for the card at index 0.
            firstItemOfModule = item.index == 0
            // The qualifier is needed because the bare name resolves to the parameter, not to the
            // property.
            this@apply.regionScenePage = regionScenePage
        }
    }
}
