/*
 * Describes one help tab: its id, name, type, extra data and question list.
 */
package com.galrator.tv.yst.ui.setting.feedback.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class HelpTabPage {

    var id: String? = ""
    var name: String? = ""
    var type: Int = -1
    var ext: FeedbackExt? = null
    var list: List<QuestionAnswer>? = null

    /**
     * Maps from the show_entry key and stays false when the key is absent.
     */
    @JSONField(name = "show_entry")
    var showContactService: Boolean = false
}
