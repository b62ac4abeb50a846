/*
 * Decides whether a recommendation module at a list position is drawn in the theme-module style,
 * and turns it into section rows. A module qualifies through its own style signal or by forming a
 * pair: a module with a title or background, followed by one with neither, where at least one
 * carries a signal. buildSections is the entry point. It returns null when the style does not
 * apply, an empty list when this module or its partner lacks cards, and otherwise an optional
 * title row followed by the card row.
 */
package com.galrator.tv.yst.ui.main.content.other

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.NewSection

object ThemeModuleStyle {

    const val TYPE_FOUR_CARD = 6
    const val TYPE_TWO_CARD = 10
    const val TYPE_THREE_CARD = 11

    private const val TITLE_POSITION_OUTSIDE = 1

    /**
     * Whether the module at [index] is rendered with the theme-module style, either on its own
     * or as part of a pair with a neighbouring module.
     */
    fun shouldUse(modules: List<MainRecommendV3>, index: Int): Boolean {
        // An index outside the list never qualifies.
        val module = modules.getOrNull(index) ?: return false
        return hasStyleSignal(module) || isPairFirst(modules, index) || isPairSecond(modules, index)
    }

    fun isTitleOutside(module: MainRecommendV3?): Boolean {
        return module?.extra?.titlePosition == TITLE_POSITION_OUTSIDE
    }

    fun hasBackground(module: MainRecommendV3?): Boolean {
        // Only three- and four-card types can have a background, so two-card modules always return
        // false here.
        if (module == null || (module.type != TYPE_THREE_CARD && module.type != TYPE_FOUR_CARD)) return false
        return !module.background.isNullOrBlank()
    }

    fun isPairFirst(modules: List<MainRecommendV3>, index: Int): Boolean {
        val first = modules.getOrNull(index) ?: return false
        val second = modules.getOrNull(index + 1) ?: return false
        val firstHeader = !first.title.isNullOrBlank() || hasBackground(first)
        val secondHeader = !second.title.isNullOrBlank() || hasBackground(second)
        // Both modules must be supported, only the first may have a header, and either one may
        // supply the style signal; for example, a titled four-card module followed by an untitled
        // two-card module with no background pairs if either has a signal.
        return supportsThemeStyle(first) && supportsThemeStyle(second) && firstHeader && !secondHeader &&
            (hasStyleSignal(first) || hasStyleSignal(second))
    }

    /**
     * The second half of a pair is found by testing the previous index as a first half, so index 0
     * is never a second half.
     */
    fun isPairSecond(modules: List<MainRecommendV3>, index: Int): Boolean = index > 0 && isPairFirst(modules, index - 1)

    internal fun backgroundHeight(backgroundHeight: Int, intrinsicWidth: Int, availableWidth: Int): Int {
        // Scales the height by availableWidth/intrinsicWidth; e.g. 300 tall, intrinsic 1000,
        // available 1920 gives 576, and a positive result is floored at 1.
        if (backgroundHeight <= 0 || intrinsicWidth <= 0 || availableWidth <= 0) return 0
        return (backgroundHeight.toFloat() * availableWidth / intrinsicWidth).toInt().coerceAtLeast(1)
    }

    fun buildSection(module: MainRecommendV3, secondRow: Boolean): NewSection? {
        val data = module.data ?: emptyList()
        val displayCount = cardCount(module)

        // Zero means the module has fewer items than its type needs.
        if (displayCount == 0) return null

        return NewSection().apply {
            type = module.type
            viewType = 3
            title = module
            firstItemOfModule = true
            size = displayCount
            hasMore = module.hasMore()
            viewData.themeModule = true
            // A second row never gets the background, even when its module has one.
            viewData.themeModuleHasBackground = !secondRow && hasBackground(module)
            viewData.themeModuleSecondRow = secondRow
            // Only the counted items become cards; a two-card module with 5 items yields 2.
            data.take(displayCount).forEachIndexed { index, content ->
                subContent.add(
                    NewSection.NewSubContent().apply {
                        // Every card uses the four-card sub view type, whatever the module type.
                        subViewType = TYPE_FOUR_CARD
                        subTitle = module
                        position = index
                        this.content = content
                    }
                )
            }
        }
    }

    fun buildSections(modules: List<MainRecommendV3>, index: Int): List<NewSection>? {
        if (!shouldUse(modules, index)) return null
        val module = modules.getOrNull(index) ?: return emptyList()
        val secondRow = isPairSecond(modules, index)
        val paired = when {
            isPairFirst(modules, index) -> modules.getOrNull(index + 1)
            secondRow -> modules.getOrNull(index - 1)
            else -> null
        }
        // The partner runs the same check against this module, so a pair yields both rows or
        // neither.
        if (paired != null && cardCount(paired) == 0) return emptyList()
        val cardSection = buildSection(module, secondRow) ?: return emptyList()
        return buildList(2) {
            // The separate title row is added only when no background is shown and the title is
            // not blank.
            if (!cardSection.viewData.themeModuleHasBackground && !module.title.isNullOrBlank()) {
                add(
                    NewSection().apply {
                        viewType = 2
                        title = module
                    }
                )
            }
            add(cardSection)
        }
    }

    private fun hasStyleSignal(module: MainRecommendV3): Boolean {
        // A signal needs a supported module plus either an explicit title position or a
        // background.
        return supportsThemeStyle(module) && (module.extra?.titlePosition != null || hasBackground(module))
    }

    private fun cardCount(module: MainRecommendV3): Int {
        val available = module.data?.size ?: 0
        return when (module.type) {
            // Two-card takes exactly 2 once at least 2 exist; three- and four-card keep every item
            // once the minimum is met, e.g. 5 items on a four-card module gives 5, 3 gives 0.
            TYPE_TWO_CARD -> 2.takeIf { available >= 2 } ?: 0
            TYPE_THREE_CARD -> available.takeIf { it >= 3 } ?: 0
            TYPE_FOUR_CARD -> available.takeIf { it >= 4 } ?: 0
            else -> 0
        }
    }

    private fun supportsThemeStyle(module: MainRecommendV3): Boolean {
        if (!isSupported(module.type)) return false
        val data = module.data ?: emptyList()
        // A single item with any of the four excluded data types disqualifies the whole module.
        return data.none {
            it.dataType == DATA_TYPE_HISTORY ||
                it.dataType == DATA_TYPE_CHILD_INDEX ||
                it.dataType == DATA_TYPE_CHILD_IP ||
                it.dataType == DATA_TYPE_CHILD_TOP_CHART
        }
    }

    private fun isSupported(type: Int): Boolean {
        return type == TYPE_TWO_CARD || type == TYPE_THREE_CARD || type == TYPE_FOUR_CARD
    }

    private const val DATA_TYPE_HISTORY = 19
    private const val DATA_TYPE_CHILD_INDEX = 80
    private const val DATA_TYPE_CHILD_IP = 81
    private const val DATA_TYPE_CHILD_TOP_CHART = 82
}
