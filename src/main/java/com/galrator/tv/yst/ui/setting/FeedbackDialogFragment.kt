/*
 * Shows a centered modal dialog whose message and two button actions depend on a feedback id
 * passed in its arguments. newInstance packs the id, the HTML message and a category name into a
 * Bundle. onViewCreated reads them back, renders the message and relabels the confirm and cancel
 * buttons for each known id. onClick dismisses the dialog, runs the action tied to that id and
 * button, then reports the click with the button's text. show and dismiss swallow exceptions so a
 * call at an awkward lifecycle moment does not crash.
 */
package com.galrator.tv.yst.ui.setting

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.ServiceType
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiLayoutFeedkbackDialogBinding
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.setting.diagnosis.NetDiagnosisActivity
import com.galrator.tv.yst.ui.setting.feedback.view.HelpFeedbackActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.res2Dimension
import android.content.DialogInterface

class FeedbackDialogFragment : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * These three fields are set in onViewCreated from the arguments, and a missing key becomes an
     * empty string, so they are non-null from then on.
     */
    private var feedbackId: String? = null
    private var categoryName: String? = null
    private var content: String? = null

    /**
     * The binding comes from ViewBindingBinder and is cleared in onDestroy, so every access uses a
     * null-checked call.
     */
    private var mBinding: YstuiLayoutFeedkbackDialogBinding? by ViewBindingBinder(YstuiLayoutFeedkbackDialogBinding::class.java) { it.view }

    /**
     * This returns quietly on a null manager, and it does not show again if this instance is
     * already added or the manager is destroyed.
     */
    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        if (!isAdded && !manager.isDestroyed) {
            showInternal(manager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called before the dialog is created, which is why it runs here in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.YstLib_Theme_Dialog_Common)
        showsDialog = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null root, so its root layout params are not applied;
        // onStart sets the window size instead.
        return inflater.inflate(R.layout.ystui_layout_feedkback_dialog, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding = null
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so its attributes are changed here: width comes from a
        // dimension resource, height wraps the content, the dialog is centered and the background
        // is dimmed by 0.3.
        dialog?.window?.let {
            val lp = it.attributes
            if (lp != null) {
                lp.width = res2Dimension(R.dimen.px_880)
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                lp.dimAmount = 0.3f
            }
            it.setAttributes(lp)
        }

        // Touches outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance leaves out empty content and category, and this code reads them back as "",
        // so content is never null here and the let below always runs, possibly with an empty
        // message.
        feedbackId = arguments?.getString(KEY_FEEDBACKID) ?: ""
        content = arguments?.getString(KEY_CONTENT) ?: ""
        categoryName = arguments?.getString(KEY_CATEGORYNAME) ?: ""

        content?.let {
            // The message is parsed as HTML markup. The single-argument fromHtml overload is
            // deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            mBinding?.tvMessage?.text = Html.fromHtml(it)
        }

        // Only ids 482, 483, 484, 486, 487 and 488 relabel the buttons. Any other id keeps the
        // layout's default labels, and onClick then does nothing for it except dismiss and report.
        when(feedbackId) {
            "482" -> {
                mBinding?.tvConfirm?.text = "\u64ad\u653e\u8bbe\u7f6e"
                mBinding?.tvCancel?.text = "\u8054\u7cfb\u5ba2\u670d"
            }
            "483" -> {
                mBinding?.tvConfirm?.text = "\u64ad\u653e\u8bbe\u7f6e"
                mBinding?.tvCancel?.text = "\u64ad\u653e\u5b9e\u9a8c\u5ba4"
            }
            "484" -> {
                mBinding?.tvConfirm?.text = "\u64ad\u653e\u8bbe\u7f6e"
                mBinding?.tvCancel?.text = "\u9000\u51fa\u5e94\u7528"
            }
            "486" -> {
                mBinding?.tvConfirm?.text = "\u68c0\u67e5\u7f51\u7edc"
                mBinding?.tvCancel?.text = "\u64ad\u653e\u8bbe\u7f6e"
            }
            "487" -> {
                mBinding?.tvConfirm?.text = "\u64ad\u653e\u5b9e\u9a8c\u5ba4"
                mBinding?.tvCancel?.text = "\u8054\u7cfb\u5ba2\u670d"
            }
            "488" -> {
                mBinding?.tvConfirm?.text = "\u6e05\u6670\u5ea6\u5207\u6362"
                mBinding?.tvCancel?.text = "\u68c0\u67e5\u7f51\u7edc"
            }
        }

        // The fragment handles both clicks itself, and onClick tells the buttons apart by
        // comparing view identity.
        mBinding?.tvConfirm?.setOnClickListener(this)
        mBinding?.tvCancel?.setOnClickListener(this)
    }

    /**
     * The class's canonical name is used as the fragment tag. An exception from show, such as an
     * IllegalStateException after state is saved, is dropped and the dialog simply does not
     * appear.
     */
    private fun showInternal(manager: FragmentManager) {
        try {
            show(manager, FeedbackDialogFragment::class.java.canonicalName)
        } catch (ignore: Exception) {
            // ignore exception
        }
    }

    override fun onClick(v: View?) {
        // The dialog is dismissed before acting, so it closes whichever button was pressed, even
        // for ids with no matching action.
        dismiss()
        // For example, with id "486" confirm starts NetDiagnosisActivity and cancel opens the
        // settings route; with id "488" those two actions swap buttons.
        if (v == mBinding?.tvConfirm) {
            when(feedbackId) {
                "482" -> {
                    // Ids 482, 483, 484 and 488 all open the settings route with bundle_position
                    // "0".
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras {
                        put("bundle_position", "0")
                    }.build(), context)
                }
                "483" -> {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras {
                        put("bundle_position", "0")
                    }.build(), context)
                }
                "484" -> {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras {
                        put("bundle_position", "0")
                    }.build(), context)
                }
                "486" -> {
                    // This launches only when context is non-null, while the router calls in other
                    // branches pass context as is.
                    context?.let {
                        NetDiagnosisActivity.start(it)
                    }
                }
                "487" -> {
                    context?.let {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/player_lab")).extras {
                            put("bundle_position", "0")
                        }.build(), it)
                    }
                }
                "488" -> {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras {
                        put("bundle_position", "0")
                    }.build(), context)
                }
            }
        } else if (v == mBinding?.tvCancel) {
            when(feedbackId) {
                "482" -> {
                    HelpFeedbackActivity.start(context, ServiceType.ContactService.id)
                }
                "483" -> {
                    context?.let {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/player_lab")).extras {
                            put("bundle_position", "0")
                        }.build(), it)
                    }
                }
                "484" -> {
                    // For id 484 the cancel button calls ActivityStackManager's AppExit with the
                    // current context.
                    ActivityStackManager.getInstance().AppExit(context)
                }
                "486" -> {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/setting_activity")).extras {
                        put("bundle_position", "0")
                    }.build(), context)
                }
                "487" -> {
                    HelpFeedbackActivity.start(context, ServiceType.ContactService.id)
                }
                "488" -> {
                    context?.let {
                        NetDiagnosisActivity.start(it)
                    }
                }
            }
        }

        // Every click is reported after its action runs. button_name is the view's current text,
        // so it reflects the labels set in onViewCreated, and it is "" when v is not a TextView.
        val view = v as? TextView
        val buttonName = view?.text?.toString() ?: ""
        NeuronReportHelper.reportClick("ott-platform.quick-feed-popup.0.all.click", mapOf(
            "option_name" to (categoryName ?: ""),
            "button_name" to buttonName
        ))
    }

    /**
     * Every dismiss, including the one in onClick, goes through dismissAllowingStateLoss so it can
     * run after state is saved. Any remaining exception is ignored.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (ignore: Exception) {
            // ignore exception
        }
    }

    companion object {

        const val KEY_FEEDBACKID = "yst:params.feedbackid"
        const val KEY_CONTENT = "yst:params.content"
        const val KEY_CATEGORYNAME = "yst:params.categoryname"

        /**
         * feedbackId is always stored, while null or empty content and category are left out and
         * later read back as "".
         */
        fun newInstance(feedbackId: String, content: String?, categoryName: String?): FeedbackDialogFragment {
            return FeedbackDialogFragment().also {
                val args = Bundle()
                args.putString(KEY_FEEDBACKID, feedbackId)
                if (content.isNullOrEmpty().not()) {
                    args.putString(KEY_CONTENT, content)
                }
                if (categoryName.isNullOrEmpty().not()) {
                    args.putString(KEY_CATEGORYNAME, categoryName)
                }
                it.arguments = args
            }
        }

    }

    /**
     * Cancelling the dialog adds no action and no click report here.
     */
    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onResume() {
        super.onResume()
    }
}
