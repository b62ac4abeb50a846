/*
 * Models one entry with its title, images and card type, plus a nested EntryJump read from the key
 * pgc_goto.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.main.EventModel

/**
 * Only event has no JSONField name, so fastjson matches it by its own property name.
 */
@Keep
data class IndexEntries(
    @field:JSONField(name = "title") var title: String? = null,
    @field:JSONField(name = "cover") var cover: String? = null,
    @field:JSONField(name = "overlay_img") var overlayImg: String? = null,
    @field:JSONField(name = "pgc_goto") var entryJump: EntryJump? = null,
    @field:JSONField(name = "card_type") var cardType: Int? = null,
    var event: EventModel? = null
)
