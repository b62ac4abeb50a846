/*
 * Response holding one page of autoplay cards, a flag for further pages and a season title.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class OgvCardsResp {
    @JSONField(name = "cards")
    public var cards: List<AutoPlayCard>? = null

    @JSONField(name = "has_more")
    public var hasMore: Boolean = false

    @JSONField(name = "season_title")
    public var seasonTitle: String? = null
}
