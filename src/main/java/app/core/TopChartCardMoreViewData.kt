package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Both overrides pass moduleRaw and dataRaw straight through to the MultiTypeItem base
 * constructor.
 */
data class TopChartCardMoreViewData(
    val coverUrl: String?,
    val title: String?,
    val titleIconUrl: String?,
    val subtitle: String?,
    override var moduleRaw: MainRecommendV3?,
    override var dataRaw: MainRecommendV3.Data?
) : MultiTypeItem(moduleRaw, dataRaw)
