/*
 * Frame view that encodes a URL into a QR bitmap on a background thread and shows it. It shows an
 * error text instead when the URL is empty or encoding fails. Each request bumps requestSeq, and
 * the UI-thread continuation recycles and drops results whose number no longer matches, so only
 * the newest request is shown. The shown bitmap is kept in the image view's tag so clearBitmap can
 * find and recycle it before a new request, on clear and on detach.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.DimenRes2
import app.core.IdRes3
import app.core.StringRes2
import bolts.Task
import com.galrator.tv.yst.support.getQrCodeBitmap
import tv.danmaku.android.log.BLog

/**
 * 简单二维码显示组件
 */
class SimpleQrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "SimpleQrView"
    }

    private val qrImageView: ImageView
    private val errorTextView: TextView
    /**
     * Numbers the requests that have a URL; a finished encode whose number differs from the
     * current value is discarded.
     */
    private var requestSeq = 0

    init {
        // 二维码图片
        qrImageView = ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        addView(qrImageView)

        // 错误提示
        errorTextView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            visibility = View.GONE
            text = context.getString(StringRes2.login_qr_load_error)
            setTextColor(Color.parseColor("#FFFFFF"))
            textSize = 14f
            gravity = Gravity.CENTER
        }
        addView(errorTextView)
    }

    fun showQrCode(url: String?) {
        if (url.isNullOrEmpty()) {
            BLog.w(TAG, "showQrCode: url is null or empty")
            // showError only hides the image view and shows the text; any earlier bitmap stays set
            // on the view.
            showError()
            return
        }

        BLog.i(TAG, "showQrCode: start encode qr code, url=$url")
        // The previous bitmap is recycled before encoding, so the image is blank until the new
        // result arrives.
        clearBitmap()
        val seq = ++requestSeq

        // 在后台线程生成二维码
        Task.callInBackground {
            // Uses the view's width, or the fallback dimension when the view has not been laid out
            // yet (width 0).
            val size = if (width > 0) width else resources.getDimensionPixelSize(DimenRes2.px_305)
            getQrCodeBitmap(url, size, roundRect = 0f)
        }.continueWith({ task ->
            if (seq != requestSeq) {
                // Stale result: with two quick calls, the first finishes with seq 1 while
                // requestSeq is 2, so its bitmap is recycled, not shown.
                task.result?.recycle()
                return@continueWith
            }
            when {
                task.isCancelled -> {
                    BLog.w(TAG, "showQrCode: task cancelled")
                    showError()
                }
                task.isFaulted -> {
                    BLog.e(TAG, "showQrCode: encode failed", task.error)
                    showError()
                }
                task.result == null -> {
                    BLog.w(TAG, "showQrCode: bitmap is null")
                    showError()
                }
                else -> {
                    BLog.i(TAG, "showQrCode: encode success")
                    showQrImage(task.result!!)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun showQrImage(bitmap: Bitmap) {
        qrImageView.setImageBitmap(bitmap)
        // The tag records the bitmap this view created, so clearBitmap recycles exactly that one.
        qrImageView.setTag(IdRes3.barcode, bitmap)
        qrImageView.visibility = View.VISIBLE
        errorTextView.visibility = View.GONE
    }

    private fun showError() {
        qrImageView.visibility = View.GONE
        errorTextView.visibility = View.VISIBLE
    }

    fun clear() {
        clearBitmap()
        // Both children end up empty: the image view keeps its visibility but holds no bitmap, and
        // the error text is hidden.
        errorTextView.visibility = View.GONE
    }

    private fun clearBitmap() {
        val oldBitmap = qrImageView.getTag(IdRes3.barcode) as? Bitmap
        if (oldBitmap != null) {
            // The image is detached before recycling so the view never draws a recycled bitmap.
            qrImageView.setImageBitmap(null)
            if (!oldBitmap.isRecycled) {
                oldBitmap.recycle()
                BLog.d(TAG, "clearBitmap: bitmap recycled")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycles the shown bitmap when the view leaves its window.
        clearBitmap()
    }
}
