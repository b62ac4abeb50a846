/*
 * Maps a QR code bottom area from JSON: main icon and text, a list of sub-icons and sub-text, each
 * null when absent.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class QrcodeBottom {
    @JSONField(name = "main_icon")
    var mainIcon: String? = null

    @JSONField(name = "main_text")
    var mainText: String? = null

    @JSONField(name = "sub_icons")
    var subIcons: List<String>? = null

    @JSONField(name = "sub_text")
    var subText: String? = null
}
