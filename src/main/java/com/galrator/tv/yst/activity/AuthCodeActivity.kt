/*
 * Runs a TV screen for entering a phone verification code: an on-screen numeric keypad feeds
 * digits into a row of text slots, and login callbacks drive the loading indicator, error messages
 * and reporting. The keypad adapter gets this activity as its text listener, so its add, delete
 * and clear events fill the children of authCodeLayout, with inputIndex as the cursor, and
 * codeText reads them back in order. The phone number and captcha key arrive as intent extras set
 * by start. A weakly held AuthCodeHandler and updateCountdown manage the get-code button's label
 * and focus while a countdown runs.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AuthCodeHandler
import app.core.LayoutResources
import app.core.StringResources
import app.core.ViewIds
import com.bilibili.droid.StringFormatter
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.base.component.NumKeyPadAdapter
import com.galrator.tv.yst.base.component.TextChangeListener
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import java.lang.ref.WeakReference
import java.util.HashMap

class AuthCodeActivity : BaseActivity(), TextChangeListener, LoginHandler.Callback, View.OnClickListener {
    private var loadingView: LoadingImageView? = null
    private var keyPadView: RecyclerView? = null
    private var authCodeLayout: LinearLayout? = null
    private var getCodeButton: TextView? = null
    private var tipView: TextView? = null

    private var phoneNumber: String? = null
    private var captchaKey: String? = null
    private var loginHandler: LoginHandler? = null

    /**
     * Cursor into authCodeLayout's children: the slot the next digit goes into, and one past the
     * slot the next delete clears; it ranges from 0 to the child count.
     */
    private var inputIndex = 0
    private var countdownHandler: AuthCodeHandler? = null

    /**
     * Joins the text of every TextView child in layout order, skipping other views; empty slots
     * add nothing, so a half-filled row gives a shorter string, and a missing layout gives "".
     */
    val codeText: String
        get() {
            if (authCodeLayout == null) {
                return ""
            }
            val sb = StringBuilder()
            val count = authCodeLayout!!.childCount
            var view: View
            for (i in 0 until count) {
                view = authCodeLayout!!.getChildAt(i)
                if (view is TextView) {
                    sb.append(view.text)
                }
            }
            return sb.toString()
        }

    override fun onTextAdd(text: CharSequence) {
        if (authCodeLayout == null) {
            return
        }

        val size = authCodeLayout!!.childCount
        val max = size - 1
        // Once the cursor passes the last slot, further digits are dropped. With four slots and
        // inputIndex 3, the digit fills slot 3, the length check runs, and inputIndex becomes 4,
        // which is outside 0..3.
        if (inputIndex in 0..max) {
            val child = authCodeLayout!!.getChildAt(inputIndex)
            if (child is TextView) {
                child.text = text
            }
            if (inputIndex == max) {
                validateCodeLength()
            }
            inputIndex++
        }
    }

    override fun onTextDelete() {
        if (authCodeLayout == null) {
            return
        }
        val size = authCodeLayout!!.childCount
        // Step back first, then clear, so that with four slots and inputIndex 4 the cursor moves
        // to 3 and slot 3 is emptied; at 0 nothing happens.
        if (inputIndex in 1..size) {
            inputIndex--
            val child = authCodeLayout!!.getChildAt(inputIndex)
            if (child is TextView) {
                child.text = null
            }
        }
    }

    /**
     * Empties every slot and resets the cursor, even when the layout is missing.
     */
    override fun onTextClear() {
        if (authCodeLayout != null) {
            var view: View
            val size = authCodeLayout!!.childCount
            for (i in 0 until size) {
                view = authCodeLayout!!.getChildAt(i)
                if (view is TextView) {
                    view.text = null
                }
            }
        }
        inputIndex = 0
    }

    private fun validateCodeLength() {
        val code = codeText
        val length = code.length
    }

    private fun checkPhoneNumber() {
        TextUtils.isEmpty(phoneNumber)
    }

    override fun getContentLayoutId(): Int {
        return LayoutResources.activity_auth_code
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Views must be looked up before the keypad adapter, the login handler and the countdown
     * start, because their callbacks write to these fields.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        findViewById<View>(android.R.id.content).let {
            loadingView = LoadingImageView.attachTo(it as ViewGroup)
        }
        keyPadView = findViewById(ViewIds.rv_key_pad)
        authCodeLayout = findViewById(ViewIds.ll_auth_code)
        getCodeButton = findViewById(ViewIds.bt_get_code)
        tipView = findViewById(ViewIds.tv_tip)
        val numKeyPadAdapter = NumKeyPadAdapter(this, this)
        keyPadView?.layoutManager = GridLayoutManager(this, 4)
        keyPadView?.adapter = numKeyPadAdapter

        // Keys must match the extras written by start; a missing number leaves the tip text
        // unchanged.
        phoneNumber = intent.getStringExtra("bundle_phone_number")
        captchaKey = intent.getStringExtra("bundle_captcha_key")
        if (!TextUtils.isEmpty(phoneNumber)) {
            val tipText = getString(StringResources.message_auth_code_send_tip)
            val tip = StringFormatter.format(tipText, phoneNumber)
            tipView?.setText(tip)
        }
        loginHandler = LoginHandler(this)
        loginHandler?.callback = this
        getCodeButton?.setOnClickListener(this)
        countdownHandler = AuthCodeHandler(WeakReference(this))
        // The handler holds the activity only through a weak reference, so pending messages do not
        // keep a closed screen alive.
        countdownHandler?.sendEmptyMessage(60)
        InfoEyesReportHelper.reportVisit("tv_verificationcode_view", "")
    }

    override fun onClick(v: View?) {
        checkPhoneNumber()
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "3")
    }

    override fun onGetCodeError(e: Exception?) {
        loadingView?.setRefreshComplete()
        if (e is AccountException) {
            loginHandler?.parseAuthCodeErrorMessage(this, e)
        }
    }

    /**
     * A new code replaces the captcha key from the intent, restarts the countdown and makes the
     * button unfocusable until updateCountdown reaches zero.
     */
    override fun onGetCodeSuccess(s: String?) {
        captchaKey = s
        loadingView?.setRefreshComplete()
        countdownHandler?.sendEmptyMessage(60)
        getCodeButton?.isFocusable = false
        getCodeButton?.isFocusableInTouchMode = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 is forwarded to the login handler; start itself launches this
        // screen with request code 0.
        if (100 == requestCode) {
            loginHandler?.setTimeResult(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A positive duration adds the seconds left, for example 5 gives the label followed by "
     * (5s)". Zero or below shows the bare label and makes the button focusable again.
     */
    fun updateCountdown(duration: Int) {
        val text: String
        if (duration > 0) {
            text = getString(StringResources.get_phone_auth_code) + "   (" + duration + "s)"
        } else {
            text = getString(StringResources.get_phone_auth_code)
            getCodeButton?.isFocusable = true
            getCodeButton?.isFocusableInTouchMode = true
        }
        getCodeButton?.text = text
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    /**
     * Success is reported to both reporting helpers after the account helper is told of the login.
     */
    override fun onLoginSuccess(b: Boolean) {
        loadingView?.setRefreshComplete()
        AccountHelper.onLogin(this, true)
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "1")
        val extraJson = HashMap<String, String>()
        extraJson["option"] = "3"
        NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", extraJson)
    }

    override fun onLoginError(e: Exception?) {
        loadingView?.setRefreshComplete()
        if (e is AccountException) {
            loginHandler?.parseErrorMessage(this, e)
        }
        // A failed login wipes all entered digits and resets the cursor, so the code has to be
        // typed again.
        onTextClear()
        InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "2")
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so no countdown update reaches
        // the activity after it is destroyed.
        countdownHandler?.removeCallbacksAndMessages(null)
    }

    companion object {
        fun start(context: Activity, tel: String, captchaKey: String) {
            val intent = Intent(context, AuthCodeActivity::class.java)
            intent.putExtra("bundle_phone_number", tel)
            intent.putExtra("bundle_captcha_key", captchaKey)
            // Opens this screen for a result with request code 0, passing the number and captcha
            // key under the extra names read in continueCreate.
            context.startActivityForResult(intent, 0)
        }
    }
}
