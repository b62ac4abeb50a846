/*
 * Carries the classification index payload, binding its three optional lists to snake_case JSON
 * keys for fastjson; @Keep stops shrinking from removing what reflection-based parsing needs.
 */
package com.galrator.tv.yst.api.classindex

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ClassIndexData(
    @JSONField(name = "classification_list")
    var classificationList: List<Classification>? = null,
    @JSONField(name = "season_search_cond_type_list")
    var seasonSearchCondTypeList: List<SeasonSearchCondType>? = null,
    @JSONField(name = "season_search_sort_type_list")
    var seasonSearchSortTypeList: List<SeasonSearchSortType>? = null
)
