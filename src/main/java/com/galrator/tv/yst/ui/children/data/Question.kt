/*
 * Maps one JSON question entry (its text, answer and id), each a nullable string that stays null
 * when its key is absent.
 */
package com.galrator.tv.yst.ui.children.data

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class Question {
    @JSONField(name = "question")
    var question: String? = null

    @JSONField(name = "answer")
    var answer: String? = null

    @JSONField(name = "id")
    var id: String? = null
}
