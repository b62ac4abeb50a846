/*
 * Holds one entry of MainHot.cidList parsed by fastjson; every id is nullable, and isPortrait,
 * read from is_portrait, defaults to false when absent.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class AutoPlay {
    var aid: Long? = null
    var cid: Long? = null
    var title: String? = null
    var upper_name: String? = null
    var upper_face: String? = null
    var upper_id: Long? = null
    var firsti: String? = null
    var from: String? = null
    @JSONField(name = "is_portrait")
    var isPortrait: Boolean = false
}
