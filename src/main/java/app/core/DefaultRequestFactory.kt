package app.core

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The loader-wide controls of the image requests: pausing and resuming every request, and clearing
 * the caches, all on Fresco's pipeline.
 */
class DefaultRequestFactory {
    fun pause() {
        Fresco.getImagePipeline().pause()
    }

    fun resume() {
        Fresco.getImagePipeline().resume()
    }

    fun isPaused(): Boolean = Fresco.getImagePipeline().isPaused

    fun clearMemoryCaches() {
        Fresco.getImagePipeline().clearMemoryCaches()
    }

    fun clearDiskCaches() {
        Fresco.getImagePipeline().clearDiskCaches()
    }
}
