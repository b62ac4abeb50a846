/*
 * Groups a required first row with an optional second row.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.main.MainRecommendV3

data class ChildRegionThemeRowGroup(
    val firstRow: MainRecommendV3,
    val secondRow: MainRecommendV3?,
)
