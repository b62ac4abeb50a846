/*
 * Maps a JSON object onto Kotlin properties through fastjson, with BtnInfo and TrackShop nested
 * under the btn_info and track_shop keys.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.goods.ExplainGoodEntity

/**
 * Every property has a default, so absent keys leave empty values, yet an explicit JSON null still
 * yields null.
 */
@Keep
data class DemandProductListEntity(

    @JSONField(name = "ad_cb") var adCb: String? = "",
    @JSONField(name = "btn_info") var btnInfo: BtnInfo? = BtnInfo(),
    @JSONField(name = "cover_img") var coverImg: String? = "",
    @JSONField(name = "list") var list: List<ExplainGoodEntity>? = listOf(),// 讲解列表
    @JSONField(name = "track_shop") var trackShop: TrackShop? = TrackShop(),// 商品埋点信息
    @JSONField(name = "track_type") var trackType: Int = 0

) {
    /**
     * Status and style are read as Double, so 1 becomes 1.0.
     */
    @Keep
    data class BtnInfo(

        @JSONField(name = "card_btn_status") var cardBtnStatus: Double? = 0.0,
        @JSONField(name = "card_btn_style") var cardBtnStyle: Double? = 0.0,
        @JSONField(name = "card_btn_title") var cardBtnTitle: String? = ""

    )

    @Keep
    data class TrackShop(

        @JSONField(name = "track_shop_module") var trackShopModule: String? = "",
        @JSONField(name = "track_shop_page") var trackShopPage: String? = ""
    )
}
