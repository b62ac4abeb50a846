/*
 * Binds one card from the JSON payload. It nests Catalog, Cornermark and UserSeason objects beside
 * scalar fields for cover, title, the newest episode and counts.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * When a key is missing, each field keeps its default. cardType is a non-null 1, strings are empty
 * and numbers are 0. The nested objects and regionSceneCard stay null.
 */
@Keep
data class Follow(
    @field:JSONField(name = "card_type") var cardType: Int = 1,

    @field:JSONField(name = "catalog") var catalog: Catalog? = null,

    @field:JSONField(name = "cornermark") var cornermark: Cornermark? = null,

    @field:JSONField(name = "cover") var cover: String? = "",

    @field:JSONField(name = "is_finish") var isFinish: Int? = 0,

    @field:JSONField(name = "newest_ep_cover") var newestEpCover: String? = "",

    @field:JSONField(name = "newest_ep_index") var newestEpIndex: String? = "",

    @field:JSONField(name = "newest_title") var newestTitle: String? = "",

    @field:JSONField(name = "season_id") var seasonId: Int? = 0,

    @field:JSONField(name = "title") var title: String? = "",

    @field:JSONField(name = "total_count") var totalCount: Int? = 0,

    @field:JSONField(name = "user_season") var userSeason: UserSeason? = null,

    @field:JSONField(name = "region_scene_card") var regionSceneCard: String? = null
)
