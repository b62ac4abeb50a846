/*
 * Holds one material entry that fastjson fills from the JSON keys id, img and img_expire_time.
 * Each field stays null when its key is absent.
 */
package com.galrator.tv.yst.ui.messagedialog

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MaterialItem {
    @JSONField(name = "id")
    var id: String? = null

    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "img_expire_time")
    var imgExpireTime: Long? = null

    override fun toString(): String {
        return "MaterialItem(id=$id, img=$img, imgExpireTime=$imgExpireTime)"
    }
}
