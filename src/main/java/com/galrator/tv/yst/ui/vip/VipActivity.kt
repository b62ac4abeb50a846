/*
 * Runs the VIP purchase screen: it reads the launch extras into fields and a JSON parameter
 * string, then asks VipPayManager for the price panel. The panel is shown through a single
 * MonthlyPaymentWidget fragment. Once prices arrive, it loads the page background, badge and
 * cashier picture, and fetches a stay window that a first Back press can show as a dialog. Account
 * sign-in, sign-out and TV VIP changes all lead to refreshUserUi, which redraws the user area and
 * sets the activity result for callers that expect one. Pending orders reach PendingHandler as
 * messages on its own HandlerThread, which polls them every 2500 ms until the activity stops or a
 * poll returns false.
 */
package com.galrator.tv.yst.ui.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import bl.QaType
import com.bilibili.api.BiliConfig
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.media.util.JsonUtil
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.PageBG
import com.galrator.tv.yst.api.main.StayWindow
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.redeem.VipRedeemActivity
import com.galrator.tv.yst.ui.setting.feedback.view.HelpFeedbackActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.CircleImageView
import com.vallevan.lib.BundleUtil
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * 大会员开通页面。
 * 负责价格面板展示与支付结果轮询。
 */
class VipActivity : BaseReloadActivity(), IPvTracker, LoginButtonClickListener, VipPageHost {
    /**
     * Started at construction because handler, declared further down, takes this thread's looper
     * while the object is being built. Quit in onDestroy.
     */
    private val handlerThread = HandlerThread("VIP#BUY").apply {
        start()
    }
    private var faceLogoUrl: String? = ""
    /**
     * Set by loadPageBackground to either "sell" or "upgrade". loadStayWindow and PollRunnable
     * turn "sell" into cashier type 3 and any other value, including this empty start value, into
     * 4.
     */
    private var payType: String = ""
    private val monthlyWidget = MonthlyPaymentWidget()
    /**
     * Built by createExecutor and shut down in onDestroy.
     */
    val executor: ExecutorService = createExecutor()
    /**
     * Marked stopped at the start of onDestroy. PollRunnable checks it before posting itself
     * again.
     */
    val requestTracker: RequestTracker = RequestTracker()
    /**
     * Replaced in continueCreate by the "requestCode" extra, which may be null. refreshUserUi
     * compares it only with the strings "1004" and "1006".
     */
    var requestCode: String? = "-1"
        private set
    /**
     * A value of -1 means no index. refreshUserUi puts an index into the result Intent only when
     * it is 0 or more, and previewIndex takes priority over selectedIndex.
     */
    var selectedIndex = -1
        private set
    var previewIndex = -1
        private set
    private var previewing = false
    private var fromSource: String? = null
    var sourceName: String? = null
        private set
    var spmidFrom: String? = null
        private set
    private var regionId: String? = null
    private var enterType: String? = null
    private var mainRecommend: String? = null
    private var url: String? = null
    private var jsonParams: String? = null
    private var couponToken: String? = null
    private var couponTokenName: String? = null
    var fromSpmid: String? = null
        private set
    var vipSpmid: String? = null
        private set
    private var internalLinkId: String? = null
    private var sectionId: String? = null
    /**
     * Set to true by PanelCallback.onPanelError and cleared by saveCouponArguments. While true, a
     * confirm key reloads the panel instead of passing the event on.
     */
    private var needsRefresh = false

    /*
    大会员页面背景图
     */
    private var bgImage: SimpleDraweeView? = null
    private var bottomShadow: View? = null
    private var vipExplainView: TextView? = null
    private var type: String? = null
    private var internalTrackId: String? = null
    private var backgroundUrl: String? = null
    private var stayDialog: VipStayDialogFragment? = null
    /**
     * Lets the stay dialog appear only once per continueCreate. onKeyDown clears it the first time
     * the dialog is shown.
     */
    private var canShowStay = true
    /**
     * Registered in continueCreate and removed in onDestroy. Any TV VIP info change redraws the
     * user area, whatever value is passed in.
     */
    private val tvVipListener: (TvVipInfo?) -> Unit = {
        refreshUserUi()
    }
    private val panelCallback: PanelCallback = PanelCallback(this)
    /**
     * Messages sent here are handled on handlerThread, not on the main thread. See PendingHandler
     * for the polling they start.
     */
    val handler: Handler = PendingHandler(this, BiliAccount.get(FoundationAlias.getFapp()), handlerThread.looper)

    var loadingView: LoadingImageView? = null
        private set
    var loginNow: View? = null
    var btnServiceAgreement: View? = null
    var tvRedeemCode: View? = null
    var btnHelperCenter: View? = null
    var unloginText: TextView? = null
        private set
    private var avatarView: CircleImageView? = null
    var nameView: TextView? = null
        private set
    var vipBadge: SimpleDraweeView? = null
        private set
    private var infoImageView: SimpleDraweeView? = null
    private var accountListener: VipPayManager.AccountObserver? = null
    var currentFragment: Fragment? = null
        private set
    /**
     * Set by PanelCallback.onPanelLoaded. refreshUserUi reads the avatar and name from its user
     * field, so the user area stays empty until the first panel arrives.
     */
    var vipPanel: VipPanel? = null

    fun isPreviewing(): Boolean = previewing

    /**
     * showPrices passes shouldShowPayment() as upgrade and its own upgrade argument as sell.
     * Because sell wins first, payType is "sell" when sell is true, "upgrade" when only upgrade is
     * true, and "sell" when both are false.
     */
    private fun loadPageBackground(upgrade: Boolean, sell: Boolean) {
        payType = if (sell) "sell" else if (upgrade) "upgrade" else "sell"
        ServiceGenerator.createService(BiliApiApiService::class.java).getBG(payType, ChannelHelper.getChannel(this), BiliAccount.get(this).accessKey).enqueue(object : BiliApiDataCallback<PageBG>() {
            override fun onDataSuccess(data: PageBG?) {
                // All view updates in the success path are made inside runOnUiThread.
                runOnUiThread {
                    val cashierRightPic = data?.cashier_rights_pic
                    if (cashierRightPic != null && cashierRightPic.isNotEmpty()) {
                        playCashierPic(cashierRightPic)
                    }
                    val background = data?.background_pic
                    if (background != null && background.isNotEmpty()) {
                        val currentBackground = backgroundUrl
                        // Loads the background only when the URL differs from the last one shown.
                        // For example, the same URL returned twice triggers a single image load.
                        if (currentBackground == null || !currentBackground.equals(background)) {
                            this@VipActivity.displayBg(background)
                            backgroundUrl = background
                        }
                    } else {
                        // With no background in the response, the fixed default image that
                        // continueCreate also shows is displayed again.
                        TvImageLoader.get().displayImage("http://img.example/bfs/app/5911b4d007c14f120dc62db1deef1eef8bce122d.png", bgImage)
                    }
                    val url = data?.faceLogo
                    if (url != null && url.isNotEmpty()) {
                        faceLogoUrl = url
                        TvImageLoader.get().displayImage(faceLogoUrl, vipBadge)
                    }
                    // An optional window in the response is handed to WindowLauncher for this
                    // activity.
                    data?.window?.let {
                        WindowLauncher.show(this@VipActivity, it)
                    }
                }
                // The fragment's content list is made visible on success and on error alike, so
                // this request never leaves it hidden. Unlike the lines above, this line is not
                // wrapped in runOnUiThread.
                val fragment = currentFragment
                val paymentWidget = fragment as? MonthlyPaymentWidget
                paymentWidget?.getContentList()?.visibility = View.VISIBLE
            }

            // Treats a finishing or destroyed activity as cancelled, so the callback does no work
            // on dead views.
            override fun isCancel(): Boolean {
                return isFinishing || TvUtils.isActivityDestroy(this@VipActivity)
            }

            override fun onError(t: Throwable?) {
                val fragment = currentFragment
                val paymentWidget = fragment as? MonthlyPaymentWidget
                paymentWidget?.getContentList()?.visibility = View.VISIBLE
            }
        })
        // Runs straight after the background request is queued, so it already sees the payType
        // chosen above.
        loadStayWindow()
    }

    private fun loadStayWindow() {
        val cashierType = if (payType == "sell") 3 else 4
        val accessKey = BiliAccount.get(this).accessKey
        ServiceGenerator.createService(BiliApiApiService::class.java).getStayWindow(cashierType, accessKey).enqueue(object : BiliApiDataCallback<StayWindow>() {
            override fun onDataSuccess(data: StayWindow?) {
                BLog.i("VipActivity", "data right button is: ${data?.window?.rightButton?.title}")
                BLog.i("VipActivity", "data default is: ${data?.window?.rightButton?.isDefault}")
                BLog.i("VipActivity", "data window is: ${data?.window}")
                // A null response is passed on as well. onKeyDown only checks the stay window's
                // title, so without data the Back press falls through to normal handling.
                stayDialog?.setStayWindow(data)
            }

            override fun onError(t: Throwable?) {
                BLog.i("VipActivity", t?.message)
            }
        })
    }

    fun displayBg(url: String?) {
        // A null or blank URL leaves the current background and the shadow as they are.
        if (url.isNullOrBlank()) return
        // The bottom shadow is hidden only when a server background is shown, not for the default
        // image.
        bottomShadow?.visibility = View.GONE
        TvImageLoader.get().displayImage(ImageUrlHelper.forFullScreenCover(url), bgImage)
    }

    fun playCashierPic(url: String?) {
        if (url.isNullOrBlank()) return
        // The two dimension resources give the size passed to forCustomWithVer for the cashier
        // rights picture.
        val inGameH = FoundationAlias.getFapp().resources.getDimensionPixelOffset(R.dimen.px_986)
        val wordW = FoundationAlias.getFapp().resources.getDimensionPixelOffset(R.dimen.px_50)
        TvImageLoader.get().displayImage(ImageUrlHelper.forCustomWithVer(url, inGameH, wordW), infoImageView)
    }

    /**
     * The same pattern is used by the next three handlers: the focused button is drawn bold and
     * reverts when focus leaves. Each cast expects the bound view to be a Button.
     */
    private fun onAgreementFocusChanged(v: View?, hasFocus: Boolean) {
        (btnServiceAgreement as Button).typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun onRedeemFocusChanged(v: View?, hasFocus: Boolean) {
        (tvRedeemCode as Button).typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun onLoginFocusChanged(v: View?, hasFocus: Boolean) {
        (loginNow as Button).typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun onHelperFocusChanged(v: View?, hasFocus: Boolean) {
        (btnHelperCenter as Button).typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun setVipViewsVisibility(visibility: Int) {
        avatarView?.visibility = visibility
        vipBadge?.visibility = visibility
        nameView?.visibility = visibility
    }

    private fun setUnloginViewsVisibility(visibility: Int) {
        unloginText?.visibility = visibility
        loginNow?.visibility = visibility
    }

    /**
     * Does nothing while avatarView is null, for example before continueCreate binds the views.
     * Otherwise it switches between the logged-in and logged-out groups of views.
     */
    fun refreshUserUi() {
        val v = avatarView
        v?.let { a ->
            a.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                setVipViewsVisibility(View.VISIBLE)
                setUnloginViewsVisibility(View.GONE)
                TvImageLoader.get().displayImage(vipPanel?.user?.avatar, a)
                nameView?.text = vipPanel?.user?.name
                if (TvUtils.isTvVip()) {
                    nameView?.setTextColor(TvUtils.getColor(R.color.pink))
                    vipBadge?.visibility = View.VISIBLE
                } else {
                    nameView?.setTextColor(TvUtils.getColor(R.color.white_40))
                    vipBadge?.visibility = View.GONE
                }
                // Only callers that start this screen with request code "1004" or "1006" get a
                // result from here.
                if (requestCode == "1004" || requestCode == "1006") {
                    if (TvUtils.isTvVip()) {
                        if (previewIndex >= 0) {
                            val data = Intent()
                            data.putExtra("preview_video_index", previewIndex)
                            data.putExtra("is_previewing", isPreviewing())
                            // For a TV VIP with previewIndex 2, the result carries
                            // preview_video_index 2 and the is_previewing flag. selectedIndex is
                            // then left out even if it is set.
                            setResult(Activity.RESULT_OK, data)
                        } else if (selectedIndex >= 0) {
                            val data = Intent()
                            data.putExtra("selected_index", selectedIndex)
                            setResult(Activity.RESULT_OK, data)
                        } else {
                            setResult(Activity.RESULT_OK)
                        }
                        // This early return skips monthlyWidget.refreshLoginState for TV VIP
                        // callers that receive a result.
                        return
                    } else {
                        // A non-VIP gets result code 200, and the method then goes on to refresh
                        // the widget.
                        setResult(200)
                    }
                }
                // The widget is refreshed only once it is the current fragment, which showPrices
                // sets.
                if (currentFragment == monthlyWidget) {
                    monthlyWidget.refreshLoginState()
                }
            } else {
                setVipViewsVisibility(View.GONE)
                setUnloginViewsVisibility(View.VISIBLE)
                vipBadge?.visibility = View.GONE
                // In unlogin home mode, the panel user's name stands in for the prompt text. With
                // no panel yet, the text is empty.
                if (BiliConfig.isUnLoginHomeMode()) {
                    unloginText?.text = vipPanel?.user?.name ?: ""
                } else {
                    unloginText?.text = "登录后开通会员"
                }
            }
        }
    }

    private fun loginAndReport(url: String?, eventKey: String, type: String, trackId: String) {
        // Request code 1000 is the one onActivityResult checks before reloading the panel after a
        // successful login.
        AccountHelper.login(this, 1000, "5", null, AccountHelper.buildLoginExtend(url ?: ""))
        NeuronReportHelper.reportClick(eventKey, mapOf("type" to type, "internal_track_id" to trackId))
    }

    fun showPrices(result: List<VipPanel.Content>, upgrade: Boolean) {
        // Each panel load also reloads the background and stay window, because loadPageBackground
        // calls loadStayWindow.
        loadPageBackground(shouldShowPayment(), upgrade)
        // The widget's tracking fields are set again here, on top of those from continueCreate, so
        // it holds the current values before the fragment is added.
        monthlyWidget.setPrices(result)
        monthlyWidget.spmidFrom = spmidFrom
        monthlyWidget.jsonParams = jsonParams
        monthlyWidget.internalTrackId = internalTrackId
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment = monthlyWidget
        // The widget is added to the container only the first time. Later loads only push new
        // prices into the already attached fragment. commitAllowingStateLoss lets this run even
        // after the activity's state has been saved.
        if (!monthlyWidget.isAdded) {
            transaction.add(R.id.container, monthlyWidget, "MonthlyPaymentFragment").commitAllowingStateLoss()
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_vip

    override fun getPvEventId(): String = "ott-vip.ott-member.0.0.pv"

    override fun getPvExtra(): Bundle? = NeuronAttributeUtil.generatePvBundle(null, "ott-vip.ott-member.0.0")

    /**
     * Returns false when there is no cached account info. Otherwise it returns true in two cases:
     * a buyer who is not a TV VIP and has at least 2678410000 left before vipInfo.endTime, or a
     * buyer who is a TV VIP and whose vipInfo.endTime is at least that far past the TV VIP end
     * time.
     */
    fun shouldShowPayment(): Boolean {
        val accountInfo = BiliAccount.get(this).accountInfoFromCache ?: return false
        val canBuyTvVip = AccountHelper.canBuyTvVip(accountInfo.vipInfo)
        // Example: endTime minus now of 3000000000 is at least 2678410000, so a non-TV-VIP buyer
        // gets true.
        val dvip = (accountInfo.vipInfo.endTime - ServerClock.now()) >= 2678410000L
        val tvVip = AccountHelper.isTvVip()
        val showDvip = canBuyTvVip && dvip && !tvVip
        // overdueTime is multiplied by 1000 to compare it with endTime. A missing TV VIP info
        // counts as 0, which makes the gap equal to endTime itself.
        val tvVipEndTime = (AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000
        val latestDvip = canBuyTvVip && tvVip && (accountInfo.vipInfo.endTime - tvVipEndTime) >= 2678410000L
        return showDvip || (canBuyTvVip && latestDvip)
    }

    /**
     * Reads every launch extra into fields, builds jsonParams for the widget, binds the views and
     * subscribes to account events. The first panel load is posted to run after this method
     * returns.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        fromSource = BundleUtil.getString(intent.extras, "from")
        sourceName = BundleUtil.getString(intent.extras, "source")
        requestCode = BundleUtil.getString(intent.extras, "requestCode")
        spmidFrom = BundleUtil.getString(intent.extras, "spmid_from")
        regionId = BundleUtil.getString(intent.extras, "regionid")
        enterType = BundleUtil.getString(intent.extras, "enter_type")
        fromSpmid = BundleUtil.getString(intent.extras, "vip_from_spmid")
        vipSpmid = BundleUtil.getString(intent.extras, "vip_spmid")
        internalLinkId = BundleUtil.getString(intent.extras, "internal_link_id")
        BLog.e("VipActivity", "continueCreate: internalLinkId:$internalLinkId")
        mainRecommend = BundleUtil.getString(intent.extras, "is_main_recommend")
        url = BundleUtil.getString(intent.extras, "url")
        // previewIndex has an explicit default of -1. selectedIndex uses BundleUtil's default when
        // the extra is missing.
        selectedIndex = BundleUtil.getInteger(intent.extras, "selected_index").toInt()
        previewIndex = BundleUtil.getInteger(intent.extras, "preview_video_index", -1).toInt()
        previewing = BundleUtil.getBoolean(intent.extras, "is_previewing")
        couponTokenName = BundleUtil.getString(intent.extras, "couponTokenName", "")
        couponToken = BundleUtil.getString(intent.extras, "couponToken", "")
        type = BundleUtil.getString(intent.extras, "type", "")
        internalTrackId = BundleUtil.getString(intent.extras, "internal_track_id", "")
        sectionId = BundleUtil.getString(intent.extras, "section_id", "")
        // A new stay dialog is made and the show-once flag is reset on every call, so a new create
        // can show the dialog again.
        stayDialog = VipStayDialogFragment(this)
        canShowStay = true
        val mapParams = BundleUtil.getString(intent.extras, "map_to_json", "")
        val queryParams = JSONObject()
        if (!TextUtils.isEmpty(url)) {
            queryParams.put("url", url)
        }
        if (!TextUtils.isEmpty(fromSpmid)) {
            queryParams.put("from_spmid", fromSpmid)
        }
        if (!TextUtils.isEmpty(vipSpmid)) {
            queryParams.put("spmid", vipSpmid)
        }
        // Coupon token name and id are added only as a pair. If either is empty, both are left
        // out.
        if (!TextUtils.isEmpty(couponTokenName) && !TextUtils.isEmpty(couponToken)) {
            queryParams.put("token-name", couponTokenName)
            queryParams.put("token-id", couponToken)
        }
        if (!internalLinkId.isNullOrEmpty()) {
            queryParams.put("internal_link_id", internalLinkId)
        }
        // The resource id comes from the TransitionHandler singleton, not from this Intent.
        if (!TransitionHandler.getInstance().resource.isNullOrEmpty()) {
            queryParams.put("resource_id", TransitionHandler.getInstance().resource)
        }
        // Blank type or section values, including the empty default, are left out of the
        // parameters.
        if (type?.isNotBlank() ?: false) {
            queryParams.put("type", type)
        }
        if (sectionId?.isNotBlank() ?: false) {
            queryParams.put("section_id", sectionId)
        }
        // session_id is the only key that is always written.
        queryParams.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)

        // Entries from map_to_json are written last, so they replace any key set above. For
        // example, url "a" with map_to_json {"url":"b"} ends up as url "b". A map_to_json value
        // that is not valid JSON makes the JSONObject constructor throw a JSONException.
        if (!TextUtils.isEmpty(mapParams)) {
            val extraParams = JSONObject(mapParams)
            val obtainFromMap = JsonUtil.jsonObject2Map(extraParams)
            for ((key, value) in obtainFromMap) {
                queryParams.put(key as String, value)
            }
        }
        // The same string goes to the widget here and again in showPrices.
        jsonParams = queryParams.toString()
        monthlyWidget.spmidFrom = spmidFrom
        monthlyWidget.jsonParams = jsonParams
        monthlyWidget.setFrom(fromSource)
        monthlyWidget.internalTrackId = internalTrackId
        //刷新Loading
        val loadingViewContainer = findViewById<ViewGroup>(R.id.loading_view_content)
        loadingView = LoadingImageView.attachTo(loadingViewContainer)
        loadingView?.setRefreshing()
        btnServiceAgreement = findViewById(R.id.btn_service_agreement)
        btnServiceAgreement?.setOnFocusChangeListener { v, hasFocus -> onAgreementFocusChanged(v, hasFocus) }
        tvRedeemCode = findViewById(R.id.tv_redeem_code)
        tvRedeemCode?.setOnFocusChangeListener { v, hasFocus -> onRedeemFocusChanged(v, hasFocus) }
        btnHelperCenter = findViewById(R.id.btn_helper_center)
        btnHelperCenter?.setOnFocusChangeListener { v, hasFocus -> onHelperFocusChanged(v, hasFocus) }
        loginNow = findViewById(R.id.login_now)
        loginNow?.setOnFocusChangeListener { v, hasFocus -> onLoginFocusChanged(v, hasFocus) }
        unloginText = findViewById<TextView>(R.id.tv_unlogin)
        avatarView = findViewById<CircleImageView>(R.id.avatar)
        nameView = findViewById<TextView>(R.id.name)
        vipBadge = findViewById<SimpleDraweeView>(R.id.big_vip_badge)
        bgImage = findViewById(R.id.bg_area)
        bottomShadow = findViewById(R.id.bottom_shadow)
        vipExplainView = findViewById<TextView>(R.id.tv_deadline)
        infoImageView = findViewById(R.id.image_info)
        // The observer is created and subscribed only once. onDestroy unsubscribes it from the
        // same three topics and clears the field.
        if (accountListener == null) {
            accountListener = VipPayManager.AccountObserver(this)
            BiliAccount.get(this).subscribe(accountListener, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        }
        AccountHelper.addTvVipInfoListener(tvVipListener)
        // Posting to the container delays the first panel load until after continueCreate, once
        // all views above are bound and refreshUserUi can find them.
        loadingViewContainer.post {
            saveCouponArguments()
        }
        loginNow?.setOnClickListener { v -> this.onLoginNowClick(v) }
        // Shows the default background at once. loadPageBackground may replace it later.
        TvImageLoader.get().displayImage("http://img.example/bfs/app/5911b4d007c14f120dc62db1deef1eef8bce122d.png", bgImage)
    }

    private fun onLoginNowClick(view: View) {
        //（大会员购买页入口画面内）登录
        loginAndReport("ott-vip.ott-member.login.0.click", "ott-vip.ott-member.login.0.click", "", "")
    }

    override fun onLoginClick(bizType: String, trackId: String) {
        loginAndReport("ott-platform.pop-up-screen.full-screen-cashier.login.click", "ott-platform.pop-up-screen.full-screen-cashier.login.click", bizType, trackId)
    }

    /**
     * Built fresh on every Back press, so the dialog gets the current source and spmid values.
     */
    private fun buildStayArguments(): Bundle = Bundle().apply {
        putString("source", sourceName)
        putString("spmid", vipSpmid)
        putString("from_spmid", fromSpmid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for login request 1000 reloads the panel and user area.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            saveCouponArguments()
        }
    }

    override fun goBack() {
        backProcess()
    }

    /**
     * Clears the reload flag first. A failed load then sets it again through onPanelError. The
     * panel request is sent with spmidFrom and the five tracking values below.
     */
    fun saveCouponArguments() {
        needsRefresh = false
        val extra = JSONObject()
        extra.put("is_main_recommend", mainRecommend)
        extra.put("regionid", regionId)
        extra.put("enter_type", enterType)
        extra.put("from_spmid", fromSpmid)
        extra.put("spmid", vipSpmid)
        VipPayManager.loadPanel(panelCallback, spmidFrom, extra)
        refreshUserUi()
    }

    /**
     * Handles only ACTION_DOWN events, moving focus between the header buttons and the payment
     * widget. Any case that does not return true here goes on to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        val fragment = currentFragment
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Pressing Up at the top of the widget goes to the login button when it is
                    // visible, and to the agreement button otherwise. Focusable is set first so
                    // that requestFocus can succeed.
                    if (fragment is MonthlyPaymentWidget && fragment.isFocusAtTop) {
                        if (loginNow?.visibility == View.VISIBLE) {
                            loginNow?.setFocusable(true)
                            loginNow?.setFocusableInTouchMode(true)
                            loginNow?.requestFocus()
                        } else {
                            btnServiceAgreement?.requestFocus()
                        }
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Pressing Down from any header button returns focus to the widget by
                    // scrolling it to the top.
                    if (loginNow?.hasFocus() == true && fragment is MonthlyPaymentWidget) {
                        fragment.scrollToTop()
                        return true
                    }
                    if (btnServiceAgreement?.hasFocus() == true || btnHelperCenter?.hasFocus() == true || tvRedeemCode?.hasFocus() == true) {
                        if (fragment is MonthlyPaymentWidget) {
                            fragment.scrollToTop()
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Pressing Left leaves the agreement button only toward the widget, through
                    // scrollToTop.
                    if (btnServiceAgreement?.hasFocus() == true && fragment is MonthlyPaymentWidget) {
                        fragment.scrollToTop()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Pressing Right on the login button moves focus to the agreement button.
                    if (loginNow?.hasFocus() == true) {
                        btnServiceAgreement?.requestFocus()
                        return true
                    }
                }
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // 面板加载失败后，确认键重新加载
                    if (needsRefresh) {
                        saveCouponArguments()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the Back key is handled here. The stay dialog shows when a stay window with a title
        // was loaded and it has not yet been shown since continueCreate. Every other case goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val noShowUpgradePanel = BundleUtil.getBoolean(intent.extras, "skip_home", false)
            stayDialog?.arguments = buildStayArguments()
            BLog.i("vipactivity", "title: ${stayDialog?.getStayWindow()?.window?.title}")
            if (stayDialog?.getStayWindow()?.window?.title != null) {
                if (canShowStay) {
                    // The first qualifying Back press is used up to show the dialog. The next Back
                    // press goes to the default handling.
                    stayDialog?.show(supportFragmentManager)
                    canShowStay = false
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Asks for fresh VIP info each time the screen stops. tvVipListener then receives any
        // change.
        AccountHelper.refreshVipInfo()
    }

    override fun onDestroy() {
        // Stops the poll loop first, so PollRunnable does not post itself again after this point.
        requestTracker.setStopped(true)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The widget is removed by the tag it was added under in showPrices, and the reference is
        // cleared.
        supportFragmentManager.findFragmentByTag("MonthlyPaymentFragment")?.let { f ->
            fragmentTransaction.remove(f)
        }
        currentFragment = null
        fragmentTransaction.commitAllowingStateLoss()
        super.onDestroy()
        // The unsubscribe uses the application context. The topics match those subscribed in
        // continueCreate.
        if (accountListener != null) {
            BiliAccount.get(applicationContext).unsubscribe(accountListener, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.ACCOUNT_INFO_UPDATE)
            accountListener = null
        }
        AccountHelper.removeTvVipInfoListener(tvVipListener)
        // The executor and the polling thread are shut down last, after all listeners are removed.
        executor.shutdown()
        handlerThread.quit()
    }

    fun helperCenterClick(view: View) {
        HelpFeedbackActivity.start(this, QaType.QaVip.id)
        InfoEyesReportHelper.reportGeneral("tv_member_click", "1")
    }

    fun redeemCodeClick(view: View) {
        VipRedeemActivity.start(this)
    }

    fun serviceAgreementClick(view: View) {
        VipAgreementActivity.start(this)
        InfoEyesReportHelper.reportGeneral("tv_member_click", "2")
    }

    /**
     * Receives panel results from VipPayManager for saveCouponArguments. onCancel tells the
     * manager to drop a result once the activity is finishing or destroyed.
     */
    class PanelCallback(private val activity: VipActivity) : VipPayManager.PanelListener {

        override fun onPanelLoaded(data: VipPanel?) {
            // A null panel, or one without prices, returns before anything changes. The loading
            // view then keeps its current state.
            val prices = data?.all?.prices ?: return
            activity.vipPanel = data
            activity.showPrices(prices, false)
            activity.loadingView?.setRefreshComplete()
            // The VIP explanation is shown only to a logged-in user with a non-empty text.
            // Otherwise it is hidden.
            if (activity.vipPanel?.user?.vipExplain?.isNotEmpty() == true
                && BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                activity.vipExplainView?.visibility = View.VISIBLE
                activity.vipExplainView?.text = activity.vipPanel?.user?.vipExplain
            } else {
                activity.vipExplainView?.visibility = View.GONE
            }
            val fragment = activity.currentFragment as? MonthlyPaymentWidget
            fragment?.scrollToTop()
            activity.refreshUserUi()
        }

        /**
         * After a failure, a confirm key reloads the panel through needsRefresh. A logged-in
         * user's error is also passed to the login check.
         */
        override fun onPanelError(e: Throwable?) {
            activity.needsRefresh = true
            if (BiliAccount.get(activity).isLogin) {
                TvUtils.isLoginCheck(e, activity)
            }
            activity.loadingView?.setRefreshError(false)
        }

        override fun onCancel(): Boolean {
            return activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }
    }

    /**
     * Runs on handlerThread's looper. Message what 1 with a PendingOrder stores the order under
     * its orderNo and starts one poll loop. Later orders with the same number replace the earlier
     * entry.
     */
    class PendingHandler(private val activity: VipActivity, private val account: BiliAccount, looper: Looper) : Handler(looper) {
        private var scheduled = false
        private val pendingOrders = HashMap<String, PendingOrder>()
        private val pendingOrderIds = ArrayList<String>()
        private val pollCallback = PaymentCallback(activity)
        private val pollRunnable = PollRunnable(this, account, activity)

        fun getPendingList() = pendingOrderIds

        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val orderInfo = msg.obj as? PendingOrder
                if (orderInfo != null) {
                    pendingOrders[orderInfo.orderNo()] = orderInfo
                }
                // scheduled is set only here and never reset in this class. After the first
                // message, later messages add orders without posting a second runnable.
                if (!scheduled) {
                    scheduled = true
                    postDelayed(pollRunnable, 2500L)
                }
            }
        }

        fun getPendingPanels() = pendingOrders

        fun getCallback() = pollCallback

        /**
         * Each run polls once. It posts itself again after 2500 ms while the tracker is not
         * stopped and the activity is alive.
         */
        private class PollRunnable(private val owner: PendingHandler, private val account: BiliAccount, private val activity: VipActivity) : Runnable {
            override fun run() {
                // With no pending orders or no access key, the poll is skipped, but the loop still
                // posts itself again below.
                if (owner.getPendingPanels().isNotEmpty()) {
                    val key = account.accessKey
                    if (key != null) {
                        // 轮询接口返回 false 时停止轮询
                        if (!VipPayManager.pollOrders(owner.getPendingList(), owner.getPendingPanels(), key, activity, owner.getCallback(), activity.selectedIndex, activity.previewIndex, activity.isPreviewing(), if (activity.payType == "sell") 3 else 4, activity.spmidFrom, activity.sourceName ?: "", activity.fromSpmid ?: "", activity.vipSpmid ?: "")) {
                            return
                        }
                    }
                }
                if (!activity.requestTracker.isStopped && !activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                    owner.postDelayed(this, 2500L)
                }
            }
        }
    }

    /**
     * Receives poll results for successful payments. It reloads the stay window, then reports the
     * purchase for the widget's selected content. Any exception is caught and printed.
     */
    class PaymentCallback(private val activity: VipActivity) : VipPayManager.PayCallback {

        override fun onPaySuccess(info: TvVipInfo?, duration: Int, orderNo: String) {
            try {
                activity.loadStayWindow()
                // With no selected content, the report is skipped, but the stay window has still
                // been reloaded.
                val selectedContent = activity.monthlyWidget.selectedContent ?: return
                var overdueTime = if (info != null) info.overdueTime else 0L
                // Takes duration times 30 days of seconds off the expiry, then converts to ms. For
                // example, overdueTime 5000000 and duration 1 give (5000000 - 2592000) * 1000 =
                // 2408000000.
                overdueTime = (overdueTime - duration * 30 * 24 * 60 * 60) * 1000L
                // A result of 0 or less, or a user who is not a TV VIP, falls back to the current
                // wall-clock time. A null info always ends up here.
                if (overdueTime <= 0 || !AccountHelper.isTvVip()) {
                    overdueTime = System.currentTimeMillis()
                }
                // Reports the start time worked out above and the full expiry in ms, which is 0
                // when info is null.
                XiaomiInstantHelper.reportPayVipSuccess(activity, orderNo, selectedContent.price.toString(), selectedContent.productId, info?.vipType?.toString() ?: "", overdueTime, (info?.overdueTime ?: 0L) * 1000L, selectedContent.remark, selectedContent.productName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun createExecutor(factory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vip")
    }

    companion object {
        /**
         * Builds the launch Intent from the keys continueCreate reads. A null activity means
         * nothing is started.
         */
        fun start(activity: Activity?, from: String, source: String, spmidFrom: String? = "", regionId: Int? = 0, enterType: Int? = 0, internalLinkId: String = "") {
            val intent = Intent(activity, VipActivity::class.java).apply {
                putExtra("from", from)
                putExtra("source", source)
                putExtra("spmid_from", spmidFrom)
                // regionId and enterType are stored as strings because continueCreate reads them
                // with getString. A null value is stored as a null extra.
                putExtra("regionid", regionId?.toString())
                putExtra("enter_type", enterType?.toString())
                putExtra("internal_link_id", internalLinkId)
            }
            activity?.startActivity(intent)
        }
    }
}
