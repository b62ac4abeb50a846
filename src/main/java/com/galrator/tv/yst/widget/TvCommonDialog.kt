/*
 * A full-screen TV confirm dialog configured through a Builder. The Builder collects the title,
 * content, button labels and click callbacks, and create() hands it to the constructor; onCreate
 * then runs init and initView, which inflate the common layout and bind those values. Keys are
 * handled in two layers: when nextEpListener is set, BACK and DPAD_CENTER are consumed in
 * dispatchKeyEvent and reported to it; otherwise backListener may intercept BACK in onKeyDown and
 * onKeyUp. Focus changes bold and scale the focused button, and self-dismissal only happens while
 * the host activity is alive.
 */
package com.galrator.tv.yst.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringResIds
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.AppConfigManager

open class TvCommonDialog : Dialog, View.OnFocusChangeListener, View.OnClickListener {
    private var autoStart = 0

    /**
     * Set only by the Builder constructor; with the plain constructors it stays null, so every
     * value initView reads from it is null.
     */
    private var mBuilder: Builder? = null
    var nextEpListener: NexEpListener? = null
    override fun onStart() {
        super.onStart()
        // A transparent window background and a layout of the full display size in pixels let the
        // inflated layout alone define what is drawn.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        window?.setLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * requestWindowFeature must run before setContentView in initView, and the gray setting comes
     * last so the decor view already holds the content.
     */
    open fun init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
        AppConfigManager.setGray(window!!.decorView)
    }

    /**
     * From dispatchKeyEvent, BACK reports onFinish(false, 3) and DPAD_CENTER reports
     * onFinish(true, 2).
     */
    interface NexEpListener {
        fun onFinish(confirm: Boolean, from: Int)
    }

    interface OnBackListener {
        fun onBackDown(): Boolean
        fun onBackUp(): Boolean
    }

    var backListener: OnBackListener? = null
    /**
     * When the wrapper activity is missing, destroyed or finishing, the dialog is left showing and
     * no dismiss is attempted.
     */
    private fun dismissInternal() {
        val act = TvUtils.getWrapperActivity(mBuilder?.mActivity)
        if (act != null && !TvUtils.isActivityDestroy(act) && !act.isFinishing) {
            this.dismiss()
        }
    }

    /**
     * Both DOWN and UP are consumed, so the default key handling never sees either half, but the
     * action runs only on UP, so one press fires once; a set nextEpListener also bypasses
     * backListener.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> if (nextEpListener != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    TvToastHelper.showToastLong(mBuilder?.mActivity, StringResIds.detail_dialog_dismiss)
                    dismissInternal()
                    nextEpListener!!.onFinish(false, 3)
                }
                return true
            }

            KeyEvent.KEYCODE_DPAD_CENTER -> if (nextEpListener != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    dismissInternal()
                    nextEpListener!!.onFinish(true, 2)
                }
                return true
            }
        }
        // Other keys, or any key when nextEpListener is null, go to the default dispatch, which
        // reaches onKeyDown and onKeyUp below.
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // If backListener returns true, the event is consumed; if it returns false or is null, the
        // default Dialog handling applies.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && backListener?.onBackDown() == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && backListener?.onBackUp() == true) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @JvmOverloads
    constructor(context: Context, themeResId: Int = 0) : super(context, themeResId)
    /**
     * The builder's context becomes the dialog's context, with theme id 0.
     */
    constructor(builder: Builder) : this(builder.mActivity) {
        mBuilder = builder
    }

    private fun initView() {
        val alertContenView =
            LayoutInflater.from(mBuilder?.mActivity).inflate(LayoutRes.dialog_common, null)
        setContentView(alertContenView)
        val mTitle = alertContenView.findViewById<TextView>(IdRes.dialog_common_title)
        val mContent = alertContenView.findViewById<TextView>(IdRes.dialog_common_content)
        val mSureText = alertContenView.findViewById<TextView>(IdRes.dialog_common_sure)
        val mCancelText = alertContenView.findViewById<TextView>(IdRes.dialog_common_cancel)
        mTitle.text = mBuilder?.mTitle
        // Content is set and made visible only when both the text and the view exist; otherwise
        // the view keeps its layout defaults.
        if (mBuilder?.mContent != null && mContent != null) {
            mContent.text = mBuilder?.mContent
            mContent.visibility = View.VISIBLE
        }
        // A button with no name is hidden, although its click and focus listeners are still
        // attached below.
        if (mBuilder?.mPositiveButtonName != null) {
            mSureText.text = mBuilder?.mPositiveButtonName
        } else {
            mSureText.visibility = View.GONE
        }
        if (mBuilder?.mNegativeButtonName != null) {
            mCancelText.text = mBuilder?.mNegativeButtonName
        } else {
            mCancelText.visibility = View.GONE
        }
        mSureText.setOnClickListener(this)
        mCancelText.setOnClickListener(this)
        mSureText.onFocusChangeListener = this
        mCancelText.onFocusChangeListener = this
        // The initial focus goes to cancel only when mDefaultCancel is true, and the focus change
        // styles that button at once.
        if (mBuilder?.mDefaultCancel == true) {
            mCancelText.requestFocus()
        } else {
            mSureText.requestFocus()
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val id = view?.id
        // Ids outside dialog_common are also accepted, so other layouts can reuse this listener.
        if (id == IdRes.dialog_common_sure || id == IdRes.dialog_common_cancel || id == IdRes.exit_sure ||
            id == IdRes.exit_cancel || id == IdRes.switcher
        ) {
            if (view is TextView) {
                view.paint?.isFakeBoldText = hasFocus
                // Focus scales the view to 1.05 and focus loss passes false to scale it back,
                // paired with the bold toggle.
                ScaleUtils.onScaleViewWithFocusNoElevate(view, 1.05f, hasFocus)
            }
        } else if (id == IdRes.confirm_view || id == IdRes.cancel_view) {
            if (view is DrawTextView) {
                val textView = view as DrawTextView
                textView.setUpEnabled(hasFocus)
                textView.paint?.isFakeBoldText = hasFocus
            }
        }
    }

    override fun onClick(v: View) {
        // The dialog itself is passed to the callback, because a click does not dismiss it; the
        // callback must dismiss it if needed.
        if (v.id == IdRes.dialog_common_sure) {
            mBuilder?.mPositiveClickListener?.invoke(this, v)
        } else if (v.id == IdRes.dialog_common_cancel) {
            mBuilder?.mNegativeClickListener?.invoke(this, v)
        }
    }

    class Builder(val mActivity: Context) {
        var mTitle: String? = null
        var mContent: String? = null
        var mPositiveButtonName: String? = null
        var mPositiveClickListener: Function2<TvCommonDialog, View, Unit>? = null
        var mNegativeButtonName: String? = null
        var mNegativeClickListener: Function2<TvCommonDialog, View, Unit>? = null

        var mDefaultCancel = false
        /**
         * Each setter returns the same Builder for chaining, and calling it again overwrites the
         * earlier value.
         */
        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setContent(content: String): Builder {
            mContent = content
            return this
        }

        fun setPositiveButton(
            positiveButtonName: String,
            listener: Function2<TvCommonDialog, View, Unit>
        ): Builder {
            mPositiveButtonName = positiveButtonName
            mPositiveClickListener = listener
            return this
        }

        fun setNegativeButton(
            negativeButtonName: String,
            listener: Function2<TvCommonDialog, View, Unit>
        ): Builder {
            mNegativeButtonName = negativeButtonName
            mNegativeClickListener = listener
            return this
        }

        fun create(): TvCommonDialog {
            return TvCommonDialog(this)
        }
    }
}
