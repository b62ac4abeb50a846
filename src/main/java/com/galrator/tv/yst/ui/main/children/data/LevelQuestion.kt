/*
 * Fastjson model for one level's questions: the level string, text for a dialog, and a nullable
 * list of Question entries.
 */
package com.galrator.tv.yst.ui.main.children.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LevelQuestion {
    @JSONField(name = "level")
    var level: String? = null

    @JSONField(name = "dialog_text")
    var dialogText: String? = null

    @JSONField(name = "questions")
    var questions: List<Question>? = null
}
