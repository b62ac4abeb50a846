/*
 * Declares the view-group operations a container exposes: adding, removing and reading children,
 * measuring a child with margins, touch dispatch, keep-screen-on and the tree observer, plus a
 * listener for layout and measure callbacks.
 */
package tv.danmaku.biliplayerimpl.render

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

interface ViewContainer {
    public abstract interface LayoutListener {

        public abstract fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)

        public abstract fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    }

    public abstract fun getViewTreeObserver(): ViewTreeObserver?

    public abstract fun getChildAt(index: Int): View

    public abstract fun removeView(view: View)

    public abstract fun addView(view: View)

    public abstract fun addView(view: View, index: Int)

    public abstract fun addView(view: View, index: Int, params: ViewGroup.LayoutParams)

    public abstract fun addView(view: View, params: ViewGroup.LayoutParams)

    public abstract fun getChildCount(): Int

    /**
     * On ViewGroup this signature is protected; here it is callable on any ViewContainer.
     */
    fun measureChildWithMargins(child: View?, widthMeasureSpec: Int, widthUsed: Int, heightMeasureSpec: Int, heightUsed: Int)

    public abstract fun dispatchTouchEvent(ev: MotionEvent?): Boolean

    public abstract fun setKeepScreenOn(keepScreenOn: Boolean)
}
