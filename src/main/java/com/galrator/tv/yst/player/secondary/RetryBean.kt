/*
 * Holds the page type, ids, access key, extra data and perf params needed to repeat a request.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.perf.BusinessPerfParams

data class RetryBean(
    val pageType: String,
    val type: String?,
    val id: String?,
    val accessKey: String?,
    val extraData: DetailApiModel.RequestExtraData?,
    val perfParams: BusinessPerfParams?
)
