package app.core

import android.graphics.drawable.Animatable

/**
 * Adapts a platform [Animatable] to [AnimatableHandle].
 */
class AnimatableWrapper(val animatable: Animatable) : AnimatableHandle {
    /**
     * Every member delegates directly to the wrapped platform animatable.
     */
    override val isRunning: Boolean
        get() = animatable.isRunning

    override fun start() {
        animatable.start()
    }

    override fun stop() {
        animatable.stop()
    }
}
