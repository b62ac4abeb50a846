/*
 * A TV login screen that offers two ways to sign in: a typed username and password, with an
 * optional captcha, handed to LoginHandler, and a QR code that a phone scans. The QR path runs
 * from onStart through refreshQr to startQrAuthUrlLoad, which fetches an auth URL in the
 * background. onQrAuthUrlReady then renders the bitmap, starts QrAuthPoller on a background thread
 * and schedules an eight-minute refresh. The polled code resolves authTokenSource, whose task
 * watchAuthToken chains into exchangeQrForToken and then into success or a toast and a retry. The
 * stopped flag, qrFetching, the handler and the source and poller references are shared state;
 * onStop cancels all QR work and onDestroy detaches the handler and the LoginHandler callback.
 */
package com.galrator.tv.yst.ui.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import bolts.Continuation
import bolts.Task
import bolts.TaskCompletionSource
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.commons.io.IOUtils
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.passport.AccessToken
import com.bilibili.lib.passport.BiliPassportApi
import com.bilibili.lib.passport.BiliPassportException
import com.bilibili.lib.passport.QRAuthCode
import com.bilibili.lib.passport.QRAuthUrl
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.openConnection
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.DrawEditText
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.IDrawView
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import tv.danmaku.android.log.BLog

/**
 * Receives password-login results through LoginHandler.Callback, and handles clicks and focus for
 * the captcha action, the login button and the QR error holder.
 */
class LoginActivityOld : BaseActivity(), OnClickListener, LoginHandler.Callback, OnFocusChangeListener {

    /**
     * Last view seen by the global focus listener; it stands in when the listener reports a null
     * old focus, and refreshQr checks it to move focus off the QR error holder.
     */
    private var focusedView: View? = null
    private var nameInput: DrawEditText? = null
    private var passwordInput: DrawEditText? = null
    private var captchaInput: DrawEditText? = null
    private var loginButton: Button? = null

    private var captchaRoot: View? = null
    private var captchaImage: ImageView? = null
    private var captchaRefresh: View? = null
    private var captchaLoading: ProgressBar? = null

    private var qrErrorHolder: DrawRelativeLayout? = null
    private var barcodeImage: ImageView? = null
    private var qrErrorRefresh: ImageView? = null
    private var qrLoading: ProgressBar? = null
    private var qrErrorTips: TextView? = null
    private var loadingView: LoadingImageView? = null
    private var loginHandler: LoginHandler? = null

    /**
     * True while an auth URL request is in flight; refreshQr returns early while it is set, so
     * repeated clicks or the timer cannot start parallel loads.
     */
    private var qrFetching: Boolean = false
    /**
     * Bridges the polling task to the chain built in watchAuthToken; a new source is created for
     * each QR session.
     */
    private var authTokenSource: TaskCompletionSource<String>? = null
    private var qrAuthPoller: QrAuthPoller? = null
    /**
     * Set in onStop and cleared in onStart; refreshQr and startQrAuthPolling check it so no QR
     * work begins while the activity is stopped.
     */
    private var stopped: Boolean = false

    private val clickListener = OnClickListener { view -> onInputClicked(view) }
    /**
     * Kept nullable so onDestroy can drop it; the main-looper handler routes MSG_REFRESH_QR to
     * handleMessage.
     */
    private var handlerCallback: Handler.Callback? = Handler.Callback { handleMessage(it) }
    private var handler: Handler? = Handler(Looper.getMainLooper(), handlerCallback!!)

    private var captchaRequesting: Boolean = false

    override fun beforeSetContentView() {
        // Resize mode lets the layout shrink when the soft keyboard opens, so the focused field
        // stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //禁止截屏
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        nameInput = findViewById(R.id.name)
        passwordInput = findViewById(R.id.password)
        loginButton = findViewById(R.id.login_button)
        captchaInput = findViewById(R.id.captcha)

        captchaRoot = findViewById(R.id.captcha_root)
        val captchaAction = findViewById<DrawRelativeLayout>(R.id.captcha_action)
        captchaImage = findViewById(R.id.captcha_image)
        captchaRefresh = findViewById(R.id.captcha_refresh)
        captchaLoading = findViewById(R.id.captcha_loading)

        qrErrorHolder = findViewById(R.id.qr_error_holder)
        qrErrorTips = findViewById(R.id.qr_error_tips)
        qrLoading = findViewById(R.id.qr_loading)
        barcodeImage = findViewById(R.id.barcode)
        qrErrorRefresh = findViewById(R.id.qr_error_refresh)
        qrErrorHolder?.setOnClickListener(this)
        loadingView = findViewById(R.id.loading_view)

        // init
        nameInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        passwordInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaAction.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)

        loginHandler = LoginHandler(this)
        loginHandler?.setCallback(this)

        loginButton?.setOnClickListener(this)
        captchaAction.setOnClickListener(this)

        // The global listener sees focus moves between every view under content, so it drives the
        // highlight drawables and input-type resets for all fields, not only those with their own
        // listeners.
        window.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalFocusChangeListener { before, after ->
            handleGlobalFocusChange(before, after)
        }

        captchaAction.onFocusChangeListener = this
        qrErrorHolder?.onFocusChangeListener = this
        // TYPE_NULL lets D-pad navigation pass through the fields without raising the keyboard;
        // onInputClicked switches a field to a text type only when it is clicked.
        nameInput?.inputType = InputType.TYPE_NULL
        passwordInput?.inputType = InputType.TYPE_NULL
        captchaInput?.inputType = InputType.TYPE_NULL
        nameInput?.setOnClickListener(clickListener)
        passwordInput?.setOnClickListener(clickListener)
        captchaInput?.setOnClickListener(clickListener)

        // A no-op action mode callback keeps the text selection toolbar from appearing on these
        // fields.
        nameInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        passwordInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        captchaInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
    }

    fun startLoadingAnimation() {
        if (loadingView != null) {
            loadingView!!.setRefreshing()
        }
    }

    fun stopLoadingAnimation() {
        if (loadingView != null) {
            loadingView!!.setRefreshComplete()
        }
    }

    /**
     * Cancels the pending source only when its task has not completed yet; a completed source is
     * left in the field as is.
     */
    private fun cancelAuthTokenTask() {
        if (this.authTokenSource != null) {
            val task = authTokenSource!!.getTask()
            if (task == null || !task.isCompleted()) {
                BLog.d("QRLogin", "cancel running auth token task")
                authTokenSource!!.trySetCancelled()
                authTokenSource = null
            }
        }
    }

    /**
     * stopPolling(true) clears the poller's flag, so its loop exits after the current request or
     * sleep; the reference is then dropped so a new poller can take its place.
     */
    private fun cancelQrPolling() {
        if (qrAuthPoller != null) {
            BLog.d("QRLogin", "cancel running auth result task")
            qrAuthPoller!!.stopPolling(true)
            qrAuthPoller = null
        }
    }

    /**
     * The bitmap is built off the main thread at the px_480 size. A null URL yields a null bitmap,
     * which showQrCode still applies, clearing the image. onSuccess runs only when the background
     * step did not fail.
     */
    private fun generateQrCode(qrAuthUrl: QRAuthUrl) {
        Task.callInBackground(Callable {
            qrAuthUrl.url?.let { qrCode ->
                return@Callable qrCode.getQrCodeBitmap(
                    resources.getDimensionPixelSize(R.dimen.px_480)
                )
            }
            null
        }).onSuccess(Continuation<Bitmap?, Void?> {
            showQrCode(it.result)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * A null old focus falls back to the remembered view so its highlight is still switched off.
     * Both the old and the new EditText are reset to TYPE_NULL, so typing is possible again only
     * after a click.
     */
    private fun handleGlobalFocusChange(oldFocus: View?, newFocus: View?) {
        var oldFocus = oldFocus
        if (oldFocus == null) {
            oldFocus = focusedView
        }
        if (oldFocus is IDrawView) {
            oldFocus.setUpEnabled(false)
        }
        if (newFocus is IDrawView) {
            newFocus.setUpEnabled(true)
        }
        if (newFocus is EditText) {
            applyInputStyle(newFocus as AppCompatEditText)
        }
        if (oldFocus is EditText) {
            applyInputStyle(oldFocus as AppCompatEditText)
        }
        this.focusedView = newFocus
    }

    /**
     * Setting TYPE_NULL takes away the password variation, so the mask is set again explicitly on
     * the password field; every other field gets no transformation.
     */
    private fun applyInputStyle(editText: AppCompatEditText) {
        // use focus state to limit inputting
        editText.inputType = InputType.TYPE_NULL
        if (editText === passwordInput) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = null
        }
    }

    /**
     * Gives a clicked field a text input type, with the password variation for the password field,
     * and puts the cursor at the end. Appending and then deleting a space leaves the text
     * unchanged while producing an edit on the field. The soft keyboard is then shown; any
     * exception from that call is printed and ignored.
     */
    private fun onInputClicked(view: View) {
        if (view is EditText) {
            if (view.id == R.id.password) {
                view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                view.inputType = InputType.TYPE_CLASS_TEXT
            }
            view.setSelection(view.text.length)
            val txt = view.getText()
            txt.append(" ").delete(
                txt.length - 1,
                txt.length
            )
            try {
                InputMethodManagerHelper.showSoftInput(this.applicationContext, view, 0)
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * captchaRequesting stops overlapping downloads. The URL carries a device identifier from
     * HwIdHelper. continueWith runs on every outcome, and downloadCaptcha returns null on any
     * failure, so a failed download shows the error image instead of leaving the spinner up.
     */
    private fun loadCaptcha() {
        if (captchaRequesting) {
            return
        }
        captchaRequesting = true
        val captchaUrl =
            "https://passport.login-service.example/api/captcha?token=" + HwIdHelper.getDid16(FoundationAlias.getFapp())
        captchaLoading?.visibility = View.VISIBLE
        captchaImage?.visibility = View.GONE
        Task.callInBackground {
            downloadCaptcha(captchaUrl)
        }.continueWith(
            { task: Task<Bitmap?> ->
                captchaRequesting = false
                if (task.isCompleted) {
                    if (task.result == null) {
                        captchaImage?.setImageResource(R.drawable.default_captcha_error_image)
                    } else {
                        captchaImage?.setImageBitmap(task.result)
                    }
                }
                captchaImage?.visibility = View.VISIBLE
                captchaLoading?.visibility = View.GONE
                null
            },
            UiThreadImmediateExecutorService.getInstance()
        )
    }

    /**
     * qrFetching is cleared on every outcome. A cancelled task is dropped with no UI change, so
     * the loading state stays visible. A fault shows the error state, and a result moves on to
     * onQrAuthUrlReady.
     */
    private fun startQrAuthUrlLoad() {
        qrFetching = true
        BLog.i("QRLogin", "start load qr image url")
        Task.callInBackground<QRAuthUrl> {
            BiliPassportApi.arAuthUrl()
        }.continueWith(
            { task: Task<QRAuthUrl> ->
                qrFetching = false
                BLog.i("QRLogin", "load qr image url finish")
                if (!task.isCancelled) {
                    if (task.isFaulted) {
                        BLog.w("QRLogin", "load qr image url error", task.error)
                        showQrError()
                    } else {
                        BLog.i("QRLogin", "load qr image url success:" + task.result)
                        onQrAuthUrlReady(task.result!!)
                    }
                }
                null
            },
            Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * The bitmap is also stored as a tag under R.id.barcode, so recycleQrBitmap can find it and
     * recycle it before the next code or error state replaces it.
     */
    private fun showQrCode(barcode: Bitmap?) {
        //先回收旧的
        recycleQrBitmap()
        //显示qrCode
        qrErrorHolder?.visibility = View.GONE
        qrErrorTips?.visibility = View.GONE
        qrErrorRefresh?.visibility = View.GONE
        qrLoading?.visibility = View.GONE
        barcodeImage?.setImageBitmap(barcode)
        barcodeImage?.setTag(R.id.barcode, barcode)
    }

    private fun showQrError() {
        showQrErrorState()
    }

    /**
     * Shows the error holder with its tips and refresh icon; the holder is clickable and
     * focusable, so selecting it calls refreshQr again.
     */
    private fun showQrErrorState() {
        // free pre qr
        recycleQrBitmap()
        qrErrorHolder?.visibility = View.VISIBLE
        qrErrorTips?.visibility = View.VISIBLE
        qrErrorRefresh?.visibility = View.VISIBLE
        qrLoading?.visibility = View.GONE
    }

    /**
     * The error holder stays visible as the loading container, so focus is moved to the login
     * button if the holder had it. stopQrWork clears the old timer, bitmap and tasks before a new
     * load starts.
     */
    private fun refreshQr() {
        if (qrFetching || stopped) {
            return
        }
        if (this.focusedView != null && this.focusedView === this.qrErrorHolder) {
            loginButton?.requestFocus()
        }
        // 显示加载状态
        qrErrorHolder?.visibility = View.VISIBLE
        qrErrorTips?.visibility = View.GONE
        qrErrorRefresh?.visibility = View.GONE
        qrLoading?.visibility = View.VISIBLE
        stopQrWork()
        startQrAuthUrlLoad()
    }

    /**
     * The chain starts the animation on the UI thread once the code arrives, runs
     * exchangeQrForToken on a background thread, then finishes on the UI thread. A cancelled
     * source carries through every step, so the last step only stops the animation. A failure
     * shows a toast and refreshes after 500 ms.
     */
    private fun watchAuthToken() {
        if (authTokenSource != null) {
            authTokenSource!!.task.onSuccess({
                startLoadingAnimation()
                return@onSuccess it.result
            }, Task.UI_THREAD_EXECUTOR).continueWithTask(
                qrLoginContinuation(),
                Task.BACKGROUND_EXECUTOR
            ).continueWith(
                { task: Task<AccessToken?> ->
                    stopLoadingAnimation()
                    if (!task.isCancelled) {
                        if (task.isFaulted) {
                            BLog.w("QRLogin", "qr login failed,cause by error", task.error)
                            ToastHelper.showToastShort(
                                this@LoginActivityOld.applicationContext,
                                this@LoginActivityOld.getString(R.string.login_qr_login_failed)
                            )
                            scheduleQrRefresh()
                        } else {
                            onLoginSuccess(true)
                        }
                    }
                    null
                },
                Task.UI_THREAD_EXECUTOR
            )
        }
    }

    /**
     * Keeps at most one pending MSG_REFRESH_QR. Eight minutes is 480000 ms, after which refreshQr
     * replaces the code.
     */
    private fun scheduleQrExpiry() {
        if (this.handler?.hasMessages(MSG_REFRESH_QR) != true) {
            handler?.sendEmptyMessageDelayed(MSG_REFRESH_QR, TimeUnit.MINUTES.toMillis(8))
        }
    }

    /**
     * Posted as a Runnable, so removeMessages(MSG_REFRESH_QR) in stopQrWork does not clear it;
     * refreshQr's stopped check and removeCallbacksAndMessages in onDestroy cover it.
     */
    private fun scheduleQrRefresh() {
        this.handler?.postDelayed({ this.refreshQr() }, 500)
    }

    /**
     * Earlier tasks are cancelled first, so only one poller and one source exist at a time. A null
     * or empty poll result, which the poller returns when it is stopped, leaves the source pending
     * until the next cancelAuthTokenTask cancels it.
     */
    private fun startQrAuthPolling(qrAuthUrl: QRAuthUrl) {
        cancelAuthTokenTask()
        cancelQrPolling()
        if (stopped) {
            return
        }
        val source = TaskCompletionSource<String>()
        this.authTokenSource = source
        val qrAuthTask = QrAuthPoller(qrAuthUrl)
        this.qrAuthPoller = qrAuthTask
        Task.callInBackground(qrAuthTask).continueWith(
            { task: Task<String?> ->
                if (task.isCancelled) {
                    source.trySetCancelled()
                } else if (task.isFaulted) {
                    source.trySetError(task.error)
                } else {
                    val authCode = task.getResult()
                    if (!TextUtils.isEmpty(authCode)) {
                        source.trySetResult(authCode)
                    }
                }
                null
            },
            Task.UI_THREAD_EXECUTOR
        )
        // Must run after the source is assigned, since watchAuthToken reads authTokenSource.
        watchAuthToken()
    }

    /**
     * Clears the expiry timer, frees the shown bitmap and cancels both the token source and the
     * poller; onStop and refreshQr both go through here.
     */
    private fun stopQrWork() {
        this.handler?.removeMessages(MSG_REFRESH_QR)
        recycleQrBitmap()
        cancelAuthTokenTask()
        cancelQrPolling()
    }

    /**
     * The captcha is required only while the captcha row is visible; onLoginError reveals that row
     * on error -105.
     */
    private fun submitLogin() {
        val name = nameInput?.getText().toString()
        val password = passwordInput?.getText().toString()
        val captcha = captchaInput?.getText().toString()
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "请输入正确的用户名和密码")
            return
        }
        if (captchaRoot?.visibility == View.VISIBLE && TextUtils.isEmpty(captcha)) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), getString(R.string.login_input_captcha))
            return
        }
        InputMethodManagerHelper.hideSoftInput(this, currentFocus, 0)
        loginHandler?.login(name, password, captcha)
    }

    /**
     * Sets the first focus and its highlight by hand, since the global focus listener is not
     * relied on for the initial focus.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        nameInput?.requestFocus()
        focusedView = nameInput
        nameInput?.setUpEnabled(true)
    }

    /**
     * Every start loads a fresh QR code, because onStop stopped the previous one.
     */
    override fun onStart() {
        super.onStart()
        stopped = false
        refreshQr()
    }

    override fun onResume() {
        super.onResume()
        InfoEyesReportHelper.reportVisit("tv_login_view")
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        stopQrWork()
    }

    /**
     * The captcha refresh icon shows only while its action has focus; the QR tips switch between a
     * refresh prompt when focused and a load-error text otherwise.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.captcha_action -> {
                captchaRefresh?.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            }
            R.id.qr_error_holder -> {
                qrErrorTips?.setText(if (hasFocus) R.string.login_qr_refresh else R.string.login_qr_load_error)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.captcha_action -> loadCaptcha()
            R.id.login_button -> {
                submitLogin()
                InfoEyesReportHelper.reportGeneral("tv_login_click", "1")
            }
            R.id.qr_error_holder -> refreshQr()
        }
    }

    /**
     * Drops pending messages and runnables and detaches this activity from LoginHandler by
     * clearing its callback before the base teardown.
     */
    override fun onDestroy() {
        handlerCallback = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        loginHandler?.setCallback(null)
        loginHandler = null
        super.onDestroy()
    }

    override fun onPreLogin() {
        startLoadingAnimation()
    }

    /**
     * Reports "3" for a QR login and "4" for an account login, then hands off to
     * AccountHelper.onLogin.
     */
    override fun onLoginSuccess(isQrcode: Boolean) {
        if (isQrcode) {
            // 扫码登录
            InfoEyesReportHelper.reportGeneral("tv_login_click", "3")
        } else {
            // 账号登录
            InfoEyesReportHelper.reportGeneral("tv_login_click", "4")
        }
        stopLoadingAnimation()
        ToastHelper.showToastShort(FoundationAlias.getFapp(), getString(R.string.login_success))
        AccountHelper.onLogin(this, true)
    }

    /**
     * Error -105 shows the captcha row the first time; if the row is already showing, it clears
     * the wrong entry instead. Either way a new captcha is loaded and focus moves to its input.
     * Other AccountException codes go to parseErrorMessage, while other error types only stop the
     * animation.
     */
    override fun onLoginError(error: Exception?) {
        stopLoadingAnimation()
        if (error is AccountException) {
            if (error.code() == -105) {
                if (captchaRoot?.visibility == View.VISIBLE) {
                    captchaInput?.setText(null)
                    ToastHelper.showToastLong(
                        FoundationAlias.getFapp(),
                        getString(R.string.login_error_captcha_error)
                    )
                } else {
                    captchaRoot?.visibility = View.VISIBLE
                    ToastHelper.showToastLong(
                        FoundationAlias.getFapp(),
                        getString(R.string.login_input_captcha)
                    )
                }
                loadCaptcha()
                captchaInput?.requestFocus()
            } else {
                loginHandler?.parseErrorMessage(this, error)
            }
        }
    }

    override fun onGetCodeSuccess(code: String?) {

    }

    override fun onGetCodeError(error: Exception?) {

    }

    /**
     * Returns true only for MSG_REFRESH_QR, marking that message handled; all others fall through.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_REFRESH_QR) {
            refreshQr()
            return true
        }
        return false
    }

    /**
     * The QR code is drawn, polling starts and the expiry timer is set, in that order, for each
     * new auth URL.
     */
    private fun onQrAuthUrlReady(loginUrl: QRAuthUrl) {
        generateQrCode(loginUrl)
        startQrAuthPolling(loginUrl)
        scheduleQrExpiry()
    }

    /**
     * The image is cleared before recycling so the view never draws a recycled bitmap; the
     * isRecycled check makes repeated calls harmless, since the tag still points at the old
     * bitmap.
     */
    private fun recycleQrBitmap() {
        val cached = barcodeImage?.getTag(R.id.barcode)
        if (cached is Bitmap) {
            barcodeImage?.setImageBitmap(null)
            if (!cached.isRecycled) cached.recycle()
        }
    }

    /**
     * Wraps exchangeQrForToken so watchAuthToken can run it on the background executor.
     */
    private fun qrLoginContinuation(): Continuation<String?, Task<AccessToken?>?> {
        return Continuation { task -> exchangeQrForToken(task) }
    }

    /**
     * Runs on the background executor. A cancelled or faulted poll passes through unchanged, and
     * an empty code throws BiliApiException(-101), which faults the chain so the UI shows a toast
     * and refreshes. Any AccountException is rethrown, which also faults the chain.
     */
    private fun exchangeQrForToken(task: Task<String?>): Task<AccessToken?>? {
        if (task.isCancelled) {
            return Task.cancelled()
        }
        if (task.isFaulted) {
            return Task.forError(task.error)
        }
        val code = task.result
        if (TextUtils.isEmpty(code)) {
            throw BiliApiException(-101)
        }
        // The catch rethrows unchanged, so an AccountException faults the chain just as any other
        // throw would.
        var info: AccessToken? = null
        try {
            info = BiliAccount.get(this.applicationContext).callQRSignIn(code)
        } catch (e: AccountException) {
            throw e
        }
        // Account info and TV VIP info are requested only when a token came back; a null token is
        // still returned as a success.
        if (info != null) {
            BiliAccount.get(this.applicationContext).requestForMyAccountInfo()
            AccountHelper.requestForAccountInfoByTvVip(
                BiliAccount.get(FoundationAlias.getFapp()),
                info.mAccessKey
            )
        }
        return Task.forResult(info)
    }

    /**
     * Calls the auth code endpoint every 3000 ms until a non-empty code arrives or polling is
     * stopped. Error -626 and any exception that is not a BiliPassportException are retried. Other
     * passport codes are rethrown and fault the task.
     */
    private class QrAuthPoller(loginUrl: QRAuthUrl) : Callable<String?> {
        private val authUrl: QRAuthUrl
        private val polling: AtomicBoolean

        init {
            this.polling = AtomicBoolean(true)
            this.authUrl = loginUrl
        }

        override fun call(): String? {
            while (this.polling.get()) {
                var qrAuthCode: QRAuthCode? = null
                try {
                    qrAuthCode =
                        BiliPassportApi.arAuthCode(this.authUrl.authCode, TvUtils.getBuvid())
                } catch (e: Exception) {
                    // For example, a BiliPassportException with code -626 sleeps 3 s and retries,
                    // while one with any other code ends the loop by faulting.
                    if (e is BiliPassportException && e.code != -626) {
                        e.printStackTrace()
                        throw e
                    }
                    SystemClock.sleep(POLLING_INTERVAL_TIME)
                    continue
                }
                if (qrAuthCode == null || TextUtils.isEmpty(qrAuthCode.code)) {
                    SystemClock.sleep(POLLING_INTERVAL_TIME)
                    continue
                }
                return qrAuthCode.code
            }
            return null
        }

        /**
         * The flag is checked only at the top of the loop, so a stop takes effect after the
         * current request or a sleep of up to 3000 ms.
         */
        fun stopPolling(force: Boolean) {
            this.polling.set(!force)
        }
    }

    /**
     * Holds the handler message id, the polling interval and the captcha download used by
     * loadCaptcha.
     */
    companion object CaptchaFetcher {
        private const val MSG_REFRESH_QR = 1
        private const val POLLING_INTERVAL_TIME = 3000L

        /**
         * Decodes only HTTP 200 bodies. An EOFException while copying is ignored and the bytes
         * read so far are still decoded. A decode exception or an IOException is logged, and null
         * is returned. The connection is disconnected on every path.
         */
        fun downloadCaptcha(urlString: String): Bitmap? {
            var bitmap: Bitmap? = null
            var inputStream: InputStream? = null
            var conn: HttpURLConnection? = null
            try {
                conn = openConnection(urlString, BiliConfig.getAppDefaultUA(), 6000, 12000)
                conn.instanceFollowRedirects = true
                conn.connect()
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.inputStream
                    val buf = ByteArrayOutputStream()
                    try {
                        // The body is copied in 12288-byte (12 KiB) chunks.
                        val temp = ByteArray(12288)
                        IOUtils.copyLarge(inputStream, buf, temp)
                    } catch (ignore: EOFException) {
                    } finally {
                        IOUtils.closeQuietly(inputStream)
                    }
                    val raw = buf.toByteArray()
                    val options = BitmapFactory.Options()
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory
                    // for the opaque captcha.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    try {
                        bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size, options)
                    } catch (exception: Exception) {
                        BLog.w("LoginActivity", "decoding Bitmap of CAPTCHA failed.", exception)
                    }

                }
            } catch (e: IOException) {
                BLog.w("LoginActivity", "Loading CAPTCHA image failed.", e)
            } finally {
                conn?.disconnect()
            }
            return bitmap
        }
    }
}
