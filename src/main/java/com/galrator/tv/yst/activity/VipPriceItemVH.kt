/*
 * Holds the views of one price option row, found once when the holder is built so binding code can
 * set them without repeated lookups. The create factory picks one of two layouts from styleVersion
 * and inflates it for the parent. Non-null fields make construction throw if the inflated layout
 * lacks their id, while nullable fields let that view be absent, so callers must null-check them
 * before use.
 */
package com.galrator.tv.yst.activity

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds2
import app.core.ViewIds2
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.PriceDigitRollViewV2
import com.galrator.tv.yst.widget.SmoothAutoScrollRecyclerView
import com.galrator.tv.yst.widget.VipTextSwitcher

class VipPriceItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A platform-typed findViewById result stored in a non-null property is null-checked by Kotlin
     * at assignment, so a missing id fails here, not at bind time.
     */
    val title: TextView = itemView.findViewById(ViewIds2.title)
    val promotionTip: TextView = itemView.findViewById(ViewIds2.promotion_tip)
    private val promotionTime: TextView = itemView.findViewById(ViewIds2.promotion_time)
    private val promotionBg: BiliImageView = itemView.findViewById(ViewIds2.promotion_bg)
    private val promotionGroup: Group = itemView.findViewById(ViewIds2.promotion_group)
    val tipsNoCoupon: TextView = itemView.findViewById(ViewIds2.tipsNoCoupon)
    val subTitle: TextView = itemView.findViewById(ViewIds2.sub_title)
    val originPrice: TextView = itemView.findViewById(ViewIds2.origin_price)
    val currency: TextView = itemView.findViewById(ViewIds2.currency)
    val currentPrice: PriceDigitRollViewV2 = itemView.findViewById(ViewIds2.current_price)
    /**
     * Nullable, so a layout without this background image still builds the holder.
     */
    val imageBg: BiliImageView? = itemView.findViewById(ViewIds2.image_bg)
    val tips: TextView = itemView.findViewById(ViewIds2.tips)
    private val currentPriceDyn: VipTextSwitcher = itemView.findViewById(ViewIds2.current_price_dyn)
    private val tvFlag: TextView = itemView.findViewById(ViewIds2.tv_flag)
    val viewBg: View = itemView.findViewById(ViewIds2.view_bg)
    val ivArrow: ImageView = itemView.findViewById(ViewIds2.iv_arrow)
    val tvCornermark: BoldTextView? = itemView.findViewById(ViewIds2.tv_cornermark)
    val line: View? = itemView.findViewById(ViewIds2.line)

    /**
     * 权益
     * */
    private val vBenefitCover: View? = itemView.findViewById(ViewIds2.v_benefit_cover)
    /**
     * Nullable like the other benefit views, so binding code must skip benefit content when this
     * layout has none.
     */
    val tvBenefitCount: TextView? = itemView.findViewById(ViewIds2.tv_benefit_count)
    val rvBenefits: SmoothAutoScrollRecyclerView? = itemView.findViewById(ViewIds2.rv_benefits)
    private val benefitGroup: Group? = itemView.findViewById(ViewIds2.benefit_group)

    companion object {
        fun create(parent: ViewGroup, styleVersion: Int): VipPriceItemVH {
            // A styleVersion of 2 or more selects the version2 layout, while 1, 0 or a negative
            // value selects the other one.
            val layout = if (styleVersion > 1) LayoutIds2.item_vip_price_new_version2 else LayoutIds2.item_vip_price_new_version
            // attachToRoot is false because RecyclerView adds the item view itself, while parent
            // still supplies its layout params.
            return VipPriceItemVH(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        }
    }

    init {
        // Draws the original price struck through, keeping the paint flags it had.
        originPrice.paint.flags = originPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
