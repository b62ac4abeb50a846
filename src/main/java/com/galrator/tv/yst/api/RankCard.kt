/*
 * Maps one rank card from JSON via fastjson: title, vertical cover, corner marks and a nested
 * RankMoreCard, with reference fields null when keys are missing.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class RankCard {
    @JSONField(name = "more_card")
    var moreCard: RankMoreCard? = null

    @JSONField(name = "number_cornermark")
    var numberCornermark: String? = null

    @JSONField(name = "play_scene_card")
    var playSceneCard: String? = null

    /**
     * A Long rather than nullable, so a missing key reads as 0.
     */
    @JSONField(name = "season_id")
    var seasonId: Long = 0

    @JSONField(name = "svip_cornermark")
    var svipCornermark: String? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "vertical_cover")
    var verticalCover: String? = null
}
