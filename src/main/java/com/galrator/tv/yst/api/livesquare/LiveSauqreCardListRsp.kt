package com.galrator.tv.yst.api.livesquare

import androidx.annotation.Keep

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 广场卡片列表
 */
@Keep
data class LiveSauqreCardListRsp(
    var items: List<AutoPlayCard>? = null

)
