/*
 * Shows a QR code for teenager-mode verification, polls until the verification is confirmed, and
 * reports the outcome to a QrListener. startLoading shows the spinner, clears the old code and
 * fetches an auth URL in the background. Back on the UI thread, that URL is rendered into a
 * bitmap, a background polling task starts, and an eight-minute refresh message is queued on the
 * main-looper handler. The loading and cancelled flags gate startLoading, so bind must run before
 * resume, and pause stops further loads. Failures show an error panel, and clicking it or calling
 * retryIfErrorShown retries the load, except that SSL handshake failures go to the listener.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.teenager.TeenagerApi
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.setting.AboutActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException
import tv.danmaku.android.log.BLog

class TeenagerVerifyQrView : LinearLayout, View.OnClickListener {
    private var qrContainer: View? = null
    private var agreementView: View? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var barcodeView: ImageView? = null
    private var qrErrorRefresh: ImageView? = null
    private var qrLoading: ProgressBar? = null
    private var qrErrorTips: TextView? = null
    private var loginTipView: TextView? = null

    /**
     * Set by pause and cleared by resume; while it is true, startLoading and startQueryResult
     * return without doing anything.
     */
    private var cancelled = false
    /**
     * True from fetchAuthUrl until onAuthUrlLoaded runs, so repeated startLoading calls do not
     * start a second fetch.
     */
    private var loading = false
    private var queryTask: QRResultTask? = null
    /**
     * Kept so retryOnError can tell an SSL handshake failure apart from other fetch errors.
     */
    private var lastError: Exception? = null

    /**
     * Assigned only in bind; any callback that reaches it before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qrListener: QrListener
    var teenagerAction: Int = 1
    /**
     * Both fall back to an empty string when mLoginExtend or its key is null.
     */
    var spmId: String = AccountHelper.mLoginExtend?.get("spm_id")?:""
    val extend: String = AccountHelper.mLoginExtend?.get("extend")?:""

    private var messageCallback: Handler.Callback? = Handler.Callback { msg ->
        handleMessage(
            msg
        )
    }
    /**
     * Bound to the main looper, so MSG_REFRESH_QR and the postRestart callback both run on the UI
     * thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper(), messageCallback)

    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflateLayout()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }


    private fun restartLoad() {
        startLoading()
    }

    private fun startQueryResult(result: QRAuthUrl) {
        // Stops any earlier poller first, so queryTask only ever tracks the newest task.
        cancelQueryTask()
        if (cancelled) {
            return
        }
        BLog.i(TAG, "startQueryQRResult")
        queryTask = QRResultTask(context, result)
        // Polling runs on a background thread, and its outcome is handled on the UI thread.
        Task.callInBackground(queryTask)
            .continueWith({ task -> onQueryResult(task) }, Task.UI_THREAD_EXECUTOR)
    }

    @MainThread
    private fun onQueryResult(task: Task<Boolean>): Void? {
        if (task.isFaulted) {
            val error = task.error
            BLog.w(TAG, "qr login failed,cause by error", error)
            // Falls back through up to two levels of cause to find a message. For example, a
            // wrapper with no message whose cause says "timeout" yields the formatted failure text
            // containing "timeout".
            var errMsg = error?.message
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = error?.cause?.message
                if (errMsg == null) {
                    errMsg = error?.cause?.cause?.message
                }
            }
            val errorMessage =
                if (TextUtils.isEmpty(errMsg)) getViewString(
                    R.string.mode_confirm_qr_failed,
                    null
                ) else getViewString(R.string.mode_confirm_qr_failed_fmt, errMsg)
            ToastHelper.showToastShort(context, errorMessage)
            // Instead of showing the error panel, this schedules a fresh load after FAST_RETRY,
            // which is 500 ms.
            postRestart()
        } else {
            val success = task.result
            // A false result, which is what a stopped poller returns, leaves the view unchanged.
            if (success == true) {
                qrListener.onQrResult(true)
            }
        }
        return null
    }

    private fun cancelQueryTask() {
        if (queryTask != null) {
            BLog.d(TAG, "cancel running auth result task")
            // cancel(true) clears the task's running flag, so its loop exits at the next check; a
            // request already in progress runs to completion.
            queryTask?.cancel(true)
            queryTask = null
        }
    }

    @UiThread
    private fun resetQr() {
        // Removing the pending refresh lets scheduleTimeout queue a new eight-minute timer for the
        // next code.
        handler?.removeMessages(MSG_REFRESH_QR)
        recycleBitmap()
        cancelQueryTask()
    }

    private fun recycleBitmap() {
        // The shown bitmap is kept as a view tag so it can be found and recycled later. The image
        // is cleared before recycling so the view never draws a recycled bitmap.
        val oldBitmap = barcodeView?.getTag(R.id.barcode) as? Bitmap
        if (oldBitmap != null) {
            barcodeView?.setImageBitmap(null)
            if (!oldBitmap.isRecycled) {
                oldBitmap.recycle()
            }
        }
    }

    private fun loadQrBitmap(result: QRAuthUrl) {
        // onSuccess skips onBitmapLoaded when bitmap creation faults or is cancelled.
        Task.callInBackground { createQrBitmap(result) }
            .onSuccess({ task -> onBitmapLoaded(task) }, Task.UI_THREAD_EXECUTOR)
    }

    @WorkerThread
    @Throws(Exception::class)
    private fun createQrBitmap(result: QRAuthUrl): Bitmap? {
        val url = result.url
        if (url != null) {
            // The QR image is sized by the px_480 dimension resource. A null URL gives a null
            // bitmap, which showBitmap then displays as an empty image.
            return url.getQrCodeBitmap(
                resources.getDimensionPixelSize(R.dimen.px_480)
            )
        }
        return null
    }

    @Throws(Exception::class)
    @MainThread
    private fun onBitmapLoaded(task: Task<Bitmap?>): Void? {
        showBitmap(task.result)
        return null
    }

    /**
     * Uses the plain string when message is null or empty; otherwise it formats resId with the
     * message.
     */
    fun View.getViewString(resId: Int, message: String?): String = if (TextUtils.isEmpty(message)) context.getString(resId) else context.getString(resId, message)

    /**
     * Polls the verification result repeatedly until it gets an answer or cancel stops the loop.
     */
    private class QRResultTask constructor(
        context: Context,
        loginUrl: QRAuthUrl
    ) : Callable<Boolean> {
        private val loginUrl: QRAuthUrl
        private val context: Context
        // Read on the worker thread and written from the UI thread through cancel, which is why it
        // is atomic.
        private val running = AtomicBoolean(true)
        @WorkerThread
        @Throws(Exception::class)
        override fun call(): Boolean {
            while (running.get()) {
                try {
                    val success = TeenagerApi.lookupVerifyTeenagerResult(
                        LoginParamHelper.getLoginCommonParams(),
                        BiliAccount.get(context).accessKey,
                        Build.DEVICE,
                        loginUrl.authCode
                    )
                    BLog.i(TAG, "Teenager QRResultTask query result : $success")
                    return success
                } catch (e: Exception) {
                    // Error code 86039 makes the task wait 3 s and poll again. Any other error
                    // ends the task as faulted, which leads to onQueryResult's toast and a
                    // restart.
                    if (e is BiliPassportException && e.code == 86039) {
                        SystemClock.sleep(3000)
                    } else {
                        e.printStackTrace()
                        throw e
                    }
                }
            }
            // Reached only after cancel has cleared running; onQueryResult ignores this false
            // result.
            return false
        }

        fun cancel(mayInterruptIfRunning: Boolean) {
            // Passing true stops the loop, while passing false leaves it running.
            running.set(!mayInterruptIfRunning)
        }

        init {
            this.context = context
            this.loginUrl = loginUrl
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.login_view_qr, this, true)
    }

    private fun fetchAuthUrl() {
        loading = true
        BLog.i(TAG, "start load qr image url")
        Task.callInBackground { requestAuthUrl() }
            .continueWith({ task -> onAuthUrlLoaded(task) }, Task.UI_THREAD_EXECUTOR)
    }

    @WorkerThread
    @Throws(Exception::class)
    private fun requestAuthUrl(): QRAuthUrl? {
        return TeenagerApi.getTeenagerAuthUrl(
            LoginParamHelper.getLoginCommonParams(),
            BiliAccount.get(context).accessKey,
            teenagerAction
        )
    }

    @Throws(Exception::class)
    private fun onAuthUrlLoaded(task: Task<QRAuthUrl?>): Void? {
        loading = false
        BLog.i(TAG, "load qr image url finish")
        // A cancelled fetch changes nothing on screen.
        if (task.isCancelled) {
            // do nothing
        } else if (task.isFaulted) {
            lastError = task.error
            BLog.w(TAG, "load qr image url error", task.error)
            // An error whose text contains 76361 is reported to the listener as a success instead
            // of showing the error panel.
            if (task.error.toString().contains("76361")) {
                qrListener.onQrResult(true)
            }else{
                showError()
            }
        } else {
            BLog.i(TAG, "load qr image url success:" + task.result?.toString())
            onAuthUrlReady(task.result)
        }
        return null
    }

    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_REFRESH_QR) {
            startLoading()
            return true
        }
        return false
    }

    private fun showError() {
        showErrorState()
    }

    private fun onAuthUrlReady(result: QRAuthUrl?) {
        // Starts three independent steps: rendering the code, polling for the result, and the
        // refresh timer. startQueryResult still returns early if pause ran in the meantime.
        loadQrBitmap(result!!)
        startQueryResult(result)
        scheduleTimeout()
    }

    private fun retryOnError() {
        // SSL handshake failures are handed to the listener rather than retried here.
        if (lastError != null && lastError!!.cause is SSLHandshakeException) {
            qrListener.onSslError()
        } else {
            startLoading()
        }
    }

    fun retryIfErrorShown() {
        // The refresh icon is visible only in the error state, so this call does nothing while the
        // view is loading or showing a code.
        if (qrErrorRefresh?.visibility == VISIBLE) {
            qrErrorHolder?.requestFocus()
            retryOnError()
        }
    }

    private fun scheduleTimeout() {
        // Queues a refresh only when none is pending, so repeated loads do not stack timers.
        if (handler?.hasMessages(MSG_REFRESH_QR) != true) {
            handler?.sendEmptyMessageDelayed(MSG_REFRESH_QR, TIMEOUT)
        }
    }

    private fun showBitmap(bitmap: Bitmap?) {
        recycleBitmap()
        // Hides the error and loading widgets so that only the new code is visible.
        qrErrorHolder?.visibility = GONE
        qrErrorTips?.visibility = GONE
        qrErrorRefresh?.visibility = GONE
        qrLoading?.visibility = GONE
        barcodeView?.setImageBitmap(bitmap)
        barcodeView?.setTag(R.id.barcode, bitmap)
    }

    private fun showErrorState() {
        recycleBitmap()
        qrErrorHolder?.visibility = VISIBLE
        qrErrorTips?.visibility = VISIBLE
        qrErrorRefresh?.visibility = VISIBLE
        qrLoading?.visibility = GONE
        // Outlines the error holder with the red-stroked drawable to mark the failure.
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    private fun startLoading() {
        // Ignored while a fetch is in flight or after pause.
        if (!loading && !cancelled) {
            qrErrorHolder?.visibility = VISIBLE
            qrErrorTips?.visibility = GONE
            qrErrorRefresh?.visibility = GONE
            qrLoading?.visibility = VISIBLE
            // The old code, timer and poller are cleared before the new fetch starts.
            resetQr()
            fetchAuthUrl()
        }
    }

    private fun postRestart() {
        handler?.postDelayed({ restartLoad() }, FAST_RETRY.toLong())
    }

    @UiThread
    fun resume() {
        cancelled = false
        startLoading()
    }

    @UiThread
    fun pause() {
        cancelled = true
        // Cancels polling and the refresh timer and frees the bitmap. A fetch that is already
        // running still completes into onAuthUrlLoaded.
        resetQr()
    }

    /**
     * Must run before resume because it looks up the child views of the inflated layout and stores
     * the listener. Clicks are handled only on the error holder and the agreement link.
     */
    fun bind(listener: QrListener) {
        qrContainer = findViewById(R.id.ll_qr)
        agreementView = findViewById(R.id.tv_user_agreement)
        qrErrorHolder = findViewById<View>(R.id.qr_error_holder) as DrawRelativeLayout?
        qrErrorTips = findViewById(R.id.qr_error_tips)
        qrLoading = findViewById(R.id.qr_loading)
        barcodeView = findViewById(R.id.barcode)
        qrErrorRefresh = findViewById(R.id.qr_error_refresh)
        loginTipView = findViewById(R.id.login_view_qr_tip)
        loginTipView?.text = context.getString(R.string.teenager_verify_tip)
        qrListener = listener
        qrErrorHolder?.setOnClickListener(this)
        agreementView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.qr_error_holder) {
            retryOnError()
        } else if (id == R.id.tv_user_agreement) {
            context.startActivity(Intent(context, AboutActivity::class.java).putExtra("focus_position", 1))
        }
    }

    companion object {
        private val TAG: String = "ModeVerifyQrView"
        private val FAST_RETRY: Int = 500
        private val MSG_REFRESH_QR: Int = 1
        private val TIMEOUT: Long = 1000L * 60 * 8 // 8 min
    }

    /**
     * Within this view, onQrResult is only ever called with true, and onSslError is called only
     * from retryOnError.
     */
    interface QrListener {
        fun onQrResult(success: Boolean)
        fun onSslError()
    }
}
