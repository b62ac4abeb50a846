package com.galrator.tv.yst.ui.main.content.dynamic.rank.data

import com.vallevan.lib.network.Result

/**
 * 用于共享开始状态与结果
 */
data class RankDataState(
    val startRemote: Boolean = false,
    val data: Result<ModDetailModel>? = null,
    var cache: Boolean = false,
    var source: SourceData? = null
)
