package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable

class InputBoxDismiss {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "InputBox_Dismiss")
    @Keep
    class Request
}
