/*
 * Shows a TV pay screen for one season. It picks either a pack-purchase layout or a
 * skip-to-episode layout from the pay type and the episode ids in the intent extras. parseIntent
 * fills payType, seasonInfo, seasonStartId and noPayEpisodeIds before the content view is set.
 * continueCreate then picks the PayCard for payType, inflates one ViewStub through initPayView and
 * asks the presenter to load data. The presenter calls back into showQrcode, onPayRefresh,
 * showToast and onCheckOrderResult to drive the QR area and report results. A buy click finishes
 * this screen and relaunches it through launch with a different pay type or episode.
 */
package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import bolts.Task
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.pay.CheckOrderResult
import com.galrator.tv.yst.api.pay.QrcodeResult
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.getQrCodeBitmap
import com.galrator.tv.yst.util.getSpanColorTextBySplit
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.lib.BundleUtil

/**
 * Implements the pay view callbacks declared by BasePayActivity and supplies page-view event data
 * through IPvTracker.
 */
class AdvancePayActivity : BasePayActivity(), View.OnClickListener, IPvTracker {
    private var skipTitle: TextView? = null
    private var packStub: ViewStub? = null
    private var skipStub: ViewStub? = null
    private var supportDevices: TextView? = null
    private var description: TextView? = null
    private var episodes: TextView? = null
    private var termOfValidity: TextView? = null

    private var advanceTitle: TextView? = null
    private var advanceTag: ImageView? = null
    private var videoCover: ImageView? = null

    private var originalPrice: TextView? = null

    private var currentPrice: TextView? = null

    private var qrcodeTips: TvTextView? = null

    private var qrcode: ImageView? = null
    private var qrLoading: ProgressBar? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var payCard: BangumiUniformSeason.PayCard? = null

    /**
     * Pay cards from seasonInfo keyed by pay type string. It is assigned in continueCreate, so
     * reading it earlier throws because it is lateinit.
     */
    private lateinit var payCards: HashMap<String, BangumiUniformSeason.PayCard>

    private var switchBuyButton: Button? = null

    private var loadingContent: FrameLayout? = null
    private var coverLayout: FrameLayout? = null

    private var seasonInfo: AdvanceSeasonInfo? = null

    private var packRoot: FrameLayout? = null
    private var skipRoot: FrameLayout? = null

    private var payType: String? = null

    /**
     * Same list object as seasonInfo.ids, so sorting it in initDemandView also reorders
     * seasonInfo.ids.
     */
    private var noPayEpisodeIds: MutableList<Int>? = null
    /**
     * Episode id from the intent. It is -1 when the extra is absent or when launch received a null
     * currentEpId.
     */
    private var seasonStartId: Long? = null

    /**
     * True when the lowest unpaid episode differs from seasonStartId. It selects the skip view and
     * makes the buy button call buyEpisode instead of buyPack.
     */
    private var isDemandChanged: Boolean = false

    /**
     * Evaluated once, on the first read of reportType, so the result keeps whatever
     * isDemandChanged held then. For example, DEMAND with isDemandChanged true gives "3",
     * DEMAND_PACK gives "2", and any other case gives "1".
     */
    private val typeSupplier = lazy {
        val currentType = payType
        when {
            currentType == PayType.DEMAND.getType() || currentType == PayType.DEMAND_WARN.getType() -> if (isDemandChanged) "3" else "1"
            currentType == PayType.DEMAND_PACK.getType() -> "2"
            currentType == PayType.DEMAND_PACK_FIRST.getType() -> "1"
            else -> "1"
        }
    }
    /**
     * Computed once from the season id, using an empty string when seasonInfo is null.
     */
    private val reportIdSupplier = lazy {
        val currentSeasonId = seasonInfo?.seasonId ?: ""
        InfoEyesReportHelper.fetchId(currentSeasonId, 1)
    }

    val reportType: String by typeSupplier

    val reportId: String by reportIdSupplier

    /**
     * INVISIBLE rather than GONE keeps the space of the prices and the button in the layout while
     * an error is shown.
     */
    private fun setPriceVisibility(isHide: Boolean) {
        // Also ends the loading view's refresh, because this runs from showQrcode and showToast
        // after a QR load attempt.
        loadingView?.setRefreshComplete()
        val visible = if (isHide) View.INVISIBLE else View.VISIBLE
        originalPrice?.visibility = visible
        currentPrice?.visibility = visible
        switchBuyButton?.visibility = visible
    }

    /**
     * Inflates the pack layout and fills it from payCard. isRemain true clears the cover
     * background and hides the advance tag; this happens for DEMAND_PACK_FIRST and for DEMAND when
     * the start episode is the first unpaid one.
     */
    private fun initPackView(isRemain: Boolean) {
        packStub = findViewById(R.id.pack_advance)
        // The views looked up below live in the stub's layout, so these lookups must follow
        // inflate.
        packStub?.inflate()
        packRoot = findViewById(R.id.pack_root)
        coverLayout = findViewById(R.id.cover_layout)
        advanceTag = findViewById(R.id.advance_tag)

        description = findViewById(R.id.description)
        episodes = findViewById(R.id.episodes)
        termOfValidity = findViewById(R.id.term_of_validity)
        supportDevices = findViewById(R.id.support_devices)

        originalPrice = findViewById(R.id.original_price)
        currentPrice = findViewById(R.id.present_price)
        qrcode = findViewById(R.id.qrcode)
        qrErrorHolder = findViewById(R.id.qr_error_holder)
        qrcodeTips = findViewById(R.id.qrcode_tips)
        qrLoading = findViewById(R.id.qr_loading)

        if (isRemain) {
            coverLayout?.background = null
            advanceTag?.visibility = View.GONE
        }
        setLabelTexts()
        qrErrorHolder?.setUpDrawable(R.drawable.shape_rectangle_with_8corner_stroke_red_width_6)

        payCard?.run {
            description?.text = seasonTitle
            episodes?.text = epShow
            // Strike-through is added only when a current price exists, so realPrice appears
            // crossed out beside price.
            if (price != null) {
                originalPrice?.text = realPrice
                originalPrice?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            }
            currentPrice?.text = price
            // For a DEMAND card, or when buttonTxt is blank, the button keeps its layout text.
            if (buttonType != PayType.DEMAND.getType() && !buttonTxt.isNullOrBlank()) {
                switchBuyButton?.text = buttonTxt
            }
            switchBuyButton?.setOnClickListener(this@AdvancePayActivity)
        }

    }

    /**
     * Inflates the skip layout, sets its title to the season title, and shows the buy button with
     * the card's button text.
     */
    private fun initSkipView() {
        skipStub = findViewById(R.id.skip_advance)
        skipStub?.inflate()

        skipRoot = findViewById(R.id.skip_root)
        skipTitle = findViewById(R.id.skip_title)
        skipTitle?.text = payCard?.seasonTitle

        switchBuyButton?.visibility = View.VISIBLE
        switchBuyButton?.text = payCard?.buttonTxt
        switchBuyButton?.setOnClickListener(this)
    }

    /**
     * 未付费选集排序后，首集与起始选集不同时展示跳转选集视图，否则展示包季视图
     */
    private fun initDemandView() {
        // With no unpaid ids neither stub is inflated, and isDemandChanged stays false.
        if (noPayEpisodeIds == null || noPayEpisodeIds!!.isEmpty()) return

        noPayEpisodeIds?.sort()
        // Example: ids [7,3,5] sort to [3,5,7]. A start id of 3 gives false and the pack view; a
        // start id of 5 gives true and the skip view.
        isDemandChanged = seasonStartId != noPayEpisodeIds?.getOrNull(0)?.toLong()

        if (isDemandChanged) {
            initSkipView()
        } else {
            initPackView(true)
        }
    }

    private fun setLabelTexts() {
        termOfValidity?.run {
            val wholeString = getString(R.string.term_of_validity)
            text = wholeString.getSpanColorTextBySplit(-0x1, ":")
        }
        supportDevices?.run {
            val wholeString = getString(R.string.support_devices)
            text = wholeString.getSpanColorTextBySplit(-0x1, ":")
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_advance_pay
    }

    /**
     * For DEMAND_PACK the episode count sent is the number of unpaid ids, or 1 when the list is
     * null. DEMAND_PACK_FIRST always sends 1, and other types pass seasonStartId instead of the
     * first id.
     */
    override fun createPresenter(): AdvancePayPresenter {
        val id = seasonInfo?.seasonId
        val type = seasonInfo?.type
        // First entry of seasonInfo.ids, which is the lowest id once initDemandView has sorted the
        // shared list.
        val episodeId = seasonInfo?.ids?.getOrNull(0)
        return when (payType) {
            PayType.DEMAND_PACK.getType() -> {
                AdvancePayPresenter(this, AdvancePayParams(id, type, episodeId?.toLong(), noPayEpisodeIds?.size ?: 1))
            }
            PayType.DEMAND_PACK_FIRST.getType() -> {
                AdvancePayPresenter(this, AdvancePayParams(id, type, episodeId?.toLong(), 1))
            }
            else -> {
                AdvancePayPresenter(this, AdvancePayParams(id, type, seasonStartId))
            }
        }
    }

    /**
     * Sends a click event with the given action code, the cached reportType, and the season id
     * (empty when seasonInfo is null).
     */
    private fun reportBuyClick(buyType: String) {
        val extraMap = mutableMapOf<String, String>()
        extraMap["type"] = reportType
        extraMap["action"] = buyType
        extraMap["id"] = seasonInfo?.seasonId ?: ""
        NeuronReportHelper.reportClick("ott-vip.ott-demand.demand.0.click", extraMap)
    }

    /**
     * Finishes with RESULT_OK and relaunches this same activity with the chosen pack type for the
     * same start episode and request code 1223, so the pack layout replaces the current one.
     */
    private fun jumpToPay(payType: PayType) {
        setResult(Activity.RESULT_OK)
        finish()
        val advanceJumpInfo = AdvanceJumpInfo(seasonInfo, payType.getType(), seasonStartId!!, 1223)
        launch(this, advanceJumpInfo)
    }

    /**
     * noPayEpisodeIds was sorted by initDemandView, so its first entry is the lowest unpaid id.
     * The matching episode's payCardType and epid become the new pay type and start id. If no
     * episode matches, both are null and launch stores -1 as the start id.
     */
    private fun buyEpisode() {
        reportBuyClick("2")
        InfoEyesReportHelper.reportGeneral("tv_demand_click", "3", reportId, reportType)
        val firstEpisodeId = noPayEpisodeIds?.getOrNull(0)
        val episode = seasonInfo?.episodes?.firstOrNull { it.epid == firstEpisodeId?.toLong() }
        setResult(Activity.RESULT_OK)
        finish()
        val advanceJumpInfo = AdvanceJumpInfo(seasonInfo, episode?.payCardType, episode?.epid?.toLong(), 1223)
        launch(this, advanceJumpInfo)
    }

    /**
     * Only DEMAND_PACK_FIRST and DEMAND_PACK cards relaunch; any other buttonType just sends the
     * general report below.
     */
    private fun buyPack() {
        when {
            payCard?.buttonType == PayType.DEMAND_PACK_FIRST.getType() -> {
                reportBuyClick("3")
                jumpToPay(PayType.DEMAND_PACK_FIRST)
            }
            payCard?.buttonType == PayType.DEMAND_PACK.getType() -> {
                reportBuyClick("2")
                jumpToPay(PayType.DEMAND_PACK)
            }
        }
        InfoEyesReportHelper.reportGeneral("tv_demand_click", "2", reportId, reportType)
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // Runs before the content view is set, so the fields read by continueCreate and
        // initPayView are already filled.
        parseIntent()
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        super.continueCreate(savedInstanceState)

        advanceTitle = findViewById(R.id.advance_title)
        switchBuyButton = findViewById(R.id.switch_buy)
        loadingContent = findViewById(R.id.loading_view_content)

        // Selects the card for the current payType. payCard is null when the map lacks that key,
        // which leaves the card-driven texts unset.
        payCards = seasonInfo?.payCards as HashMap<String, BangumiUniformSeason.PayCard>
        payCard = payCards[payType]

        advanceTitle?.text = payCard?.title
        initPayView()
        videoCover = findViewById(R.id.video_cover)
        TvImageLoader.get().displayImage(seasonInfo?.cover, videoCover)

        presenter?.loadData()

    }

    /**
     * DEMAND and DEMAND_WARN choose between the skip and pack views. Any unlisted type inflates no
     * stub.
     */
    private fun initPayView() {
        when (payType) {
            PayType.DEMAND.getType(), PayType.DEMAND_WARN.getType() -> {
                initDemandView()
            }
            PayType.DEMAND_PACK.getType() -> {
                initPackView(false)
            }
            PayType.DEMAND_PACK_FIRST.getType() -> {
                initPackView(true)
            }
        }
    }

    /**
     * Up and down search for focus only inside loadingContent. Confirm keys call onConfirmPressed
     * while the QR code is visible and the buy button lacks focus, then move focus to packRoot.
     * Every event is still passed to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return super.dispatchKeyEvent(event)

        val action = event.action
        val code = event.keyCode
        if (action == KeyEvent.ACTION_DOWN) {
            if (code == KeyEvent.KEYCODE_DPAD_UP) {
                val nextFocus = FocusFinder.getInstance().findNextFocus(loadingContent, currentFocus, View.FOCUS_UP)
                nextFocus?.requestFocus()
            } else if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
                val nextFocus = FocusFinder.getInstance().findNextFocus(loadingContent, currentFocus, View.FOCUS_DOWN)
                nextFocus?.requestFocus()
            } else if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                if (qrcode?.visibility == View.VISIBLE && !(switchBuyButton?.hasFocus() ?: false)) {
                    presenter?.onConfirmPressed()
                    if (packRoot?.hasFocus() != true) packRoot?.requestFocus()
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    private fun parseIntent() {
        // Precondition: both the extras and the nested default bundle must be present, otherwise
        // this line throws.
        val bundleExtra = intent.extras!!.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)!!
        payType = bundleExtra.getString(AdvancePayActivity.ADVANCE_PAY_TYPE)
        seasonInfo = bundleExtra.getParcelable<AdvanceSeasonInfo?>(AdvancePayActivity.ADVANCE_SEASON)
        seasonStartId = bundleExtra.getLong(AdvancePayActivity.ADVANCE_SEASON_START_ID, -1L)
        noPayEpisodeIds = seasonInfo?.ids
    }

    override fun getPvEventId(): String {
        return "ott-vip.ott-demand.0.0.pv"
    }

    /**
     * This may be the first read of reportType, which fixes its value for the rest of the screen.
     */
    override fun getPvExtra(): Bundle? {
        val bundle = Bundle()
        bundle.putString("type", reportType)
        bundle.putString("id", seasonInfo?.seasonId)
        return bundle
    }

    /**
     * SUCCESS and the three failure states each report with their own action codes; any other
     * state is ignored.
     */
    override fun onCheckOrderResult(state: String, result: CheckOrderResult?) {
        when (state) {
            "SUCCESS" -> {
                presenter?.onPaySuccess(this, seasonInfo?.title, result?.expireTime)
                InfoEyesReportHelper.reportGeneral("tv_demand_click", "1", reportId, reportType)
                reportBuyClick("1")
            }
            "OVERDUE", "FAIL", "ERROR" -> {
                presenter?.onPayFailed(this, biliAccount.mid())

                InfoEyesReportHelper.reportGeneral("tv_demand_click", "4", reportId, reportType)
                reportBuyClick("4")
            }
            else -> {
            }
        }
    }

    /**
     * When the bitmap cannot be built, the error state is shown and message 2233 is rescheduled
     * after 4000 ms. Otherwise the view updates run on the UI thread, and 2233 is rescheduled
     * after the presenter's retryDelay, or at once when the presenter is null.
     */
    override fun showQrcode(qrcodeResult: QrcodeResult, price: Float) {
        loadingView?.setRefreshComplete()
        val url = qrcodeResult.codeUrl
        val qrCodeBitmap = getQrCodeBitmap(url, FoundationAlias.getFapp().resources.getDimensionPixelSize(R.dimen.px_500))
        if (qrCodeBitmap == null) {
            showToast("获取二维码失败，点击重试")
            handler.removeMessages(2233)
            handler.sendEmptyMessageDelayed(2233, 4000)
        } else {
            Task.UI_THREAD_EXECUTOR.execute {
                qrcode?.run {
                    // 回收上一次生成的二维码图片
                    val tag = getTag(R.id.barcode)
                    // The previous bitmap is detached from the view before it is recycled, so the
                    // view never draws a recycled bitmap.
                    if (tag is Bitmap) {
                        setImageBitmap(null)
                        if (!tag.isRecycled)
                            tag.recycle()
                    }
                    setTag(R.id.barcode, qrCodeBitmap)
                    setImageBitmap(qrCodeBitmap)
                }
                val position = payCard?.price
                // An online parameter decides which of the two tip texts appears.
                if (OnlineParamsHelper.vipPayShowWxPay()) {
                    qrcodeTips?.text = "支付宝/微信扫码支付$position"
                } else {
                    qrcodeTips?.text = "支付宝扫码支付$position"
                }

                qrLoading?.visibility = View.GONE
                qrcode?.animate()?.alpha(1f)?.start()
                qrErrorHolder?.visibility = View.INVISIBLE
                handler.removeMessages(2233)
                handler.sendEmptyMessageDelayed(2233, presenter?.retryDelay ?: 0L)
            }
            setPriceVisibility(false)
        }
    }

    /**
     * Fades the QR code out and shows the spinner. The error holder is made unfocusable so focus
     * cannot land on a hidden view.
     */
    override fun onPayRefresh() {
        Task.UI_THREAD_EXECUTOR.execute {
            qrcodeTips?.text = "加载中，请耐心等待"
            qrcode?.animate()?.alpha(0f)?.start()
            qrErrorHolder?.visibility = View.INVISIBLE
            qrErrorHolder?.isFocusable = false
            qrLoading?.visibility = View.VISIBLE
        }
    }

    override fun onPlayerSizeChanged(width: Float, height: Float) {}
    /**
     * Shows str in the tip area as an error: fades the QR code out, shows and focuses the error
     * holder, and hides the prices and the buy button.
     */
    override fun showToast(str: String) {
        Task.UI_THREAD_EXECUTOR.execute {
            loadingView?.setRefreshComplete()

            qrcodeTips?.text = str
            qrLoading?.visibility = View.GONE
            qrcode?.animate()?.alpha(0f)?.start()
            qrErrorHolder?.visibility = View.VISIBLE
            qrErrorHolder?.isFocusable = true
            qrErrorHolder?.requestFocus()
            setPriceVisibility(true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.switch_buy -> {
                if (isDemandChanged) {
                    buyEpisode()
                } else {
                    buyPack()
                }
            }
        }

    }

    /**
     * Reports a page visit on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        val detailMap = TvUtils.generateReportDetail(seasonInfo?.seasonId, null, null)
        InfoEyesReportHelper.reportVisit("tv_demand_view", detailMap)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        private const val ADVANCE_SEASON = "advance_season"
        private const val ADVANCE_PAY_TYPE = "advance_pay_type"
        private const val ADVANCE_SEASON_START_ID = "advance_season_start_id"

        @JvmStatic
        fun launch(activity: Activity, info: AdvanceJumpInfo) {
            // These keys match what parseIntent reads from the same nested bundle. A null
            // currentEpId is stored as -1.
            val bundle = Bundle().apply {
                putString(ADVANCE_PAY_TYPE, info.type)
                putParcelable(ADVANCE_SEASON, info.seasonInfo)
                putLong(ADVANCE_SEASON_START_ID, info.currentEpId ?: -1L)
            }
            val intent = Intent(activity, AdvancePayActivity::class.java)
            intent.putExtra(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
            // Uses info.requestCode; buyEpisode and jumpToPay both pass 1223.
            activity.startActivityForResult(intent, info.requestCode)
        }
    }
}
