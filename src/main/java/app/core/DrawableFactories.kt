/*
 * Builds a Fresco-based provider that turns decoded image holders into drawables. Static bitmaps
 * become BitmapDrawables, wrapped for rotation or EXIF orientation when needed. Animated images
 * become Fresco animated drawables with a loop-count limit and a static preview, or only the
 * preview when animation is off or unsupported. Any other holder is logged under the given
 * description and yields null.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import com.facebook.drawee.drawable.OrientedDrawable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.drawable.DrawableFactory as AnimatedDrawableFactory
import com.facebook.imagepipeline.image.CloseableAnimatedImage
import com.bilibili.lib.image2.common.AbstractDataHolder

fun createDrawableFactory(context: Context, withAnim: Boolean, loopCount: Int, description: String): app.core.DrawableProvider {
    return newDrawableFactory(context, withAnim, loopCount, description)
}

private fun newDrawableFactory(context: Context, withAnim: Boolean, loopCount: Int, description: String): app.core.DrawableProvider {
    return object : app.core.DrawableProvider {
        /**
         * The animated factory is fetched only when withAnim is set. When it is null, every
         * animated holder falls back to its preview frame.
         */
        private val animatedDrawableFactory: AnimatedDrawableFactory? =
            if (withAnim) {
                ImagePipelineFactory.getInstance().getAnimatedDrawableFactory(context)
            } else {
                null
            }

        override fun getPlaceholderDrawable(data: AbstractDataHolder<*>?): Drawable? {
            return when (data) {
                is StaticBitmapImageHolder -> {
                    BitmapDrawable(context.resources, data.get()).let {
                        // Rotation values 0 and -1 and EXIF values 0 and 1 count as no transform,
                        // so the plain BitmapDrawable is returned.
                        if (data.hasRotation() || data.hasExifOrientation()) {
                            OrientedDrawable(it, data.rotationAngle, data.exifOrientation)
                        } else {
                            it
                        }
                    }
                }

                is com.bilibili.lib.image2.common.AnimatedImageHolder -> {
                    val closeableAnimatedImage = data.get()

                    // A missing image, a null factory or an unsupported image type all skip
                    // animation and return the static preview, which itself may be null.
                    if (closeableAnimatedImage != null && animatedDrawableFactory?.supportsImageType(closeableAnimatedImage) == true) {
                        @Suppress("INACCESSIBLE_TYPE")
                        val animatedDrawable = animatedDrawableFactory?.createDrawable(closeableAnimatedImage)

                        // For AnimatedDrawable2, the existing backend is wrapped in
                        // LoopCountBackend with loopCount. The result is paired with the preview
                        // frame in a DelegatingDrawable.
                        if (animatedDrawable is AnimatedDrawable2) {
                            animatedDrawable.animationBackend?.let {
                                animatedDrawable.animationBackend = LoopCountBackend(it, loopCount)
                            }
                            return DelegatingDrawable(animatedDrawable, createPreviewDrawable(closeableAnimatedImage))
                        }

                        // Any other drawable type from the factory, including null, is returned as
                        // it is.
                        animatedDrawable
                    } else {
                        createPreviewDrawable(closeableAnimatedImage)
                    }
                }

                else -> {
                    com.bilibili.lib.image2.ImageLogger.e("FrescoAcquireDrawableRequest", "{$description} factory create drawable is null!!!")
                    null
                }
            }
        }

        /**
         * This accepts every holder, so unknown types reach the else branch above, which logs and
         * returns null.
         */
        override fun canHandle(data: AbstractDataHolder<*>?): Boolean {
            return true
        }

        private fun createPreviewDrawable(closeableAnimatedImage: CloseableAnimatedImage?): BitmapDrawable? {
            val animatedImage = closeableAnimatedImage?.imageResult
            // When the image is absent, the index becomes -1, which forces the previewBitmap path.
            val frameIndex = animatedImage?.frameForPreview ?: -1
            val frameBitmap = if (frameIndex >= 0 && animatedImage?.hasDecodedFrame(frameIndex) == true) {
                animatedImage.getDecodedFrame(frameIndex)
            } else {
                animatedImage?.previewBitmap
            }

            // use closes the frame reference once the drawable has been built from its bitmap.
            return frameBitmap?.use {
                com.bilibili.lib.image2.ImageLogger.i("FrescoAcquireDrawableRequest", "{$description} get preview image from animated image")

                createBitmapDrawable(it.get())
            }
        }

        protected fun createBitmapDrawable(bitmap: Bitmap): BitmapDrawable {
            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)

            // Themes can only be applied on API 21 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bitmapDrawable.canApplyTheme()) {
                bitmapDrawable.applyTheme(context.theme)
            }

            return bitmapDrawable
        }

        private fun StaticBitmapImageHolder.hasRotation() = rotationAngle != 0 && rotationAngle != -1

        private fun StaticBitmapImageHolder.hasExifOrientation() = exifOrientation != 1 && exifOrientation != 0
    }
}
