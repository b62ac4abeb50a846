/*
 * A LinearLayout widget that shows a QR code for a mode verification and polls the server until
 * that code is confirmed. Loading runs startLoadQRImage, then loadQRImageUrl, which fetches an
 * auth URL in the background. On success, encodeQRImage draws the bitmap, startQueryQRResult
 * starts a QRResultTask poller, and sendQRImageUrlMessage schedules a fresh code through the
 * main-thread handler. initQrLogin must run before any load, because it binds the views and the
 * lateinit listener. The flags mStopQRLoad and mIsLoadingQRUrl gate every reload, and
 * stopRefreshQrLogin cancels the poller, drops the pending reload and recycles the bitmap.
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
import android.widget.TextView

import androidx.annotation.StringRes

import app.core.DimenRes7
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.StringResources

import bolts.Task
import bolts.TaskCompletionSource

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.api.TeenagerApi
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.route.schemeUri

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLHandshakeException

import tv.danmaku.android.log.BLog

class ModeVerifyQrView : LinearLayout, View.OnClickListener {
    private var mQRImageView: ImageView? = null
    private var mQRErrorPlaceHolder: DrawRelativeLayout? = null
    private var mQRErrorTips: TextView? = null
    private var mQRErrorRefresh: ImageView? = null//二维码失败后重新刷新的图片
    private var mQRLoading: ProgressBar? = null
    /**
     * Read in refreshQrImage and in the poll result callback, so a load started before initQrLogin
     * fails with UninitializedPropertyAccessException.
     */
    private lateinit var qrListener: QRListener

    private var mQRViews: View? = null
    private var mUserAgreement: View? = null//使用协议
    private var mQRUrlHandler: Handler? = null
    private var mQRHandlerCallback: Handler.Callback? = null
    /**
     * True from the start of loadQRImageUrl until its UI-thread continuation runs, so
     * startLoadQRImage never overlaps two URL requests.
     */
    private var mIsLoadingQRUrl = false
    /**
     * Set by stopRefreshQrLogin and cleared by startRefreshQrLogin; it blocks both new URL loads
     * and new pollers.
     */
    private var mStopQRLoad = false
    /**
     * Holds only the newest poller; tryCancelQRRResultTask cancels it before it is replaced.
     */
    private var mQRResultTask: QRResultTask? = null
    private var mQRAuthTask: TaskCompletionSource<String>? = null

    /**
     * Error from the most recent failed URL fetch, read by refreshQrImage to choose between a
     * retry and the set-time dialog.
     */
    private var loadQrCodeException: Exception? = null
    /**
     * Read once at construction from AccountHelper.mLoginExtend; a missing map or key gives an
     * empty string.
     */
    var spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
    val extend = AccountHelper.mLoginExtend?.get("extend") ?: ""

    init {
        // Consumes only MSG_LOADING_QR_URL by returning true; any other message returns false and
        // falls back to the Handler's own handling.
        mQRHandlerCallback = Handler.Callback {
            when (it.what) {
                MSG_LOADING_QR_URL -> {
                    startLoadQRImage()
                    true
                }

                else -> false
            }
        }
        // Bound to the main looper, so the timed reload touches views on the UI thread.
        mQRUrlHandler = Handler(Looper.getMainLooper(), mQRHandlerCallback)
        // Init blocks run in every constructor after the super call, so the layout is always
        // inflated.
        init()
    }


    interface QRListener {
        fun onLoginSuccess(success: Boolean)
        fun showSetTimeDialog()
    }

    /**
     * With null or empty args the plain string is returned; otherwise args fills the format
     * placeholder.
     */
    fun View.getString(@StringRes stringRes: Int, args: String?): String {
        return if (TextUtils.isEmpty(args)) {
            context.getString(stringRes)
        } else {
            context.getString(stringRes, args)
        }
    }

    /**
     * Runs on a background thread and queries the verification result until it succeeds, fails or
     * is canceled.
     */
    private class QRResultTask(
        private val context: Context,
        private val loginUrl: QRAuthUrl
    ) : Callable<Boolean> {
        /**
         * Written from the UI thread through setCanceled and read by the polling thread; the loop
         * checks it before each query.
         */
        private val mLoadingQRResult = AtomicBoolean(true)

        override fun call(): Boolean {
            while (mLoadingQRResult.get()) {
                try {
                    val success: Boolean = TeenagerApi.lookupVerifyResult(
                        LoginParamHelper.getLoginCommonParams(),
                        BiliAccount.get(context).accessKey, Build.DEVICE,
                        loginUrl.authCode
                    )
                    BLog.i(TAG, "QRResultTask query result : $success")
                    if (success) {
                        val account = BiliAccount.get(context)
                        try {
                            val myInfo: AccountInfo? = account.accountInfoFromCache

                            // Switches to personal mode using the cached account info; a non-empty
                            // token counts as success.
                            val accessToken: String? =
                                AccountHistory.get(context)
                                    .changeToPersonalMode(
                                        myInfo,
                                        LoginParamHelper.getLoginCommonParams()
                                    )
                            if (!TextUtils.isEmpty(accessToken)) {
                                // 设置access key
                                Task.callInBackground {
                                    account.requestForAccountInfoByAccessKey(accessToken)
                                    AccountHelper.requestForAccountInfoByTvVip(
                                        account,
                                        accessToken
                                    )
                                }
                                return true
                            } else {
                                // An empty token logs out and yields false, which the UI callback
                                // ignores because only true or a fault is acted on.
                                onLogout()
                                return false
                            }
                        } catch (e: Exception) {
                            onLogout()
                            // The rethrown error reaches the outer catch; unless it is the wait
                            // code, it faults the task after the logout has been started.
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // Per the existing note this code means the code is not scanned yet; only then
                    // does the loop pause before querying again.
                    if (e is BiliPassportException && e.code == 86039) {
                        // wait for scan...
                    } else {
                        e.printStackTrace()
                        // Any other error ends polling and faults the Bolts task, which
                        // startQueryQRResult turns into a toast and a reload.
                        throw e
                    }
                    SystemClock.sleep(QR_RESULT_INTERVAL)
                }
            }

            // Reached only after setCanceled(true) clears the flag.
            return false
        }

        fun onLogout() {
            // Logs out, then refreshes the categories on the UI thread and marks the main tab for
            // refresh once they arrive.
            AccountHelper.onLogout(false).continueWith({
                CategoryManager.refresh(
                    WeakReference(context),
                    true,
                    object : CategoryManager.UpdateListener {
                        override fun onFinished(items: List<CategoryMeta>) {
                            MainFragmentHelper.setNeedRefreshTab(true)
                        }
                    })
                null
            }, Task.UI_THREAD_EXECUTOR)
        }


        fun setCanceled(canceled: Boolean) {
            mLoadingQRResult.set(!canceled)
        }
    }

    companion object {
        private const val TAG = "ModeVerifyQrView"
        /**
         * 480000 ms is 8 minutes between automatic QR reloads.
         */
        const val QR_URL_INTERVAL_MILLIS: Long = 480000
        private const val MSG_LOADING_QR_URL = 1
        /**
         * Pause of 3000 ms between queries while the code is not yet scanned.
         */
        private const val QR_RESULT_INTERVAL = 3000L
    }


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun init() {
        LayoutInflater.from(context).inflate(LayoutRes3.login_view_qr, this, true)
    }

    /**
     * Call this after inflation and before showQrView or startRefreshQrLogin.
     */
    fun initQrLogin(listener: QRListener) {
        mQRViews = findViewById(IdRes3.ll_qr)
        mUserAgreement = findViewById(IdRes3.tv_user_agreement)
        mQRErrorPlaceHolder = findViewById(IdRes3.qr_error_holder)
        mQRErrorTips = findViewById(IdRes3.qr_error_tips)
        mQRLoading = findViewById(IdRes3.qr_loading)
        mQRImageView = findViewById(IdRes3.barcode)
        mQRErrorRefresh = findViewById(IdRes3.qr_error_refresh)
        qrListener = listener
        mQRErrorPlaceHolder?.setOnClickListener(this)
        mUserAgreement?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == IdRes3.qr_error_holder) {
            // The error holder acts as the retry button.
            refreshQrImage()
        } else if (v?.id == IdRes3.tv_user_agreement) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/about"))
                    .extras {
                        put("focus_position", "1")
                    }.build()
            )
        }
    }

    /**
     * 刷新二维码，SSL 握手失败时提示设置系统时间
     */
    private fun refreshQrImage() {
        // Only the cause of the stored exception is checked, not the exception itself.
        if (loadQrCodeException?.cause is SSLHandshakeException) {
            qrListener.showSetTimeDialog()
        } else {
            startLoadQRImage()
        }
    }

    /**
     * 请求 URL 数据
     */
    private fun loadQRImageUrl() {
        mIsLoadingQRUrl = true
        BLog.i(TAG, "start load qr image url")
        // Network work runs in the background; the continuation runs on the UI thread.
        Task.callInBackground {
            TeenagerApi.getAuthUrl(
                LoginParamHelper.getLoginCommonParams(),
                BiliAccount.get(context).accessKey, Build.DEVICE
            )
        }.continueWith({ task ->
            mIsLoadingQRUrl = false
            BLog.i(TAG, "load qr image url finish")
            // A canceled task shows neither the error nor a new code.
            if (!task.isCancelled) {
                if (task.isFaulted) {
                    loadQrCodeException = task.error
                    BLog.w(TAG, "load qr image url error", task.error)
                    onLoadQRUrlFailed()
                } else {
                    BLog.i(TAG, "load qr image url success:" + task.result)
                    onLoadQRUrlSuccess(task.result)
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun onLoadQRUrlSuccess(imageUrl: QRAuthUrl) {
        // Order: draw the code, start polling for its auth code, then schedule the next reload.
        encodeQRImage(imageUrl)
        startQueryQRResult(imageUrl)
        sendQRImageUrlMessage()
    }

    private fun onLoadQRUrlFailed() {
        showQRLoadError()
    }

    private fun startLoadQRImageDelay() {
        // A 500 ms delay after a poll failure; it still passes startLoadQRImage's guards.
        mQRUrlHandler?.postDelayed({ startLoadQRImage() }, 500)
    }

    /**
     * 将获取到的 URL 转为二维码的同时清除异常样式
     */
    private fun encodeQRImage(url: QRAuthUrl) {
        Task.callInBackground {
            // A null url gives a null bitmap, which showQRImage sets, clearing the image. If
            // encoding faults, onSuccess skips, and the loading state stays.
            url.url?.let { getQrCodeBitmap(it, resources.getDimensionPixelSize(DimenRes7.px_480)) }
        }.onSuccess({ task ->
            showQRImage(task.result)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * 每隔一段时间请求一次
     */
    private fun sendQRImageUrlMessage() {
        // Keeps at most one pending reload, so repeated loads don't stack timers.
        if (mQRUrlHandler?.hasMessages(MSG_LOADING_QR_URL) != true) {
            mQRUrlHandler?.sendEmptyMessageDelayed(MSG_LOADING_QR_URL, QR_URL_INTERVAL_MILLIS)
        }
    }

    private fun showQRImage(value: Bitmap?) {
        // The previous bitmap is recycled before the new one replaces it.
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = GONE
        mQRErrorTips?.visibility = GONE
        mQRErrorRefresh?.visibility = GONE
        mQRLoading?.visibility = GONE
        mQRImageView?.setImageBitmap(value)
        // The bitmap is stored as a tag under the barcode id so tryRecyclerBitmap can find and
        // recycle it later.
        mQRImageView?.setTag(IdRes3.barcode, value)
    }

    private fun showQRLoadError() {
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = VISIBLE
        mQRErrorTips?.visibility = VISIBLE
        mQRErrorRefresh?.visibility = VISIBLE
        mQRLoading?.visibility = GONE
        mQRErrorPlaceHolder?.setUpDrawable(DrawableIds8.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    private fun startLoadQRImage() {
        // check isLoading QRUrl
        if (!mIsLoadingQRUrl && !mStopQRLoad) {
            mQRErrorPlaceHolder?.visibility = VISIBLE
            mQRErrorTips?.visibility = GONE
            mQRErrorRefresh?.visibility = GONE
            mQRLoading?.visibility = VISIBLE
            // Drops the pending reload, the old bitmap and the old poller before the new request
            // goes out.
            tryRecycleAllRunning()
            loadQRImageUrl()
        }
    }

    private fun startQueryQRResult(url: QRAuthUrl) {
        // try canceled running task...
        tryCancelQRRResultTask()

        if (mStopQRLoad) {
            return
        }

        BLog.i(TAG, "startQueryQRResult")
        val resultTask = QRResultTask(context, url)
        mQRResultTask = resultTask

        val authTask: Task<Boolean?> = Task.callInBackground(resultTask)
        authTask.continueWith({ task ->
            if (task.isFaulted) {
                val error = task.error
                BLog.w(TAG, "qr login failed,cause by error", error)
                // Walks up to two cause levels for a message; for example, an error with a null
                // message whose cause says "timeout" yields the formatted string with "timeout".
                var message = error?.message
                if (TextUtils.isEmpty(message)) {
                    message = error?.cause?.message
                    if (TextUtils.isEmpty(message)) {
                        message = error?.cause?.cause?.message
                    }
                }
                val value = if (TextUtils.isEmpty(message)) {
                    getString(StringResources.mode_confirm_qr_failed, null)
                } else {
                    getString(
                        StringResources.mode_confirm_qr_failed_fmt,
                        message
                    )
                }
                ToastHelper.showToastShort(context, value)
                // After a failed poll a new code is requested 500 ms later.
                startLoadQRImageDelay()
            } else if (task.result == true) {
                qrListener.onLoginSuccess(true)
            }
            Unit
        }, Task.UI_THREAD_EXECUTOR)
    }

    private fun tryCancelQRRResultTask() {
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
        val image = mQRImageView?.getTag(IdRes3.barcode)
        if (image is Bitmap) {
            // Detaches the bitmap before recycling so the view never draws a recycled bitmap.
            mQRImageView?.setImageBitmap(null)
            if (!image.isRecycled) {
                image.recycle()
            }
        }
    }

    fun hideQrView() {
        mQRViews?.visibility = GONE
    }

    fun showQrView() {
        mQRViews?.visibility = VISIBLE
        startRefreshQrLogin()
    }

    fun isFirstLine(): Boolean {
        // True only while the QR container itself has focus.
        return mQRViews?.isFocused == true
    }

    fun startRefreshQrLogin() {
        mStopQRLoad = false
        startLoadQRImage()
    }

    fun stopRefreshQrLogin() {
        mStopQRLoad = true
        // Stops reloads and polling and frees the bitmap; a later startRefreshQrLogin starts again
        // from a new URL.
        tryRecycleAllRunning()
    }

    /**
     * 刷新二维码焦点
     */
    fun refreshQrImageIsNeed() {
        // Acts only in the error state, where the refresh icon is visible.
        if (mQRErrorRefresh?.visibility == VISIBLE) {
            mQRErrorPlaceHolder?.requestFocus()
            refreshQrImage()
        }
    }


}
