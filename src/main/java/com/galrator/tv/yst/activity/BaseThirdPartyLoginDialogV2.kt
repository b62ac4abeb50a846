/*
 * Drives a TV login screen that signs the user in through the third-party provider named by the
 * "provider_id" intent extra, with a fallback to the regular account login. continueCreate reads
 * the extras, looks up the provider, registers this activity as its callback and fills the button
 * and guide texts; onDestroy unregisters it. A confirm key on the main button asks
 * ThirdPartyLoginCenter to authorize, and a token passed to onAuthSuccess is handed to
 * ThirdPartyLoginHandler, whose success path ends in onLoginSuccess. Subclasses only choose
 * full-screen or half-screen, which selects the spmid and the click-report event names.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import app.core.StringResources
import app.core.ViewIds
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.login.IThirdPartyProvider
import com.galrator.tv.yst.account.login.ThirdPartyLoginCenter
import com.galrator.tv.yst.account.login.ThirdPartyLoginHandler
import com.galrator.tv.yst.api.TeenagerApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 第三方登录页面基类 V2。
 *
 * 提供三方登录页面的通用逻辑，包括：
 * - IThirdPartyProvider 回调管理
 * - 登录后流程（刷新分类、跳转首页）
 * - 基于 provider_id 的按钮受点击与登录处理
 * - 动态面板数据配置
 */
abstract class BaseThirdPartyLoginDialogV2 : BaseActivity(),
    android.view.View.OnFocusChangeListener,
    IThirdPartyProvider.Callback {

    /**
     * Set once in readIntentAndInit and left null if the lookup fails, in which case
     * applyDisplayTexts, onAuthSuccess and onDestroy skip their provider work.
     */
    private var provider: IThirdPartyProvider? = null

    private var tvThirdLoginBtn: TextView? = null
    private var tvRecommendTips: TextView? = null
    private var tvSecondaryLoginBtn: TextView? = null
    private var tvPolicyBtn: TextView? = null

    /**
     * The two boolean flags below are true only when their extra is exactly the string "true"; a
     * missing extra or any other value gives false.
     */
    private var backHomeFlag = false
    private var forWhat: String? = null
    private var fromThirdLogin = false
    var providerId: String = ""

    /**
     * Resolved by applyDisplayTexts before readIntentAndInit writes them into the views.
     */
    private var loginTxt: String = ""
    private var loginGuideTxt1: String = ""
    private var loginGuideTxt2: String = ""
    private var qrcodeTxt: String = ""

    /**
     * Runs from the login handler's success callback. For the "change_mode" purpose the tabs are
     * marked for refresh before the account state is updated. The toast shows the account's hint,
     * or a fixed success text when the hint is empty, and the activity then finishes with
     * RESULT_OK.
     */
    protected fun onLoginSuccess() {
        if (forWhat == "change_mode") {
            MainFragmentHelper.setNeedRefreshTab(true)
        }
        AccountHelper.onLogin(this, true, false, true)
        refreshHomeCategories()
        val toastMsg = if (android.text.TextUtils.isEmpty(
                BiliAccount.get(FoundationAlias.getFapp()).hint
            )
        ) "登录成功" else BiliAccount.get(FoundationAlias.getFapp()).hint
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), toastMsg!!)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Does nothing unless the "bundle_back_home" extra was "true". Otherwise, once the category
     * refresh reports it has finished, it marks the tabs for refresh, finishes this activity and
     * routes to the main page; the activity is passed to the manager as a WeakReference.
     */
    protected fun refreshHomeCategories() {
        if (backHomeFlag) {
            CategoryManager.refresh(WeakReference(this), true, object : CategoryManager.UpdateListener {
                override fun onFinished(list: List<CategoryMeta>) {
                    MainFragmentHelper.setNeedRefreshTab(true)
                    this@BaseThirdPartyLoginDialogV2.finish()
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).build())
                }
            })
        }
    }

    abstract fun isFullScreen(): Boolean

    override fun continueCreate(savedInstanceState: Bundle?) {
        readIntentAndInit()
    }

    /**
     * Order matters: the provider must be found and registered before applyDisplayTexts, which
     * needs it for the default texts, and the texts must be resolved before they are set on the
     * views. If no provider is found for the id, it logs, finishes and returns before touching any
     * view.
     */
    protected open fun readIntentAndInit() {
        providerId = intent?.getStringExtra("provider_id") ?: ""
        forWhat = intent?.getStringExtra("for_what") ?: ""
        backHomeFlag = intent?.getStringExtra("bundle_back_home") == "true"
        fromThirdLogin = intent?.getStringExtra("from_third_party_login") == "true"

        provider = ThirdPartyLoginCenter.getProvider(providerId)
        if (provider == null) {
            BLog.e(TAG, "Provider not found: $providerId")
            finish()
            return
        }

        // Paired with removeCallback in onDestroy.
        provider?.addCallback(this)

        applyDisplayTexts()

        tvThirdLoginBtn = findViewById(ViewIds.thirdLoginBtn)
        tvRecommendTips = findViewById(ViewIds.recommendTipsTv)
        tvSecondaryLoginBtn = findViewById(ViewIds.secondaryLoginBtn)
        tvPolicyBtn = findViewById(ViewIds.policyBtn)

        // These three buttons are recolored on focus changes through onFocusChange.
        tvThirdLoginBtn?.onFocusChangeListener = this
        tvSecondaryLoginBtn?.onFocusChangeListener = this
        tvPolicyBtn?.onFocusChangeListener = this

        tvThirdLoginBtn?.text = loginTxt
        findViewById<TextView>(ViewIds.descriptionTv1)?.text = loginGuideTxt1
        findViewById<TextView>(ViewIds.descriptionTv2)?.text = loginGuideTxt2
        tvSecondaryLoginBtn?.text = qrcodeTxt
    }

    /**
     * Each text takes the first non-empty value of the intent extra, the same key in the remote
     * panel config, and the provider's default. For example, with no "login_txt" extra and a
     * config of {"login_txt":"A"}, loginTxt becomes "A"; with neither, it is
     * getDefaultLoginText().
     */
    protected open fun applyDisplayTexts() {
        val p = provider ?: return

        val intentLoginTxt = intent?.getStringExtra("login_txt") ?: ""
        val intentGuideTxt1 = intent?.getStringExtra("login_guide_txt_1") ?: ""
        val intentGuideTxt2 = intent?.getStringExtra("login_guide_txt_2") ?: ""
        val intentQrcodeTxt = intent?.getStringExtra("qrcode_txt") ?: ""

        val panelData = loadPanelConfig()
        val configLoginTxt = panelData?.getString("login_txt") ?: ""
        val configGuideTxt1 = panelData?.getString("login_guide_txt_1") ?: ""
        val configGuideTxt2 = panelData?.getString("login_guide_txt_2") ?: ""
        val configQrcodeTxt = panelData?.getString("qrcode_txt") ?: ""

        loginTxt = when {
            intentLoginTxt.isNotEmpty() -> intentLoginTxt
            configLoginTxt.isNotEmpty() -> configLoginTxt
            else -> p.getDefaultLoginText()
        }

        loginGuideTxt1 = when {
            intentGuideTxt1.isNotEmpty() -> intentGuideTxt1
            configGuideTxt1.isNotEmpty() -> configGuideTxt1
            else -> p.getDefaultLoginGuideText1()
        }

        loginGuideTxt2 = when {
            intentGuideTxt2.isNotEmpty() -> intentGuideTxt2
            configGuideTxt2.isNotEmpty() -> configGuideTxt2
            else -> p.getDefaultLoginGuideText2()
        }

        qrcodeTxt = when {
            intentQrcodeTxt.isNotEmpty() -> intentQrcodeTxt
            configQrcodeTxt.isNotEmpty() -> configQrcodeTxt
            else -> p.getDefaultQrcodeText()
        }
    }

    /**
     * Reads the "full_screen_login" remote config string and parses it as JSON. Any exception
     * while reading or parsing is logged and yields null, which makes every config value empty so
     * the caller falls back to the provider defaults.
     */
    protected open fun loadPanelConfig(): JSONObject? {
        return try {
            val configJson = com.bilibili.lib.config.AppRemoteConfig.getInstance()
                .getString("full_screen_login")
            JSON.parseObject(configJson)
        } catch (e: Exception) {
            BLog.e(TAG, "getPanelDataConfig error: ${e.message}")
            null
        }
    }

    /**
     * Only the three buttons registered in readIntentAndInit are recolored; focus changes on any
     * other view are ignored.
     */
    override fun onFocusChange(view: android.view.View?, hasFocus: Boolean) {
        val id = view?.id
        if (id == ViewIds.thirdLoginBtn || id == ViewIds.secondaryLoginBtn || id == ViewIds.policyBtn) {
            (view as? TextView)?.setTextColor(getTextColor(hasFocus))
        }
    }

    /**
     * Both values are parsed from hex strings: focused text is opaque and dark, while unfocused
     * text uses an eight-digit value with an alpha part, so it appears dimmed.
     */
    protected fun getTextColor(hasFocus: Boolean): Int {
        return android.graphics.Color.parseColor(if (hasFocus) "#212121" else "#B3EEEEEE")
    }

    override fun onDestroy() {
        super.onDestroy()
        provider?.removeCallback(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val keyCode = event?.keyCode
        // Confirm keys are consumed on both down and up, so the default handling never sees them;
        // the action runs only on ACTION_UP, once per press.
        if (event != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            if (event.action == KeyEvent.ACTION_UP) {
                when (currentFocus?.id) {
                    ViewIds.thirdLoginBtn, ViewIds.secondaryLoginBtn -> {
                        // The secondary button switches to the regular account login with an
                        // extend built from this screen's spmid, then closes this screen.
                        if (currentFocus?.id == ViewIds.secondaryLoginBtn) {
                            reportOtherLoginClick()
                            val loginExtend = AccountHelper.buildLoginExtend(getSpmid())
                            AccountHelper.login(
                                this,
                                200,
                                "5",
                                null,
                                loginExtend,
                                true
                            )
                            finish()
                        } else {
                            // Starts authorization with this activity; onAuthSuccess and
                            // onAuthFailed below handle the outcomes.
                            ThirdPartyLoginCenter.requestAuth(this)
                            reportLoginClick()
                        }
                    }
                    ViewIds.policyBtn -> {
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/about"))
                            .extras { put("focus_position", "1") }.build())
                    }
                }
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        // The "back_key" popup report is sent only when the screen was opened from a third-party
        // login flow; the back press proceeds either way.
        if (fromThirdLogin) {
            reportPopupClick("back_key")
        }
        super.onBackPressed()
    }

    /**
     * The request is enqueued and its result is only logged, so it never affects the screen.
     */
    protected fun reportPopupClick(actionType: String) {
        ServiceGenerator.createService(TeenagerApiService::class.java)
            .popupClickCallback("third_party_login", actionType)
            .enqueue(object : BiliApiDataCallback<Void>() {
                override fun onDataSuccess(data: Void?) {
                    BLog.i(TAG, "popupClickCallback onDataSuccess")
                }

                override fun onError(e: Throwable?) {
                    BLog.e(TAG, "popupClickCallback onError: $e")
                }
            })
    }

    /**
     * Full-screen and half-screen subclasses get different spmids; the same value goes into the
     * login extend and into both click reports.
     */
    protected fun getSpmid(): String {
        return if (isFullScreen()) {
            "ott-platform.login.0.0"
        } else {
            "ott-platform.login-half.0.0"
        }
    }

    /**
     * The event name depends on isFullScreen; the extras carry the spmid and the providerId read
     * from the intent.
     */
    protected fun reportLoginClick() {
        val action = if (isFullScreen()) {
            "ott-platform.login-full.onelogin.0.click"
        } else {
            "ott-platform.login-half.onelogin.0.click"
        }
        val extra = mutableMapOf<String, String>(
            "spmid" to getSpmid(),
            "provider_id" to providerId
        )
        NeuronReportHelper.reportClick(action, extra)
    }

    /**
     * Same shape as reportLoginClick, but for the secondary login button.
     */
    protected fun reportOtherLoginClick() {
        val action = if (isFullScreen()) {
            "ott-platform.login-full.otherlogin.0.click"
        } else {
            "ott-platform.login-half.otherlogin.0.click"
        }
        val extra = mutableMapOf<String, String>(
            "spmid" to getSpmid(),
            "provider_id" to providerId
        )
        NeuronReportHelper.reportClick(action, extra)
    }

    // ============================================================
    // IThirdPartyProvider.Callback
    // ============================================================

    override fun onProviderReady(providerId: String) {
        BLog.i(TAG, "onProviderReady: $providerId")
    }

    /**
     * Hands the provider token to ThirdPartyLoginHandler. Success runs this activity's
     * onLoginSuccess, while an error only toasts its message, or a fallback string, and keeps the
     * screen open. The log line prints the providerId field, since this callback takes no provider
     * argument.
     */
    override fun onAuthSuccess(accessToken: String, userInfo: Bundle?) {
        BLog.i(TAG, "onAuthSuccess: provider=$providerId")
        val p = provider ?: return
        ThirdPartyLoginHandler.doLogin(p, accessToken, userInfo,
            object : ThirdPartyLoginHandler.Callback {
                override fun onLoginSuccess() {
                    this@BaseThirdPartyLoginDialogV2.onLoginSuccess()
                }

                override fun onLoginError(e: Exception?) {
                    TvToastHelper.showToastShort(this@BaseThirdPartyLoginDialogV2, e?.message ?: getString(StringResources.third_login_failed))
                }
            })
    }

    /**
     * The screen stays open after a failure; the toast shows msg, or a fixed authorization-failed
     * text when it is null.
     */
    override fun onAuthFailed(code: Int, msg: String?) {
        BLog.e(TAG, "onAuthFailed: code=$code, msg=$msg")
        TvToastHelper.showToastShort(this, msg ?: "授权失败")
    }

    @JvmName("providerIdOf") // the property of the same name already takes getProviderId on the JVM
    protected fun getProviderId(): String = providerId

    companion object {
        private const val TAG = "ThirdPartyLoginDialogV2"
    }
}
