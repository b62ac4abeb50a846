/*
 * Holds one page of a product list that fastjson maps from the JSON keys named in each @JSONField,
 * with paging fields, a cover image and shop tracking data; @Keep guards the class from being
 * stripped.
 */
package com.galrator.tv.yst.api.shop

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.api.shopping.TrackShopEntity

@Keep
class ProductListEntity {

    @JSONField(name = "next_pn")
    var nextPn: Int = 0

    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null

    /**
     * Starts as an empty list rather than null, yet the type admits null, so readers still need a
     * null check.
     */
    @JSONField(name = "list")
    var productList: List<ExplainGoodEntity>? = ArrayList()

    @JSONField(name = "cover_img")
    var coverImg: String? = ""

    @JSONField(name = "ps")
    var ps: Int? = 0

    @JSONField(name = "has_next")
    var hasNext: Boolean? = false
}
