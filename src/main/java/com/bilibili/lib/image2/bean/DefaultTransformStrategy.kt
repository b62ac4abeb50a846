/*
 * Hands one UrlTransformation to the ThumbnailUrlTransformStrategy base and keeps it, so each
 * method below changes that shared object's flags or size controller in place.
 */
package com.bilibili.lib.image2.bean

import app.core.DefaultThumbnailSizeController
import app.core.UrlTransformation

class DefaultTransformStrategy(
    private val transformationImpl: UrlTransformation
) : ThumbnailUrlTransformStrategy(transformationImpl) {

    /**
     * Stays true only until setThumbnailSizeController installs a controller of another type.
     */
    internal val isDefaultThumbSizeController: Boolean
        get() = transformationImpl.sizeController is DefaultThumbnailSizeController

    fun disableCrop() {
        transformationImpl.setSizeEnabled(false)
    }

    fun forceFirstFrame() {
        transformationImpl.setSuffixForced(true)
    }

    @Deprecated("use it temporarily for emoticon")
    fun noQuality() {
        transformationImpl.setQualityDisabled(true)
    }

    fun setThumbnailSizeController(controller: IThumbnailSizeController) {
        transformationImpl.sizeController = controller
    }
}
