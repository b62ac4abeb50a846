/*
 * Shows a full-screen dialog with a title and a QR code image, optionally extended with match
 * details. The companion show method packs every input into the fragment's arguments bundle and
 * adds the dialog through the activity's fragment manager; afterStart later reads them back. The
 * QR bitmap is built on a background task and set on the UI thread. When an EgDetail argument is
 * present, the content area is resized, the margins switch between a plain and a share variant
 * depending on the share benefit text, and a share footer holding a bound EGItemView replaces the
 * normal footer.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import bl.AnimRes
import bl.DimenIds
import bl.DrawableRes
import bl.IdRes2
import bl.LayoutIds
import bolts.Task
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.widget.EGItemView

class QRDialog : FullScreenDialog() {

    private var tvTitle: TextView? = null
    private var contentContainer: LinearLayout? = null
    /**
     * Exactly one of the two footer stubs is inflated per dialog, chosen by whether an EgDetail
     * was passed.
     */
    private var bottomNormal: ViewStub? = null

    private var bottomShare: ViewStub? = null

    /**
     * Shown only in the match variant, and only when the share benefit text is non-empty.
     */
    private var textShareGet: TextView? = null
    private var egMatch: EGItemView? = null

    /**
     * Views are looked up from the fragment's view, so this needs that view to exist; every lookup
     * is null-safe, and a missing view is simply skipped.
     */
    override fun afterStart() {
        super.afterStart()
        tvTitle = view?.findViewById(IdRes2.tv_title)
        contentContainer = view?.findViewById(IdRes2.content_container)
        textShareGet = view?.findViewById(IdRes2.text_share_get)
        val title = arguments?.getString(TITLE)
        val qrUri = arguments?.getString(QR_URI)
        val shareTitle = arguments?.getString(SHARE_TITLE)
        val shareBenefit = arguments?.getString(SHARE_BENEFIT)
        tvTitle?.text = (title)
        if (!TextUtils.isEmpty(qrUri)) {
            // The bitmap's side is the qr_code_size dimension. The result is applied on the UI
            // thread and ignored if null, and the image view is looked up again at that point, so
            // a dialog whose view is gone is left untouched.
            Task.callInBackground {
                qrUri?.let { getQrCodeBitmapWithoutEdge(it, TvUtils.getDimensionPixelSize(DimenIds.qr_code_size)) }
            }.onSuccess({
                val bitmap = it.result
                if (bitmap != null) {
                    view?.findViewById<ImageView>(IdRes2.qr_image)?.setImageBitmap(bitmap)
                }
            }, Task.UI_THREAD_EXECUTOR)
        }

        val egDetail =
            arguments?.getParcelable<EgDetail>(EG_DETAIL) //不为null时展示EG赛况
        if (null == egDetail) {
            bottomNormal = view?.findViewById(IdRes2.bottom_normal)
            bottomNormal?.inflate()
        } else {
            // The cast requires the container to exist and to carry LinearLayout params; in the
            // match variant its height is fixed to eg_content_height.
            val layoutParam: LinearLayout.LayoutParams =
                contentContainer?.layoutParams as LinearLayout.LayoutParams
            layoutParam.height = TvUtils.getDimensionPixelSize(DimenIds.eg_content_height)
            contentContainer?.layoutParams = layoutParam

            val linearParams: LinearLayout.LayoutParams =
                tvTitle?.layoutParams as LinearLayout.LayoutParams
            // With no benefit text, the share line is hidden, the plain title and content top
            // margins are used, and the title's bottom margin is cleared. Otherwise the share
            // margins apply, the benefit is rendered as HTML, and the title's bottom margin keeps
            // its value.
            if (shareBenefit.isNullOrEmpty()) {
                linearParams.topMargin = TvUtils.getDimensionPixelSize(DimenIds.eg_title_top_margin)
                linearParams.bottomMargin = 0
                // layoutParam is the same object already assigned to contentContainer, so this
                // margin is held by that view without a second assignment.
                layoutParam.topMargin = TvUtils.getDimensionPixelSize(DimenIds.eg_content_top_margin)
                textShareGet?.visibility = View.GONE
            } else {
                linearParams.topMargin = TvUtils.getDimensionPixelSize(DimenIds.eg_share_title_top_margin)
                layoutParam.topMargin = TvUtils.getDimensionPixelSize(DimenIds.eg_share_content_top_margin)
                textShareGet?.visibility = View.VISIBLE
                textShareGet?.text = Html.fromHtml(shareBenefit)

            }

            tvTitle?.layoutParams = linearParams





            // Inflating the stub places its layout in the hierarchy, and eg_match is looked up
            // only after that.
            bottomShare = view?.findViewById(IdRes2.bottom_share)
            bottomShare?.inflate()
            egMatch = view?.findViewById(IdRes2.eg_match)
            egMatch?.findViewById<LinearLayout>(IdRes2.eg_item_layout)
                ?.setBackground(ContextCompat.getDrawable(requireContext(), DrawableRes.eg_item_background))
            // Passes the match data with false and the share title; what the flag selects is
            // defined in EGItemView.
            egMatch?.bindData(egDetail, false, shareTitle)
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.run {
            if (this.javaClass.simpleName == "EgLiveDetailActivity") {
            }
        }

    }

    override fun getLayoutId() = LayoutIds.dialog_qr

    override fun getTagOfDialog() = "QRDialog"


    override fun setWindowAnimation(): Int = AnimRes.dialog_window_anim

    companion object {

        private const val TITLE = "title"
        private const val QR_URI = "qr_uri"
        private const val EG_DETAIL = "eg_detail"

        private const val SHARE_TITLE = "share_title"

        private const val SHARE_BENEFIT = "share_benefit"

        /**
         * shareBenefit defaults to empty, so callers get the plain match layout unless they pass
         * text, and a null egDetail gives the normal footer. commitAllowingStateLoss lets the add
         * go through even after the activity has saved its state, though the dialog may then not
         * be restored. The instance returned has already been added.
         */
        fun show(
            activity: AppCompatActivity,
            title: String,
            qrUri: String,
            egDetail: EgDetail? = null,
            shareTitle: String = "",
            shareBenefit: String? = ""
        ): QRDialog {
            val qrDialog = QRDialog()
            qrDialog.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(QR_URI, qrUri)
                putParcelable(EG_DETAIL, egDetail)
                putString(SHARE_TITLE, shareTitle)
                putString(SHARE_BENEFIT, shareBenefit)
            }
            activity.supportFragmentManager.beginTransaction().add(qrDialog, "qr_dialog")
                .commitAllowingStateLoss()
            return qrDialog
        }
    }
}
