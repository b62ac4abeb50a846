/*
 * Asks the user to confirm account log-off in a dialog, reading the log-off URL and name from its
 * arguments. The confirm button routes to the log-off activity with those values and request code
 * 1008, while the back button only closes the dialog. Both paths end in dismiss. The show and
 * dismiss wrappers skip or swallow failures, so callers need no state checks.
 */
package com.galrator.tv.yst.ui.setting.logoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.R
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

class LogoffFragment : AppCompatDialogFragment() {

    private var logoffBtn: TextView? = null
    private var backBtn: TextView? = null
    private var mLogOffUrl: String? = null
    private var mLogOffName: String? = null
    private var topText: TextView? = null
    private var subtitleText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Vip_Stay_Window)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ystui_dialog_log_off, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mLogOffUrl = arguments?.getString("log_off_url")
        mLogOffName = arguments?.getString("log_off_name")
        logoffBtn = view.findViewById(R.id.logoffBtn)
        backBtn = view.findViewById(R.id.backBtn)
        topText = view.findViewById(R.id.top_text)
        subtitleText = view.findViewById(R.id.dialog_subtitle)
        logoffBtn?.text = "继续注销"
        backBtn?.text = "再想想"
        topText?.text = "注销账号"
        subtitleText?.text = "注销后该账号的个人信息将被删除，请谨慎操作！"
        // Focus drives the styling of both buttons: the focused button gets dark bold text and the
        // unfocused one gets white normal text.
        logoffBtn?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                logoffBtn?.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                logoffBtn?.let { boldStyle(it) }
            } else {
                logoffBtn?.setTextColor(TvUtils.getColor(R.color.white_text))
                logoffBtn?.let { normalStyle(it) }
            }
        }
        backBtn?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                backBtn?.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                backBtn?.let { boldStyle(it) }
            } else {
                backBtn?.setTextColor(TvUtils.getColor(R.color.white_text))
                backBtn?.let { normalStyle(it) }
            }
        }
        logoffBtn?.setOnClickListener {
            handleButtonAction(1)
        }
        backBtn?.setOnClickListener {
            handleButtonAction(2)
        }
    }

    /**
     * Type 1 means confirm and type 2 means back; any value other than 1 only dismisses. A null
     * URL or name is sent as an empty string, so both extras are always present.
     */
    private fun handleButtonAction(type: Int) {
        if (type == 1) {
            // The route starts from the activity that wraps this fragment's context, and 1008
            // matches the result code LogOffActivity sets on back.
            val act = TvUtils.getWrapperActivity(context)
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/log_off_activity"))
                    .extras {
                        put("log_off_url", mLogOffUrl ?: "")
                        put("log_off_name", mLogOffName ?: "")
                    }
                    .requestCode(1008)
                    .build(), act
            )
        }
        dismiss()
    }

    fun show(manager: FragmentManager?) {
        manager ?: return
        // Nothing is shown when the manager is null or destroyed, or when this fragment is already
        // added, which prevents adding it twice.
        if (!isAdded && !manager.isDestroyed) {
            showInternal(manager)
        }
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The canonical class name serves as the fragment tag, and any exception from show is
            // ignored.
            show(manager, LogoffFragment::class.java.canonicalName)
        } catch (e: Exception) {

        }
    }

    override fun dismiss() {
        try {
            // Allowing state loss lets the dialog close even after the host has saved its state;
            // exceptions are ignored here as in showInternal.
            dismissAllowingStateLoss()
        } catch (e: Exception) {

        }
    }
}
