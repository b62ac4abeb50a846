/*
 * A base DialogFragment that inflates the layout a subclass provides and drops the dialog title.
 * In onStart it makes the window transparent and undimmed and sizes it with getWidth/getHeight,
 * which fill the parent by default. The hooks run in a fixed order: beforeStart runs before the
 * window is touched and afterStart after the size is applied. A key listener given through
 * setOnKeyListener is installed at each start. setWindowAnimation is read once in
 * onActivityCreated.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.AnimRes
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.galrator.tv.yst.R

abstract class FullScreenDialog : DialogFragment() {

    /**
     * mRootView is set in onCreateView. mContext comes from the dialog in onViewCreated and stays
     * null when the fragment has no dialog.
     */
    protected var mRootView: View? = null
    protected var mContext: Context? = null
    private var mKeyListener: OnKeyListener? = null
    @AnimRes
    private var mAnimRes: Int? = null

    fun setOnKeyListener(listener: OnKeyListener) {
        mKeyListener = listener
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog == null) return
        mContext = dialog.context
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    protected open fun beforeStart() {

    }

    override fun onStart() {
        super.onStart()

        beforeStart()

        // Without a window, the layout, afterStart and the key listener are all skipped.
        val window = dialog?.window ?: return

        window.setBackgroundDrawableResource(R.color.transparent)
        val lp = window.attributes
        lp.width = getWidth()
        lp.height = getHeight()
        lp.dimAmount = 0f//去除黑色边框背景
        // The attributes object is assigned back so the window applies the new size and dim
        // amount.
        window.attributes = lp

        afterStart()

        if (dialog == null) return
        // mKeyListener is read on every key event, so a listener set after start still takes
        // effect. With no listener the result is false, which leaves the key to default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener mKeyListener?.onKey(dialog, keyCode, event)
                ?: false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The default -1 means no animation is set. Any other value is stored and applied as the
        // window's windowAnimations, when the dialog has a window.
        mAnimRes = setWindowAnimation().takeIf { it != -1 }
        if (mAnimRes != null) {
            dialog?.window?.attributes?.windowAnimations = mAnimRes ?: throw NullPointerException()
        }
    }

    /**
     * 窗口设置完成后调用，供子类重写
     */
    open fun afterStart() {

    }

    open fun setWindowAnimation(): Int {
        return -1
    }

    /**
     * 获取dialog的参数数据
     */
    open fun getDatas(bundle: Bundle): Bundle? {
        return null
    }

    interface OnKeyListener{
        fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean
    }
}
