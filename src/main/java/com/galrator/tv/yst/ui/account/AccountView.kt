/*
 * A TV username and password login view: the constructors inflate its layout, and bind() must be
 * called before use to look up the fields, store the AccountListener and attach the click and
 * focus listeners. Both fields start with InputType.TYPE_NULL, so moving focus onto them with the
 * D-pad does not open the keyboard. Clicking a field switches it to a text type and shows the soft
 * keyboard. A global focus listener moves the IDrawView highlight and returns fields to TYPE_NULL,
 * and the login button validates the fields before calling onLogin and sending two click reports.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.DrawEditText
import com.galrator.tv.yst.widget.IDrawView
import tv.danmaku.android.log.BLog

/**
 * 账号密码登录view
 *
 */
class AccountView : LinearLayout, View.OnClickListener {
    /**
     * The view references stay null until bind() looks them up.
     */
    private var nameInput: DrawEditText? = null
    private var passwordInput: DrawEditText? = null
    /**
     * Holds the newFocus from the previous global focus callback, so that callback has a fallback
     * when oldFocus is null.
     */
    private var focusedView: View? = null
    private var nameLine: View? = null
    private var passwordLine: View? = null
    private var loginButton: View? = null
    /**
     * Set only in bind(); attemptLogin reads it, so calling onClick directly before bind() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountListener: AccountListener

    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    /**
     * Returns a field to its non-editable state. The password field gets
     * PasswordTransformationMethod so its text stays masked even though TYPE_NULL drops the
     * password variation. The identity check against passwordInput only matches after bind().
     */
    private fun configureEditText(editText: AppCompatEditText) {
        editText.inputType = InputType.TYPE_NULL
        if (editText === passwordInput) {
            try {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            } catch (e: Exception) {
                BLog.e("LoginDialog", "hideSoftKeyboardOnEditor: $e")
            }
        } else {
            editText.transformationMethod = null
        }
    }

    private fun inflateLayout() {
        // Attaching to this LinearLayout makes the inflated children findable by the findViewById
        // calls in bind().
        LayoutInflater.from(context)
            .inflate(R.layout.login_view_account, this, true)
    }

    fun bind(listener: AccountListener, activity: Activity) {
        accountListener = listener

        // The result is null if the id is absent from the layout.
        nameInput = findViewById<View>(R.id.name) as DrawEditText?
        passwordInput = findViewById<View>(R.id.password) as DrawEditText?
        loginButton = findViewById(R.id.login_button)
        nameLine = findViewById<View>(R.id.name_line)
        passwordLine = findViewById<View>(R.id.password_line)
        // With TYPE_NULL, focusing a field does not bring up the keyboard, so editing needs an
        // explicit click.
        nameInput?.inputType = InputType.TYPE_NULL
        passwordInput?.inputType = InputType.TYPE_NULL
        nameInput?.setOnClickListener(clickListener)
        passwordInput?.setOnClickListener(clickListener)
        loginButton?.setOnClickListener(this)

        // The no-op callback suppresses the text selection action mode on both fields.
        nameInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        passwordInput?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        val accountLayout = findViewById<View>(R.id.ll_account_login)
        accountLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            val newView = oldFocus ?: focusedView
            // The highlight is turned off on the view that lost focus and turned on for the view
            // that gained it.
            if (newView is IDrawView) {
                newView.setUpEnabled(false)
            }

            if (newFocus is IDrawView) {
                newFocus.setUpEnabled(true)
            }

            // If the keyboard is already up when focus reaches the password field, it is handled
            // as a click, so the field becomes editable and the keyboard is shown for it.
            if (newFocus === passwordInput && TvUtils.isSoftShowing(activity)) {
                clickListener.onClick(passwordInput)
            } else {
                if (newFocus === loginButton) {
                    InputMethodManagerHelper.hideSoftInput(context.applicationContext, newFocus, 0)
                }
                if (newFocus is EditText) {
                    configureEditText(newFocus as AppCompatEditText)
                }
                // The view losing focus goes back to TYPE_NULL.
                if (newView is EditText) {
                    configureEditText(newView as AppCompatEditText)
                }
            }

            focusedView = newFocus
        }

        nameInput?.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The underline's selected state follows focus. The hint is restored when focus
                // leaves because the click handler cleared it.
                nameLine?.isSelected = hasFocus
                if (!hasFocus) {
                    nameInput?.hint = context.resources.getString(R.string.login_account_username_tips)
                }
            }
        })

        passwordInput?.setOnFocusChangeListener { v, hasFocus ->
            passwordLine?.isSelected = hasFocus
            if (!hasFocus) {
                passwordInput?.hint = context.resources.getString(R.string.login_account_password_tips)
            }
        }
    }

    /**
     * This listener is shared by both input fields and only acts on EditText views.
     */
    private val clickListener = OnClickListener { v ->
        if (v is EditText) {
            val editText = v as EditText
            if (editText.id == R.id.password) {
                // The password variation tells the keyboard that this field is a password.
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                editText.hint = ""
            } else {
                editText.inputType = InputType.TYPE_CLASS_TEXT
                editText.hint = ""
            }
            val editable = editText.text
            // Moves the caret to the end of the existing text.
            editText.setSelection(editable.length)
            // Appending a space and then deleting it leaves the text unchanged, but it makes two
            // edits to the Editable.
            editable.append(" ").delete(editable.length - 1, editable.length)
            try {
                // Any exception from showing the keyboard is logged, and the field keeps its
                // editable input type.
                InputMethodManagerHelper.showSoftInput(context.applicationContext, v, 0)
            } catch (e: Exception) {
                BLog.e("LoginDialog", "软键盘弹出异常：", e)
                e.printStackTrace()
            }
        }
    }

    fun isNameInput(view: View?): Boolean {
        return nameInput === view
    }

    /**
     * Returns true for both fields and also for the login button.
     */
    fun isInputField(view: View?): Boolean {
        return nameInput === view || passwordInput === view || loginButton === view
    }

    interface AccountListener {
        fun onLogin(username: String?, password: String?, captchaToken: String?)
    }

    private fun attemptLogin(userName: String, password: String) {
        // Either field being empty shows a toast and stops before the keyboard is hidden or the
        // listener is called.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "请输入正确的用户名和密码")
            return
        }
        InputMethodManagerHelper.hideSoftInput(context, findFocus(), 0)
        // The captcha token is always passed as an empty string.
        accountListener.onLogin(userName, password, "")
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.login_button -> {
                val account = nameInput?.text.toString()
                val password = passwordInput?.text.toString()
                attemptLogin(account, password)
                // Both reports are sent after attemptLogin returns, so they are sent even when
                // validation fails.
                InfoEyesReportHelper.reportGeneral("tv_login_click_new", "1")
                //click event report
                val map: MutableMap<String, String> = HashMap()
                map["option"] = "1"
                NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", map)
            }
            else -> {
            }
        }
    }
}
