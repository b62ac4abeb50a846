/*
 * Thumbnail URL strategy driven by a style transformation and sized by that transformation's
 * style.
 */
package app.core

import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

class TransformationThumbnailStrategy(
        private val transformationImpl: ThumbnailStyleTransformation
) : ThumbnailUrlTransformStrategy(transformationImpl){

    init {
        // Overwrites any size controller already set on the transformation passed in.
        transformationImpl.sizeController = com.bilibili.lib.image2.common.thumbnail.size.StyleThumbnailSizeController(transformationImpl.style)
    }
}
