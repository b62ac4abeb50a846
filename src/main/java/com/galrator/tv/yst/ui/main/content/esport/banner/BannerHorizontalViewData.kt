/*
 * Horizontal banner data holding a module, its position and its title, which is also passed to
 * BaseBannerCardViewData.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.MainRecommendV3

data class BannerHorizontalViewData(var data: MainRecommendV3?, var modulePosition:Int, var moduleTitle: String?):BaseBannerCardViewData(moduleTitle)
