/*
 * A TV dialog shows a stay-window prompt with a title, a subtitle, an icon, a cover image and two
 * buttons. It sends an exposure report when its view is created and a click report on each button
 * press. Callers must hand in the StayWindow through setStayWindow and pass source, spmid and
 * from_spmid as arguments before the view is built, because onViewCreated reads both to fill the
 * views and the report params. Each click goes through handleButtonClick, which picks an action
 * from the button's windowEvent. Focus listeners restyle the focused button, and onStart pins the
 * window near the bottom.
 */
package com.galrator.tv.yst.ui.vip

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.Button
import com.galrator.tv.yst.api.main.StayWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.IDialogControl
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.res2Dimension

class VipStayDialogFragment(
    private val dialogControl: IDialogControl,
) : AppCompatDialogFragment() {
    private var loginButton: AppCompatTextView? = null
    private var knowButton: AppCompatTextView? = null

    private lateinit var topIconView: BiliImageView
    private var topTextView: AppCompatTextView? = null
    private lateinit var topBgView: BiliImageView
    private var subtitleView: AppCompatTextView? = null

    /**
     * Held only in this field and read in onViewCreated, so it must be set before the view is
     * created or the labels and images get null values.
     */
    private var stayWindow: StayWindow? = null
    fun getStayWindow(): StayWindow? {
        return stayWindow
    }

    fun setStayWindow(stayWindow: StayWindow?) {
        this.stayWindow = stayWindow
    }

    private var source: String? = null
    private var spmid: String? = null
    private var fromSpmid: String? = null
    /**
     * Every finish path, both event 1 and cancel, calls finishVipActivity on this instance.
     */
    private var activeDialogControl: IDialogControl = dialogControl

    /**
     * Missing values become empty strings. With buttonType 2, the map gains "button_type" to "2";
     * with null, as in the exposure report, that key is absent.
     */
    private fun buildReportParams(buttonType: Int? = null): Map<String, String> {
        return if (buttonType == null) {
            mapOf(
                "source" to (source ?: ""),
                "internal_link_id" to (stayWindow?.window?.internalLinkId ?: ""),
                "copywriting" to (stayWindow?.window?.title ?: ""),
                "spmid" to (spmid ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
            )
        } else {
            mapOf(
                "source" to (source ?: ""),
                "internal_link_id" to (stayWindow?.window?.internalLinkId ?: ""),
                "copywriting" to (stayWindow?.window?.title ?: ""),
                "spmid" to (spmid ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "button_type" to buttonType.toString(),
            )
        }
    }

    /**
     * The click is reported before the action runs, so even a null button or one with no event
     * still produces a report.
     */
    private fun handleButtonClick(button: Button?, buttonType: Int) {
        val windowEvent = button?.windowEvent
        NeuronReportHelper.reportClick(
            "ott-platform.vip-stay-screen.0.0.click",
            buildReportParams(buttonType),
        )
        when (windowEvent) {
            // A button without an event does nothing beyond the report
            null -> Unit
            // Event 1 only calls finishVipActivity and does not dismiss here. Whatever closing happens is
            // left to the IDialogControl.
            1 -> {
                activeDialogControl.finishVipActivity()
            }
            2 -> {
                dismiss()
            }
            // Event 3 routes the button's url, or an empty string if it has none, and leaves the
            // dialog open.
            3 -> {
                RouteHelper(null).handStrUrl(button?.url ?: "")
            }
            else -> {
                dismiss()
            }
        }
    }

    /**
     * Uses the state-loss variant so a dismiss after the host has saved its state does not throw;
     * any other exception is also swallowed. The event 2 and default branches of handleButtonClick
     * come through here.
     */
    override fun dismiss() {
        @Suppress("TooGenericExceptionCaught", "SwallowedException")
        try {
            dismissAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Back or an outside touch goes through the same finishVipActivity path as event 1.
     */
    override fun onCancel(dialog: DialogInterface) {
        activeDialogControl.finishVipActivity()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Vip_Stay_Window)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so no container layout params are applied to the root.
        return inflater.inflate(R.layout.ystui_dialog_fragment_vip_stay, null, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val attr = window?.attributes
            if (attr != null) {
                // With gravity BOTTOM, y lifts the dialog by px_316 from the bottom edge instead
                // of offsetting it from the center.
                attr.y = res2Dimension(R.dimen.px_316)
                attr.gravity = Gravity.BOTTOM
            }
            // The attributes are written back so the window applies the changed values.
            window?.attributes = attr
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Arguments are read before the exposure report so that report carries them.
        source = arguments?.getString("source")
        spmid = arguments?.getString("spmid")
        fromSpmid = arguments?.getString("from_spmid")
        NeuronReportHelper.reportExposure(
            "ott-platform.vip-stay-screen.0.0.show",
            buildReportParams(),
        )
        loginButton = view.findViewById(R.id.tvLogin)
        knowButton = view.findViewById(R.id.tvKnow)
        topIconView = view.findViewById(R.id.top_icon)
        topTextView = view.findViewById(R.id.top_text)
        topBgView = view.findViewById(R.id.top_bg)
        subtitleView = view.findViewById(R.id.dialog_subtitle)
        loginButton?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onLoginFocusChanged(this, v, hasFocus)
            }
        knowButton?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onKnowFocusChanged(this, v, hasFocus)
            }
        loginButton?.setOnClickListener { v ->
            onLoginClick(this, v)
        }
        loginButton?.text = stayWindow?.window?.leftButton?.title
        knowButton?.setOnClickListener { v ->
            onKnowClick(this, v)
        }
        knowButton?.text = stayWindow?.window?.rightButton?.title
        // The right button takes initial focus only when it is explicitly marked default. A
        // missing stayWindow or button puts focus on the left one.
        val isDefault = stayWindow?.window?.rightButton?.isDefault == true
        if (isDefault) {
            knowButton?.requestFocus()
        } else {
            loginButton?.requestFocus()
        }
        topTextView?.text = stayWindow?.window?.title
        subtitleView?.text = stayWindow?.window?.subTitle
        BiliImageLoader.with(view.context)
            .url(stayWindow?.window?.icon)
            .into(topIconView)
        BiliImageLoader.with(view.context)
            .url(stayWindow?.window?.barCover)
            .into(topBgView)
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private fun showSafely(manager: FragmentManager) {
        try {
            // The class's canonical name is used as the fragment tag.
            show(manager, javaClass.canonicalName)
        } catch (ignored: Exception) {
        }
    }

    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        // Skips showing when this instance is already added or the manager is destroyed. A null
        // manager returns silently.
        if (!isAdded && !manager.isDestroyed) {
            showSafely(manager)
        }
    }

    companion object {
        /**
         * Focused button gets dark bold text, unfocused gets white regular text. The know button
         * uses the same scheme.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onLoginFocusChanged(
            fragment: VipStayDialogFragment,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.loginButton?.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                fragment.loginButton?.typeface = Typeface.DEFAULT_BOLD
            } else {
                fragment.loginButton?.setTextColor(TvUtils.getColor(R.color.white_text))
                fragment.loginButton?.typeface = Typeface.DEFAULT
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onKnowFocusChanged(
            fragment: VipStayDialogFragment,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.knowButton?.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                fragment.knowButton?.typeface = Typeface.DEFAULT_BOLD
            } else {
                fragment.knowButton?.setTextColor(TvUtils.getColor(R.color.white_text))
                fragment.knowButton?.typeface = Typeface.DEFAULT
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onLoginClick(
            fragment: VipStayDialogFragment,
            view: View,
        ) {
            // The left button always reports button_type 1 and the right button 2, whatever
            // windowEvent each carries.
            fragment.handleButtonClick(fragment.getStayWindow()?.window?.leftButton, buttonType = 1)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onKnowClick(
            fragment: VipStayDialogFragment,
            view: View,
        ) {
            fragment.handleButtonClick(fragment.getStayWindow()?.window?.rightButton, buttonType = 2)
        }
    }
}
