/*
 * Runs a half-screen VIP checkout: it reads launch extras into fields, builds a JSON context
 * string, loads a price panel over the network and shows the first price with a scannable payment
 * QR code. Panel data goes from loadVipPanel through panelCallback to bindPanelContent and
 * refreshQrCode. refreshQrCode calls fetchQrCode, which either draws a plain link QR or requests
 * an order whose QR bitmap is built on a worker thread and posted to the UI. A
 * HandlerThread-backed QrPollHandler polls pending orders every 2500 ms. Account listeners refresh
 * the login area and may set a result and finish. An optional guide countdown runs until any key
 * event cancels it.
 */
package com.galrator.tv.yst.ui.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import bl.KeyEventMonitor
import bolts.Task
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.media.util.JsonUtil
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.getQrCodeBitmapWithoutEdge
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.NeuronAttributeUtil
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Some behaviour branches on the runtime type: ParamizedVipHalfScreenActivity keeps the background
 * image and uses a fixed title, and VipHalfScreenActivityV2 uses a smaller edge-less QR code and
 * refreshPanel(0) instead of refreshQrCode.
 */
open class VipHalfScreenActivity : BaseHalfScreenActivity(), IPvTracker {
    var source: String? = null
    var finishTime: Long? = null
    var bundleSeasonId: String? = null
    var spmidFrom: String? = null
    var regionId: String? = null
    var enterType: String? = null
    var vipFromSpmid: String? = null
    var vipSpmid: String? = null
    var mainRecommend: String? = null
    var internalLinkId: String? = null
    var url: String? = null
    var extraJson: String? = null
    /**
     * Replaced by the "requestCode" extra in continueCreate. It is compared as text in
     * updateAccountView and parsed with toIntOrNull in openVipPage, where a null or non-numeric
     * value becomes 0.
     */
    var requestCode: String? = "-1"
    /**
     * Order cache keyed by strings such as "42 + 1 + 3" (content id, literal 1, buy number). It is
     * handed to requestQrOrder and PayManager.bindQrTask, and onQrStatusChanged removes the entry
     * for a key.
     */
    var qrcodeCache = HashMap<String, VipQrcode>()
        private set
    var panelContentView: View? = null
    var loadingView: LoadingImageView? = null
        private set
    /**
     * -1 means no index was passed. updateAccountView checks previewVideoIndex first, then
     * selectedIndex, when it builds the OK result, and both are forwarded to openVipPage and the
     * order poll.
     */
    var selectedIndex: Int = -1
    var previewVideoIndex: Int = -1
    var previewing: Boolean = false
    var user: VipPanel.User? = null

    var avatarView: CircleImageView? = null
    var nameView: TextView? = null
    var bigVipBadge: View? = null
    var bgArea: SimpleDraweeView? = null

    var selectedContent: VipPanel.Content? = null

    var qrcodeImage: ImageView? = null
    var qrcodeTips: TextView? = null
    var qrErrorHolder: DrawRelativeLayout? = null
    var qrLoading: ProgressBar? = null
    var qrFL: View? = null

    var titleView: TextView? = null
    var tipsView: TextView? = null
    var specialTipView: TextView? = null
    var originPrice: TextView? = null
    var currentPrice: TextView? = null
    var currencyView: TextView? = null
    var subTitleLeft: TextView? = null
    var layoutAccout: View? = null
    var llLayoutUnlogin: View? = null
    var loginNow: TextView? = null
    var loginPrompt: TextView? = null
    var openVipText: TextView? = null

    val logTag: String = "VipHalfScreenActivity"

    /**
     * Passed to requestQrOrder for QR order work and shut down in onDestroy.
     */
    val executor: ExecutorService = createExecutor()
    /**
     * Must be declared before the init block, because Kotlin runs initializers in source order and
     * init reads its looper right after starting it.
     */
    private val handlerThread = HandlerThread("VIP#BUY")

    val handler: Handler

    private var sectionId: String? = null
    var type: String? = null
    var internalTrackId: String? = null

    var vipGuideText: String? = null
    /**
     * Filled from the extra key "vipGuideDurition" as spelled. A positive value starts the
     * one-second countdown in continueCreate.
     */
    var vipGuideDuration: Int = 0
    var countdownTimer: Timer? = null
    var autoPlayEnabled = true
    var ogvPayMainText: TextView? = null
    var ogvPaySubText: TextView? = null
    var ogvPayInfo: ConstraintLayout? = null
    /**
     * Overwritten with vipGuideDuration before the countdown starts. Each timer tick shows the
     * current value and then decrements it.
     */
    var countdownSeconds = 10
    private var pendingTask: PendingPanel? = null
    var accountListener: PayManager.AccountListener? = null

    /**
     * Starting the thread here gives QrPollHandler a live looper, so every poll runs off the main
     * thread.
     */
    init {
        handlerThread.start()

        handler = QrPollHandler(BiliAccount.get(FoundationAlias.getFapp()), handlerThread.looper)
    }

    /**
     * Receives the panel result through the callback set up in loadVipPanel.
     */
    private val panelCallback: PayManager.PanelCallback = object : PayManager.PanelCallback {
        override fun onPanelLoaded(panel: VipPanel?) {
            if (panel?.all?.prices?.size ?: 0 <= 0 && panel?.vip?.prices?.size ?: 0 <= 0) {
                openVipPage()
                return
            }
            // When both lists have prices, the all list wins. Only the first entry is ever
            // selected, and the panel user is kept for the logged-out prompt.
            if (panel?.all?.prices?.size ?: 0 > 0) {
                selectedContent = panel?.all?.prices?.get(0)
                user = panel?.user
            } else if (panel?.vip?.prices?.size ?: 0 > 0) {
                selectedContent = panel?.vip?.prices?.get(0)
                user = panel?.user
            }

            // selectedContent is already set, so the QR request and the bound texts describe the
            // same price.
            refreshQrCode()
            selectedContent?.let { bindPanelContent(it) }
            if (panelContentView != null) {
                panelContentView!!.visibility = View.VISIBLE
            }

            loadingView?.setRefreshComplete()
            loadBackgroundImage(panel?.backgroundImage)
            // Passing false means a logged-in VIP with a matching request code gets a result set
            // but does not finish here.
            updateAccountView(false)
        }

        override fun onPanelError(e: Throwable?) {
            // The login check only applies to logged-in users. In both cases the loading view
            // switches to its error state so the panel can be retried.
            if (BiliAccount.get(this@VipHalfScreenActivity).isLogin) {
                TvUtils.isLoginCheck(e, this@VipHalfScreenActivity)
            }
            loadingView?.setRefreshError()
        }

        override fun onCancel(): Boolean {
            // Once the activity is finishing or destroyed, the network callback treats the call as
            // cancelled and drops its result.
            return isFinishing || TvUtils.isActivityDestroy(this@VipHalfScreenActivity)
        }
    }

    private val qrStatusCallback: PayManager.PayCallback2 = object : PayManager.PayCallback2 {
        // The old order for this key is removed first. When the QR is still usable, the content is
        // selected again and a new QR is requested under a fresh order.
        override fun onQrStatusChanged(key: String, available: Boolean, content: VipPanel.Content) {
            val cached = qrcodeCache.remove(key)
            BLog.e("vip", "$key [] ${cached?.token}")
            if (available) {
                selectedContent = content
                refreshQrCode()
            }
        }

        // Marked for a worker thread through buildQrPayload. A null return means the bitmap could
        // not be built.
        override fun onQrPayRequested(key: String, url: String, accessKey: String, token: String, content: VipPanel.Content): Pair<String, String>? {
            return buildQrPayload(key, url, accessKey, token, content)
        }
    }

    /**
     * Registered in continueCreate and removed in onDestroy. Any TV VIP info change redraws the
     * account area without finishing.
     */
    val tvVipInfoCallback: (TvVipInfo?) -> Unit = { updateAccountView(false) }

    private fun createExecutor(threadFactory: ThreadFactory = Executors.defaultThreadFactory()): ExecutorService {
        return BThreadPoolExecutor("vipHalf")
    }

    /**
     * Builds the same key format as tryShowLinkQr: id 42 and buyNum 3 give "42 + 1 + 3". With no
     * selected content it only shows the loading state. That is the case for the call in
     * continueCreate, which waits for the panel.
     */
    private fun refreshQrCode() {
        BLog.i("QRCODE", "refreshQR...")
        showQrLoading()
        val content = "${selectedContent?.id} + 1 + ${selectedContent?.buyNum}"
        selectedContent?.let { fetchQrCode(content, it) }
    }

    /**
     * Reads every launch extra before building views, because extraJson and the panel request both
     * use these fields.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        BundleUtil.getString(this.intent.extras, "from")
        this.source = BundleUtil.getString(this.intent.extras, "source")
        this.requestCode = BundleUtil.getString(this.intent.extras, "requestCode")
        this.bundleSeasonId = BundleUtil.getString(this.intent.extras, "bundle_season_id")
        this.finishTime = BundleUtil.getLong(this.intent.extras, "finish_time", 0L)
        this.spmidFrom = BundleUtil.getString(this.intent.extras, "spmid_from")
        this.regionId = BundleUtil.getString(this.intent.extras, "regionid")
        this.enterType = BundleUtil.getString(this.intent.extras, "enter_type")
        this.vipFromSpmid = BundleUtil.getString(this.intent.extras, "vip_from_spmid")
        this.vipSpmid = BundleUtil.getString(this.intent.extras, "vip_spmid")
        this.internalLinkId = BundleUtil.getString(this.intent.extras, "internal_link_id")
        this.mainRecommend = BundleUtil.getString(this.intent.extras, "is_main_recommend")
        this.url = BundleUtil.getString(this.intent.extras, "url")
        this.selectedIndex = BundleUtil.getInteger(this.intent.extras, "selected_index").toInt()
        this.previewVideoIndex = BundleUtil.getInteger(this.intent.extras, "preview_video_index", -1).toInt()
        this.previewing = BundleUtil.getBoolean(this.intent.extras, "is_previewing")
        this.type = BundleUtil.getString(this.intent.extras, "type", "")
        this.internalTrackId = BundleUtil.getString(this.intent.extras, "internal_track_id", "")
        this.vipGuideText = BundleUtil.getString(this.intent.extras, "vipGuideText", "")
        this.vipGuideDuration = BundleUtil.getInteger(this.intent.extras, "vipGuideDurition", 0).toInt()
        val mapToJson = BundleUtil.getString(this.intent.extras, "map_to_json", "")
        this.sectionId = BundleUtil.getString(this.intent.extras, "section_id", "")

        // Only non-empty values are added, but session_id is always written.
        val jSONObject = JSONObject()
        if (!TextUtils.isEmpty(this.url)) {
            jSONObject.put("url", this.url)
        }
        if (!TextUtils.isEmpty(this.vipFromSpmid)) {
            jSONObject.put("from_spmid", this.vipFromSpmid)
        }
        if (!TextUtils.isEmpty(this.vipSpmid)) {
            jSONObject.put("spmid", this.vipSpmid)
        }
        if (!TextUtils.isEmpty(this.internalLinkId)) {
            jSONObject.put("internal_link_id", this.internalLinkId)
        }
        if (!TransitionHandler.getInstance().resource.isNullOrEmpty()) {
            jSONObject.put("resource_id", TransitionHandler.getInstance().resource)
        }
        if (!this.type.isNullOrBlank()) {
            jSONObject.put("type", this.type)
        }
        if (!sectionId.isNullOrBlank()) {
            jSONObject.put("section_id", sectionId)
        }

        jSONObject.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId())
        // map_to_json entries are merged last. A key such as "spmid" in that map replaces the
        // value set above, and malformed JSON throws out of continueCreate.
        if (!TextUtils.isEmpty(mapToJson)) {
            val keySet = JsonUtil.jsonObject2Map(JSONObject(mapToJson)).entries
            for (entry in keySet) {
                jSONObject.put(entry.key as String, entry.value)
            }
        }
        this.extraJson = jSONObject.toString()

        // A delay of 1000 ms or less, including the default of 0, schedules nothing. For example,
        // 5000 closes the page after five seconds.
        if (this.finishTime != null && this.finishTime!! > 1000) {
            scheduleFinish(this.finishTime!!)
        }

        layoutAccout = findViewById<View>(R.id.ll_login_account)
        llLayoutUnlogin = findViewById<View>(R.id.ll_layout_unlogin)
        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        bigVipBadge = findViewById(R.id.big_vip_badge)
        bgArea = findViewById(R.id.bg_area)
        loginNow = findViewById(R.id.login_now)
        loginPrompt = findViewById(R.id.login_prompt)
        openVipText = findViewById(R.id.tv_open_vip)
        titleView = findViewById(R.id.title)
        tipsView = findViewById(R.id.tips)
        specialTipView = findViewById(R.id.special_tip)
        subTitleLeft = findViewById(R.id.sub_title_left)
        originPrice = findViewById(R.id.origin_price)
        // Sets the strike-through flag while keeping the existing paint flags.
        originPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        currencyView = findViewById(R.id.currency)
        currentPrice = findViewById(R.id.current_price)
        ogvPaySubText = findViewById(R.id.ogv_pay_sub_text)
        ogvPayMainText = findViewById(R.id.ogv_pay_main_text)
        ogvPayInfo = findViewById(R.id.ogv_pay_info)
        qrFL = findViewById(R.id.ll_qr)
        qrcodeImage = findViewById(R.id.qrcode)
        qrErrorHolder = findViewById(R.id.qr_error_holder)
        qrLoading = findViewById(R.id.qr_loading)
        qrcodeTips = findViewById(R.id.qrcode_tips)

        layoutAccout?.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus -> this.onAvatarFocusChanged(v, hasFocus) })
        loginNow?.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus -> this.onLoginNowFocusChanged(v, hasFocus) })
        openVipText?.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus -> this.onOpenVipFocusChanged(v, hasFocus) })

        // The listener is subscribed only once. onDestroy unsubscribes it from the same three
        // topics and clears the field.
        if (this.accountListener == null) {
            this.accountListener = PayManager.AccountListener(this)
            BiliAccount.get(this).subscribe(this.accountListener, Topic.SIGN_IN, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        }
        AccountHelper.addTvVipInfoListener(tvVipInfoCallback)
        // Runs before refreshQrCode below. The QR area therefore shows loading until panelCallback
        // selects content and requests the real code.
        loadVipPanel()

        loginNow?.setOnClickListener(View.OnClickListener { v -> this.onLoginClicked(v) })
        openVipText?.setOnClickListener(View.OnClickListener { v -> this.onViewMoreClicked(v) })
        qrFL?.setOnClickListener(View.OnClickListener { v -> this.onQrRefreshClicked(v) })

        refreshQrCode()
        // null shows the default image until onPanelLoaded passes the panel's own background.
        loadBackgroundImage(null)

        // Logged-in users start on the view-more button; others start on the login button.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            openVipText?.requestFocus()
        } else {
            loginNow?.requestFocus()
        }

        // The guide area appears when there is text or a positive duration. Without a duration it
        // shows a fixed hint and no timer.
        if (!this.vipGuideText.isNullOrEmpty() || this.vipGuideDuration > 0) {
            ogvPayInfo?.visibility = View.VISIBLE
            ogvPayMainText?.text = this.vipGuideText
            if (this.vipGuideDuration <= 0) {
                ogvPaySubText?.text = "\u6309\u8fd4\u56de\u64ad\u653e\u4e0b\u4e2a\u5185\u5bb9"
            } else {
                countdownSeconds = this.vipGuideDuration
                countdownTimer = Timer()
                // The first tick runs at once, then one per 1000 ms, and each tick updates the
                // view on the main thread. For a duration of 3 the ticks show 3, 2, 1 and 0, and
                // the fourth drops the count to -1 and cancels. The cleared timer is what
                // onPayResult checks before finishing.
                countdownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainThread.runOnMainThread {
                            ogvPaySubText?.text = "$countdownSeconds\u79d2\u540e\u81ea\u52a8\u64ad\u653e\u4e0b\u4e2a\u5185\u5bb9"
                            countdownSeconds -= 1
                            if (countdownSeconds < 0 && countdownTimer != null) {
                                countdownTimer?.cancel()
                                countdownTimer = null
                            }
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Unlike extraJson, every field is put here without an emptiness check. The result reaches
     * panelCallback.
     */
    open fun loadVipPanel() {
        val jSONObject = JSONObject()
        jSONObject.put("url", this.url)
        jSONObject.put("from_spmid", this.vipFromSpmid)
        jSONObject.put("spmid", this.vipSpmid)
        jSONObject.put("internal_link_id", this.internalLinkId)
        jSONObject.put("section_id", sectionId)
        jSONObject.put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId())

        makeBiliCall(jSONObject).enqueue(object : BiliApiDataCallback<VipPanel>() {
            public override fun onDataSuccess(vipPanel: VipPanel?) {
                panelCallback.onPanelLoaded(vipPanel)
            }

            override fun isCancel(): Boolean = panelCallback.onCancel()

            public override fun onError(t: Throwable?) {
                panelCallback.onPanelError(t)
            }
        })

        // Runs right after enqueueing with isFromLoad true. A logged-in TV VIP with a matching
        // request code can therefore finish before the panel arrives.
        updateAccountView(true)
    }

    /**
     * Open for subclasses. A missing season id is sent as an empty string, and the request scene
     * defaults to 1.
     */
    open fun makeBiliCall(baseData: JSONObject, requestScene: Int = 1): BiliCall<GeneralResponse<VipPanel>> =
        PayManager.createPanelCall(bundleSeasonId ?: "", spmidFrom, baseData, requestScene)

    /**
     * The Paramized subclass never loads a background. An empty or null argument falls back to the
     * built-in default image.
     */
    open fun loadBackgroundImage(bgArea: String?) {
        if (this !is ParamizedVipHalfScreenActivity) {
            val drawUrl = if (TextUtils.isEmpty(bgArea)) {
                "http://i0.hdslb.com/bfs/app/1d4dc849c7a92022433a204691fd47eb348274e7.png"
            } else {
                bgArea
            }
            TvImageLoader.get().displayImage(drawUrl, this.bgArea)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_vip_half_screen
    }

    override fun getPvExtra(): Bundle? {
        return NeuronAttributeUtil.generatePvBundle(null, "ott-vip.half-screen-cashier.0.0.pv")
    }

    override fun getPvEventId(): String {
        return "ott-vip.half-screen-cashier.0.0.pv"
    }

    /**
     * Fills the price card from one content entry. Empty superscript texts hide their views
     * instead of showing blanks.
     */
    private fun bindPanelContent(content: VipPanel.Content) {
        if (this is ParamizedVipHalfScreenActivity) {
            titleView?.text = "\u626b\u7801\u652f\u4ed8"
        } else {
            titleView?.text = content.productName
        }

        subTitleLeft?.text = content.remark

        if (TextUtils.isEmpty(content.superscript)) {
            tipsView?.visibility = View.GONE
        } else {
            tipsView?.text = content.superscript
            tipsView?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(content.specialSuperscript)) {
            specialTipView?.visibility = View.GONE
        } else {
            specialTipView?.text = content.specialSuperscript
            specialTipView?.visibility = View.VISIBLE
        }

        // Without a price the origin price is shown as the price
        if (content.price <= 0L) {
            // This changes the shared content object, so later binds see the swapped values. For
            // example, price 0 with originPrice 2500 becomes price 2500 with originPrice 0, which
            // hides the original price.
            content.price = content.originPrice
            content.originPrice = 0L
        }

        if (content.originPrice <= 0L) {
            originPrice?.visibility = View.INVISIBLE
        } else {
            if (content.suitType == 10) {
                // Integer division by 100: an originPrice of 1999 shows 19.
                originPrice?.text = "\u539f\u4ef7" + (content.originPrice / 10L / 10L) + "\u5143"
            } else {
                originPrice?.text = "\u539f\u4ef7" + (content.originPrice / 10L / 10L) + "\u5143"
            }
            originPrice?.visibility = View.VISIBLE
        }

        val displayPrice = content.price
        // The price is hidden only when it is not positive and there is no productId. Otherwise
        // 2500 shows as "25" with the content's unit.
        if (displayPrice <= 0L && content.productId == null) {
            currentPrice?.visibility = View.GONE
            currencyView?.visibility = View.GONE
        } else {
            currentPrice?.text = (displayPrice / 10L / 10L).toString()
            currentPrice?.visibility = View.VISIBLE
            currencyView?.text = content.priceUnit
            currencyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns without doing anything when the avatar view was not found. Otherwise it shows either
     * the logged-in account row or the logged-out prompt.
     */
    fun updateAccountView(isFromLoad: Boolean) {
        val avatar = this.avatarView
        if (avatar != null) {
            val account = BiliAccount.get(FoundationAlias.getFapp())
            avatar.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))

            if (account.isLogin) {
                layoutAccout?.visibility = View.VISIBLE
                llLayoutUnlogin?.visibility = View.GONE
                TvImageLoader.get().displayImage(account.getAccountInfoFromCache()?.getAvatar(), avatar)
                nameView?.text = account.getAccountInfoFromCache()?.userName

                if (TvUtils.isTvVip()) {
                    nameView?.setTextColor(TvUtils.getColor(R.color.pink))
                    bigVipBadge?.visibility = View.VISIBLE
                } else {
                    nameView?.setTextColor(TvUtils.getColor(R.color.white_40))
                    bigVipBadge?.visibility = View.GONE
                }

                // Only these four request codes get a result here. A TV VIP gets RESULT_OK, and a
                // non-VIP gets the custom code 200.
                if (requestCode == "1004" || requestCode == "1006" || requestCode == "1011" || requestCode == "1013") {
                    if (TvUtils.isTvVip()) {
                        // The preview index takes priority over the selected index. When neither
                        // is set, a plain RESULT_OK is used.
                        if (previewVideoIndex >= 0) {
                            val intent = Intent()
                            intent.putExtra("preview_video_index", previewVideoIndex)
                            intent.putExtra("is_previewing", previewing)
                            setResult(Activity.RESULT_OK, intent)
                        } else if (selectedIndex >= 0) {
                            val intent = Intent()
                            intent.putExtra("selected_index", selectedIndex)
                            setResult(Activity.RESULT_OK, intent)
                        } else {
                            setResult(Activity.RESULT_OK)
                        }
                        // Request code 1013 never finishes here, and the other codes finish only
                        // on the load-time call. The return in every VIP case skips the QR
                        // refresh.
                        if (isFromLoad && requestCode != "1013") {
                            finish()
                        }
                        return
                    } else {
                        setResult(200)
                    }
                }

                // A logged-in user gets a new QR because the order depends on the account's access
                // key and mid.
                if (this is VipHalfScreenActivityV2) {
                    refreshPanel(0)
                } else {
                    refreshQrCode()
                }
            } else {
                layoutAccout?.visibility = View.GONE
                llLayoutUnlogin?.visibility = View.VISIBLE
                bigVipBadge?.visibility = View.GONE
                // In logged-out home mode the prompt shows the panel user's name, which is empty
                // until a panel with a user loads.
                if (BiliConfig.isUnLoginHomeMode()) {
                    loginPrompt?.text = this.user?.name ?: ""
                } else {
                    loginPrompt?.text = "\u9700\u767b\u5f55\u540e\u8d2d\u4e70"
                }
            }
        }
    }

    /**
     * Called from the order flow off the main thread. V2 builds a 228-dimension QR without edge
     * and others a 500-dimension one. On success the bitmap goes to the UI and the access key and
     * token are returned as a pair.
     */
    @WorkerThread
    fun buildQrPayload(key: String, url: String, accessKey: String, token: String, content: VipPanel.Content): Pair<String, String>? {
        val bitmap: Bitmap?
        if (this@VipHalfScreenActivity is VipHalfScreenActivityV2) {
            bitmap = url.getQrCodeBitmapWithoutEdge(FoundationAlias.getFapp().getResources().getDimensionPixelSize(R.dimen.px_228))
        } else {
            bitmap = url.getQrCodeBitmap(FoundationAlias.getFapp().getResources().getDimensionPixelSize(R.dimen.px_500))
        }
        if (bitmap == null) {
            postQrError("\u83b7\u53d6\u4e8c\u7ef4\u7801\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5")
            return null
        } else {
            postQrBitmap(key, bitmap, content)
            return accessKey to token
        }
    }

    /**
     * All view work runs on the UI executor and is skipped while finishing.
     */
    fun postQrBitmap(key: String, bitmap: Bitmap, content: VipPanel.Content) {
        BLog.i("QRCODE", "showQrcodeBitmap(), start...")
        Task.UI_THREAD_EXECUTOR.execute {
            if (isFinishing) return@execute

            val targetView = qrcodeImage
            if (targetView != null) {
                // The previous bitmap is kept in the R.id.barcode tag. The view is cleared before
                // that bitmap is recycled, so the view never draws a recycled bitmap.
                val tagBitmap = targetView.getTag(R.id.barcode)
                if (tagBitmap is Bitmap) {
                    targetView.setImageBitmap(null)
                    if (!tagBitmap.isRecycled) {
                        tagBitmap.recycle()
                    }
                }
                targetView.setTag(R.id.barcode, bitmap)
                targetView.setImageBitmap(bitmap)
            }

            // An empty qrTip falls back to the default string resource.
            if (TextUtils.isEmpty(content.qrTip)) {
                qrcodeTips?.text = String.format(getString(R.string.vip_month_payment_qr_default_tips))
            } else {
                qrcodeTips?.text = content.qrTip
            }
            qrLoading?.visibility = View.GONE
            qrcodeImage?.animate()?.alpha(1.0f)?.start()
            qrErrorHolder?.visibility = View.INVISIBLE
            BLog.i("QRCODE", "showQrcodeBitmap(), end...")
        }
    }

    /**
     * Runs on the UI executor. It hides the QR and makes the error holder visible and focusable,
     * and showQrLoading reverses both.
     */
    fun postQrError(message: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            qrcodeTips?.text = message
            qrLoading?.visibility = View.GONE
            qrcodeImage?.animate()?.alpha(0.0f)?.start()
            qrErrorHolder?.visibility = View.VISIBLE
            qrErrorHolder?.isFocusable = true
        }
    }

    /**
     * Link-only content never creates an order. Otherwise the order request uses the current
     * account's access key and mid, order type 2 and no auth URL, and a null source is passed as
     * the text "null".
     */
    fun fetchQrCode(key: String, content: VipPanel.Content) {
        if (tryShowLinkQr(content)) return

        val requestTask = requestQrOrder(
            executor,
            key,
            qrcodeCache,
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
            BiliAccount.get(FoundationAlias.getFapp()).mid(),
            null,
            content.id,
            source.toString(),
            content.buyNum,
            2,
            spmidFrom,
            extraJson,
            content.couponToken,
            internalTrackId
        )

        PayManager.bindQrTask(this@VipHalfScreenActivity, qrStatusCallback, key, content, qrcodeCache, requestTask)
    }

    /**
     * Only content without a productId but with a non-empty link qualifies. The 558-dimension
     * bitmap is built on the calling thread. It returns true even when the bitmap fails, so the
     * caller requests no order.
     */
    fun tryShowLinkQr(content: VipPanel.Content): Boolean {
        if (content.productId != null || TextUtils.isEmpty(content.link)) {
            return false
        }
        val key = "${content.id} + 1 + ${content.buyNum}"
        val bitmap = content.link.getQrCodeBitmap(FoundationAlias.getFapp().getResources().getDimensionPixelSize(R.dimen.px_558))
        if (bitmap == null) {
            postQrError("\u83b7\u53d6\u4e8c\u7ef4\u7801\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5")
        } else {
            postQrBitmap(key, bitmap, content)
        }
        return true
    }

    /**
     * Touches views directly, so callers must be on the main thread.
     */
    fun showQrLoading() {
        qrcodeTips?.text = "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85"
        qrcodeImage?.animate()?.alpha(0.0f)?.start()
        qrErrorHolder?.visibility = View.INVISIBLE
        qrErrorHolder?.isFocusable = false
        qrLoading?.visibility = View.VISIBLE
    }

    /**
     * Open so subclasses can change how orders are requested. The default forwards every argument
     * unchanged to PayManager.requestQrcode.
     */
    open fun requestQrOrder(
        executor: Executor,
        key: String,
        orderMap: HashMap<String, VipQrcode>,
        accessKey: String?,
        mid: Long,
        authUrl: QRAuthUrl?,
        productId: Long,
        source: String?,
        buyNum: Int,
        orderType: Int?,
        spmidFrom: String?,
        extend: String?,
        couponToken: String?,
        trackId: String?
    ): Task<Pair<QRAuthUrl, VipQrcode>> {
        return PayManager.requestQrcode(executor, key, orderMap, accessKey, mid, authUrl, productId, source, buyNum, orderType, spmidFrom, extend, couponToken, trackId)
    }

    /**
     * Posts to the main looper, so the finish runs on the UI thread after the delay.
     */
    fun scheduleFinish(delayMs: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, delayMs)
    }

    /**
     * Returns false when there is no cached account info. The poll passes order type 3 when this
     * is true and 4 otherwise.
     */
    fun isTvVipUpgradeable(): Boolean {
        val account = BiliAccount.get(this)
        val info = account.getAccountInfoFromCache() ?: return false

        val canUpgradeTv = AccountHelper.canBuyTvVip(info.vipInfo)
        // Compares the remaining time, endTime minus the server clock, with the constant
        // 2678410000.
        val longVip = info.vipInfo.endTime - ServerClock.now() >= 2678410000L
        val isTv = AccountHelper.isTvVip()

        val case1 = canUpgradeTv && longVip && !isTv
        val tvVipInfo = AccountHelper.getTvVipInfo()
        val overdue = if (tvVipInfo == null) 0L else tvVipInfo.overdueTime
        // Example: endTime 5000000000 with overdueTime 2000000 gives 5000000000 - 2000000000 =
        // 3000000000, which meets the threshold. A missing TV info counts as 0.
        val isLongVip = info.vipInfo.endTime - (overdue * 1000L) >= 2678410000L

        val case2 = canUpgradeTv && isTv && isLongVip

        return case1 || (canUpgradeTv && case2)
    }

    /**
     * Every extra is sent as a string, and missing values become empty strings. The request code
     * "1004" becomes 1004 and null becomes 0. The route starts from the wrapper activity of this
     * context.
     */
    fun openVipPage() {
        val intent = RouteRequest.Builder(schemeUri("/vip")).extras {
            put("from", "halfScreenVip")
            spmidFrom?.let { put("spmid_from", it) }
            put("is_main_recommend", mainRecommend.toString())
            put("regionid", regionId ?: "")
            put("enter_type", enterType ?: "")
            put("source", source ?: "")
            put("vip_from_spmid", vipFromSpmid ?: "")
            put("vip_spmid", vipSpmid ?: "")
            put("internal_link_id", internalLinkId ?: "")
            put("url", url ?: "")
            put("internal_track_id", internalTrackId ?: "")
            put("selected_index", selectedIndex.toString())
            put("preview_video_index", previewVideoIndex.toString())
            put("is_previewing", previewing.toString())
            put("section_id", sectionId ?: "")
        }.requestCode((requestCode?.toIntOrNull()) ?: 0).build()

        BLRouter.routeTo(intent, TvUtils.getWrapperActivity(this@VipHalfScreenActivity))
    }

    fun setFrom(from: String?) {}

    /**
     * Has an effect only when logged out, where the avatar drawable changes on focus.
     */
    private fun onAvatarFocusChanged(v: View?, hasFocus: Boolean) {
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) return
        if (hasFocus) {
            TvImageLoader.get().displayImage(R.drawable.default_avater_my, avatarView)
        } else {
            TvImageLoader.get().displayImage(R.drawable.ic_user_center_default_avatar, avatarView)
        }
    }

    private fun onLoginNowFocusChanged(v: View?, hasFocus: Boolean) {
        loginNow?.typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun onOpenVipFocusChanged(v: View?, hasFocus: Boolean) {
        openVipText?.typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Request code 1000 is handled in onActivityResult, which finishes only if the user has become
     * a TV VIP.
     */
    private fun onLoginClicked(v: View?) {
        AccountHelper.login(
            this,
            1000,
            "5",
            null,
            AccountHelper.buildLoginExtend("ott-vip.single-pay.login.0.click")
        )
        NeuronReportHelper.reportClick("ott-vip.single-pay.login.0.click")
    }

    private fun onViewMoreClicked(v: View?) {
        NeuronReportHelper.reportClick("ott-vip.half-screen-cashier.view-more.0.click")
        openVipPage()
    }

    private fun onQrRefreshClicked(v: View?) {
        refreshQrCode()
    }

    /**
     * Runs on the VIP#BUY thread. orders maps each order key to its pending order, so a repeated
     * key replaces the earlier entry.
     */
    inner class QrPollHandler(private val account: BiliAccount, looper: Looper) : Handler(looper) {
        private var running = false
        val orders = HashMap<String, PendingOrder>()
        val orderKeys = ArrayList<String>()
        val payCallback: PayManager.PayStatusCallback = object : PayManager.PayStatusCallback {
            // Returns early without selected content. Failures are logged and not rethrown.
            override fun onPaySuccess(info: TvVipInfo?, delta: Int, orderNo: String) {
                try {
                    val content = selectedContent ?: return

                    // Example: overdueTime 10000000 and delta 1 give (10000000 - 2592000) × 1000 =
                    // 7408000000. A non-positive result, or a user who is not a TV VIP, uses the
                    // current time instead.
                    var overdueMs = ((if (info == null) 0L else info.overdueTime) - delta * 30 * 24 * 60 * 60) * 1000L
                    if (overdueMs <= 0L || !AccountHelper.isTvVip()) {
                        overdueMs = System.currentTimeMillis()
                    }

                    XiaomiInstantHelper.reportPayVipSuccess(
                        this@VipHalfScreenActivity,
                        orderNo,
                        content.price.toString(),
                        content.productId,
                        info?.vipType?.toString() ?: "",
                        overdueMs,
                        (if (info != null) info.overdueTime else 0L) * 1000L,
                        content.remark,
                        content.productName
                    )
                } catch (e: Exception) {
                    BLog.e(logTag, "payCallback pay success exception:$e, message:${e.message}")
                }
            }

            override fun onPayResult(result: Int) {
                // Has an effect only when the guide area was shown. Result 1 stops auto-play and
                // the countdown and shows the fixed hint.
                if (!vipGuideText.isNullOrEmpty() || vipGuideDuration > 0) {
                    if (result == 1) {
                        autoPlayEnabled = false
                        if (countdownTimer != null) {
                            countdownTimer?.cancel()
                            countdownTimer = null
                        }
                        MainThread.runOnMainThread {
                            ogvPaySubText?.text = "\u6309\u8fd4\u56de\u64ad\u653e\u4e0b\u4e2a\u5185\u5bb9"
                        }
                    }
                    // Finishes only if the countdown has already run out and auto-play is still
                    // on.
                    if (countdownTimer == null && autoPlayEnabled) {
                        finish()
                    }
                }
            }
        }
        private val pollTask = PollTask()

        /**
         * Only what 1 is handled. The first such message starts the poll loop after 2500 ms;
         * running is never reset, so later messages only add orders.
         */
        override fun handleMessage(msg: Message?) {
            if (msg == null) return
            if (msg.what == 1) {
                val pendingInfo = msg.obj
                if (pendingInfo is PendingOrder) {
                    orders[pendingInfo.orderKey()] = pendingInfo
                }
                if (!running) {
                    running = true
                    postDelayed(pollTask, 2500)
                }
            }
        }

        inner class PollTask : Runnable {
            override fun run() {
                // With no orders or no access key it skips polling but still reschedules. A false
                // result from pollOrders ends the loop for good.
                if (!orders.isEmpty()) {
                    val token = account.getAccessKey()
                    if (token != null) {
                        val continueLoop = PayManager.pollOrders(
                            orderKeys,
                            orders,
                            token,
                            this@VipHalfScreenActivity,
                            payCallback,
                            selectedIndex,
                            previewVideoIndex,
                            previewing,
                            if (isTvVipUpgradeable()) 3 else 4,
                            spmidFrom,
                            source ?: "",
                            vipFromSpmid ?: "",
                            vipSpmid ?: ""
                        )
                        if (!continueLoop) return
                    }
                }
                // The loop reschedules itself every 2500 ms only while the activity is alive.
                if (!isFinishing && !TvUtils.isActivityDestroy(this@VipHalfScreenActivity)) {
                    postDelayed(this, 2500)
                }
            }
        }
    }

    /**
     * Wraps the base context through Hooks before the activity's own setup.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    /**
     * Each event is recorded by KeyEventMonitor before normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(event)
    }

    private fun hookDispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventMonitor.record(event)
        return originDispatchKeyEvent(event)
    }

    /**
     * A null event goes straight to normal dispatch. Any other key, down or up, stops auto-play
     * and the countdown, even when the guide area is hidden.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return super.dispatchKeyEvent(event)
        }

        ogvPaySubText?.text = "\u6309\u8fd4\u56de\u64ad\u653e\u4e0b\u4e2a\u5185\u5bb9"
        autoPlayEnabled = false
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer = null
        }

        if (event.action == 0) {
            event.keyCode
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * After login (1000) the page finishes only for a TV VIP. A failed 1004 finishes without
     * forwarding a result. Any other result is passed on to the caller and the page finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (TvUtils.isTvVip()) {
                finish()
            }
            return
        }
        if (requestCode == 1004 && resultCode != Activity.RESULT_OK) {
            finish()
            return
        }
        setResult(resultCode, data)
        finish()
    }

    /**
     * Runs before super. It unsubscribes listeners, stops the executor, cancels the countdown and
     * quits the polling thread, which drops any queued poll tasks.
     */
    override fun onDestroy() {
        if (this.accountListener != null) {
            BiliAccount.get(applicationContext).unsubscribe(this.accountListener, Topic.SIGN_IN, Topic.SIGN_OUT, Topic.ACCOUNT_INFO_UPDATE)
            this.accountListener = null
        }
        AccountHelper.removeTvVipInfoListener(tvVipInfoCallback)
        executor.shutdown()
        pendingTask?.release()
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer = null
        }
        handlerThread.quit()
        super.onDestroy()
    }

    override fun onStop() {
        // The VIP info is refreshed whenever the page leaves the foreground.
        super.onStop()
        AccountHelper.refreshVipInfo()
    }
}
