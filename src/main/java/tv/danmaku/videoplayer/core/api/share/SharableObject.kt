/*
 * Keeps a reference count with atomic increments and decrements, so several threads can share one
 * count. The attach and detach hooks do nothing here and are meant to be overridden.
 */
package tv.danmaku.videoplayer.core.api.share

import java.util.concurrent.atomic.AtomicInteger

open class SharableObject<P> {
    private val mCurrentRefCount = AtomicInteger(0)

    fun getCurrentRefCount(): Int {
        return mCurrentRefCount.get()
    }

    fun incrementRefCount() {
        mCurrentRefCount.incrementAndGet()
    }

    fun decrementRefCount() {
        mCurrentRefCount.decrementAndGet()
    }

    open fun attachByShared(sharedObject: P) {

    }

    open fun detachByShared() {

    }
}
