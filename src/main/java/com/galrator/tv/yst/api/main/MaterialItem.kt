/*
 * Holds one material image entry with its id, image, image list and expiry time.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MaterialItem {
    @JSONField(name = "id")
    var id: String? = null

    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "image_list")
    var imageList: MutableList<String>? = null

    @JSONField(name = "img_expire_time")
    var imgExpireTime: Long? = null

    /**
     * Builds a debug string from id, img and imgExpireTime only; imageList is left out, and null
     * fields print as null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("MaterialItem(id=")
            .append(id)
            .append(", img=")
            .append(img)
            .append(", imgExpireTime=")
            .append(imgExpireTime)
            .append(")")
        return sb.toString()
    }
}
