/*
 * Shows a centred TV dialog built from a parcelled VipWindow: a title, a subtitle and up to two
 * buttons, each of whose windowEvent decides what a click does. newInstance must build the
 * fragment so that onCreate can read vipWindow and the two spmid values from its arguments before
 * onViewCreated, onStart and onResume use them. onResume sends an exposure report each time the
 * dialog comes to the foreground. show and dismiss wrap the framework calls so that misuse or late
 * calls are ignored instead of thrown.
 */
package com.galrator.tv.yst.ui.account.loginprompt

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.R
import com.vallevan.lib.binding.FragmentBindingOwner
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.databinding.YstuiDialogFragmentVipLoginPromptBinding
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension

open class LoginPromptDialogFragment : AppCompatDialogFragment() {
    companion object {
        /**
         * The listener is kept only in a field, not in the arguments, so a fragment that the
         * system recreates from its arguments has no listener until the caller sets one again.
         */
        fun newInstance(
            vipWindow: VipWindow,
            spmid: String? = "",
            fromSpmid: String? = "",
            mLoginListener: LoginButtonClickListener? = null
        ): LoginPromptDialogFragment = LoginPromptDialogFragment().apply {
            arguments =
                Bundle().apply {
                    putParcelable("vip_window", vipWindow)
                    putString("spmid", spmid)
                    putString("fromSpmid", fromSpmid)
                }
            this.mLoginListener = mLoginListener
        }
    }

    /**
     * The delegate binds to the inflated layout. onDestroy sets it to null, which is why every
     * access below uses safe calls.
     */
    private var viewBinding: YstuiDialogFragmentVipLoginPromptBinding? by ViewBindingBinder(
        YstuiDialogFragmentVipLoginPromptBinding::class.java,
        FragmentBindingOwner(null, this)
    )

    private lateinit var vipWindow: VipWindow
    private var spmid: String? = null
    private var fromSpmid: String? = null

    var mLoginListener: LoginButtonClickListener? = null

    private fun handleLeftButtonClick(v: View, btn: VipWindow.LeftButton) =
        btnClick(v, btn.windowEvent, btn.url, btn.requestFocus)

    private fun handleRightButtonClick(v: View, btn: VipWindow.RightButton) =
        btnClick(v, btn.windowEvent, btn.url, btn.requestFocus)

    /**
     * Event 4 dismisses the dialog and then reports windowType and internalTrackId, using empty
     * strings for null values, to the listener. Event 3 opens the url. Event 2 only dismisses.
     * Event 1, null or any other value finishes the host activity.
     */
    private fun btnClick(v: View, windowEvent: Int?, url: String?, requestFocus: Boolean?) {
        when (windowEvent) {
            4 -> {
                dismiss()
                mLoginListener?.onLoginClick(vipWindow.windowType.orEmpty(), vipWindow.internalTrackId.orEmpty())
            }
            3 -> {
                // A null or blank url finishes the activity instead of opening a link.
                if (url.isNullOrBlank()) {
                    activity?.finish()
                    return
                }
                activity?.also {
                    // setPackage limits the VIEW intent to this app's own activities, so a url
                    // that no activity here handles does not open another app.
                    it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        setPackage(it.packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                } ?: activity?.finish()
            }
            2 -> dismiss()
            1 -> activity?.finish()
            else -> activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?: dismiss()
        // The non-null assertion throws if the arguments lack "vip_window". Every later callback
        // relies on this lateinit being set.
        vipWindow = requireArguments().getParcelable("vip_window")!!
        spmid = requireArguments().getString("spmid")
        fromSpmid = requireArguments().getString("fromSpmid")
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onStart.
        setStyle(STYLE_NORMAL, R.style.LoginPromptDialog)
        setShowsDialog(true)
    }

    /**
     * The layout is inflated with no parent, so its size comes from the window attributes set in
     * onStart.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ystui_dialog_fragment_vip_login_prompt, null, false)

    override fun onDestroy() {
        super.onDestroy()
        mLoginListener = null
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Null ids are sent as empty strings, so each of the four keys is always present in the
        // report.
        NeuronReportHelper.reportExposure(
            "ott-platform.pop-up-screen.full-screen-cashier.login.show",
            mapOf(
                "type" to (vipWindow.windowType.orEmpty()),
                "internal_track_id" to (vipWindow.internalTrackId.orEmpty()),
                "spmid" to (spmid.orEmpty()),
                "from_spmid" to (fromSpmid.orEmpty())
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        // The width comes from a dimension resource, the height wraps the content and the
        // background is dimmed by 30 percent.
        dialog?.window?.let { window ->
            window.attributes = window.attributes?.apply {
                width = R.dimen.login_prompt_dialog_width.res2Dimension()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                dimAmount = 0.3f
            }
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.tvTitle?.text = vipWindow.title
        viewBinding?.tvMessage?.text = vipWindow.subtitle
        // Each button is shown only when VipWindow defines it. For example, a window with only a
        // rightButton shows tvKnow alone.
        if (vipWindow.leftButton == null) {
            viewBinding?.tvLogin?.let { ViewUtil.letGone(it) }
        } else {
            viewBinding?.tvLogin?.let { ViewUtil.letVisible(it) }
        }
        if (vipWindow.rightButton == null) {
            viewBinding?.tvKnow?.let { ViewUtil.letGone(it) }
        } else {
            viewBinding?.tvKnow?.let { ViewUtil.letVisible(it) }
        }
        vipWindow.leftButton?.let {
            viewBinding?.tvLogin?.text = it.title
            if (it.requestFocus == true) {
                viewBinding?.tvLogin?.requestFocus()
            }
            viewBinding?.tvLogin?.setOnClickListener { v ->
                handleLeftButtonClick(v, it)
            }
            // With both buttons present, D-pad right moves from login to know. Otherwise it points
            // back to itself, so focus cannot leave the dialog.
            if (viewBinding?.tvKnow != null && vipWindow.rightButton != null) {
                viewBinding?.tvLogin?.nextFocusRightId = viewBinding!!.tvKnow!!.id
            } else if (viewBinding?.tvLogin != null) {
                viewBinding?.tvLogin?.nextFocusRightId = viewBinding!!.tvLogin!!.id
            }
        }
        vipWindow.rightButton?.let {
            viewBinding?.tvKnow?.text = it.title
            if (it.requestFocus == true) {
                viewBinding?.tvKnow?.requestFocus()
            }
            viewBinding?.tvKnow?.setOnClickListener { v ->
                handleRightButtonClick(v, it)
            }
            // This mirrors the left button: D-pad left goes to login only when that button exists,
            // and otherwise stays on know.
            if (viewBinding?.tvLogin != null && vipWindow.leftButton != null) {
                viewBinding?.tvKnow?.nextFocusLeftId = viewBinding!!.tvLogin!!.id
            } else if (viewBinding?.tvKnow != null) {
                viewBinding?.tvKnow?.nextFocusLeftId = viewBinding!!.tvKnow!!.id
            }
        }
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The class name is used as the tag. Exceptions are swallowed, for example an
            // IllegalStateException from committing after the host saved its state.
            show(manager, this::class.java.canonicalName)
        } catch (ignored: Exception) {
        }
    }

    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        // These checks stop the same instance from being added twice and stop any commit to a
        // destroyed manager.
        if (isAdded || manager.isDestroyed) {
            return
        }
        showInternal(manager)
    }

    override fun dismiss() {
        try {
            // Every dismiss in this class, including button events 2 and 4, goes through here.
            // Allowing state loss lets it run even after the host has saved its state.
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }
}
