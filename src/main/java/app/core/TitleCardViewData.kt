package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * A plain class, unlike OuterTitleCardViewData, so equality is by identity.
 */
class TitleCardViewData(
    private val moduleRaw: MainRecommendV3?,
    private val dataRaw: MainRecommendV3.Data?,
) : MultiTypeItem(moduleRaw, dataRaw) {
    override fun getModuleRaw(): MainRecommendV3? {
        return moduleRaw
    }

    override fun getDataRaw(): MainRecommendV3.Data? {
        return dataRaw
    }
}
