/*
 * Shows a list of coupons in one of two card layouts, chosen for the whole list at once by
 * setData. setData stores the style as the single view type that is returned for every position.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the
 * CouponContent at that position. The first style also wires focus styling, routing to the VIP
 * page and a click report, while the second only shows a used or expired label. Exposure reports
 * are sent from onViewAttachedToWindow and remembered by coupon token in a list the adapter keeps
 * for its whole life, so a token is reported once even across setData calls.
 */
package com.galrator.tv.yst.ui.coupon

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes5
import app.core.DrawableIds
import app.core.StringResIds
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.coupon.CouponContent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly; it is passed to each holder factory and used as the routing context
 * on click.
 */
class CouponRvAdapter(private val activityRef: WeakReference<Coupon2Activity>) :
    RecyclerView.Adapter<CouponItemParent>() {
    private val secondBackgroundUrl =
        "https://i0.hdslb.com/bfs/activity-plat/static/e26da2a8ce6d29691b1ce27d17062a7b/3DAi0K4f9z_w1096_h324.png"

    private val firstBackgroundUrl =
        "https://i0.hdslb.com/bfs/activity-plat/static/e26da2a8ce6d29691b1ce27d17062a7b/AdvuGrf1W6_w1096_h324.png"

    /**
     * Tokens already reported as shown. setData does not clear this list, so a coupon that is
     * loaded into the list again is not reported a second time. A null token is stored as the
     * string "null", so all such items share one entry.
     */
    private val exposedTokens = mutableListOf<String>()

    /**
     * 1 selects the first card style and 2 the second; every position gets this same value.
     */
    private var viewType: Int = 1

    private var data:MutableList<CouponContent> = mutableListOf()

    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        // Lets code that holds only the item view reach its holder.
        holder.itemView.tag = holder

        if (holder is CouponItemVH) {
            val item = data[position]
            TvImageLoader.get().displayImage(
                firstBackgroundUrl,
                holder.ivBg
            )
            // The amount is divided by 10 twice with integer division, so 1500 shows as 15, 1599
            // also shows as 15, and null shows as 0.
            holder.tvPrice.text = ((item.couponAmount?.div(10) ?: 0) / 10).toString()
            holder.tvAmountDes.text = item.fullAmountText.toString()
            holder.tvTitle.text = item.couponName.toString()
            holder.tvTitle.text = item.couponName.toString()
            holder.tvSubTitle.text = item.useDescription.toString()
            holder.tvExpiryDate.text = item.expireAt.toString()
            // Only the first entry of useList is shown as a tip. The tip is hidden when the list
            // is null or empty, or when its first entry is null or empty.
            if (item.useList.isNullOrEmpty()) {
                holder.tvTips.visibility = View.GONE
            } else {
                var text: String? = item.useList?.get(0)
                if (TextUtils.isEmpty(text)) {
                    holder.tvTips.visibility = View.GONE
                } else {
                    holder.tvTips.visibility = View.VISIBLE
                    holder.tvTips.text = text
                }
            }

            // State 1 shows the locked button and removes both listeners, so a recycled view that
            // was once clickable does not keep routing or focus styling.
            if (item.state != null && item.state == 1) {
                holder.unuseButton.visibility = View.GONE
                holder.lockedButton.visibility = View.VISIBLE
                holder.itemView.setOnFocusChangeListener(null)
                holder.itemView.setOnClickListener(null)
            } else {
                holder.lockedButton.visibility = View.GONE
                holder.unuseButton.visibility = View.VISIBLE
                // Focus changes swap the button background and text colour through
                // applyFocusStyle.
                holder.itemView
                    .setOnFocusChangeListener { view, hasFocus ->
                        applyFocusStyle(
                            holder,
                            view,
                            hasFocus
                        )
                    }

                holder.itemView.setOnClickListener {
                    // Opens the /vip route carrying the coupon token, its name and the same spm id
                    // as the click report below. A null token is passed as the string "null" under
                    // couponToken but as an empty string under internal_link_id.
                    BLRouter.routeTo(
                        RouteRequest.Builder(
                            schemeUri("/vip")
                        )
                            .extras {
                                put("couponToken", item.couponToken.toString())
                                    .put(
                                        "spmid_from",
                                        "ott-vip.card-voucher.card-voucher.all.click"
                                    )
                                    .put("couponTokenName", item.couponName.toString())
                                    .put("internal_link_id", item.couponToken ?: "")
                            }
                            .build(),
                        activityRef.get()
                    )
                    // 上报点击事件
                    val params = hashMapOf<String, String>()
                    params["token_id"] = item.couponToken.toString()
                    params["token_name"] = item.couponName.toString()
                    // coupon_type is 0 both here and in the exposure report.
                    params["coupon_type"] = "0"
                    NeuronReportHelper.reportClick(
                        "ott-vip.card-voucher.card-voucher.all.click",
                        params
                    )
                }
            }
        } else if (holder is CouponItemVH2) {
            val item = data[position]
            TvImageLoader.get().displayImage(
                secondBackgroundUrl,
                holder.ivBg
            )
            // Uses the same two-step integer division as the first style: 2050 becomes 205 and
            // then 20.
            holder.couponPrice.text = ((item.couponAmount?.div(10) ?: 0) / 10).toString()
            holder.amountDes.text = item.fullAmountText.toString()
            holder.tvTitle.text = item.couponName.toString()
            holder.tvTitle.text = item.couponName.toString()
            holder.tvSubTitle.text = item.useDescription.toString()
            holder.tvExpiryDate.text = item.expireAt.toString()

            if (item.useList.isNullOrEmpty()) {
                holder.tvTips.visibility = View.GONE
            } else {
                var text: String? = item.useList?.get(0)
                if (TextUtils.isEmpty(text)) {
                    holder.tvTips.visibility = View.GONE
                } else {
                    holder.tvTips.visibility = View.VISIBLE
                    holder.tvTips.text = text
                }
            }

            // State 2 labels the button as used and state 3 as expired. Any other state leaves the
            // button text as it is, and this style adds no focus or click listeners.
            if (item.state != null && item.state == 2) {
                holder.unuseButton.text = TvUtils.getString(StringResIds.coupon_used)
            } else if (item.state != null && item.state == 3) {
                holder.unuseButton.text = TvUtils.getString(StringResIds.coupon_expired)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        return when (viewType) {
            // Unknown view types fall back to the first style.
            1 -> CouponItemVH.create(parent, activityRef)
            2 -> CouponItemVH2.create(parent, activityRef)
            else -> CouponItemVH.create(parent, activityRef)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }


    /**
     *  是否第一样式
     */
    fun setData(data:List<CouponContent>, isFirstStyle: Boolean){
        // Every row is re-bound because notifyDataSetChanged follows. The entries are copied into
        // the adapter's own list, so later changes to the caller's list are not seen.
        this.viewType = if(isFirstStyle) {
            1
        } else {
            2
        }
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        // Looks up the item by the holder's current adapter position.
        val item = data[holder.adapterPosition]
        val couponToken = item.couponToken.toString()

        if (!exposedTokens.contains(couponToken)) {
            // The resource id is read from the shared TransitionHandler at the moment of exposure
            // and is sent as an empty string when null.
            val resourceId = TransitionHandler.getInstance().resource
            NeuronReportHelper.reportExposure(
                "ott-vip.card-voucher.card-voucher.all.show",
                mapOf(
                    "token_id" to couponToken,
                    "token_name" to item.couponName.toString(),
                    "type" to item.state.toString(),
                    "coupon_type" to "0",
                    "internal_link_id" to (item.couponToken ?: ""),
                    "resource_id" to (resourceId ?: ""),
                )
            )
            exposedTokens.add(couponToken)
        }
    }

    companion object {
        /**
         * Focused cards get a white rounded button with dark grey text; unfocused ones get a
         * translucent white button with white text. The holder is cast to CouponItemVH, matching
         * the first-style branch that sets this listener.
         */
        private fun applyFocusStyle(holder: CouponItemParent, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                (holder as CouponItemVH).unuseButton
                    .setBackgroundResource(
                        DrawableIds.shape_rectangle_with_30corner_white
                    )
                (holder as CouponItemVH).tvUnused.setTextColor(
                    ContextCompat
                        .getColor(
                            (holder as CouponItemVH).tvUnused.context,
                            ColorRes5.black_grey_100
                        )
                )
            } else {
                (holder as CouponItemVH).unuseButton
                    .setBackgroundResource(
                        DrawableIds.shape_white15_radius30
                    )
                (holder as CouponItemVH).tvUnused.setTextColor(
                    ContextCompat
                        .getColor(
                            (holder as CouponItemVH).tvUnused.context,
                            ColorRes5.white_text
                        )
                )
            }
        }
    }
}
