package com.galrator.tv.yst.video.service.liveCommerce

import androidx.annotation.Keep
import com.galrator.tv.yst.api.shopping.TrackShopEntity

/**
 * The shopping-cart entrance of a live room: whether it shows, and the shop it leads to. A default
 * instance (isShow false, trackShop null) hides the entrance.
 */
@Keep
class GoodEntrance {
    var isShow: Boolean = false
    var trackShop: TrackShopEntity? = null

    override fun toString(): String {
        return "GoodEntrance(isShow=$isShow, trackShop=$trackShop)"
    }
}
