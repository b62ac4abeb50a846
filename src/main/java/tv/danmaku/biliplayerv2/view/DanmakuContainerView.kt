package tv.danmaku.biliplayerv2.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * The render layer that holds the danmaku view. It reports changes of its own visibility to the
 * listener, so the danmaku player can pause while it is hidden.
 */
class DanmakuContainerView(context: Context) : FrameLayout(context) {

    /**
     * The reference is read once here; the view keeps the context as every view does.
     */
    constructor(contextRef: WeakReference<Context>) : this(
        contextRef.get() ?: throw IllegalStateException("danmaku container: context already released")
    )

    private var visibilityListener: OnVisibilityChangedListener? = null

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener?) {
        visibilityListener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) {
            visibilityListener?.onVisibilityChanged(visibility)
        }
    }
}
