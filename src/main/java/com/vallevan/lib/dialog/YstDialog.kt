/*
 * Common dialog with a fixed layout that forwards key events, button, title and message access,
 * and cancel and dismiss notifications to a DialogController. The nested Builder collects options
 * into a DialogController.Builder, and build() copies them onto a new dialog's controller and sets
 * fragment cancelability. In the lifecycle setupDialog runs before initViews, so the controller is
 * attached to the Dialog before apply() runs. The layout binding is looked up lazily from the
 * fragment's view and is cleared in onDestroy.
 */
package com.vallevan.lib.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentManager
import app.core.IdRes3
import app.core.LayoutRes3
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.binding.FragmentViewLookup
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstlibDialogFragmentCommonLayoutBinding
import com.vallevan.lib.dialog.internal.DialogController

open class YstDialog : YstBaseDialogFragment(), DialogInterface, DialogInterface.OnKeyListener {
    /**
     * Looks up the content view id in this fragment's view on each read until binding succeeds;
     * before the view exists mBinding reads as null.
     */
    private val mBindingBinder = ViewBindingBinder<YstlibDialogFragmentCommonLayoutBinding, YstDialog>(
        YstlibDialogFragmentCommonLayoutBinding::class.java,
        FragmentViewLookup(this, IdRes3.clContentView)
    )
    var mBinding by mBindingBinder
        private set
    /**
     * Created together with the dialog; Builder reaches it through mController.
     */
    private val controller = DialogController(this)

    internal val mController: DialogController
        get() = controller

    override fun onCancel(dialog: DialogInterface) {
        super<YstBaseDialogFragment>.onCancel(dialog)
        controller.notifyCancel()
    }

    override fun onDestroy() {
        super<YstBaseDialogFragment>.onDestroy()
        // Clearing the cached binding means a later read rebinds from whatever view exists at that
        // point.
        mBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super<YstBaseDialogFragment>.onDismiss(dialog)
        controller.notifyDismiss()
    }

    override fun setupDialog(dialog: Dialog?) {
        // Replaces the base defaults, so setCanceledOnTouchOutside(false) and setCancelable(false)
        // are not applied to the Dialog here; cancelability comes from Builder.build.
        dialog?.setOnKeyListener(this)
        controller.attachToDialog(dialog)
    }

    override fun cancel() {
        // Does nothing when no dialog has been created yet.
        dialog?.cancel()
    }

    fun getButton(index: Int): Button? {
        return controller.getButton(index)
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.ystlib_dialog_fragment_common_layout
    }

    fun getMessageView(): TextView? {
        return controller.getMessageView()
    }

    fun getTitleView(): TextView? {
        return controller.getTitleView()
    }

    override fun initViews(view: View) {
        controller.apply()
    }

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The di argument is ignored and this fragment is passed to the controller instead.
        return controller.handleKeyEvent(this, keyCode, event)
    }

    fun setButtonTextColor(colorRes: Int) {
        controller.setButtonTextColorRes(colorRes)
    }

    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    fun setTitle(title: CharSequence?) {
        controller.setTitle(title)
    }

    /**
     * Each setter only records values and returns this for chaining; nothing reaches a dialog
     * until build().
     */
    class Builder {
        private val controllerBuilder = DialogController.Builder()

        fun build(): YstDialog {
            val d = YstDialog()
            // Each build() creates a new YstDialog and applies the current Builder state to its
            // controller before it is shown.
            controllerBuilder.apply(d.mController)
            // Sets the fragment's cancelable flag, which DialogFragment passes on to the dialog it
            // shows.
            d.setCancelable(controllerBuilder.isCancelable)
            return d
        }

        /**
         * Keeps any margins already set through the other setCenterView overload.
         */
        fun setCenterView(view: View?): Builder {
            controllerBuilder.customView = view
            return this
        }

        /**
         * 设置宽高
         */
        fun setLayout(width: Int? = null, height: Int? = null): Builder {
            controllerBuilder.width = width
            controllerBuilder.height = height
            return this
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: DialogInterface.OnClickListener?,
            dismiss: Boolean = true
        ): Builder {
            controllerBuilder.negativeText = text
            controllerBuilder.negativeListener = listener
            controllerBuilder.negativeDismiss = dismiss
            return this
        }

        fun setPositiveButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?,
            dismiss: Boolean = true
        ): Builder {
            controllerBuilder.positiveText = text
            controllerBuilder.positiveListener = listener
            controllerBuilder.positiveDismiss = dismiss
            return this
        }

        fun show(manager: FragmentManager?) {
            // A null manager still builds a dialog, which the base show then ignores.
            build().show(manager)
        }

        fun setCenterView(
            view: View?,
            params: LinearLayout.LayoutParams?,
            topMargin: Int = -1,
            bottomMargin: Int = -1
        ): Builder {
            // Layout params are applied only when both view and params are given; margins default
            // to -1.
            if (view != null && params != null) {
                view.layoutParams = params
            }

            controllerBuilder.customView = view
            controllerBuilder.topMargin = topMargin
            controllerBuilder.bottomMargin = bottomMargin
            return this
        }

        fun show(manager: FragmentManager?, tag: String?) {
            // A null manager returns before any dialog is built.
            manager ?: return
            build().show(manager, tag)
        }

        fun setBackground(background: Drawable?): Builder {
            controllerBuilder.background = background
            return this
        }

        fun setButtonTextColor(@ColorRes colorRes: Int): Builder {
            controllerBuilder.buttonTextColorRes = colorRes
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            controllerBuilder.isCancelable = cancelable
            return this
        }

        fun setCenterPanelMaxHeight(maxHeight: Int): Builder {
            controllerBuilder.maxHeight = maxHeight
            return this
        }

        /**
         * Writes the same contentGravity field as setMessageLayoutGravity, so whichever is called
         * last wins.
         */
        fun setCenterViewLayoutGravity(centerViewGravity: Int): Builder {
            controllerBuilder.contentGravity = centerViewGravity
            return this
        }

        fun setDefaultFocusButton(type: Int): Builder {
            controllerBuilder.defaultFocus = type
            return this
        }

        fun setDefaultFocusViewId(id: Int): Builder {
            controllerBuilder.focusViewId = id
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            controllerBuilder.message = message
            return this
        }

        fun setMessageGravity(messageGravity: Int): Builder {
            controllerBuilder.messageGravity = messageGravity
            return this
        }

        fun setMessageLayoutGravity(messageViewGravity: Int): Builder {
            controllerBuilder.contentGravity = messageViewGravity
            return this
        }

        fun setNegativeButtonDrawable(drawable: Drawable?): Builder {
            controllerBuilder.negativeIcon = drawable
            return this
        }

        fun setNegativeButtonTextColor(@ColorRes colorRes: Int): Builder {
            // The color becomes a ColorStateList at call time, while setButtonTextColor stores
            // only the resource id.
            controllerBuilder.negativeTextColor = TvUtils.getColorStateList(colorRes)
            return this
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            controllerBuilder.cancelListener = listener
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            controllerBuilder.dismissListener = listener
            return this
        }

        fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener?): Builder {
            controllerBuilder.keyListener = keyListener
            return this
        }

        fun setOnShowListener(listener: DialogInterface.OnShowListener?): Builder {
            controllerBuilder.showListener = listener
            return this
        }

        fun setPositiveButtonDrawable(drawable: Drawable?): Builder {
            controllerBuilder.positiveIcon = drawable
            return this
        }

        fun setPositiveButtonTextColor(@ColorRes colorRes: Int): Builder {
            // Resolved immediately, as for the negative button.
            controllerBuilder.positiveTextColor = TvUtils.getColorStateList(colorRes)
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            controllerBuilder.title = title
            return this
        }
    }
}
