/*
 * Extends the general response with default regions, their title and an order set name, which
 * fastjson fills from snake_case keys.
 */
package com.galrator.tv.yst.api.region

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.okretro.GeneralResponse

@Keep
class RegionResponse<T> : GeneralResponse<T>() {
    @JSONField(name = "default_regions")
    var dftRegions: List<DefaultRegion>? = null
    @JSONField(name = "default_regions_title")
    var dftRegionTitle: String? = ""

    @JSONField(name = "order_set_name")
    var orderSetName:String? = ""
}
