/*
 * Shows a full-screen dialog with a title and a QR code, optionally with a match card for sharing.
 * Callers go through show, which puts every input into the fragment arguments bundle and adds the
 * dialog in a fragment transaction. afterStart later reads those arguments back once the view
 * exists. The QR bitmap is built on a background thread and set on the image from the UI thread.
 * Whether an EgDetail is present decides which bottom stub is inflated and how the content area is
 * laid out.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.IdRes6
import app.core.LayoutIds
import app.core.StyleResources
import bolts.Task
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog

class QRDialog: FullScreenDialog() {
    private var tvTitle: TextView? = null
    private var egMatch: EGItemView? = null
    private var contentContainer: LinearLayout? = null
    private var bottomNormal: ViewStub? = null
    private var bottomShare: ViewStub? = null
    private var textShareGet: TextView? = null
    /**
     * Runs after the base dialog has started, so the lookups here expect the layout from
     * getLayoutId to be inflated already.
     */
    override fun afterStart() {
        super.afterStart()
        tvTitle = view?.findViewById(IdRes6.tv_title)
        contentContainer = view?.findViewById(IdRes6.content_container)
        textShareGet = view?.findViewById(IdRes6.benefitMsg)
        val title = arguments?.getString(TITLE)
        val qrUri = arguments?.getString(QR_URI)
        val shareTitle = arguments?.getString(SHARE_TITLE)
        val benefit = arguments?.getString(SHARE_BENEFIT)
        tvTitle?.text = title
        // A null or empty URI skips QR generation and leaves the image view as the layout defines
        // it.
        if (!TextUtils.isEmpty(qrUri)) {
            // The bitmap is generated off the UI thread at px_480 pixels. The continuation then
            // runs on the UI thread executor, which the view update requires.
            Task.callInBackground {
                qrUri?.getQrCodeBitmapWithoutEdge(TvUtils.getDimensionPixelSize(DimenRes5.px_480))
            }.onSuccess({
                // A null result, for example from a null qrUri, leaves the image unchanged.
                it.result?.let { bitmap ->
                    view?.findViewById<ImageView>(IdRes6.iv_qr)?.setImageBitmap(bitmap)
                }
            }, Task.UI_THREAD_EXECUTOR)
        }
        val egDetail = arguments?.getParcelable<EgDetail>(EG_DETAIL)
        // Without match details only the normal bottom section is inflated. With them, the content
        // container gets a fixed px_770 height and the share section is used.
        if (egDetail == null) {
            bottomNormal = view?.findViewById(IdRes6.bottom_normal)
            bottomNormal?.inflate()
        } else {
            // This cast holds only while the content container sits inside a LinearLayout.
            val params: LinearLayout.LayoutParams = contentContainer?.layoutParams as LinearLayout.LayoutParams
            params.height = TvUtils.getDimensionPixelSize(DimenRes5.px_770)
            contentContainer?.layoutParams = params
            val tvTitleParams: LinearLayout.LayoutParams = tvTitle?.layoutParams as LinearLayout.LayoutParams
            // With no benefit text, the title gets a px_82 top margin and no bottom margin, and
            // the benefit line is removed from layout with GONE. Otherwise the title's top margin
            // becomes px_62 so the benefit line fits.
            if(benefit.isNullOrEmpty()) {
                tvTitleParams.apply {
                    topMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_82)
                    bottomMargin = 0
                    // params here is the container's parameters, reached from the outer scope, not
                    // the title's own.
                    params.topMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_33)
                }
                textShareGet?.visibility = View.GONE
            } else {
                tvTitleParams.apply {
                    topMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_62)
                    params.topMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_28)
                }
                textShareGet?.visibility = View.VISIBLE
                // The benefit string is parsed as HTML, so any markup in it shows as styled text.
                textShareGet?.text = Html.fromHtml(benefit)
            }
            tvTitle?.layoutParams = tvTitleParams

            // A ViewStub can be inflated only once, because it replaces itself in the hierarchy
            // with the inflated layout.
            bottomShare = view?.findViewById(IdRes6.bottom_share)
            bottomShare?.inflate()
            egMatch = view?.findViewById(IdRes6.eg_match)
            // The card's root gets the rounded share background before its data is bound.
            val detailRoot: LinearLayout? = egMatch?.findViewById(IdRes6.detail_root)
            detailRoot?.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableResources.shape_rectangle_with_8corner_egshare
            )
            egMatch?.bindData(egDetail, false, shareTitle)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.let { it::class.java.simpleName == "EgLiveDetailActivity" }
    }

    override fun getTagOfDialog(): String {
        return "QRDialog"
    }

    override fun getLayoutId(): Int {
        return LayoutIds.dialog_qr_code
    }

    override fun setWindowAnimation(): Int {
        return StyleResources.RightDialogAnim
    }

    companion object {
        private const val TITLE = "title"
        private const val QR_URI = "qr_uri"
        private const val EG_DETAIL = "eg_detail"
        private const val SHARE_TITLE = "share_title"
        private const val SHARE_BENEFIT = "share_benefit"
        /**
         * A null detail stored in the bundle reads back as null and selects the normal layout. The
         * parameter s carries the benefit text. commitAllowingStateLoss lets the add go through
         * even after the activity has saved its state.
         */
        fun show(
            activity: AppCompatActivity,
            title: String,
            qrUri: String,
            detail: EgDetail? = null,
            shareTitle: String = "",
            s: String? = ""
        ): QRDialog {
            val qrDialog = QRDialog()
            val arguments = Bundle()
            arguments.putString(TITLE, title)
            arguments.putString(QR_URI, qrUri)
            arguments.putParcelable(EG_DETAIL, detail)
            arguments.putString(SHARE_TITLE, shareTitle)
            arguments.putString(SHARE_BENEFIT, s)
            qrDialog.arguments = arguments
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(qrDialog, "qr_dialog")
            ft.commitAllowingStateLoss()
            return qrDialog
        }
    }
}
