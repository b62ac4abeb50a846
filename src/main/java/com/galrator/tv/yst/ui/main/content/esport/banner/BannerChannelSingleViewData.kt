package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * 功能：Banner和频道相关数据
 */
data class BannerChannelSingleViewData(
    override var data: MainRecommendV3.Data?,
    override var title: String?,
    var logoUrl: String?,
    var isMore: Boolean = false,
    override var moduleData: MainRecommendV3?,
) :
    BaseSingleViewData(
        data,
        title,
        moduleData,
    )
