/*
 * Holds one optional string read from the JSON key "vider_type".
 */
package com.galrator.tv.yst.video.ui.widgets

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class InfoExt {

    @JSONField(name = "vider_type")
    public var viderType: String? = null

}
