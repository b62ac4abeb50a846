/*
 * Holds a decoded static bitmap from an image pipeline reference and ties its availability to
 * attach state. Construction registers the attach listener and reads rotation and EXIF orientation
 * from the image, so the reference must be a live CloseableStaticBitmap at that point. Attaching
 * caches the bitmap and records its width and height. Detaching drops the bitmap and closes and
 * clears the reference.
 */
package app.core

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.ImageInfo
import com.bilibili.lib.image2.common.AbstractDataHolder
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap

/** Static bitmap image holder */
class StaticBitmapImageHolder(
    lifecycle: Lifecycle,
    identityId: String,
    private var imageRef: CloseableReference<CloseableImage>?,
) : ImageDataHolder<Bitmap>(lifecycle, identityId) {
    /**
     * Set only while attached; get() returns null before attach and after detach.
     */
    private var underlyingBitmap: Bitmap? = null

    val rotationAngle: Int

    val exifOrientation: Int

    private val dataHolder: AbstractDataHolder.AttachStateListener = object : AbstractDataHolder.AttachStateListener {
        override fun onAttach() {
            val image = imageRef?.get() as CloseableStaticBitmap
            this@StaticBitmapImageHolder.underlyingBitmap = image.getUnderlyingBitmap()
            // A null bitmap is only logged as a warning, and the image info is still recorded.
            if (underlyingBitmap == null) {
                ImageLogger.instance.warning(
                    tag(),
                    "{$identityId} underlyingBitmap is null for $imageRef",
                )
            }
            imageInfo =
                ImageInfo(image.width, image.height, null)
            
        }

        override fun onDetach() {
            ImageLogger.instance.warn(
                tag(),
                "{$identityId} StaticBitmapImageHolder close",
            )
            this@StaticBitmapImageHolder.underlyingBitmap = null
            // Closing releases this holder's reference, and clearing the field makes isValid()
            // return false from then on.
            CloseableReference.closeSafely(imageRef)
            imageRef = null
        }
    }

    init {
        addOnAttachStateListener(dataHolder)
        val image = imageRef?.get() as CloseableStaticBitmap
        rotationAngle = image.getRotationAngle()
        exifOrientation = image.getExifOrientation()
    }

    override fun tag(): String = "StaticBitmapImageHolder"

    @Synchronized
    override fun get(): Bitmap? {
        return underlyingBitmap
    }

    /**
     * True only while the reference is held and still valid.
     */
    override fun isValid(): Boolean =
        imageRef != null && imageRef!!.isValid
}
