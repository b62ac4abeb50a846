package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.core.HalfScreenPanelHelper
import app.core.ViewIds
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.RedEnvelopeDialogDismissListener
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.QrQueryCallable
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.VipRedEnvelopeDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import java.util.Timer
import java.util.concurrent.ExecutorService
import tv.danmaku.android.log.BLog

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {

    companion object

    private var priceView: TextView? = null
    private var originPriceView: TextView? = null
    private var queryRef: String? = null
    private var priceUnitView: TextView? = null
    private var discountView: TextView? = null
    private var sourceId: String? = null
    private var priceGroup: Group? = null
    private var agreementView: TextView? = null
    private var contentType: String? = null
    private var qrLayout: ConstraintLayout? = null
    private var isPreview: String? = null
    private var fromSpmid: String? = null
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
    private var epId: String? = null
    private var backgroundImage: BiliImageView? = null
    private var qrProgressBar: ProgressBar? = null
    private var seasonId: String? = null
    private var selectedIndex: Int = 0
    private var currentQrcodeUrl: String? = null
    private var rankIdx: String? = null
    private var isFromPreview: Boolean = false
    private var couponMoney: Int = 0
    private var orderId: String? = null
    private var qrQueryCallable: QrQueryCallable? = null
    private var vipWindow: VipWindow? = null
    private var benefitsList: SmoothAutoScrollRecyclerView? = null
    private var pendingIndex: Int? = null
    private var benefitTitleView: TextView? = null
    private var accountListener: VipPaymentHelper.BiliAccountListener? = null
    private var paySuccessTimer: Timer? = null
    private var isTrial: Boolean = false
    private var countDownMaxTime: Int = 0
    private var guestLoginDuration: Int = 0
    private var isCoupon: Boolean = false
    private var guideTipsShown: Boolean = false
    private var rollView: PriceDigitRollViewV2? = null
    private var processing: Boolean = false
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
    private var source: String? = null
    private var qrTipsView: TextView? = null
    private var enterId: String? = null
    private var platform: String? = null
    private var avatarView: CircleImageView? = null
    private var contentId: String? = null
    private var isSplitSectionFreeVipItem: Boolean = false
    private var nicknameView: TextView? = null
    private var purchaseGuideStyle: String? = null
    private var title: String? = null
    private var userInfoView: View? = null
    private var purchaseGuideVersion: String? = null
    private var subtitle: String? = null
    private var vipBadgeView: SimpleDraweeView? = null
    private var purchaseGuideType: String? = null
    private var bannerImage: BiliImageView? = null
    private var pendantView: SimpleDraweeView? = null
    private var orderType: String? = null
    private var vipIconImage: BiliImageView? = null
    private var selectedContent: VipPanel.Content? = null
    private var clearType: String? = null
    private var brandImage: BiliImageView? = null
    private var user: VipPanel.User? = null
    private var productId: String? = null
    private var panelHelper: HalfScreenPanelHelper? = null
    private var skuId: String? = null
    private var bigCardContainer: ViewGroup? = null
    private var partner: String? = null
    private var smallCardContainer: ViewGroup? = null
    private var couponView: TextView? = null
    private var bmeBrand: String? = null
    private var couponTipsView: TextView? = null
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
     * This runs before any field below it is initialized, so vector resources are enabled before
     * views are created.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private val logTag: String = "VipHalfScreenActivity"
    private var params: String = ""
    private val panelConfigLazy: Lazy<Any?> = lazy(PanelConfigInitializer)
    private val sectionParent: ConstraintLayout? by lazy {
        findViewById<ConstraintLayout>(ViewIds.section_parent)
    }
    private var first: Boolean = true
    private var autoScroll: Boolean = true
    private var elapsedTime: Long? = 0L
    /**
     * Read once when the activity is constructed; parseBoolean gives true only for "true" in any
     * letter case, so any other config value turns the animation off.
     */
    private val enableRedEnvelopAnimation: Boolean = java.lang.Boolean.parseBoolean(
        ConfigManager.config().get("performance.red_envelop_animation", "false")
    )
    private var errorId: String? = "-1"

    // Order QR codes keyed by content
    private var qrcodeMap: HashMap<String, VipQrcode> = HashMap()
    private val executor: ExecutorService = createExecutor()
    private val handlerThread: HandlerThread = HandlerThread("VIP#BUY")
    private var mode: Int = 10
    private var enableAutoScroll: Boolean = true
    private var recordNumber: String? = ""
    private var errorHint: String? = ""
    /**
     * The incoming TvVipInfo is ignored; every callback reloads with false.
     */
    private var vipInfoCallback: (TvVipInfo?) -> Unit = { reloadVipInfo(false) }
    private var focusedIndex: Int = -1
    private var lastFocusedIndex: Int = -1
    private var caption: String? = ""

    // Runs purchase work on the background thread
    private val buyHandler: Handler

    /**
     * Field initializers and init blocks run top to bottom, so handlerThread is already
     * constructed here; it must be started before its looper is read, because getLooper returns
     * null for a thread that was never started and otherwise blocks until the looper is ready.
     */
    init {
        handlerThread.start()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val looper = handlerThread.looper
        // All purchase messages posted to buyHandler run on the "VIP#BUY" thread, not the main
        // thread, and the handler holds this activity and the account captured at construction.
        buyHandler = BuyHandler(this, account, looper)
    }

    /**
     * Dismissal first records the flag, then restores focus, so the focus code already sees the
     * envelope as dismissed.
     */
    private val redEnvelopeDismissListener = object : RedEnvelopeDialogDismissListener {
        override fun onDialogDismissed(id: Long?) {
            setRedEnvelopeDismissed(true)
            restoreFocusAfterRedEnvelope()
        }
    }
    /**
     * LinkedHashMap keeps price views in insertion order when iterated.
     */
    private var priceViews: MutableMap<Long, View> = LinkedHashMap()
    private val settingsLazy: Lazy<Any?> = lazy(SettingsInitializer)
    /**
     * Resolved once on first access; stays null when getPreferenceHelper returns null.
     */
    private val payee: String? by lazy {
        getPreferenceHelper()?.optString("payee", "")
    }
    private var panelCallback = PanelCallback(this)
    private var qrRefreshCallback = object : VipPaymentHelper.QRRefreshCallback {
        override fun refreshOrderCode(key: String, needRefresh: Boolean, content: VipPanel.Content) {
            // The cached code for this key is always dropped, even when needRefresh is false, and
            // remove simply returns null if nothing was cached.
            val qrcode = qrcodeMap.remove(key)
            BLog.e("vip", key + " [] " + qrcode?.token)
            // Only on a refresh request does the passed content become the selected one before a
            // new code is loaded.
            if (needRefresh) {
                selectedContent = content
                BLog.i("QRCODE", "refreshQR...")
                refreshQrcode()
                // The key is the content id, the literal " + 1 + " text and buyNum in one string,
                // e.g. id 12 and buyNum 3 give "12 + 1 + 3"; a null id or buyNum is written as
                // "null".
                val qrKey = "${selectedContent?.id} + 1 + ${selectedContent?.buyNum}"
                val current = selectedContent
                // The reload is skipped when selectedContent is null, although the QR view has
                // already been refreshed above.
                if (current != null) {
                    loadQrcode(qrKey, current)
                }
            }
        }

        override fun showQrBitmap(
            key: String,
            url: String,
            accessKey: String,
            token: String,
            content: VipPanel.Content
        ): Pair<String, String>? {
            // Delegates to showQrcodeBitmap; a null result is passed back unchanged.
            return showQrcodeBitmap(key, url, accessKey, token, content)
        }
    }
}
