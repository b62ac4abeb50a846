package app.core

/** A stop flag shared between a polling loop (on its own thread) and the code that ends it. */
class LoopStopper {
    @Volatile
    private var stopped = false

    fun isStopped(): Boolean = stopped

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }
}
