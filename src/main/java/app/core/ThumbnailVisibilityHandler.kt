/*
 * Loads the thumbnail on stop when caching is allowed, and releases the thumbnail helper on start.
 */
package app.core

class ThumbnailVisibilityHandler : AbsThumbnailController() {
    override fun onStop() {
            if (isCacheAllowed) {
                thumbnailHelper?.loadThumbnail()
            }
    }

    override fun onStart() {
            thumbnailHelper?.release()
    }
}
