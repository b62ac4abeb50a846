/*
 * Holds content ids as Strings that default to empty; @field: puts each @JSONField on the backing
 * field instead of the constructor parameter that Kotlin would otherwise pick.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class PlayInfo(
    @field:JSONField(name = "aid")
    var aid: String="",
    @field:JSONField(name = "cid")
    var cid: String="",
    @field:JSONField(name = "seasonId")
    var seasonId: String="",
    @field:JSONField(name = "epId")
    var epId: String="",
    @field:JSONField(name = "roomId")
    var roomId: String=""
): Serializable {
}
