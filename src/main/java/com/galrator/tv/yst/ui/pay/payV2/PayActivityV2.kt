/*
 * Runs a half-screen TV cashier with two stacked sections: a single-title purchase card
 * (paySection) and a VIP card (vipSection). Whichever one has focus is drawn as the large card
 * with a QR code, and the other as a small summary. continueCreate reads the intent extras, binds
 * views, attaches view-model observers and calls requestOrder. requestOrder loads the SKU list
 * when the user is logged in, or requests a login QR code otherwise. Results come back through
 * LiveData and update the cards. They also post delayed messages to PayHandler on the main looper,
 * which call back into the view model to refresh QR codes, check orders and poll pay state. VIP
 * order polling is handed to a separate handler running on its own HandlerThread. Order checks end
 * in a success, failure or expired dialog.
 */
package com.galrator.tv.yst.ui.pay.payV2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.MutableLiveData

import bolts.Task

import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.QRAuthUrl
import com.bilibili.pvtracker.IPvTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.SkuOjbect
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.ui.vip.VipOrderLoopRequest
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.ScalableImageView
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin

import java.lang.ref.WeakReference
import java.text.DecimalFormat

import org.json.JSONObject

import tv.danmaku.android.log.BLog

/**
 * Shared state flows through mutable fields. The SKU fields, the QR URLs and tvPayState are
 * written by the observers and read by every render method, so the order of observer callbacks
 * decides what each card shows.
 */
class PayActivityV2 : BaseHalfScreenActivity(), IPvTracker {
    /**
     * Read from the "bundle_epid" extra and used only as the "epid" value in buildReportParams.
     */
    private var epid: String? = ""
    // ==================================================================
    // 1. 状态变量 (View References & State)
    // ==================================================================

    // 二维码卡片中的视图
    private var qrcodeView: ImageView? = null
    /**
     * These four references point into whichever large card was inflated most recently (see
     * bindCardViews). They stay null until the first large card exists, so all uses go through
     * safe calls.
     */
    private var loadingBar: ProgressBar? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var qrcodeTips: TextView? = null

    // 数据源 (Data)
    var skuList: List<SkuOjbect>? = null
    var ogvSku: SkuOjbect? = null
    var vipSku: SkuOjbect? = null

    // 状态控制 (Mode & Status)
    private var isOgvMode = true              // 当前是否为 OGV 模式 (单片购)
    /**
     * Each exposure event fires once per activity creation: showSingleCard and showVipCard clear
     * these flags after reporting, and continueCreate sets them back to true.
     */
    private var isVipExposed = true           // VIP曝光埋点标记
    private var isSingleExposed = true        // 单片曝光埋点标记

    // 控制与刷新 (Control & Polling)
    private var handler: Handler = PayHandler(this)
    /**
     * Created at the start of continueCreate. It must exist before observeViewModel and
     * requestOrder, which reach it only through safe calls.
     */
    var viewModel: PayViewModelV2? = null
        private set

    /**
     * Counts the extra order re-checks scheduled after a SUCCESS state while the result dialog is
     * not yet marked shown. It is capped at 3 and reset to 0 on every successful single-purchase
     * QR result.
     */
    private var retryCount = 0
    /**
     * Set true when the SKU list fails with code 6003002. While it is true, a season pay state
     * reported as paid also finishes the activity.
     */
    private var isVipOrderFailed = false

    /**
     * Compares the string forms of the last stored TV VIP info and the current one. Only a change
     * stores the new value and calls updateUserView(true), which restarts pay-state polling for a
     * logged-in user.
     */
    private val vipInfoListener: (TvVipInfo?) -> Unit = {
        val tvVipInfoJson = this.tvVipInfo?.toString()
        if (tvVipInfoJson != AccountHelper.getTvVipInfo()?.toString()) {
            this.tvVipInfo = AccountHelper.getTvVipInfo()
            updateUserView(true)
        }
    }

    // ==================================================================
    // 2. 生命周期 (Lifecycle)
    // ==================================================================

    override fun continueCreate(savedInstanceState: Bundle?) {
        // Every later step dereferences viewModel, so it has to be created first.
        viewModel = PayViewModelV2.create(this)

        intent.getStringExtra("is_main_recommend")
        intent.getStringExtra("regionid")
        enterType = intent.getStringExtra("enter_type")
        vipSpmid = intent.getStringExtra("vip_spmid")
        vipFromSpmid = intent.getStringExtra("vip_from_spmid")
        internalLinkId = intent.getStringExtra("internal_link_id")
        internalTrackId = intent.getStringExtra("internal_track_id")
        sectionId = intent.getStringExtra("section_id")
        intent.getStringExtra("bundle_avid")
        intent.getStringExtra("bundle_cid")
        epid = intent.getStringExtra("bundle_epid")
        spmidFrom = intent.getStringExtra("spmid_from")
        // Defaults to the helper's fallback when the extra is missing; the value is kept but not
        // read by the code shown.
        selectedIndex = BundleUtil.getInteger(intent.extras, "selected_index")

        isSingleExposed = true
        isVipExposed = true
        // Only the exact string "1" marks a lesson. Lessons skip pay-state polling and use lesson
        // wording in the description and login prompt.
        isLesson = intent.getStringExtra("bundle_is_lesson") == "1"
        seasonId = intent.getStringExtra("bundle_season_id")
        seasonCover = intent.getStringExtra("bundle_season_cover")
        // A missing or invalid extra gives type 0, the same default used again whenever seasonType
        // is passed to the view model.
        seasonType = BundleUtil.getInteger(intent.extras, "bundle_season_type", 0)
        seasonTitle = intent.getStringExtra("bundle_season_title")
        seasonDesc = intent.getStringExtra("bundle_desc")
        discountPrice = intent.getStringExtra("bundle_season_vip_discount_price")
        // This intent price is replaced by ogvSku.originalAmount once the SKU list loads, even
        // when that amount is null.
        price = intent.getStringExtra("bundle_season_price")
        fromPage = intent.getStringExtra("from_page")
        // Converts a numeric page code into its report-source string. A non-integer value is
        // logged and treated as 0 before mapping, so a bad extra still produces a mapped value.
        if (!fromPage.isNullOrEmpty()) {
            var fromPageInt = 0
            try {
                fromPageInt = fromPage!!.toInt()
            } catch (e: NumberFormatException) {
                BLog.e(tag, "fromPage parseInt() exception,fromPage is not INT")
            }
            fromPage = PlaySource.getReportSource(fromPageInt).toString()
        }
        amountName = intent.getStringExtra("bundle_season_price_name")
        payName = intent.getStringExtra("bundle_season_vip_discount_price_name")
        showDevice = intent.getStringExtra("bundle_show_device")
        if (!fromPage.isNullOrEmpty()) {
            var fromPageInt = 0
            try {
                fromPageInt = fromPage!!.toInt()
            } catch (e: NumberFormatException) {
                BLog.e(tag, "fromPage parseInt() exception,fromPage is not INT")
            }
            fromPage = PlaySource.getReportSource(fromPageInt).toString()
        }

        // Login state at creation. startPolling compares it with the current state and sets result
        // code 200 when the user logged in or out on this page.
        wasLoggedIn = BiliAccount.get(FoundationAlias.getFapp()).isLogin

        // bindViews and updateUserView run before the observers are attached. requestOrder runs
        // last, so every result it triggers reaches a live observer. bindFocusListeners must run
        // before any requestFocus call, because the first focus is what sets tvPayState.
        bindViews()
        updateUserView(false)
        observeViewModel()
        bindFocusListeners()
        requestOrder()

        // Paired with removeTvVipInfoListener in onDestroy.
        AccountHelper.addTvVipInfoListener(vipInfoListener)

        loadBigVipBadge()

    }

    /**
     * Moves focus between the two stacked sections in place of default focus search. In OGV mode
     * paySection is on top, so UP from vipSection goes to paySection and DOWN goes the other way;
     * VIP-first mode mirrors this. The key is consumed even when the target section is hidden, so
     * focus stays put.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (isOgvMode) {
                    if (this.currentFocus == vipSection) {
                        if (paySection.visibility == View.VISIBLE) {
                            paySection.requestFocus()
                        }
                        return true
                    }
                } else if (this.currentFocus == paySection) {
                    if (vipSection.visibility == View.VISIBLE) {
                        vipSection.requestFocus()
                    }
                    return true
                }
            } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (isOgvMode) {
                    if (this.currentFocus == paySection) {
                        if (vipSection.visibility == View.VISIBLE) {
                            vipSection.requestFocus()
                        }
                        return true
                    }
                } else if (this.currentFocus == vipSection) {
                    if (paySection.visibility == View.VISIBLE) {
                        paySection.requestFocus()
                    }
                    return true
                }
            }
        }

        // UP and DOWN key releases are always consumed. This keeps the matching release of a
        // handled press from reaching other views. Every other key goes to the default dispatch.
        if (event?.action == KeyEvent.ACTION_UP) {
            if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true
            } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override val contentLayoutId: Int
        get() = R.layout.activity_pay_v2

    override fun getPvEventId(): String = "ott-vip.single-pay.0.0.pv"

    override fun getPvExtra() = null

    /**
     * A child screen that returns RESULT_OK with isFinish=true also closes this cashier.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isFinish", false)) {
            finish()
        }
    }

    /**
     * After the default back handling, the result-shown flag is cleared and every pending
     * PayHandler message is dropped, which stops order, QR and pay-state polling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel?.orderState?.setResultShown(false)

        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountHelper.removeTvVipInfoListener(vipInfoListener)
    }

    /**
     * isRouting is set only by routeToTeenagerMode. On the first resume after that route, cached
     * VIP info is refreshed and the order is requested again, once.
     */
    override fun onResume() {
        super.onResume()
        if (isRouting) {
            tvVipInfo = AccountHelper.getTvVipInfo()
            requestOrder()
            isRouting = false // 加载完消费掉这个标志
        }
    }

    // ==================================================================
    // 3. 初始化与数据加载 (Init & Data Loading)
    // ==================================================================

    private fun bindViews() {
        // Draws a 1px white border around the avatar.
        avatarView.setBorder(TvUtils.getColor(R.color.white), TvUtils.getDimensionPixelSize(R.dimen.px_1))
        TvImageLoader.get().displayImage(ImageUrlHelper.forZoneIndexVerticalCover(seasonCover), coverView)
        coverTitleView.text = seasonTitle
        descView.text = seasonDesc
        deviceView.text = showDevice

        // A blank description hides the view. Lessons show the raw text, while other titles prefix
        // it with a validity label.
        if (seasonDesc.isNullOrBlank()) {
            descView.hide()
        } else {
            descView.show()
            descView.text = if (isLesson) seasonDesc else "观影有效期：$seasonDesc"
        }

        // The error holder shows its red-stroke drawable only while it has focus, which marks it
        // as the retry target.
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)
        qrErrorHolder?.setOnFocusChangeListener { _, isFocused ->
            qrErrorHolder?.setUpEnabled(isFocused)
        }

        bindKeyListeners()
        // Starts login with request code 1000. A successful login reaches this page through
        // loginResult or the TV VIP info listener.
        loginNowView.setOnClickListener {
            AccountHelper.login(this, 1000, "5")
        }
    }

    /**
     * Both sections act as retry buttons only while the QR error holder is visible. Enter, center
     * or left/right then calls requestOrder and consumes the key, and every other key falls
     * through. The pay section also reports a click event.
     */
    private fun bindKeyListeners() {
        paySection.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && qrErrorHolder?.visibility == View.VISIBLE) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    requestOrder()
                    InfoEyesReportHelper.reportGeneral("tv_member_click", "4")
                    true
                } else false
            } else false
        }

        vipSection.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && qrErrorHolder?.visibility == View.VISIBLE) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    requestOrder()
                    true
                } else false
            } else false
        }
    }

    /**
     * The badge image loads only for TV VIP users; everyone else gets GONE, so it takes no space.
     */
    private fun loadBigVipBadge() {
        if (TvUtils.isTvVip()) {
            bigVipBadge.visibility = View.VISIBLE
            TvImageLoader.get().displayImage(bigVipBadgeUrl, bigVipBadge)
        } else {
            bigVipBadge.visibility = View.GONE
        }
    }

    /**
     * Focus decides the current tab: 0 for the login button, 1 for paySection, 2 for vipSection.
     * The tvPayState observer then re-renders both cards for tabs 1 and 2.
     */
    private fun bindFocusListeners() {
        loginNowView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvPayState.value = 0
            }
        }

        paySection.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvPayState.value = 1
            }
        }

        vipSection.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tvPayState.value = 2
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.apply {
            // true shows the QR spinner. false re-renders the current tab so both cards pick up
            // any data that just arrived.
            loadingState().observe(this@PayActivityV2) { loading ->
                if (loading) {
                    showLoading()
                } else {
                    handleTabChangedIfNeeded()
                }
            }

            // On failure, code -101 routes to the teenager page. Other errors show the server
            // message, or errorText when there is none. Code 6009002 also returns RESULT_OK and
            // finishes, and code 6003002 is remembered in isVipOrderFailed before the retry error
            // is shown.
            skuListResult().observe(this@PayActivityV2) { result ->
                if (result == null) return@observe

                if (result.isFailure) {
                    val ex = result.exceptionOrNull() as? BiliApiException
                    if (ex?.mCode == -101) {
                        routeToTeenagerMode()
                    } else {
                        TvToastHelper.showToastShort(this@PayActivityV2, ex?.message
                                ?: errorText)
                        if (ex?.mCode == 6009002) {
                            setResult(RESULT_OK)
                            finish()
                        }
                        isVipOrderFailed = ex?.mCode == 6003002
                        showErrorOnUi("获取二维码失败点击重试")
                    }
                } else if (result.isSuccess) {
                    val authResult = result.getOrNull() ?: return@observe

                    skuList = authResult.skuList
                    ogvSku = skuList?.firstOrNull { it.type == "ogv" }
                    vipSku = skuList?.firstOrNull { it.type == "vip" }

                    BLog.i(tag, "result is success")

                    BLog.i(tag, skuList.toString())

                    // With no ogv SKU, startTime becomes 0. Any later PAYING check then counts as
                    // older than one hour and shows the expired dialog.
                    startTime = ogvSku?.orderCreateTime ?: 0L
                    price = ogvSku?.originalAmount
                    // An intent discount price wins over the SKU pay amount. For the display
                    // names, the SKU showExt values win over the intent values whenever they are
                    // present.
                    discountPrice = discountPrice ?: ogvSku?.payAmount
                    amountName = ogvSku?.showExt?.amountName ?: amountName
                    payName = ogvSku?.showExt?.payName ?: payName
                    showDevice = ogvSku?.showExt?.showDevice ?: showDevice

                    // Runs before rendering. It sets isOgvMode and moves focus to the top section,
                    // and that focus change sets tvPayState, which the when below then renders.
                    applyLayoutMargins()

                    when (getPayTabValue()) {
                        1 -> showSingleCard()
                        2 -> showVipCard()
                    }
                }

            }

            // A failed fetch clears qrCodeUrl, so later renders of the large pay card show the
            // retry error. On success the bitmap result schedules the next refresh (message 2),
            // and refreshQrCode draws the code for the current tab.
            skuQrcodeResult().observe(this@PayActivityV2) { result ->
                if (result.isFailure) {
                    qrCodeUrl = null
                    TvToastHelper.showToastShort(this@PayActivityV2, result.exceptionOrNull()?.message
                            ?: errorText)
                    if (getPayTabValue() == 1) {
                        showErrorOnUi("获取二维码失败点击重试")
                    }
                } else if (result.isSuccess) {
                    retryCount = 0
                    val qrResult = result.getOrNull()
                    qrCodeUrl = qrResult?.codeUrl

                    handleQrResult(buildQrBitmap(qrCodeUrl ?: ""), 2, 1)
                    BLog.i(tag, "sku qr code $qrCodeUrl")

                    refreshQrCode()
                }
            }

            // Failures only toast here. Any further polling comes from handleOrderCheck and its
            // retry rules.
            checkOrderResult().observe(this@PayActivityV2) { result ->
                if (result.isFailure) {
                    TvToastHelper.showToastShort(this@PayActivityV2, result.exceptionOrNull()?.message
                            ?: errorText)
                } else if (result.isSuccess) {
                    handleOrderCheck(result.getOrNull())
                }
            }


            // A failure shows the error holder with empty text. Success hands the auth URL to the
            // view model's login polling.
            loginQrcodeResult().observe(this@PayActivityV2) { result ->
                if (result == null) return@observe

                if (result.isFailure) {
                    showEmptyQrError()
                } else if (result.isSuccess) {
                    loadAuthUrl(result.getOrNull())
                }
            }

            // Only a true value shows the spinner; false is ignored because the next QR result
            // replaces the loading UI.
            qrLoadingState().observe(this@PayActivityV2) { loading ->
                if (loading == false) {
                    return@observe
                }

                showLoading()
            }

            // A failed login poll re-requests a fresh login QR in 500 ms (message 3). Success sets
            // result code 200.
            loginResult().observe(this@PayActivityV2) { result ->
                if (result == null) return@observe

                if (result.isFailure) {
                    handler.removeMessages(3)
                    handler.sendEmptyMessageDelayed(3, 500L)
                } else if (result.isSuccess) {
                    setResult(200)
                }
            }

            // A paid state sets RESULT_OK and closes the page only after the 6003002 failure. An
            // expired state re-checks in 3 s with arg1=1, which PayHandler passes as true to
            // checkSeasonPayState.
            seasonPayState().observe(this@PayActivityV2) { payState ->
                if (payState == null) return@observe

                val state = payState.state
                val expired = payState.expired

                if (UniformSeasonHelper.isPaid(state)) {
                    setResult(RESULT_OK)
                    if (isVipOrderFailed) finish()
                } else if (expired) {
                    handler.removeMessages(4)
                    val msg = Message.obtain().apply {
                        what = 4
                        arg1 = 1
                    }
                    handler.sendMessageDelayed(msg, 3000L)
                }
            }

            tvPayState.observe(this@PayActivityV2) { tab ->
                when (tab) {
                    1 -> showSingleCard()
                    2 -> showVipCard()
                }
            }

            // On success the URL is stored and background VIP order polling starts. handleQrResult
            // then schedules the next VIP QR refresh (message 5), or a 4 s retry if no bitmap
            // could be built.
            vipQrcodeResult().observe(this@PayActivityV2) { result ->
                if (result == null) return@observe

                val vipQrcode = result.getOrNull()
                BLog.i(tag, "refresh vip qr code live data")
                if (result.isFailure) {
                    vipQrCodeUrl = null
                    BLog.i(tag, "vip qr code live data is failure")
                    if (getPayTabValue() == 2) {
                        showErrorOnUi("获取二维码失败点击重试")
                    }
                }
                if (result.isSuccess) {
                    vipQrCodeUrl = vipQrcode?.url
                    BLog.i(tag, "123123123 after")
                    startVipOrderLoop(result.getOrNull())
                    handleQrResult(buildQrBitmap(vipQrCodeUrl ?: ""), 5, 2)
                    BLog.i(tag, "vip qr code $vipQrCodeUrl")
                    refreshQrCode()
                }
            }
        }
    }

    /**
     * Replaces any pending pay-state check with one sent right away. arg1 is 1 when the view model
     * reports the state should be refreshed and 0 otherwise; lessons get no check. Login QR
     * refresh and login polling stop, since this runs only for a logged-in user.
     */
    private fun startPolling() {
        handler.removeMessages(4)
        if (!isLesson) {
            if (viewModel?.shouldRefreshPayState() == true) {
                val msg = Message.obtain().apply {
                    what = 4
                    arg1 = 1
                }
                handler.sendMessage(msg)
            } else {
                val msg = Message.obtain().apply {
                    what = 4
                    arg1 = 0
                }
                handler.sendMessage(msg)
            }
        }

        handler.removeMessages(3)
        viewModel?.stopLoginPolling()

        if (wasLoggedIn != BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            setResult(200)
        }
    }

    /**
     * Season type falls back to 0 and the "source" extra to an empty string. The view model
     * reports its result through skuListResult.
     */
    private fun loadPayData() {
        viewModel?.let { vm ->
            vm.loadSkuList(
                seasonId,
                seasonType ?: 0,
                spmidFrom,
                buildReportJson(),
                2,
                intent.getStringExtra("source") ?: "",
                internalTrackId
            )
        }
    }

    // ==================================================================
    // 4. 业务逻辑：Tab 切换与展示 (Tab Logic & UI Display)
    // ==================================================================

    private fun getPayTabValue(): Int? {
        return tvPayState.value
    }

    private fun handleTabChangedIfNeeded() {
        when (getPayTabValue()) {
            1 -> showSingleCard()
            2 -> showVipCard()
        }
    }

    /**
     * The single-purchase exposure is reported at location 1 when it is the top section and 2
     * otherwise. The pay section then gets the large card and the VIP section the small one.
     */
    private fun showSingleCard() {
        if (isSingleExposed) {
            val location = if (isOgvMode) 1 else 2
            NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.singal-od-purchase.half.show", buildReportParams(location))
            isSingleExposed = false
        }
        showBigVipCard()
        showSmallVipItem()
    }

    /**
     * Mirror of showSingleCard: the VIP exposure location is 1 only when VIP is on top, the pay
     * section shrinks, and the VIP section gets the large card with its QR code.
     */
    private fun showVipCard() {
        if (isVipExposed) {
            val location = if (isOgvMode) 2 else 1
            NeuronReportHelper.reportExposure("ott-vip.half-screen-cashier.vip-purchase.half.show", buildReportParams(location))
            isVipExposed = false
        }
        showSmallVipCard()
        showBigVipItem()
    }

    /**
     * 单片购买大卡渲染
     */
    private fun showBigVipCard() {
        // Clearing first keeps exactly one card in the section. inflate with a root attaches the
        // card and returns that root, so findViewById searches only this section.
        paySection.removeAllViews()
        BLog.i(tag, "mCurrentData1: $skuList")
        val view = LayoutInflater.from(paySection.context).inflate(R.layout.pay_big_card_item, paySection)

        // 设置 Margin
        paySection.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_71))
        paySection.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_31))

        val title = view.findViewById<TextView>(R.id.title)
        val currentPrice = view.findViewById<TextView>(R.id.current_price)
        val subPrice = view.findViewById<TextView>(R.id.sub_price)
        val qrTipsView = view.findViewById<TextView>(R.id.qrcode_tips)

        // Re-points the shared QR views into this card before showQrCode or showErrorOnUi touch
        // them.
        bindCardViews(view)

        qrCodeUrl?.let { showQrCode(it) } ?: run { showErrorOnUi("获取二维码失败点击重试") }

        // Bind Data
        title?.text = ogvSku?.showExt?.amountTitle
        // Amounts are in hundredths: "1990" shows as "19.90".
        currentPrice?.text = formatPrice(ogvSku?.originalAmount)

        val newAmountName = ogvSku?.showExt?.newAmountName ?: ""
        subPrice.text = "元$newAmountName"
        qrTipsView?.text = ogvSku?.qrTip
    }

    /**
     * 单片购买小卡渲染
     */
    private fun showSmallVipCard() {
        // The small card has no QR views, so the QR references keep pointing at whatever large
        // card was bound last.
        paySection.removeAllViews()
        BLog.i(tag, "mCurrentData2: $skuList")
        val view = LayoutInflater.from(paySection.context).inflate(R.layout.pay_small_card_item, paySection)

        paySection.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_80))
        paySection.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_39))

        val title = view.findViewById<TextView>(R.id.title)
        val currentPrice = view.findViewById<TextView>(R.id.current_price)
        val subPrice = view.findViewById<TextView>(R.id.sub_price)
        title?.text = ogvSku?.showExt?.amountTitle
        currentPrice?.text = formatPrice(ogvSku?.originalAmount)
        val newAmountName = ogvSku?.showExt?.newAmountName ?: ""
        subPrice.text = "元$newAmountName"
    }

    /**
     * 大会员购买大卡渲染
     */
    private fun showBigVipItem() {
        vipSection.removeAllViews()
        val view = LayoutInflater.from(paySection.context).inflate(R.layout.vip_big_card_item, vipSection)

        bindCardViews(view)

        // A null URL, for example after a failed VIP QR fetch, shows the retry error inside this
        // card.
        vipQrCodeUrl?.let { showQrCode(it) } ?: run { showErrorOnUi("获取二维码失败点击重试") }

        vipSection.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_71))
        vipSection.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_12))

        val title = view.findViewById<TextView>(R.id.title)
        val tipsView = view.findViewById<TextView>(R.id.tips)
        val specialTipView = view.findViewById<TextView>(R.id.special_tip)
        val originPriceView = view.findViewById<TextView>(R.id.origin_price)
        val qrTipsView = view.findViewById<TextView>(R.id.qrcode_tips)
        originPriceView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val currencyView = view.findViewById<TextView>(R.id.currency)
        val currentPriceView = view.findViewById<TextView>(R.id.current_price)
        val descView = view.findViewById<TextView>(R.id.vip_des)

        title?.text = vipSku?.productName

        qrTipsView?.text = vipSku?.qrTip
        descView?.text = vipSku?.remark

        // Logic for tips
        if (vipSku?.superscript.isNullOrEmpty()) {
            tipsView?.visibility = View.GONE
        } else {
            tipsView?.text = vipSku?.superscript
            tipsView?.visibility = View.VISIBLE
        }

        // The special tag shows the formatSuperscript text and hides when that returns null. Its
        // left margin is zeroed when the regular tag is not visible, and the regular tag's margin
        // is zeroed when there is no special tag, so the first visible tag sits at the edge.
        if (vipSku?.specialSuperscript.isNullOrEmpty()) {
            specialTipView?.visibility = View.GONE
            tipsView?.setLeftMargin(0)
        } else {
            val text = formatSuperscript(vipSku?.specialSuperscript)
            if (text == null) {
                specialTipView?.visibility = View.GONE
            } else {
                if (tipsView != null && tipsView.visibility == View.VISIBLE) {} else {
                    specialTipView?.setLeftMargin(0)
                }
                specialTipView?.text = text
                specialTipView?.visibility = View.VISIBLE
            }
        }

        // Logic for prices
        if (vipSku?.price != null && vipSku?.price!! <= 0) {
            vipSku?.price = vipSku!!.originPrice
            vipSku?.originPrice = 0L
        }
        // INVISIBLE keeps the original-price slot in the layout while hiding it.
        if (vipSku?.price != null && vipSku!!.originPrice <= 0) {
            originPriceView?.visibility = View.INVISIBLE
        } else {
            if (vipSku?.suitType == 10) {
                vipSku?.priceUnit = "元"
                // Integer division by 10 twice turns hundredths into whole units and drops the
                // remainder: 2599 gives 259, then 25, shown as "原价25元". suitType 10 also forces
                // the price unit to "元".
                originPriceView?.text = "原价${(vipSku?.originPrice?.div(10) ?: 0L) / 10}元"
            } else {
                originPriceView?.text = "原价${(vipSku?.originPrice?.div(10) ?: 0L) / 10}元"
            }
            originPriceView?.visibility = View.VISIBLE
        }

        val skuPrice = vipSku?.price
        // The price and currency hide only when the price is non-positive and the SKU has no
        // product id.
        if (skuPrice != null && skuPrice <= 0 && vipSku?.productId == null) {
            currentPriceView?.visibility = View.GONE
            currencyView?.visibility = View.GONE
        } else {
            // Same truncating division: a price of 1850 shows as "18".
            currentPriceView?.text = String.format("%s", ((vipSku?.price?.div(10) ?: 0L) / 10).toString())
            currentPriceView?.visibility = View.VISIBLE
            currencyView?.text = vipSku?.priceUnit
            currencyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Small VIP summary with the same tag and price rules as the large VIP card, but without QR
     * views or a description.
     */
    private fun showSmallVipItem() {
        vipSection.removeAllViews()
        val view = LayoutInflater.from(vipSection.context).inflate(R.layout.vip_small_card_item, vipSection)

        vipSection.setLeftMargin(TvUtils.getDimensionPixelSize(R.dimen.px_80))
        vipSection.setTopMargin(TvUtils.getDimensionPixelSize(R.dimen.px_31))

        val title = view.findViewById<TextView>(R.id.title_small)
        val currentPrice = view.findViewById<TextView>(R.id.current_price_small)
        val currency = view.findViewById<TextView>(R.id.currency_small)
        val specialTip = view.findViewById<TextView>(R.id.special_tip_small)
        val priceOrigin = view.findViewById<TextView>(R.id.origin_price_small)
        priceOrigin.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        val specialTip2 = view.findViewById<TextView>(R.id.special_tip)

        title?.text = vipSku?.productName

        if (TextUtils.isEmpty(vipSku?.superscript)) {
            specialTip?.visibility = View.GONE
        } else {
            specialTip?.text = vipSku?.superscript
            specialTip?.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(vipSku?.specialSuperscript)) {
            specialTip2?.visibility = View.GONE
        } else {
            val text = formatSuperscript(vipSku?.specialSuperscript)
            if (text == null) {
                specialTip2?.visibility = View.GONE
            } else {
                specialTip2?.text = text
                specialTip2?.visibility = View.VISIBLE
            }
        }

        if (vipSku?.price != null && vipSku?.price!! <= 0) {
            vipSku?.price = vipSku!!.originPrice
            vipSku?.originPrice = 0L
        }
        // Here the original-price slot is hidden based on originPrice itself, after the swap
        // above.
        if (vipSku?.originPrice != null && vipSku!!.originPrice <= 0) {
            priceOrigin?.visibility = View.INVISIBLE
        } else {
            if (vipSku?.suitType == 10) {
                vipSku?.priceUnit = "元"
                priceOrigin?.text = "原价${(vipSku?.originPrice?.div(10) ?: 0L) / 10}元"
            } else {
                priceOrigin?.text = "原价${(vipSku?.originPrice?.div(10) ?: 0L) / 10}元"
            }
            priceOrigin?.visibility = View.VISIBLE
            priceOrigin?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

        val skuPrice = vipSku?.price
        if (skuPrice != null && skuPrice <= 0 && vipSku?.productId == null) {
            currentPrice?.visibility = View.GONE
            currency?.visibility = View.GONE
        } else {
            currentPrice?.text = String.format("%s", ((vipSku?.price?.div(10) ?: 0L) / 10).toString())
            currentPrice?.visibility = View.VISIBLE
            currency?.text = vipSku?.priceUnit
            currency?.visibility = View.VISIBLE
        }
    }

    // ==================================================================
    // 5. 二维码与定时器 (QR Code & Polling)
    // ==================================================================

    private fun refreshQrCode() {
        // Tabs 0 and 1 use the single-purchase URL and tab 2 the VIP URL. A missing URL is passed
        // on as an empty string.
        when (getPayTabValue()) {
            0 -> qrCodeUrl?.let { showQrCode(it) } ?: run { showQrCode("") }
            1 -> qrCodeUrl?.let { showQrCode(it) } ?: run { showQrCode("") }
            2 -> vipQrCodeUrl?.let { showQrCode(it) } ?: run { showQrCode("") }
        }
    }

    /**
     * Posts message 1 to vipOrderHandler with the VIP order request. The first field is built by a
     * literal template, so id 7 and buyNum 2 give "7 + 1 + 2". Months are month × buyNum (3 × 2 =
     * 6), or 0 without a VIP SKU, and a missing token becomes an empty string.
     */
    private fun startVipOrderLoop(qrcode: VipQrcode?) {
        BLog.i(tag, "start loop vip order")
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = VipOrderLoopRequest(
                "${vipSku?.id} + 1 + ${vipSku?.buyNum}",
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                (qrcode?.token) ?: "",
                if (vipSku == null) 0 else vipSku!!.month * (vipSku?.buyNum ?: 0),
                LoopResultCallback
        )
        BLog.i(tag, "start loop vip order, result is: $qrcode")
        BLog.i(tag, "start loop vip order, msg is: $msg")
        vipOrderHandler.sendMessage(msg)
    }

    /**
     * 生成并展示二维码
     */
    fun showQrCode(qrCodeUrl: String) {
        // The bitmap is built on the calling thread. Display is posted to the UI thread and
        // happens only if the tab is still 1 or 2 when it runs; a null bitmap shows the retry
        // error.
        getQrCodeBitmap(qrCodeUrl, FoundationAlias.getFapp().resources.getDimensionPixelSize(R.dimen.px_260))
                ?.let {
                    Task.UI_THREAD_EXECUTOR.execute {
                        val tab = getPayTabValue()
                        if (tab == 1 || tab == 2) {
                            BLog.i(tag, "qrCodeUrl is: $qrCodeUrl")
                            showQrBitmap(it)
                        }
                    }
                } ?: run {
            showErrorOnUi("获取二维码失败点击重试")
        }
    }

    /**
     * The previous bitmap is kept as the view's R.id.barcode tag. It is detached from the view
     * before it is recycled, so the view never draws a recycled bitmap. The new bitmap then takes
     * its place and fades in to full opacity.
     */
    private fun showQrBitmap(bitmap: Bitmap?) {
        loadingBar?.hide()
        qrErrorHolder?.makeInVisible()
        qrcodeView?.show()
        qrcodeView?.let {
            val tab = it.getTag(R.id.barcode)
            if (tab is Bitmap) {
                it.setImageBitmap(null)
                if (!tab.isRecycled) {
                    tab.recycle()
                }
            }
            it.setTag(R.id.barcode, bitmap)
            it.setImageBitmap(bitmap)
            it.animate()?.alpha(1f)?.start()
        }
    }

    /**
     * Runs on the UI thread. For tabs 1 and 2 it makes the matching section focusable and focused,
     * so that section's key listener can turn a confirm or left/right press into a retry.
     */
    private fun showErrorOnUi(msg: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            val view = qrcodeTips
            view?.text = msg
            loadingBar?.hide()
            qrcodeView?.hide()
            qrErrorHolder?.visibility = View.VISIBLE

            when (getPayTabValue()) {
                0 -> {} // Do nothing
                1 -> paySection.apply {
                    isFocusable = true
                    requestFocus()
                }
                2 -> vipSection.apply {
                    isFocusable = true
                    requestFocus()
                }
            }
        }
    }

    /**
     * A good bitmap schedules the normal refresh. A null bitmap shows the error only if its card
     * is on the current tab, and always retries the same message in 4 s.
     */
    private fun handleQrResult(bitmap: Bitmap?, msgId: Int, tabType: Int) {
        if (bitmap != null) {
            Task.UI_THREAD_EXECUTOR.execute { scheduleRefresh(msgId) }
        } else {
            if (tabType == 1 && getPayTabValue() == 1) {
                showErrorOnUi("获取二维码失败点击重试")
            } else if (tabType == 2 && getPayTabValue() == 2) {
                showErrorOnUi("获取二维码失败点击重试")
            }

            when (msgId) {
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
        }
    }

    /**
     * Each message is removed before it is re-posted, so at most one refresh of each kind is
     * pending. Codes 2 and 5 wait qrRefreshDelay (240000 ms, four minutes) and code 3 waits 480000
     * ms (eight minutes).
     */
    private fun scheduleRefresh(msgId: Int) {
        when (msgId) {
            2 -> {
                handler.removeMessages(2)
                handler.sendEmptyMessageDelayed(2, qrRefreshDelay)
            }
            3 -> {
                handler.removeMessages(3)
                handler.sendEmptyMessageDelayed(3, 480000L)
            }
            5 -> {
                BLog.i(tag, "send MSG_REFRESH_VIP_QR")
                handler.removeMessages(5)
                handler.sendEmptyMessageDelayed(5, qrRefreshDelay)
            }
        }
    }

    // ==================================================================
    // 6. 辅助方法 (Helpers)
    // ==================================================================

    private fun bindCardViews(view: View) {
        // Called for each large card after inflation. The QR helpers work only on the card bound
        // here.
        qrcodeView = view.findViewById(R.id.qrcode)
        loadingBar = view.findViewById(R.id.qr_loading)
        qrErrorHolder = view.findViewById(R.id.qr_error_holder)
        qrcodeTips = view.findViewById(R.id.qrcode_tips)
    }

    /**
     * The error holder turns INVISIBLE but stays focusable, so it keeps its layout space while the
     * spinner runs.
     */
    fun showLoading() {
        Task.UI_THREAD_EXECUTOR.execute {
            qrcodeTips?.text = "加载中，请耐心等待"
            qrErrorHolder?.visibility = View.INVISIBLE
            qrErrorHolder?.isFocusable = true
            loadingBar?.show()
        }
    }

    private fun showEmptyQrError() {
        showErrorOnUi("")
    }

    /**
     * The type of the first SKU decides the section order. A null list leaves isOgvMode false, so
     * the VIP section goes on top.
     */
    private fun applyLayoutMargins() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(payConstraint)

        val section1LayoutParam = (paySection.layoutParams as? ConstraintLayout.LayoutParams)
        val section2LayoutParam = (vipSection.layoutParams as? ConstraintLayout.LayoutParams)
        val item = skuList?.get(0)
        val isOgv = item?.type == "ogv"
        isOgvMode = isOgv

        if (!isOgvMode) {
            // VIP-first order: the VIP section is attached under the cover and the pay section
            // under the VIP section. The new top margins (30 and 11) go in through reassigned
            // layout params before the constraint set is applied.
            constraintSet.connect(R.id.vip_section, ConstraintSet.TOP, R.id.iv_cover, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.pay_section, ConstraintSet.TOP, R.id.vip_section, ConstraintSet.BOTTOM)

            section2LayoutParam?.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_30)
            section1LayoutParam?.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_11)

            paySection.layoutParams = section1LayoutParam
            vipSection.layoutParams = section2LayoutParam

            constraintSet.applyTo(payConstraint)
            // Focus on the top section fires its focus listener, which sets tvPayState and renders
            // the first tab.
            vipSection.requestFocus()
        } else {
            // In OGV order the XML layout is kept, and focusing paySection selects tab 1.
            paySection.requestFocus()
        }
    }

    /**
     * The current price in hundredths becomes a two-decimal string ("2500" gives "25.00"). A parse
     * failure gives "0.0"; it feeds only the payment success report.
     */
    private fun formatCurrentPrice(): String = try {
        DecimalFormat("0.00").format((price?.toFloat() ?: 0.0F) / 100)
    } catch (e: Exception) {
        "0.0"
    }

    private fun formatPrice(str: String?): String = try {
        DecimalFormat("0.00").format((str?.toFloat() ?: 0F) / 100)
    } catch (e: Exception) {
        "0.0"
    }

    /**
     * 处理订单核验逻辑
     */
    private fun handleOrderCheck(result: CheckOrderResult?) {
        // A null result goes through handleCheckFailure, and the when below then matches nothing.
        // PAYING polls every 3 s for up to one hour after startTime and then shows the expiry
        // dialog. States not listed here end polling without a dialog.
        if (result == null) handleCheckFailure(result)
        when (result?.state) {
            "PAYING" -> {
                if (ServerClock.now() - startTime > 3600000L) {
                    handler.removeMessages(1)
                    showOrderExpired(this@PayActivityV2)
                } else {
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 3000L)
                }
            }
            "SUCCESS" -> {
                handleOrderState("SUCCESS", result)
                // While the result-shown flag is still false, the check repeats every 3 s, at most
                // 3 times (retryCount 0, 1, 2).
                if (viewModel?.orderState?.isResultShown() == false && retryCount < 3) {
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 3000L)
                    retryCount++
                }
                // Reports the order id, formatted price, season id and cached TV VIP type and
                // overdue time. Any exception is caught so the report cannot break the success
                // flow.
                try {
                    val hasVip = AccountHelper.getTvVipInfo()
                    XiaomiInstantHelper.reportPayVideoSuccess(this@PayActivityV2,
                        viewModel?.orderState?.orderSku()?.orderId ?: "",
                        formatCurrentPrice(),
                        seasonId ?: "",
                        hasVip?.vipType?.toString() ?: "",
                        hasVip?.overdueTime ?: 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "OVERDUE", "FAIL", "ERROR" -> {
                handleCheckFailure(result)
            }
        }
    }

    /**
     * 处理订单核验结果
     */

    private fun handleCheckFailure(result: CheckOrderResult?) {
        // While the view model allows retries, the check repeats after 1 s and the retry is
        // counted. After that the failure dialog is shown, with a null result treated as "ERROR".
        if (viewModel?.canRetryCheckOrder() == true) {
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 1000L)
            viewModel?.onCheckOrderRetry()
        } else {
            handleOrderState(result?.state ?: "ERROR", result)
        }
    }

    /**
     * 处理订单结果状态
     */
    private fun handleOrderState(state: String, result: CheckOrderResult?) {
        when (state) {
            "SUCCESS" -> {
                reportPaySuccessClick(this@PayActivityV2, seasonTitle, result?.expireTime, fromPage)
            }
            "OVERDUE", "FAIL", "ERROR" -> {
                showPurchaseFailed(this@PayActivityV2, BiliAccount.get(this@PayActivityV2).mid())
            }
        }
    }

    fun reportPaySuccessClick(act: Activity, seasonTitle: String?, expireTime: String?, scenes: String?) {
        // The result-shown flag keeps the click report and dialog to a single showing, even when
        // SUCCESS is checked several times.
        if (viewModel?.orderState?.isResultShown() == true) return

        val params = mutableMapOf<String, String>().apply {
            put("mid_order", BiliAccount.get(act).mid().toString())
            put("order_id", viewModel?.orderState?.orderSku()?.orderId ?: "")
            put("scenes", scenes.toString())
        }
        NeuronReportHelper.reportClick("ott-vip.single-pay.result.0.click", params)
        Task.UI_THREAD_EXECUTOR.execute {
            val message = if (expireTime.isNullOrBlank()) {
                "你已成功购买《$seasonTitle》"
            } else {
                "你已成功购买《$seasonTitle》\n$expireTime"
            }
            val builder = TvDialog.Builder(act)
            // Gravity 17 is Gravity.CENTER. Confirm or releasing back closes the dialog and
            // finishes with RESULT_OK, and pressing back down is consumed so it does nothing.
            builder.setType(1).setTitle("购买成功").setMessage(message).setMessageGravity(17)
                    .setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        act.setResult(RESULT_OK)
                        act.finish()
                    }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(act) && !act.isFinishing) {
                dialog.setBackListener(object : TvDialog.OnBackListener {
                    override fun onBackUp(): Boolean {
                        dialog.dismiss()
                        act.setResult(RESULT_OK)
                        act.finish()
                        return true
                    }

                    override fun onBackDown(): Boolean {
                        return true
                    }
                })
                dialog.show()
                // The flag is set only after the dialog is actually shown. If the activity is
                // gone, the next SUCCESS check tries again.
                viewModel?.orderState?.setResultShown(true)
            }
        }
    }

    private fun loadAuthUrl(result: QRAuthUrl?) {
        result ?: return
        // The activity is passed as the owner of login polling, whose outcome arrives through
        // loginResult.
        viewModel?.startLoginPolling(this, result)
    }

    private fun updateUserView(refreshPrice: Boolean) {
        // Logged in: pay-state polling starts and the avatar and name show. With refreshPrice
        // false it returns before the device text and badge refresh, so continueCreate loads the
        // badge separately. Logged out: the login button and prompt show instead.
        val acc = BiliAccount.get(FoundationAlias.getFapp())
        if (acc.isLogin) {
            startPolling()
            avatarGroup.visibility = View.VISIBLE
            loginNowView.hide()
            TvImageLoader.get().displayImage(ImageUrlHelper.forTitleIcon(acc.accountInfoFromCache?.avatar), avatarView)
            loginPromptView.text = acc.accountInfoFromCache?.userName
            if (!refreshPrice) return
            updateDeviceText()
        } else {
            deviceView.text = showDevice
            loginNowView.visibility = View.VISIBLE
            avatarGroup.hide()
            loginPromptView.text = if (isLesson) "本课程需登录后购买" else "本片需登录后购买"
        }
        loadBigVipBadge()
    }

    private var seasonId: String? = null
    private var seasonCover: String? = null
    private var seasonType: Int? = null
    private var seasonTitle: String? = null
    private var seasonDesc: String? = null
    private var price: String? = null
    private var discountPrice: String? = null

    private fun updateDeviceText() {
        deviceView.text = showDevice
        if (isLesson || TvUtils.isTvVip()) {
            if (payName.isNullOrEmpty()) {
            }
        }
    }

    private var fromPage: String? = ""

    private var isLesson: Boolean = false

    /**
     * Fallback toast text for results that carry no exception message.
     */
    private val errorText: String by lazy {
        TvUtils.getString(R.string.pgc_load_failed)
    }

    private val bigVipBadgeUrl: String by lazy {
        "https://i0.hdslb.com/bfs/i0/i0/i0/AVR7b72i/h2Ik8iom00BnAMx0/e31b3e36c0045f38cd137cdf6899695d.png"
    }

    val tag = "PayActivityV2"

    /**
     * Started when the activity is constructed. Its looper is given to vipOrderHandler.
     */
    private val vipThread = HandlerThread("VIP#BUY").apply { start() }

    private var spmidFrom: String? = ""
    private var isTvPayFlag = false
    /**
     * Replaced by the ogv SKU's order creation time when the SKU list loads. It is the base for
     * the one-hour PAYING limit.
     */
    private var startTime = ServerClock.now()

    private fun buildQrBitmap(url: String): Bitmap? {
        return getQrCodeBitmap(url, FoundationAlias.getFapp().resources.getDimensionPixelSize(R.dimen.px_260))
    }

    private fun requestOrder() {
        // A logged-in user goes straight to the SKU list. Otherwise a login QR is requested, with
        // the season id falling back to "" and the type to 0.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            loadPayData()
            return
        }
        viewModel?.requestLoginQrcode(seasonId ?: "", seasonType ?: 0)
    }

    /**
     * 展示购买失败 UI
     */
    private fun showPurchaseFailed(activity: Activity, mid: Long?) {
        // Shows the user's UID and the order id for support. Confirm finishes without setting a
        // result code.
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity)
            builder.setType(1).setTitle("购买失败")
                    .setMessage("看上去购买失败了，别着急，联系客服看看\n客服电话：4000000000\nUID：$mid\n订单号：${viewModel?.orderState?.orderSku()?.orderId ?: ""}")
                    .setMessageGravity(17)
                    .setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        activity.finish()
                    }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * 展示订单过期弹窗
     */
    private fun showOrderExpired(activity: Activity) {
        // Confirm finishes the page; the user has to reopen it to get a new order QR.
        Task.UI_THREAD_EXECUTOR.execute {
            val builder = TvDialog.Builder(activity)
            builder.setType(1).setTitle("订单失效")
                    .setMessage("看上去订单失效了\n重新进入购买页扫码支付试试吧")
                    .setMessageGravity(17)
                    .setPositiveButton(TvUtils.getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                        activity.finish()
                    }
            val dialog = builder.create()
            if (!TvUtils.isActivityDestroy(activity) && !activity.isFinishing) {
                dialog.show()
            }
        }
    }


    private fun routeToTeenagerMode() {
        // isRouting makes onResume reload the order once the user comes back from the teenager
        // page.
        isRouting = true
        val request = RouteRequest.Builder(schemeUri("/teenager_half_screen"))
                .requestCode(1000)
                .build()
        BLRouter.routeTo(request, this)
    }

    private var vipIndex = -1
    private var selectedIndex = -1
    private var tvVipInfo: TvVipInfo? = null
    private var wasLoggedIn = false
    private var vipSpmid: String? = ""
    private var enterType: String? = ""
    private var vipFromSpmid: String? = ""
    private var internalLinkId: String? = ""
    var internalTrackId: String? = ""
        private set
    private var sectionId: String? = ""
    private var isRouting = false
    private var showDevice: String? = ""
    private var payName: String? = ""
    private var amountName: String? = ""
    /**
     * Each view is looked up on first access and cached after that.
     */
    private val bigVipBadge: SimpleDraweeView by lazy { findViewById(R.id.big_vip_badge) }
    private val coverView: ScalableImageView by lazy { findViewById(R.id.iv_cover) }
    private val coverTitleView: TextView by lazy { findViewById(R.id.tv_cover_title) }
    private val descView: TextView by lazy { findViewById(R.id.tv_desc) }
    private val deviceView: TextView by lazy { findViewById(R.id.tv_device) }
    private val loginNowView: TextView by lazy { findViewById(R.id.tv_login_now) }
    private val avatarView: CircleImageView by lazy { findViewById(R.id.avatar) }
    private val avatarGroup: Group by lazy { findViewById(R.id.group_avatar) }
    private val loginPromptView: TextView by lazy { findViewById(R.id.tv_login_prompt) }
    private val payConstraint: ConstraintLayout by lazy { findViewById(R.id.pay_constraint) }
    private val paySection: ConstraintLayout by lazy { findViewById(R.id.pay_section) }
    private val vipSection: ConstraintLayout by lazy { findViewById(R.id.vip_section) }
    /**
     * Current tab: 0 login button, 1 single purchase, 2 VIP. Focus listeners write it, and its
     * observer re-renders the cards.
     */
    val tvPayState: MutableLiveData<Int> = MutableLiveData()
    private var qrRefreshDelay = 240000L
    /**
     * Null after a failed fetch. The large card then shows the retry error instead of a code.
     */
    var qrCodeUrl: String? = null
    var vipQrCodeUrl: String? = null

    /**
     * Built with the account and vipThread's looper; startVipOrderLoop posts VIP order loop
     * requests to it.
     */
    private val vipOrderHandler: Handler =
        VipOrderHandler(this@PayActivityV2, BiliAccount.get(FoundationAlias.getFapp()), vipThread.looper)

    fun buildReportJson(): JSONObject {
        // org.json's put with a null value removes the key, so missing extras are left out of the
        // JSON instead of being written as null.
        return JSONObject().apply {
            put("enter_type", enterType)
            put("from_spmid", vipFromSpmid)
            put("spmid", vipSpmid)
            put("internal_link_id", internalLinkId)
            put("section_id", sectionId)
            put("session_id", ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId)
        }
    }

    /**
     * i is the exposure location. Null fields are sent as empty strings, so every key is always
     * present.
     */
    fun buildReportParams(i: Int): Map<String, String> {
        val str2 = vipFromSpmid
        val str3 = seasonId
        val str4 = epid
        return mutableMapOf("spmid" to (vipSpmid.orEmpty()), "from_spmid" to (str2.orEmpty()), "location" to i.toString(), "season_id" to (str3.orEmpty()), "epid" to (str4.orEmpty()))
    }

    /**
     * 截取角标中从“减”到最后一个“元”之间的内容，拼成“已享…元”；截取失败时返回 null
     */
    fun formatSuperscript(str: String?): String? {
        // Example: "满100减20元" has '减' at index 4 and its last '元' at 7, and substring(4, 7) is
        // "减20", giving "已享减20元". Without '减' it returns null. Without '元' the end is -1,
        // substring throws, and the caught exception also gives null.
        var result: String? = null
        val start = str?.indexOf('减')
        val end = str?.lastIndexOf('元')
        BLog.i("superScriptText", "str: $str")
        if (start != null) {
            try {
                if (start != -1) {
                    result = "已享${str!!.substring(start, end ?: str.length - 1)}元"
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 大会员剩余时长比当前时间（或云视听会员到期时间）多出约 31 天时才可购买
     */
    fun isTvVipPurchasable(): Boolean {
        // No cached account means not purchasable. The big-VIP end time is compared with
        // ServerClock.now() as-is, while the TV VIP overdue time is multiplied by 1000 first, so
        // it is kept in seconds. A non-TV-VIP must pass the margin against now; a TV VIP must pass
        // it against their TV VIP end time.
        val account = BiliAccount.get(this).accountInfoFromCache ?: return false
        val canBuy = AccountHelper.canBuyTvVip(account.vipInfo)
        val vipLongEnough = account.vipInfo.endTime - ServerClock.now() >= 2678410000L
        val isTvVip = AccountHelper.isTvVip()
        val canBuyAsBigVip = canBuy && vipLongEnough && !isTvVip
        val tvVipEndTime = (AccountHelper.getTvVipInfo()?.overdueTime ?: 0L) * 1000
        val canBuyAsTvVip = canBuy && isTvVip && account.vipInfo.endTime - tvVipEndTime >= 2678410000L
        return canBuyAsBigVip || (canBuy && canBuyAsTvVip)
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    /**
     * INVISIBLE, unlike hide's GONE, keeps the view's layout space.
     */
    private fun View.makeInVisible() {
        visibility = View.INVISIBLE
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * Runs on the main looper and holds the activity only weakly, so pending delayed messages do
     * not keep a closed activity alive. A message arriving after the activity or its view model is
     * gone is dropped.
     */
    class PayHandler(obj: PayActivityV2) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(obj)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            val viewModel = activityRef.get()?.viewModel ?: return
            val seasonId = activity.seasonId
            val seasonType = activity.seasonType
            when (msg?.what) {
                1 -> viewModel.checkOrder(BiliAccount.get(activity).accessKey, seasonId, seasonType ?: 0)
                5 -> {
                    BLog.i("PayActivityV2", "receive MSG_REFRESH_VIP_QR")
                    val accessKey = BiliAccount.get(activity).accessKey
                    val channel = ChannelHelper.getChannel(FoundationAlias.getFapp())
                    val couponToken = activity.vipSku?.couponToken
                    val reportJson = activity.buildReportJson().toString()
                    val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
                    val skuId = activity.vipSku?.id ?: 0L
                    val source = activity.intent.getStringExtra("source")
                    // The VIP QR refresh uses the current VIP SKU id (0 when absent), its coupon
                    // token, the channel, the current report JSON and the "source" extra,
                    // defaulting to "".
                    viewModel.refreshVipQrcode(accessKey, mid, skuId, source ?: "", channel, activity.spmidFrom,
                            reportJson, couponToken, activity.internalTrackId)
                }
                2 -> viewModel.refreshSkuQrcode(BiliAccount.get(activity).accessKey, seasonId, seasonType ?: 0)
                3 -> viewModel.requestLoginQrcode(seasonId ?: "", seasonType ?: 0)
                // arg1 == 1 asks for a refreshed pay state. Without a season id the check is
                // skipped and polling stops.
                4 -> if (seasonId != null) {
                    viewModel.checkSeasonPayState(msg?.arg1 == 1, seasonId)
                }
            }
        }
    }

    companion object
}
