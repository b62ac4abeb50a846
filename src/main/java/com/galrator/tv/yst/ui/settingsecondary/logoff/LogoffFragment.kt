/*
 * Confirmation dialog that asks whether to continue with account log-off or go back. onViewCreated
 * reads log_off_url and log_off_name from the arguments, sets fixed texts and wires focus and
 * click listeners on the two buttons. Focus switches a button between dark bold text and white
 * normal text. Continuing routes to /log_off_activity with those two values as extras and request
 * code 1008, and either button then dismisses the dialog. show skips null or destroyed managers,
 * and both show and dismiss drop exceptions from the fragment transaction.
 */
package com.galrator.tv.yst.ui.settingsecondary.logoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.core.Colors
import app.core.Ids
import app.core.Layouts
import app.core.Styles
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

class LogoffFragment : AppCompatDialogFragment() {

    private var logoffButton: TextView? = null
    private var backButton: TextView? = null

    /**
     * When focused, the button gets dark text in bold; when unfocused, white text in normal style.
     * Only the stored logoffButton field is restyled.
     */
    private fun logoffOnFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            logoffButton?.setTextColor(TvUtils.getColor(Colors.black_grey_100))// 获焦黑字
            logoffButton?.apply { boldStyle() }
        } else {
            logoffButton?.setTextColor(TvUtils.getColor(Colors.white_text))// 失焦白字
            logoffButton?.apply { normalStyle() }
        }
    }

    private fun backOnFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            backButton?.setTextColor(TvUtils.getColor(Colors.black_grey_100))// 获焦黑字
            backButton?.apply { boldStyle() }
        } else {
            backButton?.setTextColor(TvUtils.getColor(Colors.white_text))// 失焦白字
            backButton?.apply { normalStyle() }
        }
    }

    private fun logoffOnClick(v: View) {
        handleAction(1)
    }

    private fun backOnClick(v: View) {
        handleAction(2)
    }

    /**
     * Id 1 routes to the log-off activity and then dismisses; 2, or any other id, only dismisses.
     */
    private fun handleAction(actionId: Int) {
        when (actionId) {
            // The request code 1008 matches the result code LogOffActivity sets on back. The route
            // starts from the activity that TvUtils unwraps from this fragment's context.
            1 -> BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/log_off_activity"))
                    .extras {
                        // Null values become empty strings, so the activity always receives both
                        // keys.
                        put("log_off_url", logOffUrl ?: "")
                        put("log_off_name", logOffName ?: "")
                    }
                    .requestCode(1008)
                    .build(), TvUtils.getWrapperActivity(
                    context
                )
            )

            2 -> {

            }
        }
        // This runs for every action id, after the route call returns.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.Theme_Dialog_Vip_Stay_Window)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated without a parent; the dialog window supplies the container.
        return inflater.inflate(Layouts.ystui_dialog_log_off, null, false)
    }

    private var logOffUrl: String? = null
    private var logOffName: String? = null
    private var topText: TextView? = null
    private var subtitleText: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These values are read here, so handleAction only has them once the view is created.
        logOffUrl = arguments?.getString("log_off_url")
        logOffName = arguments?.getString("log_off_name")

        logoffButton = view.findViewById(Ids.logoffBtn)
        backButton = view.findViewById(Ids.backBtn)
        topText = view.findViewById(Ids.top_text)
        subtitleText = view.findViewById(Ids.dialog_subtitle)
        logoffButton?.text = "继续注销"
        backButton?.text = "再想想"
        topText?.text = "注销账号"
        subtitleText?.text = "注销后该账号的个人信息将被删除，请谨慎操作！"
        // Each button has its own focus listener, and each listener restyles only its own button.
        logoffButton?.onFocusChangeListener = View.OnFocusChangeListener(this::logoffOnFocusChange)
        backButton?.onFocusChangeListener = View.OnFocusChangeListener(this::backOnFocusChange)
        logoffButton?.setOnClickListener(this::logoffOnClick)
        backButton?.setOnClickListener(this::backOnClick)
    }

    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return
        }
        // Returns if the dialog is already added, so the same fragment is not added twice, or if
        // the manager is already destroyed.
        if (isAdded || fragmentManager.isDestroyed) {
            return
        }
        showInternal(fragmentManager)
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The tag is the class's canonical name. Any exception from the transaction is
            // dropped, and then nothing is shown.
            show(manager, LogoffFragment::class.java.canonicalName)
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun dismiss() {
        try {
            // dismissAllowingStateLoss still dismisses after the host's state is saved; any
            // exception it throws is dropped.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            // ignored
        }
    }

}
