/*
 * Shows a QR code built from the URL in the launching intent, under a title from the same extras,
 * and reports back to the caller when the user presses back. continueCreate reads the extras,
 * binds the views and starts loadQrCode. loadQrCode encodes the bitmap on a background thread,
 * then updates the error holder, loading bar and image on the UI thread. Key events pass through
 * hookDispatchKeyEvent, which runs KeyEventTransmitter's pre-dispatch step before
 * originalDispatchKeyEvent handles back presses. On destroy the activity tells the account object
 * that log-off state may have changed.
 */
package com.galrator.tv.yst.ui.settingsecondary.logoff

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
import app.core.Dimens
import app.core.Ids
import app.core.Layouts
import bolts.Continuation
import bolts.Task
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

@Suppress("unused")
class LogOffActivity : BaseActivity() {

    /**
     * These views are bound in continueCreate and stay null until then; every use goes through ?.
     * so any call before binding does nothing.
     */
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var qrLoadingBar: ProgressBar? = null
    private var qrCodeView: ImageView? = null
    private var qrTipsView: TextView? = null
    private var titleView: TextView? = null
    override fun getContentLayoutId(): Int = Layouts.activity_award_half_screen

    /**
     * Success step of loadQrCode: it shows the encoded bitmap and hides both the error holder and
     * the loading bar. It touches views, so it is scheduled on UI_THREAD_EXECUTOR.
     */
    internal class QrResultContinuation(val activity: LogOffActivity) : Continuation<Bitmap?, Void?> {
        override fun then(it: Task<Bitmap?>): Void? {
            activity.qrCodeView?.setImageBitmap(it.result)
            activity.qrErrorHolder?.visibility = View.GONE
            activity.qrLoadingBar?.visibility = View.INVISIBLE
            return null
        }
    }

    private fun loadQrCode(url: String?) {
        // A null URL is only logged: no error view is shown, and the loading bar keeps the state
        // the layout gave it.
        if (url == null) {
            BLog.e(TAG, "登录二维码后端返回null")
            return
        }
        Task.callInBackground {
            // Side length of the square bitmap in pixels, read from the px_480 dimension so it
            // follows screen density.
            val qrCodeSize: Int = resources.getDimensionPixelSize(Dimens.px_480)
            return@callInBackground getQrCodeBitmap(url, qrCodeSize)
        }.continueWith({
            // Failure and cancellation take the same steps: show the error holder and hide the
            // loading bar. Only the logged message differs.
            if (it.isFaulted) {
                val e = it.error
                qrErrorHolder?.visibility = View.VISIBLE
                qrLoadingBar?.visibility = View.INVISIBLE
                BLog.e(TAG, "encode QR failed, cause by error:", e)
            } else if (it.isCancelled) {
                val e = it.error
                qrErrorHolder?.visibility = View.VISIBLE
                qrLoadingBar?.visibility = View.INVISIBLE
                BLog.e(TAG, "encode QR failed, cause by cannel:", e)
            } else {
                return@continueWith it.onSuccess(
                    QrResultContinuation(this),
                    Task.UI_THREAD_EXECUTOR
                )
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val args: Bundle? = intent.extras
        // These keys match the extras LogoffFragment puts on its route request, which sends an
        // empty string when it has no value.
        val qrUrl: String? = BundleUtil.getString(args, "log_off_url")
        val titleText = BundleUtil.getString(args, "log_off_name")

        qrErrorHolder = findViewById(Ids.qr_error_holder)
        qrLoadingBar = findViewById(Ids.qr_loading)
        qrCodeView = findViewById(Ids.qrcode)
        qrTipsView = findViewById(Ids.qrcode_tips)
        titleView = findViewById(Ids.title)
        titleView?.text = titleText
        qrTipsView?.text = "请用手机APP扫码"
        // This must run after the views are bound, because both the success and failure paths
        // change them.
        loadQrCode(qrUrl)
    }

    override fun onDestroy() {
        // This runs on every destroy, however the activity was closed, and before the superclass
        // tears down.
        BiliAccount.get(this).notifyLogOffMayChange()
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    private fun originalDispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back DOWN is consumed so default handling never finishes the activity first; the result
        // is set only on UP. Example: one press gives DOWN (returns true, nothing else) and then
        // UP (result 1008 with log_off=true, then finish).
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                val intent = Intent()
                intent.putExtra("log_off", true)
                setResult(1008, intent)
                finish()
                return true
            }
        }
        // Other keys, and back events with other actions, go to the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context is passed through Hooks.hookAttachContext before it is attached.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        private val TAG = "AwardHalfScreenActivity"

        @JvmStatic
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            isStatic = false,
            name = "dispatchKeyEvent"
        )
        /**
         * This runs the shared pre-dispatch step for any Activity, then casts to LogOffActivity,
         * so it only suits this class.
         */
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(instance as? Activity, event)
            return (instance as LogOffActivity).originalDispatchKeyEvent(event)
        }

    }
}
