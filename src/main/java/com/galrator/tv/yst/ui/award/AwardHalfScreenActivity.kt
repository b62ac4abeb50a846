/*
 * A half-screen activity that shows a reward title, a description and a QR code built from the
 * "qr_code_url" extra. Unless the icon type is "2", it also shows that same value as text.
 * continueCreate reads the extras and binds the views. generateQrCode then encodes the bitmap on a
 * background thread and updates the QR, loading and error views on the UI thread. Key events pass
 * through hookDispatchKeyEvent, which notifies KeyEventTransmitter before originDispatchKeyEvent
 * handles Back by setting a result and finishing.
 */
package com.galrator.tv.yst.ui.award

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import bolts.Task
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.BundleUtil
import kotlin.jvm.JvmStatic
import tv.danmaku.android.log.BLog

class AwardHalfScreenActivity : BaseReloadActivity() {
    private var titleView: View? = null
    private var qrCodeView: ImageView? = null
    private var qrTipsView: TextView? = null
    private var loadingView: ProgressBar? = null
    private var exchangeCodeView: TextView? = null
    /**
     * Read from the "icon_type" extra: "2" leaves the text code unset, and "4" sets the result
     * flag fromHalf to true.
     */
    private var iconType: String? = null
    private var errorHolder: DrawRelativeLayout? = null

    override fun getContentLayoutId(): Int = LayoutRes.activity_award_half_screen

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Every key event goes through the companion hook instead of straight to
     * originDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean = hookDispatchKeyEvent(this, event)

    private fun generateQrCode(data: String?) {
        // With no data, the loading indicator is left as it is and no error view is shown.
        if (data == null) {
            BLog.e(TAG, "登录二维码后端返回null")
            return
        }
        val that = this
        // Encoding runs off the main thread, and the continuation runs on the UI thread, so it can
        // update views.
        Task.callInBackground { encodeQrCode(data, that) }
            .continueWith({ task ->
                if (task.isFaulted) {
                    val error = task.error
                    errorHolder?.visibility = View.VISIBLE
                    loadingView?.visibility = View.INVISIBLE
                    BLog.e(TAG, "encode QR failed, cause by error:", error)
                } else if (task.isCancelled) {
                    val error = task.error
                    errorHolder?.visibility = View.VISIBLE
                    loadingView?.visibility = View.INVISIBLE
                    BLog.e(TAG, "encode QR failed, cause by cannel:", error)
                } else {
                    // The success branch chains onSuccess on the UI executor, so the bitmap is set
                    // in a further UI-thread step.
                    task.onSuccess(
                        {
                            that.qrCodeView?.setImageBitmap(task.result)
                            errorHolder?.visibility = View.GONE
                            loadingView?.visibility = View.INVISIBLE
                            null
                        },
                        Task.UI_THREAD_EXECUTOR,
                    )
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is acted on only at ACTION_UP; ACTION_DOWN is consumed so the default handling
            // never sees it.
            if (event.action == KeyEvent.ACTION_DOWN) {
                return true
            }
            if (event.action == KeyEvent.ACTION_UP) {
                // Every Back release returns RESULT_OK; only the "fromHalf" extra changes, and it
                // is true only when iconType is "4".
                if (iconType != null && iconType.equals("4")) {
                    val intent =
                        Intent().apply { putExtra("fromHalf", true) }
                    setResult(RESULT_OK, intent)
                } else {
                    val intent =
                        Intent().apply { putExtra("fromHalf", false) }
                    setResult(RESULT_OK, intent)
                }
                finish()
                return true
            }
        }
        // All other keys fall back to the normal Activity dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        val imgUrl = BundleUtil.getString(extras, "qr_code_url")
        val titleStr = BundleUtil.getString(extras, "exchange_title")
        val sourceIdStr = BundleUtil.getString(extras, "exchange_desc")
        iconType = BundleUtil.getString(extras, "icon_type")
        titleView = findViewById(IdRes.title)
        qrCodeView = findViewById(IdRes.qrcode)
        qrTipsView = findViewById(IdRes.qrcode_tips)
        loadingView = findViewById(IdRes.qr_loading)
        exchangeCodeView = findViewById(IdRes.exchange_code)
        errorHolder = findViewById(IdRes.qr_error_holder)
        // Icon type "2" leaves exchangeCodeView unchanged. For any other type, a non-null
        // qr_code_url value is shown there after a label.
        if (iconType != null && iconType.equals("2")) {
        } else {
            if (imgUrl != null) exchangeCodeView?.text =
                "兑换码：${imgUrl.toString()}"
        }
        (titleView as TextView).setText(titleStr)
        (qrTipsView as TextView).setText(sourceIdStr)
        // Called last, after the views it updates have been looked up; a missing URL only logs an
        // error.
        generateQrCode(imgUrl)
    }

    /**
     * The bitmap size is the px_480 dimension, converted to pixels for the current display.
     */
    private fun encodeQrCode(data: String, context: Context): Bitmap? =
        getQrCodeBitmap(
            data,
            context.resources.getDimensionPixelSize(DimenRes.px_480),
        )

    fun setAwardTitle(titleView: View?) {
        this.titleView = titleView
    }

    companion object {
        private const val TAG = "AwardHalfScreenActivity"

        /**
         * The Insertion annotation targets dispatchKeyEvent in activities that match the owner
         * pattern; this class's own dispatchKeyEvent also calls this method directly.
         */
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            name = "dispatchKeyEvent",
            isStatic = false,
        )
        @JvmStatic
        private fun hookDispatchKeyEvent(origin: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(origin as? Activity, event)
            // origin must be an AwardHalfScreenActivity, because it is cast without a check.
            return (origin as AwardHalfScreenActivity).originDispatchKeyEvent(event)
        }
    }
}
