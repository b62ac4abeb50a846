/*
 * Shopping extension read from JSON: a tracked shop entity and a cart status code, both null when
 * absent.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.shopping.TrackShopEntity

class ShopExt {
    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null

    @JSONField(name = "cart_status")
    var cartStatus: Int? = null
}
