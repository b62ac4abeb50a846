/*
 * Passes the transformation to the thumbnail strategy base and keeps its own private reference.
 */
package app.core

import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

class ThumbnailTransformWrapper(transformationImpl: AdvancedThumbnailTransformation) :
    ThumbnailUrlTransformStrategy(transformationImpl) {
    private val impl: AdvancedThumbnailTransformation = transformationImpl
}
