package com.galrator.tv.yst.activity

import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ColorResources
import app.core.DrawableIds2
import app.core.LayoutIds2
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener
import com.galrator.tv.yst.widget.DrawRelativeLayout
import com.galrator.tv.yst.widget.InfiniteLoopAdapter
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.component.BaseHalfScreenActivity
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.setLeftMargin
import tv.danmaku.android.log.BLog

open class VipHalfScreenActivityV2 : BaseHalfScreenActivity(), LoginButtonClickListener, IPvTracker {
    private var processing = false

    private var countDownStart = 0
    private var countDownEnd = 0

    private var spmId: String? = null
    private var spmId2: String? = null
    private var fromSpmid: String? = null
    private var source: String? = null
    private var couponEnabled = false

    private var spmid: String? = null

    private var cachedId: Long? = null
    private var priceMap = mutableMapOf<Long, View?>()

    private var priceRollView: PriceDigitRollViewV2? = null

    private var pendingContent: VipPanel.Content? = null

    /**
     * 是否开启滚动
     */
    private val autoScrollEnabled: Boolean = !TopSpeedHelper.isTopSpeed()

    private var promptTitle: TextView? = null
    private var promptDesc: TextView? = null

    /**
     * 大会员标题
     */
    private var title: TextView? = null

    /**
     * 大会员角标
     */
    private var tips: TextView? = null

    /**
     * 商品列表项
     */
    private var contents: List<VipPanel.Content>? = null

    private var benefitCount: TextView? = null

    private var vipDescView: TextView? = null

    /**
     * 大会员权益
     */
    private var benefitsList: SmoothAutoScrollRecyclerView? = null

    /**
     * 大卡省xxxx
     */
    private var bigCardSpecialTip: TextView? = null

    /**
     * 大会员当前价格
     */
    private var currentPrice: PriceDigitRollViewV2? = null

    /**
     * 大会员币种
     */
    private var currency: TextView? = null

    /**
     * 大会员原价
     */
    private var originPrice: TextView? = null

    /**
     * 小会员标题
     */
    private var smallTitle: TextView? = null

    /**
     * 小会员当前价格
     */
    private var smallCurrentPrice: TextView? = null

    /**
     * 小会员币种
     */
    private var smallCurrency: TextView? = null

    /**
     * 小会员原价
     */
    private var smallOriginPrice: TextView? = null

    /**
     * 小会员角标
     */
    private var smallSpecialTip: TextView? = null

    /**
     * 小会员角标下面的文字
     */
    private var smallSpecialTip2: TextView? = null

    private var avid: String? = null

    private var channelId: String? = null

    private var epId: String? = null

    private var processApiResult: String? = null

    private var autoRenewFlag: String? = null

    private val logTag = ""

    /**
     * 小图 二维码，二维码背景
     */
    private var qrCodeImage: ImageView? = null

    /**
     * 二维码请求过程的view
     */
    private var qrScanningView: View? = null

    private var qrCodeTips: TextView? = null

    /**
     * 二维码请求过程的进度条
     */
    private var progressBar: ProgressBar? = null

    /**
     * 二维码无法刷取，错误提示
     */
    private var qrErrorHolder: DrawRelativeLayout? = null

    /**
     * 二维码所需信息
     */
    private var vipWindow: VipWindow? = null

    private fun buildReportParams(productId: String?) = mapOf(
        "source" to source.orEmpty(),
        "from_spmid" to fromSpmid.orEmpty(),
        "spmid" to spmid.orEmpty(),
        "spm_id" to spmId2.orEmpty(),
    ).run {
        // product_id is added only when it is non-empty, so the other keys are always sent.
        if (productId.isNullOrEmpty()) this else this.plus("product_id" to productId)
    }

    private fun updatePrice(type: VipPanel.Content, view: View) {
        title?.text = type.productName
        showBenefitsDelayed(view, !TextUtils.isEmpty(type.superscript))

        benefitsList?.apply {
            // 设置适配器
            if (adapter == null) {
                val autoScrollConfig = SmoothAutoScrollRecyclerView.AutoScrollConfig()
                autoScrollConfig.scrollItemsThreshold = 2
                autoScrollConfig.frameDelayMs = 33L
                this.setAutoScrollConfig(autoScrollConfig)
                this.adapter = InfiniteLoopAdapter(3).apply {
                    this.register(VipPanel.Prize::class.java, PrizeItemDelegate())
                    this.items = mutableListOf()
                }
                this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.addItemDecoration(PriceItemDecoration())
            }
            if (this.adapter is InfiniteLoopAdapter) {
                // The existing item list is cleared and refilled in place. If it is not a
                // MutableList, the cast gives null and the old items stay, but the refresh still
                // runs.
                val oldItems = (this.adapter as InfiniteLoopAdapter).items as? MutableList<Any>
                oldItems?.clear()
                type.benefitPack?.prizes?.let { oldItems?.addAll(it) }
                (this.adapter as InfiniteLoopAdapter).notifyDataSetChanged()
            }

            //刷新后开始自动滚动
            this.startAutoScroll()
        }
        benefitCount?.text = type.benefitPack?.benefitPackUserGuide
        vipDescView?.let { ViewUtil.setHtmlAndText(it, type.remark) }
        val prefsHelper = getPrefsHelper()
        prefsHelper?.let {
            promptDesc?.text = prefsHelper.optString("content", "")
            promptTitle?.text = prefsHelper.optString("title", "")
        }

        if (processing) {
            tips?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
            tips?.setTextColor(Color.parseColor("#965616"))
        }

        // A couponToken always hides the corner tip, even when a superscript is present.
        if (type.couponToken.isNullOrEmpty()) {
            if (TextUtils.isEmpty(type.superscript)) {
                tips?.visibility = View.GONE
            } else {
                tips?.text = type.superscript
                tips?.visibility = View.VISIBLE
            }
        } else {
            tips?.visibility = View.GONE
        }

        if (TextUtils.isEmpty(type.superscript)) {
            bigCardSpecialTip?.visibility = View.GONE
            // Without the saved-price tip, the corner tip is moved flush left.
            tips?.setLeftMargin(0)
        } else {
            val text = formatSavedText(type.superscript)
            if (text == null) {
                bigCardSpecialTip?.visibility = View.GONE
            } else {
                bigCardSpecialTip?.text = text
                bigCardSpecialTip?.setLeftMargin(0)
                bigCardSpecialTip?.visibility = View.VISIBLE
            }
        }
        // A non-positive price falls back to the original price, and the original price is zeroed.
        // This changes the Content itself, so a later call for the same item sees no original
        // price and hides the strikethrough line.
        if (type.price <= 0) {
            type.price = type.originPrice
            type.originPrice = 0
        }
        if (type.originPrice > 0 && !type.onlyParent) {
            if (type.suitType == 10) {
                type.priceUnit = "元"
                // Prices are divided by 100 with integer division before "元" is appended. For
                // example, 2599 shows as "原价25元".
                originPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            } else {
                originPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            }
            originPrice?.visibility = View.VISIBLE
        } else {
            originPrice?.visibility = View.INVISIBLE
        }
        // The price shows when it is positive or when a productId exists, so "0" can be shown for
        // an item with an id.
        if (type.price > 0 || type.productId != null) {
            currentPrice?.visibility = View.VISIBLE
            BLog.d(logTag, "price downToAnim: hasScrolled = " + type.hasScrolled + " price" + type.originPrice + ", id=" + type.id + ", view=" + currentPrice)
            // A coupon item rolls its digits down from the original price to the current one, for
            // example from 30 to 25. hasScrolled records that the roll has been started.
            if (shouldShowCoupon(type)) {
                val text11 = (type.originPrice / 10 / 10).toString()
                // A negative amount contains '-', fails isDigitsOnly, and is written as plain text
                // instead of being animated.
                if (TextUtils.isDigitsOnly(text11)) {
                    currentPrice?.startCountDown(text11.toInt(), (type.price / 10 / 10).toInt())
                } else {
                    currentPrice?.text = (type.price / 10 / 10).toString()
                }
                type.hasScrolled = true
            } else {
                currentPrice?.text = (type.price / 10 / 10).toString()
            }
            currency?.text = type.priceUnit
            currency?.visibility = View.VISIBLE
            // priceMap keeps the view that shows each item's price, keyed by Content.id. The entry
            // is null when the price is hidden.
            priceMap[type.id] = currentPrice

            // The countdown is only prepared when the coupon window exists, the "saved" tip is
            // actually visible and coupons are enabled. Start, end, view and item are stored for
            // it to use later.
            if (type.couponWindow != null && bigCardSpecialTip != null && bigCardSpecialTip!!.visibility == View.VISIBLE && couponEnabled) {
                autoRenewFlag = "2"
                //倒计时滚动
                countDownStart = (type.originPrice / 10 / 10).toInt()
                countDownEnd = (type.price / 10 / 10).toInt()
                priceRollView = currentPrice
                pendingContent = type
                // Both the live top-speed check and the value captured at construction must be off
                // before the price is reset and the tip is restyled.
                if (!TopSpeedHelper.isTopSpeed() && autoScrollEnabled) {
                    //重置大会员原价
                    currentPrice?.text = (type.originPrice / 10 / 10).toString()
                    bigCardSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_black)
                    bigCardSpecialTip?.setTextColor(TvUtils.getColor(ColorResources.white_text_40))
                }
                showRedEnvelopeIfVisible(bigCardSpecialTip)
            }
        } else {
            currentPrice?.visibility = View.GONE
            currency?.visibility = View.GONE
            priceMap[type.id] = null
        }
    }

    private fun updateSimplePrice(type: VipPanel.Content) {
        smallTitle?.text = type.productName
        if (processing) {
            smallSpecialTip?.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_pecial_tips)
            smallSpecialTip?.setTextColor(Color.parseColor("#965616"))
        }
        if (TextUtils.isEmpty(type.superscript)) {
            smallSpecialTip?.visibility = View.GONE
        } else {
            if (type.couponToken.isNullOrEmpty()) {
                smallSpecialTip?.text = type.superscript
                smallSpecialTip?.visibility = View.VISIBLE
            } else {
                smallSpecialTip?.visibility = View.GONE
            }
        }
        if (TextUtils.isEmpty(type.superscript)) {
            smallSpecialTip2?.visibility = View.GONE
        } else {
            val text1 = formatSavedText(type.superscript)
            if (text1 == null) {
                smallSpecialTip2?.visibility = View.GONE
            } else {
                smallSpecialTip2?.text = text1
                smallSpecialTip2?.visibility = View.VISIBLE
            }
        }
        if (type.price <= 0) {
            type.price = type.originPrice
            type.originPrice = 0
        }
        if (type.originPrice > 0 && !type.onlyParent) {
            if (type.suitType == 10) {
                type.priceUnit = "元"
                smallOriginPrice?.text = "原价" + type.originPrice / 10 / 10 +
                    "元"
            } else {
                smallOriginPrice?.text = "原价" + type.originPrice / 10 / 10 + "元"
            }
            smallOriginPrice?.visibility = View.VISIBLE
            // Assigning the flags replaces every other paint flag with strike-through alone.
            smallOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            smallOriginPrice?.visibility = View.INVISIBLE
        }
        // This is the inverse of the visibility rule in updatePrice. The small card hides its
        // price only when the price is non-positive and there is no productId.
        if (type.price <= 0 && type.productId == null) {
            smallCurrentPrice?.visibility = View.GONE
            smallCurrency?.visibility = View.GONE
            priceMap[type.id] = null
            BLog.d(logTag, "id = " + type.id + " set view = null")
        } else {
            smallCurrentPrice?.text = (type.price / 10 / 10).toString()
            smallCurrentPrice?.visibility = View.VISIBLE
            smallCurrency?.text = type.priceUnit
            smallCurrency?.visibility = View.VISIBLE
            priceMap[type.id] = smallCurrentPrice
            BLog.d(logTag, "id = " + type.id + " set view = currPrice2")
        }
    }

    /**
     * Unlike buildReportParams, a null value here becomes the text "null" through toString.
     */
    private fun buildTrackParams(): Map<String, String> {
        return mapOf(
            "from_spmid" to fromSpmid.toString(),
            "spmid" to spmid.toString(),
            "type" to "2",
            "sku" to (vipWindow?.focusPanelId.toString()),
            "internal_track_id" to vipWindow?.internalTrackId.toString(),
            "source" to source.toString()
        )
    }

    /**
     * viewType is used as an index into contents, and an index out of range throws. With a
     * non-null parent, inflate attaches the layout to the parent and returns the parent, not the
     * item root.
     */
    private fun createItemView(viewType: Int, parent: ViewGroup?): View {
        return when {
            (contents?.get(viewType)?.benefitPack != null)
            -> LayoutInflater.from(parent?.context).inflate(LayoutIds2.vip_large_card_item_benefits, parent)
            else -> LayoutInflater.from(parent?.context).inflate(LayoutIds2.vip_big_card_item, parent)
        }
    }

    companion object {
        /**
         * Shows the QR error state. The spinner and scanning view are hidden, the QR image fades
         * out, and the error holder is made visible and focusable so it can take focus.
         */
        private fun showMessageOnUi(
            activity: VipHalfScreenActivityV2,
            message: String,
        ) {
            activity.qrCodeTips?.text = message
            activity.progressBar?.visibility = View.GONE
            activity.qrCodeImage?.animate()?.alpha(0f)?.start()
            activity.qrErrorHolder?.visibility = View.VISIBLE
            activity.qrErrorHolder?.isFocusable = true
            activity.qrScanningView?.visibility = View.GONE
        }
    }
}
