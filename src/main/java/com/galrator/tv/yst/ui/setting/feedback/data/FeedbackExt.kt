/*
 * Carries the extra data of a help tab: a feedback link, an ext type and a jump URL, mapped from
 * snake_case JSON keys.
 */
package com.galrator.tv.yst.ui.setting.feedback.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FeedbackExt {

    @JSONField(name = "feed_link")
    var feedbackLink: String? = ""

    /**
     * This stays -1 when the JSON omits ext_type.
     */
    @JSONField(name = "ext_type")
    var extType: Int = -1

    @JSONField(name = "jump_url")
    var jumpUrl: String? = ""
}
