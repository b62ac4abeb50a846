/*
 * Shows a non-focusable, non-touchable bubble below an anchor view, centred horizontally on it,
 * and keeps it tied to that anchor until dismissed. show checks the anchor and its lifecycle
 * owner, measures the content, places the window with calculatePosition, optionally starts an
 * auto-dismiss job and then registers attach, lifecycle and global-layout listeners on the anchor.
 * While showing, onGlobalLayout moves the bubble when the anchor's left edge changes and dismisses
 * it when the anchor is no longer fully visible. onPause, anchor detach, the delay job and
 * onGlobalLayout all close through dismiss, which always unregisters the listeners, cancels the
 * delay job and clears posted runnables.
 */
package com.galrator.tv.yst.prompt.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galrator.tv.yst.prompt.PopupShownCallback
import com.vallevan.lib.R
import com.vallevan.lib.binding.GetterViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.LibTopBubblePromptPopupLayoutBinding
import com.vallevan.lib.util.TAG
import com.vallevan.lib.util.YstShapeBuilder
import com.vallevan.lib.util.isFullVisibleToUser
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setTopMargin
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * The instance acts as its own attach listener, lifecycle observer and global-layout listener, so
 * the same object is added in attachListeners and removed in detachListeners.
 */
class TopBubblePopupWindow(context: Context) : PopupWindow(context),
    View.OnAttachStateChangeListener,
    DefaultLifecycleObserver,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 弹窗的锚点 view，用于计算弹窗位置，并作为 onGlobalLayout 中更新位置的依据
     */
    private var anchorView: View? = null

    /**
     * 延迟隐藏
     */
    private var delayDismissMillis: Long = 0L
    /**
     * Auto-dismiss coroutine started in show on the anchor's lifecycleScope; cancelled on each
     * show call that gets past the checks and in detachListeners.
     */
    private var delayJob: Job? = null

    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = false
        contentView =
            LayoutInflater.from(context).inflate(R.layout.lib_top_bubble_prompt_popup_layout, null)
                .apply {
                    findViewById<View>(R.id.llcBubbleContainer)?.also { bubbleContainer ->
                        setTopMargin(bubbleContainer, -res2Dimension(R.dimen.px_15))
                        bubbleContainer.background = YstShapeBuilder()
                            .setColor(Color.parseColor("#414141"))
                            .setCornerRadius(radius = res2Dimension(R.dimen.px_8))
                            .build()
                    }
                }
        // Together with isFocusable = false, the bubble never takes focus or touch input.
        isTouchable = false
    }

    /**
     * Caller offsets stored by show; calculatePosition adds them to the anchor position, so later
     * calls from onGlobalLayout reuse the values from the last show.
     */
    private var offsetX = 0
    private var offsetY = 0

    /**
     * Returns without showing when the anchor is null, the window is already showing, or the
     * anchor is not attached, not fully visible, or its lifecycle owner is below RESUMED (a
     * missing owner counts as not resumed).
     */
    fun show(
        anchorView: View?,
        xOffset: Int,
        yOffset: Int,
        popupShownCallback: PopupShownCallback? = null
    ) {
        anchorView ?: return
        if (isShowing) return
        val activity = anchorView.findViewTreeLifecycleOwner()
        if (!ViewCompat.isAttachedToWindow(anchorView)
            || !anchorView.isFullVisibleToUser
            || !activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED).orFalse()
        ) return
        // Stored before positioning because calculatePosition reads the offsets and onGlobalLayout
        // later reads the anchor.
        this.anchorView = anchorView
        offsetX = xOffset
        offsetY = yOffset
        // 取消之前的延迟隐藏任务
        delayJob?.cancel()

        // measure 可能抛出异常，此时在 contentView 添加到窗口后再更新位置
        try {
            // Measures with an AT_MOST spec so measuredWidth is filled before calculatePosition
            // reads it; unmeasured, the popup width would count as 0.
            contentView?.apply {
                // 确保内容视图已测量 否则width 和 height 值为 0
                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST)
                val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(0x3FFFFFFF, View.MeasureSpec.AT_MOST)
                measure(widthSpec, heightSpec)
            }
        } catch (e: Exception) {
            // contentView 添加到窗口后重新计算弹窗位置
            contentView?.apply {
                // When measuring fails, a position pass through onGlobalLayout is queued, posted
                // now if the content is attached or else once it attaches; that pass only acts if
                // the window is showing by then.
                if (ViewCompat.isAttachedToWindow(this)) {
                    mainHandler.post(LayoutRunnable(this@TopBubblePopupWindow))
                } else {
                    addOnAttachStateChangeListener(AttachStateListener(this, this@TopBubblePopupWindow))
                }
            }
            BLog.e(TAG, "measure exception: ${e.message}")
        }
        // These destructured values shadow the offsetX/offsetY fields and hold final window
        // coordinates, not the caller offsets.
        val (offsetX, offsetY) = calculatePosition(anchorView)
        // A -1 result means the centred bubble does not fit, so nothing is shown and no listeners
        // are added.
        if (offsetX < 0 || offsetY < 0) {
            return
        }
        // 显示popupWindow 回调及监听
        try {
            // onPrepareShow runs just before and onShown just after showAtLocation; an exception
            // from any of them is caught and only printed, and the rest of show still runs.
            popupShownCallback?.onPrepareShow()
            showAtLocation(anchorView, Gravity.START or Gravity.TOP, offsetX, offsetY)
            popupShownCallback?.onShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 延迟隐藏
        if (delayDismissMillis > 0) {
            // Only scheduled for a positive delay; without a lifecycle owner no job starts and the
            // bubble stays until another dismiss path.
            delayJob = anchorView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(delayDismissMillis)
                dismiss()
            }
        }
        // Listeners are added only after the position check passes; dismiss removes them again.
        attachListeners()
    }

    /**
     * 计算popupWindow位置，放不下时返回 [-1, -1]
     */
    private fun calculatePosition(anchorView: View?): IntArray {
        anchorView ?: return intArrayOf(-1, -1)
        val anchorHeight = anchorView.height
        val anchorWidth = anchorView.width
        // 未测量时宽度为 0
        val popupContentWidth = contentView?.measuredWidth ?: 0
        // 获取锚点 View 的位置
        val mForPositionRect = Rect()
        // The anchor position comes from its global visible rect and the screen bounds from the
        // root view's visible rect, reusing the same Rect.
        anchorView.getGlobalVisibleRect(mForPositionRect)
        val anchorLeft: Int = mForPositionRect.left
        val anchorRight: Int = mForPositionRect.right
        val anchorTop: Int = mForPositionRect.top
        val root = anchorView.rootView
        root?.getGlobalVisibleRect(mForPositionRect)
        val screenLeft: Int = mForPositionRect.left
        val screenRight: Int = mForPositionRect.right

        // 基于锚点的位置 处理偏移
        val offsetX = offsetX + anchorLeft
        // Places the top edge just below the anchor: anchorTop 400, height 60 and yOffset 10 give
        // y 470.
        val offsetY = offsetY + anchorTop + anchorHeight

        // 锚点与屏幕左右边缘的距离
        val maxLeft = anchorLeft - screenLeft
        val maxRight = screenRight - anchorRight
        // Half of the popup's extra width over the anchor. E.g. anchor 100..300 (width 200), popup
        // width 300, screen 0..1920: the difference is 50, maxLeft 100 and maxRight 1620 both
        // exceed it, so x = xOffset + 100 - 50; both margins must be strictly greater, and a popup
        // narrower than the anchor gives a negative difference.
        val differenceBetweenLeftAndRight = popupContentWidth / 2 - anchorWidth / 2
        // 弹窗居中于锚点时，左右两侧都能完整显示才展示
        if (maxLeft > differenceBetweenLeftAndRight && maxRight > differenceBetweenLeftAndRight) {
            return intArrayOf(offsetX - differenceBetweenLeftAndRight, offsetY)
        }
        return intArrayOf(-1, -1)
    }

    override fun onGlobalLayout() {
        // 处理锚点view发生变化时，对popupWindow位置进行重新计算
        if (!isShowing) return
        // Any loss of full visibility, including a null anchor, dismisses the bubble instead of
        // moving it.
        if (anchorView?.isFullVisibleToUser != true) {
            dismiss()
            return
        }
        // 基于锚点水平位置判断，锚点变化再调整popup位置，避免滑动时高频触发
        val mForPositionRect = Rect()
        anchorView?.getGlobalVisibleRect(mForPositionRect)
        val anchorLeft: Int = mForPositionRect.left
        // Only a change of the anchor's left edge triggers repositioning; vertical movement alone
        // does not. lastAnchorLeft is 0 after each detach, so the first pass recomputes unless the
        // anchor's left edge is 0.
        if (lastAnchorLeft == anchorLeft) return // 锚点没动，不更新
        lastAnchorLeft = anchorLeft
        // 更新popupWindow位置
        val (offsetX, offsetY) = calculatePosition(anchorView)
        if (offsetX < 0 || offsetY < 0) {
            return
        }
        // Width and height of -1 keep the current size while moving the window; an unfittable
        // position leaves the bubble where it was.
        update(offsetX, offsetY, -1, -1)
    }

    private var lastAnchorLeft = 0

    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(v: View?) {
        // Fires when the anchor leaves its window; unregisters itself and closes the bubble.
        v?.removeOnAttachStateChangeListener(this)
        dismiss()
    }

    override fun dismiss() {
        // Exceptions from super.dismiss are swallowed so detachListeners still runs.
        runCatching {
            super.dismiss()
        }
        detachListeners()
    }

    /**
     * 页面 pause 时隐藏弹窗
     */
    override fun onPause(owner: LifecycleOwner) {
        // The observer is added on the anchor's lifecycle owner in attachListeners, so pausing
        // that page closes the bubble.
        super.onPause(owner)
        dismiss()
    }

    /**
     * Main-thread handler for LayoutRunnable posts; created on first use and cleared in
     * detachListeners.
     */
    internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Binding over the current contentView; the setters use safe calls, so they have no effect
     * while it yields null.
     */
    private var binding: LibTopBubblePromptPopupLayoutBinding? by ViewBindingBinder(
        LibTopBubblePromptPopupLayoutBinding::class.java,
        GetterViewLookup { contentView }
    )

    fun setMessage(text: CharSequence?): TopBubblePopupWindow {
        binding?.tvMessage?.text = text
        return this
    }

    fun setTextProperty(maxLines: Int, horizontalPadding: Int, verticalPadding: Int): TopBubblePopupWindow {
        binding?.tvMessage?.maxLines = maxLines
        binding?.llcBubbleContainer?.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        return this
    }

    /**
     * Read by show, so it affects only later shows; zero or a negative value disables
     * auto-dismiss.
     */
    fun setDelayToDismiss(millis: Long): TopBubblePopupWindow {
        delayDismissMillis = millis
        return this
    }

    private fun detachListeners() {
        // Runs on every dismiss, whether or not the window was shown; removing listeners that were
        // never added has no effect.
        binding = null
        //清除延迟任务
        delayJob?.cancel()
        anchorView?.removeOnAttachStateChangeListener(this)
        anchorView?.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        anchorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        lastAnchorLeft = 0
        // Drops any pending LayoutRunnable so a queued position pass cannot run after dismissal.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun attachListeners() {
        //监听anchorView从窗口移除
        anchorView?.addOnAttachStateChangeListener(this)
        //监听页面生命周期
        anchorView?.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        //监听布局变化以更新位置
        anchorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    //contentView未添加到窗口 异常处理方法
    private class LayoutRunnable(private val window: TopBubblePopupWindow) : Runnable {
        /**
         * Reuses onGlobalLayout, which returns early unless the window is showing and the anchor's
         * left edge has changed.
         */
        override fun run() {
            window.onGlobalLayout()
        }
    }

    private class AttachStateListener(private val target: View, private val window: TopBubblePopupWindow) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // One-shot: removes itself on the first attach, then queues a position pass on the
            // main thread.
            target.removeOnAttachStateChangeListener(this)
            window.mainHandler.post(LayoutRunnable(window))
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

}
