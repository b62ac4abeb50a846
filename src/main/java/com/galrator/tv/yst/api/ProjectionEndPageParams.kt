/*
 * Mutable data class carrying identifiers for a projection end page; every field defaults to null
 * or zero, so callers set only those that apply.
 */
package com.galrator.tv.yst.api

data class ProjectionEndPageParams(
    var cardType: Int? = null,
    var avid: String? = null, //视频avid
    var cid: String? = null, //视频cid
    var seasonId: String? = null, //剧集
    var epId: String? = null,
    var roomId: String? = null, //直播
    var mobiAccesskey: String? = null,
    var parentAreaId: Long = 0,
    var areaId: Long = 0
)
