/*
 * Shows a "stay" dialog on the VIP screen, built from a StayWindow. When the window carries a
 * panel, it inflates a QR layout and asks VipPaymentHelper for a payment QR code. Otherwise it
 * shows a title, subtitle and icon layout. Both layouts end with the same two buttons, and their
 * focus styling, labels and clicks are wired after the layout-specific setup. A click reports an
 * event and then acts on the button's windowEvent. `data` and the tracking fields must be set
 * before showing, because view creation reads them only once.
 */
package com.galrator.tv.yst.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import app.core.ColorResources
import app.core.DimenIds
import app.core.DimenRes2
import app.core.IdRes3
import app.core.LayoutIds2
import app.core.LayoutRes3
import app.core.StyleRes
import app.core.ViewIds2
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.Button
import com.galrator.tv.yst.api.main.StayWindow
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.android.log.BLog

class VipStayDialogFragment(
    val dialogControl: IDialogControl
) : AppCompatDialogFragment() {
    private var fromSpmid: String? = null
    private var spmid: String? = null
    private var source: String? = null

    /**
     * Used by windowEvent 1 and by onCancel to finish the VIP activity from outside the dialog.
     */
    private var mDialogControl: IDialogControl = dialogControl

    /**
     * Read only in onCreateView and onViewCreated, so changing it after the view exists does not
     * redraw the dialog.
     */
    var data: StayWindow? = null
    var extend: String? = null
    var spmIdFrom: String? = null
    var trackId: String? = null
    /**
     * extend, spmIdFrom, trackId and authCode are passed unchanged to sendQRBitmapService on every
     * QR request.
     */
    var authCode: String? = null
    /**
     * Assigned only in the non-QR branch of onViewCreated; reading it when the QR layout is used
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var topIcon: BiliImageView
    private var ivQr: BiliImageView? = null
    private var groupQr: Group? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var topText: TextView? = null
    private lateinit var topBg: BiliImageView
    private var subTitle: TextView? = null
    private var sdvCover: BiliImageView? = null
    private var tvQrPrompt: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, StyleRes.Theme_Dialog_Vip_Stay_Window)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null panel selects the QR layout. The same test is repeated in onViewCreated and
        // getReportData, so the view ids looked up always match the inflated layout.
        val isQr = data?.window?.panel != null
        return inflater.inflate(
            if (isQr) {
                LayoutRes3.dialog_vip
            } else {
                LayoutIds2.ystui_dialog_fragment_vip_stay
            }, null, false
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes?.apply {
                // With BOTTOM gravity, y is an offset from the bottom edge, so the dialog sits
                // px_316 above it.
                y = DimenIds.px_316.res2Dimension()
                gravity = Gravity.BOTTOM
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        source = arguments?.getString("source")
        spmid = arguments?.getString("spmid")
        fromSpmid = arguments?.getString("from_spmid")
        // Exposure is reported before any views are bound and carries no button_type.
        NeuronReportHelper.reportExposure("ott-platform.vip-stay-screen.0.0.show", getReportData())

        val isQr = data?.window?.panel != null
        if (!isQr) {
            leftButton = view.findViewById<TextView>(ViewIds2.tvLogin)
            rightButton = view.findViewById<TextView>(ViewIds2.tvKnow)
            topIcon = view.findViewById<BiliImageView>(ViewIds2.top_icon)
            topText = view.findViewById<TextView>(ViewIds2.top_text)
            topBg = view.findViewById<BiliImageView>(ViewIds2.top_bg)
            subTitle = view.findViewById<TextView>(ViewIds2.dialog_subtitle)

            topText?.text = data?.window?.title
            subTitle?.text = data?.window?.subTitle
            BiliImageLoader.with(view.context).url(data?.window?.icon)
                .into(topIcon)
            BiliImageLoader.with(view.context).url(data?.window?.barCover)
                .into(topBg)
        } else {
            sdvCover = view.findViewById(IdRes3.sdv_cover)
            leftButton = view.findViewById(IdRes3.btn_left)
            rightButton = view.findViewById(IdRes3.btn_right)
            ivQr = view.findViewById(IdRes3.iv_qr)
            groupQr = view.findViewById(IdRes3.group_qr)
            tvQrPrompt = view.findViewById(IdRes3.tv_qr_promot)
            tvQrPrompt?.text = data?.window?.panel?.qrTip

            // The QR group stays hidden until showQrBitmap posts a bitmap and makes it visible.
            groupQr?.let { ViewUtil.letGone(it) }
            leftButton?.let { ViewUtil.letVisible(it) }
            rightButton?.let { ViewUtil.letVisible(it) }

            // 生成二维码
            refreshQr()
            // sdvCover is asserted non-null, so the QR layout must contain sdv_cover or this
            // throws.
            BiliImageLoader.with(view.context).url(data?.window?.backgroundImg)
                .into(sdvCover!!)
        }

        // The focused button gets dark bold text and the unfocused one white normal text, keeping
        // the highlight readable on a TV.
        leftButton?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                leftButton?.setTextColor(TvUtils.getColor(ColorResources.black_grey_100))
                leftButton?.boldStyle()
            } else {
                leftButton?.setTextColor(TvUtils.getColor(ColorResources.white_text))
                leftButton?.normalStyle()
            }
        }

        rightButton?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                rightButton?.setTextColor(TvUtils.getColor(ColorResources.black_grey_100))
                rightButton?.boldStyle()
            } else {
                rightButton?.setTextColor(TvUtils.getColor(ColorResources.white_text))
                rightButton?.normalStyle()
            }
        }

        leftButton?.setOnClickListener {
            // Tag 1 marks the left button and 2 the right one; setButton reports the tag as
            // button_type.
            setButton(data?.window?.leftButton, 1)
        }
        leftButton?.text = data?.window?.leftButton?.title
        rightButton?.setOnClickListener {
            setButton(data?.window?.rightButton, 2)
        }
        rightButton?.text = data?.window?.rightButton?.title

        // Focus goes to the right button only when isDefault is exactly true; both false and null
        // fall back to the left.
        if (data?.window?.rightButton?.isDefault == true) {
            rightButton?.requestFocus()
        } else {
            leftButton?.requestFocus()
        }
    }

    /**
     * showQrBitmap renders the url into a px_260 square bitmap and posts the UI update to handler
     * 0. It returns (accessKey, token) only when a bitmap was produced, yet the group is made
     * visible either way. refreshOrderCode ignores its arguments and requests a new code.
     */
    private val qrRefreshCallback = object : VipPaymentHelper.QRRefreshCallback {
        override fun showQrBitmap(
            key: String,
            url: String,
            accessKey: String,
            token: String,
            content: VipPanel.Content
        ): Pair<String, String>? {
            val bitmap = getQrCodeBitmap(
                url,
                fapp.resources.getDimensionPixelSize(DimenRes2.px_260)
            )
            HandlerThreads.getHandler(0).post {
                groupQr?.let { ViewUtil.letVisible(it) }
                ivQr?.setImageBitmap(bitmap)
            }
            return if (bitmap != null) {
                Pair(accessKey, token)
            } else {
                null
            }
        }

        override fun refreshOrderCode(key: String, refresh: Boolean, content: VipPanel.Content) {
            refreshQr()
        }
    }

    private fun refreshQr() {
        // A key is built only while attached to an activity; otherwise it returns early, because
        // requireActivity below would throw. For example, panel id 12 with buyNum 3 gives the
        // literal "12 + 1 + 3".
        val testId = if (activity != null) {
            "${data?.window?.panel?.id} + 1 + ${data?.window?.panel?.buyNum}"
        } else {
            return
        }
        // A new empty HashMap is passed on each request, so no earlier QR codes are reused from
        // here.
        VipPaymentHelper.sendQRBitmapService(
            requireActivity(),
            qrRefreshCallback,
            testId, data?.window?.panel!!,
            HashMap<String, VipQrcode>(), spmIdFrom,
            extend,
            data?.window?.panel?.couponToken,
            trackId, authCode
        )
    }

    private fun setButton(button: Button?, tag: Int) {
        // The click is reported before any action, even when windowEvent is null and nothing else
        // happens.
        NeuronReportHelper.reportClick("ott-platform.vip-stay-screen.0.0.click", getReportData(tag))
        // The windowEvent values act as follows. Null keeps the dialog open. 1 finishes the
        // activity through the control. 3 routes the url, or "" when it is missing. 5 claims a
        // task and dismisses only on success. 2 and any unlisted value dismiss. 6 dismisses and
        // reloads the panel with refreshStayWindow.
        when (button?.windowEvent) {
            null -> {
            }

            1 -> {
                mDialogControl.finishVipActivity()
            }

            3 -> {
                RouteHelper(null).handStrUrl(button.url ?: "")
            }

            5 -> {
                taskFinish()
            }

            2 -> {
                dismiss()
            }

            6 -> {
                dismiss()
                val vipActivity = activity as? VipActivity
                vipActivity?.loadPanel(button?.refreshStayWindow)
            }

            else -> {
                dismiss()
            }
        }
        // Checked after every event, so an event 6 button with refreshCashier set calls loadPanel
        // twice.
        if (button?.refreshCashier == true) {
            val vipActivity = activity as? VipActivity
            if (vipActivity != null) {
                BLog.d("VipActivity", "refresh panel by config")
                vipActivity.loadPanel(true)
            }
        }
    }

    /**
     * Nulls become "", so every key is always present. qr_code is "0" when a panel exists and "1"
     * when none does. The click variant only adds button_type.
     */
    private fun getReportData(tag: Int? = null): Map<String, String> {
        if (tag == null) {
            return mapOf(
                "source" to (source ?: ""),
                "internal_link_id" to (data?.window?.internalLinkId ?: ""),
                "copywriting" to (data?.window?.title ?: ""),
                "spmid" to (spmid ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "qr_code" to if (data?.window?.panel != null) {
                    "0"
                } else {
                    "1"
                },
            )
        } else {
            return mapOf(
                "source" to (source ?: ""),
                "internal_link_id" to (data?.window?.internalLinkId ?: ""),
                "copywriting" to (data?.window?.title ?: ""),
                "spmid" to (spmid ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "button_type" to tag.toString(),
                "qr_code" to if (data?.window?.panel != null) {
                    "0"
                } else {
                    "1"
                },
            )
        }
    }

    private fun taskFinish() {
        // Sends the account access key, activityUid and taskId. On bizCode 0 it dismisses, shows a
        // success toast and refreshes the VipActivity panel 200 ms later. Any other code shows a
        // retry toast and leaves the dialog open.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .getBanner(
                BiliAccount.get(context).accessKey,
                data?.window?.activityUid, data?.window?.taskId
            )
            .enqueueSafe(
                object : DataResultCallback<Void?>() {
                    override fun onResult(result: Result<Void?>) {
                        if (result.bizCode == 0) {
                            dismiss()
                            "领取成功".asShortToastShown()
                            // The activity is captured now, so the delayed refresh does not need
                            // the fragment to still be attached after dismiss.
                            val activity = activity as? VipActivity
                            if (activity != null) {
                                HandlerThreads.getHandler(0)
                                    .postDelayed({
                                        activity.refreshPanel()
                                    }, 200)
                            }
                        } else {
                            "领券失败，请重新尝试领取".asShortToastShown()
                        }
                    }

                }
            )
    }

    //作为Dialog 内按返回键的回调
    override fun onCancel(dialog: DialogInterface) {
        // Runs on back press. It finishes the VIP activity before the default cancel handling.
        mDialogControl.finishVipActivity()
        super.onCancel(dialog)
    }

    /**
     * Does nothing for a null manager, an already added fragment, or a destroyed manager.
     */
    fun show(manager: FragmentManager?) {
        manager ?: return
        if (isAdded) {
            return
        }
        if (manager.isDestroyed) {
            return
        }
        showInternal(manager)
    }

    private fun showInternal(manager: FragmentManager) {
        try {
            // The class's canonical name is the fragment tag. Exceptions are swallowed, so a
            // failed show leaves no dialog and gives no error.
            show(manager, VipStayDialogFragment::class.java.canonicalName)
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * Every dismiss in this class, including those in setButton and taskFinish, goes through
     * dismissAllowingStateLoss, so it can run after state is saved; exceptions are ignored.
     */
    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            //ignore
        }
    }
}
