package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class InputBoxOnTextChanged {
    /**
     * text stays null unless set, so null and an empty string are different payloads.
     */
    @Invokable(method = "InputBox_OnTextChanged")
    @Keep
    class Request {
        @field:JSONField(name = "text")
        var text: String? = null
    }
}
