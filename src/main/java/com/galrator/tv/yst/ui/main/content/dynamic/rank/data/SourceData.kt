package com.galrator.tv.yst.ui.main.content.dynamic.rank.data

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab

/**
 * 对应模块排行数据
 */
data class SourceData(
    var modulePosition: Int,
    var module: MainRecommendV3?,
    var rank: RankTab?,
    var rankPosition: Int
)
