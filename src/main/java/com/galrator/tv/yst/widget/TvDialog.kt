/*
 * Builds a full-screen TV dialog from a Builder: onCreate calls init, which inflates one of two
 * layouts by the builder's type, fills the title, message and buttons, routes button clicks to the
 * builder's lambdas and picks the initially focused button. A countdown also runs on handler: each
 * MSG_TIME message takes a second off mMilliSecondLeft and rewrites the title, and at zero it
 * dismisses and calls nextEpListener. While nextEpListener is set, dispatchKeyEvent takes over
 * DPAD center and back to end that countdown early. Otherwise, back presses reach
 * onKeyDown/onKeyUp, where an OnBackListener may consume them.
 */
package com.galrator.tv.yst.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager

@Deprecated(message = "Use YstDialog instead.")
open class TvDialog @JvmOverloads constructor(context: Context, resId: Int = 0) :
    Dialog(context, resId), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Null when the dialog is made with the plain context constructor; init then matches no type
     * and sets no content view.
     */
    private var mBuilder: Builder? = null
    private var tvTitle: TextView? = null
    private var autoStart: Int = 0

    /**
     * Milliseconds left in the countdown; it is never reset, so one dialog counts down only once.
     * Example: 5000 → 4000 shows 4, then 3, 2, 1, and the fifth message reaches 0 and finishes.
     */
    private var mMilliSecondLeft = MILIS_ALL

    /**
     * When non-null, dispatchKeyEvent consumes DPAD center and back for the countdown instead of
     * passing them on.
     */
    var nextEpListener: NexEpListener? = null
    private var backListener: OnBackListener? = null

    fun setBackListener(listener: OnBackListener?) {
        backListener = listener
    }

    /**
     * Uses the builder's context with theme 0; all layout data is read from the builder later, in
     * init.
     */
    constructor(builder: Builder) : this(builder.mActivity) {
        mBuilder = builder
    }

    /**
     * Dismisses only while the host activity is alive and not finishing, so neither the countdown
     * nor a key press calls dismiss after the activity has gone.
     */
    private fun dismissInternal() {
        val activity = TvUtils.getWrapperActivity(mBuilder?.mActivity)
        if (activity != null && !TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
            dismiss()
        }
    }

    private fun typeExit() {
        val view = LayoutInflater.from(mBuilder?.mActivity).run {
            if (mBuilder?.mType == TYPE_EXIT) {
                inflate(LayoutRes3.dialog_exit, null)
            } else {
                inflate(LayoutRes3.dialog_exit_2, null)
            }
        }
        setContentView(view)

        val tvTitle: TextView = view.findViewById(IdRes3.title)
        this.tvTitle = tvTitle
        val tvMessage: TextView? = view.findViewById(IdRes3.message)
        val tvOk: TextView = view.findViewById(IdRes3.confirm_view)
        val tvCancel: TextView = view.findViewById(IdRes3.cancel_view)

        tvTitle.text = mBuilder?.mTitle
        // The message view is nullable because a layout may lack it; it is only made visible when
        // the builder has a message.
        mBuilder?.mMessage?.let { message ->
            tvMessage?.apply {
                text = message
                visibility = View.VISIBLE
                gravity = Gravity.TOP
            }
        }
        // Runs after the message block, so a builder gravity replaces the TOP set above, even when
        // no message was given.
        mBuilder?.mMessageGravity?.let { gravity ->
            tvMessage?.run { setGravity(gravity) }
        }

        // A null button name hides that button, so it can neither be clicked nor take focus.
        mBuilder?.mPositiveButtonName?.let {
            tvOk.text = it
        } ?: run {
            tvOk.visibility = View.GONE
        }

        mBuilder?.mNegativeButtonName?.let {
            tvCancel.text = it
        } ?: run {
            tvCancel.visibility = View.GONE
        }

        // Both buttons share this dialog as click and focus listener; onClick and onFocusChange
        // tell them apart by view id.
        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvOk.onFocusChangeListener = this
        tvCancel.onFocusChangeListener = this

        if (mBuilder?.mDefaultCancel == true) {
            tvCancel.requestFocus()
        } else {
            tvOk.requestFocus()
        }
    }

    /**
     * Uses the exit_* ids and never hides a button; a null name only leaves its text empty. The
     * visit and exposure reports fire each time this layout is built.
     */
    private fun typeExitMainWithoutBoot() {
        val view = LayoutInflater.from(mBuilder?.mActivity).inflate(LayoutRes3.dialog_exit_main_no_boot, null)
        setContentView(view)

        val tvTitle: TextView = view.findViewById(IdRes3.exit_title)
        this.tvTitle = tvTitle
        val tvOk: TextView = view.findViewById(IdRes3.exit_sure)
        val tvCancel: TextView = view.findViewById(IdRes3.exit_cancel)

        tvTitle.text = mBuilder?.mTitle
        tvOk.text = mBuilder?.mPositiveButtonName
        tvCancel.text = mBuilder?.mNegativeButtonName

        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvOk.onFocusChangeListener = this
        tvCancel.onFocusChangeListener = this

        if (mBuilder?.mDefaultCancel == true) {
            tvCancel.requestFocus()
        } else {
            tvOk.requestFocus()
        }

        InfoEyesReportHelper.reportVisit("tv_exit_window_view")
        NeuronReportHelper.reportExposure("ott-platform.ott-exitwindow.exitwindow.0.show")
    }

    /**
     * Returning false lets Handler's own handleMessage run as well, which does nothing here.
     */
    var handler: Handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            MSG_TIME -> {
                mMilliSecondLeft -= MILIS_INTERVAL
                if (mMilliSecondLeft > 0) {
                    updateTitle(mMilliSecondLeft / MILIS_INTERVAL)
                } else {
                    // Reason 1 means the time ran out; no further message is queued, so the
                    // countdown stops here.
                    dismissInternal()
                    nextEpListener?.onFinish(true, 1)
                }
            }
            else -> {
            }
        }
        false
    })

    /**
     * The parameter is seconds, not milliseconds, and it shadows the field. Each call queues the
     * next tick one second later, so the chain continues only while the handler keeps calling it.
     */
    private fun updateTitle(mMilliSecondLeft: Int) {
        val text = FoundationAlias.getFapp().getString(
            StringRes2.detail_next_ep_title,
            mMilliSecondLeft.toString()
        )
        tvTitle?.text = text
        handler.sendEmptyMessageDelayed(
            MSG_TIME,
            MILIS_INTERVAL.toLong()
        )
    }

    /**
     * Both keys are consumed on down and up alike, but they act only on ACTION_UP. Pending ticks
     * are removed first, so a queued message cannot call onFinish a second time.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (nextEpListener != null) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        handler.removeCallbacksAndMessages(null)
                        dismissInternal()
                        nextEpListener?.onFinish(true, 2)
                    }
                    return true
                }
            }
            // Because this runs in dispatchKeyEvent, back never reaches onKeyDown/onKeyUp or
            // backListener while nextEpListener is set.
            KeyEvent.KEYCODE_BACK -> {
                if (nextEpListener != null) {
                    if (event.action == KeyEvent.ACTION_UP && nextEpListener != null) {
                        TvToastHelper.showToastLong(
                            mBuilder?.mActivity,
                            StringRes2.detail_dialog_dismiss
                        )
                        handler.removeCallbacksAndMessages(null)
                        dismissInternal()
                        nextEpListener?.onFinish(false, 3)
                    }
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * requestWindowFeature must come before setContentView, which the type handlers call. An
     * unknown type leaves the dialog without content.
     */
    open fun init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        when (mBuilder?.mType) {
            TYPE_EXIT -> typeExit()
            TYPE_EXIT_MAIN_NO_BOOT -> typeExitMainWithoutBoot()
        }
        val decorView = window!!.decorView
        AppConfigManager.setGray(decorView)
    }

    /**
     * Ids from both layouts map to the same builder lambdas. The dialog stays open unless the
     * lambda dismisses it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            IdRes3.confirm_view, IdRes3.exit_sure -> {
                mBuilder?.mPositiveClickListener?.invoke(this, v)
            }
            IdRes3.cancel_view, IdRes3.exit_cancel -> {
                mBuilder?.mNegativeClickListener?.invoke(this, v)
            }
        }
    }

    /**
     * The views are built here, on first show, so builder changes made after create() but before
     * show still apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Buttons from dialog_exit use DrawTextView and toggle setUpEnabled with bold text. The exit_*
     * and switcher views get bold text and a 1.05 scale instead; a plain TextView with a confirm
     * or cancel id gets nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v?.let {
            when (it.id) {
                IdRes3.confirm_view -> {
                    if (it !is DrawTextView) {
                        return@let
                    }
                    it.setUpEnabled(hasFocus)
                    it.paint.isFakeBoldText = hasFocus
                }
                IdRes3.cancel_view -> {
                    if (it !is DrawTextView) {
                        return@let
                    }
                    it.setUpEnabled(hasFocus)
                    it.paint.isFakeBoldText = hasFocus
                }

                IdRes3.exit_sure,
                IdRes3.exit_cancel,
                IdRes3.switcher -> {
                    if (it is TextView) {
                        it.paint.isFakeBoldText = hasFocus
                        ScaleUtils.onScaleViewWithFocusNoElevate(it, 1.05f, hasFocus)
                    }
                }
            }
        }
    }

    /**
     * 点击 返回键的事件监听接口
     */
    interface OnBackListener {
        /**
         * @return 是否消费掉按下事件
         */
        fun onBackDown(): Boolean

        /**
         * @return 是否消费掉松开事件
         */
        fun onBackUp(): Boolean
    }

    /**
     * If onBackDown returns true, the press is consumed; otherwise default Dialog handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            backListener?.let {
                if (it.onBackDown()) {
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dialog's default back handling on key up cancels a cancelable dialog, so returning true from
     * onBackUp keeps it open.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            backListener?.let {
                if (it.onBackUp()) {
                    return true
                }
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Clears the window background to fully transparent and sizes the window to the whole display
     * in pixels, so the inflated layout draws its own backdrop.
     */
    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawable(ColorDrawable(0))

        val displayMetrics = context.resources.displayMetrics

        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        window?.setLayout(width, height)
    }

    /**
     * Stops the countdown without dismissing or notifying nextEpListener.
     */
    fun removeMessages() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * These values select the layout in init; any other type builds no content.
         */
        const val TYPE_EXIT = 1
        const val TYPE_EXIT_MAIN_NO_BOOT = 7

        private const val MSG_TIME = 1
        // 自动播放时，首次下一集view展示的时长
        private const val MILIS_ALL = 5000

        private const val MILIS_INTERVAL = 1000
    }

    interface NexEpListener {
        /**
         * 关闭
         *
         * @param isNext true,走播放下一集；false 不播放下一集
         * @param reason 1,到时回调，要开始下一集播放；2,按了确定键，要开始下一集播放；3,按了返回键，要退出播放
         */
        fun onFinish(isNext: Boolean, reason: Int)
    }

    /**
     * create() passes this builder itself to the dialog, which reads its fields only in init, so
     * the builder is shared rather than copied.
     */
    class Builder(val mActivity: Context) {
        var mMessage: String? = null
        var mTitle: String? = null
        var mPositiveButtonName: String? = null
        var mNegativeButtonName: String? = null
        var mPositiveClickListener: ((dlg: TvDialog, v: View) -> Unit)? = null
        var mNegativeClickListener: ((dlg: TvDialog, v: View) -> Unit)? = null
        var mDefaultCancel: Boolean = false
        var mOnTvDialogMultiItemClickListener: (
            (dialog: TvDialog?,
            View,
            filterType: String?) -> Unit
        )? = null
        var mHashMapItem: LinkedHashMap<String, Any>? = null

        var mDefaultFilterItemSelected: Any? = null

        var mType: Int = 0
        var mSubTitle: String? = null

        var mContentTitle: String? = null

        var mCover: String? = null

        var mMessageGravity: Int? = null

        fun setType(type: Int): Builder {
            mType = type
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            mSubTitle = subTitle
            return this
        }

        fun setCotentTitle(contentTitle: String): Builder {
            mContentTitle = contentTitle
            return this
        }

        fun setCover(cover: String): Builder {
            mCover = cover
            return this
        }

        fun setMessageGravity(gravity: Int) = apply {
            mMessageGravity = gravity
        }

        /**
         * Setting a name here also makes the button visible in the TYPE_EXIT layout.
         */
        fun setPositiveButton(text: String, listener: (dlg: TvDialog, v: View) -> Unit) = apply {
            mPositiveButtonName = text
            mPositiveClickListener = listener
        }

        fun setNegativeButton(text: String, listener: (dlg: TvDialog, v: View) -> Unit) = apply {
            mNegativeButtonName = text
            mNegativeClickListener = listener
        }

        /** The same with a platform listener; it gets the dialog and BUTTON_POSITIVE / BUTTON_NEGATIVE. */
        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) =
            setPositiveButton(text) { dlg, _ -> listener.onClick(dlg, DialogInterface.BUTTON_POSITIVE) }

        /**
         * The wrapped lambda ignores the clicked view and reports BUTTON_NEGATIVE to the platform
         * listener.
         */
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) =
            setNegativeButton(text) { dlg, _ -> listener.onClick(dlg, DialogInterface.BUTTON_NEGATIVE) }

        fun setFilterItems(
            items: LinkedHashMap<String, Any>,
            listener: (dialog: TvDialog?, View, filterType: String?) -> Unit,
        ): Builder {
            mHashMapItem = items
            mOnTvDialogMultiItemClickListener = listener
            return this
        }

        fun setMessage(message: String): Builder {
            mMessage = message
            return this
        }

        /**
         * True gives the cancel button initial focus; false, the default, focuses the confirm
         * button.
         */
        fun setCancelClickFocus(findCancel: Boolean): Builder {
            mDefaultCancel = findCancel
            return this
        }

        fun setDefaultFilterItemSelected(defaultItemSelected: Any): Builder {
            mDefaultFilterItemSelected = defaultItemSelected
            return this
        }

        /**
         * No views are created here; they are built when the dialog is first shown.
         */
        fun create(): TvDialog {
            return TvDialog(this)
        }
    }
}
