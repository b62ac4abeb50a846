/*
 * Groups the supported QnItem list, the current quality and userDesireQn; absent keys leave the
 * first two null and userDesireQn at 0.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class QnDescription(
    @field:JSONField(name = "supportQnList")
    var supportQnList: ArrayList<QnItem>? = null,
    @field:JSONField(name = "currentQn")
    var currentQn:CurQnItem? = null,
    @field:JSONField(name = "userDesireQn")
    var userDesireQn:Int = 0): Serializable {



}
