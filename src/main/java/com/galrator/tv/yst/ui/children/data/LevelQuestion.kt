/*
 * Groups parsed questions under one level string, filled by fastjson from the keys level and
 * questions.
 */
package com.galrator.tv.yst.ui.children.data

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class LevelQuestion {
    @JSONField(name = "level")
    var level: String? = null

    @JSONField(name = "questions")
    var questions: List<Question>? = null
}
