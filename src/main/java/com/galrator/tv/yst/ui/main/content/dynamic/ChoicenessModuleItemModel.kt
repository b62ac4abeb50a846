package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.rank.TitleTabItemViewData

/**
 * 精选模块通用MODEL
 */
data class ChoicenessModuleItemModel(override var raw: MainRecommendV3? = null, // 从哪个模型对接过来的
                                     var selectedTabPosition: Int = 0,
                                     var multiLine: Boolean = false,
                                     var rowCount: Int = 4,
                                     var tabs: List<TitleTabItemViewData>? = null,
                                     var subData: List<ChoicenessCardItemModel>? = null,
                                     var lineGap: Int = 0,
                                     var title: String? = "") : ChoicenessModuleBaseModel(raw) {
}
