/*
 * Shows a login QR code and waits for the user to scan it. A background call asks the passport API
 * for an auth URL, and its result comes back on the UI thread. That URL is then drawn as a bitmap,
 * polled by a QrResultTask until an access key arrives, and set to be re-fetched every 8 minutes
 * by a main-looper Handler. The isLoading flag keeps URL fetches from overlapping, and isStopped
 * (set by pause, cleared by resume) blocks new polling and refreshes. bindListener must run before
 * a result arrives, and each stage sends a Neurons event tagged with the same scmid.
 */
package com.galrator.tv.yst.video.ui.widgets.layout

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.StringResourceIds

import bolts.Task

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.AccountHelper

import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import tv.danmaku.android.log.BLog

class LoginQrView : LinearLayout, View.OnClickListener {
    /**
     * Created once per view on first use: a random long as text, shared by every tracking event
     * this view sends so they can be grouped.
     */
    val scmid: String by lazy(RandomIdSupplier)
    val trackId = "ott-platform.ott-login"
    private var barcodeView: ImageView? = null
    private var subtextView: TextView? = null
    private var isStopped = false
    /**
     * True from startLoadQrUrl until onQrUrlTaskComplete runs on the UI thread; while true,
     * refreshIfIdle does nothing, so only one URL fetch is in flight.
     */
    private var isLoading = false
    /**
     * The poller for the current URL; each new URL cancels and replaces it, so at most one poller
     * is meant to loop.
     */
    private var queryTask: QrResultTask? = null
    private var lastError: Exception? = null

    var spmId: String

    val extend: String
    /**
     * Set only by bindListener; a successful login before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qrListener: OnLoginListener
    private var callback: Handler.Callback?
    /** 启动二维码刷新消息 */
    private var handler: Handler?

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Read once at construction, and empty when the map or key is missing; QrResultTask
        // instead re-reads these values on every poll.
        spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
        extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        callback = Handler.Callback { msg -> handleMessage(msg) }
        // Bound to the main looper, so refresh messages run on the same thread as the
        // UI_THREAD_EXECUTOR continuations that touch the flags.
        handler = Handler(Looper.getMainLooper(), callback)
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(LayoutRes.layout_login_view_qr, this, true)
    }

    private fun refreshAfterDelay() {
        refreshIfIdle()
    }

    /**
     * 根据二维码数据，启动查询二维码扫码结果
     */
    private fun startQueryQrResult(loginUrl: QRAuthUrl) {
        // Any earlier poller is stopped first; when paused, none is started, though the image may
        // still be drawn.
        cancelQueryTask()
        if (isStopped) {
            return
        }
        BLog.i("LoginQrView", "startQueryQRResult")
        queryTask = QrResultTask(loginUrl)
        Task.callInBackground(queryTask).continueWith({ task -> onQueryResult(task) }, Task.UI_THREAD_EXECUTOR)
    }

    private fun cancelQueryTask() {
        queryTask?.let {
            BLog.i("LoginQrView", "cancel running auth result task")
            it.setCancelled(true)
            queryTask = null
        }
    }

    private fun onQueryResult(task: Task<Boolean>) {
        val isLogin: Boolean
        if (task.isFaulted) {
            val exception = task.error
            BLog.e("LoginQrView", "qr login failed, cause by error:", exception)
            // Falls back through nested messages: for a wrapper with an empty message whose cause
            // says "timeout", "timeout" is put into the formatted toast. It goes one level deeper
            // only when the cause's message is null.
            var allMsg = exception?.message
            if (TextUtils.isEmpty(allMsg)) {
                val cause: Throwable? = exception?.cause
                allMsg = cause?.message
                if (allMsg == null)
                    run {
                        allMsg = cause?.cause?.message
                    }
            }
            val errorMsg = if (TextUtils.isEmpty(allMsg))
                resolveString(StringResourceIds.login_qr_login_failed, null)
            else
                resolveString(StringResourceIds.login_qr_login_failed_fmt, allMsg)

            ToastHelper.showToastShort(this.context, errorMsg)
            var state = mutableMapOf<String, String>("scmid" to scmid)
            state.put("login_state", "0")
            state.put("login_state_error", if (allMsg == null) "" else allMsg!!)
            Neurons.trackT(true, trackId, state)
            // After a failed poll, a new QR code is requested 500 ms later.
            postDelayedRefresh()
        } else if (task.isCancelled) {
            val exception = task.error
            BLog.e("LoginQrView", "qr login failed,cause by cannel:", exception)
            var state = mutableMapOf<String, String>("scmid" to scmid)
            state.put("login_state", "-1")
            state.put("login_state_error", exception?.toString() ?: "")
            Neurons.trackT(true, trackId, state)
        } else {
            // A false result means the loop ended because setCancelled was called, so nothing is
            // reported.
            isLogin = task.result
            if (isLogin == true) {
                var state = mutableMapOf<String, String>("scmid" to scmid)
                state.put("login_state", "1")
                Neurons.trackT(true, trackId, state)
                InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                qrListener.onLoginSuccess(true) // 回调
            }
        }
    }

    fun resume() {
        isStopped = false
        refreshIfIdle()
    }

    fun pause() {
        // Marks the view stopped before resetQr, so a URL fetch still in flight will not start
        // polling when it lands.
        isStopped = true
        resetQr()
    }

    private fun resetQr() {
        // Drops the pending 8-minute refresh, frees the shown bitmap and stops the poller, in that
        // order.
        handler?.removeMessages(MSG_REQUEST_QR)
        recycleBarcode()
        cancelQueryTask()
    }

    private fun refreshIfIdle() {
        // Skipped while a fetch is running or the view is paused, so repeated refresh triggers
        // cannot stack fetches.
        if (isLoading || isStopped) return
        resetQr()
        startLoadQrUrl()
    }

    /**
     * The shown bitmap is kept as the view's tag under login_barcode. The image is cleared before
     * recycling so the view never draws a recycled bitmap.
     */
    private fun recycleBarcode() {
        (barcodeView?.getTag(IdRes.login_barcode) as? Bitmap)?.let { bitmap ->
            barcodeView?.setImageBitmap(null)
            if (!bitmap.isRecycled) bitmap.recycle()
        }
    }

    private fun encodeQrImage(loginUrl: QRAuthUrl) {
        // A null URL is only logged, and no image or retry follows from here.
        if (loginUrl.url == null) {
            BLog.e("LoginQrView", "登录二维码后端返回null")
        } else {
            Task.callInBackground<Bitmap?> { encodeBitmap(loginUrl) }
                .continueWith {
                    val state = mutableMapOf<String, String>("scmid" to scmid)
                    if (it.isFaulted) {
                        state.put("qr_state", "0")
                        state.put("qr_state_error", it.error?.toString() ?: "")
                        Neurons.trackT(true, trackId, state)
                        BLog.e("LoginQrView", "encode QR failed, cause by error:", it.error)
                    } else if (it.isCancelled) {
                        state.put("qr_state", "-1")
                        state.put("qr_state_error", it.error?.toString() ?: "")
                        Neurons.trackT(true, trackId, state)
                        BLog.e("LoginQrView", "encode QR failed, cause by cannel:", it.error)
                    } else {
                        // On success, onBitmapReady is run on the UI thread, where views may be
                        // changed.
                        it.onSuccess({ task -> onBitmapReady(task) }, Task.UI_THREAD_EXECUTOR)
                    }
                }
        }
    }

    private fun encodeBitmap(loginUrl: QRAuthUrl): Bitmap? {
        // A null URL yields null, which showQrBitmap reports as a failed image.
        return (loginUrl.url ?: return null).getQrCodeBitmap(
            resources.getDimensionPixelSize(DimenRes.px_480), 0, 0F
        )
    }

    private fun onBitmapReady(task: Task<Bitmap?>) {
        val bitmap = task.result
        showQrBitmap(bitmap)
    }

    private fun startLoadQrUrl() {
        isLoading = true
        BLog.i("LoginQrView", "start load qr image url")
        Task.callInBackground {
            BiliPassportApi.arAuthUrlNew(
                LoginParamHelper.getLoginCommonParams(), "", AccountHelper.mSessionId ?: "",
                spmId,
                extend
            )
        }.continueWith({ task ->
            onQrUrlTaskComplete(task)
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun onQrUrlTaskComplete(task: Task<QRAuthUrl>) {
        // Cleared before the outcome is examined, so a refresh can start again even after a
        // failure.
        isLoading = false
        BLog.i("LoginQrView", "load qr image url finish")
        val state = mutableMapOf<String, String>("scmid" to scmid)
        when {
            task.isCancelled -> {
                state.put("request_state", "-1")
                BLog.e("LoginQrView", "load qr image url cancel")
            }

            task.isFaulted -> {
                lastError = task.error // 标记错误
                state.put("request_state", "0")
                state.put("request_error", lastError?.toString() ?: "")
                BLog.e("LoginQrView", "load qr image url error", task.error)
                // The old code is removed, and nothing here schedules a retry, so the next fetch
                // comes from resume or another trigger.
                onQrLoadFailed()
            }

            else -> {
                val qrAuthUrl = task.result
                state.put("request_state", "1")
                state.put("url", qrAuthUrl.url ?: "")
                BLog.i("LoginQrView", "load qr image url success:${task.result}")
                onQrUrlReady(qrAuthUrl)
            }
        }
        // Exactly one event per fetch, with request_state -1 when cancelled, 0 when failed, or 1
        // on success.
        Neurons.trackT(true, trackId, state)
    }

    private fun onQrLoadFailed() {
        recycleBarcode()
    }

    private fun onQrUrlReady(loginUrl: QRAuthUrl) {
        // Drawing and polling run at the same time, and the image may appear after polling has
        // already begun.
        encodeQrImage(loginUrl)
        startQueryQrResult(loginUrl)
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        // At most one refresh message is kept pending; 480000 ms is 8 minutes, after which
        // handleMessage fetches a new code.
        if (handler?.hasMessages(MSG_REQUEST_QR) == true) return
        handler?.sendEmptyMessageDelayed(
            MSG_REQUEST_QR,
            480000L
        )
    }

    private fun showQrBitmap(bitmap: Bitmap?) {
        var state = mutableMapOf<String, String>("scmid" to scmid)
        // A null bitmap is still tracked (qr_state 0) and set, leaving the image empty.
        if (bitmap == null) {
            state.put("qr_state_error", "bitmap is null")
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "bitmap is null")
            BLog.e("LoginQrView", "登录二维码bitmap is null")
        }
        state.put("qr_state", if (bitmap == null) "0" else "1")
        Neurons.trackT(true, trackId, state)
        // The previous bitmap is freed before the new one is set and stored as the tag, so the
        // next recycle finds the current bitmap.
        recycleBarcode()
        barcodeView?.setImageBitmap(bitmap)
        barcodeView?.setTag(IdRes.login_barcode, bitmap)
    }

    fun View.resolveString(stringId: Int, param: String?): String {
        // An empty or null param uses the plain string; otherwise param fills the format string.
        return if (TextUtils.isEmpty(param)) {
            context.getString(stringId)
        } else {
            context.getString(stringId, param)
        }
    }

    fun bindListener(listener: OnLoginListener) {
        // 初始化subtext
        // 初始化二维码imageview
        barcodeView = findViewById<ImageView>(IdRes.login_barcode)
        subtextView = findViewById<TextView>(IdRes.login_qr_subtext)
        qrListener = listener
    }

    fun setText(text: String) {
        subtextView?.text = text
    }

    override fun onClick(v: View?) {

    }

    interface OnLoginListener {
        fun onLoginSuccess(t: Boolean)
    }

    private fun postDelayedRefresh() {
        // Posts a Runnable, not MSG_REQUEST_QR, so resetQr's removeMessages does not cancel it;
        // refreshIfIdle's own checks decide whether it acts.
        handler?.postDelayed({ refreshAfterDelay() }, 500)
    }

    private fun handleMessage(msg: Message): Boolean {
        // Only MSG_REQUEST_QR is consumed; returning false for any other message lets the Handler
        // handle it in the usual way.
        if (msg.what == MSG_REQUEST_QR) {
            refreshIfIdle()
            return true
        }
        return false
    }

    companion object {
        private const val MSG_REQUEST_QR = 1
    }

    /**
     * Blocks a background thread, asking the account API whether the code has been confirmed,
     * until it gets a key, an error, or is cancelled.
     */
    private class QrResultTask(private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        /**
         * Written by setCancelled on the UI thread and read here on a background thread, so it is
         * atomic.
         */
        private val running = AtomicBoolean(true)

        @Throws(Exception::class)
        override fun call(): Boolean {
            val account = BiliAccount.get(FoundationAlias.getFapp())
            // Cancellation is seen only between polls: a call in progress or the 3-second sleep
            // finishes first, then false is returned.
            while (running.get()) {
                try {
                    val key = account.callQRQuerySignIn(
                        loginUrl.authCode,
                        AccountHelper.mSessionId ?: "", AccountHelper.mLoginExtend?.get("spm_id") ?: "",
                        AccountHelper.mLoginExtend?.get("extend") ?: "",
                        LoginParamHelper.getLoginCommonParams()
                    )
                    // A null or empty key without an exception loops again at once, with no sleep.
                    val isAccessKeyNull = key.isNullOrEmpty()
                    BLog.e("LoginQrView", "QRResultTask accessKey is empty : $isAccessKeyNull")
                    if (!isAccessKeyNull) {
                        try {
                            account.requestForAccountInfoByAccessKey(key)
                            AccountHelper.requestForAccountInfoByTvVip(account,key)
                            return true
                        } catch (e: Exception) {
                            // The session is logged out before the error is rethrown; the outer
                            // catch then ends polling unless it is an AccountException with code
                            // 86039.
                            account.logoutNew(
                                true,
                                LoginParamHelper.getLoginCommonParams()
                            )
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // 86039: the QR code has not been scanned yet, keep polling
                    if (e !is AccountException || e.code() != 86039) {
                        // Any other error ends the task as faulted, which onQueryResult turns into
                        // a toast and a new code 500 ms later.
                        e.printStackTrace()
                        BLog.e("LoginQrView", "QRResultTask error:", e)
                        throw e
                    }
                    // Waits 3000 ms between "not scanned yet" polls.
                    SystemClock.sleep(3000)
                }
            }
            return false
        }

        fun setCancelled(isCanceled: Boolean) {
            // Passing true stops the loop at its next check; passing false would keep it running.
            running.set(!isCanceled)
        }

    }
}
