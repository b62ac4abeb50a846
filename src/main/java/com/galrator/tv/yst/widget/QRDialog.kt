/*
 * Shows a full-screen dialog with a title, a QR code drawn from a URI, and one of two bottom
 * sections. show() packs its arguments into a Bundle and adds the dialog through the activity's
 * fragment manager, and afterStart() reads them back. The QR bitmap is built in a Task, and its
 * continuation sets the image on the UI thread executor. When an EgDetail is passed, the content
 * and title are resized, optional benefit text is shown, and the share bottom is inflated and
 * bound; otherwise the plain bottom is inflated. On dismiss inside EgLiveDetailActivity,
 * PlayerStateManager is told the dialog closed.
 */
package com.galrator.tv.yst.widget

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewStub
import bolts.Task as TaskExecutor
import bl.PlayerStateManager
import bl.QrCodeGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.EgLiveDetailActivity

class QRDialog : FullScreenDialog() {

    private var contentContainer: LinearLayout? = null
    private var tvTitle: TextView? = null
    private var bottomNormal: ViewStub? = null
    private var bottomShare: ViewStub? = null
    private var egMatch: EGItemView? = null
    private var textShareGet: TextView? = null

    companion object {
        private const val EG_DETAIL = "eg_detail"
        private const val TITLE = "title"
        private const val QR_URI = "qr_uri"
        private const val SHARE_TITLE = "share_title"    //eg成团分享对应的标题
        private const val SHARE_BENEFIT = "share_benefit"

        /**
         * Every argument goes into the Bundle, including a null detail or benefit message;
         * afterStart() treats a null detail as the plain layout and a null or empty benefit as
         * hidden text.
         */
        fun show(activity: AppCompatActivity, title: String, qrUri: String, detail: EgDetail? = null, shareTitle: String = "", vip_benefit_msg: String? = ""): QRDialog {
            val dialog = QRDialog()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(QR_URI, qrUri)
            bundle.putParcelable(EG_DETAIL, detail)
            bundle.putString(SHARE_TITLE, shareTitle)
            bundle.putString(SHARE_BENEFIT, vip_benefit_msg)
            dialog.arguments = bundle
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost that the add may be lost if that state is later restored.
            activity.supportFragmentManager.beginTransaction().add(dialog, "qr_dialog").commitAllowingStateLoss()
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_qr_code
    }

    override fun setWindowAnimation(): Int {
        return R.style.RightDialogAnim
    }

    override fun afterStart() {
        super.afterStart()
        tvTitle = view?.findViewById(R.id.tv_title)
        contentContainer = view?.findViewById(R.id.content_container)
        textShareGet = view?.findViewById(R.id.benefitMsg)
        val title = arguments?.getString(TITLE)
        val qrUri = arguments?.getString(QR_URI)
        val shareTitle = arguments?.getString(SHARE_TITLE)
        val shareBenefitTxt = arguments?.getString(SHARE_BENEFIT)
        tvTitle?.text = title
        if (!TextUtils.isEmpty(qrUri)) {
            // Nothing is generated when the URI is null or empty; the QR side length comes from
            // the px_480 dimension resource.
            TaskExecutor.call<Bitmap?> { qrUri?.let { QrCodeGenerator.createQrCode(it, TvUtils.getDimensionPixelSize(R.dimen.px_480)) } }.continueWith({
                val bitmap = it.result
                // A null result leaves the ImageView as it is.
                if (bitmap != null) {
                    view?.findViewById<ImageView>(R.id.iv_qr)?.setImageBitmap(bitmap)
                }
            }, TaskExecutor.UI_THREAD_EXECUTOR)
        }
        // The detail's presence alone picks the branch: null inflates the plain bottom stub,
        // anything else inflates the share stub.
        var detail: EgDetail? = arguments?.getParcelable(EG_DETAIL)
        if (detail == null) {
            bottomNormal = view?.findViewById(R.id.bottom_normal)
            bottomNormal?.inflate()
        } else {
            // The content area height is set to px_770 in the share case.
            val lpContent = contentContainer?.layoutParams as LinearLayout.LayoutParams
            lpContent.height = TvUtils.getDimensionPixelSize(R.dimen.px_770)
            //需要区分是往期成团的分享还是 还没成团就分享的，
            contentContainer?.layoutParams = lpContent

            val lpTitle = tvTitle?.layoutParams as LinearLayout.LayoutParams
            // With no benefit text, the title gets a px_82 top margin and zero bottom margin, the
            // content gets px_33, and the text view is hidden; with text, the margins are px_62
            // and px_28.
            if (shareBenefitTxt.isNullOrEmpty()) {
                lpTitle.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_82)
                lpTitle.bottomMargin = 0
                lpContent.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_33)
                textShareGet?.visibility = View.GONE
            } else {
                lpTitle.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_62)
                lpContent.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_28)
                textShareGet?.visibility = View.VISIBLE
                // The benefit message is parsed as HTML, so markup in it is rendered rather than
                // shown literally.
                textShareGet?.text = Html.fromHtml(shareBenefitTxt)
            }
            tvTitle?.layoutParams = lpTitle
            bottomShare = view?.findViewById(R.id.bottom_share)
            bottomShare?.inflate()
            egMatch = view?.findViewById(R.id.eg_match)
            // context!! throws if the dialog is no longer attached at this point.
            egMatch?.findViewById<LinearLayout>(R.id.detail_root)?.background = ContextCompat.getDrawable(context!!, R.drawable.shape_rectangle_with_8corner_egshare)
            egMatch?.bindData(detail, false, shareTitle)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        val act = activity
        // Only EgLiveDetailActivity hosts trigger the player-state notice; other activities
        // dismiss with no side effect.
        if (act != null && act is EgLiveDetailActivity) {
            PlayerStateManager.instance.setDialogDismissed(true)
        }
    }

}
