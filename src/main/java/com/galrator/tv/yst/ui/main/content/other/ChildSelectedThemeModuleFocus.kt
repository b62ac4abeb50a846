package com.galrator.tv.yst.ui.main.content.other

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Pairs each theme module with the module right after it, but only if that one is also a theme
 * module with a blank title and blank background. Non-theme modules never start a group.
 */
internal fun buildChildSelectedThemeGroups(
	logicalModules: List<MainRecommendV3>,
): List<ChildSelectedThemeGroup> {
	val groups = mutableListOf<ChildSelectedThemeGroup>()
	var index = 0

	while (index < logicalModules.size) {
		val first = logicalModules[index]
		if (!first.isChildSelectedThemeModule()) {
			index++
			continue
		}

		val second = logicalModules.getOrNull(index + 1)?.takeIf {
			it.isChildSelectedThemeModule() && it.title.isNullOrBlank() && it.background.isNullOrBlank()
		}
		groups += ChildSelectedThemeGroup(first, second)
		// Skip the merged second row so it cannot also start a group of its own.
		index += if (second != null) 2 else 1
	}

	return groups
}

internal fun fixedDownTarget(fromRow: Int, fromCol: Int, targetCol: Int): Int? {
	return when {
		// Example: from row 3, column 4, targetCol 2 maps to 3. A targetCol past the row's table
		// gives null.
		fromRow == 1 && fromCol == 4 -> intArrayOf(0).getOrNull(targetCol)
		fromRow == 2 && fromCol == 4 -> intArrayOf(0, 2).getOrNull(targetCol)
		fromRow == 3 && fromCol == 4 -> intArrayOf(0, 1, 3).getOrNull(targetCol)
		else -> null
	}
}

fun MainRecommendV3.isChildSelectedThemeModule(): Boolean {
	return type == 6 || type == 9 || type == 10 || type == 11
}
