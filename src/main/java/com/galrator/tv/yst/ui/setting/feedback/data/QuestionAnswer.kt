/*
 * Holds one help question with its solution text, image list and optional jump target.
 */
package com.galrator.tv.yst.ui.setting.feedback.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class QuestionAnswer {

    var title: String? = ""
    var solution: String? = ""

    /**
     * Maps from the imgs key and stays null when the key is absent.
     */
    @JSONField(name = "imgs")
    var images: List<String>? = null

    @JSONField(name = "jump_info")
    var jumpInfo: FeedJumpInfo? = null
}
