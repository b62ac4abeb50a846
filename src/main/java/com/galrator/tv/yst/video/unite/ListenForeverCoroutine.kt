package com.galrator.tv.yst.video.unite

class ListenForeverCoroutine(
    // never returns normally; it suspends until the coroutine is cancelled
    private val listen: suspend () -> Nothing
) {
    /**
     * Returns only by throwing, usually on cancellation, because listen's type is Nothing.
     */
    suspend operator fun invoke() {
        listen()
    }
}
