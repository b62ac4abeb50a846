/*
 * Thumbnail URL strategy whose disableCrop switches off blur on the transformation it was built
 * with.
 */
package app.core

import com.bilibili.lib.image2.bean.ThumbnailUrlTransformStrategy

class ThumbnailCropStrategy(transformationImpl: BlurTransformation): ThumbnailUrlTransformStrategy(transformationImpl) {
    private val transformation2 = transformationImpl

    public fun disableCrop() {
        transformation2.blurEnabled = false
    }
}
