/*
 * Drives a TV login screen with a password form, an on-screen numeric keypad for a phone number,
 * and a QR area that D-pad up and down switch in and out of view. continueCreate binds the views
 * and sets every editor to TYPE_NULL, so the soft keyboard stays hidden until an editor is
 * clicked. It also adds a global focus listener that moves highlights and resets editors.
 * LoginHandler sends results back through the callback overrides, which stop the loading overlay,
 * route errors and open AuthCodeActivity. The stopped flag, set by onStop or a down-switch and
 * cleared by onStart or an up-switch, gates showQrLoading together with loginInProgress.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.GridLayoutManager

import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.util.NeuronAttributeUtil

import java.util.HashMap
import java.util.concurrent.Callable

import javax.net.ssl.SSLHandshakeException

import tv.danmaku.android.log.BLog

/**
 * The activity is its own click, focus, keypad, page-view and LoginHandler callback, so listeners
 * registered with this land in the overrides below.
 */
class LoginActivity : BaseActivity(), View.OnClickListener, KeyPadCallback, LoginHandler.Callback,
    View.OnFocusChangeListener, IPvTracker {
    private var loadingView: com.galrator.tv.yst.ui.base.LoadingImageView? = null
    private var upDownSwitch: com.galrator.tv.yst.widget.UpDownSwitchView? = null
    /**
     * Last focused view as recorded by the global focus listener or the down-switch. The listener
     * uses it when oldFocus is null, and showQrLoading checks it to keep focus on the QR error
     * holder.
     */
    private var focusedView: View? = null

    private var nameInput: com.galrator.tv.yst.widget.DrawEditText? = null
    private var passwordInput: com.galrator.tv.yst.widget.DrawEditText? = null
    private var captchaRoot: View? = null
    private var captchaInput: com.galrator.tv.yst.widget.DrawEditText? = null
    private var captchaRefresh: View? = null
    private var keyPadList: androidx.recyclerview.widget.RecyclerView? = null
    private var phoneText: TextView? = null
    private var getCodeButton: Button? = null

    private var loginButton: Button? = null

    /**
     * Returns the keypad text only when the TextView hands it back as a String; any other
     * CharSequence type gives null. startAuthCodeActivity treats null as no phone number, and
     * validatePhoneNumber rejects it.
     */
    val phoneNumber: String?
        get() {
            val sequence = phoneText?.text
            return if (sequence is String) {
                sequence
            } else {
                null
            }
        }

    override fun getPvEventId() = "ott-platform.ott-login.0.0.pv"

    override fun shouldReport() = super<IPvTracker>.shouldReport()


    private var loginHandler: LoginHandler? = null
    private var qrErrorHolder: com.galrator.tv.yst.widget.DrawRelativeLayout? = null
    private var qrErrorTips: TextView? = null
    private var qrLoading: ProgressBar? = null
    private var barcodeImage: ImageView? = null
    private var qrErrorRefresh: ImageView? = null
    /**
     * While stopped or loginInProgress is true, showQrLoading returns without touching the QR
     * views; see resumeQrRefresh and pauseQrRefresh for the transitions.
     */
    private var stopped: Boolean = false
    private var loginInProgress: Boolean = false

    private var authResultTask: AuthResultTask? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_login_new
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val rootView = findViewById<View>(android.R.id.content)
        // The loading overlay attaches to the content root, so android.R.id.content must resolve
        // to a ViewGroup or this cast throws.
        loadingView = com.galrator.tv.yst.ui.base.LoadingImageView.attachTo(rootView as ViewGroup)
        upDownSwitch = findViewById(R.id.usv)
        nameInput = findViewById(R.id.name)
        passwordInput = findViewById(R.id.password)
        loginButton = findViewById(R.id.login_button)
        captchaRoot = findViewById(R.id.captcha_root)
        captchaInput = findViewById(R.id.captcha)
        val captchaAction =
            findViewById<com.galrator.tv.yst.widget.DrawRelativeLayout>(R.id.captcha_action)
        val captchaImage = findViewById<ImageView>(R.id.captcha_image)
        captchaRefresh = findViewById(R.id.captcha_refresh)
        val captchaLoading = findViewById<ProgressBar>(R.id.captcha_loading)
        keyPadList = findViewById(R.id.rv_key_pad)
        phoneText = findViewById(R.id.tv_phone)
        getCodeButton = findViewById(R.id.bt_get_code)

        qrErrorHolder = findViewById(R.id.qr_error_holder)
        qrErrorTips = findViewById(R.id.qr_error_tips)
        qrLoading = findViewById(R.id.qr_loading)
        barcodeImage = findViewById(R.id.barcode)
        qrErrorRefresh = findViewById(R.id.qr_error_refresh)

        // Editors use clickListener instead of onClick, because a click must switch them to a real
        // text input type and raise the soft keyboard.
        nameInput?.setOnClickListener(clickListener)
        passwordInput?.setOnClickListener(clickListener)
        captchaInput?.setOnClickListener(clickListener)
        captchaAction.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        getCodeButton?.setOnClickListener(this)
        qrErrorHolder?.setOnClickListener(this)

        nameInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        passwordInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        captchaInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        qrErrorHolder?.onFocusChangeListener = this
        val passwordLoginView = findViewById<View>(R.id.v_pass_word_login)
        // oldFocus can arrive as null, so the stored focusedView stands in for it; otherwise the
        // previous view would keep its highlight.
        passwordLoginView?.viewTreeObserver?.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            val old = oldFocus ?: focusedView
            // Update the highlight state of the old and new focus
            if (old is com.galrator.tv.yst.widget.IDrawView) {
                old.setUpEnabled(false)
            }
            if (newFocus is com.galrator.tv.yst.widget.IDrawView) {
                newFocus.setUpEnabled(true)
            }
            // Then adjust the soft keyboard
            if (newFocus == passwordInput && TvUtils.isSoftShowing(this)) {
                clickListener.onClick(passwordInput)
            } else {
                if (newFocus == loginButton) {
                    // dismiss soft keyboard when enter 'Login' button
                    InputMethodManagerHelper.hideSoftInput(applicationContext, newFocus, 0)
                }
                // disable soft input on editors gaining or losing focus
                if (newFocus is EditText) {
                    // Both the newly focused and the previous editor go back to TYPE_NULL, so
                    // D-pad focus moves alone do not raise the keyboard; a click is needed for
                    // that.
                    resetEditorInput(newFocus as AppCompatEditText)
                }
                if (old is EditText) {
                    resetEditorInput(old as AppCompatEditText)
                }
            }
            focusedView = newFocus
        }
        // Starting with TYPE_NULL keeps the soft keyboard from appearing when an editor first
        // takes focus.
        nameInput?.inputType = InputType.TYPE_NULL
        passwordInput?.inputType = InputType.TYPE_NULL
        captchaInput?.inputType = InputType.TYPE_NULL
        nameInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        passwordInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaInput?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaAction.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        // Four columns of keypad keys; the activity is passed to the adapter, and the
        // KeyPadCallback overrides onInput, onDelete and onClear edit the phone text.
        val keyPadAdapter = NumKeyPadAdapter(this, this)
        keyPadList?.layoutManager = GridLayoutManager(this, 4)
        keyPadList?.adapter = keyPadAdapter
        // Setting the callback to this makes the handler's results arrive in the activity's
        // Callback overrides, such as onPreLogin and onLoginSuccess.
        loginHandler = LoginHandler(this)
        loginHandler?.callback = this
        // The from extra written by launch becomes the visit source; it is null when the activity
        // was started without it.
        val statName = intent?.getStringExtra("from")
        InfoEyesReportHelper.reportVisit("tv_message_view", statName)

    }

    /**
     * A click makes the editor accept input: the password id gets the password variation so
     * characters stay masked, and other editors get plain text. The cursor is then moved to the
     * end before the keyboard is requested.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v is EditText) {
            if (v.id == R.id.password) {
                v.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                v.inputType = InputType.TYPE_CLASS_TEXT
            }

            val editable = v.text
            v.setSelection(editable.length)

            // just a tricky way to show soft keyboard
            editable.append(" ").delete(editable.length - 1, editable.length)
            // A failure to show the keyboard is printed and ignored, which leaves the field
            // editable but without an IME.
            try {
                InputMethodManagerHelper.showSoftInput(applicationContext, v, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context passes through Hooks.hookAttachContext before the superclass receives
        // it, so the activity works with the returned context.
        val hookContext = Hooks.hookAttachContext(this, newBase)
        super.attachBaseContext(hookContext)
    }

    companion object {
        private const val TAG = "LoginActivity"

        private const val MSG_REFRESH = 0x01

        /**
         * Starts the screen for a result under the caller's request code. A failure to start is
         * swallowed, so the caller gets neither a result nor an exception.
         */
        fun launch(activity: Activity, requestCode: Int, from: String) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("from", from)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (ignored: Exception) {
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK from a child activity, whatever its request code, closes this screen with
        // RESULT_OK. Otherwise, only request code 100 hands control to LoginHandler.setTimeResult.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (100 == requestCode) {
            if (loginHandler != null) {
                loginHandler!!.setTimeResult(this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_button -> {
                submitLogin()
                InfoEyesReportHelper.reportGeneral("tv_login_click_new", "1")
                val dic1 = HashMap<String, String>()
                dic1["option"] = "1"
                NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", dic1)
            }
            R.id.bt_get_code -> {
                validatePhoneNumber()
                InfoEyesReportHelper.reportGeneral("tv_message_click", "1")
                val dic1 = HashMap<String, String>()
                dic1["option"] = "1"
                NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", dic1)
            }
            R.id.qr_error_holder -> {
                // If the last QR failure was caused by an SSL handshake error, tapping the error
                // holder opens the handler's time-setting dialog. Otherwise it returns to the
                // loading state.
                val throwable = lastException?.cause
                if (throwable is SSLHandshakeException) {
                    loginHandler?.showSetTimeDialog(this)
                } else {
                    showQrLoading()
                }
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v?.id == R.id.qr_error_holder) {
            // The tips text shows the refresh prompt while the error holder has focus and the
            // load-error text when it loses focus.
            qrErrorTips?.setText(
                if (hasFocus) {
                    R.string.login_qr_refresh
                } else {
                    R.string.login_qr_load_error
                }
            )
        }
    }

    private var authCode: String? = null

    override fun onGetCodeError(error: Exception?) {
        if (loadingView != null) {
            loadingView!!.setRefreshComplete()
        }
        // Only AccountException is routed; any other error just stops the overlay. Code 86200
        // first tries AuthCodeActivity with the code kept from an earlier success. If that fails,
        // it toasts the error message, or a default string when the message is empty. Other codes
        // go to parseAuthCodeErrorMessage.
        if (error is AccountException) {
            if (86200 == error.code()) {
                if (!startAuthCodeActivity(authCode)) {
                    val errMsg = error.message
                    ToastHelper.showToastLong(
                        this@LoginActivity,
                        if (TextUtils.isEmpty(errMsg))
                            getString(R.string.message_already_send)
                        else
                            errMsg.orEmpty()
                    )
                }
            } else {
                if (loginHandler != null) {
                    loginHandler!!.parseAuthCodeErrorMessage(this, error)
                }
            }
        }
    }

    /**
     * The code is kept in authCode so that a later 86200 error can still open AuthCodeActivity.
     * Opening requires both a non-null code and a String phone number.
     */
    override fun onGetCodeSuccess(authCode: String?) {
        if (loadingView != null) {
            loadingView!!.setRefreshComplete()
        }
        BLog.d(TAG, "onGetCodeSuccess $authCode")
        this.authCode = authCode
        startAuthCodeActivity(authCode)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Up from the name editor flips the switch view to its top, focuses the first keypad cell
        // and resumes the QR area. Down from the get-code button or the QR error holder flips to
        // the bottom, focuses and highlights the name editor, and pauses QR work. All other keys
        // go to the superclass.
        if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            if (currentFocus == nameInput) {
                upDownSwitch?.switchTop()
                keyPadList?.getChildAt(0)?.requestFocus()
                resumeQrRefresh()
                InfoEyesReportHelper.reportGeneral("tv_login_click_new", "4")
                return true
            }
        } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            val focused = currentFocus
            if (focused == getCodeButton || focused == qrErrorHolder) {
                upDownSwitch?.switchBottom()
                nameInput?.requestFocus()
                nameInput?.setUpEnabled(true)
                focusedView = nameInput
                pauseQrRefresh()
                InfoEyesReportHelper.reportGeneral("tv_message_click", "4")
                // The login-view visit is posted through HandlerThreads with a 500 ms delay after
                // the switch.
                HandlerThreads.postDelayed(0, {
                    InfoEyesReportHelper.reportVisit("tv_login_view", "")
                }, 500L)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Errors that are not AccountException only stop the overlay. Every error is still reported as
     * a failed login tap with option 2.
     */
    override fun onLoginError(error: Exception?) {
        if (loadingView != null) {
            loadingView!!.setRefreshComplete()
        }
        if (error is AccountException) {
            if (loginHandler != null) {
                loginHandler!!.parseErrorMessage(this, error)
            }
        }
        InfoEyesReportHelper.reportGeneral("tv_login_click_new", "3")
        val dic2 = HashMap<String, String>()
        dic2["option"] = "2"
        NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", dic2)
    }

    /**
     * AccountHelper.onLogin runs on both paths. isQrcode only picks the report: option 4 under the
     * phone-code event, otherwise option 3 under the login-tap event.
     */
    override fun onLoginSuccess(isQrcode: Boolean) {
        if (loadingView != null) {
            loadingView!!.setRefreshComplete()
        }
        AccountHelper.onLogin(this, true)
        if (isQrcode) {
            InfoEyesReportHelper.reportGeneral("tv_message_click", "3")
            val dic2 = HashMap<String, String>()
            dic2["option"] = "4"
            NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", dic2)
        } else {
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "2")
            val dic2 = HashMap<String, String>()
            dic2["option"] = "3"
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", dic2)
        }
    }

    override fun onPreLogin() {
        if (loadingView != null) {
            loadingView!!.setRefreshing()
        }
    }

    override fun onStart() {
        super.onStart()

        // Clearing stopped here lets showQrLoading run again each time the activity becomes
        // visible.
        resumeQrRefresh()
    }

    override fun onStop() {
        super.onStop()

        // Setting stopped and stopping polling here means the QR area is not refreshed while the
        // activity is not visible.
        pauseQrRefresh()
    }

    /**
     * Removes the last character and does nothing on empty text; for example "1381" becomes "138".
     */
    override fun onDelete() {
        val phoneText = phoneText
        if (phoneText != null) {
            val oldText = phoneText.text
            if (!TextUtils.isEmpty(oldText)) {
                phoneText.text = oldText.subSequence(0, oldText.length - 1).toString()
            }
        }
    }

    /**
     * Appends the key text, or replaces empty text with it; for example "13" plus "8" gives "138".
     */
    override fun onInput(text: CharSequence) {
        val phoneText = phoneText
        if (phoneText != null) {
            val value = phoneText.text
            phoneText.text = if (TextUtils.isEmpty(value)) {
                text.toString()
            } else {
                StringBuilder().append(value).append(text).toString()
            }
        }
    }

    /**
     * Requires a non-empty user name and password, and a non-empty captcha while the captcha row
     * is visible. It toasts and returns at the first failed check; when all checks pass, it hides
     * the soft keyboard.
     */
    private fun submitLogin() {
        val userN = nameInput?.text.toString()
        val password = passwordInput?.text.toString()
        val captcha = captchaInput?.text.toString()

        if (TextUtils.isEmpty(userN) || TextUtils.isEmpty(password)) {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "请输入正确的用户名和密码"
            )
            return
        }

        if (captchaRoot?.visibility == View.VISIBLE && TextUtils.isEmpty(captcha)) {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                getString(R.string.login_input_captcha)
            )
            return
        }

        InputMethodManagerHelper.hideSoftInput(this, currentFocus, 0)

    }

    /**
     * Toasts for a number that is null, empty, not exactly 11 characters, or starting with '0'.
     * For example, "01234567890" has 11 characters but fails on its first digit.
     */
    private fun validatePhoneNumber() {
        val phone = phoneNumber
        if (TextUtils.isEmpty(phone)
            || phone == null
            || phone.length != 11
            || '0' == phone[0]
        ) {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "请输入正确的手机号码"
            )
        }
    }

    /**
     * Returns an editor to TYPE_NULL after the click path changed it. The password field has its
     * masking reapplied here, and other editors have their transformation removed.
     */
    private fun resetEditorInput(view: AppCompatEditText) {
        view.inputType = InputType.TYPE_NULL
        if (view == passwordInput) {
            try {
                view.transformationMethod = PasswordTransformationMethod.getInstance()
            } catch (npe: Exception) {
                BLog.e(TAG, "hideSoftKeyboardOnEditor: $npe")
            }

        } else {
            view.transformationMethod = null
        }
    }

    /**
     * Reports whether AuthCodeActivity was started. It returns false when the code or a String
     * phone number is missing, which lets onGetCodeError fall back to a toast.
     */
    private fun startAuthCodeActivity(authCode: String?): Boolean {
        if (authCode == null) {
            return false
        }
        val phoneNumber = phoneNumber
        return if (phoneNumber == null) {
            false
        } else {
            AuthCodeActivity.start(this, phoneNumber, authCode)
            true
        }
    }

    /**
     * Returns early while stopped or while a login is in progress. Otherwise it keeps focus on the
     * holder if the holder had it, and shows the holder with only the spinner visible. It then
     * clears pending refreshes, the barcode bitmap and any auth task.
     */
    private fun showQrLoading() {
        if (loginInProgress || stopped) {
            return
        }
        if (focusedView != null && focusedView == qrErrorHolder) {
            qrErrorHolder?.requestFocus()
        }
        qrErrorHolder?.visibility = View.VISIBLE
        qrErrorTips?.visibility = View.GONE
        qrErrorRefresh?.visibility = View.GONE
        qrLoading?.visibility = View.VISIBLE
        stopQrPolling()
    }

    private fun recycleBarcodeBitmap() {
        // The barcode bitmap is stored as a view tag under R.id.barcode. The image is cleared
        // before recycle, so the view does not draw a recycled bitmap.
        val tag = barcodeImage?.getTag(R.id.barcode)
        if (tag is Bitmap) {
            barcodeImage?.setImageBitmap(null)
            val bitmap = tag
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    private fun resumeQrRefresh() {
        stopped = false
        showQrLoading()
    }

    private fun pauseQrRefresh() {
        stopped = true
        stopQrPolling()
    }

    private var lastException: Exception? = null

    /**
     * Handles MSG_REFRESH on the main looper by running showQrLoading again. Other message types
     * return false and fall through to Handler.handleMessage.
     */
    private val handlerCallback: Handler.Callback? = Handler.Callback { msg ->
        when (msg.what) {
            MSG_REFRESH -> showQrLoading()
            else -> return@Callback false
        }
        true
    }
    private var handler: Handler? = Handler(Looper.getMainLooper(), handlerCallback)

    private fun cancelAuthTask() {
        if (authResultTask != null) {
            BLog.d(TAG, "cancel running auth result task")
            authResultTask?.cancel(true)
        }
    }

    /**
     * Shared by pauseQrRefresh and showQrLoading: it drops queued MSG_REFRESH messages, releases
     * the barcode bitmap and cancels an existing auth task.
     */
    private fun stopQrPolling() {
        handler?.removeMessages(MSG_REFRESH)

        recycleBarcodeBitmap()
        cancelAuthTask()
    }

    override fun onClear() {
        // After clearing, the keypad text starts again from empty, and onInput replaces it instead
        // of appending.
        phoneText?.text = null
    }

    override fun getPvExtra(): Bundle? {
        // Pairs with getPvEventId to give the page view an extra bundle built by
        // NeuronAttributeUtil.
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-login.0.0")
    }

    private class AuthResultTask : Callable<Boolean> {
        fun cancel(mayInterruptIfRunning: Boolean) {
            throw NullPointerException()
        }

        override fun call(): Boolean {
            return false
        }
    }
}
