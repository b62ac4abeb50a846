/*
 * Pairs the QR code jump details for a product with the shop tracking data that product lists also
 * use, both mapped from JSON by fastjson.
 */
package com.galrator.tv.yst.api.shopping

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ProductQREntity(
    @JSONField(name = "jump_info")
    var jumpInfo: JumpInfo? = JumpInfo(),

    @JSONField(name = "track_shop")
    var trackShop: TrackShopEntity? = null
) {
    /**
     * Every field has a default, so JumpInfo() can be built with no arguments, as the outer
     * default does.
     */
    @Keep
    data class JumpInfo(
        @JSONField(name = "qrcode_link")
        var qrcodeLink: String? = "",

        @JSONField(name = "cover_img")
        var coverImg: String? = "",

        @JSONField(name = "sub_toast")
        var subToast: String? = ""
    )
}
