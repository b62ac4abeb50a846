/*
 * Holds one user asset entry, with its string fields empty rather than null by default.
 */
package com.galrator.tv.yst.api.personal

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class UserAsset {
    @JSONField(name = "remind_msg")
    var subtitle: String? = ""
    @JSONField(name = "remind_msgs")
    var subtitles: List<String>? = null
    @JSONField(name = "pop_num")
    var bubble: String? = ""
    var title: String? = ""
    var schema: String? = ""
}
