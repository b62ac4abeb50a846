/*
 * Holds one goods item as fastjson reads it from JSON, with each property bound to its snake_case
 * key through JSONField and nested types for button, price, link and ad-timing data. Callers read
 * its state through small predicates that compare numeric codes instead of checking the fields
 * themselves. Identity rests on goodsId alone, so two instances with the same id count as the same
 * item in sets, maps and list lookups even when their other fields differ. Keep stops the class
 * and its nested types from being stripped or renamed when the app is shrunk.
 */
package com.galrator.tv.yst.api.goods

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.shopping.TrackShopEntity

@Keep
data class ExplainGoodEntity(
    @JSONField(name = "btn_info")
    var btnInfo: BtnInfo? = null,
    @JSONField(name = "coupon_name")
    var couponName: String? = "",
    @JSONField(name = "goods_icon")
    var goodsIcon: String? = "",
    @JSONField(name = "goods_id")
    var goodsId: String = "",
    @JSONField(name = "goods_name")
    var goodsName: String? = "",
    @JSONField(name = "goods_price")
    var goodsPrice: String? = "",
    @JSONField(name = "goods_status")
    var goodsStatus: Int = 0,
    @JSONField(name = "goods_tag_list")
    var goodsTagList: List<String>? = null,
    @JSONField(name = "hot_buy_num")
    var hotBuyNum: Long? = 0,
    @JSONField(name = "price_info")
    var priceInfo: PriceInfo? = null,
    @JSONField(name = "sale_status")
    var saleStatus: Long? = 0,
    @JSONField(name = "selling_point")
    var sellingPoint: String? = "",
    @JSONField(name = "goods_sort_id")
    var sortId: String? = "",
    @JSONField(name = "source")
    var source: String? = "",
    @JSONField(name = "status")
    var status: Long = 0, // 2-移除状态
    @JSONField(name = "timestamp")
    var timestamp: String? = null,
    @JSONField(name = "coupon_discount_price")
    var couponDiscountPrice: String? = null,
    @JSONField(name = "unique_id")
    var uniqueId: String? = null,
    @JSONField(name = "sei_status")
    var seiStatus: Int = 0,// 1 需要 sei
    @JSONField(name = "speak_icon")
    var speakIcon: String? = null,
    @JSONField(name = "h5_url")
    var h5Url: String? = null,
    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null,
    @JSONField(name = "link_info")
    var linkInfo: LinkInfo? = LinkInfo(),
    @JSONField(name = "ad_ext_info")
    var adExtInfo: AdExtInfo? = AdExtInfo()
) {
    // Gives "" both when the list is null and when it is empty, so callers never get null from
    // here; for ["new","hot"] it gives "new".
    fun getFirstTag(): String? {
        return if (goodsTagList == null || goodsTagList!!.isEmpty()) "" else goodsTagList!![0]
    }

    // Compares with the Long literal 2L because status is a Long.
    val isGoodRemove: Boolean
        get() = status == 2L

    // True only when goodsStatus is exactly 1; any other value, including the default 0, means not
    // speaking.
    fun isSpeaking(): Boolean {
        return goodsStatus == 1
    }

    // Both parts must hold: seiStatus 1 with uniqueId null or "" still gives false.
    fun needSeiFrame(): Boolean {
        return seiStatus == 1 && !uniqueId.isNullOrEmpty()
    }

    // Replaces the data-class equality, so a changed status or price does not make an item unequal
    // to its earlier copy.
    override fun equals(other: Any?): Boolean {
        if (other !is ExplainGoodEntity) {
            return false
        }
        val entity = other
        return entity.goodsId == goodsId
    }

    // Hashes only goodsId, matching equals so hashed collections stay consistent.
    override fun hashCode(): Int {
        return goodsId.hashCode()
    }

    // Ends with a newline, so a printed list shows one item per line; a null adExtInfo shows start
    // and end as null.
    override fun toString(): String {
        return "ExplainGoodEntity(goodsId='$goodsId', goodsName=$goodsName, status=$status, " +
                "uniqueId=$uniqueId, start=${adExtInfo?.showBegin}, end=${adExtInfo?.showEnd})\n"
    }

    @Keep
    data class AdExtInfo(
        @JSONField(name = "duration")
        var duration: Long? = 0,
        @JSONField(name = "show_begin")
        var showBegin: Long? = 0,
        @JSONField(name = "show_end")
        var showEnd: Long? = 0
    )

    @Keep
    data class LinkInfo(
        @JSONField(name = "qr_url")
        var qrUrl: String? = "",
        @JSONField(name = "sub_toast")
        var subToast: String? = ""
    )

    @Keep
    data class PriceInfo(
        @JSONField(name = "normal")
        var normal: Normal? = null
    ) {
        @Keep
        data class Normal(
            @JSONField(name = "prefix_price")
            var prefixPrice: String? = "",
            @JSONField(name = "sale_price")
            var salePrice: String? = "",
            @JSONField(name = "strock_price")
            var strockPrice: String? = "",
            @JSONField(name = "suffix_price")
            var suffixPrice: String? = "",
            @JSONField(name = "not_dash")
            var notDash: Boolean? = false
        )
    }

    @Keep
    data class BtnInfo(
        @JSONField(name = "card_btn_status")
        var cardBtnStatus: Int = 0,
        @JSONField(name = "card_btn_style")
        var cardBtnStyle: Int = 0,
        @JSONField(name = "card_btn_title")
        var cardBtnTitle: String = ""
    )
}
