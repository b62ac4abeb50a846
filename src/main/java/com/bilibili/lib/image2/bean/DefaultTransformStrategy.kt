package com.bilibili.lib.image2.bean

import app.core.DefaultThumbnailSizeController
import app.core.UrlTransformation

/**
 * Every setter here changes transformationImpl, the same object handed to the superclass.
 */
class DefaultTransformStrategy(
    private val transformationImpl: UrlTransformation
) : ThumbnailUrlTransformStrategy(transformationImpl, null) {

    /**
     * True only while setThumbnailSizeController has not replaced the default controller.
     */
    internal val isDefaultThumbSizeController: Boolean
        get() = transformationImpl.sizeController is DefaultThumbnailSizeController

    fun disableCrop() {
        transformationImpl.sizeEnabled = false
    }

    fun forceFirstFrame() {
        transformationImpl.suffixForced = true
    }

    @Deprecated("use it temporarily for emoticon")
    fun noQuality() {
        transformationImpl.qualityDisabled = true
    }

    fun setThumbnailSizeController(controller: IThumbnailSizeController) {
        transformationImpl.sizeController = controller
    }
}
