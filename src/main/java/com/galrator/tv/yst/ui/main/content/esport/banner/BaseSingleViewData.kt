/*
 * Open base for single banner card data. Its title overrides BaseBannerCardViewData's title and is
 * passed to that constructor.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.MainRecommendV3

open class BaseSingleViewData(open var data: MainRecommendV3.Data?, override var title: String?, open var moduleData:MainRecommendV3?): BaseBannerCardViewData(title)
