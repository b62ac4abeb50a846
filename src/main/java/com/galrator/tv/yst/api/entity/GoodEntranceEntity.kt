/*
 * Holds an entrance status and a track_shop object that fastjson fills.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.shopping.TrackShopEntity

@Keep
class GoodEntranceEntity {
    /**
     * 商品入口状态
     */
    var status: Int = 0
    //埋点字段
    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null

    /**
     * Only status is printed; trackShop is left out of the text.
     */
    override fun toString(): String {
        return "GoodEntranceEntity(status=$status)"
    }


}
