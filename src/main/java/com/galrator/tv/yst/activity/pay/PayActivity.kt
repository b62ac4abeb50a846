/*
 * Drives a half-screen purchase page for one season or course: it reads the price, text and
 * tracking values from intent extras, shows cover and prices, and offers a QR code to scan. A
 * logged-in user gets an order created through PayViewModel and a payment QR code. A logged-out
 * user gets a login QR code instead. PayViewModel LiveData results come back through the observers
 * wired in observeViewModel. MessageHandler, on the main looper, runs the polling: message 1
 * checks the order, 2 re-fetches the pay QR, 3 re-fetches the login QR and 4 queries whether the
 * season is paid. A successful order ends in a toast or dialog that finishes the activity with
 * RESULT_OK.
 */
package com.galrator.tv.yst.activity.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds2
import app.core.LayoutIds2
import app.core.PayOrder
import app.core.PaySeasonData
import app.core.StringRes3
import app.core.ViewIds2
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.cm.core.utils.toLongOrDefault
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.isBackKey
import com.galrator.tv.yst.util.isConfirmKey
import com.galrator.tv.yst.video.ICashierDeskApiService
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.getIntValue
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import tv.danmaku.android.log.BLog

/**
 * Reports a page view through IPvTracker using getPvEventId and getPvExtra. getContentLayoutId
 * picks one of three layouts from the intent flags, and every lazy view lookup below resolves
 * against that layout on first access.
 */
class PayActivity : BaseHalfScreenActivity(), IPvTracker {

    // 大会员角标图片地址
    private val faceLogoUrl: String by lazy {
        "https://img.example/vip_badge.png"
    }

    /**
     * Each id is replaced by getStringExtra in continueCreate, which yields null when the extra is
     * absent, so the "" initializer does not survive; every later use therefore falls back with ?:
     * "" or toString().
     */
    private var cid: String? = ""
    private var avid: String? = ""
    private var epid: String? = ""
    /**
     * Starts from the intent extra but is overwritten by the order's showExt.payName in
     * onOrderCreated whenever that value is non-null; an empty value means no discount line is
     * drawn.
     */
    private var discountPriceName: String? = "" // 优惠价文案
    private var priceName: String? = "" // 原价文案
    private var showDevice: String? = "" // 未登录状态下显示的设备文案
    /**
     * Read only so it can be forwarded to the VIP cashier and pay_v2 routes in CashierExtras and
     * PayExtras.
     */
    private var isMainRecommend: String? = ""
    private var regionId: String? = "" // 分区id
    private var sectionId: String? = "" // 媒资id
    private var enterType: String? = ""
    private var vipSpmid: String? = "" // 入口点spmid
    private var vipFromSpmid: String? = "" // 前一页spmid
    /**
     * Read with a "" default and passed unchanged to createOrder and to the QR re-fetch in
     * MessageHandler.
     */
    private var spmidFrom: String? = ""
    /**
     * internalLinkId and internalTrackId go into reports, route extras and getPvExtra;
     * internalLinkId2 is also sent to the cashier-desk request in loadCashierDesk.
     */
    private var internalLinkId: String? = ""
    private var internalLinkId2: String? = ""
    private var internalTrackId: String? = ""

    /**
     * True only when the extra is exactly the string "1"; it hides the open-VIP entry, skips the
     * season query in onAccountReady and changes the cashier_type reported.
     */
    private var isLesson: Boolean = false // 是否是付费课程
    /**
     * Defaults to true when the extra is missing and is handed to CountdownController.
     */
    private var isVideoEnd: Boolean = true // 是否视频结束
    /**
     * Reported as video_type: true gives "2", false gives "1".
     */
    private var freeEp: Boolean = false
    /**
     * Mapped for reports as "class" to type "1", "charging" to "2", and anything else, including
     * null or "", to "0".
     */
    private var classSubType: String? = "" // 分时or包时
    /**
     * Only gates reportAutoShow and the is_auto value in the course exposure report.
     */
    private var isAuto: Boolean = false // 是否是自动跳转进入页
    /**
     * The "0" initializer is replaced in continueCreate by whatever BundleUtil returns for
     * "situation".
     */
    private var situation: String? = "0"

    /**
     * Returned by logTag for log calls made from outside the activity's own methods.
     */
    private val tag = "PayActivity"

    /**
     * Required by message 4 in MessageHandler, which does nothing when this is null; other
     * requests pass it through as is.
     */
    private var seasonId: String? = null
    private var seasonCover: String? = null
    /**
     * Read with a 0 default; the ?: 0 fallbacks elsewhere keep requests working if it is ever
     * null.
     */
    private var seasonType: Int? = null
    private var seasonTitle: String? = null
    private var seasonDesc: String? = null
    /**
     * Held in cents as a decimal string; seasonPriceText divides by 100 for display.
     * onOrderCreated replaces it with the order's originalAmount, including null.
     */
    private var seasonPrice: String? = null
    /**
     * Also in cents; onOrderCreated replaces it only when the order's payAmount is non-empty, so
     * an empty payAmount keeps the intent value.
     */
    private var seasonVipDiscountPrice: String? = null

    /**
     * Converted in continueCreate from a numeric source code into the report source string, then
     * used as the scenes value in success reports.
     */
    private var fromPage: String? = ""
    /**
     * Passed with epid to PaymentGuides on every onResume.
     */
    private var jumpSource: String? = "" // 从哪个界面跳转过来

    /**
     * Set when the teenager page opens; the next onResume refreshes VIP info and requests a new QR
     * code once, then clears it.
     */
    private var needRefreshOnResume = false

    /**
     * Fallback toast text when a failed result carries no message.
     */
    private val unknownErrorMsg: String by lazy {
        TvUtils.getString(StringRes3.unknown_error)
    }

    // 订单创建失败且需在购买完成后关闭页面
    private var finishOnSuccess = false

    /**
     * watchRight and sectionType are not read here except to forward them to the VIP cashier
     * route.
     */
    private var watchRight: String? = null
    private var sectionType: String? = null // 模块类型
    private var purchaseGuideStyle: String? = null // 引导样式
    private var purchaseGuideVersion: String? = null
    /**
     * The three purchase guide values go into buildTrackExtra with "" in place of null.
     */
    private var purchaseGuideType: String? = null // 引导类型

    /**
     * Each lazy view resolves on first access, which must come after the base class has set the
     * content layout; continueCreate only touches them after that point.
     */
    private val bigVipBadge: SimpleDraweeView by lazy {
        findViewById(ViewIds2.big_vip_badge)
    }
    private val avatarView: CircleImageView by lazy {
        findViewById(ViewIds2.avatar)
    }
    private val groupAvatar: Group by lazy {
        findViewById(ViewIds2.group_avatar)
    }
    private val tvLoginPrompt: TextView by lazy {
        findViewById(ViewIds2.tv_login_prompt)
    }
    private val tvLoginNow: TextView by lazy {
        findViewById(ViewIds2.tv_login_now)
    }
    private val coverImage: BiliImageView by lazy {
        findViewById(ViewIds2.iv_cover)
    }
    private val coverTitleView: TextView by lazy {
        findViewById(ViewIds2.tv_cover_title)
    }
    private val descView: TextView by lazy {
        findViewById(ViewIds2.tv_desc)
    }
    private val deviceView: TextView by lazy {
        findViewById(ViewIds2.tv_device)
    }
    /**
     * Nullable because findViewById returns null when the chosen layout lacks the id; every use
     * goes through ?. so such calls do nothing.
     */
    private val topTitleView: TextView? by lazy {
        findViewById(ViewIds2.tv_top_title)
    }
    private val priceView: TextView? by lazy {
        findViewById(ViewIds2.tv_price)
    }
    private val bottomPriceView: TextView? by lazy {
        findViewById(ViewIds2.tv_bottom_price)
    }
    private val qrImageView: ImageView by lazy {
        findViewById(ViewIds2.iv_qrcode)
    }
    private val qrScanningView: View by lazy {
        findViewById(ViewIds2.qr_code_scanning_view)
    }
    private val qrErrorHolder: DrawRelativeLayout by lazy {
        findViewById(ViewIds2.qr_error_holder)
    }
    private val qrLoading: ProgressBar by lazy {
        findViewById(ViewIds2.qr_loading)
    }
    private val openVipView: BoldTextView by lazy {
        findViewById(ViewIds2.tv_open_vip)
    }
    private val payPanel: FrameLayout by lazy {
        findViewById(ViewIds2.fl_pay_panel)
    }

    /**
     * Filled from the bundle_background extra in continueCreate when present in the layout.
     */
    private val tvodBg: BiliImageView? by lazy {
        findViewById(ViewIds2.tvod_bg)
    }

    private val validityView: TextView? by lazy {
        findViewById(ViewIds2.tv_validity)
    }

    /**
     * The class_* views below are written only by initContent and showClassPriceState, which act
     * on them only in the class show style.
     */
    private val classCornermarkView: TextView? by lazy {
        findViewById(ViewIds2.tv_class_cornermark)
    }

    private val classPriceView: TextView? by lazy {
        findViewById(ViewIds2.tv_class_price)
    }

    private val classPriceOldView: BoldTextView? by lazy {
        findViewById(ViewIds2.tv_class_price_old)
    }

    private val classPriceDescView: TextView? by lazy {
        findViewById(ViewIds2.tv_class_price_desc)
    }

    private val classBottomTitleView: TextView? by lazy {
        findViewById(ViewIds2.tv_class_bottom_title)
    }

    private val classTopTitleView: TextView? by lazy {
        findViewById(ViewIds2.tv_class_top_title)
    }

    private val qrPromptDescView: TextView? by lazy {
        findViewById(ViewIds2.tv_qr_prompt_desc)
    }

    private val classCornermarkIconView: View? by lazy {
        findViewById(ViewIds2.view_class_cornermark_icon)
    }

    private val classLabelView: TextView? by lazy {
        findViewById(ViewIds2.view_class_label)
    }

    private val classLabelIconView: ImageView? by lazy {
        findViewById(ViewIds2.view_class_label_icon)
    }

    /**
     * Plain vars set by initView, not lazy, because they must exist before CountdownController is
     * built with them in continueCreate.
     */
    private var leftGuideView: View? = null
    private var leftGuideSubtitle: TextView? = null
    private var leftGuideTitle: TextView? = null

    /**
     * Set from PayViewModel.get in continueCreate; before that it is null, and every use goes
     * through ?. so early calls do nothing.
     */
    private var payViewModel: PayViewModel? = null
    /**
     * 4 * 60 * 1000 = 240000 ms; after a pay QR code is shown, message 2 re-fetches it after this
     * delay.
     */
    private var qrTimeoutMillis = 4 * 60 * 1000L
    /**
     * Snapshot of login state at creation; onAccountReady compares the current state to it and
     * sets result 200 when they differ.
     */
    private var wasLoggedIn = false
    /**
     * Last VIP info seen; tvVipInfoListener compares string forms against it to detect a change.
     */
    private var tvVipInfo: TvVipInfo? = null
    /**
     * All timed work goes through this handler, so removing its messages stops polling and QR
     * refreshes.
     */
    private var handler = MessageHandler(this)

    /**
     * True only for the exact extra "1"; it selects the tvod layout when not in class style, and
     * makes a successful payment end with a toast instead of a dialog.
     */
    private val isBundleStyle: Boolean by lazy {
        intent.getStringExtra("bundle_style") == "1"
    }

    /**
     * Selects the class layout, the class price rendering and a 220 instead of 260 pixel QR size.
     */
    private val isClassShowStyle: Boolean by lazy {
        intent.getStringExtra("class_show_style") == "1"
    }

    private val bundleBackground: String? by lazy {
        intent.getStringExtra("bundle_background")
    }

    private var tvVipProvider: TextView? = null
    private var providerView: TextView? = null

    /**
     * The "vip_config" preferences supply the payee, the content provider and the record number
     * shown under the QR code.
     */
    private val vipConfigPrefs: TVSharedPreferenceHelper? by lazy {
        TVSharedPreferenceHelper.getInstance("vip_config")
    }
    /**
     * Empty when the key is missing; null only if the preferences object itself is null.
     */
    private val payee: String? by lazy {
        vipConfigPrefs?.optString("payee", "")
    }

    /**
     * These texts start from intent extras and are each overwritten by the non-null showExt fields
     * of a created order.
     */
    private var guideBigMsg: String? = null // 标题
    private var guideSmallMsg: String? = null // 团购文案
    private var guideCornermarkMsg: String? = null // 角标文案
    private var guideCornermarkIcon: String? = null
    private var priceSuffix: String? = null // 价格后缀文案
    private var coverCornerMsg: String? = null // 封面角标文案
    private var qrcodeMsg: String? = null // 二维码文案
    private var loginPrefix: String? = null
    private var showOriginalPrice: String? = null
    private var showPayPrice: String? = null
    private var expireDesc: String? = null // 有效期文案
    private var searchHasCopyright: String? = null

    /**
     * Stopped on any key event, on any handled order state and in onDestroy; its finish callback
     * closes the page.
     */
    private var countdownController: CountdownController? = null

    /**
     * Both ids are nested under ott_track_id in buildTrackExtra and forwarded to the VIP cashier
     * and pay_v2 routes.
     */
    private var cardTrackId: String? = ""
    private var cashierTrackId: String? = ""

    /**
     * Registered in continueCreate and removed in onDestroy. It ignores the argument and compares
     * string forms of the stored and current VIP info; only a change stores the new info and
     * reloads account state with prices shown, which fetches the cashier desk and may create a new
     * order.
     */
    private var tvVipInfoListener: (TvVipInfo?) -> Unit = { _ ->
        if (tvVipInfo?.toString() != AccountHelper.getTvVipInfo()?.toString()) {
            tvVipInfo = AccountHelper.getTvVipInfo()
            loadAccountState(true)
        }
    }

    /**
     * Order matters here. The guide views must be found before CountdownController receives them,
     * the view model must exist before observeViewModel and requestQRCode, and every intent field
     * must be read before initContent, loadAccountState and buildTrackExtra use them.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {

        initView()

        // Must come before observeViewModel and requestQRCode, which both return early or do
        // nothing without it.
        payViewModel = PayViewModel.get(this)
        isMainRecommend = intent.getStringExtra("is_main_recommend")
        regionId = intent.getStringExtra("regionid")
        enterType = intent.getStringExtra("enter_type")
        vipSpmid = intent.getStringExtra("vip_spmid")
        vipFromSpmid = intent.getStringExtra("vip_from_spmid")
        spmidFrom = BundleUtil.getString(intent.extras, "spmid_from", "")
        internalLinkId = intent.getStringExtra("internal_link_id")
        internalLinkId2 = intent.getStringExtra("internal_link_id2")
        internalTrackId = intent.getStringExtra("internal_track_id")

        guideBigMsg = intent.getStringExtra("guide_big_msg")
        guideSmallMsg = intent.getStringExtra("guide_small_msg")
        guideCornermarkMsg = intent.getStringExtra("guide_cornermark_msg")
        guideCornermarkIcon = intent.getStringExtra("guide_cornermark_icon")
        priceSuffix = intent.getStringExtra("bundle_price_suffix")
        coverCornerMsg = intent.getStringExtra("bundle_cover_corner_msg")
        qrcodeMsg = intent.getStringExtra("qrcode_msg")
        sectionId = intent.getStringExtra("section_id")
        loginPrefix = intent.getStringExtra("bundle_login_prefix")
        showOriginalPrice = intent.getStringExtra("bundle_show_original_price")
        showPayPrice = intent.getStringExtra("bundle_show_pay_price")
        expireDesc = intent.getStringExtra("bundle_expire_desc")
        searchHasCopyright = intent.getStringExtra("bundle_search_has_copyright")
        avid = intent.getStringExtra("bundle_avid")
        cid = intent.getStringExtra("bundle_cid")
        epid = intent.getStringExtra("bundle_epid")
        jumpSource = intent.getStringExtra("jump_source")
        // Only the exact string "1" marks a lesson; "true" or "0" both give false.
        isLesson = intent.getStringExtra("bundle_is_lesson") == "1"
        isVideoEnd = BundleUtil.getBoolean(intent.extras, "is_video_end", true)
        freeEp = BundleUtil.getBoolean(intent.extras, "free_ep", false)
        classSubType = BundleUtil.getString(intent.extras, "class_sub_type", "")
        isAuto = BundleUtil.getBoolean(intent.extras, "is_auto", false)
        situation = BundleUtil.getString(intent.extras, "situation")

        seasonId = intent.getStringExtra("bundle_season_id")
        seasonCover = intent.getStringExtra("bundle_season_cover")
        // BundleUtil supplies 0 when the extra is absent.
        seasonType = BundleUtil.getInteger(intent.extras, "bundle_season_type", 0)
        seasonTitle = intent.getStringExtra("bundle_season_title")
        seasonDesc = intent.getStringExtra("bundle_desc")
        seasonVipDiscountPrice = intent.getStringExtra("bundle_season_vip_discount_price")
        seasonPrice = intent.getStringExtra("bundle_season_price")
        fromPage = intent.getStringExtra("from_page")

        watchRight = intent.getStringExtra("watch_right")
        sectionType = intent.getStringExtra("section_type")
        purchaseGuideType = intent.getStringExtra("purchase_guide_type")
        cardTrackId = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        cashierTrackId = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
        purchaseGuideStyle = BundleUtil.getString(intent.extras, "purchase_guide_style")
        purchaseGuideVersion = BundleUtil.getString(intent.extras, "purchase_guide_version")

        // 将来源页转换为上报用的来源
        if (!TextUtils.isEmpty(fromPage)) fromPage = PlaySource.getReportSource(
            try {
                // For example fromPage "3" becomes PlaySource.getReportSource(3).toString(); a
                // non-numeric value such as "abc" is logged and mapped from 0 instead.
                Integer.parseInt(fromPage!!)
            } catch (e: NumberFormatException) {
                BLog.e(tag, "fromPage parseInt() exception,fromPage is not INT")
                0
            }
        ).toString()

        priceName = intent.getStringExtra("bundle_season_price_name")
        discountPriceName = intent.getStringExtra("bundle_season_vip_discount_price_name")
        showDevice = intent.getStringExtra("bundle_show_device")

        // Taken before any login can happen on this page, so onAccountReady can tell whether the
        // user logged in here.
        wasLoggedIn = BiliAccount.get(fapp).isLogin
        initContent()
        // Starts with prices hidden for a logged-in user and skips the cashier desk;
        // onOrderCreated shows the prices once the order returns them.
        loadAccountState(false, true)
        observeViewModel()
        // Creates the order when logged in, or loads the login QR code otherwise.
        requestQRCode()
        AccountHelper.addTvVipInfoListener(tvVipInfoListener)
        updateVipBadge()
        // Reports an exposure each time the open-VIP button becomes visible, including each time
        // loadAccountState shows it again.
        openVipView.setOnVisibilityChanged(object :
            BoldTextView.OnVisibilityChangedListener {
            override fun onVisibilityChanged(changedView: View, visibility: Int) {
                if (visibility == View.VISIBLE) {
                    reportVipButton("ott-vip.half-screen-cashier.vip-purchase.0.show")
                }
            }
        })
        // 右侧背景图
        tvodBg?.let {
            BiliImageLoader.with(this).url(bundleBackground).into(it)
        }
        // Looked up directly rather than lazily; their text is set only when the preferences
        // object exists.
        tvVipProvider = findViewById(ViewIds2.tv_vip_provider)
        providerView = findViewById(ViewIds2.tv_provider)

        val prefs = vipConfigPrefs
        if (prefs != null) {
            providerView?.text = prefs.optString("content_provider", "")
            // For example payee "P" and record number "R" give "P    R", with four spaces between;
            // a null payee shows as "null".
            tvVipProvider?.text = payee + "    " + prefs.optString("record_number", "")
        }
        // 统计上报
        if (isLesson) {
            // Course exposure report; type follows classSubType ("class" gives "1", "charging"
            // "2", else "0") and is_login reflects the state at creation.
            NeuronReportHelper.reportExposure(
                "ott-platform.play-control.course-purchase-page.0.show", mutableMapOf(
                    "avid" to (avid ?: ""),
                    "season_id" to (seasonId ?: ""),
                    "epid" to (epid ?: ""),
                    "cid" to (cid ?: ""),
                    "spmid" to (vipSpmid ?: ""),
                    "from_spmid" to (vipFromSpmid ?: ""),
                    "is_login" to if (BiliAccount.get(fapp).isLogin) "1" else "0",
                    "internal_track_id" to (internalTrackId ?: ""),
                    "cashier_type" to if (isClassShowStyle) "2" else "1",
                    "video_type" to if (freeEp) "2" else "1",
                    "situation" to (situation ?: ""),
                    "type" to when {
                        classSubType == "class" -> "1"
                        classSubType == "charging" -> "2"
                        else -> "0"
                    },
                    "is_auto" to isAuto.getIntValue().toString()
                )
            )
        }
        reportAutoShow()
        // A missing or non-numeric left_guide_duration becomes 0 through toLongOrDefault; "15"
        // becomes 15L.
        val controller = CountdownController(
            BundleUtil.getString(intent.extras, "left_guide_text", ""),
            BundleUtil.getString(intent.extras, "left_guide_duration", "0").toLongOrDefault(0L),
            leftGuideView,
            leftGuideTitle,
            leftGuideSubtitle,
            isVideoEnd
        )
        // When the countdown completes the page closes; any key event or handled order state stops
        // it first.
        controller.start { finish() }
        countdownController = controller
        // Initial focus goes to the pay panel; its focus listener hands focus to the error holder
        // whenever that is visible.
        payPanel.requestFocus()
    }

    /**
     * Must run before the CountdownController is built, since the controller receives these views.
     */
    private fun initView() {
        leftGuideView = findViewById(ViewIds2.cl_left_pay_guide)
        leftGuideSubtitle = findViewById(ViewIds2.tv_left_guide_subtitle)
        leftGuideTitle = findViewById(ViewIds2.tv_left_guide_title)
    }

    /**
     * showPrice false hides the price views of a logged-in user. skipCashierDesk true calls
     * onAccountReady(null) at once. Otherwise the cashier desk is fetched with type 0, and its
     * callback runs later, after the avatar and price steps below. In it a new order is created
     * unless the desk style is "2" for a non-VIP, then onAccountReady decides the route. A failed
     * fetch gives null, and null?.style != "2" is true, so the order is still created.
     */
    private fun loadAccountState(showPrice: Boolean, skipCashierDesk: Boolean = false) {
        val account = BiliAccount.get(fapp)
        // 非课程、已登录且不是大会员时才显示开通会员入口
        openVipView.visibility =
            if (!isLesson && account.isLogin && !TvUtils.isTvVip()) View.VISIBLE else View.GONE

        if (account.isLogin) {
            if (skipCashierDesk) {
                onAccountReady(null)
            } else {
                loadCashierDesk(0) { desk ->
                    if (desk?.style != "2" || TvUtils.isTvVip()) {
                        currentPayViewModel()?.createOrder(
                            BiliAccount.get(this).accessKey,
                            seasonId,
                            seasonType ?: 0,
                            epid,
                            avid,
                            cid,
                            buildTrackExtra(),
                            spmidFrom
                        )
                    }
                    onAccountReady(desk)
                }
            }
            // Logged-in state shows the avatar group and hides the login button.
            showView(groupAvatar)
            hideView(tvLoginNow)
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forTitleIcon(account.getAccountInfoFromCache()?.avatar),
                avatarView
            )
            tvLoginPrompt.text =
                account.getAccountInfoFromCache()?.userName
            // The early return also skips the updateVipBadge call at the end; continueCreate calls
            // it separately.
            if (!showPrice) {
                hidePriceViews()
                return
            }
            if (isClassShowStyle) {
                showClassPriceState()
            } else {
                showPriceState()
            }
        } else {

            // Logged-out state shows the intent prices: the full price in grey on top, and a pink
            // discount line below only when discountPriceName is non-empty.
            deviceView.text = showDevice
            showPriceViews()

            showView(tvLoginNow)
            hideView(groupAvatar)

            // A non-empty loginPrefix wins, otherwise the prompt depends on whether this is a
            // lesson.
            tvLoginPrompt.text = if (!loginPrefix.isNullOrEmpty())
                loginPrefix
            else if (isLesson)
                "本课程需登录后购买"
            else "本片需登录后购买"

            if (isClassShowStyle) {
                showClassPriceState()
            } else {
                topTitleView?.let { it.text = priceName }
                priceView?.let { it.text = seasonPriceText() + "元" }
                topTitleView?.let { applyGreyTextColor(it) }
                priceView?.let { applyGreyTextColor(it) }
                if (!discountPriceName.isNullOrEmpty()) {
                    showView(bottomPriceView)
                    bottomPriceView?.let { it.text = discountPriceName + vipDiscountPriceText() + "元" }
                    bottomPriceView?.let { applyPinkTextColor(it) }
                    // Setting flags to 0 clears every paint flag, which removes the strike-through
                    // showPriceState may have set on this view earlier.
                    bottomPriceView?.paint?.flags = 0
                } else {
                    hideView(bottomPriceView)
                }
            }
        }
        updateVipBadge()
    }

    /**
     * Used when an order fails or prices must wait for the order response.
     */
    private fun hidePriceViews() {
        hideView(bottomPriceView)
        hideView(priceView)
        hideView(topTitleView)
    }

    private fun showPriceViews() {
        showView(topTitleView)
        showView(priceView)
        showView(bottomPriceView)
    }

    /**
     * While the view model still reports check time, message 1 is resent after 1000 ms and the
     * check counter increases, so the order is polled again. Once that window ends the state is
     * handled; a null result becomes "ERROR", which shows the failure dialog.
     */
    private fun checkOrderOrFinish(checkOrderResult: CheckOrderResult?) {
        if (payViewModel?.isCheckTime == true) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 1000)
            payViewModel?.addCheckTime()
        } else {
            handleOrderState(checkOrderResult?.state ?: "ERROR", checkOrderResult)
        }
    }

    /**
     * neuronClick true sends the event as a click, otherwise as an exposure, with the same six id
     * parameters.
     */
    fun reportVipButton(eventId: String, neuronClick: Boolean = false) {
        val params = mutableMapOf<String, String>(
            "avid" to (avid ?: ""),
            "season_id" to (seasonId ?: ""),
            "epid" to (epid ?: ""),
            "cid" to (cid ?: ""),
            "spmid" to (vipSpmid ?: ""),
            "from_spmid" to (vipFromSpmid ?: ""),
        )
        if (neuronClick) {
            NeuronReportHelper.reportClick(eventId, params)
        } else {
            NeuronReportHelper.reportExposure(eventId, params)
        }
    }

    /**
     * Sends the auto-entry exposure only when isAuto; the type mapping matches the one in
     * continueCreate.
     */
    private fun reportAutoShow() {
        if (isAuto) {
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-recommend.course-cashier.0.show",
                mapOf(
                    "season_id" to (seasonId ?: ""),
                    "epid" to (epid ?: ""),
                    "avid" to (avid ?: ""),
                    "video_type" to if (freeEp) "2" else "1",
                    "from_spmid" to (vipFromSpmid ?: ""),
                    "spmid" to (vipSpmid ?: ""),
                    "cashier_type" to if (isClassShowStyle) "2" else "1",
                    "type" to when {
                        classSubType == "class" -> "1"
                        classSubType == "charging" -> "2"
                        else -> "0"
                    }
                )
            )
        }
    }

    /**
     * Used by MessageHandler, which reaches the view model only through this accessor.
     */
    fun currentPayViewModel(): PayViewModel? = payViewModel

    fun logTag(): String = tag

    // 价格单位为分，转换为元
    private fun seasonPriceText(): String {
        return try {
            val df = DecimalFormat("0.00")
            df.format((seasonPrice?.toFloat() ?: 0.0f) / 100)
        } catch (e: Exception) {
            "0.0"
        }
    }

    /**
     * Same conversion for the VIP discount price: "1500" gives "15.00".
     */
    private fun vipDiscountPriceText(): String {
        return try {
            val df = DecimalFormat("0.00")
            df.format((seasonVipDiscountPrice?.toFloat() ?: 0.0f) / 100)
        } catch (e: Exception) {
            "0.0"
        }
    }

    // 下单时透传的埋点参数
    private fun buildTrackExtra(): String {
        // Builds the tracking JSON sent with createOrder and the QR re-fetch. cashier_type is "2"
        // for a class-style lesson, "1" for another lesson, "0" otherwise. ott_track_id is a
        // nested object holding card and cashier. Any throwable along the way leaves the method
        // returning "".
        try {
            val jsonObject = JSONObject()
            jsonObject.put("from_spmid", vipFromSpmid)
            jsonObject.put("spmid", vipSpmid)
            jsonObject.put("internal_track_id", internalTrackId)
            jsonObject.put("vedio_type", if (isLesson) "2" else "1")
            if (isLesson) {
                jsonObject.put("cashier_type", if (isClassShowStyle) "2" else "1")
            } else {
                jsonObject.put("cashier_type", "0")
            }
            val jsonObject2 = JSONObject()
            jsonObject2.put("card", cardTrackId ?: "")
            jsonObject2.put("cashier", cashierTrackId ?: "")
            jsonObject.put("ott_track_id", jsonObject2)
            jsonObject.put("purchase_guide_type", purchaseGuideType ?: "")
            jsonObject.put("purchase_guide_style", purchaseGuideStyle ?: "")
            jsonObject.put("purchase_guide_version", purchaseGuideVersion ?: "")
            jsonObject.put("ogv_copyright_index", searchHasCopyright ?: "")
            //青少年模式
            jsonObject.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
            return jsonObject.toJSONString() ?: ""
        } catch (t: Throwable) {

        }
        return ""
    }

    /**
     * Fills the static parts once: avatar border, cover, title and description. It also wires the
     * QR retry, login and open-VIP handlers.
     */
    private fun initContent() {
        avatarView.setBorder(
            TvUtils.getColor(ColorResources.white),
            TvUtils.getDimensionPixelSize(DimenIds.px_1)
        )
        BiliImageLoader.with(coverImage.context)
            .url(seasonCover)
            .into(coverImage)

        coverTitleView.text = seasonTitle

        // The class style always shows the description. Other styles hide it when blank and, for
        // non-lessons, prefix it with the validity label.
        if (isClassShowStyle) {
            classLabelView?.text = coverCornerMsg
            descView.text = seasonDesc
            showView(descView)
            validityView?.text = expireDesc
        } else {
            if (!seasonDesc.isNullOrBlank()) {
                showView(descView)
                descView.text = if (isLesson) seasonDesc else "观影有效期：$seasonDesc"
            } else {
                descView.text = seasonDesc
                hideView(descView)
            }
        }

        deviceView.text = showDevice

        //二维码获取失败时支持二维码付费按钮获取焦点
        payPanel.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && qrErrorHolder.visibility == View.VISIBLE) {
                // When the QR fetch failed, focus reaching the pay panel is handed to the error
                // holder so a confirm key can retry.
                qrErrorHolder.requestFocus()
            }
        }
        qrErrorHolder.setUpDrawable(DrawableIds2.shape_rectangle_with_8corner_stroke_red_width_6)
        // setUpEnabled follows focus, so the holder's drawable state changes as focus enters or
        // leaves.
        qrErrorHolder.setOnFocusChangeListener { _, hasFocus ->
            qrErrorHolder.setUpEnabled(hasFocus)
        }
        // Only ACTION_DOWN of confirm, center or left/right retries the QR request and consumes
        // the event. Every other key returns false so normal handling continues.
        qrErrorHolder.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER,
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        // 重新获取二维码
                        requestQRCode()
                        InfoEyesReportHelper.reportGeneral("tv_member_click", "4")
                        return@setOnKeyListener true
                    }

                    else -> {
                    }
                }
            }
            return@setOnKeyListener false
        }
        tvLoginNow.setOnClickListener {
            // Opens login with request code 1000; onActivityResult looks only at RESULT_OK and
            // isFinish, not at which request returned.
            AccountHelper.login(this, 1000, "5")
        }
        openVipView.setOnClickListener {
            reportVipButton("ott-vip.half-screen-cashier.vip-purchase.0.click", true)
            // The open-VIP path asks for cashier desk type 6, whereas loadAccountState uses type
            // 0; the result picks the VIP route in openVip.
            loadCashierDesk(6) { desk ->
                openVip(desk)
            }
        }
    }

    /**
     * Asynchronous request; both success and error end in the callback, errors as null, so every
     * caller must accept a null desk.
     */
    private fun loadCashierDesk(type: Int, callback: (CashierDesk?) -> Unit) {
        val service = ServiceGenerator.createService(ICashierDeskApiService::class.java)
        service.getCashierDesk(
            type,
            BiliAccount.get(this).accessKey,
            TvUtils.getBuvid(),
            seasonId,
            seasonType,
            internalLinkId2 = internalLinkId2
        ).enqueue(object : BiliApiDataCallback<CashierDesk>() {
            override fun onDataSuccess(data: CashierDesk?) {
                callback(data)
            }

            override fun onError(t: Throwable?) {
                callback(null)
            }
        })
    }

    /**
     * Flags a refresh so that returning to this page requests a new QR code in onResume.
     */
    private fun openTeenagerPage() {
        needRefreshOnResume = true
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/teenager_half_screen")).requestCode(REQUEST_CODE_TEENAGER).build(),
            this
        )
    }

    /**
     * A null result goes through checkOrderOrFinish. A result with null state is dropped. PAYING
     * stops polling and shows the expired dialog when the config says not to loop; otherwise it
     * polls again after getInterval seconds, defaulting to 3 s, or 3000 ms. SUCCESS finishes the
     * purchase and sends an extra success report. OVERDUE, FAIL and ERROR go through
     * checkOrderOrFinish, which keeps polling while the check window lasts.
     */
    private fun onOrderChecked(checkOrderResult: CheckOrderResult?) {

        if (checkOrderResult == null) {
            checkOrderOrFinish(checkOrderResult)
        } else {
            val status = checkOrderResult.state ?: return
            when (status) {
                "PAYING" -> {
                    if (payViewModel?.payViewModelConfig?.needLoop() == false) {
                        handler.removeMessages(1)
                        showQrExpiredDialog(this)
                    } else {
                        val singleConfig = payViewModel?.payViewModelConfig?.getInterval()
                            ?: 3L
                        handler.removeMessages(1)
                        handler.sendEmptyMessageDelayed(1, singleConfig * 1000)
                    }
                }

                "SUCCESS" -> {
                    this.handleOrderState("SUCCESS", checkOrderResult)
                    try {
                        val vipInfo = AccountHelper.getTvVipInfo()
                        val orderId = payViewModel?.orderId ?: ""
                        // The amount reported is the original price in yuan from seasonPriceText,
                        // for example "19.90", not the discount price.
                        val payAmount = seasonPriceText()
                        val seasonId = this.seasonId ?: ""
                        val vipId = vipInfo?.vipType?.toString() ?: ""
                        val overdueTime = vipInfo?.overdueTime ?: 0L
                        XiaomiInstantHelper.reportPayVideoSuccess(this, orderId, payAmount, seasonId, vipId, overdueTime)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "OVERDUE",
                "FAIL",
                "ERROR" -> {
                    checkOrderOrFinish(checkOrderResult)
                }
            }
        }
    }

    /**
     * Does nothing outside the class style. The corner-mark icon and text are hidden or shown
     * together, following whether guideCornermarkMsg is empty.
     */
    private fun showClassPriceState() {
        if (!isClassShowStyle) return
        classCornermarkView?.text = guideCornermarkMsg
        classPriceView?.text = showPayPrice
        classPriceOldView?.text = showOriginalPrice
        classPriceOldView?.setAntiAlias()
        classTopTitleView?.text = guideBigMsg
        classBottomTitleView?.text = guideSmallMsg
        qrPromptDescView?.text = qrcodeMsg
        classPriceDescView?.text = priceSuffix
        val cornermarkMsg = guideCornermarkMsg
        if (cornermarkMsg.isNullOrEmpty()) {
            classCornermarkIconView?.let { hideView(it) }
            classCornermarkView?.let { hideView(it) }
        } else {
            classCornermarkIconView?.let { showView(it) }
            classCornermarkView?.let { showView(it) }
        }
    }

    /**
     * Shows one of two layouts. For a lesson or a VIP with a discount name, the discount goes on
     * top in pink and the original price goes below in grey, struck through. Otherwise the
     * original price is on top in grey and the discount line is below in pink. For example, price
     * "3000" and discount "1500" for a VIP show "15.00元" on top and priceName + "30.00元" struck
     * through below.
     */
    private fun showPriceState() {
        deviceView.text = showDevice
        showPriceViews()
        // 课程或大会员且有优惠价时，原价划线展示在底部
        if ((isLesson || TvUtils.isTvVip()) && !discountPriceName.isNullOrEmpty()) {
            showView(bottomPriceView)
            bottomPriceView?.let { it.text = priceName + seasonPriceText() + "元" }
            bottomPriceView?.let { applyGreyTextColor(it) }
            // OR-ing keeps the existing paint flags and adds only the strike-through.
            bottomPriceView?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            bottomPriceView?.paint?.isAntiAlias = true
            topTitleView?.let { it.text = discountPriceName }
            priceView?.let { it.text = vipDiscountPriceText() + "元" }
            topTitleView?.let { applyPinkTextColor(it) }
            priceView?.let { applyPinkTextColor(it) }
            return
        }
        topTitleView?.let { it.text = priceName }
        priceView?.let { it.text = seasonPriceText() + "元" }
        topTitleView?.let { applyGreyTextColor(it) }
        priceView?.let { applyGreyTextColor(it) }
        if (!discountPriceName.isNullOrEmpty()) {
            showView(bottomPriceView)
            bottomPriceView?.let { it.text = discountPriceName + vipDiscountPriceText() + "元" }
            bottomPriceView?.let { applyPinkTextColor(it) }
            // Clears any strike-through left from an earlier call that took the first branch.
            bottomPriceView?.paint?.flags = 0
        } else {
            hideView(bottomPriceView)
        }
    }

    /**
     * Always stops the countdown first. SUCCESS removes every handler message, so no polling or QR
     * refresh fires afterwards, and cancels the order check before showing the result. Bundle
     * style uses the toast path, other styles the dialog. OVERDUE, FAIL and ERROR show the failure
     * dialog; any other state only stops the countdown.
     */
    private fun handleOrderState(state: String, checkOrderResult: CheckOrderResult?) {
        countdownController?.stop()
        when (state) {
            "SUCCESS" -> {
                handler.removeCallbacksAndMessages(null)
                payViewModel?.cancelOrderCheck()
                payViewModel?.unregisterOrderCheckBroadcast()
                if (isBundleStyle) {
                    onBundlePaySuccess(this, checkOrderResult?.expireTimeToast, fromPage)
                    return
                }
                onPaySuccess(this, seasonTitle, checkOrderResult?.expireTime, fromPage)
            }

            "OVERDUE", "FAIL", "ERROR" -> {
                showPayFailDialog(this, BiliAccount.get(this).mid())
            }
        }
    }

    private fun applyGreyTextColor(view: TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, ColorResources.grey_white))
    }

    private fun applyPinkTextColor(view: TextView) {
        view.setTextColor(ContextCompat.getColor(view.context, ColorResources.pink))
    }

    /**
     * These helpers accept null so they can be used on optional views. GONE removes the view from
     * layout, while INVISIBLE keeps its space.
     */
    private fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    private fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    private fun invisibleView(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /**
     * Shows and loads the badge only for a TV VIP; others get it hidden.
     */
    private fun updateVipBadge() {
        if (TvUtils.isTvVip()) {
            showView(bigVipBadge)
            TvImageLoader.get().displayImage(faceLogoUrl, bigVipBadge)
        } else {
            hideView(bigVipBadge)
        }
    }

    /**
     * Returns null without registering anything when there is no view model. Observers are tied to
     * this activity's lifecycle. A cancelled order check removes pending message 1 so polling
     * stops.
     */
    private fun observeViewModel(): PayViewModel? {
        val payViewModel = payViewModel ?: return null
        payViewModel.showLoadingLiveData
            .observe(this) { onShowLoading(it) }
        payViewModel.orderCreateLiveData1
            .observe(this) { onOrderCreated(it) }
        payViewModel.refreshQrLiveData
            .observe(this) { onQrRefreshed(it) }
        payViewModel.orderCheckCancelLiveData
            .observe(this
            ) {
                BLog.d(logTag(), "getOrderCheckCancelLiveData().observe subscribeUi() called")
                handler.removeMessages(1)
            }
        payViewModel.checkOrderLiveData
            .observe(this) { onCheckOrderResult(it) }
        payViewModel.qrAuthUrlLiveData1
            .observe(this) { onLoginQrUrlResult(it) }
        payViewModel.loadingQRCodeLiveData
            .observe(this) { onLoadingQrCode(it) }
        payViewModel.loginQRAuthCodeResultLiveData.observe(
            this
        ) { onLoginQrAuthResult(it) }
        payViewModel.seasonLiveData.observe(this) {
            onSeasonLoaded(it)
        }
        return payViewModel
    }

    /**
     * Parts between "##" markers are coloured. For example "valid for ##30 days## more" splits
     * into "valid for ", "30 days" and " more", and only the odd index 1 gets the pink span. The
     * toast also sets RESULT_OK and finishes; any exception skips the toast, the result and the
     * finish.
     */
    private fun showPaySuccessToast(activity: Activity, expireTimeToast: String?) {
        try {
            val toast = Toast(activity)
            val view = LayoutInflater.from(activity).inflate(LayoutIds2.pay_toast, null)
            val tv_prompt = view.findViewById<TextView>(ViewIds2.tv_prompt)
            if (expireTimeToast.isNullOrEmpty()) {
                hideView(tv_prompt)
            } else {
                // "##" 之间的文字高亮显示
                val arr = expireTimeToast.split("##")
                val builder = arr.takeIf { it.isNotEmpty() }?.run {
                    SpannableStringBuilder().also {
                        forEachIndexed { index, part ->
                            val spanStr = part
                            // Odd indices are the text that lay between a pair of markers.
                            if (index % 2 != 0) {
                                val spanStr2 = SpannableString(part)
                                spanStr2.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FF6186")),
                                    0,
                                    spanStr2.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                it.append(spanStr2)
                            } else {
                                it.append(spanStr)
                            }
                        }
                    }
                } ?: SpannableStringBuilder(expireTimeToast)
                tv_prompt.setText(builder)
            }

            toast.setView(view)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
            toast.show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Reports the result click with the current mid and order id, then shows the toast on the UI
     * thread. A null scenes becomes the string "null" through toString.
     */
    fun onBundlePaySuccess(
        activity: Activity,
        expireTimeToast: String?,
        scenes: String?
    ) {
        val orderId = payViewModel?.orderId ?: ""
        val params = mapOf(
            "mid_order" to BiliAccount.get(activity).mid().toString(),
            "order_id" to orderId,
            "scenes" to scenes.toString()
        )
        NeuronReportHelper.reportClick("ott-vip.single-pay.result.0.click", params)

        Task.UI_THREAD_EXECUTOR.execute {
            showPaySuccessToast(activity, expireTimeToast)
        }
    }

    /**
     * Same report as the bundle path, followed by the success dialog on the UI thread.
     */
    fun onPaySuccess(
        activity: Activity,
        seasonTitle: String?,
        expireTime: String?,
        scenes: String?
    ) {
        val orderId = payViewModel?.orderId ?: ""
        val params = mapOf(
            "mid_order" to BiliAccount.get(activity).mid().toString(),
            "order_id" to orderId,
            "scenes" to scenes.toString()
        )
        NeuronReportHelper.reportClick("ott-vip.single-pay.result.0.click", params)
        Task.UI_THREAD_EXECUTOR.execute {
            showPaySuccessDialog(expireTime, seasonTitle, activity)
        }
    }

    /**
     * Adds the expiry text on a second line only when it is not blank. Confirm or back-key release
     * dismisses, sets RESULT_OK and finishes. Back-key press is consumed. The dialog is shown only
     * if the activity is neither destroyed nor finishing.
     */
    private fun showPaySuccessDialog(expireTime: String?, seasonTitle: String?, activity: Activity) {
        val content = if (expireTime.isNullOrBlank()) {
            "你已成功购买《$seasonTitle》"
        } else {
            "你已成功购买《$seasonTitle》\n$expireTime"
        }
        val dialog = TvDialog.Builder(activity)
            .setType(1)
            .setTitle("购买成功")
            .setMessage(content)
            .setMessageGravity(Gravity.CENTER)
            .setPositiveButton(TvUtils.getString(StringRes3.confirm)) { it, _ ->
                it.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            .create()
        if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
            dialog.setBackListener(object : TvDialog.OnBackListener {
                override fun onBackUp(): Boolean {
                dialog.dismiss()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                return true
                }

                override fun onBackDown(): Boolean = true
            })
            dialog.show()
        }
    }

    /**
     * Runs on the UI thread and shows the UID and current order id. Confirm finishes without
     * setting a result.
     */
    private fun showPayFailDialog(activity: Activity, mid: Long?) {
        Task.UI_THREAD_EXECUTOR.execute {
            val orderId = payViewModel?.orderId ?: ""
            val dialog = TvDialog.Builder(activity)
                .setType(1)
                .setTitle("购买失败")
                .setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：$mid\n订单号：$orderId")
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(StringRes3.confirm)) { it, _ ->
                    it.dismiss()
                    activity.finish()
                }
                .create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    private fun onLoginQrUrlFailed() {
        showQrError("")
    }

    /**
     * Hides the loading spinner, fades the QR out and makes the error holder focusable and
     * focused, so a confirm key there re-requests the QR code.
     */
    fun showQrError(message: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            hideView(qrLoading)
            qrImageView.animate().alpha(0f).start()
            qrScanningView.visibility = View.GONE
            qrErrorHolder.visibility = View.VISIBLE
            qrErrorHolder.isFocusable = true
            qrErrorHolder.requestFocus()
        }
    }

    /**
     * refreshType 2 marks a pay QR and 3 a login QR; other values schedule nothing. The bitmap is
     * built on the calling thread. If it cannot be built, the same message type retries after 4000
     * ms. If it can, the bitmap is shown on the UI thread and the refresh is scheduled: type 2
     * after qrTimeoutMillis (240000 ms), type 3 after 480000 ms.
     */
    fun showQrCode(url: String, refreshType: Int) {
        val qrSize = if (isClassShowStyle) {
            fapp.resources.getDimensionPixelSize(DimenIds.px_220)
        } else {
            fapp.resources.getDimensionPixelSize(DimenIds.px_260)
        }
        val bitmap = getQrCodeBitmap(
            url,
            qrSize,
            Color.TRANSPARENT,
            0f
        )
        if (bitmap == null) {
            showQrError("获取二维码失败，点击重试")
            if (refreshType == 2) {
                handler.removeMessages(2)
                handler.sendEmptyMessageDelayed(2, 4000)
            } else if (refreshType == 3) {
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 4000)
            }
        } else {
            Task.UI_THREAD_EXECUTOR.execute {
                val qrImageView = qrImageView
                // 回收上一张二维码图片
                val old = qrImageView.getTag(ViewIds2.barcode)
                // The previous bitmap is kept in the view tag. It is detached from the view before
                // being recycled, so the view never draws a recycled bitmap.
                if (old is Bitmap) {
                    qrImageView.setImageBitmap(null)
                    if (!old.isRecycled) {
                        old.recycle()
                    }
                }
                qrImageView.setTag(ViewIds2.barcode, bitmap)
                qrImageView.setImageBitmap(bitmap)
                qrImageView.animate().alpha(1f).start()

                qrScanningView.visibility = View.VISIBLE

                hideView(qrLoading)
                invisibleView(qrErrorHolder)
                if (refreshType == 2) {
                    handler.removeMessages(2)
                    handler.sendEmptyMessageDelayed(2, qrTimeoutMillis)
                } else if (refreshType == 3) {
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 480000L)
                }
            }
        }
    }

    /**
     * Null results are ignored. Otherwise the login QR is shown with refresh type 3 and the view
     * model starts polling for the scan result.
     */
    private fun onLoginQrUrlLoaded(qrAuthUrl: QRAuthUrl?) {
        if (qrAuthUrl == null) return
        val url = qrAuthUrl.url
        showQrCode(url, 3)
        payViewModel?.startQueryLoginQRResult(this, qrAuthUrl)
    }

    /**
     * Makes the error holder non-focusable while loading so focus cannot land on a hidden retry
     * target.
     */
    fun showQrLoading() {
        Task.UI_THREAD_EXECUTOR.execute {
            qrImageView.animate().alpha(0f).start()
            qrScanningView.visibility = View.GONE
            qrErrorHolder.visibility = View.INVISIBLE
            qrErrorHolder.isFocusable = false
            showView(qrLoading)
        }
    }

    /**
     * A desk of style "2" for a non-VIP sends the user to pay_v2, which also finishes this page.
     * Otherwise, for non-lessons, message 4 queries the season, with arg1 1 when the view model
     * reports a remote login. Login QR refreshes and login polling are then cancelled. Result 200
     * is set if the login state differs from the one at creation.
     */
    private fun onAccountReady(desk: CashierDesk?) {
        if (desk?.style == "2" && !TvUtils.isTvVip()) {
            openPayV2()
        } else {
            handler.removeMessages(4)
            if (!isLesson) {
                val msg = Message.obtain().apply {
                    what = 4
                    arg1 = if (payViewModel?.mRemoteLogin == true) 1 else 0
                }
                handler.sendMessage(msg)
            }
            handler.removeMessages(3)
            payViewModel?.tryCancelQRResultTask()
            if (wasLoggedIn != BiliAccount.get(fapp).isLogin) {
                setResult(200)
            }
        }
    }

    /**
     * Chooses from the current login state each time, so calling it after a login switches from
     * the login QR to order creation.
     */
    private fun requestQRCode() {
        val loggedIn = BiliAccount.get(fapp).isLogin
        if (loggedIn) {
            payViewModel?.createOrder(
                BiliAccount.get(this).accessKey,
                seasonId,
                seasonType ?: 0,
                epid,
                avid,
                cid,
                buildTrackExtra(),
                spmidFrom
            )
        } else {
            payViewModel?.loadLoginQRAuthCode(seasonId ?: "", seasonType ?: 0)
        }
    }

    /**
     * Clears every pending handler message first so no poll fires behind the dialog. Any
     * dismissal, including confirm, requests a fresh QR code.
     */
    private fun showQrExpiredDialog(activity: Activity) {
        handler.removeCallbacksAndMessages(null)
        Task.UI_THREAD_EXECUTOR.execute {
            val dialog = TvDialog.Builder(activity).setType(1)
                .setTitle("提示").setMessage("二维码失效啦，请刷新页面重新扫码支付吧").setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(StringRes3.confirm)) { it, _ ->
                    it.dismiss()
                }.create()
            dialog.setOnDismissListener {
                requestQRCode()
            }
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    @Deprecated("Use JumpHalfVipScreen.getVipHalfScreenRouteRequest().")
    private fun openVip(cashierDesk: CashierDesk?) {
        // A desk with fullScreen "0" goes to "/vip_half_screen" when its style is null or "0", and
        // to "/vip_half_screen_v2" otherwise. Any other desk, including null, goes to "/vip".
        val url = if (cashierDesk?.fullScreen == "0") {
            if (cashierDesk.style == null || cashierDesk.style == "0") {
                "/vip_half_screen"
            } else {
                "/vip_half_screen_v2"
            }
        } else {
            "/vip"
        }
        // CashierExtras receives the chosen url so it can add the v2-only extras.
        val action = RouteRequest.Builder(schemeUri(url)).extras(CashierExtras(url, cashierDesk)).requestCode(REQUEST_CODE_CASHIER).build()
        BLRouter.routeTo(action, this)
    }

    /**
     * Forwards the current state through PayExtras and finishes this page right away, without
     * waiting for a result.
     */
    private fun openPayV2() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/pay_v2")).extras(PayExtras()).requestCode(REQUEST_CODE_PAY_V2).build(),
            this
        )
        finish()
    }

    /**
     * The refresh runs only once per teenager-page visit. The payment guide is marked on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (needRefreshOnResume) {
            tvVipInfo = AccountHelper.getTvVipInfo()
            requestQRCode()
            needRefreshOnResume = false
        }
        PaymentGuides.setPaymentGuided(jumpSource, epid)
    }

    /**
     * Any RESULT_OK whose data carries isFinish true closes this page, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val isFinish = data.getBooleanExtra("isFinish", false)
                if (isFinish) {
                    finish()
                }
            }
        }
    }

    /**
     * Removes the VIP listener and stops the countdown. Handler messages are cleared only by the
     * back key and success paths, but MessageHandler holds the activity weakly.
     */
    override fun onDestroy() {
        super.onDestroy()
        AccountHelper.removeTvVipInfoListener(tvVipInfoListener)
        countdownController?.stop()
    }

    /**
     * Voice commands are blocked while the page is started and unblocked in onStop, before the
     * base call.
     */
    override fun onStart() {
        super.onStart()
        SelsarixVoiceControlManager.blockVoiceCommand(this)
    }

    override fun onStop() {
        SelsarixVoiceControlManager.unblockVoiceCommand(this)
        super.onStop()
    }

    /**
     * The listener is removed only when no fragment back-stack entries remain. All pending handler
     * messages are always removed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val count = supportFragmentManager.backStackEntryCount
        if (count <= 0) {
            AccountHelper.removeTvVipInfoListener(tvVipInfoListener)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The tvod layout needs bundle style without class style. The class style wins whatever the
     * bundle flag is. Anything else gets the default layout.
     */
    override fun getContentLayoutId(): Int {
        return if (isBundleStyle && !isClassShowStyle) {
            LayoutIds2.activity_pay_tvod
        } else if (isClassShowStyle) {
            LayoutIds2.activity_pay_class
        } else {
            LayoutIds2.activity_pay
        }
    }

    /**
     * Routes every key event through the pre-dispatch hook before this page's own handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    override fun getPvEventId(): String {
        return "ott-vip.single-pay.0.0.pv"
    }

    /**
     * cashier_type follows the same rule as buildTrackExtra: "2" for a class-style lesson, "1" for
     * another lesson, "0" otherwise.
     */
    override fun getPvExtra(): Bundle {
        val data = Bundle()
        data.putString("internal_link_id", internalLinkId)
        data.putString("internal_track_id", internalTrackId)
        val isLogin = BiliAccount.get(fapp).isLogin
        data.putString("is_login", if (isLogin) "1" else "0")
        data.putString("vedio_type", if (isLesson) "2" else "1")
        if (isLesson) {
            data.putString("cashier_type", if (isClassShowStyle) "2" else "1")
        } else {
            data.putString("cashier_type", "0")
        }
        return data
    }

    /**
     * The operation code is confirm "0", back "1", up "2", down "3", left "4", right "5", other
     * "6". Null ids are sent as the string "null" through toString.
     */
    private fun reportKeyEvent(event: KeyEvent) {
        val status = if (event.isConfirmKey()) {
            "0"
        } else if (event.isBackKey()) {
            "1"
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            "2"
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            "3"
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            "4"
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            "5"
        } else {
            "6"
        }
        val eventParams = mapOf(
            "internal_track_id" to internalTrackId.toString(),
            "avid" to avid.toString(),
            "cid" to cid.toString(),
            "season_id" to seasonId.toString(),
            "epid" to epid.toString(),
            "operation" to status,
            "type" to when {
                classSubType == "class" -> "1"
                classSubType == "charging" -> "2"
                else -> "0"
            },
            "from_spmid" to (vipFromSpmid ?: ""),
            "spmid" to (vipSpmid ?: "")
        )
        NeuronReportHelper.reportClick(
            "ott-platform.ott-recommend.course-cashier.0.click",
            eventParams
        )
    }

    /**
     * Any key event, down or up, stops the left guide countdown, but only key-down events are
     * reported. Up and down from the error holder or pay panel move focus to the login button or
     * the open-VIP button when visible. Otherwise they are consumed so focus stays put. All other
     * keys use default dispatch.
     */
    private fun dispatchKeyEventOrigin(event: KeyEvent?): Boolean {
        // 有按键操作时停止左侧引导倒计时
        countdownController?.stop()

        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                reportKeyEvent(event)
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (currentFocus == qrErrorHolder || currentFocus == payPanel) {
                            if (tvLoginNow.visibility == View.VISIBLE) {
                                tvLoginNow.requestFocus()
                            }
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (currentFocus == qrErrorHolder || currentFocus == payPanel) {
                            if (openVipView.visibility == View.VISIBLE) {
                                openVipView.requestFocus()
                            }
                            return true
                        }
                        return super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Pre-dispatch notification runs before the activity's own handling of the same event.
     */
    private fun hookDispatchKeyEvent(instance: PayActivity, event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(instance, event)
        return instance.dispatchKeyEventOrigin(event)
    }

    /**
     * The base context passes through Hooks.hookAttachContext before the activity attaches it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Builds the route extras for the VIP cashier. picBig and picSmall are taken only when priceBg
     * has exactly two entries; otherwise both are "". A null entry among the two becomes "" when
     * put.
     */
    private inner class CashierExtras(
        private val url: String,
        private val cashierDesk: CashierDesk?
    ) : (MutableBundleLike) -> Unit {

        val picBig = if (cashierDesk?.priceBg?.size == 2) {
            cashierDesk.priceBg?.get(0)
        } else ""

        val picSmall = if (cashierDesk?.priceBg?.size == 2) {
            cashierDesk.priceBg?.get(1)
        } else ""

        override fun invoke(it: MutableBundleLike) {
            it.put("from", "playep")
            it.put("bundle_season_id", seasonId ?: "")
            it.put("is_main_recommend", isMainRecommend ?: "")
            it.put("regionid", regionId ?: "")
            it.put("enter_type", enterType ?: "")
            it.put("vip_spmid", vipSpmid ?: "")
            // The forwarded spmid_from is always the half-screen purchase click id, not this
            // page's own spmidFrom.
            it.put(
                "spmid_from",
                "ott-vip.half-screen-cashier.vip-purchase.0.click"
            )

            it.put("vip_from_spmid", vipFromSpmid ?: "")
            it.put("internal_link_id", internalLinkId ?: "")
            it.put("internal_link_id2", internalLinkId2 ?: "")
            it.put("internal_track_id", internalTrackId ?: "")
            it.put("source", intent.getStringExtra("source") ?: "")
            it.put("section_id", sectionId ?: "")
            it.put("watch_right", watchRight ?: "")
            it.put("section_type", sectionType ?: "")
            it.put("ott_track_id_card", cardTrackId ?: "")
            it.put("ott_track_id_cashier", cashierTrackId ?: "")
            // 新版半屏收银台需要的图片、默认焦点、背景等参数
            if (url == "/vip_half_screen_v2") {
                // These extras are added only for the v2 half-screen route; the other routes get
                // only the common ids.
                it.put(
                    "cashier_rights_pic",
                    cashierDesk?.cashierRightsPic ?: ""
                )
                it.put(
                    "cashier_rights_pic_no4k",
                    cashierDesk?.cashierRightsPicNo4k ?: ""
                )
                it.put(
                    "default_focus",
                    cashierDesk?.defaultFocus ?: ""
                )
                it.put("background", cashierDesk?.background ?: "")
                it.put("pic_big", picBig ?: "")
                it.put("pic_small", picSmall ?: "")
                it.put("new_corner", cashierDesk?.isNewCorner1()?.toString() ?: "")
                it.put("poster", cashierDesk?.poster ?: "")
                // The guest window is serialized to JSON only when the desk has one; otherwise the
                // key is left out.
                cashierDesk?.window?.let { mWindow ->
                    val gson = Gson()
                    val windowJson: String = gson.toJson(mWindow)
                    it.put("guest_window", windowJson)
                }
            }
        }
    }

    /**
     * Copies the current field values, so prices and texts already replaced by onOrderCreated are
     * the ones forwarded to pay_v2.
     */
    private inner class PayExtras : (MutableBundleLike) -> Unit {
        override fun invoke(it: MutableBundleLike) {
            it.put("source", intent.getStringExtra("source") ?: "")
            it.put("bundle_avid", avid ?: "")
            it.put("bundle_epid", epid ?: "")
            it.put("bundle_cid", cid ?: "")
            it.put("bundle_is_lesson", if (isLesson) "1" else "0")
            it.put("bundle_season_id", seasonId ?: "")
            it.put("bundle_season_cover", seasonCover ?: "")
            it.put("bundle_season_type", seasonType.toString())
            it.put("bundle_season_title", seasonTitle ?: "")
            it.put("bundle_season_price", seasonPrice ?: "")
            it.put("bundle_season_vip_discount_price", seasonVipDiscountPrice ?: "")
            it.put("bundle_desc", seasonDesc ?: "")
            it.put("from_page", fromPage ?: "")
            it.put("bundle_season_price_name", priceName ?: "")
            it.put("bundle_season_vip_discount_price_name", discountPriceName ?: "")
            it.put("bundle_show_device", showDevice ?: "")

            it.put("is_main_recommend", isMainRecommend ?: "")
            it.put("regionid", regionId ?: "")
            it.put("enter_type", enterType ?: "")
            it.put("vip_spmid", vipSpmid ?: "")
            it.put("vip_from_spmid", vipFromSpmid ?: "")
            it.put("internal_link_id", internalLinkId ?: "")
            it.put("internal_link_id2", internalLinkId2 ?: "")
            it.put("internal_track_id", internalTrackId ?: "")
            it.put("section_id", sectionId ?: "")
            // Passed on as "1" or "0" so the next page can read it with the same exact-"1" rule.
            it.put("bundle_style", if (!isBundleStyle) "0" else "1")
            it.put("bundle_background", bundleBackground ?: "")
            it.put("ott_track_id_card", cardTrackId ?: "")
            it.put("ott_track_id_cashier", cashierTrackId ?: "")
        }
    }

    /**
     * Runs on the main looper and holds the activity weakly. A message that arrives after the
     * activity is collected, or while there is no view model, does nothing.
     */
    class MessageHandler(activity: PayActivity) :
        Handler(Looper.getMainLooper()) {

        private val ref = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val act = ref.get() ?: return
            val component = ref.get() ?: return
            val payViewModel = component.currentPayViewModel() ?: return
            val seasonId = act.seasonId
            val seasonType = act.seasonType
            when (msg.what) {
                // Message 1 polls the order status; onCheckOrderResult handles the reply.
                REFRESH_TASK_WHAT -> payViewModel.checkOrder(
                    BiliAccount.get(act).accessKey,
                    seasonId,
                    seasonType ?: 0
                )

                // Message 2 re-fetches the pay QR with the same arguments as createOrder,
                // including fresh tracking JSON.
                REFRESH_QR_CODE_WHAT -> payViewModel.fetchQrCode(
                    BiliAccount.get(act).accessKey,
                    seasonId,
                    seasonType ?: 0,
                    act.epid,
                    act.avid,
                    act.cid,
                    act.buildTrackExtra(),
                    act.spmidFrom
                )

                // Message 3 reloads the login QR code, with "" and 0 standing in for missing
                // season values.
                REFRESH_QR_AUTH_CODE_WHAT -> payViewModel.loadLoginQRAuthCode(
                    seasonId ?: "",
                    seasonType ?: 0
                )

                // Message 4 queries the season only when seasonId is set; arg1 1 becomes true.
                QUERY_SEASON_QUERY_WHAT -> {
                    seasonId?.let {
                        payViewModel.querySeason(msg.arg1 == 1, it)
                    }
                }
            }
        }
    }

    /**
     * Only true shows the loading state; false and null leave the QR area unchanged.
     */
    private fun onShowLoading(it: Boolean?) {
        if (it == true) {
            showQrLoading()
        }
    }

    /**
     * On failure the prices are hidden. Error code -101 opens the teenager page. Any other error
     * shows a toast and the QR retry state. Code 6009002 also sets RESULT_OK and finishes, and
     * code 6003002 sets finishOnSuccess for onSeasonLoaded. On success the check start time,
     * prices and texts are taken from the order, each text falling back to its previous value when
     * showExt gives null, and the price views are redrawn.
     */
    private fun onOrderCreated(it: Result<Any?>?) {
        if (it == null) return
        if (it.isFailure) {
            hidePriceViews()
            var error: BiliApiException? = null
            val ex = it.exceptionOrNull()
            if (ex is BiliApiException) {
                error = ex
            }
            if (error != null && error.mCode == -101) {
                openTeenagerPage()
            } else {
                val errorMsg = error?.message ?: unknownErrorMsg
                TvToastHelper.showToastShort(this, errorMsg)
                if (error != null && error.mCode == 6009002) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Assigned on every failure, so a later error with a different code clears an
                // earlier true.
                finishOnSuccess = error != null && error.mCode == 6003002
                showQrError("获取二维码失败，点击重试")
            }
        } else if (it.isSuccess) {
            val orderCreateResult = it.getOrNull() as? OrderCreateResult
            orderCreateResult?.let { order ->
                payViewModel?.payViewModelConfig?.checkStartTime = order.orderCreateTime

                seasonPrice = order.originalAmount
                seasonVipDiscountPrice = if (order.payAmount?.isNotEmpty() == true) order.payAmount else seasonVipDiscountPrice

                priceName = order.showExt?.amountName ?: priceName
                discountPriceName = order.showExt?.payName ?: discountPriceName
                showDevice = order.showExt?.showDevice ?: showDevice

                guideBigMsg = order.showExt?.guideBigMsg ?: guideBigMsg
                guideSmallMsg = order.showExt?.guideSmallMsg ?: guideSmallMsg
                guideCornermarkMsg = order.showExt?.guideCornermarkMsg ?: guideCornermarkMsg
                priceSuffix = order.showExt?.priceSuffix ?: priceSuffix
                qrcodeMsg = order.showExt?.qrcodeMsg ?: qrcodeMsg
                showOriginalPrice = order.showExt?.showOriginalAmount ?: showOriginalPrice
                showPayPrice = order.showExt?.showPayAmount ?: showPayPrice
                expireDesc = order.showExt?.expireDesc ?: expireDesc

                if (isClassShowStyle) {
                    showClassPriceState()
                } else {
                    showPriceState()
                }
            }
        }
    }

    /**
     * A failed refresh toasts the error and shows the retry state. A success displays the returned
     * URL, or "" when absent, with refresh type 2.
     */
    private fun onQrRefreshed(it: Result<Any?>?) {
        if (it!!.isFailure) {
            val error = it.exceptionOrNull()
            val errorMsg = error?.message ?: unknownErrorMsg

            TvToastHelper.showToastShort(this, errorMsg)
            showQrError("获取二维码失败，点击重试")
        } else if (it.isSuccess) {
            val payOrder = it.getOrNull() as? PayOrder
            showQrCode(payOrder?.qrCodeUrl ?: "", 2)
        }
    }

    /**
     * A failure only toasts and schedules no new check, so polling stops until something else
     * restarts it.
     */
    private fun onCheckOrderResult(it: Result<Any?>?) {
        if (it!!.isFailure) {
            val error = it.exceptionOrNull()
            val errorMsg = error?.message ?: unknownErrorMsg

            TvToastHelper.showToastShort(this, errorMsg)
        } else if (it.isSuccess) {
            onOrderChecked(it.getOrNull() as? CheckOrderResult)
        }
    }

    private fun onLoginQrUrlResult(it: Result<Any?>?) {
        if (it == null) return
        if (it.isFailure) {
            onLoginQrUrlFailed()
        } else if (it.isSuccess) {
            onLoginQrUrlLoaded(it.getOrNull() as? QRAuthUrl)
        }
    }

    /**
     * Only an explicit false is ignored, so a null value also shows the loading state.
     */
    private fun onLoadingQrCode(it: Boolean?) {
        if (it == false) return
        showQrLoading()
    }

    /**
     * A failed login poll reloads the login QR after 500 ms through message 3. A successful one
     * sets result 200 without closing the page.
     */
    private fun onLoginQrAuthResult(it: Result<Any?>?) {
        if (it == null) return
        if (it.isFailure) {
            handler.removeMessages(3)
            handler.sendEmptyMessageDelayed(3, 500)
        } else if (it.isSuccess) {
            setResult(200)
        }
    }

    /**
     * A paid season sets RESULT_OK and finishes only when finishOnSuccess is set. An unpaid season
     * whose data asks for a retry re-queries after 3000 ms with arg1 1. Otherwise nothing is
     * scheduled.
     */
    private fun onSeasonLoaded(it: PaySeasonData?) {
        if (it == null) return
        if (UniformSeasonHelper.isPaid(it.season())) {
            setResult(Activity.RESULT_OK)
            if (finishOnSuccess) {
                finish()
            }
        } else if (it.shouldRetry()) {
            handler.removeMessages(4)
            val msg = Message.obtain().apply {
                what = 4
                arg1 = 1
            }
            handler.sendMessageDelayed(msg, 3000)
        }
    }

    companion object {

        /**
         * The handler compares msg.what against these values, while the scheduling calls use the
         * literals 1 to 4, so the two must stay equal.
         */
        const val REFRESH_QR_CODE_WHAT = 2
        const val REFRESH_QR_AUTH_CODE_WHAT = 3
        const val REFRESH_TASK_WHAT = 1
        const val QUERY_SEASON_QUERY_WHAT = 4

        /**
         * Request codes for the routes started here; onActivityResult does not distinguish them.
         */
        const val REQUEST_CODE_PAY_V2 = 1006

        const val REQUEST_CODE_TEENAGER = 1000
        const val REQUEST_CODE_CASHIER = 1004
    }
}
