/*
 * Holds three optional tracking strings for module, page and card, mapped by fastjson; each stays
 * null unless its JSON key supplies a value.
 */
package com.galrator.tv.yst.api.shopping

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class TrackShopEntity(
    @JSONField(name = "track_shop_module")
    var trackShopModule: String? = null,

    @JSONField(name = "track_shop_page")
    var trackShopPage: String? = null,

    @JSONField(name = "track_shop_card")
    var trackShopCard: String? = null
)
