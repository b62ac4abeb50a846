/*
 * Shows a non-interactive speech-bubble popup below an anchor view, centred on it horizontally,
 * and ties its lifetime to that anchor. show() only proceeds when the anchor is attached, fully
 * visible and its lifecycle is at least RESUMED and the bubble fits on both sides; it then
 * registers this object as the anchor's attach-state listener, lifecycle observer and
 * global-layout listener. Detaching the anchor, pausing its lifecycle, the anchor becoming less
 * than fully visible or the optional auto-dismiss timer all end in dismiss(), which unregisters
 * everything through detachAnchor().
 */
package com.galrator.tv.yst.topbar.view.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.UiTopBubblePromptPopupLayoutBinding
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setTopMargin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopBubblePopupWindow(context: Context) : PopupWindow(context),
    View.OnAttachStateChangeListener, DefaultLifecycleObserver,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Kept so that onGlobalLayout() can recompute the position with the same offsets that show()
     * was given.
     */
    private var offsetX = 0
    private var offsetY = 0
    private var anchorView: View? = null

    /**
     * Horizontal position of the anchor's visible rect at the last reposition; it is reset to 0 on
     * detach, so the next layout with a non-zero left edge triggers a recalculation.
     */
    private var lastAnchorX: Int = 0

    private var binding: UiTopBubblePromptPopupLayoutBinding? by ViewBindingBinder(
        UiTopBubblePromptPopupLayoutBinding::class.java
    ) { contentView }

    init {
        // With a transparent background and neither focus nor touch, the popup leaves key focus
        // and touch input with the window underneath.
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = false

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.ui_top_bubble_prompt_popup_layout, null)
        contentView.findViewById<View>(R.id.llcBubbleContainer)?.let {
            // Pulls the bubble container upward by px_15 inside the popup's content.
            it.setTopMargin(-res2Dimension(R.dimen.px_15))
            val backgroundRadius = YstShapeBuilder()
                .setColor(Color.parseColor("#414141"))
                .setCornerRadius(radius = res2Dimension(R.dimen.px_8))
                .build()
            it.background = backgroundRadius
        }

        setContentView(contentView)

        isTouchable = false
    }

    fun setMessage(message: String?): TopBubblePopupWindow {
        binding?.tvMessage?.text = message
        return this
    }

    private var autoDismissMillis = 0L
    fun setAutoDismissMillis(millis: Long): TopBubblePopupWindow {
        this.autoDismissMillis = millis
        return this
    }

    private var dismissJob: Job? = null

    /**
     * Centres the bubble horizontally below the anchor (shifted by the offsets).
     * Returns (-1, -1) when the bubble would not fit on both sides of the anchor.
     */
    private fun calculatePosition(anchor: View?): IntArray {
        if (anchor == null) return intArrayOf(-1, -1)

        // Both views are measured with this AT_MOST spec, so the sizes used below come from this
        // measure pass rather than from the current on-screen layout.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            0x3FFFFFFF,
            View.MeasureSpec.AT_MOST
        )
        contentView?.measure(widthSpec, widthSpec)
        anchor.measure(widthSpec, widthSpec)

        val anchorHeight = anchor.measuredHeight
        val anchorWidth = anchor.measuredWidth
        val bubbleWidth = contentView?.measuredWidth ?: 0

        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val anchorLeft = rect.left
        val anchorRight = rect.right
        val anchorTop = rect.top

        anchor.rootView?.getGlobalVisibleRect(rect)
        val rootLeft = rect.left
        val rootRight = rect.right

        val anchorLeftSpace = anchorLeft - rootLeft
        val anchorRightSpace = rootRight - anchorRight

        // Example: a 200 px bubble over an 80 px anchor needs 100 - 40 = 60 px on each side; with
        // anchorLeft 300 and offsetX 0, x = 240. A bubble narrower than the anchor gives a
        // negative value, so the check below passes and x moves right.
        val roomNeededToLeft = (bubbleWidth / 2) - (anchorWidth / 2)
        if (anchorLeftSpace > roomNeededToLeft && anchorRightSpace > roomNeededToLeft) {
            // The top of the visible rect plus the measured height puts the bubble just below the
            // anchor.
            val y = anchorTop + anchorHeight + offsetY
            val x = anchorLeft + offsetX - roomNeededToLeft
            return intArrayOf(x, y)
        }

        return intArrayOf(-1, -1)
    }

    private fun detachAnchor() {
        this.binding = null
        dismissJob?.cancel()
        anchorView?.removeOnAttachStateChangeListener(this)
        anchorView?.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        anchorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        this.lastAnchorX = 0
    }

    private fun attachAnchor() {
        anchorView?.addOnAttachStateChangeListener(this)
        anchorView?.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun dismiss() {
        // Exceptions from the platform dismiss are swallowed, so detachAnchor() still runs and the
        // listeners are removed.
        runCatching {
            super.dismiss()
        }
        detachAnchor()
    }

    fun show(anchor: View?, offsetX: Int, offsetY: Int, callback: PopupShownCallback?) {
        anchor ?: return
        // A second show() while the bubble is visible is ignored; it does not move or restart it.
        if (isShowing) return

        val lifecycleState =
            anchor.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED)
                ?: false
        if (!ViewCompat.isAttachedToWindow(anchor) || !anchor.isFullVisibleToUser || !lifecycleState) return

        this.anchorView = anchor
        this.offsetX = offsetX
        this.offsetY = offsetY

        dismissJob?.cancel()

        val position = calculatePosition(anchor)
        // The callback is not invoked when the bubble does not fit, and show() returns without
        // attaching any listeners.
        if (position[0] < 0 || position[1] < 0) return
        try {
            callback?.onPrepareShow()
            showAtLocation(anchor, Gravity.START or Gravity.TOP, position[0], position[1])
            callback?.onShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (autoDismissMillis > 0) {
            // The timer runs in the anchor's lifecycleScope, so it ends with that lifecycle;
            // without a lifecycle owner, no auto-dismiss is scheduled.
            dismissJob =
                anchor.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    delay(autoDismissMillis)
                    dismiss()
                }
        }

        attachAnchor()
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View?) {
        // Removed here before dismiss(), which also tries to remove it via detachAnchor().
        v?.removeOnAttachStateChangeListener(this)
        dismiss()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        dismiss()
    }

    override fun onGlobalLayout() {
        if (!isShowing) return
        if (anchorView?.isFullVisibleToUser != true) dismiss() else {
            val rect = Rect()
            anchorView?.getGlobalVisibleRect(rect)
            // Only horizontal movement of the anchor triggers a reposition; vertical-only changes
            // keep the old location.
            if (lastAnchorX == rect.left) return
            lastAnchorX = rect.left
            val position = calculatePosition(anchorView)
            if (position[0] >= 0 && position[1] >= 0) {
                // Passing -1 for width and height keeps the popup's current size while moving it.
                update(position[0], position[1], -1, -1)
            }
        }
    }
}
