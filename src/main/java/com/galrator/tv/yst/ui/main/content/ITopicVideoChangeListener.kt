/*
 * Callback that receives a MainRecommendV3.Data with an optional small cover URL, title and perf
 * parameters.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams

interface ITopicVideoChangeListener {
    fun changeContent(data: MainRecommendV3.Data, smallCoverBackUrl: String?, title: String?, perfParams: BusinessPerfParams?)
}
