/*
 * Maps the nested "more" entry of a rank card from JSON: icons, schema, title, subtitle and three
 * numeric ids.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class RankMoreCard {
    @JSONField(name = "icon")
    var icon: String? = null

    @JSONField(name = "icon_focus")
    var iconFocus: String? = null

    /**
     * These three ids default to 0, so a missing key cannot be told apart from an explicit 0.
     */
    @JSONField(name = "jump_card_id")
    var jumpCardId: Long = 0

    @JSONField(name = "jump_id")
    var jumpId: Long = 0

    @JSONField(name = "rank_id")
    var rankId: Long = 0

    @JSONField(name = "schema")
    var schema: String? = null

    @JSONField(name = "subtitle")
    var subtitle: String? = null

    @JSONField(name = "title")
    var title: String? = null
}
