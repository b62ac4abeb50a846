package com.galrator.tv.yst.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds2
import app.core.LayoutIds2
import app.core.ViewIds2
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.VipRedEnvelopeDialog
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.util.setTopMargin
import tv.danmaku.android.log.BLog

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private var bigCardBg: BiliImageView? = null

    private var smallCardBg: BiliImageView? = null

    private var bigCardLayout: ConstraintLayout? = null
    private var bigCardContainer: ViewGroup? = null
    private var mVipDesc: TextView? = null

    private var smallCardContainer: ViewGroup? = null
    private var smallTitle: TextView? = null
    private var smallCurrentPrice: TextView? = null
    private var smallCurrency: TextView? = null
    private var smallSpecialTip: TextView? = null
    private var smallOriginPrice: TextView? = null
    private var smallSpecialTip2: TextView? = null

    private var title: TextView? = null
    private var tips: TextView? = null
    private var originPrice: TextView? = null
    private var currency: TextView? = null
    private var currentPrice: PriceDigitRollViewV2? = null
    private var bigCardSpecialTip: TextView? = null

    private var promptTitle: TextView? = null
    private var promptDesc: TextView? = null
    private var qrCodeImage: ImageView? = null
    private var qrCodeTips: TextView? = null
    private var qrScanningView: View? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var qrLoadingView: ProgressBar? = null

    private var benefitRecyclerView: SmoothAutoScrollRecyclerView? = null
    private var benefitCountView: TextView? = null

    private var activeCode: String? = null
    private var mobile: String? = null
    private var spmid: String? = null
    private var fromSpmid: String? = null
    private var spmId: String? = null
    private var source: String? = null
    private var panelTag: String? = null
    private var panelExtra: String? = null
    private var pendingPriceCountDown = false
    private var priceCountStart = 0
    private var priceCountEnd = 0
    private var priceDigitRollView: PriceDigitRollViewV2? = null
    private var pendingContent: VipPanel.Content? = null
    private val autoScrollReady: Boolean
    private lateinit var caption: String
    private var currentContents: List<VipPanel.Content>? = null
    private var activeIndex = 0
    private var redEnvelopeDialog: VipRedEnvelopeDialog? = null
    private var couponEnabled = false

    private fun showBenefitsDelayed(
        parent: View?,
        smartScroll: Boolean,
    ) {
        // Nothing is posted when parent is null or has no benefits list.
        if (parent?.findViewById<View>(ViewIds2.rv_benefits) == null) return
        MainThread.runOnMainThread(BenefitsRevealTask(parent, smartScroll))
    }

    private fun bindSmallCardViews() {
        // Binds views already present in smallCardContainer without inflating anything. Does
        // nothing if the container is null.
        val shell = smallCardContainer ?: return
        smallTitle = shell.findViewById(ViewIds2.title_small)
        smallCurrentPrice = shell.findViewById(ViewIds2.current_price_small)
        smallCurrency = shell.findViewById(ViewIds2.currency_small)
        smallSpecialTip = shell.findViewById(ViewIds2.special_tip_small)
        smallOriginPrice = shell.findViewById(ViewIds2.origin_price_small)
        // strike-through for the original price
        smallOriginPrice?.paint?.flags = 16
        smallSpecialTip2 = shell.findViewById(ViewIds2.special_tip)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
    }

    private fun bindFirstPanel() {
        // Stops auto-scroll while benefitRecyclerView still points at the old panel's list, before
        // its views are removed and the field is rebound.
        benefitRecyclerView?.stopAutoScroll()
        bigCardContainer?.removeAllViews()
        val panel = createItemView(0, bigCardContainer)
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        // The big card gets the plain background and a hidden picture background only when
        // card_section1 does not hold focus.
        if (currentFocus?.id != ViewIds2.card_section1) {
            bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
            bigCardLayout?.background = resources?.getDrawable(DrawableIds2.shape_rectangle_big_card_bg)
            setPicBgVisibility(panel, View.INVISIBLE)
        } else {
            bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
        }
        // activeCode is loaded as the background image URL. When it is null or empty, the inflated
        // background stays.
        if (!activeCode.isNullOrEmpty()) {
            bigCardBg?.let {
                BiliImageLoader.with(it.context).url(activeCode).into(it)
            }
        }
        title = panel?.findViewById(ViewIds2.title)
        tips = panel?.findViewById(ViewIds2.tips)
        bigCardSpecialTip = panel?.findViewById(ViewIds2.special_tip)
        originPrice = panel?.findViewById(ViewIds2.origin_price)
        originPrice?.paint?.flags = 16
        currency = panel?.findViewById(ViewIds2.currency)
        currentPrice = panel?.findViewById(ViewIds2.current_price)
        mVipDesc = panel?.findViewById(ViewIds2.vip_des)
        promptTitle = panel?.findViewById(ViewIds2.tv_vip_promtp_title)
        promptDesc = panel?.findViewById(ViewIds2.tv_vip_promtp_desc)
        qrCodeImage = panel?.findViewById(ViewIds2.qrcode)
        qrScanningView = panel?.findViewById(ViewIds2.qr_code_scanning_view)
        qrErrorHolder = panel?.findViewById(ViewIds2.qr_error_holder)
        qrLoadingView = panel?.findViewById(ViewIds2.qr_loading)
        qrCodeTips = panel?.findViewById(ViewIds2.qrcode_tips)
        benefitRecyclerView = panel?.findViewById(ViewIds2.rv_benefits)
        benefitCountView = panel?.findViewById(ViewIds2.tv_benefit_count)
        currentContents?.let {
            // The first panel always shows content 0, so a non-null currentContents must not be
            // empty.
            bindRenewalMask(panel, it[0], 1)
            updatePrice(it[0], panel)
            refreshQr(0)
        }
    }

    private fun bindSecondPanel() {
        benefitRecyclerView?.stopAutoScroll()
        smallCardContainer?.removeAllViews()
        val panel = createItemView(1, smallCardContainer)
        bigCardLayout = panel?.findViewById(ViewIds2.vip_big_card)
        // The renewal mask is bound only when a second content exists.
        if ((currentContents?.size ?: 0) > 1) {
            bindRenewalMask(panel, currentContents?.get(1), 2)
        }
        smallCardContainer?.let {
            // The small card container is pushed down by px_15 whenever the second panel is bound.
            setTopMargin(
                it,
                TvUtils.getDimensionPixelSize(DimenIds.px_15),
            )
        }
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        // The second panel always shows the picture background, whatever holds focus.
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
        originPrice?.paint?.flags = 16
        currency = panel?.findViewById(ViewIds2.currency)
        currentPrice = panel?.findViewById(ViewIds2.current_price)
        mVipDesc = panel?.findViewById(ViewIds2.vip_des)
        promptTitle = panel?.findViewById(ViewIds2.tv_vip_promtp_title)
        promptDesc = panel?.findViewById(ViewIds2.tv_vip_promtp_desc)
        qrCodeImage = panel?.findViewById(ViewIds2.qrcode)
        qrScanningView = panel?.findViewById(ViewIds2.qr_code_scanning_view)
        qrErrorHolder = panel?.findViewById(ViewIds2.qr_error_holder)
        qrLoadingView = panel?.findViewById(ViewIds2.qr_loading)
        qrCodeTips = panel?.findViewById(ViewIds2.qrcode_tips)
        bigCardBg = panel?.findViewById(ViewIds2.big_card_bg)
        benefitRecyclerView = panel?.findViewById(ViewIds2.rv_benefits)
        benefitCountView = panel?.findViewById(ViewIds2.tv_benefit_count)
        currentContents?.let {
            updatePrice(it[1], panel)
            refreshQr(1)
        }
    }

    private fun bindSmallCard() {
        smallCardContainer?.removeAllViews()
        // With a non-null root, inflate attaches the layout to smallCardContainer and returns that
        // container, so shell is the container itself. The !! throws if the container is null.
        val shell =
            LayoutInflater.from(smallCardContainer!!.context)
                .inflate(LayoutIds2.vip_small_card_item, smallCardContainer)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
        // An empty or null mobile falls back to the local card shape drawable instead of a loaded
        // image.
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
        smallOriginPrice?.paint?.flags = 16
        smallSpecialTip2 = shell.findViewById(ViewIds2.special_tip)
        smallCardBg = shell.findViewById(ViewIds2.small_card_bg)
        val content = currentContents
        if (content != null) {
            // Reads the second content, so a non-null currentContents needs at least two entries
            // here.
            updateSimplePrice(content[1])
        }
    }

    private fun reportCashierExposure() {
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-vip.cashier-pop.0.show",
            buildTrackParams(),
        )
    }

    private fun resetScrolledFlags() {
        currentContents?.forEach { it.hasScrolled = false }
    }

    private fun dismissRedEnvelope() {
        redEnvelopeDialog?.dismiss()
        redEnvelopeDialog = null
        // Coupons are enabled after this call, even when no dialog was showing.
        couponEnabled = true
    }

    private fun startPriceCountDown() {
        // The roll starts only outside top-speed mode, once autoScrollReady is true and a
        // count-down is pending. A null roll view skips everything, including the tip restyle.
        if (!TopSpeedHelper.isTopSpeed() && autoScrollReady && pendingPriceCountDown) {
            priceDigitRollView?.let { rollView ->
                rollView.startCountDown(priceCountStart, priceCountEnd)
                // Records that this content's price roll has played. resetScrolledFlags clears the
                // mark for all contents.
                pendingContent?.hasScrolled = true
                bigCardSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
                bigCardSpecialTip?.setTextColor(TvUtils.getColor(ColorResources.coupon_text))
            }
        }
    }

    /**
     * Returns null when raw is null or holds no 减.
     */
    private fun formatSavedText(raw: String?): String? {
        val start = raw?.indexOf('减')
        val end = raw?.lastIndexOf('元')
        BLog.i("superScriptText", "str: $raw")
        try {
            if (start != null && start != -1) {
                // Keeps the text from 减 up to the last 元 and adds 元 back. For example, "立减30元"
                // gives start 1 and end 4, so the result is "已享减30元". If there is no 元, or 元 comes
                // before 减, substring throws and the method falls through to null.
                return "已享${raw?.substring(start, end ?: (raw.length - 1))}元"
            }
        } catch (e: Exception) {
        }
        return null
    }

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
                // Any mode other than 1 or 5 is reported as family.
                mode = "family"
            }
        }
        (params as? MutableMap<String, String>)?.apply {
            // A null map is left alone. Null fields are written as empty strings.
            put("mode", mode)
            put("spmid", spmid ?: "")
            put("from_spmid", fromSpmid ?: "")
            put("spm_id", spmId ?: "")
            put("source", source ?: "")
        }
    }

    private fun setPicBgVisibility(
        parent: View?,
        visibility: Int,
    ) {
        val picBg = parent?.findViewById<AppCompatImageView>(ViewIds2.vip_pic_bg)
        picBg?.visibility = visibility
    }
}
