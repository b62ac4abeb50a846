/*
 * A mutable holder pairing a recommendation-list Result with optional performance parameters; both
 * fields are nullable and reassignable.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.vallevan.lib.network.Result

data class ESportLiveData(
    var result: Result<List<MainRecommendV3>>?,
    var perf: BusinessPerfParams?
)
