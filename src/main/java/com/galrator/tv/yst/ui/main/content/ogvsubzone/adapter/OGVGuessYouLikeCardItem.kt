/*
 * Holds one recommended card together with the module it came from and an optional category,
 * defaulting to null.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

data class OGVGuessYouLikeCardItem(
    val data: MainRecommendV3.Data,
    val module: MainRecommendV3,
    val categoryMeta: CategoryMeta? = null
)
