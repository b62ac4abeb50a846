/*
 * Payload for the OnUserInfoChanged call, carrying a user's id, display name, avatar, level and
 * hash, all nullable and null by default.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnUserInfoChanged")
@Keep
class `UserInfoChange$Request` {
    /**
     * The JSON keys are fixed here, so renaming a Kotlin property does not change the wire format.
     */
    @JSONField(name = "user_id")
    var userId:String? = null

    @JSONField(name = "display_name")
    var displayName:String? = null

    @JSONField(name = "user_avatar")
    var userAvatar:String? = null

    @JSONField(name = "user_level")
    var userLevel:Int? = null

    @JSONField(name = "user_hash")
    var userHash:String? = null
}
