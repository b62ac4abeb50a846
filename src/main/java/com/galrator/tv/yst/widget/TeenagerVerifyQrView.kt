/*
 * Shows a QR code for teenager-mode verification and reports the outcome through QRListener. A
 * background request fetches an auth URL, which is rendered as a bitmap while a QRResultTask polls
 * for the verification result. A main-looper Handler reloads the code every
 * QR_URL_INTERVAL_MILLIS. The loading, stop and poller fields plus the bitmap kept in the image
 * view's tag are shared by all these paths, and only UI-thread code touches them. initQrLogin must
 * run before startRefreshQrLogin, because it binds the views and sets the lateinit listener.
 */
package com.galrator.tv.yst.widget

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.R
import bolts.Task
import bolts.TaskCompletionSource
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.api.TeenagerApi
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException

class TeenagerVerifyQrView : LinearLayout, View.OnClickListener {

    /**
     * Sent as the action argument of getTeenagerAuthUrl, so a change through setTeenagerAction
     * only affects the next URL request.
     */
    private var mTeenagerAction = 1

    private var mQRViews: View? = null
    private var mQRImageView: ImageView? = null
    private var mUserAgreement: View? = null
    private var mQRErrorPlaceHolder: DrawRelativeLayout? = null
    private var mQRErrorTips: TextView? = null
    private var mQRErrorRefresh: ImageView? = null
    private var mQRLoading: ProgressBar? = null
    private var mQrViewTip: TextView? = null

    /**
     * Set by stopRefreshQrLogin and cleared by startRefreshQrLogin; while true, startLoadQRImage
     * and startQueryQRResult return early.
     */
    private var mStopQRLoad: Boolean = false
    /**
     * Prevents overlapping URL requests; set before the background call and cleared on the UI
     * thread when it finishes.
     */
    private var mIsLoadingQRUrl: Boolean = false
    /**
     * Last fault from the URL request; refreshQrImage inspects its cause to choose between
     * retrying and asking for a time fix.
     */
    private var loadQrCodeException: Exception? = null

    private var mQRUrlHandler: Handler? = null
    private var mQRHandlerCallback: Handler.Callback? = null
    /**
     * The current poller; each new URL replaces and cancels the previous one.
     */
    private var mQRResultTask: QRResultTask? = null

    /**
     * Assigned in initQrLogin; any callback that fires before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var qrListener: QRListener

    private var mQRAuthTask: TaskCompletionSource<String>? = null
    /**
     * Read once at construction; an empty string when the map or the key is absent.
     */
    var spmId: String = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
    val extend: String = AccountHelper.mLoginExtend?.get("extend") ?: ""

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Only MSG_LOADING_QR_URL is consumed; returning false lets the Handler handle any other
        // message itself.
        mQRHandlerCallback = Handler.Callback {
            if (it.what == MSG_LOADING_QR_URL) {
                startLoadQRImage()
                return@Callback true
            }
            return@Callback false
        }
        // Bound to the main looper so the periodic reload runs on the UI thread, where the views
        // are changed.
        mQRUrlHandler = Handler(Looper.getMainLooper(), mQRHandlerCallback)

        init()
    }

    private fun encodeQRImage(url: QRAuthUrl) {
        // The bitmap is built off the UI thread. A null url gives a null bitmap, which is still
        // shown. onSuccess is skipped on failure, so an encoding error leaves the loading
        // indicator visible.
        Task.callInBackground {
            url.url?.getQrCodeBitmap(resources.getDimensionPixelSize(R.dimen.px_480))
        }.onSuccess({
            showQRImage(it.result)
            return@onSuccess null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun loadQRImageUrl() {
        mIsLoadingQRUrl = true
        BLog.i(TAG, "start load qr image url")
        Task.callInBackground {
            TeenagerApi.getTeenagerAuthUrl(
                LoginParamHelper.getLoginCommonParams(),
                BiliAccount.get(context).accessKey, mTeenagerAction)
        }.continueWith({
                // Cleared before the outcome is checked so that any result, including
                // cancellation, allows the next load.
                mIsLoadingQRUrl = false
                BLog.i(TAG, "load qr image url finish")
                if (it.isCancelled) {
                    return@continueWith null
                } else if (it.isFaulted) {
                    loadQrCodeException = it.getError()
                    BLog.w(TAG, "load qr image url error", it.error)
                    // Matched against the error's string form; this case reports success to the
                    // listener instead of showing the error state.
                    if (it.error.toString().contains("76361")) {
                        qrListener.onTeenagerVerifySuccess(true)
                    } else {
                        onLoadQRUrlFailed()
                    }
                } else {
                    val url = it.result
                    BLog.i(TAG, "load qr image url success:$url")
                    onLoadQRUrlSuccess(url)
                }
                return@continueWith null
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun onLoadQRUrlSuccess(url: QRAuthUrl) {
        // Order: draw the code, start polling its auth code, then schedule a reload after 8
        // minutes.
        encodeQRImage(url)
        startQueryQRResult(url)
        sendQRImageUrlMessage()
    }

    private fun onLoadQRUrlFailed() {
        showQRLoadError()
    }

    private fun refreshQrImage() {
        // A handshake failure as the cause triggers the listener's time dialog instead of another
        // request.
        if (loadQrCodeException?.cause is SSLHandshakeException) {
            qrListener.showSetTimeDialog()
        } else {
            startLoadQRImage()
        }
    }

    private fun sendQRImageUrlMessage() {
        // Keeps at most one pending reload, so repeated successes do not stack timers.
        val hasMsg = mQRUrlHandler?.hasMessages(MSG_LOADING_QR_URL) ?: false
        if (!hasMsg) {
            mQRUrlHandler?.sendEmptyMessageDelayed(MSG_LOADING_QR_URL,
                QR_URL_INTERVAL_MILLIS)
        }
    }

    private fun showQRImage(bitmap: Bitmap?) {
        // Recycles the previous bitmap before showing the new one; the new bitmap is stored in the
        // barcode tag so the next call can find and recycle it.
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = View.GONE
        mQRErrorTips?.visibility = View.GONE
        mQRErrorRefresh?.visibility = View.GONE
        mQRLoading?.visibility = View.GONE
        mQRImageView?.setImageBitmap(bitmap)
        mQRImageView?.setTag(R.id.barcode, bitmap)
    }

    private fun showQRLoadError() {
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = View.VISIBLE
        mQRErrorTips?.visibility = View.VISIBLE
        mQRErrorRefresh?.visibility = View.VISIBLE
        mQRLoading?.visibility = View.GONE
        // Error state: the refresh icon becomes visible, which refreshQrImageIsNeed uses as its
        // signal, and the holder gets a red outline.
        mQRErrorPlaceHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    private fun startLoadQRImage() {
        // Drops the call while a request is in flight or after a stop.
        if (mIsLoadingQRUrl || mStopQRLoad) {
            return
        }

        mQRErrorPlaceHolder?.visibility = View.VISIBLE
        mQRErrorTips?.visibility = View.GONE
        mQRErrorRefresh?.visibility = View.GONE
        mQRLoading?.visibility = View.VISIBLE

        // Clears the pending reload, the old bitmap and the old poller before a new request, so a
        // stale auth code cannot report a result.
        tryRecycleAllRunning()

        loadQRImageUrl()
    }

    private fun startQueryQRResult(url: QRAuthUrl) {
        // Cancels first, so a stop still ends any earlier poller even when the check below
        // returns.
        tryCancelQRRResultTask()
        if (mStopQRLoad) return
        BLog.i(TAG, "startQueryQRResult")

        mQRResultTask = QRResultTask(context, url)
        Task.callInBackground(mQRResultTask!!).continueWith({
            if (it.isFaulted) {
                val error = it.error
                BLog.w(TAG, "qr login failed,cause by error", error)
                // Message fallback: the error's message, then its cause's, then the cause's
                // cause's. For example, a wrapper with no message whose cause says "timeout"
                // produces the formatted string with "timeout".
                var message = error?.message
                if (TextUtils.isEmpty(message)) {
                    message = error?.cause?.let { cause ->
                        cause.message ?: cause.cause?.message
                    }
                }
                val msg = if (TextUtils.isEmpty(message)) {
                    getString(this, R.string.mode_confirm_qr_failed, null)
                } else {
                    getString(this, R.string.mode_confirm_qr_failed_fmt, message)
                }
                ToastHelper.showToastShort(context, msg)
                // After the toast, a new code is requested 500 ms later.
                startLoadQRImageDelay()
            } else {
                // A false result, which is also what a cancelled poller returns, causes no action.
                if (it.result == true) {
                    qrListener.onTeenagerVerifySuccess(true)
                }
            }
            return@continueWith Unit
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun tryCancelQRRResultTask() {
        // Cancellation only flips the poller's flag; a request or 3 s sleep already in progress
        // finishes first.
        if (mQRResultTask != null) {
            BLog.d(TAG, "cancel running auth result task")
            mQRResultTask?.setCanceled(true)
            mQRResultTask = null
        }
    }

    private fun tryRecycleAllRunning() {
        mQRUrlHandler?.removeMessages(MSG_LOADING_QR_URL)
        tryRecyclerBitmap()
        tryCancelQRRResultTask()
    }

    private fun tryRecyclerBitmap() {
        val lastBitmap = mQRImageView?.getTag(R.id.barcode)
        // Only Bitmap tags are handled. The view is cleared before recycling so it never draws a
        // recycled bitmap, and the isRecycled check prevents recycling twice.
        if (lastBitmap is Bitmap) {
            mQRImageView?.setImageBitmap(null)
            if (!lastBitmap.isRecycled) {
                lastBitmap.recycle()
            }
        }
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.login_view_qr, this, true)
    }

    fun getString(view: View, resId: Int, format: String?): String {
        // A null or empty format uses the plain string; otherwise it is passed as the single
        // format argument.
        if (TextUtils.isEmpty(format)) {
            return view.context.getString(resId)
        }

        return view.context.getString(resId, format)
    }

    fun initQrLogin(listener: QRListener) {
        // Views come from the layout inflated in init, so this must follow construction.
        mQRViews = findViewById(R.id.ll_qr)
        mUserAgreement = findViewById(R.id.tv_user_agreement)
        mQRErrorPlaceHolder = findViewById(R.id.qr_error_holder)
        mQRErrorTips = findViewById(R.id.qr_error_tips)
        mQRLoading = findViewById(R.id.qr_loading)
        mQRImageView = findViewById(R.id.barcode)
        mQRErrorRefresh = findViewById(R.id.qr_error_refresh)
        mQrViewTip = findViewById(R.id.login_view_qr_tip)

        mQrViewTip?.text = context.getString(R.string.teenager_verify_tip)
        qrListener = listener

        // Only the error holder and the agreement link receive clicks.
        mQRErrorPlaceHolder?.setOnClickListener(this)
        mUserAgreement?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.qr_error_holder -> {
                refreshQrImage()
            }
            R.id.tv_user_agreement -> {
                // Opens the about page with focus_position set to "1".
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/about"))
                    .extras { put("focus_position", "1") }
                    .build())
            }
        }
    }

    // 重新刷新二维码，如果需要
    fun refreshQrImageIsNeed() {
        // The visible refresh icon marks the error state; focus moves to the holder and the load
        // is retried.
        if (mQRErrorRefresh?.visibility == View.VISIBLE) {
            mQRErrorPlaceHolder?.requestFocus()
            refreshQrImage()
        }
    }

    fun startRefreshQrLogin() {
        // Clears the stop flag; if a request is already running, the load call does nothing.
        mStopQRLoad = false
        startLoadQRImage()
    }

    fun stopRefreshQrLogin() {
        // Removes the pending reload message, recycles the bitmap and cancels polling. With the
        // flag set, a URL that arrives later does not start a poller.
        mStopQRLoad = true
        tryRecycleAllRunning()
    }

    private fun startLoadQRImageDelay() {
        // Posted as a Runnable, so removeMessages does not cancel it; when it runs,
        // startLoadQRImage still checks the stop flag.
        mQRUrlHandler?.postDelayed({
            startLoadQRImage()
        }, 500)
    }

    fun hideQrView() {
        mQRViews?.visibility = View.GONE
    }

    /**
     * True only when the container itself holds focus; false before initQrLogin.
     */
    fun isFirstLine(): Boolean = mQRViews?.isFocused ?: false

    fun setTeenagerAction(action: Int) {
        mTeenagerAction = action
    }

    /**
     * Runs on the background pool and loops until the API returns, an error other than 86039 is
     * thrown, or it is cancelled.
     */
    private class QRResultTask(private val context: Context,
                               private val loginUrl: QRAuthUrl) : Callable<Boolean> {

        /**
         * True means keep polling; cancellation stores false.
         */
        private val mLoadingQRResult = AtomicBoolean(true)

        override fun call(): Boolean {
            var lookupVerifyTeenagerResult = false
            // Checked before each request; a poller cancelled before any answer returns false.
            while (mLoadingQRResult.get()) {
                try {
                    lookupVerifyTeenagerResult =
                        TeenagerApi.lookupVerifyTeenagerResult(
                            LoginParamHelper.getLoginCommonParams(),
                            BiliAccount.get(context).accessKey,
                            Build.DEVICE,
                            loginUrl.authCode)
                    BLog.i(TAG, "Teenager QRResultTask query result : $lookupVerifyTeenagerResult")
                    // Any returned value, true or false, ends polling.
                    break
                } catch (e: Exception) {
                    // 86039: not yet confirmed, keep polling
                    if (e !is BiliPassportException || e.code != 86039) {
                        e.printStackTrace()
                        throw e
                    }
                    // Blocks the worker thread for 3 s between attempts.
                    SystemClock.sleep(3000L)
                }
            }
            return lookupVerifyTeenagerResult
        }

        /**
         * Inverted: setCanceled(true) stores false, which ends the loop.
         */
        fun setCanceled(flag: Boolean) = mLoadingQRResult.set(!flag)
    }

    interface QRListener {
        fun onTeenagerVerifySuccess(isPass: Boolean)

        fun showSetTimeDialog()
    }

    companion object {
        private const val TAG = "ModeVerifyQrView"
        private const val MSG_LOADING_QR_URL = 1
        /**
         * 8 × 60 × 1000 = 480,000 ms between automatic reloads.
         */
        const val QR_URL_INTERVAL_MILLIS = (8 * 60 * 1_000).toLong()
        private const val QR_RESULT_INTERVAL: Long = 3_000
    }
}
