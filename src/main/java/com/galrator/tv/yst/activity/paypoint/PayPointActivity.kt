/*
 * Runs a half-screen payment cashier. It loads a panel of purchase options through the PayPointMvi
 * view model and binds them into a vertical list. For the chosen option it creates an order,
 * fetches a QR code and then polls the order until it is paid or the code lapses. Every view-model
 * result comes back through one render callback in initData, which branches on the state type and
 * caches created orders by option id and QR results by order id. Polling runs on a background
 * HandlerThread: PayPointHandler reposts a check task at the interval PayPointLoopHelper gives,
 * and when looping must stop it calls back to the activity, which offers a reload. Key handling
 * moves focus between the option list and a rule panel, and any key press stops the optional
 * countdown to the next video.
 */
package com.galrator.tv.yst.activity.paypoint

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LayoutIds
import app.core.PayOrder
import app.core.PayRequest
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.StringRes
import app.core.ViewIds
import bolts.Task
import com.bilibili.base.MainThread
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.StringFormatter
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.paypoint.CreateData
import com.galrator.tv.yst.api.paypoint.ProductInfo
import com.galrator.tv.yst.api.paypoint.SkuInfo
import com.galrator.tv.yst.api.paypoint.UserInfo
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.PayPointControl
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.VipPayPointFinishDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2String
import com.vallevan.lib.util.traceReport
import com.vallevan.vip.databinding.ActivityVipSuperPointBinding
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * @brief 支付点
 */
class PayPointActivity : BaseHalfScreenActivity(), IPvTracker {
    /**
     * QR results keyed by order id. onPayClick reuses a cached entry instead of fetching again,
     * cachePayOrder drops each entry after its expiry, and dismissing the invalid-code dialog
     * clears the whole map.
     */
    private var payOrderMap = mutableMapOf<String, PayOrder>()

    /**
     * Created orders keyed by option id, with a null id stored under "". hasValidOrder and
     * retryPayment read it, and the invalid-code dialog clears it on dismissal.
     */
    private var createDataMap = mutableMapOf<String, CreateData>()

    /**
     * Sent as ogv_copyright_index in the request parameters built by initViews.
     */
    private var copyrightFlag: String? = null //ogv版权标识

    /**
     * Holds the web rule page that showRuleFragment places in fl_web_container; a new fragment
     * replaces the old one on each call.
     */
    private var ruleFragment: PayPointRuleFragment? = null
    private var providerView: TextView? = null
    private var noticeView: TextView? = null

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Binding built by ViewBindingBinder from the view with id loading_view_content; every use of
     * it is null-safe.
     */
    private val binding: ActivityVipSuperPointBinding? by ViewBindingBinder(ActivityVipSuperPointBinding::class.java) {
        findViewById<View>(ViewIds.loading_view_content)
    }

    /**
     * All network requests go through this view model, and their results come back to the render
     * callback registered in initData.
     */
    private val mViewModel: PayPointMvi? by ViewModelGenerator(null, PayPointMvi::class.java)

    /**
     * Set in the init block to a PayPointHandler on handlerThread's looper, so pay messages and
     * status checks run off the main thread.
     */
    private var handler: Handler? = null

    /**
     * Removes every pending message and every posted check task, which stops polling until
     * sendPayMessage starts it again.
     */
    private fun clearHandler() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Clears first so only one polling chain runs at a time. The request travels as the message
     * object and the token in the data bundle; a null order sends "" as the token.
     */
    private fun sendPayMessage(payRequest: PayRequest, data: PayOrder?) {
        clearHandler()
        val message = Message.obtain()
        message.obj = payRequest
        message.data.putString("payToken", data?.payToken ?: "")
        handler?.sendMessage(message)
    }

    /**
     * A null payOrder is ignored entirely: nothing is cached and no code is shown.
     */
    private fun cachePayOrder(orderId: String, payOrder: PayOrder?, payRequest: PayRequest) {
        if (payOrder != null) {
            payOrderMap[orderId] = payOrder
            // expire is read as seconds, and zero or less falls back to 600. For example, expire
            // 120 removes the entry after 120000 ms, and expire 0 removes it after 600000 ms.
            var timeout = payOrder.expire
            if (timeout <= 0) {
                timeout = 600
            }
            // The removal runs on the main thread, the same thread that puts the entry in.
            Handler(Looper.getMainLooper()).postDelayed({
                payOrderMap.remove(orderId)
            }, timeout * 1000L)

            // Shows the code and, through sendPayMessage, starts polling for this order.
            showQrCode(payRequest, payOrder)
        }

    }

    /**
     * A null result is skipped, so a failed create leaves any earlier entry in place.
     */
    private fun cacheCreateData(skuId: String?, data: CreateData?) {
        if (data != null) {
            createDataMap[skuId ?: ""] = data
        }
    }

    /**
     * Returns false for an empty id or an id with no entry. Otherwise it returns true unless the
     * stored orderId equals "".
     */
    private fun hasValidOrder(spmIdClick: String): Boolean {
        if (spmIdClick == "") {
            return false
        }
        if (createDataMap.containsKey(spmIdClick)) {
            return createDataMap[spmIdClick]?.orderId != ""
        }
        return false
    }

    /**
     * 点击支付相关逻辑处理
     */
    private fun onPayClick(spmIdClick: String) {
        // Resets the PayPointLoopHelper that scheduleCheck consults through needLoop and
        // getInterval, before any order or code request for this click.
        payTimer.reset()
        // Three paths follow. With no order, createOrder runs, and its PayPointOrderCreate result
        // caches the order and fetches a code. With an order but no cached code, the code is
        // fetched with the stored parameters. With both cached, the cached code is shown again,
        // which also restarts polling.
        if (!hasValidOrder(spmIdClick)) {
            mViewModel?.createOrder(
                spmIdClick,
                seasonId,
                epId,
                seasonType
            )
        } else {
            val createData = createDataMap[spmIdClick]
            createData?.orderId?.let { orderId ->
                if (payOrderMap[orderId] == null) {
                    val createData = createDataMap[spmIdClick]
                    createData?.let { requestData ->
                        val orderId = requestData.orderId
                        val orderPrams = requestData.orderParam
                        // orderId must be non-null here, because the non-null assertion throws
                        // otherwise. A missing orderParam is sent as "".
                        mViewModel?.fetchQrcode(
                            spmIdClick,
                            orderId!!,
                            orderPrams ?: ""
                        )
                    }
                } else {
                    // Non-null here because the branch checked it. The PayRequest is rebuilt from
                    // cached values, with "" and 0 as fallbacks.
                    val payOrder = payOrderMap[orderId]
                    //展示二维码
                    showQrCode(
                        PayRequest(
                            spmIdClick,
                            createData.orderId ?: "",
                            payOrder?.payToken ?: "",
                            payOrder?.expire ?: 0L
                        ), payOrder
                    )
                }
            }
        }
    }

    /**
     * Routes to the coupon half-screen with FLAG_ACTIVITY_FORWARD_RESULT, so that screen's result
     * goes to this activity's caller, and then closes this activity. Content ids are passed
     * through, a null spmid becomes "", and coupon_jump_reason is "1".
     */
    private fun openCouponHalfScreen() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/coupon_viewing_half_screen"))
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .extras {
                    put("bundle_season_id", seasonId)
                    put("bundle_avid", avid)
                    put("bundle_cid", cid)
                    put("bundle_epid", epId)
                    put("spmid_from", spmid ?: "")
                    put("coupon_jump_reason", "1")
                }
                .build(), this
        )
        finish()
    }

    /**
     * Always false when the activity was opened from the episode buy button. Otherwise true only
     * when confirmAction is "2"; a null window gives false.
     */
    private fun isPopupRequired(payWindow: VipWindow?): Boolean {
        if (isFromEpBuyBtn) return false

        return payWindow?.confirmAction == "2"
    }

    /**
     * Non-null only while the left-side countdown runs. stopCountDown sets it to null, and so does
     * the tick that takes the count below zero. The check-result branch in initData treats null as
     * "countdown over".
     */
    private var countDownTimer: Timer? = null

    /**
     * From the intent extras left_title and left_duration (seconds). A non-empty title shows the
     * left guide panel, and a duration above zero starts the countdown.
     */
    private var leftTitle: String? = null
    private var leftDuration = 0

    /**
     * Reports the cashier exposure with the shared tracking keys plus tigger_type, taken from the
     * intent extra of the same name.
     */
    private fun reportCashierShow() {
        val params = buildTrackParams()
        params["tigger_type"] = triggerType

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-sneakpeek-half-cashier.0.0.show",
            params
        )
    }

    /**
     * One adapter instance serves the list, the QR display and the selection callback.
     * exposeHelper reports list items as they become visible.
     */
    private val adapter = PayPointAdapter()
    private val exposeHelper = RecyclerViewItemExposeHelper()

    /**
     * Returns a new mutable map on each call, so callers can add keys. A null field turns into the
     * text "null" through toString; is_preview falls back to "". user_type is "1" for a TV VIP,
     * otherwise "0".
     */
    private fun buildTrackParams(): MutableMap<String, String> {
        return mutableMapOf(
            "from_spmid" to fromSpmid.toString(),
            "spmid" to spmid.toString(),
            "source" to source.toString(),
            "watch_right" to watchRight.toString(),
            "section_type" to sectionType.toString(),
            "internal_track_id" to internalTrackId.toString(),
            "user_type" to if (AccountHelper.isTvVip()) "1" else "0",
            "is_preview" to (isPreview ?: "")
        )
    }

    /**
     * Selecting an option records it in pendingSkuId, which retryPayment uses later, and then runs
     * the pay flow for it. Clearing a selection does nothing.
     */
    private val finishListener = object : PayPointAdapter.SkuFocusListener {
        override fun onSkuSelected(skuId: String) {
            pendingSkuId = skuId
            onPayClick(skuId)
        }

        override fun onSkuCleared() {
        }

    }

    /**
     * Last layout position read by the list's key interceptor for an up or down key.
     */
    private var focusedPosition: Int = 0

    /**
     * Last option chosen in the list; retryPayment fetches its code again.
     */
    private var pendingSkuId: String? = null

    /**
     * 是否进入窗口浮层
     */
    private var windowShown = false

    /**
     * Starts true, and stopCountDown sets it to false for good. The automatic close on an unpaid
     * status needs it to be true.
     */
    private var isCountDownEnabled = true

    private var isCountEnd = false

    /**
     * initViews must run first: it reads the intent ids and sets the view-model parameters that
     * loadSkuInfo, called at the end of initData, depends on.
     */
    override fun continueCreate(savedInstanceState: Bundle?) {
        initViews()
        initData()
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-sneakpeek-half-cashier.0.0.pv"
    }

    /**
     * Unlike buildTrackParams, is_preview is put into the bundle only when it is non-empty.
     */
    override fun getPvExtra(): Bundle {
        Bundle().apply {
            putString("from_spmid", fromSpmid)
            putString("spmid", spmid)
            putString("source", source)
            putString("watch_right", watchRight)
            putString("section_type", sectionType)
            putString("internal_track_id", internalTrackId)
            putString("user_type", if (AccountHelper.isTvVip()) "1" else "0")
            if (!isPreview.isNullOrEmpty()) {
                putString("is_preview", isPreview)
            }
        }.let {
            return it
        }
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun getPageSpmid(): String {
        return PvTrackerUtils.getPageName(this)
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun getContentLayoutId(): Int {
        return LayoutIds.activity_vip_super_point
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    /**
     * The incoming context is passed through Hooks.hookAttachContext before the base activity
     * receives it.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Runs on handlerThread. Each message stores its PayRequest by id, keeps the newest non-null
     * string token and starts a check. Entries in the request map are added or replaced by id but
     * not removed here, so every check sends all requests seen so far.
     */
    private class PayPointHandler(
        private val activity: PayPointActivity, looper: Looper
    ) : Handler(looper) {
        private val payRequestMap = ConcurrentHashMap<String, PayRequest>()
        /**
         * Starts as "" and changes only when a message carries a string payToken.
         */
        private var payToken: String? = ""
        /**
         * One runnable instance is reused for every post, so removeCallbacksAndMessages(null)
         * cancels whichever check is pending.
         */
        private val checkTask = CheckTask(this, activity)
        override fun handleMessage(msg: Message) {
            if (msg.obj is PayRequest) {
                //新订单添加进去
                payRequestMap[(msg.obj as PayRequest).id] = msg.obj as PayRequest
            }
            val data = msg.data
            if (data != null) {
                // A missing or non-string value leaves the previous token unchanged.
                val token = data.get("payToken")
                if (token != null && token is String) {
                    payToken = token
                }

            }
            // Each message starts a new check chain; sendPayMessage clears the handler first so
            // chains do not stack up.
            scheduleCheck()
        }

        fun getPayToken() = payToken

        fun getPayRequestMap() = payRequestMap

        /**
         * While needLoop holds, the check is posted after getInterval seconds, so an interval of 3
         * waits 3000 ms. Otherwise all pending work is removed and the activity is told the code
         * is invalid, which moves to the UI thread.
         */
        fun scheduleCheck() {
            if (activity.payTimer.needLoop()) {
                postDelayed(checkTask, activity.payTimer.getInterval() * 1000L)
            } else {
                removeCallbacksAndMessages(null)
                activity.onPaymentInvalid()
            }
        }

        /**
         * Asks the view model to check payment only when requests are stored, and then always
         * reschedules. The loop ends only when needLoop returns false or clearHandler runs.
         */
        private class CheckTask(
            private val handler: PayPointHandler,
            private val activity: PayPointActivity
        ) : Runnable {
            override fun run() {
                if (handler.getPayRequestMap().isNotEmpty() && handler.getPayRequestMap().keys.toList()
                        .isNotEmpty()
                ) {
                    BLog.d(
                        "PayPointActivity",
                        "reqPayPointCheck: ${handler.getPayToken()}"
                    )
                    // The result comes back to initData as PayPointOrderCheckResult, and a paid
                    // status there shows the finish dialog.
                    activity.mViewModel
                        ?.checkPayOrder(
                            handler.getPayToken() ?: "",
                            handler.getPayRequestMap()
                        )
                }
                handler.scheduleCheck()
            }
        }

    }

    /**
     * 展示二维码
     */
    private fun showQrCode(payRequest: PayRequest, payOrder: PayOrder?) {
        // A non-null order restarts polling and hands the code to the adapter; a null order only
        // produces a trace report.
        if (payOrder != null) {
            sendPayMessage(payRequest, payOrder)
            adapter.showQrCode(payOrder)
        } else {
            traceReport("showQrCode data is null")
        }

    }


    /**
     * Fills in the user header, title, cover, rule area and option list, then reports exposure.
     * The web rule takes priority over plain rule text. The rule entry is hidden when both are
     * empty; rulePosition becomes 1 for the web rule and is set to 2 or 3 after the plain text is
     * laid out.
     */
    private fun bindSkuInfo(
        infos: List<SkuInfo>?,
        title: String?,
        horizontalCover: String?,
        verticalCover: String?,
        subtitle: String?,
        user: UserInfo?,
        rule: String?,
        ruleWeb: String?,
        rule_title: String?
    ) {

        nameView?.text = user?.name
        // A null user leaves the name text null and gives the image loader a null face URL. The
        // VIP badge shows only for a non-null user who is a VIP.
        TvImageLoader.get().displayImage(user?.face, avatarView)

        if (user != null && user.isVip) {
            vipBadgeView?.visibility = View.VISIBLE
        } else {
            vipBadgeView?.visibility = View.GONE
        }

        titleView?.text = title
        coverView?.let { BiliImageLoader.with(it.context).url(verticalCover).into(it) }
        subtitleView?.text = subtitle
        binding?.tvRuleTitle?.text = rule_title

        // Values come from the vip_cfg preferences. The provider line joins payee and
        // content_provider with five spaces, and each missing key gives "".
        spHelper?.let { helper ->
            providerView?.text = "${spHelper?.optString("payee", "")}     ${
                helper.optString(
                    "content_provider",
                    ""
                )
            }"
            noticeView?.text = helper.optString("record_number", "")
        }

        // A null list leaves the current options on screen; a non-null list replaces them all.
        if (infos != null) {
            adapter.priceList.clear()
            adapter.priceList.addAll(infos)
            adapter.notifyDataSetChanged()
        }

        if (rule.isNullOrEmpty() && ruleWeb.isNullOrEmpty()) {
            binding?.rule?.let { ViewUtil.letGone(it) }
        } else if (!ruleWeb.isNullOrEmpty()) {
            showRuleFragment(ruleWeb)
            rulePosition = 1
        } else if (!rule.isNullOrEmpty()) {
            binding?.tvRuleDetail?.text = rule
            // Posted so that the text view has been laid out before its height is compared with
            // the scroll view.
            binding?.tvRuleDetail?.post {
                computeRulePosition()
            }
        }

        // Moves focus to the first option 100 ms later, through scrollRuleTo.
        scrollRuleTo(0)
        reportCashierShow()
        adapter.setTrackingParams(buildTrackParams())
        // The 200 ms delay lets the list lay out its items first. The old listener is removed
        // before the new one is added, so a repeated bind does not report twice. location is
        // 1-based (position 0 gives "1"), and product_type adds each type followed by a space, so
        // types A and B give "A B ".
        contentRecyclerView?.postDelayed({
            exposeHelper.removeScrollListener()
            exposeHelper.setRecyclerItemExposeListener(contentRecyclerView) { position ->
                val holder = contentRecyclerView?.findViewHolderForAdapterPosition(position)
                val info = holder?.itemView?.tag as? SkuInfo
                if (info != null) {
                    val params = buildTrackParams()
                    params["sku_id"] = "${info.skuId}"
                    params["product_type"] =
                        buildString { info.productInfoList?.forEach { append("${it.type} ") } }
                    params["location"] = "${position + 1}"
                    if (!isPreview.isNullOrEmpty()) {
                        params["is_preview"] = isPreview!!
                    }
                    NeuronReportHelper.reportExposure(
                        "ott-platform.ott-sneakpeek-half-cashier.prd.0.show",
                        params
                    )
                }
            }
            exposeHelper.handleCurrentVisibleItems()
        }, 200)
    }

    private var ottTrackIdCard: String? = ""
    private var ottTrackIdCashier: String? = ""
    private var isPreview: String? = null

    /**
     * Gives 3 when the rule text is taller than its scroll view, so focus goes to the scroll view
     * for scrolling. Otherwise it gives 2, so focus goes to the OK button; a null scroll-view
     * height also gives 2. For example, text 800 px high in a 400 px view gives 3.
     */
    private fun computeRulePosition() {
        if (binding?.svRule?.height == null) {
            rulePosition = 2
            return
        }
        rulePosition = if ((binding?.tvRuleDetail?.height ?: 0) > binding?.svRule?.height!!) 3 else 2
    }

    private var spmIdClick: String? = null

    /**
     * 0 means no rule has been bound, 1 the web rule, 2 plain text that fits, and 3 plain text
     * that needs scrolling. onRuleClick and the key handling choose focus targets from it.
     */
    private var rulePosition = 0

    /**
     * Waits 100 ms, then scrolls the option list to the given position and focuses that item; the
     * rule panel is not touched.
     */
    private fun scrollRuleTo(position: Int) {
        contentRecyclerView?.postDelayed({
            contentRecyclerView?.apply {
                scrollAndFocus(position, false)
            }
        }, 100)
    }

    /**
     * seasonId and epId are parsed from the source extra in initViews, and avid and cid come from
     * the intent. They are sent with loadPayPanel, createOrder and the coupon route.
     */
    private var seasonId = ""
    private var avid = ""
    private var cid = ""
    private var epId = ""
    private var seasonType = ""

    private var triggerType: String = ""
    private var spmid: String? = null
    private var sectionType: String? = null
    private var watchRight: String? = null
    private var internalTrackId: String? = null
    private var source : String? = ""
    private var fromSpmid: String? = null

    /**
     * True only when the extra is_from_extra_ep_buy_btn equals "1"; a missing extra defaults to
     * "0".
     */
    private val isFromEpBuyBtn: Boolean by lazy {
        TextUtils.equals(BundleUtil.getString(intent.extras, "is_from_extra_ep_buy_btn", "0"), "1")
    }

    /**
     * Ensures the rule click is reported at most once during this activity's life.
     */
    private var isFirstClick = true


    /**
     * Does nothing while the loading view is loading. It shows the rule panel and focuses the web
     * container, the OK button or the scroll view for rulePosition 1, 2 or 3; with 0, focus stays
     * where it is.
     */
    private fun onRuleClick() {
        if (loadingView?.isLoading() == true) {
            return
        }
        binding?.clRule?.let { ViewUtil.letVisible(it) }
        if (rulePosition == 1) {
            binding?.flWebContainer?.requestFocus()
        } else if (rulePosition == 2) {
            binding?.tvRuleOk?.requestFocus()
        } else if (rulePosition == 3) {
            binding?.svRule?.requestFocus()
        }
        if (isFirstClick) {
            isFirstClick = false
            val map = mutableMapOf<String, String>()
            map["from_spmid"] = fromSpmid ?: ""
            map["spmid"] = spmid ?: ""
            map["source"] = source ?: ""
            map["watch_right"] = watchRight ?: ""
            map["section_type"] = sectionType ?: ""
            map["internal_track_id"] = internalTrackId ?: ""
            NeuronReportHelper.reportClick(
                "ott-platform.ott-sneakpeek-half-cashier.pay-rule.0.click",
                map
            )
        }
    }

    /**
     * Moves focus back to the rule entry before hiding the panel. Hiding uses invisible rather
     * than gone, so the panel keeps its space in the layout.
     */
    private fun onRuleOkClick() {
        binding?.rule?.requestFocus()
        binding?.clRule?.let { ViewUtil.letInVisible(it) }
    }

    /**
     * The render callback is registered before loadSkuInfo so the first panel result is handled.
     * Because it is registered without distinct filtering, repeated equal states are delivered
     * too.
     */
    private fun initData() {
        mViewModel?.renderWithoutDistinct(lifecycleScope) { state ->
            when (state) {
                is PayPointState.PayPointGetPanelState -> {
                    val result = state.panelResult
                    // A null panel shows the error state on the loading view, and the list stays
                    // empty.
                    if (result == null) {
                        loadingView?.setRefreshError(false)
                    } else {
                        bindSkuInfo(
                            result.skuList,
                            result.title,
                            result.horizontalUrl,
                            result.verticalUrl,
                            result.showExt,
                            result.userInfo,
                            result.rule,
                            result.ruleWeb,
                            result.payRuleTitle
                        )
                        loadingView?.setRefreshComplete()
                    }
                }

                is PayPointState.PayPointOrderCreate -> {
                    // A failed create is dropped silently; the user has to select the option
                    // again.
                    if (state.orderCreateResult.isSuccess) {
                        val data = state.orderCreateResult.getOrNull()
                        cacheCreateData(state.skuId, data)
                        // The code for a new order is fetched at once, with "" for any missing id
                        // or parameter.
                        mViewModel?.fetchQrcode(
                            state.skuId ?: "",
                            data?.orderId ?: "",
                            data?.orderParam ?: ""
                        )
                    }
                }

                is PayPointState.PayPointQrCode -> {
                    if (state.qrCodeResult.isFailure) {
                        val error = state.qrCodeResult.exceptionOrNull()
                        // Only a failure whose message is exactly "token invalid" stops the
                        // countdown. A failure is followed by retryPayment only when the state
                        // asks for a QR refresh.
                        if (error?.message == "token invalid") {
                            stopCountDown()
                        }
                    }
                    if (state.qrCodeResult.isSuccess) {
                        val payOrder = state.qrCodeResult.getOrNull()
                        val payRequest = PayRequest(
                            state.skuId ?: "",
                            state.orderId ?: "",
                            payOrder?.payToken ?: "",
                            payOrder?.expire ?: 0L
                        )
                        // The order id is "" when missing. cachePayOrder caches the result,
                        // schedules its expiry and shows the code.
                        cachePayOrder(state.orderId ?: "", payOrder, payRequest)
                    } else if (state.refreshQR) {
                        retryPayment()
                    }
                }

                is PayPointState.PayPointOrderCheckResult -> {
                    val orderInfo = state.orderCheckResult
                    val skuId = state.skuId
                    // Closes the activity automatically when a countdown or left title was given,
                    // the timer is gone, no key has been pressed, and the status is 0 or null.
                    // With a title but a duration of 0 no timer ever starts, so the first such
                    // check closes the page.
                    if ((!leftTitle.isNullOrEmpty() || leftDuration > 0) && countDownTimer == null && isCountDownEnabled) {
                        if ((orderInfo.status ?: 0) == 0) {
                            finish()
                        }
                    }
                    // Status 1 shows the finish dialog once; windowShown blocks later results from
                    // showing another.
                    if (orderInfo.status == 1 && !windowShown) {
                        val payWindow = orderInfo.payWindow
                        if (payWindow != null) {
                            // Hides a focused rule panel and stops polling before the dialog
                            // appears.
                            if (isRuleFocused()) {
                                binding?.clRule?.let { ViewUtil.letGone(it) }
                            }
                            clearHandler()
                            windowShown = true
                            reportSuccessPopShow(skuId, orderInfo.productInfo)
                            // When the dialog finishes, it either opens the coupon screen or
                            // returns RESULT_OK with pay_point_status set to true, and then closes
                            // the activity.
                            VipPayPointFinishDialog(payWindow, object : PayPointControl {
                                override fun finishPayPoint() {
                                    if (isPopupRequired(orderInfo.payWindow)) {
                                        openCouponHalfScreen()
                                    } else {
                                        val resultIntent = Intent()
                                        resultIntent.putExtra("pay_point_status", true)
                                        setResult(Activity.RESULT_OK, resultIntent)
                                        finish()
                                    }
                                }
                            }).show(supportFragmentManager)
                        }
                    }
                }

                else -> {}
            }
        }

        loadSkuInfo()
    }

    /**
     * Shows the loading state and requests the panel. It runs at start and again after the
     * invalid-code dialog is dismissed.
     */
    private fun loadSkuInfo() {
        loadingView?.setRefreshing()
        mViewModel?.loadPayPanel(seasonId, epId)
    }

    /**
     * Creates a new rule fragment with the url argument and puts it in place of any earlier
     * fragment in the container.
     */
    private fun showRuleFragment(url: String) {
        val fragment = PayPointRuleFragment()
        val arguments = Bundle()
        arguments.putString("url", url)
        fragment.arguments = arguments
        ruleFragment = fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(ViewIds.fl_web_container, ruleFragment!!)
        TvUtils.commit(fragmentManager, transaction)
    }

    /**
     * Looks up the views, sets up the focus holder, reads the intent extras, prepares the
     * view-model request parameters, and then sets up the loading view, the list, the rule
     * listeners and the countdown.
     */
    private fun initViews() {
        halfBackground = findViewById(ViewIds.half_background)

        avatarView = findViewById(ViewIds.avatar)
        vipBadgeView = findViewById(ViewIds.vip_badge)
        nameView = findViewById(ViewIds.name)

        ruleView = findViewById(ViewIds.rule)
        ruleTextView = findViewById(ViewIds.text_rule)
        coverView = findViewById(ViewIds.cover)
        titleView = findViewById(ViewIds.title)
        subtitleView = findViewById(ViewIds.subtitle)
        contentRecyclerView = findViewById(ViewIds.rv_content)
        providerView = findViewById(ViewIds.provider)
        noticeView = findViewById(ViewIds.notice)

        // The placeholder view is added inside the rule panel and takes focus, so the first focus
        // rests there.
        focusView = View(this)
        focusView!!.isFocusable = true
        focusView!!.isFocusableInTouchMode = true
        binding?.clRule?.addView(focusView)
        focusView!!.requestFocus()

        // A source such as "2_100_200" gives seasonId "100" and epId "200", and "2_100" gives only
        // seasonId. Any other form leaves both as "".
        source = BundleUtil.getString(intent.extras, "source")
        if (source != null && source!!.startsWith("2_")) {
            val arr = source?.split("_")
            if (arr?.size == 3) {
                seasonId = arr[1]
                epId = arr[2]
            } else if (arr?.size == 2) {
                seasonId = arr[1]
            }
        }

        avid = BundleUtil.getString(intent.extras, "avid")
        cid = BundleUtil.getString(intent.extras, "cid")
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid")
        spmid = BundleUtil.getString(intent.extras, "spmid")
        watchRight = BundleUtil.getString(intent.extras, "watch_right")
        sectionType = BundleUtil.getString(intent.extras, "section_type")
        internalTrackId = BundleUtil.getString(intent.extras, "internalTrackId")

        seasonType = BundleUtil.getString(intent.extras, "season_type")

        triggerType = BundleUtil.getString(intent.extras, "tigger_type")

        leftTitle = BundleUtil.getString(intent.extras, "left_title")
        leftDuration = BundleUtil.getInteger(intent.extras, "left_duration", 0).toInt()

        spmIdClick = BundleUtil.getString(intent.extras, "spmIdClick")
        isPreview = BundleUtil.getString(intent.extras, "is_preview")
        copyrightFlag = BundleUtil.getString(intent.extras, "bundle_search_has_copyright")
        ottTrackIdCard = BundleUtil.getString(intent.extras, "ott_track_id_card", "")
        ottTrackIdCashier = BundleUtil.getString(intent.extras, "ott_track_id_cashier", "")
        mViewModel?.apply {
            epId = spmIdClick
            seasonId = source
            extraParam = internalTrackId
        }
        // Only non-empty tracking values are added. ott_track_id is a nested object whose card and
        // cashier fall back to "".
        val requestParams = JSONObject()
        if (!TextUtils.isEmpty(fromSpmid)) {
            requestParams.put("from_spmid", fromSpmid)
        }
        if (!TextUtils.isEmpty(spmid)) {
            requestParams.put("spmid", spmid)
        }
        if (!TextUtils.isEmpty(watchRight)) {
            requestParams.put("watch_right", watchRight)
        }
        if (!TextUtils.isEmpty(sectionType)) {
            requestParams.put("section_type", sectionType)
        }
        if (isPreview?.isNotEmpty() == true) {
            requestParams.put("is_preview", isPreview)
        }

        val trackIdParams = JSONObject()
        trackIdParams.put("card", ottTrackIdCard ?: "")
        trackIdParams.put("cashier", ottTrackIdCashier ?: "")
        requestParams.put("ott_track_id", trackIdParams)
        // With org.json, putting a null value removes the key, so ogv_copyright_index is left out
        // when the extra is missing.
        requestParams.put("ogv_copyright_index", copyrightFlag)
        mViewModel?.requestParams = requestParams

        // The loading view is attached to the half-screen background; onRuleClick and the panel
        // result read it.
        halfBackground?.let {
            loadingView = LoadingImageView.attachTo(it)
        }

        initRecyclerView()

        binding?.rule?.setOnClickListener {
            onRuleClick()
        }

        binding?.tvRuleOk?.setOnClickListener {
            onRuleOkClick()
        }
        // The countdown runs on the Timer's thread once a second starting at once, and each tick
        // updates the text on the main thread. With leftDuration 3 it shows 3, 2, 1, 0 and then
        // cancels itself when the count reaches -1.
        if (!leftTitle.isNullOrEmpty()) {
            binding?.gpLeft?.let { ViewUtil.letVisible(it) }
            binding?.tvLeftGuideTitle?.text = leftTitle
            if (leftDuration > 0) {
                countDownTimer = Timer()
                var countDown = leftDuration
                countDownTimer?.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        MainThread.runOnMainThread {
                            binding?.tvLeftGuideSubtitle?.text =
                                if (isCountEnd) {
                                    res2String(StringRes.vip_count_end_next_video)
                                } else {
                                    StringFormatter.format(
                                        getString(
                                            StringRes.vip_super_point_count_to_next_video,
                                            countDown.toString()
                                        )
                                    )
                                }
                            countDown--
                            if (countDown < 0 && countDownTimer != null) {
                                countDownTimer?.cancel()
                                countDownTimer = null
                            }
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    /**
     * Passes the preview flag to the adapter and attaches the selection listener. The layout
     * manager is kept in an activity field for isFirstItemFocused.
     */
    private fun initRecyclerView() {
        adapter.setPreview(isPreview)

        contentRecyclerView?.apply {
            adapter = this@PayPointActivity.adapter
            this@PayPointActivity.adapter.setControl(finishListener)

            layoutManager = LinearLayoutManager(this@PayPointActivity, LinearLayoutManager.VERTICAL, false).also {
                this@PayPointActivity.layoutManager = it
            }
            // Returns 1 for up on the first item and for down on the last item, and 3 for every
            // other key or position. The last position compares position + 1 with itemCount, so
            // with 4 items that is position 3.
            setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
                override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            focusedPosition = recyclerView.getChildLayoutPosition(focused)
                            if (focusedPosition == 0) return 1
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            focusedPosition = recyclerView.getChildLayoutPosition(focused)
                            if (focusedPosition + 1 == (recyclerView.getAdapter()?.itemCount ?: 0)) return 1
                        }
                    }

                    return 3
                }
            })
        }
    }

    /**
     * Every key event goes to KeyEventTransmitter before this activity's own handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        KeyEventTransmitter.transmitDispatchOnPre(this, event)
        return dispatchKeyEventOrigin(event)
    }

    private fun dispatchKeyEventOrigin(event: KeyEvent?): Boolean {
        // Any event, key up included, stops the countdown and with it the automatic close.
        stopCountDown()
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Back closes the rule panel when it holds focus and consumes the key; otherwise
                // default handling applies.
                KeyEvent.KEYCODE_BACK -> {
                    if (isRuleFocused()) {
                        binding?.clRule?.let { ViewUtil.letGone(it) }
                        return true
                    }
                }
                // Down from the rule entry focuses the first option. A focused list handles the
                // key itself, and with fitting rule text the OK button passes the key to the
                // scroll view.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 处理上下导航
                    if (ruleView?.hasFocus() == true) {
                        scrollRuleTo(0)
                        return true
                    } else if (contentRecyclerView?.hasFocus() == true) {
                        // 交给 RecyclerView 处理
                        return contentRecyclerView?.dispatchKeyEvent(event) == true
                    } else if (rulePosition == 2 && binding?.tvRuleOk?.hasFocus() == true) {
                        return binding?.svRule?.dispatchKeyEvent(event) == true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the first option makes the rule entry focusable and focuses it.
                    if (isFirstItemFocused()) {
                        ruleView?.isFocusable = true
                        ruleView?.requestFocus()
                        return true
                    } else if (contentRecyclerView?.hasFocus() == true) {
                        // 交给 RecyclerView 处理
                        return contentRecyclerView?.dispatchKeyEvent(event) == true
                    } else if (rulePosition == 2 && binding?.tvRuleOk?.hasFocus() == true) { //处理完整规则按钮
                        // From the OK button, up goes to the scroll view only when it is scrolled
                        // down; at the top the key is consumed so focus stays put.
                        val isRuleScroll = (binding?.svRule?.scrollY ?: 0) > 0
                        return if (isRuleScroll) binding?.svRule?.dispatchKeyEvent(event) == true else true
                    } else if (rulePosition == 3 && binding?.svRule?.hasFocus() == true) { //处理内部滑动
                        // A scroll view at its top consumes up; when scrolled it falls through to
                        // default handling.
                        val isRuleScroll = (binding?.svRule?.scrollY ?: 0) > 0
                        if (!isRuleScroll) return true
                    }
                }
                // Left and right are consumed while the rule panel has focus, so focus cannot
                // leave it sideways.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 处理左右导航
                    if (isRuleFocused()) {
                        // 消费左右键事件
                        return true
                    }
                }
            }
        }

        // Any key not consumed above gets the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * 当前焦点是否在内容区域的第一个元素上
     */
    private fun isFirstItemFocused(): Boolean {
        // Returns false when item 0 is not laid out, for example after the list has scrolled it
        // away.
        layoutManager?.findViewByPosition(0)?.run {
            return hasFocus()
        }

        return false
    }

    /**
     * 当前焦点是否落入规则区域
     */
    private fun isRuleFocused(): Boolean {
        // True when any one of the web container, the OK button or the rule scroll view holds
        // focus.
        return binding?.flWebContainer?.hasFocus() == true || binding?.tvRuleOk?.hasFocus() == true || binding?.svRule?.hasFocus() == true
    }

    /**
     * Reports the success dialog's exposure for the paid option. A null entry in the product list
     * adds the text "null " to product_type.
     */
    private fun reportSuccessPopShow(
        pendingSkuId: String, productInfoList: List<ProductInfo?>?
    ) {
        val params = buildTrackParams()
        params["sku_id"] = pendingSkuId
        params["product_type"] =
            buildString { productInfoList?.forEach { append("${it?.type} ") } }

        // Any non-null isPreview, even "", replaces the value from buildTrackParams.
        if (isPreview != null) params["is_preview"] = isPreview!!
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-sneakpeek-half-cashier.success-pop.0.show",
            params
        )
    }

    /**
     * Safe to call repeatedly: the subtitle always shows the end text, the timer is cancelled only
     * when present, and the countdown stays disabled afterwards.
     */
    private fun stopCountDown() {
        binding?.tvLeftGuideSubtitle?.text = res2String(
            StringRes.vip_count_end_next_video
        )
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        isCountDownEnabled = false
    }

    /**
     * 二维码失效
     */
    private fun onPaymentInvalid() {
        // Called from the handler thread. It stops polling, then builds the dialog on the UI
        // thread and shows it only while the activity is alive and not finishing.
        BLog.w("PayPointActivity", "paymentInvalid() called")
        clearHandler()
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(this)
            builder.setType(1).setTitle("\u63d0\u793a")
                .setMessage("\u4e8c\u7ef4\u7801\u5931\u6548\u5566\uff0c\u8bf7\u5237\u65b0\u9875\u9762\u91cd\u65b0\u626b\u7801\u652f\u4ed8\u5427")
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton(TvUtils.getString(StringRes.confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
            val dialog = builder.create()
            // Dismissing the dialog drops all cached orders and codes and reloads the panel, so
            // the next selection creates a new order.
            dialog.setOnDismissListener {
                createDataMap.clear()
                payOrderMap.clear()
                loadSkuInfo()
            }
            if (!TvUtils.isActivityDestroy(this) && !isFinishing) {
                dialog.show()
            }
        }
    }

    private var focusView: View? = null

    private var halfBackground: ViewGroup? = null
    private var loadingView: LoadingImageView? = null

    private var avatarView: CircleImageView? = null
    private var vipBadgeView: ImageView? = null
    private var nameView: TextView? = null

    private val loadingErrorText: String by lazy {
        TvUtils.getString(StringRes.loading_error)
    }

    private var ruleView: FrameLayout? = null
    private var ruleTextView: TextView? = null
    private var coverView: BiliImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    private var contentRecyclerView: TvRecyclerView? = null

    /**
     * Created on first use in onPayClick or scheduleCheck and shared by both.
     */
    private val payTimer by lazy {
        PayPointLoopHelper()
    }

    /**
     * Started in the init block while the activity is being built, so the handler has a live
     * looper before any message arrives.
     */
    private val handlerThread: HandlerThread = HandlerThread("PAY#BUY")

    init {
        handlerThread.start()
        handler = PayPointHandler(this, handlerThread.looper)
    }

    /**
     * Fetches the code again for the last selected option from its cached order data, using "" for
     * missing values. Nothing happens when no option has been selected.
     */
    private fun retryPayment() {
        pendingSkuId?.let { skuId ->
            val createData = createDataMap[skuId]
            mViewModel?.fetchQrcode(
                skuId,
                createData?.orderId ?: "",
                createData?.orderParam ?: ""
            )
        }
    }

    /**
     * Quits the polling thread and then drops all pending messages and check tasks.
     */
    override fun onDestroy() {
        super.onDestroy()
        handlerThread.quit()
        clearHandler()
    }

    /**
     * Preferences file vip_cfg, opened on first use in bindSkuInfo to supply the payee, provider
     * and record-number text.
     */
    val spHelper: TVSharedPreferenceHelper? by lazy {
        TVSharedPreferenceHelper.getInstance("vip_cfg")
    }

    companion object
}
