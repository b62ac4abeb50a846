/*
 * JSON bean for global config whose only section is feed_introduce. That section stays null when
 * absent, and its fields are nullable but default to empty text or false.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class GlobalConfigBean {

    @JSONField(name = "feed_introduce")
    var feedIntroduce: FeedIntroduce? = null

    class FeedIntroduce {
        @JSONField(name = "desc")
        var desc: String? = ""

        @JSONField(name = "close_confirm")
        var closeConfirm: String? = ""

        @JSONField(name = "enable_switch")
        var enableSwitch: Boolean? = false

        @JSONField(name = "switch")
        var switch: Boolean? = false

    }
}
