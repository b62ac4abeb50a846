/*
 * Adds region-page fields to the generic GeneralResponse, each bound by fastjson to a snake_case
 * JSON key.
 */
package com.galrator.tv.yst.api.settings.region

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.okretro.GeneralResponse

@Keep
class RegionResponse<T>: GeneralResponse<T>() {
    @JSONField(name = "default_regions_title")
    var dftRegionTitle: String? = ""

    /**
     * Stays null when the key is missing.
     */
    @JSONField(name = "default_regions")
    var dftRegions: List<DefaultRegion>? = null

    @JSONField(name = "order_set_name")
    var orderSetName: String? = ""
}
