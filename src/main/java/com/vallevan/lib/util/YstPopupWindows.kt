/*
 * Ties a PopupWindow's lifetime to its anchor view, dismissing it when a layout pass finds the
 * anchor not shown, when the anchor detaches from its window, or when the anchor's lifecycle owner
 * pauses. All three listeners are registered at once. The popup's dismiss listener removes them
 * all together, and setting it replaces any dismiss listener already set on this popup.
 */
package com.vallevan.lib.util

import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * 当锚点视图不可见时自动隐藏已显示的 PopupWindow。
 * 监听生命周期、视图树布局及附加/分离事件。
 */
fun PopupWindow.dismissWhenAnchorHidden(anchor: View) {
    // With no LifecycleOwner in the anchor's view tree, lifecycle is null and only layout and
    // detach events dismiss the popup.
    val lifecycleOwner = anchor.findViewTreeLifecycleOwner()
    val lifecycle = lifecycleOwner?.lifecycle

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        dismissIfAnchorHidden(this, anchor)
    }

    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            dismiss()
        }
    }

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            dismiss()
        }
    }

    anchor.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    anchor.addOnAttachStateChangeListener(attachListener)
    lifecycle?.addObserver(lifecycleObserver)

    setOnDismissListener {
        unregisterListeners(
            popupWindow = this,
            anchor = anchor,
            attachListener = attachListener,
            lifecycle = lifecycle,
            lifecycleObserver = lifecycleObserver,
            layoutListener = layoutListener
        )
    }
}

private fun unregisterListeners(
    popupWindow: PopupWindow,
    anchor: View,
    attachListener: View.OnAttachStateChangeListener,
    lifecycle: Lifecycle?,
    lifecycleObserver: DefaultLifecycleObserver,
    layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {
    // ViewTreeObserver throws IllegalStateException once no longer alive, so failure is swallowed
    // and the remaining removals still run.
    runCatching { anchor.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener) }
    anchor.removeOnAttachStateChangeListener(attachListener)
    lifecycle?.removeObserver(lifecycleObserver)
}

private fun dismissIfAnchorHidden(popupWindow: PopupWindow, anchor: View) {
    // The isShowing check stops repeated dismissals on later layout passes.
    if (popupWindow.isShowing && !anchor.isShown) {
        popupWindow.dismiss()
    }
}
