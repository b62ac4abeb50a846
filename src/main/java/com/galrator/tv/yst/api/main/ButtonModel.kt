/*
 * Holds a button's id, status, type, texts and icon; type, text and icon have no @JSONField and
 * bind by property name, while afterText reads after_text.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ButtonModel {

    @JSONField(name = "region_scene_card")
    var regionSceneCard: String? = ""

    @JSONField(name = "id")
    var id: Long = 0

    @JSONField(name = "status")
    var status: Long = 0

    var type: Int = 0

    var text: String? = ""

    var icon: String? = ""

    @JSONField(name = "after_text")
    var afterText: String? = ""
}
