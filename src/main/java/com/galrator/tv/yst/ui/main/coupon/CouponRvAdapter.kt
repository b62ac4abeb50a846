/*
 * Shows coupon cards, with one view type shared by every row: type 1 for usable coupons and type 2
 * for coupons in a used or expired list, chosen by updateData. Type-1 cards react to focus with a
 * colour change, and on click they route to "/vip" with the coupon token and name, then report a
 * click event. Type-2 cards only show a status text for states 2 and 3. Each coupon token is
 * reported as an exposure once per adapter instance, when its card first attaches to the window.
 */
package com.galrator.tv.yst.ui.main.coupon

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bl.ColorIds
import bl.DrawableIds
import bl.StringIds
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
 * The activity is held weakly. Routing passes activityRef.get(), which is null once the activity
 * has been collected.
 */
class CouponRvAdapter(private val activityRef: WeakReference<Coupon2Activity>) :
    RecyclerView.Adapter<CouponItemParent>() {
    /**
     * Replaced as a whole by updateData. Positions from the RecyclerView index into it directly.
     */
    private val items = mutableListOf<CouponContent>()
    /**
     * Tokens already reported as exposed. Nothing here clears it, so updateData with the same
     * coupons sends no second report. A null token is stored as "null", so every token-less coupon
     * shares one entry.
     */
    private val exposedTokens = mutableListOf<String>()

    /**
     * Cover image for type-2 cards. imageUrl below is used for type-1 cards.
     */
    private val altImageUrl =
        "https://img.example/coupon/3DAi0K4f9z_w1096_h324.png"
    private val imageUrl =
        "https://img.example/coupon/AdvuGrf1W6_w1096_h324.png"

    /**
     * Stays 1 or 2, because updateData sets it from a boolean and getItemViewType returns it for
     * every position.
     */
    private var viewType = 1

    override fun onBindViewHolder(holder: CouponItemParent, position: Int) {
        holder.itemView.tag = holder
        if (holder is CouponItemVH) {
            val data = items[position]
            TvImageLoader.get().displayImage(imageUrl, holder.cover)
            // Integer division by 10 twice. 1999 gives 199, then 19, so the remainder is dropped.
            // A null amount shows 0.
            holder.tvPrice.text = (data.couponAmount ?: 0).div(10).div(10).toString()
            holder.tvOriginalPrice.text = data.fullAmountText.toString()
            holder.tvTitle.text = data.couponName.toString()
            holder.tvTitle.text = data.couponName.toString()
            holder.tvSubTitle.text = data.useDescription.toString()
            holder.tvTag.text = data.expireAt.toString()
            // Only the first entry of useList is shown. The action label is hidden when the list
            // is null or empty, or when that entry is empty.
            if (data.useList.isNullOrEmpty()) {
                holder.tvAction.visibility = View.GONE
            } else {
                data.useList?.get(0).let {
                    if (TextUtils.isEmpty(it)) {
                        holder.tvAction.visibility = View.GONE
                    } else {
                        holder.tvAction.visibility = View.VISIBLE
                        holder.tvAction.text = it
                    }
                }
            }
            // Listeners are cleared for state 1 because a recycled holder could still carry click
            // and focus handlers from a card bound earlier.
            if (data.state == 1) {
                holder.itemView.onFocusChangeListener = null
                holder.itemView.setOnClickListener(null)
                holder.divider.visibility = View.GONE
                holder.tvDuration.visibility = View.VISIBLE
            } else {
                holder.tvDuration.visibility = View.GONE
                holder.divider.visibility = View.VISIBLE
                holder.itemView.setOnFocusChangeListener { view, b ->
                    onItemFocusChanged(holder, view, b)
                }
                holder.itemView.setOnClickListener {
                    // Both the token and the name are passed to the route, and the token also goes
                    // in as internal_link_id, with "" when it is null.
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/vip"))
                            .extras {
                                put("couponToken", data.couponToken.toString())
                                    .put(
                                        "spmid_from",
                                        "ott-vip.card-voucher.card-voucher.all.click"
                                    )
                                    .put("couponTokenName", data.couponName.toString())
                                    .put(
                                        "internal_link_id",
                                        data.couponToken ?: ""
                                    )
                            }
                            .build(), activityRef.get()
                    )
                    // The click report uses the same event id that the route sends as spmid_from.
                    val params = HashMap<String, String>()
                    params["token-id"] = data.couponToken.toString() //券id
                    params["token-name"] = data.couponName.toString() //券名称
                    params["coupon_type"] = "0"
                    NeuronReportHelper.reportClick(
                        "ott-vip.card-voucher.card-voucher.all.click",
                        params
                    )
                }
            }
        } else if (holder is CouponItemVH2) {
            // Type-2 cards set no listeners, so they cannot be clicked.
            val data = items[position]
            TvImageLoader.get().displayImage(altImageUrl, holder.cover)
            holder.tvPrice.text = (data.couponAmount ?: 0).div(10).div(10).toString()
            holder.tvOriginalPrice.text = data.fullAmountText.toString()
            holder.tvTitle.text = data.couponName.toString()
            holder.tvTitle.text = data.couponName.toString()
            holder.tvSubTitle.text = data.useDescription.toString()
            holder.tvTag.text = data.expireAt.toString()
            if (data.useList.isNullOrEmpty()) {
                holder.tvAction.visibility = View.GONE
            } else {
                data.useList?.get(0).let {
                    if (TextUtils.isEmpty(it)) {
                        holder.tvAction.visibility = View.GONE
                    } else {
                        holder.tvAction.visibility = View.VISIBLE
                        holder.tvAction.text = it
                    }
                }
            }
            // For any other state, tvDuration keeps whatever text it held before.
            if (data.state == 2) {
                holder.tvDuration.text = TvUtils.getString(StringIds.bl_coupon_used)
            } else if (data.state == 3) {
                holder.tvDuration.text = TvUtils.getString(StringIds.bl_coupon_outof_date)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemParent {
        // An unknown view type falls back to the type-1 holder.
        return when(viewType) {
            1 -> {
                CouponItemVH.create(parent, activityRef)
            }
            2 -> {
                CouponItemVH2.create(parent, activityRef)
            }
            else -> {
                CouponItemVH.create(parent, activityRef)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CouponItemParent) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // A holder can attach before it has an adapter position. Without this return, items would
        // be indexed with NO_POSITION.
        if (position == RecyclerView.NO_POSITION) return
        val currentItem = items[position]
        val token = currentItem.couponToken.toString()
        if (!exposedTokens.contains(token)) {
            val params = mapOf(
                    "token-id" to token, //券id
                    "token-name" to currentItem.couponName.toString(), //券名称
                    "type" to currentItem.state.toString(), //优惠券状态
                    "coupon_type" to "0",
                    "internal_link_id" to (currentItem.couponToken ?: ""),
                    "resource_id" to (TransitionHandler.getInstance().resource ?: "")
            )
            NeuronReportHelper.reportExposure("ott-vip.card-voucher.card-voucher.all.show", params)
            exposedTokens.add(token)
        }
    }

    fun updateData(data: List<CouponContent>, useMainViewType: Boolean) {
        // true gives type 1 and false gives type 2, for all rows.
        viewType = if (useMainViewType) 1 else 2
        items.clear()
        items.addAll(data)
        // A full refresh is used because the view type of every row may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so they do not follow a coupon across updates.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    companion object {
        /**
         * Attached only in the type-1 branch, so the cast to CouponItemVH holds there. Focus
         * applies the e8c679 divider shape and badge colour, and blur applies the ffffff ones.
         */
        private fun onItemFocusChanged(
            holder: CouponItemParent,
            view: View,
            b: Boolean
        ) {
            if (b) {
                val adapt = holder as CouponItemVH
                adapt.divider.setBackgroundResource(DrawableIds.f_shape_15_e8c679)
                adapt.tvBadge.setTextColor(ContextCompat.getColor(adapt.tvBadge.context, ColorIds.color_e8c679))
            } else {
                val adapt = holder as CouponItemVH
                adapt.divider.setBackgroundResource(DrawableIds.f_shape_15_ffffff)
                adapt.tvBadge.setTextColor(ContextCompat.getColor(adapt.tvBadge.context, ColorIds.color_ffffff))
            }
        }
    }
}
