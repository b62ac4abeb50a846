/*
 * Collects dialog settings through Builder.apply and the setters, then pushes them onto the bound
 * views of the YstDialog when apply() runs: size, title, content (a custom view or a generated
 * message text), buttons and scroll-area margins. A button click becomes a Message sent to
 * ButtonHandler, which runs the listener and then, if allowed, dismisses the dialog. onShow posts
 * a default-focus request, and handleKeyEvent shakes focused buttons and holds focus when it would
 * jump to a scroll area that cannot scroll. Builder.apply must run before apply(). Every view
 * access is null-safe, so nothing is drawn while mBinding is null.
 */
package com.vallevan.lib.dialog.internal

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.FocusFinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.ResourceIds4
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.util.canScroll
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.res2Drawable
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setSize
import com.vallevan.lib.util.setTopMargin
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference

/**
 * 对话框内部控制器类
 * * 作用：
 * 1. 属性承接：内部类 Builder 保存对话框属性，并通过 [Builder.apply] 写入控制器。
 * 2. UI 渲染：将存储的属性（标题、内容、按钮文字、样式等）应用到对话框的 View 组件上。
 * 3. 布局与尺寸管理：设置内容区宽高、滚动区最大高度及上下间距。
 * 4. 焦点控制：显示时请求默认焦点，按方向键时对获得焦点的按钮做抖动反馈。
 */
internal class DialogController(private val dialog: YstDialog) : DialogInterface.OnShowListener {

    /**
     * Handler() takes the Looper of the thread that builds the controller. Button messages carry
     * the listener, with what set to the button constant, and dismiss messages carry the dialog.
     */
    private val handler: ButtonHandler = ButtonHandler(dialog)
    private val buttonClickListener = View.OnClickListener { button ->
        onButtonClick(button)
    }
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        toggleTextStyle(v, hasFocus)
    }

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    
    private var customView: View? = null
    /**
     * -1 means not set, so applyMargins computes a default; only setCustomView changes these two
     * fields.
     */
    private var topMargin: Int = -1
    private var bottomMargin: Int = -1
    private var contentGravity = 0
    /**
     * -1 means no limit; applySize sets a max height only when the value is >= 0, so 0 is applied
     * as a real limit.
     */
    private var maxHeight: Int = -1

    /**
     * Non-null only after updateContentView has built a message view; it stays null while a custom
     * view is used.
     */
    private var messageView: TextView? = null
    
    private var messageGravity = 0

    /**
     * These are templates; onButtonClick sends copies, so each click can send them again.
     */
    private var positiveMessage: Message? = null
    private var positiveText: CharSequence? = null
    private var positiveTextColor: ColorStateList? = null
    private var positiveIcon: Drawable? = null
    private var positiveDismiss = true
    private var negativeMessage: Message? = null
    private var negativeText: CharSequence? = null
    private var negativeTextColor: ColorStateList? = null
    private var negativeIcon: Drawable? = null
    private var negativeDismiss = true
    
    /**
     * Applied to both buttons before the per-button ColorStateList overrides in updateButtons.
     */
    private var buttonTextColorRes: Int? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var keyListener: DialogInterface.OnKeyListener? = null
    private var showListener: DialogInterface.OnShowListener? = null

    /**
     * defaultFocus -1 picks the left button and -2 the right one; focusViewId other than -1 takes
     * priority over both.
     */
    private var defaultFocus = -1
    private var focusViewId = -1

    /**
     * null means applySize uses the content layout's current size.
     */
    private var width: Int? = null
    private var height: Int? = null

    /**
     * Also decides, through isLightBackground, the default button selectors and whether a custom
     * view's container loses its padding.
     */
    private var background: Drawable? = null

    /**
     * 设置尺寸约束
     * * 逻辑：
     * 1. 由 Builder 传入具体的 px 宽高。
     * 2. 这两个值最终会作用于 mBinding.clContentView 的尺寸。
     */
    private fun setSizeConstraints(width: Int?, height: Int?) {
        this.width = width
        this.height = height
    }

    /**
     * 更新按钮布局与状态
     * 逻辑：
     * 1. 根据 positiveText/negativeText 的有效性切换 View 的 Visibility。
     * 2. 应用自定义背景；未设置时根据对话框背景的透明度选择默认 Selector。
     */
    private fun updateButtons() {
        val binding = dialog.mBinding
    
        // The left button is positive and the right one negative. Blank text hides the button and
        // leaves it without a click listener.
        if (positiveText.isNullOrBlank()) {
            binding?.btnLeft?.setVisible(false)
        } else {
            binding?.btnLeft?.setVisible(true) {
                text = positiveText
                setOnClickListener(buttonClickListener)
            }
        }
    
        if (negativeText.isNullOrBlank()) {
            binding?.btnRight?.setVisible(false)
        } else {
            binding?.btnRight?.setVisible(true) {
                text = negativeText
                setOnClickListener(buttonClickListener)
            }
        }
    
        // Both buttons get the focus listener whether or not they are visible.
        listOf(binding?.btnLeft, binding?.btnRight).forEach {
            it?.onFocusChangeListener = focusChangeListener
        }
    
        // An icon replaces the button's whole background, not just a compound drawable.
        listOf(
            positiveIcon to binding?.btnLeft,
            negativeIcon to binding?.btnRight
        ).forEach { (icon, btn) ->
            if (icon != null) {
                btn?.background = icon
            } else {
                btn?.background = if (isLightBackground()) {
                    res2Drawable(DrawableIds8.ystlib_yst_dialog_btn_no_background_selector)
                } else {
                    res2Drawable(DrawableIds8.ystlib_yst_dialog_btn_common_selector)
                }
            }
        }
    
        // Order matters: the shared colour resource is set first, and per-button ColorStateLists
        // then override it. For example, with both buttonTextColorRes and positiveTextColor set,
        // the left button ends with positiveTextColor and the right with the resource colour.
        buttonTextColorRes?.let { res ->
            binding?.btnLeft?.setTextColor(res2Color(res))
            binding?.btnRight?.setTextColor(res2Color(res))
        }
        positiveTextColor?.let { binding?.btnLeft?.setTextColor(it) }
        negativeTextColor?.let { binding?.btnRight?.setTextColor(it) }
    }

    /**
     * 更新内容区域
     */
    private fun updateContentView() {
        // A custom view wins over the message. A new message view is created on every call.
        val content = when {
            customView != null -> {
                // Only a light background removes the container padding around a custom view.
                if (isLightBackground()) {
                    dialog.mBinding?.clContentView?.setPadding(0, 0, 0, 0)
                }
                customView
            }
            !message.isNullOrBlank() -> {
                messageView = createMessageView()
                messageView
            }
            else -> null
        }

        val binding = dialog.mBinding
        // With neither a custom view nor a non-blank message the scroll container is hidden, which
        // also sets the default top margin to 0 in applyMargins.
        if (content == null) {
            binding?.llScrollContainer?.setVisible(false)
        } else {
            binding?.llScrollContainer?.let {
                it.gravity = contentGravity
                // Clearing first keeps repeated apply() calls from stacking copies of the content.
                it.removeAllViews()
                it.addView(content)
                it.setVisible(true)
            }
        }
    }

    /**
     * 应用最终尺寸
     * 逻辑：
     * 1. 未指定宽高时，取内容布局当前的 px 尺寸，仍未知则为 WRAP_CONTENT。
     * 2. maxHeight >= 0 时为 ScrollView 设置最大高度。
     */
    private fun applySize() {
        val binding = dialog.mBinding
        // apply() calls this before the content is updated, so the size read here is the layout's
        // size before this pass.
        val wrappedSize = binding?.clContentView?.getSize()
        // An explicit width or height wins; otherwise the current size is kept, and WRAP_CONTENT
        // is used when no size can be read.
        val w = width ?: (wrappedSize?.first ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        val h = height ?: (wrappedSize?.second ?: ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.mBinding?.clContentView?.setSize(w to h)

        if (maxHeight >= 0) {
            dialog.mBinding?.scContentScroll?.setMaxHeight(maxHeight)
        }
    }

    /**
     * 设置内容滚动区的上下间距；未指定时按标题、按钮是否存在取默认值。
     */
    private fun applyMargins() {
        // Runs last in apply() because the default top margin depends on the container visibility
        // that updateContentView sets.
        var top = topMargin
        var bottom = bottomMargin
        val binding = dialog.mBinding
        // Without a scroll view, no margin is set.
        val scrollView = binding?.scContentScroll ?: return
        if(top < 0){
            // Example: title "Hi" with a visible message and topMargin -1 gives px_40; a blank
            // title gives 0.
            top = if(title.isNullOrBlank() || binding?.llScrollContainer?.visibility != View.VISIBLE){
                0
            }else{
                res2Dimension(DimenRes2.px_40)
            }
        }
        scrollView.setTopMargin(top)
        if(bottom < 0){
            // Example: either button text non-blank gives px_60; both blank gives 0.
            bottom = if(positiveText.isNullOrBlank() && negativeText.isNullOrBlank()){
                0
            }else{
                res2Dimension(DimenRes2.px_60)
            }
        }
        scrollView.setBottomMargin(bottom)
    }

    private fun updateTitle() {
        val binding = dialog.mBinding
        if (title.isNullOrBlank()) {
            binding?.tvTitle?.setVisible(false)
        } else {
            binding?.tvTitle?.setVisible(true) {
                text = title
            }
        }
    }

    /**
     * A null drawable counts as alpha 0, so a dialog with no background is treated as light.
     */
    private fun getDrawableAlpha(drawable: Drawable?): Int {
        if (drawable == null) return 0
        return if (drawable is ColorDrawable) drawable.alpha else DrawableCompat.getAlpha(drawable)
    }

    private fun createMessageView(): TextView {
        // Text size is set in px units from px_28 and line height from px_48; gravity is
        // messageGravity, while contentGravity applies to the outer container.
        return AppCompatTextView(dialog.requireContext()).apply {
            setTextColor(res2Color(ResourceIds4.grey_70))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, res2Dimension(DimenRes2.px_28).toFloat())
            lineHeight = res2Dimension(DimenRes2.px_48)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = messageGravity
            text = message
        }
    }

    private fun onButtonClick(button: View) {
        val binding = dialog.mBinding
        // Message.obtain(copy) keeps the template's target handler. A left-button click with no
        // positive listener sends nothing.
        val m = when {
            button === binding?.btnLeft && positiveMessage != null -> Message.obtain(positiveMessage)
            button === binding?.btnRight -> negativeMessage?.let { message -> Message.obtain(message) }
            else -> null
        }
        m?.sendToTarget()
        // Any button other than the left one uses negativeDismiss.
        val shouldDismiss = if (button === binding?.btnLeft) positiveDismiss else negativeDismiss
        if (shouldDismiss) {
            // Both messages go to the same handler, the listener's first, so the listener runs
            // before the dismiss.
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, this.dialog).sendToTarget()
        }
    }

    private fun toggleTextStyle(v: View, hasFocus: Boolean) {
        if(v is TextView) v.toggleStyle(hasFocus)
    }

    private fun requestDefaultFocus() {
        val b = dialog.mBinding
        val focusView: View? = when {
            // If the id is set but the view is missing, hidden or not focusable, nothing is
            // focused; the button defaults are not tried.
            focusViewId != -1 -> dialog.view?.findViewById<View>(focusViewId)?.takeIf {
                it.isFocusable && it.visibility == View.VISIBLE
            }
            defaultFocus == -1 && b?.btnLeft?.visibility == View.VISIBLE -> b.btnLeft
            defaultFocus == -2 && b?.btnRight?.visibility == View.VISIBLE -> b.btnRight
            else -> null
        }
        focusView?.apply {
            requestFocus()
            ViewCompat.setFocusedByDefault(this, true)
        }
    }

    /**
     * 设置按钮文字、点击事件及点击后是否关闭（由 Builder.apply 在初始化时调用）
     */
    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?,
        dismiss: Boolean
    ) {
        // A null listener produces no message, so the click can only dismiss. Any other button,
        // such as BUTTON_NEUTRAL, throws.
        val m = listener?.let { handler.obtainMessage(whichButton, it) }
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                positiveText = text
                positiveMessage = m
                positiveDismiss = dismiss
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                negativeText = text
                negativeMessage = m
                negativeDismiss = dismiss
            }
            else -> throw IllegalArgumentException("Button does not exist.")
        }
    }

    fun setButtonIcons(positiveIcon: Drawable?, negativeIcon: Drawable?) {
        this.positiveIcon = positiveIcon
        this.negativeIcon = negativeIcon
    }

    fun setCustomView(view: View, topMargin: Int, bottomMargin: Int) {
        this.customView = view
        this.topMargin = topMargin
        this.bottomMargin = bottomMargin
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        // Updates the live view if one exists; otherwise the text waits for apply().
        this.messageView?.text = message
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        // Changes only the text; title visibility is decided in updateTitle.
        this.dialog.mBinding?.tvTitle?.setText(title)
    }

    /**
     * 应用所有 UI 属性到视图
     */
    fun apply() {
        // Order: size before content, content before buttons, margins last because they read the
        // visibility set by the earlier steps.
        dialog.mBinding?.clContentView?.background = background
        applySize()
        updateTitle()
        updateContentView()
        updateButtons()
        applyMargins()
    }

    fun getButton(whichButton: Int): Button? {
        return when (whichButton) {
            // Negative maps to the right button and positive to the left, matching updateButtons.
            DialogInterface.BUTTON_NEGATIVE -> dialog.mBinding?.btnRight
            DialogInterface.BUTTON_POSITIVE -> dialog.mBinding?.btnLeft
            else -> null
        }
    }

    override fun onShow(di: DialogInterface?) {
        // Posting delays the focus request until after the current work on the main thread, so the
        // user's showListener below runs before default focus is set.
        dialog.mBinding?.root?.post {
            requestDefaultFocus()
        }
        showListener?.onShow(dialog)
    }

    fun handleKeyEvent(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Shaking happens only on ACTION_DOWN and only for a button that currently has focus.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val binding = dialog.mBinding
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> { shakeButton(binding?.btnLeft, false) }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    shakeButton(binding?.btnRight, false)
                    // When btnRight is missing, the comparison is false and the left button is not
                    // shaken.
                    if(binding?.btnRight?.visibility == View.GONE){//只有一个按钮的时候，右键也触发抖动
                        shakeButton(binding.btnLeft,false)
                    }
                }
                // Both buttons are tried, but at most the focused one shakes.
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    shakeButton(binding?.btnLeft, true)
                    shakeButton(binding?.btnRight, true)
                }
            }
        }
        val currentFocus = dialog.mBinding?.root?.findFocus()
        val nextFocus = if(dialog.mBinding?.root != null){
            FocusFinder.getInstance().findNextFocus(
                dialog.mBinding?.root,
                currentFocus,
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN
            )
        }else{
            // Without a root view, keyListener is never consulted.
            return false
        }
        return when {
            // When an up or down key would move focus onto the scroll area and it cannot scroll,
            // the key is consumed so focus stays where it is. Keys other than DPAD_UP, including
            // left, right and key-up events, are searched as FOCUS_DOWN.
            (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) &&
                nextFocus == dialog.mBinding?.scContentScroll && dialog.mBinding?.scContentScroll?.canScroll() != true -> true
            else -> keyListener?.onKey(di, keyCode, event) == true
        }
    }

    private fun shakeButton(button: Button?, isVertical: Boolean) {
        // hasFocus is true when the button itself or a descendant holds focus.
        if (button?.hasFocus() == true) {
            ViewShakable.get().shake(button, isVertical)
        }
    }

    fun setContentGravity(contentGravity: Int) {
        this.contentGravity = contentGravity
    }

    fun setNegativeTextColor(colorId: ColorStateList) {
        negativeTextColor = colorId
    }

    fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener?) {
        this.cancelListener = cancelListener
    }

    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }


    fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener?) {
        this.keyListener = keyListener
    }

    fun setPositiveTextColor(colorId: ColorStateList) {
        positiveTextColor = colorId
    }

    fun attachToDialog(dialog: Dialog?) {
        if (dialog == null) return
        // Without this call onShow never runs, so no default focus is set and showListener is
        // never notified; a null dialog is ignored.
        dialog.setOnShowListener(this)
    }

    /**
     * Returns null with a custom view or before apply() has built the message view.
     */
    fun getMessageView(): TextView? {
        return messageView
    }

    fun getTitleView(): TextView? {
        return dialog.mBinding?.tvTitle
    }

    fun notifyCancel() {
        // Listeners receive the YstDialog given to the constructor.
        cancelListener?.onCancel(dialog)
    }

    fun notifyDismiss() {
        dismissListener?.onDismiss(dialog)
    }

    fun setBackground(background: Drawable?) {
        this.background = background
    }

    fun setButtonTextColorRes(@ColorRes colorRes: Int) {
        this.buttonTextColorRes = colorRes
    }

    /**
     * 对话框消息 (Message) 部分的文字对齐方式控制
     * * 作用：
     * 控制 [createMessageView] 创建的文本视图的文字对齐方式。
     * * 逻辑说明：
     * 该属性直接作用于 TextView 的 gravity；[contentGravity] 则作用于外层的内容容器。
     * * @param gravity Android 原生对齐常量 (Gravity.CENTER, Gravity.START, Gravity.END)
     */
    fun setMessageGravity(gravity: Int) {
        this.messageGravity = gravity
    }

    /**
     * Alpha 0–8 counts as light. Example: a fully transparent ColorDrawable (alpha 0) selects the
     * no-background button selector and removes custom-view padding.
     */
    private fun isLightBackground(): Boolean = getDrawableAlpha(background) <= 8

    private class ButtonHandler(dialog: DialogInterface) : Handler() {

        /**
         * Held weakly, so a click listener may receive null if the dialog has already been
         * collected.
         */
        private val dialogRef: WeakReference<DialogInterface> = WeakReference(dialog)

        @Suppress("DEPRECATION")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE -> {
                    val listener = msg.obj as? DialogInterface.OnClickListener
                    listener?.onClick(dialogRef.get(), msg.what)
                }
                MSG_DISMISS_DIALOG -> {
                    // Dismiss uses the strong reference in msg.obj, not dialogRef.
                    val dialog = msg.obj as? DialogInterface
                    dialog?.dismiss()
                }
            }
        }
        companion object {
            /**
             * Positive, distinct from the negative DialogInterface button constants that share
             * this handler's what values.
             */
            const val MSG_DISMISS_DIALOG = 1
        }
    }

    /**
     * Holds every option with its defaults; apply copies them into a controller, some by writing
     * its private fields directly.
     */
    class Builder {

        var title: CharSequence? = null
        var message: CharSequence? = null
        var customView: View? = null

        var positiveText: CharSequence? = null
        var positiveTextColor: ColorStateList? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var positiveDismiss: Boolean = true
        var positiveIcon: Drawable? = null

        var negativeText: CharSequence? = null
        var negativeTextColor: ColorStateList? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var negativeDismiss: Boolean = true
        var negativeIcon: Drawable? = null

        var isCancelable = true
        var cancelListener: DialogInterface.OnCancelListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var keyListener: DialogInterface.OnKeyListener? = null
        var showListener: DialogInterface.OnShowListener? = null

        var defaultFocus = -1
        var focusViewId = -1
        
        var width: Int? = null
        var height: Int? = null
        var maxHeight: Int = -1
        var messageGravity = Gravity.START or Gravity.LEFT
        var contentGravity = Gravity.CENTER_HORIZONTAL
        /**
         * The default background is resolved when the Builder is constructed.
         */
        var background: Drawable? = res2Drawable(DrawableIds8.ystlib_shape_yst_dialog_bg)
        var topMargin: Int = -1
        var bottomMargin: Int = -1

        var buttonTextColorRes: Int? = null

        fun apply(dialog: DialogController) {
            dialog.setTitle(title)
            dialog.setMessage(message)

            // Blank button text is not passed on, so the controller keeps null text and dismiss
            // set to true for that button.
            if (!positiveText.isNullOrBlank()) {
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    positiveText,
                    positiveListener,
                    positiveDismiss
                )
            }
            if (!negativeText.isNullOrBlank()) {
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    negativeText,
                    negativeListener,
                    negativeDismiss
                )
            }
            buttonTextColorRes?.let {
                dialog.setButtonTextColorRes(it)
            }
            positiveTextColor?.let { dialog.setPositiveTextColor(it) }
            negativeTextColor?.let { dialog.setNegativeTextColor(it) }
            dialog.setOnCancelListener(cancelListener)
            dialog.setOnDismissListener(dismissListener)
            dialog.setOnKeyListener(keyListener)
            dialog.showListener = showListener

            dialog.defaultFocus = defaultFocus
            dialog.focusViewId = focusViewId
            
            dialog.setSizeConstraints(width, height)
            // A negative maxHeight leaves the controller's -1 in place.
            if(this.maxHeight >= 0) dialog.maxHeight = maxHeight
            dialog.setMessageGravity(messageGravity)
            dialog.setContentGravity(contentGravity)
            dialog.setBackground(background)

            // The margins reach the controller only with a custom view; otherwise they stay -1 and
            // applyMargins computes defaults.
            customView?.let {
                dialog.setCustomView(it, topMargin, bottomMargin)
            }
            dialog.setButtonIcons(positiveIcon, negativeIcon)
        }
    }
}
