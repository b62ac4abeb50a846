package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable

class ImagePickerShow {
    /**
     * Carries no fields; the request is identified only by its method name.
     */
    @Invokable(method = "ImagePicker_Show")
    @Keep
    class Request
}
