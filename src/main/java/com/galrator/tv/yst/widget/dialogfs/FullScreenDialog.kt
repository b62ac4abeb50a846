/*
 * Base dialog fragment that inflates a subclass layout and reports inflation errors as a tracking
 * event instead of throwing. On every start it sets the dialog window to a transparent background
 * with no dim and no decor padding, using the width, height and gravity from the overridable
 * getters. Lifecycle order is onCreate (no-title style), onCreateView, onViewCreated (captures the
 * dialog context), onActivityCreated (optional window animation), then onStart. onStart runs
 * beforeStart, sets isShowing, notifies the observer with VISIBLE, configures the window, runs
 * afterStart and installs key forwarding. onDestroy clears isShowing and sends GONE.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import app.core.ResourceIds4
import com.bilibili.lib.neuron.api.Neurons

abstract class FullScreenDialog : AppCompatDialogFragment() {
    /**
     * Override the method, in this do not need to set up the dialog basic attr
     * override the getwidth()
     * gravity()
     * */

    private var mKeyListener: OnKeyListener? = null
    /**
     * Holds the inflated layout; it is left unchanged when inflation throws, so it is null if the
     * first inflation fails.
     */
    protected var mRootView: View? = null
    /**
     * Taken from the dialog in onViewCreated; it stays null when the fragment has no dialog.
     */
    protected var mContext: Context? = null

    /**
     * 是否显示
     * **/
    var isShowing: Boolean = false

    /**
     * 获取数据
     */
    open fun getDatas(args: Bundle): Bundle? {
        return null
    }

    /**
     * 取得布局 layout resource
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    fun setOnKeyListener(listener: OnKeyListener) {
        mKeyListener = listener
    }

    //--------------------------------lifecycle------------------------------------------

    private var mDialogVisibleObserver: DialogVisibleObserver? = null

    fun setDialogVisibleObserver(dialogVisibleObserver: DialogVisibleObserver) {
        mDialogVisibleObserver = dialogVisibleObserver
    }

    /**
     * Sends one tracking event with all six fields. Null values become empty strings, and thread
     * and process stay empty unless they are passed.
     */
    private fun reportSomethingError(
        tag: String? = "",
        message: String? = "",
        stackToString: String? = "",
        localizedMessage: String? = "",
        thread: String? = "",
        process: String? = ""
    ) {
        Neurons.trackT(
            true, "ott.something.crash", mapOf(
                "tag" to tag.orEmpty(),
                "message" to message.orEmpty(),
                "stackToString" to stackToString.orEmpty(),
                "localizedMessage" to localizedMessage.orEmpty(),
                "thread" to thread.orEmpty(),
                "process" to process.orEmpty()
            )
        )
    }



    fun getFullScreenDialog(): Dialog? {
        return dialog
    }

    @AnimRes
    private var mAnimRes: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A return of -1 means no custom animation; takeIf turns it into null, so the window
        // attributes are left untouched.
        mAnimRes = setWindowAnimation().takeIf { it != -1 }
        if (mAnimRes != null)
            dialog?.window?.attributes?.windowAnimations = mAnimRes!!
    }

    /**
     * Subclasses return a window animation style resource; -1 keeps the dialog's default.
     */
    open fun setWindowAnimation(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only removes the title area.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A failing layout is reported, and the fragment then gets whatever mRootView already
        // holds rather than crashing.
        try {
            mRootView = inflater.inflate(getLayoutId(), container, false)
        } catch (exception: Exception) {
            reportSomethingError(
                tag = getTagOfDialog(),
                message = exception.message,
                stackToString = exception.stackTraceToString(),
                localizedMessage = exception.localizedMessage
            )
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragments not shown as a dialog have no dialog, so mContext stays null.
        if (dialog == null) return
        mContext = dialog?.context
    }

    override fun onStart() {
        super.onStart()
        // beforeStart runs before isShowing is set, so the hook still sees the value from before
        // this start.
        beforeStart()
        isShowing = true
        // Sent on every start, so an observer can get VISIBLE again each time the fragment
        // restarts.
        mDialogVisibleObserver?.dialogVisibleChange(View.VISIBLE)
        dialog?.window?.run {
            setBackgroundDrawableResource(ResourceIds4.transparent)
            /**
             * override by subClass
             */
            val layoutParams = attributes
            layoutParams?.let {
                /*set width*/
                it.width = getWidth()
                /*set height*/
                it.height = getHeight()
                // A dim of 0 keeps content behind at full brightness. The getters let subclasses
                // reshape the window; for example, WRAP_CONTENT width with Gravity.END gives a
                // side panel.
                it.dimAmount = 0f
                /*set gravity*/
                it.gravity = getGravity()
            }
            // The attributes are assigned back so the window applies the new size, gravity and
            // dim.
            attributes = layoutParams
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
            decorView?.setPadding(0, 0, 0, 0)
            afterStart()
            // Without a dialog, no key listener is installed.
            dialog ?: return
            // The lambda reads mKeyListener when a key arrives, so a listener set after start is
            // still used. With no listener it returns false, and default dialog key handling goes
            // on.
            dialog?.setOnKeyListener { di, i, event ->
                if (mKeyListener != null) {
                    return@setOnKeyListener mKeyListener?.onKey(di, i, event) ?: false
                }
                return@setOnKeyListener false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
        // GONE is sent on destroy, not on dismiss or stop, so it follows the fragment's teardown.
        mDialogVisibleObserver?.dialogVisibleChange(View.GONE)
    }

    /*********************************** TO DO ***********************************/

    /**
     * override by subClass
     * override to set Dialog Fragment base Attr
     */
    open fun getGravity(): Int {
        // By default the dialog is centered and full-screen; onStart reads this getter and the two
        // below.
        return Gravity.CENTER
    }

    /**
     * override this to set Dialog width
     */
    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * override this to set Dialog height
     */
    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * override be subClass
     * this method must be override
     */
    abstract fun getTagOfDialog(): String

    /*********************************** No Need To DO ***********************************/

    /**
     * called in onStart before the dialog window is set up
     */
    protected open fun beforeStart() {

    }

    /**
     * called in onStart after the dialog window is set up
     */
    protected open fun afterStart() {

    }

    /**
     * Same shape as DialogInterface.OnKeyListener; returning true consumes the key.
     */
    interface OnKeyListener {
        fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean
    }
}
