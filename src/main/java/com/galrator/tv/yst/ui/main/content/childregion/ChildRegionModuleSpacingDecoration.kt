/*
 * Adds top spacing in a RecyclerView above the first row of each logical module, where a module is
 * the MainRecommendV3 that an adapter item resolves to. getItemOffsets checks whether a view
 * starts a module, rebuilds the module list and theme row groups from the current items, and
 * passes the modules around it to resolveGap. resolveGap picks a dimension from theme type,
 * background and title position, using one set of gaps between the two rows of a theme group and
 * another between separate modules.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.SpacingDimenRes
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils

class ChildRegionModuleSpacingDecoration(
    private val itemsProvider: () -> List<Any>,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Reset first so every early return below leaves the view with no top gap.
        outRect.top = 0
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val items = itemsProvider()
        val current = items.getOrNull(position) ?: return
        val currentModule = current.childRegionLogicalModule() ?: return
        // Only items on a module's first row get an offset; the other items of the same module
        // return with zero.
        if (!isModuleBoundaryItem(current, position, items, currentModule)) {
            return
        }
        // Both lists are rebuilt from the whole item list for every boundary view.
        val logicalModules = buildChildRegionLogicalModules(items)
        val themeRowGroups = buildChildRegionThemeRowGroups(logicalModules)
        // Matched by identity; a module that is not found (-1) or is the first module (0) gets no
        // gap.
        val moduleIndex = logicalModules.indexOfFirst { it === currentModule }
        if (moduleIndex <= 0) {
            return
        }

        val previousModule = logicalModules[moduleIndex - 1]
        val beforePreviousModule = logicalModules.getOrNull(moduleIndex - 2)
        val nextModule = logicalModules.getOrNull(moduleIndex + 1)
        outRect.top = resolveGap(
            beforePreviousModule = beforePreviousModule,
            previousModule = previousModule,
            currentModule = currentModule,
            afterCurrentModule = nextModule,
            themeRowGroups = themeRowGroups,
        )
    }

    private fun resolveGap(
        beforePreviousModule: MainRecommendV3?,
        previousModule: MainRecommendV3,
        currentModule: MainRecommendV3,
        afterCurrentModule: MainRecommendV3?,
        themeRowGroups: List<ChildRegionThemeRowGroup>,
    ): Int {
        // Gap between the first and second row of the same theme group
        if (themeRowGroups.containsRows(previousModule, currentModule)) {
            // Example: a type 6 first row with a theme background and title position 1 gets px_27,
            // and the same row with any other title position gets px_18. A first row that has a
            // background, is not type 6 and has a title position other than 1 falls to else and
            // gets 0.
            val previousIsHorizontal = previousModule.titlePositionForSpacing() == 1
            return when {
                previousModule.type == 6 && previousModule.hasChildRegionThemeBackground() &&
                    previousIsHorizontal -> TvUtils.getDimensionPixelSize(SpacingDimenRes.px_27)
                previousModule.type == 6 && previousModule.hasChildRegionThemeBackground() ->
                    TvUtils.getDimensionPixelSize(SpacingDimenRes.px_18)
                previousModule.hasChildRegionThemeBackground() && previousIsHorizontal ->
                    TvUtils.getDimensionPixelSize(SpacingDimenRes.px_9)
                !previousModule.hasChildRegionThemeBackground() -> {
                    if (previousIsHorizontal) {
                        TvUtils.getDimensionPixelSize(SpacingDimenRes.px_17)
                    } else {
                        TvUtils.getDimensionPixelSize(SpacingDimenRes.px_8)
                    }
                }
                else ->
                    0
            }
        }

        // Gap between two separate modules
        return TvUtils.getDimensionPixelSize(
            when {
                // The first matching case wins; a module that opens a two-row theme group gets
                // px_60 whatever came before it.
                afterCurrentModule != null && themeRowGroups.containsRows(currentModule, afterCurrentModule) -> {
                    SpacingDimenRes.px_60
                }
                // Here the previous module was the second row of a group, so the gap follows that
                // group's first-row title position.
                beforePreviousModule != null && themeRowGroups.containsRows(beforePreviousModule, previousModule) -> {
                    if (beforePreviousModule.titlePositionForSpacing() == 1) {
                        SpacingDimenRes.px_60
                    } else {
                        SpacingDimenRes.px_51
                    }
                }
                currentModule.isChildRegionThemeModule() &&
                    currentModule.hasThemeBackgroundForSpacing() ->
                    SpacingDimenRes.px_60
                // Reached only when the current module is not a theme module with a background;
                // after a non-theme module the gap is px_47 whatever the current module is.
                !previousModule.isChildRegionThemeModule() -> {
                    SpacingDimenRes.px_47
                }
                previousModule.hasThemeBackgroundForSpacing() &&
                    previousModule.titlePositionForSpacing() == 1 -> SpacingDimenRes.px_60
                previousModule.hasThemeBackgroundForSpacing() -> SpacingDimenRes.px_51
                previousModule.titlePositionForSpacing() == 1 -> SpacingDimenRes.px_56
                else -> SpacingDimenRes.px_47
            }
        )
    }

    private fun isModuleBoundaryItem(
        item: Any,
        position: Int,
        items: List<Any>,
        module: MainRecommendV3,
    ): Boolean {
        // Index 0 until 4 is the first row of four columns, so all four cards on that row get the
        // same offset and stay aligned.
        if (item is ChildRegionHorizontalCardItem) {
            return item.index in 0 until HORIZONTAL_COLUMN_COUNT
        }
        // For other items a module starts where the previous adapter item resolves to a different
        // module or to none; position 0 yields null and so always counts as a boundary.
        val previousModule = items.getOrNull(position - 1)?.childRegionLogicalModule()
        return previousModule !== module
    }

    private companion object {
        const val HORIZONTAL_COLUMN_COUNT = 4
    }

    /**
     * Any title position other than 1, including a missing extra, counts as 0.
     */
    private fun MainRecommendV3.titlePositionForSpacing(): Int = if (extra?.titlePosition == 1) 1 else 0

    /**
     * A null or blank background string counts as no background.
     */
    private fun MainRecommendV3.hasThemeBackgroundForSpacing(): Boolean = !background.isNullOrBlank()
}
