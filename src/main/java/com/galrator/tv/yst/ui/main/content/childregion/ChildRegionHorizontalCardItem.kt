/*
 * Immutable value that holds a card together with its module, its index and a size count.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.main.MainRecommendV3

data class ChildRegionHorizontalCardItem(
    val module: MainRecommendV3,
    val card: MainRecommendV3.Data,
    val index: Int,
    val size: Int,
)
