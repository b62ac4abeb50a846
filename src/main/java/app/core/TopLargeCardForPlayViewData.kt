/*
 * Pairs a recommendation module and one of its data entries with category metadata, exposing both
 * through RecommendHolder's data and recommend properties.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

data class TopLargeCardForPlayViewData(
  var moduleRaw: MainRecommendV3?,
  var dataRaw: MainRecommendV3.Data?,
  var meta: CategoryMeta
) : RecommendHolder(moduleRaw, dataRaw) {
    override val data: MainRecommendV3.Data? get() = dataRaw
    override val recommend: MainRecommendV3? get() = moduleRaw
}
