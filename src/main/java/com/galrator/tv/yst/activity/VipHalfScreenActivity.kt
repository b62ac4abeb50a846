/*
 * Shows a half-screen VIP cashier. It reads launch extras into fields and a tracking JSON,
 * requests a price panel, binds the first offered price and renders a payment QR code for it. The
 * panel request goes from makeBiliCall to panelCallback, which picks selectedContent and calls
 * refreshQrCode. That either encodes a direct link or asks VipPaymentHelper to create an order on
 * executor, with bitmaps built through generateQrCode and posted to the UI thread. Sign-in events
 * and TV VIP info updates call updateLoginState, which also sets the activity result.
 * continueCreate must run first because it finds every view and builds trackJson, and onDestroy
 * releases the listeners, executor, timer and handler thread.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout

import app.core.DimenIds
import app.core.ColorResources
import app.core.DrawableIds2
import app.core.ViewIds2
import app.core.LayoutIds2
import app.core.StringRes3

import bolts.Task

import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.QrQueryCallable
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import tv.danmaku.android.log.BLog

open class VipHalfScreenActivity : BaseHalfScreenActivity(), IPvTracker {

    val logTag = "VipHalfScreenActivity"
    /**
     * 下单请求队列。
     */
    val executor: ExecutorService = getThreadFactory()
    /**
     * Started at construction so that its looper exists when handler is created on the next line;
     * it is quit in onDestroy.
     */
    private val vipThread = HandlerThread("VIP#BUY").apply { start() }
    /**
     * Messages to this handler run on the VIP#BUY thread rather than the main thread, because it
     * is bound to vipThread's looper.
     */
    val handler: Handler = OrderCheckHandler(this, BiliAccount.get(FoundationAlias.getFapp()), vipThread.looper)
    /**
     * Seconds left in the guide countdown. continueCreate overwrites it with vipGuideDuration, and
     * each timer tick decrements it on the main thread.
     */
    var countdownSeconds = 10
    /**
     * Cleared by originDispatchKeyEvent on the first non-null key event.
     */
    var autoRefresh = true

    /**
     * Tracking parameters serialized once in continueCreate; refreshQrcodeWithLogin parses a fresh
     * copy for each order, so this string is never modified after it is built.
     */
    private var trackJson: String?=null

    /**
     * 加载面板数据的回调
     */
    private val panelCallback: VipPaymentHelper.VipPannelCallback = object : VipPaymentHelper.VipPannelCallback {
        // Runs the login check only for signed-in users, then switches the loading view to its
        // error state in every case.
        override fun onDataError(e: Throwable?) {
            if (BiliAccount.get(this@VipHalfScreenActivity).isLogin) {
                TvUtils.isLoginCheck(e, this@VipHalfScreenActivity)
            }
            loadingImageView?.setRefreshError()
        }

        // An empty panel has neither the "all" nor the "vip" price list filled. In that case the
        // user is sent to the full-screen cashier and the half-screen content is never shown.
        override fun onDataSuccess(panel: VipPanel?) {
            val pAll = panel?.all?.prices
            val pVip = panel?.vip?.prices
            if ((pAll?.size ?: 0) <= 0 && (pVip?.size ?: 0) <= 0) {
                jumpToVipFullScreen(watchRight)
                return
            }
            // The first "all" price wins. The "vip" list is used only when "all" is empty.
            // Example: all = [] and vip = [A, B] selects A.
            if ((panel?.all?.prices?.size ?: 0) > 0) {
                selectedContent = panel?.all?.prices?.get(0)
                user = panel?.user
            } else if ((panel?.vip?.prices?.size ?: 0) > 0) {
                selectedContent = panel?.vip?.prices?.get(0)
                user = panel?.user
            }
            // Asks for the QR before binding prices; if selectedContent stayed null, this only
            // shows the loading state.
            refreshQrCode()
            selectedContent?.let {
                bindPriceContent(it)
            }
            panelContentView?.visibility = View.VISIBLE
            loadingImageView?.setRefreshComplete()
            loadBackgroundImage(panel?.backgroundImage)
            // Passing false means a VIP user is not finished here; only the call from
            // requestVipPanel passes true.
            updateLoginState(false)
        }

        // Results are dropped once the activity is finishing or destroyed, so no view is touched
        // after teardown.
        override fun onCancel(): Boolean {
            return this@VipHalfScreenActivity.isFinishing || TvUtils.isActivityDestroy(this@VipHalfScreenActivity)
        }

    }

    /**
     * 二维码刷新回调
     */
    private val qrRefreshCallback: VipPaymentHelper.QRRefreshCallback =
        object : VipPaymentHelper.QRRefreshCallback {
            // Drops the cached order for this key. The QR is regenerated only when the order
            // belongs to the price the user is still viewing, which then becomes the selection.
            override fun refreshOrderCode(orderKey: String, isCurrentOrder: Boolean, pItem:VipPanel.Content) {
                val qrCode = orderMap.remove(orderKey)
                BLog.e("vip", "${orderKey} [] ${qrCode?.token}")
                if (isCurrentOrder) {
                    selectedContent = pItem
                    refreshQrCode()
                }
            }

            // Called by VipPaymentHelper once it has an order URL; it delegates to generateQrCode,
            // which returns null when no bitmap could be built.
            override fun showQrBitmap(orderKey:String,url: String, accessKey:String, orderToken:String, pItem: VipPanel.Content): Pair<String, String>? {
                return generateQrCode(orderKey,url, accessKey,orderToken,pItem)
            }
        }
    /**
     * Ignores the info it receives and re-reads account state; passing false means this path never
     * finishes the activity.
     */
    private val vipInfoCallback: (TvVipInfo?) -> Unit = {
        updateLoginState(false)
    }

    var seasonId:String?=null
    private var epId: String?=null
    var seasonType: String?=null
        private set
    var enterType: String?=null
        private set
    var internalLinkId: String?=null
        private set
    var internalLinkId2: String?=null
        private set
    var mainRecommend: String?=null
        private set
    var user: VipPanel.User?=null
    var selectedContent: VipPanel.Content?=null
    private var fromPage:String?=null
    var url:String?=null
        private set
    /**
     * Kept as a string. updateLoginState compares it with literal codes, and jumpToVipFullScreen
     * parses it, falling back to 0 when it is null or not numeric.
     */
    private var requestCode:String?="-1"
    var secondPage:String?=null
    var selectedIndex:Int=-1
        private set
    var previewVideoIndex = -1
        private set
    var spmidFrom:String?=null
        private set
    var previewing:Boolean=false
        private set
    /**
     * Handed to PaymentGuides on every resume.
     */
    private var jumpSource:String?=""
    var source:String?=null
        private set
    var regionId:String?=null
        private set
    var watchRight:String?=null
        private set
    var vipFromSpmid:String?=null
        private set
    var vipSpmid:String?=null
        private set
    var triggerType:String?=null
        private set
    var resourceFrom:String?=null
        private set
    /**
     * Read from the "finish_time" extra in milliseconds; values of 1000 or less do not schedule an
     * automatic finish.
     */
    private var finishTime:Long?=null
    protected var cardTrackId: String? = ""
        private set
    var cashierTrackId: String? = ""
        private set
    var sectionId:String?=null

    var internalTrackId:String?=null
        private set
    private var pageType:String?=null
    private var subSessionKey:String?=null
    private var roomId:String?=null
    private var cardLocation:String?=null

    var vipGuideText:String?=null
        private set
    var vipGuideDuration:Int=0
        private set
    internal var middleOpen:Boolean=false
        private set

    var sectionType:String?=null
        private set

    private var purchaseGuideStyle:String?=null
    private var purchaseGuideVersion:String?=null

    /**
     * Routes the base context through Hooks.hookAttachContext before the framework attaches it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds2.activity_vip_half_screen
    }

    /**
     * Code 1000 is the login request started by loginNowText. The page closes after login only
     * when the user is now a TV VIP, and no result is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                //登录返回
                if (TvUtils.isTvVip()) {
                    finish()
                }
                return
            }
            // For 1004 a non-OK result closes the page without forwarding anything. An OK result
            // falls through and is forwarded like any other code.
            1004 -> {
                if (resultCode != Activity.RESULT_OK) {
                    finish()
                    return
                }
            }
        }
        // Every other result is passed unchanged to the caller of this page, which then closes.
        setResult(resultCode, data)
        finish()
    }

    override fun onBackPressed() {
        // The cancel result with the login flag is set before super, and only when no fragments
        // are on the back stack.
        if (supportFragmentManager.backStackEntryCount == 0) {
            Intent().apply {
                putExtra("is_login_status_change", isLoginStatusChanged())
                setResult(Activity.RESULT_CANCELED, this)
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from login or the full-screen cashier, passing
        // the "jump_source" extra read in continueCreate.
        PaymentGuides.setPaymentGuided(jumpSource)
    }

    override fun onStop() {
        super.onStop()
        // Refreshes VIP info each time the page leaves the screen, so other pages see a purchase
        // made here.
        AccountHelper.refreshVipInfo()
    }

    var countdownTimer: Timer? = null
    private var loginStatusChanged = false

    private var qrQueryCallable: QrQueryCallable? = null
    private var accountListener: VipPaymentHelper.BiliAccountListener? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Goes through the companion hook, which notifies KeyEventTransmitter before the normal
        // dispatch.
        return ghostHookDispatchKeyEvent(this, event)
    }

    /**
     * Subclasses may read the two track ids elsewhere; this version takes them only from the
     * intent extras, with "" as the default.
     */
    protected open fun loadTrackIds(savedInstanceState:Bundle?) {
        cardTrackId = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        cashierTrackId = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
    }
    /**
     * Reads every launch extra and builds trackJson before any view is used, because the QR and
     * order paths depend on both.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        loadTrackIds(savedInstanceState)
        fromPage=BundleUtil.getString(intent.extras,"from")
        source= BundleUtil.getString(intent.extras,"source")
        requestCode=BundleUtil.getString(intent.extras,"requestCode")
        seasonId=BundleUtil.getString(intent.extras,"bundle_season_id")
        epId=BundleUtil.getString(intent.extras,"ep_id")
        seasonType=BundleUtil.getString(intent.extras,"season_type")
        triggerType=BundleUtil.getString(intent.extras,"trigger_type")
        resourceFrom=BundleUtil.getString(intent.extras,"resource_from")
        finishTime=BundleUtil.getLong(intent.extras,"finish_time",0)
        spmidFrom=BundleUtil.getString(intent.extras,"spmid_from")
        regionId=BundleUtil.getString(intent.extras,"regionid")
        enterType=BundleUtil.getString(intent.extras,"enter_type")
        vipFromSpmid=BundleUtil.getString(intent.extras,"vip_from_spmid")
        vipSpmid=BundleUtil.getString(intent.extras,"vip_spmid")
        internalLinkId=BundleUtil.getString(intent.extras,"internal_link_id")
        internalLinkId2=BundleUtil.getString(intent.extras,"internal_link_id2")
        mainRecommend= BundleUtil.getString(intent.extras,"is_main_recommend")
        url= BundleUtil.getString(intent.extras,"url")
        secondPage= BundleUtil.getString(intent.extras,"second_page")
        selectedIndex= BundleUtil.getInteger(intent.extras,"selected_index")
        previewVideoIndex= BundleUtil.getInteger(intent.extras, "preview_video_index", -1)
        previewing= BundleUtil.getBoolean(intent.extras,"is_previewing")
        pageType= BundleUtil.getString(intent.extras,"type","")
        internalTrackId= BundleUtil.getString(intent.extras,"internal_track_id","")
        subSessionKey= BundleUtil.getString(intent.extras,"sub_session_key","")
        roomId= BundleUtil.getString(intent.extras,"room_id","")
        cardLocation= BundleUtil.getString(intent.extras,"card_location","")
        vipGuideText= BundleUtil.getString(intent.extras,"vipGuideText","")
        vipGuideDuration= BundleUtil.getInteger(intent.extras,"vipGuideDurition",0)
        middleOpen= BundleUtil.getBoolean(intent.extras,"middleOpen", false)
        jumpSource = BundleUtil.getString(intent.extras,"jump_source", "")
        watchRight = BundleUtil.getString(intent.extras,"watch_right")
        sectionType = BundleUtil.getString(intent.extras,"section_type","")
        purchaseGuideStyle = BundleUtil.getString(intent.extras,"purchase_guide_style")
        purchaseGuideVersion = BundleUtil.getString(intent.extras,"purchase_guide_version")

        // A JSON object whose top-level entries are merged into the tracking parameters further
        // down.
        val mapToJson= BundleUtil.getString(intent.extras,"map_to_json","")

        sectionId=BundleUtil.getString(intent.extras,"section_id","")
        // from_page is read as an integer and checked by PlaySource.isPremium; a match shows a
        // long toast saying today's preview has ended.
        if (PlaySource.isPremium(BundleUtil.getInteger(intent.extras,"from_page"))) {
            TvToastHelper.showToastLong(this, "今日试看已结束，开通会员可完整体验")
        }

        // Each optional field is added only when non-empty, so absent extras leave no empty keys
        // in the tracking JSON.
        val trackParams = JSONObject()
        if (url.isNullOrEmpty().not()) {
            trackParams.put("url", url)
        }
        if (vipFromSpmid.isNullOrEmpty().not()) {
            trackParams.put("from_spmid", vipFromSpmid)
        }
        if (vipSpmid.isNullOrEmpty().not()) {
            trackParams.put("spmid", vipSpmid)
        }
        if (internalLinkId.isNullOrEmpty().not()) {
            trackParams.put("internal_link_id", internalLinkId)
        }
        if (internalLinkId2.isNullOrEmpty().not()) {
            trackParams.put("internal_link_id2", internalLinkId2)
        }
        if (TransitionHandler.getInstance().resource?.isNotEmpty() == true) {
            trackParams.put("resource_id", TransitionHandler.getInstance().resource)
        }
        if(!pageType.isNullOrBlank()){
            trackParams.put("type", pageType)
        }
        if(!sectionId.isNullOrBlank()){
            trackParams.put("section_id", sectionId)
        }
        val spmid = spmidFrom
        if (!spmid.isNullOrEmpty()) {
            trackParams.put("spm_id", spmid)
        }
        if(!internalTrackId.isNullOrEmpty()){
            trackParams.put("internal_track_id", internalTrackId)
        }
        if(!subSessionKey.isNullOrEmpty()){
            trackParams.put("sub_session_key", subSessionKey)
        }
        if(!roomId.isNullOrEmpty()){
            trackParams.put("room_id", roomId)
        }
        if(!cardLocation.isNullOrEmpty()){
            trackParams.put("card_location", cardLocation)
        }
        trackParams.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
        if (!TextUtils.isEmpty(mapToJson)) {
            // Entries from map_to_json overwrite keys of the same name added above, and the
            // watch_right, section_type and resource_from values put below overwrite them in turn.
            val names = jsonToMap<Any>(JSONObject(mapToJson))
            names?.forEach { (key, value) ->
                trackParams.put(key, value)
            }
        }

        if(watchRight.isNullOrEmpty().not()) {
            trackParams.put("watch_right", watchRight)
        }
        if (sectionType.isNullOrEmpty().not()) {
            trackParams.put("section_type", sectionType)
        }
        if (resourceFrom.isNullOrEmpty().not()) {
            trackParams.put("resource_from", resourceFrom)
        }
        // The two track ids are nested under one object, with null replaced by "". Example:
        // {"card":"","cashier":"abc"}.
        trackParams.put("ott_track_id", JSONObject().apply {
            this.put("card", cardTrackId ?: "")
            this.put("cashier", cashierTrackId ?: "")
        })
        trackParams.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        trackJson = trackParams.toString()
        // Example: finish_time 5000 closes the page five seconds later, while 800 or 0 schedules
        // nothing.
        finishTime?.takeIf { it>1000 }?.let {
            postFinishDelayed(it)
        }
        layoutAccout=findViewById<View>(ViewIds2.ll_login_account)
        llLayoutUnlogin=findViewById<View>(ViewIds2.ll_layout_unlogin)
        avatarView = findViewById<CircleImageView>(ViewIds2.avatar)
        userNameText = findViewById<TextView>(ViewIds2.name)
        bigVipBadge = findViewById<View>(ViewIds2.big_vip_badge)
        bgImage = findViewById<SimpleDraweeView>(ViewIds2.bg_area)
        loginNowText = findViewById<TextView>(ViewIds2.login_now)
        loginPromptText = findViewById<TextView>(ViewIds2.login_prompt)
        openVipText = findViewById<TextView>(ViewIds2.tv_open_vip)
        titleText = findViewById<TextView>(ViewIds2.title)
        tipsText = findViewById<TextView>(ViewIds2.tips)
        specialTipText = findViewById<TextView>(ViewIds2.special_tip)
        subTitleText = findViewById<TextView>(ViewIds2.sub_title_left)
        originPriceText = findViewById<TextView>(ViewIds2.origin_price)
        // Adds the strike-through flag to whatever flags the paint already has.
        originPriceText?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        currencyText = findViewById<TextView>(ViewIds2.currency)
        currentPriceView = findViewById<PriceDigitRollViewV2>(ViewIds2.current_price)
        ogvPaySubText = findViewById<TextView>(ViewIds2.ogv_pay_sub_text)
        ogvPayMainText = findViewById<TextView>(ViewIds2.ogv_pay_main_text)
        ogvPayInfoLayout = findViewById<ConstraintLayout>(ViewIds2.ogv_pay_info)
        qrFL= findViewById<View>(ViewIds2.ll_qr)
        qrCodeImage = findViewById<ImageView>(ViewIds2.qrcode)
        qrScanningView = findViewById<View>(ViewIds2.qr_code_scanning_view)
        qrErrorHolder=findViewById<DrawRelativeLayout>(ViewIds2.qr_error_holder)
        qrLoading = findViewById<ProgressBar>(ViewIds2.qr_loading)
        qrTipsText = findViewById<TextView>(ViewIds2.qrcode_tips)



        // For signed-out users the avatar swaps between two default images as focus moves.
        // Signed-in users keep the real avatar loaded by updateLoginState.
        layoutAccout?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // 判断是否登录
            if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                return@OnFocusChangeListener
            }

            if (hasFocus) {
                TvImageLoader.get()
                    .displayImage(DrawableIds2.default_avater_my, avatarView)
            } else {
                TvImageLoader.get().displayImage(DrawableIds2.ic_user_center_default_avatar, avatarView)
            }
        }
        loginNowText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            loginNowText?.let {
                it.toggleStyle(hasFocus)
            }
        }
        openVipText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            openVipText?.let {
                it.toggleStyle(hasFocus)
            }
        }
        // The null check keeps a single subscription; onDestroy unsubscribes the same three
        // topics.
        if (accountListener == null) {
            accountListener = VipPaymentHelper.BiliAccountListener(this, { this@VipHalfScreenActivity.setLoginStatusChanged(it) })
            BiliAccount.get(this).subscribe(
                accountListener,
                Topic.SIGN_IN,
                Topic.ACCOUNT_INFO_UPDATE,
                Topic.SIGN_OUT
            )
        }
        AccountHelper.addTvVipInfoListener(vipInfoCallback)
        // Must come after the views are bound, because the panel callback and updateLoginState
        // both write into them.
        requestVipPanel()

        loginNowText?.setOnClickListener {
            val bundle = AccountHelper.buildLoginExtend("ott-vip.single-pay.login.0.click")
            // Request code 1000 matches the branch in onActivityResult that handles the return
            // from login.
            AccountHelper.login(this, 1000, "5", null, bundle)
            NeuronReportHelper.reportClick("ott-vip.single-pay.login.0.click")
        }
        openVipText?.setOnClickListener {
            NeuronReportHelper.reportClick("ott-vip.half-screen-cashier.view-more.0.click")
            jumpToVipFullScreen(watchRight)
        }
        qrFL?.setOnClickListener {
            refreshQrCode()
        }
        loadBackgroundImage(null)
        // Initial focus lands on the open-VIP button for signed-in users and on the login button
        // otherwise.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            openVipText?.requestFocus()
        } else {
            loginNowText?.requestFocus()
        }
        // The guide area appears when there is either a text or a positive duration. A duration of
        // zero shows the end prompt at once, with no timer.
        if(!vipGuideText.isNullOrEmpty() || vipGuideDuration > 0){
            ogvPayInfoLayout?.visibility = View.VISIBLE
            ogvPayMainText?.text = vipGuideText
            if (vipGuideDuration<=0) {
                ogvPaySubText?.text =
                        if (middleOpen) "按【返回】继续播放此视频"
                        else if(secondPage.isNullOrEmpty()) res2String(StringRes3.vip_count_end_prompt) else res2String(StringRes3.vip_count_end_next_prompt)
            } else {
                countdownSeconds = vipGuideDuration
                countdownTimer = Timer()
                // The first tick runs immediately and then once per second. Example: duration 3
                // counts 3 to 0 at 0 s, 1 s and 2 s; the tick at 3 s cancels the timer and shows
                // the end prompt.
                countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainThread.runOnMainThread {
                            // 倒计时结束后停止计时并显示结束提示
                            if (countdownSeconds > 0) {
                                countdownSeconds--
                            } else {
                                countdownTimer?.cancel()
                                countdownTimer = null
                                ogvPaySubText?.text =
                                        if (middleOpen) "按【返回】继续播放此视频"
                                        else if(secondPage.isNullOrEmpty()) res2String(StringRes3.vip_count_end_prompt) else res2String(StringRes3.vip_count_end_next_prompt)
                            }
                        }
                    }
                }, 0, 1000)

            }
        }

    }


    // 到时关闭页面
    fun postFinishDelayed(delay:Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, delay)
    }
    /**
     * The thread factory argument is not used; the executor always comes from BThreadPoolExecutor
     * with the name "vipHalf".
     */
    private fun getThreadFactory(threadFactory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vipHalf")
    }

    /**
     * The extra is built with the half-screen cashier page-view id; internal_link_id2 is added
     * only when the bundle is non-null.
     */
    override fun getPvExtra(): Bundle?
        {
            val extra = NeuronAttributeUtil.generatePvBundle(null, "ott-vip.half-screen-cashier.0.0.pv")
            extra?.apply {
                putString("internal_link_id2", internalLinkId2)
            }
            return extra
        }

    override fun getPvEventId(): String
        = "ott-vip.half-screen-cashier.0.0.pv"

    /**
     * Releases everything this page registered or started, before super: account topics, the VIP
     * info listener, the order executor, the QR query, the countdown timer and the handler thread.
     */
    override fun onDestroy() {
        if (accountListener != null) {
            BiliAccount.get(applicationContext).unsubscribe(
                accountListener,
                    Topic.SIGN_IN,
                    Topic.SIGN_OUT,
                    Topic.ACCOUNT_INFO_UPDATE
            )
            accountListener = null
        }
        AccountHelper.removeTvVipInfoListener(vipInfoCallback)
        executor.shutdown()
        qrQueryCallable?.stopQuery()
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
        vipThread.quit()
        super.onDestroy()
    }

    /**
     * Any real key press counts as user activity. It stops the countdown early and shows the end
     * prompt right away, before the event is dispatched normally.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }
        autoRefresh = false
        if (countdownTimer != null) {

            ogvPaySubText?.text =
                    if (middleOpen) "按【返回】继续播放此视频"
                    else if(secondPage.isNullOrEmpty()) res2String(
                        StringRes3.vip_count_end_prompt
                    ) else res2String(StringRes3.vip_count_end_next_prompt)
            countdownTimer?.cancel()
            countdownTimer = null

        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            event.keyCode
        }
        return super.dispatchKeyEvent(event)
    }

    open fun isLoginStatusChanged(): Boolean {
        return loginStatusChanged
    }

    /**
     * Called by the account listener registered in continueCreate; the value is returned to the
     * caller as the "is_login_status_change" extra.
     */
    open fun setLoginStatusChanged(isLoginStatusChanged: Boolean) {
        this.loginStatusChanged = isLoginStatusChanged
    }

    private var titleText: TextView? = null
    private var tipsText: TextView? = null
    private var subTitleText: TextView? = null
    private var originPriceText: TextView? = null
    private var currencyText: TextView? = null
    private var currentPriceView: PriceDigitRollViewV2? = null
    private var specialTipText: TextView? = null

    var ogvPaySubText: TextView? = null
        private set
    private var ogvPayMainText: TextView? = null
    private var ogvPayInfoLayout: ConstraintLayout? = null

    var panelContentView: View? = null

    var loadingImageView: LoadingImageView? = null
        private set
    var layoutAccout: View? = null
    var llLayoutUnlogin: View? = null
    private var avatarView: CircleImageView? = null
    private var userNameText: TextView? = null
    var bigVipBadge: View? = null
    private var bgImage: SimpleDraweeView? = null
    private var loginNowText: TextView? = null
    private var loginPromptText: TextView? = null
    private var openVipText: TextView? = null
    var qrFL: View? = null
    private var qrCodeImage: ImageView? = null
    var qrScanningView: View? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var qrLoading:ProgressBar? = null
    private var qrTipsText: TextView? = null

    var qrAuthUrl:QRAuthUrl?=null
        private set

    /**
     * Cached orders keyed by the order key string built in refreshQrCode; VipPaymentHelper reads
     * and fills it, and refreshOrderCode removes entries from it.
     */
    var orderMap: HashMap<String, VipQrcode> = HashMap()

    /**
     * Sends the tracking values as the request's extend JSON with subType 0, then immediately
     * calls updateLoginState(true). That lets an existing VIP be finished before the panel
     * returns.
     */
    open fun requestVipPanel() {
        val extend = JSONObject()
        extend.put("url", url)
        extend.put("from_spmid", vipFromSpmid)
        extend.put("spmid", vipSpmid)
        extend.put("internal_link_id", internalLinkId)
        extend.put("internal_link_id2", internalLinkId2)
        extend.put("section_id", sectionId)
        extend.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
        extend.put("purchase_guide_style", purchaseGuideStyle ?: "")
        extend.put("purchase_guide_version", purchaseGuideVersion ?: "")
        extend.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        makeBiliCall(extend, subType = 0).enqueue(object : BiliApiDataCallback<VipPanel>() {
            override fun onDataSuccess(data: VipPanel?) {
                panelCallback.onDataSuccess(data)
            }

            override fun isCancel(): Boolean {
                return panelCallback.onCancel()
            }

            override fun onError(t: Throwable?) {
                panelCallback.onDataError(t)
            }
        })
        updateLoginState(true)
    }

    /**
     * Overridable factory for the panel request; a null seasonId is sent as "".
     */
    open fun makeBiliCall(extend: JSONObject, type: Int = 1, subType: Int?): BiliCall<GeneralResponse<VipPanel>> {
        return VipPaymentHelper.createPannelServiceForHalfScreen(seasonId ?: "", spmidFrom, extend, type, subType)
    }

    @Throws(com.alibaba.fastjson.JSONException::class)
    @Suppress("UNCHECKED_CAST")
    fun <T> jsonToMap(json: JSONObject?): Map<String, T>? {
        if (json != null) {
            val map = HashMap<String, T>(json.length())
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.opt(key)
                map[key] = value as T
            }
            return map
        }
        return null
    }

    private fun refreshQrCode() {
        BLog.i("QRCODE", "refreshQR...")
        showQrLoading()
        // The key uses a literal " + 1 + " separator. Example: id 12 and buyNum 2 give "12 + 1 +
        // 2". showLinkQrIfNeeded builds the same format.
        val orderKey = "${selectedContent?.id} + 1 + ${selectedContent?.buyNum}"
        selectedContent?.let {
            refreshQrcodeWithLogin(orderKey,it)
        }
    }

    /**
     * Requires continueCreate to have run, because trackJson is null before then. Link-only
     * products return here without creating an order.
     */
    fun refreshQrcodeWithLogin(orderKey: String, pItem: VipPanel.Content, linkId3:String? = null) {

        if (showLinkQrIfNeeded(pItem)) {
            return
        }
        // Parses a private copy so that adding internal_link_id3 for one order does not leak into
        // later orders.
        val trackJson = JSONObject(this.trackJson)
        if (linkId3 != null) {
            trackJson.put("internal_link_id3", linkId3)
        }
        val queryService = createOrderInfoTask(
            executor,
            orderKey,
            this.orderMap,
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
            BiliAccount.get(FoundationAlias.getFapp()).mid(),
            null,
            pItem.id,
            source ?: "",
            pItem.buyNum,
            2,
            spmidFrom,
            trackJson.toString(),
            pItem.couponToken,
            internalTrackId)
        VipPaymentHelper.sendQRBitmapService(this, qrRefreshCallback, orderKey, pItem, orderMap, queryService)
    }

    /**
     * Overridable order factory. The qrAuthUrl argument and the authCode taken from the qrAuthUrl
     * field are passed to the helper separately.
     */
    open fun createOrderInfoTask(
        executor: Executor,
        orderKey: String,
        orderMap: HashMap<String, VipQrcode>,
        accessKey: String?,
        mid: Long,
        qrAuthUrl: QRAuthUrl?,
        cId: Long,
        source: String?,
        buyNum: Int,
        synType: Int?,
        spmidFrom: String?,
        extendJson: String?,
        couponToken: String?,
        internalTrackId: String?,
    ): Task<Pair<QRAuthUrl,VipQrcode>?> {
        return VipPaymentHelper.getOrderInfo(
            executor, orderKey,orderMap,accessKey,mid, qrAuthUrl, cId, source, buyNum, synType, spmidFrom, extendJson, couponToken, internalTrackId, authCode = this.qrAuthUrl?.authCode)
    }

    @WorkerThread
    fun generateQrCode(orderKey: String, url:String, accessKey: String, orderToken: String, pItem: VipPanel.Content): Pair<String,String>? {
        // The V2 subclass gets a borderless code at px_220; every other class gets a bordered code
        // at px_500.
        val bitmap = if (this is VipHalfScreenActivityV2) {
            url.getQrCodeBitmapWithoutEdge(FoundationAlias.getFapp().resources.getDimensionPixelSize(
                DimenIds.px_220))
        } else {
            url.getQrCodeBitmap(FoundationAlias.getFapp().resources.getDimensionPixelSize(
                DimenIds.px_500))
        }
        return if (bitmap == null) {
            showQrError("获取二维码失败，点击重试")
            null
        } else {
            showQrBitmap2(orderKey, bitmap, pItem)
            Pair(accessKey, orderToken)
        }
    }


    /**
     * @return 是否显示了二维码
     */
    fun showLinkQrIfNeeded(pItem: VipPanel.Content): Boolean {
        // A product without productId but with a link is encoded straight from that link. It
        // returns true even when the bitmap fails, so the caller never creates an order for it.
        // The bitmap is built on the calling thread.
        if (pItem.productId == null && !TextUtils.isEmpty(pItem.link) ) {

            val orderKey = "${pItem.id} + 1 + ${pItem.buyNum}"
            val url = pItem.link
            val bitmap = url.getQrCodeBitmap(
                FoundationAlias.getFapp().resources.getDimensionPixelSize(
                    DimenIds.px_558))
            if (bitmap == null) {
                showQrError("获取二维码失败，点击重试")
            } else {
                showQrBitmap2(orderKey, bitmap, pItem)
            }
            return true
        }
        return false
    }

     /**
      * May be called from a worker thread; view work is moved to the UI thread through the bolts
      * UI executor.
      */
     fun showQrBitmap2(orderKey: String, bitmap: Bitmap, pItem: VipPanel.Content) {
        BLog.i("QRCODE", "showQrcodeBitmap(), start...")
        Task.UI_THREAD_EXECUTOR.execute{
            showQrBitmapOnUi(pItem, bitmap)
        }

    }
    /**
     * Fades the code out rather than clearing it, so the previous bitmap stays in the tag until
     * showQrBitmapOnUi recycles it.
     */
    fun showQrLoading() {
        qrTipsText?.text = "加载中，请耐心等待"
        qrCodeImage?.animate()?.alpha(0f)?.start()
        qrScanningView?.visibility = View.GONE
        qrErrorHolder?.visibility = View.INVISIBLE
        qrErrorHolder?.isFocusable = false
        qrLoading?.visibility = View.VISIBLE
    }

    /**
     * Binds the selected price to the text views. It may rewrite price and originPrice on the
     * content object itself.
     */
    private fun bindPriceContent(content: VipPanel.Content) {
        // The parameterized subclass always shows the fixed title "扫码支付" instead of the product
        // name.
        if (this is ParamizedVipHalfScreenActivity){
            titleText?.text = "扫码支付"
        }else{
            titleText?.text = content.productName
        }
        subTitleText?.text = content.remark
        if (TextUtils.isEmpty(content.superscript)) {
            tipsText?.visibility = View.GONE
        }else{
            // V2 hides the superscript whenever a coupon token is present; other classes show it
            // whenever it is non-empty.
            if (this is VipHalfScreenActivityV2) {
                if (content.couponToken.isNullOrEmpty()) {
                    tipsText?.text = content.superscript
                    tipsText?.visibility = View.VISIBLE
                } else {
                    tipsText?.visibility = View.GONE
                }
            }else{
                tipsText?.text = content.superscript
                tipsText?.visibility = View.VISIBLE
            }
        }
        if (TextUtils.isEmpty(content.specialSuperscript)) {
            specialTipText?.visibility = View.GONE
        } else {
            specialTipText?.text = content.specialSuperscript
            specialTipText?.visibility = View.VISIBLE
        }
        // A missing price takes over the original price, which is then cleared so no
        // strike-through is shown. Example: price 0 and originPrice 2500 become price 2500 and
        // originPrice 0.
        if (content.price<=0) {
            content.price = content.originPrice
            content.originPrice = 0
        }
        // INVISIBLE rather than GONE keeps the layout space. Integer division drops the remainder,
        // so 1990 is shown as 19.
        if (content.originPrice > 0 && !content.onlyParent) {
            if (content.suitType == 10) {
                originPriceText?.text = ("原价" + (content.originPrice / 10 / 10) + "元")
            } else {
                originPriceText?.text = ("原价" + (content.originPrice / 10 / 10) + "元")
            }
            originPriceText?.visibility = View.VISIBLE
        } else {
            originPriceText?.visibility = View.INVISIBLE
        }
        // The price is hidden only when it is non-positive and there is also no productId;
        // otherwise the value is shown divided by 100 with the panel's unit.
        if (content.price <= 0 && content.productId==null) {
            currentPriceView?.visibility = View.GONE
            currencyText?.visibility = View.GONE
        } else {
            currentPriceView?.text = (content.price / 10 / 10).toString()
            currentPriceView?.visibility = View.VISIBLE
            currencyText?.text = content.priceUnit
            currencyText?.visibility = View.VISIBLE
        }
    }

    /**
     * Skips all work once the page is finishing, so a late bitmap from the worker thread is never
     * shown.
     */
    private fun showQrBitmapOnUi(pItem: VipPanel.Content, bitmap: Bitmap) {
        if (isFinishing) {
            return
        }
        qrCodeImage?.let { imageView ->
            val tag = imageView.getTag(ViewIds2.qr_code_view_tag)
            // The previous bitmap is kept in the view tag; it is detached from the view before
            // being recycled, so the view never draws a recycled bitmap.
            if (tag is Bitmap) {
                imageView.setImageBitmap(null)
                if (!tag.isRecycled) {
                    tag.recycle()
                }
            }

            imageView.setTag(ViewIds2.qr_code_view_tag, bitmap)
            imageView.setImageBitmap(bitmap)
            qrScanningView?.visibility = View.VISIBLE
        }


        // A product-specific tip takes precedence; otherwise the default tip string is shown.
        if (!TextUtils.isEmpty(pItem.qrTip)) {
            qrTipsText?.text = pItem.qrTip
        } else {
            qrTipsText?.let {
                val default = getString(StringRes3.vip_month_payment_qr_default_tips)
                val text = String.format(default)
                it.text = text
            }
        }
        qrLoading?.visibility = View.GONE
        qrCodeImage?.animate()?.alpha(1f)?.start()
        qrErrorHolder?.visibility = View.INVISIBLE
        BLog.i("QRCODE", "showQrcodeBitmap(), end...")
    }

    /**
     * Safe to call from the worker thread because the view changes are posted to the UI thread.
     */
    fun showQrError(descText: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            showQrErrorOnUi(descText)
        }
    }
    private fun showQrErrorOnUi(content: String) {
        qrTipsText?.text = content
        qrLoading?.visibility = View.GONE

        qrCodeImage?.animate()?.alpha(0f)?.start()

        qrErrorHolder?.visibility = View.VISIBLE
        // Making the error holder focusable lets the remote reach it; clicks on qrFL call
        // refreshQrCode again.
        qrErrorHolder?.isFocusable = true
        qrScanningView?.visibility = View.GONE
    }
    /**
     * 设置顶部图片
     */
    open fun loadBackgroundImage(bgUrl: String?) {
        // The parameterized subclass keeps its own background; other classes fall back to a fixed
        // default image when no URL is given.
        if (this is ParamizedVipHalfScreenActivity) {
            return
        }
        val url = if (bgUrl.isNullOrEmpty()) {
            "http://i0.hdslb.com/bfs/app/1d4dc849c7a92022433a204691fd47eb348274e7.png"
        } else {
            bgUrl
        }
        TvImageLoader.get().displayImage(url,bgImage)
    }

    /**
     * Returns false when no account is cached. Otherwise purchase is offered when the user can buy
     * and either is not a TV VIP with account VIP time left at or above the fixed threshold, or is
     * a TV VIP whose account end time exceeds the TV VIP end by that threshold.
     */
    fun shouldShowVipPurchase(): Boolean {
        val account = BiliAccount.get(this).accountInfoFromCache ?: return false
        val init = AccountHelper.canBuyTvVip(account.vipInfo)
        val initTime = (account.vipInfo.endTime - ServerClock.now()) >= 2678410000
        val isVip = AccountHelper.isTvVip()

        // overdueTime is multiplied by 1000 to compare it with the millisecond endTime; a missing
        // TV VIP info counts as 0.
        val endMillis = (AccountHelper.tvVipInfo?.overdueTime ?: 0) * 1000
        val isAnnualVip = (account.vipInfo.endTime - endMillis) >= 2678410000

        return (init && initTime && !isVip)
                    ||
                    (init && isVip && isAnnualVip)
    }

    @Deprecated(message = "Use JumpHalfVipScreen.getVipFullScreenRouteRequest().")
    fun jumpToVipFullScreen(watchRight: String?) {
        val request = RouteRequest.Builder(schemeUri("/vip"))
            .extras {
                put("from", "halfScreenVip")
                spmidFrom?.let {
                    put("spmid_from", it)
                }
                put("is_main_recommend", mainRecommend.toString())
                put("regionid", regionId?:"")
                put("enter_type", enterType?:"")
                put("source", source?:"")
                put("vip_from_spmid", vipFromSpmid?:"")
                put("vip_spmid", vipSpmid?:"")
                put("internal_link_id", internalLinkId?:"")
                put("internal_link_id2", internalLinkId2?:"")
                put("url", url?:"")
                put("watch_right", watchRight ?: "")
                put("internal_track_id", internalTrackId ?: "")
                put("selected_index", selectedIndex.toString())
                put("preview_video_index", previewVideoIndex.toString())
                put("is_previewing", previewing.toString())
                put("section_id", sectionId ?: "")
                put("resource_from", resourceFrom ?: "")
                put("ott_track_id_card", cardTrackId ?: "")
                put("ott_track_id_cashier", cashierTrackId ?: "")
            }
            .requestCode(requestCode?.toIntOrNull() ?: 0).build()

        BLRouter.routeTo(request, TvUtils.getWrapperActivity(this))
    }
    /**
     * Returns at once until continueCreate has bound avatarView. With hideDialog true, a signed-in
     * VIP opened through a payment-related request code is finished right away.
     */
    fun updateLoginState(hideDialog: Boolean) {
            val avatar = avatarView ?: return
            val account = BiliAccount.get(FoundationAlias.getFapp())
            avatar.setBorder(TvUtils.getColor(ColorResources.white), TvUtils.getDimensionPixelSize(DimenIds.px_1))
            if (account.isLogin) {
                //如果已登录
                layoutAccout?.visibility = View.VISIBLE
                llLayoutUnlogin?.visibility = View.GONE
                TvImageLoader.get().displayImage(account.getAccountInfoFromCache()?.avatar,avatar)
                userNameText?.text = account.getAccountInfoFromCache()?.userName
                if (TvUtils.isTvVip()) {
                    userNameText?.setTextColor(TvUtils.getColor(ColorResources.pink))
                    bigVipBadge?.visibility = View.VISIBLE
                } else {
                    userNameText?.setTextColor(TvUtils.getColor(ColorResources.white_40))
                    bigVipBadge?.visibility = View.GONE
                }
                // Applies to fixed codes 1004, 1006, 1011 and 1013 and to the codes recognized by
                // PaymentGuides or SuperPreview. Other callers get no result from this method.
                if (requestCode=="1004" || requestCode=="1006" || requestCode=="1011" || requestCode=="1013" || (requestCode?.toIntOrNull()?.let { PaymentGuides.isPaymentGuideRequestCode(it) }.orFalse()) || (requestCode?.toIntOrNull()?.let { RequestCodePool.SuperPreview.isSuperPreviewRequestCode(it) }.orFalse())) {
                    if (TvUtils.isTvVip()) {
                        // preview_video_index is checked first, so a caller that passed both
                        // indices gets only the preview index back.
                        if(previewVideoIndex >= 0){
                            val data = Intent()
                            data.putExtra("preview_video_index", previewVideoIndex)
                            data.putExtra("is_previewing", previewing)
                            setResult(Activity.RESULT_OK, data)
                        }else if(selectedIndex >= 0){
                            val data = Intent()
                            data.putExtra("selected_index", selectedIndex)
                            setResult(Activity.RESULT_OK, data)
                        }else{
                            setResult(Activity.RESULT_OK)
                        }
                        // Code 1013 keeps the page open even when the user is already a VIP.
                        if (hideDialog && requestCode != "1013") {
                            finish()
                        }
                        return
                    }
                    // A signed-in non-VIP user yields result code 200 carrying the login-change
                    // flag.
                    val data = Intent()
                    data.putExtra("is_login_status_change", isLoginStatusChanged())
                    setResult(200, data)
                }
                //刷新二维码是登录状态才显示的
                if (this !is VipHalfScreenActivityV2)
                    refreshQrCode()
            } else {
                //如果未登录
                layoutAccout?.visibility = View.GONE
                llLayoutUnlogin?.visibility = View.VISIBLE
                bigVipBadge?.visibility = View.GONE
                // In the signed-out home mode the prompt shows the panel's user name, or "" before
                // the panel has loaded.
                if (BiliConfig.isUnLoginHomeMode()) {
                    loginPromptText?.text = user?.name?:""
                }else {
                    loginPromptText?.text = "需登录后购买"
                }

            }
    }

    companion object {

        /**
         * The Insertion annotation targets dispatchKeyEvent on activities matching the owner
         * pattern. The cast assumes the caller is a VipHalfScreenActivity, which holds for the
         * call in dispatchKeyEvent.
         */
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun ghostHookDispatchKeyEvent(ghostStaticThis: Any, event: KeyEvent?): Boolean {
            KeyEventTransmitter.transmitDispatchOnPre(if (ghostStaticThis is Activity)ghostStaticThis else null, event)

            return (ghostStaticThis as VipHalfScreenActivity).originDispatchKeyEvent(event)
        }

    }


}
