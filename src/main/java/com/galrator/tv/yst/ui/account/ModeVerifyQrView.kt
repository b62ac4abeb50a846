/*
 * Shows a QR code for the user to scan and polls the server until the scan is confirmed, then
 * switches the account to personal mode. resume() calls loadQr, which fetches an auth URL in the
 * background. Back on the UI thread, the URL is drawn as a bitmap, a polling QrQueryTask starts
 * and a reload message is queued. A failed poll shows a toast and restarts the flow after 500 ms,
 * while a confirmed poll reports success to the QrLoginListener. bindViews must run before resume,
 * because the views and the lateinit listener are set there.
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

import bolts.Task

import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthUrl
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.teenager.TeenagerApi
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.ui.setting.AboutActivity
import com.galrator.tv.yst.widget.DrawRelativeLayout

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLHandshakeException

import tv.danmaku.android.log.BLog

class ModeVerifyQrView : LinearLayout, View.OnClickListener {

    private var qrContainer: View? = null
    private var userAgreementView: View? = null
    private var errorHolder: DrawRelativeLayout? = null
    private var qrImageView: ImageView? = null
    private var refreshView: ImageView? = null
    private var loadingView: ProgressBar? = null
    private var errorTips: TextView? = null

    /**
     * Set by pause and cleared by resume; while it is true, loadQr and startQueryResult return
     * without starting new work.
     */
    private var stopped = false
    /**
     * True from the start of the URL fetch until its continuation runs, so repeated loadQr calls
     * cannot start overlapping fetches.
     */
    private var loading = false
    /**
     * Kept so that cancelQueryTask can stop the poller before a new one starts or when the view
     * pauses.
     */
    private var queryTask: QrQueryTask? = null
    /**
     * Holds the last URL fetch failure; onRetryClicked checks its cause to choose between
     * reloading and reporting an SSL error.
     */
    private var loadError: Exception? = null
    /**
     * Assigned only in bindViews; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var qrListener: QrLoginListener
    var spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
    val extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
    /**
     * Routes message what == 1 to loadQr; the handler runs on the main looper, so reloads run on
     * the UI thread.
     */
    private var messageCallback: Handler.Callback? = Handler.Callback { message -> handleMessage(this, message) }
    private var handler: Handler? = Handler(Looper.getMainLooper(), messageCallback)

    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.login_view_qr, this, true)
    }

    /**
     * The continuation runs on UI_THREAD_EXECUTOR so that the view updates happen on the main
     * thread; a cancelled fetch only clears the loading flag.
     */
    private fun loadQrUrl() {
        loading = true
        BLog.i("ModeVerifyQrView", "start load qr image url")
        Task.callInBackground {
            TeenagerApi.getAuthUrl(LoginParamHelper.getLoginCommonParams(), BiliAccount.get(context).accessKey, Build.DEVICE)
        }.continueWith({

            // Cleared before the outcome is checked, so that a later retry or timed reload is not
            // blocked by loadQr's guard.
            loading = false
            BLog.i("ModeVerifyQrView", "load qr image url finish")
            if (!it.isCancelled) {
                if (it.isFaulted) {
                    loadError = it.error
                    BLog.w("ModeVerifyQrView", "load qr image url error", it.error)
                    showError()
                } else {
                    BLog.i("ModeVerifyQrView", "load qr image url success:${it.result}")
                    onAuthUrlReady(it.result)
                }
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Starts bitmap rendering and polling in parallel, then queues the reload timer if one is not
     * already pending.
     */
    private fun onAuthUrlReady(url: QRAuthUrl) {
        loadQrBitmap(url)
        startQueryResult(url)
        scheduleTimeout()
    }

    private fun showError() {
        showErrorState()
    }

    private fun onRetryClicked() {
        // Checks the cause of the stored error rather than the error itself, and hands handshake
        // failures to the listener instead of reloading.
        if (loadError?.cause is SSLHandshakeException) {
            qrListener.onSslError()
            return
        }
        loadQr()
    }

    // reload the QR code after 8 minutes
    private fun scheduleTimeout() {
        // The hasMessages check prevents a second timer; loadQr removes message 1 through
        // cancelAllTasks before each fetch, so every new QR code gets a fresh 480 000 ms window.
        if (handler?.hasMessages(1) != true) {
            handler?.sendEmptyMessageDelayed(1, 480_000)
        }
    }

    /**
     * Returns true only for what == 1, which marks the message as handled.
     */
    private fun handleMessage(view: ModeVerifyQrView, message: Message): Boolean {
        if (message.what == 1) {
            view.loadQr()
            return true
        }
        return false
    }

    private fun startQueryResult(url: QRAuthUrl) {
        // The previous poller is stopped before the stopped check, so a pause that lands during
        // the URL fetch leaves no poller running.
        cancelQueryTask()
        if (stopped) return
        BLog.i("ModeVerifyQrView", "startQueryQRResult")
        queryTask = QrQueryTask(context, url)
        Task.callInBackground(queryTask).continueWith({

            if (it.isFaulted) {
                val error = it.error
                BLog.w("ModeVerifyQrView", "qr login failed,cause by error", error)
                // Message lookup order: the error's own message, then its cause's message if that
                // is empty, then the cause's cause only if the value is still null. For example,
                // if the message is "" and the cause's message is null, the cause's cause is read;
                // if the cause's message is "", the generic string is used.
                var msg = error?.message
                if (TextUtils.isEmpty(msg)) msg = error?.cause?.message
                if (msg == null) msg = error?.cause?.cause?.message
                // An empty message gives the unformatted failure string; otherwise the message is
                // inserted into the formatted one.
                msg = if (TextUtils.isEmpty(msg)) this@ModeVerifyQrView.getFormattedString(
                    R.string.mode_confirm_qr_failed,
                    null
                ) else this@ModeVerifyQrView.getFormattedString(R.string.mode_confirm_qr_failed_fmt, msg)
                ToastHelper.showToastShort(context, msg)
                postRestart()
            } else if (it.result == true) {
                qrListener.onLoginSuccess(true)
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * cancel(true) only clears the task's running flag; call() sees it at the next loop check, so
     * a request already in flight still finishes.
     */
    private fun cancelQueryTask() {
        if (queryTask != null) {
            BLog.d("ModeVerifyQrView", "cancel running auth result task")
            queryTask?.cancel(true)
            queryTask = null
        }
    }

    private fun restartQr(v: ModeVerifyQrView): Unit = v.loadQr()

    /**
     * Removes the reload timer, frees the shown bitmap and stops the poller; loadQr and pause both
     * use this.
     */
    private fun cancelAllTasks() {
        handler?.removeMessages(1)
        recycleQrBitmap()
        cancelQueryTask()
    }

    /**
     * The bitmap is stored as a view tag under R.id.barcode so it can be found again. The image is
     * cleared before recycle() so the view never draws a recycled bitmap.
     */
    private fun recycleQrBitmap() {
        val tag = qrImageView?.getTag(R.id.barcode)
        if (tag is Bitmap) {
            qrImageView?.setImageBitmap(null)
            if (!tag.isRecycled) {
                tag.recycle()
            }
        }
    }

    /**
     * If url.url is null, the run block is skipped and showQrImage receives null, which clears the
     * image. onSuccess does not run if rendering faults.
     */
    private fun loadQrBitmap(url: QRAuthUrl) {
        Task.callInBackground {
            val content = url.url
            content?.run { getQrCodeBitmap(content, resources.getDimensionPixelSize(R.dimen.px_480)) }
        }.onSuccess({
            showQrImage(it.result)
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Recycles the previous bitmap, hides the error and loading views, and stores the new bitmap
     * as a tag for the next recycle.
     */
    private fun showQrImage(bitmap: Bitmap?) {
        recycleQrBitmap()
        errorHolder?.visibility = GONE
        errorTips?.visibility = GONE
        refreshView?.visibility = GONE
        loadingView?.visibility = GONE
        qrImageView?.setImageBitmap(bitmap)
        qrImageView?.setTag(R.id.barcode, bitmap)
    }

    /**
     * Shows the tips and refresh icon and outlines the holder with the red drawable; refreshView's
     * visibility is what retryIfErrorVisible later checks.
     */
    private fun showErrorState() {
        recycleQrBitmap()
        errorHolder?.visibility = VISIBLE
        errorTips?.visibility = VISIBLE
        refreshView?.visibility = VISIBLE
        loadingView?.visibility = GONE
        errorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
    }

    /**
     * Keeps the error holder visible but shows only the spinner while the new URL loads.
     */
    private fun loadQr() {
        if (loading || stopped) return
        errorHolder?.visibility = VISIBLE
        errorTips?.visibility = GONE
        refreshView?.visibility = GONE
        loadingView?.visibility = VISIBLE
        cancelAllTasks()
        loadQrUrl()
    }

    private fun postRestart() {
        handler?.postDelayed({ restartQr(this) }, 500)
    }

    fun resume() {
        // stopped must be cleared first, or loadQr would return immediately.
        stopped = false
        loadQr()
    }

    fun pause() {
        // Setting the flag first makes a fetch continuation that arrives later skip starting a
        // poller.
        stopped = true
        cancelAllTasks()
    }

    /**
     * An empty or null message returns the plain resource string; otherwise the message fills the
     * resource's format argument.
     */
    fun View.getFormattedString(resId: Int, message: String?): String =
        if (TextUtils.isEmpty(message)) context.getString(resId) else context.getString(resId, message)

    /**
     * Must be called after inflation and before resume or any click, since it supplies the views
     * and the listener that the rest of the class uses.
     */
    fun bindViews(listener: QrLoginListener) {
        qrContainer = findViewById(R.id.ll_qr)
        userAgreementView = findViewById(R.id.tv_user_agreement)
        errorHolder = findViewById(R.id.qr_error_holder)
        errorTips = findViewById(R.id.qr_error_tips)
        loadingView = findViewById(R.id.qr_loading)
        qrImageView = findViewById(R.id.barcode)
        refreshView = findViewById(R.id.qr_error_refresh)
        qrListener = listener
        errorHolder?.setOnClickListener(this)
        userAgreementView?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.qr_error_holder -> {
                onRetryClicked()
            }
            R.id.tv_user_agreement -> {
                // Opens AboutActivity with focus_position 1.
                context.startActivity(Intent(context, AboutActivity::class.java).putExtra("focus_position", 1))
            }
        }
    }

    fun retryIfErrorVisible() {
        // refreshView is made visible only by showErrorState, so this retries only while the error
        // state is shown.
        if (refreshView?.visibility == VISIBLE) {
            errorHolder?.requestFocus()
            onRetryClicked()
        }
    }

    /**
     * Runs on a background thread via Task.callInBackground and loops until the scan is confirmed,
     * an error is thrown, or cancel clears running.
     */
    private class QrQueryTask constructor(private val context: Context, private val loginUrl: QRAuthUrl) :
        Callable<Boolean> {

        /**
         * Atomic because cancel is called from the UI thread while call() loops on a background
         * thread.
         */
        private val running = AtomicBoolean(true)

        override fun call(): Boolean {
            while (running.get()) {
                try {
                    val result = TeenagerApi.lookupVerifyResult(
                        LoginParamHelper.getLoginCommonParams(),
                        BiliAccount.get(context).accessKey,
                        Build.DEVICE,
                        loginUrl.authCode
                    )
                    BLog.i("ModeVerifyQrView", "QRResultTask query result : $result")
                    // On confirmation, switches to personal mode using the cached account info and
                    // gets back an access key.
                    if (result) {
                        val account = BiliAccount.get(context)
                        try {
                            val accountInfo = account.accountInfoFromCache
                            val accessKey = AccountHistory.get(context)
                                .changeToPersonalMode(accountInfo, LoginParamHelper.getLoginCommonParams())
                            if (!TextUtils.isEmpty(accessKey)) {
                                // The account refresh runs in the background and is not awaited;
                                // call() returns true at once.
                                Task.callInBackground {
                                    account.requestForAccountInfoByAccessKey(accessKey)
                                    return@callInBackground AccountHelper.requestForAccountInfoByTvVip(
                                        account,
                                        accessKey
                                    )
                                }
                                return true
                            } else {
                                // An empty key means the switch failed: the user is logged out and
                                // false is returned, so the UI shows nothing.
                                logoutAndRefresh()
                                return false
                            }
                        } catch (e: Exception) {
                            // Logs out, then rethrows so the outer catch handles the error like
                            // any other failure.
                            logoutAndRefresh()
                            throw e
                        }
                    } else {
                        // A negative answer goes straight to the next query for as long as running
                        // stays true.
                        continue
                    }
                } catch (e: Exception) {
                    // on code 86039 wait and query again
                    if (e is BiliPassportException) {
                        if (e.code == 86039) {
                            SystemClock.sleep(3000)
                            continue
                        }
                    }
                    // Any other error is rethrown, which faults the task, so startQueryResult
                    // shows a toast and restarts.
                    e.printStackTrace()
                    throw e
                }
            }
            // Reached only after cancel has cleared running.
            return false
        }

        /**
         * After logout finishes, refreshes the category list on the UI thread and flags the main
         * tabs for refresh once the list arrives; the context is passed weakly.
         */
        fun logoutAndRefresh() {
            AccountHelper.onLogout(false)
                .continueWith({
                    CategoryManager.refresh(WeakReference(context), true, object : CategoryManager.UpdateListener {
                        override fun onFinished(list: List<CategoryMeta>) {
                            MainFragmentHelper.setNeedRefreshTab(true)
                        }
                    })
                }, Task.UI_THREAD_EXECUTOR)
        }

        /**
         * abort = true stops the loop at its next check; false leaves it running.
         */
        fun cancel(abort: Boolean) {
            running.set(!abort)
        }
    }

    /**
     * onLoginSuccess is called here only with true; onSslError is called when retry follows an SSL
     * handshake failure.
     */
    interface QrLoginListener {
        fun onLoginSuccess(loginResult: Boolean)
        fun onSslError()
    }

    companion object Companion
}
