package com.galrator.tv.yst.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.LayoutIds2
import app.core.VipPanelReporter
import bolts.Task
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.ExecutorService

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private var returnUrl: String? = null
    private var bottomTextView: TextView? = null
    private var loginScene: String? = null
    private var entryType: String? = null
    private var mobile: String? = null
    private var avid: String? = null
    private var pollCount = 0
    private var activeCode: String? = null
    private var vipWindow: VipWindow? = null
    private var benefitListView: SmoothAutoScrollRecyclerView? = null
    private var pendingIndex: Int? = null
    private var originPrice: TextView? = null
    private var adapterListener: VipPaymentHelper.BiliAccountListener? = null
    private var countdownTimer: Timer? = null
    private var loginStatusChanged = false
    private var selectedIndex = 0
    private var isPreviewing = false
    private var isPrepared = false
    private var isRightUpView = false
    private var authUrl: QRAuthUrl? = null
    private var pendingExit = false

    /**
     * Subclasses can read this, but only this class can assign it.
     */
    protected var subtitle: String? = null
        private set

    private var cashierWindow: VipWindow? = null

    protected var sectionType: String? = null
        private set

    private var contentRoot: View? = null
    private var guideVersion: String? = null

    var source: String? = null
        private set

    private var loadingImage: LoadingImageView? = null
    private var cachedId: Long? = null
    private var bigCardView: View? = null
    private var channelId: String? = null
    private var errorView: View? = null
    private var purchaseGuideType: String? = null
    private var bigVipBadge: View? = null
    private var purchaseGuideVersion: String? = null
    private var purchaseGuideStyle: String? = null
    private var autoRenewFlag: String? = null
    private var priceDigitsView: TextView? = null
    private var deskId: String? = null
    private var epId: String? = null
    private var loginPromptText: TextView? = null
    private var regionId: String? = null
    private var cachedText: String? = null
    private var spmId2: String? = null
    private var loading = false
    private var titleText: TextView? = null
    private var enterType: String? = null
    private var previewingIndexText: String? = null
    private var dividerView: View? = null
    private var extraParams: String? = null
    private var requestCode: String? = null
    private var url: String? = null
    private var smallCardBg: BiliImageView? = null
    private var internalLinkId: String? = null
    private var bigCardBg: BiliImageView? = null
    private var content: VipPanel.Content? = null
    private var badgeText: String? = null
    private var cardBg: BiliImageView? = null
    private var user: VipPanel.User? = null
    private var cachedQrCode: String? = null
    private var adapter: VipPanelReporter? = null
    private var cashierRightsPic: String? = null
    private var smallCardContainer: ViewGroup? = null
    private var cashierRightsPicNo4k: String? = null
    private var bigCardContainer: ViewGroup? = null
    private var descText: TextView? = null
    private var focusCode: String? = null
    private var contents: List<VipPanel.Content>? = null
    private var tipText: TextView? = null
    private var currentPrice: PriceDigitRollViewV2? = null
    private var isPreview = false
    private var fromSpmid: String? = null
    private var subtitleText: TextView? = null
    private var pageSpmid: String? = null

    val logTag: String
    private var fromSource: String
    private val rootLayoutLazy: Lazy<ConstraintLayout>
    private var contentReady = false
    private var currentQrKey: String? = null
    private var qrCache = hashMapOf<String, VipQrcode>()
    val executor: ExecutorService
    private var countDownEnd = 0
    private var countdownRunning = false

    /**
     * Subclasses can read this, but only this class can assign it.
     */
    protected var cardTrackId: String? = null
        private set

    /**
     * Subclasses can read this, but only this class can assign it.
     */
    protected var cashierTrackId: String? = null
        private set

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * caller must run after the callback is set.
     */
    private lateinit var tvVipInfoCallback: ((TvVipInfo?) -> Unit)
    private var previewVideoIndex = 0
    private var benefitCount = 0
    private var qrcodeUrl: String? = null
    val handler: Handler
    private var cardViews: MutableMap<Long, View>
    private val prefsHelperLazy: Lazy<TVSharedPreferenceHelper>

    /**
     * Never reassigned, so isAdShown always returns false.
     */
    private val adShown = false

    protected val isAdShown: Boolean
        get() = adShown

    /**
     * Created on first access, not at construction.
     */
    private val prefsHelper: TVSharedPreferenceHelper
        get() = prefsHelperLazy.value

    /**
     * Created on first access, not at construction.
     */
    private val rootLayout: ConstraintLayout
        get() = rootLayoutLazy.value

    /**
     * The override of attachBaseContext cannot call super itself without losing the hooked
     * context, so this helper is the only path to the superclass implementation; calling
     * attachBaseContext here instead would recurse.
     */
    private fun _attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    private fun onCloseClick(view: View) {
        refreshQr(0)
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        updateCard(1, hasFocus)
    }

    private fun runOnUi(message: String) {
        // Safe to call from any thread; the message is always shown through the bolts UI-thread
        // executor.
        Task.UI_THREAD_EXECUTOR.execute { this.showMessageOnUi(message) }
    }

    /**
     * Open so subclasses can replace the panel request while keeping the same response type.
     */
    open fun requestVipPanel(
        extend: JSONObject,
        duration: Int,
        productId: Int?
    ): BiliCall<GeneralResponse<VipPanel>> {
        // A null channelId is sent as an empty string, while spmId2 is passed through even when
        // null.
        return VipPaymentHelper.createPannelServiceForHalfScreen(
            channelId ?: "",
            spmId2,
            extend,
            duration,
            productId
        )
    }

    // Lets the plugin framework wrap the base context before the activity uses it.
    override fun attachBaseContext(context: Context) {
        _attachBaseContext(Hooks.hookAttachContext(this, context))
    }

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
     * A new main-looper Handler is used, so finish always runs on the main thread even when this
     * is called from a background thread. No reference to the runnable is kept, so it cannot be
     * removed later and still fires after the delay.
     */
    fun finishDelayed(delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            /* runnable = */{ finish() },
            /* delayMillis = */delayMillis
        )
    }

    companion object
}
