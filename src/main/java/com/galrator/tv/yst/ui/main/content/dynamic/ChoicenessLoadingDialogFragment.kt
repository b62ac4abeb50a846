/*
 * Shows a fixed-size, centered loading dialog with an optional message. newInstance stores the
 * message in the arguments, onCreate reads it back, and onViewCreated shows or hides the message
 * view. The owner sets callback and onKeyListener before onStart runs; onStart sizes the window
 * and attaches the key listener, and onDestroy drops both references.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DimenRes3
import app.core.LayoutIds
import app.core.StyleIds
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoicenessRankDialogLoadingLayoutBinding

open class ChoicenessLoadingDialogFragment : AppCompatDialogFragment() {

    private var mMessage: String? = ""
    var callback: DialogCallback? = null

    var onKeyListener: DialogInterface.OnKeyListener? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Theme_Dialog_Choiceness_Rank_Loading)
        showsDialog = true
        // getString with a default returns "" when the key is missing or was stored as null, so
        // newInstance(null) ends up with the message hidden.
        mMessage = arguments?.getString(PARAMS_MESSAGE, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so its root size is not applied; the window
        // size is set in onStart instead.
        return inflater.inflate(
            LayoutIds.ysttab_choiceness_rank_dialog_loading_layout, null, false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
        callback = null
        onKeyListener = null
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val lp = attributes
            if (lp != null) {
                // Both sides use the px_400 dimension.
                lp.width = DimenRes3.px_400.res2Dimension()
                lp.height = DimenRes3.px_400.res2Dimension()
                lp.gravity = Gravity.CENTER
                lp.dimAmount = 0.3f
            }
            attributes = lp
        }
        dialog?.setCanceledOnTouchOutside(false)
        // A listener set after onStart is not attached until the next onStart.
        onKeyListener?.let { dialog?.setOnKeyListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mMessage.isNullOrBlank()) {
            mBinding?.tvMessage?.setVisible(false)
        } else {
            mBinding?.tvMessage?.text = mMessage
            mBinding?.tvMessage?.setVisible(true)
        }
    }

    private var mBinding: YsttabChoicenessRankDialogLoadingLayoutBinding? by ViewBindingBinder(YsttabChoicenessRankDialogLoadingLayoutBinding::class.java) { view }

    fun show(manager: FragmentManager?) {
        if (manager == null) return
        with(manager) {
            // Inside with(manager), isAdded resolves to this fragment, so a second show of an
            // already added dialog, or a show on a destroyed manager, returns early.
            if (isAdded || isDestroyed) {
                return@show
            }
        }
        showInternal(manager)
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The class's canonical name serves as the fragment tag; any exception thrown by show
            // is caught and the call returns without showing.
            show(manager, this.javaClass.canonicalName)
        } catch (e: Exception) {

        }
    }

    override fun dismiss() {
        try {
            // dismissAllowingStateLoss lets dismissal run even after the host has saved its state;
            // any exception is caught and ignored.
            dismissAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

    companion object {

        const val PARAMS_MESSAGE = "params_message"

        fun newInstance(message: String? = ""): ChoicenessLoadingDialogFragment {
            return ChoicenessLoadingDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_MESSAGE, message)
                }
            }
        }
    }


}
