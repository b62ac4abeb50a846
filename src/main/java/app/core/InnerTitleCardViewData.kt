/*
 * Wraps a recommend module, a data entry and a category meta for a title card. The data and
 * recommend overrides return the constructor values directly, and getMeta exposes the category.
 */
package app.core

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3

data class InnerTitleCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?,
    private val meta: CategoryMeta
) : RecommendHolder(moduleRaw, dataRaw) {

    override val data: MainRecommendV3.Data? get() = dataRaw
    override val recommend: MainRecommendV3? get() = moduleRaw

    /** 所属分类信息 */
    fun getMeta(): CategoryMeta = meta
}
