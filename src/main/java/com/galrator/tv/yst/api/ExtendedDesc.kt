/*
 * Carries descriptive metadata that fastjson parses. Title, icon, description, tags, update time,
 * uploader name and avatar, award, score, rank and episode info are all nullable strings. Unlike
 * the entrance types, it is not Parcelable.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ExtendedDesc {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "desc")
    var desc: String? = null

    @JSONField(name = "tags")
    var tags: String? = null

    @JSONField(name = "update_time")
    var updateTime: String? = null

    @JSONField(name = "up_name")
    var upName: String? = null

    @JSONField(name = "up_avatar")
    var upAvatar: String? = null

    @JSONField(name = "award")
    var award: String? = null

    @JSONField(name = "score")
    var score: String? = null

    @JSONField(name = "rank_info")
    var rankInfo: String? = null

    @JSONField(name = "episode_info")
    var episodeInfo: String? = null

    /**
     * Null rather than an empty list when the pgc_index_entry key is absent.
     */
    @JSONField(name = "pgc_index_entry")
    var pgcIndexEntry: List<PgcIndexEntry>? = null
}
