/*
 * Contract for a topic card that binds one recommendation item with its region scene labels and
 * can take focus on request.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

interface ITopicLoopCard {
  fun bindView(
    data: MainRecommendV3.Data?,
    categoryMeta: CategoryMeta? = null,
    regionScenePage: String?,
    regionSceneModule: String?,
  )

  fun customRequestFocus()
}
