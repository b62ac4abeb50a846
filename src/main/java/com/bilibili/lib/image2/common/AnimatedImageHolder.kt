/*
 * Holds a CloseableReference to an animated image and closes it when its attach listener receives
 * onDetach, after which the holder reports invalid and yields null.
 */
package com.bilibili.lib.image2.common

import androidx.lifecycle.Lifecycle
import app.core.ImageDataHolder
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.bilibili.lib.image2.ImageLogger
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage

// 可用于基于 Lifecycle 自动管理释放
class AnimatedImageHolder(
    lifecycle: Lifecycle,
    identityId: String,
    private var imageRef: CloseableReference<CloseableImage>?
) : ImageDataHolder<CloseableAnimatedImage>(lifecycle, identityId) {
    /**
     * Declared above init because property initializers run in order; declared after it, this
     * would still be null when init registers it.
     */
    private val attachListener3 = object : AbstractDataHolder.AttachStateListener {
        override fun onAttach() {}

        override fun onDetach() {
            ImageLogger.warn(tag(), "{$identityId} AnimatedImageHolder close")
            CloseableReference.closeSafely(imageRef)
            // Cleared so that isValid returns false and get returns null from then on.
            imageRef = null
        }
    }

    init {
        addOnAttachStateListener(attachListener3)
    }

    override fun isValid(): Boolean {
        return imageRef?.isValid == true
    }

    override fun get(): CloseableAnimatedImage? {
        // The cast expects the reference to hold a CloseableAnimatedImage; any other image type
        // throws ClassCastException.
        return imageRef?.get() as CloseableAnimatedImage?
    }

    override fun tag(): String {
        return "AnimatedImageHolder"
    }
}
