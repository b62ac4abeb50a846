/*
 * Base dialog fragment that applies a common theme and window look and calls subclass hooks in
 * order. initData runs in onCreate, setupDialog and setupWindow run once the dialog exists, and
 * initViews runs after the view is created. Content view creation goes to a replaceable view
 * factory that receives the subclass's layout id. Show and dismiss are wrapped so that they fail
 * quietly.
 */
package com.vallevan.lib.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DefaultViewFactory
import app.core.StyleRes3
import app.core.ViewFactory
import com.vallevan.lib.util.logReport

/**
 * @Description 公共的Dialog的基类
 *
 */
abstract class YstBaseDialogFragment : AppCompatDialogFragment() {
    /**
     * Defaults to a factory built with this fragment; setFragmentModifier must run before
     * onCreateView to take effect.
     */
    private var modifier: ViewFactory? = DefaultViewFactory(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(0, StyleRes3.YstLib_Theme_Dialog_Common)
        showsDialog = true

        initData()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // When showsDialog is true, the DialogFragment super call creates the dialog, so the hooks
        // below can reach it and its window; both hooks return on null.
        val inflater = super.onGetLayoutInflater(savedInstanceState)

        setupDialog(dialog)
        setupWindow(dialog?.window)

        return inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    protected open fun setupDialog(dialog: Dialog?) {
        dialog ?: return
        // By default neither a touch outside nor the back key cancels; overrides that skip super
        // drop these settings.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    protected open fun setupWindow(window: Window?) {
        window ?: return

        window.setBackgroundDrawableResource(android.R.color.transparent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Reassigning attributes applies the centered, full-width layout with 0.5 dim to the
        // window.
        window.attributes = window.attributes?.also {
            it.gravity = Gravity.CENTER
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.dimAmount = 0.5f
        }
    }

    protected abstract fun getLayoutId(): Int

    protected open fun initData() {}

    protected abstract fun initViews(view: View)

    fun show(manager: FragmentManager?) {
        manager ?: return
        // Without a tag this uses the class name plus elapsed time, for example "com.a.MyDialog +
        // 52000".
        show(
            manager,
            tag ?: javaClass.canonicalName + " + " + SystemClock.elapsedRealtime()
        )
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the call when the fragment is already added or the manager is destroyed;
        // exceptions from super.show go to logReport instead of propagating.
        if (!isAdded && !manager.isDestroyed) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                logReport("An exception occurred while calling show().", e)
            }
        }
    }

    override fun dismiss() {
        try {
            // Always dismisses allowing state loss, and any exception is discarded.
            dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return modifier?.onCreateView(
            getLayoutId(),
            inflater,
            container,
            savedInstanceState
        )
    }

    fun setFragmentModifier(m: ViewFactory) {
        this.modifier = m
    }
}
