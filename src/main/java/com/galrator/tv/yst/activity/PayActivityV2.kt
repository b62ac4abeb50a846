/*
 * Runs a half-screen TV cashier that offers two things, each as a section with a QR code to scan
 * and pay: a single purchase of one title (the ogv sku) and a membership (the vip sku).
 * continueCreate reads the intent extras, sets up the account state and asks the view model to
 * create an order. The results come back through the LiveData observers registered in subscribeUi,
 * which store the skus, order the two sections and render the focused one as a big card with its
 * QR code and the other one as a small card. MainHandler messages 1, 2, 3 and 5 poll the order
 * status and regenerate the sku, login and vip QR codes on timers, and a second handler on its own
 * thread takes the vip order loop and posts message 5 back. A successful order ends in a dialog or
 * a toast that finishes the activity with RESULT_OK.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData
import app.core.R
import app.core.QrcodeLoginInfo
import bolts.Task
import com.bilibili.api.BiliApiException
import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.cm.core.utils.toLongOrDefault
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.activity.pay.CheckOrderResult
import com.galrator.tv.yst.activity.pay.CountdownController
import com.galrator.tv.yst.activity.pay.SkuOjbect
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.isBackKey
import com.galrator.tv.yst.util.isConfirmKey
import com.galrator.tv.yst.video.PaymentGuides
import com.galrator.tv.yst.vip.VipSkuShowCache
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PayViewModelV2
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * Most state lives in fields that continueCreate fills from intent extras and that the observers
 * in subscribeUi overwrite once sku results arrive; rendering, key handling and reporting all read
 * these shared fields.
 */
class PayActivityV2 : BaseHalfScreenActivity(), IPvTracker {

    companion object

    private var vipPicBg: AppCompatImageView? = null
    private val vipBadgeUrl: String by lazy {
        "res://" + FoundationAlias.getFapp().packageName + "/" + R.drawable.ic_big_vip_badge
    }
    private var cid: String? = ""
    private var avid: String? = ""
    private var epid: String? = ""
    private var vipDiscountPriceName: String? = ""
    private var priceName: String? = ""
    private var showDevice: String? = ""
    private var isMainRecommend: String? = ""
    private var regionId: String? = ""
    /**
     * When true, both vip card renderers restyle the superscript tip with a different background
     * drawable and text colour.
     */
    private var newCorner = false
    private var sectionId: String? = ""
    private var enterType: String? = ""
    /**
     * vipSpmid and vipFromSpmid come from the intent and are copied into every exposure, click,
     * renewal and order report built below.
     */
    internal var vipSpmid: String? = ""
    internal var vipFromSpmid: String? = ""
    private var internalLinkId: String? = ""
    private var internalLinkId2: String? = ""
    private var vipProviderView: TextView? = null
    private var providerView: TextView? = null
    /**
     * Readable from outside but set only in continueCreate; it is sent with createOrder and with
     * every vip QR refresh in MainHandler.
     */
    var internalTrackId: String? = ""
        private set
    private var purchaseGuideType: String? = ""
    private var spmidFrom: String? = ""
    /**
     * Stays null when the extra is missing; buildOrderExtra then writes an empty string for
     * ogv_copyright_index.
     */
    private var searchHasCopyright: String? = null

    /**
     * Whether the tvod layouts are used.
     */
    private val isTvodStyle: Boolean by lazy {
        intent.getStringExtra("bundle_style") == "1"
    }
    private val backgroundUrl: String? by lazy {
        intent.getStringExtra("bundle_background")
    }
    private val posterUrl: String? by lazy {
        intent.getStringExtra("poster")
    }
    val logTag: String = "PayActivityV2"
    private var seasonId: String? = null
    /**
     * Login state seen at startup or at the last onLoggedIn call; vipInfoListener compares it with
     * the live account to detect a login or logout.
     */
    private var wasLoggedIn = false
    private var seasonCover: String? = null
    /**
     * Last vip info this screen has seen; vipInfoListener compares it by toString with the cached
     * one and reacts only when they differ.
     */
    private var tvVipInfo: TvVipInfo? = null
    private var seasonType: Int? = null
    private var seasonTitle: String? = null
    /**
     * True only when the watch_right extra equals "7"; it lets a vip change close the screen and
     * sets single_type in the single-purchase exposure.
     */
    private var watchRightSingle = false
    private var seasonDesc: String? = null
    private var seasonPrice: String? = null
    /**
     * Holds the sku QR URL, or the login QR URL once loadLoginQRCode runs; it is set to null on a
     * refresh failure so showQrCode skips a stale code.
     */
    private var skuQrUrl: String? = null
    private var vipDiscountPrice: String? = null
    private var vipQrUrl: String? = null
    private var fromPage: String? = ""
    /**
     * Set before routing to the teenager screen so that onResume knows to rebuild the order once
     * that screen returns.
     */
    private var teenagerRouted = false
    private val defaultErrorMessage: String by lazy {
        FoundationAlias.getFapp().getString(R.string.network_unavailable)
    }
    /**
     * Set when order creation fails with code 6003002; a later success whose ogv sku has paid == 1
     * then finishes the screen.
     */
    private var alreadyBoughtError = false
    /**
     * Stopped on any key press, on any order state change and in onDestroy; its completion
     * callback, set in continueCreate, finishes the activity.
     */
    internal var leftGuideController: CountdownController? = null
    private var classSubType: String? = ""
    private var jumpSource: String? = ""
    private var watchRight: String? = null
    private var sectionType: String? = null
    private var ottTrackIdCard: String? = ""
    internal var ottTrackIdCashier: String? = ""
    private var vipQrMaskGroup: Group? = null
    private var vipPromptView: TextView? = null
    /**
     * One-shot flag raised by a click on the renewal-rules mask and consumed by
     * shouldShowLargeCard.
     */
    private var maskClicked = false

    private val bigVipBadge: SimpleDraweeView by lazy {
        findViewById<SimpleDraweeView>(R.id.big_vip_badge)
    }
    private val avatarView: CircleImageView by lazy {
        findViewById<CircleImageView>(R.id.avatar)
    }
    private val avatarGroup: Group by lazy {
        findViewById<Group>(R.id.group_avatar)
    }
    private val loginPromptView: TextView by lazy {
        findViewById<TextView>(R.id.tv_login_prompt)
    }
    private val loginNowView: TextView by lazy {
        findViewById<TextView>(R.id.tv_login_now)
    }
    private val coverView: BiliImageView by lazy {
        findViewById<BiliImageView>(R.id.iv_cover)
    }
    private val coverTitleView: TextView by lazy {
        findViewById<TextView>(R.id.tv_cover_title)
    }
    private val descView: TextView by lazy {
        findViewById<TextView>(R.id.tv_desc)
    }
    private val deviceView: TextView by lazy {
        findViewById<TextView>(R.id.tv_device)
    }
    private val sectionParent: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.section_parent)
    }
    private val paySection: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.pay_section)
    }
    private val vipSection: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.vip_section)
    }
    /**
     * Nullable so that continueCreate skips the background load when the inflated layout has no
     * view with this id; posterView works the same way.
     */
    private val tvodBg: BiliImageView? by lazy {
        findViewById<BiliImageView>(R.id.tvod_bg)
    }
    private val posterView: BiliImageView? by lazy {
        findViewById<BiliImageView>(R.id.poster)
    }

    private var qrCodeView: ImageView? = null
    private var qrScanningView: View? = null
    private var qrLoading: ProgressBar? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var qrTipsView: TextView? = null
    private var leftGuideView: View? = null
    private var leftGuideSubtitle: TextView? = null
    private var leftGuideTitle: TextView? = null
    /**
     * Replaced as a whole on each successful order creation; arrangeSections looks only at its
     * first entry.
     */
    var skuList: List<SkuOjbect>? = null
        private set
    /**
     * ogvSku and vipSku are the first entries of type "ogv" and "vip"; either stays null when the
     * list has no such entry.
     */
    private var ogvSku: SkuOjbect? = null
    var vipSku: SkuOjbect? = null
        private set
    var selectedIndex = -1
    private var vipSelectedIndex = -1
    private var vipOrderLooping = false

    /**
     * True when the ogv (single purchase) section is placed above the vip section.
     */
    private var ogvFirst: Boolean? = null
    var viewModel: PayViewModelV2? = null
        private set

    // 4 minutes
    private var qrRefreshDelay = 240000L
    /**
     * Main-looper handler whose message codes are 1 to check the order, 2 to refresh the sku QR, 3
     * to reload the login QR auth code and 5 to refresh the vip QR.
     */
    internal var handler: Handler = MainHandler(this)

    // 0: login button, 1: pay section, 2: vip section
    private val focusSection = MutableLiveData<Int>()
    /**
     * Started in init and quit in onDestroy; its looper drives vipOrderHandler.
     */
    private val vipBuyThread = HandlerThread("VIP#BUY")
    internal val source: String by lazy {
        intent.getStringExtra("source") ?: ""
    }
    /**
     * Receives the vip order loop message built in startVipOrderLoop; onDestroy clears its queue
     * before the thread quits.
     */
    private val vipOrderHandler: Handler

    /**
     * Runs at construction, before onCreate, so the thread and its handler already exist when the
     * first vip QR result arrives.
     */
    init {
        vipBuyThread.start()
        val account = BiliAccount.get(FoundationAlias.getFapp())
        vipOrderHandler = VipOrderLoopHandler(this, account, vipBuyThread.looper)
    }

    /**
     * Runs on every vip info change. When a single-purchase screen sees the login state change and
     * the user is now a TV vip, it returns RESULT_OK and closes; any other login change refreshes
     * the account area and the order. The cached info is then updated, so a repeat call with equal
     * info does nothing.
     */
    private var vipInfoListener: (TvVipInfo?) -> Unit = {
        if (tvVipInfo?.toString() != AccountHelper.getTvVipInfo()?.toString()) {
            if (watchRightSingle && wasLoggedIn != BiliAccount.get(FoundationAlias.getFapp()).isLogin && TvUtils.isTvVip()) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (wasLoggedIn != BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                refreshAccountState()
            }
            tvVipInfo = AccountHelper.getTvVipInfo()
        }
    }
    /**
     * Preference file whose "text" key fills the mask prompt and whose "title" and "content" keys
     * fill the prompt on the big vip card; blank "content" turns off the large card.
     */
    private val renewalPrefs: TVSharedPreferenceHelper? by lazy {
        TVSharedPreferenceHelper(FoundationAlias.getFapp(), "vip_renewal_rules")
    }
    /**
     * providerPrefs is declared after this, but both are lazy and are first read in
     * continueCreate, so the order of declarations does not matter.
     */
    private val payee: String? by lazy {
        providerPrefs?.optString("payee", "")
    }
    private val providerPrefs: TVSharedPreferenceHelper? by lazy {
        TVSharedPreferenceHelper(FoundationAlias.getFapp(), "content_provider")
    }
    /**
     * Each exposure flag lets its report fire once; dispatchKeyEvent re-arms
     * reportRenewalRulesShow each time focus moves into the vip section.
     */
    private var reportRenewalRulesShow = true
    private var reportSingleShow = true
    private var reportVipShow = true

    /**
     * Null until the first focus change, so the when blocks that read it do nothing before then.
     */
    private val focusedSection: Int?
        get() = focusSection.value

    /**
     * Inflating with the section as root attaches the card directly; every render calls
     * removeAllViews on the section first so only one card is ever present.
     */
    private fun inflatePayBigCard(): View {
        return LayoutInflater.from(paySection.context)
            .inflate(if (isTvodStyle) R.layout.pay_big_card_item_tvod else R.layout.pay_big_card_item, paySection)
    }

    private fun inflatePaySmallCard(): View {
        return LayoutInflater.from(paySection.context)
            .inflate(if (isTvodStyle) R.layout.pay_small_card_item_tvod else R.layout.pay_small_card_item, paySection)
    }

    private fun inflateVipBigCard(): View {
        return LayoutInflater.from(paySection.context)
            .inflate(if (isTvodStyle) R.layout.vip_big_card_item_tvod else R.layout.vip_big_card_item, vipSection)
    }

    private fun inflateVipLargeCard(): View {
        return LayoutInflater.from(vipSection.context)
            .inflate(if (isTvodStyle) R.layout.vip_large_card_item_tvod else R.layout.vip_large_card_item, vipSection)
    }

    private fun inflateVipSmallCard(): View {
        return LayoutInflater.from(vipSection.context)
            .inflate(if (isTvodStyle) R.layout.vip_small_card_item_tvod else R.layout.vip_small_card_item, vipSection)
    }

    /**
     * Removing pending messages of the same code first keeps at most one timer per QR type: codes
     * 2 and 5 fire after qrRefreshDelay, code 3 after eight minutes (480000 ms).
     */
    private fun scheduleQrRefresh(what: Int) {
        when (what) {
            2 -> {
                handler.removeMessages(2)
                handler.sendEmptyMessageDelayed(2, qrRefreshDelay)
            }
            3 -> {
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 480000L)
            }
            5 -> {
                BLog.i(logTag, "send MSG_REFRESH_VIP_QR")
                handler.removeMessages(5)
                handler.sendEmptyMessageDelayed(5, qrRefreshDelay)
            }
        }
    }

    /**
     * Focus on the login button records section 0 and hides the vip background picture, which
     * comes back when the button loses focus; focus on either section records 1 or 2, and the
     * focusSection observer re-renders the cards.
     */
    private fun setupSectionFocus() {
        loginNowView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusSection.value = 0
                vipPicBg?.let { invisible(it) }
            } else {
                vipPicBg?.let { visible(it) }
            }
        }
        paySection.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusSection.value = 1
            }
        }
        vipSection.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusSection.value = 2
            }
        }
    }

    /**
     * The keys are handled only while the QR error holder is visible, so normal navigation passes
     * through; confirm, left and right then recreate the order and return true, and only the pay
     * section also reports a click.
     */
    private fun setupQrErrorKeys() {
        paySection.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && qrErrorHolder?.visibility == View.VISIBLE) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        refreshOrder()
                        InfoEyesReportHelper.reportGeneral("tv_member_click", "4")
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
        vipSection.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && qrErrorHolder?.visibility == View.VISIBLE) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        refreshOrder()
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
    }

    /**
     * Produces for example
     * {"ott_track_id":{"card":"a","cashier":"b"},"ogv_copyright_index":"","teenager_mode":"…"},
     * with null ids written as empty strings; it goes with order creation and sku QR refreshes.
     */
    private fun buildOrderExtra(): String {
        val json = JSONObject()
        val trackId = JSONObject()
        trackId.put("card", ottTrackIdCard ?: "")
        trackId.put("cashier", ottTrackIdCashier ?: "")
        json.put("ott_track_id", trackId)
        json.put("ogv_copyright_index", searchHasCopyright ?: "")
        json.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        return json.toString()
    }

    /**
     * Renders the focused single-purchase card, takes the QR views from it and places it relative
     * to the vip section according to ogvFirst.
     */
    private fun showPayBigCard() {
        paySection.removeAllViews()
        BLog.i(logTag, "mCurrentData1: $skuList")
        val view = inflatePayBigCard()
        // A top margin is added only when ogvFirst is known and false, which means this card sits
        // below the vip section.
        val topMarginRes = if (isTvodStyle) {
            if (ogvFirst != null && ogvFirst != true) R.dimen.px_16 else 0
        } else {
            if (ogvFirst != null && ogvFirst != true) R.dimen.px_11 else 0
        }
        paySection.setTopMargin(TvUtils.getDimensionPixelSize(topMarginRes))
        val titleView = view.findViewById<TextView>(R.id.title)
        val priceView = view.findViewById<TextView>(R.id.current_price)
        val subPriceView = view.findViewById<TextView>(R.id.sub_price)
        val qrTips = view.findViewById<TextView>(R.id.qrcode_tips)
        // The QR views must point into the new card before showQrCode runs, or the bitmap, loading
        // and error states would land in the card that was just removed.
        bindQrViews(view)
        showQrCode(skuQrUrl ?: "")
        titleView?.text = ogvSku?.showExt?.amountTitle
        // formatAmount turns the amount into a two-decimal figure, for example "1990" becomes
        // 19.90.
        priceView?.text = formatAmount(ogvSku?.originalAmount)
        subPriceView.text = "元" + (ogvSku?.showExt?.newAmountName ?: "")
        qrTips?.text = ogvSku?.qrTip
        // Vip first: pin pay to the bottom with vip above it; otherwise stack pay then vip from
        // the top.
        if (ogvFirst != null && ogvFirst != true) {
            connectSections(1, R.id.vip_section, R.id.pay_section)
        } else {
            connectSections(0, R.id.pay_section, R.id.vip_section)
        }
    }

    /**
     * Unlike the big card, this one does not rebind the QR views, so they keep pointing at the big
     * vip card rendered right after it.
     */
    private fun showPaySmallCard() {
        paySection.removeAllViews()
        BLog.i(logTag, "mCurrentData2: $skuList")
        val view = inflatePaySmallCard()
        val topMarginRes = if (isTvodStyle) {
            if (ogvFirst != true) R.dimen.px_16 else 0
        } else {
            if (ogvFirst != true) R.dimen.px_11 else 0
        }
        paySection.setTopMargin(TvUtils.getDimensionPixelSize(topMarginRes))
        // When the single purchase is on top, the bottom margin separates it from the vip card
        // below.
        if (ogvFirst == true) {
            paySection.setBottomMargin(TvUtils.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_16 else R.dimen.px_11))
        }
        val titleView = view.findViewById<TextView>(R.id.title)
        val priceView = view.findViewById<TextView>(R.id.current_price)
        val subPriceView = view.findViewById<TextView>(R.id.sub_price)
        titleView?.text = ogvSku?.showExt?.amountTitle
        priceView?.text = formatAmount(ogvSku?.originalAmount)
        subPriceView.text = "元" + (ogvSku?.showExt?.newAmountName ?: "")
    }

    /**
     * Section 0 (the login button) also shows skuQrUrl, because loadLoginQRCode stores the login
     * QR URL there.
     */
    private fun showFocusedQr() {
        when (focusedSection) {
            0 -> showQrCode(skuQrUrl)
            1 -> showQrCode(skuQrUrl)
            2 -> showQrCode(vipQrUrl)
        }
    }

    /**
     * Switches the QR area from its loading or error state to the code and its scanning overlay;
     * it is called only on the UI thread from showQrCode.
     */
    private fun showQrBitmap(bitmap: Bitmap) {
        qrLoading?.let { gone(it) }
        qrErrorHolder?.let { invisible(it) }
        qrCodeView?.let { visible(it) }
        qrScanningView?.let { visible(it) }
        qrCodeView?.let { imageView ->
            val tagKey = R.id.qr_code_view_tag
            val oldBitmap = imageView.getTag(tagKey)
            // recycle the previous qr bitmap before replacing it
            if (oldBitmap is Bitmap) {
                // The view is cleared first so that it never draws the bitmap that is about to be
                // recycled.
                imageView.setImageBitmap(null)
                if (!oldBitmap.isRecycled) {
                    oldBitmap.recycle()
                }
            }
            // The bitmap is kept in the view tag so the next call can find and recycle it.
            imageView.setTag(tagKey, bitmap)
            imageView.setImageBitmap(bitmap)
            imageView.animate()?.alpha(1.0f)?.start()
        }
    }

    /**
     * Renders the unfocused vip card with title, tips and prices, without QR views, and sets
     * margins so that it is separated from the single-purchase card.
     */
    private fun showVipSmallCard() {
        vipSection.removeAllViews()
        val view = inflateVipSmallCard()
        val topMarginRes = if (isTvodStyle) {
            if (ogvFirst == true) R.dimen.px_16 else 0
        } else if (ogvFirst == true) {
            R.dimen.px_11
        } else {
            0
        }
        vipSection.setTopMargin(TvUtils.getDimensionPixelSize(topMarginRes))
        if (ogvFirst != true) {
            vipSection.setBottomMargin(TvUtils.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_16 else R.dimen.px_11))
        }
        val titleView = view.findViewById<TextView>(R.id.title_small)
        val priceView = view.findViewById<TextView>(R.id.current_price_small)
        val currencyView = view.findViewById<TextView>(R.id.currency_small)
        val tipView = view.findViewById<TextView>(R.id.special_tip_small)
        val originPriceView = view.findViewById<TextView>(R.id.origin_price_small)
        // Strikes through the original price text; the same flag is set again below when the price
        // is shown.
        originPriceView.paint.flags = originPriceView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        val specialTipView = view.findViewById<TextView>(R.id.special_tip)
        titleView?.text = vipSku?.productName
        if (newCorner) {
            tipView?.setBackgroundResource(R.drawable.shape_rectangle_with_8corner_pecial_tips)
            tipView?.setTextColor(Color.parseColor("#965616"))
        }
        // The superscript tip is hidden when empty; the special tip is shown only when
        // formatSpecialSuperscript can reformat its text.
        if (TextUtils.isEmpty(vipSku?.superscript)) {
            tipView?.visibility = View.GONE
        } else {
            tipView?.text = vipSku?.superscript
            tipView?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(vipSku?.specialSuperscript)) {
            specialTipView?.visibility = View.GONE
        } else {
            val specialText = formatSpecialSuperscript(vipSku?.specialSuperscript)
            if (specialText == null) {
                specialTipView?.visibility = View.GONE
            } else {
                specialTipView?.text = specialText
                specialTipView?.visibility = View.VISIBLE
            }
        }
        // a free price means the original price is shown as the price
        vipSku?.let { sku ->
            if (sku.price <= 0L) {
                // Example: price 0 and originPrice 3000 become price 3000 and originPrice 0, so
                // the struck-through price hides and 30 shows. The sku object itself changes, so
                // the next render sees the swapped values.
                sku.price = sku.originPrice
                sku.originPrice = 0L
            }
        }
        val sku = vipSku
        if (sku != null && sku.originPrice <= 0L) {
            originPriceView.visibility = View.INVISIBLE
        } else {
            // A suitType of 10 forces the price unit to the literal shown here, replacing whatever
            // the sku carried.
            if (sku != null && sku.suitType == 10) {
                sku.priceUnit = "元"
            }
            // Prices are in hundredths and are cut down with two integer divisions: an originPrice
            // of 2990 becomes 299 and then 29, so any fractional part is dropped.
            originPriceView.text = "原价" + ((sku?.let { it.originPrice / 10 } ?: 0L) / 10) + "元"
            originPriceView.visibility = View.VISIBLE
            originPriceView.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        }
        // With both prices zero the swap leaves the price at 0, so the price and currency are
        // hidden and nothing else is set.
        if (sku != null && sku.price <= 0L) {
            priceView?.visibility = View.GONE
            currencyView?.visibility = View.GONE
            return
        }
        priceView?.text = ((sku?.let { it.price / 10 } ?: 0L) / 10).toString()
        priceView?.visibility = View.VISIBLE
        currencyView?.text = sku?.priceUnit
        currencyView?.visibility = View.VISIBLE
    }

    /**
     * Shows a renewal-rules mask over the vip QR code for subType 1 skus while the show cache
     * allows it; clicking the mask hides it and re-renders the vip card. location is 1 when vip
     * sits on top, 2 when it is below.
     */
    private fun setupVipQrMask(view: View?, sku: SkuOjbect?, location: Int) {
        val maskGroup = view?.findViewById<Group>(R.id.group_vip_qr_mask)
        // Stored even when sku is null, so a later click or render uses the group from the newest
        // card.
        vipQrMaskGroup = maskGroup
        if (sku == null) {
            return
        }
        if (sku.subType != 1) {
            maskGroup?.let { gone(it) }
            return
        }
        vipPromptView = view?.findViewById(R.id.tv_vip_prompt)
        if (VipSkuShowCache.getInstance().isShowMask(sku.id)) {
            // With vip on top the exposure goes out once until dispatchKeyEvent re-arms the flag;
            // with the single purchase on top it goes out on every render.
            if (ogvFirst != true && reportRenewalRulesShow) {
                reportRenewalRulesShow = false
                NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.renewal-rules.0.show",
                    buildRenewalReportParams(sku.vipProductId, location))
            } else if (ogvFirst == true) {
                NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.renewal-rules.0.show",
                    buildRenewalReportParams(sku.vipProductId, location))
            }
            vipQrMaskGroup?.let { visible(it) }
            renewalPrefs?.let { prefs ->
                vipPromptView?.let { prompt ->
                    prompt.maxLines = 2
                    val builder = SpannableStringBuilder(prefs.optString("text", "").nullOr())
                    // LeadingMarginSpan.Standard(first, rest) indents only the first line, by
                    // px_93, leaving room for whatever is laid out at the start of the prompt.
                    builder.setSpan(LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(R.dimen.px_93), 0), 0,
                        builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    prompt.text = builder
                }
            }
            view?.setOnClickListener {
                // The cache decides whether this click counts; when it returns false the mask
                // stays and nothing is reported.
                if (!VipSkuShowCache.getInstance().clickMask(sku.id)) {
                    return@setOnClickListener
                }
                vipQrMaskGroup?.let { gone(it) }
                NeuronReportHelper.reportClick("ott-vip.half-screen-cashier.renewal-rules.0.click",
                    buildRenewalReportParams(sku.vipProductId, location))
                // Raising the flag before re-rendering makes shouldShowLargeCard pick the large
                // layout for this one render.
                maskClicked = true
                showVipBigCard()
            }
        } else {
            vipQrMaskGroup?.let { gone(it) }
        }
    }

    /**
     * Shows the local badge image only for TV vips, loading it from the resource URI built in
     * vipBadgeUrl.
     */
    private fun showBigVipBadge() {
        if (TvUtils.isTvVip()) {
            visible(bigVipBadge)
            TvImageLoader.get().displayImage(vipBadgeUrl, bigVipBadge)
        } else {
            gone(bigVipBadge)
        }
    }

    /**
     * Renders the focused vip card with its QR code, mask, prompt, tips and prices, then anchors
     * it against the single-purchase section.
     */
    private fun showVipBigCard() {
        vipSection.removeAllViews()
        // shouldShowLargeCard consumes maskClicked, so the large layout appears only on the render
        // right after a mask click.
        val view = if (shouldShowLargeCard(vipSku)) {
            inflateVipLargeCard()
        } else {
            inflateVipBigCard()
        }
        // The mask has to be set up before bindQrViews and showQrCode so that a mask click, which
        // re-renders, sees the current sku.
        setupVipQrMask(view, vipSku, if (ogvFirst == true) 2 else 1)
        bindQrViews(view)
        showQrCode(vipQrUrl ?: "")
        val topMarginRes = if (isTvodStyle) {
            if (ogvFirst == true) R.dimen.px_16 else 0
        } else if (ogvFirst == true) {
            R.dimen.px_11
        } else {
            0
        }
        vipSection.setTopMargin(TvUtils.getDimensionPixelSize(topMarginRes))
        val titleView = view.findViewById<TextView>(R.id.title)
        val tipsView = view.findViewById<TextView>(R.id.tips)
        val specialTipView = view.findViewById<TextView>(R.id.special_tip)
        val originPriceView = view.findViewById<TextView>(R.id.origin_price)
        val qrTips = view.findViewById<TextView>(R.id.qrcode_tips)
        val promptTitleView = view.findViewById<TextView>(R.id.tv_vip_promtp_title)
        val promptDescView = view.findViewById<TextView>(R.id.tv_vip_promtp_desc)
        originPriceView?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        val currencyView = view.findViewById<TextView>(R.id.currency)
        val priceView = view.findViewById<TextView>(R.id.current_price)
        val vipDescView = view.findViewById<TextView>(R.id.vip_des)
        titleView?.text = vipSku?.productName
        qrTips?.text = vipSku?.qrTip
        // The remark is set as HTML through ViewUtil rather than as plain text.
        vipDescView?.let { ViewUtil.setHtmlAndText(it, vipSku?.remark) }
        renewalPrefs?.let { prefs ->
            promptDescView?.text = prefs.optString("content", "")
            promptTitleView?.text = prefs.optString("title", "")
        }
        if (newCorner) {
            tipsView?.setBackgroundResource(R.drawable.shape_rectangle_with_8corner_pecial_tips)
            tipsView?.setTextColor(Color.parseColor("#965616"))
        }
        if (TextUtils.isEmpty(vipSku?.superscript)) {
            tipsView?.visibility = View.GONE
        } else {
            tipsView?.text = vipSku?.superscript
            tipsView?.visibility = View.VISIBLE
        }
        // Without a special tip the superscript tip's left margin is zeroed; with a special tip
        // but no visible superscript tip, the special tip's margin is zeroed instead.
        if (TextUtils.isEmpty(vipSku?.specialSuperscript)) {
            specialTipView?.visibility = View.GONE
            tipsView?.setLeftMargin(0)
        } else {
            val specialText = formatSpecialSuperscript(vipSku?.specialSuperscript)
            if (specialText == null) {
                specialTipView?.visibility = View.GONE
            } else {
                if (tipsView?.visibility != View.VISIBLE) {
                    specialTipView?.setLeftMargin(0)
                }
                specialTipView?.text = specialText
                specialTipView?.visibility = View.VISIBLE
            }
        }
        // a free price means the original price is shown as the price
        vipSku?.let { sku ->
            if (sku.price <= 0L) {
                // Same swap as in showVipSmallCard; since the small card may already have run, a
                // sku can arrive here with the swap done.
                sku.price = sku.originPrice
                sku.originPrice = 0L
            }
        }
        val sku = vipSku
        if (sku != null && sku.originPrice <= 0L) {
            originPriceView?.visibility = View.INVISIBLE
        } else {
            if (sku != null && sku.suitType == 10) {
                sku.priceUnit = "元"
            }
            originPriceView?.text = "原价" + ((sku?.let { it.originPrice / 10 } ?: 0L) / 10) + "元"
            originPriceView?.visibility = View.VISIBLE
        }
        if (sku != null && sku.price <= 0L) {
            priceView?.visibility = View.GONE
            currencyView?.visibility = View.GONE
        } else {
            // Same integer scaling as the original price: 1800 shows as 18.
            priceView?.text = ((sku?.let { it.price / 10 } ?: 0L) / 10).toString()
            priceView?.visibility = View.VISIBLE
            currencyView?.text = sku?.priceUnit
            currencyView?.visibility = View.VISIBLE
        }
        // Single purchase first: pin vip to the bottom under pay; otherwise stack vip then pay
        // from the top.
        if (ogvFirst == true) {
            connectSections(1, R.id.pay_section, R.id.vip_section)
        } else {
            connectSections(0, R.id.vip_section, R.id.pay_section)
        }
    }

    /**
     * The large vip card is shown once after the renewal-rules mask has been clicked.
     */
    private fun shouldShowLargeCard(sku: SkuOjbect?): Boolean {
        // renewalPrefs is always created by its lazy initializer, so blank content alone returns
        // false here, before the flag check.
        val prefs = renewalPrefs
        val content = prefs?.optString("content", "")
        if (prefs != null && content != null && content.isBlank()) {
            return false
        }
        // Both early returns leave maskClicked set, so it is still pending at the next render of a
        // subType 1 sku.
        if (sku?.subType != 1) {
            return false
        }
        if (maskClicked) {
            maskClicked = false
            return true
        }
        return false
    }

    /**
     * Stops the countdown for every state. SUCCESS clears all main-handler messages, which ends
     * order polling and QR refresh timers, then ends in a toast for tvod layouts or a dialog
     * otherwise; the failure states open the failure dialog; any other state only stops the
     * countdown.
     */
    private fun handleOrderState(state: String, result: CheckOrderResult?) {
        leftGuideController?.stop()
        when (state) {
            "SUCCESS" -> {
                viewModel?.unregisterOrderCheckBroadcast()
                handler.removeCallbacksAndMessages(null)
                viewModel?.cancelOrderCheck()
                if (isTvodStyle) {
                    showPaySuccessToast(this, result?.expireTimeToast, fromPage)
                    return
                }
                showPaySuccessDialog(this, seasonTitle, result?.expireTime, fromPage)
                return
            }
            "OVERDUE", "FAIL", "ERROR" -> showPayFailDialog(this, BiliAccount.get(this).mid())
            else -> return
        }
    }

    /**
     * Draws the QR bitmap at the caller's thread and shows it on the UI thread only if the pay or
     * vip section holds focus when the task runs; null or empty URLs are ignored and a failed
     * encode shows the retry error.
     */
    private fun showQrCode(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val bitmap = url.getQrCodeBitmap(
            FoundationAlias.getFapp().resources.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_213 else R.dimen.px_260), 0)
        if (bitmap == null) {
            showQrError("获取二维码失败点击重试")
        } else {
            Task.UI_THREAD_EXECUTOR.execute {
                val section = focusedSection
                if (section == 1 || section == 2) {
                    BLog.i(logTag, "qrCodeUrl is: $url")
                    showQrBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Uses request code 1000, the same code as login; onActivityResult finishes on RESULT_OK with
     * isFinish for either, and onResume uses teenagerRouted to rebuild the order on return.
     */
    private fun routeToTeenagerMode() {
        teenagerRouted = true
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/teenager_half_screen")).requestCode(1000).build(), this)
    }

    /**
     * Reacts to one order status poll: PAYING polls again, SUCCESS completes, and OVERDUE, FAIL or
     * ERROR go through retryOrderCheck.
     */
    private fun onCheckOrder(result: CheckOrderResult?) {
        if (result == null) {
            retryOrderCheck(result)
        }
        when (result?.state) {
            "PAYING" -> {
                // When the config says not to loop, polling stops and the expired dialog offers a
                // new order.
                if (viewModel?.payViewModelConfig?.needLoop() == false) {
                    handler.removeMessages(1)
                    showQrExpiredDialog(this)
                    return
                }
                handler.removeMessages(1)
                // The interval is in seconds and defaults to 3, giving a 3000 ms delay before
                // message 1 checks again.
                val interval = viewModel?.payViewModelConfig?.getInterval() ?: 3L
                handler.sendEmptyMessageDelayed(1, interval * 1000)
            }
            "SUCCESS" -> {
                handleOrderState("SUCCESS", result)
                // Any exception from the success report is printed and ignored, so the success
                // handling above it is unaffected.
                try {
                    val vipInfo = AccountHelper.getTvVipInfo()
                    val orderId = viewModel?.payViewModelConfig?.currentSkuOrder?.orderId ?: ""
                    val vipType = vipInfo?.vipType?.toString() ?: ""
                    XiaomiInstantHelper.reportPayVideoSuccess(this, orderId, formatSeasonPrice(), seasonId ?: "",
                        vipType, vipInfo?.overdueTime ?: 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "OVERDUE", "FAIL", "ERROR" -> retryOrderCheck(result)
        }
    }

    /**
     * Fills the season header, wires the QR error holder and its keys, and sends the login button
     * to the login screen with request code 1000.
     */
    private fun initSeasonInfo() {
        avatarView.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))
        BiliImageLoader.with(this).url(seasonCover).into(coverView)
        coverTitleView.text = seasonTitle
        descView.text = seasonDesc
        deviceView.text = showDevice
        // A blank description hides the view; otherwise the text set above is replaced with a
        // prefixed version.
        if (seasonDesc.isNullOrBlank()) {
            gone(descView)
        } else {
            visible(descView)
            descView.text = "观影有效期：$seasonDesc"
        }
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        qrErrorHolder?.setOnFocusChangeListener { _, hasFocus ->
            qrErrorHolder?.setUpEnabled(hasFocus)
        }
        setupQrErrorKeys()
        loginNowView.setOnClickListener {
            AccountHelper.login(this, 1000, "5")
        }
    }

    /**
     * Runs on the UI thread, swaps the QR area for the error holder with the given tip, and
     * focuses the current section so the keys from setupQrErrorKeys can trigger a retry.
     */
    private fun showQrError(message: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            qrTipsView?.text = message
            qrLoading?.let { gone(it) }
            qrCodeView?.let { gone(it) }
            qrScanningView?.let { gone(it) }
            qrErrorHolder?.visibility = View.VISIBLE
            when (focusedSection) {
                1 -> {
                    paySection.isFocusable = true
                    paySection.requestFocus()
                }
                2 -> {
                    vipSection.isFocusable = true
                    vipSection.requestFocus()
                }
            }
        }
    }

    /**
     * Sends message 1 to vipOrderHandler with the sku, account key, QR token and month count, for
     * example month 3 and buyNum 2 give 6; a sku of null gives 0 months and "null" in the product
     * string.
     */
    private fun startVipOrderLoop(qrcode: VipQrcode?) {
        val message = Message.obtain()
        message.what = 1
        val productInfo = "${vipSku?.id} + 1 + ${vipSku?.buyNum}"
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val token = qrcode?.token ?: ""
        val sku = vipSku
        val months = if (sku != null) sku.month * sku.buyNum else 0
        // The callback ignores its flag and always asks the main handler, with message 5, for a
        // new vip QR code.
        message.obj = QrcodeLoginInfo(productInfo, accessKey, token, months) { _: Boolean ->
            handler.sendEmptyMessage(5)
        }
        BLog.i(logTag, "start loop vip order, result is: $qrcode, msg is: $message")
        vipOrderHandler.sendMessage(message)
    }

    /**
     * Returns null and registers nothing when no view model exists; all observers are bound to
     * this activity's lifecycle.
     */
    private fun subscribeUi(): PayViewModelV2? {
        val vm = viewModel ?: return null
        // Loading shows the spinner; when loading ends, the focused section is rendered again.
        vm.showLoadingLiveData.observe(this) { show ->
            if (show) showLoading() else refreshFocusedSection()
        }
        vm.createOrderLiveData.observe(this) { result ->
            if (result == null) return@observe
            if (result.isFailure) {
                val error = result.exceptionOrNull() as? BiliApiException
                // Code -101 routes to the teenager screen instead of showing a toast.
                if (error?.mCode == -101) {
                    routeToTeenagerMode()
                } else {
                    TvToastHelper.showToastShort(this, error?.message ?: defaultErrorMessage)
                    // These two codes close the screen with RESULT_OK right after the toast.
                    if (error?.mCode == 6009002 || error?.mCode == 6003002) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    alreadyBoughtError = error?.mCode == 6003002
                }
            } else if (result.isSuccess) {
                // A success carrying null is ignored.
                val skuResult = result.getOrNull() ?: return@observe
                skuList = skuResult.skuList
                ogvSku = skuResult.skuList.firstOrNull { it.type == "ogv" }
                vipSku = skuResult.skuList.firstOrNull { it.type == "vip" }
                // A paid ogv sku always sets RESULT_OK, but closes the screen only after an
                // earlier 6003002 failure.
                if (ogvSku?.paid == 1) {
                    setResult(Activity.RESULT_OK)
                    if (alreadyBoughtError) {
                        finish()
                    }
                }
                BLog.i(logTag, "result is success")
                BLog.i(logTag, skuList.toString())
                // The ogv order time becomes the start time for order status checks, or 0 without
                // an ogv sku.
                viewModel?.payViewModelConfig?.checkStartTime = ogvSku?.orderCreateTime ?: 0L
                val ogv = ogvSku
                seasonPrice = ogv?.originalAmount
                val payAmount = ogv?.payAmount
                // Empty or missing pay amounts keep the earlier value, so the intent's discount
                // price survives a response without one.
                vipDiscountPrice = if (payAmount.isNullOrEmpty()) vipDiscountPrice else payAmount
                priceName = ogv?.showExt?.amountName ?: priceName
                vipDiscountPriceName = ogv?.showExt?.payName ?: vipDiscountPriceName
                if (!TextUtils.isEmpty(ogv?.showExt?.showDevice)) {
                    showDevice = ogvSku?.showExt?.showDevice
                    deviceView.text = showDevice
                }
                // Sections are ordered before rendering, because the render code reads ogvFirst
                // for margins and anchoring.
                arrangeSections()
                when (focusedSection) {
                    1 -> showSkuFocused()
                    2 -> showVipFocused()
                }
            }
        }
        // A sku QR URL arriving here replaces the one before it: its bitmap is built only to
        // schedule the next refresh (or a retry after 4 s), and showFocusedQr then draws it again.
        vm.refreshQrLiveData.observe(this) { result ->
            if (result.isFailure) {
                // On failure the URL is dropped, and the error appears only if the pay section is
                // focused.
                skuQrUrl = null
                TvToastHelper.showToastShort(this, result.exceptionOrNull()?.message ?: defaultErrorMessage)
                if (focusedSection == 1) {
                    showQrError("获取二维码失败点击重试")
                }
            } else if (result.isSuccess) {
                skuQrUrl = result.getOrNull()?.qrCodeUrl
                onQrBitmapCreated(createQrBitmap(skuQrUrl ?: ""), 2, 1)
                BLog.i(logTag, "sku qr code $skuQrUrl")
                showFocusedQr()
                refreshFocusedSection()
            }
        }
        // A cancelled order check removes any pending poll.
        vm.orderCheckCancelLiveData.observe(this) {
            BLog.d(logTag, "getOrderCheckCancelLiveData().observe subscribeUi() called")
            handler.removeMessages(1)
        }
        vm.checkOrderLiveData.observe(this) { result ->
            if (result.isFailure) {
                TvToastHelper.showToastShort(this, result.exceptionOrNull()?.message ?: defaultErrorMessage)
            } else if (result.isSuccess) {
                onCheckOrder(result.getOrNull())
            }
        }
        // The login QR URL goes into skuQrUrl; a failure shows the error state with an empty tip.
        vm.mLoginQRAuthCodeLiveData.observe(this) { result ->
            if (result == null) return@observe
            if (result.isFailure) {
                skuQrUrl = null
                showLoginQrError()
            } else if (result.isSuccess) {
                loadLoginQRCode(result.getOrNull())
            }
        }
        // Only a true value shows the spinner; false and null are ignored.
        vm.loadingQRCodeLiveData.observe(this) { loading ->
            if (loading == false) return@observe
            showLoading()
        }
        // A failed login QR result reloads the login QR auth code after 500 ms; success sets
        // result code 200 without closing.
        vm.loginQRAuthCodeResultLiveData.observe(this) { result ->
            if (result == null) return@observe
            if (result.isFailure) {
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 500L)
            } else if (result.isSuccess) {
                setResult(200)
            }
        }
        // Every focus change re-renders both cards, big for the focused section and small for the
        // other; sections 0 and null change nothing.
        focusSection.observe(this) { section ->
            when (section) {
                1 -> showSkuFocused()
                2 -> showVipFocused()
            }
        }
        // On success the vip order loop starts before the bitmap is built, and the next refresh is
        // scheduled as message 5 (or retried after 4 s).
        vm.refreshVipQRCodeLiveData.observe(this) { result ->
            if (result == null) return@observe
            if (result.isFailure) {
                vipQrUrl = null
                BLog.i(logTag, "vip qr code live data is failure")
                if (focusedSection == 2) {
                    showQrError("获取二维码失败点击重试")
                }
            }
            if (result.isSuccess) {
                vipQrUrl = result.getOrNull()?.url
                startVipOrderLoop(result.getOrNull())
                onQrBitmapCreated(createQrBitmap(vipQrUrl ?: ""), 5, 2)
                BLog.i(logTag, "vip qr code $vipQrUrl")
                showFocusedQr()
                refreshFocusedSection()
            }
        }
        return vm
    }

    /**
     * Points the QR fields at the card just inflated; any id a card lacks leaves its field null,
     * and the null-safe calls elsewhere then do nothing for it.
     */
    private fun bindQrViews(view: View) {
        vipPicBg = view.findViewById(R.id.vip_pic_bg)
        qrCodeView = view.findViewById(R.id.qrcode)
        qrScanningView = view.findViewById(R.id.qr_code_scanning_view)
        qrLoading = view.findViewById(R.id.qr_loading)
        qrErrorHolder = view.findViewById(R.id.qr_error_holder)
        qrTipsView = view.findViewById(R.id.qrcode_tips)
    }

    /**
     * Puts the vip section on top when the first sku is not an ogv one.
     */
    private fun arrangeSections() {
        val set = ConstraintSet()
        set.clone(sectionParent)
        val payParams = paySection.layoutParams as? ConstraintLayout.LayoutParams
        val vipParams = vipSection.layoutParams as? ConstraintLayout.LayoutParams
        // For skus [vip, ogv] this is false; an empty or null list also gives false, so vip goes
        // on top.
        ogvFirst = skuList?.firstOrNull()?.type == "ogv"
        if (ogvFirst == false) {
            set.connect(R.id.vip_section, ConstraintSet.TOP, R.id.section_parent, ConstraintSet.TOP)
            set.connect(R.id.pay_section, ConstraintSet.TOP, R.id.vip_section, ConstraintSet.BOTTOM)
            // The margins are written to the layout params and assigned back, because changing the
            // params object alone does not relayout.
            vipParams?.topMargin = 0
            vipParams?.bottomMargin = TvUtils.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_16 else R.dimen.px_11)
            payParams?.topMargin = TvUtils.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_16 else R.dimen.px_11)
            paySection.layoutParams = payParams
            vipSection.layoutParams = vipParams
            set.applyTo(sectionParent)
            // Requesting focus fires the section focus listener, which sets focusSection and
            // renders the cards.
            vipSection.requestFocus()
        } else {
            paySection.requestFocus()
        }
    }

    /**
     * mode 0 stacks the sections from the top, any other mode stacks them from the bottom.
     */
    private fun connectSections(mode: Int, firstId: Int, secondId: Int) {
        val set = ConstraintSet()
        set.clone(sectionParent)
        if (mode == 0) {
            set.clear(firstId, ConstraintSet.BOTTOM)
            set.clear(secondId, ConstraintSet.BOTTOM)
            set.connect(firstId, ConstraintSet.TOP, R.id.section_parent, ConstraintSet.TOP)
            set.connect(secondId, ConstraintSet.TOP, firstId, ConstraintSet.BOTTOM)
        } else {
            set.clear(firstId, ConstraintSet.TOP)
            set.clear(secondId, ConstraintSet.TOP)
            set.connect(firstId, ConstraintSet.BOTTOM, secondId, ConstraintSet.TOP)
            set.connect(secondId, ConstraintSet.BOTTOM, R.id.section_parent, ConstraintSet.BOTTOM)
        }
        set.applyTo(sectionParent)
    }

    /**
     * Stores the login QR URL, shows it and starts the view model's query for the login result;
     * null input does nothing.
     */
    private fun loadLoginQRCode(qrAuthUrl: QRAuthUrl?) {
        if (qrAuthUrl == null) {
            return
        }
        skuQrUrl = qrAuthUrl.url
        showQrCode(skuQrUrl)
        viewModel?.startQueryLoginQRResult(this, qrAuthUrl)
    }

    /**
     * Produces the QR bitmap at the tvod or standard size, the same sizes showQrCode uses; null
     * means encoding failed.
     */
    private fun createQrBitmap(url: String): Bitmap? {
        return url.getQrCodeBitmap(
            FoundationAlias.getFapp().resources.getDimensionPixelSize(if (isTvodStyle) R.dimen.px_213 else R.dimen.px_260), 0)
    }

    /**
     * Recreates the order and cancels any pending login QR query; when the login state has changed
     * since the last call it records it and sets result code 200.
     */
    private fun onLoggedIn() {
        createOrder()
        viewModel?.tryCancelQRResultTask()
        if (wasLoggedIn != BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            wasLoggedIn = BiliAccount.get(FoundationAlias.getFapp()).isLogin
            setResult(200)
        }
    }

    /**
     * Reports the single-purchase exposure once, but only after ogvFirst is known, with location 1
     * when it is on top and 2 when below, then renders it big and vip small.
     */
    private fun showSkuFocused() {
        if (reportSingleShow) {
            val first = ogvFirst
            if (first != null) {
                val params = buildExposureParams(if (first) 1 else 2)
                if (watchRightSingle) {
                    params["single_type"] = "2"
                } else {
                    params["single_type"] = "1"
                }
                NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.singal-od-purchase.half.show", params)
                reportSingleShow = false
            }
        }
        showPayBigCard()
        showVipSmallCard()
    }

    /**
     * Binds the countdown guide views that continueCreate passes to CountdownController.
     */
    private fun initView() {
        leftGuideView = findViewById(R.id.cl_left_pay_guide)
        leftGuideSubtitle = findViewById(R.id.tv_left_guide_subtitle)
        leftGuideTitle = findViewById(R.id.tv_left_guide_title)
    }

    /**
     * Mirror of showSkuFocused: the vip exposure location is 2 when the single purchase is on top
     * and 1 otherwise, then pay renders small and vip big.
     */
    private fun showVipFocused() {
        if (reportVipShow) {
            val first = ogvFirst
            if (first != null) {
                val location = if (first) 2 else 1
                NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.vip-purchase.half.show",
                    buildExposureParams(location))
                reportVipShow = false
            }
        }
        showPaySmallCard()
        showVipBigCard()
    }

    /**
     * Builds the failure dialog on the UI thread with the account id and current order id, shows
     * it only while the activity is alive, and creates a new order when confirmed.
     */
    private fun showPayFailDialog(activity: Activity, mid: Long?) {
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity)
            val orderId = viewModel?.payViewModelConfig?.currentSkuOrder?.orderId
            builder.setType(1).setTitle("购买失败")
                .setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：" + mid + "\n订单号：" + (orderId ?: ""))
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(R.string.confirm), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    refreshOrder()
                })
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Clears every pending main-handler message first, so no poll or refresh fires while the
     * dialog is up; the order is recreated on any dismissal, not only on the button.
     */
    private fun showQrExpiredDialog(activity: Activity) {
        handler.removeCallbacksAndMessages(null)
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity)
            builder.setType(1).setTitle("提示")
                .setMessage("二维码失效啦，请刷新页面重新扫码支付吧")
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(R.string.confirm), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
            val dialog = builder.create()
            dialog.setOnDismissListener {
                refreshOrder()
            }
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * While the view model still allows checks, polls again after 1000 ms and counts the attempt;
     * once it stops allowing them, the last state is handled, with a null result treated as
     * "ERROR".
     */
    private fun retryOrderCheck(result: CheckOrderResult?) {
        if (viewModel?.isCheckTime == true) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 1000L)
            viewModel?.addCheckTime()
        } else {
            handleOrderState(result?.state ?: "ERROR", result)
        }
    }

    /**
     * Renders the cards for the current section, used after loading ends and after a new QR code
     * arrives.
     */
    private fun refreshFocusedSection() {
        when (focusedSection) {
            1 -> showSkuFocused()
            2 -> showVipFocused()
        }
    }

    /**
     * Logged in: create the order through onLoggedIn and show avatar and name. Logged out: show
     * the login button and prompt and still create an order. The vip badge follows either way.
     */
    private fun refreshAccountState() {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        if (account.isLogin) {
            onLoggedIn()
            visible(avatarGroup)
            gone(loginNowView)
            TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(account.accountInfoFromCache?.avatar), avatarView)
            loginPromptView.text = account.accountInfoFromCache?.userName
        } else {
            visible(loginNowView)
            gone(avatarGroup)
            loginPromptView.text = "本片需登录后购买"
            createOrder()
        }
        showBigVipBadge()
    }

    /**
     * Maps confirm to "0", back to "1", the four arrows to "2" to "5" and any other key to "6",
     * and sends it with the content ids on every key press.
     */
    private fun reportKey(event: KeyEvent) {
        val operation = if (event.isConfirmKey()) {
            "0"
        } else if (event.isBackKey()) {
            "1"
        } else {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> "2"
                KeyEvent.KEYCODE_DPAD_DOWN -> "3"
                KeyEvent.KEYCODE_DPAD_LEFT -> "4"
                KeyEvent.KEYCODE_DPAD_RIGHT -> "5"
                else -> "6"
            }
        }
        // classSubType "class" maps to "1", "charging" to "2" and anything else, including empty,
        // to "-1".
        val type = when (classSubType) {
            "class" -> "1"
            "charging" -> "2"
            else -> "-1"
        }
        NeuronReportHelper.reportClick("ott-platform.ott-recommend.course-cashier.0.click", mapOf(
            "internal_track_id" to internalTrackId.toString(),
            "avid" to avid.toString(),
            "cid" to cid.toString(),
            "season_id" to seasonId.toString(),
            "epid" to epid.toString(),
            "operation" to operation,
            "type" to type,
            "from_spmid" to (vipFromSpmid ?: ""),
            "spmid" to (vipSpmid ?: "")
        ))
    }

    /**
     * Null ids become empty strings, and product_id is added only when present.
     */
    private fun buildRenewalReportParams(productId: String?, location: Int): Map<String, String> {
        val params = HashMap<String, String>()
        params["seasonid"] = seasonId ?: ""
        params["epid"] = epid ?: ""
        params["from_spmid"] = vipFromSpmid ?: ""
        params["spmid"] = vipSpmid ?: ""
        params["spm_id"] = spmidFrom ?: ""
        params["location"] = location.toString()
        if (!productId.isNullOrEmpty()) {
            params["product_id"] = productId
        }
        return params
    }

    /**
     * Treats the amount as hundredths, for example "1990" gives "19.90" and null gives "0.00";
     * text that does not parse returns "0.0".
     */
    private fun formatAmount(amount: String?): String {
        return try {
            DecimalFormat("0.00").format((amount?.toFloat() ?: 0.0f) / 100)
        } catch (e: Exception) {
            "0.0"
        }
    }

    /**
     * Every order creation goes through here with the current season, report extra and order
     * extra; refreshOrder is a plain alias.
     */
    private fun createOrder() {
        viewModel?.startCreateOrderV2(seasonId, epid, seasonType ?: 0, spmidFrom, buildReportExtra(), 2, source,
            internalTrackId, buildOrderExtra())
    }

    /**
     * Same conversion as formatAmount, applied to seasonPrice for the success report.
     */
    private fun formatSeasonPrice(): String {
        return try {
            DecimalFormat("0.00").format((seasonPrice?.toFloat() ?: 0.0f) / 100)
        } catch (e: Exception) {
            "0.0"
        }
    }

    /**
     * qrType 1 is the sku qr code, 2 the vip one; a missing bitmap is retried after 4 seconds.
     */
    private fun onQrBitmapCreated(bitmap: Bitmap?, what: Int, qrType: Int) {
        if (bitmap == null) {
            if (qrType == 1 && focusedSection == 1) {
                showQrError("获取二维码失败点击重试")
            } else if (qrType == 2 && focusedSection == 2) {
                showQrError("获取二维码失败点击重试")
            }
            when (what) {
                2 -> {
                    handler.removeMessages(2)
                    handler.sendEmptyMessageDelayed(2, 4000L)
                }
                3 -> {
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 4000L)
                }
                5 -> {
                    handler.removeMessages(5)
                    handler.sendEmptyMessageDelayed(5, 4000L)
                }
            }
        } else {
            Task.UI_THREAD_EXECUTOR.execute {
                scheduleQrRefresh(what)
            }
        }
    }

    /**
     * Returned mutable so that callers such as showSkuFocused can add keys like single_type.
     */
    fun buildExposureParams(location: Int): MutableMap<String, String> {
        return mutableMapOf(
            "spmid" to (vipSpmid ?: ""),
            "from_spmid" to (vipFromSpmid ?: ""),
            "location" to location.toString(),
            "season_id" to (seasonId ?: ""),
            "epid" to (epid ?: "")
        )
    }

    /**
     * Turns a superscript like "...减N元" into "已享减N元".
     */
    fun formatSpecialSuperscript(text: String?): String? {
        val start: Int? = text?.indexOf('减')
        val end: Int? = text?.lastIndexOf('元')
        BLog.i("superScriptText", "str: $text")
        if (text != null && start != null) {
            try {
                if (start != -1) {
                    return "已享" + text.substring(start, end ?: text.length - 1) + "元"
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Returns false without cached account info; otherwise a non-TV-vip needs enough remaining vip
     * time from now, and a TV vip needs the vip end time to lead the TV vip end time by the same
     * margin.
     */
    fun canBuyTvVip(): Boolean {
        val accountInfo = BiliAccount.get(this).accountInfoFromCache ?: return false
        val vipInfo = accountInfo.vipInfo
        val canBuyTvVip = AccountHelper.canBuyTvVip(vipInfo)
        // at least 31 days (plus 10 seconds) of big-vip time must be left
        val enoughVipTime = accountInfo.vipInfo.endTime - ServerClock.now() >= 2678410000L
        val isTvVip = AccountHelper.isTvVip()
        val canBuyWithoutTvVip = canBuyTvVip && enoughVipTime && !isTvVip
        // overdueTime is multiplied by 1000 so it is compared on the same scale as
        // vipInfo.endTime.
        val tvVipEndTime = (AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000
        val canExtendTvVip = canBuyTvVip && isTvVip && accountInfo.vipInfo.endTime - tvVipEndTime >= 2678410000L
        return canBuyWithoutTvVip || (canBuyTvVip && canExtendTvVip)
    }

    /**
     * Initialisation order: views, view model and extras first; initSeasonInfo before
     * refreshAccountState so the login button is wired; observers, focus listeners and the vip
     * listener follow; the countdown starts last.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        initView()
        viewModel = PayViewModelV2.get(this)
        isMainRecommend = intent.getStringExtra("is_main_recommend")
        regionId = intent.getStringExtra("regionid")
        enterType = intent.getStringExtra("enter_type")
        vipSpmid = intent.getStringExtra("vip_spmid")
        vipFromSpmid = intent.getStringExtra("vip_from_spmid")
        internalLinkId = intent.getStringExtra("internal_link_id")
        internalLinkId2 = intent.getStringExtra("internal_link_id2")
        internalTrackId = intent.getStringExtra("internal_track_id")
        purchaseGuideType = BundleUtil.getString(intent.extras, "purchase_guide_type")
        watchRightSingle = intent.getStringExtra("watch_right") == "7"
        sectionId = intent.getStringExtra("section_id")
        avid = intent.getStringExtra("bundle_avid")
        cid = intent.getStringExtra("bundle_cid")
        epid = intent.getStringExtra("bundle_epid")
        spmidFrom = intent.getStringExtra("spmid_from")
        searchHasCopyright = intent.getStringExtra("bundle_search_has_copyright")
        // selectedIndex is read from the extras but is not used anywhere in this class.
        selectedIndex = BundleUtil.getInteger(intent.extras, "selected_index").toInt()
        watchRight = intent.getStringExtra("watch_right")
        sectionType = intent.getStringExtra("section_type")
        ottTrackIdCard = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        ottTrackIdCashier = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
        reportSingleShow = true
        reportVipShow = true
        seasonId = intent.getStringExtra("bundle_season_id")
        seasonCover = intent.getStringExtra("bundle_season_cover")
        seasonType = BundleUtil.getInteger(intent.extras, "bundle_season_type", 0)
        seasonTitle = intent.getStringExtra("bundle_season_title")
        seasonDesc = intent.getStringExtra("bundle_desc")
        vipDiscountPrice = intent.getStringExtra("bundle_season_vip_discount_price")
        seasonPrice = intent.getStringExtra("bundle_season_price")
        fromPage = intent.getStringExtra("from_page")
        jumpSource = intent.getStringExtra("jump_source")
        newCorner = BundleUtil.getBoolean(intent.extras, "new_corner", false)
        classSubType = BundleUtil.getString(intent.extras, "class_sub_type", "")
        // A numeric from_page is converted to its report source; text that fails to parse is
        // logged and treated as 0.
        if (!TextUtils.isEmpty(fromPage)) {
            val page = try {
                fromPage!!.toInt()
            } catch (e: NumberFormatException) {
                BLog.e(logTag, "fromPage parseInt() exception,fromPage is not INT")
                0
            }
            fromPage = PlaySource.getReportSource(page).toString()
        }
        priceName = intent.getStringExtra("bundle_season_price_name")
        vipDiscountPriceName = intent.getStringExtra("bundle_season_vip_discount_price_name")
        showDevice = intent.getStringExtra("bundle_show_device")
        // Taking the login baseline here lets vipInfoListener and onLoggedIn detect changes made
        // while the screen is open.
        wasLoggedIn = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        initSeasonInfo()
        refreshAccountState()
        subscribeUi()
        setupSectionFocus()
        AccountHelper.addTvVipInfoListener(vipInfoListener)
        showBigVipBadge()
        tvodBg?.let {
            BiliImageLoader.with(this).url(backgroundUrl).into(it)
        }
        posterView?.let { poster ->
            if (!posterUrl.isNullOrEmpty()) {
                BiliImageLoader.with(this).url(posterUrl).into(poster)
                visible(poster)
            } else {
                gone(poster)
            }
        }
        vipProviderView = findViewById(R.id.tv_vip_provider)
        providerView = findViewById(R.id.tv_provider)
        providerPrefs?.let { prefs ->
            providerView?.text = prefs.optString("content_provider", "")
            // The payee and the record number are joined with four spaces; a missing payee prints
            // as "null".
            vipProviderView?.text = payee + "    " + prefs.optString("record_number", "")
        }
        // The guide duration is parsed as a long, with 0 on bad input; the completion callback
        // closes the screen.
        val controller = CountdownController(
            BundleUtil.getString(intent.extras, "left_guide_text", ""),
            BundleUtil.getString(intent.extras, "left_guide_duration", "0").toLongOrDefault(0L),
            leftGuideView, leftGuideTitle, leftGuideSubtitle,
            BundleUtil.getBoolean(intent.extras, "is_video_end", false)
        )
        controller.start { finish() }
        leftGuideController = controller
    }

    /**
     * Any key stops the countdown and every press is reported. Up and down presses move focus by
     * hand between the login button and the two sections in the order ogvFirst gives, and moves
     * into a section return true so the default focus search never runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        leftGuideController?.stop()
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            reportKey(event)
            val keyCode = event.keyCode
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (ogvFirst == true) {
                    if (currentFocus == vipSection) {
                        if (paySection.visibility == View.VISIBLE) {
                            paySection.requestFocus()
                        }
                        // Up from the lower section is consumed even when the upper section is
                        // hidden, so focus never leaves the card area that way.
                        return true
                    }
                    if (loginNowView.visibility == View.VISIBLE && currentFocus == paySection) {
                        loginNowView.requestFocus()
                    }
                } else {
                    if (currentFocus == paySection) {
                        if (vipSection.visibility == View.VISIBLE) {
                            // Entering the vip section re-arms the renewal-rules exposure for the
                            // next mask render.
                            reportRenewalRulesShow = true
                            vipSection.requestFocus()
                        }
                        return true
                    }
                    if (loginNowView.visibility == View.VISIBLE && currentFocus == vipSection) {
                        loginNowView.requestFocus()
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (ogvFirst == true) {
                    if (loginNowView.visibility == View.VISIBLE && loginNowView.hasFocus()) {
                        paySection.requestFocus()
                        return true
                    }
                    if (currentFocus == paySection) {
                        if (vipSection.visibility == View.VISIBLE) {
                            vipSection.requestFocus()
                        }
                        return true
                    }
                } else {
                    if (loginNowView.visibility == View.VISIBLE && loginNowView.hasFocus()) {
                        reportRenewalRulesShow = true
                        vipSection.requestFocus()
                        return true
                    }
                    if (currentFocus == vipSection) {
                        if (paySection.visibility == View.VISIBLE) {
                            paySection.requestFocus()
                        }
                        return true
                    }
                }
            }
        }
        // Releases of up and down are consumed as well, and never reach the default handling.
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Page-view extras carry only internal_link_id.
     */
    override fun getPvExtra(): Bundle {
        return Bundle().apply {
            putString("internal_link_id", internalLinkId)
        }
    }

    /**
     * org.json drops a key whose value is put as null, so missing extras are left out rather than
     * written as null; purchase_guide_type is added only when non-empty.
     */
    fun buildReportExtra(): JSONObject {
        val json = JSONObject()
        json.put("enter_type", enterType)
        json.put("from_spmid", vipFromSpmid)
        json.put("spmid", vipSpmid)
        json.put("internal_link_id", internalLinkId)
        json.put("internal_link_id2", internalLinkId2)
        json.put("section_id", sectionId)
        json.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
        json.put("teenager_mode", BiliConfig.getHomeModeStorage().toString())
        if (!purchaseGuideType.isNullOrEmpty()) {
            json.put("purchase_guide_type", purchaseGuideType)
        }
        return json
    }

    /**
     * Closes only on RESULT_OK with isFinish true, whichever request code returned it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("isFinish", false) == true) {
            finish()
        }
    }

    /**
     * The vip listener is removed only when no fragment is left on the back stack, and pending
     * main-handler messages are cleared in either case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount <= 0) {
            AccountHelper.removeTvVipInfoListener(vipInfoListener)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Removes the listener, clears the mask show cache, stops the countdown, then empties the vip
     * order queue before quitting its thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
        VipSkuShowCache.getInstance().clearShowList()
        leftGuideController?.stop()
        vipOrderHandler.removeCallbacksAndMessages(null)
        vipBuyThread.quit()
    }

    /**
     * After the teenager screen returns, resets the vip baseline so vipInfoListener does not react
     * to it, and recreates the order.
     */
    override fun onResume() {
        super.onResume()
        if (teenagerRouted) {
            tvVipInfo = AccountHelper.getTvVipInfo()
            refreshOrder()
            teenagerRouted = false
        }
        PaymentGuides.setPaymentGuided(jumpSource, epid)
    }

    /**
     * Voice commands are blocked from onStart to onStop while this screen is visible.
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
     * Reports the result, then shows the success dialog on the UI thread with the expiry line when
     * present; confirm or a back release closes the screen with RESULT_OK.
     */
    fun showPaySuccessDialog(act: Activity, title: String?, expireTime: String?, scenes: String?) {
        val orderId = viewModel?.payViewModelConfig?.currentSkuOrder?.orderId
        val params = mapOf(
            "mid_order" to BiliAccount.get(act).mid().toString(),
            "order_id" to (orderId ?: ""),
            "scenes" to scenes.toString()
        )
        NeuronReportHelper.reportClick("ott-vip.single-pay.result.0.click", params)
        Task.UI_THREAD_EXECUTOR.execute {
            val message = if (expireTime.isNullOrBlank()) {
                "你已成功购买《$title》"
            } else {
                "你已成功购买《$title》\n$expireTime"
            }
            val builder = TvDialog.Builder(act)
            builder.setType(1).setTitle("购买成功").setMessage(message).setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(R.string.confirm), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    act.setResult(Activity.RESULT_OK)
                    act.finish()
                })
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) {
                dialog.setBackListener(object : TvDialog.OnBackListener {
                    override fun onBackUp(): Boolean {
                    dialog.dismiss()
                    act.setResult(Activity.RESULT_OK)
                    act.finish()
                    return true
                    }

                    // Back presses are consumed so that only the release closes the dialog.
                    override fun onBackDown(): Boolean = true
                })
                dialog.show()
            }
        }
    }

    /**
     * Reports the result, then shows a custom toast and immediately closes the screen with
     * RESULT_OK; any exception on the way is swallowed, which also skips the finish.
     */
    fun showPaySuccessToast(act: Activity, toastText: String?, scenes: String?) {
        val orderId = viewModel?.payViewModelConfig?.currentSkuOrder?.orderId
        val params = mapOf(
            "mid_order" to BiliAccount.get(act).mid().toString(),
            "order_id" to (orderId ?: ""),
            "scenes" to scenes.toString()
        )
        NeuronReportHelper.reportClick("ott-vip.single-pay.result.0.click", params)
        Task.UI_THREAD_EXECUTOR.execute {
            try {
                val toast = Toast(act)
                val view = LayoutInflater.from(act).inflate(R.layout.pay_toast, null)
                val promptView = view.findViewById<TextView>(R.id.tv_prompt)
                if (toastText.isNullOrEmpty()) {
                    gone(promptView)
                } else {
                    // parts between "##" markers are highlighted
                    val parts = toastText.split("##")
                    val builder: SpannableStringBuilder
                    if (parts.isEmpty()) {
                        builder = SpannableStringBuilder(toastText)
                    } else {
                        builder = SpannableStringBuilder()
                        // Example: "已享##7天##会员" splits into three parts, and only the odd-indexed
                        // middle part "7天" is coloured.
                        parts.forEachIndexed { index, part ->
                            if (index % 2 == 0) {
                                builder.append(part)
                            } else {
                                val highlighted = SpannableString(part)
                                highlighted.setSpan(ForegroundColorSpan(Color.parseColor("#FF6186")), 0,
                                    highlighted.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                builder.append(highlighted)
                            }
                        }
                    }
                    promptView.text = builder
                }
                toast.view = view
                toast.duration = Toast.LENGTH_LONG
                toast.setGravity(87, 0, 0)
                toast.show()
                act.setResult(Activity.RESULT_OK)
                act.finish()
            } catch (e: Exception) {
            }
        }
    }

    private fun showLoginQrError() {
        showQrError("")
    }

    private fun gone(view: View) {
        view.visibility = View.GONE
    }

    private fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    private fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    private fun refreshOrder() {
        createOrder()
    }

    /**
     * Shows the spinner and loading tip on the UI thread, hiding the error holder but keeping it
     * focusable.
     */
    fun showLoading() {
        Task.UI_THREAD_EXECUTOR.execute {
            qrTipsView?.text = "加载中，请耐心等待"
            qrErrorHolder?.visibility = View.INVISIBLE
            qrErrorHolder?.isFocusable = true
            qrLoading?.let { visible(it) }
        }
    }

    /**
     * The tvod layouts are chosen from the bundle_style extra, read through isTvodStyle.
     */
    override fun getContentLayoutId() = if (isTvodStyle) R.layout.activity_pay_v2_tvod else R.layout.activity_pay_v2

    override fun getPvEventId(): String {
        return "ott-vip.single-pay.0.0.pv"
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; each
     * message reads the activity's current fields at the time it runs.
     */
    class MainHandler(activity: PayActivityV2) : Handler(Looper.getMainLooper()) {

        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            // Every message is dropped when the activity is gone or its view model is still null.
            val viewModel = activityRef.get()?.viewModel ?: return
            val seasonId = activity.seasonId
            val seasonType = activity.seasonType
            when (msg.what) {
                1 -> {
                    // Checks the order with the current access key, season and season type (0 when
                    // unknown); the result comes back through checkOrderLiveData.
                    viewModel.checkOrder(BiliAccount.get(activity).accessKey, seasonId, seasonType ?: 0)
                }
                5 -> {
                    BLog.i("PayActivityV2", "receive MSG_REFRESH_VIP_QR")
                    val accessKey = BiliAccount.get(activity).accessKey
                    val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
                    val couponToken = activity.vipSku?.couponToken
                    val extra = activity.buildReportExtra().toString()
                    val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
                    // Requests a new vip QR code for the current vip sku (id 0 when none) with its
                    // coupon token; the result comes back through refreshVipQRCodeLiveData.
                    viewModel.refreshVipQrCode(accessKey, mid, activity.vipSku?.id ?: 0L, activity.source, channel,
                        activity.spmidFrom, extra, couponToken, activity.internalTrackId)
                }
                2 -> {
                    viewModel.refreshSkuQrCode(BiliAccount.get(activity).accessKey, seasonId, seasonType ?: 0,
                        activity.buildOrderExtra())
                }
                3 -> {
                    viewModel.loadLoginQRAuthCode(seasonId ?: "", seasonType ?: 0)
                }
            }
        }
    }
}
