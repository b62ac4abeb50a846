/*
 * Holds an atomic reference count for an object shared between users, with attach and detach hooks
 * that do nothing unless overridden.
 */
package tv.danmaku.videoplayer.core.share

import java.util.concurrent.atomic.AtomicInteger

open class SharableObject<P> {
    private val mCurrentRefCount = AtomicInteger(0)

    open fun attachByShared(params: P) = Unit

    open fun detachByShared() = Unit

    fun decrementRefCount() {
        mCurrentRefCount.decrementAndGet()
    }

    fun getCurrentRefCount() = mCurrentRefCount.get()

    fun incrementRefCount() {
        mCurrentRefCount.incrementAndGet()
    }
}
