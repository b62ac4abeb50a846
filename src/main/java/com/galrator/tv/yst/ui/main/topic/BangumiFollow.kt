/*
 * JSON model, read with fastjson, of a topic's follow state: a server-side follow flag, a local
 * success flag and button texts.
 */
package com.galrator.tv.yst.ui.main.topic

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class BangumiFollow {
    @JSONField(name = "after_text")
    var afterText: String? = null

    /**
     * Only the value 1 counts as followed remotely; 0 and any other value do not.
     */
    @JSONField(name = "is_follow")
    var allFollow: Int = 0

    /**
     * Not serialized; it is set in memory after a follow succeeds.
     */
    @JSONField(serialize = false)
    var followSuccess = false

    /**
     * Without a JSONField name this maps to the key "text".
     */
    var text: String = ""

    @JSONField(name = "click_toast")
    var clickToast: String = ""

    fun hasLocalTopicFollowed(): Boolean = followSuccess

    fun hasRemoteTopicFollowed(): Boolean = allFollow == 1


}
