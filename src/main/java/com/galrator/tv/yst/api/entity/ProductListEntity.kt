/*
 * Holds one page of a product list parsed by fastjson, each field bound to the JSON key named in
 * its @JSONField.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.api.shopping.TrackShopEntity

// 商品列表
@Keep
class ProductListEntity {
    @JSONField(name = "next_pn")
    var nextPn: Int = 0

    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null

    /**
     * Starts as an empty list, so it is null only when the JSON sets it to null.
     */
    @JSONField(name = "list")
    var productList: MutableList<ExplainGoodEntity>? = mutableListOf()

    @JSONField(name = "cover_img")
    var coverImg: String? = ""

    @JSONField(name = "ps")
    var ps: Int? = 0

    @JSONField(name = "has_next")
    var hasNext: Boolean? = false

}
