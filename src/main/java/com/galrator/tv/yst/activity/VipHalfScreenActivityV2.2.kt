package com.galrator.tv.yst.activity

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.core.DimenIds
import app.core.DimenRes2
import app.core.LayoutIds2
import app.core.ViewIds2
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setBottomMargin
import com.vallevan.lib.util.setTopMargin

/**
 * This half-screen VIP panel holds two stacked cards. Either card can be shown expanded with
 * price, benefits and QR code, or compact with price only.
 */
open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private var mobile: String? = ""
    private var bannerImage: BiliImageView? = null
    private var spmid: String? = ""
    private var source: String? = ""
    private var contents: MutableList<VipPanel.Content>? = null
    private var url: String? = ""

    // skuType 为 "2" 时横幅加载的图片
    private var compactBannerUrl: String? = ""
    private var cashierRightsPic: String? = ""
    private var cashierRightsPicNo4k: String? = ""
    private var activeCode: String? = ""
    private var fromSpmid: String? = ""
    private var previewVideoIndex: Int = 0

    private var title: TextView? = null
    private var currentPrice: PriceDigitRollViewV2? = null
    private var tips: TextView? = null
    private var vipDescView: TextView? = null
    private var promptTitle: TextView? = null
    private var promptDesc: TextView? = null
    private var benefitsList: SmoothAutoScrollRecyclerView? = null
    private var benefitCount: TextView? = null
    private var qrCodeImage: ImageView? = null
    private var qrScanningView: View? = null
    private var qrErrorHolder: DrawRelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var qrCodeTips: TextView? = null
    private var bigCardSpecialTip: TextView? = null
    private var bigCardLayout: ConstraintLayout? = null
    private var panelLayout: ConstraintLayout? = null

    private var currency: TextView? = null
    private var originPrice: TextView? = null

    // 小卡片属性
    private var smallCardBg: BiliImageView? = null
    private var smallTitle: TextView? = null
    private var smallCurrency: TextView? = null
    private var smallCurrentPrice: TextView? = null
    private var smallSpecialTip: TextView? = null
    private var smallOriginPrice: TextView? = null
    private var smallSpecialTip2: TextView? = null
    private var bigCardBg: BiliImageView? = null

    private var enterType: String? = ""

    private var skipMiniApp: String? = "0"
    private var entry: String? = ""

    // 登录时透传的 sessionTtl
    private var guestLoginDuration: Int = 600

    // 是否已带动画拉起登录
    private var loginArousePending = false

    // 登录时透传的 scene
    private var loginScene: String? = null

    private var bigCardContainer: ViewGroup? = null
    private var smallCardContainer: ViewGroup? = null

    /**
     * Index 1 drives the first card (bigCardContainer, contents[0]) and index 2 the second
     * (smallCardContainer, contents[1]); any other index does nothing. isBigCard picks the
     * expanded layout or the compact one, so a call rebuilds that card's container from scratch.
     */
    private fun updateCard(index: Int, isBigCard: Boolean) {
        when (index) {
            1 -> {
                if (isBigCard) {
                    // Clearing first keeps exactly one card layout inside the container.
                    bigCardContainer?.removeAllViews()
                    val bigCardContent = createItemView(0, bigCardContainer)
                    if ((contents?.size ?: 0) > 0) {
                        bindRenewalMask(bigCardContent, contents?.get(0), 1)
                    }
                    bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    bigCardContainer?.setTopMargin(0)
                    smallCardContainer?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    bigCardBg = bigCardContent?.findViewById(ViewIds2.big_card_bg)
                    setPicBgVisibility(bigCardContent, View.VISIBLE)
                    // activeCode is loaded as the card background image only when it is non-null
                    // and non-empty. Otherwise the view keeps whatever the layout gives it.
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
                    // The original price is drawn struck through; the assignment sets the paint
                    // flags to exactly this value.
                    originPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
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
                    if (contents != null) {
                        updatePrice(contents?.get(0)!!, bigCardContent)
                        // updateCard's index is 1-based, while contents and refreshQr use a
                        // 0-based position.
                        refreshQr(0)
                    }
                    // The first card expands downward: both BOTTOM constraints are cleared so
                    // card_section1 pins to the parent top and card_section2 hangs below it.
                    // Without the clear, constraints left by the index-2 layout would pin both
                    // edges at once.
                    val bigCardSet = ConstraintSet().apply {
                        clone(getRootLayout())
                        clear(ViewIds2.card_section1, ConstraintSet.BOTTOM)
                        clear(ViewIds2.card_section2, ConstraintSet.BOTTOM)
                        // 建立约束
                        connect(ViewIds2.card_section1, ConstraintSet.TOP,
                            ViewIds2.section_parent, ConstraintSet.TOP)
                        connect(ViewIds2.card_section2, ConstraintSet.TOP,
                            ViewIds2.card_section1, ConstraintSet.BOTTOM)
                    }
                    // Cloning the root first keeps every other constraint. Only the two card
                    // sections change when the set is applied back.
                    bigCardSet.applyTo(getRootLayout())

                    // Elvis binds tighter than ">", so this reads as (size ?: 0) > 0. A null or
                    // empty list therefore selects the default banner.
                    val hasSeparateBg = contents?.size ?: 0 > 0 && contents?.get(0)?.skuType == "2"
                    // skuType "2" swaps in compactBannerUrl at a fixed px_50 height. Any other sku
                    // loads url at its own height.
                    if (hasSeparateBg) {
                        bannerImage?.let { banner ->
                            banner.loadUrlWithHeight(compactBannerUrl, TvUtils.getDimensionPixelSize(DimenRes2.px_50))
                        }
                    } else {
                        bannerImage?.let { banner -> banner.loadUrlWithHeight(url) }
                    }
                } else {
                    bigCardContainer?.removeAllViews()
                    // With a non-null root, inflate attaches the layout and returns the container
                    // itself, so lookups below search the whole container.
                    val smallCardContent = LayoutInflater.from(bigCardContainer?.context)
                        .inflate(LayoutIds2.vip_small_card_item, bigCardContainer)
                    bigCardContainer?.setTopMargin(0)
                    // 设置小卡片的背景
                    smallCardBg = smallCardContent.findViewById(ViewIds2.small_card_bg)
                    // mobile is the image URL for the compact card background; a null or empty
                    // value skips loading.
                    if (mobile?.isEmpty() == false) {
                        smallCardBg?.let { iv ->
                            BiliImageLoader.with(iv.context)
                                .url(mobile)
                                .into(iv)
                        }
                    }
                    // 更新小卡片内容
                    smallTitle = smallCardContent.findViewById<TextView>(ViewIds2.title_small)
                    // This is the activity's findViewById, so it searches the whole window rather
                    // than smallCardContent. It returns the first view with this id anywhere in
                    // the hierarchy.
                    smallCurrentPrice =
                        findViewById<TextView>(ViewIds2.current_price_small)
                    smallCurrency =
                        findViewById<TextView>(ViewIds2.currency_small)
                    smallSpecialTip =
                        findViewById<TextView>(ViewIds2.special_tip_small)
                    smallOriginPrice =
                        findViewById<TextView>(ViewIds2.origin_price_small)
                    smallOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    smallSpecialTip2 = smallCardContent.findViewById<TextView>(ViewIds2.special_tip)
                    if (contents != null) {
                        updateSimplePrice(contents?.get(0)!!)
                    }
                }
            }

            2 -> {
                if (isBigCard) {
                    smallCardContainer?.removeAllViews()
                    val bigCardContent = createItemView(1, smallCardContainer)
                    bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    if ((contents?.size ?: 0) > 1) {
                        bindRenewalMask(bigCardContent, contents?.get(1), 2)
                    }
                    // The bottom margin on the first container keeps a 15px gap above the
                    // bottom-anchored second card.
                    bigCardContainer?.setBottomMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    smallCardContainer?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.px_15))
                    bigCardBg = bigCardContent?.findViewById(ViewIds2.big_card_bg)
                    if (currentFocus?.id == ViewIds2.card_section1) {
                        bigCardLayout = bigCardContent?.findViewById(ViewIds2.vip_big_card)
                    }
                    // Unlike the first card, the picture background here shows only while
                    // card_section2 holds focus.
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
                    originPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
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
                    // This is the mirror of the index-1 layout. Both TOP constraints are cleared
                    // so card_section2 pins to the parent bottom and card_section1 stacks above
                    // it, letting the expanded second card grow upward.
                    val bigCardSet = ConstraintSet().apply {
                        clone(getRootLayout())
                        // 清除旧约束，建立新约束
                        clear(ViewIds2.card_section1, ConstraintSet.TOP)
                        clear(ViewIds2.card_section2, ConstraintSet.TOP)
                        connect(ViewIds2.card_section2, ConstraintSet.BOTTOM, ViewIds2.section_parent, ConstraintSet.BOTTOM)
                        connect(ViewIds2.card_section1, ConstraintSet.BOTTOM, ViewIds2.card_section2, ConstraintSet.TOP)
                    }
                    bigCardSet.applyTo(getRootLayout())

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
                    smallOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    smallSpecialTip2 = smallCardContent.findViewById<TextView>(ViewIds2.special_tip)
                    smallCardBg = smallCardContent.findViewById(ViewIds2.small_card_bg)
                    if (contents != null) {
                        updateSimplePrice(contents?.get(1)!!)
                    }
                }
            }
        }
    }

    private fun startLoginFlow(extend: String?, isAutoFocus: Int, animationStyle: Boolean) {
        // A logged-in user gets no login page from either branch.
        if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) return
        val buildLoginExtend = AccountHelper.buildLoginExtend(extend)
        // Only the animated branch passes loginScene and guestLoginDuration as scene and
        // sessionTtl.
        if (!animationStyle) {
            // Both branches send request code 1000 and url "5", so the result alone does not show
            // which branch launched the login.
            AccountHelper.login(
                activity = this,
                reqCode = 1000,
                url = "5",
                extend = buildLoginExtend,
                fromSpmid = fromSpmid ?: "",
                spmid = spmid ?: "",
                model = extend,
                isAutoFocus = isAutoFocus,
                source = source,
                entry = entry,
            )
        } else {
            // The panel is hidden before the animated login opens. loginArousePending records that
            // this branch ran.
            panelLayout?.let { ViewUtil.letInVisible(it) }
            loginArousePending = true
            AccountHelper.login(
                activity = this,
                reqCode = 1000,
                url = "5",
                extend = buildLoginExtend,
                fromSpmid = fromSpmid ?: "",
                spmid = spmid ?: "",
                model = extend,
                scene = loginScene,
                sessionTtl = guestLoginDuration,
                isAutoFocus = isAutoFocus,
                source = source,
                entry = entry,
            )
        }
    }

}
