/*
 * A login form view with username, password and login button, whose layout is chosen by the
 * account_view_type attribute. initAccount must be called once the view exists: it finds the child
 * views and attaches every listener, and it sets accountListener and activity, which are lateinit.
 * The editors start with inputType 0 so that focus alone does not open a keyboard. Clicking an
 * editor gives it a real input type and shows the keyboard, and moving focus elsewhere sets the
 * type back to 0. The login button checks that both fields are filled, passes them to
 * AccountListener and reports the click.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import app.core.LayoutResources
import app.core.StringResources
import app.core.StyleableResources
import app.core.ViewIds
import com.bilibili.droid.InputMethodManagerHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ActionModeNoOpCallback
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

class AccountView : LinearLayout, View.OnClickListener {

    /**
     * These child views stay null until initAccount looks them up.
     */
    private var mUsername: DrawEditText? = null
    private var mPassword: DrawEditText? = null
    private var mLoginButton: View? = null
    private lateinit var accountListener: AccountListener

    private lateinit var activity: Activity
    /**
     * The focus that was last seen; it stands in when the global focus callback passes a null old
     * focus.
     */
    private var mLastFocus: View? = null

    private var mNameLine: View? = null
    private var mPasswordLine: View? = null

    private var mTvName: TextView? = null
    private var mTvPassword: TextView? = null

    /**
     * Set in init; it chooses the layout and decides whether the fullscreen labels are looked up.
     */
    private lateinit var viewType: ViewType

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        val typedArray: TypedArray? = context?.obtainStyledAttributes(attrs, StyleableResources.AccountView)
        // A missing attribute or a null context gives 0, which maps to STYLE_OLD.
        val type = typedArray?.getInt(StyleableResources.AccountView_account_view_type, 0) ?: 0
        typedArray?.recycle()
        viewType = ViewType.formatValue(type)

        LayoutInflater.from(context).inflate(
            when (viewType) {
                ViewType.STYLE_OLD -> LayoutResources.login_view_account
                ViewType.STYLE_FULLSCREEN -> LayoutResources.login_view_account_fullscreen
            }, this, true
        )
    }

    fun initAccount(listener: AccountListener, activity: Activity) {
        this.accountListener = listener
        this.activity = activity
        mUsername = findViewById(ViewIds.name)
        mPassword = findViewById(ViewIds.password)
        mLoginButton = findViewById(ViewIds.login_button)
        mNameLine = findViewById(ViewIds.name_line)
        mPasswordLine = findViewById(ViewIds.password_line)
        // With inputType 0, D-pad focus on an editor does not open the soft keyboard;
        // mEditorClickListener gives the real type back.
        mUsername?.inputType = 0
        mPassword?.inputType = 0
        if (viewType == ViewType.STYLE_FULLSCREEN) {
            mTvName = findViewById(ViewIds.tv_name)
            mTvPassword = findViewById(ViewIds.tv_password)
        }

        mUsername?.setOnClickListener(mEditorClickListener)
        mPassword?.setOnClickListener(mEditorClickListener)
        mLoginButton?.setOnClickListener(this)

        mUsername?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()
        mPassword?.customSelectionActionModeCallback = ActionModeNoOpCallback.getInstance()

        val viewGroup = findViewById<View>(ViewIds.ll_account_login)
        // Runs on every focus move in the tree. It moves the setUpEnabled state from the old view
        // to the new one, then decides whether the keyboard stays open.
        viewGroup?.viewTreeObserver?.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            var oldFocus = oldFocus
            if (oldFocus == null) {
                oldFocus = mLastFocus
            }
            if (oldFocus is IDrawView) {
                oldFocus.setUpEnabled(false)
            }
            if (newFocus is IDrawView) {
                newFocus.setUpEnabled(true)
            }
            // Moving to the password field while the keyboard is up replays a click, so the
            // password field takes over the keyboard and does not close it.
            if (newFocus == mPassword && TvUtils.isSoftShowing(activity)) {
                mEditorClickListener.onClick(mPassword)
            } else {
                if (newFocus == mLoginButton) {
                    InputMethodManagerHelper.hideSoftInput(
                        context.applicationContext,
                        newFocus,
                        0
                    )
                }
                // Both editors go back to inputType 0; the casts expect every EditText here to be
                // an AppCompatEditText, or they throw ClassCastException.
                if (newFocus is EditText) {
                    hideSoftKeyboardOnEditor(newFocus as AppCompatEditText)
                }
                if (oldFocus is EditText) {
                    hideSoftKeyboardOnEditor(oldFocus as AppCompatEditText)
                }
            }
            mLastFocus = newFocus
        }
        // Focus selects the underline, and in fullscreen also the label; when focus leaves, the
        // hint that the click listener cleared is put back.
        mUsername?.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            mNameLine?.isSelected = b
            if (viewType == ViewType.STYLE_FULLSCREEN) {
                mNameLine?.isSelected = b
                mTvName?.isSelected = b
            }
            if (!b) {
                mUsername?.hint = context.resources.getString(StringResources.login_account_username_tips)
            }
        }
        // IME Next hides the keyboard and moves on to the password field; returning true consumes
        // the action.
        mUsername?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                mPassword?.requestFocus()
                true
            } else {
                false
            }
        }
        mPassword?.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            mPasswordLine?.isSelected = b
            if (viewType == ViewType.STYLE_FULLSCREEN) {
                mPasswordLine?.isSelected = b
                mTvPassword?.isSelected = b
            }
            if (!b) {
                mPassword?.hint = context.resources.getString(StringResources.login_account_password_tips)
            }
        }
        // Next from the password field moves focus to the login button without hiding the keyboard
        // here.
        mPassword?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mLoginButton?.requestFocus()
                true
            } else {
                false
            }
        }
    }

    private val mEditorClickListener =
        OnClickListener {
            // Setting the input type here is what turns an editor from inputType 0 back into a
            // typing field.
            if (it is EditText) {
                val editText = it
                if (editText.id == ViewIds.password) {
                    // The password field gets the text class with the password variation, so input
                    // stays masked while typing.
                    editText.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    editText.setHint("")
                } else {
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                    editText.setHint("")
                }
                val editable = editText.text
                // Puts the cursor at the end. Appending and deleting a space leaves the text
                // unchanged, e.g. "abc" becomes "abc " and then "abc" again, but still passes the
                // editable through an edit.
                editText.setSelection(editable.length)
                editable.append(" ").delete(editable.length - 1, editable.length)
                // If the keyboard fails to show, the error is logged and the click still counts.
                try {
                    InputMethodManagerHelper.showSoftInput(context.applicationContext, it, 0)
                } catch (e: Exception) {
                    BLog.e("LoginDialog", "软键盘弹出异常：", e)
                    e.printStackTrace()
                }
            }
        }

    /**
     * Resets the input type but does not close the keyboard itself. Since clearing the type also
     * drops the password variation, the password field gets an explicit password transformation so
     * it stays masked.
     */
    private fun hideSoftKeyboardOnEditor(editText: AppCompatEditText) {
        editText.inputType = 0
        if (editText == mPassword) {
            try {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            } catch (throwable: Exception) {
                BLog.e("LoginDialog", "hideSoftKeyboardOnEditor: $throwable")
            }
        } else {
            editText.transformationMethod = null
        }
    }

    override fun onClick(v: View?) {
        // The report calls run on every button click, even when login returns early on an empty
        // field.
        if (v?.id == ViewIds.login_button) {
            val username = mUsername?.text.toString()
            val password = mPassword?.text.toString()
            login(username, password)
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "1")
            val map = HashMap<String, String>()
            map["option"] = "1"
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", map)
        }
    }

    private fun login(username: String?, password: String?) {
        // An empty username or password shows a toast and leaves the keyboard and listener
        // untouched.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastHelper.showToastShort(FoundationAlias.getFapp(), "请输入正确的用户名和密码")
            return
        }
        InputMethodManagerHelper.hideSoftInput(getContext(), findFocus(), 0)
        // The third argument is always an empty string from this view.
        this.accountListener.login(username, password, "")
    }

    interface AccountListener {
        fun login(username: String?, password: String?, extra: String?)
    }

    /**
     * Empty or null text returns the plain string; otherwise text is passed as the single format
     * argument.
     */
    fun getString(view: View, @StringRes stringId: Int, text: String?): String {
        if (TextUtils.isEmpty(text)) {
            return view.context.getString(stringId)
        }
        return view.context.getString(stringId, text)
    }

    /**
     * These checks compare view identity against the fields found in initAccount, so they return
     * false before it runs.
     */
    fun isFirstLine(view: View?): Boolean {
        return mUsername == view
    }

    fun isInputLine(view: View?): Boolean {
        return mUsername == view || mPassword == view || mLoginButton == view
    }

    fun isLoginButton(view: View?): Boolean {
        return mLoginButton == view
    }

    fun isPasswordReady(view: View?): Boolean {
        // True only for the password field holding at least one character.
        return mPassword == view && (mPassword?.length() ?: 0) > 0
    }

    fun setFocus() {
        mUsername?.requestFocus()
    }

    fun setLoginBtnFocus() {
        mLoginButton?.requestFocus()
    }

    enum class ViewType(val type: Int) {
        STYLE_OLD(0),
        STYLE_FULLSCREEN(1);

        companion object {
            fun formatValue(type: Int): ViewType {
                // An unknown value falls back to STYLE_OLD; e.g. 1 gives STYLE_FULLSCREEN and 5
                // gives STYLE_OLD.
                return entries.find { it.type == type } ?: STYLE_OLD
            }
        }
    }
}
