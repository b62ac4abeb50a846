/*
 * Shared helpers that turn a flat adapter item list into logical modules and pair theme modules
 * into first and second rows, which the spacing decoration uses to pick its gaps.
 */
@file:JvmName("ChildRegionModuleSpacingDecorationKt")

package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem

private val CHILD_REGION_THEME_MODULE_TYPES = setOf(6, 9, 10, 11)

/**
 * Consecutive items resolving to the same module, compared by identity, collapse to one entry, and
 * items without a module are skipped without breaking the run, so [A, x, A] gives [A] when x has
 * no module.
 */
fun buildChildRegionLogicalModules(items: List<Any>): List<MainRecommendV3> {
    val modules = mutableListOf<MainRecommendV3>()
    items.forEach { item ->
        val module = item.childRegionLogicalModule() ?: return@forEach
        if (modules.lastOrNull() !== module) {
            modules += module
        }
    }
    return modules
}

fun buildChildRegionThemeRowGroups(
    logicalModules: List<MainRecommendV3>,
): List<ChildRegionThemeRowGroup> {
    val groups = mutableListOf<ChildRegionThemeRowGroup>()
    var index = 0
    // Greedy scan: a theme module takes the next module as its second row only if that one
    // qualifies, and then both are consumed; otherwise it forms a group with a null second row.
    // Non-theme modules form no group.
    while (index < logicalModules.size) {
        val firstRow = logicalModules[index]
        if (!firstRow.isChildRegionThemeModule()) {
            index += 1
            continue
        }

        val secondRow = logicalModules.getOrNull(index + 1)
            ?.takeIf { it.isChildRegionThemeSecondRow() }
        groups += ChildRegionThemeRowGroup(
            firstRow = firstRow,
            secondRow = secondRow,
        )
        index += if (secondRow == null) 1 else 2
    }
    return groups
}

fun Any.childRegionLogicalModule(): MainRecommendV3? =
    when (this) {
        is MainRecommendV3 -> this
        is ChildRegionHorizontalCardItem -> module
        is OGVGuessYouLikeCardItem -> module
        else -> null
    }

/**
 * Compares by identity, so a null second row matches the single-row groups.
 */
internal fun List<ChildRegionThemeRowGroup>.containsRows(
    firstRow: MainRecommendV3?,
    secondRow: MainRecommendV3?,
): Boolean =
    any { group ->
        group.firstRow === firstRow && group.secondRow === secondRow
    }

fun MainRecommendV3.isChildRegionThemeModule(): Boolean =
    type in CHILD_REGION_THEME_MODULE_TYPES

// A second row of a theme group has neither its own background nor its own title
private fun MainRecommendV3.isChildRegionThemeSecondRow(): Boolean =
    isChildRegionThemeModule() && background.isNullOrBlank() && title.isNullOrBlank()
