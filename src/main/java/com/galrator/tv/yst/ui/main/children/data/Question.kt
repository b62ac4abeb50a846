/*
 * Fastjson model of one question with its id, question text and answer; every field is nullable
 * and starts as null.
 */
package com.galrator.tv.yst.ui.main.children.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Question {
    @JSONField(name = "id")
    var id: String? = null

    @JSONField(name = "question")
    var question: String? = null

    @JSONField(name = "answer")
    var answer: String? = null
}
