/*
 * Closes an animated MP4 image by disposing its animated bitmap under the object's lock and
 * logging whether there was one, then runs the base close.
 */
package app.core

import com.bilibili.lib.image2.ImageLogger

class CloseableAnimatedMp4Image(imageResult: AnimatedImageInfo) : ReferenceCloseableImage(imageResult) {

    override fun close() {
        synchronized(this) {
            if (bitmap == null) {
                ImageLogger.error(
                    "CloseableAnimatedMP4Image",
                    "close AnimatedImage error!!!"
                )
            } else {
                bitmap?.dispose()
                ImageLogger.info(
                    "CloseableAnimatedMP4Image",
                    "close AnimatedImage success"
                )
            }
        }
        // This runs outside the lock, and it also runs when bitmap was null.
        super.close()
    }
}
