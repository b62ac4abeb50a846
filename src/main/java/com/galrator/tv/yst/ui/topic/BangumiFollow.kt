/*
 * Holds the follow-button data read through fastjson: server text for the toast and labels, a
 * remote follow flag, and a local success flag that is left out of serialized output.
 */
package com.galrator.tv.yst.ui.topic

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class BangumiFollow {
    @JSONField(name = "click_toast")
    var clickToast: String = ""

    @JSONField(name = "after_text")
    var afterText: String? = null
    var text: String = ""

    @JSONField(name = "is_follow")
    var allFollow: Int = 0

    @JSONField(serialize = false)
    var followSuccess: Boolean = false

    fun hasLocalTopicFollowed(): Boolean {
        return followSuccess
    }

    fun hasRemoteTopicFollowed(): Boolean {
        // Only exactly 1 counts as followed; 0 or any other value does not.
        return allFollow == 1
    }

}
