/*
 * Drives a half-screen VIP purchase panel for TV: continueCreate turns the launch extras into
 * tracking fields and the extendParams JSON, and loadCashierData fetches the price panel and the
 * cashier desk together, binding up to two price cards through PanelCallback only after both have
 * returned. Each card is either expanded, with price, benefits and a QR code, or compact, with
 * price only. Focus listeners on the two containers, the login button and the open-VIP button
 * rebuild cards on each focus change and repoint one shared set of view fields at whichever card
 * was expanded last. QR codes come from an order request on executor that fills qrCache and
 * answers through qrRefreshCallback, and the bitmaps are applied on the UI thread. A coupon window
 * holds the price roll back behind a red envelope dialog until it is dismissed, login and child
 * results decide the activity result and when the panel finishes, and any key event stops the
 * optional guide countdown.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResources
import app.core.CommonDimens
import app.core.DimenIds
import app.core.DimenRes2
import app.core.Dimens
import app.core.DrawableIds2
import app.core.Drawables
import app.core.LayoutIds2
import app.core.StringRes3
import app.core.Strings
import app.core.ViewIds
import app.core.ViewIds2
import app.core.VipPanelReporter
import bolts.Task
import com.alibaba.fastjson.JSONException
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.RedEnvelopeDialogDismissListener
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.vip.VipSkuShowCache
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.InfiniteLoopAdapter
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.QrQueryCallable
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.VipRedEnvelopeDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Half-screen VIP cashier panel. It reads its launch extras into tracking fields, builds the
 * extendParams JSON, binds the big and small price cards, follows account changes, and can show a
 * guide countdown.
 *
 * This half-screen VIP panel holds two stacked cards. Either card can be shown expanded with
 * price, benefits and QR code, or compact with price only.
 */
open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {

    private var priceView: TextView? = null

    private var originPriceView: TextView? = null

    private var queryRef: String? = null

    private var priceUnitView: TextView? = null

    private var discountView: TextView? = null

    private var sourceId: String? = null

    private var priceGroup: Group? = null

    private var agreementView: TextView? = null

    private var contentType: String? = null

    private var qrLayout: View? = null

    var isPreview: String? = null

    var fromSpmid: String? = null

    private var closeView: View? = null

    private var hasFree: String? = null

    private var entrySource: String? = null

    private var leftView: ImageView? = null

    private var isAd: String? = null

    private var isAutoRenew: Boolean = false

    private var lastFocusedView: View? = null

    private var entryPoint: String? = null

    private var loadingTextView: TextView? = null

    private var cardLoc: String? = null

    private var qrBorderLayout: DrawRelativeLayout? = null

    var epId: String? = null

    private var backgroundImage: BiliImageView? = null

    private var qrProgressBar: ProgressBar? = null

    var seasonId: String? = null

    /**
     * Read from the selected_index extra. It is forwarded to the VIP page and returned in the
     * activity result when previewVideoIndex is negative and this value is zero or more.
     */
    var selectedIndex: Int = 0

    private var currentQrcodeUrl: String? = null

    private var rankIdx: String? = null

    private var isFromPreview: Boolean = false

    private var couponMoney: Int = 0

    private var orderId: String? = null

    private var qrQueryCallable: QrQueryCallable? = null

    private var vipWindow: VipWindow? = null

    private var benefitsList: SmoothAutoScrollRecyclerView? = null

    var pendingIndex: Int? = null

    private var benefitTitleView: TextView? = null

    private var accountListener: VipPaymentHelper.BiliAccountListener? = null

    private var paySuccessTimer: Timer? = null

    private var isTrial: Boolean = false

    private var countDownMaxTime: Int = 0

    private var guestLoginDuration: Int = 0

    private var isCoupon: Boolean = false

    private var guideTipsShown: Boolean = false

    private var rollView: PriceDigitRollViewV2? = null

    private var hasSetFinish: Boolean = false

    private var content: VipPanel.Content? = null

    private var qrAuthUrl: QRAuthUrl? = null

    private var redEnvelopeShown: Boolean = false

    private var authCode: String? = null

    private var pendingVipWindow: VipWindow? = null

    private var accessKey: String? = null

    private var redEnvelopeDialog: VipRedEnvelopeDialog? = null

    private var rootContainer: View? = null

    private var rankType: String? = null

    private var titleView: TextView? = null

    private var activityCode: String? = null

    private var subtitleView: TextView? = null

    private var appInstk: String? = null

    private var descView: TextView? = null

    private var loadingImage: LoadingImageView? = null

    private var cachedId: Long? = null

    private var tipsView: TextView? = null

    private var errorView: View? = null

    private var sessionKey: String? = null

    private var loginButton: TextView? = null

    private var qrView: View? = null

    private var expIds: String? = null

    private var vipStatusView: TextView? = null

    private var qrCodeContainer: View? = null

    private var tvAppVersion: String? = null

    private var contentLayout: ConstraintLayout? = null

    private var qrTitleView: TextView? = null

    private var from: String? = null

    private var qrSubtitleView: TextView? = null

    private var governanceType: String? = null

    var source: String? = null

    private var qrTipsView: TextView? = null

    private var enterId: String? = null

    private var platform: String? = null

    private var avatarView: CircleImageView? = null

    private var contentId: String? = null

    private var isSplitSectionFreeVipItem: Boolean = false

    private var nicknameView: TextView? = null

    private var purchaseGuideStyle: String? = null

    /**
     * 大会员标题
     */
    private var title: TextView? = null

    private var userInfoView: View? = null

    private var purchaseGuideVersion: String? = null


    private var vipBadgeView: SimpleDraweeView? = null

    private var purchaseGuideType: String? = null

    private var bannerImage: BiliImageView? = null

    private var pendantView: SimpleDraweeView? = null

    private var orderType: String? = null

    private var vipIconImage: BiliImageView? = null

    var selectedContent: VipPanel.Content? = null

    private var clearType: String? = null

    private var brandImage: BiliImageView? = null

    private var user: VipPanel.User? = null

    private var productId: String? = null


    private var skuId: String? = null

    /**
     * Container for the first card (card_section1). updateCard(1, …) and bindFirstPanel replace
     * its children, so it may hold either the expanded or the compact layout.
     */
    private var bigCardContainer: ViewGroup? = null

    private var partner: String? = null

    /**
     * Container for the second card (card_section2). Its children are replaced on focus changes,
     * and PanelCallback hides it when the panel has only one price.
     */
    private var smallCardContainer: ViewGroup? = null

    private var couponView: TextView? = null

    private var bmeBrand: String? = null

    private var couponTipsView: TextView? = null

    /**
     * Price entries from the panel response: index 0 feeds the first card and index 1 the second.
     * It stays null until PanelCallback.onDataSuccess sets it, and from then on it holds at least
     * one entry.
     */
    private var contents: List<VipPanel.Content>? = null

    private var payTipsView: TextView? = null

    private var renewTipsView: TextView? = null

    private var couponRollView: PriceDigitRollViewV2? = null

    private var hasShowSplitIcon: Boolean = false

    private var activityTipsView: TextView? = null

    private var priceSuffixView: TextView? = null

    private var expId: String? = null

    private var bottomTipsView: TextView? = null

    private var errorTextView: TextView? = null

    private var svipBackImgUrl: String? = null

    /**
     * Lets compat views inflate vector drawables from resources. It runs during construction,
     * before continueCreate inflates any card layout.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private val logTag: String = "VipHalfScreenActivity"

    private var params: String = ""

    /**
     * Resolved on first use, which comes after the content view is set. updateCard clones this
     * layout and rewrites its constraints to move the two card sections.
     */
    private val rootLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(ViewIds.section_parent)
    }

    private var first: Boolean = true

    var autoScroll: Boolean = true

    private var elapsedTime: Long? = 0L

    /**
     * Parsed once from remote config, with "false" as the default. parseBoolean accepts only
     * "true", in any letter case, so any other value reads as false.
     */
    private val enableRedEnvelopAnimation: Boolean = java.lang.Boolean.parseBoolean(
        ConfigManager.config().get("performance.red_envelop_animation", "false")
    )

    private var errorId: String? = "-1"

    // Order QR codes keyed by content
    private var qrCache: HashMap<String, VipQrcode> = HashMap()

    /**
     * Runs the order requests started by createQrCode. onDestroy shuts it down, and after that it
     * accepts no new tasks.
     */
    val executor: ExecutorService = getThreadFactory()

    /**
     * Started in init and quit in onDestroy. Its looper backs handler, and quitting discards any
     * purchase messages still queued.
     */
    private val handlerThread: HandlerThread = HandlerThread("VIP#BUY")

    private var mode: Int = 10

    private var enableAutoScroll: Boolean = true

    private var recordNumber: String? = ""

    private var errorHint: String? = ""

    /**
     * Registered in continueCreate and removed in onDestroy. It passes false, so a VIP info change
     * refreshes the login area and may set a result, but it never finishes the activity by itself.
     */
    private var tvVipInfoCallback: (TvVipInfo?) -> Unit = { updateLoginState(false) }

    private var focusedIndex: Int = -1

    private var lastFocusedIndex: Int = -1

    private var caption: String = ""

    // Runs purchase work on the background thread
    val handler: Handler

    init {
        handlerThread.start()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val looper = handlerThread.looper
        // All purchase messages posted to handler run on the "VIP#BUY" thread, not the main
        // thread, and the handler holds this activity and the account captured at construction.
        handler = OrderHandler(this, account, looper)
    }

    /**
     * Reopens the coupon gate once the red envelope dialog closes and then plays the price roll
     * that updatePrice set aside. As a result the roll starts only after the dialog is gone.
     */
    private val redEnvelopeDismissListener = object : RedEnvelopeDialogDismissListener {
        override fun onDialogDismissed(id: Long?) {
            couponEnabled = true
            startPriceCountDown()
        }
    }

    /**
     * Maps each Content.id to the view showing its current price, or to null when that price is
     * hidden. LinkedHashMap keeps first-insertion order, and rebinding a card overwrites the entry
     * for its id.
     */
    private var priceViews: MutableMap<Long, View?> = LinkedHashMap()

    /**
     * Read lazily from preferences and shown ahead of the content provider text in the provider
     * line.
     */
    private val payee: String? by lazy {
        getPreferenceHelper()?.optString("payee", "")
    }

    /**
     * Receives the panel response in loadCashierData. It holds this activity, so its results bind
     * the cards directly.
     */
    private var panelCallback = PanelCallback(this)

    private var qrRefreshCallback = object : VipPaymentHelper.QRRefreshCallback {
        override fun refreshOrderCode(key: String, needRefresh: Boolean, content: VipPanel.Content) {
            // The cached code for this key is dropped first, whether or not a new one is
            // requested.
            val qrcode = qrCache.remove(key)
            BLog.e("vip", key + " [] " + qrcode?.token)
            // Only a refresh request switches selectedContent and rebuilds the key from that
            // content. This way the new code lands under the same key shape that refreshQr uses.
            if (needRefresh) {
                selectedContent = content
                BLog.i("QRCODE", "refreshQR...")
                showLoadingState()
                val qrKey = "${selectedContent?.id} + 1 + ${selectedContent?.buyNum}"
                val current = selectedContent
                if (current != null) {
                    createQrCode(qrKey, current, current.couponWindow?.internalTrackId)
                }
            }
        }

        // Called with the order URL plus the access key and token, which buildQrCode hands back as
        // a pair once the bitmap is drawn. A null return means no bitmap could be made.
        override fun showQrBitmap(
            key: String,
            url: String,
            accessKey: String,
            token: String,
            content: VipPanel.Content
        ): Pair<String, String>? {
            return buildQrCode(key, url, accessKey, token, content)
        }
    }

    /**
     * URL of the compact card background, taken from the second priceBg entry of the desk. It is
     * cleared when that list does not hold exactly two entries.
     */
    private var mobile: String? = null

    var spmid: String? = null

    private var url: String? = null

    // skuType 为 "2" 时横幅加载的图片
    private var compactBannerUrl: String? = ""

    private var cashierRightsPic: String? = null

    private var cashierRightsPicNo4k: String? = null

    /**
     * URL of the expanded card background, taken from the first priceBg entry. Each rebind of an
     * expanded card loads it into big_card_bg when it is not empty.
     */
    private var activeCode: String? = null

    var previewVideoIndex: Int = 0

    /**
     * 大会员当前价格
     */
    private var currentPrice: PriceDigitRollViewV2? = null

    /**
     * 大会员角标
     */
    private var tips: TextView? = null

    private var vipDescView: TextView? = null

    private var promptTitle: TextView? = null

    private var promptDesc: TextView? = null

    private var benefitCount: TextView? = null

    /**
     * 小图 二维码，二维码背景
     */
    private var qrCodeImage: ImageView? = null

    /**
     * 二维码请求过程的view
     */
    private var qrScanningView: View? = null

    /**
     * 二维码无法刷取，错误提示
     */
    private var qrErrorHolder: DrawRelativeLayout? = null

    /**
     * 二维码请求过程的进度条
     */
    private var progressBar: ProgressBar? = null

    private var qrCodeTips: TextView? = null

    /**
     * 大卡省xxxx
     */
    private var bigCardSpecialTip: TextView? = null

    private var bigCardLayout: ConstraintLayout? = null

    private var panelLayout: ConstraintLayout? = null

    /**
     * 大会员币种
     */
    private var currency: TextView? = null

    /**
     * 大会员原价
     */
    private var originPrice: TextView? = null

    // 小卡片属性
    private var smallCardBg: BiliImageView? = null

    /**
     * 小会员标题
     */
    private var smallTitle: TextView? = null

    /**
     * 小会员币种
     */
    private var smallCurrency: TextView? = null

    /**
     * 小会员当前价格
     */
    private var smallCurrentPrice: TextView? = null

    /**
     * 小会员角标
     */
    private var smallSpecialTip: TextView? = null

    /**
     * 小会员原价
     */
    private var smallOriginPrice: TextView? = null

    /**
     * 小会员角标下面的文字
     */
    private var smallSpecialTip2: TextView? = null

    private var bigCardBg: BiliImageView? = null

    private var enterType: String? = null

    private var skipMiniApp: String? = "0"

    var entry: String? = null

    // 是否已带动画拉起登录
    private var loginArousePending = false

    // 登录时透传的 scene
    private var loginScene: String? = null

    private var panelTag: String? = null

    private var panelExtra: String? = null

    /**
     * Set by updatePrice when a coupon window holds the price roll back behind the red envelope
     * dialog. startPriceCountDown reads it together with countDownStart, countDownEnd,
     * priceRollView and pendingContent.
     */
    private var pendingPriceCountDown = false

    /**
     * Whole-unit prices for the deferred roll: the stored price divided by 100 with integer
     * division, so 3000 gives 30.
     */
    private var countDownStart = 0

    private var countDownEnd: Int = 0

    private var priceRollView: PriceDigitRollViewV2? = null

    private var pendingContent: VipPanel.Content? = null

    /**
     * 是否开启滚动
     */
    private val autoScrollEnabled: Boolean = !TopSpeedHelper.isTopSpeed()

    private var activeIndex = 0

    /**
     * Gate for the red envelope dialog. showRedEnvelopeIfVisible clears it when the dialog opens,
     * and the dismiss listener and dismissRedEnvelope set it again. While it is false,
     * shouldShowCoupon rejects contents that carry a coupon window.
     */
    private var couponEnabled: Boolean = true

    private val TAG: String = "VipHalfScreenActivityV2"

    private var maskGroup: Group? = null

    private var promptSubtext: TextView? = null

    /**
     * Holds the desk's defaultFocus value. "1" sends initial focus to the first card; any other
     * value, null included, sends it to the second card.
     */
    private var autoRenewFlag: String? = null

    private var finishing: Boolean = false

    private var pendingExit: Boolean = false

    private var badgeText: String? = null

    private var openVipView: TextView? = null

    private var loginNowView: TextView? = null

    private var promptType: String? = null

    private var backgroundArea: SimpleDraweeView? = null

    private var posterImage: SimpleDraweeView? = null

    private var firstShow: Boolean = false

    private var currentIndex: Int = 0

    var avid: String? = null

    private var processApiResult: String? = null

    /**
     * JSON object text built once in continueCreate from the launch extras. createQrCode parses a
     * fresh copy of it for each order request.
     */
    private var extendParams: String? = null

    /**
     * Launch request code kept as a string. updateLoginState compares it with fixed codes, and
     * routeToVip turns it into an int, using 0 when it does not parse.
     */
    private var requestCode: String? = null

    private var internalTrackId: String? = null

    var isPreviewing: Boolean = false

    private var loggedInView: View? = null

    private var unloggedLayout: View? = null

    private var nameView: TextView? = null

    private var bigVipBadge: View? = null

    private var loginPromptText: TextView? = null

    private var copyrightIndex: String? = null

    private var hintView: TextView? = null

    private var loadingBar: ProgressBar? = null

    /**
     * Set from the login flag of each account event. It is returned as is_login_status_change when
     * the panel closes or when a non-VIP login result is set.
     */
    private var loginStatusChanged: Boolean = false

    //网络切换
    private var networkSwitched: Boolean = false

    private var regionId: String? = null

    var sectionId: String? = null

    private var resourceFrom: String? = null

    /**
     * Filled by readTrackIds before extendParams is built, so both track ids reach the order
     * request inside ott_track_id. Only this class can set them.
     */
    protected var cardTrackId: String? = null
        private set

    var cashierTrackId: String? = null
        private set

    var sectionType: String? = null
        private set

    private var cardStyle: String? = null

    private var internalLinkId: String? = null

    var internalLinkId2: String? = null

    private var subSessionKey: String? = null

    private var roomId: String? = null

    private var hasFreePreview: String? = null

    private var cardLocation: String? = null

    private var isAdContent: String? = null

    var secondPage: String? = null

    private var fromSource: String? = null

    var cid: String? = null

    var seasonType: String? = null

    var triggerType: String? = null

    private var finishTime: Long? = null

    var spmidFrom: String? = null

    var isMainRecommend: String? = null

    var vipGuideText: String? = null

    /**
     * Guide countdown length from the launch extras. A positive value is copied into
     * remainingSeconds and starts the timer; zero or less shows a fixed prompt instead of a
     * countdown.
     */
    var vipGuideDuration: Int = 0

    /**
     * Taken from the middleOpen extra. It is exposed as isAdShown, and when set, the
     * resume-playback prompt is shown instead of the end prompts.
     */
    private var middleOpen: Boolean = false

    private var jumpSource: String? = null

    /**
     * Created in continueCreate. dispatchPanelReport receives the card index, the direction and
     * contents, and its callback adds tracking params before the click is reported.
     */
    private var adapter: VipPanelReporter? = null

    var watchRight: String? = null

    var pageTag: String = ""

    var remainingSeconds: Int = 0

    /**
     * Created only when vipGuideDuration is positive. Any key event or onDestroy cancels it and
     * drops the reference.
     */
    var countdownTimer: Timer? = null

    private var loadingView: LoadingImageView? = null

    private var bubbleImage: BiliImageView? = null

    private var bigCardView: View? = null

    private var descText: TextView? = null

    private var providerText: TextView? = null

    private var recordNumberText: TextView? = null

    var ogvPaySubText: TextView? = null

    private var ogvPayMainText: TextView? = null

    private var ogvPayInfo: ConstraintLayout? = null

    private var containerView: View? = null

    private var extraInfo: String? = null

    private var vipWindowLoaded: Boolean = false

    /**
     * False while loadCashierData is in flight and true once PanelCallback has bound the cards.
     * Until then D-pad up and down are consumed without moving focus.
     */
    private var contentReady: Boolean = false

    var authUrl: QRAuthUrl? = null

    private var countdownRunning: Boolean = false

    private lateinit var lazyKey: Lazy<String>

    private lateinit var cashierPrefs: Lazy<Any>

    /**
     * The desk's window. It is passed to the red envelope dialog, and buildTrackParams reads its
     * focusPanelId and internalTrackId.
     */
    private var cashierWindow: VipWindow? = null

    // The cashier desk's new corner style (style173 other than "1").
    private var isNewCorner: Boolean = false

    private var cachedText: String? = null

    private val prefsHelperLazy: Lazy<TVSharedPreferenceHelper> = lazy { TVSharedPreferenceHelper.getInstance() }

    private var previewingIndexText: String? = null

    private var pollCount: Int = 0

    private var loginIconText: TextView? = null

    private var previewEnabled: String? = null

    private var isVipPreview: String? = null

    private var returnUrl: String? = null

    private var isPrepared = false

    private var isRightUpView = false

    private var contentRoot: View? = null

    private var loading = false

    private var titleText: TextView? = null

    private var dividerView: View? = null

    private var extraParams: String? = null

    private var cardBg: BiliImageView? = null

    private var cachedQrCode: String? = null

    private var focusCode: String? = null

    private var tipText: TextView? = null

    private var subtitleText: TextView? = null

    private var pageSpmid: String? = null

    private var currentQrKey: String? = null

    private var qrcodeUrl: String? = null

    /**
     * Read-only view of middleOpen for other classes.
     */
    val isAdShown: Boolean
        get() = middleOpen

    /**
     * Same lazy singleton that getPreferenceHelper returns.
     */
    private val prefsHelper: TVSharedPreferenceHelper
        get() = prefsHelperLazy.value

    /**
     * Rebuilds one card in expanded or compact form. Index 1 is the first card, bound to
     * contents[0]; index 2 is the second card, bound to contents[1]; any other index does nothing.
     * The expanded form rebinds every shared big-card field (title, prices, QR views, benefits) to
     * the new views, refreshes the card's QR code and moves the constraints so the card grows away
     * from its edge. The compact form binds only the small-card fields. The focus listeners call
     * this method on each focus change.
     */
    private fun updateCard(index: Int, isBigCard: Boolean) {
        when (index) {
            1 -> {
                if (isBigCard) {
                    // The old children go first, so the lookups below can only match views of the
                    // card just inflated.
                    bigCardContainer?.removeAllViews()
                    // createItemView inflates into the container and returns the container itself,
                    // so each later lookup searches that container.
                    val bigCardContent = createItemView(0, bigCardContainer)
                    // The renewal mask needs contents[0]. While contents is still null, the card
                    // is shown without it.
                    if ((contents?.size ?: 0) > 0) {
                        bindRenewalMask(bigCardContent, contents?.get(0), 1)
                    }
                    bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    // The first card sits flush at the top, and the second card keeps a px_15 gap
                    // above it.
                    bigCardContainer?.setTopMargin(0)
                    smallCardContainer?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    bigCardBg = bigCardContent?.findViewById(ViewIds2.big_card_bg)
                    // The expanded first card always shows its picture background. The second card
                    // shows it only while card_section2 has focus.
                    setPicBgVisibility(bigCardContent, View.VISIBLE)
                    if (activeCode?.isEmpty() == false) {
                        bigCardBg?.let { iv ->
                            BiliImageLoader.with(iv.context)
                                .url(activeCode)
                                .into(iv)
                        }
                    }
                    title = bigCardContent?.findViewById<TextView>(ViewIds2.title)
                    tips = bigCardContent?.findViewById<TextView>(ViewIds2.tips)
                    bigCardSpecialTip = bigCardContent?.findViewById<TextView>(ViewIds2.special_tip)
                    originPrice = bigCardContent?.findViewById<TextView>(ViewIds2.origin_price)
                    // The original price is drawn struck through; the flag is added to the paint
                    // flags already set.
                    originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    currency = bigCardContent?.findViewById<TextView>(ViewIds2.currency)
                    currentPrice =
                        bigCardContent?.findViewById<PriceDigitRollViewV2>(ViewIds2.current_price)
                    vipDescView = bigCardContent?.findViewById(ViewIds2.vip_des)
                    promptTitle = bigCardContent?.findViewById(ViewIds2.tv_vip_promtp_title)
                    promptDesc = bigCardContent?.findViewById(ViewIds2.tv_vip_promtp_desc)
                    benefitsList = bigCardContent?.findViewById(ViewIds2.rv_benefits)
                    benefitCount = bigCardContent?.findViewById(ViewIds2.tv_benefit_count)
                    qrCodeImage = bigCardContent?.findViewById(ViewIds2.qrcode)
                    qrScanningView = bigCardContent?.findViewById(ViewIds2.qr_code_scanning_view)
                    qrErrorHolder = bigCardContent?.findViewById(ViewIds2.qr_error_holder)
                    progressBar = bigCardContent?.findViewById(ViewIds2.qr_loading)
                    qrCodeTips = bigCardContent?.findViewById(ViewIds2.qrcode_tips)
                    // With contents null, the card keeps its layout defaults and no QR request is
                    // made. Once contents is set, it has at least one entry, so get(0) finds a
                    // value.
                    if (contents != null) {
                        updatePrice(contents?.get(0)!!, bigCardContent)
                        refreshQr(0)
                    }
                    // Pins card_section1 to the top of the parent and hangs card_section2 below
                    // it. Both bottom anchors are cleared, so the two sections stack downward from
                    // the top.
                    val bigCardSet = ConstraintSet().apply {
                        clone(rootLayout)
                        clear(ViewIds2.card_section1, ConstraintSet.BOTTOM)
                        clear(ViewIds2.card_section2, ConstraintSet.BOTTOM)
                        // 建立约束
                        connect(ViewIds2.card_section1, ConstraintSet.TOP,
                            ViewIds2.section_parent, ConstraintSet.TOP)
                        connect(ViewIds2.card_section2, ConstraintSet.TOP,
                            ViewIds2.card_section1, ConstraintSet.BOTTOM)
                    }
                    bigCardSet.applyTo(rootLayout)

                    // Elvis binds tighter than >, so this reads as (size ?: 0) > 0. A skuType of
                    // "2" switches the banner to the compact image at height px_50; otherwise the
                    // banner loads url.
                    val hasSeparateBg = contents?.size ?: 0 > 0 && contents?.get(0)?.skuType == "2"
                    if (hasSeparateBg) {
                        bannerImage?.let { banner ->
                            banner.loadUrlWithHeight(compactBannerUrl, TvUtils.getDimensionPixelSize(DimenRes2.px_50))
                        }
                    } else {
                        bannerImage?.let { banner -> banner.loadUrlWithHeight(url) }
                    }
                } else {
                    // Compact first card: the small layout goes into the first container, so both
                    // containers can hold a small card at the same time.
                    bigCardContainer?.removeAllViews()
                    val smallCardContent = LayoutInflater.from(bigCardContainer?.context)
                        .inflate(LayoutIds2.vip_small_card_item, bigCardContainer)
                    bigCardContainer?.setTopMargin(0)
                    // 设置小卡片的背景
                    smallCardBg = smallCardContent.findViewById(ViewIds2.small_card_bg)
                    if (mobile?.isEmpty() == false) {
                        smallCardBg?.let { iv ->
                            BiliImageLoader.with(iv.context)
                                .url(mobile)
                                .into(iv)
                        }
                    }
                    // 更新小卡片内容
                    smallTitle = smallCardContent.findViewById<TextView>(ViewIds2.title_small)
                    smallCurrentPrice =
                        findViewById<TextView>(ViewIds2.current_price_small)
                    smallCurrency =
                        findViewById<TextView>(ViewIds2.currency_small)
                    smallSpecialTip =
                        findViewById<TextView>(ViewIds2.special_tip_small)
                    smallOriginPrice =
                        findViewById<TextView>(ViewIds2.origin_price_small)
                    smallOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    smallSpecialTip2 = smallCardContent.findViewById<TextView>(ViewIds2.special_tip)
                    // Fills only the compact fields. No QR code or benefits are bound for a
                    // compact card.
                    if (contents != null) {
                        updateSimplePrice(contents?.get(0)!!)
                    }
                }
            }

            // Second card, bound to contents[1]. The layout flips so the stack hangs from the
            // bottom edge instead of the top.
            2 -> {
                if (isBigCard) {
                    smallCardContainer?.removeAllViews()
                    val bigCardContent = createItemView(1, smallCardContainer)
                    bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    // The mask needs two entries in contents. A shorter or null list skips it.
                    if ((contents?.size ?: 0) > 1) {
                        bindRenewalMask(bigCardContent, contents?.get(1), 2)
                    }
                    bigCardContainer?.setBottomMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    smallCardContainer?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    bigCardBg = bigCardContent?.findViewById(ViewIds2.big_card_bg)
                    if (currentFocus?.id == ViewIds2.card_section1) {
                        bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    }
                    // The picture background appears only while the second section itself holds
                    // focus. Otherwise it is invisible but still takes up its space.
                    setPicBgVisibility(bigCardContent, if (currentFocus?.id == ViewIds2.card_section2) View.VISIBLE else View.INVISIBLE)
                    if (activeCode?.isEmpty() == false) {
                        bigCardBg?.let { iv ->
                            BiliImageLoader.with(iv.context)
                                .url(activeCode)
                                .into(iv)
                        }
                    }
                    title = bigCardContent?.findViewById<TextView>(ViewIds2.title)
                    tips = bigCardContent?.findViewById<TextView>(ViewIds2.tips)
                    bigCardSpecialTip = bigCardContent?.findViewById<TextView>(ViewIds2.special_tip)
                    originPrice = bigCardContent?.findViewById<TextView>(ViewIds2.origin_price)
                    originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    currency = bigCardContent?.findViewById<TextView>(ViewIds2.currency)
                    currentPrice =
                        bigCardContent?.findViewById<PriceDigitRollViewV2>(ViewIds2.current_price)
                    vipDescView = bigCardContent?.findViewById(ViewIds2.vip_des)
                    promptTitle = bigCardContent?.findViewById(ViewIds2.tv_vip_promtp_title)
                    promptDesc = bigCardContent?.findViewById(ViewIds2.tv_vip_promtp_desc)
                    benefitsList = bigCardContent?.findViewById(ViewIds2.rv_benefits)
                    benefitCount = bigCardContent?.findViewById(ViewIds2.tv_benefit_count)
                    qrCodeImage = bigCardContent?.findViewById(ViewIds2.qrcode)
                    qrScanningView = bigCardContent?.findViewById(ViewIds2.qr_code_scanning_view)
                    qrErrorHolder = bigCardContent?.findViewById(ViewIds2.qr_error_holder)
                    progressBar = bigCardContent?.findViewById(ViewIds2.qr_loading)
                    qrCodeTips = bigCardContent?.findViewById(ViewIds2.qrcode_tips)
                    bigCardBg = bigCardContent?.findViewById(ViewIds2.big_card_bg)
                    if (contents != null) {
                        updatePrice(contents?.get(1)!!, bigCardContent)
                        refreshQr(1)
                    }
                    // Mirror of the first-card layout: card_section2 is pinned to the bottom of
                    // the parent and card_section1 sits directly above it, with both top anchors
                    // cleared.
                    val bigCardSet = ConstraintSet().apply {
                        clone(rootLayout)
                        // 清除旧约束，建立新约束
                        clear(ViewIds2.card_section1, ConstraintSet.TOP)
                        clear(ViewIds2.card_section2, ConstraintSet.TOP)
                        connect(ViewIds2.card_section2, ConstraintSet.BOTTOM, ViewIds2.section_parent, ConstraintSet.BOTTOM)
                        connect(ViewIds2.card_section1, ConstraintSet.BOTTOM, ViewIds2.card_section2, ConstraintSet.TOP)
                    }
                    bigCardSet.applyTo(rootLayout)

                    // Same banner rule as for the first card, read from contents[1] instead.
                    val hasSeparateBg = (contents?.size ?: 0) > 1 && contents?.get(1)?.skuType == "2"
                    if (hasSeparateBg) {
                        bannerImage?.let { banner ->
                            banner.loadUrlWithHeight(compactBannerUrl, TvUtils.getDimensionPixelSize(DimenRes2.px_50))
                        }
                    } else {
                        bannerImage?.let { banner -> banner.loadUrlWithHeight(url) }
                    }
                } else {
                    smallCardContainer?.removeAllViews()
                    val smallCardContent = LayoutInflater.from(smallCardContainer?.context)
                        .inflate(LayoutIds2.vip_small_card_item, smallCardContainer)
                    // Keeps the px_15 gap above the compact second card.
                    smallCardContainer?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    smallCardBg = smallCardContent.findViewById(ViewIds2.small_card_bg)
                    if (mobile?.isEmpty() == false) {
                        smallCardBg?.let { iv ->
                            BiliImageLoader.with(iv.context)
                                .url(mobile)
                                .into(iv)
                        }
                    }
                    smallTitle = smallCardContent.findViewById<TextView>(ViewIds2.title_small)
                    smallCurrentPrice =
                        smallCardContent.findViewById<TextView>(ViewIds2.current_price_small)
                    smallCurrency =
                        smallCardContent.findViewById<TextView>(ViewIds2.currency_small)
                    smallSpecialTip =
                        smallCardContent.findViewById<TextView>(ViewIds2.special_tip_small)
                    smallOriginPrice =
                        smallCardContent.findViewById<TextView>(ViewIds2.origin_price_small)
                    smallOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                    smallSpecialTip2 = smallCardContent.findViewById<TextView>(ViewIds2.special_tip)
                    smallCardBg = smallCardContent.findViewById(ViewIds2.small_card_bg)
                    if (contents != null) {
                        updateSimplePrice(contents?.get(1)!!)
                    }
                }
            }
        }
    }

    /**
     * Starts login with request code 1000 unless an account is already signed in. The animated
     * path hides the panel, passes guestLoginDuration and sets loginArousePending, which makes
     * onActivityResult finish the panel after login returns even without VIP. The plain path
     * leaves the panel visible. isAutoFocus travels as the login situation: callers use 3 for the
     * trial-end entry, 4 for the generic login button and 5 for the Back key.
     */
    fun startLoginFlow(extend: String?, isAutoFocus: Int, animationStyle: Boolean) {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) return
        // extend also serves as the spm id. Turned from null into an empty string, it is the input
        // for the login extend.
        val buildLoginExtend = AccountHelper.buildLoginExtend(extend ?: "")
        if (!animationStyle) {
            AccountHelper.login(
                activity = this,
                requestCode = 1000,
                from = "5",
                loginExtend = buildLoginExtend,
                fromSpmid = fromSpmid ?: "",
                spmid = spmid ?: "",
                spmId = extend,
                situation = isAutoFocus,
                source = source,
                entry = entry,
            )
        } else {
            panelLayout?.let { ViewUtil.letInVisible(it) }
            loginArousePending = true
            AccountHelper.login(
                activity = this,
                requestCode = 1000,
                from = "5",
                loginExtend = buildLoginExtend,
                fromSpmid = fromSpmid ?: "",
                spmid = spmid ?: "",
                spmId = extend,
                guestLoginDuration = guestLoginDuration,
                situation = isAutoFocus,
                source = source,
                entry = entry,
            )
        }
    }

    /**
     * Posts BenefitsRevealTask to the main thread when the card has a benefits list, and skips it
     * otherwise. smartScroll is true when the content has a superscript, which rewinds the list to
     * its first row.
     */
    private fun showBenefitsDelayed(
        parent: View?,
        smartScroll: Boolean,
    ) {
        if (parent?.findViewById<View>(ViewIds2.rv_benefits) == null) return
        MainThread.runOnMainThread(BenefitsRevealTask(parent, smartScroll))
    }

    /**
     * Looks up the small-card fields inside the second container without inflating anything. It
     * finds them only when that container already holds a small card layout.
     */
    private fun bindSmallCardViews() {
        val shell = smallCardContainer ?: return
        smallTitle = shell.findViewById(ViewIds2.title_small)
        smallCurrentPrice = shell.findViewById(ViewIds2.current_price_small)
        smallCurrency = shell.findViewById(ViewIds2.currency_small)
        smallSpecialTip = shell.findViewById(ViewIds2.special_tip_small)
        smallOriginPrice = shell.findViewById(ViewIds2.origin_price_small)
        // strike-through for the original price
        smallOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        smallSpecialTip2 = shell.findViewById(ViewIds2.special_tip)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
    }

    /**
     * Re-inflates the first card in expanded form for contents[0]. It is used after a renewal mask
     * click, after an activity result and when the panel loads. Unlike updateCard, it keeps the
     * current constraints and margins. When focus is elsewhere, the card gets the plain big-card
     * background and its picture background is hidden.
     */
    private fun bindFirstPanel() {
        // Stops auto-scroll while benefitsList still points at the old panel's list, before
        // its views are removed and the field is rebound.
        benefitsList?.stopAutoScroll()
        bigCardContainer?.removeAllViews()
        val panel = createItemView(0, bigCardContainer)
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        if (currentFocus?.id != ViewIds2.card_section1) {
            bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
            bigCardLayout?.background = resources?.getDrawable(DrawableIds2.shape_rectangle_big_card_bg)
            setPicBgVisibility(panel, View.INVISIBLE)
        } else {
            bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
        }
        if (!activeCode.isNullOrEmpty()) {
            bigCardBg?.let {
                BiliImageLoader.with(it.context).url(activeCode).into(it)
            }
        }
        title = panel?.findViewById(ViewIds2.title)
        tips = panel?.findViewById(ViewIds2.tips)
        bigCardSpecialTip = panel?.findViewById(ViewIds2.special_tip)
        originPrice = panel?.findViewById(ViewIds2.origin_price)
        originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        currency = panel?.findViewById(ViewIds2.currency)
        currentPrice = panel?.findViewById(ViewIds2.current_price)
        vipDescView = panel?.findViewById(ViewIds2.vip_des)
        promptTitle = panel?.findViewById(ViewIds2.tv_vip_promtp_title)
        promptDesc = panel?.findViewById(ViewIds2.tv_vip_promtp_desc)
        qrCodeImage = panel?.findViewById(ViewIds2.qrcode)
        qrScanningView = panel?.findViewById(ViewIds2.qr_code_scanning_view)
        qrErrorHolder = panel?.findViewById(ViewIds2.qr_error_holder)
        progressBar = panel?.findViewById(ViewIds2.qr_loading)
        qrCodeTips = panel?.findViewById(ViewIds2.qrcode_tips)
        benefitsList = panel?.findViewById(ViewIds2.rv_benefits)
        benefitCount = panel?.findViewById(ViewIds2.tv_benefit_count)
        contents?.let {
            // The first panel always shows content 0, so a non-null contents must not be
            // empty.
            bindRenewalMask(panel, it[0], 1)
            updatePrice(it[0], panel)
            refreshQr(0)
        }
    }

    /**
     * Expanded rebuild of the second card for contents[1], reached from a renewal mask click on
     * that card. It shows the picture background at once and adds the px_15 gap, but like
     * bindFirstPanel it leaves the constraints alone.
     */
    private fun bindSecondPanel() {
        benefitsList?.stopAutoScroll()
        smallCardContainer?.removeAllViews()
        val panel = createItemView(1, smallCardContainer)
        bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
        // The mask needs two entries, and the later it[1] read also needs two entries.
        if ((contents?.size ?: 0) > 1) {
            bindRenewalMask(panel, contents?.get(1), 2)
        }
        smallCardContainer?.let {
            setTopMargin(
                it,
                TvUtils.getDimensionPixelSize(DimenIds.px_15),
            )
        }
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        setPicBgVisibility(panel, View.VISIBLE)
        if (!activeCode.isNullOrEmpty()) {
            bigCardBg?.let {
                BiliImageLoader.with(it.context).url(activeCode).into(it)
            }
        }
        title = panel?.findViewById(ViewIds2.title)
        tips = panel?.findViewById(ViewIds2.tips)
        bigCardSpecialTip = panel?.findViewById(ViewIds2.special_tip)
        originPrice = panel?.findViewById(ViewIds2.origin_price)
        originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        currency = panel?.findViewById(ViewIds2.currency)
        currentPrice = panel?.findViewById(ViewIds2.current_price)
        vipDescView = panel?.findViewById(ViewIds2.vip_des)
        promptTitle = panel?.findViewById(ViewIds2.tv_vip_promtp_title)
        promptDesc = panel?.findViewById(ViewIds2.tv_vip_promtp_desc)
        qrCodeImage = panel?.findViewById(ViewIds2.qrcode)
        qrScanningView = panel?.findViewById(ViewIds2.qr_code_scanning_view)
        qrErrorHolder = panel?.findViewById(ViewIds2.qr_error_holder)
        progressBar = panel?.findViewById(ViewIds2.qr_loading)
        qrCodeTips = panel?.findViewById(ViewIds2.qrcode_tips)
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        benefitsList = panel?.findViewById(ViewIds2.rv_benefits)
        benefitCount = panel?.findViewById(ViewIds2.tv_benefit_count)
        contents?.let {
            updatePrice(it[1], panel)
            refreshQr(1)
        }
    }

    /**
     * Re-inflates the second container as a compact card for contents[1]. smallCardContainer must
     * not be null, because of the !!. Without a small background URL, the card falls back to the
     * local big-card shape. updateCard's compact branch, by contrast, leaves the layout's own
     * image in that case.
     */
    private fun bindSmallCard() {
        smallCardContainer?.removeAllViews()
        val shell =
            LayoutInflater.from(smallCardContainer!!.context)
                .inflate(LayoutIds2.vip_small_card_item, smallCardContainer)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
        if (!mobile.isNullOrEmpty()) {
            smallCardBg?.let {
                BiliImageLoader.with(it.context).url(mobile).into(it)
            }
        } else {
            smallCardBg?.let {
                it.setImageDrawable(
                    it.context.resources.getDrawable(DrawableIds2.shape_vip_big_card_bg),
                )
            }
        }
        smallTitle = shell.findViewById(ViewIds2.title_small)
        smallCurrentPrice = shell.findViewById(ViewIds2.current_price_small)
        smallCurrency = shell.findViewById(ViewIds2.currency_small)
        smallSpecialTip = shell.findViewById(ViewIds2.special_tip_small)
        smallOriginPrice = shell.findViewById(ViewIds2.origin_price_small)
        smallOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        smallSpecialTip2 = shell.findViewById(ViewIds2.special_tip)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
        val content = contents
        if (content != null && content.size > 1) {
            // Reads the second content, so it runs only when contents holds at least two
            // entries.
            updateSimplePrice(content[1])
        }
    }

    /**
     * Reports the cashier pop-up exposure with buildTrackParams. It is called after the panel
     * binds and again each time a red envelope dialog opens.
     */
    private fun reportCashierExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-vip.cashier-pop.0.show",
            buildTrackParams(),
        )
    }

    /**
     * Clears hasScrolled on every price entry, so the next bind plays the coupon roll again. It
     * runs after a login result.
     */
    private fun resetScrolledFlags() {
        contents?.forEach { it.hasScrolled = false }
    }

    /**
     * Closes any open red envelope dialog and reopens the coupon gate directly. It does not call
     * startPriceCountDown itself.
     */
    private fun dismissRedEnvelope() {
        redEnvelopeDialog?.dismiss()
        redEnvelopeDialog = null
        couponEnabled = true
    }

    /**
     * Plays the price roll that updatePrice set aside, from countDownStart to countDownEnd. It
     * marks that content as rolled and switches the saved-amount tip to the coupon colours. The
     * red envelope dismiss listener calls it.
     */
    private fun startPriceCountDown() {
        // The roll starts only outside top-speed mode, once autoScrollEnabled is true and a
        // count-down is pending. A null roll view skips everything, including the tip restyle.
        if (!TopSpeedHelper.isTopSpeed() && autoScrollEnabled && pendingPriceCountDown) {
            priceRollView?.let { rollView ->
                rollView.startCountDown(countDownStart, countDownEnd)
                pendingContent?.hasScrolled = true
                bigCardSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
                bigCardSpecialTip?.setTextColor(TvUtils.getColor(ColorResources.coupon_text))
            }
        }
    }

    /**
     * Cuts the saved-amount phrase out of a superscript and wraps it in fixed text. It takes the
     * text from the first '减' up to, but not including, the last '元', then appends '元' again. For
     * example, "立减30元" gives indices 1 and 4, the substring "减30" and the result "已享减30元". With no
     * '减' it returns null. With no '元' after the '减', substring throws, the exception is swallowed
     * and the result is also null; callers then hide the tip.
     */
    private fun formatSavedText(raw: String?): String? {
        val start = raw?.indexOf('减')
        val end = raw?.lastIndexOf('元')
        BLog.i("superScriptText", "str: $raw")
        try {
            if (start != null && start != -1) {
                return "已享${raw?.substring(start, end ?: (raw.length - 1))}元"
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Adds mode, spmid, from_spmid, spm_id and source to a report map in place, so the caller's
     * map changes; a null map is left untouched. spm_id comes from the from extra (fromSource),
     * not from spmidFrom. Unknown home modes count as family here, while createQrCode reads
     * HomeModeStorage and sends an empty mode for unknown values.
     */
    private fun addTrackingParams(params: Map<String, String>?) {
        // home mode 1 is the default mode, 5 the kid mode
        var mode = "default"
        when (BiliConfig.getHomeModeStorage()) {
            1 -> {
                mode = "default"
            }
            5 -> {
                mode = "kid"
            }
            else -> {
                mode = "family"
            }
        }
        (params as? MutableMap<String, String>)?.apply {
            put("mode", mode)
            put("spmid", spmid ?: "")
            put("from_spmid", fromSpmid ?: "")
            put("spm_id", fromSource ?: "")
            put("source", source ?: "")
        }
    }

    /**
     * Sets the visibility of vip_pic_bg inside a card. A null card, or a card without that view,
     * is left as it is.
     */
    private fun setPicBgVisibility(
        parent: View?,
        visibility: Int,
    ) {
        val picBg = parent?.findViewById<AppCompatImageView>(ViewIds2.vip_pic_bg)
        picBg?.visibility = visibility
    }

    /**
     * Shows the renewal-rules mask over a card whose content has subType 1, when VipSkuShowCache
     * still wants it shown. The prompt text comes from preferences, with at most two lines. An
     * exposure is reported with the product id, and a click anywhere on the card goes to
     * onRenewalMaskClicked, with tabType 1 for the first card and 2 for the second. maskGroup is
     * rebound on every call, so it refers to the last card passed in.
     */
    private fun bindRenewalMask(view: View?, content: VipPanel.Content?, tabType: Int) {
        maskGroup = view?.findViewById(ViewIds.group_vip_qr_mask)
        if (content == null || content.subType != 1) {
            maskGroup?.let { ViewUtil.letGone(it) }
            return
        }

        promptSubtext = view?.findViewById(ViewIds.tv_vip_prompt)
        if (VipSkuShowCache.getInstance().isShowMask(content.id)) {
            maskGroup?.let { ViewUtil.letVisible(it) }
            val helper = this.getPreferenceHelper()
            if (helper != null) {
                promptSubtext?.let { subtitle ->
                    subtitle.setMaxLines(2)
                    val text = nullOr(helper.optString("text", ""))
                    val spannable = SpannableStringBuilder(text)
                    val indent = TvUtils.getDimensionPixelSize(CommonDimens.px_93)
                    // LeadingMarginSpan.Standard(indent, 0) indents only the first line by px_93,
                    // and the span covers the whole text.
                    spannable.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    subtitle.setText(spannable)
                }
            }
            NeuronReportHelper.reportExposure("ott-vip.half-screen-vip.renewal-rules.0.show", this.buildReportParams(content.productId))
            view?.setOnClickListener { button ->
                this.onRenewalMaskClicked(content, tabType, button)
            }
        } else {
            maskGroup?.let { ViewUtil.letGone(it) }
        }
    }

    private fun onLoginClicked(view: View) {
        // The trial-end source 3 is used only when both the spm id and is_main_recommend "1"
        // match; otherwise the generic login source is used.
        if ("ott-platform.play-control.end-of-trial-arouse-cashier.0.click" == spmidFrom && "1" == isMainRecommend) {
            this.startLoginFlow("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 3, false)
        } else {
            this.startLoginFlow("ott-vip.single-pay.login.0.click", 4, false)
        }
        // The click is reported under the generic login id, even when the trial-end source was
        // used.
        NeuronReportHelper.reportClick("ott-vip.single-pay.login.0.click")
    }

    /**
     * VipSkuShowCache decides whether this click counts; when clickMask returns false, nothing
     * changes. Otherwise the mask is hidden and the same card is rebuilt in expanded form: tab 1
     * through bindFirstPanel, any other tab through bindSecondPanel.
     */
    private fun onRenewalMaskClicked(content: VipPanel.Content, tabType: Int, view: View) {
        if (!VipSkuShowCache.getInstance().clickMask(content.id)) return

        NeuronReportHelper.reportClick("ott-vip.half-screen-vip.renewal-rules.0.click", this.buildReportParams(content.productId))
        maskGroup?.let { ViewUtil.letGone(it) }
        if (tabType == 1) {
            pendingExit = true
            this.bindFirstPanel()
        } else {
            finishing = true
            this.bindSecondPanel()
        }
    }

    /**
     * Reports the click, then opens the full VIP page with the watch_right extra.
     */
    private fun onViewMoreClicked(view: View) {
        NeuronReportHelper.reportClick("ott-vip.half-screen-cashier.view-more.0.click")
        this.routeToVip(watchRight)
    }

    private fun bindCashierImages(desk: CashierDesk?) {
        val defaultBg = desk?.background
        // With no background, a local drawable goes into bigCardBg. A remote background is
        // loaded into backgroundArea instead, sized px_942 by px_1000 + px_80.
        if (defaultBg == null) {
            bigCardBg?.let { area ->
                val backgroundDrawable = area.context.resources.getDrawable(Drawables.shape_vip_bg)
                area.setImageDrawable(backgroundDrawable)
            }
        } else {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(defaultBg, Dimens.px_942, Dimens.px_1000 + Dimens.px_80),
                backgroundArea
            )
        }

        // The poster is shown only for a non-empty URL, sized px_400 by px_150. Otherwise it is
        // hidden, including when no desk data arrived.
        val poster = desk?.poster
        if (poster != null && poster.length > 0) {
            TvImageLoader.get().displayImage(
                ImageUrlHelper.forCustomDimen(poster, Dimens.px_400, Dimens.px_150),
                posterImage
            )
            posterImage?.let { ViewUtil.letVisible(it) }
        } else {
            posterImage?.let { ViewUtil.letGone(it) }
        }
    }

    /**
     * Opens the red envelope dialog anchored to view when that view is visible and the coupon gate
     * is open. It then closes the gate, so later binds do not open a second dialog until this one
     * is dismissed.
     */
    private fun showRedEnvelopeIfVisible(view: View?) {
        if (view == null) return

        if (view.getVisibility() == View.VISIBLE && couponEnabled) {
            this.reportCashierExposure()
            redEnvelopeDialog = VipRedEnvelopeDialog.show(this, cashierWindow, redEnvelopeDismissListener, view, this.buildTrackParams())
            BLog.d(TAG, "show red envelop dialog target currentPrice")
            couponEnabled = false
        }
    }

    /**
     * Focus listener of the second container. It expands the second card on focus and makes it
     * compact on focus loss; on focus it also turns the first card compact.
     */
    private fun onBigCardFocusChanged(view: View, hasFocus: Boolean) {
        this.updateCard(2, hasFocus)
        if (hasFocus) {
            this.updateCard(1, !hasFocus)
        }
    }

    /**
     * Runs on the worker thread that produced the order. It renders the order URL as a px_220 QR
     * bitmap without a margin and hands the bitmap to the UI thread. It returns the two strings it
     * was given, which qrRefreshCallback passes as the access key and the token. When no bitmap
     * can be made, it posts the error state and returns null.
     */
    @WorkerThread
    private fun buildQrCode(
        key: String,
        qrContent: String,
        first: String,
        second: String,
        content: VipPanel.Content
    ): Pair<String, String>? {
        val qrPx = FoundationAlias.getFapp().resources.getDimensionPixelSize(Dimens.px_220)
        val bitmap = qrContent.getQrCodeBitmapWithoutEdge(qrPx)
        if (bitmap == null) {
            this.runOnUi("获取二维码失败，点击重试")
            return null
        }

        this.showQrcodeBitmap2(key, bitmap, content)
        return Pair(first, second)
    }

    /**
     * Applies only to signed-out users: the focused avatar switches to default_avater_my and goes
     * back to the user-centre default on focus loss. A signed-in avatar is left alone.
     */
    private fun onAvatarFocusChanged(view: View, hasFocus: Boolean) {
        val isLogin = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        if (isLogin) return

        if (hasFocus) {
            TvImageLoader.get().displayImage(Drawables.default_avater_my, avatarView)
        } else {
            TvImageLoader.get().displayImage(Drawables.ic_user_center_default_avatar, avatarView)
        }
    }

    /**
     * Moves to the UI thread, since applyQrcodeBitmap changes views.
     */
    private fun showQrcodeBitmap2(key: String, bitmap: Bitmap, content: VipPanel.Content) {
        BLog.i("QRCODE", "showQrcodeBitmap(), start...")
        Task.UI_THREAD_EXECUTOR.execute {
            this.applyQrcodeBitmap(content, bitmap)
        }
    }

    /**
     * Focus listener of the login button. It toggles the button style. On focus, it rebuilds the
     * first card in expanded form with the plain big-card background and its picture background
     * hidden. It does not move the constraints or rebuild the second card.
     */
    private fun onTabFocusChanged(view: View, hasFocus: Boolean) {
        loginNowView?.let { title ->
            title.toggleStyle(hasFocus)
        }

        if (hasFocus) {
            bigCardContainer?.removeAllViews()
            val bigCard = this.createItemView(0, bigCardContainer)
            // While contents is still null, the mask is hidden and the price bind below is
            // skipped.
            val firstContent = contents?.get(0)
            this.bindRenewalMask(bigCard, firstContent, 1)

            smallCardContainer?.let { container -> setTopMargin(container, TvUtils.getDimensionPixelSize(Dimens.px_15)) }

            bigCardBg = bigCard?.findViewById(ViewIds.big_card_bg)
            this.setPicBgVisibility(bigCard, View.INVISIBLE)

            if (!activeCode.isNullOrEmpty()) {
                bigCardBg?.let { image ->
                    BiliImageLoader.with(image.context).url(activeCode).into(image)
                }
            }

            bigCardLayout = bigCard?.findViewById(ViewIds.vip_big_card)
            bigCardLayout?.background = resources.getDrawable(Drawables.shape_rectangle_big_card_bg)

            title = bigCard?.findViewById(ViewIds.title)
            tips = bigCard?.findViewById(ViewIds.tips)
            bigCardSpecialTip = bigCard?.findViewById(ViewIds.special_tip)

            originPrice = bigCard?.findViewById(ViewIds.origin_price)
            originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

            currency = bigCard?.findViewById(ViewIds.currency)
            currentPrice = bigCard?.findViewById(ViewIds.current_price)
            vipDescView = bigCard?.findViewById(ViewIds.vip_des)

            promptTitle = bigCard?.findViewById(ViewIds.tv_vip_promtp_title)
            promptDesc = bigCard?.findViewById(ViewIds.tv_vip_promtp_desc)

            qrCodeImage = bigCard?.findViewById(ViewIds.qrcode)
            qrScanningView = bigCard?.findViewById(ViewIds.qr_code_scanning_view)
            qrErrorHolder = bigCard?.findViewById(ViewIds.qr_error_holder)
            progressBar = bigCard?.findViewById(ViewIds.qr_loading)
            qrCodeTips = bigCard?.findViewById(ViewIds.qrcode_tips)

            contents?.let { list ->
                this.updatePrice(list[0], bigCard)
                this.refreshQr(0)
            }
        }
    }

    /**
     * Puts a new QR bitmap on the current card and switches the QR area from the loading state to
     * the ready state. Once the activity is finishing, it returns early and leaves the bitmap
     * unattached.
     */
    private fun applyQrcodeBitmap(content: VipPanel.Content, bitmap: Bitmap) {
        if (this.isFinishing()) return

        qrCodeImage?.let { image ->
            val qrCodeViewTagId = ViewIds.qr_code_view_tag
            // Release the bitmap previously attached to the view before replacing it
            val originTag = image.getTag(qrCodeViewTagId)
            // The old bitmap is detached from the view before it is recycled, so the view is not
            // left drawing a recycled bitmap.
            if (originTag is Bitmap) {
                image.setImageBitmap(null)
                if (!originTag.isRecycled) {
                    originTag.recycle()
                }
            }
            // The new bitmap is kept in the tag so the next call can recycle it.
            image.setTag(qrCodeViewTagId, bitmap)
            image.setImageBitmap(bitmap)
            qrScanningView?.visibility = View.VISIBLE
        }

        // An empty qrTip falls back to the default tip string.
        if (TextUtils.isEmpty(content.qrTip)) {
            qrCodeTips?.let { tips ->
                val tipsText = String.format(getString(Strings.vip_month_payment_qr_default_tips))
                tips.text = tipsText
            }
        } else {
            qrCodeTips?.text = content.qrTip
        }

        progressBar?.visibility = View.GONE
        qrCodeImage?.animate()?.alpha(1.0f)?.start()
        qrErrorHolder?.visibility = View.INVISIBLE
        BLog.i("QRCODE", "showQrcodeBitmap(), end...")
    }

    /**
     * Focus listener of the open-VIP button. It toggles the button style and, on focus, expands
     * one card. With firstShow set and autoRenewFlag "1", it expands the first card once and
     * clears firstShow; otherwise it expands the second card.
     */
    private fun onSubtitleFocusChanged(view: View, hasFocus: Boolean) {
        openVipView?.let { bottom ->
            bottom.toggleStyle(hasFocus)
        }

        if (hasFocus) {
            if (firstShow && autoRenewFlag == "1") {
                this.updateCard(1, hasFocus)
                firstShow = false
            } else {
                this.updateCard(2, hasFocus)
            }
        }
    }

    /**
     * Report map with four tracking keys; product_id is added only when it is not empty. For
     * example, productId "p1" gives five entries and null gives four.
     */
    private fun buildReportParams(productId: String?) = mapOf(
        "source" to source.orEmpty(),
        "from_spmid" to fromSpmid.orEmpty(),
        "spmid" to spmid.orEmpty(),
        "spm_id" to spmidFrom.orEmpty(),
    ).run {
        if (productId.isNullOrEmpty()) this else this.plus("product_id" to productId)
    }

    /**
     * Fills the expanded card fields from one content: title, benefits list, remark, prompt texts,
     * tips, original and current price, and the coupon roll. Prices shown are the stored values
     * divided by 100 with integer division. The method changes the content: a non-positive price
     * takes the original price, the original price field is then zeroed, and hasScrolled is set
     * once a roll has played. Only view is passed in, and it is used for the benefits reveal.
     * Every other target is a field, which the caller must have rebound to this card just before.
     */
    private fun updatePrice(type: VipPanel.Content, view: View) {
        title?.text = type.productName
        showBenefitsDelayed(view, !TextUtils.isEmpty(type.superscript))

        benefitsList?.apply {
            // 设置适配器
            if (adapter == null) {
                val autoScrollConfig = SmoothAutoScrollRecyclerView.AutoScrollConfig()
                autoScrollConfig.scrollItemsThreshold = 2
                autoScrollConfig.frameDelayMs = 33L
                this.setAutoScrollConfig(autoScrollConfig)
                this.adapter = InfiniteLoopAdapter(3).apply {
                    this.register(VipPanel.Prize::class.java, PrizeItemDelegate())
                    this.items = mutableListOf()
                }
                this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.addItemDecoration(PriceItemDecoration())
            }
            // The same list object is cleared and refilled, so the adapter keeps its reference. A
            // content without a benefit pack leaves the list empty.
            if (this.adapter is InfiniteLoopAdapter) {
                val oldItems = (this.adapter as InfiniteLoopAdapter).items as? MutableList<Any>
                oldItems?.clear()
                type.benefitPack?.prizes?.let { oldItems?.addAll(it) }
                (this.adapter as InfiniteLoopAdapter).notifyDataSetChanged()
            }

            //刷新后开始自动滚动
            this.startAutoScroll()
        }
        benefitCount?.text = type.benefitPack?.benefitPackUserGuide
        vipDescView?.let { ViewUtil.setHtmlAndText(it, type.remark) }
        val prefsHelper = getPreferenceHelper()
        prefsHelper?.let {
            promptDesc?.text = prefsHelper.optString("content", "")
            promptTitle?.text = prefsHelper.optString("title", "")
        }

        if (isNewCorner) {
            tips?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
            tips?.setTextColor(Color.parseColor("#965616"))
        }

        // tips shows the superscript only for contents without a coupon token. With a token, it
        // stays hidden.
        if (type.couponToken.isNullOrEmpty()) {
            if (TextUtils.isEmpty(type.superscript)) {
                tips?.visibility = View.GONE
            } else {
                tips?.text = type.superscript
                tips?.visibility = View.VISIBLE
            }
        } else {
            tips?.visibility = View.GONE
        }

        // The saved-amount tip appears only when formatSavedText extracts a phrase.
        if (TextUtils.isEmpty(type.superscript)) {
            bigCardSpecialTip?.visibility = View.GONE
            tips?.setLeftMargin(0)
        } else {
            val text = formatSavedText(type.superscript)
            if (text == null) {
                bigCardSpecialTip?.visibility = View.GONE
            } else {
                bigCardSpecialTip?.text = text
                bigCardSpecialTip?.setLeftMargin(0)
                bigCardSpecialTip?.visibility = View.VISIBLE
            }
        }
        // Example: price 0 and originPrice 1500 become price 1500 and originPrice 0, so the
        // struck-through original price is hidden and 15 is shown.
        if (type.price <= 0) {
            type.price = type.originPrice
            type.originPrice = 0
        }
        // Both branches print the same text; suitType 10 also sets the unit to 元 for the currency
        // view below. An original price of 1999 prints as 19, because the division truncates.
        if (type.originPrice > 0 && !type.onlyParent) {
            if (type.suitType == 10) {
                type.priceUnit = "元"
                originPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            } else {
                originPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            }
            originPrice?.visibility = View.VISIBLE
        } else {
            originPrice?.visibility = View.INVISIBLE
        }
        // A content with a product id keeps its price view visible, even at price 0.
        if (type.price > 0 || type.productId != null) {
            currentPrice?.visibility = View.VISIBLE
            BLog.d(logTag, "price downToAnim: hasScrolled = " + type.hasScrolled + " price" + type.originPrice + ", id=" + type.id + ", view=" + currentPrice)
            // The roll runs from the whole-unit original price to the whole-unit price; for
            // example, 3000 and 2500 roll from 30 to 25. Text that is not all digits, such as a
            // negative value, falls back to the plain price.
            if (shouldShowCoupon(type)) {
                val originPriceText = (type.originPrice / 10 / 10).toString()
                if (TextUtils.isDigitsOnly(originPriceText)) {
                    currentPrice?.startCountDown(originPriceText.toInt(), (type.price / 10 / 10).toInt())
                } else {
                    currentPrice?.text = (type.price / 10 / 10).toString()
                }
                type.hasScrolled = true
            } else {
                currentPrice?.text = (type.price / 10 / 10).toString()
            }
            currency?.text = type.priceUnit
            currency?.visibility = View.VISIBLE
            // priceViews keeps the view that shows each item's price, keyed by Content.id. The entry
            // is null when the price is hidden.
            priceViews[type.id] = currentPrice

            // With a coupon window, the roll is set aside. Start, end, view and content are
            // stored. Outside top-speed mode, the price is reset to the original and the tip is
            // dimmed. Then the red envelope opens, and dismissing it plays the roll.
            if (type.couponWindow != null && bigCardSpecialTip != null && bigCardSpecialTip!!.visibility == View.VISIBLE && couponEnabled) {
                pendingPriceCountDown = true
                //倒计时滚动
                countDownStart = (type.originPrice / 10 / 10).toInt()
                countDownEnd = (type.price / 10 / 10).toInt()
                priceRollView = currentPrice
                pendingContent = type
                if (!TopSpeedHelper.isTopSpeed() && autoScrollEnabled) {
                    //重置大会员原价
                    currentPrice?.text = (type.originPrice / 10 / 10).toString()
                    bigCardSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_black)
                    bigCardSpecialTip?.setTextColor(TvUtils.getColor(ColorResources.white_text_40))
                }
                showRedEnvelopeIfVisible(bigCardSpecialTip)
            }
        } else {
            currentPrice?.visibility = View.GONE
            currency?.visibility = View.GONE
            priceViews[type.id] = null
        }
    }

    /**
     * Compact counterpart of updatePrice for the small card fields. It applies the same price
     * swap, the same division by 100 and the same superscript and coupon-token rules, but binds no
     * benefits, QR code or roll. Its hide condition (price at most 0 and no product id) is the
     * exact opposite of updatePrice's show condition, and it changes the content in the same way.
     */
    private fun updateSimplePrice(type: VipPanel.Content) {
        smallTitle?.text = type.productName
        if (isNewCorner) {
            smallSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
            smallSpecialTip?.setTextColor(Color.parseColor("#965616"))
        }
        if (TextUtils.isEmpty(type.superscript)) {
            smallSpecialTip?.visibility = View.GONE
        } else {
            if (type.couponToken.isNullOrEmpty()) {
                smallSpecialTip?.text = type.superscript
                smallSpecialTip?.visibility = View.VISIBLE
            } else {
                smallSpecialTip?.visibility = View.GONE
            }
        }
        if (TextUtils.isEmpty(type.superscript)) {
            smallSpecialTip2?.visibility = View.GONE
        } else {
            val text1 = formatSavedText(type.superscript)
            if (text1 == null) {
                smallSpecialTip2?.visibility = View.GONE
            } else {
                smallSpecialTip2?.text = text1
                smallSpecialTip2?.visibility = View.VISIBLE
            }
        }
        if (type.price <= 0) {
            type.price = type.originPrice
            type.originPrice = 0
        }
        if (type.originPrice > 0 && !type.onlyParent) {
            if (type.suitType == 10) {
                type.priceUnit = "元"
                smallOriginPrice?.text = "原价" + type.originPrice / 10 / 10 +
                    "元"
            } else {
                smallOriginPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            }
            smallOriginPrice?.visibility = View.VISIBLE
            // The strike-through flag is added to the paint flags already set.
            smallOriginPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            smallOriginPrice?.visibility = View.INVISIBLE
        }
        if (type.price <= 0 && type.productId == null) {
            smallCurrentPrice?.visibility = View.GONE
            smallCurrency?.visibility = View.GONE
            priceViews[type.id] = null
            BLog.d(logTag, "id = " + type.id + " set view = null")
        } else {
            smallCurrentPrice?.text = (type.price / 10 / 10).toString()
            smallCurrentPrice?.visibility = View.VISIBLE
            smallCurrency?.text = type.priceUnit
            smallCurrency?.visibility = View.VISIBLE
            priceViews[type.id] = smallCurrentPrice
            BLog.d(logTag, "id = " + type.id + " set view = currPrice2")
        }
    }

    /**
     * Tracking map for the cashier exposure and the red envelope dialog. toString turns null
     * values into the text "null" instead of dropping them, so a missing cashierWindow gives
     * "null" for both sku and internal_track_id.
     */
    private fun buildTrackParams(): Map<String, String> {
        return mapOf(
            "from_spmid" to fromSpmid.toString(),
            "spmid" to spmid.toString(),
            "type" to "2",
            "sku" to (cashierWindow?.focusPanelId.toString()),
            "internal_track_id" to cashierWindow?.internalTrackId.toString(),
            "source" to source.toString()
        )
    }

    /**
     * Inflates the expanded card into parent and returns parent, because inflating with a non-null
     * root attaches the layout and returns the root. Contents with a benefit pack get the benefits
     * layout; others, or a null contents list, get the plain big card layout. get(viewType) throws
     * on a non-null list that is shorter than viewType + 1.
     */
    private fun createItemView(viewType: Int, parent: ViewGroup?): View {
        return when {
            (contents?.get(viewType)?.benefitPack != null)
            -> LayoutInflater.from(parent?.context).inflate(LayoutIds2.vip_large_card_item_benefits, parent)
            else -> LayoutInflater.from(parent?.context).inflate(LayoutIds2.vip_big_card_item, parent)
        }
    }

    /**
     * True only when all of these hold: the content has coupon info, top-speed mode is off, auto
     * scroll is enabled, the content's roll has not played yet, and either the content has no
     * coupon window or the coupon gate is open. For a content with a coupon window, it becomes
     * false once the red envelope dialog opens.
     */
    fun shouldShowCoupon(price: VipPanel.Content): Boolean {
        return price.couponInfo != null && !TopSpeedHelper.isTopSpeed() &&
                autoScrollEnabled && !price.hasScrolled &&
                (price.couponWindow == null || couponEnabled)
    }

    /**
     * Copies the top level of a JSON object into a HashMap sized to its key count. Nested objects
     * and arrays stay as org.json values, and the cast to T is unchecked, so a wrong T fails only
     * where a value is used. A null object returns null, and an empty one returns an empty map.
     */
    @Throws(JSONException::class)
    fun <T> jsonToMap(json: JSONObject?): Map<String, T>? {
        json ?: return null
        val map = HashMap<String, T>(json.length())
        for (key in json.keys()) {
            val value = json.opt(key)
            map[key] = value as T
        }
        return map
    }

    /**
     * Opens the full VIP page through the router, carrying each tracking field as a string extra.
     * Null fields become "", with three exceptions: spmid_from and is_preview are left out, and
     * the string template turns a null is_main_recommend into "null". The request code is the
     * launch code parsed as an int, or 0, and the route starts from the wrapper activity.
     */
    fun routeToVip(watchRight: String?) {
        var finalUrl = watchRight
        if (finalUrl == null) {
            finalUrl = ""
        }
        val request = RouteRequest.Builder(schemeUri("/vip")).extras {
            put("from", "halfScreenVip")
            spmidFrom?.let {
                put("spmid_from", it)
            }
            put("is_main_recommend", "${isMainRecommend}")
            put("regionid", regionId?:"")
            put("enter_type", enterType?:"")
            put("source", source?:"")
            put("vip_from_spmid", fromSpmid?:"")
            put("vip_spmid", spmid?:"")
            put("internal_link_id", internalLinkId?:"")
            put("internal_link_id2", internalLinkId2?:"")
            put("url", url?:"")
            put("watch_right", finalUrl)
            put("internal_track_id", internalTrackId?:"")
            put("selected_index", "${selectedIndex}")
            put("preview_video_index", "${previewVideoIndex}")
            put("is_previewing", "${isPreviewing}")
            put("section_id", sectionId?:"")
            put("resource_from", resourceFrom?:"")
            put("ott_track_id_card", cardTrackId?:"")
            put("ott_track_id_cashier", cashierTrackId?:"")
            put("purchase_guide_type", purchaseGuideType?:"")
            put("purchase_guide_style", purchaseGuideStyle?:"")
            put("purchase_guide_version", purchaseGuideVersion?:"")
            isPreview?.let {
                put("is_preview", it)
            }
        }

        val requestCodeInt = requestCode?.toIntOrNull() ?: 0
        BLRouter.routeTo(request.requestCode(requestCodeInt).build(), TvUtils.getWrapperActivity(this))
    }

    /**
     * Refreshes the account area. For a signed-in user who arrived with one of the listed request
     * codes, it also sets the activity result. Nothing runs while avatarView is null. Only isFinit
     * true can finish the activity, and only for a TV VIP with a code other than "1013".
     * loadCashierData passes true; the panel callback and the VIP info listener pass false.
     */
    fun updateLoginState(isFinit: Boolean) {

        avatarView?.let { avatar ->
            val account = BiliAccount.get(FoundationAlias.getFapp())
            avatar.setBorder(TvUtils.getColor(ColorResources.white), TvUtils.getDimensionPixelSize(DimenIds.px_1))
            if (account.isLogin) {
                // 登录
                loggedInView?.visibility = View.VISIBLE
                unloggedLayout?.visibility = View.GONE

                TvImageLoader.get().displayImage(account.accountInfoFromCache?.avatar, avatar)
                nameView?.text = account.accountInfoFromCache?.userName

                if (TvUtils.isTvVip()) {
                    nameView?.setTextColor(TvUtils.getColor(ColorResources.pink))
                    bigVipBadge?.visibility = View.VISIBLE
                } else {
                    nameView?.setTextColor(TvUtils.getColor(ColorResources.white_40))
                    bigVipBadge?.visibility = View.GONE
                }

                // The fixed codes, plus any code that either helper pool accepts. A null or
                // non-numeric code matches none of them.
                val isTargetCode = requestCode == "1004" || requestCode == "1006" ||
                    requestCode == "1011" || requestCode == "1013" ||
                    requestCode?.toIntOrNull()?.let { PaymentGuides.isPaymentGuideRequestCode(it) }.orFalse() ||
                    requestCode?.toIntOrNull()?.let { RequestCodePool.SuperPreview.isSuperPreviewRequestCode(it) }.orFalse()

                if (isTargetCode) {
                    if (TvUtils.isTvVip()) {
                        // preview_video_index takes priority when it is zero or more. For example,
                        // previewVideoIndex -1 with selectedIndex 2 returns selected_index 2, and
                        // both negative return a bare RESULT_OK.
                        when {
                            previewVideoIndex >= 0 -> {
                                val resultIntent = Intent()
                                resultIntent.putExtra("preview_video_index", previewVideoIndex)
                                resultIntent.putExtra("is_previewing", isPreviewing)
                                setResult(Activity.RESULT_OK, resultIntent)
                            }
                            selectedIndex >= 0 -> {
                                val resultIntent = Intent()
                                resultIntent.putExtra("selected_index", selectedIndex)
                                setResult(Activity.RESULT_OK, resultIntent)
                            }
                            else -> {
                                setResult(Activity.RESULT_OK)
                            }
                        }
                        if (isFinit && requestCode != "1013") {
                            finish()
                        }
                    } else {
                        // Signed in but without TV VIP: result code 200 carries the login and
                        // network-switch flags, and the panel stays open.
                        val intent = Intent()
                        intent.putExtra("is_login_status_change", loginStatusChanged)
                        intent.putExtra("is_network_switch", networkSwitched)
                        setResult(200, intent)
                    }
                }
            } else {
                // 未登录
                loggedInView?.visibility = View.GONE
                unloggedLayout?.visibility = View.VISIBLE
                bigVipBadge?.visibility = View.GONE

                // In the signed-out home mode, the prompt shows the panel user's name, or nothing
                // while the panel has not loaded.
                if (BiliConfig.isUnLoginHomeMode()) {
                    val newUserName = user?.name ?: ""
                    loginPromptText?.text = newUserName
                } else {
                    loginPromptText?.text = "需登录后购买"
                }
            }
        }
    }

    /**
     * Shows the loading state on the current card and requests a QR code for contents[index]. The
     * cache key contains the literal " + 1 + ", so id 12 with buyNum 1 gives "12 + 1 + 1", the
     * same shape the other key builders use. With contents null, nothing is requested and the
     * loading state stays.
     */
    fun refreshQr(index: Int) {
        BLog.i("QRCODE", "refreshQR...")
        showLoadingState()
        val key = "${contents?.get(index)?.id} + 1 + ${contents?.get(index)?.buyNum}"
        contents?.get(index)?.let { content ->
            val url = content.couponWindow?.internalTrackId
            createQrCode(key, content, url)
        }
    }

    /**
     * Requests an order QR code for content, unless showQrCodeIfNeeded has already drawn its link.
     * The order call runs on executor. It receives the cached order map, the signed-in access key
     * and mid, the content id and buy number, QR type 2, spmidFrom, the params JSON text, the
     * coupon token and the activity's internalTrackId. The resulting task goes to
     * VipPaymentHelper.sendQRBitmapService together with qrRefreshCallback and the same key.
     */
    fun createQrCode(key: String, content: VipPanel.Content, internalLinkId3: String?) {
        if (showQrCodeIfNeeded(content)) {
            return
        }
        // extendParams must hold JSON object text; each call builds fresh params from it, so extra
        // fields never carry over between calls.
        val params = JSONObject(extendParams)
        if (internalLinkId3 != null) {
            params.put("internal_link_id3", internalLinkId3)
        }
        // is_sku_interest defaults to 0. It becomes 1, and benefit_pack_id is added, when the
        // content has a benefit pack.
        params.put("is_sku_interest", 0)
        val benefitPack = content.benefitPack
        if (benefitPack != null) {
            params.put("benefit_pack_id", benefitPack.benefitPackId)
            params.put("is_sku_interest", 1)
        }
        // Account mode 1 maps to default, 3 and 4 to family, 5 to kid, and anything else to an
        // empty string. teenager_mode carries the raw home mode from the other store.
        val mode = when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "default"
            3, 4 -> "family"
            5 -> "kid"
            else -> ""
        }
        params.put("mode", mode)
        params.put("teenager_mode", "${BiliConfig.getHomeModeStorage()}")

        getOrderInfoTask(
            executor,
            key,
            qrCache,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            BiliAccount.get(FoundationAlias.getFapp()).mid(),
            null,
            content.id,
            "$source",
            content.buyNum,
            2,
            spmidFrom,
            params.toString(),
            content.couponToken,
            internalTrackId
        ).apply {
            VipPaymentHelper.sendQRBitmapService(
                this@VipHalfScreenActivityV2,
                qrRefreshCallback,
                key,
                content,
                qrCache,
                this
            )
        }
    }

    /**
     * Setup after the base class. It reads the launch extras, builds extendParams, binds the
     * initial card views and wires the focus, click and account listeners. It then starts the
     * panel load, sets the initial focus and starts the guide countdown if one was requested.
     * readTrackIds must run first, because the track ids go into extendParams below.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        readTrackIds(savedInstanceState)
        fromSource = BundleUtil.getString(intent?.extras, "from")
        copyrightIndex = BundleUtil.getString(intent?.extras, "bundle_search_has_copyright")
        source = BundleUtil.getString(intent?.extras, "source")
        requestCode = BundleUtil.getString(intent?.extras, "requestCode")
        seasonId = BundleUtil.getString(intent?.extras, "bundle_season_id")
        epId = BundleUtil.getString(intent?.extras, "bundle_ep_id")
        avid = BundleUtil.getString(intent?.extras, "bundle_avid")
        cid = BundleUtil.getString(intent?.extras, "bundle_cid")
        seasonType = BundleUtil.getString(intent?.extras, "season_type")
        triggerType = BundleUtil.getString(intent?.extras, "trigger_type")
        finishTime = BundleUtil.getLong(intent?.extras, "finish_time", 0L)
        spmidFrom = BundleUtil.getString(intent?.extras, "spmid_from")
        regionId = BundleUtil.getString(intent?.extras, "regionid")
        enterType = BundleUtil.getString(intent?.extras, "enter_type")
        fromSpmid = BundleUtil.getString(intent?.extras, "vip_from_spmid")
        spmid = BundleUtil.getString(intent?.extras, "vip_spmid")
        internalLinkId = BundleUtil.getString(intent?.extras, "internal_link_id")
        internalLinkId2 = BundleUtil.getString(intent?.extras, "internal_link_id2")
        purchaseGuideType = BundleUtil.getString(intent?.extras, "purchase_guide_type")
        isMainRecommend = BundleUtil.getString(intent?.extras, "is_main_recommend")
        url = BundleUtil.getString(intent?.extras, "url")
        secondPage = BundleUtil.getString(intent?.extras, "second_page")
        // previewVideoIndex defaults to -1, so without the extra the result falls through to
        // selectedIndex.
        previewVideoIndex = BundleUtil.getInteger(intent?.extras, "preview_video_index", -1) as Int
        isPreviewing = BundleUtil.getBoolean(intent?.extras, "is_previewing")
        selectedIndex = BundleUtil.getInteger(intent?.extras, "selected_index") as Int
        contentType = BundleUtil.getString(intent?.extras, "type", "")
        internalTrackId = BundleUtil.getString(intent?.extras, "internal_track_id", "")
        subSessionKey = BundleUtil.getString(intent?.extras, "sub_session_key", "")
        roomId = BundleUtil.getString(intent?.extras, "room_id", "")
        hasFreePreview = BundleUtil.getString(intent?.extras, "has_free_preview", "")
        cardLocation = BundleUtil.getString(intent?.extras, "card_location", "")
        isAdContent = BundleUtil.getString(intent?.extras, "is_ad_content", "")
        vipGuideText = BundleUtil.getString(intent?.extras, "vipGuideText", "")
        vipGuideDuration = BundleUtil.getInteger(intent?.extras, "vipGuideDurition", 0) as Int
        resourceFrom = BundleUtil.getString(intent?.extras, "resource_from")
        guestLoginDuration = BundleUtil.getInteger(intent?.extras, "guest_login_duration", 0) as Int
        entry = BundleUtil.getString(intent?.extras, "entry")
        middleOpen = BundleUtil.getBoolean(intent?.extras, "middleOpen", false)
        jumpSource = BundleUtil.getString(intent?.extras, "jump_source", "")
        adapter = VipPanelReporter()
        watchRight = BundleUtil.getString(intent?.extras, "watch_right")
        sectionType = BundleUtil.getString(intent?.extras, "section_type", "")
        sectionId = BundleUtil.getString(intent?.extras, "section_id", "")
        cardStyle = BundleUtil.getString(intent?.extras, "card_style", "")
        isPreview = BundleUtil.getString(intent?.extras, "is_preview")
        purchaseGuideStyle = BundleUtil.getString(intent?.extras, "purchase_guide_style")
        purchaseGuideVersion = BundleUtil.getString(intent?.extras, "purchase_guide_version")
        // Only the string "1" counts as a network switch.
        networkSwitched = BundleUtil.getString(intent?.extras, "network_switch", "") == "1"
        // Premium sources show the audition-end toast, with a fixed fallback text when the extra
        // is empty. The toast is skipped after a network switch.
        if (PlaySource.isPremium(BundleUtil.getInteger(intent?.extras, "from_page")) && !networkSwitched) {
            val auditionEndToast = intent?.getStringExtra("audition_end_toast")
            TvToastHelper.showToastLong(this, auditionEndToast.takeIf { !it.isNullOrEmpty() } ?: "今日试看已结束，开通会员可完整体验")
        }
        // 解析map_to_json参数
        val mapToJson = BundleUtil.getString(intent?.extras, "map_to_json", "")
        // Each tracking field is added only when it is not empty; null or empty values are left
        // out instead of being sent as blanks.
        val jsonParam = JSONObject()
        if (!TextUtils.isEmpty(regionId)) {
            jsonParam.put("regionid", regionId)
        }
        if (!TextUtils.isEmpty(isMainRecommend)) {
            jsonParam.put("is_main_recommend", isMainRecommend)
        }
        if (!TextUtils.isEmpty(url)) {
            jsonParam.put("url", url)
        }
        if (!TextUtils.isEmpty(enterType)) {
            jsonParam.put("enter_type", enterType)
        }
        if (!TextUtils.isEmpty(fromSpmid)) {
            jsonParam.put("from_spmid", fromSpmid)
        }
        if (!TextUtils.isEmpty(spmid)) {
            jsonParam.put("spmid", spmid)
        }
        if (!TextUtils.isEmpty(internalLinkId)) {
            jsonParam.put("internal_link_id", internalLinkId)
        }
        if (!TextUtils.isEmpty(internalLinkId2)) {
            jsonParam.put("internal_link_id2", internalLinkId2)
        }
        // resource_id comes from the shared transition handler rather than from the intent.
        val resource = TransitionHandler.getInstance().resource
        if (resource != null && resource.isNotEmpty()) {
            jsonParam.put("resource_id", TransitionHandler.getInstance().resource)
        }
        if (!TextUtils.isEmpty(resourceFrom)) {
            jsonParam.put("resource_from", resourceFrom)
        }
        if (!contentType.isNullOrBlank()) {
            jsonParam.put("type", contentType)
        }
        if (!spmidFrom.isNullOrEmpty()) {
            jsonParam.put("spm_id", spmidFrom)
        }
        if (!internalTrackId.isNullOrEmpty()) {
            jsonParam.put("internal_track_id", internalTrackId)
        }
        if (!subSessionKey.isNullOrEmpty()) {
            jsonParam.put("sub_session_key", subSessionKey)
        }
        if (!roomId.isNullOrEmpty()) {
            jsonParam.put("room_id", roomId)
        }
        if (!cardLocation.isNullOrEmpty()) {
            jsonParam.put("card_location", cardLocation)
        }
        if (!isAdContent.isNullOrEmpty()) {
            jsonParam.put("is_ad_content", isAdContent)
        }
        if (!TextUtils.isEmpty(watchRight)) {
            jsonParam.put("watch_right", watchRight)
        }
        if (!TextUtils.isEmpty(sectionType)) {
            jsonParam.put("section_type", sectionType)
        }
        if (!sectionId.isNullOrBlank()) {
            jsonParam.put("section_id", sectionId)
        }
        if (!cardStyle.isNullOrBlank()) {
            jsonParam.put("card_style", cardStyle)
        }
        if (!isPreview.isNullOrEmpty()) {
            jsonParam.put("is_preview", isPreview)
        }
        // map_to_json is merged after the named fields, so its keys replace any existing key with
        // the same name. For example, map_to_json {"spmid":"b"} overrides an spmid extra of "a".
        if (!TextUtils.isEmpty(mapToJson)) {
            val jsonMap = jsonToMap<Any>(JSONObject(mapToJson))
            jsonMap?.forEach { entry ->
                jsonParam.put(entry.key, entry.value)
            }
        }
        // A non-empty subtype extra sets subtype, but a sub_type already in the params, for
        // example from map_to_json, takes priority: sub_type "7" with a subtype extra of "3" gives
        // subtype "7".
        BundleUtil.getString(intent?.extras, "subtype", "").let { value ->
            if (value.isNotEmpty()) {
                val codeSubType = jsonParam.optString("sub_type")
                jsonParam.put("subtype", codeSubType.takeIf { it.isNotEmpty() } ?: value)
            }
        }
        // The keys written unconditionally from here on, such as vip_cashier_type and
        // ott_track_id, come after the merge and therefore override map_to_json.
        jsonParam.put("vip_cashier_type", "1")
        jsonParam.put("ott_track_id", JSONObject().apply {
            put("card", cardTrackId ?: "")
            put("cashier", cashierTrackId ?: "")
        })
        jsonParam.put("ogv_copyright_index", copyrightIndex ?: "")
        if (!purchaseGuideType.isNullOrEmpty()) {
            jsonParam.put("purchase_guide_type", purchaseGuideType)
        }
        jsonParam.put("purchase_guide_style", purchaseGuideStyle ?: "")
        jsonParam.put("purchase_guide_version", purchaseGuideVersion ?: "")
        extendParams = jsonParam.toString()
        // A finish_time above 1000 closes the panel after that many milliseconds. The default 0,
        // or any value up to 1000, is ignored.
        if (finishTime != null && finishTime!! > 1000) {
            finishDelayed(finishTime!!)
        }
        loggedInView = findViewById(ViewIds2.ll_login_account)
        unloggedLayout = findViewById(ViewIds2.ll_layout_unlogin)
        avatarView = findViewById(ViewIds2.avatar)
        nameView = findViewById(ViewIds2.name)
        bigVipBadge = findViewById(ViewIds2.big_vip_badge)
        posterImage = findViewById(ViewIds2.poster)
        backgroundArea = findViewById(ViewIds2.bg_area)
        loginNowView = findViewById(ViewIds2.login_now)
        loginPromptText = findViewById(ViewIds2.login_prompt)
        openVipView = findViewById(ViewIds2.tv_open_vip)
        bannerImage = findViewById(ViewIds2.image_info)
        bubbleImage = findViewById(ViewIds2.iv_bubble)
        bigCardContainer = findViewById(ViewIds2.card_section1)
        smallCardContainer = findViewById(ViewIds2.card_section2)
        // Initial layouts, before any data arrives: an expanded big card in the first container
        // and a compact card in the second.
        bigCardView = LayoutInflater.from(bigCardContainer?.context).inflate(LayoutIds2.vip_big_card_item, bigCardContainer)
        // inflating into a root returns that root, so this is the small card container
        val smallCardView = LayoutInflater.from(smallCardContainer?.context).inflate(LayoutIds2.vip_small_card_item, smallCardContainer)
        bigCardLayout = bigCardView?.findViewById(ViewIds2.vip_big_card)
        bigCardBg = bigCardView?.findViewById(ViewIds2.big_card_bg)
        title = bigCardView?.findViewById(ViewIds2.title)
        tips = bigCardView?.findViewById(ViewIds2.tips)
        bigCardSpecialTip = bigCardView?.findViewById(ViewIds2.special_tip)
        // The strike-through flag is added to the paint flags already set on this view.
        originPrice = bigCardView?.findViewById<TextView>(ViewIds2.origin_price)?.apply {
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        currency = bigCardView?.findViewById(ViewIds2.currency)
        currentPrice = bigCardView?.findViewById(ViewIds2.current_price)
        vipDescView = bigCardView?.findViewById(ViewIds2.vip_des)
        promptTitle = bigCardView?.findViewById(ViewIds2.tv_vip_promtp_title)
        promptDesc = bigCardView?.findViewById(ViewIds2.tv_vip_promtp_desc)
        qrLayout = bigCardView?.findViewById(ViewIds2.ll_qr)
        maskGroup = bigCardView?.findViewById(ViewIds2.group_vip_qr_mask)
        qrCodeImage = bigCardView?.findViewById(ViewIds2.qrcode)
        qrScanningView = bigCardView?.findViewById(ViewIds2.qr_code_scanning_view)
        qrErrorHolder = bigCardView?.findViewById(ViewIds2.qr_error_holder)
        progressBar = bigCardView?.findViewById(ViewIds2.qr_loading)
        qrCodeTips = bigCardView?.findViewById(ViewIds2.qrcode_tips)
        smallCardBg = smallCardView?.findViewById(ViewIds2.small_card_bg)
        smallTitle = smallCardView.findViewById(ViewIds2.title_small)
        smallCurrentPrice = smallCardView.findViewById(ViewIds2.current_price_small)
        smallCurrency = smallCardView.findViewById(ViewIds2.currency_small)
        smallSpecialTip = smallCardView.findViewById(ViewIds2.special_tip_small)
        smallOriginPrice = smallCardView.findViewById<TextView>(ViewIds2.origin_price_small)?.apply {
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        smallSpecialTip2 = smallCardView.findViewById(ViewIds2.special_tip)
        providerText = findViewById(ViewIds2.tv_vip_half_provider)
        recordNumberText = findViewById(ViewIds2.tv_provider)
        getPreferenceHelper()?.let { prefs ->
            recordNumberText?.text = prefs.optString("record_number", "").toString()
            providerText?.text = "${payee}     ${prefs.optString("content_provider", "")}"
        }
        ogvPaySubText = findViewById(ViewIds2.ogv_pay_sub_text)
        ogvPayMainText = findViewById(ViewIds2.ogv_pay_main_text)
        ogvPayInfo = findViewById(ViewIds2.ogv_pay_info)
        bigCardContainer?.isFocusableInTouchMode = true
        smallCardContainer?.isFocusableInTouchMode = true
        // Each container's focus listener expands or collapses its own card, so moving focus with
        // the D-pad reshapes the panel.
        bigCardContainer?.setOnFocusChangeListener { view, hasFocus ->
            this@VipHalfScreenActivityV2.onFocusChanged(view, hasFocus)
        }
        smallCardContainer?.setOnFocusChangeListener { view, hasFocus ->
            this@VipHalfScreenActivityV2.onBigCardFocusChanged(view, hasFocus)
        }
        loggedInView?.setOnFocusChangeListener { view, hasFocus ->
            this@VipHalfScreenActivityV2.onAvatarFocusChanged(view, hasFocus)
        }
        loginNowView?.setOnFocusChangeListener { view, hasFocus ->
            this@VipHalfScreenActivityV2.onTabFocusChanged(view, hasFocus)
        }
        openVipView?.setOnFocusChangeListener { view, hasFocus ->
            this@VipHalfScreenActivityV2.onSubtitleFocusChanged(view, hasFocus)
        }
        AccountHelper.addTvVipInfoListener(tvVipInfoCallback)
        // The async load starts before initFocus runs, so the first initFocus usually sees
        // autoRenewFlag still null and focuses the second card.
        loadCashierData()
        val initFocus = {
            val isBigCard = autoRenewFlag == "1"
            if (isBigCard) {
                bigCardContainer?.requestFocus()
            } else {
                smallCardContainer?.requestFocus()
            }
        }
        // Subscribes once per instance. Each sign-in, sign-out or account update records the login
        // flag and applies the initial focus again.
        if (accountListener == null) {
            accountListener = VipPaymentHelper.BiliAccountListener(this) { hasLogin ->
                loginStatusChanged = hasLogin
                initFocus.invoke()
            }
            BiliAccount.get(this).subscribe(
                accountListener,
                Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT
            )
        }
        loginNowView?.setOnClickListener { onLoginClicked(it) }
        openVipView?.setOnClickListener { onViewMoreClicked(it) }
        // Clicking the QR area requests a fresh code for the first card.
        qrLayout?.setOnClickListener { onCloseClick(it) }
        initFocus.invoke()
        // The guide banner shows when there is guide text or a positive duration. Without a
        // duration, the final prompt shows at once: the resume text when middleOpen is set,
        // otherwise the end prompt or the next-page prompt, depending on secondPage.
        if (!vipGuideText.isNullOrEmpty() || vipGuideDuration > 0) {
            ogvPayInfo?.visibility = View.VISIBLE
            ogvPayMainText?.text = vipGuideText
            if (vipGuideDuration <= 0) {
                ogvPaySubText?.text = if (middleOpen) {
                    "按【返回】继续播放此视频"
                } else {
                    if (secondPage.isNullOrEmpty()) res2String(StringRes3.vip_count_end_prompt) else res2String(StringRes3.vip_count_end_next_prompt)
                }
            } else {
                remainingSeconds = vipGuideDuration
                countdownTimer = Timer()
                // The first tick runs at once (delay 0), then every 1000 on the Timer's own
                // thread. CountdownTask is posted to the main thread because it runs off the UI
                // thread. With fixed-rate scheduling, ticks delayed by a busy thread fire back to
                // back to catch up.
                countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainThread.runOnMainThread(CountdownTask(this@VipHalfScreenActivityV2))
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Every non-null key event, down or up, stops the guide countdown and replaces its text with
     * the final prompt before any other handling. On key down, it handles Back in the half_login
     * flow and D-pad up and down, moving focus along login button, first card, second card and
     * open-VIP button. Everything else goes to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return super.dispatchKeyEvent(event)
        ogvPaySubText?.text = when {
            middleOpen -> "按【返回】继续播放此视频"
            secondPage.isNullOrEmpty() -> res2String(StringRes3.vip_count_end_prompt)
            else -> res2String(StringRes3.vip_count_end_next_prompt)
        }
        countdownRunning = false
        countdownTimer?.cancel()
        countdownTimer = null
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Back in half_login while signed out starts login instead of closing the panel,
                // and loginArousePending makes the login result finish the panel. When signed in,
                // Back falls through to the default handling.
                KeyEvent.KEYCODE_BACK -> {
                    if (secondPage == "half_login") {
                        if (BiliAccount.get(this@VipHalfScreenActivityV2).isLogin.not()) {
                            loginArousePending = true
                            startLoginFlow("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", 5, false)
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Until contentReady is true, and any vipWindow has loaded, down is consumed
                    // without moving focus.
                    if (contentReady && (vipWindow == null || vipWindowLoaded)) {
                        if(currentFocus?.id == ViewIds2.login_now) {
                            bigCardContainer?.requestFocus()
                            return true
                        }
                        // From the first card, down moves focus to the second card and reports the
                        // move with index 0. From the second card, it moves focus to the open-VIP
                        // button with index 1.
                        if (currentFocus?.id == ViewIds2.card_section1) {
                            smallCardContainer?.requestFocus()
                            adapter?.dispatchPanelReport(0, true, contents) { data ->
                                addTrackingParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", data)
                            }
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section2) {
                            openVipView?.requestFocus()
                            adapter?.dispatchPanelReport(1, true, contents) { data ->
                                addTrackingParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.down.click", data)
                            }
                            return true
                        }
                    } else {
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (contentReady && (vipWindow == null || vipWindowLoaded)) {
                        if (currentFocus?.id == ViewIds2.tv_open_vip) {
                            smallCardContainer?.requestFocus()
                            return true
                        }
                        if (currentFocus?.id == ViewIds2.card_section2) {
                            adapter?.dispatchPanelReport(1, false, contents) { data ->
                                addTrackingParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.up.click", data)
                            }
                            bigCardContainer?.requestFocus()
                            return true
                        }
                        // Up from the first card is always consumed. Focus moves to the login
                        // button only for a signed-out user, so a signed-in user stays on the
                        // first card.
                        if (currentFocus?.id == ViewIds2.card_section1) {
                            adapter?.dispatchPanelReport(0, false, contents) { data ->
                                addTrackingParams(data)
                                NeuronReportHelper.reportClick("ott-vip.half-screen-vip.sku.up.click", data)
                            }
                            if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                                loginNowView?.requestFocus()
                            }
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Open so subclasses can change how the order is fetched. The default passes every argument
     * unchanged to VipPaymentHelper.getOrderInfo.
     */
    open fun getOrderInfoTask(executor: Executor, key: String, orderMap: HashMap<String, VipQrcode>, accessKey: String?, mid: Long, authUrl: QRAuthUrl?, panelId: Long, source: String?, buyNum: Int, qrType: Int?, spmId: String?, extend: String?, couponToken: String?, internalTrackId: String?): Task<Pair<QRAuthUrl, VipQrcode>?> =
            VipPaymentHelper.getOrderInfo(executor, key, orderMap, accessKey, mid, authUrl, panelId, source, buyNum, qrType, spmId, extend, couponToken, internalTrackId)

    /**
     * Page-view extras. internal_link_id prefers internalLinkId2 and falls back to internalLinkId
     * when internalLinkId2 is null or empty.
     */
    override fun getPvExtra(): Bundle? {
        return Bundle().apply {
            putString("spmid", spmid)
            putString("from_spmid", fromSpmid)
            putString("spm_id", spmidFrom)
            putString("source", source)
            putString("id", caption)
            putString("is_preview", isPreview)
            putString("internal_link_id", if (internalLinkId2.isNullOrEmpty()) internalLinkId else internalLinkId2)
            putString("sub_session_key", subSessionKey ?: "")
            putString("room_id", roomId ?: "")
            putString("has_free_preview", hasFreePreview ?: "")
            putString("purchase_guide_type", purchaseGuideType)
            putString("purchase_guide_style", purchaseGuideStyle ?: "")
            putString("purchase_guide_version", purchaseGuideVersion ?: "")
        }
    }

    /**
     * Reads both track ids from the launch intent, whatever bundle is passed in. Subclasses may
     * override it, and it runs before extendParams is built.
     */
    protected open fun readTrackIds(bundle: Bundle?) {
        cardTrackId = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        cashierTrackId = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
    }

    /**
     * True when a cached account can buy TV VIP and either of two cases holds. In the first case,
     * the user is not a TV VIP yet and the VIP end time lies at least the threshold past the
     * server clock. In the second, the user is a TV VIP and the VIP end time lies at least the
     * threshold past the TV VIP overdue time. overdueTime is in seconds and is multiplied by 1000
     * before the comparison, so an end time 40 days after the overdue instant passes and 20 days
     * does not. No cached account gives false.
     */
    fun canShowVipPurchase(): Boolean {
        val accountInfo = BiliAccount.get(this).accountInfoFromCache ?: return false
        val canBuyTvVip = AccountHelper.canBuyTvVip(accountInfo.vipInfo)
        // 2678410000 ms is 31 days and 10 seconds
        val longEnough = (accountInfo.vipInfo.endTime - ServerClock.now()) >= 2678410000L
        val tvVip = AccountHelper.isTvVip()
        val canBuyVip = canBuyTvVip && longEnough && !tvVip
        val overdueTime = (AccountHelper.tvVipInfo?.overdueTime ?: 0L) * 1000
        val canBuyRenewVip = canBuyTvVip && tvVip && accountInfo.vipInfo.endTime - overdueTime >= 2678410000L
        return canBuyVip || (canBuyTvVip && canBuyRenewVip)
    }

    /**
     * Handles results from login (code 1000), the VIP page and other screens. Code 1000 resets the
     * coupon rolls and closes the panel only for a TV VIP or after a login started by the animated
     * or Back path; otherwise the panel stays. Any other code rebuilds the compact second card and
     * the expanded first card, then closes. Code 2026 closes with the index result, and 1004 with
     * a non-OK code passes that code on. All other codes forward the child's result, adding
     * is_network_switch after a network switch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            resetScrolledFlags()
        }
        if (requestCode != 1000) {
            bindSmallCard()
            bindFirstPanel()
        }
        if (requestCode == 2026) {
            val intent = Intent()
            when {
                previewVideoIndex >= 0 -> {
                    intent.putExtra("preview_video_index", previewVideoIndex)
                    intent.putExtra("is_previewing", isPreviewing)
                    setResult(Activity.RESULT_OK, intent)
                }
                selectedIndex >= 0 -> {
                    intent.putExtra("selected_index", selectedIndex)
                    setResult(Activity.RESULT_OK, intent)
                }
                else -> setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else if (requestCode == 1000) {
            if (TvUtils.isTvVip() || loginArousePending) {
                finish()
            }
        } else if (requestCode == 1004 && resultCode != Activity.RESULT_OK) {
            if (networkSwitched) {
                Intent().apply { putExtra("is_network_switch", networkSwitched) }.also { setResult(resultCode, it) }
            } else {
                setResult(resultCode)
            }
            finish()
        } else {
            if (networkSwitched) {
                if (data == null) {
                    Intent().apply { putExtra("is_network_switch", networkSwitched) }.also { setResult(resultCode, it) }
                } else {
                    data.putExtra("is_network_switch", networkSwitched)
                    setResult(resultCode, data)
                }
            } else {
                setResult(resultCode, data)
            }
            finish()
        }
    }

    /**
     * With no fragment on the back stack, the panel closes as RESULT_CANCELED, carrying the
     * login-change and network-switch flags. Otherwise Back pops the fragment.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            BLog.d("vipHalf", "SecondaryControllerHelper networkSwitched:$networkSwitched")
            Intent().apply {
                putExtra("is_login_status_change", loginStatusChanged)
                putExtra("is_network_switch", networkSwitched)
            }.also { setResult(Activity.RESULT_CANCELED, it) }
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases what continueCreate and the order flow set up: the account subscription, the VIP
     * info listener, the order executor, the QR query, the countdown timer and the purchase
     * thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        accountListener?.let {
            BiliAccount.get(applicationContext).unsubscribe(it, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.ACCOUNT_INFO_UPDATE)
            accountListener = null
        }

        AccountHelper.removeTvVipInfoListener(tvVipInfoCallback)
        executor.shutdown()
        qrQueryCallable?.stopQuery()
        countdownTimer?.cancel()
        countdownTimer = null
        handlerThread.quit()
        val show = VipSkuShowCache.getInstance()
        // Empties the VipSkuShowCache show list when the panel goes away.
        show.clearShowList()
    }

    /**
     * Login requested from a shared login prompt. It uses the generic login source and reports the
     * click with the caller's biz type and track id.
     */
    override fun onLoginClick(bizType: String, trackId: String) {
        startLoginFlow("ott-vip.single-pay.login.0.click", 4, false)
        NeuronReportHelper.reportClick(
            "ott-platform.pop-up-screen.full-screen-cashier.login.click",
            mapOf("type" to bizType, "internal_track_id" to trackId)
        )
    }

    override fun onResume() {
        super.onResume()
        // The jump source is marked as guided on every resume, not only the first one.
        PaymentGuides.setPaymentGuided(jumpSource)
    }

    /**
     * Refreshes VIP info each time the panel stops.
     */
    override fun onStop() {
        super.onStop()
        AccountHelper.refreshVipInfo()
    }

    /**
     * Puts the current card's QR area in the loading state: tip text set, image faded out, scan
     * view and error holder hidden, error holder no longer focusable, progress bar visible.
     * showMessageOnUi sets the opposite state.
     */
    fun showLoadingState() {
        qrCodeTips?.setText("加载中，请耐心等待")
        qrCodeImage?.animate()?.alpha(0f)?.start()
        qrScanningView?.visibility = View.GONE
        qrErrorHolder?.visibility = View.INVISIBLE
        qrErrorHolder?.isFocusable = false
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Returns false for contents that have a product id or no link; those go through the order
     * request. Link-only contents are drawn locally at px_558 and return true even when drawing
     * fails. In that case the error state is shown and no order is requested.
     */
    fun showQrCodeIfNeeded(content: VipPanel.Content): Boolean {
        if (content.productId != null || TextUtils.isEmpty(content.link)) {
            return false
        }
        val id = "${content.id} + 1 + ${content.buyNum}"
        val qrBitmap = content.link.getQrCodeBitmap(FoundationAlias.getFapp().getResources().getDimensionPixelSize(DimenIds.px_558))
        if (qrBitmap == null) {
            runOnUi("获取二维码失败，点击重试")
        } else {
            showQrcodeBitmap2(id, qrBitmap, content)
        }
        return true
    }

    /**
     * Fetches the price panel and the cashier desk in parallel on IO and waits for both before
     * binding anything. As a result, the desk values that card binding reads, such as the
     * background URLs, autoRenewFlag, isNewCorner and cashierWindow, are set before PanelCallback
     * runs. contentReady is cleared first, so D-pad moves wait for the new data.
     * updateLoginState(true) runs right after the launch, usually before the results arrive.
     */
    fun loadCashierData() {
        val params = JSONObject()
        // Unlike extendParams, values are put here as they are. JSONObject.put with a null value
        // removes the key, so null fields are simply absent.
        params.put("is_main_recommend", isMainRecommend)
        params.put("regionid", regionId)
        params.put("url", url)
        params.put("enter_type", enterType)
        params.put("from_spmid", fromSpmid)
        params.put("spmid", spmid)
        params.put("internal_link_id", internalLinkId)
        params.put("internal_link_id2", internalLinkId2)
        params.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        contentReady = false
        lifecycleScope.launch {
            val vipDeferred = async(Dispatchers.IO) {
                fetchVipPanel(params)
            }
            val cashierDeferred = async(Dispatchers.IO) {
                fetchCashierDesk()
            }
            val vipResult = vipDeferred.await()
            val cashierDesk = cashierDeferred.await()
            val response = cashierDesk.getOrNull()
            val deskData = response?.body()?.data
            // Without desk data, the big card background falls back to a local drawable, the
            // poster is hidden, and the desk fields keep their current values.
            if (response == null || deskData == null) {
                bindCashierImages(null)
            } else {
                bindCashierImages(deskData)
                cashierRightsPic = deskData.cashierRightsPic
                cashierRightsPicNo4k = deskData.cashierRightsPicNo4k
                autoRenewFlag = deskData.defaultFocus
                isNewCorner = deskData.isNewCorner1()
                cashierWindow = deskData.window
                deskData.loginIcon?.let { icon ->
                    if (icon.iconText != null && icon.iconText.length > 0) {
                        loginIconText?.setText(icon.iconText)
                    }
                    // The bubble shows only for a signed-out user when the desk provides a bubble
                    // URL; otherwise it is made invisible.
                    if (!BiliAccount.get(FoundationAlias.getFapp()).isLogin && icon.iconBubble != null) {
                        bubbleImage?.let {
                            ViewUtil.letVisible(it)
                        }
                        BiliImageLoader.with(bubbleImage!!.context)
                            .url(icon.iconBubble)
                            .into(bubbleImage!!)
                    } else {
                        bubbleImage?.let {
                            ViewUtil.letInVisible(it)
                        }
                    }
                }
                val bgs = deskData.priceBg
                // priceBg must hold exactly two URLs: [0] for the expanded card and [1] for the
                // compact one. Any other size clears both.
                if (bgs != null && bgs.size == 2) {
                    activeCode = bgs[0]
                    mobile = bgs[1]
                    if (!activeCode.isNullOrEmpty()) {
                        bigCardBg?.let {
                            BiliImageLoader.with(it.context)
                                .url(activeCode)
                                .into(it)
                        }
                    }
                    if (!mobile.isNullOrEmpty()) {
                        smallCardBg?.let {
                            BiliImageLoader.with(it.context)
                                .url(mobile)
                                .into(it)
                        }
                    }
                } else {
                    activeCode = ""
                    mobile = ""
                }
            }
            // A successful call with a null body or null data still reaches onDataSuccess, which
            // then finds no prices and opens the VIP page.
            if (vipResult.isSuccess) {
                panelCallback.onDataSuccess(vipResult.getOrNull()?.body()?.data)
            }
            vipResult.exceptionOrNull()?.let {
                panelCallback.onDataError(it)
            }
        }
        updateLoginState(true)
    }

    // The factory is not passed on; the pool creates its own threads.
    private fun getThreadFactory(factory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vipHalf")
    }

    /**
     * Lazily created preferences helper used by the card binds. It returns the same instance each
     * time.
     */
    private fun getPreferenceHelper(): TVSharedPreferenceHelper {
        return prefsHelperLazy.value
    }

    private fun getKey(): String {
        return lazyKey.value
    }

    private fun _attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    /**
     * Handles clicks on the QR area by requesting the first card's QR code again.
     */
    private fun onCloseClick(view: View) {
        refreshQr(0)
    }

    /**
     * Focus listener of the first container. It expands the first card on focus and makes it
     * compact on focus loss. Unlike the second container's listener, it does not rebuild the other
     * card.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        updateCard(1, hasFocus)
    }

    /**
     * Posts the error state with message to the UI thread, so worker code such as buildQrCode can
     * call it.
     */
    private fun runOnUi(message: String) {
        Task.UI_THREAD_EXECUTOR.execute { showMessageOnUi(this, message) }
    }

    open fun requestVipPanel(
        extend: JSONObject,
        duration: Int,
        productId: Int?
    ): BiliCall<GeneralResponse<VipPanel>> {
        // A null seasonId is sent as an empty string, while spmidFrom is passed through even when
        // null.
        return VipPaymentHelper.createPannelServiceForHalfScreen(
            seasonId ?: "",
            spmidFrom,
            extend,
            duration,
            productId
        )
    }

    // Lets the plugin framework wrap the base context before the activity uses it.
    override fun attachBaseContext(context: Context?) {
        _attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    /**
     * PanelCallback sets this to true once the cards are bound; loadCashierData clears the flag
     * directly.
     */
    fun setLoaded(z: Boolean) {
        contentReady = z
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds2.activity_vip_half_screen_with_new
    }

    override fun getPvEventId(): String {
        return "ott-vip.half-screen-vip.0.0.pv"
    }

    /**
     * Schedules finish on the main looper after delayMillis, for example 5000 for five seconds.
     * continueCreate calls it only for values above 1000.
     */
    fun finishDelayed(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            /* runnable = */{ finish() },
            /* delayMillis = */delayMillis
        )
    }

    companion object {
        /**
         * Puts the QR area in the error state: the message goes into the tip, the progress and
         * scan views are hidden, the image fades out, and the error holder is shown and made
         * focusable so it can take focus. It uses the activity's current QR fields, so it acts on
         * whichever card was bound last.
         */
        private fun showMessageOnUi(
            activity: VipHalfScreenActivityV2,
            message: String,
        ) {
            activity.qrCodeTips?.text = message
            activity.progressBar?.visibility = View.GONE
            activity.qrCodeImage?.animate()?.alpha(0f)?.start()
            activity.qrErrorHolder?.visibility = View.VISIBLE
            activity.qrErrorHolder?.isFocusable = true
            activity.qrScanningView?.visibility = View.GONE
        }
    }

    /**
     * Binds the two cards from the loaded panel: "all" prices are preferred over "vip" ones. With
     * no price at all the full-screen VIP page opens instead.
     */
    private class PanelCallback(private val activity: VipHalfScreenActivityV2) : VipPaymentHelper.VipPannelCallback {
        /**
         * prices comes from the all group when that group has entries, and falls back to the vip
         * group otherwise. For example, an empty all list with two vip prices binds the two vip
         * prices.
         */
        override fun onDataSuccess(panel: VipPanel?) {
            val prices = panel?.all?.prices?.takeIf { it.isNotEmpty() } ?: panel?.vip?.prices
            if (prices.isNullOrEmpty()) {
                activity.routeToVip(activity.watchRight)
                return
            }
            // contents is set before binding, because the bind methods read it.
            activity.user = panel?.user
            activity.contents = prices
            activity.bindFirstPanel()
            // The second card is bound only when there is a second price.
            if (prices.size > 1) {
                activity.bindSmallCard()
            } else {
                activity.smallCardContainer?.visibility = View.GONE
            }
            // contentReady is set after both cards are bound, so D-pad navigation starts only
            // then.
            activity.setLoaded(true)
            activity.reportCashierExposure()
            activity.updateLoginState(false)
        }

        override fun onDataError(throwable: Throwable?) {
            // Only a signed-in user gets the login check; the panel stays empty either way.
            if (BiliAccount.get(activity).isLogin) {
                TvUtils.isLoginCheck(throwable, activity)
            }
        }

        override fun onCancel(): Boolean {
            // Results that arrive after the screen is finishing or destroyed are dropped.
            return activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }
    }

    /**
     * Shows a freshly bound card's benefits list; a card with a superscript tip starts the list
     * from its first item.
     */
    private class BenefitsRevealTask(private val parent: View, private val smartScroll: Boolean) : Runnable {
        override fun run() {
            // The card may have been rebuilt before this runs, so a missing list is skipped.
            val list = parent.findViewById<SmoothAutoScrollRecyclerView>(ViewIds2.rv_benefits) ?: return
            if (smartScroll) {
                list.scrollToPosition(0)
            }
            list.visibility = View.VISIBLE
        }
    }

    /**
     * Spaces the benefit rows of a card apart.
     */
    private class PriceItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Every row, the last one included, gets a bottom gap of px_8; the other sides stay at 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = TvUtils.getDimensionPixelSize(DimenIds.px_8)
        }
    }
}
