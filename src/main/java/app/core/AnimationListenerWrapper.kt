/*
 * Wraps a Fresco controller listener so that when the final image arrives, its animated drawable
 * gets a loop limit and an animation listener before the wrapped listener is told. Every other
 * callback goes straight to the delegate, and is dropped when the delegate is null. The loop count
 * is read only inside onFinalImageSet, so setLoopCount must be called before the final image is
 * set for it to apply.
 */
package app.core

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.ControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo

class AnimationListenerWrapper<T : ImageInfo?>(
    delegate: ControllerListener<T>?,
    animationListener: NoOpListener?
) : ControllerListener<T> {

    private val delegate: ControllerListener<T>?
    private val animationListener: NoOpListener?

    private var loopCount: Int? = null

    /**
     * The stored value is used by the next final image; null, zero or a negative count leaves the
     * drawable's own backend untouched.
     */
    fun setLoopCount(loopCount: Int?) {
        this.loopCount = loopCount
    }

    private fun applyAnimationSettings(animatable: Animatable?) {
        // Static images and other Animatable types are left exactly as delivered.
        if (animatable !is AnimatedDrawable2) return

        loopCount?.let {
            // Only positive counts wrap the backend. For example, 3 wraps it in LoopCountBackend
            // with 3, while 0 or -1 skip the wrapping.
            if (it > 0) {
                animatable.animationBackend?.let { backend ->
                    animatable.setAnimationBackend(LoopCountBackend(backend, it))
                }
            }
        }

        // With no listener supplied, the fallback jumps back to frame 0 each time the animation
        // starts.
        animatable.setAnimationListener(animationListener ?: ResetLoopListener())
    }

    /**
     * Keeps the no-op behaviour of the base listener and adds a rewind to the first frame on
     * start.
     */
    private class ResetLoopListener : NoOpListener() {
        override fun onStart(drawable: AnimatedDrawable2) {
            super.onStart(drawable)
            drawable.jumpToFrame(0)
        }
    }

    init {
        this.delegate = delegate
        this.animationListener = animationListener
    }

    /**
     * Settings are applied before the delegate runs, so the delegate already sees the configured
     * drawable.
     */
    override fun onFinalImageSet(id: String?, imageInfo: T?, animatable: Animatable?) {
        applyAnimationSettings(animatable)
        delegate?.onFinalImageSet(id, imageInfo, animatable)
    }

    override fun onIntermediateImageSet(id: String?, imageInfo: T?) {
        delegate?.onIntermediateImageSet(id, imageInfo)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        delegate?.onFailure(id, throwable)
    }

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        delegate?.onIntermediateImageFailed(id, throwable)
    }

    override fun onRelease(id: String?) {
        delegate?.onRelease(id)
    }

    override fun onSubmit(id: String?, callerContext: Any?) {
        delegate?.onSubmit(id, callerContext)
    }
}
