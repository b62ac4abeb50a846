/*
 * Holds one theme module and, optionally, a second module that forms its next row.
 */
package com.galrator.tv.yst.ui.main.content.other

import com.galrator.tv.yst.api.main.MainRecommendV3

internal data class ChildSelectedThemeGroup(
	val firstRow: MainRecommendV3,
	val secondRow: MainRecommendV3?,
)
