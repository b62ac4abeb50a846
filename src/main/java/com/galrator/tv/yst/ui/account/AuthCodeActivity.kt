/*
 * Runs a phone verification-code entry screen. An on-screen numeric keypad calls onInput, onDelete
 * and onClear, which write into or clear the digit TextViews inside authCodeLayout, with
 * inputCount marking the next free slot. LoginHandler reports the progress and outcome of login
 * and code requests through the Callback methods, which toggle the loading overlay and send report
 * events. CountdownHandler ticks once a second and calls updateCountdown, which shows the seconds
 * left on the get-code button. When a code is sent, the countdown restarts and the button stays
 * unfocusable until the count reaches zero.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.droid.StringFormatter
import com.bilibili.lib.account.AccountException
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView

import java.lang.ref.WeakReference
import java.util.HashMap

class AuthCodeActivity : BaseActivity(), NumKeyPadListener, LoginHandler.Callback, View.OnClickListener {
    private var keyPadView: RecyclerView? = null
    private var loadingView: LoadingImageView? = null
    private var authCodeLayout: LinearLayout? = null
    private var getCodeButton: TextView? = null
    private var tipView: TextView? = null

    private var phoneNumber: String? = null
    /**
     * Index of the next digit slot to fill, which also equals the number of filled slots. It
     * ranges from 0 to the child count of authCodeLayout.
     */
    private var inputCount = 0

    private var loginHandler: LoginHandler? = null
    private var countdownHandler: CountdownHandler? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_auth_code
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // The loading overlay is laid over the activity's content root, so the login callbacks can
        // show and hide it above the keypad.
        loadingView = LoadingImageView.attachTo(findViewById<View>(android.R.id.content) as ViewGroup)
        keyPadView = findViewById(R.id.rv_key_pad)
        authCodeLayout = findViewById(R.id.ll_auth_code)
        getCodeButton = findViewById(R.id.bt_get_code)
        tipView = findViewById(R.id.tv_tip)
        val keyPadAdapter = NumKeyPadAdapter(this, this)
        // Lays the keypad out as a grid with 4 columns.
        keyPadView?.layoutManager = GridLayoutManager(this, 4)
        keyPadView?.adapter = keyPadAdapter

        phoneNumber = intent.getStringExtra("bundle_phone_number")
        intent.getStringExtra("bundle_captcha_key")
        if (!TextUtils.isEmpty(phoneNumber)) {
            tipView?.text = StringFormatter.format(resources.getString(R.string.message_auth_code_send_tip), phoneNumber)
        }

        loginHandler = LoginHandler(this)
        loginHandler?.callback = this
        getCodeButton?.setOnClickListener(this)
        countdownHandler = CountdownHandler(WeakReference(this))
        // Starts the countdown at 60. The first tick shows "(60s)" right away, and the plain label
        // returns after about 60 one-second steps.
        countdownHandler?.sendEmptyMessage(60)
        InfoEyesReportHelper.reportVisit("tv_verificationcode_view", "")
    }

    override fun onDelete() {
        val authNumView = authCodeLayout ?: return
        val count = authNumView.childCount
        // Clears the last filled slot only. For example, with 6 slots and inputCount 6, it clears
        // slot index 5 and leaves inputCount at 5; at 0 it does nothing.
        if (inputCount >= 1 && inputCount <= count) {
            val view = authNumView.getChildAt(--inputCount)
            if (view is TextView) {
                view.text = null
            }
        }
    }

    override fun onInput(text: CharSequence) {
        val authNumView = authCodeLayout ?: return
        // This is the index of the last slot, for example 5 when there are 6 digit views.
        val maxNumber = authNumView.childCount - 1
        if (inputCount < 0 || inputCount > maxNumber) {
            return
        }
        val view = authNumView.getChildAt(inputCount)
        if (view is TextView) {
            view.text = text
        }
        // The full check runs before the increment. Afterwards inputCount equals the child count,
        // so the guard above ignores any further keys until onDelete or onClear.
        if (inputCount == maxNumber) {
            onInputFull()
        }
        ++inputCount
    }

    /**
     * Joins the text of every TextView child in order. Empty slots add nothing, so partial input
     * gives a shorter string, and a missing layout gives "".
     */
    fun getInputCode(): String {
        var code = ""
        val authCodeView = authCodeLayout ?: return code
        val count = authCodeView.childCount
        if (count > 0) {

            val builder = StringBuilder()
            var i = 0
            while (i < count) {
                val view = authCodeView.getChildAt(i)
                if (view is TextView) {
                    builder.append(view.text)
                }
                i++
            }
            code = builder.toString()
        }
        return code
    }

    override fun onClear() {

        authCodeLayout?.let {
            val childCount = it.childCount
            if (childCount > 0) {
                for (i in 0 until childCount){
                    val view  = it.getChildAt(i)
                    if (view is TextView){
                        view.text = null
                    }
                }
            }

        }
        // Resetting the index makes the next key press fill the first slot again.
        inputCount = 0
    }

    private fun checkPhoneNumber() {
        if (TextUtils.isEmpty(phoneNumber)) return
    }

    private fun onInputFull() {
        val authCode = getInputCode()
        authCode.length
    }

    override fun onLoginSuccess(isQrcode: Boolean) {
        loadingView?.setRefreshComplete()
        AccountHelper.onLogin(this, true)
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "1")
        val map = HashMap<String, String>()
        map["option"] = "3"
        NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", map)
    }

    override fun onLoginError(error: Exception?) {
        loadingView?.setRefreshComplete()
        if (error is AccountException) {
            loginHandler?.parseErrorMessage(this, error)
        }
        // After a failed login every digit is wiped, so the user types the whole code again.
        onClear()
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "2")
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    override fun onGetCodeError(error: Exception?) {
        loadingView?.setRefreshComplete()
        if (error is AccountException) {
            loginHandler?.parseAuthCodeErrorMessage(this, error)
        }
    }

    override fun onGetCodeSuccess(code: String?) {
        loadingView?.setRefreshComplete()
        // Pending ticks are dropped before restarting. Otherwise two tick chains would run at once
        // and the shown seconds would jump between them.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler?.sendEmptyMessage(60)
        // The button loses focus during the countdown; updateCountdown makes it focusable again
        // when the count reaches 0.
        getCodeButton?.isFocusable = false
        getCodeButton?.isFocusableInTouchMode = false
    }


    override fun onDestroy() {
        super.onDestroy()
        countdownHandler?.removeCallbacksAndMessages(null)
    }

    fun updateCountdown(second: Int) {
        // For example, 5 seconds gives the label followed by "   (5s)". At 0, the plain label is
        // shown and focus is allowed again.
        val text = if (second > 0) {
            resources.getString(R.string.get_phone_auth_code) + "   (" + second + "s)"
        } else {
            getCodeButton?.isFocusable = true
            getCodeButton?.isFocusableInTouchMode = true
            resources.getString(R.string.get_phone_auth_code)
        }
        getCodeButton?.text = text

    }

    override fun onClick(v: View?) {
        checkPhoneNumber()
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "3")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 triggers LoginHandler.setTimeResult; other results pass straight
        // to the base class.
        if (100 == requestCode) {

            loginHandler?.setTimeResult(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        fun start(context:Activity,tel: String, captchaKey: String) {
            val intent = Intent(context,AuthCodeActivity::class.java)
            intent.putExtra("bundle_phone_number", tel)
            intent.putExtra("bundle_captcha_key", captchaKey)
             // Opens the screen with request code 0.
             context.startActivityForResult(intent,0)
        }
    }
}

/**
 * The resend countdown of the SMS code screen: msg.what holds the seconds left; each tick shows
 * them and schedules what - 1 a second later, until 0 or the screen is gone.
 */
internal class CountdownHandler(private val activityRef: WeakReference<AuthCodeActivity>) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        activity.updateCountdown(msg.what)
        if (msg.what > 0) {
            sendEmptyMessageDelayed(msg.what - 1, 1000)
        }
    }
}
