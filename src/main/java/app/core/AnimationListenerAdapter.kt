/*
 * Translates Fresco AnimatedDrawable2 listener events into AnimationCallback calls, wrapping the
 * drawable in a new AnimatableWrapper each time; start and removal pass straight through.
 */
package app.core

import com.facebook.fresco.animation.drawable.AnimatedDrawable2

/**
 * Adapts an AnimationCallback to drawable animation listener callbacks.
 */
class AnimationListenerAdapter(
    private val listener: AnimationCallback
) : NoOpListener() {

    override fun onChanged(drawable: AnimatedDrawable2, frameIndex: Int) {
        val lastFrame = drawable.frameCount - 1
        // Finish is inferred from frame changes, e.g. with 10 frames it fires at index 9.
        if (frameIndex == lastFrame) {
            listener.onFinished(AnimatableWrapper(drawable))
        }
    }

    override fun onStart(drawable: AnimatedDrawable2) {
        listener.onStarted(AnimatableWrapper(drawable))
    }

    override fun onRemoved(drawable: AnimatedDrawable2) {
        listener.onRemoved(AnimatableWrapper(drawable))
    }
}
