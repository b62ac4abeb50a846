/*
 * Holds a recommendation module and one of its items for RecommendHolder, exposing them as
 * recommend and data, with an optional mutable subData.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

data class TopLargeCardForLooperViewData(
    private var moduleRaw: MainRecommendV3?,
    private var dataRaw: MainRecommendV3.Data?,
    var subData: MainRecommendV3.Data? = null,
) : RecommendHolder(moduleRaw, dataRaw) {

    override val data: MainRecommendV3.Data? get() = dataRaw

    override val recommend: MainRecommendV3? get() = moduleRaw
}
