/*
 * Share dialog content read by fastjson: a title and text, a QR code given as URL, image and
 * caption, the user's face and name, and a style code.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.annotation.JSONField

class ShareText {
    /**
     * This property has no JSONField, so it binds to the key "text" by its own name.
     */
    var text: String? = null

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "qr_url")
    var qrUrl: String? = null

    @JSONField(name = "qr_img")
    var qrImg: String? = null

    @JSONField(name = "qr_title")
    var qrTitle: String? = null

    @JSONField(name = "share_to_phone")
    var shareToPhone: Boolean? = null

    /**
     * Filled from the login_title key, not from a key that matches the property name.
     */
    @JSONField(name = "login_title")
    var shareLoginTip: String? = null

    @JSONField(name = "user_face")
    var userFace: String? = null

    @JSONField(name = "user_name")
    var userName: String? = null

    @JSONField(name = "share_style")
    var shareStyle: Int? = null
}
