package com.galrator.tv.yst.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.core.LayoutIds2
import app.core.StringRes3
import app.core.ViewIds2
import app.core.VipPanelReporter
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.res2String
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * Half-screen VIP cashier panel. It reads its launch extras into tracking fields, builds the
 * extendParams JSON, binds the big and small price cards, follows account changes, and can show a
 * guide countdown.
 */
class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private var cardTrackId: String? = null

    private var cashierTrackId: String? = null

    private var sectionType: String? = null

    private var sectionId: String? = null

    private var cardStyle: String? = null

    private var requestCode: String? = null

    private var entry: String? = null

    private var fromSpmid: String? = null

    private var enterType: String? = null

    private var spmid: String? = null

    private var internalLinkId: String? = null

    private var internalLinkId2: String? = null

    private var resourceFrom: String? = null

    private var contentType: String? = null

    private var internalTrackId: String? = null

    private var subSessionKey: String? = null

    private var roomId: String? = null

    private var hasFreePreview: String? = null

    private var cardLocation: String? = null

    private var isAdContent: String? = null

    private var purchaseGuideVersion: String? = null

    private var secondPage: String? = null
    private var previewVideoIndex: Int = 0
    private var isPreviewing: Boolean = false
    private var selectedIndex: Int = 0

    private var fromSource: String? = null
    private var copyrightIndex: String? = null
    private var source: String? = null
    private var seasonId: String? = null
    private var epId: String? = null
    private var avid: String? = null
    private var cid: String? = null
    private var seasonType: String? = null
    private var triggerType: String? = null
    private var finishTime: Long? = null
    private var spmidFrom: String? = null
    private var regionId: String? = null
    private var purchaseGuideType: String? = null
    private var purchaseGuideStyle: String? = null
    private var isMainRecommend: String? = null
    private var url: String? = null
    private var vipGuideText: String? = null
    private var vipGuideDuration: Int = 0
    private var guestLoginDuration: Int = 0
    private var middleOpen: Boolean = false
    private var jumpSource: String? = null
    private var adapter: VipPanelReporter? = null
    private var watchRight: String? = null
    private var isPreview: String? = null
    private var networkSwitched: Boolean = false
    private var extendParams: String? = null
    private var pageTag: String = ""
    private var remainingSeconds: Int = 0
    private var tvVipInfoCallback: (TvVipInfo?) -> Unit = {}
    private var accountListener: VipPaymentHelper.BiliAccountListener? = null
    private var countdownTimer: Timer? = null

    private var loadingView: LoadingImageView? = null
    private var loggedInView: View? = null
    private var unloggedLayout: View? = null
    private var avatarView: CircleImageView? = null
    private var nameView: TextView? = null
    private var bigVipBadge: View? = null
    private var posterImage: SimpleDraweeView? = null
    private var backgroundArea: SimpleDraweeView? = null
    private var loginNowView: TextView? = null
    private var loginPromptText: TextView? = null
    private var openVipView: TextView? = null
    private var bannerImage: BiliImageView? = null
    private var bubbleImage: BiliImageView? = null
    private var bigCardContainer: ViewGroup? = null
    private var smallCardContainer: ViewGroup? = null
    private var bigCardView: View? = null
    private var bigCardLayout: ConstraintLayout? = null
    private var bigCardBg: BiliImageView? = null
    private var title: TextView? = null
    private var tips: TextView? = null
    private var bigCardSpecialTip: TextView? = null
    private var originPrice: TextView? = null
    private var currency: TextView? = null
    private var currentPrice: PriceDigitRollViewV2? = null
    private var vipDescView: TextView? = null
    private var promptTitle: TextView? = null
    private var promptDesc: TextView? = null
    private var descText: TextView? = null
    private var qrLayout: View? = null
    private var maskGroup: Group? = null
    private var qrCodeImage: ImageView? = null
    private var qrScanningView: View? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var qrCodeTips: TextView? = null
    private var smallCardBg: BiliImageView? = null
    private var smallTitle: TextView? = null
    private var smallCurrentPrice: TextView? = null
    private var smallCurrency: TextView? = null
    private var smallSpecialTip: TextView? = null
    private var smallOriginPrice: TextView? = null
    private var smallSpecialTip2: TextView? = null
    private var providerText: TextView? = null
    private var recordNumberText: TextView? = null
    private var ogvPaySubText: TextView? = null
    private var ogvPayMainText: TextView? = null
    private var ogvPayInfo: ConstraintLayout? = null

    companion object

    /**
     * Order matters here. The track ids are read before the JSON is built because ott_track_id
     * embeds them. All views are bound before account subscription and focus placement use them.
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
        // previewVideoIndex defaults to -1 when absent, while selectedIndex uses the BundleUtil
        // default.
        previewVideoIndex = BundleUtil.getInteger(intent?.extras, "preview_video_index", -1) as Int
        isPreviewing = BundleUtil.getBoolean(intent?.extras, "is_previewing")
        selectedIndex = BundleUtil.getInteger(intent?.extras, "selected_index") as Int
        // These keys default to "" instead of null, so later checks treat absent and empty the
        // same.
        contentType = BundleUtil.getString(intent?.extras, "type", "")
        internalTrackId = BundleUtil.getString(intent?.extras, "internal_track_id", "")
        subSessionKey = BundleUtil.getString(intent?.extras, "sub_session_key", "")
        roomId = BundleUtil.getString(intent?.extras, "room_id", "")
        hasFreePreview = BundleUtil.getString(intent?.extras, "has_free_preview", "")
        cardLocation = BundleUtil.getString(intent?.extras, "card_location", "")
        isAdContent = BundleUtil.getString(intent?.extras, "is_ad_content", "")
        vipGuideText = BundleUtil.getString(intent?.extras, "vipGuideText", "")
        // The extra key is read exactly as spelled here and must match the sender. A missing value
        // gives 0, which means no countdown.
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
        // Only the exact string "1" counts as a network switch. Any other value, including absent,
        // leaves it false.
        networkSwitched = BundleUtil.getString(intent?.extras, "network_switch", "") == "1"
        // The toast is skipped after a network switch even for premium sources. A null or empty
        // audition_end_toast falls back to the built-in text.
        if (PlaySource.isPremium(BundleUtil.getInteger(intent?.extras, "from_page")) && !networkSwitched) {
            val auditionEndToast = intent?.getStringExtra("audition_end_toast")
            TvToastHelper.showToastLong(this, auditionEndToast.takeIf { !it.isNullOrEmpty() } ?: "今日试看已结束，开通会员可完整体验")
        }
        // 解析map_to_json参数
        val mapToJson = BundleUtil.getString(intent?.extras, "map_to_json", "")
        // Each optional value is added only when present. Null or empty extras leave their key
        // absent rather than sending an empty string.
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
        val resource = TransitionHandler.getInstance().getResource()
        // resource_id is omitted when the transition resource is null or empty.
        if (resource != null && resource.isNotEmpty()) {
            jsonParam.put("resource_id", TransitionHandler.getInstance().getResource())
        }
        if (!TextUtils.isEmpty(resourceFrom)) {
            jsonParam.put("resource_from", resourceFrom)
        }
        // type, section_id and card_style use a blank check, so whitespace-only values are dropped
        // too. The other keys only drop null or empty values.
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
        // map_to_json is merged after every single-key field above, so any key it carries replaces
        // the value set from its own extra. Malformed JSON text makes the JSONObject constructor
        // throw JSONException out of this method.
        if (!TextUtils.isEmpty(mapToJson)) {
            val jsonMap = jsonToMap<Any>(JSONObject(mapToJson))
            jsonMap?.forEach { entry ->
                jsonParam.put(entry.key, entry.value)
            }
        }
        // The "subtype" key is only written when the subtype extra is non-empty. A "sub_type"
        // value already in jsonParam wins, and only map_to_json can have put it there. For
        // example, map_to_json {"sub_type":"2"} with subtype extra "5" gives subtype "2". Without
        // it, the result is "5".
        BundleUtil.getString(intent?.extras, "subtype", "").let { value ->
            if (value.isNotEmpty()) {
                val codeSubType = jsonParam.optString("sub_type")
                jsonParam.put("subtype", codeSubType.takeIf { it.isNotEmpty() } ?: value)
            }
        }
        // These keys are written after the map_to_json merge, so they always override same-named
        // keys from it. purchase_guide_type is the exception: it is only written when non-empty,
        // so a map value survives otherwise.
        jsonParam.put("vip_cashier_type", "1")
        // Missing track ids are sent as empty strings, so "card" and "cashier" are always present
        // in the nested object.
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
        // extendParams is a snapshot string. Fields changed after this point are not reflected in
        // it.
        extendParams = jsonParam.toString()
        // finishTime defaults to 0 when the extra is absent. Values from 1 to 1000 are ignored
        // just like 0, so only larger values schedule the delayed finish.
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
        // Inflating into a non-null root attaches the layout and returns the root. So bigCardView
        // is the big card container itself, and the lookups below search the whole container.
        bigCardView = LayoutInflater.from(bigCardContainer?.context).inflate(LayoutIds2.vip_big_card_item, bigCardContainer)
        // inflating into a root returns that root, so this is the small card container
        val smallCardView = LayoutInflater.from(smallCardContainer?.context).inflate(LayoutIds2.vip_small_card_item, smallCardContainer)
        bigCardLayout = bigCardView?.findViewById(ViewIds2.vip_big_card)
        bigCardBg = bigCardView?.findViewById(ViewIds2.big_card_bg)
        title = bigCardView?.findViewById(ViewIds2.title)
        tips = bigCardView?.findViewById(ViewIds2.tips)
        bigCardSpecialTip = bigCardView?.findViewById(ViewIds2.special_tip)
        // Assigning the flags leaves strike-through as the only paint flag set on this view.
        originPrice = bigCardView?.findViewById<TextView>(ViewIds2.origin_price)?.apply {
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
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
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        smallSpecialTip2 = smallCardView.findViewById(ViewIds2.special_tip)
        providerText = findViewById(ViewIds2.tv_vip_half_provider)
        recordNumberText = findViewById(ViewIds2.tv_provider)
        // When no preference helper is available, the provider and record number texts are left as
        // laid out.
        getPrefHelper()?.let { prefs ->
            recordNumberText?.text = prefs.optString("record_number", "").toString()
            providerText?.text = "${getCashierKey()}     ${prefs.optString("content_provider", "")}"
        }
        ogvPaySubText = findViewById(ViewIds2.ogv_pay_sub_text)
        ogvPayMainText = findViewById(ViewIds2.ogv_pay_main_text)
        ogvPayInfo = findViewById(ViewIds2.ogv_pay_info)
        // Both card containers must be focusable in touch mode so requestFocus and the focus
        // listeners work even in touch mode.
        bigCardContainer?.isFocusableInTouchMode = true
        smallCardContainer?.isFocusableInTouchMode = true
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
        // The callback registered is the field's value at this moment. Reassigning
        // tvVipInfoCallback later does not change the registered listener.
        AccountHelper.addTvVipInfoListener(tvVipInfoCallback)
        loadCashierData()
        // Focus depends on which views are showing. It is recomputed at creation and after every
        // account change, because login state swaps the visible views.
        val initFocus = {
            val isBigCard = getPayUrl() == "1"
            if (isBigCard) {
                getDurationView()?.requestFocus()
            } else {
                getContainer()?.requestFocus()
            }
        }
        // The null check keeps this activity from subscribing the same account listener twice.
        if (accountListener == null) {
            accountListener = VipPaymentHelper.BiliAccountListener(this) { hasLogin ->
                setLoggedIn(hasLogin)
                initFocus.invoke()
            }
            // On sign-in, account info update and sign-out, the login layout is refreshed first
            // and focus is placed afterwards, so focus lands on a view that is visible.
            BiliAccount.get(this).subscribe(
                accountListener,
                Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT
            )
        }
        loginNowView?.setOnClickListener { onLoginClicked(it) }
        openVipView?.setOnClickListener { onViewMoreClicked(it) }
        qrLayout?.setOnClickListener { onCloseClick(it) }
        // Initial focus is set here as well, since no account event may arrive while the panel is
        // open.
        initFocus.invoke()
        // The guide area shows when there is guide text or a positive duration. Text may be empty
        // while a countdown still runs.
        if (!vipGuideText.isNullOrEmpty() || vipGuideDuration > 0) {
            ogvPayInfo?.visibility = View.VISIBLE
            ogvPayMainText?.text = vipGuideText
            // Without a countdown, the sub text is static. middleOpen uses the fixed "press back
            // to continue" text; otherwise the prompt depends on whether second_page is present.
            if (vipGuideDuration <= 0) {
                ogvPaySubText?.text = if (middleOpen) {
                    "按【返回】继续播放此视频"
                } else {
                    if (secondPage.isNullOrEmpty()) res2String(StringRes3.vip_count_end_prompt) else res2String(StringRes3.vip_count_end_next_prompt)
                }
            } else {
                // The countdown starts from the full guide duration. With vipGuideDuration 5,
                // remainingSeconds begins at 5 before the first tick.
                remainingSeconds = vipGuideDuration
                countdownTimer = Timer()
                // The first tick runs at once (delay 0), then every 1000 on the Timer's own
                // thread. updateCountdown is posted to the main thread because it runs off the UI
                // thread. With fixed-rate scheduling, ticks delayed by a busy thread fire back to
                // back to catch up.
                countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainThread.runOnMainThread { updateCountdown() }
                    }
                }, 0, 1000)
            }
        }
    }

}
