/*
 * Shows a full-screen dialog with a title and a QR code. The companion show packs the title and
 * two URIs into the arguments and attaches the dialog, and afterStart reads them back to fill the
 * views. A non-empty generate_qr_uri is loaded as an image. Otherwise a non-empty qr_uri is turned
 * into a bitmap on a background thread and shown on the UI thread. If both are empty, only a
 * warning is logged. The optional callback runs from onViewCreated.
 */
package com.galrator.tv.yst.ui.continuous.uploader

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.R

import bolts.Task

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.widget.dialogfs.FullScreenDialog

import tv.danmaku.android.log.BLog

class HalfShareDialog(private val refer: String, private val viewCreatedCallback: (() -> Unit)?) :
    FullScreenDialog() {


    /**
     * These view references stay null until afterStart looks them up in the inflated layout.
     */
    private var contentContainer: LinearLayout? = null
    private var titleView: TextView? = null
    private var qrImageView: ImageView? = null

    override fun afterStart() {
        super.afterStart()
        titleView = view?.findViewById(R.id.tv_title)
        qrImageView = view?.findViewById(R.id.iv_qr)
        contentContainer = view?.findViewById(R.id.content_container)
        val title = arguments?.getString("title")
        val qrUri = arguments?.getString("qr_uri")
        val generateQrUri = arguments?.getString("generate_qr_uri")
        titleView?.text = title
        // generate_qr_uri wins whenever it is non-empty, so if both URIs are set only the image
        // loader runs and qr_uri is ignored.
        if (generateQrUri.isNullOrEmpty().not()) {
            TvImageLoader.get().displayImage(generateQrUri, qrImageView)
        } else if (qrUri.isNullOrEmpty().not()) {
            // Build the QR bitmap off the main thread, then show it on the UI thread
            Task.callInBackground {
                // The bitmap size comes from the px_480 dimension resource, and the result is null
                // if qrUri is null.
                qrUri?.getQrCodeBitmapWithoutEdge(TvUtils.getDimensionPixelSize(R.dimen.px_480))
            }.onSuccess({
                val bitmap = it.result
                // A null bitmap leaves the image view as it was instead of clearing it.
                if (bitmap != null) {
                    qrImageView?.setImageBitmap(bitmap)
                }
            }, Task.UI_THREAD_EXECUTOR)
        } else {
            BLog.w("HalfShareDialog", "share info is incomplete")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedCallback?.invoke()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_half_share
    }

    override fun getTagOfDialog(): String {
        // The tag includes refer, so dialogs opened from different refer values get distinct
        // fragment tags; show uses this same tag when adding.
        return "HalfShareDialog[${refer}]"
    }

    companion object {
        fun show(
            activity: AppCompatActivity, title: String, qrUri: String,
            generateQrUri: String,
            refer: String,
            function: (() -> Unit)?
        ): HalfShareDialog {
            return HalfShareDialog(refer, function).apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("qr_uri", qrUri)
                    putString("generate_qr_uri", generateQrUri)
                }
            }.also {
                // commitAllowingStateLoss lets show run even after the activity state is saved, at
                // the cost of the transaction possibly not being restored.
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(it, it.getTagOfDialog())
                    .commitAllowingStateLoss()
            }
        }
    }

}
