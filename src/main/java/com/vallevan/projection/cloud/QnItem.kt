/*
 * Describes one selectable quality entry for supportQnList, with flags for login and VIP
 * requirements; need_login and need_vip keep snake_case names that match their keys, and a missing
 * key leaves false.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class QnItem (
    @field:JSONField(name = "quality")
    var quality: Int = 0,
    @field:JSONField(name = "description")
    var description:String = "",
    @field:JSONField(name = "displayDesc")
    var displayDesc:String = "",
    @field:JSONField(name = "superscript")
    var superscript:String = "",
    @field:JSONField(name = "need_login")
    var need_login:Boolean = false,
    @field:JSONField(name = "need_vip")
    var need_vip:Boolean = false): Serializable{

}
