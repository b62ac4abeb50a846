/*
 * Holds the explained-good state that ExplainGoodController publishes: a flag for whether the card
 * is shown and, when it is, a GoodIndo filled from an ExplainGoodEntity. A bare ExplainGood, with
 * a null goodIndo and isShow false, is what the controller posts to hide or reset the card.
 */
package com.galrator.tv.yst.video.service.liveCommerce

import androidx.annotation.Keep
import com.galrator.tv.yst.api.shopping.TrackShopEntity

@Keep
class ExplainGood {
    var goodIndo: GoodIndo? = null
    var isShow: Boolean = false

    @Keep
    class GoodIndo {
        /**
         * The controller compares this id with the incoming goodsId. That check drops duplicate
         * server results and decides whether a removal message applies.
         */
        var id: String = ""
        var name: String? = null
        var iconUrl: String? = null
        var salePricePre: String? = null
        var salePriceSuf: String? = null
        var salePrice: String? = null
        var strockPrice: String? = null
        var activity: String? = null
        var explainLottie: String? = null
        var gotoText: String? = null
        var buyH5Url: String? = null
        var listTag: String? = null
        var source: String? = null
        var trackShop: TrackShopEntity? = null

        override fun toString(): String {
            return "GoodIndo(id='$id', name=$name, buyH5Url=$buyH5Url)"
        }
    }

    override fun toString(): String {
        return "ExplainGood(goodIndo=$goodIndo, isShow=$isShow)"
    }
}
