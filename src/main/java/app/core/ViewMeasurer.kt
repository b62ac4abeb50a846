package app.core

import android.view.View
import android.view.ViewTreeObserver
import com.bilibili.lib.image2.ImageLogger

/**
 * Waits until a view has been laid out with a size, then reports that size once. With
 * includePadding false the content area (size minus padding) is reported.
 */
class ViewMeasurer(
    private val view: View,
    private val includePadding: Boolean,
    private val identityId: String
) {
    private var callback: SizeReadyRequest? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    fun start(callback: SizeReadyRequest) {
        this.callback = callback
        if (reportIfMeasured()) return
        val listener = ViewTreeObserver.OnPreDrawListener {
            reportIfMeasured()
            true
        }
        preDrawListener = listener
        view.viewTreeObserver.addOnPreDrawListener(listener)
    }

    fun cancel() {
        removeListener()
        callback = null
    }

    private fun reportIfMeasured(): Boolean {
        val width = measured(view.width, view.paddingLeft + view.paddingRight)
        val height = measured(view.height, view.paddingTop + view.paddingBottom)
        if (width <= 0 || height <= 0) return false
        removeListener()
        val target = callback ?: return true
        callback = null
        ImageLogger.debug("ViewMeasurer", "{$identityId} measured ($width, $height)")
        target.onSizeReady(width, height)
        return true
    }

    private fun measured(size: Int, padding: Int): Int = if (includePadding) size else size - padding

    private fun removeListener() {
        val listener = preDrawListener ?: return
        preDrawListener = null
        val observer = view.viewTreeObserver
        if (observer.isAlive) observer.removeOnPreDrawListener(listener)
    }
}
