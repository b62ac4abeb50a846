/*
 * Holds one banner group's module data, title and item count, plus a horizontal flag that defaults
 * to false and an optional tail item.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import com.galrator.tv.yst.api.main.MainRecommendV3

data class BannerGroupViewData(val data: MainRecommendV3?,
                               var title: String?,
                               var itemCount:Int,
                               var horizontal: Boolean = false,
                               var tailViewData:ESportTailViewData? = null)
