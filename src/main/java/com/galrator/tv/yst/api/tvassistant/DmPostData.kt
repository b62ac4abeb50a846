/*
 * Maps the dm/post response JSON: the id as a number and as a string, plus an untyped live_extra
 * object.
 */
package com.galrator.tv.yst.api.tvassistant

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

import kotlin.jvm.JvmField

class DmPostData {
    @JvmField
    @JSONField(name = "dm_id")
    var dmId: Long = 0

    @JvmField
    @JSONField(name = "dm_id_str")
    var dmIdStr: String? = null

    @JvmField
    @JSONField(name = "live_extra")
    var liveExtra: JSONObject? = null
}
