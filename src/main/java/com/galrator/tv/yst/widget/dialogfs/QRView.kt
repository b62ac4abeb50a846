/*
 * Renders a login QR code and waits for it to be confirmed, logging each stage to Neurons under
 * trackId with a shared scmid. startRefreshQrLogin or showQrView calls startLoadQRImage, which
 * fetches a QRAuthUrl in the background. On success, encodeQRImage draws the bitmap, QRResultTask
 * polls the sign-in endpoint, and a main-looper message reloads everything after
 * QR_URL_INTERVAL_MILLIS. The flags mIsLoadingQRUrl and mStopQRLoad and the current mQRResultTask
 * decide whether a load or poll may start. initQrLogin must run first because it binds the views
 * and sets the lateinit qrListener.
 */
package com.galrator.tv.yst.widget.dialogfs

import android.content.Context
import android.content.res.TypedArray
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

import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.ResStyleable
import app.core.StringRes2

import bolts.Task

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.vallevan.lib.route.schemeUri

import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLHandshakeException

import tv.danmaku.android.log.BLog

/**
 * Shows a login QR code, refreshes it periodically and polls the scan result.
 */
class QRView : LinearLayout, View.OnClickListener {
    /**
     * Set once in init from the qr_view_type attribute; it picks the layout and whether isOnlyQr
     * is set.
     */
    private lateinit var qrViewType: QRViewType
    private var mQRImageView: ImageView? = null
    private var mQRErrorPlaceHolder: DrawRelativeLayout? = null
    private var mQRErrorTips: TextView? = null
    private var mQRViews: View? = null
    private var mQRLoading: ProgressBar? = null
    /**
     * Holds the error of the most recent failed URL load; refreshQrImage checks its cause to
     * choose between retrying and asking the listener to set the time.
     */
    private var loadQrCodeException: Exception? = null
    private var mUserAgreement: TextView? = null
    /**
     * While true, startLoadQRImage and startQueryQRResult do nothing and tryRecyclerBitmap also
     * recycles in the only-QR style; only stopRefreshQrLogin sets it and only startRefreshQrLogin
     * clears it.
     */
    private var mStopQRLoad = false

    var spmId = ""
    val extend: String

    /**
     * Set before the URL request starts and cleared in its UI-thread continuation, so
     * startLoadQRImage cannot start a second request while one is in flight.
     */
    private var mIsLoadingQRUrl = false
    private var mQRResultTask: QRResultTask? = null

    val trackId = "ott-platform.ott-login"
    /**
     * Generated lazily once per view, so every tracking event sent by this instance carries the
     * same value.
     */
    val scmid: String by lazy {
        Random().nextLong().toString()
    }

    private lateinit var qrListener: QRListener

    private var mQRErrorRefresh: ImageView? = null

    private var mQrTips: TextView? = null

    private var isOnlyQr = false

    /**
     * Every constructor reads spm_id and extend from AccountHelper.mLoginExtend before init, using
     * an empty string when the map or key is missing; extend is a val and must be assigned in each
     * constructor.
     */
    constructor(context: Context?) : super(context) {
        spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
        extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
        extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
        defStyleAttr) {
        spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
        extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // With a null context, typedArray is null and the type falls back to 0, so the view uses
        // STYLE_OLD.
        val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs, ResStyleable.QRView)
        qrViewType = QRViewType.formatValue(typedArray?.getInt(ResStyleable.QRView_qr_view_type, 0) ?: 0)
        typedArray?.recycle()
        // attachToRoot is true, so the chosen layout becomes this view's child and the later
        // findViewById calls find its ids.
        LayoutInflater.from(context).inflate(
            when (qrViewType) {
                QRViewType.STYLE_OLD -> LayoutRes3.login_view_qr_new
                QRViewType.STYLE_NEW -> LayoutRes3.dialog_view_qr
                QRViewType.STYLE_FULLSCREEN -> LayoutRes3.login_view_qr_fullscreen
                QRViewType.STYLE_NEW_V2 -> LayoutRes3.login_view_qr_new_v2
            }, this, true
        )
        if (qrViewType == QRViewType.STYLE_NEW) {
            isOnlyQr = true
        }
    }

    /**
     * Uses a URL and bitmap the caller already has, so no URL request is made. It still starts
     * polling and schedules the periodic reload. initQrLogin runs first so the views exist before
     * text and image are set.
     */
    fun initOnlyQRView(url: QRAuthUrl, tip: String?, ua: String?, bitmap: Bitmap?, callBack: QRListener) {
        initQrLogin(callBack)
        mUserAgreement?.text = ua
        mQrTips?.text = tip
        showQRImage(bitmap)
        startQueryQRResult(url)
        sendQRImageUrlMessage()
    }

    /**
     * Until this runs, every view field is null and the UI updates elsewhere do nothing, while any
     * use of qrListener would throw because it is lateinit.
     */
    fun initQrLogin(callBack: QRListener) {
        mQRViews = findViewById(IdRes3.ll_qr)
        mUserAgreement = findViewById(IdRes3.tv_user_agreement)
        mQRErrorPlaceHolder = findViewById(IdRes3.qr_error_holder)
        mQRErrorTips = findViewById(IdRes3.qr_error_tips)
        mQRLoading = findViewById(IdRes3.qr_loading)
        mQRImageView = findViewById(IdRes3.barcode)
        mQRErrorRefresh = findViewById(IdRes3.qr_error_refresh)
        mQrTips = findViewById(IdRes3.login_view_qr_tip)
        qrListener = callBack
        mQRErrorPlaceHolder?.setOnClickListener(this)
        mUserAgreement?.setOnClickListener(this)
    }

    /**
     * The refresh icon is visible only after onLoadQRUrlFailed, so this retries only a failed
     * load.
     */
    fun refreshQrImageIsNeed() {
        if (mQRErrorRefresh?.visibility == View.VISIBLE) {
            mQRErrorPlaceHolder?.requestFocus()
            refreshQrImage()
        }
    }

    private fun loadQRImageUrl() {
        mIsLoadingQRUrl = true
        BLog.i(TAG, "start load qr image url")
        // The request runs on a background thread and the continuation on the UI thread.
        // request_state is tracked as -1 for cancelled, 0 for error and 1 for success.
        Task.callInBackground {
            BiliPassportApi.arAuthUrlNew(
                LoginParamHelper.getLoginCommonParams(),
                "",
                AccountHelper.mSessionId ?: "",
                spmId,
                extend
            )
        }.continueWith({
            mIsLoadingQRUrl = false
            BLog.i(TAG, "load qr image url finish")
            val infos = mutableMapOf("scmid" to scmid)
            if (it.isCancelled) {
                infos["request_state"] = "-1"
                BLog.e(TAG, "load qr image url cancel")
            } else if (it.isFaulted) {
                loadQrCodeException = it.error
                infos["request_state"] = "0"
                infos["request_error"] = loadQrCodeException?.toString() ?: ""
                BLog.e(TAG, "load qr image url error", it.error)
                onLoadQRUrlFailed()
            } else {
                val loginUrl = it.result as QRAuthUrl
                infos["request_state"] = "1"
                infos["url"] = loginUrl.url ?: ""
                BLog.i(TAG, "load qr image url success:${it.result}")
                onLoadQRUrlSuccess(loginUrl)
            }
            Neurons.trackT(true, trackId, infos)
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Clears the old code and shows the error holder with a red border; it takes focus only when
     * this view is visible, so D-pad users land on the retry target.
     */
    private fun onLoadQRUrlFailed() {
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = View.VISIBLE
        mQRErrorTips?.visibility = View.VISIBLE
        mQRErrorRefresh?.visibility = View.VISIBLE

        mQRLoading?.visibility = View.GONE
        mQRErrorPlaceHolder?.setUpDrawable(DrawableIds8.shape_rectangle_with_8corner_stroke_red_width_6)
        if (visibility == View.VISIBLE) {
            mQRErrorPlaceHolder?.requestFocus()
        }
    }

    /**
     * Drawing, polling and the refresh timer start together, so every new code is polled and
     * replaced after the same interval.
     */
    private fun onLoadQRUrlSuccess(url: QRAuthUrl) {
        encodeQRImage(url)
        startQueryQRResult(url)
        sendQRImageUrlMessage()
    }

    /**
     * Cancelling only lowers the task's flag. The loop exits after its current request or sleep
     * and returns false, which ends in the success branch of startQueryQRResult with no action,
     * not in its cancelled branch.
     */
    private fun tryCancelQRRResultTask() {
        if (mQRResultTask != null) {
            BLog.i(TAG, "cancel running auth result task")
            mQRResultTask?.setCanceled(true)
            mQRResultTask = null
        }
    }

    /**
     * At most one reload message is pending; if one exists, its original deadline is kept.
     */
    private fun sendQRImageUrlMessage() {
        if (mQRUrlHandler?.hasMessages(MSG_LOADING_QR_URL) == true) {
            return
        }
        mQRUrlHandler?.sendEmptyMessageDelayed(MSG_LOADING_QR_URL, QR_URL_INTERVAL_MILLIS)
    }

    private fun encodeQRImage(url: QRAuthUrl) {
        if (url.url == null) {
            BLog.e(TAG, "登录二维码后端返回null")
            return
        }
        // The bitmap is px_480 square. A null result, or a null from getQrCodeBitmap, reaches
        // showQRImage as null, which shows a toast.
        Task.callInBackground {
            url.url?.let { loginUrl ->
                var qrCodeBitmap: Bitmap? = loginUrl.getQrCodeBitmap(
                    resources.getDimensionPixelSize(DimenRes2.px_480),
                    // the only-QR style draws the code without its white margin
                    if (!isOnlyQr) 1 else 0
                )
                qrCodeBitmap
            }
        }.continueWith({
            val infos = mutableMapOf("scmid" to scmid)
            if (it.isFaulted) {
                val error = it.error
                infos["qr_state"] = "0";
                infos["qr_state_error"] = error?.toString() ?: ""
                Neurons.trackT(true, trackId, infos)
                BLog.e(TAG, "encode QR failed, cause by error:", it.error)
            } else if (it.isCancelled) {
                val error = it.error
                infos["qr_state"] = "-1";
                infos["qr_state_error"] = error?.toString() ?: ""
                Neurons.trackT(true, trackId, infos)
                BLog.e(TAG, "encode QR failed, cause by cannel:", it.error)
            } else {
                // Only this branch is moved to the UI thread with onSuccess, because showQRImage
                // touches views.
                it.onSuccess({ task ->
                    showQRImage(task.result)
                }, Task.UI_THREAD_EXECUTOR)
            }
        })
    }

    /**
     * A null bitmap still hides the error and loading views, leaving an empty image and qr_state
     * 0. The old bitmap is recycled before the new one is set, and the new one is stored as a tag
     * so tryRecyclerBitmap can find it.
     */
    private fun showQRImage(bitmap: Bitmap?) {
        val infos = mutableMapOf("scmid" to scmid)
        if (bitmap == null) {
            val msg = "bitmap is null"
            infos["qr_state_error"] = msg
            ToastHelper.showToastShort(fapp, msg)
            BLog.e(TAG, "登录二维码bitmap is null")
        }
        infos["qr_state"] = if (bitmap == null) "0" else "1";
        Neurons.trackT(true, trackId, infos)
        tryRecyclerBitmap()
        mQRErrorPlaceHolder?.visibility = View.GONE
        mQRErrorTips?.visibility = View.GONE
        mQRErrorRefresh?.visibility = View.GONE
        mQRLoading?.visibility = View.GONE

        mQRImageView?.setImageBitmap(bitmap)
        mQRImageView?.setTag(IdRes3.barcode, bitmap)
    }

    private fun startQueryQRResult(qrAuthUrl: QRAuthUrl) {
        // The previous poll is cancelled before the stop check, so a stopped view also ends any
        // running poll.
        tryCancelQRRResultTask()
        if (mStopQRLoad) {
            return
        }
        BLog.i(TAG, "startQueryQRResult")
        Task.callInBackground(QRResultTask(qrAuthUrl).also { mQRResultTask = it })
            .continueWith({
                if (it.isFaulted) {
                    //二维码登录失败
                    val error = it.error
                    BLog.e(TAG, "qr login failed, cause by error:", error)
                    // Uses the first non-empty message among the error, its cause and the cause's
                    // cause. For example, a wrapper with no message around a cause with message
                    // "x" gives tips "x" and the formatted failure string.
                    var tips = error?.message
                    if (TextUtils.isEmpty(tips)) {
                        tips = error?.cause?.message ?: error?.cause?.cause?.message
                    }
                    val msg = if (TextUtils.isEmpty(tips)) getString(
                        this@QRView,
                        StringRes2.login_qr_login_failed,
                        null
                    ) else {
                        getString(this@QRView, StringRes2.login_qr_login_failed_fmt, tips)
                    }
                    ToastHelper.showToastShort(context, msg)
                    val infos = mutableMapOf("scmid" to scmid)
                    infos["login_state"] = "0"
                    infos["login_state_error"] = tips ?: ""
                    Neurons.trackT(true, trackId, infos)
                    // A failed poll treats the code as unusable and reloads it after 500 ms.
                    startLoadQRImageDelay()
                } else if (it.isCancelled) {
                    val error = it.error
                    BLog.e(TAG, "qr login failed,cause by cannel:", error)
                    val infos = mutableMapOf("scmid" to scmid)
                    infos["login_state"] = "-1"
                    infos["login_state_error"] = error?.toString() ?: ""
                    Neurons.trackT(true, trackId, infos)
                } else {
                    // A false result only comes from a poll stopped by setCanceled, so nothing is
                    // shown.
                    val isLogin = it.result == true
                    if (isLogin) {
                        val infos = mutableMapOf("scmid" to scmid)
                        infos["login_state"] = "1"
                        Neurons.trackT(true, trackId, infos)
                        InfoEyesReportHelper.reportGeneral("tv_message_click", "2")
                        ThumbFollowAdReportHelper.markLoginType("2")
                        qrListener.onLoginSuccess(true)

                    }
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Shows the spinner over the code, then drops the pending reload, the bitmap and the poll task
     * before requesting a new URL.
     */
    private fun startLoadQRImage() {
        if (!mIsLoadingQRUrl && !mStopQRLoad) {
            mQRErrorPlaceHolder?.visibility = View.VISIBLE
            mQRErrorTips?.visibility = View.GONE
            mQRErrorRefresh?.visibility = View.GONE
            mQRLoading?.visibility = View.VISIBLE

            tryRecycleAllRunning()
            loadQRImageUrl()
        }
    }

    private fun startLoadQRImageDelay() {
        mQRUrlHandler?.postDelayed({ startLoadQRImage() }, 500)
    }

    /**
     * An SSLHandshakeException as the cause of the last load error hands control to the listener
     * instead of retrying.
     */
    private fun refreshQrImage() {
        if (loadQrCodeException?.cause is SSLHandshakeException) {
            qrListener.showSetTimeDialog()
        } else {
            startLoadQRImage();
        }
    }

    private fun tryRecycleAllRunning() {
        mQRUrlHandler?.removeMessages(MSG_LOADING_QR_URL)
        tryRecyclerBitmap()
        tryCancelQRRResultTask()
    }

    /**
     * The tag is read before the checks. In the only-QR style the bitmap is kept unless loading
     * has been stopped. The image is cleared before recycling so the ImageView never draws a
     * recycled bitmap.
     */
    private fun tryRecyclerBitmap() {
        val tag = mQRImageView?.getTag(IdRes3.barcode)
        if (isOnlyQr && !mStopQRLoad) return
        if (tag is Bitmap) {
            mQRImageView?.setImageBitmap(null)
            if (!tag.isRecycled) {
                tag.recycle()
            }
        }
    }

    fun hideQrView() {
        mQRViews?.visibility = View.GONE
    }

    /**
     * Showing the container also clears mStopQRLoad and starts a fresh load.
     */
    fun showQrView() {
        mQRViews?.visibility = View.VISIBLE
        startRefreshQrLogin()
    }

    /**
     * Unlike stopRefreshQrLogin, this leaves mStopQRLoad and the current bitmap alone, so the
     * shown code stays but nothing reloads or polls until a load is started again.
     */
    fun pauseRefreshQrLogin() {
        mQRUrlHandler?.removeMessages(MSG_LOADING_QR_URL)
        tryCancelQRRResultTask()
    }

    /**
     * True only when the container itself has focus, not one of its children.
     */
    fun isFirstLine(): Boolean {
        return mQRViews?.isFocused == true
    }

    fun stopRefreshQrLogin() {
        mStopQRLoad = true
        tryRecycleAllRunning()
    }

    fun startRefreshQrLogin() {
        mStopQRLoad = false
        startLoadQRImage()
    }

    /**
     * A null or empty arg uses the plain string; otherwise arg fills the format string.
     */
    fun getString(view: View, resId: Int, arg: String?): String {
        return if (TextUtils.isEmpty(arg)) {
            view.getContext().getString(resId)
        } else view.getContext().getString(resId, arg)
    }

    /**
     * The int values match the qr_view_type attribute values read in init.
     */
    enum class QRViewType(private val type: Int) {
        STYLE_OLD(0), STYLE_NEW(1), STYLE_FULLSCREEN(2), STYLE_NEW_V2(3);

        fun getType(): Int {
            return type
        }

        companion object {
            /**
             * Linear search over all entries; any unmatched value, e.g. 7, gives STYLE_OLD.
             */
            fun formatValue(type: Int): QRViewType {
                for (qrViewType in QRViewType.values()) {
                    if (qrViewType.getType() == type) {
                        return qrViewType
                    }
                }
                return STYLE_OLD
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == IdRes3.qr_error_holder) {
            refreshQrImage()
        } else if (v?.id == IdRes3.tv_user_agreement) {
            val scheme = policyScheme
            // The custom action is used only when it is set and the link is non-empty and not
            // POLICY_DEFAULT; otherwise the view routes to POLICY_DEFAULT with focus_position 1.
            if (policyAction != null && !scheme.isNullOrEmpty() && scheme != POLICY_DEFAULT) {
                policyAction!!(scheme)
            } else {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri(POLICY_DEFAULT)).extras {
                    put("focus_position", "1")
                }.build())
            }
            InfoEyesReportHelper.reportGeneral("tv_me_click", "13")
        }
    }

    /**
     * A null or empty tip keeps the current text.
     */
    fun setQrTips(tip: String?) {
        if (tip != null && tip.isNotEmpty()) {
            mQrTips?.text = tip
        }
    }

    /**
     * Handles only MSG_LOADING_QR_URL, which is how the code is reloaded each interval; other
     * messages return false.
     */
    private var mQRHandlerCallback: Handler.Callback? = Handler.Callback { msg ->
        if (msg.what == MSG_LOADING_QR_URL) {
            startLoadQRImage();
            true
        } else false
    }
    /**
     * Bound to the main looper, so the reload runs on the UI thread like the other view updates.
     */
    private var mQRUrlHandler: Handler? = Handler(Looper.getMainLooper(), mQRHandlerCallback)

    /**
     * The title is applied only if it is non-empty and differs from the current text, while action
     * and link are always replaced, including with null.
     */
    fun updatePolicy(title: String? = null, link: String? = null, action: ((link: String) -> Unit)? = null) {
        title?.takeIf {
            it.isNotEmpty()
        }?.let {
            if (mUserAgreement?.text != it) {
                mUserAgreement?.text = it
            }
        }
        policyAction = action
        policyScheme = link
    }

    private var policyAction: ((link: String) -> Unit)? = null
    private var policyScheme: String? = null

    interface QRListener {
        fun onLoginSuccess(isLogin: Boolean)

        fun showSetTimeDialog()
    }

    /**
     * Runs on a background thread and returns true once the account is signed in. Any exception
     * other than code 86039 ends the task as faulted, and startQueryQRResult then reloads the
     * code.
     */
    private class QRResultTask(private val loginUrl: QRAuthUrl) : Callable<Boolean> {
        private val mLoadingQRResult = AtomicBoolean(true)

        override fun call(): Boolean {
            // The flag is raised at construction, so a setCanceled(true) that runs before the task
            // starts is kept.
            val account = BiliAccount.get(fapp)
            // The flag is checked once per pass. When accessKey comes back empty without an
            // exception, the next request is sent at once, without the sleep.
            while (mLoadingQRResult.get()) {
                try {
                    val accessKey = account.callQRQuerySignIn(
                        loginUrl.authCode,
                        AccountHelper.mSessionId ?: "",
                        AccountHelper.mLoginExtend?.get("spm_id") ?: "",
                        AccountHelper.mLoginExtend?.get("extend") ?: "",
                        LoginParamHelper.getLoginCommonParams()
                    )
                    BLog.e(TAG, "QRResultTask accessKey is empty : ${TextUtils.isEmpty(accessKey)}")
                    if (!TextUtils.isEmpty(accessKey)) {
                        try {
                            // If loading the account info fails, the account is logged out before
                            // the error is rethrown, so no partial login remains.
                            account.requestForAccountInfoByAccessKey(accessKey)
                            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
                            return true
                        } catch (e: Exception) {
                            account.logoutNew(true, LoginParamHelper.getLoginCommonParams())
                            throw e
                        }
                    }
                } catch (e: Exception) {
                    // 86039: QR code not confirmed yet, keep polling
                    if (e is AccountException && e.code() == 86039) {
                        SystemClock.sleep(QR_RESULT_INTERVAL)
                    } else {
                        e.printStackTrace()
                        BLog.e(TAG, "QRResultTask error:", e)
                        throw e
                    }
                }
            }
            return false
        }

        /**
         * true lowers the flag that keeps call looping; false raises it again.
         */
        fun setCanceled(isCanceled: Boolean) {
            mLoadingQRResult.set(!isCanceled)
        }
    }

    companion object {
        private const val TAG = "QRView"
        private const val MSG_LOADING_QR_URL = 1
        /**
         * 480000 ms, that is 8 minutes, between full code reloads.
         */
        const val QR_URL_INTERVAL_MILLIS = 480000L
        /**
         * 3000 ms between polls while the code is waiting for confirmation.
         */
        private const val QR_RESULT_INTERVAL = 3000L
        private const val POLICY_DEFAULT = "/about"
    }
}
