/*
 * Carries the extra curtain-call finish arguments, plus the inherited effect identifier and type,
 * for the AnswerCurtainCall invocation.
 */
package com.bilibili.common.chronoscommon.effects

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Keep
@Invokable(method = "AnswerCurtainCall")
class `AnswerCurtainCall$Request` : EffectsMessage() {
    /**
     * 谢幕结束的额外参数
     */
    @JSONField(name = "effects_finish_args")
    var effectsFinishArgs: String? = null
}
