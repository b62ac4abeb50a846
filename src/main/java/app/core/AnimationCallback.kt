package app.core

/**
 * Events of an image's animation as a request reports them (ImageRequestBuilder.animationListener):
 * started, reached its last frame, removed.
 */
interface AnimationCallback {
    fun onStarted(animatable: AnimatableHandle)

    fun onFinished(animatable: AnimatableHandle)

    fun onRemoved(animatable: AnimatableHandle)
}
