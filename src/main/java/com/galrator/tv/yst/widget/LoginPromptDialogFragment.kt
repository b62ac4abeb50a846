/*
 * Shows a centered login prompt dialog for TV, built from the VipWindow passed in its arguments.
 * newInstance packs the arguments and onCreate reads them back, so the window is set before any
 * view or lifecycle callback uses it. onViewCreated fills the title and message, shows only the
 * buttons the window defines, and routes their clicks to btnClick. It also links the two buttons
 * for D-pad focus and shakes a button when focus cannot move further. onResume reports an exposure
 * event, and show and dismiss guard against fragment-manager state errors.
 */
package com.galrator.tv.yst.widget

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DimenIds
import app.core.LayoutIds2
import app.core.StyleIds
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letVisible
import com.vallevan.lib.util.res2Dimension
import com.vallevan.vip.databinding.YstvipDialogFragmentVipLoginPromptBinding

class LoginPromptDialogFragment : AppCompatDialogFragment() {

    companion object {

        /**
         * The listener is assigned to a field rather than put in the Bundle, so a fragment
         * recreated by the system after a configuration change or process death comes back without
         * it.
         */
        fun newInstance(
            vipWindow: VipWindow,
            spmid: String? = "",
            fromSpmid: String? = "",
            listener: LoginButtonClickListener? = null
        ): LoginPromptDialogFragment {
            return LoginPromptDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("vip_window", vipWindow)
                    putString("spmid", spmid)
                    putString("fromSpmid", fromSpmid)
                }
                mLoginListener = listener
            }
        }
    }

    /**
     * This binds to the fragment's own view because the provider has no getter; onDestroy clears
     * it, and every later use goes through safe calls.
     */
    private var mBinding: YstvipDialogFragmentVipLoginPromptBinding? by ViewBindingBinder(
        YstvipDialogFragmentVipLoginPromptBinding::class.java,
        FragmentViewProvider(thisBind = this)
    )
    /**
     * This is assigned in onCreate, and onViewCreated, onResume and btnClick all read it, so none
     * of them may run before onCreate.
     */
    private lateinit var window: VipWindow
    private var spmid: String? = null
    private var fromSpmid: String? = null

    var mLoginListener: LoginButtonClickListener? = null

    /**
     * The button's windowEvent chooses the action; for example, type 3 with a blank url finishes
     * the activity, while a non-blank url opens it.
     */
    private fun btnClick(
        view: View,
        type: Int?,
        url: String?,
        isMultiSelected: Boolean?
    ) {
        // A null type or any value outside 1 to 4 takes the else branch and finishes the host
        // activity, the same as type 1.
        when (type) {

            1 -> {
                activity?.finish()
            }

            2 -> {
                dismiss()
            }

            3 -> {
                if (url.isNullOrBlank()) {
                    activity?.finish()
                } else {
                    activity?.run {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Setting the package limits resolution to this app's own components, so
                        // the url is handled inside the app.
                        intent.setPackage(packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }

            // The dialog is dismissed before the listener runs; a null windowType or
            // internalTrackId is passed as an empty string.
            4 -> {
                dismiss()
                mLoginListener?.onLoginClick(
                    window.windowType ?: "",
                    window.internalTrackId ?: ""
                )
            }

            else -> activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) {
            dismiss()
        }
        // The vip_window entry must be present, because the !! throws when the Parcelable is
        // missing.
        window = requireArguments().getParcelable<VipWindow>("vip_window")!!
        spmid = requireArguments().getString("spmid")
        fromSpmid = requireArguments().getString("fromSpmid")
        // The style is set in onCreate, before the dialog is built, so the theme takes effect on
        // that dialog.
        setStyle(
            STYLE_NORMAL,
            StyleIds.Theme_Dialog_Vip_Login_Prompt
        )
        showsDialog = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so its root layout params are not applied; the
        // window size is set in onStart instead.
        return inflater.inflate(LayoutIds2.ystvip_dialog_fragment_vip_login_prompt, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing these here stops the fragment from keeping the caller's listener or the view
        // binding after it is destroyed.
        mLoginListener = null
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the dialog reports the exposure again; null
        // fields are sent as empty strings.
        NeuronReportHelper.reportExposure(
            "ott-platform.pop-up-screen.full-screen-cashier.login.show",
            mapOf(
                "type" to (window.windowType ?: ""),
                "internal_track_id" to (window.internalTrackId ?: ""),
                "spmid" to (spmid ?: ""),
                "from_spmid" to (fromSpmid ?: "")
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        // The attributes are changed and then assigned back, because the window only applies them
        // on that assignment. The result is a fixed width from px_880, content height, centered,
        // with 0.3 dim behind.
        dialog?.window?.apply {
            val attributes = attributes
            attributes?.width = res2Dimension(DimenIds.px_880)
            attributes?.height =
                LinearLayout.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.CENTER
            attributes?.dimAmount = 0.3f
            this.attributes = attributes
        }
        // Only outside touches are blocked; the back key can still cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On key-down, a shake shows that focus cannot move that way: up or down always, and right
        // only when tvKnow is gone.
        mBinding?.tvLogin?.setOnKeyListener { _, _, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (mBinding?.tvLogin?.hasFocus() == true) {
                            ViewShakable.get().shake(mBinding?.tvLogin, true)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (mBinding?.tvLogin?.hasFocus() == true) {
                            ViewShakable.get().shake(mBinding?.tvLogin, false)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (mBinding?.tvLogin?.hasFocus() == true) {
                            if (mBinding?.tvKnow?.visibility == View.GONE) {
                                ViewShakable.get().shake(mBinding?.tvLogin, false)
                            }
                        }
                    }

                    else -> {
                        // ignore
                    }
                }

            }
            // Returning false leaves the event unconsumed, so normal focus movement still happens.
            false
        }

        // This mirrors the tvLogin listener: up or down always shakes, and left shakes only when
        // tvLogin is gone.
        mBinding?.tvKnow?.setOnKeyListener { _, _, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (mBinding?.tvKnow?.hasFocus() == true) {
                            ViewShakable.get().shake(mBinding?.tvKnow, true)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (mBinding?.tvKnow?.hasFocus() == true) {
                            ViewShakable.get().shake(mBinding?.tvKnow, false)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (mBinding?.tvKnow?.hasFocus() == true) {
                            if (mBinding?.tvLogin?.visibility == View.GONE) {
                                ViewShakable.get().shake(mBinding?.tvKnow, false)
                            }
                        }
                    }

                    else -> {
                        // ignore
                    }
                }

            }
            false
        }
        mBinding?.tvTitle?.text = window.title
        mBinding?.tvMessage?.text = window.subtitle

        if (window.leftButton == null) {
            mBinding?.tvLogin?.letGone()
        } else {
            mBinding?.tvLogin?.letVisible()
        }

        if (window.rightButton == null) {
            mBinding?.tvKnow?.letGone()
        } else {
            mBinding?.tvKnow?.letVisible()
        }

        // If both buttons ask for focus, the right button's later requestFocus wins.
        window.leftButton?.apply {
            mBinding?.tvLogin?.text = title
            if (requestFocus == true) {
                mBinding?.tvLogin?.requestFocus()
            }

            mBinding?.tvLogin?.setOnClickListener {
                btnClick(it, windowEvent, url, requestFocus)
            }
            // When there is no right button, nextFocusRightId points back to tvLogin itself, so
            // Right keeps focus on it.
            if (mBinding?.tvKnow != null && window.rightButton != null) {
                mBinding?.tvLogin?.nextFocusRightId = mBinding!!.tvKnow!!.id
            } else if (mBinding?.tvLogin != null) {
                mBinding?.tvLogin?.nextFocusRightId = mBinding!!.tvLogin!!.id
            }
        }

        window.rightButton?.apply {
            mBinding?.tvKnow?.text = title
            if (requestFocus == true) {
                mBinding?.tvKnow?.requestFocus()
            }
            mBinding?.tvKnow?.setOnClickListener {
                btnClick(it, windowEvent, url, requestFocus)
            }
            // Without a left button, Left stays on tvKnow, just as Right stays on tvLogin.
            if (mBinding?.tvLogin != null && window.leftButton != null) {
                mBinding?.tvKnow?.nextFocusLeftId = mBinding!!.tvLogin!!.id
            } else if (mBinding?.tvKnow != null) {
                mBinding?.tvKnow?.nextFocusLeftId = mBinding!!.tvKnow!!.id
            }

        }
    }

    /**
     * This does nothing when the manager is null, the fragment is already added, or the manager is
     * destroyed, so repeated calls cannot add the dialog twice.
     */
    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        if (this.isAdded || manager.isDestroyed) {
            return
        }
        showInternal(manager)
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The tag is the class's canonical name. Any exception from show, such as the one
            // thrown after the manager has saved its state, is ignored, and the prompt is simply
            // not shown.
            show(manager, this.javaClass.canonicalName)
        } catch (e: Exception) {
        }
    }

    /**
     * Every dismissal here, from btnClick or onCreate, allows state loss and ignores exceptions,
     * so a late dismiss does not crash.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
