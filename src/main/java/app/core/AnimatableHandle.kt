package app.core

/**
 * An image's running animation as the image library hands it out: its state, start and stop.
 */
interface AnimatableHandle {
    val isRunning: Boolean

    fun start()

    fun stop()
}
