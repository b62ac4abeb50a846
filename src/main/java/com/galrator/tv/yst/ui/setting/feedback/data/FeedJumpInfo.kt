/*
 * Holds the jump scheme that fastjson maps from the "jump_schema" key.
 */
package com.galrator.tv.yst.ui.setting.feedback.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FeedJumpInfo {

    @JSONField(name = "jump_schema")
    var jumpScheme: String? = null
}
