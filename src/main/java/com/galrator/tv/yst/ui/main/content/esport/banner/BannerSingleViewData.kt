/*
 * Single banner card data holding one module item, its title, its cover URL and two Int pairs for
 * size and expected size. It overrides BaseSingleViewData's open properties.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.MainRecommendV3

data class BannerSingleViewData(override var data: MainRecommendV3.Data?,
                                override var title: String?,
                                var coverUrl: String?,
                                var size: Pair<Int, Int>,
                                var expectSize: Pair<Int, Int>,
                                override var moduleData: MainRecommendV3?):BaseSingleViewData(data, title, moduleData)
