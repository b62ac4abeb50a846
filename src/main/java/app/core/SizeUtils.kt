package app.core

import android.os.Looper
import android.view.View

/**
 * Small helpers of the image requests: request sizes, view identity and the main thread.
 */
object SizeUtils {

    /** Identity of a view, the key of the per-view request store. */
    fun identityHash(view: View?): Int = System.identityHashCode(view)

    /** A positive override (a measured or newly asked size) wins over the current size. */
    fun resolveSize(current: Int?, override: Int): Int = if (override > 0) override else current ?: 0

    /** Caps a size at a positive maximum; a non-positive size stays as it is. */
    fun clampSize(max: Int?, size: Int): Int = if (max != null && max > 0 && size > max) max else size

    /**
     * A resize step is needed for a positive target size that neither the decoder's downsampling
     * nor progressive rendering takes care of.
     */
    fun needsResize(width: Int?, height: Int?, downsampleEnabled: Boolean, progressiveRenderingEnabled: Boolean): Boolean =
        hasSize(width, height) && !downsampleEnabled && !progressiveRenderingEnabled

    /** A thumbnail of a definite size that shows a still frame can be cached. */
    fun isCacheable(width: Int?, height: Int?, isAutoPlayAnim: Boolean, isDeferOriginImageFrame: Boolean): Boolean =
        hasSize(width, height) && !isAutoPlayAnim && !isDeferOriginImageFrame

    fun isNotMainThread(): Boolean = Looper.myLooper() != Looper.getMainLooper()

    /** Runs the block now on the main thread, else posts it there. */
    fun runOnMainThread(block: () -> Unit) {
        if (isNotMainThread()) post(block) else block()
    }

    /** Posts the block to the main thread's handler. */
    fun post(block: () -> Unit) {
        ThreadHandlers.post(0) { block() }
    }

    private fun hasSize(width: Int?, height: Int?) = (width ?: 0) > 0 && (height ?: 0) > 0
}
