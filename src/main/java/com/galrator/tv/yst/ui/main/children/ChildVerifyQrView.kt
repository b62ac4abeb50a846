/*
 * Shows a verification QR code and reports through QrAuthListener when the scan succeeds. resume
 * calls refreshQr, which clears the old state and calls loadQrUrl. That requests an auth URL in
 * the background using the current action, and onQrUrlReady then encodes the image, starts
 * QrLoginTask polling and schedules a fresh QR. All results come back on the UI thread through
 * bolts continuations, and the main-looper handler drives auto refresh. bindViews must run before
 * resume, because the views and the lateinit listener are assigned only there.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.core.DimenResources
import app.core.DrawableResources
import app.core.IdResources
import app.core.LayoutIds
import app.core.TeenagerAuthApi
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException
import tv.danmaku.android.log.BLog

class ChildVerifyQrView : LinearLayout, View.OnClickListener {
    private var qrContainer: View? = null
    private var errorHolder: DrawRelativeLayout? = null
    private var errorTip: BoldTextView? = null
    private var textContainer: ViewGroup? = null
    private var loadingProgress: ProgressBar? = null
    private var qrImage: ImageView? = null
    private var refreshButton: ImageView? = null

    /**
     * While true, refreshQr and startQueryResult return early, so no new URL load or polling
     * starts.
     */
    private var paused = false
    /**
     * Set for the whole URL request, so refreshQr ignores calls until the continuation clears it,
     * and only one request runs at a time.
     */
    private var loadingUrl = false
    /**
     * Holds the polling callable, so a later refresh or pause can stop its loop.
     */
    private var queryTask: QrLoginTask? = null
    /**
     * Set only when the URL load fails. onRefreshClick reads its cause to decide between the time
     * dialog and a reload.
     */
    private var lastError: Exception? = null
    private lateinit var qrListener: QrAuthListener
    /**
     * Passed to requestAuthUrl, so setAction only affects URL loads that start after it is called.
     */
    private var action = 4

    /**
     * Consumes MSG_AUTO_REFRESH by returning true; any other message is passed on.
     */
    private var callback = Handler.Callback {
        when (it.what) {
            MSG_AUTO_REFRESH -> {
                refreshQr()
                return@Callback true
            }
        }
        return@Callback false
    }
    private var handler: Handler = Handler(Looper.getMainLooper(), callback)

    /**
     * Every constructor inflates the layout into this view, but the child views stay null until
     * bindViews looks them up.
     */
    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout()
    }

    /**
     * Cancels any earlier poll first, so at most one QrLoginTask is tracked. A fault shows a toast
     * and retries after 500 ms, a true result reports success, and false does nothing.
     */
    private fun startQueryResult(url: QRAuthUrl) {
        cancelQueryTask()
        if (paused) {
            return
        }
        BLog.i(TAG, "startQueryQRResult")
        queryTask = QrLoginTask(context, url)
        Task.callInBackground(queryTask).continueWith({ task ->
            if (task.isFaulted) {
                val error = task.error
                BLog.w(TAG, "qr login failed,cause by error", error)
                var message = error?.message
                // When the top-level message is empty, it falls back to the cause's message, then
                // to the cause's cause. The toast shows the fixed prefix alone if all of these are
                // empty.
                if (TextUtils.isEmpty(message)) {
                    val cause = error?.cause
                    message =
                        if (cause != null && cause.message != null) cause.message else cause?.cause?.message
                }
                val showMessage = if (!TextUtils.isEmpty(message)) "扫码失败$message" else "扫码失败"
                ToastHelper.showToastShort(context, showMessage)
                scheduleRetry()
            } else if (task.result == true) {
                qrListener.onAuthSuccess()
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Only flips the task's flag, so the loop stops at its next check: after the current request
     * returns or the current 3 s sleep ends.
     */
    private fun cancelQueryTask() {
        if (queryTask != null) {
            BLog.d(TAG, "cancel running auth result task")
            queryTask?.cancel(true)
            queryTask = null
        }
    }

    /**
     * Drops the pending auto refresh, recycles the shown bitmap and stops polling. pause and
     * refreshQr both rely on this.
     */
    private fun stopRefresh() {
        handler.removeMessages(MSG_AUTO_REFRESH)
        clearQrBitmap()
        cancelQueryTask()
    }

    /**
     * The bitmap is stored in the view tag so it can be recycled here. The image is cleared first
     * so the view never draws a recycled bitmap.
     */
    private fun clearQrBitmap() {
        val oldBitmap = qrImage?.getTag(IdResources.barcode)
        if (oldBitmap is Bitmap) {
            qrImage?.setImageBitmap(null)
            if (!oldBitmap.isRecycled) {
                oldBitmap.recycle()
            }
        }
    }

    /**
     * Encodes at the px_480 dimension off the main thread. onSuccess skips the display if encoding
     * faults, and a null url.url yields a null bitmap.
     */
    private fun encodeQr(url: QRAuthUrl) {
        BLog.i(TAG, "encode QR, url = ${url.url}")
        Task.callInBackground {
            url.url?.getQrCodeBitmap(resources.getDimensionPixelSize(DimenResources.px_480))
        }
            .onSuccess({ task ->
                showQrImage(task.result)
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun loadQrUrl() {
        loadingUrl = true
        BLog.i(TAG, "start load qr image url")
        Task.callInBackground {
            TeenagerAuthApi.requestAuthUrl(
                LoginParamHelper.getLoginCommonParams(),
                BiliAccount.get(context).accessKey,
                action
            )
        }.continueWith({ task: Task<QRAuthUrl> ->
            loadingUrl = false
            BLog.i(TAG, "load qr image url finish")
            // A cancelled request leaves the view unchanged.
            if (task.isCancelled) {
                return@continueWith null
            }
            if (task.isFaulted) {
                // Kept even after a later successful load, because onRefreshClick checks it on
                // every click.
                lastError = task.error
                BLog.w(TAG, "load qr image url error", task.error)
                // error code 76361 is handled as an already completed verification
                if ((task.error.toString()).contains("76361")) {
                    qrListener.onAuthSuccess()
                } else {
                    showRefreshError()
                }
            } else {
                BLog.i(TAG, "load qr image url success:${task.result}")
                onQrUrlReady(task.result)
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Order: show the image, start polling the same auth code, then arm the expiry refresh.
     */
    private fun onQrUrlReady(url: QRAuthUrl?) {
        encodeQr(url!!)
        startQueryResult(url)
        scheduleRefresh()
    }

    /**
     * The hasMessages check keeps repeated calls from stacking timers. One message fires refreshQr
     * after 480000 ms, which is 8 minutes.
     */
    private fun scheduleRefresh() {
        if (!handler.hasMessages(MSG_AUTO_REFRESH)) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, QR_REFRESH_TIMEOUT)
        }
    }

    /**
     * Recycles the previous bitmap before tagging the new one, so each swap frees exactly the
     * bitmap it replaces.
     */
    private fun showQrImage(bitmap: Bitmap?) {
        BLog.i(TAG, "show QR")
        clearQrBitmap()
        errorHolder?.visibility = View.GONE
        errorTip?.visibility = View.GONE
        textContainer?.visibility = View.VISIBLE
        refreshButton?.visibility = View.GONE
        loadingProgress?.visibility = View.GONE
        qrImage?.setImageBitmap(bitmap)
        qrImage?.setTag(IdResources.barcode, bitmap)
    }

    /**
     * Shows the clickable error holder with a red stroked outline, along with the refresh icon.
     * refreshIfVisible uses that icon as its signal.
     */
    private fun showErrorState() {
        clearQrBitmap()
        errorHolder?.visibility = View.VISIBLE
        errorTip?.visibility = View.VISIBLE
        textContainer?.visibility = View.GONE
        refreshButton?.visibility = View.VISIBLE
        loadingProgress?.visibility = View.GONE
        errorHolder?.setUpDrawable(DrawableResources.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    /**
     * Switches the view to loading, then stops the old QR and polling before the new URL request.
     * Without that, a stale code could keep being polled.
     */
    private fun refreshQr() {
        if (loadingUrl || paused) {
            return
        }
        errorHolder?.visibility = View.VISIBLE
        errorTip?.visibility = View.GONE
        textContainer?.visibility = View.VISIBLE
        refreshButton?.visibility = View.GONE
        loadingProgress?.visibility = View.VISIBLE
        stopRefresh()
        loadQrUrl()
    }

    /**
     * paused must be cleared first, since refreshQr returns early while it is set.
     */
    fun resume() {
        paused = false
        refreshQr()
    }

    fun pause() {
        paused = true
        stopRefresh()
    }


    /**
     * Only errorHolder gets the click listener, so onClick handles just that id.
     */
    fun bindViews(listener: QrAuthListener) {
        this.qrContainer = findViewById(IdResources.ll_qr)
        this.errorHolder = findViewById(IdResources.qr_error_holder)
        this.errorTip = findViewById(IdResources.error_tip)
        this.textContainer = findViewById(IdResources.text_container)
        this.loadingProgress = findViewById(IdResources.qr_loading)
        this.qrImage = findViewById(IdResources.barcode)
        this.refreshButton = findViewById(IdResources.qr_error_refresh)
        this.qrListener = listener
        errorHolder?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == IdResources.qr_error_holder) {
            onRefreshClick()
        }
    }


    /**
     * Acts only when the error state is showing, as told by the refresh icon. Focus moves to the
     * holder before the same path a click would take.
     */
    fun refreshIfVisible() {
        BLog.i(TAG, "child qr refresh qr view")
        if (refreshButton?.visibility == View.VISIBLE) {
            errorHolder?.requestFocus()
            onRefreshClick()
        }
    }

    /**
     * Only the cause is checked, so a handshake failure wrapped one level deep opens the time
     * dialog instead of reloading.
     */
    private fun onRefreshClick() {
        if (lastError?.cause is SSLHandshakeException) {
            qrListener.showSetTimeDialog()
        } else {
            refreshQr()
        }
    }

    /**
     * Posted as a runnable rather than MSG_AUTO_REFRESH, so the hasMessages check does not see it.
     * refreshQr's paused and loading guards still apply when it fires.
     */
    private fun scheduleRetry() {
        handler.postDelayed({ refreshQr() }, 500)
    }

    /**
     * Delegates to showErrorState.
     */
    private fun showRefreshError() {
        showErrorState()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(LayoutIds.child_qr_view, this, true)
    }

    /**
     * Call it before resume so that the first URL request already uses this action.
     */
    fun setAction(action: Int) {
        this.action = action
    }

    /**
     * Both callbacks arrive on the UI thread, because every caller runs in a UI continuation or a
     * click.
     */
    interface QrAuthListener {
        fun onAuthSuccess()
        fun showSetTimeDialog()
    }

    companion object {

        private const val TAG = "ChildVerifyQrView"
        private const val MSG_AUTO_REFRESH = 1
        /**
         * Milliseconds before a shown QR is replaced with a new one.
         */
        private const val QR_REFRESH_TIMEOUT = 480000L
    }

    /**
     * Runs on a background thread and blocks it until a result, a rethrown error or cancellation.
     * A thrown error faults the bolts task, which startQueryResult turns into a toast and a retry.
     */
    private class QrLoginTask(private val context: Context, private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        private val cancelled = AtomicBoolean(true)

        @Throws(Exception::class)
        override fun call(): Boolean {
            // True means keep polling, and cancel(true) sets it to false. A cancel that arrives
            // before call() starts is kept, so the loop does not run.
            while (cancelled.get()) {
                try {
                    // Each pass makes one blocking request with the same auth code. The first
                    // non-exception result ends polling, whether it is true or false.
                    val result = TeenagerAuthApi.verifyTeenager(
                        LoginParamHelper.getLoginCommonParams(),
                        BiliAccount.get(context).accessKey,
                        Build.DEVICE,
                        loginUrl.authCode
                    )
                    BLog.i(TAG, "Teenager QRResultTask query result : $result")
                    return result
                } catch (e: Exception) {
                    // code 86039 means the scan is not confirmed yet, so keep polling
                    if (e !is BiliPassportException || e.code != 86039) {
                        e.printStackTrace()
                        throw e
                    }
                    // If the scan is confirmed on the fourth attempt, for example, the task has
                    // slept about 9 s across three waits.
                    SystemClock.sleep(3000L)
                }
            }
            // Reached only after cancel(true), so startQueryResult treats the result as a no-op.
            return false
        }

        /**
         * Stores the negation of flag, so cancel(true) ends polling and cancel(false) would let it
         * continue.
         */
        fun cancel(flag: Boolean) {
            cancelled.set(!flag)
        }
    }
}
