/*
 * Keeps a node's exposure callback told about its view's visible rect and full size. On attach,
 * the view adds global-layout and scroll-changed listeners and reports at once. On detach, it
 * removes them and reports null. One record per view is kept in a view tag, so binding again
 * replaces the previous callback.
 */
package app.core

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat

/** Tells a node's exposure tracker where its view is, as the view attaches, lays out and scrolls. */
object ExposureListeners {
    /**
     * 绑定/解绑曝光回调视图监听器。
     */
    fun bindExposureListener(view: View, callback: LayoutChangeListener?) {
        // The previous binding is torn down first. If the view is attached, its detach path runs,
        // so the old callback gets a final null and its tree-observer listeners are removed.
        val existing = view.getTag(ViewTagIds.dynamic_view_exposure_listener_record) as AttachListenerHolder?
        if (existing != null) {
            if (ViewCompat.isAttachedToWindow(view)) {
                existing.listener.onViewDetachedFromWindow(view)
            }
            view.removeOnAttachStateChangeListener(existing.listener)
        }

        // A null callback only unbinds; nothing new is registered and the tag keeps the old
        // holder.
        if (callback == null) return

        // The layout and scroll listeners report the same thing, so any relayout or scroll of an
        // ancestor re-sends both rects.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleRect = getVisibleRect(view)
            val bounds = getBounds(view)
            callback.onLayoutChanged(ViewBounds(visibleRect, bounds))
        }

        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val visibleRect = getVisibleRect(view)
            val bounds = getBounds(view)
            callback.onLayoutChanged(ViewBounds(visibleRect, bounds))
        }

        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
                val visibleRect = getVisibleRect(view)
                val bounds = getBounds(view)
                callback.onLayoutChanged(ViewBounds(visibleRect, bounds))
            }

            override fun onViewDetachedFromWindow(v: View) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                view.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
                callback.onLayoutChanged(null)
            }
        }

        // An already-attached view gets no attach event, so the attach path is run by hand to
        // register listeners and send the first report.
        if (ViewCompat.isAttachedToWindow(view)) {
            attachListener.onViewAttachedToWindow(view)
        }
        view.addOnAttachStateChangeListener(attachListener)

        view.setTag(ViewTagIds.dynamic_view_exposure_listener_record, AttachListenerHolder(attachListener))
    }

    /** 计算视图可见矩形 */
    private fun getVisibleRect(view: View): Rect {
        // An empty Rect stands for not visible. That covers a detached view, any visibility other
        // than VISIBLE, and getLocalVisibleRect returning false when the view is fully clipped.
        if (!ViewCompat.isAttachedToWindow(view) || view.visibility != View.VISIBLE) {
            return Rect()
        }
        val visibleRect = Rect()
        if (!view.getLocalVisibleRect(visibleRect)) {
            return Rect()
        }
        return visibleRect
    }

    /** 计算视图尺寸 */
    private fun getBounds(view: View): Rect {
        // Local coordinates, so the origin is always 0,0 and only the measured width and height
        // vary.
        return Rect(0, 0, view.width, view.height)
    }
}
