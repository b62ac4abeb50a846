/*
 * Shows a QR code for signing in on a TV screen and polls the account service until the code is
 * scanned and confirmed. resume() calls startLoading(), which asks the passport API for an auth
 * URL in the background. On the UI thread, onAuthUrlReady() then draws the URL as a bitmap, starts
 * a LoginResultTask poll and arms an 8-minute timer that reloads a fresh code. The main-thread
 * handler, the paused/loading flags and queryTask are shared by every step. pause() and each
 * reload clear the timer, the bitmap and the poll; each stage reports its outcome to Neurons under
 * trackId with the same scmid.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import bolts.Continuation
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.setting.AboutActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException
import tv.danmaku.android.log.BLog

/**
 * bindViews() must run before a login can complete or the error box is clicked, because qrListener
 * is lateinit and is read on those paths.
 */
class QRView : LinearLayout, View.OnClickListener {

    private var llQr: View? = null
    private var userAgreementView: View? = null
    private var errorHolder: DrawRelativeLayout? = null
    private var barcodeView: ImageView? = null
    private var refreshView: ImageView? = null
    private var loadingBar: ProgressBar? = null
    private var errorTips: TextView? = null
    /**
     * Set only by pause() and cleared by resume(); while true, startLoading() and
     * startQueryResult() return without doing anything.
     */
    private var paused: Boolean = false
    /**
     * True from the start of requestAuthUrl() until its continuation runs, so a timer tick or
     * click during a request does not start a second one.
     */
    private var loading: Boolean = false
    private var queryTask: LoginResultTask? = null
    /**
     * Written only when the auth URL request faults; retryOrRefresh() inspects its cause.
     */
    private var lastError: Exception? = null

    private lateinit var qrListener: LoginListener

    /**
     * Read once when the view is built; LoginResultTask reads the same map again on every poll
     * instead of using these fields.
     */
    var spmId: String = AccountHelper.mLoginExtend?.get("spm_id") ?: ""

    val extend: String = AccountHelper.mLoginExtend?.get("extend") ?: ""

    /**
     * Consumes only DELAY_MSG, which scheduleExpiry() sends, by reloading the QR code; any other
     * message returns false and is left unhandled.
     */
    private val messageCallback = Handler.Callback { msg ->
        if (msg.what == DELAY_MSG) {
            startLoading()
            true
        } else false
    }

    private val handler: Handler = Handler(Looper.getMainLooper(), messageCallback)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflateView()
    }

    /**
     * Generated once per view, so every tracked event from this view carries the same random value
     * and can be grouped.
     */
    val scmid: String by lazy { Random().nextLong().toString() }


    /**
     * The guard also stops delayed retries from scheduleRetry() after pause(), because those are
     * posted Runnables that resetState() does not remove.
     */
    private fun startLoading() {
        if (loading || paused) {
            return
        }
        errorHolder?.visibility = View.VISIBLE
        errorTips?.visibility = View.GONE
        refreshView?.visibility = View.GONE
        loadingBar?.visibility = View.VISIBLE
        // Clears the pending expiry message, the old bitmap and the old poll before a new URL is
        // requested, so two codes never stay live together.
        resetState()
        requestAuthUrl()
    }

    /**
     * Restarts the whole flow, including a new auth URL, 500 ms later.
     */
    private fun scheduleRetry() {
        handler.postDelayed(this::startLoading, 500)
    }

    private fun startQueryResult(qrAuthUrl: QRAuthUrl) {
        // A previous poll is stopped before the paused check, so even a paused view is left with
        // no poll running.
        cancelQueryTask()
        if (paused) return
        BLog.i(TAG, "startQueryQRResult")
        val task = LoginResultTask(qrAuthUrl)
        queryTask = task
        // The continuation runs on the UI thread, so the toast and qrListener are touched from the
        // main thread.
        Task.callInBackground(task).continueWith({
            if (it.isFaulted) {
                val error = it.error
                BLog.e(TAG, "qr login failed, cause by error:", error)
                var message: String? = error?.message
                if (TextUtils.isEmpty(message)) {
                    // If the error has no message, the cause's message is used, then the cause's
                    // cause's message; if all are null, the plain failure string is shown.
                    message = if (error?.cause?.message != null) error.cause?.message else error?.cause?.cause?.message
                }
                val tips = if (TextUtils.isEmpty(message)) getFormattedString(this@QRView, R.string.login_qr_login_failed, null) else getFormattedString(this@QRView, R.string.login_qr_login_failed_fmt, message ?: "")
                ToastHelper.showToastShort(context, tips)
                val extra: MutableMap<String, String> = mutableMapOf("scmid" to scmid)
                extra["login_state"] = "0"
                extra["login_state_error"] = message ?: ""
                Neurons.trackT(true, trackId, extra)
                scheduleRetry()
            } else if (it.isCancelled) {
                val error = it.error
                BLog.e(TAG, "qr login failed,cause by cannel:", error)
                val extra: MutableMap<String, String> = mutableMapOf("scmid" to scmid)
                extra["login_state"] = "-1"
                extra["login_state_error"] = error?.toString() ?: ""
                Neurons.trackT(true, trackId, extra)
            } else {
                val loginSuccess: Boolean? = it.result
                // A false result comes from a poll stopped by cancel(); it is ignored because a
                // newer QR cycle or pause() already owns the view.
                if (loginSuccess == true) {
                    val extra: MutableMap<String, String> = mutableMapOf("scmid" to scmid)
                    extra["login_state"] = "1"
                    Neurons.trackT(true, trackId, extra)
                    InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                    qrListener.onLoginSuccess(loginSuccess)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun cancelQueryTask() {
        if (queryTask != null) {
            BLog.i(TAG, "cancel running auth result task")
            queryTask?.cancel(true)
            queryTask = null
        }
    }

    private fun resetState() {
        handler.removeMessages(DELAY_MSG)
        recycleBitmap()
        cancelQueryTask()
    }

    /**
     * The current bitmap is kept in the barcode view's tag, so it can be found and recycled later.
     */
    private fun recycleBitmap() {
        val bitmap: Any? = barcodeView?.getTag(R.id.barcode)
        if (bitmap is Bitmap) {
            // The image is detached before recycle() so the view never draws a recycled bitmap.
            barcodeView?.setImageBitmap(null)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    private fun encodeQrCode(qrAuthUrl: QRAuthUrl) {
        if (qrAuthUrl.url == null) {
            BLog.e(TAG, "\u767b\u5f55\u4e8c\u7ef4\u7801\u540e\u7aef\u8fd4\u56denull")
        } else {
            // The bitmap is encoded off the main thread at the px_480 dimension size.
            Task.callInBackground {
                qrAuthUrl.url?.getQrCodeBitmap(resources.getDimensionPixelSize(R.dimen.px_480))
            }.continueWith {
                val extra: MutableMap<String, String> = mutableMapOf("scmid" to scmid)
                if (it.isFaulted) {
                    val error = it.error
                    extra["qr_state"] = "0"
                    extra["qr_state_error"] = error?.toString() ?: ""
                    Neurons.trackT(true, trackId, extra)
                    BLog.e(TAG, "encode QR failed, cause by error:", error)
                } else if (it.isCancelled) {
                    val error = it.error
                    extra["qr_state"] = "-1"
                    extra["qr_state_error"] = error?.toString() ?: ""
                    Neurons.trackT(true, trackId, extra)
                    BLog.e(TAG, "encode QR failed, cause by cannel:", error)
                } else {
                    it.onSuccess(Continuation {
                        showQrBitmap(it.result)
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }
            }
        }
    }

    private fun inflateView() {
        LayoutInflater.from(context).inflate(R.layout.login_view_qr, this, true)
    }

    private fun requestAuthUrl() {
        // Cleared on the UI thread by the continuation below, whatever the outcome.
        loading = true
        BLog.i(TAG, "start load qr image url")
        val task = Task.callInBackground {
            BiliPassportApi.arAuthUrlNew(LoginParamHelper.getLoginCommonParams(), "", AccountHelper.mSessionId
                    ?: "", spmId, extend)
        }

        task.continueWith({
            loading = false
            BLog.i(TAG, "load qr image url finish")
            val extra = mutableMapOf("scmid" to scmid)
            if (it.isCancelled) {
                extra["request_state"] = "-1"
                BLog.e(TAG, "load qr image url cancel")
            } else if (it.isFaulted) {
                lastError = it.error
                extra["request_state"] = "0"
                extra["request_error"] = lastError?.toString() ?: ""
                BLog.e(TAG, "load qr image url error", it.error)
                // Replaces the spinner with the refresh icon and a red outline; the user must
                // click to try again, since nothing is retried automatically here.
                showErrorState()
            } else {
                val authUrl = it.result
                extra["request_state"] = "1"
                extra["url"] = authUrl.url ?: ""
                BLog.i(TAG, "load qr image url success:" + it.result)
                onAuthUrlReady(authUrl)
            }

            Neurons.trackT(true, trackId, extra)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun showErrorState() {
        recycleBitmap()
        errorHolder?.visibility = View.VISIBLE
        errorTips?.visibility = View.VISIBLE
        refreshView?.visibility = View.VISIBLE
        loadingBar?.visibility = View.GONE
        errorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    /**
     * Encoding and polling run in parallel; the poll does not wait for the image to appear.
     */
    private fun onAuthUrlReady(qrAuthUrl: QRAuthUrl) {
        encodeQrCode(qrAuthUrl)
        startQueryResult(qrAuthUrl)
        scheduleExpiry()
    }

    private fun retryOrRefresh() {
        // An SSL handshake failure is passed to the host instead of retrying, since a plain reload
        // would likely fail the same way.
        if (lastError?.cause is SSLHandshakeException) {
            qrListener.onSslHandshakeError()
        } else {
            startLoading()
        }
    }

    private fun scheduleExpiry() {
        // Only one expiry message is kept; resetState() removes it first on every reload, so each
        // new code gets a full 8 minutes.
        if (!handler.hasMessages(DELAY_MSG)) {
            handler.sendEmptyMessageDelayed(DELAY_MSG, EXPIRE_TIME)
        }
    }

    private fun showQrBitmap(bitmap: Bitmap?) {
        val extra = mutableMapOf("scmid" to scmid)
        if (bitmap == null) {
            val exceptionMsg = "bitmap is null"
            extra["qr_state_error"] = exceptionMsg
            ToastHelper.showToastShort(FoundationAlias.getFapp(), exceptionMsg)
            BLog.e(TAG, "\u767b\u5f55\u4e8c\u7ef4\u7801bitmap is null")
        }
        // A null bitmap is still shown, which empties the image, and is recorded as qr_state "0".
        extra["qr_state"] = if (bitmap == null) "0" else "1"
        Neurons.trackT(true, trackId, extra)

        // Recycles the previous code's bitmap before the new one is stored in the tag.
        recycleBitmap()
        errorHolder?.visibility = View.GONE
        errorTips?.visibility = View.GONE
        refreshView?.visibility = View.GONE
        loadingBar?.visibility = View.GONE
        barcodeView?.setImageBitmap(bitmap)
        barcodeView?.setTag(R.id.barcode, bitmap)
    }


    fun resume() {
        paused = false
        startLoading()
    }

    /**
     * Stops the timer and the poll; an auth URL request already in flight still finishes.
     */
    fun pause() {
        paused = true
        resetState()
    }

    interface LoginListener {

        fun onLoginSuccess(loginResult: Boolean)

        fun onSslHandshakeError()
    }

    /**
     * Runs on a background thread and returns true once the account is signed in and its info is
     * loaded.
     */
    private class LoginResultTask(loginUrl: QRAuthUrl) : Callable<Boolean> {
        private val authUrl: QRAuthUrl = loginUrl
        /**
         * Atomic because cancel() is called on the UI thread while call() reads the flag on a
         * background thread.
         */
        private val polling: AtomicBoolean = AtomicBoolean(true)

        fun cancel(mayInterruptIfRunning: Boolean) {
            // cancel(true) clears the flag, so the loop ends at its next check; a network call
            // already in progress is not interrupted.
            polling.set(!mayInterruptIfRunning)
        }

        override fun call(): Boolean {
            // The flag is raised at construction, so a cancel before the background run starts is
            // kept, and the loop below runs while it stays set.
            val account = BiliAccount.get(FoundationAlias.getFapp())
            while (polling.get()) {
                try {
                    val spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
                    val extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
                    val sessionId = AccountHelper.mSessionId ?: ""
                    // An empty key means not yet confirmed; the loop then asks again at once, with
                    // no pause.
                    val accessKey: String? = account.callQRQuerySignIn(authUrl.authCode, sessionId, spmId, extend,
                            LoginParamHelper.getLoginCommonParams())
                    val isAccessKeyEmpty = TextUtils.isEmpty(accessKey)
                    BLog.e(TAG, "QRResultTask accessKey is empty : $isAccessKeyEmpty")
                    if (!isAccessKeyEmpty) {
                        try {
                            account.requestForAccountInfoByAccessKey(accessKey)
                            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
                            return true
                        } catch (e: Exception) {
                            // If loading the account info fails after a key was issued, the
                            // session is logged out before the error spreads, so the account is
                            // not left half signed in.
                            account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Any other error ends polling and faults the task, which makes
                    // startQueryResult() show a toast and schedule a full reload.
                    if (e is AccountException && e.code() == 86039) {
                        // 86039: keep polling after a short pause
                        SystemClock.sleep(3000)
                    } else {
                        e.printStackTrace()
                        BLog.e(TAG, "QRResultTask error:", e)
                        throw e
                    }
                }
            }
            // Reached only after cancel(true) clears the flag.
            return false
        }

    }

    fun refocusErrorState() {
        // 刷新按钮可见, 则需要重新触发一下焦点
        if (refreshView?.visibility != View.VISIBLE) {
            return
        }
        errorHolder?.requestFocus()
        retryOrRefresh()
    }

    /**
     * With an empty or null message the resource is read without format arguments; otherwise the
     * message fills its single placeholder.
     */
    fun getFormattedString(view: View, resId: Int, message: String?): String {
        return if (TextUtils.isEmpty(message)) {
            view.context.getString(resId)
        } else {
            view.context.getString(resId, message)
        }
    }

    /**
     * Views are looked up here rather than in init, so every view field stays null until this runs
     * and the visibility calls before then do nothing.
     */
    fun bindViews(qrViewClickListener: LoginListener) {
        llQr = findViewById(R.id.ll_qr)
        userAgreementView = findViewById(R.id.tv_user_agreement)
        errorHolder = findViewById(R.id.qr_error_holder)
        errorTips = findViewById(R.id.qr_error_tips)
        loadingBar = findViewById(R.id.qr_loading)
        barcodeView = findViewById(R.id.barcode)
        refreshView = findViewById(R.id.qr_error_refresh)
        qrListener = qrViewClickListener
        errorHolder?.setOnClickListener(this)
        userAgreementView?.setOnClickListener(this)
    }

    val trackId: String = "ott-platform.ott-login"


    /**
     * Returns false when bindViews() has not run yet.
     */
    fun isLayoutFocused(): Boolean {
        return llQr?.isFocused ?: false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.qr_error_holder -> retryOrRefresh()
            R.id.tv_user_agreement -> {
                context.startActivity(Intent(context, AboutActivity::class.java).putExtra("focus_position", 1))
                InfoEyesReportHelper.reportGeneral("tv_me_click", "13")
            }
        }
    }

    companion object {
        private const val TAG = "LoginDialog"
        private const val DELAY_MSG = 0x1
        /**
         * 8 × 60 × 1000 = 480000 ms between automatic QR reloads.
         */
        private const val EXPIRE_TIME = 8 * 60 * 1000L // 8 min
    }
}
