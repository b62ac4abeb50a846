/*
 * Runs a half-screen login activity with three login methods, QR code, phone number with SMS code,
 * and account with password, each shown in its own panel under a tab. Each panel reports user
 * actions through a listener object that forwards them to a LoginHandler together with sessionId,
 * spmId and extend. The handler reports back through the Callback methods at the bottom, which
 * drive the loading spinner, the click reports and the error toasts. Tracking values are seeded
 * from AccountHelper at construction, can be replaced from intent extras in continueCreate, and
 * the session id is rebuilt on every onStart. Custom D-pad rules decide when focus returns from a
 * panel to its tab and when a key is swallowed.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.TvTextView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import java.lang.ref.WeakReference
import java.util.HashMap
import tv.danmaku.android.log.BLog

class LoginDialog :
    BaseHalfScreenActivity(),
    IPvTracker,
    View.OnClickListener,
    LoginHandler.Callback,
    View.OnFocusChangeListener {

    /**
     * Opens this screen for a result, tagged with "from". Any exception from
     * startActivityForResult is caught and ignored, so the caller receives no result in that case.
     */
    companion object Launcher {
        fun start(activity: Activity, requestCode: Int, from: String) {
            val intent = Intent(activity, LoginDialog::class.java)
            // continueCreate reads this tag. The values "web" and "barrage" make it also take url
            // and spm_id from the intent.
            intent.putExtra("from", from)
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
            }
        }
    }

    private var loadingView: LoadingImageView? = null
    private var loginHandler: LoginHandler? = null
    private var titleView: TvTextView? = null
    private var qrLoginTab: TextView? = null
    private var phoneLoginTab: TextView? = null
    private var accountLoginTab: TextView? = null
    /**
     * Raw "LoginExtra" extra, passed unchanged into the page-view bundle built in getPvExtra.
     */
    private var loginExtra: String? = null
    /**
     * From "bundle_back_home". When true, back press and successful login both lead to the main
     * screen. When false, back press opens the channel dialog and a successful login does not
     * navigate anywhere.
     */
    private var backHome = false
    /**
     * True only when the "notShowSuccessToast" extra is exactly the string "true". It is forwarded
     * to AccountHelper.onLogin.
     */
    private var notShowSuccessToast = false

    /**
     * Forwards the phone panel's send-code and code-login actions to the handler with the current
     * tracking ids. Because of the safe calls, these actions do nothing until continueCreate has
     * created loginHandler.
     */
    private val phoneListener = object : PhoneNumberView.PhoneAuthListener {
        override fun onSendAuthCode(phoneNumber: String) {
            BLog.i("LogInHandler", "发送手机验证码")
            loginHandler?.getPhoneAuthCode(phoneNumber, sessionId, spmId, extend)
        }

        override fun onAuthCodeLogin(areaCode: String?, phoneNumber: String?, authCode: String?) {
            BLog.i("LogInHandler", "验证码登录")
            loginHandler?.authCodeLogin(areaCode, phoneNumber, authCode, sessionId, spmId, extend)
        }
    }

    /**
     * An SSL handshake failure opens the handler's set-time dialog. QR success does not go through
     * loginHandler and calls this activity's onLoginSuccess directly.
     */
    private val qrListener = object : QRView.LoginListener {
        override fun onSslHandshakeError() {
            loginHandler?.showSetTimeDialog(this@LoginDialog)
        }

        override fun onLoginSuccess(loginResult: Boolean) {
            this@LoginDialog.onLoginSuccess(loginResult)
        }
    }

    private val accountListener = object : AccountView.AccountListener {
        override fun onLogin(
            loginName: String?,
            loginPsw: String?,
            verifyCode: String?
        ) {
            loginHandler?.loginNew(loginName, loginPsw, verifyCode, sessionId, spmId, extend)
        }
    }

    private lateinit var qrView: QRView
    private lateinit var phoneView: PhoneNumberView
    private lateinit var accountView: AccountView
    /**
     * The tab that last gained focus, set only in onFocusChange. While it is null,
     * dispatchKeyEvent applies none of its custom D-pad rules.
     */
    private var currentTab: View? = null
    /**
     * The value "change_mode" makes a successful login flag the main tabs for refresh.
     */
    private var forWhat: String? = ""
    /**
     * These three values are readable from outside but written only here. Every handler request
     * and every exposure report carries them.
     */
    var sessionId: String
        private set
    var spmId: String
        private set
    var extend: String
        private set

    override fun forbidPopTokenWindow(): Boolean {
        return true
    }

    /**
     * Back with backHome starts the main screen and then closes this one. Without backHome the
     * activity stays open and shows the channel dialog instead.
     */
    override fun onBackPressed() {
        if (backHome) {
            MainActivity.start(this)
            super.onBackPressed()
        } else {
            showChannelDialog()
        }
    }

    /**
     * Does nothing when backHome is false. Otherwise it refreshes the categories, and only when
     * that finishes does it mark the main tabs for refresh, close this screen and start the main
     * screen. The WeakReference keeps the pending refresh from holding this activity in memory.
     */
    private fun returnToMain() {
        if (backHome) {
            CategoryManager.refresh(
                WeakReference<Context>(this),
                true,
                object : CategoryManager.UpdateListener {
                    override fun onFinished(list: List<CategoryMeta>) {
                        MainFragmentHelper.setNeedRefreshTab(true)
                        this@LoginDialog.finish()
                        MainActivity.start(this@LoginDialog)
                    }
                }
            )
        }
    }

    /**
     * Styles the chosen tab bold in grey_white and the other two normal in white_70, shows the
     * matching panel and hides the rest. The phone panel gets onShow when selected and onHide when
     * another tab wins. A view that is none of the three tabs changes nothing.
     */
    private fun updateTabs(views: View?) {
        if (views === qrLoginTab) {
            qrLoginTab?.setTextColor(resources.getColor(R.color.grey_white))
            qrLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            phoneLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            phoneLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            accountLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            accountLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            qrView.visibility = View.VISIBLE
            phoneView.visibility = View.GONE
            accountView.visibility = View.GONE
            phoneView.onHide()
        } else if (views === phoneLoginTab) {
            phoneLoginTab?.setTextColor(resources.getColor(R.color.grey_white))
            phoneLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            qrLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            qrLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            accountLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            accountLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            qrView.visibility = View.GONE
            accountView.visibility = View.GONE
            phoneView.visibility = View.VISIBLE
            phoneView.onShow()
        } else if (views === accountLoginTab) {
            accountLoginTab?.setTextColor(resources.getColor(R.color.grey_white))
            accountLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            phoneLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            phoneLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            qrLoginTab?.setTextColor(resources.getColor(R.color.white_70))
            qrLoginTab?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            phoneView.visibility = View.GONE
            qrView.visibility = View.GONE
            accountView.visibility = View.VISIBLE
            phoneView.onHide()
        }
    }

    /**
     * Runs before continueCreate. A null value from AccountHelper becomes an empty string.
     */
    init {
        sessionId = AccountHelper.mSessionId ?: ""
        spmId = AccountHelper.mLoginExtend?.get("spm_id") ?: ""
        extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        val from = intent?.getStringExtra("from") ?: ""
        // For web or barrage launches, spm_id and url from the intent replace the shared
        // AccountHelper.mLoginExtend. Later exposure reports read that shared map, so they carry
        // these values too. sessionId is not touched here.
        if ("web" == from || "barrage" == from) {
            val url = intent?.getStringExtra("url") ?: ""
            spmId = intent?.getStringExtra("spm_id") ?: ""
            AccountHelper.mLoginExtend = AccountHelper.buildLoginExtend(spmId, url)
            extend = AccountHelper.mLoginExtend?.get("extend") ?: ""
        }
        loginExtra = intent?.getStringExtra("LoginExtra")
        forWhat = intent?.getStringExtra("for_what") ?: ""
        val bundle = intent.extras
        backHome = BundleUtil.getBoolean(bundle, "bundle_back_home", false)
        // Overlays the loading spinner on the root content view. The login callbacks start and
        // stop it.
        loadingView = LoadingImageView.attachTo(
            findViewById<View>(android.R.id.content) as ViewGroup
        )
        qrView = findViewById(R.id.qr_view)
        qrLoginTab = findViewById(R.id.tv_qr_login)
        qrView.setLoginListener(qrListener)
        qrLoginTab?.setOnClickListener(this)
        phoneView = findViewById(R.id.phone_number_view)
        phoneLoginTab = findViewById(R.id.tv_phone_login)
        // The phone panel also receives its tab, unlike the QR panel.
        phoneView.setup(phoneListener, phoneLoginTab)
        phoneLoginTab?.setOnClickListener(this)
        accountView = findViewById(R.id.account_view)
        accountLoginTab = findViewById<TextView>(R.id.tv_account_login)
        accountLoginTab?.setOnClickListener(this)
        accountView.setup(accountListener, this)
        titleView = findViewById(R.id.tv_login_title)

        // Before this assignment, the listeners' safe calls reach no handler. From here on,
        // handler results arrive through this activity's Callback methods.
        loginHandler = LoginHandler(this)
        loginHandler?.callback = this
        qrLoginTab?.onFocusChangeListener = this@LoginDialog
        phoneLoginTab?.onFocusChangeListener = this
        accountLoginTab?.onFocusChangeListener = this
        notShowSuccessToast = "true" == (intent?.getStringExtra("notShowSuccessToast") ?: "")
        // 按照场景拼接不同标题
        val titleJson = ConfigManager.config().get("yst.login_reason")
        // The config holds a JSON array of LoginReason. Every entry whose spmid equals spmId sets
        // the title, so with duplicates the last match wins. For example, with entries for "a" and
        // then two for "b" and spmId "b", the second "b" reason is shown. With no match or an
        // empty config, the layout's title stays.
        if (!titleJson.isNullOrEmpty()) {
            val titles = JSON.parseArray(titleJson, LoginReason::class.java)
            for (reason in titles) {
                if (reason.spmid == spmId) {
                    titleView?.setText(reason.reason)
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_login
    }

    /**
     * Logs on every call, so the log line appears each time a page view is tracked.
     */
    override fun getPvEventId(): String {
        BLog.i("LoginDialog", "show login dialog")
        return "ott-platform.ott-login.0.0.pv"
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(loginExtra, "ott-platform.ott-login.0.0")
    }

    /**
     * A missing network only shows a toast and logs an error; the screen still opens.
     */
    override fun onStart() {
        super.onStart()
        if (!ConnectivityMonitor.getInstance().isNetworkActive) {
            ToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                R.string.network_unavailable
            )
            BLog.e("LoginDialog", "网络无法连接")
        } else {
            BLog.i(
                "LoginDialog",
                "网络已链接，当前状态：" + ConnectivityMonitor.getInstance().networkDetail +
                    "  " + ConnectivityMonitor.getInstance().network
            )
        }
        // Builds a fresh session id on each start, so requests and exposure reports after
        // returning to this screen use a new id. QR polling then resumes.
        AccountHelper.buildLoginSessionId()
        sessionId = AccountHelper.mSessionId ?: ""
        qrView.resume()
    }

    /**
     * Mirrors onStart: QR polling pauses and the phone panel releases its resources whenever the
     * screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        qrView.pause()
        phoneView.release()
    }

    /**
     * A click gives the same panel and styling as focusing the tab does. Unlike onFocusChange, it
     * does not change currentTab or send an exposure report.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.tv_qr_login) {
            qrView.visibility = View.VISIBLE
            phoneView.visibility = View.GONE
            accountView.visibility = View.GONE
            updateTabs(qrLoginTab)
        } else if (id == R.id.tv_phone_login) {
            qrView.visibility = View.GONE
            updateTabs(phoneLoginTab)
            phoneView.visibility = View.VISIBLE
            accountView.visibility = View.GONE
            phoneView.onShow()
        } else if (id == R.id.tv_account_login) {
            qrView.visibility = View.GONE
            phoneView.visibility = View.GONE
            accountView.visibility = View.VISIBLE
            updateTabs(accountLoginTab)
        }
    }

    /**
     * Intercepts only ACTION_DOWN events, and only when some view has focus and a tab has been
     * selected. Returning true consumes the key so the framework does not move focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            isFinishing
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (currentFocus == null) {
                return super.dispatchKeyEvent(event)
            } else if (currentTab == null) {
                return super.dispatchKeyEvent(event)
            }
            when (event.keyCode) {
                // DOWN from the phone tab puts focus on the keypad's first key. The event still
                // reaches super afterwards.
                KeyEvent.KEYCODE_DPAD_DOWN -> if (currentFocus === phoneLoginTab) {
                    phoneView.setKeyPadFocus(0)
                }

                // UP from the phone panel's top row or the account name input sends focus back to
                // that tab and consumes the key. On the QR panel the tab is focused, but the event
                // also continues to super.
                KeyEvent.KEYCODE_DPAD_UP -> if (currentTab === phoneLoginTab) {
                    if (phoneView.isFocusOnTopRow(currentFocus)) {
                        phoneLoginTab?.requestFocus()
                        updateTabs(phoneLoginTab)
                        return true
                    }
                } else if (currentTab === accountLoginTab) {
                    if (accountView.isNameInput(currentFocus)) {
                        accountLoginTab?.requestFocus()
                        updateTabs(accountLoginTab)
                        return true
                    }
                } else if (currentTab === qrLoginTab) {
                    val layoutFocused = qrView.isLayoutFocused()
                    if (layoutFocused) {
                        qrLoginTab?.requestFocus()
                    }
                }

                // LEFT is always consumed on the QR tab, even while the tab itself has focus. On
                // the other tabs, the panel decides from the focused view.
                KeyEvent.KEYCODE_DPAD_LEFT -> if (currentTab === phoneLoginTab) {
                    if (phoneView.shouldConsumeLeftKey(currentFocus) || phoneView.shouldConsumeHorizontalKey(currentFocus)) {
                        return true
                    }
                } else if (currentTab === accountLoginTab) {
                    if (accountView.isInputField(currentFocus)) {
                        return true
                    }
                } else if (currentTab === qrLoginTab) {
                    return true
                }

                // RIGHT on the QR tab is consumed everywhere except on the tab itself. The account
                // and phone panels decide from the focused view.
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (currentTab === accountLoginTab) {
                    if (accountView.isInputField(currentFocus)) {
                        return true
                    }
                } else if (currentTab === qrLoginTab && currentFocus !== qrLoginTab) {
                    return true
                } else if (currentTab === phoneLoginTab && phoneView.shouldConsumeHorizontalKey(currentFocus)) {
                    return true
                }

                // CENTER on the QR tab lets the QR panel refocus its error state, then dispatches
                // normally.
                KeyEvent.KEYCODE_DPAD_CENTER -> if (currentTab === qrLoginTab) {
                    qrView.refocusErrorState()
                }

                else -> {}
            }
        }
        return super.dispatchKeyEvent(event)
    }

    // tab 焦点change事件
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus counts. Losing focus is ignored, so currentTab keeps the last tab
        // while focus moves into its panel, and dispatchKeyEvent depends on that.
        if (v === qrLoginTab) {
            if (hasFocus) {
                currentTab = v
                updateTabs(qrLoginTab)
                reportLoginTabExposure()
            }
        } else if (v === phoneLoginTab) {
            if (hasFocus) {
                currentTab = v
                updateTabs(phoneLoginTab)
                reportLoginTabExposure()
            }
        } else if (v === accountLoginTab) {
            if (hasFocus) {
                currentTab = v
                updateTabs(accountLoginTab)
                reportLoginTabExposure()
            }
        }
    }

    // 登录tab曝光数据上报
    fun reportLoginTabExposure() {
        // Reports only while resumed, so focus changes during setup or after pausing send nothing.
        if (!this.isResume()) {
            return
        }
        val loginExtend = AccountHelper.mLoginExtend
        val extra: MutableMap<String, String> = HashMap()
        // Login type code: QR is 1, phone is 2, account is 3, and no selected tab is 0.
        val type = if (currentTab === qrLoginTab) {
            1
        } else if (currentTab === phoneLoginTab) {
            2
        } else if (currentTab === accountLoginTab) {
            3
        } else {
            0
        }
        // Nothing is reported when mLoginExtend is null. A null session id is sent as the text
        // "null", because toString on a nullable value gives that.
        if (loginExtend != null) {
            extra["login_session_id"] = AccountHelper.mSessionId.toString()
            extra["login_type"] = type.toString()
            extra["extend"] = loginExtend["extend"] ?: ""
            extra["spm_id"] = loginExtend["spm_id"] ?: ""
            extra["device_tourist_id"] = BiliConfig.touristId ?: ""
            NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", extra)
        }
    }

    /**
     * Starts the spinner. Every result callback below stops it.
     */
    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    /**
     * The change_mode flag is set before AccountHelper.onLogin runs.
     */
    override fun onLoginSuccess(isQrcode: Boolean) {
        if (forWhat == "change_mode") {
            MainFragmentHelper.setNeedRefreshTab(true)
        }
        BLog.i("LoginDialog", "login success")
        AccountHelper.onLogin(this, true, notShowSuccessToast = notShowSuccessToast)
        loadingView?.setRefreshComplete()

        // isQrcode chooses the report. QR sends tv_message_click "3" and phone-code option "4".
        // Other methods send tv_login_click_new "2" and login-tap option "3".
        if (isQrcode) {
            InfoEyesReportHelper.reportGeneral("tv_message_click", "3")
            val extra: MutableMap<String, String> = HashMap()
            extra["option"] = "4"
            NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", extra)
        } else {
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "2")
            val extra: MutableMap<String, String> = HashMap()
            extra["option"] = "3"
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", extra)
        }
        // Navigates only when backHome is set; otherwise this screen stays open.
        returnToMain()
    }

    /**
     * Only an AccountException gets a parsed user message. Every failure, whatever its type, is
     * reported with option "2".
     */
    override fun onLoginError(e: Exception?) {
        loadingView?.setRefreshComplete()

        if (e is AccountException) {
            loginHandler?.parseErrorMessage(this, e)
        }
        InfoEyesReportHelper.reportGeneral("tv_login_click_new", "3")
        val extra: MutableMap<String, String> = HashMap()
        extra["option"] = "2" // 登录失败
        NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", extra)
    }

    /**
     * If the phone panel is waiting for a code, it is only told the code was sent. Otherwise data
     * is stored as phoneCode and applied to the panel.
     */
    override fun onGetCodeSuccess(data: String?) {
        if (phoneView.isWaitingForCode) {
            loadingView?.setRefreshComplete()
            phoneView.onCodeSent()
        } else {
            loadingView?.setRefreshComplete()
            BLog.d("LoginDialog", "onGetCodeSuccess $data")
            phoneView.phoneCode = data
            phoneView.applyPhoneCode(data)
        }
    }

    override fun onGetCodeError(e: Exception?) {
        loadingView?.setRefreshComplete()

        if (e is AccountException) {
            // For code 86200, the stored phoneCode is applied again. If that returns false, a long
            // toast shows the server message, or message_already_send when the message is empty.
            if (86200 == e.code()) {
                if (!phoneView.applyPhoneCode(phoneView.phoneCode)) {
                    val message = e.message
                    ToastHelper.showToastLong(this, if (TextUtils.isEmpty(message)) getString(R.string.message_already_send) else message)
                }
            } else {
                loginHandler?.parseAuthCodeErrorMessage(this, e)
            }
        } else {
            // A failure that is not an AccountException is only logged; the user sees no message.
            BLog.e("LoginDialog", "login send phone auth code error:", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any child that returns RESULT_OK passes OK to this screen's caller and closes it. This
        // check comes first, so a request code of 100 or 1006 with OK also closes the screen
        // rather than calling setTimeResult.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (100 == requestCode || requestCode == 1006) {
            loginHandler?.setTimeResult(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
