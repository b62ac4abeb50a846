/*
 * Carries four nullable text fields that fastjson maps from JSON keys, each starting as an empty
 * string instead of null.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class QrInfoEntity {

    @JSONField(name = "title")
    var title: String? = ""

    @JSONField(name = "sub_title")
    var subTitle: String? = ""

    @JSONField(name = "short_url")
    var shortUrl: String? = ""

    @JSONField(name = "qrcode_desc")
    var qrcodeDesc: String? = ""

}
