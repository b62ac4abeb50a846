/*
 * Hosts a login screen that first asks the server for its layout and content and only then builds
 * the real UI. continueCreate copies intent extras into fields and calls requestLoginCombine;
 * either the success or the error callback then runs inflateLoginView. inflateLoginView picks one
 * of three layouts, sets it up and connects the QR, SMS and account panels to a LoginHandler.
 * LoginHandler reports back through the LoginHandler.Callback overrides. The activity shares state
 * with AccountHelper: mLoginExtend is read at construction, may be rebuilt in continueCreate and
 * is cleared in onStop, and mSessionId is renewed on every onStart. The lateinit panel views exist
 * only once that first server response has arrived.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutRes3
import app.core.LayoutResources
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.ResourceIds
import app.core.ResourceIds4
import app.core.StringRes2
import app.core.StringResources
import app.core.ViewIds
import app.core.applyScale

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.support.ad.LoginAdController
import com.galrator.tv.yst.api.LoginCombine
import com.galrator.tv.yst.api.LoginSubtitle
import com.galrator.tv.yst.api.TeenagerApiService
import com.galrator.tv.yst.api.ad.LoginAdInfo
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.LoginHandler
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.LoginAdapter
import com.galrator.tv.yst.widget.TvTextView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import tv.danmaku.android.log.BLog

/**
 * Extends the half-screen base and gets its content layout from getContentLayoutId. The login
 * layout itself goes into a ViewStub inside that content after the server reply. Remote-control
 * keys go through dispatchKeyEvent, which routes them by loginStyle.
 */
class LoginDialog : BaseHalfScreenActivity(), com.bilibili.pvtracker.IPvTracker, android.view.View.OnClickListener, LoginHandler.Callback, android.view.View.OnFocusChangeListener {
    private var spmid: String = ""
    private var loginHandler: LoginHandler? = null
    private var fromSpmid: String = ""
    /**
     * Resolved on first use, so findViewById runs only when an ad is shown and the background has
     * to be dimmed.
     */
    private val backgroundViewDelegate = lazy { findViewById<View>(ViewIds.view_dialog_bg) }
    private var ogvTitle: String = ""
    private var contentView: View? = null
    /**
     * Assigned in inflateLoginView after the server reply. Until then any access throws, which is
     * why onStop checks isInitialized first.
     */
    private lateinit var phoneView: com.galrator.tv.yst.widget.PhoneNumberView
    private var adBinding: com.vallevan.lib.databinding.LayoutLoginAdBinding? = null
    private var backToHome: Boolean = false
    private var titleView: TvTextView? = null
    private var loginReason: String? = null
    private var phoneTab: BoldTextView? = null
    private var qrTab: BoldTextView? = null
    private var situation: String = ""
    private var entry: String? = null
    private var qrTabFocus: View? = null
    private var phoneTabFocus: View? = null
    private lateinit var qrView: com.galrator.tv.yst.widget.dialogfs.QRView
    private var loadingView: LoadingImageView? = null
    private var loginCombine: LoginCombine? = null
    private var menuLayoutManager: LinearLayoutManager? = null
    /**
     * Seconds left in the guest countdown, taken from the intent. updateTabCountdown lowers it by
     * one each tick, and a value of zero or less hides the countdown.
     */
    var guestLoginDuration: Int = 0
    /**
     * Holds whichever of the three generated bindings matches loginStyle. Code that needs one
     * style casts with as?, so it gets null under the other two styles.
     */
    private var binding: androidx.viewbinding.ViewBinding? = null
    private var watchRight: String? = ""
    private var loginAdapter: LoginAdapter? = null
    private var scanAppAdapter: com.galrator.tv.yst.widget.LoginScanAppAdapter? = null
    private var permissionAdapter: com.galrator.tv.yst.widget.LoginPermissionAdapter? = null
    /**
     * Stays HALF_OLD until inflateLoginView maps the server's loginStyleType. dispatchKeyEvent
     * therefore uses the half-screen key handling before the reply arrives.
     */
    private var loginStyle: com.galrator.tv.yst.api.LoginStyle = com.galrator.tv.yst.api.LoginStyle.HALF_OLD
    /**
     * A value of -1 means no section_type extra was given. reportLoginScreenExposure then sends an
     * empty string instead.
     */
    private var sectionType: Int = -1
    /**
     * A java.util.Timer runs on its own thread. It keeps firing until it is cancelled, which
     * happens in finish, in handlePhoneKeyEvent and when the countdown reaches zero.
     */
    var countdownTimer: Timer? = null
    private var loginExtra: String? = null
    private var forWhat: String = ""
    private var trigger: String? = ""
    private var internalLinkId: String? = ""

    /**
     * Restarts QR polling whenever the activity starts, and onStop stops it again. The observer is
     * added at the end of inflateLoginView. If the lifecycle is already started at that point,
     * LifecycleRegistry replays ON_START to the new observer, so polling starts at once.
     */
    private val lifeCycleObserver = androidx.lifecycle.LifecycleEventObserver { _, event ->
        if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
            qrView.startRefreshQrLogin()
        }
    }
    private var livePayType: String? = null
    private var countText: TextView? = null
    private var adView: View? = null
    private var titleText: TextView? = null
    /**
     * The tab that most recently gained focus. It is written only by tabFocusListener.
     * handlePhoneKeyEvent uses it to tell which panel is active, and reportFocusedTabExposure uses
     * it to pick the tab type.
     */
    private var previousFocus: android.view.View? = null
    private var accountTab: BoldTextView? = null
    private var accountTabFocus: View? = null
    private var preview: String? = null
    private var source: String = ""

    private lateinit var accountView: com.galrator.tv.yst.widget.AccountView

    /**
     * A click on a tab shows that tab's panel and hides the other two, then restyles the tabs
     * through updateTabStyle. Choosing the phone tab also opens the phone number input.
     */
    private val tabClickListener = android.view.View.OnClickListener { v ->
        when (v?.id) {
            ViewIds.tv_qr_login -> {
                qrView.visibility = android.view.View.VISIBLE
                phoneView.visibility = android.view.View.GONE
                accountView.visibility = android.view.View.GONE
                updateTabStyle(qrTab)
            }
            ViewIds.tv_phone_login -> {
                qrView.visibility = android.view.View.GONE
                updateTabStyle(phoneTab)
                phoneView.visibility = android.view.View.VISIBLE
                accountView.visibility = android.view.View.GONE
                phoneView.showPhoneInputView()
            }
            ViewIds.tv_account_login -> {
                qrView.visibility = android.view.View.GONE
                phoneView.visibility = android.view.View.GONE
                accountView.visibility = android.view.View.VISIBLE
                updateTabStyle(accountTab)
            }
        }
    }

    /**
     * Tracks focus on the half-screen tabs. When a tab gains focus it is stored as previousFocus,
     * selected, reported and its underline indicator is hidden. When focus goes from the QR tab
     * down into the QR panel, the indicator reappears and the tab text turns white, so the
     * selected tab stays marked.
     */
    private val tabFocusListener = android.view.View.OnFocusChangeListener { v, hasFocus ->
        if (v == qrTab) {
            if (hasFocus) {
                previousFocus = v
                updateTabStyle(qrTab)
                reportFocusedTabExposure()
                qrTabFocus?.let { ViewUtil.letGone(it) }
            } else {
                if (qrView.hasFocus()) {
                    qrTabFocus?.let { ViewUtil.letVisible(it) }
                    qrTab?.setTextColor(resources.getColor(ResourceIds.white_text))
                }
            }
        } else if (v == phoneTab) {
            if (hasFocus) {
                previousFocus = v
                updateTabStyle(phoneTab)
                reportFocusedTabExposure()
                phoneTabFocus?.let { ViewUtil.letGone(it) }
            }
        } else if (v == accountTab) {
            if (hasFocus) {
                previousFocus = v
                updateTabStyle(accountTab)
                reportFocusedTabExposure()
                accountTabFocus?.let { ViewUtil.letGone(it) }
            }
        }
    }

    /**
     * Used by the full-screen menu adapter. Moving focus onto a menu row switches the visible
     * login panel at once, without a click. isFocusInRv tells the adapter whether focus is still
     * outside the agreement and the function container.
     */
    private val loginModeFocusListener = object : com.galrator.tv.yst.widget.LoginModeFocusListener {
        override fun isFocusInRv(): Boolean
            = checkFocusOutsideFunctionArea()

        override fun onFocusChange(type: LoginAdapter.LoginType, hasFocus: Boolean) {
            if (hasFocus) {
                switchLoginMode(type)
            }
        }
    }

    /**
     * Forwards SMS actions from the phone panel to LoginHandler, together with the current session
     * id, spmId and extend. The result comes back through onGetCodeSuccess, onGetCodeError,
     * onLoginSuccess or onLoginError.
     */
    private val phoneListener = object : com.galrator.tv.yst.widget.PhoneNumberView.PhoneNumberLoginListener {
        override fun authCodeLogin(countryCode: String?, phoneNumber: String?, code: String?) {
            BLog.i("LogInHandler", "验证码登录")
            loginHandler?.authCodeLogin(countryCode, phoneNumber, code, sessionId, spmId, extend)
        }

        override fun getPhoneAuthCode(phoneNumber: String) {
            BLog.i("LogInHandler", "发送手机验证码")
            loginHandler?.getPhoneAuthCode(phoneNumber, sessionId, spmId, extend)
        }
    }

    /**
     * QR logins finish through the same onLoginSuccess path as the other methods. The time-setting
     * dialog request is passed to LoginHandler with this activity as host.
     */
    private val qrListener = object : com.galrator.tv.yst.widget.dialogfs.QRView.QRListener {
        override fun onLoginSuccess(isPhoneCode: Boolean) {
            this@LoginDialog.onLoginSuccess(isPhoneCode)
        }

        override fun showSetTimeDialog() {
            this@LoginDialog.loginHandler?.showSetTimeDialog(this@LoginDialog)
        }
    }

    /**
     * Passes name, phone and password straight to LoginHandler.loginNew, with the same session
     * values as the SMS path.
     */
    private val accountListener = object : com.galrator.tv.yst.widget.AccountView.AccountListener {
        override fun login(name: String?, phone: String?, pwd: String?) {
            loginHandler?.loginNew(name, phone, pwd, sessionId, spmId, extend)
        }
    }

    /**
     * Read from AccountHelper when the object is built, then replaced in onStart after
     * AccountHelper.buildLoginSessionId. Logins sent after the activity has started therefore
     * carry the new id.
     */
    var sessionId: String = ""
        private set
    var spmId: String = ""
        private set
    var extend: String = ""
        private set
    private var suppressSuccessToast: Boolean = false

    /**
     * Runs before continueCreate, so it sees whatever mLoginExtend held when the activity was
     * created. continueCreate may later overwrite spmId and extend for web and barrage entries.
     */
    init {
        val helper = AccountHelper
        sessionId = helper.mSessionId ?: ""
        spmId = helper.mLoginExtend?.get("spm_id") ?: ""
        extend = helper.mLoginExtend?.get("extend") ?: ""
    }

    /**
     * Without an spmId, no ad is loaded. When the server reply included loginAd, that ad is used
     * directly. The controller is asked only when there was no reply, that is when loginCombine is
     * null. For example, a reply with a null loginAd shows no ad and makes no extra request.
     */
    private fun loadLoginAd() {
        if (spmId.isEmpty()) {
            return
        }
        loginCombine?.loginAd?.let {
            onLoginAdLoaded(it)
        }
        if (loginCombine == null) {
            LoginAdController.getLoginAd(spmId) { onLoginAdLoaded(it) }
        }
    }

    /**
     * Returns early unless the binding is the full-screen one. It fills title, permission row,
     * scan-app icons, agreement and login-method menu from loginCombine.fullScreen. Then it puts
     * focus on the first menu row, which through loginModeFocusListener also picks the first
     * panel.
     */
    private fun setupFullScreenLayout() {
        val binding = binding as? com.vallevan.account.databinding.ActivityLoginFullscreenBinding ?: return
        bindTitle(
            binding.tvLoginTitleLeft,
            binding.tvLoginTitleRight,
            binding.tvLoginTitleSingle,
            binding.ivTitle,
            loginCombine?.fullScreen?.heading?.altText,
            loginCombine?.fullScreen?.heading?.image
        )
        setupPermissionList(binding.rvLoginPermission, loginCombine?.fullScreen?.subtitle?.let { ArrayList(it) })
        binding.rvScanIcons.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val scanAppAdapter = com.galrator.tv.yst.widget.LoginScanAppAdapter()
        this.scanAppAdapter = scanAppAdapter
        scanAppAdapter.setData(loginCombine?.fullScreen?.qrcodeBottom?.subIcons?.let { ArrayList(it) })
        binding.rvScanIcons.adapter = this.scanAppAdapter
        loginCombine?.fullScreen?.qrcodeBottom?.mainIcon?.let {
            com.bilibili.lib.image2.BiliImageLoader.with(binding.ivQrBottomIcon.context).url(it).into(binding.ivQrBottomIcon)
        }
        bindUserAgreement(binding.tvUserAgreement, loginCombine?.fullScreen?.policyText, loginCombine?.fullScreen?.policyScheme)
        // Returning false from requestChildRectangleOnScreen stops the RecyclerView from scrolling
        // to bring a focused row into view. The menu stays in place while focus moves through it.
        menuLayoutManager = object : LinearLayoutManager(this) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        }
        binding.rvLoginMenu.layoutManager = menuLayoutManager
        loginAdapter = LoginAdapter(loginModeFocusListener)
        binding.rvLoginMenu.adapter = loginAdapter
        loginAdapter?.setData(loginCombine?.fullScreen?.loginMethod?.let { ArrayList(it) })
        binding.rvLoginMenu.safeRequestFocusPosition(0)
        // An empty mainText becomes null, so both lines keep their layout text. The literal "${b}"
        // splits the text into two lines. "A${b}B" gives "A" on the left and "B" on the right.
        // Text without the marker fills the left line and clears the right.
        loginCombine?.fullScreen?.qrcodeBottom?.mainText?.ifEmpty { null }?.split("\${b}")?.let { parts ->
            if (binding.tvQrBottomLine1Left.text != parts[0]) {
                binding.tvQrBottomLine1Left.text = parts[0]
            }
            if (binding.tvQrBottomLine1Right.text != (parts.getOrNull(1) ?: "")) {
                binding.tvQrBottomLine1Right.text = parts.getOrNull(1) ?: ""
            }
        }
        // The agreement scales while focused. When it loses focus, the menu is raised to the front
        // again so its focused rows draw above neighbouring views.
        binding.tvUserAgreement.onFocusChangeListener = android.view.View.OnFocusChangeListener { v, hasFocus ->
            v.applyScale(hasFocus, 1.0528572f, 1.1235955f)
            if (!hasFocus) {
                binding.rvLoginMenu.bringToFront()
            }
        }
        // Posting waits until the image has been laid out. Its measured width and height are then
        // written into the layout params, which fixes its size from then on.
        binding.ivBg.post {
            val params = binding.ivBg.layoutParams
            params.width = binding.ivBg.width
            params.height = binding.ivBg.height
            binding.ivBg.layoutParams = params
        }
    }

    /**
     * Shared by both half-screen layouts. It must run after qrView is assigned, because it calls
     * setQrTips, and it sets up the countdown. Focus starts on the QR tab, so that tab's focus
     * listener selects the QR panel.
     */
    private fun bindTabs(referralBottomText: String?) {
        qrTab = findViewById(ViewIds.tv_qr_login)
        phoneTab = findViewById(ViewIds.tv_phone_login)
        accountTab = findViewById(ViewIds.tv_account_login)
        // countdownLayout is declared further down in the class. It is null in layouts that lack
        // ll_countdown, which is why every use goes through ?.let.
        countdownLayout = findViewById(ViewIds.ll_countdown)
        titleText = findViewById(ViewIds.tv_title)
        countText = findViewById(ViewIds.tv_count)
        qrTabFocus = findViewById(ViewIds.view_tab_focus_qr)
        phoneTabFocus = findViewById(ViewIds.view_tab_focus_Phone)
        accountTabFocus = findViewById(ViewIds.view_tab_focus_account)
        qrTab?.setOnClickListener(tabClickListener)
        phoneTab?.setOnClickListener(tabClickListener)
        accountTab?.setOnClickListener(tabClickListener)
        qrTab?.onFocusChangeListener = tabFocusListener
        phoneTab?.onFocusChangeListener = tabFocusListener
        accountTab?.onFocusChangeListener = tabFocusListener
        qrView.setQrTips(referralBottomText)
        startCountdown()
        qrTab?.requestFocus()
        bindOgvTitle()
    }

    /**
     * Tabs are wired before the binding cast, so they work even if the cast fails. Title,
     * permissions and agreement come from halfScreenV2 and are only filled when the binding is the
     * new half-screen one.
     */
    private fun setupHalfScreenNewLayout() {
        bindTabs(loginCombine?.halfScreenV2?.qrcodeBottomText)
        val binding = binding as? com.vallevan.account.databinding.DialogLoginHalfscreenNewBinding ?: return
        bindTitle(binding.tvLoginTitleLeft, binding.tvLoginTitleRight, binding.tvLoginTitleSingle, binding.ivTitle, loginCombine?.halfScreenV2?.heading?.altText, loginCombine?.halfScreenV2?.heading?.image)
        setupPermissionList(binding.rvLoginPermission, loginCombine?.halfScreenV2?.subtitle?.let { ArrayList(it) })
        bindUserAgreement(binding.tvUserAgreement, loginCombine?.halfScreenV2?.policyText, loginCombine?.halfScreenV2?.policyScheme)
        loadLoginAd()
    }

    /**
     * The older half-screen layout gets its policy from the QR panel rather than its own agreement
     * view. The title is replaced, and an exposure reported, only when the server sent a non-empty
     * title that differs from the current text.
     */
    private fun setupHalfScreenLayout() {
        bindTabs(loginCombine?.halfScreen?.referralBottomText)
        qrView.updatePolicy(loginCombine?.halfScreen?.policyText, loginCombine?.halfScreen?.policyScheme) { scheme -> routeToUri(scheme) }
        val halfScreenTitle = loginCombine?.halfScreen?.title
        if (!halfScreenTitle.isNullOrEmpty() && titleView?.text != loginCombine?.halfScreen?.title) {
            titleView?.text = loginCombine?.halfScreen?.title
            reportFocusedTabExposure()
        }
        loadLoginAd()
    }

    /**
     * Runs once per server reply, both on success and on error. After an error loginCombine is
     * still null, so the style comes from LoginStyle.fromValue(null).
     */
    private fun inflateLoginView() {
        val stub = findViewById<android.view.ViewStub>(ViewIds.vs_login)
        loginStyle = com.galrator.tv.yst.api.LoginStyle.fromValue(loginCombine?.loginStyleType)
        reportLoginScreenExposure()
        if (stub != null) {
            // The inflate listener must be set before inflate(). It creates the style's binding
            // from the inflated root during the inflate call, so binding is ready when the setup
            // methods run.
            stub.setOnInflateListener { _, inflated ->
                binding = when (loginStyle) {
                    com.galrator.tv.yst.api.LoginStyle.HALF_OLD -> com.vallevan.account.databinding.DialogLoginHalfscreenBinding.bind(inflated)
                    com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN -> com.vallevan.account.databinding.ActivityLoginFullscreenBinding.bind(inflated)
                    com.galrator.tv.yst.api.LoginStyle.HALF_NEW -> com.vallevan.account.databinding.DialogLoginHalfscreenNewBinding.bind(inflated)
                }
            }
            stub.setLayoutResource(when (loginStyle) {
                com.galrator.tv.yst.api.LoginStyle.HALF_OLD -> LayoutResources.dialog_login_halfscreen
                com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN -> LayoutResources.activity_login_fullscreen
                com.galrator.tv.yst.api.LoginStyle.HALF_NEW -> LayoutResources.dialog_login_halfscreen_new
            })
            contentView = stub.inflate()
        } else {
            // An inflated ViewStub takes itself out of the hierarchy, so findViewById returns null
            // for it afterwards. This branch then binds to the layout root that is already there,
            // found by content_layout.
            contentView = findViewById(ViewIds.content_layout)
            BLog.d("LoginDialog", "inflateLoginView has inflate, try find root id " + (contentView != null))
            if (contentView != null) {
                binding = when (loginStyle) {
                    com.galrator.tv.yst.api.LoginStyle.HALF_OLD -> com.vallevan.account.databinding.DialogLoginHalfscreenBinding.bind(contentView!!)
                    com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN -> com.vallevan.account.databinding.ActivityLoginFullscreenBinding.bind(contentView!!)
                    com.galrator.tv.yst.api.LoginStyle.HALF_NEW -> com.vallevan.account.databinding.DialogLoginHalfscreenNewBinding.bind(contentView!!)
                }
            }
        }
        // These lookups must follow inflation and come before the style setup. bindTabs and
        // setupHalfScreenLayout call into qrView, and phoneView gets phoneTab, which bindTabs
        // assigns and which stays null in the full-screen layout.
        qrView = findViewById(ViewIds.qr_view)
        phoneView = findViewById(ViewIds.phone_number_view)
        accountView = findViewById(ViewIds.account_view)
        titleView = findViewById(ViewIds.tv_login_title)
        // Sets the configured login reason as the title. setupHalfScreenLayout may later replace
        // it with the server's title.
        loginReason?.let { titleView?.text = it }

        when (loginStyle) {
            com.galrator.tv.yst.api.LoginStyle.HALF_OLD -> setupHalfScreenLayout()
            com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN -> setupFullScreenLayout()
            com.galrator.tv.yst.api.LoginStyle.HALF_NEW -> setupHalfScreenNewLayout()
        }
        // The handler is created only after the panels exist, because its callbacks go into
        // phoneView and loadingView.
        loginHandler = LoginHandler(this)
        loginHandler!!.callback = this
        qrView.initQrLogin(qrListener)
        accountView.initAccount(accountListener, this)
        phoneView.initPhoneLogin(phoneListener, phoneTab)
        // Added last, so the ON_START replay only starts QR polling after initQrLogin has set up
        // the QR panel.
        lifecycle.addObserver(lifeCycleObserver)
    }

    /**
     * A non-empty altText is split on the literal "${x}". "A${x}B" shows "A" and "B" in the left
     * and right views along with the image. Text without a second part shows only the single-line
     * view, and the other three become invisible but keep their space. A null or empty altText
     * leaves all four views as they are. The image still loads whenever a URL is present.
     */
    private fun bindTitle(titleLeft: TextView, titleRight: TextView, titleSingle: TextView, titleImage: com.bilibili.lib.image2.view.BiliImageView, altText: String?, imageUrl: String?) {
        val alt = altText?.ifEmpty { null }
        if (alt != null) {
            val textList = alt.split("\${x}")
            val part1 = textList.getOrNull(1)
            if (part1.isNullOrEmpty()) {
                titleSingle.text = textList[0]
                ViewUtil.letVisible(titleSingle)
                ViewUtil.letInVisible(titleLeft)
                ViewUtil.letInVisible(titleRight)
                ViewUtil.letInVisible(titleImage)
            } else {
                ViewUtil.letGone(titleSingle)
                ViewUtil.letVisible(titleLeft)
                ViewUtil.letVisible(titleRight)
                ViewUtil.letVisible(titleImage)
                if (titleLeft.text != textList[0]) {
                    titleLeft.text = textList[0]
                }
                if (titleRight.text != textList[1]) {
                    titleRight.text = textList[1]
                }
            }
        }
        imageUrl?.let {
            com.bilibili.lib.image2.BiliImageLoader.with(titleImage.context).url(it).into(titleImage)
        }
    }

    /**
     * Each call creates a new adapter and replaces the field. The field therefore always refers to
     * the list set up most recently.
     */
    private fun setupPermissionList(recyclerView: com.galrator.tv.yst.widget.TvRecyclerView, data: ArrayList<LoginSubtitle>?) {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        permissionAdapter = com.galrator.tv.yst.widget.LoginPermissionAdapter()
        permissionAdapter!!.setData(data)
        recyclerView.adapter = permissionAdapter
    }

    /**
     * The text is only replaced when it is non-empty and differs from the current text. The click
     * handler is always installed, so a missing scheme still routes to the about page.
     */
    private fun bindUserAgreement(textView: TextView, policyText: String?, policyScheme: String?) {
        if (!policyText.isNullOrEmpty() && textView.text != policyText) {
            textView.text = policyText
        }
        textView.setOnClickListener {
            routeToUri(policyScheme)
        }
    }

    // True while focus is neither on the user agreement nor inside the function container.
    private fun checkFocusOutsideFunctionArea(): Boolean {
        // In the half-screen styles the cast gives null, so both checks are true and the method
        // returns true.
        val binding = binding as? com.vallevan.account.databinding.ActivityLoginFullscreenBinding
        return binding?.tvUserAgreement?.hasFocus() != true && binding?.clFunctionContainer?.hasFocus() != true
    }

    /**
     * A non-empty scheme other than "/about" is parsed and handled by RouteHelper. A null or empty
     * scheme, or exactly "/about", goes to the built-in about route through BLRouter.
     */
    private fun routeToUri(scheme: String?) {
        if (!scheme.isNullOrEmpty() && "/about" != scheme) {
            val helper = com.vallevan.lib.route.RouteHelper(this)
            val uri = Uri.parse(scheme)
            helper.handleUri(uri)
        } else {
            BLRouter.routeTo(
                com.bilibili.lib.blrouter.RouteRequest.Builder(schemeUri("/about"))
                    .extras { }
                    .build()
            )
        }
    }

    /**
     * Called from inflateLoginView just after loginStyle is set, so login_screen_type matches the
     * layout being shown. A blank or null trigger is reported as "1", a sectionType of -1 as an
     * empty string, and is_preview is added only when it is non-empty.
     */
    private fun reportLoginScreenExposure() {
        val params = mutableMapOf<String, String>()
        params["login_screen_type"] = loginStyle.style.toString()
        params["spm_id"] = spmId
        params["from_spmid"] = fromSpmid
        params["spmid"] = spmid
        params["tigger_type"] = trigger?.ifBlank { "1" } ?: "1"
        params["watch_right"] = watchRight ?: ""
        params["live_pay_type"] = livePayType ?: ""
        params["section_type"] = sectionType.takeIf { it != -1 }?.toString() ?: ""
        preview?.takeIf { it.isNotEmpty() }?.let {
            params["is_preview"] = it
        }
        NeuronReportHelper.reportExposure("ott-platform.ott-login.type.0.show", params)
    }

    /**
     * Reports only for watchRight "6", "8" or "9", and not when the toast is suppressed. The
     * coroutine runs on the IO dispatcher in a scope that is not tied to the activity, so it still
     * reports after one second even if the activity has finished by then.
     */
    private fun reportLoginSuccessToast() {
        if (suppressSuccessToast) return
        if (watchRight == "6" || watchRight == "8" || watchRight == "9") {
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000L)
                // For example, an spmid containing "ott-recommend" is reported as "1", and any
                // other spmid as "0".
                val isMainRecommend = if (spmid.contains("ott-recommend")) "1" else "0"
                val spmIdExtra = intent?.getStringExtra("spm_id")
                val map = mapOf(
                    "buvid" to com.bilibili.lib.biliid.api.BuvidHelper.getInstance().getBuvid(),
                    "mid" to com.bilibili.lib.account.BiliAccount.get(com.bilibili.lib.foundation.FoundationAlias.getFapp()).mid().toString(),
                    "source_id" to source,
                    "spmid" to spmid,
                    "from_spmid" to fromSpmid,
                    "is_main_recommend" to isMainRecommend,
                    "spm_id" to (spmIdExtra ?: "")
                )
                NeuronReportHelper.reportExposure("ott-platform.ott-login.login-success-toast.0.show", map)
            }
        }
    }

    /**
     * Shows the loading spinner and collects the device, account, network and playback context for
     * one combined request. Every field set in continueCreate has to be final before this runs.
     */
    private fun requestLoginCombine() {
        onPreLogin()
        val activeNetwork = ConnectivityMonitor.getInstance().getNetwork()
        // ConnectivityMonitor's codes 1, 2 and 5 map to "wifi", "mobile" and "eth". Any other
        // value is sent as an empty string.
        val networkType = when (activeNetwork) {
            1 -> "wifi"
            2 -> "mobile"
            5 -> "eth"
            else -> ""
        }
        val service = ServiceGenerator.createService(TeenagerApiService::class.java)
        val accessKey = BiliAccount.get(this).getAccessKey() ?: ""
        val device = Build.DEVICE
        val buvid = TvUtils.getBuvid()

        val helper = AccountHelper
        val sid = helper.mLoginExtend?.get("sid")?.toLong()
        val epid = helper.mLoginExtend?.get("epid")?.toLong()
        val avid = helper.mLoginExtend?.get("avid")?.toLong()
        val cid = helper.mLoginExtend?.get("cid")?.toLong()

        val wireMac = HwIdHelper.getWireMacAddr()
        val wifiMac = HwIdHelper.getWifiMacAddr(FoundationAlias.getFapp())
        // For example, fromPage "11" is sent as 1 and anything else, missing included, as 0.
        val fromPageFlag = if (helper.mLoginExtend?.get("fromPage") == "11") 1L else 0L
        val extendJson = JSON.parse(extend) as? JSONObject
        // option is sent only when extend parses to a JSON object whose "option" is a string
        // holding a number. Otherwise it is null.
        val option = (extendJson?.get("option") as? String)?.toLongOrNull()
        val touristId = BiliConfig.touristId ?: ""

        service.combineLogin(
            accessKey, device, buvid, fromSpmid, spmid, spmId, source, situation, entry,
            sid, epid, avid, cid, networkType, wireMac, wifiMac, fromPageFlag,
            option, touristId, watchRight, sectionType, AccountHistory.get(this).exitLoginAccount()
        ).enqueue(object : BiliApiDataCallback<LoginCombine>() {
            // The reply is stored before inflation, because every setup method reads loginCombine.
            override fun onDataSuccess(data: LoginCombine?) {
                setRefreshComplete()
                loginCombine = data
                inflateLoginView()
            }

            override fun onError(t: Throwable?) {
                BLog.e("LoginDialog", "requestHalfLoginData error:", t)
                setRefreshComplete()
                inflateLoginView()
            }
        })
    }

    /**
     * Only has an effect when the intent asked to go back home. Once categories are refreshed, it
     * marks the main tabs for refresh, finishes and opens the main page. Otherwise it does
     * nothing.
     */
    private fun refreshCategoriesAndExit() {
        if (backToHome) {
            com.galrator.tv.yst.api.category.CategoryManager.refresh(WeakReference(this), true, object : com.galrator.tv.yst.api.category.CategoryManager.UpdateListener {
                override fun onFinished(categories: List<com.galrator.tv.yst.api.category.CategoryMeta>) {
                    com.galrator.tv.yst.ui.main.MainFragmentHelper.needRefreshTab = true
                    finish()
                    BLRouter.routeTo(com.bilibili.lib.blrouter.RouteRequest.Builder(schemeUri("/main")).build())
                }
            })
        }
    }

    /**
     * Exactly one of the three panels is visible after this runs. The phone input is opened only
     * for SMS. In the full-screen style the QR footer shows only with the QR panel.
     */
    private fun switchLoginMode(type: LoginAdapter.LoginType) {
        if (type === LoginAdapter.LoginType.QR) {
            ViewUtil.letVisible(qrView)
        } else {
            ViewUtil.letGone(qrView)
        }
        if (type === LoginAdapter.LoginType.SMS) {
            ViewUtil.letVisible(phoneView)
        } else {
            ViewUtil.letGone(phoneView)
        }
        if (type === LoginAdapter.LoginType.ACCOUNT) {
            ViewUtil.letVisible(accountView)
        } else {
            ViewUtil.letGone(accountView)
        }
        if (type === LoginAdapter.LoginType.SMS) {
            phoneView.showPhoneInputView()
        } else {
            phoneView.hidePhoneInputView()
        }
        if (loginStyle === com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN) {
            val binding = binding as? com.vallevan.account.databinding.ActivityLoginFullscreenBinding
            if (binding != null) {
                binding.clQrBottom?.let { view ->
                    if (type === LoginAdapter.LoginType.QR) {
                        ViewUtil.letVisible(view)
                    } else {
                        ViewUtil.letGone(view)
                    }
                }
            }
        }
        reportTabExposure(type)
    }

    /**
     * Does nothing unless the activity is resumed. The tab stored in previousFocus becomes 0, 1 or
     * 2 and is mapped back to a LoginType for reporting. Any other view gives -1.
     */
    fun reportFocusedTabExposure() {
        if (!isResume()) return
        val loginExtend = AccountHelper.mLoginExtend
        val params = HashMap<String, String>()
        val type = when (previousFocus) {
            qrTab -> {
                0
            }
            phoneTab -> {
                1
            }
            accountTab -> {
                2
            }
            else -> -1
        }
        reportTabExposure(LoginAdapter.LoginType.fromValue(type))
    }

    /**
     * The tab type chooses which loginEvent model from the server reply is used. With no reply, or
     * no event for that tab, nothing is reported. Otherwise the session, link and spm parameters
     * and the shared login-page parameters are added before reporting.
     */
    private fun reportTabExposure(type: LoginAdapter.LoginType) {
        val eventModel = when (type) {
            LoginAdapter.LoginType.QR -> loginCombine?.loginEvent?.phone?.event
            LoginAdapter.LoginType.SMS -> loginCombine?.loginEvent?.sms?.event
            LoginAdapter.LoginType.ACCOUNT -> loginCombine?.loginEvent?.account?.event
        }

        eventModel?.toEvent("ott-platform.ott-login.tab.all.show")?.let { event ->
            val params = arrayOf(
                "from_spmid" to fromSpmid,
                "login_session_id" to AccountHelper.mSessionId.toString(),
                "internal_link_id" to (internalLinkId ?: ""),
                "spmid" to spmid,
                "spm_id" to spmId
            )
            val eventWithParams = event.join(*params)
            NeuronReportHelper.reportExposure(eventWithParams.join(ThumbFollowAdReportHelper.loginPageParams()))
        }
    }

    /**
     * Web and barrage entries carry their own spm_id and url. The login extend is rebuilt from
     * these, and extend is re-read from it. All remaining extras are then copied into fields.
     * requestLoginCombine runs last, because its request uses those fields.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        val from = intent?.getStringExtra("from") ?: ""
        if ("web" == from || "barrage" == from) {
            val uri = intent?.getStringExtra("url") ?: ""
            spmId = intent?.getStringExtra("spm_id") ?: ""
            val helper = AccountHelper
            helper.mLoginExtend = AccountHelper.buildLoginExtend(spmId, uri)
            extend = helper.mLoginExtend?.get("extend") ?: ""
        }
        guestLoginDuration = intent?.getStringExtra("guest_login_duration")?.toInt() ?: 0
        spmid = intent?.getStringExtra("spmid") ?: ""
        fromSpmid = intent?.getStringExtra("from_spmid") ?: ""
        loginExtra = intent?.getStringExtra("LoginExtra")
        forWhat = intent?.getStringExtra("for_what") ?: ""
        source = intent?.getStringExtra("source") ?: ""
        ogvTitle = intent?.getStringExtra("ogv_title") ?: ""
        situation = intent?.getStringExtra("situation") ?: ""
        watchRight = com.vallevan.lib.BundleUtil.getString(intent?.extras, "watch_right", "")
        livePayType = com.vallevan.lib.BundleUtil.getString(intent?.extras, "live_pay_type", "")
        entry = intent?.getStringExtra("entry")
        sectionType = com.vallevan.lib.BundleUtil.getInteger(intent?.extras, "section_type", -1)
        trigger = com.vallevan.lib.BundleUtil.getString(intent?.extras, "tigger", "")
        preview = com.vallevan.lib.BundleUtil.getString(intent?.extras, "is_preview")
        // The intent's spm_id replaces spmId only when a guest countdown is active or situation is
        // neither "0" nor "4", and only if the extra is not blank.
        if (guestLoginDuration > 0 || ("0" != situation && "4" != situation)) {
            val sid = intent?.getStringExtra("spm_id")
            if (!sid.isNullOrBlank()) {
                spmId = sid
            }
        }
        backToHome = BundleUtil.getBoolean(intent?.extras, "bundle_back_home", false)

        val contentView = findViewById<android.view.View>(android.R.id.content)
        loadingView = LoadingImageView.attachTo(contentView as android.view.ViewGroup)
        suppressSuccessToast = intent?.getStringExtra("notShowSuccessToast") == "true"

        // The remote config value is a JSON array of reasons. An entry applies when its spmid
        // equals spmId and situation is neither "0" nor "4". When several entries match, the last
        // one wins.
        val slotLoginReason = ConfigManager.config().get("yst.login_reason")
        if (!slotLoginReason.isNullOrEmpty()) {
            val parseArray = com.alibaba.fastjson.JSON.parseArray(slotLoginReason, com.galrator.tv.yst.account.login.LoginReason::class.java)
            parseArray.forEach {
                if (it.spmid == spmId) {
                    if (!("0" == situation || "4" == situation)) {
                        loginReason = it.reason
                    }
                }
            }
        }
        internalLinkId = AccountHelper.mLoginExtend?.get("internal_link_id")
        requestLoginCombine()
    }

    /**
     * Both half-screen styles share one handler, and the full-screen style has its own.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            isFinishing
            return super.dispatchKeyEvent(event)
        }
        return when (loginStyle) {
            com.galrator.tv.yst.api.LoginStyle.HALF_OLD -> handlePhoneKeyEvent(event)
            com.galrator.tv.yst.api.LoginStyle.FULL_SCREEN -> handleFullScreenKeyEvent(event)
            com.galrator.tv.yst.api.LoginStyle.HALF_NEW -> handlePhoneKeyEvent(event)
        }
    }

    /**
     * Any key event, up or down, stops the guest countdown and shows the end prompt. Key-down
     * events are handled only when some view has focus and a tab has been focused before.
     * Returning true consumes the key. Falling through to super lets the default focus search move
     * focus.
     */
    private fun handlePhoneKeyEvent(event: KeyEvent): Boolean {
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer = null
            countText?.setText(StringRes2.vip_count_end_prompt)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (getCurrentFocus() == null || previousFocus == null) {
                return super.dispatchKeyEvent(event)
            }
            when (event.keyCode) {
                // Pressing up from the first row of the active panel sends focus back to that
                // panel's tab. In the account panel, when the password is ready, the account view
                // decides where focus goes.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (previousFocus == phoneTab) {
                        if (phoneView.isKeyPadFirstLine(getCurrentFocus())) {
                            phoneTab?.requestFocus()
                            updateTabStyle(phoneTab)
                            return true
                        }
                    } else if (previousFocus == accountTab) {
                        if (accountView.isFirstLine(getCurrentFocus())) {
                            accountTab?.requestFocus()
                            updateTabStyle(accountTab)
                            return true
                        }
                    } else if (previousFocus == qrTab) {
                        if (qrView.hasFocus()) {
                            qrTab?.requestFocus()
                            updateTabStyle(qrTab)
                            return true
                        }
                    }
                    if (accountView.hasFocus()) {
                        if (accountView.isPasswordReady(getCurrentFocus())) {
                            accountView.setFocus()
                            return true
                        }
                    }
                }
                // Pressing down from a tab shows that tab's underline and turns its text white.
                // The phone and QR tabs then let the default focus search move focus into the
                // panel. The account tab moves focus itself.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (getCurrentFocus() == phoneTab) {
                        phoneView.setKeyPadFocus(0)
                        phoneTab?.setTextColor(resources.getColor(ResourceIds.white_text))
                        phoneTabFocus?.let { ViewUtil.letVisible(it) }
                        return super.dispatchKeyEvent(event)
                    }
                    if (getCurrentFocus() == accountTab) {
                        accountView.setFocus()
                        accountTab?.setTextColor(resources.getColor(ResourceIds.white_text))
                        accountTabFocus?.let { ViewUtil.letVisible(it) }
                        return true
                    }
                    if (getCurrentFocus() == qrTab) {
                        qrTab?.setTextColor(resources.getColor(ResourceIds.white_text))
                        qrTabFocus?.let { ViewUtil.letVisible(it) }
                        return super.dispatchKeyEvent(event)
                    }
                    if (getCurrentFocus() == accountView) {
                        if (accountView.isPasswordReady(getCurrentFocus())) {
                            accountView.setLoginBtnFocus()
                            return true
                        }
                    }
                }
                // Left and right are consumed at the edges of the active panel so focus cannot
                // leave it sideways. For QR, left is always consumed, and right is consumed unless
                // the QR tab itself has focus.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (previousFocus == phoneTab) {
                        if (phoneView.isKeyPadFirstColumn(getCurrentFocus()) || phoneView.isFocusBottom(getCurrentFocus())) {
                            return true
                        }
                    } else if (previousFocus == accountTab) {
                        if (accountView.isInputLine(getCurrentFocus())) {
                            return true
                        }
                    } else if (previousFocus == qrTab) {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (previousFocus == accountTab) {
                        if (accountView.isInputLine(getCurrentFocus())) {
                            return true
                        }
                    } else if (previousFocus == qrTab) {
                        if (getCurrentFocus() != qrTab) {
                            return true
                        }
                    } else if (previousFocus == phoneTab) {
                        if (phoneView.isFocusBottom(getCurrentFocus())) {
                            return true
                        }
                    }
                }
                // The center key never ends handling here. It asks the QR panel to refresh its
                // code if needed and still falls through to super.
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (previousFocus == qrTab) {
                        qrView.refreshQrImageIsNeed()
                    }
                }
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Handles keys for the full-screen layout, where the menu on the left replaces the tabs.
     * Pressing up from the first menu row and down from the last row are bounded, and the
     * agreement sits below the menu.
     */
    private fun handleFullScreenKeyEvent(event: KeyEvent): Boolean {
        val binding = binding as? com.vallevan.account.databinding.ActivityLoginFullscreenBinding
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (binding?.rvLoginMenu?.hasFocus() == true && menuLayoutManager?.findViewByPosition(0)?.hasFocus() == true) {
                        return true
                    }
                    // Pressing up from the agreement moves focus to the last menu row. When the QR
                    // method is selected, row 0 is redrawn first. An empty menu falls through to
                    // super.
                    if (binding?.tvUserAgreement?.hasFocus() == true) {
                        if (loginAdapter?.lastType === LoginAdapter.LoginType.QR) {
                            loginAdapter?.notifyItemChanged(0)
                        }
                        loginAdapter?.itemCount?.takeIf { it > 0 }?.let {
                            binding.rvLoginMenu.safeRequestFocusPosition(it - 1)
                            return true
                        }
                    }
                    if (binding?.phoneNumberView?.hasFocus() == true && binding.phoneNumberView.isKeyPadFirstLine(getCurrentFocus())) {
                        return true
                    }
                    if (binding?.accountView?.hasFocus() == true && binding.accountView.isPasswordReady(getCurrentFocus())) {
                        binding.accountView.setFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (binding?.rvLoginMenu?.hasFocus() == true && menuLayoutManager?.findViewByPosition((loginAdapter?.itemCount ?: 0) - 1)?.hasFocus() == true) {
                        binding.tvUserAgreement.requestFocus()
                        return true
                    }
                    if (qrView.hasFocus()) {
                        binding?.tvUserAgreement?.requestFocus()
                        return true
                    }
                    if (binding?.phoneNumberView?.hasFocus() == true && binding.phoneNumberView.isFocusBottom(getCurrentFocus())) {
                        return true
                    }
                    if (binding?.accountView?.hasFocus() == true && binding.accountView.isLoginButton(getCurrentFocus())) {
                        return true
                    }
                    if (binding?.accountView?.hasFocus() == true && binding.accountView.isPasswordReady(getCurrentFocus())) {
                        binding.accountView.setLoginBtnFocus()
                        return true
                    }
                }
                // Pressing left from inside the function container returns focus to the last
                // selected menu row. With SMS, this happens only from the keypad's first column or
                // bottom. Otherwise focus moves within the keypad.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (binding?.clFunctionContainer?.hasFocus() == true) {
                        val lastType = loginAdapter?.lastType ?: LoginAdapter.LoginType.QR
                        when (lastType) {
                            LoginAdapter.LoginType.SMS -> {
                                if (!phoneView.isKeyPadFirstColumn(getCurrentFocus()) && !phoneView.isFocusBottom(getCurrentFocus())) {
                                    return super.dispatchKeyEvent(event)
                                }
                                binding.rvLoginMenu.safeRequestFocusPosition(loginAdapter?.lastPosition ?: 0)
                                return true
                            }
                            else -> {
                                binding.rvLoginMenu.safeRequestFocusPosition(loginAdapter?.lastPosition ?: 0)
                                return true
                            }
                        }
                    }
                }
                // Pressing right is handled wherever focus is. With QR selected or no selection,
                // which counts as QR, the key always moves focus to qrView and is consumed. With
                // the account method it is always consumed. With SMS it is consumed only at the
                // bottom.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val lastType = loginAdapter?.lastType ?: LoginAdapter.LoginType.QR
                    when (lastType) {
                        LoginAdapter.LoginType.QR -> {
                            qrView.requestFocus()
                            return true
                        }
                        LoginAdapter.LoginType.SMS -> {
                            if (phoneView.isFocusBottom(getCurrentFocus())) {
                                return true
                            }
                        }
                        LoginAdapter.LoginType.ACCOUNT -> {
                            if (!accountView.hasFocus()) {
                                accountView.setFocus()
                            }
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (loginAdapter?.lastType === LoginAdapter.LoginType.QR || qrView.hasFocus()) {
                        qrView.refreshQrImageIsNeed()
                    }
                }
            }
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The first tick comes at once and then one every 1000 ms. Each tick is posted to the main
     * thread, because updateTabCountdown touches views.
     */
    private fun startCountdown() {
        if (guestLoginDuration <= 0) {
            countdownLayout?.let { ViewUtil.letGone(it) }
            return
        }
        countdownLayout?.let { ViewUtil.letVisible(it) }
        countdownTimer = Timer()
        countdownTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                com.bilibili.base.MainThread.runOnMainThread(this@LoginDialog::updateTabCountdown)
            }
        }, 0, 1000)
    }

    private var countdownLayout: View? = null

    /**
     * Cancelling here stops the timer thread even when the activity is closed by a finish call
     * rather than by a key press or by the countdown ending.
     */
    override fun finish() {
        super.finish()
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * A resultCode of -1, Activity.RESULT_OK, is passed on to this activity's caller, and the
     * activity finishes. Other results from the listed request codes let LoginHandler handle the
     * return from the time-setting flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (-1 == resultCode) {
            setResult(-1)
            finish()
        } else if (100 == requestCode || 1006 == requestCode || PaymentGuides.isPaymentGuideRequestCode(requestCode) || RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode)) {
            loginHandler?.setTimeResult(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When asked to go home, the main page is opened before the normal back handling closes this
     * screen.
     */
    override fun onBackPressed() {
        if (backToHome) {
            BLRouter.routeTo(com.bilibili.lib.blrouter.RouteRequest.Builder(schemeUri("/main")).build())
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifeCycleObserver)
    }

    /**
     * Clears the dim the dialog theme puts behind the window. A new login session id is made on
     * every start, so a screen brought back from the background sends a new sessionId.
     */
    override fun onStart() {
        super.onStart()
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (!com.bilibili.base.connectivity.ConnectivityMonitor.getInstance().isNetworkActive()) {
            com.bilibili.droid.ToastHelper.showToastShort(com.bilibili.lib.foundation.FoundationAlias.getFapp(), StringResources.network_unavailable)
            BLog.e("LoginDialog", "网络无法连接")
        } else {
            BLog.i("LoginDialog", "网络已链接，当前状态：" + com.bilibili.base.connectivity.ConnectivityMonitor.getInstance().getNetworkDetail() + "  " + com.bilibili.base.connectivity.ConnectivityMonitor.getInstance().getNetwork())
        }
        AccountHelper.buildLoginSessionId()
        sessionId = AccountHelper.mSessionId ?: ""
    }

    /**
     * The lateinit panels exist only after the server reply. Without the isInitialized checks,
     * stopping before the reply arrived would throw. Clearing the shared login extend means later
     * screens do not reuse this screen's context.
     */
    override fun onStop() {
        super.onStop()
        if (this::qrView.isInitialized) {
            qrView.stopRefreshQrLogin()
        }
        if (this::phoneView.isInitialized) {
            phoneView.stop()
        }
        val loginExtend = AccountHelper.mLoginExtend
        loginExtend?.clear()
    }

    // Runs once a second on the main thread while the guest countdown is active.
    private fun updateTabCountdown() {
        // For example, starting from 3 the ticks show 3, 2 and 1. The fourth tick sees 0, cancels
        // the timer and shows the end prompt.
        val remaining = guestLoginDuration
        if (remaining <= 0) {
            countdownTimer?.cancel()
            countdownTimer = null
            countText?.setText(StringRes2.vip_count_end_prompt)
            return
        }
        countText?.text = remaining.toString()
        guestLoginDuration = remaining - 1
    }

    /**
     * The chosen tab becomes bold with dark text, and the other two become normal with white_70
     * text. Only the matching panel stays visible. cl_qr is looked up on each call and may be
     * missing, in which case the ?.let skips it.
     */
    private fun updateTabStyle(tab: View?) {
        val qrLayout = findViewById<ConstraintLayout>(ViewIds.cl_qr)
        if (tab == qrTab) {
            qrTab?.setTextColor(resources.getColor(ResourceIds.black_grey_100))
            qrTab?.boldStyle()
            phoneTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            phoneTab?.normalStyle()
            accountTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            accountTab?.normalStyle()
            qrLayout?.let { ViewUtil.letVisible(it) }
            qrView.visibility = android.view.View.VISIBLE
            phoneView.visibility = android.view.View.GONE
            accountView.visibility = android.view.View.GONE
            phoneView.hidePhoneInputView()
        } else if (tab == phoneTab) {
            phoneTab?.setTextColor(resources.getColor(ResourceIds.black_grey_100))
            phoneTab?.boldStyle()
            qrTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            qrTab?.normalStyle()
            accountTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            accountTab?.normalStyle()
            qrLayout?.let { ViewUtil.letGone(it) }
            qrView.visibility = android.view.View.GONE
            accountView.visibility = android.view.View.GONE
            phoneView.visibility = android.view.View.VISIBLE
            phoneView.showPhoneInputView()
        } else if (tab == accountTab) {
            accountTab?.setTextColor(resources.getColor(ResourceIds.black_grey_100))
            accountTab?.boldStyle()
            phoneTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            phoneTab?.normalStyle()
            qrTab?.setTextColor(resources.getColor(ResourceIds.white_70))
            qrTab?.normalStyle()
            qrLayout?.let { ViewUtil.letGone(it) }
            phoneView.visibility = android.view.View.GONE
            qrView.visibility = android.view.View.GONE
            accountView.visibility = android.view.View.VISIBLE
            phoneView.hidePhoneInputView()
        }
    }

    override fun onPreLogin() {
        loadingView?.setRefreshing()
    }

    fun setRefreshComplete() {
        loadingView?.setRefreshComplete()
    }

    /**
     * Marks the main tabs for refresh and hands the login to AccountHelper, passing the suppress
     * flag. Then it reports the outcome. The click report separates a phone-binding success from a
     * plain login before the optional return home.
     */
    override fun onLoginSuccess(bindPhoneSuccess: Boolean) {
        com.galrator.tv.yst.ui.main.MainFragmentHelper.needRefreshTab = true
        BLog.i("LoginDialog", "login success")
        AccountHelper.onLogin(this, true, false, suppressSuccessToast)
        reportLoginSuccessToast()
        loadingView?.setRefreshComplete()
        if (bindPhoneSuccess) {
            InfoEyesReportHelper.reportGeneral("tv_message_click", "3")
            val params = mutableMapOf<String, String>()
            params["option"] = "4"
            params["internal_link_id"] = internalLinkId ?: ""
            NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", params)
        } else {
            InfoEyesReportHelper.reportGeneral("tv_login_click_new", "2")
            val params = mutableMapOf<String, String>()
            params["option"] = "3"
            params["internal_link_id"] = internalLinkId ?: ""
            NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", params)
        }
        refreshCategoriesAndExit()
    }

    /**
     * The cover from the login extend becomes the ad background. When GL surfaces are off, the
     * player is hidden through EventBus. The window is dimmed to black_80 before the ad view is
     * inflated.
     */
    private fun onLoginAdLoaded(loginAdInfo: LoginAdInfo) {
        loginAdInfo.adInfo?.bgAd = AccountHelper.mLoginExtend?.get("cover")
        if (!com.galrator.tv.yst.support.TvUtils.enableGLSurface()) {
            EventBus.getDefault().post(com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent(com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent.HIDE_PLAYER))
        }
        getBackgroundView().setBackgroundColor(TvUtils.getColor(ResourceIds4.black_80))
        inflateAdView(loginAdInfo)
    }

    /**
     * Runs only for a non-null ad and only the first time, since adView is set by the first
     * inflate. That guard matters because the ViewStub leaves the hierarchy after it inflates. The
     * listener is set before inflate, so the ad is prepared and starts playing as soon as its
     * layout exists.
     */
    private fun inflateAdView(loginAdInfo: LoginAdInfo) {
        val loginAd = loginAdInfo.adInfo
        if (loginAd != null && adView == null) {
            val stub = findViewById<android.view.ViewStub>(ViewIds.vs_login_ad)
            stub.setOnInflateListener { _, inflated ->
                val binding = com.vallevan.lib.databinding.LayoutLoginAdBinding.bind(inflated)
                adBinding = binding
                LoginAdController.initAndPrepare(
                    loginAd,
                    "ott-platform.ott-login.0.0.pv",
                    spmId,
                    binding,
                    findViewById<BiliImageView>(ViewIds.bg_ad),
                    lifecycle,
                    LoginActivityProvider(this@LoginDialog)
                )
                LoginAdController.startPlay(loginAd, loginAdInfo.requestId)
            }
            stub.setLayoutResource(LayoutRes3.layout_login_ad)
            adView = stub.inflate()
        }
    }

    /**
     * Clears the spinner. Only AccountException errors get a message through LoginHandler, but
     * every failure is reported.
     */
    override fun onLoginError(e: Exception?) {
        loadingView?.setRefreshComplete()
        if (e is com.bilibili.lib.account.AccountException) {
            loginHandler?.parseErrorMessage(this, e)
        }
        InfoEyesReportHelper.reportGeneral("tv_login_click_new", "3")
        val params = mutableMapOf<String, String>()
        params["option"] = "2"
        NeuronReportHelper.reportClick("ott-platform.ott-login.login-tap.all.click", params)
    }

    /**
     * If the code-entry view is already showing, this success was a resend and only the retry
     * status is updated. Otherwise the captcha key is stored on the phone panel and code entry
     * starts.
     */
    override fun onGetCodeSuccess(captchaKey: String?) {
        if (phoneView.isVerificationCodeView()) {
            loadingView?.setRefreshComplete()
            phoneView.updateRetryResendVerificationCodeStatus()
        } else {
            loadingView?.setRefreshComplete()
            BLog.d("LoginDialog", "onGetCodeSuccess $captchaKey")
            phoneView.phoneCode = captchaKey
            phoneView.startAuthCode(captchaKey)
        }
    }

    /**
     * For AccountException code 86200, it tries to show code entry again with the stored
     * phoneCode. If startAuthCode returns false, it shows the server message, or
     * message_already_send when that message is empty. Other AccountException errors go to
     * LoginHandler, and everything else is only logged.
     */
    override fun onGetCodeError(exception: Exception?) {
        loadingView?.setRefreshComplete()
        if (exception is com.bilibili.lib.account.AccountException) {
            if (86200 == exception.code()) {
                val start = phoneView.startAuthCode(phoneView.phoneCode)
                if (!start) {
                    var message = exception.message
                    message = if (android.text.TextUtils.isEmpty(message)) getString(StringResources.message_already_send) else message
                    com.bilibili.droid.ToastHelper.showToastLong(this, message.orEmpty())
                }
            } else {
                loginHandler?.parseAuthCodeErrorMessage(this, exception)
            }
        } else {
            BLog.e("LoginDialog", "login send phone auth code error:", exception)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Interface stub
    }

    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun getContentLayoutId(): Int = LayoutResources.dialog_login

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)

    /**
     * Always true, so the base class is told to keep the token pop-up window off this screen.
     */
    override fun forbidPopTokenWindow(): Boolean = true

    override fun getPvEventId(): String {
        BLog.i("LoginDialog", "show login dialog")
        return "ott-platform.ott-login.0.0.pv"
    }

    override fun getPvExtra(): Bundle? = com.galrator.tv.yst.util.NeuronAttributeUtil.generatePvBundle(loginExtra, "ott-platform.ott-login.0.0")

    /**
     * The incoming context first goes through the tribe Hooks, and only the hooked context is
     * passed to the superclass.
     */
    override fun attachBaseContext(base: Context?) {
        val hooked = com.bilibili.lib.tribe.core.internal.Hooks.hookAttachContext(this, base)
        attachBaseContextSuper(hooked)
    }

    private fun getBackgroundView(): View = backgroundViewDelegate.value

    private fun attachBaseContextSuper(newBase: Context?) = super.attachBaseContext(newBase)

    private fun bindOgvTitle() {
        titleText?.text = ogvTitle
    }

    /**
     * Builds the intent from the caller's values, turning null values into empty strings except
     * for from_spmid. The activity is started for a result under the given request code, and any
     * exception thrown by the start is swallowed, so the caller then gets no result.
     */
    companion object LoginLauncher {
        @Deprecated("Use AccountHelper.login()")
        fun start(activity: android.app.Activity, requestCode: Int, from: String, source: String?, watchRight: String?, sectionType: String?, trigger: String?, fromSpmid: String?, spmid: String?, spmId: String?, isPreview: String?) {
            val intent = Intent(activity, LoginDialog::class.java)
            intent.putExtra("from", from)
            intent.putExtra("tigger", trigger ?: "")
            intent.putExtra("source", source ?: "")
            intent.putExtra("watch_right", watchRight ?: "")
            intent.putExtra("section_type", sectionType ?: "")
            intent.putExtra("from_spmid", fromSpmid)
            intent.putExtra("spmid", spmid ?: "")
            intent.putExtra("spm_id", spmId ?: "")
            intent.putExtra("is_preview", isPreview ?: "")
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
