/*
 * Shows a login prompt as a centered dialog with two buttons: the login button closes it and tells
 * the listener, and the other only closes it. The listener is taken from the Context in onAttach
 * and cleared, along with the binding, in onDestroy. Callers use showIfNotAdded, which skips a
 * null or destroyed manager and an instance already added. onStart sizes the dialog window each
 * time the fragment starts, and onResume reports an exposure event.
 */
package com.galrator.tv.yst.ui.vip

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiDialogFragmentVipLoginPromptBinding
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2Dimension

class LoginPromptDialogFragment : AppCompatDialogFragment() {
    /**
     * FragmentViewFinder gets no getter here, so the view handed to the delegate is always this
     * fragment's root view; onDestroy sets the binding to null.
     */
    private var mBinding: YstuiDialogFragmentVipLoginPromptBinding? by ViewBindingBinder(
        YstuiDialogFragmentVipLoginPromptBinding::class.java, FragmentViewFinder(null, this))

    private var listener: LoginPromptListener? = null
    
    companion object {
        fun create(): LoginPromptDialogFragment {
            return LoginPromptDialogFragment()
        }
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null for a context that does not implement LoginPromptListener, so a
        // login click then only closes the dialog.
        listener = context as? LoginPromptListener
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Vip_Login_Prompt)
        setShowsDialog(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent and attachToRoot false, the layout root's own size attributes are not
        // applied, so onStart sets the window size instead.
        return inflater.inflate(R.layout.ystui_dialog_fragment_vip_login_prompt, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.tvLogin?.run {
            requestFocus()
            setOnClickListener {
                // The overridden dismiss swallows exceptions, so onLoginClick(1) still runs even
                // if closing fails.
                dismiss()
                listener?.onLoginClick(1)
            }
        }
        mBinding?.tvKnow?.run {
            setOnClickListener {
                dismiss()
            }
        }
    }

    fun showIfNotAdded(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        // Showing the same instance again while it is added would fail, so a repeat call does
        // nothing.
        if (isAdded) {
            return
        }
        if (manager.isDestroyed) {
            return
        }
        showSafely(manager)
    }

    private fun showSafely(manager: FragmentManager) {
        try {
            // The tag is the class's canonical name; any exception from show is dropped and the
            // dialog simply does not appear.
            this.show(manager, javaClass.canonicalName)
        } catch (ignore: Exception) {
        }
    }

    override fun dismiss() {
        try {
            // Unlike plain dismiss, this still closes the dialog after the host has saved its
            // state.
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The attributes are read, changed and then assigned back, because only that
                // assignment applies the new width, gravity and dimming to the window.
                val params = window.attributes
                if (params != null) {
                    params.width = R.dimen.px_880.res2Dimension()
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                    params.dimAmount = 0.3f
                }
                window.attributes = params
            }
        }
        this.dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog reports the exposure again.
        NeuronReportHelper.reportExposure("ott-platform.pop-up-screen.full-screen-cashier.login.show")
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        mBinding = null
    }
}
