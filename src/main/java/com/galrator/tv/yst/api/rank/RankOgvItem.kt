/*
 * Holds one ranking entry: ids, titles and nested catelog, jumps and ogvCollection objects, each
 * tied to a JSON key.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

/**
 * Every field defaults to null, so absent JSON keys stay null; event lacks JSONField and binds by
 * its own name.
 */
@Keep
data class RankOgvItem(
    @field:JSONField(name = "card_type")
    var cardType: Int? = null,
    @field:JSONField(name = "card_from")
    var cardFrom: Int? = null,
    @field:JSONField(name = "card_id")
    var cardId: Long? = null,
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "hover_title")
    var hoverTitle: String? = null,
    @field:JSONField(name = "subtitle")
    var subtitle: String? = null,
    @field:JSONField(name = "catelog")
    var catelog: CateLog? = null,
    @field:JSONField(name = "jumps")
    var jumps: List<JumpInfo>? = null,
    @field:JSONField(name = "ogv_collection")
    var ogvCollection: OgvCollection? = null,
    var event: EventModel? = null,
)
