/*
 * Recommend holder whose data and recommend properties return the constructor's raw data and
 * module.
 */
package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

data class TaperingCardViewData(
    private var moduleRaw: MainRecommendV3?,
    private var dataRaw: MainRecommendV3.Data?
) : RecommendHolder(moduleRaw, dataRaw) {
    override val data: MainRecommendV3.Data? get() {
        return dataRaw
    }

    override val recommend: MainRecommendV3? get() {
        return moduleRaw
    }
}
