package com.galrator.tv.yst.widget.dialogfs.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/**
 * A dialog that covers the whole screen over a transparent window: the subclass gives its layout,
 * binds its views in initView and its data in initData, and frees what it holds in release once
 * the dialog is gone.
 */
abstract class BaseFullScreenDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen), IBaseDialog {

    protected abstract fun layout(): Int

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun release()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
        initData()
    }

    override fun onStop() {
        super.onStop()
        release()
    }

    override fun showDialog() {
        if (!isShowing) show()
    }

    override fun hideDialog() {
        if (isShowing) dismiss()
    }
}
