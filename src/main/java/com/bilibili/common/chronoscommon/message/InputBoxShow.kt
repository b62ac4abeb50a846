/*
 * Declares the JSON shapes for the "InputBox_Show" call. Request carries the input box's colors,
 * hint, initial text and confirm button look, and Response returns a single text value. Every
 * property is nullable, so any key absent from the JSON stays null.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class InputBoxShow {
    @Invokable(method = "InputBox_Show")
    @Keep
    class Request {
        @JSONField(name = "background_color")
        var backgroundColor: String? = null

        @JSONField(name = "confirm_icon_url")
        var confirmIconUrl: String? = null

        @JSONField(name = "confirm_text")
        var confirmText: String? = null

        @JSONField(name = "confirm_text_color")
        var confirmTextColor: String? = null

        @JSONField(name = "hint")
        var hint: String? = null

        @JSONField(name = "hint_color")
        var hintColor: String? = null

        @JSONField(name = "text")
        var text: String? = null

        @JSONField(name = "text_color")
        var textColor: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        /**
         * Uses the same "text" key as the request's text field.
         */
        @JSONField(name = "text")
        var text: String? = null
    }
}
