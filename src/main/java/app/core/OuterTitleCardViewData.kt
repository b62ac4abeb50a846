/*
 * Carries a recommendation module, one of its data entries and category metadata; recommend and
 * data return the constructor values as given, and either may be null.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

data class OuterTitleCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?,
    val meta: CategoryMeta?
) : RecommendHolder(moduleRaw, dataRaw) {
    override val recommend: MainRecommendV3? get() {
        return moduleRaw
    }

    override val data: MainRecommendV3.Data? get() {
        return dataRaw
    }
}
