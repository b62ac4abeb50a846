/*
 * Holds a recommendation module and one of its data entries, returning them unchanged from
 * recommend and data; either may be null.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

class TitleCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?,
) : RecommendHolder(moduleRaw, dataRaw) {
    override val recommend: MainRecommendV3? get() {
        return moduleRaw
    }

    override val data: MainRecommendV3.Data? get() {
        return dataRaw
    }
}
