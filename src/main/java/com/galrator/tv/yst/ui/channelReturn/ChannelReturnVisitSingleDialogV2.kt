/*
 * Shows a single-card return dialog built from the card stored in the shared IChannelReturnConfig
 * data. If the card has a panel, it uses a VIP layout with a QR code; otherwise it uses a plain
 * two-button layout. onCreate reads the intent extras, binds the views for the chosen layout,
 * loads the guide image, sets the button texts, wires the listeners and reports an exposure. Both
 * the exposure and click reports take their parameters from buildReportParams. The left button
 * calls ChannelReturnHelper.exitApp; the right button reports a click and then routes to the
 * card's jump link with tracking parameters added.
 */
package com.galrator.tv.yst.ui.channelReturn

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group

import app.core.IdRes
import app.core.LayoutRes

import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.channelStay.SingleCard
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.vip.VipQrRequest
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.IChannelReturnDialog
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.tribe.IChannelReturnConfig
import com.vallevan.lib.util.ViewUtil

import org.json.JSONObject

import tv.danmaku.android.log.BLog

class ChannelReturnVisitSingleDialogV2 : AppCompatActivity(), IChannelReturnDialog {

    /**
     * Assigned once in onCreate; if it is null, the plain layout is used and both button texts are
     * null.
     */
    private var singleCard: SingleCard? = null
    /**
     * These three lateinit views are assigned in both onCreate branches, before bindListeners and
     * onResume use them.
     */
    private lateinit var dialogBg: BiliImageView
    private lateinit var button1: TextView
    private lateinit var button2: TextView
    private var spmid: String? = null
    private var fromSpmid: String? = null
    private var page: String? = null
    private var tagId: String? = null
    /**
     * The QR views exist only in the VIP layout and stay null in the plain one, so they are
     * reached through nullable calls.
     */
    private var qrImage: BiliImageView? = null
    private var qrGroup: Group? = null
    private var qrPromptView: TextView? = null

    /**
     * The keys depend on page. For example, page "2" with no tag_id extra and a card panel yields
     * internal_link_id, tag_id "" and qr_code "0".
     */
    private fun buildReportParams(): MutableMap<String, String> {
        val params = when (page) {
            "1" -> {
                // The string template turns a null card or id into the text "null", while the
                // spmid values fall back to "".
                mutableMapOf("internal_link_id" to "${singleCard?.internalLinkId}", "from_spmid" to (fromSpmid ?: ""), "spmid" to (spmid ?: ""))
            }
            "2" -> {
                mutableMapOf("internal_link_id" to "${singleCard?.internalLinkId}", "tag_id" to (tagId ?: ""))
            }
            else -> {
                mutableMapOf("internal_link_id" to "${singleCard?.internalLinkId}")
            }
        }
        // qr_code is "0" when the QR panel is shown and "1" for the plain layout.
        params["qr_code"] = if (singleCard?.panel != null) "0" else "1"
        return params
    }

    private fun jumpScheme() {
        val url = singleCard?.jumpLinkB
        // With no jump link, the dialog only finishes and none of the config flags are changed.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        BLRouter.get(IChannelReturnConfig::class.java)?.mIsStayWindowCllick = true
        IChannelReturnConfig.get()?.mIsFromChannel = false

        val activity = TvUtils.getWrapperActivity(this)
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(singleCard?.jumpLinkB)
            )
            activity?.let {
                intent.setPackage(it.packageName)
            }
            // A cashier card is tagged with the click spmid and a plain card with the single-popup
            // spmid. Both are appended to the same jumpLinkB.
            val isCash = singleCard?.cashierLink == true
            if (isCash) {
                val newScheme = Uri.parse(singleCard?.jumpLinkB ?: "")
                    .buildUpon()
                    .appendQueryParameter("internal_link_id", singleCard?.internalLinkId)
                    .appendQueryParameter("spmid_from", "ott-platform.login-retention-popup.0.all.click")
                    .appendQueryParameter("from_spmid", "ott-platform.login-retention-popup.0.all.click")
                    .toString()
                RouteHelper(activity).handStrUrl(newScheme)
            } else {
                val newScheme = Uri.parse(singleCard?.jumpLinkB ?: "")
                    .buildUpon()
                    .appendQueryParameter("internal_link_id", "${singleCard?.internalLinkId ?: ""}")
                    .appendQueryParameter("spmid_from", "ott-platform.login-retention-single-popup.0.0")
                    .appendQueryParameter("from_spmid", "ott-platform.login-retention-single-popup.0.0")
                    .toString()
                RouteHelper(activity).handStrUrl(newScheme)
            }
            BLog.i("ChannelReturnVisitSingleDialogV2", "page: $page")
            // Page "4" finishes only the wrapper activity; any other page value, including null,
            // clears the whole activity stack.
            if (page != "4") {
                ActivityStackManager.getInstance().killAllActivity()
            } else {
                activity?.finish()
            }
        } catch (e: Exception) {
            BLog.e("ChannelReturnVisitSingleDialogV2", "jumpSchemeClick: ${e.message}")
        }
    }

    private fun reportClick() {
        NeuronReportHelper.reportClick(
            "ott-platform.login-retention-single-popup.0.all.click",
            buildReportParams()
        )
    }

    private fun bindListeners() {
        // The focused button shows dark, bold text and the unfocused one white_70, normal text;
        // button2 uses the same rule.
        button1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                button1.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                button1.boldStyle()
            } else {
                button1.setTextColor(TvUtils.getColor(R.color.white_70))
                button1.normalStyle()
            }
        }
        button2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                button2.setTextColor(TvUtils.getColor(R.color.black_grey_100))
                button2.boldStyle()
            } else {
                button2.setTextColor(TvUtils.getColor(R.color.white_70))
                button2.normalStyle()
            }
        }
        // Clears the from-channel flag before calling exitApp through openLoginPage.
        button1.setOnClickListener {
            IChannelReturnConfig.get()?.mIsFromChannel = false
            openLoginPage()
        }
        // The click is reported before jumpScheme runs, because the jump may finish this activity
        // or clear the whole stack.
        button2.setOnClickListener {
            reportClick()
            jumpScheme()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four extras are read before the layout is chosen, because buildReportParams needs
        // them for the exposure report at the end of onCreate.
        page = BundleUtil.getString(intent.extras, "page")
        tagId = BundleUtil.getString(intent.extras, "tag_id")
        spmid = BundleUtil.getString(intent.extras, "spmid")
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid")
        singleCard = IChannelReturnConfig.get()?.channelReturnData?.singleCard

        // Whether the card has a panel decides the layout, the QR flow and the qr_code report
        // value.
        if (singleCard?.panel != null) {
            setContentView(LayoutRes.dialog_vip)
            dialogBg = findViewById(IdRes.sdv_cover)
            button1 = findViewById(IdRes.btn_left)
            button2 = findViewById(IdRes.btn_right)
            qrImage = findViewById(IdRes.iv_qr)
            qrGroup = findViewById(IdRes.group_qr)
            qrPromptView = findViewById(IdRes.tv_qr_promot)

            qrPromptView?.text = singleCard?.panel?.qrTip

            ViewUtil.letVisible(button1)
            ViewUtil.letVisible(button2)

            // Both view-touching callbacks post their work through HandlerThreads handler 0
            // instead of changing views directly.
            VipQrRequest.prepareVipLoopAndQr(object : VipQrRequest.PayCallback {
                // The dialog finishes on any pay status, whether true or false.
                override fun onPayStatus(status: Boolean) {
                    HandlerThreads.getHandler(0)!!.post {
                        finish()
                    }
                }

                override fun qrBitmap(bitmap: Bitmap) {
                    HandlerThreads.getHandler(0)!!.post {
                        qrGroup?.let { ViewUtil.letVisible(it) }
                        qrImage?.setImageBitmap(bitmap)
                    }
                }

                // The forced unwraps rely on this callback being registered only in the panel
                // branch. The source spm is JSON of the form
                // {"ott_track_id":{"card":"","cashier":id},"teenager_mode":mode}.
                override fun refreshQr() {
                    VipQrRequest.refreshVipQr(
                        singleCard!!.panel!!,
                        "ott-platform.login-retention-single-popup.0.0.show",
                        "${singleCard?.internalLinkId}",
                        sourceSpmId = JSONObject(
                            mapOf(
                                "ott_track_id" to JSONObject(
                                    mapOf(
                                        "card" to "",
                                        "cashier" to (singleCard?.internalLinkId ?: "")
                                    )
                                ),
                                "teenager_mode" to "${BiliConfig.getHomeModeStorage()}"
                            )
                        ).toString()
                    )
                }
            })
        } else {
            setContentView(R.layout.view_channel_update_single)
            button1 = findViewById(R.id.button1)
            button2 = findViewById(R.id.button2)
            dialogBg = findViewById(R.id.return_dialog_single_bg)
        }
        // Loads the guide image into whichever background view the chosen layout provided.
        BiliImageLoader.with(dialogBg.context).url(singleCard?.guideImg).into(dialogBg)

        button1.text = singleCard?.buttonTa
        button2.text = singleCard?.buttonTb

        bindListeners()

        reportExposure()
    }

    /**
     * Makes onResume set the initial focus only the first time the activity resumes.
     */
    private var firstFocus = true
    override fun onDestroy() {
        super.onDestroy()
        // Called for both layouts, even when no QR loop was started.
        VipQrRequest.onHandlerDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (firstFocus) {
            // button2 is styled by hand because its focus listener only fires after it has held
            // focus.
            button1.requestFocus()
            button2.setTextColor(TvUtils.getColor(R.color.white_70))
            button2.normalStyle()
            firstFocus = false
        }
    }

    private fun openLoginPage() {
        // Despite the method's name, this calls ChannelReturnHelper.exitApp.
        ChannelReturnHelper.exitApp(this)
    }

    /**
     * 曝光弹窗
     */
    private fun reportExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.login-retention-single-popup.0.0.show",
            buildReportParams()
        )
    }

    override fun attachBaseContext(newBase: Context) {
        // Passes the base context through Hooks.hookAttachContext before the activity attaches it.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
