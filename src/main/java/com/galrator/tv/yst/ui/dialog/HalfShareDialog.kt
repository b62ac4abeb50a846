/*
 * Shows a full-screen dialog with a title and a share QR code. Callers create it through
 * Factory.show, which passes the title and both QR sources as fragment arguments and adds the
 * dialog under a tag built from refer. When the dialog starts, afterStart binds the views and
 * fills them from those arguments. The callback given to show runs as soon as the dialog's view
 * has been created.
 */
package com.galrator.tv.yst.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Task
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog
import tv.danmaku.android.log.BLog

/**
 * 分享二维码弹窗
 */
class HalfShareDialog(
        private val refer: String,
        private val onCreatedCallback: (() -> Unit)?
) : FullScreenDialog() {

    private var titleView: TextView? = null
    private var qrImageView: ImageView? = null
    private var contentContainer: LinearLayout? = null

    override fun afterStart() {
        super.afterStart()
        titleView = view?.findViewById(R.id.tv_title)
        qrImageView = view?.findViewById(R.id.iv_qr)
        contentContainer = view?.findViewById(R.id.content_container)

        val title = arguments?.getString(KEY_TITLE)
        val qrUri = arguments?.getString(KEY_QR_URI)
        val generateQrUri = arguments?.getString(KEY_GENERATE_QR_URI)

        titleView?.text = title

        // For example, an empty generateQrUri with a non-empty qrUri skips the image loader and
        // renders a bitmap from qrUri on a background thread, sized by the px_480 dimension.
        when {
            // 优先加载已生成的二维码图片，否则由qrUri在后台生成二维码
            !TextUtils.isEmpty(generateQrUri) -> TvImageLoader.get().displayImage(generateQrUri, qrImageView)
            !TextUtils.isEmpty(qrUri) -> {
                Task.callInBackground {
                    qrUri?.let { uri ->
                        getQrCodeBitmapWithoutEdge(uri, TvUtils.getDimensionPixelSize(R.dimen.px_480))
                    }
                }.onSuccess({
                    it.result?.let { bitmap ->
                        qrImageView?.setImageBitmap(bitmap)
                    }
                }, Task.UI_THREAD_EXECUTOR)
            }
            else -> BLog.w("HalfShareDialog", "share info is incomplete")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreatedCallback?.invoke()
    }

    override fun getLayoutId() = R.layout.dialog_half_share

    /**
     * With refer "home" the tag is "HalfShareDialog[home]", so dialogs opened with different refer
     * values get distinct fragment tags.
     */
    override fun getTagOfDialog() = TAG + "[" + refer + "]"

    companion object Factory {

        private const val TAG = "HalfShareDialog"

        private const val KEY_TITLE = "title"
        private const val KEY_QR_URI = "qr_uri"
        private const val KEY_GENERATE_QR_URI = "generate_qr_uri"

        fun show(
            activity: AppCompatActivity,
            title: String,
            qrUri: String,
            generateQrUri: String,
            refer: String,
            function: (() -> Unit)?
        ): HalfShareDialog {
            val dialog = HalfShareDialog(refer, function)
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_QR_URI, qrUri)
                putString(KEY_GENERATE_QR_URI, generateQrUri)
            }
            dialog.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(dialog, dialog.getTagOfDialog())
                .commitAllowingStateLoss()
            return dialog
        }
    }
}
