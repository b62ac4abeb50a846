/*
 * Drives a TV sign-in screen with two panels that the D-pad switches between. The upper panel has
 * a QR area, a get-code button and a numeric keypad that types a phone number into a text view.
 * The lower panel has name, password and captcha fields. onKeyDown flips panels and pauses or
 * resumes QR loading through the stopped flag, which onStart and onStop also follow. Edit fields
 * keep input type zero until clicked, so the keyboard opens only on click. LoginHandler reports
 * back through the Callback overrides, which clear the spinner, send click reports and may open
 * AuthCodeActivity.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import androidx.recyclerview.widget.RecyclerView

import app.core.DrawableIds
import app.core.LayoutResources
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringResources
import app.core.ViewIds

import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.base.component.NumKeyPadAdapter
import com.galrator.tv.yst.base.component.TextChangeListener
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.DrawEditText
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.IDrawView
import com.galrator.tv.yst.widget.UpDownSwitchView

import javax.net.ssl.SSLHandshakeException

import tv.danmaku.android.log.BLog

class LoginActivity : BaseActivity(), View.OnClickListener, TextChangeListener, LoginHandler.Callback,
    View.OnFocusChangeListener, IPvTracker {

    private var loadingView: LoadingImageView? = null
    private var switchView: UpDownSwitchView? = null
    private var lastFocused: View? = null
    private var nameInput: DrawEditText? = null
    private var passwordInput: DrawEditText? = null
    private var captchaRoot: View? = null
    private var captchaInput: DrawEditText? = null
    private var captchaImage: ImageView? = null
    private var captchaRefresh: View? = null
    private var captchaLoading: ProgressBar? = null
    private var keyPad: RecyclerView? = null
    private var phoneText: TextView? = null
    private var getCodeButton: Button? = null
    private var loginButton: Button? = null
    private var loginHandler: LoginHandler? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var barcodeImage: ImageView? = null
    private var qrErrorRefresh: ImageView? = null
    private var qrLoading: ProgressBar? = null
    private var qrErrorTips: TextView? = null

    /**
     * Set by pauseQr and cleared by resumeQr; showQrLoading does nothing while this or locked is
     * true.
     */
    private var stopped: Boolean = false
    private var locked: Boolean = false
    /**
     * True while the lower name/password panel is shown; onStart resumes QR loading only when it
     * is false.
     */
    private var bottomActive: Boolean = false
    /**
     * Read on a click in the QR error area: a cause of SSLHandshakeException opens the set-time
     * dialog instead of reloading.
     */
    private var lastError: Exception? = null
    /**
     * Id from the last successful code request, kept so a later 86200 error can still open the
     * code screen.
     */
    private var pendingCode: String? = null
    /**
     * Shared by the three edit fields, and called directly by handleFocusChange to reopen the
     * keyboard on the password field.
     */
    private val inputClickListener = View.OnClickListener { view ->
        onInputClicked(view)
    }
    private var messageCallback: Handler.Callback? = Handler.Callback {
        handleMessage(it)
    }

    /**
     * Runs on the main looper; a message with what == 1 triggers showQrLoading, and releaseQr
     * removes pending ones so a queued reload cannot fire after a pause.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper(), messageCallback)

    /**
     * A null oldFocus falls back to lastFocused, so the red frame still leaves the previously
     * framed view. If focus lands on the password field while the soft keyboard is up, the click
     * handler reruns so typing continues in password mode. Otherwise, edit fields on both sides of
     * the change go back to TYPE_NULL, so D-pad moves do not open the keyboard.
     */
    private fun handleFocusChange(oldFocus: View?, newFocus: View?) {
        var oldFocus = oldFocus
        if (oldFocus == null) {
            oldFocus = lastFocused
        }
        (oldFocus as? IDrawView)?.setUpEnabled(false)
        (newFocus as? IDrawView)?.setUpEnabled(true)
        if (newFocus == passwordInput && TvUtils.isSoftShowing(this)) {
            inputClickListener.onClick(passwordInput)
        } else {
            // The login button is not an edit field, so the keyboard is hidden explicitly when it
            // takes focus.
            if (newFocus == loginButton) {
                InputMethodManagerHelper.hideSoftInput(applicationContext, newFocus, 0)
            }
            if (newFocus is EditText) {
                disableSoftKeyboard(newFocus as AppCompatEditText)
            }
            if (oldFocus is EditText) {
                disableSoftKeyboard(oldFocus as AppCompatEditText)
            }
        }

        // Stored for the next change with a null oldFocus, and for the check in showQrLoading.
        lastFocused = newFocus
    }

    private fun checkPhoneNumber() {
        val number = getPhoneNumber()
        // Accepts only 11 characters with a first character other than 0: "13800000000" passes,
        // while a 10-character entry or a leading 0 shows the short toast. Failing the check only
        // shows the toast.
        if (TextUtils.isEmpty(number) || number!!.length != 11 || '0' == number[0]) {
            ToastHelper.showToastShort(fapp, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801")
        }
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-login.0.0.pv"
    }

    /**
     * The page id and event ids share the ott-platform.ott-login prefix used by the click reports
     * below.
     */
    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-platform.ott-login.0.0")
    }

    override fun getContentLayoutId(): Int {
        return LayoutResources.activity_login_new
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollingEnabled(this)
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.shouldEnableScreenOffAd(this)
    }

    /**
     * Looks up every view, routes edit-field clicks to inputClickListener and button clicks to
     * onClick, and hooks the global focus listener when the password-login container exists.
     * Setting input type 0 keeps every field from opening the keyboard until clicked.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val contentView = findViewById<View>(android.R.id.content) as ViewGroup
        loadingView = LoadingImageView.attachTo(contentView)
        switchView = findViewById(ViewIds.usv)
        nameInput = findViewById(ViewIds.name)
        passwordInput = findViewById(ViewIds.password)
        loginButton = findViewById(ViewIds.login_button)
        captchaRoot = findViewById(ViewIds.captcha_root)
        captchaInput = findViewById(ViewIds.captcha)
        val captchaAction = findViewById<DrawRelativeLayout>(ViewIds.captcha_action)
        captchaImage = findViewById(ViewIds.captcha_image)
        captchaRefresh = findViewById(ViewIds.captcha_refresh)
        captchaLoading = findViewById(ViewIds.captcha_loading)
        keyPad = findViewById(ViewIds.rv_key_pad)
        phoneText = findViewById(ViewIds.tv_phone)
        getCodeButton = findViewById(ViewIds.bt_get_code)
        qrErrorHolder = findViewById(ViewIds.qr_error_holder)
        qrErrorTips = findViewById(ViewIds.qr_error_tips)
        qrLoading = findViewById(ViewIds.qr_loading)
        barcodeImage = findViewById(ViewIds.barcode)
        qrErrorRefresh = findViewById(ViewIds.qr_error_refresh)
        nameInput?.setOnClickListener(inputClickListener)
        passwordInput?.setOnClickListener(inputClickListener)
        captchaInput?.setOnClickListener(inputClickListener)
        captchaAction.setOnClickListener(this)
        loginButton?.setOnClickListener(this)
        getCodeButton?.setOnClickListener(this)
        qrErrorHolder?.setOnClickListener(this)
        nameInput?.setCustomSelectionActionModeCallback(ActionModeNoOpCallback.getInstance())
        passwordInput?.setCustomSelectionActionModeCallback(ActionModeNoOpCallback.getInstance())
        captchaInput?.setCustomSelectionActionModeCallback(ActionModeNoOpCallback.getInstance())
        qrErrorHolder?.onFocusChangeListener = this
        val fl = findViewById<View>(ViewIds.v_pass_word_login)
        if (fl != null) {
            val viewTreeObserver = fl.viewTreeObserver
            // A global focus listener on the view tree sees focus moves anywhere in the window,
            // not only inside this container.
            viewTreeObserver?.addOnGlobalFocusChangeListener { oldFocus: View?, newFocus: View? ->
                handleFocusChange(oldFocus, newFocus)
            }
        }
        nameInput?.inputType = 0
        passwordInput?.inputType = 0
        captchaInput?.inputType = 0
        nameInput?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        passwordInput?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaInput?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        captchaAction.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        qrErrorHolder?.setUpDrawable(DrawableIds.shape_rectangle_with_8corner_stroke_red_width_6)
        // The keypad adapter receives this activity, whose onTextAdd, onTextDelete and onTextClear
        // edit the phone text; the grid has four columns.
        val adapter = NumKeyPadAdapter(this, this)
        keyPad?.layoutManager = GridLayoutManager(this, 4)
        keyPad?.adapter = adapter
        loginHandler = LoginHandler(this)
        // From here on, LoginHandler reports results through this activity's Callback methods.
        loginHandler?.callback = this
        val intent = intent
        // from is set by launch and sent with the visit report.
        val from = intent?.getStringExtra("from")
        InfoEyesReportHelper.reportVisit("tv_message_view", from)
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    private fun attemptLogin() {
        val name = nameInput?.text.toString()
        val password = passwordInput?.text.toString()
        val captcha = captchaInput?.text.toString()
        // `or` does not short-circuit, so both emptiness checks run; either empty field shows a
        // short toast and stops.
        if (TextUtils.isEmpty(name) or TextUtils.isEmpty(password)) {
            ToastHelper.showToastShort(fapp, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u7528\u6237\u540d\u548c\u5bc6\u7801")
            return
        }
        // The captcha is required only while its row is visible.
        if (captchaRoot?.visibility == View.VISIBLE && TextUtils.isEmpty(captcha)) {
            ToastHelper.showToastShort(fapp, getString(StringResources.login_input_captcha))
            return
        }
        InputMethodManagerHelper.hideSoftInput(this, getCurrentFocus(), 0)
    }

    /**
     * TYPE_NULL drops the password input class, so the password field gets its masking
     * transformation back explicitly. Other fields clear any transformation so their text shows
     * plainly.
     */
    private fun disableSoftKeyboard(text: AppCompatEditText) {
        text.inputType = InputType.TYPE_NULL
        if (text == passwordInput) {
            try {
                text.transformationMethod = PasswordTransformationMethod.getInstance()
            } catch (e: Exception) {
                BLog.e("LoginActivity", "hideSoftKeyboardOnEditor: $e")
            }

        } else {
            text.transformationMethod = null
        }
    }

    /**
     * Gives the field a real text input type (the password variation for the password id), undoing
     * the TYPE_NULL set on focus changes, before asking for the soft keyboard.
     */
    private fun onInputClicked(v: View?) {
        if (v is EditText) {
            val editText = v
            if (editText.id in intArrayOf(ViewIds.password)) {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            val editable = editText.text
            editText.setSelection(editable.length)
            // Appends then deletes a space, so text watchers fire while the content ends
            // unchanged, e.g. "abc" becomes "abc " and then "abc" again.
            editable.append(" ").delete(editable.length - 1, editable.length)

            try {
                InputMethodManagerHelper.showSoftInput(applicationContext, v, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * phoneCode picks the report pair: true for the phone-code flow (option 4), false for the
     * name/password flow (option 3).
     */
    override fun onLoginSuccess(phoneCode: Boolean) {
        loadingView?.setRefreshComplete()
        AccountHelper.onLogin(this, true)

        if (phoneCode) {
            InfoEyesReportHelper.reportGeneral("tv_message_click", "3")

            val map = HashMap<String, String>()
            map["option"] = "4"
            NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", map)
        } else {
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "2")

            val map = HashMap<String, String>()
            map["option"] = "3"
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", map)
        }
    }

    /**
     * Only an AccountException gets a parsed message; any other error still clears the spinner and
     * is reported as option 2.
     */
    override fun onLoginError(e: Exception?) {
        loadingView?.setRefreshComplete()
        if (e is AccountException) {
            loginHandler?.parseErrorMessage(this, e)
        }

        InfoEyesReportHelper.reportGeneral("tv_login_click_new", "3")

        val map = HashMap<String, String>()
        map["option"] = "2"
        NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", map)
    }

    /**
     * For code 86200, the code screen opens when pendingCode and a phone number are both set.
     * Otherwise the exception message, or the message_already_send string when it is empty, shows
     * as a long toast. Other codes go to parseAuthCodeErrorMessage; errors that are not
     * AccountException only clear the spinner.
     */
    override fun onGetCodeError(e: Exception?) {
        loadingView?.setRefreshComplete()
        if (e is AccountException) {
            val code = e.code()
            if (86200 == code) {
                if (!openAuthCode(pendingCode)) {
                    var msg = e.message
                    if (TextUtils.isEmpty(msg)) {
                        msg = getString(StringResources.message_already_send)
                    }
                    ToastHelper.showToastLong(this, msg.orEmpty())
                }
            } else {
                loginHandler?.parseAuthCodeErrorMessage(this, e)
            }
        }
    }

    override fun onGetCodeSuccess(headSafeId: String?) {
        loadingView?.setRefreshComplete()
        BLog.d("LoginActivity", "onGetCodeSuccess $headSafeId")
        // Stored before navigating so a later 86200 error can reuse the same id.
        pendingCode = headSafeId
        openAuthCode(headSafeId)
    }

    /**
     * Each branch runs its action and then sends both report kinds with option 1, so a click is
     * reported even when validation fails.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ViewIds.login_button) {
            attemptLogin()
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "1")

            val map = HashMap<String, String>()
            map["option"] = "1"
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", map)
        } else if (id == ViewIds.bt_get_code) {
            checkPhoneNumber()
            InfoEyesReportHelper.reportGeneral("tv_message_click", "1")

            val map = HashMap<String, String>()
            map["option"] = "1"
            NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", map)
        } else if (id == ViewIds.qr_error_holder) {
            val error = lastError
            if (error?.cause is SSLHandshakeException) {
                loginHandler?.showSetTimeDialog(this)
            } else {
                showQrLoading()
            }
        }
    }

    /**
     * Appends each keypad character, e.g. "138" plus "0" gives "1380"; an empty view takes the
     * character alone.
     */
    override fun onTextAdd(text: CharSequence) {
        if (phoneText != null) {
            var phone: CharSequence? = phoneText!!.text
            phone = if (TextUtils.isEmpty(phone)) text.toString() else phone.toString() + text
            phoneText!!.text = phone
        }
    }

    /**
     * Drops the last character; an empty view stays unchanged.
     */
    override fun onTextDelete() {
        if (phoneText != null) {
            val phone = phoneText!!.text
            if (!TextUtils.isEmpty(phone)) {
                phoneText!!.text = phone.subSequence(0, phone.length - 1).toString()
            }
        }
    }

    override fun onTextClear() {
        if (phoneText != null) {
            phoneText!!.text = null
        }
    }

    /**
     * Returning true marks message 1 as handled; any other code is left to the Handler itself.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            showQrLoading()
            return true
        }
        return false
    }

    /**
     * Returns false without navigating when the id or the phone number is null, so onGetCodeError
     * can fall back to a toast.
     */
    private fun openAuthCode(headSafeId: String?): Boolean {
        val phoneNumber = getPhoneNumber()
        if (headSafeId != null && phoneNumber != null) {
            AuthCodeActivity.start(this, phoneNumber, headSafeId)
            return true
        }
        return false
    }

    /**
     * Shows the spinner in place of the error tip and refresh icon, then releases the current
     * barcode and any pending reload message.
     */
    private fun showQrLoading() {
        if (!locked && !stopped) {
            if (lastFocused === qrErrorHolder) {
                qrErrorHolder?.requestFocus()
            }
            qrErrorHolder?.visibility = View.VISIBLE
            qrErrorTips?.visibility = View.GONE
            qrErrorRefresh?.visibility = View.GONE
            qrLoading?.visibility = View.VISIBLE
            releaseQr()
        }
    }

    private fun releaseQr() {
        handler?.removeMessages(1)
        recycleBarcode()
        onQrStopped()
    }

    /**
     * The bitmap is kept as a view tag under the barcode id. The image is detached before
     * recycling, and a bitmap that is already recycled is skipped.
     */
    private fun recycleBarcode() {
        val tag = if (barcodeImage != null) barcodeImage!!.getTag(ViewIds.barcode) else null
        if (tag is Bitmap) {
            barcodeImage?.setImageBitmap(null)
            if (!tag.isRecycled) {
                tag.recycle()
            }
        }
    }

    private fun onQrStopped() {
    }

    /**
     * stopped is set before releasing, so every later showQrLoading call does nothing until
     * resumeQr clears it.
     */
    private fun pauseQr() {
        stopped = true
        releaseQr()
    }

    private fun resumeQr() {
        stopped = false
        showQrLoading()
    }

    /**
     * Returns the text only when it is a String instance, and null for any other CharSequence, so
     * callers treat that case as no number.
     */
    fun getPhoneNumber(): String? {
        val phone = if (phoneText != null) phoneText!!.text else null
        return if (phone is String) phone else null
    }

    /**
     * UP from the name field moves to the top panel, focuses the first keypad key and resumes QR
     * loading. DOWN from the get-code button or the QR area moves to the bottom panel, frames the
     * name field and pauses QR loading. Both cases consume the key; every other key goes to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_DPAD_UP == keyCode) {
            if (currentFocus === nameInput) {
                switchView?.switchTop()
                bottomActive = false
                keyPad?.getChildAt(0)?.requestFocus()
                resumeQr()

                InfoEyesReportHelper.reportGeneral("tv_login_click_new", "4")

                return true
            }
        } else if (KeyEvent.KEYCODE_DPAD_DOWN == keyCode) {
            val focus = currentFocus
            if (focus === getCodeButton || focus === qrErrorHolder) {
                switchView?.switchBottom()
                bottomActive = true
                nameInput?.requestFocus()
                nameInput?.setUpEnabled(true)
                // Set by hand because the frame was enabled directly above, so the next focus
                // change can remove it.
                lastFocused = nameInput
                pauseQr()

                InfoEyesReportHelper.reportGeneral("tv_message_click", "4")

                // The login-view report is posted with a 500 ms delay.
                HandlerThreads.postDelayed(0, {
                    reportLoginView()
                }, 500)

                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id = v?.id
        if (id == ViewIds.qr_error_holder) {
            // Focused, the tip shows the refresh hint; unfocused, it shows the load-error text.
            qrErrorTips?.setText(if (hasFocus) StringResources.login_qr_refresh else StringResources.login_qr_load_error)
        }
    }

    /**
     * An OK result from any request is passed up to the caller and closes this screen; for request
     * 100 with any other result, setTimeResult runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (100 == requestCode) {
            loginHandler?.setTimeResult(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // QR loading follows visibility: it resumes in onStart while the top panel is active and
        // pauses in onStop.
        if (!bottomActive) {
            resumeQr()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing here keeps stopped true while the screen is not visible, so any reload request
        // does nothing until onStart.
        pauseQr()
    }

    private fun reportLoginView() {
        InfoEyesReportHelper.reportVisit("tv_login_view", "")
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is passed through Hooks.hookAttachContext before it is attached.
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {

        /**
         * Starts this screen for a result, with from as an extra that continueCreate reads back;
         * exceptions thrown while starting it are caught and dropped.
         */
        fun launch(activity: Activity, requestCode: Int, from: String) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra("from", from)

            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
            }
        }
    }
}
