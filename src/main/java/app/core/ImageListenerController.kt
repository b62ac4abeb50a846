/*
 * Bridges Fresco controller events to the image library's loading listeners, calling every
 * listener in list order for each event. onSubmit reports the current uri and onFailure passes on
 * the throwable. The two image-set callbacks first convert Fresco's ImageInfo into the library's
 * ImageInfo through toImageInfo. Since setUri replaces the stored uri, a later submit reports
 * whichever uri was set last.
 */
package app.core

import android.graphics.drawable.Animatable
import android.net.Uri
import com.bilibili.lib.image2.bean.ImageLoadingListener
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class ImageListenerController<T : ImageInfo>(
    imageLoadingListener: ImageLoadingListener?,
    private var uri: Uri?
) : BaseControllerListener<T>() {

    /**
     * The constructor listener, if any, sits first; addListener can place others before it.
     */
    private val listeners: MutableList<ImageLoadingListener> = ArrayList()

    init {
        if (imageLoadingListener != null) {
            listeners.add(imageLoadingListener)
        }
    }

    /**
     * Copies only width and height plus the optional animation; null input gives null.
     */
    private fun toImageInfo(imageInfo: ImageInfo?, animatable: Animatable?): com.bilibili.lib.image2.bean.ImageInfo? {
        if (imageInfo == null) {
            return null
        }
        // Only animatables of type AnimatedDrawable2 are wrapped. Any other becomes no animation.
        val animatable2 =
            if (animatable is AnimatedDrawable2) AnimatableHolder(
                AnimatableWrapper(animatable),
                animatable.loopCount
            )
            else null
        return com.bilibili.lib.image2.bean.ImageInfo(imageInfo.width, imageInfo.height, animatable2)
    }


    /**
     * The default of -1, or any negative index, appends. An index from 0 to the list size inserts
     * at that spot, and a larger index throws IndexOutOfBoundsException.
     */
    fun addListener(index: Int = -1, listener: ImageLoadingListener) {
        if (index >= 0) {
            listeners.add(index, listener)
        } else {
            listeners.add(listener)
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
        listeners.forEach {
            it.onImageLoadFailed(throwable)
        }
    }

    override fun onSubmit(id: String?, callerContext: Any?) {
        super.onSubmit(id, callerContext)
        listeners.forEach {
            it.onImageLoading(uri)
        }
    }

    override fun onFinalImageSet(
        id: String?,
        imageInfo: T?,
        animatable: Animatable?
    ) {
        super.onFinalImageSet(id, imageInfo, animatable)
        val listenerInfo = if (imageInfo != null) {
            toImageInfo(imageInfo, animatable)
        } else {
            null
        }
        // Listeners are still called, with null, when Fresco supplies no image info.
        listeners.forEach {
            it.onImageSet(listenerInfo)
        }
    }

    override fun onIntermediateImageSet(id: String?, imageInfo: T?) {
        super.onIntermediateImageSet(id, imageInfo)
        // Intermediate images are converted with no animatable, so their info never carries an
        // animation.
        val listenerInfo = if (imageInfo == null) null else toImageInfo(imageInfo, null)
        listeners.forEach {
            it.onIntermediateImageSet(listenerInfo)
        }
    }

    fun setUri(uri: Uri?) {
        this.uri = uri
    }
}
