/*
 * Binds a list of VIP price options (Content items in priceList) to VipPriceItemVH rows and
 * restyles each row as it gains or loses focus. On a focus change the adapter posts
 * notifyItemChanged with the focus flag as payload, so the payload bind re-applies focused or
 * unfocused visibility, while onFocusChange itself resizes the background, moves text and starts
 * the benefit carousel and the price animation. While show is true, a bound row with a coupon
 * window and a visible coupon tag opens the red-envelope dialog once. That bind may also record a
 * price view that should later roll from original to sale price, and onRedEnvelopDismissed runs
 * that roll. One shared CountDownTimer shows the expiry countdown of the focused row's coupon when
 * it expires within 48 hours, and the owning MonthlyPaymentWidget is read weakly through
 * widget.get().
 */
package com.galrator.tv.yst.widget

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResources
import app.core.DimenIds
import app.core.DrawableIds2
import app.core.ViewIds2
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.activity.PrizeItemDelegate
import com.galrator.tv.yst.activity.VipPriceItemVH
import com.galrator.tv.yst.api.RedEnvelopeDialogDismissListener
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipPanel.Content
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.ViewUtil.letGone
import com.vallevan.lib.util.ViewUtil.letInVisible
import com.vallevan.lib.util.ViewUtil.letVisible
import com.vallevan.lib.util.ViewUtil.setHtmlAndText
import java.lang.ref.WeakReference
import java.util.Locale
import tv.danmaku.android.log.BLog

/**
 * The adapter is itself the focus and click listener set on every row's itemView. The widget is
 * held in a WeakReference, so each access goes through widget.get(), and checks such as
 * canShowRedEnvelopeDialog return early when it yields null.
 */
class MonthlyRvAdapter(var widget: WeakReference<MonthlyPaymentWidget>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnFocusChangeListener,
    View.OnClickListener {

    /**
     * Position of the most recently bound row that met the red-envelope conditions (coupon window,
     * visible tip, show still true). It stays 0 when no row did, and handleVipUpdateData puts it
     * back to 0.
     */
    var defaultFocusIndex: Int = 0
    /**
     * Backing data: getItemCount returns its size, and every bind and focus path indexes it by
     * adapter position, so a position stored in a view tag only matches the list it was bound
     * from.
     */
    var priceList: ArrayList<Content> = arrayListOf()
    /**
     * Coupon window of the last row that passed the hasCoupon check in a bind. onFocusChange
     * requires it to be non-null before greying out the promotion views.
     */
    var couponWindow: VipWindow? = null
    /**
     * One timer shared by all rows: setCountDownTimer cancels it before starting a new one, so
     * only the last focused expiring coupon counts down.
     */
    var mCountDownTimer: CountDownTimer? = null
    private var redEnvelopeInstance: VipRedEnvelopeDialog? = null
    /**
     * Passed to VipPriceItemVH.create and compared with 1 throughout: values above 1 select one
     * set of sizes and margins, and all other values select the other set.
     */
    var style: Int = 1
    /**
     * Gate for the red-envelope dialog. Binds treat a row as having a coupon only while this is
     * true; it turns false once the dialog is shown, and resetRedEnvelopDialog sets it back to
     * true.
     */
    var show = true
    /**
     * Price view, start and end amounts and list index recorded during a bind for the row whose
     * roll waits for the dialog to close. onRedEnvelopDismissed reads all four and rolls from
     * startNum down to downToNum.
     */
    var targetPriceView: PriceDigitRollViewV2? = null
    var startNum: Int? = null
    var downToNum: Int? = null
    /**
     * Promotion background, countdown text, tip text and coupon tag of the focused row.
     * onFocusChange saves them when it greys them out, so that onRedEnvelopDismissed can restore
     * their colors.
     */
    var tipsCouponBgView: BiliImageView? = null
    var promotionTimeView: TextView? = null
    var promotionTipView: TextView? = null
    var tips: TextView? = null
    var targetPriceIndex: Int? = null
    /**
     * When true, rows use the newer background selector, arrow icon and pink focused price color.
     */
    var newPanelStyle: Boolean = false
    var focusId: Long? = 0L

    /**
     * Remote config switch for every price-roll animation. The default passed is the string
     * "false", and String.toBoolean yields true only for "true" ignoring case, so any other value
     * turns the rolls off.
     */
    private val isNeedAnimation: Boolean =
        ConfigManager.config().get("performance.red_envelop_animation", "false").toBoolean()

    /**
     * Listener and exposure parameters passed to each VipRedEnvelopeDialog.show call. Both stay
     * null until setEnvelopDataAndListener is called, and a null report skips the exposure report.
     */
    private var listener: RedEnvelopeDialogDismissListener? = null
    private var report: Map<String, String>? = null

    /**
     * Set once the red-envelope dialog has closed. isNeedPriceRollAnim then lets coupon rows that
     * also carry a coupon window roll their price on focus.
     */
    var hasEnvelopDismissed = false
    /**
     * Only the most recently scheduled roll is kept, so onFocusChange can remove it before posting
     * a new one.
     */
    private var priceRollAnimRunnable: Runnable? = null

    /* 券在此秒数内失效时显示倒计时 */
    val countTime = 48 * 60 * 60

    /**
     * There is one view type; the layout variant comes from the value style has at the moment the
     * holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipPriceItemVH.create(parent, style)
    }

    /**
     * Full bind: resets the recycled row to its unfocused margins and fills text, prices and the
     * benefit list. Visibility of the tips, subtitle and divider is decided by the three-argument
     * overload, which calls this one when there are no payloads.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = priceList[position]
        val benefitPack = item.benefitPack
        val benefitList = benefitPack?.prizes
        if (holder is VipPriceItemVH) {
            /* -----------start 常规内容绑定------------ */

            initTextMargin(holder, false)
            holder.currentPrice.clearValue()
            // promotionTip always gets the converted "已享…元" text, which is null when the
            // superscript has no '减' or its '元' cannot close the range. tips gets the converted
            // text only for rows with a coupon token, and the raw superscript otherwise.
            holder.promotionTip.text = setSuperScriptText(item.superscript)
            if (!item.couponToken.isNullOrEmpty()) {
                holder.tips.text = setSuperScriptText(item.superscript)
            } else {
                holder.tips.text = item.superscript
            }

            if (item.productName.isNullOrEmpty()) {
                holder.title.visibility = View.INVISIBLE
            } else {
                holder.title.visibility = View.VISIBLE
                holder.title.text = item.productName
            }

            if (item.cornermark.isNullOrEmpty()) {
                holder.tvCornermark?.letGone()
            } else {
                holder.tvCornermark?.letVisible()
                holder.tvCornermark?.text = item.cornermark
            }

            holder.subTitle.setHtmlAndText(item.remark)
            val originPrice = item.originPrice
            // The original price shows only when it is positive and differs from the sale price,
            // and it is hidden for onlyParent rows when style is 0 or lower. INVISIBLE keeps its
            // space. Amounts are divided by 10 twice, i.e. by 100, so 2500 is shown as 25元.
            if (originPrice > 0 && originPrice != item.price && !(item.onlyParent && style <= 0)) {
                holder.originPrice.text =
                    if (widget.get()?.exposeStyle == 1) "原价：" + "${originPrice / 10 / 10}元" else "${originPrice / 10 / 10}元"
                holder.originPrice.visibility = View.VISIBLE
            } else {
                holder.originPrice.text = "原价0元"
                holder.originPrice.visibility = View.INVISIBLE
            }
            // A row shows a price when it has a positive price or any product id, so a price of 0
            // with a product id still shows.
            if (item.price > 0 || item.productId != null) {
                holder.currentPrice.visibility = View.VISIBLE
                // A row whose roll waits for the red envelope starts out showing its original
                // price, so the roll after the dialog closes counts down from it. For example,
                // originPrice 3000 and price 1800 show 30 now and roll to 18 later.
                if (isNeedRollAfterDismiss(item)) {
                    holder.currentPrice.text = (item.originPrice / 10 / 10).toString()
                } else {
                    holder.currentPrice.text = (item.price / 10 / 10).toString()
                }
                holder.currency.text = "元"
                holder.currency.visibility = View.VISIBLE
            } else {
                holder.currentPrice.visibility = View.GONE
                holder.currency.visibility = View.INVISIBLE
            }
            // tipsNoCoupon text is written only when there is a superscript and no coupon token;
            // otherwise it keeps the text a recycled holder last had, and the payload bind hides
            // it in that case.
            if (!TextUtils.isEmpty(item.superscript) && item.couponToken.isNullOrEmpty()) {
                holder.tipsNoCoupon.text = item.superscript
            }
            // onFocusChange reads the item from the view tag and the adapter position from the
            // ViewIds2.position tag. Holders are recycled, so both tags are rewritten on every
            // bind.
            holder.itemView.tag = item
            holder.itemView.setTag(ViewIds2.position, position)
            holder.itemView.onFocusChangeListener = this
            // imageBg is only shown or hidden according to whether the item has an image; nothing
            // is loaded into it here.
            if (!TextUtils.isEmpty(item.image)) {
                holder.imageBg?.visibility = View.VISIBLE
            } else {
                holder.imageBg?.visibility = View.GONE
            }

            holder.itemView.setOnClickListener(this)

            // Every bind starts at the unfocused background size; onFocusChange enlarges it when
            // the row gains focus.
            setViewBgSize(holder.viewBg, false)

            /*-----------end 常规内容绑定-------------*/

            /*-----------start 特权包绑定----------*/

            val rvBenefits = holder.rvBenefits
            // Benefit carousel setup. The adapter, layout manager and decoration are created only
            // on a holder's first bind, because each addItemDecoration call adds another
            // decoration. Later binds only swap the list contents.
            rvBenefits?.let {
                val config = SmoothAutoScrollRecyclerView.AutoScrollConfig()
                config.scrollItemsThreshold = 3
                rvBenefits.setAutoScrollConfig(config)
                if (rvBenefits.adapter == null) {
                    InfiniteLoopAdapter(4).apply {
                        register(
                            VipPanel.Prize::class.java,
                            PrizeItemDelegate()
                        )
                        items = mutableListOf<VipPanel.Prize>()
                        rvBenefits.adapter = this
                    }
                    rvBenefits.layoutManager =
                        LinearLayoutManager(rvBenefits.context, RecyclerView.HORIZONTAL, false)
                    rvBenefits.addItemDecoration(BenefitItemDecoration())
                }
                // The existing items list is cleared and refilled in place, then the whole inner
                // adapter is refreshed; a null prize list leaves it empty.
                val adapter = rvBenefits.adapter as? InfiniteLoopAdapter
                adapter?.let { it1 ->
                    val list = it1.items as? MutableList<Any?>
                    list?.clear()
                    if (benefitList != null) {
                        list?.addAll(benefitList)
                    }
                    it1.notifyDataSetChanged()
                }
            }
            // This is null when the item has no benefit pack, which clears the text.
            holder.tvBenefitCount?.text = benefitPack?.benefitPackUserGuide
            /*-----------end 特权包绑定---------*/
        }
    }

    /**
     * Payload bind, driven by notifyItemChanged(pos, hasFocus) from onFocusChange: each Boolean
     * payload is the row's new focus state, with true meaning focused. Without payloads it runs
     * the full bind and then applies the unfocused state. Both branches end by checking whether
     * this row should open the red-envelope dialog.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val content = priceList[position]
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // A non-Boolean payload gives null and is handled like an unfocused state. When
                // there are several payloads, each is applied in turn and the last one decides the
                // final state.
                val value = payload as? Boolean
                if (holder is VipPriceItemVH) {
                    // The divider is hidden only under the last row.
                    if (position == priceList.size - 1) {
                        holder.line?.letGone()
                    } else {
                        holder.line?.letVisible()
                    }
                    // With exposeStyle 1 (minimize), the subtitle and tipsNoCoupon can show
                    // without focus.
                    val minimize = widget.get()?.exposeStyle == 1
                    holder.tipsNoCoupon.visibility = if (minimize &&
                            content.superscript.isNullOrEmpty().not() &&
                            content.couponToken.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // True when the coupon expires within countTime (48*60*60 = 172800 s) of the
                    // server-adjusted now, which is the current seconds plus diffTime. For
                    // example, expireTime 1000000 and an adjusted now of 900000 leave 100000 s,
                    // which counts. A missing couponInfo counts as expireTime 0, so the result is
                    // then always true.
                    val expiredComing =
                        ((content.couponInfo?.expireTime ?: 0) - (System.currentTimeMillis() / 1000 + MonthlyPaymentWidget.diffTime)) <= countTime
                    // The coupon tag needs a superscript and a coupon token. It is hidden on a
                    // focused row whose coupon is expiring, where setPromotionComponent shows the
                    // countdown group instead.
                    holder.tips.visibility =
                        if (content.superscript.isNullOrEmpty().not() && content.couponToken.isNullOrEmpty()
                            .not() && (value != true || !expiredComing)) View.VISIBLE else View.GONE

                    // With style above 1, an unfocused row never shows the subtitle. Otherwise the
                    // subtitle shows when the row is focused or minimized and there is a remark.
                    if (style > 1 && value != true) {
                        holder.subTitle.letGone()
                    } else {
                        holder.subTitle.visibility =
                            if ((value == true || minimize) && content.remark.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                    }
                    // Focused rows allow a two-line subtitle of up to 45 ems; unfocused rows fall
                    // back to one line and 25 ems.
                    if (value == true) {
                        holder.subTitle.isSingleLine = false
                        holder.subTitle.maxLines = 2
                        holder.subTitle.setMaxEms(45)
                        holder.tipsNoCoupon.setBackgroundResource(
                            if (style > 1) {
                                DrawableIds2.shape_vip_item_flag_bg
                            } else {
                                DrawableIds2.shape_rectangle_with_8corner_blackgrey20
                            })
                    } else {
                        holder.subTitle.isSingleLine = true
                        holder.subTitle.maxLines = 1
                        holder.subTitle.setMaxEms(25)
                        holder.tipsNoCoupon.setBackgroundResource(
                            if (style > 1) {
                                DrawableIds2.shape_vip_item_flag_bg
                            } else {
                                DrawableIds2.shape_rectangle_with_8corner_white20
                            })
                    }

                    // A row counts as having a coupon only while show is true. After the dialog
                    // appears, no later bind moves defaultFocusIndex or the recorded roll target
                    // until resetRedEnvelopDialog is called.
                    val hasCoupon =
                        content.couponWindow != null && holder.tips.visibility == View.VISIBLE && show
                    val targetPriceView: PriceDigitRollViewV2? =
                        if (hasCoupon) holder.currentPrice else null
                    val tips: TextView? =
                        if (hasCoupon) holder.tips else null
                    if (hasCoupon) couponWindow = content.couponWindow
                    // targetPriceView and tips are both non-null exactly when hasCoupon is true.
                    if (targetPriceView != null && tips != null) {
                        defaultFocusIndex = position
                        // Records the roll for onRedEnvelopDismissed instead of running it now; a
                        // later qualifying row overwrites an earlier one.
                        if (isNeedRollAfterDismiss(content)) {
                            targetPriceView.let {
                                this.targetPriceView = it
                                startNum = (content.originPrice / 10 / 10).toInt()
                                downToNum = (content.price / 10 / 10).toInt()
                                targetPriceIndex = position
                            }
                        }
                        BLog.d(
                            "MonthlyPaymentFragment",
                            "default focus index = $defaultFocusIndex"
                        )
                        // As on the full-bind path below, exposure is reported only after the
                        // dialog is shown.
                        if (canShowRedEnvelopeDialog()) {
                            // canShowRedEnvelopeDialog has just confirmed that the widget and an
                            // AppCompatActivity exist, which is what this cast relies on. show
                            // turns false right after, so no other bind opens a second dialog.
                            redEnvelopeInstance = VipRedEnvelopeDialog.show(widget.get()?.activity as AppCompatActivity, content.couponWindow, listener, tips, report)
                            reportRedEnvelopShow()
                            show = false
                        }
                    }
                }
            }
        } else {
            // No payloads: full bind, then the unfocused visibility rules with two differences
            // from the payload branch: the subtitle shows only in minimize mode, and the coupon
            // tag ignores coupon expiry.
            onBindViewHolder(holder, position)
            if (holder is VipPriceItemVH) {
                if (position == priceList.size - 1) {
                    holder.line?.letGone()
                } else {
                    holder.line?.letVisible()
                }
                val minimize = widget.get()?.exposeStyle == 1
                holder.subTitle.visibility =
                    if (minimize && content.remark.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                holder.tipsNoCoupon.visibility =
                    if (minimize && content.superscript.isNullOrEmpty()
                        .not() && content.couponToken.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Resets the tip background that onFocusChange may have greyed out on a recycled
                // holder.
                holder.tips?.setBackgroundResource(DrawableIds2.shape_vip_item_flag_bg)
                holder.tips.visibility =
                    if (content.superscript.isNullOrEmpty().not() && content.couponToken.isNullOrEmpty()
                            .not()) View.VISIBLE else View.GONE
                initTextMargin(holder, false)
                holder.viewBg.background =
                    if (newPanelStyle) TvUtils.getDrawable(DrawableIds2.vip_selector_item_vip_price_new_drawable) else TvUtils.getDrawable(
                        DrawableIds2.selector_main_recommend_first_history_item_bg
                    )
                holder.ivArrow.setImageResource(if (newPanelStyle) DrawableIds2.icon_arrow_right_linear else DrawableIds2.ic_vip_price_arrow_new)
                setViewBgSize(holder.viewBg, false)

                // Same coupon and dialog handling as in the payload branch above.
                val hasCoupon =
                    content.couponWindow != null && holder.tips.visibility == View.VISIBLE && show
                val targetPriceView: PriceDigitRollViewV2? =
                    if (hasCoupon) holder.currentPrice else null
                val tips: TextView? = if (hasCoupon) holder.tips else null
                if (hasCoupon) couponWindow = content.couponWindow
                if (targetPriceView != null && tips != null) {
                    defaultFocusIndex = position
                    if (isNeedRollAfterDismiss(content)) {
                        targetPriceView.let {
                            this.targetPriceView = it
                            startNum = (content.originPrice / 10 / 10).toInt()
                            downToNum = (content.price / 10 / 10).toInt()
                            targetPriceIndex = position
                        }
                    }
                    BLog.d("MonthlyPaymentFragment", "default focus index = $defaultFocusIndex")
                    if (canShowRedEnvelopeDialog()) {
                        redEnvelopeInstance = VipRedEnvelopeDialog.show(widget.get()?.activity as AppCompatActivity, content.couponWindow, listener, tips, report)
                        reportRedEnvelopShow()
                        show = false
                    }
                }
            }
        }
    }

    /**
     * Delay in ms between gaining focus and starting the price roll; the posted runnable re-checks
     * isNeedPriceRollAnim when it fires.
     */
    private var DELAY_ROLL_ANIM = 200L
    /**
     * Returns false unless the widget is still referenced, added, not detached and not being
     * removed. Its activity must also be an AppCompatActivity that is not finishing, not destroyed
     * and has not saved its instance state.
     */
    private fun canShowRedEnvelopeDialog(): Boolean {
        val widget = widget.get() ?: return false
        if (!widget.isAdded || widget.isDetached || widget.isRemoving) {
            return false
        }

        val activity = widget.activity as? AppCompatActivity ?: return false
        // isStateSaved becomes true once the activity has saved its state, after which fragment
        // transactions can no longer be committed normally.
        return !(activity.isFinishing || activity.supportFragmentManager.isStateSaved || TvUtils.isActivityDestroy(activity))
    }

    /**
     * True for a row with a red-envelope coupon window that has not rolled yet, outside top-speed
     * mode and with the animation switch on. Such a row does not roll on focus; it waits for
     * onRedEnvelopDismissed.
     */
    private fun isNeedRollAfterDismiss(item: Content) =
        item.couponWindow != null && !item.hasScrolled && !TopSpeedHelper.isTopSpeed() && isNeedAnimation

    /**
     * A roll on focus needs a coupon, no earlier roll, no top-speed mode and the animation switch,
     * plus either no red-envelope window or a dialog already dismissed. hasScrolled, set after a
     * roll, makes each Content roll once.
     */
    fun isNeedPriceRollAnim(price: Content) =
        price.couponInfo != null && !TopSpeedHelper.isTopSpeed() && !price.hasScrolled && (price.couponWindow == null || hasEnvelopDismissed) && isNeedAnimation

    /**
     * Focus handler for every row. It reads the row's tagged item and position, measures whether
     * the remark needs two lines, and posts the adapter refresh. It then restyles the row directly
     * for the focused or unfocused state.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val pos = v.getTag(ViewIds2.position) as? Int
        val viewBg = v.findViewById<View>(ViewIds2.view_bg)
        val promotionTimeView = v.findViewById<TextView>(ViewIds2.promotion_time)
        val tips = v.findViewById<TextView>(ViewIds2.tips)
        val tipsDynamicView = v.findViewById<VipTextSwitcher>(ViewIds2.current_price_dyn)
        val currentPricDigitalView = v.findViewById<PriceDigitRollViewV2>(ViewIds2.current_price)
        val promotionTip = v.findViewById<TextView>(ViewIds2.promotion_tip)
        val currency = v.findViewById<TextView>(ViewIds2.currency)
        val promotionBg = v.findViewById<BiliImageView>(ViewIds2.promotion_bg)
        val item = v.tag as? Content
        val hasBenefitPack = item?.benefitPack?.prizes.isNullOrEmpty().not()

        /* 特权是否换行 */
        val subTitle = v.findViewById<TextView>(ViewIds2.sub_title)
        // Strips HTML tags from the remark and measures the result with the subtitle's paint; text
        // wider than px_620 counts as two-line and selects larger focused sizes and margins. For
        // example, "<b>A</b>B" is measured as "AB". A null remark gives false.
        val bigBenefits = item?.remark?.let {
            val tempMsg = it.replace("<[^>]+>".toRegex(), "")
            val paint = subTitle.paint
            (paint.measureText(tempMsg) > TvUtils.getDimensionPixelSize(
                DimenIds.px_620).toFloat())
        } ?: false

        // Posted so the row refresh and the scrolling run after the focus callback returns, and
        // only while the fragment is still attached with a live activity.
        v.post {
            val parentFragment = widget.get()
            if (parentFragment?.activity.let { TvUtils.isActivityDestroy(it) }
                || parentFragment == null || !parentFragment.isAdded || parentFragment.isDetached || parentFragment.isRemoving) {
                return@post
            }
            if (pos != null) {
                // The focus flag becomes the payload, which the three-argument onBindViewHolder
                // handles.
                notifyItemChanged(pos, hasFocus)
                // For the last row, the list scrolls a further 600 px whether focus was gained or
                // lost.
                if (pos == itemCount - 1) {
                    (v.parent as? RecyclerView)?.scrollBy(0, 600)
                }
                // Centres the focused row: the offset is the item centre minus the list centre.
                // For example, top 700, height 200 and list height 1000 give 700 + 100 - 500 = 300
                // px down.
                if (hasFocus) {
                    val recyclerView = v.parent as? RecyclerView
                    recyclerView?.smoothScrollBy(0, v.top + v.height / 2 - recyclerView.height / 2)
                }
            }
        }
        val ivArrow = v.findViewById<View>(ViewIds2.iv_arrow)
        // This runs before the destroyed-activity check below, so the promotion group is updated
        // even when the rest of the focus handling returns early.
        setPromotionComponent(v, hasFocus)
        if (hasFocus) {
            if (TvUtils.isActivityDestroy(widget.get()?.activity) || widget.get()?.isDetached == true) return
            val model = v.tag
            if (model is Content) {
                widget.get()?.apply {
                    // Tells the widget which price is selected and passes it the row view and the
                    // item.
                    selectedPayContent = model
                    setVipMaskData(v, model)
                }
                // The row either rolls after DELAY_ROLL_ANIM or shows a static price. A row
                // waiting for the red envelope keeps showing its original price, and other rows
                // show their sale price.
                if (isNeedPriceRollAnim(model)) {
                    currentPricDigitalView.visibility = View.VISIBLE
                    currentPricDigitalView.setTextColor(TvUtils.getColor(if (newPanelStyle) ColorResources.pink else ColorResources.tipsColor))
                    tipsDynamicView.visibility = View.GONE
                    // Cancels a roll still pending from an earlier focus before scheduling this
                    // one. The runnable re-checks the conditions because the dialog or the flags
                    // may have changed during the delay.
                    currentPricDigitalView.removeCallbacks(priceRollAnimRunnable)
                    priceRollAnimRunnable = Runnable {
                        if (isNeedPriceRollAnim(model)) {
                            val startNum = (model.originPrice / 10 / 10).toString()
                            // The roll starts only when the scaled original price prints as digits
                            // only; otherwise the sale price is shown without animation. Starting
                            // a roll marks hasScrolled, so this row does not roll again.
                            if (TextUtils.isDigitsOnly(startNum)) {
                                currentPricDigitalView.startCountDown(
                                    (startNum).toInt(),
                                    (model.price / 10 / 10).toInt()
                                )
                                model.hasScrolled = true
                            } else {
                                currentPricDigitalView.text = "${model.price / 10 / 10}"
                            }
                            if (currentPricDigitalView.hasFocus()) {
                                currentPricDigitalView.setTextColor(TvUtils.getColor(if (newPanelStyle) ColorResources.pink else ColorResources.tipsColor))
                            }
                        }
                    }
                    currentPricDigitalView.postDelayed(priceRollAnimRunnable, DELAY_ROLL_ANIM)
                } else {
                    // endValue is set to the sale price even while the text shows the original
                    // price.
                    currentPricDigitalView.endValue = (model.price / 10 / 10).toInt()
                    if (isNeedRollAfterDismiss(model)) {
                        currentPricDigitalView.apply {
                            text = "${model.originPrice / 10 / 10}"
                        }
                    } else {
                        currentPricDigitalView.text = "${model.price / 10 / 10}"
                    }
                    currentPricDigitalView.setTextColor(TvUtils.getColor(if (newPanelStyle) ColorResources.pink else ColorResources.tipsColor))
                }

                // The tip's left margin changes only when its text is exactly six characters, e.g.
                // "已享减30元" made from the superscript "立减30元".
                if (promotionTip.text.length == 6) {
                    val params =
                        promotionTip.layoutParams as? ConstraintLayout.LayoutParams

                    params?.leftMargin = TvUtils.getDimensionPixelSize(if (style > 1) DimenIds.px_28 else DimenIds.px_7)
                    promotionTip.layoutParams = params
                }

                // While a red-envelope dialog is pending and not yet dismissed, the focused row's
                // promotion views are greyed out. They are saved in fields so
                // onRedEnvelopDismissed can restore their colors.
                if (model.couponWindow != null && !model.hasScrolled && !TopSpeedHelper.isTopSpeed() && isNeedAnimation && couponWindow != null && !hasEnvelopDismissed) {
                    promotionBg.setBackgroundResource(DrawableIds2.bg_promotion_grey)
                    promotionTimeView.setTextColor(TvUtils.getColor(ColorResources.white_text_40))
                    promotionTip.setTextColor(TvUtils.getColor(ColorResources.white_text_40))
                    tips.setBackgroundResource(DrawableIds2.shape_rectangle_with_8corner_black)
                    tipsCouponBgView = promotionBg
                    this.promotionTimeView = promotionTimeView
                    promotionTipView = promotionTip
                    this.tips = tips
                }

                /* 券即将失效时开始倒计时 */
                if (((model.couponInfo?.expireTime
                        ?: 0) - (System.currentTimeMillis() / 1000 + MonthlyPaymentWidget.diffTime)) <= countTime
                ) {
                    // This uses the same 48-hour test as the payload bind. A missing couponInfo
                    // also passes it, but the expire time is then null and setCountDownTimer
                    // returns without starting anything.
                    setCountDownTimer(
                        model.couponInfo?.expireTime,
                        promotionTimeView
                    )
                }

                // pos is null only when the view has no position tag; otherwise the widget
                // refreshes its QR code for this row.
                pos?.let {
                    widget.get()?.refreshQrcode(it, model)
                }
            }
            currency.setTextColor(TvUtils.getColor(ColorResources.tipsColor))
            // Focused sizes and margins depend on whether the item has prizes and whether its
            // remark measured wider than px_620.
            setViewBgSize(viewBg, true, hasBenefitPack, bigBenefits)
            setTextMargin(v, true, hasBenefitPack, bigBenefits)
            setBenefits(v, true, hasBenefitPack)
            ivArrow.apply {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                    layoutParams.leftMargin = TvUtils.getDimensionPixelSize(if (style > 1) DimenIds.px_7 else DimenIds.px_50)
                    this.layoutParams = layoutParams
                }
                visibility = View.VISIBLE
            }
        } else {
            // Losing focus cancels a running roll, stops the dynamic price switcher and restores
            // the pink unfocused colors.
            currentPricDigitalView.visibility = View.VISIBLE
            currentPricDigitalView.cancelAnimation()
            currentPricDigitalView.setTextColor(
                ContextCompat.getColor(
                    currentPricDigitalView.context, ColorResources.pink
                )
            )
            currency.setTextColor(TvUtils.getColor(ColorResources.pink))
            tipsDynamicView.stopFlippingForOnce()
            tipsDynamicView.visibility = View.GONE
            val model = v.tag
            if (model is Content) {
                // Unfocused rows show the coupon tag again regardless of coupon expiry.
                tips.visibility = if (model.superscript.isNullOrEmpty()
                    .not() && model.couponToken.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            } else {
                tips.visibility = View.GONE
            }
            setViewBgSize(viewBg, false)
            setTextMargin(v, false)
            setBenefits(v, false)
            // INVISIBLE keeps the arrow's space, so text positions stay the same between the two
            // states.
            ivArrow.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the row background size. The width is a style-dependent extra plus px_1000. Focused
     * height is px_198 without prizes, px_305 or px_287 for style above 1, and px_242 otherwise;
     * unfocused height depends on style alone. The benefit flags are ignored when isHasFocus is
     * false.
     */
    private fun setViewBgSize(
        viewBg: View,
        isHasFocus: Boolean,
        hasBenefitPack: Boolean = true,
        hasBenefitPackBigSize: Boolean = false
    ) {
        // A view without layout params gets fresh 0x0 params, which are then sized and assigned.
        val bgLayoutParams = viewBg.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        if (isHasFocus) {
            bgLayoutParams.width = TvUtils.getDimensionPixelSize(if (style > 1) DimenIds.px_188 else DimenIds.px_112) + TvUtils.getDimensionPixelSize(
                DimenIds.px_1000
            )
            bgLayoutParams.height = if (!hasBenefitPack) TvUtils.getDimensionPixelSize(DimenIds.px_198)
            else {
                if (style > 1) {
                    if (hasBenefitPackBigSize) TvUtils.getDimensionPixelSize(DimenIds.px_305) else TvUtils.getDimensionPixelSize(
                        DimenIds.px_287
                    )
                } else
                    TvUtils.getDimensionPixelSize(DimenIds.px_242)
            }
        } else {
            bgLayoutParams.width = TvUtils.getDimensionPixelSize(if (style > 1) DimenIds.px_140 else DimenIds.px_60) + TvUtils.getDimensionPixelSize(
                DimenIds.px_1000
            )
            bgLayoutParams.height = TvUtils.getDimensionPixelSize(if (style > 1) DimenIds.px_160 else DimenIds.px_202)
        }
        viewBg.layoutParams = bgLayoutParams
    }

    /**
     * Shows the promotion group only on a focused row whose coupon has an expire time, whose
     * superscript is not empty and which expires within countTime seconds; every unfocused row
     * hides it.
     */
    private fun setPromotionComponent(
        view: View,
        isHasFocus: Boolean
    ) {

        val promotionGroup =
            view.findViewById<Group>(ViewIds2.promotion_group)

        val model = view.tag
        if (isHasFocus) {
            val endTimeInfo = (model as? Content)?.couponInfo?.expireTime
            val isNeedVisible =
                endTimeInfo != null && !(model as Content).superscript.isNullOrEmpty() && (model.couponInfo?.expireTime
                    ?: 0) - (System.currentTimeMillis() / 1000 + MonthlyPaymentWidget.diffTime) <= countTime
            if (isNeedVisible) promotionGroup.letVisible() else promotionGroup.letGone()
        } else {
            promotionGroup.letGone()
        }

    }

    /**
     * Shows and auto-scrolls the prize carousel only on a focused row with prizes, starting from
     * the first prize each time. Without prizes it hides the group and stops scrolling at once. In
     * the focused and unfocused cases the scroll calls are posted to the carousel's message queue
     * instead of running immediately.
     */
    private fun setBenefits(
        view: View,
        isHasFocus: Boolean,
        hasBenefitPack: Boolean = true
    ) {
        val benefitGroup = view.findViewById<Group>(ViewIds2.benefit_group)
        val rvBenefits = view.findViewById<RecyclerView>(ViewIds2.rv_benefits)

        if (!hasBenefitPack) {
            benefitGroup?.letGone()
            (rvBenefits as? SmoothAutoScrollRecyclerView)?.stopAutoScroll()
            return
        }
        if (isHasFocus) {
            benefitGroup?.letVisible()
            rvBenefits?.post {
                rvBenefits.scrollToPosition(0)
                val smoothRv = rvBenefits as? SmoothAutoScrollRecyclerView
                smoothRv?.startAutoScroll()
            }
        } else {
            benefitGroup?.letGone()
            rvBenefits?.post {
                val smoothRv = rvBenefits as? SmoothAutoScrollRecyclerView
                smoothRv?.stopAutoScroll()
            }
        }
    }

    /**
     * Moves the title, prices and subtitle between the focused and unfocused layouts; style above
     * 1 and the other styles use separate margin sets. For style above 1, a two-line remark moves
     * the title to the top of view_bg with px_47 and chains the subtitle below it. It also raises
     * the original price margin from px_134 to px_139, or sets px_45 when there are no prizes.
     */
    private fun setTextMargin(
        view: View,
        isHasFocus: Boolean,
        hasBenefitPack: Boolean = true,
        hasBenefitPackTwoLine: Boolean = false
    ) {
        val viewBg = view.findViewById<View>(ViewIds2.view_bg)
        val title = view.findViewById<View>(ViewIds2.title)
        val originPrice = view.findViewById<View>(ViewIds2.origin_price)
        val currency = view.findViewById<View>(ViewIds2.currency)
        val currentPrice = view.findViewById<PriceDigitRollViewV2>(ViewIds2.current_price)
        val subTitle = view.findViewById<TextView>(ViewIds2.sub_title)

        val titleLayoutParams = (title?.layoutParams as? ConstraintLayout.LayoutParams)
        val currencyParams = currency?.layoutParams as? ConstraintLayout.LayoutParams

        if (style > 1) {
            if (isHasFocus) {
                val model = view.tag
                // The original price is visible only when it is positive, differs from the sale
                // price and the item is not onlyParent.
                if (model is Content && model.originPrice > 0 && model.originPrice != model.price && !model.onlyParent) {
                    originPrice.letVisible()
                } else {
                    originPrice.letInVisible()
                }
                if (subTitle.text.isNullOrEmpty()) {
                    subTitle.letGone()
                } else {
                    subTitle.letVisible()
                }
                titleLayoutParams?.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_100)
                currencyParams?.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_241)
                currencyParams?.goneBottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_75)
                val pricingParams =
                    originPrice.layoutParams as? ConstraintLayout.LayoutParams
                pricingParams?.let {
                    pricingParams.bottomMargin =
                        if (hasBenefitPack) {
                            if (hasBenefitPackTwoLine) TvUtils.getDimensionPixelSize(DimenIds.px_139) else TvUtils.getDimensionPixelSize(
                                DimenIds.px_134
                            )
                        } else TvUtils.getDimensionPixelSize(DimenIds.px_45)
                }
                // topToTop is cleared on the subtitle, so its topToBottom link to the title
                // decides its position.
                if (hasBenefitPackTwoLine && hasBenefitPack) {
                    (title?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.topToTop = viewBg!!.id
                        params.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_47)
                        title?.layoutParams = params
                    }
                    (subTitle?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                        params.topToBottom = title!!.id
                        params.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_10)
                        subTitle?.layoutParams = params
                    }
                }
                originPrice.layoutParams = pricingParams
            } else {
                originPrice.letGone()
                subTitle.letGone()
                titleLayoutParams?.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_100)
                currencyParams?.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_212)
                currencyParams?.goneBottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_53)
            }
            title?.layoutParams = titleLayoutParams
            currency?.layoutParams = currencyParams
        } else {
            // For style 1 or lower only margins change here; visibility stays as the binds set it.
            val pricingParams =
                originPrice?.layoutParams as? ConstraintLayout.LayoutParams
            val nowPriceParams =
                currentPrice?.layoutParams as? ConstraintLayout.LayoutParams
            if (isHasFocus) {
                titleLayoutParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_336)
                    it.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_40)
                }

                pricingParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_93)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_65)
                }

                currencyParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_192)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_106)
                }
                nowPriceParams?.let {
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_100)
                }
            } else {
                titleLayoutParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_300)
                    it.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_51)
                }

                pricingParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_57)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_50)
                }
                currencyParams?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_156)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_90)
                }
                nowPriceParams?.let {
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_84)
                }
            }
            title?.layoutParams = titleLayoutParams
            originPrice?.layoutParams = pricingParams
            currency?.layoutParams = currencyParams
        }
    }

    /**
     * Bind-time counterpart of setTextMargin that works on the holder's fields. Both binds call it
     * with hasFocus false, which gives the unfocused margins: for style 1 or lower, px_300 for the
     * title, px_57 for the original price and px_156 for the currency.
     */
    private fun initTextMargin(holder: VipPriceItemVH, hasFocus: Boolean) {
        val title = holder.title.layoutParams as? ConstraintLayout.LayoutParams
        val originPrice =
            holder.originPrice?.layoutParams as? ConstraintLayout.LayoutParams
        val currency =
            holder.currency?.layoutParams as? ConstraintLayout.LayoutParams
        val currentPrice =
            holder.currentPrice?.layoutParams as? ConstraintLayout.LayoutParams
        if (style > 1) {
            if (hasFocus) {
                if (holder.subTitle.text.isNullOrEmpty()) {
                    holder.subTitle?.letGone()
                } else {
                    holder.subTitle?.letVisible()
                }
                title?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_100)
                }

                currency?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_241)
                }
            } else {
                holder.originPrice.letGone()
                holder.subTitle.letGone()
                title?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_100)
                }

                currency?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_212)
                }
            }
            holder.title.layoutParams = title
            holder.currency?.layoutParams = currency
        } else {
            if (hasFocus) {
                title?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_336)
                    it.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_40)
                }

                originPrice?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_93)
                }

                currency?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_192)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_106)
                }
                currentPrice?.let {
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_95)
                }
            } else {
                title?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_300)
                    it.topMargin = TvUtils.getDimensionPixelSize(DimenIds.px_51)
                }

                originPrice?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_57)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_50)
                }
                currency?.let {
                    it.leftMargin = TvUtils.getDimensionPixelSize(DimenIds.px_156)
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_90)
                }
                currentPrice?.let {
                    it.bottomMargin = TvUtils.getDimensionPixelSize(DimenIds.px_84)
                }
            }
            holder.title.layoutParams = title
            holder.originPrice?.layoutParams = originPrice
            holder.currency?.layoutParams = currency
        }
    }

    override fun getItemCount(): Int {
        return priceList.size
    }

    /**
     * Final text shown when a coupon countdown ends, or at once when the expire time has already
     * passed.
     */
    private class CountDownFinishTask(private val promotionTimeView: TextView) : Runnable {
        override fun run() {
            promotionTimeView.text = "已失效"
        }
    }

    /**
     * Counts down week milliseconds in 1000 ms steps and writes "HH:MM:SS后失效" into the given view.
     * The adapter reference gives access to the widget check and to seconds2Hms.
     */
    private class CountDownTick(
        private val msInFuture: TextView,
        private val apt: MonthlyRvAdapter,
        week: Long
    ) : CountDownTimer(
        week,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // Skips the update when the widget is gone or has no context.
            apt.widget.get()?.context ?: return
            val promotionTimeView = msInFuture
            val countTime = apt.seconds2Hms(millisUntilFinished / 1000)
            promotionTimeView.text = "${countTime}后失效"
        }

        override fun onFinish() {
            apt.widget.get()?.context ?: return
            // onFinish also skips when the widget's view has been destroyed; otherwise it posts
            // the final text through MainThread.
            if (apt.widget.get()?.hasDestroyView == true) return
            val promotionTimeView = msInFuture
            MainThread.runOnMainThread(CountDownFinishTask(promotionTimeView))
        }
    }

    /**
     * Maps top-speed modes to a level: 2 when super speed takes effect, 1 for plain top speed and
     * 0 otherwise, with super speed checked first.
     */
    private fun getTopSpeedLevel(): Int {
        when {
            TopSpeedHelper.isSuperSpeedTakeEffect() -> {
                return 2
            }

            TopSpeedHelper.isTopSpeed() -> {
                return 1
            }

            else -> {
                return 0
            }
        }
    }

    /**
     * 红包弹窗关闭后开始价格滚动动画
     */
    fun onRedEnvelopDismissed() {
        // Set first, so isNeedPriceRollAnim allows rolls on rows focused from now on, even when no
        // roll was recorded.
        hasEnvelopDismissed = true
        targetPriceView?.let {
            // The recorded roll runs only if its view is still visible and all three values were
            // recorded by a bind. For example, startNum 30 and downToNum 18 roll from 30 down to
            // 18, and that Content is marked as scrolled so it does not roll again.
            if (it.visibility == View.VISIBLE && startNum != null && downToNum != null && targetPriceIndex != null) {
                targetPriceView?.apply {
                    setTextColor(TvUtils.getColor(ColorResources.tipsColor))
                    startCountDown(
                        startNum ?: 0,
                        downToNum!!
                    )
                }
                // getOrNull guards against the list having shrunk since the index was recorded.
                if (priceList.getOrNull(targetPriceIndex!!) != null) {
                    priceList[targetPriceIndex!!].hasScrolled = true
                }
                // Restores the promotion backgrounds and colors that onFocusChange greyed out.
                tipsCouponBgView?.setBackgroundResource(DrawableIds2.promotion_bg)
                tips?.setBackgroundResource(DrawableIds2.shape_vip_item_flag_bg)
                promotionTimeView?.setTextColor(TvUtils.getColor(ColorResources.coupon_text))
                promotionTipView?.setTextColor(TvUtils.getColor(ColorResources.coupon_text))
            }
        }
    }

    /**
     * A new price list replaces the old one. The coupon and price-roll state recorded by the old
     * list's binds is dropped; binding the new list records it again.
     */
    fun handleVipUpdateData(list: List<Content>) {
        BLog.d("MonthlyPaymentFragment", "price list updated, size = ${list.size}")
        // Clears what the binds recorded for the red-envelope roll; show and hasEnvelopDismissed
        // keep their values.
        couponWindow = null
        defaultFocusIndex = 0
        targetPriceView = null
        targetPriceIndex = null
        startNum = null
        downToNum = null
    }

    /**
     * 关闭窗口时关闭dialog
     */
    fun resetRedEnvelopDialog() {
        // Dismisses any dialog a bind opened and sets show back to true, so the next qualifying
        // bind can open one again.
        redEnvelopeInstance?.dismiss()
        redEnvelopeInstance = null
        show = true
    }

    /**
     * Reports one exposure for each dialog shown, and only when exposure parameters were provided.
     */
    private fun reportRedEnvelopShow() {
        report?.let {
            NeuronReportHelper.reportExposure("ott-platform.ott-vip.cashier-pop.0.show", it)
        }
    }

    /**
     * 秒数格式化为 时:分:秒
     */
    fun seconds2Hms(countTime: Long?): String {
        // Null and non-positive inputs give an empty string. Hours do not wrap at 24, so 3725
        // gives "01:02:05" and 360000 gives "100:00:00".
        val r = countTime ?: 0
        if (r <= 0) return ""
        return String.format(
            Locale.US,
            "%02d:%02d:%02d",
            r / 3600,
            r / 60 % 60,
            r % 60
        )
    }

    /**
     * 设置优惠券失效倒计时
     */
    private fun setCountDownTimer(
        countTime: Long?,
        promotionTimeView: TextView
    ) {
        // A null expire time does nothing and leaves any running timer in place.
        if (countTime == null) {
            return
        }
        // Only one countdown runs at a time: the previous timer is cancelled even when it belonged
        // to another row.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        val currentSeconds =
            System.currentTimeMillis() / 1000 + MonthlyPaymentWidget.diffTime
        // msInFuture holds seconds here (expire time minus the server-adjusted now) and is
        // multiplied by 1000 for the timer, so 90 s left gives a 90000 ms countdown. A past expire
        // time shows the expired text at once.
        val msInFuture = countTime - currentSeconds
        if (msInFuture < 0) {
            MainThread.runOnMainThread(
                CountDownFinishTask(
                    promotionTimeView
                )
            )
        } else {
            mCountDownTimer = CountDownTick(
                promotionTimeView,
                this,
                msInFuture * 1000
            )
            mCountDownTimer?.start()
        }
    }

    /**
     * Must be called before a dialog opens for its listener and report to reach
     * VipRedEnvelopeDialog.show and reportRedEnvelopShow.
     */
    fun setEnvelopDataAndListener(
        listener: RedEnvelopeDialogDismissListener?,
        report: Map<String, String>? = null
    ) {
        this.listener = listener
        this.report = report
    }

    override fun onClick(v: View?) {

    }

    /**
     * 由角标文案生成“已享…元”文本
     */
    private fun setSuperScriptText(str: String?): String? {
        // Takes the text from the first '减' up to, but not including, the last '元', and wraps it.
        // For example, "立减30元" gives indices 1 and 4, the substring "减30" and the result "已享减30元".
        // No '减' returns null; a missing or earlier '元' makes substring throw, which is caught and
        // also returns null.
        val firstOffIndex = str?.indexOf('减')
        val firstOnIndex = str?.lastIndexOf('元')
        BLog.i("superScriptText", "str: $str")
        try {
            if (firstOnIndex != null && firstOffIndex != null && firstOffIndex != -1) {
                return "已享" + str?.substring(firstOffIndex, firstOnIndex ?: (str.length - 1)) + "元"
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }
}
