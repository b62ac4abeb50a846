package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

data class TaperingCardViewData(
    private var moduleRaw: MainRecommendV3?,
    private var dataRaw: MainRecommendV3.Data?
) : RecommendHolder(moduleRaw, dataRaw) {
    /**
     * Both getters return this class's own constructor values.
     */
    override fun getData(): MainRecommendV3.Data? {
        return dataRaw
    }

    override fun getRecommend(): MainRecommendV3? {
        return moduleRaw
    }
}
