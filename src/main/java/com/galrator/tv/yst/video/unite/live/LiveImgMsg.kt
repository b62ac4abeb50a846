/*
 * An image chat message that fastjson fills from the snake_case keys in its annotations, with
 * @Keep preserving the class for that reflective mapping.
 */
package com.galrator.tv.yst.video.unite.live

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LiveImgMsg {
    @JSONField(name = "img")
    var img: String? = null

    @JSONField(name = "message_id")
    var messageId: String? = null

    @JSONField(name = "room_id")
    var roomId: Long = 0

    @JSONField(name = "username")
    var username: String? = null
}
