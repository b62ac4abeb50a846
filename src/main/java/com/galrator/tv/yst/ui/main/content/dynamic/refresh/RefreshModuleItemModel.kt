package com.galrator.tv.yst.ui.main.content.dynamic.refresh

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleBaseModel

/**
 * 刷新按钮条目数据模型
 */
data class RefreshModuleItemModel(
    override var raw: MainRecommendV3? = null,
    var title: String? = "",
    var iconUrl: String? = "",
) : ChoicenessModuleBaseModel(raw)
