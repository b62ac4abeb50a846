package app.core

import com.facebook.fresco.animation.drawable.AnimatedDrawable2 as AnimatedDrawable

/**
 * Adapts an AnimationCallback to drawable animation listener callbacks.
 */
class AnimationListenerAdapter(
    private val listener: AnimationCallback
) : NoOpListener() {

    override fun onChanged(drawable: AnimatedDrawable, frameIndex: Int) {
        // Finish fires when the last frame is reached, e.g. frame 9 of 10, and again each time it
        // is reached.
        val lastFrame = drawable.frameCount - 1
        if (frameIndex == lastFrame) {
            listener.onFinished(AnimatableWrapper(drawable))
        }
    }

    override fun onStart(drawable: AnimatedDrawable) {
        listener.onStarted(AnimatableWrapper(drawable))
    }

    override fun onRemoved(drawable: AnimatedDrawable) {
        listener.onRemoved(AnimatableWrapper(drawable))
    }
}
