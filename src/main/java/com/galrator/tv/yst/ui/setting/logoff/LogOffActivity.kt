/*
 * Shows a QR code for continuing account log-off on a phone, under a title passed in the launching
 * intent. continueCreate binds the views, reads the "log_off_url" and "log_off_name" extras and
 * calls loadQrCode. loadQrCode encodes the URL in the background, then on the UI thread either
 * shows the error holder or hands the bitmap to QrBitmapContinuation. Each key event is reported
 * by the companion hook before originDispatchKeyEvent handles it.
 */
package com.galrator.tv.yst.ui.setting.logoff

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import bl.KeyEventReporter
import bolts.Continuation
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.BundleUtil
import tv.danmaku.android.log.BLog

class LogOffActivity : BaseActivity() {

    /**
     * These views stay null until continueCreate binds them, and every use goes through ?., so a
     * callback that runs before binding does nothing.
     */
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var loadingView: ProgressBar? = null
    private var qrImage: ImageView? = null
    private var qrTips: TextView? = null
    private var titleView: TextView? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    /**
     * Back is consumed in both phases. DOWN returns true without acting, so only the release acts.
     * On UP the result carries "log_off"=true with code 1008, the same number LogoffFragment uses
     * as its request code. Other keys, and back events with other actions, go to super.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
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
        return super.dispatchKeyEvent(event)
    }

    private fun loadQrCode(loginUrl: String?) {
        val text = loginUrl
        // With no URL there is nothing to encode, so the method logs and returns, and the loading
        // indicator keeps whatever visibility it had.
        if (text == null) {
            BLog.e(logTag, "登录二维码后端返回null")
            return
        }
        val activity = this
        // Encoding runs off the main thread, at a size equal to the px_480 dimension converted to
        // pixels for the current screen.
        Task.callInBackground<Bitmap> {
            getQrCodeBitmap(text, resources.getDimensionPixelSize(R.dimen.px_480))
        }.continueWith({ t ->
            if (t.isFaulted) {
                val cause = t.error
                // 显示一个异常提示界面
                qrErrorHolder?.visibility = View.VISIBLE
                loadingView?.visibility = View.INVISIBLE
                BLog.e(logTag, "encode QR failed, cause by error:", cause)
            } else if (t.isCancelled) {
                val cause = t.error
                // 显示一个异常提示界面
                qrErrorHolder?.visibility = View.VISIBLE
                loadingView?.visibility = View.INVISIBLE
                BLog.e(logTag, "encode QR failed, cause by cannel:", cause)
            } else {
                // The success path is handed to the UI thread executor, where the
                // continuation touches views.
                t.onSuccess(QrBitmapContinuation(activity), Task.UI_THREAD_EXECUTOR)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Writes into the activity's views, so it must run on the UI thread; loadQrCode ensures this
     * by passing UI_THREAD_EXECUTOR.
     */
    private class QrBitmapContinuation(private val activity: LogOffActivity) : Continuation<Bitmap, Void?> {
        override fun then(t: Task<Bitmap>): Void? {
            // 设置到界面上
            activity.qrImage?.setImageBitmap(t.getResult())
            // 隐藏异常提示界面
            activity.qrErrorHolder?.visibility = View.GONE
            activity.loadingView?.visibility = View.INVISIBLE
            return null
        }
    }

    /**
     * The views are bound before loadQrCode is called, so its callbacks can reach them.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val arguments = intent.extras
        val loginUrl: String? = BundleUtil.getString(arguments, "log_off_url")
        val logOffName = BundleUtil.getString(arguments, "log_off_name")
        qrErrorHolder = findViewById(R.id.qr_error_holder)
        loadingView = findViewById(R.id.qr_loading)
        qrImage = findViewById(R.id.qrcode)
        qrTips = findViewById(R.id.qrcode_tips)
        titleView = findViewById(R.id.title)
        titleView?.text = logOffName
        qrTips?.text = "请用手机APP扫码"
        loadQrCode(loginUrl)
    }

    /**
     * The account layer is notified before super.onDestroy each time this screen closes, whether
     * by back or otherwise.
     */
    override fun onDestroy() {
        BiliAccount.get(this@LogOffActivity).notifyLogOffMayChange()
        super.onDestroy()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_award_half_screen
    }

    /**
     * The incoming context goes through Hooks.hookAttachContext, and the context that call returns
     * is what the activity attaches through super.
     */
    override fun attachBaseContext(newBase: Context?) {
        val hookContext = Hooks.hookAttachContext(this, newBase)
        attachBaseContextOrigin(hookContext)
    }

    private fun attachBaseContextOrigin(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    companion object {
        private const val logTag = "AwardHalfScreenActivity"

        /** 截获 Activity dispatchKeyEvent 方法，先上报按键事件再交给原方法处理 */
        @Insertion(
            owner = ["com.galrator.tv.yst.**Activity"],
            name = "dispatchKeyEvent",
            isStatic = false
        )
        @JvmStatic
        private fun hookDispatchKeyEvent(target: Any, be: KeyEvent?): Boolean {
            KeyEventReporter.report(be)
            val activity = target as LogOffActivity
            return activity.originDispatchKeyEvent(be)
        }
    }
}
