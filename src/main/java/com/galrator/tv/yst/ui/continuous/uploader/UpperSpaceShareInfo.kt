/*
 * Carries an uploader space share reply bound from JSON: title, description, QR link and QR image.
 */
package com.galrator.tv.yst.ui.continuous.uploader

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class UpperSpaceShareInfo {
    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "desc")
    var desc: String = ""

    @JSONField(name = "qr_link")
    var qrLink: String = ""

    @JSONField(name = "qr_img")
    var qrImg: String = ""
}
