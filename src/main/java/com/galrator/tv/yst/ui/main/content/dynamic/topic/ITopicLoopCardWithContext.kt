/*
 * Extends the card contract with a binding entry that takes a whole recommendation; by default it
 * forwards only the first data item and the recommendation's module label to bindView.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.topic

import androidx.fragment.app.Fragment
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.MainViewData
import java.lang.ref.WeakReference

interface ITopicLoopCardWithContext : ITopicLoopCard {
  fun bindViewWithContext(
    recommend: MainRecommendV3?,
    categoryMeta: CategoryMeta? = null,
    regionScenePage: String?,
    mainViewData: MainViewData? = null,
    fragment: WeakReference<Fragment>,
  ) {
    // getOrNull gives null for an empty or null list, so bindView can receive null data.
    val data = recommend?.data?.getOrNull(0)
    bindView(data, categoryMeta, regionScenePage, recommend?.regionSceneModule)
  }

}
