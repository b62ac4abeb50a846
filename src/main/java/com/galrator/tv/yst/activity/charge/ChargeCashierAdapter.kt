/*
 * Drives a mixed cashier list of plan cards and a single kind of scan-more card. The view type for
 * each entry comes from its sealed PlanEntry subtype. setCards swaps in a new list and redraws
 * only what changed. PlanViewHolder fills in the title, the benefits, the price and a QR area
 * whose look depends on PayStatus, and it reports focus and clicks to Callback by planId. The
 * adapter keeps no selection or focus state of its own, so any change the caller wants to show has
 * to come back as a new list through setCards. findPlanPosition and isScanMoreItem let the caller
 * map a planId or a position back onto the list.
 */
package com.galrator.tv.yst.activity.charge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import bl.DimenIds
import bl.DrawableIds
import bl.ImageUtil
import bl.LayoutIds
import bl.ViewIds
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.activity.charge.CashierState.PayStatus
import com.galrator.tv.yst.activity.charge.CashierState.PlanEntry
import com.vallevan.lib.util.ViewUtil

/**
 * 异构 Adapter：[PlanEntry.PlanItem] → item_charge_plan；
 * [PlanEntry.ScanMore] → item_charge_scan_more。
 */
class ChargeCashierAdapter(
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Every callback passes only the planId of the bound card, never a position.
     */
    interface Callback {
        /** 「查看详情」点击。 */
        fun onPurchase(planId: String)

        fun onPlanSelected(planId: String)

        fun onPlanFocused(planId: String)
    }

    private var cards: List<PlanEntry> = emptyList()

    /** 按 planId 定位 PlanItem 在 [cards] 中的下标；找不到返回 -1。 */
    fun findPlanPosition(planId: String): Int =
        cards.indexOfFirst { it is PlanEntry.PlanItem && it.planId == planId }

    /**
     * Works on positions, not identities. For example, old [A, B, C] and new [A, B', C] fire only
     * notifyItemChanged(1), while a new list of four entries redraws everything. It relies on the
     * entries' equals.
     */
    fun setCards(newCards: List<PlanEntry>) {
        val old = cards
        cards = newCards
        // With a different size the index-by-index comparison below would go out of range, so the
        // whole list is redrawn instead.
        if (old.size != newCards.size) {
            notifyDataSetChanged()
            return
        }
        for (i in newCards.indices) {
            if (old[i] != newCards[i]) notifyItemChanged(i)
        }
    }

    /**
     * These numbers must match the check in onCreateViewHolder, where any type other than 0
     * inflates the scan-more layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (cards[position]) {
            is PlanEntry.PlanItem -> 0
            is PlanEntry.ScanMore -> 1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlanViewHolder(inflater.inflate(LayoutIds.item_charge_plan, parent, false))
        } else {
            ScanMoreViewHolder(inflater.inflate(LayoutIds.item_charge_scan_more, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts are safe only while getItemViewType and onCreateViewHolder keep the same
        // mapping from subtype to holder.
        when (val entry = cards[position]) {
            is PlanEntry.PlanItem -> (holder as PlanViewHolder).bind(entry, callback)
            is PlanEntry.ScanMore -> (holder as ScanMoreViewHolder).bind(entry)
        }
    }

    /** [position] 处是否为 ScanMore 卡片。 */
    fun isScanMoreItem(position: Int): Boolean = cards.getOrNull(position) is PlanEntry.ScanMore

    override fun getItemCount(): Int = cards.size

    /** 计划卡：标题/权益/价格信息 + 支付二维码区（按 [PayStatus] 切换背景）。 */
    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(ViewIds.plan_title)
        private val benefitSummary: TextView = itemView.findViewById(ViewIds.plan_benefit_summary)
        private val benefitRow: TextView = itemView.findViewById(ViewIds.plan_benefit_row)
        private val viewDetail: TextView = itemView.findViewById(ViewIds.plan_view_detail)
        private val discountTag: TextView = itemView.findViewById(ViewIds.plan_discount_tag)
        private val price: TextView = itemView.findViewById(ViewIds.plan_price)
        private val originPrice: TextView = itemView.findViewById(ViewIds.plan_origin_price)
        private val priceUnit: TextView = itemView.findViewById(ViewIds.plan_price_unit)
        private val renewNotice: TextView =
            itemView.findViewById<TextView>(ViewIds.plan_renew_notice).also {
                // Set once, when the holder is created rather than in bind, so the line height
                // carries over to every card this holder shows.
                TextViewCompat.setLineHeight(it, it.resources.getDimensionPixelSize(DimenIds.px_30))
            }
        private val qrFocusFrame: View = itemView.findViewById(ViewIds.plan_qr_focus_frame)
        private val qrImage: ImageView = itemView.findViewById(ViewIds.plan_qr_image)
        private val qrMask: View = itemView.findViewById(ViewIds.plan_qr_mask)
        private val qrChannel: TextView = itemView.findViewById(ViewIds.plan_qr_channel)
        private val qrBackground: ConstraintLayout = itemView.findViewById(ViewIds.cl_qr_bg)
    /**
     * The listeners are set again on each bind and replace the previous ones. A recycled holder
     * therefore reports the planId of the card it now shows.
     */
    fun bind(card: PlanEntry.PlanItem, callback: Callback) {
            title.text = card.title
            title.isSelected = true
            benefitSummary.text = card.benefitSummary
            ChargeBenefitRowBinder.bind(benefitRow, card.benefitRow, card.planId)
            bindPrice(card)
            ViewUtil.setHtmlAndText(renewNotice, card.renewNotice)
            bindQr(card)
            // 二维码框：获焦 → onPlanFocused，点击 → onPlanSelected。
            qrFocusFrame.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) callback.onPlanFocused(card.planId)
            }
            qrFocusFrame.setOnClickListener { callback.onPlanSelected(card.planId) }
            // 查看详情：获焦 → onPlanFocused，点击 → onPurchase。
            viewDetail.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) callback.onPlanFocused(card.planId)
            }
            viewDetail.setOnClickListener { callback.onPurchase(card.planId) }
        }

        /** 角标 + 当前价 + 原价(划线) + 单位。 */
        private fun bindPrice(card: PlanEntry.PlanItem) {
            if (card.discountTag.isNullOrEmpty()) {
                ViewUtil.letInVisible(discountTag)
            } else {
                ViewUtil.letVisible(discountTag)
                discountTag.text = card.discountTag
            }
            price.text = card.price
            priceUnit.text = card.priceUnit
            // Shown in both branches below. When there is no discount the field holds the
            // no-discount text instead of being hidden.
            ViewUtil.letVisible(originPrice)
            val origin = card.originPrice
            // The strike-through flag is cleared or set explicitly each time because a recycled
            // view may still carry it from an earlier discounted card.
            if (origin.isNullOrEmpty()) {
                // "无折扣" 去掉划线。
                originPrice.paintFlags = originPrice.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                // The configured text is used only when it is non-empty. A missing or empty value
                // falls back to the literal.
                originPrice.text = ConfigManager.config()["yst.charge_no_discount_text"]?.takeIf { it.isNotEmpty() } ?: "无折扣"
            } else {
                originPrice.paintFlags = originPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                originPrice.text = origin
            }
        }

        /**
         * 按 [PayStatus] 切换支付二维码区：
         * - [PayStatus.None] / [PayStatus.Loading]：清空二维码和渠道文字，按 isIdleQrWhite 切白底或透明底。
         * - [PayStatus.Pending]：二维码 + 渠道文字，透明底。
         * - [PayStatus.Ready]：二维码 + 渠道文字，白底。
         * - [PayStatus.Failed]：清空二维码；isFailedQrBlank 时清空文字并切白底，否则透明底。
         */
        private fun bindQr(card: PlanEntry.PlanItem) {
            // The white background hides the mask, and the transparent one shows it only when asked to. Pending and
            // Ready differ only in which of the two they pick.
            when (val s = card.payStatus) {
                is PayStatus.None, is PayStatus.Loading -> {
                    // Clearing both the image and the channel text keeps a reused holder from
                    // showing the previous card's QR code while this one is idle or loading.
                    ImageUtil.clear(qrImage)
                    qrChannel.text = ""
                    if (card.isIdleQrWhite) setQrBackgroundWhite() else setQrBackgroundTransparent(visible = false)
                }
                is PayStatus.Pending -> {
                    // Pending and Ready load the same image at the same px_220 size. Only the
                    // background chosen afterwards differs.
                    ImageUtil.load(qrImage, s.qrUrl, DimenIds.px_220)
                    qrChannel.text = s.channel
                    setQrBackgroundTransparent(visible = false)
                }
                is PayStatus.Ready -> {
                    ImageUtil.load(qrImage, s.qrUrl, DimenIds.px_220)
                    qrChannel.text = s.channel
                    setQrBackgroundWhite()
                }
                is PayStatus.Failed -> {
                    // When isFailedQrBlank is false, the channel text is not touched and keeps
                    // whatever value it had before. Only the image is cleared and the mask shown.
                    ImageUtil.clear(qrImage)
                    if (card.isFailedQrBlank) {
                        qrChannel.text = ""
                        setQrBackgroundWhite()
                    } else {
                        setQrBackgroundTransparent(visible = true)
                    }
                }
            }
        }

        private fun setQrBackgroundWhite() {
            // The white background always comes with the mask gone, whatever state led here.
            ViewUtil.letGone(qrMask)
            qrBackground.background =
                ContextCompat.getDrawable(itemView.context, DrawableIds.charge_shape_qr_bg_white)
        }

        /**
         * visible controls only the mask; the background is always the transparent drawable. Of
         * the calls in bindQr, only the Failed branch passes true.
         */
        private fun setQrBackgroundTransparent(visible: Boolean) {
            if (visible) ViewUtil.letVisible(qrMask) else ViewUtil.letGone(qrMask)
            qrBackground.background =
                ContextCompat.getDrawable(itemView.context, DrawableIds.charge_shape_qr_bg_transparent)
        }
    }

    /**
     * 「扫码观看更多」卡片：标题、提示和二维码。
     */
    class ScanMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(ViewIds.scan_more_title)
        private val tip: TextView = itemView.findViewById(ViewIds.scan_more_tip)
        private val qrImage: ImageView = itemView.findViewById(ViewIds.scan_more_qr_image)
        private val root: ConstraintLayout = itemView.findViewById(ViewIds.scan_more_root)

        fun bind(card: PlanEntry.ScanMore) {
            title.text = card.title
            tip.text = card.tip
            // The offsets are recomputed on every bind from the application's resources, not from
            // the item's context. The negative values move the title up by px_77 and the root up
            // and left by px_9.
            title.translationY = -FoundationAlias.getFapp().getResources().getDimensionPixelSize(DimenIds.px_77).toFloat()
            root.translationY = -FoundationAlias.getFapp().getResources().getDimensionPixelSize(DimenIds.px_9).toFloat()
            root.translationX = -FoundationAlias.getFapp().getResources().getDimensionPixelSize(DimenIds.px_9).toFloat()
            // Loaded at px_480, larger than the px_220 used for plan-card QR codes.
            ImageUtil.load(qrImage, card.qrUrl, DimenIds.px_480)
        }
    }
}
